/*
 * Puts a product's name in the item_files row and reports taps with that product to the listener;
 * unlike the attachment rows, it adds no underline.
 */
package com.prirevio.universalassistance.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.databinding.ItemFilesBinding
import com.prirevio.universalassistance.dto.CCGGProducts

class CCGGProductsViewHolder (view: View): RecyclerView.ViewHolder(view) {
    private val binding = ItemFilesBinding.bind(view)

    fun bind(detail: CCGGProducts, listener : CCGGProductsAdapter.OnClickListener) {
        binding.let {
            it.txtTermGeneral.text = detail.Name
            it.txtTermGeneral.setOnClickListener { view ->
                listener.onProductClick(detail)
            }
        }

    }
}
