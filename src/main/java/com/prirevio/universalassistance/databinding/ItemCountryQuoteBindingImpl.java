/*
 * Concrete data binding for the country-quote layout: mapBindings walks the inflated tree once.
 * The private constructor passes the pin image and quote text to the base class and keeps the
 * ConstraintLayout root itself, and one dirty flag tracks pending rebinds. No variables or
 * observed fields exist, so executeBindings only clears that flag.
 */
package com.prirevio.universalassistance.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.prirevio.universalassistance.R;

public class ItemCountryQuoteBindingImpl extends ItemCountryQuoteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and these ids take slots 1 and 2, hence the array size 3 given to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_pinLocation, 1);
        sViewsWithIds.put(R.id.tvCountryQuote, 2);
    }
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All bits are set at construction; invalidateAll lowers the value to 0x1 and executeBindings
     * to 0, and hasPendingBindings reports whether it is nonzero.
     */
    private long mDirtyFlags = -1L;
    public ItemCountryQuoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCountryQuoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        this.rootView = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root, then setRootTag attaches this
        // binding to it.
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
