// Stand-in for the survey SDK (not served): a plain stand-in that keeps the key and debug flag it is
// set up with and shows no survey.
package com.qualaroo;

import android.content.Context;

public final class Qualaroo {

    private static Qualaroo instance;

    private final String apiKey;
    private final boolean debugMode;

    private Qualaroo(String apiKey, boolean debugMode) {
        this.apiKey = apiKey;
        this.debugMode = debugMode;
    }

    public static Builder initializeWith(Context context) {
        return new Builder();
    }

    /** Fails like the SDK when init() has not been called, so callers' error paths stay. */
    public static synchronized Qualaroo getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Qualaroo is not initialized");
        }
        return instance;
    }

    /** No survey service here: nothing is shown. */
    public void showSurvey(String alias) {
    }

    public static final class Builder {
        private String apiKey;
        private boolean debugMode;

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public void init() {
            synchronized (Qualaroo.class) {
                instance = new Qualaroo(apiKey, debugMode);
            }
        }
    }
}
