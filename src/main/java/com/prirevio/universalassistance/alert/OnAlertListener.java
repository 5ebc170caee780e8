/*
 * Callback through which DragManagerHelper reports the adapter position of a swiped row.
 */
package com.prirevio.universalassistance.alert;

public interface OnAlertListener {
    void onAlertDeleted(int position);
}
