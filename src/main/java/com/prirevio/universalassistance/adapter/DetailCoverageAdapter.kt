/*
 * Shows Atributos entries in item_coverage rows, handing each entry and one shared showDetails
 * flag to AttributesHolder.bind. Both setters only store values and never notify the RecyclerView,
 * so they should run before the list is attached or be followed by a notify call.
 */
package com.prirevio.universalassistance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.dto.Atributos

class DetailCoverageAdapter() : RecyclerView.Adapter<AttributesHolder>() {

    /**
     * Lateinit, so getItemCount throws until setAttributesCoverage has run once.
     */
    private lateinit var attributesCoverage: ArrayList<Atributos>
    private var showDetails: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributesHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return AttributesHolder(layoutInflater.inflate(R.layout.item_coverage, parent, false))
    }

    override fun onBindViewHolder(holder: AttributesHolder, position: Int) = holder.bind(attributesCoverage[position], showDetails)

    override fun getItemCount(): Int = attributesCoverage.size

    fun setShowDetails(showDetails: Boolean) {
        this.showDetails = showDetails
    }

    fun setAttributesCoverage(attributesCoverage: ArrayList<Atributos>?) {
        // A null list becomes an empty one, which gives zero rows.
        this.attributesCoverage = attributesCoverage ?: arrayListOf()
    }
}
