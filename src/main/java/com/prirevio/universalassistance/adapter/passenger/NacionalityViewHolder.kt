/*
 * Binds one nationality row: it shows the name as text and forwards taps on it, with that name, to
 * the adapter's listener.
 */
package com.prirevio.universalassistance.adapter.passenger

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.databinding.ItemNacionalityBinding

class NacionalityViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ItemNacionalityBinding.bind(view)

    fun bindNationality(nationality: String, listener: AdapterNacionality.OnClickListener) {
        binding.txtTypeItem.text = nationality
        // Rebinding replaces the earlier listener, which keeps recycled rows in step with their
        // current name.
        binding.txtTypeItem.setOnClickListener { onItemClick(listener, nationality, it) }
    }

    private fun onItemClick(listener: AdapterNacionality.OnClickListener, nationality: String, it: View) {
        listener.onNationalityClick(nationality)
    }
}
