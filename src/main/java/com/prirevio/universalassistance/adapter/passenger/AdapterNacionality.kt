/*
 * Lists nationality names as item_nacionality rows and reports the tapped name to the
 * OnClickListener given at construction.
 */
package com.prirevio.universalassistance.adapter.passenger

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.R

class AdapterNacionality(private val listener: OnClickListener) : RecyclerView.Adapter<NacionalityViewHolder>() {

    /**
     * Starts empty, so the list shows zero rows before setNationalities is called, and
     * getItemCount is safe at any time.
     */
    private var nationalities = emptyList<String>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): NacionalityViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        return NacionalityViewHolder(layoutInflater.inflate(R.layout.item_nacionality, viewGroup, false))
    }

    override fun onBindViewHolder(holder: NacionalityViewHolder, position: Int) {
        val item = nationalities[position]
        holder.bindNationality(item, listener)
    }

    override fun getItemCount(): Int = nationalities.size

    /**
     * Replaces the list and forces every visible row to rebind with the new names.
     */
    fun setNationalities(nationalities: List<String>) {
        this.nationalities = nationalities
        notifyDataSetChanged()
    }

    interface OnClickListener {
        fun onNationalityClick(nationality: String)
    }
}
