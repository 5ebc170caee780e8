/*
 * Shows the list of next steps for a luggage claim and switches between a "no complaint yet" view
 * and a "complaint made" view on the same screen. onCreateView inflates the binding, and
 * onViewCreated reads the arguments, builds the steps adapter and picks the first view from the
 * hasComplain argument, so the adapter must exist before either show method runs. The complaint
 * button either opens the PIR number screen or switches to the complaint view, and the continue
 * button asks the view model to create a case and navigates when the result arrives. The
 * complaintSubmitted flag is shared between the complaint button and the back handler, which use
 * it to decide what back does.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.creacionCaso.model.medical_telecare.CaseMedicalTelecareResponse
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.databinding.FragmentShowComplaintBinding
import com.prirevio.universalassistance.ui.fragments.kitHelpUser.chooseTransport.ChooseTransportViewModel
import com.prirevio.universalassistance.ui.fragments.kitHelpUser.stepsToContinue.StepToContinueItem
import com.prirevio.universalassistance.ui.fragments.kitHelpUser.stepsToContinue.StepsToContinueAdapter
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

class ShowComplaintFragment : BaseEquipmentFragment() {

    private lateinit var binding: FragmentShowComplaintBinding
    private val viewModel: ChooseTransportViewModel by viewModels()
    private lateinit var adapter: StepsToContinueAdapter

    /**
     * Not read from arguments; onViewCreated sets it to the inverse of fromDamageOrSteal.
     */
    private var delayOrLoss: Boolean = false
    private var hasComplain: Boolean = false
    private var fromMissing: Boolean = false
    /**
     * Read once on first access; it is false when the fragment has no arguments or the key is
     * absent.
     */
    private val fromDamageOrSteal: Boolean by lazy {
        arguments?.getBoolean("fromDamageOrSteal") ?: false
    }
    /**
     * Loaded from DataStore under the class's fully qualified name on first access, which in this
     * class happens only when the complaint button is clicked.
     */
    private val caseResponse: CaseMedicalTelecareResponse by lazy {
        DataStore.getInstance()
            .getObject(
                CaseMedicalTelecareResponse::class.java.name,
                (CaseMedicalTelecareResponse::class.java)
            )
    }

    /**
     * Flipped by the complaint button and reset by the back handler, so back undoes one switch to
     * the complaint view before it leaves the screen.
     */
    private var complaintSubmitted = false

    private fun showNoComplaintSteps(
    ) {
        binding.ivProgressBeforeLast.isVisible = false
        binding.ivProgressMedium.isVisible = true
        binding.btnIdoTheComplaint.isVisible = true
        binding.tvTitle.text = getString(R.string.how_to_make_complaint)
        binding.tvSubTitleSolicitudCompensacion.isVisible = false
        adapter.setSteps(
            buildStepItems(
                ShowComplaintScreens.LUGGAGE_DAMAGE_HAS_INSURANCE_NO_CASE_NO_COMPLAINT
            )
        )
    }

    /**
     * The mirror of showNoComplaintSteps: it swaps which progress image is visible, hides the
     * complaint button and shows the compensation subtitle and title.
     */
    private fun showComplaintSteps(
    ) {
        binding.ivProgressBeforeLast.isVisible = true
        binding.ivProgressMedium.isVisible = false
        binding.btnIdoTheComplaint.isVisible = false
        binding.tvTitle.text = getString(R.string.pending_case_button_compensation_title)
        binding.tvSubTitleSolicitudCompensacion.isVisible = true
        adapter.setSteps(
            buildStepItems(
                ShowComplaintScreens.LUGGAGE_DAMAGE_HAS_INSURANCE_NO_CASE_WITH_COMPLAINT
            )
        )
    }

    enum class ShowComplaintScreens {
        LUGGAGE_DAMAGE_HAS_INSURANCE_NO_CASE_WITH_COMPLAINT, LUGGAGE_DAMAGE_HAS_INSURANCE_NO_CASE_NO_COMPLAINT
    }

    /**
     * The observer is registered before the request starts, so a result that arrives quickly is
     * not missed. Any emission hides the loader; it navigates only when consumeContent returns
     * non-null and peekContent is true, and otherwise shows the error dialog. When consumeContent
     * returns null, only the loader is hidden.
     */
    private fun createCase(bundle: Bundle) {
        viewModel.result.observe(viewLifecycleOwner) {
            setLoadingVisibility(binding.progress.root, View.GONE)
            if (it.consumeContent() != null) {
                if (it.peekContent() == true) {
                    findNavController().navigate(
                        R.id.action_showComplaintFragment_to_resultCaseFragment,
                        bundle
                    )
                } else {
                    showErrorDialog2()
                }
            }
        }
        viewModel.getCaseAirplane(requireContext())
    }

    /**
     * Builds a tooltip anchored above the tapped view, with HTML body text, and tints the scroll
     * container while the tooltip is open.
     */
    private fun createTooltipBalloon(view: View) {
        val balloon = Balloon.Builder(requireContext()).apply {
            setLayout(R.layout.dialog_tooltip_top)
            setArrowOrientation(ArrowOrientation.BOTTOM)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setArrowSize(15)
            setArrowPosition(0.5f)
            setWidthRatio(0.9f)
            setHeight(Integer.MIN_VALUE)
            setCornerRadius(16f)
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background_popup_witharrow))
            setPadding(0)
            setAlpha(1f)
            setMargin(8)
            setBalloonAnimation(BalloonAnimation.FADE)
            setDismissWhenTouchOutside(true)
            setLifecycleOwner(lifecycleOwner)
        }.build()

        balloon.getContentView().findViewById<TextView>(R.id.tvPopupTitle).text =
            view.context.getString(R.string.tooltip_pir_title)
        balloon.getContentView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            balloon.dismiss()
        }

        // Undoes the tint applied before showAlignTop, whether the tooltip closes through the
        // close icon or a touch outside.
        balloon.setOnBalloonDismissListener {
            binding.scrollContainer.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.transparent
                )
            )
        }

        balloon.getContentView().findViewById<TextView>(R.id.tvPopupDescription).apply {
            text = HtmlCompat.fromHtml(
                getString(R.string.tooltip_pir_body),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            typeface = ResourcesCompat.getFont(view.context, R.font.poppins_regular)
        }
        // this.view is the fragment's own root view, not the parameter; the tooltip is shown only
        // while that view still exists.
        view.let { button ->
            if (this.view != null) {
                // Change the background color of the scroll view when the tooltip is shown
                binding.scrollContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.tooltip_background
                    )
                )
                balloon.showAlignTop(button)
            }
        }
    }

    /**
     * Besides returning the items, the no-complaint case also sets the image of
     * ivProgressBeforeLast as a side effect.
     */
    private fun buildStepItems(screens: ShowComplaintScreens): List<StepToContinueItem> {
        return when (screens) {
            ShowComplaintScreens.LUGGAGE_DAMAGE_HAS_INSURANCE_NO_CASE_NO_COMPLAINT -> {
                binding.ivProgressBeforeLast.setImageResource(R.drawable.progress_second_step)
                // Only this first item has a tooltip, so it is the only one whose taps reach
                // onTooltipClick and createTooltipBalloon.
                listOf(
                    StepToContinueItem(
                        R.drawable.iv_asesora_step_complaint,
                        SpannableString(requireContext().getString(R.string.acercate_mostrador)),
                        hasTooltip = true,
                        hasIcon = true
                    ),
                    StepToContinueItem(
                        R.drawable.ic_check_phone_step_complaint,
                        SpannableString(requireContext().getString(R.string.completar_caso))
                    ),
                    StepToContinueItem(
                        R.drawable.ic_watch_sand_step_complaint,
                        SpannableString(requireContext().getString(R.string.registro_caso))
                    ),
                    StepToContinueItem(
                        R.drawable.ic_bag_step_continue,
                        SpannableString(requireContext().getString(R.string.aerolineas_responsables))
                    )

                )
            }
            // The fourth item is the only one in this list marked clickable.
            ShowComplaintScreens.LUGGAGE_DAMAGE_HAS_INSURANCE_NO_CASE_WITH_COMPLAINT -> {
                listOf(

                    StepToContinueItem(
                        R.drawable.ic_alarm_steps_to_continue,
                        SpannableString(requireContext().getString(R.string.cobertura_danos))
                    ),
                    StepToContinueItem(
                        R.drawable.ic_watch_sand_step_complaint,
                        SpannableString(requireContext().getString(R.string.compensacion_danos))
                    ),
                    StepToContinueItem(
                        R.drawable.ic_expenses_steps_to_continue,
                        SpannableString(
                            requireContext().getString(R.string.indemnizacion_transporte)
                        )
                    ),
                    StepToContinueItem(
                        R.drawable.ic_medic_step_continue,
                        SpannableString(requireContext().getString(R.string.detalle_cobertura)),
                        isClickable = true
                    )
                )
            }
        }
    }

    /**
     * The from_kit_help flag tells the coverage screen that it was opened from this flow.
     */
    private fun navigateToMyCoverage() {
        findNavController().navigate(
            R.id.action_showComplaintFragment_to_newMyCoverage,
            Bundle().apply {
                putBoolean("from_kit_help", true)
            }
        )
    }

    private fun setupListeners() {
        // The loader is shown here and hidden by the observer in createCase. showPendingCase is
        // always the inverse of hasComplain. For example, hasComplain false gives showPendingCase
        // true.
        binding.btnContinue.setOnClickListener {
            setLoadingVisibility(binding.progress.root, View.VISIBLE)
            val bundle = Bundle().apply {
                putBoolean("showPendingCase", !hasComplain)
                putBoolean("hasComplain", hasComplain)
                putBoolean("fromDamageOrSteal", fromDamageOrSteal)
            }
            createCase(bundle)
        }
        // The PIR screen opens only when the case response has no PIR and the flow is delay or
        // loss; for damage or theft, delayOrLoss is false, so the steps always switch in place.
        binding.btnIdoTheComplaint.setOnClickListener {
            val showComplaintMissing =
                caseResponse.api_data.data.pir.isNullOrEmpty() && delayOrLoss
            // Writing into arguments lets a recreated view, such as one shown on return from the
            // PIR screen, start in the complaint view. The hasComplain field itself is not changed
            // here.
            arguments?.putBoolean("hasComplain", true)
            // Toggled rather than set, so the first click moves it from false to true whichever
            // branch runs.
            complaintSubmitted = !complaintSubmitted
            when {
                showComplaintMissing -> {
                    navigateToPirNumber()
                }

                else -> {
                    showComplaintSteps()
                }
            }
        }
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // is not registered twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back returns to the no-complaint steps whenever this screen switched itself
                    // to the complaint view, in place or on return from the PIR screen. In every
                    // other case it pops the back stack.
                    when (complaintSubmitted) {
                        true -> {
                            complaintSubmitted = false
                            showNoComplaintSteps()
                        }

                        else -> findNavController().popBackStack()
                    }
                }
            }
        )
    }

    /**
     * Passes the delay-or-loss flag on to the PIR number screen.
     */
    private fun navigateToPirNumber() {
        val bundle = Bundle().apply {
            putBoolean("fromDelayOrLoss", delayOrLoss)
        }
        findNavController().navigate(R.id.action_showComplaintFragment_to_pirNumberFragment, bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentShowComplaintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Derived, not read: when fromDamageOrSteal is false or missing, delayOrLoss becomes true.
        delayOrLoss = !fromDamageOrSteal
        fromMissing = arguments?.getBoolean("fromMissing", false) ?: false
        hasComplain = arguments?.getBoolean("hasComplain", false) ?: false
        // Initialize
        viewModel.initialize()
        // Must be assigned before the show methods below, because both call adapter.setSteps.
        adapter = StepsToContinueAdapter(
            onLinkClick = {
                navigateToMyCoverage()
            },
            onTooltipClick = {
                createTooltipBalloon(it)
            }
        )
        binding.rvSteps.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSteps.adapter = adapter

        // The starting view comes only from the hasComplain argument, which may have been set by
        // the complaint button before this view was recreated.
        if (hasComplain) showComplaintSteps() else showNoComplaintSteps()

        // Setup UI components
        setupListeners()
    }

    /**
     * The title depends only on the fromDamageOrSteal argument: damage text when it is true,
     * delay-or-loss text when it is false or absent.
     */
    override fun title(): Int {
        val titleId = if (fromDamageOrSteal) {
            R.string.title_damage_equipaje
        } else {
            R.string.title_demora_o_perdida
        }
        return titleId
    }
}
