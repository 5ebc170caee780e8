/*
 * Writes a destination's nombre into the bound row. Only when selectable is true does it attach a
 * root click handler that passes this same DestinationsItem to the callback.
 */
package com.prirevio.universalassistance.adapter.quote

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.databinding.ItemCountryQuoteBinding
import com.prirevio.universalassistance.network.quote.model.destination_available.DestinationsItem

class QuoteCountrysViewHolder(private val binding: ItemCountryQuoteBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(country: DestinationsItem, context: Context, selectable: Boolean, onCountryClick: (DestinationsItem) -> Unit) {
        binding.tvCountryQuote.text = country.nombre

        if (selectable) {
            binding.root.setOnClickListener {
                onCountryClick(country)
            }
        }
    }
}
