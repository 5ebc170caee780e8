/*
 * Debounces autocomplete filtering. Each performFiltering call shows the optional progress bar,
 * drops any filtering still waiting and schedules the real filtering delayMillis later. Typing
 * again within the delay restarts the wait, so only the last text is filtered. onFilterComplete
 * hides the bar again.
 */
package com.prirevio.universalassistance.ui.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class AutoCompleteTextViewDelayed extends AppCompatAutoCompleteTextView {

    /**
     * Wait in milliseconds between the last keystroke and the real filtering; setAutoCompleteDelay
     * changes it.
     */
    private int delayMillis = 500;
    private ProgressBar loadingIndicator;


    /**
     * Bound to the looper of the thread that creates the view, so the delayed filtering runs on
     * that thread.
     */
    private final Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // obtainMessage(what, obj) leaves arg1 at 0, so the keyCode passed on here is 0, not
            // the caller's keyCode.
            AutoCompleteTextViewDelayed.super.performFiltering((CharSequence) msg.obj, msg.arg1);
        }
    };

    public AutoCompleteTextViewDelayed (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFilterComplete(int count) {
        if(loadingIndicator != null)
        loadingIndicator.setVisibility(View.GONE);
        super.onFilterComplete(count);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        if(loadingIndicator != null)
        loadingIndicator.setVisibility(View.VISIBLE);

        // Cancels the text still waiting, so a burst of typing ends in a single filter call.
        delayHandler.removeMessages(100);
        delayHandler.sendMessageDelayed(delayHandler.obtainMessage(100, text), delayMillis);
    }

    public void setAutoCompleteDelay (int delayMillis) {
        this.delayMillis = delayMillis;
    }
    public void setLoadingIndicator (ProgressBar loadingIndicator) {
        this.loadingIndicator = loadingIndicator;
    }




}
