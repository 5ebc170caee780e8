/*
 * Lists Coverage entries in a RecyclerView, handing each holder its item together with its
 * position so the holder can stripe alternate rows. setCoverages swaps the list and redraws
 * everything.
 */
package com.prirevio.universalassistance.adapter.productpage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.network.quote.model.response_quote.Coverage

class CoverageAdapter : RecyclerView.Adapter<CoverageViewHolder>() {

    /**
     * Starts as an empty list, so before setCoverages runs the adapter reports zero rows instead
     * of throwing.
     */
    private var coverages = listOf<Coverage>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoverageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_data_coverage, parent, false)
        return CoverageViewHolder(view)
    }

    override fun onBindViewHolder(holder: CoverageViewHolder, position: Int) {
        holder.bind(coverages[position], position)
    }

    override fun getItemCount() = coverages.size

    fun setCoverages(CoverageList: List<Coverage>) {
        coverages = CoverageList
        notifyDataSetChanged()
    }
}
