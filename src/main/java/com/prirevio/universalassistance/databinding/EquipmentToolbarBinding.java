/*
 * Binds an existing view tree whose root is a Toolbar holding an ImageView and a TextView. bind
 * casts the root, looks up both children by id, and throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class EquipmentToolbarBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    /**
     * Refers to the same Toolbar as rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView ivArrowBack;

    @NonNull
    public final TextView tvTitleEquipment;

    private EquipmentToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
            @NonNull ImageView ivArrowBack, @NonNull TextView tvTitleEquipment) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ivArrowBack = ivArrowBack;
        this.tvTitleEquipment = tvTitleEquipment;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static EquipmentToolbarBinding bind(@NonNull View rootView) {
        // A missing child view stores its id and leaves the block to the error below.
        int id;
        missingId: {
            // A root of any other type throws ClassCastException here, before any child is
            // searched.
            Toolbar toolbar = (Toolbar) rootView;

            ImageView ivArrowBack = ViewBindings.findChildViewById(rootView, R.id.iv_arrow_back);
            if (ivArrowBack == null) {
                id = R.id.iv_arrow_back;
                break missingId;
            }

            // The field tvTitleEquipment is found under the id tv_title_equipment_onboarding, so
            // layout edits must keep that id.
            TextView tvTitleEquipment = ViewBindings.findChildViewById(rootView, R.id.tv_title_equipment_onboarding);
            if (tvTitleEquipment == null) {
                id = R.id.tv_title_equipment_onboarding;
                break missingId;
            }

            return new EquipmentToolbarBinding((Toolbar) rootView, toolbar, ivArrowBack,
                    tvTitleEquipment);
        }
        // Turns the numeric id into its resource name, such as
        // com.prirevio.universalassistance:id/iv_arrow_back, so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
