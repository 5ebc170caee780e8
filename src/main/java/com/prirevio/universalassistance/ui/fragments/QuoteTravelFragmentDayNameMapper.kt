/*
 * Casts a view to TextView and throws ClassCastException for any other view.
 */
package com.prirevio.universalassistance.ui.fragments

import android.view.View
import android.widget.TextView

internal object QuoteTravelFragmentDayNameMapper {

    fun map(it: View) = it as TextView

}
