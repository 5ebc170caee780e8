/*
 * Lists the document types held in a ListDocumentType and passes a tapped DocumentType to the
 * OnClickListener supplied at construction. setDocumentTypes swaps the whole list and rebinds
 * every row.
 */
package com.prirevio.universalassistance.adapter.passenger

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.network.quote.model.document_type.DocumentType
import com.prirevio.universalassistance.network.quote.model.document_type.ListDocumentType

class AdapterDocument(private val listener: OnClickListener) : RecyclerView.Adapter<DocumentViewHolder>() {

    /**
     * Lateinit, so getItemCount throws until setDocumentTypes has run.
     */
    private lateinit var type_document: ListDocumentType

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DocumentViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        return DocumentViewHolder(layoutInflater.inflate(R.layout.item_nacionality, viewGroup, false))
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val item = type_document[position]
        // Entries may be null, and a null entry skips bindDocumentType entirely.
        item?.let { holder.bindDocumentType(it, listener) }
    }

    override fun getItemCount(): Int = type_document.size

    fun setDocumentTypes(documentTypes: ListDocumentType) {
        this.type_document = documentTypes
        notifyDataSetChanged()
    }

    /**
     * Receives the DocumentType whose row text was tapped.
     */
    interface OnClickListener {
        fun onDocumentClick(documentType: DocumentType)
    }
}
