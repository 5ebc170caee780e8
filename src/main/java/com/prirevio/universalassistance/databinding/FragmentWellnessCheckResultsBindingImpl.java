/*
 * Connects the inflated wellness check results layout to the view fields declared by
 * FragmentWellnessCheckResultsBinding. It also keeps the dirty-flag bookkeeping for a layout that
 * declares no variables. mapBindings returns a 14-slot array: slot 0 is the NestedScrollView root
 * and slots 1 to 13 come from the id table in the static block. The private constructor hands
 * those slots to the superclass in its parameter order and then calls invalidateAll.
 * executeBindings only clears the flag, so hasPendingBindings stays false after the first pass
 * until the next invalidateAll.
 */
package com.prirevio.universalassistance.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevio.universalassistance.R;

public class FragmentWellnessCheckResultsBindingImpl extends FragmentWellnessCheckResultsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Every bit is set at first, so the binding reports pending work before invalidateAll sets the
     * flag to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Each entry maps a view id to its slot; slot 0 has none because it is the root itself.
        sViewsWithIds = new SparseIntArray();
        FragmentWellnessCheckResultsBindingImpl.sViewsWithIds.put(R.id.cl_wellness_result_screen, 1);
        FragmentWellnessCheckResultsBindingImpl.sViewsWithIds.put(R.id.container_wellness_results, 2);
        FragmentWellnessCheckResultsBindingImpl.sViewsWithIds.put(R.id.cv_img_wellness_result, 3);
        FragmentWellnessCheckResultsBindingImpl.sViewsWithIds.put(R.id.txt_title_wellness_result_screen, 4);
        FragmentWellnessCheckResultsBindingImpl.sViewsWithIds.put(R.id.img_wellness_scan_results, 5);
        FragmentWellnessCheckResultsBindingImpl.sViewsWithIds.put(R.id.card_wellness_results, 6);
        FragmentWellnessCheckResultsBindingImpl.sViewsWithIds.put(R.id.rv_wellness_results, 7);
        FragmentWellnessCheckResultsBindingImpl.sViewsWithIds.put(R.id.txt_wellness_result_info_title, 8);
        FragmentWellnessCheckResultsBindingImpl.sViewsWithIds.put(R.id.txt_wellness_result_info_desc, 9);
        FragmentWellnessCheckResultsBindingImpl.sViewsWithIds.put(R.id.container_wellness_results_buttons, 10);
        FragmentWellnessCheckResultsBindingImpl.sViewsWithIds.put(R.id.btn_wellness_results_download, 11);
        FragmentWellnessCheckResultsBindingImpl.sViewsWithIds.put(R.id.btn_wellness_result_finish, 12);
        FragmentWellnessCheckResultsBindingImpl.sViewsWithIds.put(R.id.btn_wellness_result_finish_text, 13);
    }

    public FragmentWellnessCheckResultsBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The size 14 covers slot 0 plus the thirteen id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentWellnessCheckResultsBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots are passed as 12, 13, 11, 6, 1, 2, 10, 3, 5, 7, 4, 9, 8. For example, slot 12
        // (btn_wellness_result_finish) becomes finishButtonLayout and slot 8
        // (txt_wellness_result_info_title) becomes infoTitleText. Reordering either side breaks
        // the pairing, and a wrong type fails with ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[12], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[11], (CardView) bindings[6], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[10], (CardView) bindings[3], (AppCompatImageView) bindings[5], (RecyclerView) bindings[7], (TextView) bindings[4], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[8]);
        (this.mboundView0 = (NestedScrollView) bindings[0]).setTag((Object) null);
        // Stores this binding on the root view so it can be retrieved from it later.
        this.setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The field count given to the superclass is 0, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so only the pending flag is reset.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings has run.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Asks the framework to run executeBindings later rather than binding synchronously.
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
