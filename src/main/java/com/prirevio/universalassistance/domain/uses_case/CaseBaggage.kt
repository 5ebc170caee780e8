/*
 * Holds one mutable baggage-case request as process-wide state and lets screens fill it in step by
 * step before it is sent. initRequest must run first: it builds the request from the user's
 * identity and the device string, and every setter does nothing while the request is null.
 * loadGeolocation, fillBeneficiary and the date, transport, address and PIR setters then overwrite
 * fields, reading shared preferences, the DataStore and the application object. createBaggageCase
 * sends the current request through the repository singleton, and reset drops it so a new case can
 * start.
 */
package com.prirevio.universalassistance.domain.uses_case

import android.content.SharedPreferences
import android.util.Log
import com.prirevio.ubika.platform.implementation.MainApplicationUbika
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.UniversalAssistanceApplicaton
import com.prirevio.universalassistance.creacionCaso.model.case_baggage.CaseBaggageRequest
import com.prirevio.universalassistance.creacionCaso.model.medical_telecare.CaseMedicalTelecareResponse
import com.prirevio.universalassistance.creacionCaso.repository.RepositoryCreateCaseImplementation
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.dto.ConsultarVoucher
import com.prirevio.universalassistance.network.siebel.model.response.DataPerson
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.util.KeysPreference
import com.prirevio.universalassistance.util.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CaseBaggage {
    /**
     * Null until initRequest runs and again after reset; all callers of this object share it.
     */
    private var currentRequest: CaseBaggageRequest? = null
    private val repository = RepositoryCreateCaseImplementation.instance
    /**
     * Read from the DataStore once, on first use, then reused for the life of the process, so
     * later changes to the stored UserInfo are not seen here.
     */
    private val cachedUserInfo by lazy {
        DataStore.getInstance().getObject(
            UserInfo::class.java.name,
            UserInfo::class.java
        )
    }

    enum class TypeTransportBaggage {
        CRUCERO, AEROLINEAS, OTROS
    }

    /**
     * setTransport takes the subtype as a plain String, not as one of these constants.
     */
    enum class SubTypeBaggage(val msg: String) {
        STEAL("Robo Equipaje"),
        DELAY_LOSS("Pérdida equipaje"),
        DAMAGE_BAGGAGE("Rotura equipaje"),
        MISSING("Faltantes dentro")
    }

    /**
     * Reformats a date to yyyy-MM-dd, reading it as MM/dd/yyyy when siebelDateFormat is true and
     * as dd-MM-yyyy for false or null; e.g. "03/15/2024" with true and "15-03-2024" with null both
     * give "2024-03-15". SimpleDateFormat is lenient by default, so month 13 rolls into the next
     * year instead of failing, and any parse failure returns an empty string.
     */
    private fun convertDate(date: String, siebelDateFormat: Boolean?): String? {
        return try {
            val inputFormatter =
                if (siebelDateFormat == true) {
                    SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                } else {
                    SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                }
            val outputFormatter = SimpleDateFormat(
                "yyyy-MM-dd", Locale.getDefault()
            ) // El formato deseado
            val inputDate: Date? = inputFormatter.parse(date)
            inputDate?.let { outputFormatter.format(it) }
        } catch (e: Exception) {
            ""
        }
    }

    private fun getUserInfo(): UserInfo {
        return cachedUserInfo
    }

    /**
     * Stores the resolved value under the "sibelCountry" key in the general preferences; only
     * getCountry calls this, and only with a non-empty value.
     */
    private fun saveSiebelCountry(iso: String) {
        val preferences = Utils.getGeneralPreferences(MainApplicationUbika.getAppContext())
        val editor = preferences.edit()

        editor.putString("sibelCountry", iso).apply()
        editor.apply()
    }

    /**
     * Starts a fresh request and discards any earlier one. The identity fields come from Utils,
     * and the device field is the cotizar_url resource upper-cased. The constructor is positional,
     * so any change to CaseBaggageRequest's parameter order must be mirrored here.
     */
    fun initRequest() {
        val fullName = Utils.getFullName2();
        val docType = Utils.getDocumentType()
        val docNumber = Utils.getDocumentNumber()
        val contactId = Utils.getContactId2()
        val assetId = Utils.getAssetId()
        val device = MainApplicationUbika.getAppContext()
            .getString(R.string.cotizar_url).uppercase(Locale.ROOT)
        currentRequest = CaseBaggageRequest(
            null, null, assetId, "", "", fullName, docNumber, docType, "", "",
            null, "", "", contactId, null, "", "", "", "",
            null, null, null, null, null, device, "", "", "EQUIPAJE", null,
            "", "", "", "", "", ""
        )
    }

    /**
     * When the request is absent, nothing is read and getCountry is not called. The country falls
     * back to null, and the other location fields fall back to empty strings. The same request
     * object is returned.
     */
    fun loadGeolocation(preferences: SharedPreferences): CaseBaggageRequest? {
        currentRequest?.apply {
            geolocationCountry = preferences.getString("ubicacionPais", null)
            geolocationState =
                preferences.getString("ubicacionprovincia", "")
            geolocationCity = preferences.getString("ubicacionCiudad", "")
            geolocationLatitude = preferences.getString("ubicacionLat", "")
            geolocationLongitude = preferences.getString("ubicacionLng", "")
            // getCountry also overwrites application.city and application.region and may store
            // "sibelCountry" as a side effect.
            country = this@CaseBaggage.getCountry()
        }
        return currentRequest
    }

    /**
     * Prefers the person saved under "data_person_kit_help_flow". If present, its first member
     * replaces name, phone, document, contact and asset IDs set by initRequest. Otherwise the
     * voucher supplies only birth date, phone and email. A failed or mistyped DataStore read
     * counts as no saved person.
     */
    fun fillBeneficiary(voucher: ConsultarVoucher) {
        val dataPersonBase = try {
            DataStore.getInstance().getObject(
                "data_person_kit_help_flow",
                DataPerson::class.java
            ) as DataPerson
        } catch (e: Exception) {
            null
        }

        if (dataPersonBase != null) {
            if (currentRequest != null) {
                // A null voucher or member list gives a null member, so each field below falls
                // back to its default.
                val member =
                    dataPersonBase.voucher?.finsMembers?.get(0)

                val fullName = member?.nombreApellido ?: ""
                // A birth date saved under the kit key wins over the member's own, and an empty
                // saved value counts as missing.
                val birthDate = getSavedDate(true) ?: member?.fechaNacimiento
                val phoneNumber =
                    member?.Telefono ?: ""
                val docType = member?.tipoDocumento ?: ""
                val docNumber = member?.nroDocumento ?: ""
                val contactId = dataPersonBase.contactId ?: ""
                val assetId = dataPersonBase.assetConId ?: ""
                // A blank member email, whitespace included, falls back to the logged-in user's
                // email.
                val email = member?.CorreoElectronico?.takeIf { it.isNotBlank() }
                    ?: getUserInfo().email

                currentRequest?.apply {
                    beneficiaryFullName = fullName
                    beneficiaryBirthDate = birthDate
                    beneficiaryPhoneNumber = phoneNumber
                    beneficiaryIdType = docType
                    beneficiaryIdNumber = docNumber
                    this.contactId = contactId
                    this.assetId = assetId
                    beneficiaryEmail = email
                }
            }
        } else {
            // Both a voucher member and an initialised request are needed, otherwise nothing
            // changes.
            val firstMember = voucher.FINSMembers?.firstOrNull()
            if (firstMember != null && currentRequest != null) {
                // Falls back to Utils.formatBirthDate with a yyyy-MM-dd formatter when nothing is
                // saved under birthDateKey.
                val birthDate =
                    getSavedDate(false) ?: Utils.formatBirthDate(
                        SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.getDefault()
                        )
                    )
                val phoneNumber = voucher.Telefono ?: ""
                val email = voucher.finsMembers[0].CorreoElectronico ?: getUserInfo().email

                currentRequest?.apply {
                    beneficiaryBirthDate = birthDate
                    beneficiaryPhoneNumber = phoneNumber
                    beneficiaryEmail = email
                }
            }
        }
    }

    /**
     * Stores both dates exactly as given, with no reformatting.
     */
    fun setDates(startDate: String, endDate: String) {
        currentRequest?.apply {
            effectiveDate = startDate
            this.endDate = endDate
        }
    }

    /**
     * An unparsable input leaves an empty string in the request, and the default null flag means
     * dd-MM-yyyy input.
     */
    fun setConvertedDates(startDate: String, endDate: String, siebelDateFormat: Boolean? = null) {
        currentRequest?.apply {
            effectiveDate = convertDate(startDate, siebelDateFormat)
            this.endDate = convertDate(endDate, siebelDateFormat)
        }
    }

    /**
     * Stores only the constant's name, e.g. AEROLINEAS is stored as "AEROLINEAS".
     */
    fun setTransport(typeTransport: TypeTransportBaggage, subType: String) {
        currentRequest?.apply {
            transport = typeTransport.name
            subtype = subType
        }
    }

    @JvmStatic
    fun updateGeolocation(
        latitude: String?,
        longitude: String?,
        countryIso: String?,
        state: String?,
        city: String?,
        region: String?,
        subLocality: String?,
        country: String?,
        address: String?,
        addressDetails: String?
    ) {
        currentRequest?.apply {
            geolocationLatitude = latitude
            geolocationLongitude = longitude
            geolocationCountry = countryIso
            geolocationState = state
            geolocationCity = city
            this.state = region
            this.city = subLocality
            this.address = address
            this.country = country
            this.addressDetails = addressDetails
        }
    }

    /**
     * Logs the raw address at info level, and a null zipCode clears any earlier one.
     */
    fun updateAddress(mobileAddress: String, zipCode: String?) {
        Log.i("CaseBaggageLocation", mobileAddress)
        currentRequest?.apply {
            address = mobileAddress
            this.zipCode = zipCode
        }
    }

    /**
     * Unlike the setters, this throws IllegalStateException before initRequest. The request is
     * sent as it stands and stays in place afterwards until reset is called.
     */
    suspend fun createBaggageCase(): CaseMedicalTelecareResponse? {
        val request = currentRequest
            ?: throw IllegalStateException("CaseBaggage no ha sido inicializado.")
        return repository.createCaseBaggage(request)
    }

    fun setPir(pir: String) {
        currentRequest?.apply {
            this.pir = pir
        }
    }

    /**
     * Returns the live object, not a copy, so changes made by the caller alter what
     * createBaggageCase sends.
     */
    fun getRequest(): CaseBaggageRequest? = currentRequest

    fun reset() {
        currentRequest = null
    }

    /**
     * Retorna la ubicación formateada desde Preferences.
     */
    fun getCountry(): String {
        val mContext = MainApplicationUbika.getAppContext()
        val application = mContext as UniversalAssistanceApplicaton
        val sharedPreferences = Utils.getGeneralPreferences(MainApplicationUbika.getAppContext())
        // Searches by the ISO code saved in "ubicacionPais", or by the application's subtitle when
        // nothing is saved.
        val busqueda =
            sharedPreferences.getString("ubicacionPais", application.subtitle)
        val options = application.options
        var countryFinal: String? = null
        val countryJSON = Utils.parseCountryLocations()
        // Collects every location row whose iso equals the search code, and only these rows can
        // supply the country.
        val coincidences: MutableList<HashMap<String, String>> = mutableListOf()
        for (hashMap in countryJSON) {
            if (busqueda == hashMap["iso"]) {
                coincidences.add(hashMap)
            }
        }
        // Cleared first, so values from an earlier call do not survive when this call finds no
        // name match.
        application.city = ""
        application.region = ""

        // Walks the address components of each entry of application.options in order. Only
        // components whose first type is locality are compared, and the first case-insensitive
        // state or city match ends every loop.
        finalAssistance@ for (result in options) {
            for (component in result.address_components) {
                when {
                    component.types[0].equals(
                        "locality",
                        ignoreCase = true
                    ) -> {
                        for (geography in coincidences) {

                            // For each row the state is checked before the city, and a state match
                            // sets only application.region.
                            if (geography["state"].equals(
                                    component.long_name,
                                    ignoreCase = true
                                )
                            ) {
                                application.region = geography["state"]
                                countryFinal = geography["country"]

                                break@finalAssistance
                            }

                            if (geography["city"].equals(
                                    component.long_name,
                                    ignoreCase = true
                                )
                            ) {
                                application.city = geography["city"]
                                countryFinal = geography["country"]

                                break@finalAssistance
                            }
                        }
                    }
                }
            }
        }

        // With no name match, the first row for the code supplies the country; with no rows at all
        // it stays null.
        if (countryFinal.isNullOrEmpty()) {
            countryFinal = coincidences.firstOrNull()?.get("country")
        }

        if (!countryFinal.isNullOrEmpty()) {
            saveSiebelCountry(countryFinal)
        }
        // Returns an empty string instead of null, and in that case nothing is saved to
        // preferences.
        return countryFinal.orEmpty()
    }

    /**
     * Reads the kit or regular birth date from preferences, turns slashes into dashes and
     * reformats it, e.g. "15/03/1990" becomes "1990-03-15". A missing, unparsable or empty value
     * gives null so callers can fall back with ?:.
     */
    private fun getSavedDate(assistanceCase: Boolean): String? {
        val key = if (assistanceCase) {
            KeysPreference.kitBirthDateKey
        } else {
            KeysPreference.birthDateKey
        }
        val saved =
            Utils.getGeneralPreferences(MainApplicationUbika.getAppContext())
                .getString(key, null)?.let {
                    convertDate(it.replace("/", "-"), false)
                }
        return if (saved.isNullOrEmpty()) {
            null
        } else saved
    }

    /**
     * Sets both dates to empty strings rather than null.
     */
    fun clearDates(){
        currentRequest?.apply {
            endDate = ""
            effectiveDate = ""
        }
    }
}
