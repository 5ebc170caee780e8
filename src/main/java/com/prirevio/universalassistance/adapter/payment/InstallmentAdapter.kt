/*
 * Shows a list of Installment entries as tappable rows and reports the tapped entry to the
 * listener given at construction. The caller supplies the data with setInstallments, which swaps
 * in the whole list and redraws every row. Each holder then shows its item's display text and gets
 * a click handler that forwards that same Installment to the listener.
 */
package com.prirevio.universalassistance.adapter.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.network.quote.model.presale.response.Installment

class InstallmentAdapter

    (private val listener: OnClickListenerInstallment)
    : RecyclerView.Adapter<InstallmentAdapter.FeeViewHolder>() {
    // Stays unset until setInstallments runs. getItemCount or onBindViewHolder before then throws,
    // so the list must be supplied before the RecyclerView lays out.
    private lateinit var listInstallment: List<Installment>

    inner class FeeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val label: TextView = view.findViewById(R.id.txt_payment)

        fun bind(installment: Installment, listener: OnClickListenerInstallment) {
            label.text = installment.display

            label.setOnClickListener {
                // The handler is replaced on every bind, so a recycled row reports its current
                // item.
                listener.onInstallmentClick(installment)
            }
        }
    }

    interface OnClickListenerInstallment {
        fun onInstallmentClick(installment: Installment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeeViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_paiment, parent, false)
        return FeeViewHolder(view)
    }

    override fun onBindViewHolder(holder: FeeViewHolder, position: Int) {
        holder.bind(listInstallment[position], listener)
    }

    override fun getItemCount(): Int = listInstallment.size

    fun setInstallments(namePayment: List<Installment>) {
        this.listInstallment = namePayment
        notifyDataSetChanged()
    }
}
