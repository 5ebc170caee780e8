/*
 * Asks the user whether a complaint was already filed and routes the answer through the navigation
 * graph. The "fromDamageOrSteal" argument picks the mode. In damage mode both buttons open the
 * complaint screen, passing "hasComplain" set to the answer. Otherwise Yes opens the PIR number
 * screen and No opens the complaint screen, each passing fromDamageOrSteal=false. The same
 * argument also selects the toolbar title through the base class.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.FragmentAskAboutComplaintBinding

class AskAboutComplaintFragment : BaseEquipmentFragment() {

    private lateinit var binding: FragmentAskAboutComplaintBinding

    /**
     * Read once, on first use. Missing arguments or a missing key give false, which selects the
     * delay-or-loss path.
     */
    private val fromDamageOrStealLazy: Boolean by lazy {
        arguments?.getBoolean("fromDamageOrSteal") ?: false
    }

    private val fromDamageOrSteal: Boolean get() = fromDamageOrStealLazy

    /**
     * Reads the arguments directly instead of the lazy field, with the same outcome: only an
     * explicit true selects the damage title. This runs from the base onViewCreated, before the
     * listeners below are set.
     */
    override fun title(): Int =
        if (arguments?.getBoolean("fromDamageOrSteal") == true)
            R.string.title_damage_equipaje
        else
            R.string.title_demora_o_perdida

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAskAboutComplaintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // If registering either listener throws, the shared error dialog is shown instead.
        try {
        binding.btnYesAskAboutComplaint.setOnClickListener {
            if (fromDamageOrSteal) {
                val bundle = bundleOf(
                    "fromDamageOrSteal" to true,
                    "hasComplain" to true
                )
                findNavController().navigate(
                    R.id.action_askAboutComplaintFragment_to_showComplaintFragment,
                    bundle
                )
            } else {
                val bundle = bundleOf("fromDamageOrSteal" to false)
                findNavController().navigate(
                    R.id.action_askAboutComplaintFragment_to_pirNumberFragment,
                    bundle
                )
            }
        }

        binding.btnNoAskAboutComplaint.setOnClickListener {
            // Both answers lead to the same destination; only the hasComplain value differs.
            if (fromDamageOrSteal) {
                val bundle = bundleOf(
                    "fromDamageOrSteal" to true,
                    "hasComplain" to false
                )
                findNavController().navigate(
                    R.id.action_askAboutComplaintFragment_to_showComplaintFragment,
                    bundle
                )
            } else {
                val bundle = bundleOf("fromDamageOrSteal" to false)
                findNavController().navigate(
                    R.id.action_askAboutComplaintFragment_to_showComplaintFragment,
                    bundle
                )
            }
        }

        } catch (e: Exception) {
            showErrorDialog2()
        }
    }
}
