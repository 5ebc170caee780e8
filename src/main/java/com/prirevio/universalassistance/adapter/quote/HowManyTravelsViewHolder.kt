/*
 * Shows one number as row text. On tap it sends that number to the adapter's listener; each bind
 * resets the handler, so a reused row reports its current number.
 */
package com.prirevio.universalassistance.adapter.quote

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.R

class HowManyTravelsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val numberText: TextView = view.findViewById(R.id.txt_numberTravels)

    fun bind(number: Int, listener: HoyManyTravelsAdapter.OnClickListener) {
        numberText.text = number.toString()
        numberText.setOnClickListener {
            listener.onNumberClick(number)
        }
    }
}
