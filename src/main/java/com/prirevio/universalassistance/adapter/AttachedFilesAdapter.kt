/*
 * RecyclerView adapter for attached files; it holds the list given to setItems and hands each
 * row's file and the click listener to AttachFileViewHolder.
 */
package com.prirevio.universalassistance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.dto.AttachedFiles

class AttachedFilesAdapter(private val listener:OnClickListenerAttachFile): RecyclerView.Adapter<AttachFileViewHolder>() {

    private lateinit var attributesCoverage: ArrayList<AttachedFiles>

    interface OnClickListenerAttachFile {
        fun onFileClick(item: AttachedFiles)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachFileViewHolder =
        AttachFileViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_files, parent, false)
        )

    /**
     * The list is lateinit, so setItems must run before the RecyclerView asks for a count.
     */
    override fun getItemCount(): Int = attributesCoverage.size

    override fun onBindViewHolder(holder: AttachFileViewHolder, position: Int) {
        holder.bind(attributesCoverage[position], listener)
    }

    /**
     * Keeps the caller's list by reference and sends no change notification.
     */
    fun setItems(attributes: ArrayList<AttachedFiles>) {
        attributesCoverage = attributes
    }
}
