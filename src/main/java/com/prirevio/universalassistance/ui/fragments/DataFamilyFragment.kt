/*
 * Lets the user pick a family member from a list passed in the arguments, fill in or choose that
 * member's birth date, and continue. onCreateView builds the list and sizes it, then reads the
 * kit-help flag. onDataPersonClick copies the chosen member into the shared `person` and loads its
 * date into the day, month and year fields that the date picker opens on. saveFamilyMember stores
 * an age category and the date in general preferences, saves `person` and calls navigateNext. In
 * the kit-help flow, a voucher is then requested through the view model, saved with the person,
 * and checked for the corporate or annual case.
 */
package com.prirevio.universalassistance.ui.fragments

import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.adapter.data_family_siebel.DataFamilyAdapter
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.databinding.FragmentDataFamilyBinding
import com.prirevio.universalassistance.dto.ConsultarVoucher
import com.prirevio.universalassistance.network.siebel.model.response.DataPerson
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.ui.activity.MainActivity
import com.prirevio.universalassistance.util.Event
import com.prirevio.universalassistance.util.KeysPreference
import com.prirevio.universalassistance.util.Utils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class DataFamilyFragment : BaseFragment(), DataFamilyAdapter.OnClickListener {
    private lateinit var binding: FragmentDataFamilyBinding
    /**
     * Day/month/year string set only by fillBirthDate; saveFamilyMember uses it when no date was
     * picked, and if it is still null the `!!` throws inside the try and ends in
     * showUnexpectedError.
     */
    private var birthDay: String? = null
    /**
     * Starts at the current time and is changed only by dateSetListener.
     */
    private val calendar = Calendar.getInstance()
    /**
     * "MMMM" gives the full month name in the default locale, used when a date comes from the
     * picker.
     */
    private val monthFormat: SimpleDateFormat = SimpleDateFormat("MMMM")
    /**
     * Day, zero-based month and year the picker opens on, until fillBirthDate replaces them with
     * the selected member's date.
     */
    private var dayValue: Int? = 5
    private var monthValue: Int? = 2
    private var yearValue: Int? = 1
    private var useToday: Boolean = false
    private lateinit var dataFamilyAdapter: DataFamilyAdapter
    private var args: Bundle? = null
    private var fromKitHelp = false
    /**
     * The one person object that copyPersonData fills, that is saved to DataStore and that is sent
     * to the view model for the voucher.
     */
    private val person = DataPerson()
    private val viewModel: DataFamilyViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDataFamilyBinding.inflate(inflater, container, false)
        args = arguments

        setupRecyclerView()
        setClickListeners()
        // Limit the list height to at most four rows once the first row is laid out
        binding.recyclerPerson.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // findViewByPosition returns null until row 0 is laid out, so the listener stays
                // attached across layout passes until a row exists. Example: 6 items of 120 px
                // give 4 × 120 = 480 px; 2 items give 240 px.
                val firstItemView = binding.recyclerPerson.layoutManager?.findViewByPosition(0)
                if (firstItemView != null) {
                    val itemHeight = firstItemView.height
                    var itemsToShow = 0
                    itemsToShow =
                        if ((binding.recyclerPerson.adapter?.itemCount ?: 0) > 3) 4 else binding.recyclerPerson.adapter?.itemCount
                            ?: 0
                    val totalHeight = itemHeight * itemsToShow
                    val params = binding.recyclerPerson.layoutParams
                    params.height = totalHeight
                    binding.recyclerPerson.layoutParams = params
                    // Removed after the first sizing so later layouts keep the fixed height.
                    binding.recyclerPerson.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

        arguments?.let {
            fromKitHelp = it.getBoolean(FROM_KIT_HELP_FLOW, false)
        }

        return binding.root
    }

    private fun fillBirthDate(person: DataPerson) {
        // The split below reads index 0 as day, 1 as month and 2 as year, so the converted string
        // must have that order with slashes, e.g. "25/12/1990".
        birthDay = Utils.convertDateMdyToDmy(person.birthDay!!)
        val dateParts = birthDay!!.split("/")
        binding.btnAsistenciaDia.text = dateParts[0]
        binding.btnAsistenciaYear.text = dateParts[2]

        val meses = resources.obtainTypedArray(R.array.type_array_meses)
        if (!dateParts[1].isNullOrEmpty()) {
            // Month "12" selects entry 11 of the months array, then it is shown with only its
            // first letter upper case.
            val mes = meses.getString(dateParts[1].toInt() - 1)!!
            binding.btnAsistenciaMes.text = "${mes.substring(0, 1).uppercase()}${mes.substring(1).lowercase()}"
        }

        dayValue = dateParts[0].toInt()
        // The date picker expects a zero-based month
        monthValue = dateParts[1].toInt() - 1
        yearValue = dateParts[2].toInt()
    }

    private fun saveFamilyMember() {
        try {
            // useToday is set when a date is picked; the date then comes from calendar.
            val dateBirthDay = if (useToday) {
                // Same dd/MM/yyyy pattern as birthDay, so both branches give the preferences one
                // format.
                SimpleDateFormat("dd/MM/yyyy").format(calendar.time)
            } else {
                birthDay!!
            }
            val ageDay = Utils.getPeriodSinceDate(dateBirthDay).years
            // Age category: under 15 or adult
            if (ageDay < 15) {
                // "P" is stored for ages 0–14 and "A" for 15 and over, e.g. 14 years gives "P" and
                // 15 gives "A".
                Utils.getGeneralPreferences(requireContext()).edit()
                    .putString(KeysPreference.patientTypeKey, "P").also { it.apply() }.commit()
            } else {
                Utils.getGeneralPreferences(requireContext()).edit()
                    .putString(KeysPreference.patientTypeKey, "A").also { it.apply() }.commit()
            }
            // The same date is written under both the birth-date key and the family birth-date
            // key.
            Utils.getGeneralPreferences(requireContext()).edit()
                .putString(KeysPreference.birthDateKey, dateBirthDay).also { it.apply() }.commit()

            Utils.getGeneralPreferences(requireContext()).edit()
                .putString(KeysPreference.familyBirthDateKey, dateBirthDay).also { it.apply() }.commit()

            // Saved under the DataPerson class name; the kit-help flow later also saves it under
            // "data_person_kit_help_flow" once a voucher is attached.
            DataStore.getInstance().saveObject(DataPerson::class.java.name, person)
            navigateNext()

        } catch (e: Exception) {
            showUnexpectedError(e)
        }
    }

    override fun title(): Int {
        return 0
    }

    override fun hideNavigavtionDrawer(): Boolean {
        return false
    }

    private fun setClickListeners() {
        // Toggle section
        binding.imgDropdown.setOnClickListener {
            resetCardState()
            toggleSection()
        }
        binding.conteinerSelect.setOnClickListener {
            resetCardState()
            toggleSection()
        }
        binding.imgDropdownBlue.setOnClickListener {
            toggleSection()
            resetCardState()
        }

        // Birth date section
        binding.btnAsistenciaDia.setOnClickListener {
            showDatePicker()
        }
        binding.btnAsistenciaMes.setOnClickListener {
            showDatePicker()
        }
        binding.btnAsistenciaYear.setOnClickListener {
            showDatePicker()
        }

        // Continue
        binding.btnContinuarFecha.setOnClickListener { saveFamilyMember() }
    }

    private fun setupRecyclerView() {
        dataFamilyAdapter = DataFamilyAdapter(this)
        // Needs arguments holding the family list under familyListKey; args is set just before
        // this call, and without it the `!!` or the cast throws.
        dataFamilyAdapter.setListDataPerson(args!!.getSerializable(KeysPreference.familyListKey) as ArrayList<DataPerson>)
        binding.recyclerPerson.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerPerson.adapter = dataFamilyAdapter
    }

    private fun navigateNext() {
        // Outside the kit-help flow it goes straight to the symptoms screen; in that flow it goes
        // on only after the voucher result arrives.
        if (!fromKitHelp) {
            (requireActivity() as MainActivity).navigateToScreen(ScreenFactory.SCREEN.ASISTENCIA_SINTOMAS, null)
        } else {
            fetchFamilyData()
        }
    }

    private fun observeVoucher() {
        viewModel.voucherEvent.observe(viewLifecycleOwner) { event: Event<ConsultarVoucher> ->
            val voucher = event.consumeContent()
            // Only non-null content is handled, so the progress view is closed and the person is
            // saved only when a voucher is actually delivered.
            voucher?.let {
                closeProgress(binding.progress.root)
                person.voucher = it
                DataStore.getInstance().saveObject("data_person_kit_help_flow", person)
                checkVoucherAndContinue()
            }
        }
    }

    private fun observeEquipmentOnboarding() {
        viewModel.annualVoucherStateLive.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                goToEquipmentOnboarding(state)
            }
        }
    }

    private fun updateDateFields() {
        binding.btnAsistenciaDia.text = calendar[Calendar.DAY_OF_MONTH].toString()
        // The month name here comes from monthFormat, while fillBirthDate takes it from the months
        // resource array.
        binding.btnAsistenciaMes.text = monthFormat.format(calendar.time)
        binding.btnAsistenciaYear.text = calendar[Calendar.YEAR].toString()

        binding.btnContinuarFecha.isEnabled = true
        enableContinueButton()
    }

    private val dateSetListener: DatePickerDialog.OnDateSetListener? =
        DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            useToday = true
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = monthOfYear
            calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            updateDateFields()
        }

    private fun showDatePicker() {
        // Opens on dayValue, monthValue and yearValue, which hold either the initial values or the
        // selected member's date.
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            android.R.style.Theme_Holo_Light_Dialog,
            dateSetListener!!,
            yearValue!!,
            monthValue!!,
            dayValue!!,
        )
        // Clears the Holo dialog window's own background.
        datePickerDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        datePickerDialog.show()
    }

    private fun toggleSection() {
        if (binding.cardNamePerson.visibility == View.VISIBLE) {
            binding.cardNamePerson.visibility = View.GONE
        } else {
            binding.cardNamePerson.visibility = View.VISIBLE
            // Reopening the list greys the selected name again until a member is clicked.
            binding.txtFullname.setTextColor(resources.getColor(R.color.administrador_gastos_items_gray))
            binding.conteinerSelect.setBackgroundResource(R.drawable.color_corner_card)
        }
    }

    private fun enableContinueButton() {
        binding.btnContinuarFecha.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.button_continuar_fecha)
        binding.btnContinuarFecha.setTextColor(resources.getColor(R.color.administrador_gastos_rows_totales))
        binding.btnContinuarFecha.isEnabled = true
    }

    private fun fetchFamilyData() {
        // The observer is attached before the request is made, so the voucher result is received;
        // the progress view opened here is closed in observeVoucher.
        observeVoucher()
        viewModel.obtainVoucher(person)
        showProgress(binding.progress.root, 0)
    }

    private fun copyPersonData(it: DataPerson) {
        // fullName joins name and lastName with one space, e.g. "Ana" and "Ruiz" give "Ana Ruiz".
        person.fullName = it.name + " " + it.lastName
        person.name = it.name
        person.lastName = it.lastName
        person.numeroDocumento = it.numeroDocumento
        person.tipoDocumento = it.tipoDocumento
        person.contactId = it.contactId
        person.assetConId = it.assetConId
    }

    private fun checkVoucherAndContinue() {
        // Reads the voucher saved under the ConsultarVoucher class name; a corporate voucher goes
        // straight to onboarding with true, any other waits for the annual check observed below.
        val data = DataStore.getInstance().getObject(ConsultarVoucher::class.java.name, ConsultarVoucher::class.java) as ConsultarVoucher
        if (data.isCorpo) {
            goToEquipmentOnboarding(true)
            return
        } else {
            observeEquipmentOnboarding()
            viewModel.checkIfVoucherIsAnual()
        }
    }

    override fun onDataPersonClick(item: DataPerson) {
        // Selecting a member colours the name blue, closes the list and shows the date section.
        binding.txtFullname.setTextColor(resources.getColor(R.color.blue7))
        binding.conteinerSelect.setBackgroundResource(R.drawable.color_corner_card)

        binding.txtFullname.text = "${item.name} ${item.lastName}"
        binding.cardNamePerson.visibility = View.GONE
        binding.conteinerDate.visibility = View.VISIBLE
        copyPersonData(item)

        // With no birth date the fields keep their previous values, and the user must pick one in
        // the picker, which also enables Continue.
        if (!item.birthDay.isNullOrEmpty()) {

            fillBirthDate(item)
            enableContinueButton()
        }
    }

    fun resetCardState() {
        // Swaps the grey dropdown icon for the blue one once; later calls change nothing.
        if (binding.imgDropdown.visibility == View.VISIBLE) {

            binding.imgDropdownBlue.visibility = View.VISIBLE
            binding.imgDropdown.visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(): DataFamilyFragment {
            return DataFamilyFragment()
        }

        /**
         * Argument key read in onCreateView; when it is true, navigateNext takes the voucher path.
         */
        const val FROM_KIT_HELP_FLOW = "from_kit_help"
    }
}
