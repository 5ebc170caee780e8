/*
 * Lists passenger cards: each bind fills the card, calls onCardDataPassenger with the position,
 * and posts a height check that runs once the row has a width.
 */
package com.prirevio.universalassistance.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.network.siebel.model.response.DataPerson

class DataPassengerAdapter(private val onCardDataPassenger: (Int) -> Unit) : RecyclerView.Adapter<DataPassengerViewHolder>() {
    private var passengers = ArrayList<DataPerson>()

    private fun adjustHeight(holder: DataPassengerViewHolder) {
        with(holder.itemView) {

            // 1) measurement specifications
            val withMeasureSpec  = View.MeasureSpec.makeMeasureSpec(this.width, View.MeasureSpec.EXACTLY)
            // Exact current width with unspecified height asks the card how tall its content wants
            // to be at that width.
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            // 2) give the specifications
            this.measure(withMeasureSpec , heightMeasureSpec )

            // 3) check height
            if (this.measuredHeight > this.height)
                // Only grows: a card 200 px high whose content measures 260 px becomes 260, while
                // one measuring 180 keeps 200.
                this.layoutParams = this.layoutParams.apply { height = measuredHeight }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DataPassengerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.card_information_coverage, parent, false)
        )

    override fun getItemCount() = passengers.size

    override fun onBindViewHolder(holder: DataPassengerViewHolder, position: Int) {
        holder.bind(passengers[position],passengers)
        onCardDataPassenger(position)
        // Posted so the check runs after layout, when itemView.width is known rather than possibly
        // still zero.
        holder.itemView.post {
            adjustHeight(holder)
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPassengers(attributes: ArrayList<DataPerson>) {
        passengers = attributes
        // Replaces the list and redraws every row.
        notifyDataSetChanged()
    }
}
