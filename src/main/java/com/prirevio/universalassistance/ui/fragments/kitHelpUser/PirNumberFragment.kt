/*
 * Shows a screen where the user enters a PIR number for a baggage case, reading the stored case
 * response from DataStore once and reusing it. setupViews sets which views are visible based on
 * whether that case has a case number, then wires the listeners. Typed text is kept in pirNumber
 * and handed to CaseBaggage.setPir before moving on to the location screen. A help icon opens a
 * Balloon tooltip that tints the root background until it is dismissed. onCreateView must run
 * before onViewCreated so that binding exists when setupViews uses it.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.creacionCaso.model.medical_telecare.CaseMedicalTelecareResponse
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.databinding.FragmentPirNumberBinding
import com.prirevio.universalassistance.domain.uses_case.CaseBaggage
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

class PirNumberFragment :
    BaseEquipmentFragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPirNumberBinding
    private var pirNumber: String = ""
    /**
     * Loaded on first access, which happens inside setupViews, under the class's fully qualified
     * name as key; later calls reuse the same object.
     */
    private val cachedCaseResponse: CaseMedicalTelecareResponse by lazy {
        DataStore.getInstance()
            .getObject(CaseMedicalTelecareResponse::class.java.name, CaseMedicalTelecareResponse::class.java)
    }

    override fun title(): Int {
        // A missing argument or a false value selects the delay-or-loss title; only an explicit
        // true selects the damage title.
        return if (arguments?.getBoolean("fromDamageOrSteal") == true) {
            R.string.title_damage_equipaje
        } else {
            R.string.title_demora_o_perdida
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        try {
            // Any exception from reading the case or binding the views lands in the catch and
            // shows the error dialog; listeners set before the failure stay attached.
            val caseNumber = getCaseResponse().api_data.data.caseNumber
            val hasCaseNumber = !caseNumber.isNullOrEmpty()

            binding.apply {

                btnDidNotMadeComplaint.setOnClickListener { open() }
                // Example: a null or "" caseNumber gives hasCaseNumber false, so the no-complaint
                // button is shown and the subtitle hidden; a non-empty number reverses both.
                btnDidNotMadeComplaint.isVisible = !hasCaseNumber
                tvSubtitleNumberPr.isVisible = hasCaseNumber
                btnInputNumberPr.setOnClickListener { openYourLocation() }
                ivHelp.setOnClickListener { onHelpClicked() }
                // Clearing focus from the root click below triggers this listener, so tapping
                // outside the field also hides the keyboard.
                etNumberPir.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) hideKeyboard(requireContext(), etNumberPir)
                    }
                rootPirNumber.setOnClickListener {
                    if (etNumberPir.isFocused) {
                        etNumberPir.clearFocus()
                    }
                }

                etNumberPir.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        // The button is enabled only while the field has text; pirNumber follows
                        // every change, so it holds the latest input when openYourLocation runs.
                        binding.btnInputNumberPr.isEnabled = !p0.isNullOrEmpty()
                        pirNumber = p0?.toString() ?: ""
                    }

                    override fun afterTextChanged(p0: Editable?) {}
                }
                )
            }
            updateCaseNumberTitle()
        } catch (e: Exception) {
            showErrorDialog2()
        }
    }

    /**
     * Reads the same cached response as setupViews, so the title's visibility always matches the
     * choice made there.
     */
    private fun updateCaseNumberTitle() {
        val caseNumber = getCaseResponse().api_data.data.caseNumber
        if (!caseNumber.isNullOrEmpty()) {
            binding.tvNumberCase.isVisible = true
            // Only the text before the first "|" of the formatted string is shown, e.g. "Case
            // 123|extra" becomes "Case 123"; without a pipe the whole string is kept.
            binding.tvNumberCase.text = getString(
                R.string.case_number_title,
                getCaseResponse().api_data.data.caseNumber
            ).substringBefore("|")
        } else {
            binding.tvNumberCase.isVisible = false
        }
    }

    private fun getCaseResponse(): CaseMedicalTelecareResponse {
        return cachedCaseResponse
    }

    /**
     * This path passes hasComplain false and does not store the PIR.
     */
    private fun open() {
        val bundle = Bundle().apply {
            putBoolean("hasComplain", false)
        }
        findNavController().navigate(
            R.id.action_pirNumberFragment_to_showComplaintFragment,
            bundle
        )
    }

    private fun openYourLocation() {
        // Stored before navigating so that the value is already set when the next screen opens.
        CaseBaggage.setPir(pirNumber)
        findNavController().navigate(
            R.id.action_pirNumberFragment_to_yourLocation,
        )
    }

    private fun showTooltip(anchor: View) {
        val balloon = Balloon.Builder(requireContext()).apply {
            setLayout(R.layout.dialog_tooltip_top)
            setArrowOrientation(ArrowOrientation.BOTTOM)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setArrowSize(15)
            setArrowPosition(0.5f)
            setWidthRatio(0.9f)
            setHeight(Int.MIN_VALUE)
            setCornerRadius(16f)
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background_popup_witharrow))
            setPadding(0)
            setAlpha(1.0f)
            setMargin(8)
            setBalloonAnimation(BalloonAnimation.FADE)
            setDismissWhenTouchOutside(true)
            // Passes the builder's own lifecycle owner value back to it
            setLifecycleOwner(lifecycleOwner)
        }.build()

        balloon.getContentView().findViewById<TextView>(R.id.tvPopupTitle).text = anchor.context.getString(R.string.tooltip_pir_title)
        balloon.getContentView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            balloon.dismiss()
        }

        // Restores the transparent root background set aside at tooltip opening; it runs for the
        // close icon and for outside touches alike.
        balloon.setOnBalloonDismissListener {
            binding.rootPirNumber.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
        }
        val tvDescription = balloon.getContentView().findViewById<TextView>(R.id.tvPopupDescription)
        tvDescription.text = HtmlCompat.fromHtml(
            getString(R.string.tooltip_pir_body),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        tvDescription.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        tvDescription.typeface = ResourcesCompat.getFont(anchor.context, R.font.poppins_regular)

        // The root is tinted just before the balloon appears and stays tinted until the dismiss
        // listener above runs.
        binding.rootPirNumber.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tooltip_background))

        balloon.showAlignTop(anchor)
    }

    private fun onHelpClicked() {
        val anchorView: View = binding.ivHelp
        showTooltip(anchorView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a container, so layout params come from the fragment's own inflation
        // rather than the parent.
        binding = FragmentPirNumberBinding.inflate(layoutInflater)
        return binding.root
    }
}
