/*
 * Shows a translucent dialog built from the dialog_osde layout. It cannot be cancelled and closes
 * only when its accept button is tapped. Each call to show creates a new Dialog.
 */
package com.prirevio.universalassistance.ui.fragments

import android.app.Dialog
import android.content.Context
import android.view.View
import com.prirevio.universalassistance.R

class DialogHelper(private val context: Context) {

    private fun dismissDialog(customDialog: Dialog, view: View) {
        customDialog.dismiss()
    }

    fun show() {
        val customDialog = Dialog(context, R.style.Theme_Dialog_Translucent)
        customDialog.setCancelable(false)
        customDialog.setContentView(R.layout.dialog_osde)
        customDialog.show()
        val btnAccept = customDialog.findViewById<View>(R.id.btn_accept_dialog)
        btnAccept.setOnClickListener { view -> dismissDialog(customDialog, view) }
    }
}
