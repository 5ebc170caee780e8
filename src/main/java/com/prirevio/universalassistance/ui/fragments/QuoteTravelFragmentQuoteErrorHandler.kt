package com.prirevio.universalassistance.ui.fragments

internal class QuoteTravelFragmentQuoteErrorHandler(private val fragment: QuoteTravelFragment) {

    fun handleQuoteError(hasError: Boolean?) {
        // Throws if hasError is null; false does nothing.
        if (hasError!!) {
            fragment.showPopupError(fragment.requireContext())
            // Resets the quote and its error flag after the popup, so the same error is not shown again.
            fragment.viewModel.resetQuote()
        }
    }
}
