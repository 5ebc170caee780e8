/*
 * Concrete binding for the activate-coverage layout. The public constructor maps the inflated tree
 * once into an array, with the root at slot zero and the other views at the slots in
 * sViewsWithIds. The private constructor casts those slots into the parent's fields and wraps the
 * progress view with ProgressLoadBinding.bind. With no variables or observed fields, a bind pass
 * only clears the dirty flag.
 */
package com.prirevio.universalassistance.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirevio.universalassistance.R;

/**
 * Binding of activate_coverage_fragment; it has no variables. The progress layout is a plain
 * included layout, bound through its own view binding.
 */
public class ActivateCoverageFragmentBindingImpl extends ActivateCoverageFragmentBinding {

    /**
     * Null because the progress include is bound by its own binding, not through data binding's
     * include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_activate_coverage, 1);
        sViewsWithIds.put(R.id.btn_link_voucher, 2);
        sViewsWithIds.put(R.id.layout_progress, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivateCoverageFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivateCoverageFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2],
                ProgressLoadBinding.bind((View) bindings[3]));
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag on the root view that the mapping read.
        this.mboundView0.setTag(null);
        // Stores this binding in the root's tag, where DataBindingUtil.getBinding looks it up.
        setRootTag(root);
        // Schedules the first bind pass, which has nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used; any non-zero value means a bind is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables to write into views, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
