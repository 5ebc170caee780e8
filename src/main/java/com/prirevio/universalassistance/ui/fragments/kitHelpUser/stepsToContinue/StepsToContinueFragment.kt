package com.prirevio.universalassistance.ui.fragments.kitHelpUser.stepsToContinue

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.FragmentStepsToContinueBinding
import com.prirevio.universalassistance.ui.fragments.kitHelpUser.BaseEquipmentFragment

/**
 * The steps that follow a baggage case that is already on record (damage without a policy, or a
 * theft); Continue shows the case, the coverage row opens the user's coverage.
 */
class StepsToContinueFragment : BaseEquipmentFragment() {

    private lateinit var binding: FragmentStepsToContinueBinding

    private fun flag(key: String) = arguments?.getBoolean(key) ?: false

    private val fromTheft: Boolean get() = flag("fromMissing") || flag("fromTotalSteal")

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
        closeProgress(binding.progress.root)
        binding.tvTitle.text = getString(R.string.steps_to_continue_title)
        val adapter = StepsToContinueAdapter(
            onLinkClick = { openCoverage() },
            onTooltipClick = {}
        )
        binding.rvSteps.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSteps.adapter = adapter
        adapter.setSteps(buildSteps())
        binding.btnContinue.setOnClickListener { showCase() }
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

    private fun showCase() {
        val bundle = Bundle().apply {
            putBoolean("fromDamageOrSteal", fromTheft || flag("fromDamageOrSteal"))
            putBoolean("hasComplain", fromTheft)
            putBoolean("showPendingCase", flag("noPolicy"))
        }
        findNavController().navigate(R.id.action_stepsToContinueFragment_to_resultCaseFragment, bundle)
    }
}
