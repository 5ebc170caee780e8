/*
 * RecyclerView adapter for CCGGAttachments on the shared item_files row layout; it holds the list
 * from setItems and binds each entry together with the attachment click listener.
 */
package com.prirevio.universalassistance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.dto.CCGGAttachments

class CCGGAttachmentsAdapter(private val listener: OnClickListenerCCGGAttachments): RecyclerView.Adapter<CCGGAttachmentsViewHolder>() {

    private lateinit var attributesCoverage: ArrayList<CCGGAttachments>

    interface OnClickListenerCCGGAttachments {
        fun onAttachmentClick(item: CCGGAttachments)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CCGGAttachmentsViewHolder =
        CCGGAttachmentsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_files, parent, false)
        )

    /**
     * The list is lateinit, so setItems has to be called before the RecyclerView asks for a count.
     */
    override fun getItemCount(): Int = attributesCoverage.size

    override fun onBindViewHolder(holder: CCGGAttachmentsViewHolder, position: Int) {
        holder.bind(attributesCoverage[position], listener)
    }

    /**
     * Stores the reference without notifying the adapter of any change.
     */
    fun setItems(attributes: ArrayList<CCGGAttachments>) {
        attributesCoverage = attributes
    }
}
