/*
 * Fills one coverage row with its name and value and colours the row background by its position to
 * make alternating stripes.
 */
package com.prirevio.universalassistance.adapter.productpage

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.network.quote.model.response_quote.Coverage

class CoverageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val container: ConstraintLayout = view.findViewById(R.id.item_coverage)
    private val nameText: TextView = view.findViewById(R.id.txt_data_coberage)
    private val valueText: TextView = view.findViewById(R.id.txt_price_coverage)

    fun bind(coverage: Coverage, position: Int) {
        nameText.text = coverage.name
        valueText.text = coverage.value
        // Even positions get the parsed colour and odd ones white: rows 0 and 2 are shaded, row 1
        // is white. Both branches set a colour, so a recycled view never keeps its previous shade.
        if(position % 2 == 0){
            container.setBackgroundColor(Color.parseColor("#F5F5F5"))
        }else{
            container.setBackgroundColor(Color.WHITE)
        }
    }
}
