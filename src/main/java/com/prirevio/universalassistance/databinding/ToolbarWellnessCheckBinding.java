/*
 * Binds the wellness check toolbar layout, whose root is an appcompat Toolbar, to its bar, back
 * button and title. ActivityWellnessCheckBindingImpl passes the included toolbar view to bind, so
 * a missing child surfaces there as a NullPointerException. inflate serves standalone use and also
 * ends in bind.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

/**
 * Binds toolbar_wellness_check, the wellness check's toolbar: its bar, back button and title.
 */
public final class ToolbarWellnessCheckBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final LinearLayout appBar;

    @NonNull
    public final Button backButton;

    @NonNull
    public final TextView titleText;

    private ToolbarWellnessCheckBinding(@NonNull Toolbar rootView, @NonNull LinearLayout appBar,
            @NonNull Button backButton, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarWellnessCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the parent supplying only layout params. attachToParent true
        // needs a non-null parent for the add.
        View root = inflater.inflate(R.layout.toolbar_wellness_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarWellnessCheckBinding bind(@NonNull View rootView) {
        int id;
        // Children are searched in bar, button, title order, and id names the first one not found.
        missingId: {
            id = R.id.app_bar;
            LinearLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.back_button;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The cast requires rootView itself to be the Toolbar, so callers must pass the
            // include's root, not its parent.
            return new ToolbarWellnessCheckBinding((Toolbar) rootView, appBar, backButton, titleText);
        }
        // The message carries the resource name of id; for example, it names back_button when only
        // the back button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
