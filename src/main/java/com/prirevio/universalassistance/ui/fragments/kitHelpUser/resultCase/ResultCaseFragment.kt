/*
 * Shows the outcome screen after a baggage case is submitted, choosing its texts, icon, buttons
 * and detail rows from boolean navigation arguments. onCreateView reads the flags, then
 * onViewCreated picks one of three layouts, asks buildDetails for label/value rows drawn from a
 * cached case response and location data, and hands them to ResultCaseAdapter. The compensation
 * buttons open a reimbursement URL in a custom tab or an external viewer, while the home button
 * and Back both reset CaseBaggage and restart MainActivity. Three seconds after the view is
 * created a survey may appear. Any exception thrown while setting up the view ends in an error
 * dialog instead of a partial screen.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser.resultCase

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirevio.common.formatTransport
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.ubika.platform.implementation.MainApplicationUbika
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.UniversalAssistanceApplicaton
import com.prirevio.universalassistance.creacionCaso.model.medical_telecare.CaseMedicalTelecareResponse
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.databinding.FragmentResultCaseBinding
import com.prirevio.universalassistance.domain.uses_case.CaseBaggage
import com.prirevio.universalassistance.dto.Beneficios
import com.prirevio.universalassistance.ui.activity.MainActivity
import com.prirevio.universalassistance.ui.fragments.kitHelpUser.BaseEquipmentFragment
import com.prirevio.universalassistance.util.CustomTabsHelper
import com.prirevio.universalassistance.util.ReimbursementUrlProvider
import com.prirevio.universalassistance.util.Utils
import com.qualaroo.Qualaroo

internal class ResultCaseFragment : BaseEquipmentFragment() {

    /**
     * Selects which rows buildDetails returns; onViewCreated maps its flags to exactly one of
     * these values.
     */
    enum class HelKitCaseCreated {
        CASE_COMPLETED_PENDING_CASE,
        CASE_COMPLETED_DAMAGE_OR_STEAL_HAS_CASE,
        CASE_COMPLETED_DELAY_OR_LOSS_HAS_CASE,
        HAS_CASE_FROM_DAMAGE_OR_STEAL,
    }

    /**
     * Read lazily from DataStore on first use, keyed by the class name; exceptions while reading
     * its fields during setup reach onViewCreated's catch.
     */
    private val caseResponse by lazy { DataStore.getInstance().getObject(CaseMedicalTelecareResponse::class.java.name,CaseMedicalTelecareResponse::class.java) }
    private lateinit var binding: FragmentResultCaseBinding
    /**
     * Set from arguments in onCreateView; onViewCreated checks showPendingCase first, then
     * compensacionHadCase, then fromDamageOrSteal.
     */
    private var showPendingCase = false
    private var fromDamageOrSteal = false

    private var hasComplain = false

    private var compensacionHadCase = false

    /**
     * Filled once in onViewCreated before the adapter is built from it.
     */
    private var details: List<Pair<String, String?>> = emptyList()

    /**
     * Besides returning rows, shows or hides the case number header as a side effect, so it must
     * run after binding is inflated.
     */
    private fun buildDetails(detailEnum: HelKitCaseCreated): List<Pair<String, String?>> {
        val application = MainApplicationUbika.getAppContext() as UniversalAssistanceApplicaton
        val preferences = Utils.getGeneralPreferences(context)
        if (caseResponse.api_data.data.caseNumber.isNullOrEmpty()) {
            binding.tvNumberCase.visibility = View.GONE
        } else {
            binding.tvNumberCase.visibility = View.VISIBLE
            // Keeps only the text before the first "|" of the formatted string, for example "Case
            // 123|more" becomes "Case 123"; without a "|" the whole string is kept.
            binding.tvNumberCase.text = getString(R.string.case_number_title, caseResponse.api_data.data.caseNumber)
                .substringBefore("|")
        }

        val state = preferences.getString("sibelState", "")
        val city = preferences.getString("sibelCity", "")
        // Uses the saved country preference only when the application has neither a city nor a
        // region, otherwise the country from CaseBaggage.
        val location = if (application.city.isEmpty() && application.region.isEmpty()) {
            preferences.getString("sibelCountry", "")
        } else CaseBaggage.getCountry()
        // City and state from preferences take precedence over the fallback location
        val cityAndState = if (state.isNullOrEmpty() || city.isNullOrEmpty()) {
            location
        } else "$city, $state"
        // The when covers every enum value, so no else branch is needed; the variants give 3, 3, 5
        // and 2 rows.
        return when (detailEnum) {
            // Only this variant reports that no report was filed.
            HelKitCaseCreated.CASE_COMPLETED_PENDING_CASE -> {
                listOf(
                    Pair(getString(R.string.problem_with_luggage), caseResponse.api_data.data.subType),
                    Pair(getString(R.string.transportation_method), caseResponse.api_data.data.transport.lowercase().formatTransport()),
                    Pair(getString(R.string.report_filed), getString(R.string.no)),
                )
            }
            HelKitCaseCreated.CASE_COMPLETED_DAMAGE_OR_STEAL_HAS_CASE -> {
                listOf(
                    Pair(getString(R.string.problem_with_luggage), caseResponse.api_data.data.subType),
                    Pair(getString(R.string.transportation_method), caseResponse.api_data.data.transport.lowercase().formatTransport()),
                    Pair(getString(R.string.report_filed), getString(R.string.yes)),
                )
            }
            // Only this variant shows the PIR and the location, so cityAndState is used here alone
            // even though every call computes it.
            HelKitCaseCreated.CASE_COMPLETED_DELAY_OR_LOSS_HAS_CASE -> {
                listOf(
                    Pair(getString(R.string.problem_with_luggage), caseResponse.api_data.data.subType),
                    Pair(getString(R.string.transportation_method), caseResponse.api_data.data.transport.lowercase().formatTransport()),
                    Pair(getString(R.string.report_filed), getString(R.string.yes)),
                    Pair(getString(R.string.pir_number), caseResponse.api_data.data.pir),
                    Pair(getString(R.string.location), cityAndState),
                )
            }
            HelKitCaseCreated.HAS_CASE_FROM_DAMAGE_OR_STEAL -> {
                listOf(
                    Pair(getString(R.string.problem_with_luggage), caseResponse.api_data.data.subType),
                    Pair(getString(R.string.transportation_method), caseResponse.api_data.data.transport.lowercase().formatTransport())
                )
            }
        }
    }


    /**
     * Clears the case data first so the next flow starts empty, then uses CLEAR_TOP with NEW_TASK
     * to bring MainActivity to the front and finishes the current activity.
     */
    private fun goToHome() {
        CaseBaggage.reset()
        val intent = Intent(requireActivity(), MainActivity::class.java)
        intent.putExtra("go_to_home", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        requireActivity().finish()
    }


    /**
     * Builds the URL from the cached Beneficios when one exists, and yields null when none is
     * cached. The ConfigurationManager value is used only if reading or building throws. A null or
     * blank URL shows an error toast.
     */
    private fun openQuoteUrl() {
        val chromeTabsKey = resources.getString(R.string.cotizar_url)
        val tabsUrl = try {
            val benefits = DataStore.getInstance().getObject(Beneficios::class.java.name,Beneficios::class.java)

            if (benefits != null) {
                ReimbursementUrlProvider.getReimbursementUrl(chromeTabsKey, benefits)
            } else {
                null }
        } catch (_: Exception) {
            ConfigurationManager.getInstance()
                .getValue("Sections.Reintegros.Access.Url." + chromeTabsKey, null)
        }

        if (tabsUrl.isNullOrBlank()) {
            Toast.makeText(requireContext(), R.string.msg_error, Toast.LENGTH_SHORT).show()
        } else {
            // When a package that can open custom tabs is found, the URL opens there; otherwise a
            // plain ACTION_VIEW intent is tried.
            val suppackage = CustomTabsHelper.findCustomTabsPackage(context, tabsUrl)
            if (suppackage != null){
                Utils.openCustomTab(context, tabsUrl, activity)
            }else{
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(tabsUrl))
                    startActivity(intent)
                } catch (w: ActivityNotFoundException) {
                    Toast.makeText(requireContext(), getString(R.string.application_not_found), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    Toast.makeText(requireContext(), R.string.msg_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Three seconds, counted from onViewCreated, before the survey is requested.
     */
    private val delayMillis = 3000L
    /**
     * Skipped on the pending and compensation screens; any exception from the survey library is
     * swallowed so the result screen stays usable.
     */
    private fun showSurvey() {
        if(showPendingCase || compensacionHadCase) {
            return
        }

        try {
            Qualaroo.initializeWith(context)
                .setApiKey(getString(R.string.key_qualaroo))
                .setDebugMode(true).init()

            Qualaroo.getInstance().showSurvey(getString(R.string.alias_qualaroo_help_coverage))
        } catch (_: Exception) {}
    }
    override fun showBackButton(): Boolean = false
    /**
     * Chooses between two toolbar titles by fromDamageOrSteal alone, whichever branch
     * onViewCreated takes.
     */
    override fun title(): Int {
        return if (fromDamageOrSteal) {
            R.string.title_damage_equipaje
        } else {
            R.string.title_demora_o_perdida
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentResultCaseBinding.inflate(inflater, container, false)
        // Each flag falls back to false when arguments are missing, so an empty bundle leads to
        // the delay-or-loss completed screen.
        hasComplain = arguments?.getBoolean("hasComplain") ?: false
        showPendingCase = arguments?.getBoolean("showPendingCase") ?: false
        fromDamageOrSteal = arguments?.getBoolean("fromDamageOrSteal") ?: false
        compensacionHadCase = arguments?.getBoolean("compensacionHadCase") ?: false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The pending case takes precedence; when several flags are true, the first matching
            // branch wins.
            if (showPendingCase) {
                binding.ivThumbUp.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_pending_result_case))
                binding.titleCaseCreated.text = getString(R.string.pending_case_title)
                binding.tvDescPendingCase.visibility = View.VISIBLE
                // Names the other flow in quotes inside the pending description, using the "other
                // reasons" label for damage or theft.
                val singleQuotedTitle = if (fromDamageOrSteal) getString(R.string.single_quoted_format, getString(R.string.btn_otros_motivos)) else getString(R.string.single_quoted_format, getString(R.string.title_demora_o_perdida))
                binding.tvDescPendingCase.text = getString(R.string.pending_case_description, singleQuotedTitle)
                details = buildDetails(HelKitCaseCreated.CASE_COMPLETED_PENDING_CASE)
            } else if (compensacionHadCase) {
                binding.titleCaseCreated.text = getString(R.string.compensation_case_created_title)
                binding.tvDescPendingCase.visibility = View.VISIBLE
                binding.tvDescPendingCase.text = getString(R.string.pendig_case_desc_compensation, getString(R.string.pendig_case_desc_compensation_two))
                // Html.fromHtml renders the markup held in the string resource as styled text.
                binding.tvBtnSolicitudCompensacionHadCase.text = Html.fromHtml(getString(R.string.pending_case_button_compensation))
                binding.tvBtnSolicitudCompensacionHadCase.visibility = View.VISIBLE
                details = buildDetails(HelKitCaseCreated.HAS_CASE_FROM_DAMAGE_OR_STEAL)
            } else {
                // The when-style if both sets up the compensation button for damage or theft and
                // returns the rows for the chosen variant.
                details = if (fromDamageOrSteal) {
                    binding.tvDescPendingCase.visibility = View.VISIBLE
                    binding.tvDescPendingCase.text = getString(R.string.pendig_case_desc_compensation, getString(R.string.pendig_case_desc_compensation_two))
                    binding.tvBtnSolicitudCompensacion.text = Html.fromHtml(getString(R.string.pending_case_button_compensation))
                    binding.tvBtnSolicitudCompensacion.visibility = View.VISIBLE
                    buildDetails(HelKitCaseCreated.CASE_COMPLETED_DAMAGE_OR_STEAL_HAS_CASE)
                } else {
                    buildDetails(HelKitCaseCreated.CASE_COMPLETED_DELAY_OR_LOSS_HAS_CASE)
                }
            }

            val adapter = ResultCaseAdapter(details)
            binding.recyclerViewDetails.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerViewDetails.adapter = adapter

            // Both compensation buttons share openQuoteUrl; only the one made visible in the
            // chosen branch can be tapped.
            binding.tvBtnSolicitudCompensacion.setOnClickListener { openQuoteUrl() }
            binding.tvBtnSolicitudCompensacionHadCase.setOnClickListener { openQuoteUrl() }

            binding.btnGoHome.setOnClickListener { goToHome() }

            // Posted on the view, so it runs on the main thread after the delay.
            view.postDelayed({ showSurvey() }, delayMillis)

            // The callback is registered enabled, so Back goes home and clears the flow.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner, true
            ) {
                goToHome()
            }
        } catch (_: Exception) {
            // Any failure in the setup above, such as reading the cached case, shows the base
            // class error dialog.
            showErrorDialog2()
        }
    }
}
