package com.prirevio.universalassistance.ui.fragments

internal class QuoteTravelFragmentQuoteErrorHandler(private val fragment: QuoteTravelFragment) {

    fun handleQuoteError(hasError: Boolean?) {
        // Throws if hasError is null; false does nothing.
        if (hasError!!) {
            fragment.showPopupError(fragment.requireContext())
            // Clears the selection after the popup so the user picks dates again.
            fragment.viewModel.clearSelection()
        }
    }
}
