/*
 * Renders one coverage attribute as HTML: the name with any numeric code prefix removed, then
 * RowId and Value in bold, followed by detail when shown from assistance.
 */
package com.prirevio.universalassistance.adapter

import android.text.Html
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.databinding.ItemCoverageBinding
import com.prirevio.universalassistance.dto.Atributos

class AttributesHolder(view: View): RecyclerView.ViewHolder(view) {

    private val binding = ItemCoverageBinding.bind(view)

    fun bind(detail:Atributos,fromAssistance:Boolean){
        with(binding){
            if(!fromAssistance){
                detailText.text = Html.fromHtml("${removeCodePrefix(detail.Name.substring(0))} <b> ${detail.RowId} ${detail.Value} </b>")
            }else{
                detailText.text = Html.fromHtml("${removeCodePrefix(detail.Name.substring(0))} <b> ${detail.RowId} ${detail.Value} </b> ${detail.detail?:""}")
            }
        }
    }

    // quita el prefijo de 5 caracteres de los nombres que empiezan con un digito
    fun removeCodePrefix(input: String): String {
        // Example: "12345Equipaje" becomes "Equipaje"; "12345" and "ABCDEF" stay as they are,
        // since the first is not longer than five and the second starts with a letter.
        return if (input.isNotEmpty() && input[0].isDigit() && input.length > 5) {
            input.substring(5)
        } else {
            input
        }
    }

}
