/*
 * Binds one attached file to the item_files row: its name as underlined text that hands the file
 * to the adapter's listener when tapped.
 */
package com.prirevio.universalassistance.adapter

import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.databinding.ItemFilesBinding
import com.prirevio.universalassistance.dto.AttachedFiles

class AttachFileViewHolder (view: View): RecyclerView.ViewHolder(view) {

    private val binding = ItemFilesBinding.bind(view)

    fun bind(detail: AttachedFiles, listener : AttachedFilesAdapter.OnClickListenerAttachFile) {
        binding.let {
            it.txtTermGeneral.text = detail.Name
            // ORing keeps the TextView's existing paint flags and only adds underlining.
            it.txtTermGeneral.paintFlags = it.txtTermGeneral.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            it.txtTermGeneral.setOnClickListener { view ->
                listener.onFileClick(detail)
            }
        }

    }
}
