/*
 * Concrete data binding for the alert-coupon layout: mapBindings walks the inflated tree once, and
 * the private constructor hands the found views to the base class. One dirty flag records whether
 * a rebind is pending. With no variables or observed fields, executeBindings only clears that
 * flag.
 */
package com.prirevio.universalassistance.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.prirevio.universalassistance.R;

public class ItemAlertCouponBindingImpl extends ItemAlertCouponBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 of the bindings array is the root; these ids take slots 1 to 3, so the array size
        // passed to mapBindings is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvAlertDate, 1);
        sViewsWithIds.put(R.id.tvAlertTitle, 2);
        sViewsWithIds.put(R.id.tvAlertBody, 3);
    }

    private long mDirtyFlags = -1L;
    public ItemAlertCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAlertCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order is body, date, title, so slots 3, 1, 2 are passed in that
        // order; there are zero local fields because nothing observable is bound.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        // Removes the tag mapBindings used to find the root; setRootTag then attaches this binding
        // to the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
