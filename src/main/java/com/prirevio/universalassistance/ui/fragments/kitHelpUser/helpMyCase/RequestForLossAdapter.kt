/*
 * Shows a fixed list of strings in a RecyclerView, one per row, with each row being an inflated
 * item binding whose text view receives the string at that position.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser.helpMyCase

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.databinding.ItemRequestLossRecyclerviewBinding

     class RequestForLossAdapter(private val items: List<String>) : RecyclerView.Adapter<RequestForLossAdapter.RequestForLossViewHolder>() {

    inner class RequestForLossViewHolder(private val binding: ItemRequestLossRecyclerviewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: String) {
            binding.tvItem.text = item
        }
    }

    override fun onBindViewHolder(holder: RequestForLossViewHolder, position: Int) {
        // The position comes from the RecyclerView and stays below getItemCount, so indexing the
        // list is in range.
        holder.bindItem(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestForLossViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view to the list itself.
        val binding = ItemRequestLossRecyclerviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RequestForLossViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
