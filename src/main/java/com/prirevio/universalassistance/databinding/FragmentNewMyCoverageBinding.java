/*
 * Ties the views of one inflated layout to typed public fields, so callers can reach each view
 * without searching the hierarchy. inflate builds the view tree from
 * R.layout.fragment_new_my_coverage, adds it to a parent if asked, and passes it to bind. bind
 * looks up every required child by id in a fixed order. It stops at the first id it cannot find
 * and throws with that id's resource name; otherwise it hands every found view to the private
 * constructor. The result holds only final fields, each set once. The progress field holds a
 * nested binding rather than a raw view.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

/**
 * Every instance comes from bind, and inflate also ends in bind, so any instance has passed every
 * lookup and none of its fields is null.
 */
public final class FragmentNewMyCoverageBinding implements ViewBinding {
    /**
     * The top-level view of the layout, exposed through getRoot. It is the view passed to bind,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.GeneralCondition, the first id bind checks. A layout that lacks it is
     * reported before any other missing view.
     */
    @NonNull
    public final RecyclerView GeneralCondition;

    @NonNull
    public final ConstraintLayout bgQR;

    @NonNull
    public final ConstraintLayout btnQR;

    /**
     * Filled from R.id.card_help_ia. Id names and field names differ here, so search the layout by
     * the id name.
     */
    @NonNull
    public final CardView cardHelpIa;

    @NonNull
    public final ConstraintLayout constrainAdd;

    @NonNull
    public final ConstraintLayout constrainIa;

    @NonNull
    public final ConstraintLayout constraintLayout26;

    /**
     * The only field typed as LinearLayout. Changing that element's class in the layout means
     * changing this type, the constructor parameter and the lookup in bind together.
     */
    @NonNull
    public final LinearLayout containerProductAdditional;

    @NonNull
    public final ConstraintLayout conteinerSlide;

    @NonNull
    public final ConstraintLayout coverageDetail;

    /**
     * Filled from R.id.coverageDetailAddionatalProduct, whose spelling must match the layout
     * exactly for the lookup to succeed.
     */
    @NonNull
    public final ConstraintLayout coverageDetailAddionatalProduct;

    @NonNull
    public final ImageView imageView13;

    @NonNull
    public final ImageView imageView60;

    @NonNull
    public final ImageView imageView63;

    @NonNull
    public final ImageView imgBannerCoverage;

    @NonNull
    public final ImageView imgExpandDetail;

    @NonNull
    public final ImageView imgExpandDetailAdditional;

    @NonNull
    public final ImageView imgNext;

    @NonNull
    public final ImageView imgPreview;

    /**
     * Filled from R.id.new_my_coverage_cd_detail.
     */
    @NonNull
    public final ConstraintLayout newMyCoverageCdDetail;

    /**
     * Not a view: bind finds the view with id progress and wraps it in ProgressLoadBinding, so the
     * children of that subtree are reached through this nested binding.
     */
    @NonNull
    public final ProgressLoadBinding progress;

    @NonNull
    public final RecyclerView recyclerHeader;

    /**
     * Filled from R.id.rv_addionalProduct; like other ids here, it must keep this exact spelling.
     */
    @NonNull
    public final RecyclerView rvAddionalProduct;

    @NonNull
    public final RecyclerView rvDataPassenger;

    @NonNull
    public final RecyclerView rvDetailCoverage;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout slidePassengerNext;

    @NonNull
    public final ConstraintLayout slidePassengerPreview;

    @NonNull
    public final TextView textView112;

    @NonNull
    public final TextView textView113;

    @NonNull
    public final TextView textView114;

    @NonNull
    public final TextView textView116;

    @NonNull
    public final TextView textView1221;

    @NonNull
    public final TextView textView123;

    @NonNull
    public final TextView textView125;

    @NonNull
    public final TextView textView126;

    @NonNull
    public final TextView textView127;

