/*
 * Lets the user choose between damaged and stolen baggage. Damage continues to transport selection
 * with fromDamageOrSteal=true. Theft goes to the missing-or-total-theft screen with no arguments.
 * Each choice logs an analytics event after navigating.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.FragmentDamageOrStealBinding
import com.prirevio.universalassistance.util.FirebaseLogger

class DamageOrStealFragment : BaseEquipmentFragment() {

    override fun title(): Int = R.string.title_otros_motivos

    private lateinit var binding: FragmentDamageOrStealBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDamageOrStealBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One Bundle is created per view creation and reused by repeated damage taps. Each tap
        // overwrites the same key with true.
        val bundle = Bundle()
        // Errors while registering the listeners show the shared error dialog.
        try {
        binding.btnDamage.setOnClickListener {
            bundle.putBoolean("fromDamageOrSteal", true)

            findNavController().navigate(
                R.id.action_damageOrStealFragment_to_chooseTransportFragment,
                bundle
            )
            // This runs only after navigate returns, so if navigation throws, the event is not
            // logged.
            FirebaseLogger.getInstance().logEvent2(
                requireContext(),
                "Otros_motivos_da\u00f1os_en_el_equipaje"
            )
        }
        binding.btnSteal.setOnClickListener {

            // No Bundle is passed, so the theft destination receives no fromDamageOrSteal flag.
            findNavController().navigate(
                R.id.action_damageOrStealFragment_to_missingOrTotalStealFragment
            )
            FirebaseLogger.getInstance().logEvent2(
                requireContext(),
                "Otros_motivos_robo_de_equipaje"
            )
        }

        } catch (e: Exception) {
            showErrorDialog2()
        }
    }

}
