/*
 * Shows a baggage-help screen with a single button that leads to the equipment screen. When the
 * fragment arguments ask for it, the click first requests a case from ChooseTransportViewModel
 * with a loading view shown, and navigates only once the view model's result emits. Another
 * argument picks the toolbar title.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser.helpMyCase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.FragmentDialogHelpWithBaggageBinding
import com.prirevio.universalassistance.ui.fragments.kitHelpUser.BaseEquipmentFragment
import com.prirevio.universalassistance.ui.fragments.kitHelpUser.chooseTransport.ChooseTransportViewModel

class WifiCallHelpWithBaggageFragment : BaseEquipmentFragment() {

    private lateinit var binding: FragmentDialogHelpWithBaggageBinding
    private val viewModelDelegate by viewModels<ChooseTransportViewModel>()
    private fun getViewModel() = viewModelDelegate
    /**
     * Set from arguments in onViewCreated and defaults to false when the bundle or key is missing,
     * which makes the button navigate directly.
     */
    private var hasToCreateCase = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDialogHelpWithBaggageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, before the click listener exists.
        getViewModel().initialize()
        hasToCreateCase = arguments?.getBoolean("HasToCreateCase") ?: false

        binding.btnHelpWithMyCase.setOnClickListener {
            onClickDialogButton(it)
        }
    }

    /**
     * Uses the damage title only when fromDamageOrSteal is exactly true; false or a missing
     * argument gives the delay-or-loss title.
     */
    override fun title() =
        if (arguments?.getBoolean("fromDamageOrSteal") == true) {
            R.string.title_damage_equipaje
        } else
            R.string.title_demora_o_perdida

    private fun createCase() {
        // Once the case is created, hide the progress view and continue to the equipment screen
        getViewModel().result.observe(viewLifecycleOwner) {
            setLoadingVisibility(binding.progress.root, View.GONE)
            openEquipmentScreen()
        }

        getViewModel().getCaseAirplane(requireContext())
    }

    private fun openEquipmentScreen() {
        findNavController().navigate(R.id.action_wifiCallHelpWithBaggageFragment_to_wifiCallEquipmentFragment)
    }

    private fun onClickDialogButton(view: View) {
        if (hasToCreateCase) {
            // The progress view stays visible until result emits; if no result is ever
            // posted, it is never hidden and no navigation happens.
            setLoadingVisibility(binding.progress.root, View.VISIBLE)
            createCase()
        } else
            openEquipmentScreen()
    }
}
