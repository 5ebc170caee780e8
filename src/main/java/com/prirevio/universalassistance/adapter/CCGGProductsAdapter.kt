/*
 * RecyclerView adapter for CCGGProducts on the item_files row; setItems supplies the list by
 * reference with no change notification, and each row gets its product plus the click listener.
 */
package com.prirevio.universalassistance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.dto.CCGGProducts

class CCGGProductsAdapter(private val listener: OnClickListener): RecyclerView.Adapter<CCGGProductsViewHolder>() {

    private lateinit var attributesCoverage: ArrayList<CCGGProducts>

    interface OnClickListener {
        fun onProductClick(item: CCGGProducts)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CCGGProductsViewHolder =
        CCGGProductsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_files, parent, false)
        )

    /**
     * Throws if read before setItems, because the list is lateinit.
     */
    override fun getItemCount(): Int = attributesCoverage.size

    override fun onBindViewHolder(holder: CCGGProductsViewHolder, position: Int) {
        holder.bind(attributesCoverage[position], listener)
    }

    fun setItems(attributes: ArrayList<CCGGProducts>) {
        attributesCoverage = attributes
    }
}
