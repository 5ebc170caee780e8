/*
 * Shows a person's name and last name joined by one space, and reports taps on that text to the
 * adapter's listener.
 */
package com.prirevio.universalassistance.adapter.data_family_siebel

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.network.siebel.model.response.DataPerson

class DataFamilyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private var nameText: TextView = view.findViewById(R.id.txt_Fullname_Person)

    fun bindPerson(
        dataPerson: DataPerson,
        listener: DataFamilyAdapter.OnClickListener
    ) {
        nameText.text =
            StringBuilder().append(dataPerson.name).append(" ").append(dataPerson.lastName)
                .toString()
        // The listener sits on the name TextView only. Each bind replaces the one set earlier, so
        // a recycled holder reports the person it now shows.
        nameText.setOnClickListener { onItemClick(listener, dataPerson, it) }
    }

    private fun onItemClick(
        listener: DataFamilyAdapter.OnClickListener,
        dataPerson: DataPerson,
        it: View
    ) {
        listener.onDataPersonClick(dataPerson)
    }
}
