/*
 * Lets the user pick airplane or cruise for a baggage claim, asks the view model whether a case
 * already exists, and routes to the next step of the damage or delay-and-loss flow. A button tap
 * must pass the location check; prepareTransport then starts the request and the analytics event
 * is logged. The observed result leads to loadCaseResponse, which reads the stored case response
 * and branches on its case code. Where the user goes next depends on the fromDamageOrSteal
 * argument, the stored benefits' first voucher and that voucher's policy number. Trip dates live
 * in the shared CaseBaggage state: onResume clears them, and the routing methods fill them from
 * the voucher or from today's date before navigating.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser.chooseTransport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.creacionCaso.model.medical_telecare.CaseMedicalTelecareResponse
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.databinding.FragmentChooseTransportBinding
import com.prirevio.universalassistance.domain.uses_case.CaseBaggage
import com.prirevio.universalassistance.dto.Beneficios
import com.prirevio.universalassistance.ui.fragments.kitHelpUser.BaseEquipmentFragment
import com.prirevio.universalassistance.ui.fragments.kitHelpUser.EquipmentOnboardingActivity
import com.prirevio.universalassistance.util.FirebaseLogger
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class ChooseTransportFragment : BaseEquipmentFragment() {
    private val viewModel: ChooseTransportViewModel by viewModels()
    /**
     * The damage flow gets the damage title; any other entry, including a missing argument, gets
     * the delay-or-loss title.
     */
    override fun title(): Int {
        return if (fromDamageOrSteal) R.string.title_damage_equipaje else R.string.title_demora_o_perdida
    }

    private lateinit var binding: FragmentChooseTransportBinding
    /**
     * Read once on first use; absent arguments or an absent key both give false, which selects the
     * delay-or-loss flow.
     */
    private val fromDamageOrSteal: Boolean by lazy { arguments?.getBoolean("fromDamageOrSteal") ?: false }
    /**
     * Loaded from DataStore on first access and reused afterwards; the routing decisions below
     * read its first voucher.
     */
    private val benefits: Beneficios by lazy { DataStore.getInstance().getObject(Beneficios::class.java.name, Beneficios::class.java) }
    private fun logCruiseEvent() {
        if (fromDamageOrSteal) {
            FirebaseLogger.getInstance().logEvent2(requireContext(), "Da\u00f1os_en_mi_equipaje_crucero")
        } else FirebaseLogger.getInstance().logEvent2(requireContext(), "Demora_o_perdida_crucero")
    }

    private fun logAirplaneEvent() {
        if (fromDamageOrSteal) {
            FirebaseLogger.getInstance().logEvent2(requireContext(), "Da\u00f1os_en_mi_equipaje_avion")
        } else FirebaseLogger.getInstance().logEvent2(requireContext(), "Demora_o_perdida_avion")
    }


    /**
     * Adds the noPolicy flag; called only from handleDamageNoCase when hasInsurancePolicy is
     * false.
     */
    private fun navigateToStepsWithoutPolicy(bundle: Bundle) {
        bundle.putBoolean("noPolicy", true)
        navigateToStepsToContinue(bundle)
    }

    /**
     * When voucher dates can be skipped, the user goes to trip date entry with no dates set.
     * Otherwise the first voucher's dates are converted into CaseBaggage before the user is asked
     * about the complaint.
     */
    private fun navigateFromVoucher(bundle: Bundle) {
        val firstVoucher = benefits.consultarVouchers.firstOrNull()
        if (canSkipVoucherDates()) {
            navigateToInputDateTrip(bundle)
        } else {
            firstVoucher?.let { CaseBaggage.setConvertedDates(it.Source, it.Return, true) }
            navigateToAskAboutComplaint(bundle)
        }
    }

    private fun navigateToAskAboutComplaint(bundle: Bundle) {
        findNavController().navigate(
            R.id.action_chooseTransportFragment_to_askAboutComplaintFragment, bundle
        )
    }

    private fun navigateToErrorDelayOrLoss() {
        findNavController().navigate(R.id.action_chooseTransportFragment_to_errorDelayOrLossFragment)
    }


    private fun navigateToErrorFromPir() {
        navigateToErrorDelayOrLoss()
    }

    private fun navigateToInputDateTrip(bundle: Bundle) {
        findNavController().navigate(R.id.action_chooseTransportFragment_to_inputDateTripFragment, bundle
        )
    }

    /**
     * Stores the first voucher's converted dates, if there is a voucher, and opens PIR entry in
     * delay-or-loss mode.
     */
    private fun navigateToPirNumber() {
        benefits.consultarVouchers.firstOrNull()?.let {
            CaseBaggage.setConvertedDates(it.Source, it.Return, true)
        }
        navigateToPirNumberFragment(Bundle().apply {
            putBoolean("fromDamageOrSteal", false)
        })
    }

    private fun navigateToPirNumberFragment(bundle: Bundle) {
        findNavController().navigate(R.id.action_chooseTransportFragment_to_pirNumberFragment, bundle)
    }

    private fun navigateToResultCase(bundle: Bundle) {
        findNavController().navigate(R.id.action_chooseTransportFragment_to_resultCaseFragment, bundle)
    }

    private fun navigateToStepsToContinue(bundle: Bundle) {
        findNavController().navigate(R.id.action_chooseTransportFragment_to_stepsToContinueFragment, bundle)
    }


    /**
     * The callback runs only after the request has been started, so an event is logged only for
     * taps that passed the location check.
     */
    private fun proceedWithTransport(baggage: CaseBaggage.TypeTransportBaggage, function: () -> Unit) {
        prepareTransport(baggage)
        function()
    }

    /**
     * When voucher dates can be skipped, both start and end become today's date as yyyy-MM-dd.
     * Otherwise the first voucher's Source and Return are converted, and with no voucher the dates
     * are left untouched.
     */
    private fun setDatesForTrip() {
        val firstVoucher = benefits.consultarVouchers.firstOrNull()

        if (canSkipVoucherDates()) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
            val formattedDate = LocalDate.now().format(formatter)
            CaseBaggage.setDates(formattedDate, formattedDate)
        } else {
            firstVoucher?.let {
                CaseBaggage.setConvertedDates(it.Source, it.Return, true)
            }
        }
    }

    /**
     * Defers to viewModel.isCorporate with the benefits and whether the host activity reports an
     * annual voucher; a host that is not EquipmentOnboardingActivity counts as not annual.
     */
    private fun canSkipVoucherDates(): Boolean {
        return viewModel.isCorporate(
            benefits, (activity as? EquipmentOnboardingActivity)?.isVoucherAnnual() ?: false
        )
    }

    /**
     * Both buttons share one path and differ only in the transport type and the analytics event.
     */
    private fun initViews() {
        binding.btnAirplane.setOnClickListener {
            checkLocationAndProceed(CaseBaggage.TypeTransportBaggage.AEROLINEAS) {
                logAirplaneEvent()
            }
        }
        binding.btnBoat.setOnClickListener {
            checkLocationAndProceed(CaseBaggage.TypeTransportBaggage.CRUCERO) {
                logCruiseEvent()
            }
        }
    }

    private fun prepareTransport(baggage: CaseBaggage.TypeTransportBaggage) {
        showProgress(binding.progressLoad.root, 0)
        val subTypeBaggage =
            if (fromDamageOrSteal) CaseBaggage.SubTypeBaggage.DAMAGE_BAGGAGE else CaseBaggage.SubTypeBaggage.DELAY_LOSS
        // The sub-type message, derived from fromDamageOrSteal, tells the request whether this is
        // a damage claim or a delay/loss claim.
        viewModel.selectTransport(
            benefits, baggage, subTypeBaggage.msg
        )
        // Only a non-null consumed value acts: true moves on to reading the stored response, and
        // false closes the spinner and shows the error dialog.
        viewModel.result.observe(viewLifecycleOwner) { event ->
            event.consumeContent()?.let {
                if (it) {
                    loadCaseResponse()
                } else {
                    closeProgress(binding.progressLoad.root)
                    showErrorDialog2()
                }
            }
        }
        // Starts the lookup whose outcome arrives through viewModel.result above.
        viewModel.getCaseAirplane(requireContext())
    }

    /**
     * Damage claims are routed by policy; delay claims are routed by whether the existing case
     * already has a PIR.
     */
    private fun handleCaseFound(response: CaseMedicalTelecareResponse) {
        if (fromDamageOrSteal) {
            handleDamageHaveCase()
        } else navigateToPirOrDate(response)
    }

    private fun handleDontHaveCase() {
        if (fromDamageOrSteal) handleDamageNoCase() else handleDelayNoCase()
    }

    /**
     * The response must already be in DataStore; if it is missing, the error dialog is shown.
     */
    private fun loadCaseResponse() {
        try {
            val response = DataStore.getInstance()
                .getObject(CaseMedicalTelecareResponse::class.java.name, CaseMedicalTelecareResponse::class.java)

            closeProgress(binding.progressLoad.root)
            // The first two characters of the message carry the case code
            when (CodeCase.findByCode(response.api_data.message.take(2))) {
                CodeCase.HAVE_CASE -> {
                    handleCaseFound(response)
                }

                CodeCase.DONT_HAVE_CASE -> {
                    handleDontHaveCase()
                }

                else -> {
                    // Any other value returned by findByCode ends here with the error dialog.
                    showErrorDialog2()
                }
            }
        } catch (e: DataStore.ObjectNotFoundException) {
            showErrorDialog2()
        }
    }


    /**
     * Opens the result screen flagged as a damage claim that already had a case.
     */
    private fun navigateToResultCompensacion() {
        navigateToResultCase(Bundle().apply {
            putBoolean("fromDamageOrSteal", true)
            putBoolean("compensacionHadCase", true)
        })
    }

    private fun navigateToStepsFromDamage() {
        navigateToStepsToContinue(Bundle().apply {
            putBoolean("fromDamageOrSteal", true)
        })
    }

    /**
     * An existing PIR sends the user to the delay-or-loss error screen; without one, they go on to
     * enter it.
     */
    private fun navigateToPirOrDate(response: CaseMedicalTelecareResponse) {
        if (response.api_data.data.pir != null) {
            navigateToErrorFromPir()
        } else navigateToPirNumber()
    }

    /**
     * With an existing damage case, a policy number leads to the compensation result; without one,
     * the user goes to the steps screen.
     */
    private fun handleDamageHaveCase() {
        if (hasInsurancePolicy()) navigateToResultCompensacion()
        else navigateToStepsFromDamage()
    }

    /**
     * Without a case, policy holders follow the voucher routing. Others get dates from
     * setDatesForTrip and go to the steps screen flagged noPolicy.
     */
    private fun handleDamageNoCase() {
        val bundle = Bundle().apply { putBoolean("fromDamageOrSteal", true) }
        if (hasInsurancePolicy()) {
            navigateFromVoucher(bundle)
        } else {
            setDatesForTrip()
            navigateToStepsWithoutPolicy(bundle)
        }
    }

    /**
     * Delay-or-loss without a case follows the same routing as navigateFromVoucher, using a fresh
     * bundle flagged false.
     */
    private fun handleDelayNoCase() {
        val bundle = Bundle().apply { putBoolean("fromDamageOrSteal", false) }
        val firstVoucher = benefits.consultarVouchers.firstOrNull()

        if (canSkipVoucherDates()) {
            navigateToInputDateTrip(bundle)
        } else {
            firstVoucher?.let {
                CaseBaggage.setConvertedDates(it.Source, it.Return, true)
            }
            navigateToAskAboutComplaint(bundle)
        }
    }


    /**
     * Nothing happens when showPopUpLocation returns false: no request is sent and no event is
     * logged.
     */
    private fun checkLocationAndProceed(baggage: CaseBaggage.TypeTransportBaggage, function: () -> Unit) {
        if (showPopUpLocation()) proceedWithTransport(baggage, function)
    }

    /**
     * True only when the first voucher's first FINSMembers entry has a NumeroPolizaSeguro that is
     * neither null nor empty. A missing voucher or member gives false.
     */
    private fun hasInsurancePolicy(): Boolean {
        val firstVoucher = benefits.consultarVouchers.firstOrNull()
        val firstSolicitante = firstVoucher?.FINSMembers?.firstOrNull()
        return !firstSolicitante?.NumeroPolizaSeguro.isNullOrEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentChooseTransportBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Clears the shared trip dates each time the screen returns to the foreground, so an earlier
     * choice does not carry into a new selection.
     */
    override fun onResume() {
        super.onResume()
        CaseBaggage.clearDates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception while wiring the buttons is turned into the error dialog instead of
        // propagating.
        try {
            initViews()
        } catch (e: Exception) {
            showErrorDialog2()
        }
    }
}
