/*
 * Binds the fragment_tyc_wellness_check layout, a ConstraintLayout holding one button, one close
 * image and a title and body text, to typed fields. inflate builds the tree from the layout and
 * hands the root to bind, which looks up the four ids in order and throws a NullPointerException
 * naming the first one not found. Instances come only from bind, so every field of an instance is
 * set.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentTycWellnessCheckBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnTycWellnessCheck;

    @NonNull
    public final ImageView ivCloseTycChatgpt;

    @NonNull
    public final TextView tvTycWellnessBody;

    @NonNull
    public final TextView tvTycWellnessTitle;

    /**
     * Private; bind calls it only once all four lookups have returned views.
     */
    private FragmentTycWellnessCheckBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull Button btnTycWellnessCheck, @NonNull ImageView ivCloseTycChatgpt,
                                            @NonNull TextView tvTycWellnessBody, @NonNull TextView tvTycWellnessTitle) {
        this.rootView = rootView;
        this.btnTycWellnessCheck = btnTycWellnessCheck;
        this.ivCloseTycChatgpt = ivCloseTycChatgpt;
        this.tvTycWellnessBody = tvTycWellnessBody;
        this.tvTycWellnessTitle = tvTycWellnessTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent goes to the inflater only for layout params; attachment happens by addView and
     * only when attachToParent is true, which with a null parent throws a NullPointerException.
     */
    @NonNull
    public static FragmentTycWellnessCheckBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tyc_wellness_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTycWellnessCheckBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups run button, close icon, body, title; if only the body is missing, id still holds
        // tv_tyc_wellness_body at the break and the title is never searched.
        missingId: {
            id = R.id.btn_tyc_wellness_check;
            Button btnTycWellnessCheck = ViewBindings.findChildViewById(rootView, id);
            if (btnTycWellnessCheck == null) {
                break missingId;
            }

            id = R.id.iv_close_tyc_chatgpt;
            ImageView ivCloseTycChatgpt = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseTycChatgpt == null) {
                break missingId;
            }

            id = R.id.tv_tyc_wellness_body;
            TextView tvTycWellnessBody = ViewBindings.findChildViewById(rootView, id);
            if (tvTycWellnessBody == null) {
                break missingId;
            }

            id = R.id.tv_tyc_wellness_title;
            TextView tvTycWellnessTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTycWellnessTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a ConstraintLayout.
            return new FragmentTycWellnessCheckBinding((ConstraintLayout) rootView, btnTycWellnessCheck,
                    ivCloseTycChatgpt, tvTycWellnessBody, tvTycWellnessTitle);
        }
        // Resolves the failing numeric id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
