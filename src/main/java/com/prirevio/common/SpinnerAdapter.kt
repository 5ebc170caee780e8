/*
 * Spinner adapter whose closed view and drop-down are both limited by getCount, which hides the
 * last item; the drop-down also removes any entry equal to the telephone-code string resource
 * before reading by position.
 */
package com.prirevio.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.prirevio.universalassistance.R

class SpinnerAdapter(context: Context, private var items: MutableList<String>) :
    ArrayAdapter<String>(context, R.layout.custom_spinner, items) {
    override fun getCount(): Int {
        // Reports one item fewer than the list holds, so with five items only positions 0 to 3 are
        // ever shown.
        return super.getCount() - 1
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        val textView = view.findViewById<TextView>(android.R.id.text1)

        // Replaces the field with a filtered copy on each drop-down call, so getView then reads
        // from that copy too.
        items = items.filter { it != view.context.getString(R.string.asistencia_centro_medico_contacto_tel_code) }.toMutableList()

        textView.text = items[position] // Configura el texto del elemento
        return view
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.custom_spinner, parent, false)
        view.findViewById<TextView>(R.id.textView).text = items[position] // Configura el texto del item
        return view
    }
}
