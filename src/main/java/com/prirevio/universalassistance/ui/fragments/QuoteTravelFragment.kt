/*
 * Top-level helpers format month names, years, drawables and colours for the calendar. The
 * fragment builds the form in onCreateView, which must run before everything else because every
 * setup step writes to the inflated binding. Destinations, the traveller count and the calendar
 * all feed the view model, and day cells change the shared selection and then call
 * refreshCalendar. The view model answers through LiveData: validateFields toggles the quote
 * button, quoteResult goes to the quote handler and errorFlag goes to the error handler.
 */
package com.prirevio.universalassistance.ui.fragments

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import com.kizitonwose.calendar.view.MonthDayBinder
import com.prirevio.ubika.platform.configuration.Preferences
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.adapter.quote.HoyManyTravelsAdapter
import com.prirevio.universalassistance.adapter.quote.QuoteAdapter
import com.prirevio.universalassistance.databinding.FragmentQuoteTravelBinding
import com.prirevio.universalassistance.databinding.ItemTravelAgeBinding
import com.prirevio.universalassistance.network.quote.model.destination_available.ListDestinations
import com.prirevio.universalassistance.network.quote.model.response_quote.ResponseQuote
import com.prirevio.universalassistance.ui.viewmodel.QuoteTravelViewModel
import com.prirevio.universalassistance.util.DateSelection
import com.prirevio.universalassistance.util.KeysPreference
import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * Day of month, full month name and four-digit year.
 */
private val dateFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy")

/**
 * Gives the short or full month name in the default locale with its first letter upper-cased, so
 * in Spanish "enero" becomes "Enero".
 */
fun Month.formatMonthName(short: Boolean): String {
    val displayName = getDisplayName(
        if (short) TextStyle.SHORT else TextStyle.FULL, Locale.getDefault())
    return displayName.capitalize()
}

/**
 * Gives only the month name, since formatYear shows the year separately.
 */
fun YearMonth.formatYearMonth(short: Boolean = false): String {
    return month.formatMonthName(short)
}

fun YearMonth.formatYear(): String {
    return "$year"
}

/**
 * Throws IllegalArgumentException when the resource yields no drawable.
 */
fun Context.getDrawableById(id: Int): Drawable {
    return requireNotNull(ContextCompat.getDrawable(this, id))
}

fun TextView.setTextColorById(id: Int) {
    setTextColor(context.getColor(id))
}

/**
 * The quote screen: where to (the back end's destinations), when (a date range on the calendar)
 * and who travels (how many, with their ages), from the origin country. The quote it asks for
 * opens the sale screen; a refused quote shows the error popup.
 */
class QuoteTravelFragment : BaseFragment(), HoyManyTravelsAdapter.OnClickListener {

    lateinit var binding: FragmentQuoteTravelBinding
    val viewModel: QuoteTravelViewModel by viewModels()
    /**
     * Taken once when the fragment is created; the past-day colouring and the click guard on day
     * cells both compare against it.
     */
    val today: LocalDate = LocalDate.now()
    /**
     * Shared with the day cells, which replace it on each accepted tap; bindDay and
     * refreshCalendar read it.
     */
    var selection = DateSelection()
    /**
     * Years of the selection's ends, kept up to date by the day cells.
     */
    var startYear = today.year
    var endYear = today.year
    private lateinit var origin: String
    /**
     * Bindings of the age fields now on screen, in order; each field's watcher reads all of them.
     */
    private val ages = ArrayList<ItemTravelAgeBinding>()

    override fun title() = R.string.header_quote_coverage

