/*
 * Shows the outcome of a wellness scan: it reads results held in an activity-scoped
 * HealthScanViewModel, picks a score image from one result, and turns a fixed set of result types
 * into title, value and description rows for a RecyclerView. Everything starts in onViewCreated,
 * which must follow onCreateView because every step uses the binding set there. PDF saving is
 * handed to the view model, and its save flow is collected here to show a toast. Back press, a
 * survey failure, survey events 2 or 3 and the error popup each end the hosting
 * WellnessCheckActivity through finishActivity.
 */
package com.prirevio.universalassistance.wellnesscheck

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.elralor.sdk.api.vital_signs.VitalSignsResults
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.FragmentWellnessCheckResultsBinding
import com.prirevio.universalassistance.qualaroo.SurveyEventReceiver
import com.prirevio.universalassistance.ui.fragments.Base
import com.prirevio.universalassistance.util.DialogUtils
import com.qualaroo.Qualaroo
import com.qualaroo.QualarooSurveyEventReceiver
import kotlinx.coroutines.launch

class WellnessCheckResultsFragment : Base()
{

    /**
     * Set in onCreateView and read by every setup and display method, so none of them may run
     * before it.
     */
    private lateinit var binding: FragmentWellnessCheckResultsBinding
    private lateinit var adapter: WellnessCheckResultAdapter


    companion object
    {
        // Takes no arguments, because the screen's data comes from the activity-scoped view model.
        fun newInstance() = WellnessCheckResultsFragment()
    }

    /**
     * Scoped to the hosting activity, so this is the same instance that earlier screens filled
     * with results.
     */
    private val viewModel by activityViewModels<HealthScanViewModel>()

