/*
 * Shows the case number of the case response kept in DataStore and offers two onward screens. The
 * case is read lazily on first use in onViewCreated under the response class name, the same key
 * the baggage case flow writes after a case is created successfully. Any exception raised while
 * reading the case, building the text or wiring the listeners shows the error dialog instead of
 * the screen content.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser.helpMyCase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.creacionCaso.model.medical_telecare.CaseMedicalTelecareResponse
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.databinding.FragmentErrorDelayOrLossBinding
import com.prirevio.universalassistance.ui.fragments.kitHelpUser.BaseEquipmentFragment

class ErrorDelayOrLossFragment : BaseEquipmentFragment() {
    private lateinit var binding: FragmentErrorDelayOrLossBinding

    /**
     * Lazy, so the DataStore read happens inside the try in onViewCreated and a failure there is
     * caught rather than thrown during construction.
     */
    private val case: CaseMedicalTelecareResponse by lazy {
        DataStore.getInstance().getObject(
            CaseMedicalTelecareResponse::class.java.name,
            CaseMedicalTelecareResponse::class.java
        )
    }

    override fun title(): Int {
        return R.string.title_demora_o_perdida
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentErrorDelayOrLossBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try{
            with(binding) {
                val caseNumberText = getString(R.string.case_number_title, case.api_data.data.caseNumber)
                // Only the text before the first '|' of the formatted string is shown; with no '|'
                // the whole string is kept.
                binding.caseNumberText.text = caseNumberText.substringBefore("|")

                // Each button navigates through a fixed action from this fragment, so these
                // actions must exist in the navigation graph for this destination.
                helpButton.setOnClickListener { navigateToWifiCallHelp(it) }
                lossText.setOnClickListener { navigateToRequestForLoss(it) }
            }
        }catch(e: Exception){
            showErrorDialog2()
        }
    }

    private fun navigateToWifiCallHelp(view: View) {
        findNavController().navigate(R.id.action_errorDelayOrLossFragment_to_wifiCallHelpWithBaggageFragment)
    }

    private fun navigateToRequestForLoss(view: View){
        findNavController().navigate(R.id.action_errorDelayOrLossFragment_to_requestForLossFragment)
    }
}
