/*
 * Callback fired when the user asks to run a search.
 */
package com.prirevio.universalassistance.Listener;

public interface SearchBarListener {
    void onSearchRequested();
}
