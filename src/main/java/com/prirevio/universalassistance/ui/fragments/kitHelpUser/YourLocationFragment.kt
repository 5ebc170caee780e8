/*
 * Inflates the form in onCreateView and wires its two controls in onViewCreated, once the binding
 * exists. Confirming navigates by a fixed graph action; the clear icon empties the search field in
 * place without leaving the screen.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.FragmentYourLocationBinding

/**
 * The location form that PirNumberFragment opens once the PIR is stored (destination yourLocation
 * of the graph); confirming goes on to the steps to continue, which open the case.
 */
class YourLocationFragment : BaseEquipmentFragment() {

    private lateinit var binding: FragmentYourLocationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentYourLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmButton.setOnClickListener {
            // No arguments go with this navigation, so nothing typed in the search field is passed
            // on.
            findNavController().navigate(R.id.action_yourLocation_to_stepsToContinueFragment)
        }
        binding.clearSearchIcon.setOnClickListener { binding.searchEditText.text.clear() }
    }
}
