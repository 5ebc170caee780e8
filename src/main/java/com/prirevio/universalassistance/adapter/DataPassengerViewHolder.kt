/*
 * Fills a passenger card with document type, number and name; the whole list is passed in only so
 * that a lone passenger's card can stretch.
 */
package com.prirevio.universalassistance.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.databinding.CardInformationCoverageBinding
import com.prirevio.universalassistance.network.siebel.model.response.DataPerson

class DataPassengerViewHolder(view: View): RecyclerView.ViewHolder(view){
    private val binding = CardInformationCoverageBinding.bind(view)
    fun bind(detail: DataPerson,dataPassenger: ArrayList<DataPerson>){
        with(binding) {
            // With exactly one passenger, root and card both widen to match the parent; with more,
            // their widths are left untouched.
            if (dataPassenger.size == 1) {
                rootLayout.layoutParams = rootLayout.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                detailCard.layoutParams = detailCard.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            documentTypeText.text = detail.tipoDocumento
            documentText.text = detail.numeroDocumento
            // fullName is used unless null or empty; otherwise the text is name and lastName
            // joined by a single space.
            passengerNameText.text = detail.fullName.takeUnless { it.isNullOrEmpty() } ?: "${detail.name} ${detail.lastName}"

        }
    }
}
