/*
 * Shows one attachment's name in the item_files row, underlined like a link, and forwards taps
 * with that attachment to the adapter's listener.
 */
package com.prirevio.universalassistance.adapter

import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.databinding.ItemFilesBinding
import com.prirevio.universalassistance.dto.CCGGAttachments

class CCGGAttachmentsViewHolder (view: View): RecyclerView.ViewHolder(view) {
    private val binding = ItemFilesBinding.bind(view)

    fun bind(detail: CCGGAttachments, listener : CCGGAttachmentsAdapter.OnClickListenerCCGGAttachments) {
        binding.let {
            it.txtTermGeneral.text = detail.Name
            // Underlining is added on top of whatever paint flags the TextView already has.
            it.txtTermGeneral.paintFlags = it.txtTermGeneral.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            it.txtTermGeneral.setOnClickListener { view ->
                listener.onAttachmentClick(detail)
            }
        }

    }
}
