/*
 * Declares the view references of the wellness check results layout that callers use; each is set
 * once in the constructor and never reassigned. FragmentWellnessCheckResultsBindingImpl passes the
 * views it finds by id to that constructor, so each field holds the view of the id noted on it.
 * The inflate overloads inflate R.layout.fragment_wellness_check_results through
 * ViewDataBinding.inflateInternal and return the result cast to this type.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevio.universalassistance.R;

public abstract class FragmentWellnessCheckResultsBinding extends ViewDataBinding {

    /**
     * Bound to R.id.btn_wellness_result_finish.
     */
    @NonNull
    public final ConstraintLayout finishButtonLayout;
    /**
     * Bound to R.id.btn_wellness_result_finish_text.
     */
    @NonNull
    public final AppCompatTextView finishButtonText;
    /**
     * Bound to R.id.btn_wellness_results_download.
     */
    @NonNull
    public final AppCompatTextView downloadButton;
    /**
     * Bound to R.id.card_wellness_results.
     */
    @NonNull
    public final CardView resultsCard;
    /**
     * Bound to R.id.cl_wellness_result_screen.
     */
    @NonNull
    public final ConstraintLayout resultScreenLayout;
    /**
     * Bound to R.id.container_wellness_results.
     */
    @NonNull
    public final ConstraintLayout resultsContainer;
    /**
     * Bound to R.id.container_wellness_results_buttons.
     */
    @NonNull
    public final ConstraintLayout buttonsContainer;
    /**
     * Bound to R.id.cv_img_wellness_result.
     */
    @NonNull
    public final CardView scanImageCard;
    /**
     * Bound to R.id.img_wellness_scan_results.
     */
    @NonNull
    public final AppCompatImageView scanResultsImage;
    /**
     * Bound to R.id.rv_wellness_results.
     */
    @NonNull
    public final RecyclerView resultsList;
    /**
     * Bound to R.id.txt_title_wellness_result_screen.
     */
    @NonNull
    public final TextView titleText;
    /**
     * Bound to R.id.txt_wellness_result_info_desc.
     */
    @NonNull
    public final AppCompatTextView infoDescriptionText;
    /**
     * Bound to R.id.txt_wellness_result_info_title.
     */
    @NonNull
    public final AppCompatTextView infoTitleText;

    /**
     * Stores each view exactly as given. localFieldCount goes to the superclass, and the
     * implementing class passes 0.
     */
    protected FragmentWellnessCheckResultsBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout finishButtonLayout, final AppCompatTextView finishButtonText, final AppCompatTextView downloadButton, final CardView resultsCard, final ConstraintLayout resultScreenLayout, final ConstraintLayout resultsContainer, final ConstraintLayout buttonsContainer, final CardView scanImageCard, final AppCompatImageView scanResultsImage, final RecyclerView resultsList, final TextView titleText, final AppCompatTextView infoDescriptionText, final AppCompatTextView infoTitleText) {
        super(bindingComponent, root, localFieldCount);
        this.finishButtonLayout = finishButtonLayout;
        this.finishButtonText = finishButtonText;
        this.downloadButton = downloadButton;
        this.resultsCard = resultsCard;
        this.resultScreenLayout = resultScreenLayout;
        this.resultsContainer = resultsContainer;
        this.buttonsContainer = buttonsContainer;
        this.scanImageCard = scanImageCard;
        this.scanResultsImage = scanResultsImage;
        this.resultsList = resultsList;
        this.titleText = titleText;
        this.infoDescriptionText = infoDescriptionText;
        this.infoTitleText = infoTitleText;
    }

    @NonNull
    public static FragmentWellnessCheckResultsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Delegates using DataBindingUtil.getDefaultComponent(), so the app-wide default binding
        // component, if any, is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWellnessCheckResultsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // The cast throws ClassCastException if the binding created for this layout is of another
        // type.
        return (FragmentWellnessCheckResultsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wellness_check_results, root, attachToRoot, component);
    }

}
