/*
 * Shows PaymentMethod entries as tappable rows and passes the tapped one to the listener supplied
 * at construction. setPayments replaces the entire list and redraws all rows. Each holder writes
 * the item's display text and attaches a click handler that hands back that PaymentMethod.
 */
package com.prirevio.universalassistance.adapter.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.network.quote.model.presale.response.PaymentMethod

class PaymentAdapter
    (private val listener: OnClickListener)
    : RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder>() {
    // Stays unset until setPayments is called. Counting or binding rows earlier throws, so data
    // must arrive before the list is laid out.
    private lateinit var listPayment: List<PaymentMethod>

    inner class PaymentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val label: TextView = view.findViewById(R.id.txt_payment)

        fun bind(payment: PaymentMethod, listener: OnClickListener) {
            label.text = payment.display

            label.setOnClickListener {
                listener.onPaymentClick(payment)
            }
        }
    }

    interface OnClickListener {
        fun onPaymentClick(payment: PaymentMethod)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_paiment, parent, false)
        return PaymentViewHolder(view)
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        holder.bind(listPayment[position], listener )
    }

    override fun getItemCount(): Int = listPayment.size

    fun setPayments(namePayment: List<PaymentMethod>) {
        this.listPayment = namePayment
        // This redraws every row because it gives no per-item change information.
        notifyDataSetChanged()
    }
}
