/*
 * Lists DataPerson records as item_data_person rows. A tap on a row's name goes to the
 * OnClickListener given at construction, which each holder receives on bind. setListDataPerson
 * replaces the list and triggers a full rebind.
 */
package com.prirevio.universalassistance.adapter.data_family_siebel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.network.siebel.model.response.DataPerson

class DataFamilyAdapter(private val listener: OnClickListener) :
    RecyclerView.Adapter<DataFamilyViewHolder>() {

    /**
     * Lateinit, so the item count throws until setListDataPerson has been called.
     */
    private lateinit var listDataPerson: List<DataPerson>

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DataFamilyViewHolder =
        DataFamilyViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_data_person, viewGroup, false)
        )

    override fun onBindViewHolder(holder: DataFamilyViewHolder, position: Int) {
        val item = listDataPerson[position]
        holder.bindPerson(item, listener)
    }

    override fun getItemCount(): Int = listDataPerson.size

    fun setListDataPerson(listDataPerson: List<DataPerson>) {
        this.listDataPerson = listDataPerson
        notifyDataSetChanged()
    }

    /**
     * Implemented by the screen that needs the tapped person.
     */
    interface OnClickListener {
        fun onDataPersonClick(dataPerson: DataPerson)
    }
}
