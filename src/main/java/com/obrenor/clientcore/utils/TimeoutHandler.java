package com.obrenor.clientcore.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/***
 * This is a way to automate once-off runnables, so we don't have to specifically hold a reference to a
 * Runnable object to cancel when needed.
 */
public class TimeoutHandler extends Handler {
    private Runnable runnable;

    /**
     * The runnable is posted when the object is built, so the countdown starts at once, and it
     * runs on the main thread.
     */
    public TimeoutHandler(long delay, @NonNull Runnable runnable) {
        super(Looper.getMainLooper());
        this.runnable = runnable;
        this.postDelayed(runnable, delay);
    }

    public void cancel () {
        this.removeCallbacks(runnable);
        // Clearing the reference makes later cancel calls do nothing.
        this.runnable = null;
    }
}