    // handler to receive Qualaroo's survey events; events 2 and 3 close the screen
    private val surveyReceiver: SurveyEventReceiver = object : SurveyEventReceiver() {
        // Any other event type is ignored and the screen stays open.
        override fun onSurveyEvent(surveyAlias: String, eventType: Int) {
            when (eventType) {
                2,
                3 -> {
                    finishActivity()
                }
            }
        }
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentWellnessCheckResultsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // If registration in onStart failed, this call throws; the catch logs it instead of
            // crashing the teardown.
            requireContext().unregisterReceiver(surveyReceiver)
        } catch (e: Exception) {
            Log.e("WellnessCheckResults", "Error unregistering receiver", e)
        }
    }
    override fun onStart() {
        super.onStart()
        val intentFilter = QualarooSurveyEventReceiver.intentFilter()
        try {
            // API 33 and above take the export flag on the platform call; older versions pass the
            // same flag through ContextCompat, so the receiver never takes broadcasts from other
            // apps.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                requireContext().registerReceiver(surveyReceiver, intentFilter, android.content.Context.RECEIVER_NOT_EXPORTED)
            } else {
                ContextCompat.registerReceiver(
                    requireContext(),
                    surveyReceiver,
                    intentFilter,
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )   }
        } catch (e: Exception) {
            Log.e("WellnessCheckResults", "Error registering receiver", e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners, layout manager and observers are set up before loadVitalSignResults fills the
        // screen.
        setupActivityToolbar()

        setupClickListeners()
        setupLayoutManager()

        observeSaveResult()
        overrideOnBackPressed()

        loadVitalSignResults()
    }

    /**
     * The cast requires the host to be WellnessCheckActivity; any other host throws
     * ClassCastException here.
     */
    private fun setupActivityToolbar() = with((getActivity() as WellnessCheckActivity)) {
        setToolbarTitle(R.string.wellness_instructions_screen_title)
        setToolbarVisible(true)
        setProgressVisible(true)
    }

    private fun setupClickListeners()
    {
        binding.finishButtonLayout.setOnClickListener {
            // This does not close the screen itself; closing follows from survey events or from a
            // failure to show the survey.
            showSurvey3()
        }
        binding.downloadButton.setOnClickListener {
            // The outcome of the save arrives later through saveResultFlow, collected in
            // observeSaveResult.
            viewModel.saveResultAsPdf(requireContext(), binding.resultsContainer)
        }
    }

    private fun setupLayoutManager()
    {
        binding.resultsList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun observeSaveResult() {
        // Runs in the view lifecycle scope, so collection is cancelled with the view; each emitted
        // value yields one toast.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.saveResultFlow.collect { success ->
                if (success) {
                    Toast.makeText(requireContext(), getString(R.string.wellness_results_download_success), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireContext(), getString(R.string.wellness_results_download_error), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun overrideOnBackPressed()
    {
        // Tied to viewLifecycleOwner so it is removed with the view; while active, back closes the
        // whole activity instead of popping this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            finishActivity()
        }
    }

    private fun showSurvey3()
    {
        try {
            Qualaroo
                .initializeWith( context )
                .setApiKey( getString(R.string.key_qualaroo))
                .setDebugMode( true )
                .init();

            Qualaroo.getInstance().showSurvey(getString(R.string.alias_qualaroo_wellness_check))
        } catch (e: Exception) {
            // The activity is closed first, then the exception is recorded.
            finishActivity()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun finishActivity()
    {
        // getActivity can be null when a broadcast or popup callback arrives after detachment; the
        // isFinishing check stops a second trigger from calling finish again.
        getActivity()?.let { activity ->
            if (activity is WellnessCheckActivity && !activity.isFinishing) {
                activity.finish()
            }
        }
    }

    private fun loadVitalSignResults() {
        // The container is shown even when results are null, leaving it with no image and no rows.
        with (binding) { resultsContainer.visibility = View.VISIBLE }

        val vitalSignsResults = viewModel.results

        // The image step and the list step run independently, so an error popup from the image
        // does not stop the rows from being built.
        vitalSignsResults?.let {
            displayWellnessResultImage(it)
            showResultsList(it)
            applyExtraResults(it)
        }
    }

    private fun applyExtraResults(results: VitalSignsResults)
    {
    }

    private fun displayWellnessResultImage(results: VitalSignsResults)
    {
        try {
            // An exception from this read leads to the same error popup as an empty string.
            val overallColor = results.getResult(131072L).value.toString()
            if (overallColor.isNotEmpty()) {
                showResultImage(overallColor)
            } else {
                val activity = requireActivity()
                DialogUtils.showErrorPopup(activity) { finishActivity() }
            }
        } catch (e: Exception) {
            val activity = requireActivity()
            DialogUtils.showErrorPopup(activity) { finishActivity() }
        }
    }

    private fun showResultImage(colorHexString: String)
    {
        // When imageResFor returns null, the image view keeps what the layout gave it.
        WellnessScoreImage.imageResFor( colorHexString)?.let {
            binding.scanResultsImage.setImageResource(it)
        }
    }

    private fun showResultsList( results: VitalSignsResults)
    {
        // An empty list or any exception hides the whole results card instead of showing an empty
        // one.
        try {
            val items = buildResultItems( results)
            adapter = WellnessCheckResultAdapter( items)
            binding.resultsList.adapter = adapter
            if (items.isEmpty()) {
                binding.resultsCard.visibility = View.GONE
            }
        } catch (e: Exception) {
            binding.resultsCard.visibility = View.GONE
        }
    }

    private fun buildResultItems(results: VitalSignsResults): List<WellnessCheckItemResult> {
        val items = mutableListOf<WellnessCheckItemResult>()

        // Rows follow the declaration order of VitalSignUA; an entry with a null result or value,
        // or with a type not handled below, adds no row.
        for (vitalSignUA in VitalSignUA.entries) {
            val result = results.getResult(vitalSignUA.type)
            if (result != null && result.value != null) {

                // Each branch has its own try, so a bad value drops only its own row; the
                // exception goes to Crashlytics and the loop goes on.
                when (vitalSignUA.type) {

                    8192L -> try {
                        // Parsed from the value's text, so non-numeric text throws
                        // NumberFormatException and drops the row.
                        val stressValue: Float = result.value.toString().toFloat()
                        val title: String = getString(vitalSignUA.title)
                        val value: String = getStressLevelText(stressValue)
                        val description: String = getString(vitalSignUA.description)
                        items.add(WellnessCheckItemResult(title, value, description))
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }

                    32768L -> try {
                        val stressValue: Float = result.value.toString().toFloat()
                        val title: String = getString(vitalSignUA.title)
                        val value: String = getStressLevelTextAlt(stressValue)
                        val description: String = getString(vitalSignUA.description)
                        items.add(WellnessCheckItemResult(title, value, description))
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }

                    1L -> try {
                        val title: String = getString(vitalSignUA.title)
                        // The raw text gets the unit appended, e.g. a value of 72 shows as "72
                        // bpm".
                        val value: String = result.value.toString() + " bpm"
                        val description: String = getString(vitalSignUA.description)
                        items.add(WellnessCheckItemResult(title, value, description))
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }

                    2L -> try {
                        val title: String = getString(vitalSignUA.title)
                        val value: String = result.value.toString() + " rpm"
                        val description: String = getString(vitalSignUA.description)
                        items.add(WellnessCheckItemResult(title, value, description))
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }

                    16L -> try {
                        val title: String = getString(vitalSignUA.title)
                        // The value's text must exactly match a StressResult name; otherwise the
                        // row is dropped.
                        val value: String = getStressLabelFromEnum(result.value.toString())
                        val description: String = getString(vitalSignUA.description)
                        items.add(WellnessCheckItemResult(title, value, description))
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }

                }
            }
        }

        return items
    }


    private fun getStressLevelText( stressValue: Float): String
    {
        // Lower values mean higher stress: -2.5 maps to high, -1, 0 or 1 to medium, and 1.5 to
        // low; NaN fails both tests and lands on low.
        return when {
            stressValue < -1 ->
            {
                getString( R.string.stress_lvl_txt_result_high )
            }
            stressValue in -1.0..1.0 ->
            {
                getString( R.string.stress_lvl_txt_result_medium )
            }
            else -> {
                getString( R.string.stress_lvl_txt_result_low )
            }
        }
    }

    /**
     * Uses the same thresholds as getStressLevelText and serves result type 32768L.
     */
    private fun getStressLevelTextAlt( stressValue: Float): String
    {
        return when {
            stressValue < -1 ->
            {
                getString( R.string.stress_lvl_txt_result_high )
            }
            stressValue in -1.0..1.0 ->
            {
                getString( R.string.stress_lvl_txt_result_medium )
            }
            else -> {
                getString( R.string.stress_lvl_txt_result_low )
            }
        }
    }

    private fun getStressLabelFromEnum(enumValue: String): String
    {
        // valueOf is case-sensitive and throws IllegalArgumentException for any other text, which
        // buildResultItems catches.
        return when (StressResult.valueOf(enumValue)) {
            StressResult.HIGH ->
            {
                getString( R.string.stress_lvl_txt_result_high )
            }
            StressResult.MEDIUM ->
            {
                getString( R.string.stress_lvl_txt_result_medium )
            }
            StressResult.LOW -> {
                getString( R.string.stress_lvl_txt_result_low )
            }
        }
    }

    /**
     * The constant names are the exact strings getStressLabelFromEnum accepts, so renaming one
     * changes which results parse.
     */
    enum class StressResult {
        LOW,
        MEDIUM,
        HIGH
    }
}
