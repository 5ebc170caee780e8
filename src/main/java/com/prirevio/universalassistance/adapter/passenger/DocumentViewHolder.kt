/*
 * Binds one DocumentType row: it shows the description and forwards taps on that text to the
 * adapter's listener.
 */
package com.prirevio.universalassistance.adapter.passenger

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.databinding.ItemTypeDocumentBinding
import com.prirevio.universalassistance.network.quote.model.document_type.DocumentType

class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ItemTypeDocumentBinding.bind(view)

    fun bindDocumentType(documentType: DocumentType, listener: AdapterDocument.OnClickListener) {
        binding.txtTypeItem.text = documentType.description
        // Set on each bind, replacing the previous listener, so a recycled holder reports the
        // document type it currently shows.
        binding.txtTypeItem.setOnClickListener { onItemClick(listener, documentType, it) }
    }

    private fun onItemClick(listener: AdapterDocument.OnClickListener, documentType: DocumentType, it: View) {
        listener.onDocumentClick(documentType)
    }
}
