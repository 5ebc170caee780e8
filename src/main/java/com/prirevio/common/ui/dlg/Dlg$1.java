/*
 * Click listener bound to one button index; each click forwards that index to the owning Dlg's
 * onButtonClick.
 */
package com.prirevio.common.ui.dlg;

import android.view.View;

class Dlg$1 implements View.OnClickListener {

    final Dlg this$0;
    final int val$button;

    Dlg$1(Dlg this$0, int n) {
        this.this$0 = this$0;
        val$button = n;
    }

    @Override
    public void onClick(View view) {
        this$0.onButtonClick(val$button);
    }
}
