/*
 * Captures the generic type List<Alert> at runtime so Gson can deserialize an alert list.
 */
package com.prirevio.common;

import com.google.gson.reflect.TypeToken;
import com.prirevio.universalassistance.alert.Alert;

import java.util.List;

class Preferences$1 extends TypeToken<List<Alert>> {

    final Preferences this$0;

    Preferences$1(Preferences this$0) {
        this.this$0 = this$0;
    }
}
