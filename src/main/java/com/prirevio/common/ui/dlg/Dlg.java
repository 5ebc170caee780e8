/*
 * Holds dialog state shared by subclasses: the context, title and message text, a Dialog reference
 * that starts null, and a cancelable flag that defaults to true. Button clicks arrive through
 * onButtonClick, which does nothing here until a subclass overrides it; cancel events are passed
 * on to an optional listener.
 */
package com.prirevio.common.ui.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Base class for Android dialogs with a title, a message and button click handling.
 */
public abstract class Dlg implements DialogInterface.OnCancelListener {

    protected final Context context;
    public String title, message;
    protected Dialog dialog;
    protected boolean cancelable;
    private DialogInterface.OnCancelListener cancelListener;

    public Dlg(Context ctx, String title, String message) {
        this.context = ctx;
        this.title = title;
        this.message = message;
        this.dialog = null;
        this.cancelable = true;
    }

    public Dlg(Context ctx) {
        this(ctx, "", "");
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (cancelListener != null)
            cancelListener.onCancel(dialogInterface);
    }

    protected void onButtonClick(int which) {

    }
}
