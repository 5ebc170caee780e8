package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevio.universalassistance.R;

/**
 * Data binding of activity_wellness_check: the toolbar and the container the wellness check's
 * screens replace each other in.
 */
public abstract class ActivityWellnessCheckBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ToolbarWellnessCheckBinding toolbarLayout;

    protected ActivityWellnessCheckBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout container, ToolbarWellnessCheckBinding toolbarLayout) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    public static ActivityWellnessCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWellnessCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_wellness_check, root, attachToRoot, component);
    }
}
