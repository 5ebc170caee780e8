/*
 * Binds the views of the fragment_tyc layout to typed fields so callers can reach them without
 * looking each one up again. inflate builds the view tree from the layout resource and passes its
 * root to bind. bind finds eighteen required child views by id in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names it. A finished instance
 * only holds references: the root, which must be a ConstraintLayout, plus one final field per
 * child view.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentTycBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
     * ConstraintLayout before storing it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The continue control is a ConstraintLayout, not a Button, looked up under the id
     * btn_continue.
     */
    @NonNull
    public final ConstraintLayout btnContinue;

    @NonNull
    public final ImageView btnContract;

    /**
     * Filled from the layout id cardView3, so the field name and the id differ.
     */
    @NonNull
    public final CardView cardView;

    /**
     * Checkbox looked up under check_TyC; the id keeps its mixed case while the field name is
     * camel case.
     */
    @NonNull
    public final CheckBox checkTyc;

    @NonNull
    public final ConstraintLayout constrainTyc;

    @NonNull
    public final ImageView imageView45;

    @NonNull
    public final ImageView imageView46;

    @NonNull
    public final ImageView imageView47;

    @NonNull
    public final TextView textView71;

    @NonNull
    public final TextView textView76;

    @NonNull
    public final TextView textView78;

    @NonNull
    public final TextView textView79;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView txtContinue;

    @NonNull
    public final TextView txtPrivacyPolicy;

    @NonNull
    public final TextView txtRememberAccept;

    @NonNull
    public final TextView txtTermCondition;

    /**
     * Plain View looked up under the id view; bind checks only that it exists, not its type.
     */
    @NonNull
    public final View view;

    /**
     * Private, so bind is the only path to an instance, and bind calls it only after every lookup
     * has returned non-null.
     */
    private FragmentTycBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btnContinue,
            @NonNull ImageView btnContract, @NonNull CardView cardView, @NonNull CheckBox checkTyc,
            @NonNull ConstraintLayout constrainTyc, @NonNull ImageView imageView45,
            @NonNull ImageView imageView46, @NonNull ImageView imageView47, @NonNull TextView textView71,
            @NonNull TextView textView76, @NonNull TextView textView78, @NonNull TextView textView79,
            @NonNull TextView textView8, @NonNull TextView txtContinue, @NonNull TextView txtPrivacyPolicy,
            @NonNull TextView txtRememberAccept, @NonNull TextView txtTermCondition, @NonNull View view) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnContract = btnContract;
        this.cardView = cardView;
        this.checkTyc = checkTyc;
        this.constrainTyc = constrainTyc;
        this.imageView45 = imageView45;
        this.imageView46 = imageView46;
        this.imageView47 = imageView47;
        this.textView71 = textView71;
        this.textView76 = textView76;
        this.textView78 = textView78;
        this.textView79 = textView79;
        this.textView8 = textView8;
        this.txtContinue = txtContinue;
        this.txtPrivacyPolicy = txtPrivacyPolicy;
        this.txtRememberAccept = txtRememberAccept;
        this.txtTermCondition = txtTermCondition;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false even when attaching, so the inflater still uses parent to
     * build the root's layout params while the attach itself is done below by addView.
     */
    @NonNull
    public static FragmentTycBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tyc, parent, false);
        // With attachToParent true and a null parent, addView throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // The same checks run whether the tree was just inflated here or came from elsewhere
        // through bind.
        return bind(root);
    }

    @NonNull
    public static FragmentTycBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step assigns id before its lookup, so at a break id holds exactly the view that
        // failed; the lookups after it never run.
        missingId: {
            id = R.id.btn_continue;
            ConstraintLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btn_contract;
            ImageView btnContract = ViewBindings.findChildViewById(rootView, id);
            if (btnContract == null) {
                break missingId;
            }

            // The id is cardView3 while the local and field are named cardView.
            id = R.id.cardView3;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.check_TyC;
            CheckBox checkTyc = ViewBindings.findChildViewById(rootView, id);
            if (checkTyc == null) {
                break missingId;
            }

            id = R.id.constrain_TyC;
            ConstraintLayout constrainTyc = ViewBindings.findChildViewById(rootView, id);
            if (constrainTyc == null) {
                break missingId;
            }

            id = R.id.imageView45;
            ImageView imageView45 = ViewBindings.findChildViewById(rootView, id);
            if (imageView45 == null) {
                break missingId;
            }

            id = R.id.imageView46;
            ImageView imageView46 = ViewBindings.findChildViewById(rootView, id);
            if (imageView46 == null) {
                break missingId;
            }

            id = R.id.imageView47;
            ImageView imageView47 = ViewBindings.findChildViewById(rootView, id);
            if (imageView47 == null) {
                break missingId;
            }

            id = R.id.textView71;
            TextView textView71 = ViewBindings.findChildViewById(rootView, id);
            if (textView71 == null) {
                break missingId;
            }

            id = R.id.textView76;
            TextView textView76 = ViewBindings.findChildViewById(rootView, id);
            if (textView76 == null) {
                break missingId;
            }

            id = R.id.textView78;
            TextView textView78 = ViewBindings.findChildViewById(rootView, id);
            if (textView78 == null) {
                break missingId;
            }

            id = R.id.textView79;
            TextView textView79 = ViewBindings.findChildViewById(rootView, id);
            if (textView79 == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.txt_continue;
            TextView txtContinue = ViewBindings.findChildViewById(rootView, id);
            if (txtContinue == null) {
                break missingId;
            }

            id = R.id.txt_privacyPolicy;
            TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (txtPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.txt_remember_accept;
            TextView txtRememberAccept = ViewBindings.findChildViewById(rootView, id);
            if (txtRememberAccept == null) {
                break missingId;
            }

            id = R.id.txt_termCondition;
            TextView txtTermCondition = ViewBindings.findChildViewById(rootView, id);
            if (txtTermCondition == null) {
                break missingId;
            }

            // Last required lookup; control reaches the constructor only if this and all seventeen
            // earlier lookups succeeded.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when
            // every child was found.
            return new FragmentTycBinding((ConstraintLayout) rootView, btnContinue, btnContract, cardView,
                    checkTyc, constrainTyc, imageView45, imageView46, imageView47, textView71, textView76,
                    textView78, textView79, textView8, txtContinue, txtPrivacyPolicy, txtRememberAccept,
                    txtTermCondition, view);
        }
        // getResourceName turns the numeric id into its full package:type/entry name; if
        // btn_contract were the first to fail, the message would end in :id/btn_contract.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so any caller of inflate or bind gets it uncaught unless it
        // wraps the call itself.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
