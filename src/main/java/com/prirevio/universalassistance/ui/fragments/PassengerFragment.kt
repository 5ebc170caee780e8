/*
 * Collects each traveller's data for a chosen quote and asks PassengerViewModel for the pre-sale.
 * It builds one bound card per traveller, keeping each card's document type and nationality
 * choices in maps keyed by that card. The next button checks every card, marks every missing or
 * invalid field, and sends one request for all travellers; the submitted flag stops a second send.
 * The view model answers through one-shot events: a result stores the travel and opens the
 * confirmation, and an error clears the flag so the user can retry.
 */
package com.prirevio.universalassistance.ui.fragments

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.adapter.passenger.AdapterDocument
import com.prirevio.universalassistance.adapter.passenger.AdapterNacionality
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.databinding.DataPassengerBinding
import com.prirevio.universalassistance.dto.Date
import com.prirevio.universalassistance.network.quote.model.DataTravel
import com.prirevio.universalassistance.network.quote.model.document_type.DocumentType
import com.prirevio.universalassistance.network.quote.model.document_type.ListDocumentType
import com.prirevio.universalassistance.network.quote.model.presale.request.EmergencyContact
import com.prirevio.universalassistance.network.quote.model.presale.request.Passenger
import com.prirevio.universalassistance.network.quote.model.presale.request.RequestPreSale
import com.prirevio.universalassistance.network.quote.model.presale.response.ResponsePreSale
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.ui.dialog.DatePickerFragment
import com.prirevio.universalassistance.ui.viewmodel.PassengerViewModel
import com.prirevio.universalassistance.util.KeysPreference

/**
 * The travellers' data of the chosen product: one card a traveller (name, surname, e-mail, phone,
 * document type and number, birth date, nationality, an optional emergency contact). When every
 * card is filled in, the pre-sale is generated and the confirmation screen opens with it.
 */
class PassengerFragment : BaseFragment() {

    private val viewModel: PassengerViewModel by viewModels()
    private lateinit var dataTravel: DataTravel
    private lateinit var documentTypes: ListDocumentType
    /**
     * Cards are in traveller order. The two maps hold the list choices, which are not text fields;
     * a card with no entry has no choice made.
     */
    private val cards = ArrayList<DataPassengerBinding>()
    private val documents = HashMap<DataPassengerBinding, DocumentType>()
    private val nationalities = HashMap<DataPassengerBinding, String>()
    private lateinit var progressBar: ProgressBar

    /** True once the data is sent; any edit clears it, so the next tap checks the cards again. */
    var submitted = false

    override fun title() = R.string.header_quote_passenger

