/*
 * Lists destination countries using data-bound rows. Row taps go to the onCountryClick callback,
 * and only when the selectable flag is on at bind time. setCountries replaces the data and
 * redraws. setSelectable only changes the flag that later binds read.
 */
package com.prirevio.universalassistance.adapter.quote

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.ItemCountryQuoteBinding
import com.prirevio.universalassistance.network.quote.model.destination_available.DestinationsItem

class QuoteAdapter(
    private val onCountryClick: (DestinationsItem) -> Unit
) : RecyclerView.Adapter<QuoteCountrysViewHolder>() {

    private var countries: ArrayList<DestinationsItem> = arrayListOf()
    private var selectable: Boolean = true
    /**
     * Captured from the parent in onCreateViewHolder. RecyclerView always creates a holder before
     * binding it, so this is set before onBindViewHolder needs it.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuoteCountrysViewHolder {
        val binding = DataBindingUtil.inflate<ItemCountryQuoteBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_country_quote,
            parent,
            false
        )
        context = parent.context
        return QuoteCountrysViewHolder(binding)
    }

    override fun onBindViewHolder(holder: QuoteCountrysViewHolder, position: Int) {
        val country = countries[position]
        holder.bind(country, context, selectable, onCountryClick)
    }

    override fun getItemCount(): Int = countries.size

    fun setSelectable(selectable: Boolean) {
        // This does not notify, so only rows bound after this call see the new value. Call it
        // before setCountries to affect every row.
        this.selectable = selectable
    }

    fun setCountries(countryList: ArrayList<DestinationsItem>) {
        this.countries = countryList
        notifyDataSetChanged()
    }
}
