/*
 * Binds an existing view tree rooted at a ConstraintLayout with a Button, an ImageView and three
 * TextViews. bind searches for each child by id in a fixed order and builds the binding only when
 * all are found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class ErrorPaymentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnContinue;

    /**
     * Bound from the id imageView55, not from an id matching this field name.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Same object as rootView; bind assigns the cast root here rather than looking up a child.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView textView68;

    @NonNull
    public final TextView textView88;

    @NonNull
    public final TextView textView94;

    private ErrorPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
            @NonNull ImageView imageView, @NonNull ConstraintLayout container,
            @NonNull TextView textView68, @NonNull TextView textView88, @NonNull TextView textView94) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.imageView = imageView;
        this.container = container;
        this.textView68 = textView68;
        this.textView88 = textView88;
        this.textView94 = textView94;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorPaymentBinding bind(@NonNull View rootView) {
        // A missing child view stores its id and leaves the block to the error below.
        int id;
        missingId: {
            // Lookups run in constructor parameter order; if both btnContinue and textView94 are
            // absent, only btnContinue is reported, because the block exits at the first failure.
            Button btnContinue = ViewBindings.findChildViewById(rootView, R.id.btnContinue);
            if (btnContinue == null) {
                id = R.id.btnContinue;
                break missingId;
            }

            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView55);
            if (imageView == null) {
                id = R.id.imageView55;
                break missingId;
            }

            // This cast comes after two lookups, so a wrong root type with a missing button still
            // reports the missing id rather than a ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            TextView textView68 = ViewBindings.findChildViewById(rootView, R.id.textView68);
            if (textView68 == null) {
                id = R.id.textView68;
                break missingId;
            }

            TextView textView88 = ViewBindings.findChildViewById(rootView, R.id.textView88);
            if (textView88 == null) {
                id = R.id.textView88;
                break missingId;
            }

            TextView textView94 = ViewBindings.findChildViewById(rootView, R.id.textView94);
            if (textView94 == null) {
                id = R.id.textView94;
                break missingId;
            }

            // The second cast repeats the one for container and cannot fail once that one
            // succeeded.
            return new ErrorPaymentBinding((ConstraintLayout) rootView, btnContinue, imageView,
                    container, textView68, textView88, textView94);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
