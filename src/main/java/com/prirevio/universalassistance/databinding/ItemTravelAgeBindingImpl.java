/*
 * Concrete data binding for the traveler-age layout: mapBindings walks the inflated tree once. The
 * private constructor passes the EditText and label to the base class and keeps the
 * ConstraintLayout root, and one dirty flag tracks pending rebinds. No variables or observed
 * fields exist, so executeBindings just clears the flag.
 */
package com.prirevio.universalassistance.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.prirevio.universalassistance.R;

public class ItemTravelAgeBindingImpl extends ItemTravelAgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root takes slot 0, the label slot 1 and the EditText slot 2, so mapBindings gets
        // size 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTravelerYears, 1);
        sViewsWithIds.put(R.id.edit_text_traveler_years, 2);
    }
    @NonNull
    private final ConstraintLayout rootView;

    private long mDirtyFlags = -1L;
    public ItemTravelAgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTravelAgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order is EditText then label, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        this.rootView = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, then setRootTag attaches this binding
        // to it.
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
        // Setting the flag marks a rebind as pending before requestRebind schedules
        // executeBindings.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables, so there is none to set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
