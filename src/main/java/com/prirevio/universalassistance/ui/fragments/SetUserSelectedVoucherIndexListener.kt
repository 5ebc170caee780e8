/*
 * A shared index-selection callback whose handler ignores the index, so a selection has no effect.
 */
package com.prirevio.universalassistance.ui.fragments

internal object SetUserSelectedVoucherIndexListener : (Int) -> Unit {
    override fun invoke(p1: Int) {
        onIndexSelected(p1)
    }

    fun onIndexSelected(index: Int) {
        // Do nothing
    }
}
