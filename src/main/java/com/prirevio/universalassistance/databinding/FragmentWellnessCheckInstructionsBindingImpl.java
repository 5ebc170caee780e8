/*
 * Connects the inflated wellness check instructions layout to its binding fields and keeps the
 * dirty-flag bookkeeping for a layout that declares no variables. The public constructor asks
 * mapBindings for an 11-slot array and the private constructor hands the slots to the superclass
 * in its parameter order. Construction ends in invalidateAll, which marks the binding dirty and
 * requests a rebind. executeBindings then only clears the flag, so hasPendingBindings is false
 * after the first pass until the next invalidateAll.
 */
package com.prirevio.universalassistance.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.prirevio.universalassistance.R;

public class FragmentWellnessCheckInstructionsBindingImpl extends FragmentWellnessCheckInstructionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView2;
    /**
     * Starts with every bit set, so a binding counts as pending from the moment the object exists;
     * invalidateAll in the constructor narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to the array slot mapBindings fills for it; slots 0 and 1 have no
        // entry here.
        sViewsWithIds = new SparseIntArray();
        FragmentWellnessCheckInstructionsBindingImpl.sViewsWithIds.put(R.id.progress, 2);
        FragmentWellnessCheckInstructionsBindingImpl.sViewsWithIds.put(R.id.cl_wellness_check_instructions, 3);
        FragmentWellnessCheckInstructionsBindingImpl.sViewsWithIds.put(R.id.iv_wellness_description, 4);
        FragmentWellnessCheckInstructionsBindingImpl.sViewsWithIds.put(R.id.txt_wellness_check_instructions, 5);
        FragmentWellnessCheckInstructionsBindingImpl.sViewsWithIds.put(R.id.txt_wellness_check_num_scans, 6);
        FragmentWellnessCheckInstructionsBindingImpl.sViewsWithIds.put(R.id.title_wellness_metrics, 7);
        FragmentWellnessCheckInstructionsBindingImpl.sViewsWithIds.put(R.id.rv_wellness_check_instructions_metrics, 8);
        FragmentWellnessCheckInstructionsBindingImpl.sViewsWithIds.put(R.id.btn_wellness_instructions_next, 9);
        FragmentWellnessCheckInstructionsBindingImpl.sViewsWithIds.put(R.id.btn_wellness_instructions_text, 10);
    }

    public FragmentWellnessCheckInstructionsBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The size 11 covers slots 0 to 10, the highest index used in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentWellnessCheckInstructionsBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots 9 and 10 go first, then 3, 4, the progress slot 2, 8, 7, 5 and 6, matching the
        // superclass parameter order. The progress slot is wrapped with ProgressLoadBinding.bind
        // only when the view was found; otherwise null is passed.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[9], (AppCompatTextView) bindings[10], (ConstraintLayout) bindings[3], (ShapeableImageView) bindings[4], (bindings[2] != null) ? ProgressLoadBinding.bind((View) bindings[2]) : null, (RecyclerView) bindings[8], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[6]);
        (this.mboundView0 = (ConstraintLayout) bindings[0]).setTag((Object) null);
        (this.mboundView2 = (ConstraintLayout) bindings[1]).setTag((Object) null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The superclass was given a field count of 0, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running the bindings only marks them done.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Asks the framework to run executeBindings later rather than binding here.
        this.requestRebind();
    }

    /**
     * The layout declares no variables, so there is none to set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value and stores nothing.
        return true;
    }
}
