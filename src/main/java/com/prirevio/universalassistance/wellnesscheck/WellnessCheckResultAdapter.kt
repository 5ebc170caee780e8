/*
 * Binds WellnessCheckItemResult entries to result rows that show a title, a value and a
 * description. Tapping a row shows or hides its description. The separator is hidden only on the
 * last row.
 */
package com.prirevio.universalassistance.wellnesscheck

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.databinding.ItemWellnessCheckResultBinding

class WellnessCheckResultAdapter(private val items: List<WellnessCheckItemResult>) :
    RecyclerView.Adapter<WellnessCheckResultAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemWellnessCheckResultBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Only VISIBLE counts as shown, so a description that is GONE or INVISIBLE becomes VISIBLE
         * on tap.
         */
        private fun toggleDescription(view: View) {
            val isVisible = binding.txtItemWellnessResultDescription.visibility == View.VISIBLE

            binding.txtItemWellnessResultDescription.visibility =
                if (isVisible) View.GONE else View.VISIBLE
        }

        fun bind(item: WellnessCheckItemResult) {
            binding.txtItemWellnessResultTitle.text = item.title
            binding.txtItemWellnessResultValue.text = item.value
            binding.txtItemWellnessResultDescription.text = item.description
            // The click listener is reassigned on every bind, so a recycled holder acts on its
            // current binding.
            itemView.setOnClickListener { toggleDescription(it) }
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
        // Both branches set the separator because recycled holders keep their previous visibility.
        // With 5 items, position 4 hides it and positions 0 to 3 show it.
        if (position == items.size - 1) {
            holder.binding.viewSeparatorItemWellnessResult.visibility = View.GONE
        } else {
            holder.binding.viewSeparatorItemWellnessResult.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemWellnessCheckResultBinding
                .inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
        )

    }

    override fun getItemCount(): Int {
        return items.size
    }
}
