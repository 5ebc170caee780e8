/*
 * A concrete binding for the quote location layout that also drives its refresh cycle. The public
 * constructor maps the view tree once into an index array using the static id table, casts each
 * slot into a parent field, and then marks everything dirty. The layout has no variables and no
 * observed fields, so a refresh only resets state: invalidateAll sets a flag and requests a
 * rebind, and executeBindings clears the flag without touching any view.
 */
package com.prirevio.universalassistance.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirevio.universalassistance.R;

public class FragmentQuoteLocationBindingImpl extends FragmentQuoteLocationBinding {

    /**
     * Null because no include table is used. contentServiceOut is bound directly from its mapped
     * view in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Maps view ids to their index in the bindings array.
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 0 and 1 are absent from this table. The constructor reads them as rootLayout and
        // mainLayout, and clears those two views' tags afterwards.
        sViewsWithIds.put(R.id.contentServiceOut, 2);
        sViewsWithIds.put(R.id.containerQuoteLocation, 3);
        sViewsWithIds.put(R.id.ivCountry, 4);
        sViewsWithIds.put(R.id.tvYouAreIn, 5);
        sViewsWithIds.put(R.id.tvConfirmLocation, 6);
        sViewsWithIds.put(R.id.btn_continue, 7);
        sViewsWithIds.put(R.id.btn_cancel, 8);
        sViewsWithIds.put(R.id.progress_location, 9);
    }

    /**
     * All bits are set at start and guarded by this object's lock. A non-zero value means a rebind
     * is pending; zero means up to date.
     */
    private long mDirtyFlags = -1L;

    public FragmentQuoteLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indexes 0 through 9, matching the two fixed slots plus the eight table
        // entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentQuoteLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields, so nothing is observed. Slot 2 is wrapped with
        // PopupServiceOutBinding.bind only when present, which matches the field being nullable.
        super(bindingComponent, root, 0
                , (Button) bindings[8]
                , (Button) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[3]
                , bindings[2] != null ? PopupServiceOutBinding.bind((View) bindings[2]) : null
                , (ImageView) bindings[4]
                , (ProgressBar) bindings[9]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[5]
        );
        // Clears the tags on the views from slots 0 and 1, then setRootTag attaches this binding
        // to root.
        this.rootLayout.setTag(null);
        this.mainLayout.setTag(null);
        this.setRootTag(root);
        // Marks the binding dirty so a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock used by invalidateAll and executeBindings, so a concurrent
        // change to the flags can't be half-seen.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind is called after the lock has been released.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No fields are observed, so every id reports no change.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, since there are no variables or expressions to
            // evaluate.
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * The layout declares no variables, so there is none to set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
