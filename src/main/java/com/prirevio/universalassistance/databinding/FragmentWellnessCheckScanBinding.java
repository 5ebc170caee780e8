/*
 * Declares the view references of the wellness check scan layout, set once in the constructor and
 * then read by callers. FragmentWellnessCheckScanBindingImpl finds each view by id and passes it
 * to that constructor, so each field holds the view of the id noted on it. The layout has start
 * and stop buttons with their texts, preview and scanning button groups, a header with a back
 * image, a progress bar and texts, a counter and a TextureView. The inflate overloads inflate
 * R.layout.fragment_wellness_check_scan through ViewDataBinding.inflateInternal and return the
 * result cast to this type.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevio.universalassistance.R;

public abstract class FragmentWellnessCheckScanBinding extends ViewDataBinding {

    /**
     * Bound to R.id.btn_wellness_start_scan.
     */
    @NonNull
    public final ConstraintLayout startScanButton;
    /**
     * Bound to R.id.btn_wellness_start_scan_text.
     */
    @NonNull
    public final AppCompatTextView startScanButtonText;
    /**
     * Bound to R.id.btn_wellness_stop_scan.
     */
    @NonNull
    public final ConstraintLayout stopScanButton;
    /**
     * Bound to R.id.btn_wellness_stop_scan_text.
     */
    @NonNull
    public final AppCompatTextView stopScanButtonText;
    /**
     * Bound to R.id.camera_scan_wellness_check.
     */
    @NonNull
    public final ConstraintLayout cameraScanLayout;
    /**
     * Bound to R.id.cl_scan_wellness_buttons_preview.
     */
    @NonNull
    public final ConstraintLayout previewButtonsLayout;
    /**
     * Bound to R.id.cl_scan_wellness_buttons_scanning.
     */
    @NonNull
    public final ConstraintLayout scanningButtonsLayout;
    /**
     * Bound to R.id.container_header_wellness_scan_screen.
     */
    @NonNull
    public final ConstraintLayout headerContainer;
    /**
     * Bound to R.id.containerWellnessProgress.
     */
    @NonNull
    public final ConstraintLayout progressContainer;
    /**
     * Bound to R.id.iv_wellness_scan_screen_back.
     */
    @NonNull
    public final AppCompatImageView backButton;
    /**
     * Bound to R.id.progressScanWellnessCheck.
     */
    @NonNull
    public final ProgressBar scanProgressBar;
    /**
     * Bound to R.id.text_wellness_scanning.
     */
    @NonNull
    public final AppCompatTextView scanningText;
    /**
     * Bound to R.id.text_wellness_scanning_progress.
     */
    @NonNull
    public final AppCompatTextView scanningProgressText;
    /**
     * Bound to R.id.texture_wellness_scan_camera.
     */
    @NonNull
    public final TextureView cameraTexture;
    /**
     * Bound to R.id.txt_scan_wellness_bottom_title.
     */
    @NonNull
    public final TextView bottomTitleText;
    /**
     * Bound to R.id.txt_wellness_scan_counter.
     */
    @NonNull
    public final AppCompatTextView scanCounterText;
    /**
     * Bound to R.id.txt_wellness_scan_description.
     */
    @NonNull
    public final TextView descriptionText;
    /**
     * Bound to R.id.txt_wellness_scan_instructions.
     */
    @NonNull
    public final TextView instructionsText;

    /**
     * Stores each view as given, in parameter order. The implementing class must pass the views in
     * this same order; it passes 0 as localFieldCount.
     */
    protected FragmentWellnessCheckScanBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout startScanButton, final AppCompatTextView startScanButtonText, final ConstraintLayout stopScanButton, final AppCompatTextView stopScanButtonText, final ConstraintLayout cameraScanLayout, final ConstraintLayout previewButtonsLayout, final ConstraintLayout scanningButtonsLayout, final ConstraintLayout headerContainer, final ConstraintLayout progressContainer, final AppCompatImageView backButton, final ProgressBar scanProgressBar, final AppCompatTextView scanningText, final AppCompatTextView scanningProgressText, final TextureView cameraTexture, final TextView bottomTitleText, final AppCompatTextView scanCounterText, final TextView descriptionText, final TextView instructionsText) {
        super(bindingComponent, root, localFieldCount);
        this.startScanButton = startScanButton;
        this.startScanButtonText = startScanButtonText;
        this.stopScanButton = stopScanButton;
        this.stopScanButtonText = stopScanButtonText;
        this.cameraScanLayout = cameraScanLayout;
        this.previewButtonsLayout = previewButtonsLayout;
        this.scanningButtonsLayout = scanningButtonsLayout;
        this.headerContainer = headerContainer;
        this.progressContainer = progressContainer;
        this.backButton = backButton;
        this.scanProgressBar = scanProgressBar;
        this.scanningText = scanningText;
        this.scanningProgressText = scanningProgressText;
        this.cameraTexture = cameraTexture;
        this.bottomTitleText = bottomTitleText;
        this.scanCounterText = scanCounterText;
        this.descriptionText = descriptionText;
        this.instructionsText = instructionsText;
    }

    @NonNull
    public static FragmentWellnessCheckScanBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Delegates using DataBindingUtil.getDefaultComponent(), so the app-wide default binding
        // component, if any, is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWellnessCheckScanBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // The cast throws ClassCastException if the binding created for this layout is of another
        // type.
        return (FragmentWellnessCheckScanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wellness_check_scan, root, attachToRoot, component);
    }

}
