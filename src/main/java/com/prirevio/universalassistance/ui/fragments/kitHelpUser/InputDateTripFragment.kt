/*
 * Collects a trip's start and end dates through date picker dialogs and keeps them as dd-MM-yyyy
 * strings. It then hands both to CaseBaggage and navigates to the complaint question screen.
 * Clicking or focusing either field, or its calendar button, opens a picker tagged "start" or
 * "end". showDatePicker limits the selectable range for that tag, and onDatePicked formats the
 * choice, writes it into the field and runs a callback that stores it and refreshes the continue
 * button. Choosing a start date clears the end date, so the end date has to be picked after the
 * start. The fromDamageOrSteal argument selects the title and is forwarded to the next screen.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.FragmentInputDateTripBinding
import com.prirevio.universalassistance.domain.uses_case.CaseBaggage
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import java.util.Calendar
import java.util.Locale

class InputDateTripFragment : BaseEquipmentFragment() {

    // 1. Propiedades
    private lateinit var binding: FragmentInputDateTripBinding
    /**
     * Read from the arguments on first access; missing arguments or a missing key give false.
     */
    private val fromDamageOrSteal: Boolean by lazy {
        arguments?.getBoolean("fromDamageOrSteal") ?: false
    }

    /**
     * Null until a date is picked; endDate also becomes an empty string whenever a new start date
     * is chosen.
     */
    private var startDate: String? = null
    private var endDate: String? = null

    // 2. Ciclo de vida
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every handler below reads binding, so none may run before onCreateView has assigned it.
        binding = FragmentInputDateTripBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception while wiring the listeners shows the error dialog instead of leaving the
        // screen half set up.
        try {
            with(binding) {
                initViews()
            }
        } catch (e: Exception) {
            showErrorDialog2()
        }
    }

    // 3. Binding de eventos
    private fun initViews() = with(binding) {
        continueButton.setOnClickListener { onContinueClicked(it) }
        startCalendarButton.setOnClickListener { onStartButtonClicked(it) }
        endCalendarButton.setOnClickListener { onEndButtonClicked(it) }
        startTripEditText.setOnClickListener { onStartFieldClicked(it) }
        endTripEditText.setOnClickListener    { onEndFieldClicked(it) }
        // Gaining focus opens the same pickers as clicking, so the dates are only entered through
        // the dialog.
        startTripEditText.onFocusChangeListener = View.OnFocusChangeListener { v, f -> onStartFocusChanged(v,f) }
        endTripEditText.onFocusChangeListener = View.OnFocusChangeListener { v, f -> onEndFocusChanged(v,f) }
        questionIcon.setOnClickListener { onQuestionIconClicked(it) }
    }

    private fun onContinueClicked(view: View) {
        // Despite the names these are dd-MM-yyyy strings, and the precondition that both are
        // non-null rests on updateButtonState enabling the button only when both are non-empty.
        val startMillis = startDate!!  // “dd-MM-yyyy”
        val endMillis   = endDate!!

        CaseBaggage.setDates(startMillis, endMillis)

        val args = Bundle().apply {
            // Forwards the flag this screen received, so the next screen follows the same branch.
            putBoolean("fromDamageOrSteal", isFromDamageOrSteal())
        }

        findNavController()
            .navigate(R.id.action_inputDateTripFragment_to_askAboutComplaintFragment, args)
    }

    private fun onStartFieldClicked(view: View) {
        openStartDatePicker("start")
    }

    private fun onEndButtonClicked(view: View) {
        openEndDatePicker("end")
    }

    private fun onStartButtonClicked(view: View) {
        openStartDatePicker("start")
    }

    private fun onEndFieldClicked(view: View) {
        openEndDatePicker("end")
    }

    private fun onStartFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) openStartDatePicker("start")
    }

    private fun onEndFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) openEndDatePicker("end")
    }

    private fun onQuestionIconClicked(view: View) {
        val balloon = createTooltipBalloon(binding.questionIcon)
        // The blocking background stays visible until the balloon's dismiss listener hides it
        // again.
        binding.blockedBackground.visibility = View.VISIBLE
        balloon.showAlignTop(binding.questionIcon)
        // Oculta el fondo bloqueado al cerrarse el tooltip
        balloon.setOnBalloonDismissListener {
            binding.blockedBackground.visibility = View.GONE
        }
    }

    // 4. Lógica de negocio
    private fun updateButtonState() {
        // After a new start pick such as "05-03-2024", endDate is "" and the button turns disabled
        // until an end date is chosen.
        binding.continueButton.isEnabled = !startDate.isNullOrEmpty() && !endDate.isNullOrEmpty()
    }

    private fun isFromDamageOrSteal(): Boolean {
        return fromDamageOrSteal
    }

    // 5. DatePicker
    private fun openStartDatePicker(tag: String) {
        showDatePicker(tag) { selectedDate ->
            setStartDate(selectedDate)
            // The end picker's minimum is derived from the start field, so an earlier end date
            // must not survive a change of start.
            setEndDate("")                        // reseteo la fecha final
            binding.endTripEditText.setText("")   // limpio el campo final
            updateButtonState()
        }
    }

    private fun openEndDatePicker(tag: String) {
        showDatePicker(tag) { selectedDate ->
            setEndDate(selectedDate)
            updateButtonState()
        }
    }

    private fun showDatePicker(
        tag: String,
        onDateSelected: (String) -> Unit
    ) {
        // The dialog opens on today's date for both tags.
        val calendar  = Calendar.getInstance()
        val year      = calendar.get(Calendar.YEAR)
        val month     = calendar.get(Calendar.MONTH)
        val day       = calendar.get(Calendar.DAY_OF_MONTH)

        val pickerDialog = DatePickerDialog(
            requireContext(),
            { view, y, m, d ->
                onDatePicked(tag, onDateSelected, view, y, m, d)
            },
            year, month, day
        )

        when (tag) {
            "start" -> {
                // No permito seleccionar fecha futura al iniciar
                pickerDialog.datePicker.maxDate = calendar.timeInMillis
            }
            "end" -> {
                // Reads the field text, which onDatePicked sets in the same pick as startDate, so
                // the two hold the same value.
                val startText = binding.startTripEditText.text.toString()
                if (startText.isNotEmpty()) {
                    // startText viene en formato dd-MM-yyyy
                    val parts = startText.split("-")
                    // For "05-03-2024" the parts are ["05","03","2024"], giving year 2024, month
                    // index 2 and day 5. The current time of day is kept, and this value becomes
                    // the end picker's minimum. The end date has no maximum.
                    val startCal = Calendar.getInstance().apply {
                        set(parts[2].toInt(), parts[1].toInt() - 1, parts[0].toInt())
                    }
                    pickerDialog.datePicker.minDate = startCal.timeInMillis
                }
            }
        }

        pickerDialog.show()
    }

    private fun onDatePicked(
        tag: String,
        onDateSelected: (String) -> Unit,
        view: DatePicker,
        y: Int,
        m: Int,
        d: Int
    ) {
        // DatePicker months are zero-based, hence m + 1, and Locale.US keeps the digits ASCII. For
        // y=2024, m=2, d=5 the result is "05-03-2024", the format the end picker later splits.
        val formatted = String.format(Locale.US, "%02d-%02d-%04d", d, m + 1, y)
        when (tag) {
            "start" -> binding.startTripEditText.setText(formatted)
            "end"   -> binding.endTripEditText.setText(formatted)
        }
        // The callback runs after the field is filled, so the stored date and the field text
        // match.
        onDateSelected(formatted)
    }

    private fun setStartDate(date: String) {
        startDate = date
    }

    private fun setEndDate(date: String) {
        endDate = date
    }

    // 6. Tooltip
    private fun createTooltipBalloon(anchor: View): Balloon {
        val context = requireContext()
        val builder = Balloon.Builder(context).apply {
            setLayout(R.layout.fragment_dialog_triangle_top)
            setArrowOrientation(ArrowOrientation.BOTTOM)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setArrowSize(15)
            setArrowPosition(0.5f)
            setWidthRatio(0.9f)
            setHeight(Int.MIN_VALUE)
            setCornerRadius(16.0f)
            setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.background_popup_witharrow
                )
            )
            setPadding(0)
            setAlpha(1.0f)
            setMargin(8)
            setBalloonAnimation(BalloonAnimation.FADE)
            // Touches outside do not close the tooltip, so the close icon is the way to dismiss
            // it.
            setDismissWhenTouchOutside(false)
            // Ties the balloon to this fragment's lifecycle.
            setLifecycleOwner(lifecycleOwner)
        }

        val tooltip = builder.build()

        // Dismissal through the close icon fires the dismiss listener that hides the blocking
        // background.
        tooltip.getContentView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismissBalloon(tooltip, it)
        }
        // The strings are parsed as HTML so that markup in the resources is rendered.
        tooltip.getContentView().findViewById<TextView>(R.id.tvPopupTitle).text = Html.fromHtml(getString(R.string.tooltip_helpkit_travel_dates_title))
        tooltip.getContentView().findViewById<TextView>(R.id.tvPopupDescription).text = Html.fromHtml(getString(R.string.tooltip_helpkit_travel_dates_body))

        return tooltip
    }

    private fun dismissBalloon(balloon: Balloon, v: View) {
        balloon.dismiss()
    }

    // 7. Título
    override fun title(): Int {
        // Reads the same argument as fromDamageOrSteal. It returns title_damage_equipaje when the
        // flag is true, and title_demora_o_perdida when the flag is false or absent.
        val fromDamage = arguments?.getBoolean("fromDamageOrSteal") ?: false
        return if (fromDamage) {
            R.string.title_damage_equipaje
        } else {
            R.string.title_demora_o_perdida
        }
    }
}
