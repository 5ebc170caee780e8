/*
 * Shows a non-cancellable prompt whose text comes from the configuration manager, and passes the
 * user's answer to an optional listener. Declining always dismisses the dialog before onDecline
 * runs. Accepting calls onAccept but dismisses only when location is enabled and permitted, so the
 * prompt can stay open while the listener deals with the missing location.
 */
package com.prirevio.universalassistance.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.FragmentSaleInAppDialogBinding
import com.prirevio.universalassistance.util.Utils

/**
 * Prompt offering the service. It reports the user's choice to listener, which a dialog restored
 * by the system no longer has.
 */
class SaleInAppDialogFragment(
    private val listener: ActionSaleInAppListener? = null
) : DialogFragment() {

    private lateinit var binding: FragmentSaleInAppDialogBinding

    private fun onNotNowClick(view: View) {
        dismiss()
        listener?.onDecline()
    }

    /**
     * onAccept runs even when the dialog stays open because location is off or not granted.
     */
    private fun onAcceptClick(view: View) {
        if (Utils.isLocationEnabled(requireContext()) && Utils.hasLocationPermission(requireContext()))
            dismiss()
        listener?.onAccept()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext()).apply {
            setContentView(R.layout.fragment_sale_in_app_dialog)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back and touches outside the dialog do not close it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSaleInAppDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the key has no value, the literal text "Null" is shown.
        val desc =
            ConfigurationManager.getInstance().getValue("PopUpVentaCotizar.es")
                ?: "Null"
        binding.tvDescSaleIntApp.text = desc
        binding.btnDnotWantThisBenefice.apply {
            text = Html.fromHtml("<u>No quiero este beneficio</u>")
            setOnClickListener { onNotNowClick(it) }
        }
        binding.btnIWantNow.setOnClickListener {
            onAcceptClick(it)
        }
    }
}
