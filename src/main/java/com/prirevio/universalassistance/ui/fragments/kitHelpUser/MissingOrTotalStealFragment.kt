/*
 * Asks whether a baggage theft was partial (missing items) or total and opens a baggage case for
 * it. Each button logs an analytics event, sets one of two flags, shows progress, selects the
 * OTROS transport with the matching incident subtype on the view model, then requests the case.
 * The view model's result, observed in onViewCreated, decides the next step. On success, the flags
 * become a navigation argument, case dates are set, and the steps screen opens. On failure, an
 * error dialog is shown.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.databinding.FragmentMissingOrTotalStealBinding
import com.prirevio.universalassistance.domain.uses_case.CaseBaggage
import com.prirevio.universalassistance.dto.Beneficios
import com.prirevio.universalassistance.ui.fragments.kitHelpUser.chooseTransport.ChooseTransportViewModel
import com.prirevio.universalassistance.util.FirebaseLogger
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class MissingOrTotalStealFragment : BaseEquipmentFragment() {

    private lateinit var binding: FragmentMissingOrTotalStealBinding
    /**
     * After a click exactly one of these two flags is true; before any click both are false.
     */
    private var isTotalSteal: Boolean = false
    private var isMissing: Boolean = false
    private val viewModel: ChooseTransportViewModel by viewModels()
    /**
     * Read from DataStore and cast on first use only, then reused for every submission and date
     * lookup.
     */
    private val benefits : Beneficios by lazy {
        DataStore.getInstance().getObject(Beneficios::class.java.name, Beneficios::class.java) as Beneficios
    }

    override fun title(): Int {
        return R.string.title_steal_equipaje
    }

    private fun submitSelection(){
        val progress = binding.progressBinding.root
        showProgress(progress, 0)

        // Missing is checked first. If neither flag is set, the damage subtype is sent, but both
        // buttons set a flag before calling here.
        val incident = if(isMissing){
            CaseBaggage.SubTypeBaggage.MISSING.msg
        }else if(isTotalSteal){
            CaseBaggage.SubTypeBaggage.STEAL.msg
        }else{
            CaseBaggage.SubTypeBaggage.DAMAGE_BAGGAGE.msg
        }

        viewModel.selectTransport(benefits,
            CaseBaggage.TypeTransportBaggage.OTROS,
            incident
        )

        // Must follow selectTransport so the case request uses the selection just made; its
        // outcome arrives through viewModel.result.
        viewModel.getCaseAirplane(requireContext())
    }

    private fun navigateToSteps(bundle: Bundle?) {
        findNavController().navigate(
            R.id.action_missingOrTotalStealFragment_to_stepsToContinueFragment, bundle
        )
    }

    private fun onMissingClicked(view: View) {
        FirebaseLogger.getInstance().logEvent2(
            requireContext(),
            "Robo_de_equipaje_faltan_articulos"
        )
        isMissing = true
        isTotalSteal = false
        submitSelection()
    }

    private fun onTotalStealClicked(view: View) {
        FirebaseLogger.getInstance().logEvent2(
            requireContext(),
            "Robo_de_equipaje_robo_total"
        )
        isMissing = false
        isTotalSteal = true
        submitSelection()
    }

    private fun requestVoucherData(){
        val voucher = benefits.consultarVouchers.firstOrNull()

        // For a corporate or annual voucher, both case dates are today in yyyy-MM-dd form.
        // Otherwise the first voucher's Source and Return are used. With no voucher, the dates
        // stay as cleared in onResume.
        if(canSkipVoucherDates()){
            // Both dates are set to today
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
            val today = LocalDate.now().format(formatter)

            CaseBaggage.setDates(today, today)
        }else if( voucher != null ){
            CaseBaggage.setConvertedDates(voucher.Source, voucher.Return, true)
        }
    }

    private fun canSkipVoucherDates(): Boolean{
        // If the host is not EquipmentOnboardingActivity, the annual flag falls back to false.
        val activity = activity as? EquipmentOnboardingActivity

        return viewModel.isCorporate(benefits, activity?.isVoucherAnnual() ?: false)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMissingOrTotalStealBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Clears dates each time the screen resumes, so returning here does not carry dates from
        // an earlier selection.
        CaseBaggage.clearDates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            val progress = binding.progressBinding.root
            // Hides the progress overlay, which stays visible from a submission if the view is
            // recreated.
            closeProgress(progress)

            binding.ivBaggage.setImageResource(R.drawable.ic_steal_baggage)
            binding.tvQuestionBaggage.setText(R.string.title_baggge_steal_question)

            binding.btnMissing.setText(R.string.title_missing_items)
            binding.btnSteal.setText(R.string.title_total_steal_equipaje)

            binding.btnMissing.setOnClickListener { onMissingClicked(it) }
            binding.btnSteal.setOnClickListener { onTotalStealClicked(it) }

            viewModel.result.observe(viewLifecycleOwner) {
                // Only a non-null consumeContent value is handled, so a result that yields null
                // here causes no second navigation; peekContent then gives the success flag.
                val isSuccess = it.consumeContent()
                if(isSuccess != null){
                    if(it.peekContent()){

                        val bundle = Bundle()
                        if(isMissing){
                            bundle.putBoolean("fromMissing", true)
                        }else if(isTotalSteal){
                            bundle.putBoolean("fromTotalSteal", true)
                        }

                        // Dates are set before navigating so they are in place when the steps
                        // screen opens.
                        requestVoucherData()
                        navigateToSteps(bundle)
                    }else{
                        showErrorDialog2()
                    }
                }
            }

        }catch (e: Exception){
            showErrorDialog2()
        }
    }
}
