/*
 * DialogInterface click listener that ignores which button fired and always reports button index 1
 * to Dlg1Button's onButtonClick.
 */
package com.prirevio.common.ui.dlg;

import android.content.DialogInterface;

class Dlg1Button$1 implements DialogInterface.OnClickListener {

    final Dlg1Button this$0;

    Dlg1Button$1(Dlg1Button this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        this$0.onButtonClick(1);
    }
}
