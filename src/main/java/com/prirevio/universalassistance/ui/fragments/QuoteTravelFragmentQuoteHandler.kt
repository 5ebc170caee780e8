/*
 * Turns a received quote into navigation: the quote and the travellers' ages go into a bundle, the
 * progress bar stops, and the sale screen is pushed onto the back stack.
 */
package com.prirevio.universalassistance.ui.fragments

import android.os.Bundle

import com.prirevio.universalassistance.databinding.FragmentQuoteTravelBinding
import com.prirevio.universalassistance.network.quote.model.response_quote.ResponseQuote
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.util.KeysPreference

internal class QuoteTravelFragmentQuoteHandler(private val fragment: QuoteTravelFragment, private val binding: FragmentQuoteTravelBinding) {

    fun handleQuote(quote: ResponseQuote?) {
        // A null value leaves the screen as it is.
        if (quote == null) return
        // Both entries are Serializable: the quote itself, and the ages copied into an ArrayList,
        // or null when no ages were set.
        val bundle = Bundle()
        bundle.putSerializable(KeysPreference.QUOTE, quote)
        // The travellers' ages go with the quote, as the sale screen reads them.
        bundle.putSerializable(KeysPreference.AGES, fragment.viewModel.paxs.value?.let { ArrayList(it) })

        fragment.stopProgressAnimation(binding.progressBar2)
        fragment.showScreenAddStack(ScreenFactory.SCREEN.SALE_COVERAGE, bundle)
    }
}
