/*
 * Process-wide list of sessions, guarded by one lock, used to tell whether every registered
 * session has reached TERMINATED. Sessions are only ever added, so the check walks every session
 * registered so far. An empty registry counts as all terminated.
 */
package com.elralor.sdk.session;

import com.elralor.sdk.api.session.Session;
import com.elralor.sdk.api.session.SessionState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract class SessionRegistry {
    private static final Object lock = new Object();
    private static final List sessions = new ArrayList();

    static boolean allSessionsTerminated() {
        synchronized (lock) {
            Iterator i = sessions.iterator();
            while (i.hasNext()) {
                if (((Session) i.next()).getState() != SessionState.TERMINATED) {
                    return false;
                }
            }
        }
        return true;
    }

    static void registerSession(Session session) {
        synchronized (lock) {
            sessions.add(session);
        }
    }
}
