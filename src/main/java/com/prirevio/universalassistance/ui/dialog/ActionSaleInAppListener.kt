package com.prirevio.universalassistance.ui.dialog

/**
 * Receives the user's choice from SaleInAppDialogFragment.
 */
interface ActionSaleInAppListener {
    /**
     * Method called when the user accepts the service
     */
    fun onAccept()

    /**
     * Method called when the user declines the service
     */
    fun onDecline()
}
