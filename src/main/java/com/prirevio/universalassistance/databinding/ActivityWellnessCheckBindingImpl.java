/*
 * Concrete data binding for the wellness check activity. mapBindings walks the inflated tree once
 * into three slots: the root at zero, then the toolbar and container at the indexes in
 * sViewsWithIds. The private constructor casts them and wraps the toolbar with
 * ToolbarWellnessCheckBinding.bind. With no variables, the dirty flag is the only state a bind
 * pass touches.
 */
package com.prirevio.universalassistance.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirevio.universalassistance.R;

/**
 * Binding of activity_wellness_check; it has no variables. The toolbar is a plain included layout,
 * bound through its own view binding.
 */
public class ActivityWellnessCheckBindingImpl extends ActivityWellnessCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the toolbar and slot 2 the container, and the constructor reads them by those
        // indexes, so they must match.
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.container, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets all bits, so the binding counts as pending from creation.
     */
    private long mDirtyFlags = -1L;

    public ActivityWellnessCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityWellnessCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[2],
                ToolbarWellnessCheckBinding.bind((View) bindings[1]));
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write into views, so resetting the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
