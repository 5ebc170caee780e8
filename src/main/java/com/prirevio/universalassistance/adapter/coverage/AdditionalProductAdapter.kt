/*
 * Lists AdditionalProduct entries as cobertura_header_item rows. The adapter holds the list given
 * to setAdditionalProducts, and each view holder uses view binding to show a bullet icon beside
 * the product name in a medium-weight font. The list starts empty, so the RecyclerView shows no
 * rows until products are set.
 */
package com.prirevio.universalassistance.adapter.coverage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.CoberturaHeaderItemBinding
import com.prirevio.universalassistance.model.dto.AdditionalProduct

class AdditionalProductAdapter : RecyclerView.Adapter<AdditionalProductAdapter.AdditionalProductViewHolder>() {

    private var additionalProducts: List<AdditionalProduct> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdditionalProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cobertura_header_item, parent, false)
        return AdditionalProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: AdditionalProductViewHolder, position: Int) {
        holder.bindProduct(additionalProducts[position])
    }

    override fun getItemCount(): Int {
        return additionalProducts.size
    }

    /**
     * Replaces the list reference without notifying, so callers set it before attaching or call a
     * notify method afterwards.
     */
    fun setAdditionalProducts(additionalProductList: List<AdditionalProduct>) {
        additionalProducts = additionalProductList
    }

    inner class AdditionalProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The binding is created once per holder and reused on every bindProduct call.
         */
        private val binding = CoberturaHeaderItemBinding.bind(view)

        fun bindProduct(additionalProduct: AdditionalProduct) {
            binding.iconImage.setImageResource(R.drawable.ic_vineta)
            binding.titleText.text = additionalProduct.name
            binding.titleText.typeface = binding.root.resources.getFont(R.font.poppins_medium)
        }
    }
}
