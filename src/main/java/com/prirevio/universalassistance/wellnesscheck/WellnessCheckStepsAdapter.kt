/*
 * Holds the list handed to the constructor and never changes it, so the row count is always its
 * size. Each row inflates one step layout into a binding kept by its ViewHolder. Binding fills the
 * icon, title and description from the step at that position, overwriting whatever a recycled row
 * showed.
 */
package com.prirevio.universalassistance.wellnesscheck

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.databinding.ItemWellnessCheckStepBinding

/**
 * The metrics that the scan measures, one row each with its icon, title and description, in the
 * order of the list.
 */
class WellnessCheckStepsAdapter(private val steps: List<WellnessCheckStep>) :
    RecyclerView.Adapter<WellnessCheckStepsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemWellnessCheckStepBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemWellnessCheckStepBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val step = steps[position]
        holder.binding.ivWellnessStepIcon.setImageResource(step.iconResId)
        holder.binding.txtWellnessStepTitle.text = step.title
        holder.binding.txtWellnessStepDescription.text = step.description
    }

    override fun getItemCount(): Int = steps.size
}
