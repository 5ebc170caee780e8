/*
 * Runnable that shows a dialog later: it keeps the builder passed at construction and calls show()
 * on it each time run() executes.
 */
package com.prirevio.universalassistance.util;

import androidx.appcompat.app.AlertDialog;

class Utils$2 implements Runnable {
        final AlertDialog.Builder dialogBuilder;
                Utils$2(final AlertDialog.Builder dialogBuilder) {
                        this.dialogBuilder = dialogBuilder;
               }
               @Override
               public void run() {
                        this.dialogBuilder.show();
            }
 }
