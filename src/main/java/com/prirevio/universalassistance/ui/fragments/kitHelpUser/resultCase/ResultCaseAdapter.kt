/*
 * Shows a fixed list of label/value pairs in a RecyclerView, one row per pair, with the label in
 * tvQuestion and the possibly null value in tvValue.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser.resultCase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.databinding.ItemRvResultCaseBinding

internal class ResultCaseAdapter(
    private val details: List<Pair<String, String?>>
) : RecyclerView.Adapter<ResultCaseAdapter.ResultCaseViewHolder>() {

    inner class ResultCaseViewHolder(private var binding: ItemRvResultCaseBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Finds the last row by comparing position with the size of the outer adapter's list,
         * which the inner class can read; with three pairs, only position 2 hides its separator.
         */
        fun bindDetail(detail: Pair<String, String?>, position: Int) {
            binding.tvQuestion.text = detail.first
            binding.tvValue.text = detail.second

            // The last row has no separator below it
            if (position == details.size -1) {
                binding.separator.visibility = View.GONE
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultCaseViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemRvResultCaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ResultCaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ResultCaseViewHolder, position: Int) {
        val item = details[position]
        holder.bindDetail(item, position)
    }

    override fun getItemCount() = details.size
}
