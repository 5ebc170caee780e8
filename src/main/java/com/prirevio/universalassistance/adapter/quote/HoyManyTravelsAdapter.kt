/*
 * Shows a list of integers as tappable rows and reports the tapped number through the
 * OnClickListener passed in. setNumbers supplies the list and redraws all rows, and each holder
 * binds its number with the shared listener.
 */
package com.prirevio.universalassistance.adapter.quote

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.R

class HoyManyTravelsAdapter
    (private val listener: OnClickListener)
    : RecyclerView.Adapter<HowManyTravelsViewHolder>() {
    // Starts empty, so nothing is shown and nothing throws before setNumbers is called.
    private var numbers: ArrayList<Int> = arrayListOf()

    interface OnClickListener {
        fun onNumberClick(number: Int)
    }

    override fun onBindViewHolder(holder: HowManyTravelsViewHolder, position: Int) {
        holder.bind(numbers[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HowManyTravelsViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_how_many_travels,
                parent,
                false
            )
        return HowManyTravelsViewHolder(view)
    }

    override fun getItemCount(): Int = numbers.size

    fun setNumbers(numberPassengers: ArrayList<Int>) {
        // Keeps the caller's list object rather than a copy, so later edits to it appear only
        // after another notify.
        this.numbers = numberPassengers
        notifyDataSetChanged()
    }
}