    override fun hideNavigavtionDrawer() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_passenger, container, false)
        // Both arguments must be present; requireArguments throws otherwise, and a wrong type
        // fails the cast.
        dataTravel = requireArguments().getSerializable(KeysPreference.QUOTE) as DataTravel
        documentTypes = requireArguments().getSerializable(KeysPreference.TYPE_DOCUMENTS) as ListDocumentType
        progressBar = root.findViewById(R.id.progressBar2)
        val list = root.findViewById<LinearLayout>(R.id.container_passengers)
        // The view can be recreated while this instance lives on, such as on return from the back
        // stack, so stale cards from the previous view are dropped.
        cards.clear()
        documents.clear()
        nationalities.clear()
        // One card per traveller: cantPassenger 2 gives cards numbered 1 and 2.
        repeat(dataTravel.cantPassenger) { index -> list.addView(createCard(inflater, list, index).root) }
        root.findViewById<Button>(R.id.btn_next).setOnClickListener { submit() }
        // consumeContent hands over the result once, so the confirmation is not opened again when
        // the observer fires anew.
        viewModel.presaleResult.observe(viewLifecycleOwner) { event ->
            (event.consumeContent() as ResponsePreSale?)?.let { showConfirmation(it) }
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { event ->
            if (!event.isHandled()) {
                event.consumeContent()
                stopProgressAnimation(progressBar)
                submitted = false
                showPopupError(requireContext())
            }
        }
        return root
    }

    private fun createCard(inflater: LayoutInflater, parent: ViewGroup, index: Int): DataPassengerBinding {
        val card = DataPassengerBinding.inflate(inflater, parent, false)
        card.txtNumPassenger.text = getString(R.string.passenger_number, index + 1)
        // When the age list is shorter than the number of travellers, the card shows no age.
        card.txtAgePassenger.text = dataTravel.age.getOrNull(index) ?: ""
        card.rvDocument.layoutManager = LinearLayoutManager(requireContext())
        card.rvDocument.adapter = AdapterDocument(object : AdapterDocument.OnClickListener {
            override fun onDocumentClick(documentType: DocumentType) {
                // The choice is keyed by this card's binding, which lets checkCard and submit find
                // it.
                documents[card] = documentType
                card.txtTypeDocument.text = documentType.description
            }
        }).apply { setDocumentTypes(documentTypes) }
        card.rvNacionalities.layoutManager = LinearLayoutManager(requireContext())
        card.rvNacionalities.adapter = AdapterNacionality(object : AdapterNacionality.OnClickListener {
            override fun onNationalityClick(nationality: String) {
                nationalities[card] = nationality
                card.txtCountry.text = nationality
            }
        }).apply { setNationalities(viewModel.getCountries()) }
        card.checkContactEmergency.setOnCheckedChangeListener { _, checked ->
            card.containerContactEmergency.visibility = if (checked) View.VISIBLE else View.GONE }
        // the birth date is picked, and sent as dd/MM/yyyy
        card.txtDate.setOnClickListener {
            DatePickerFragment.newInstance(0, 0, 0, false).apply {
                setListener { _, year, month, day ->
                    card.txtDate.text = Date().also { it.year = year; it.month = month; it.day = day }.toString() }
            }.show(requireActivity().supportFragmentManager, DatePickerFragment::class.java.canonicalName)
        }
        for ((layout, text) in fields(card)) {
            // The watcher is given the field, its layout and this screen.
            text.addTextChangedListener(PassengerEditChangeWatcher(layout, text, this))
        }
        cards.add(card)
        return card
    }

    /**
     * The five text fields that every card must fill; the emergency contact fields are checked
     * apart.
     */
    private fun fields(card: DataPassengerBinding) = listOf(
        card.inputName to card.txtName, card.inputSurname to card.txtSurname, card.inputEmail to card.txtMail,
        card.inputPhone to card.txtPhone, card.inputDocumentNumber to card.txtNumberDni
    )

    /** Marks the field in error when it is left empty, or holds no e-mail address where one goes. */
    fun setEditorActionListener(text: EditText, layout: TextInputLayout) {
        // Returning false leaves the editor action unconsumed, so its default behaviour, such as
        // moving focus, still happens.
        text.setOnEditorActionListener { _, _, _ ->
            checkField(layout, text)
            false
        }
    }

    private fun checkField(layout: TextInputLayout, text: EditText): Boolean {
        val value = text.text.toString().trim()
        // Only the layout with id input_email2 also needs an e-mail pattern; every other field
        // needs only non-blank text after trimming.
        val valid = value.isNotEmpty() && (layout.id != R.id.input_email2 || Patterns.EMAIL_ADDRESS.matcher(value).matches())
        layout.error = if (valid) null else getString(R.string.required_field)
        layout.isErrorEnabled = !valid
        return valid
    }

    private fun checkCard(card: DataPassengerBinding): Boolean {
        // map runs checkField on every field before all looks at the results, so each empty field
        // gets its error, not only the first.
        var valid = fields(card).map { (layout, text) -> checkField(layout, text) }.all { it }
        card.txtDate.error = if (card.txtDate.text.isNullOrBlank()) getString(R.string.required_field) else null
        card.txtTypeDocument.error = if (documents[card] == null) getString(R.string.required_field) else null
        card.txtCountry.error = if (nationalities[card] == null) getString(R.string.required_field) else null
        valid = valid && card.txtDate.error == null && card.txtTypeDocument.error == null && card.txtCountry.error == null
        if (card.checkContactEmergency.isChecked) {
            // Contact fields count only while the box is checked. The map runs before && valid, so
            // their errors show even when the card already failed.
            valid = listOf(
                card.inputContactName to card.edtContactName, card.inputContactSurname to card.edtContactSurname,
                card.inputContactPhone to card.edtContactPhone
            ).map { (layout, text) -> checkField(layout, text) }.all { it } && valid
        }
        return valid
    }

    private fun submit() {
        if (submitted) return
        // Every card is checked before the result is read, so errors appear on all cards at once.
        if (!cards.map { checkCard(it) }.all { it }) return
        // Set before the request, so further taps return at once until an error clears the flag.
        submitted = true
        progressBar.visibility = View.VISIBLE
        loadProgressAnimation(progressBar, 5, 10000)
        // The !! uses hold because checkCard has just required a document and a nationality for
        // every card. The contact texts are sent as typed, which may be empty.
        val passengers = cards.map { card ->
            Passenger(
                card.txtDate.text.toString(), card.txtMail.text.toString().trim(), card.txtNumberDni.text.toString().trim(),
                documents[card]!!.code, card.txtName.text.toString().trim(), nationalities[card]!!,
                card.txtSurname.text.toString().trim(), card.txtPhone.text.toString().trim(),
                EmergencyContact(card.edtContactName.text.toString(), card.edtContactSurname.text.toString(), card.edtContactPhone.text.toString())
            )
        }.toMutableList()
        // The language string tells the pre-sale request which language to answer in.
        viewModel.getPayment(RequestPreSale(passengers, dataTravel.productCode, dataTravel.quoteId), getString(R.string.language_target))
    }

    /** The travel is kept in the store for the payment and check-out screens. */
    private fun showConfirmation(preSale: ResponsePreSale) {
        stopProgressAnimation(progressBar)
        // The travel is stored before navigating, so the next screens can read it from the store
        // as well as from the arguments.
        DataStore.getInstance().saveObject(DataTravel::class.java.name, dataTravel)
        showScreenAddStack(ScreenFactory.SCREEN.CONFIRMATION_SALE, Bundle().apply {
            putSerializable(KeysPreference.dataTravel, dataTravel)
            putSerializable(KeysPreference.responsePreSale, preSale)
        })
    }

    /**
     * Builds the screen empty; the caller must set the quote and document-type arguments before it
     * is shown.
     */
    companion object companion {
        fun newInstance() = PassengerFragment()
    }
}
