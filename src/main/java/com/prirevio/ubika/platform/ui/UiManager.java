/*
 * Wraps a root view so screens get short helpers for finding, toggling, filling and binding child
 * views by resource id. Static helpers post work and dialogs to the main thread. Instance helpers
 * resolve ids against the wrapped view and use its context, so that view must contain every id
 * passed, and each cast assumes the id names a widget of the expected type. All dialog overloads
 * funnel into the static showDialog.
 */
package com.prirevio.ubika.platform.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.ui.adapters.UbikaAdapter;

import java.util.List;

public class UiManager {
    /**
     * Root for every id lookup and the source of the context used for strings, adapters and
     * dialogs.
     */
    protected View contextView;

    public UiManager(View contextView) {
        this.contextView = contextView;
    }

    /**
     * Always posts to the main looper's queue, even when called on the main thread, so the
     * runnable runs later rather than inline.
     */
    public static void run(final Context context, final Runnable runnable) {
        Handler handler = new Handler(context.getMainLooper());
        handler.post(runnable);
    }

    public static AlertDialog.Builder showDialog(final Context context, String title, String message,
                                                 String positive, final Runnable onPositive, String negative,
                                                 final Runnable onNegative) {
        // The builder is configured on the caller's thread and only show is posted, so the
        // returned builder exists before the dialog appears.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // One listener serves both buttons and dispatches on which. A null callback makes its
        // button simply dismiss the dialog.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE && onPositive != null) {
                    onPositive.run();
                }
                if (which == DialogInterface.BUTTON_NEGATIVE && onNegative != null) {
                    onNegative.run();
                }
            }
        };

        // A null positive label falls back to the localized aceptar string, so every dialog gets a
        // positive button.
        if (positive == null) {
            positive = context.getString(R.string.aceptar);
        }

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positive, listener);
        builder.setNegativeButton(negative, listener);
        // The dialog cannot be dismissed by back press or an outside touch, so the user must pick
        // a button.
        builder.setCancelable(false);

        UiManager.run(context, new Runnable() {
            @Override
            public void run() {
                builder.show();
            }
        });

        return builder;
    }

    /**
     * Unchecked because it extends IllegalStateException, so callers need not declare it.
     */
    public static class ValidationException extends IllegalStateException {
        public ValidationException(String detailMessage) {
            super(detailMessage);
        }
    }

    public View findViewById(@IdRes int id) {
        return contextView.findViewById(id);
    }

    public void run(Runnable runnable) {
        UiManager.run(contextView.getContext(), runnable);
    }

    public void disableView(@IdRes int id) {
        this.findViewById(id).setEnabled(false);
    }

    public void enableView(@IdRes int id) {
        this.findViewById(id).setEnabled(true);
    }

    /**
     * INVISIBLE keeps the view's layout space, unlike hideView, which uses GONE and frees that
     * space.
     */
    public void ghostView(@IdRes int id) {
        this.findViewById(id).setVisibility(View.INVISIBLE);
    }

    public void hideView(@IdRes int id) {
        this.findViewById(id).setVisibility(View.GONE);
    }

    public void showView(@IdRes int id) {
        this.findViewById(id).setVisibility(View.VISIBLE);
    }

    /**
     * Resolves the string resource with the wrapped view's context, then delegates to the
     * CharSequence overload.
     */
    public TextView setText(@IdRes int id, @StringRes int text) {
        return this.setText(id, this.contextView.getContext().getString(text));
    }

    public TextView setText(@IdRes int id, CharSequence text) {
        final TextView textView = (TextView) this.findViewById(id);
        textView.setText(text);
        return textView;
    }

    public String getText(@IdRes int id) {
        final TextView textView = (TextView) this.findViewById(id);
        return textView.getText().toString();
    }

    /**
     * The matching child becomes selected and non-clickable, while every other child is deselected
     * and clickable; for example, children a, b and c with id b leave only a and c tappable. Only
     * direct children are visited.
     */
    public void selectFromGroup(@IdRes int groupId, @IdRes int id) {
        ViewGroup vg = (ViewGroup) this.findViewById(groupId);
        for (int i = 0; i < vg.getChildCount(); i++) {
            View v = vg.getChildAt(i);
            v.setClickable(v.getId() != id);
            v.setSelected(v.getId() == id);
        }
    }

    public Spinner bindSpinner(@IdRes int id, List<?> data, OnItemSelectedListener listener) {
        // Passing -1 skips setSelection and leaves the spinner's default selection.
        return this.bindSpinner(id, data, -1, listener);
    }

    public Spinner bindSpinner(@IdRes int id, List<?> data, String activeId, OnItemSelectedListener listener) {
        // activeId is a 1-based number string: null selects position 0 and "3" selects position 2.
        // A non-numeric value makes Integer.parseInt throw NumberFormatException.
        int activePosition = 0;
        if (activeId != null) {
            activePosition = Integer.parseInt(activeId) - 1;
        }
        return this.bindSpinner(id, data, activePosition, listener);
    }

    public Spinner bindSpinner(@IdRes int id, List<?> data, int activePosition, OnItemSelectedListener listener) {
        Spinner spinner = (Spinner) this.contextView.findViewById(id);

        // Closed items use spinner_item, and the open list uses the support dropdown layout.
        ArrayAdapter adapter = new UbikaAdapter(this.contextView.getContext(), data, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

        spinner.setOnItemSelectedListener(listener);
        spinner.setAdapter(adapter);
        // Any negative position leaves the selection untouched.
        if (activePosition >= 0) {
            spinner.setSelection(activePosition);
        }
        return spinner;
    }


    public Object getSelectedItem(@IdRes int id) {
        AdapterView adapterView = (AdapterView) this.findViewById(id);
        return adapterView.getSelectedItem();
    }

    public void setImage(@IdRes int id, @DrawableRes int resId) {
        ImageView imageView = (ImageView) this.findViewById(id);
        imageView.setImageResource(resId);
    }

    /**
     * Loads the URL asynchronously with Ion and resizes it to the view's current width. The
     * current drawable serves as both placeholder and error image, so a failed load leaves the old
     * picture in place.
     */
    public void setImage(@IdRes int id, String url) {
        ImageView imageView = (ImageView) this.findViewById(id);
        ((Builders.IV.F) ((Builders.IV.F) ((Builders.IV.F) Ion.with(imageView)
                .placeholder(imageView.getDrawable()))
                .error(imageView.getDrawable()))
                .resizeWidth(imageView.getWidth()))
                .load(url);
    }

    public AlertDialog.Builder showDialog(String title, String message, String positive, Runnable onPositive, String negative, Runnable onNegative) {
        return UiManager.showDialog(this.contextView.getContext(), title, message, positive, onPositive, negative, onNegative);
    }

    public AlertDialog.Builder showDialog(String title, String message, String positive, Runnable onPositive) {
        return this.showDialog(title, message, positive, onPositive, null, null);
    }

    /**
     * Title and message only: the positive label falls back to aceptar, there is no negative text,
     * and neither button runs a callback.
     */
    public AlertDialog.Builder showDialog(String title, String message) {
        return this.showDialog(title, message, null, null);
    }

    public AlertDialog.Builder showDialog(String title) {
        return this.showDialog(title, null);
    }

    public AlertDialog.Builder showDialog(@StringRes int title) {
        return this.showDialog(this.contextView.getContext().getString(title), null);
    }
}
