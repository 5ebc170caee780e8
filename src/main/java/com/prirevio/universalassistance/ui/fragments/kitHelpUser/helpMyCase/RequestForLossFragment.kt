/*
 * Lists the documents needed for a loss reimbursement and opens a reimbursement web page when the
 * request button is pressed. Benefits are read lazily from DataStore and passed, together with a
 * base URL string resource, to the URL provider. A non-null URL opens in a custom tab when a
 * supporting package is found, otherwise through a generic view intent. A null URL or a failed
 * intent shows a message instead.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser.helpMyCase

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.databinding.FragmentRequestForLossBinding
import com.prirevio.universalassistance.dto.Beneficios
import com.prirevio.universalassistance.ui.fragments.kitHelpUser.BaseEquipmentFragment
import com.prirevio.universalassistance.util.CustomTabsHelper
import com.prirevio.universalassistance.util.ReimbursementUrlProvider
import com.prirevio.universalassistance.util.Utils

class RequestForLossFragment : BaseEquipmentFragment() {
    private lateinit var binding: FragmentRequestForLossBinding

    /**
     * Read on first use, which is the button press, so the benefits must already be saved in
     * DataStore under the class name by then.
     */
    private val benefits: Beneficios  by lazy {
        DataStore.getInstance().getObject(
            Beneficios::class.java.name,
            Beneficios::class.java
        )

    }

    /**
     * Returns whatever the provider gives; a null result is treated by openReimbursementUrl as a
     * connection error.
     */
    private fun buildReimbursementUrl(): String? {
        val baseUrl = getString(R.string.cotizar_url)
        return ReimbursementUrlProvider.getReimbursementUrl(baseUrl, benefits)
    }


    private fun onCotizarClick(v: View) {
        val context = requireContext()
        openReimbursementUrl(context)
    }



    private fun openReimbursementUrl(context: Context) {
        val url = buildReimbursementUrl()
        if (url != null) {
            // A non-null package means some installed app can show the URL as a custom tab, so
            // that path is taken first.
            val packageName = CustomTabsHelper.findCustomTabsPackage(context, url)

            if (packageName != null) {
                Utils.openCustomTab(context, url, activity)
            } else {
                // startActivity throws when no installed activity can handle the view intent; that
                // case shows the application-not-found message.
                try {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(browserIntent)
                } catch (e: Exception) {
                    showMessageListener(getString(R.string.application_not_found)) {
                        onAppNotFoundDismissed()
                    }
                }
            }
        } else {
            // Reached only when no URL could be built, so nothing is opened.
            showMessageListener(getString(R.string.error_conexion)) {
                onConnectionErrorDismissed()
            }
        }
    }

    private fun onAppNotFoundDismissed() {
        // Acción cuando el usuario cierra el mensaje de aplicación no encontrada.
    }

    private fun onConnectionErrorDismissed() {
        // Acción cuando el usuario cierra el mensaje de error de conexión.
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRequestForLossBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list order is the order the rows are shown in.
        val requestLossList = listOf(
            getString(R.string.expense_receipt),
            getString(R.string.compensation_certificate),
            getString(R.string.pir_copy),
            getString(R.string.ticket_number),
            getString(R.string.missing_kilos_quantity)
        )
        val adapter = RequestForLossAdapter(requestLossList)

        with(binding){
            // A plain LinearLayoutManager lays the rows out vertically, one under another.
            requestLossRecyclerview.layoutManager = LinearLayoutManager(requireContext())
            requestLossRecyclerview.adapter = adapter
            btnSolicitudReintegro.setOnClickListener { onCotizarClick(it) }
        }
    }
}