    override fun hideNavigavtionDrawer() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentQuoteTravelBinding.inflate(inflater, container, false)
        // Takes the ORIGIN argument first, then the stored quote country, then the fixed default.
        origin = arguments?.getString(KeysPreference.ORIGIN)
            ?: Preferences(requireContext()).get(KeysPreference.quoteCountryKey) ?: KeysPreference.quoteCountry
        binding.tvOriginCountry.text = origin
        setupDestinations()
        setupCalendar()
        setupTravellers()
        val quoteHandler = QuoteTravelFragmentQuoteHandler(this, binding)
        val errorHandler = QuoteTravelFragmentQuoteErrorHandler(this)
        // The wrapper casts each value to the type the handler expects.
        viewModel.quoteResult.observe(viewLifecycleOwner, QuoteTravelFragmentObserver { quoteHandler.handleQuote(it as ResponseQuote?) })
        viewModel.errorFlag.observe(viewLifecycleOwner, QuoteTravelFragmentObserver { errorHandler.handleQuoteError(it as Boolean?) })
        viewModel.validateFields.observe(viewLifecycleOwner) { binding.btnQuote.isEnabled = it }
        // Stays disabled until validateFields emits true.
        binding.btnQuote.isEnabled = false
        binding.btnQuote.setOnClickListener {
            // The quote handler stops this progress bar once a quote arrives.
            binding.progressBar2.visibility = View.VISIBLE
            loadProgressAnimation(binding.progressBar2, 5, 10000)
            viewModel.getQuoteByDataTravel(origin)
        }
        // Asks for destinations in the language given by resources; the list arrives through
        // destinations, which setupDestinations observes.
        viewModel.getCountry(getString(R.string.language_target))
        return binding.root
    }

    private fun setupDestinations() {
        // A tap on a destination shows its nombre and passes it to setCountry.
        val adapter = QuoteAdapter { destination ->
            binding.tvWhereTravel.text = destination.nombre
            viewModel.setCountry(destination.nombre)
        }
        binding.rvQuoteTravelPlaces.layoutManager = LinearLayoutManager(requireContext())
        binding.rvQuoteTravelPlaces.adapter = adapter
        // Any value that is not a ListDestinations is ignored.
        viewModel.destinations.observe(viewLifecycleOwner) { list ->
            (list as? ListDestinations)?.let { adapter.setCountries(it) }
        }
    }

    private fun setupCalendar() {
        val month = YearMonth.now()
        binding.calendarView.dayBinder = object : MonthDayBinder<QuoteTravelFragmentDayViewContainer> {
            override fun create(view: View) = QuoteTravelFragmentDayViewContainer(this@QuoteTravelFragment, view)
            override fun bind(container: QuoteTravelFragmentDayViewContainer, data: CalendarDay) = bindDay(container, data)
        }
        binding.calendarView.monthHeaderBinder = QuoteTravelFragmentMonthBinder()
        // Shows thirteen months, the current one and the twelve after it, with weeks starting on
        // the locale's first day.
        binding.calendarView.setup(month, month.plusMonths(12), firstDayOfWeekFromLocale())
        binding.calendarView.scrollToMonth(month)
    }

    private fun bindDay(container: QuoteTravelFragmentDayViewContainer, day: CalendarDay) {
        // Stored so the cell's click handler knows which date it stands for.
        container.day = day
        val text = container.binding.dayText
        text.text = day.date.dayOfMonth.toString()
        val inMonth = day.position == DayPosition.MonthDate
        // Days from adjacent months keep their space but are hidden, so they also never show the
        // selection background.
        text.visibility = if (inMonth) View.VISIBLE else View.INVISIBLE
        val start = selection.startDate
        val end = selection.endDate
        // Both ends and every day strictly between them are marked, and with only a start set just
        // that day is marked; a range from the 3rd to the 6th marks the 3rd, 4th, 5th and 6th.
        val selected = day.date == start || day.date == end ||
            (start != null && end != null && day.date > start && day.date < end)
        container.binding.roundBackgroundView.visibility = if (selected && inMonth) View.VISIBLE else View.INVISIBLE
        // Past days are grey and today or later are blue, whatever the selection.
        text.setTextColorById(if (day.date < today) R.color.gray_ski else R.color.blue6)
    }

    /** Shows the chosen range, and hands its ends to the view model as ISO dates (yyyy-MM-dd). */
    fun refreshCalendar() {
        val start = selection.startDate
        val end = selection.endDate
        binding.tvStartTravelDate.text = start?.format(dateFormatter) ?: ""
        binding.tvEndTravelDate.text = end?.format(dateFormatter) ?: ""
        // A missing start is not sent, so the view model keeps its last start, while a missing end
        // is sent as an empty string.
        start?.let { viewModel.setStartDate(it.toString()) }
        viewModel.setEndDate(end?.toString() ?: "")
    }

    private fun setupTravellers() {
        val adapter = HoyManyTravelsAdapter(this)
        // Offers 1 to 10 travellers.
        adapter.setNumbers(ArrayList((1..10).toList()))
        binding.constrainHowmany.rvHowManytravles.layoutManager = LinearLayoutManager(requireContext())
        binding.constrainHowmany.rvHowManytravles.adapter = adapter
    }

    /** One age field a traveller; the ages go to the view model as they are typed. */
    override fun onNumberClick(number: Int) {
        binding.constrainHowmany.txtHowManyPassenger.text = number.toString()
        // Drops the previous fields and the view model's ages before building the new set.
        binding.containerYearsView.removeAllViews()
        ages.clear()
        viewModel.resetPaxs()
        repeat(number) {
            val age = ItemTravelAgeBinding.inflate(layoutInflater)
            age.editTextTravelerYears.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Sends every field's text, blanks included, so the list holds one entry per
                    // traveller in field order.
                    viewModel.setPaxs(ages.map { it.editTextTravelerYears.text.toString() })
                }
            })
            ages.add(age)
            binding.containerYearsView.addView(age.root)
        }
        // Sends the new, empty fields at once, so choosing 3 sends three empty strings before
        // anything is typed.
        viewModel.setPaxs(ages.map { it.editTextTravelerYears.text.toString() })
    }

    companion object companion {
        fun newInstance() = QuoteTravelFragment()
    }
}
