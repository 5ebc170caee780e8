/*
 * Declares the data-binding class for the fragment_wellness_check_instructions layout and the
 * typed fields for its views. The inflate methods hand layout inflation and binding to
 * ViewDataBinding.inflateInternal, and that call returns an instance of a concrete subclass. The
 * constructor takes the binding component, the root and a local field count for the superclass,
 * then stores nine view references, one of them a ProgressLoadBinding.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.prirevio.universalassistance.R;

/**
 * Abstract, so instances exist only as subclasses, which are created through the inflate methods
 * below.
 */
public abstract class FragmentWellnessCheckInstructionsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ShapeableImageView image;
    /**
     * A nested binding for an included layout, stored as a ProgressLoadBinding rather than as a
     * view.
     */
    @NonNull
    public final ProgressLoadBinding loadingProgress;
    @NonNull
    public final ConstraintLayout instructionsRoot;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The parameters run contentLayout, title, instructionsRoot, image, loadingProgress,
     * recyclerView, then the three texts; a subclass must pass them in this order, while the
     * fields are assigned by name.
     */
    protected FragmentWellnessCheckInstructionsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout contentLayout, AppCompatTextView title,
            ConstraintLayout instructionsRoot, ShapeableImageView image,
            ProgressLoadBinding loadingProgress, RecyclerView recyclerView,
            TextView firstText, TextView secondText, TextView thirdText) {
        // The superclass receives the component, root and field count first, before any view field
        // is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.image = image;
        this.loadingProgress = loadingProgress;
        this.instructionsRoot = instructionsRoot;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.title = title;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentWellnessCheckInstructionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default component, so callers that have no component of their own
        // can use the three-argument form.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWellnessCheckInstructionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The layout id fixes which layout is inflated; the component and the attach flag are
        // passed through unchanged, and the generic result is returned as this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wellness_check_instructions, parent, attachToParent, component);
    }

}