    /**
     * Filled from R.id.textView_condiciones_nulas.
     */
    @NonNull
    public final TextView textViewCondicionesNulas;

    @NonNull
    public final TextView tvCoverageDetail;

    @NonNull
    public final TextView txtBenefitNumber;

    @NonNull
    public final TextView txtDateFrom;

    @NonNull
    public final TextView txtNextPassenger;

    @NonNull
    public final TextView txtPreviewPassenger;

    @NonNull
    public final TextView txtProductname;

    @NonNull
    public final TextView txtdateto;

    /**
     * Typed only as View, so the lookup for this id accepts any view class. The same holds for
     * view10, view1066, view1111, view9 and aiHintOverlay.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View view10;

    @NonNull
    public final View view1066;

    /**
     * Filled from R.id.view_1111, whose underscore the field name drops.
     */
    @NonNull
    public final View view1111;

    @NonNull
    public final View view9;

    /**
     * Filled from R.id.ai_hint_overlay, which bind checks near the end, so its absence is only
     * reported when every earlier id was found.
     */
    @NonNull
    public final View aiHintOverlay;

    @NonNull
    public final ConstraintLayout layoutPassengerHeader;

    /**
     * Filled from R.id.tv_coverage_label, the last id bind checks.
     */
    @NonNull
    public final TextView tvCoverageLabel;

