/*
 * Dialog button listener that closes the dialog it belongs to, whichever button was pressed.
 */
package com.prirevio.universalassistance.util;

import android.content.DialogInterface;

class Utils$1 implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }
