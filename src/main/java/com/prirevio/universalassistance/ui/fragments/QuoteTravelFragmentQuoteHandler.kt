package com.prirevio.universalassistance.ui.fragments

import android.os.Bundle

import com.prirevio.universalassistance.databinding.FragmentQuoteTravelBinding
import com.prirevio.universalassistance.network.quote.model.response_quote.ResponseQuote
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.util.KeysPreference

internal class QuoteTravelFragmentQuoteHandler(private val fragment: QuoteTravelFragment, private val binding: FragmentQuoteTravelBinding) {

    /**
     * A null quote is ignored, so no navigation happens and the animation keeps running.
     */
    fun handleQuote(quote: ResponseQuote?) {
        if (quote == null) return
        val bundle = Bundle()
        bundle.putSerializable(KeysPreference.quoteKey(), quote)
        // The cast fails at runtime if the selected-days value is null or not an ArrayList.
        bundle.putSerializable(KeysPreference.coverageKey(), fragment.viewModel.getSelectedDays().value as ArrayList<Int>)

        fragment.stopAnimation(binding.animationView)
        fragment.showScreenAddStack(ScreenFactory.SCREEN.SALE_COVERAGE, bundle)
    }
}