    /**
     * Private and called only from bind after every lookup has succeeded, so each argument is
     * non-null. Many parameters share a type, so the argument order in bind must match this list
     * exactly. A swap would still compile but wire the wrong view to a field.
     */
    private FragmentNewMyCoverageBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull RecyclerView GeneralCondition, @NonNull ConstraintLayout bgQR,
                                         @NonNull ConstraintLayout btnQR, @NonNull CardView cardHelpIa,
                                         @NonNull ConstraintLayout constrainAdd,
                                         @NonNull ConstraintLayout constrainIa,
                                         @NonNull ConstraintLayout constraintLayout26,
                                         @NonNull LinearLayout containerProductAdditional,
                                         @NonNull ConstraintLayout conteinerSlide,
                                         @NonNull ConstraintLayout coverageDetail,
                                         @NonNull ConstraintLayout coverageDetailAddionatalProduct,
                                         @NonNull ImageView imageView13, @NonNull ImageView imageView60,
                                         @NonNull ImageView imageView63, @NonNull ImageView imgBannerCoverage,
                                         @NonNull ImageView imgExpandDetail,
                                         @NonNull ImageView imgExpandDetailAdditional,
                                         @NonNull ImageView imgNext, @NonNull ImageView imgPreview,
                                         @NonNull ConstraintLayout newMyCoverageCdDetail,
                                         @NonNull ProgressLoadBinding progress,
                                         @NonNull RecyclerView recyclerHeader,
                                         @NonNull RecyclerView rvAddionalProduct,
                                         @NonNull RecyclerView rvDataPassenger,
                                         @NonNull RecyclerView rvDetailCoverage, @NonNull NestedScrollView scrollView,
                                         @NonNull ConstraintLayout slidePassengerNext,
                                         @NonNull ConstraintLayout slidePassengerPreview,
                                         @NonNull TextView textView112, @NonNull TextView textView113,
                                         @NonNull TextView textView114, @NonNull TextView textView116,
                                         @NonNull TextView textView1221, @NonNull TextView textView123,
                                         @NonNull TextView textView125, @NonNull TextView textView126,
                                         @NonNull TextView textView127, @NonNull TextView textViewCondicionesNulas,
                                         @NonNull TextView tvCoverageDetail, @NonNull TextView txtBenefitNumber,
                                         @NonNull TextView txtDateFrom, @NonNull TextView txtNextPassenger,
                                         @NonNull TextView txtPreviewPassenger, @NonNull TextView txtProductname,
                                         @NonNull TextView txtdateto, @NonNull View view, @NonNull View view10,
                                         @NonNull View view1066, @NonNull View view1111, @NonNull View view9,
                                         @NonNull View aiHintOverlay, @NonNull ConstraintLayout layoutPassengerHeader, @NonNull TextView tvCoverageLabel) {
        // Plain assignments with no checks, because bind has already rejected any null view.
        this.rootView = rootView;
        this.GeneralCondition = GeneralCondition;
        this.bgQR = bgQR;
        this.btnQR = btnQR;
        this.cardHelpIa = cardHelpIa;
        this.constrainAdd = constrainAdd;
        this.constrainIa = constrainIa;
        this.constraintLayout26 = constraintLayout26;
        this.containerProductAdditional = containerProductAdditional;
        this.conteinerSlide = conteinerSlide;
        this.coverageDetail = coverageDetail;
        this.coverageDetailAddionatalProduct = coverageDetailAddionatalProduct;
        this.imageView13 = imageView13;
        this.imageView60 = imageView60;
        this.imageView63 = imageView63;
        this.imgBannerCoverage = imgBannerCoverage;
        this.imgExpandDetail = imgExpandDetail;
        this.imgExpandDetailAdditional = imgExpandDetailAdditional;
        this.imgNext = imgNext;
        this.imgPreview = imgPreview;
        this.newMyCoverageCdDetail = newMyCoverageCdDetail;
        // Stores the nested binding that bind built from the progress view, not the view itself.
        this.progress = progress;
        this.recyclerHeader = recyclerHeader;
        this.rvAddionalProduct = rvAddionalProduct;
        this.rvDataPassenger = rvDataPassenger;
        this.rvDetailCoverage = rvDetailCoverage;
        this.scrollView = scrollView;
        this.slidePassengerNext = slidePassengerNext;
        this.slidePassengerPreview = slidePassengerPreview;
        this.textView112 = textView112;
        this.textView113 = textView113;
        this.textView114 = textView114;
        this.textView116 = textView116;
        this.textView1221 = textView1221;
        this.textView123 = textView123;
        this.textView125 = textView125;
        this.textView126 = textView126;
        this.textView127 = textView127;
        this.textViewCondicionesNulas = textViewCondicionesNulas;
        this.tvCoverageDetail = tvCoverageDetail;
        this.txtBenefitNumber = txtBenefitNumber;
        this.txtDateFrom = txtDateFrom;
        this.txtNextPassenger = txtNextPassenger;
        this.txtPreviewPassenger = txtPreviewPassenger;
        this.txtProductname = txtProductname;
        this.txtdateto = txtdateto;
        this.view = view;
        this.view10 = view10;
        this.view1066 = view1066;
        this.view1111 = view1111;
        this.view9 = view9;
        this.aiHintOverlay = aiHintOverlay;
        this.layoutPassengerHeader = layoutPassengerHeader;
        this.tvCoverageLabel = tvCoverageLabel;
    }

    /**
     * Returns the same ConstraintLayout on every call; for a binding made by inflate, that is the
     * freshly inflated top-level view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the view tree and binds it in one step. parent may be null only when attachToParent
     * is false, because a true flag calls parent.addView.
     */
    @NonNull
    public static FragmentNewMyCoverageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new view itself; with true it would return
        // parent, and bind would then search and cast the wrong view. A non-null parent still
        // supplies the new view's layout parameters.
        View root = inflater.inflate(R.layout.fragment_new_my_coverage, parent, false);
        if (attachToParent) {
            // Adds the new view as the last child of parent before binding; the lookups in bind do
            // not depend on whether the view is attached.
            parent.addView(root);
        }
        // A missing id surfaces here as the exception from bind, and by then the view may already
        // have been added to parent.
        return bind(root);
    }

    /**
     * Maps an existing view tree onto this binding. rootView must be a ConstraintLayout whose
     * descendants include every id below. ViewBindings.findChildViewById searches rootView's
     * children and their subtrees, not rootView itself.
     */
    @NonNull
    public static FragmentNewMyCoverageBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be named in the exception below.
        int id;
        // A labeled block: any failed null check breaks out past the return to the code after the
        // block. Example: GeneralCondition matches, id becomes R.id.bgQR, and the lookup returns
        // null. The break then leaves id at R.id.bgQR, and the message ends with a name of the
        // form package:id/bgQR.
        missingId: {
            // Lookups run in a fixed order, so when several views are absent only the first in
            // this order is reported. Adding that one may expose the next on the following run.
            id = R.id.GeneralCondition;
            // The found view is cast to the declared type on assignment. A layout element of
            // another class with this id therefore fails with a ClassCastException, not the
            // missing-view exception.
            RecyclerView GeneralCondition = ViewBindings.findChildViewById(rootView, id);
            if (GeneralCondition == null) {
                break missingId;
            }

            id = R.id.bgQR;
            ConstraintLayout bgQR = ViewBindings.findChildViewById(rootView, id);
            if (bgQR == null) {
                break missingId;
            }

            id = R.id.btnQR;
            ConstraintLayout btnQR = ViewBindings.findChildViewById(rootView, id);
            if (btnQR == null) {
                break missingId;
            }

            id = R.id.card_help_ia;
            CardView cardHelpIa = ViewBindings.findChildViewById(rootView, id);
            if (cardHelpIa == null) {
                break missingId;
            }

            id = R.id.constrain_add;
            ConstraintLayout constrainAdd = ViewBindings.findChildViewById(rootView, id);
            if (constrainAdd == null) {
                break missingId;
            }

            id = R.id.constrain_ia;
            ConstraintLayout constrainIa = ViewBindings.findChildViewById(rootView, id);
            if (constrainIa == null) {
                break missingId;
            }

            id = R.id.constraintLayout26;
            ConstraintLayout constraintLayout26 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout26 == null) {
                break missingId;
            }

            // The only lookup typed as LinearLayout; a different element class under this id fails
            // at this assignment.
            id = R.id.container_product_additional;
            LinearLayout containerProductAdditional = ViewBindings.findChildViewById(rootView, id);
            if (containerProductAdditional == null) {
                break missingId;
            }

            id = R.id.conteinerSlide;
            ConstraintLayout conteinerSlide = ViewBindings.findChildViewById(rootView, id);
            if (conteinerSlide == null) {
                break missingId;
            }

            id = R.id.coverageDetail;
            ConstraintLayout coverageDetail = ViewBindings.findChildViewById(rootView, id);
            if (coverageDetail == null) {
                break missingId;
            }

            id = R.id.coverageDetailAddionatalProduct;
            ConstraintLayout coverageDetailAddionatalProduct = ViewBindings.findChildViewById(rootView, id);
            if (coverageDetailAddionatalProduct == null) {
                break missingId;
            }

            id = R.id.imageView13;
            ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
            if (imageView13 == null) {
                break missingId;
            }

            id = R.id.imageView60;
            ImageView imageView60 = ViewBindings.findChildViewById(rootView, id);
            if (imageView60 == null) {
                break missingId;
            }

            id = R.id.imageView63;
            ImageView imageView63 = ViewBindings.findChildViewById(rootView, id);
            if (imageView63 == null) {
                break missingId;
            }

            id = R.id.imgBannerCoverage;
            ImageView imgBannerCoverage = ViewBindings.findChildViewById(rootView, id);
            if (imgBannerCoverage == null) {
                break missingId;
            }

            id = R.id.img_expandDetail;
            ImageView imgExpandDetail = ViewBindings.findChildViewById(rootView, id);
            if (imgExpandDetail == null) {
                break missingId;
            }

            id = R.id.img_expandDetailAdditional;
            ImageView imgExpandDetailAdditional = ViewBindings.findChildViewById(rootView, id);
            if (imgExpandDetailAdditional == null) {
                break missingId;
            }

            id = R.id.img_next;
            ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
            if (imgNext == null) {
                break missingId;
            }

            id = R.id.img_preview;
            ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
            if (imgPreview == null) {
                break missingId;
            }

            // The id uses underscores while the field uses camel case, so a rename must update
            // both the layout and this line.
            id = R.id.new_my_coverage_cd_detail;
            ConstraintLayout newMyCoverageCdDetail = ViewBindings.findChildViewById(rootView, id);
            if (newMyCoverageCdDetail == null) {
                break missingId;
            }

            id = R.id.progress;
            // Fetched as a plain View because it is not stored directly; the next line wraps it.
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            // Any exception from ProgressLoadBinding.bind leaves this method directly, since the
            // call sits outside the null checks. id still holds R.id.progress at this point.
            ProgressLoadBinding binding_progress = ProgressLoadBinding.bind(progress);

            id = R.id.recyclerHeader;
            RecyclerView recyclerHeader = ViewBindings.findChildViewById(rootView, id);
            if (recyclerHeader == null) {
                break missingId;
            }

            id = R.id.rv_addionalProduct;
            RecyclerView rvAddionalProduct = ViewBindings.findChildViewById(rootView, id);
            if (rvAddionalProduct == null) {
                break missingId;
            }

            id = R.id.rv_dataPassenger;
            RecyclerView rvDataPassenger = ViewBindings.findChildViewById(rootView, id);
            if (rvDataPassenger == null) {
                break missingId;
            }

            id = R.id.rvDetailCoverage;
            RecyclerView rvDetailCoverage = ViewBindings.findChildViewById(rootView, id);
            if (rvDetailCoverage == null) {
                break missingId;
            }

            // Typed as NestedScrollView; views inside it are still found by the same search from
            // rootView, so nesting does not change how their lookups work.
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.slidePassengerNext;
            ConstraintLayout slidePassengerNext = ViewBindings.findChildViewById(rootView, id);
            if (slidePassengerNext == null) {
                break missingId;
            }

            id = R.id.slidePassengerPreview;
            ConstraintLayout slidePassengerPreview = ViewBindings.findChildViewById(rootView, id);
            if (slidePassengerPreview == null) {
                break missingId;
            }

            id = R.id.textView112;
            TextView textView112 = ViewBindings.findChildViewById(rootView, id);
            if (textView112 == null) {
                break missingId;
            }

            id = R.id.textView113;
            TextView textView113 = ViewBindings.findChildViewById(rootView, id);
            if (textView113 == null) {
                break missingId;
            }

            id = R.id.textView114;
            TextView textView114 = ViewBindings.findChildViewById(rootView, id);
            if (textView114 == null) {
                break missingId;
            }

            id = R.id.textView116;
            TextView textView116 = ViewBindings.findChildViewById(rootView, id);
            if (textView116 == null) {
                break missingId;
            }

            id = R.id.textView1221;
            TextView textView1221 = ViewBindings.findChildViewById(rootView, id);
            if (textView1221 == null) {
                break missingId;
            }

            id = R.id.textView123;
            TextView textView123 = ViewBindings.findChildViewById(rootView, id);
            if (textView123 == null) {
                break missingId;
            }

            id = R.id.textView125;
            TextView textView125 = ViewBindings.findChildViewById(rootView, id);
            if (textView125 == null) {
                break missingId;
            }

            id = R.id.textView126;
            TextView textView126 = ViewBindings.findChildViewById(rootView, id);
            if (textView126 == null) {
                break missingId;
            }

            id = R.id.textView127;
            TextView textView127 = ViewBindings.findChildViewById(rootView, id);
            if (textView127 == null) {
                break missingId;
            }

            // Another id whose spelling differs from its field: textView_condiciones_nulas is
            // stored as textViewCondicionesNulas.
            id = R.id.textView_condiciones_nulas;
            TextView textViewCondicionesNulas = ViewBindings.findChildViewById(rootView, id);
            if (textViewCondicionesNulas == null) {
                break missingId;
            }

            id = R.id.tv_coverage_detail;
            TextView tvCoverageDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvCoverageDetail == null) {
                break missingId;
            }

            id = R.id.txtBenefitNumber;
            TextView txtBenefitNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtBenefitNumber == null) {
                break missingId;
            }

            id = R.id.txtDateFrom;
            TextView txtDateFrom = ViewBindings.findChildViewById(rootView, id);
            if (txtDateFrom == null) {
                break missingId;
            }

            id = R.id.txt_nextPassenger;
            TextView txtNextPassenger = ViewBindings.findChildViewById(rootView, id);
            if (txtNextPassenger == null) {
                break missingId;
            }

            id = R.id.txt_previewPassenger;
            TextView txtPreviewPassenger = ViewBindings.findChildViewById(rootView, id);
            if (txtPreviewPassenger == null) {
                break missingId;
            }

            id = R.id.txt_productname;
            TextView txtProductname = ViewBindings.findChildViewById(rootView, id);
            if (txtProductname == null) {
                break missingId;
            }

            id = R.id.txtdateto;
            TextView txtdateto = ViewBindings.findChildViewById(rootView, id);
            if (txtdateto == null) {
                break missingId;
            }

            // The lookups from here to aiHintOverlay are typed as plain View, so they can only
            // fail by absence, never by type.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view10;
            View view10 = ViewBindings.findChildViewById(rootView, id);
            if (view10 == null) {
                break missingId;
            }

            id = R.id.view1066;
            View view1066 = ViewBindings.findChildViewById(rootView, id);
            if (view1066 == null) {
                break missingId;
            }

            id = R.id.view_1111;
            View view1111 = ViewBindings.findChildViewById(rootView, id);
            if (view1111 == null) {
                break missingId;
            }

            id = R.id.view9;
            View view9 = ViewBindings.findChildViewById(rootView, id);
            if (view9 == null) {
                break missingId;
            }

            // Filled into aiHintOverlay; only a null result stops the method here.
            id = R.id.ai_hint_overlay;
            View aiHintOverlay = ViewBindings.findChildViewById(rootView, id);
            if (aiHintOverlay == null) {
                break missingId;
            }

            id = R.id.layout_passenger_header;
            ConstraintLayout layoutPassengerHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutPassengerHeader == null) {
                break missingId;
            }

            // The final lookup; passing it means every id matched, and the constructor receives no
            // nulls.
            id = R.id.tv_coverage_label;
            TextView tvCoverageLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCoverageLabel == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has passed. A rootView that is not a
            // ConstraintLayout therefore throws ClassCastException only once all ids have been
            // found. binding_progress goes into the progress slot in place of the raw view.
            return new FragmentNewMyCoverageBinding((ConstraintLayout) rootView, GeneralCondition, bgQR, btnQR,
                    cardHelpIa, constrainAdd, constrainIa, constraintLayout26, containerProductAdditional,
                    conteinerSlide, coverageDetail, coverageDetailAddionatalProduct, imageView13, imageView60,
                    imageView63, imgBannerCoverage, imgExpandDetail, imgExpandDetailAdditional, imgNext, imgPreview,
                    newMyCoverageCdDetail, binding_progress, recyclerHeader, rvAddionalProduct, rvDataPassenger,
                    rvDetailCoverage, scrollView, slidePassengerNext, slidePassengerPreview, textView112, textView113,
                    textView114, textView116, textView1221, textView123, textView125, textView126, textView127,
                    textViewCondicionesNulas, tvCoverageDetail, txtBenefitNumber, txtDateFrom, txtNextPassenger,
                    txtPreviewPassenger, txtProductname, txtdateto, view, view10, view1066, view1111, view9,
                    aiHintOverlay, layoutPassengerHeader, tvCoverageLabel);
        }
        // Reached only through a break. getResourceName turns the numeric id into a
        // package:type/entry string, and it throws Resources.NotFoundException if these resources
        // do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals a required view absent from the tree; no partial binding
        // is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
