/*
 * Base for background jobs. execute() posts to the main looper, where an AsyncTask is created and
 * started, so call() runs on a background thread and onSuccess gets its result on the main thread.
 * Exceptions from either are printed and swallowed, and a failed call() hands null to onSuccess.
 */
package com.prirevio.tbs.push.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

public abstract class UbikaTask<ResultT> {
    protected Context context;

    public UbikaTask(Context context) {
        this.context = context;
    }

    protected abstract ResultT call() throws Exception;

    public void execute() {
        // AsyncTask must be created and started on the main thread, so posting through the main
        // Handler lets execute() be called from any thread.
        post(new Runnable() {
            @Override
            public void run() {
                UbikaAsyncTask task = new UbikaAsyncTask();
                task.execute();
            }
        });
    }

    protected void onSuccess(ResultT result) throws Exception {
    }

    protected void post(Runnable runnable) {
        final Handler mainThreadHandler = new Handler(this.context.getMainLooper());
        mainThreadHandler.post(runnable);
    }

    private class UbikaAsyncTask extends AsyncTask<Object, Object, ResultT> {

        @Override
        protected ResultT doInBackground(Object... objects) {
            try {
                return call();

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Reached only after an exception; onSuccess still runs, with null.
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            try {
                onSuccess((ResultT) o);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
