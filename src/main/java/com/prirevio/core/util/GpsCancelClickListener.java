/*
 * Dialog button handler that dismisses the dialog and then, if a listener was given, reports the
 * cancellation through its onCancelled callback.
 */
package com.prirevio.core.util;

import android.content.DialogInterface;

final class GpsCancelClickListener implements DialogInterface.OnClickListener {

    /**
     * May be null; onClick checks it before calling back.
     */
    final Utils.DialogGpsListener gpsListener;

    GpsCancelClickListener(Utils.DialogGpsListener gpsListener) {
        this.gpsListener = gpsListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (gpsListener != null) {
            gpsListener.onCancelled();
        }
    }
}
