/*
 * Binds the fragment_type_problem_kit layout, whose root is a ScrollView, to fields for two
 * buttons, an image, two texts and an included progress layout. inflate and inflateWithParent
 * build the view tree and both end in bind. bind looks up each id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. The included progress view is not
 * stored as a raw view; it is handed to ProgressLoadBinding.bind, and the resulting binding is
 * kept in progressLoad.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentTypeProblemKitBinding implements ViewBinding {
    /**
     * getRoot returns this as a ScrollView, so bind needs the given root to be one.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnDemoraPerdida;

    @NonNull
    public final Button btnOther;

    @NonNull
    public final ImageView ivEquipament;

    /**
     * Binding for the view found under the id progress, not the raw view itself.
     */
    @NonNull
    public final ProgressLoadBinding progressLoad;

    @NonNull
    public final TextView tvProblemEquipment;

    @NonNull
    public final TextView tvProblemEquipment2;

    private FragmentTypeProblemKitBinding(@NonNull ScrollView rootView,
            @NonNull Button btnDemoraPerdida, @NonNull Button btnOther, @NonNull ImageView ivEquipament,
            @NonNull ProgressLoadBinding progressLoad, @NonNull TextView tvProblemEquipment,
            @NonNull TextView tvProblemEquipment2) {
        this.rootView = rootView;
        this.btnDemoraPerdida = btnDemoraPerdida;
        this.btnOther = btnOther;
        this.ivEquipament = ivEquipament;
        this.progressLoad = progressLoad;
        this.tvProblemEquipment = tvProblemEquipment;
        this.tvProblemEquipment2 = tvProblemEquipment2;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
     * from a parent.
     */
    @NonNull
    public static FragmentTypeProblemKitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * The parent is passed so the inflater can build layout params for the root, but the attach is
     * done by addView only when asked; a null parent with attachToParent true throws at addView.
     */
    @NonNull
    public static FragmentTypeProblemKitBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_type_problem_kit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTypeProblemKitBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each lookup sets id first, so a break leaves id naming the view that failed.
        missingId: {
            id = R.id.btn_demora_perdida;
            Button btnDemoraPerdida = ViewBindings.findChildViewById(rootView, id);
            if (btnDemoraPerdida == null) {
                break missingId;
            }

            id = R.id.btn_other;
            Button btnOther = ViewBindings.findChildViewById(rootView, id);
            if (btnOther == null) {
                break missingId;
            }

            id = R.id.iv_equipament;
            ImageView ivEquipament = ViewBindings.findChildViewById(rootView, id);
            if (ivEquipament == null) {
                break missingId;
            }

            // The included view is only checked for presence here and looked up as a plain View.
            id = R.id.progress;
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            // Hands the included view to ProgressLoadBinding.bind and keeps that binding in place
            // of the view.
            ProgressLoadBinding progressLoad = ProgressLoadBinding.bind(progress);

            id = R.id.tv_problem_equipment;
            TextView tvProblemEquipment = ViewBindings.findChildViewById(rootView, id);
            if (tvProblemEquipment == null) {
                break missingId;
            }

            id = R.id.tv_problem_equipment2;
            TextView tvProblemEquipment2 = ViewBindings.findChildViewById(rootView, id);
            if (tvProblemEquipment2 == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ScrollView.
            return new FragmentTypeProblemKitBinding((ScrollView) rootView, btnDemoraPerdida, btnOther,
                    ivEquipament, progressLoad, tvProblemEquipment, tvProblemEquipment2);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
