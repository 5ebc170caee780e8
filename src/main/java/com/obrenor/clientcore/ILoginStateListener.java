package com.obrenor.clientcore;

import com.obrenor.client.NexmoUser;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public interface ILoginStateListener {

    /**
     * Only three states exist here; the public API adds UNKNOWN when it maps them.
     */
    enum eConnectionStatus {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }


    /**
     * Each reason holds the set of server status strings that select it. A string should belong to
     * one reason only, since getState returns the first match in declaration order.
     */
    enum eConnectionStatusReason {
        LOGIN(new HashSet<>(Collections.singletonList("session:success"))),
        LOGOUT(new HashSet<>(Collections.singletonList("session:logged-out"))),
        TOKEN_REFRESHED(new HashSet<>(Collections.singletonList("session:update-token:success"))),
        TOKEN_INVALID(new HashSet<>(Collections.singletonList("system:error:invalid-token"))),
        TOKEN_EXPIRED(new HashSet<>(Arrays.asList("system:error:expired-token", "session:error:expired-token","io server disconnect"))),
        TERMINATED(new HashSet<>(Collections.singletonList("session:terminated"))),
        SESSION_INVALID(new HashSet<>(Arrays.asList("session:invalid", "session:error:invalid"))),
        SESSION_ERROR(new HashSet<>(Collections.singletonList("session:error"))),
        MAX_SESSIONS(new HashSet<>(Collections.singletonList("session:error:max-open-sessions"))),
        NETWORK_ERROR(new HashSet<>(Collections.singletonList("transport error"))),
        /**
         * Empty set, so status matching never selects this; only the error message check in
         * getState does.
         */
        PUBLIC_KEY_ERROR(new HashSet<>()),
        /**
         * Empty set, so this is returned only as the fallback when nothing matches.
         */
        UNKNOWN(new HashSet<>());


        private final Set<String> error;

        eConnectionStatusReason(Set<String> error) {
            this.error = error;
        }

        /**
         * The error message check runs before status matching, so a pinning failure wins whatever
         * the status is. A null errorMessage is allowed, but a null status throws once matching
         * starts.
         */
        public static eConnectionStatusReason getState(String status,String errorMessage) {

            //check if failed to login while SSL Pinning enable.
            if (errorMessage != null) {

                // Matched by prefix, so the rest of the exception text after this prefix does not
                // matter.
                if (errorMessage.startsWith("javax.net.ssl.SSLPeerUnverifiedException: Certificate pinning failure")) {
                    return PUBLIC_KEY_ERROR;
                }

            }

            eConnectionStatusReason[] values = values();
            for (eConnectionStatusReason result : values) {
                for (String innerType : result.getError()) {
                    // Case-insensitive, so "SESSION:SUCCESS" still maps to LOGIN.
                    if (status.equalsIgnoreCase(innerType)) {
                        return result;
                    }
                }
            }

            return UNKNOWN;
        }

        /**
         * Package-private and returns the live set, so changes made through it affect matching for
         * every caller.
         */
        Set<String> getError() {
            return this.error;
        }
    }

    /**
     * Callback for receiving additional information about the current status of the websocket connection to the platform. To be notified of events occuring when logging in, logging out and intermediate states, such as when in the process of loging in or when the SDK pauses due to lack of network, then this should be used.
     *
     * @param connectionStatus Indicates current state of the websocket
     * @param reason           Reason for the current state of the websocket
     */
    void onConnectionStatusChange(eConnectionStatus connectionStatus, eConnectionStatusReason reason);

    /**
     * Called when the user is updated.
     */
    void onUserUpdate(NexmoUser user, String error);

}
