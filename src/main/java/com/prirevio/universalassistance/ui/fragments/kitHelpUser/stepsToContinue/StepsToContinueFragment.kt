/*
 * Reads its behaviour from boolean arguments, shows three fixed steps in a list and decides on
 * Continue whether to go straight to the result screen or first ask the view model to open the
 * case. The view model's result LiveData, observed with the view's lifecycle, carries the outcome
 * back. The same flags, remapped, travel on to the result screen.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser.stepsToContinue

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.creacionCaso.model.medical_telecare.CaseMedicalTelecareResponse
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.databinding.FragmentStepsToContinueBinding
import com.prirevio.universalassistance.ui.fragments.kitHelpUser.BaseEquipmentFragment
import com.prirevio.universalassistance.ui.fragments.kitHelpUser.chooseTransport.ChooseTransportViewModel

/**
 * The steps that follow a baggage case that is already on record (damage without a policy, or a
 * theft); Continue shows the case, opening it first when the back end has none on record yet (the
 * request now carries the trip dates); the coverage row opens the user's coverage.
 */
class StepsToContinueFragment : BaseEquipmentFragment() {

    private lateinit var binding: FragmentStepsToContinueBinding
    /**
     * Scoped to this fragment, so each new instance of the screen gets its own view model.
     */
    private val viewModel: ChooseTransportViewModel by viewModels()

    /**
     * False when there are no arguments or the key is absent.
     */
    private fun flag(key: String) = arguments?.getBoolean(key) ?: false

    /**
     * Either theft flag counts. It decides the title, the first step and two of the flags sent on.
     */
    private val fromTheft: Boolean get() = flag("fromMissing") || flag("fromTotalSteal")

    /**
     * A theft flag wins over fromDamageOrSteal: fromTotalSteal and fromDamageOrSteal both true
     * give the theft title.
     */
    override fun title(): Int = when {
        fromTheft -> R.string.title_steal_equipaje
        flag("fromDamageOrSteal") -> R.string.title_damage_equipaje
        else -> R.string.title_demora_o_perdida
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStepsToContinueBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader starts hidden; createCase shows it again while the case is being opened.
        closeProgress(binding.progress.root)
        binding.tvTitle.text = getString(R.string.steps_to_continue_title)
        val adapter = StepsToContinueAdapter(
            onLinkClick = { openCoverage() },
            onTooltipClick = {}
        )
        binding.rvSteps.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSteps.adapter = adapter
        // The list is built once per view. Only the third row is clickable and reaches
        // openCoverage through onLinkClick; tooltip taps do nothing.
        adapter.setSteps(buildSteps())
        binding.btnContinue.setOnClickListener { if (hasCaseOnRecord()) showCase() else createCase() }
    }

    private fun buildSteps(): List<StepToContinueItem> {
        val first = if (fromTheft) R.string.steps_police_report else R.string.steps_transport_company
        return listOf(
            StepToContinueItem(R.drawable.iv_asesora_step_complaint, SpannableString(getString(first))),
            StepToContinueItem(R.drawable.ic_expenses_steps_to_continue, SpannableString(getString(R.string.steps_keep_receipts))),
            StepToContinueItem(R.drawable.ic_medic_step_continue, SpannableString(getString(R.string.detalle_cobertura)), isClickable = true)
        )
    }

    private fun openCoverage() {
        findNavController().navigate(
            R.id.action_stepsToContinueFragment_to_newMyCoverage,
            Bundle().apply { putBoolean("from_kit_help", true) }
        )
    }

    /**
     * Any exception on the way, such as no stored response or a null part of the chain, counts as
     * no case, so Continue then opens one.
     */
    private fun hasCaseOnRecord(): Boolean = try {
        !DataStore.getInstance().getObject(
            CaseMedicalTelecareResponse::class.java.name, CaseMedicalTelecareResponse::class.java
        ).api_data.data.caseNumber.isNullOrEmpty()
    } catch (e: Exception) {
        false
    }

    private fun createCase() {
        setLoadingVisibility(binding.progress.root, View.VISIBLE)
        // Only a result whose content has not yet been consumed hides the loader and acts.
        // peekContent then gives the outcome: true goes on to the case, false shows the error
        // dialog.
        viewModel.result.observe(viewLifecycleOwner) {
            if (it.consumeContent() != null) {
                setLoadingVisibility(binding.progress.root, View.GONE)
                if (it.peekContent()) showCase() else showErrorDialog2()
            }
        }
        viewModel.getCaseAirplane(requireContext())
    }

    private fun showCase() {
        val bundle = Bundle().apply {
            // Example: fromMissing true and noPolicy false send fromDamageOrSteal true,
            // hasComplain true and showPendingCase false.
            putBoolean("fromDamageOrSteal", fromTheft || flag("fromDamageOrSteal"))
            putBoolean("hasComplain", fromTheft)
            putBoolean("showPendingCase", flag("noPolicy"))
        }
        findNavController().navigate(R.id.action_stepsToContinueFragment_to_resultCaseFragment, bundle)
    }
}
