/*
 * Fetches a JSON menu description over HTTP GET on a background thread, parses it with Gson into a
 * DynamicMenu, and reports the outcome to a listener on the UI thread. createDynamicMenu reads the
 * URL from configuration and starts the download, and DownloadTask keeps the result, success flag
 * and error message between doInBackground and onPostExecute.
 */
package com.prirevio.ubika.platform.ui.components.dynamicmenu;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.log.Log;
import com.prirevio.ubika.platform.ui.components.dynamicmenu.model.DynamicMenu;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class DynamicMenuDownloader {

    public static interface Listener {
        public void onDownloadFailed(String message);
        public void onDownloadSuccess(DynamicMenu result);
    }

    /**
     * No-op implementation, so callers can override only the callback they need.
     */
    public static class SimpleListener implements Listener {
        @Override
        public void onDownloadFailed(String message) {
        }

        @Override
        public void onDownloadSuccess(DynamicMenu result) {
        }
    }

    class DownloadTask extends AsyncTask<Void, Void, Void> {
        private final String mUrl;
        private DynamicMenuDownloader mParent;
        private DynamicMenu mResult;
        private boolean mSuccess;
        private String mErrMessage;

        public DownloadTask(DynamicMenuDownloader parent, String url) {
            mParent = parent;
            mUrl = url;
        }

        /**
         * Lines are rejoined with a newline after each, so the text ends with a newline; any
         * failure, such as a connection or read error, is rethrown unchecked so that
         * doInBackground handles one kind of error.
         */
        private String downloadContents(String url) throws RuntimeException {
            try {
                URL netUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) netUrl.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                InputStream is = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                StringBuilder builder = new StringBuilder();
                String line;

                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }

                is.close();
                return builder.toString();
            } catch (Exception exception) {
                throw new RuntimeException(exception);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String jsonContents = downloadContents(this.mUrl);

                mResult = new Gson().fromJson(jsonContents, DynamicMenu.class);
                mSuccess = true;
                mErrMessage = "";
            } catch (Exception exception) {
                // Download and parse errors both end here; for a wrapped exception the message is
                // the cause's description.
                mErrMessage = exception.getMessage();
                mResult = null;
                mSuccess = false;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The parent's listener is read at completion, so a listener set after the download
            // started still receives the result; with no listener the result is dropped.
            if (mParent.mListener == null) {
                return;
            }

            try {
                if (mSuccess) {
                    mParent.mListener.onDownloadSuccess(mResult);
                } else {
                    mParent.mListener.onDownloadFailed(mErrMessage);
                }
            } catch (Exception exception) {
            	Log.d(exception.toString());
            }
        }
    }

    private Listener mListener;

    public static void createDynamicMenu(Listener listener) {
        String menuUrl;
        ConfigurationManager cfg = ConfigurationManager.getInstance();

        // A missing URL is reported at once on the caller's thread, without starting a task.
        if (!cfg.hasValue("MainScreen.DynamicMenu.Url")) {
            listener.onDownloadFailed("MainScreen.DynamicMenu.Url empty");
            return;
        }

        menuUrl = cfg.getValue("MainScreen.DynamicMenu.Url");
        DynamicMenuDownloader downloader = new DynamicMenuDownloader();
        downloader.setListener(listener);
        downloader.download(menuUrl);
    }

    public void download(String url) {
        // Each call starts a new task, so concurrent downloads report to the same listener
        // independently.
        new DownloadTask(this, url).execute(new Void[0]);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
