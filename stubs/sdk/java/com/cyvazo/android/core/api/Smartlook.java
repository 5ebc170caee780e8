// Stand-in for the session-recording SDK's API (not served): a plain stand-in that records nothing;
// it keeps the project key and reports recording once started with one.
package com.cyvazo.android.core.api;

public final class Smartlook {

    private static Smartlook instance;

    private final State state = new State();
    private final Preferences preferences = new Preferences();

    private Smartlook() {
    }

    public static synchronized Smartlook getInstance() {
        if (instance == null) {
            instance = new Smartlook();
        }
        return instance;
    }

    public State getState() {
        return state;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    /** Without a project key there is nothing to record into, so the state stays not recording. */
    public void start() {
        if (preferences.projectKey != null) {
            state.status = Status.RECORDING;
        }
    }

    public static final class State {
        private Status status = Status.NOT_RECORDING;

        public Status getStatus() {
            return status;
        }
    }

    public enum Status {
        NOT_RECORDING, RECORDING;

        public boolean isRecording() {
            return this == RECORDING;
        }
    }

    public static final class Preferences {
        private String projectKey;

        public void setProjectKey(String projectKey) {
            this.projectKey = projectKey;
        }
    }
}
