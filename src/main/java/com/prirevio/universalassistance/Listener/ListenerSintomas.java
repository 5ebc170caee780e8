/*
 * Callback fired when the stored symptoms change.
 */
package com.prirevio.universalassistance.Listener;

public interface ListenerSintomas {
    void onSintomasChanged();
}
