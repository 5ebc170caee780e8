/*
 * Dialog button handler that opens the system location settings screen, dismisses the dialog, then
 * tells the optional listener that enabling was requested.
 */
package com.prirevio.core.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class GpsEnableClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final Utils.DialogGpsListener gpsListener;

    GpsEnableClickListener(Context context, Utils.DialogGpsListener gpsListener) {
        this.context = context;
        this.gpsListener = gpsListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Started from the stored context; if this launch throws, the dialog is not dismissed and
        // the listener is not called, since both steps come after it.
        context.startActivity(intent);
        dialog.dismiss();
        if (gpsListener != null) {
            gpsListener.onEnableRequested();
        }
    }
}
