/*
 * Declares the wellness check activity's data-binding holder: the step container and the included
 * toolbar's binding. ActivityWellnessCheckBindingImpl fills both through the protected
 * constructor. Its inflate methods never attach to a parent, so the caller must place the root
 * itself, for example as the activity's content.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevio.universalassistance.R;

/**
 * Holder for the wellness check activity: its toolbar and the container of its steps.
 */
public abstract class ActivityWellnessCheckBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ToolbarWellnessCheckBinding toolbarLayout;

    protected ActivityWellnessCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, ToolbarWellnessCheckBinding toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    public static ActivityWellnessCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWellnessCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null parent and attach false, the root has no layout params until it is added
        // somewhere.
        return (ActivityWellnessCheckBinding) inflateInternal(inflater, R.layout.activity_wellness_check, null, false, bindingComponent);
    }
}
