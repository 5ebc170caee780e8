/*
 * Connects the inflated wellness check scan layout to the eighteen view fields of
 * FragmentWellnessCheckScanBinding. It also keeps the dirty-flag bookkeeping for a layout that
 * declares no variables. mapBindings returns a 19-slot array: slot 0 is the ConstraintLayout root
 * and slots 1 to 18 come from the id table built in the static block. The private constructor
 * reorders those slots into the superclass parameter order, then calls invalidateAll so one rebind
 * is requested. executeBindings has nothing to evaluate and only clears the flag, so
 * hasPendingBindings is false after that pass until invalidateAll runs again.
 */
package com.prirevio.universalassistance.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirevio.universalassistance.R;

public class FragmentWellnessCheckScanBindingImpl extends FragmentWellnessCheckScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Every bit is set at first, so the binding reports pending work before invalidateAll sets the
     * flag to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Each entry maps a view id to its slot; slot 0 has none because it is the root itself.
        sViewsWithIds = new SparseIntArray();
        FragmentWellnessCheckScanBindingImpl.sViewsWithIds.put(R.id.container_header_wellness_scan_screen, 1);
        FragmentWellnessCheckScanBindingImpl.sViewsWithIds.put(R.id.iv_wellness_scan_screen_back, 2);
        FragmentWellnessCheckScanBindingImpl.sViewsWithIds.put(R.id.containerWellnessProgress, 3);
        FragmentWellnessCheckScanBindingImpl.sViewsWithIds.put(R.id.text_wellness_scanning, 4);
        FragmentWellnessCheckScanBindingImpl.sViewsWithIds.put(R.id.text_wellness_scanning_progress, 5);
        FragmentWellnessCheckScanBindingImpl.sViewsWithIds.put(R.id.progressScanWellnessCheck, 6);
        FragmentWellnessCheckScanBindingImpl.sViewsWithIds.put(R.id.txt_wellness_scan_counter, 7);
        FragmentWellnessCheckScanBindingImpl.sViewsWithIds.put(R.id.camera_scan_wellness_check, 8);
        FragmentWellnessCheckScanBindingImpl.sViewsWithIds.put(R.id.texture_wellness_scan_camera, 9);
        FragmentWellnessCheckScanBindingImpl.sViewsWithIds.put(R.id.cl_scan_wellness_buttons_scanning, 10);
        FragmentWellnessCheckScanBindingImpl.sViewsWithIds.put(R.id.txt_wellness_scan_instructions, 11);
        FragmentWellnessCheckScanBindingImpl.sViewsWithIds.put(R.id.btn_wellness_stop_scan, 12);
        FragmentWellnessCheckScanBindingImpl.sViewsWithIds.put(R.id.btn_wellness_stop_scan_text, 13);
        FragmentWellnessCheckScanBindingImpl.sViewsWithIds.put(R.id.cl_scan_wellness_buttons_preview, 14);
        FragmentWellnessCheckScanBindingImpl.sViewsWithIds.put(R.id.txt_scan_wellness_bottom_title, 15);
        FragmentWellnessCheckScanBindingImpl.sViewsWithIds.put(R.id.txt_wellness_scan_description, 16);
        FragmentWellnessCheckScanBindingImpl.sViewsWithIds.put(R.id.btn_wellness_start_scan, 17);
        FragmentWellnessCheckScanBindingImpl.sViewsWithIds.put(R.id.btn_wellness_start_scan_text, 18);
    }

    public FragmentWellnessCheckScanBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The size 19 covers slot 0 plus the eighteen id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentWellnessCheckScanBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots are passed as 17, 18, 12, 13, 8, 14, 10, 1, 3, 2, 6, 4, 5, 9, 15, 7, 16, 11. For
        // example, slot 17 (btn_wellness_start_scan) becomes startScanButton and slot 9
        // (texture_wellness_scan_camera) becomes cameraTexture. A view missing from the layout
        // arrives as null, and a wrong type fails with ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[17], (AppCompatTextView) bindings[18], (ConstraintLayout) bindings[12], (AppCompatTextView) bindings[13], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[3], (AppCompatImageView) bindings[2], (ProgressBar) bindings[6], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (TextureView) bindings[9], (TextView) bindings[15], (AppCompatTextView) bindings[7], (TextView) bindings[16], (TextView) bindings[11]);
        (this.mboundView0 = (ConstraintLayout) bindings[0]).setTag((Object) null);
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
