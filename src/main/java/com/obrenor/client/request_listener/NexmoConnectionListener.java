package com.obrenor.client.request_listener;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ILoginStateListener;

/**
 * Callback for receiving information about the current status of the websocket connection to the platform. To be notified of events occuring when logging in, logging out and intermediate states, such as when in the process of logging in or when the SDK pauses due to lack of network, then this should be used.
 */
public interface NexmoConnectionListener {
    /**
     * Indicates current state of the websocket connection
     */
    enum ConnectionStatus {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        UNKNOWN;

        /**
         * A core value with no case here maps to UNKNOWN rather than throwing. A null status would
         * throw when the switch runs.
         */
        public static ConnectionStatus fromCoreConnectionStatus(ILoginStateListener.eConnectionStatus status) {
            // The core enum has only these three values, so the default branch is reached only if
            // that enum gains a value.
            switch (status) {

                case DISCONNECTED:
                    return DISCONNECTED;
                case CONNECTING:
                    return CONNECTING;
                case CONNECTED:
                    return CONNECTED;
                default:
                    return UNKNOWN;
            }
        }
    }

    /**
     * Reason for the current state of the websocket
     */
    enum ConnectionStatusReason {
        /**
         * Login was successful.
         */
        LOGIN,

        /**
         * Sessions was deliberately logged out.
         */
        LOGOUT,

        /**
         * The current token was been refreshed.
         */
        TOKEN_REFRESHED,

        /**
         * The supplied token was invalid, can happen on login and token refresh.
         */
        TOKEN_INVALID,

        /**
         * The session was terminated as the token expired after its duration passed.
         */
        TOKEN_EXPIRED,

        /**
         * The session was terminated as the max session length was reached.
         */
        TERMINATED,

        /**
         * The session was was declared invalid after a login.
         */
        SESSION_INVALID,

        /**
         * An unknown error occurred with regards to the session.
         */
        SESSION_ERROR,

        /**
         * A login was attempted when the device already had the maximum number of sessions initiated. The same login on other devices must be logged out before this sessions can connect.
         */
        MAX_SESSIONS,

        /**
         * The session terminated unexpected with an error that has a network based cause, for example, network has been unavailable for an extended period of time.
         */
        NETWORK_ERROR,

        /**
         * An error with the SSL certification, most likely caused by the use of SSL pinning, when a mismatch with the host SSL fingerprint and the one supplied is detected.
         */
        SSL_PINNING_ERROR,

        /**
         * An un-recognized eConnectionStatusReason has been received.
         */
        UNKNOWN;


        /**
         * Every core reason maps to the value of the same name except PUBLIC_KEY_ERROR, which maps
         * to SSL_PINNING_ERROR. Core UNKNOWN falls through to the default.
         */
        public static ConnectionStatusReason fromCoreConnectionStatusReason(ILoginStateListener.eConnectionStatusReason reason) {
            // A null reason throws NullPointerException here. A new core value maps to UNKNOWN
            // until a case is added for it.
            switch (reason) {
                case LOGIN:
                    return LOGIN;
                case LOGOUT:
                    return LOGOUT;
                case TOKEN_INVALID:
                    return TOKEN_INVALID;
                case TOKEN_REFRESHED:
                    return TOKEN_REFRESHED;
                case TOKEN_EXPIRED:
                    return TOKEN_EXPIRED;
                case MAX_SESSIONS:
                    return MAX_SESSIONS;
                case TERMINATED:
                    return TERMINATED;
                case PUBLIC_KEY_ERROR:
                    return SSL_PINNING_ERROR;
                case NETWORK_ERROR:
                    return NETWORK_ERROR;
                case SESSION_INVALID:
                    return SESSION_INVALID;
                case SESSION_ERROR:
                    return SESSION_ERROR;
                default:
                    return UNKNOWN;
            }
        }
    }

    /**
     * Callback for receiving additional information about the current status of the websocket connection to the platform. To be notified of events occuring when logging in, logging out and intermediate states, such as when in the process of loging in or when the SDK pauses due to lack of network, then this should be used.
     *
     * @param connectionStatus Indicates current state of the websocket
     * @param reason Reason for the current state of the websocket
     */
    void onConnectionStatusChange(@NonNull ConnectionStatus connectionStatus, @NonNull ConnectionStatusReason reason);
}
