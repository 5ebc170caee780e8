/*
 * Runs a sale flow's quote and document-type lookups through QuoteRepository on viewModelScope and
 * publishes each result and a shared error flag as LiveData. The quote lookup first turns the
 * entered ages into a Paxs. Product and plan must be assigned before the analytics builders or
 * planType are used, because all of them read those fields. The item bundle also reads the most
 * recently posted quote.
 */
package com.prirevio.universalassistance.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirevio.universalassistance.model.ItemAnalytics
import com.prirevio.universalassistance.model.ParamsAnalytics
import com.prirevio.universalassistance.network.quote.model.Paxs
import com.prirevio.universalassistance.network.quote.model.document_type.ListDocumentType
import com.prirevio.universalassistance.network.quote.model.response_quote.Plan
import com.prirevio.universalassistance.network.quote.model.response_quote.Product
import com.prirevio.universalassistance.network.quote.model.response_quote.Request
import com.prirevio.universalassistance.network.quote.model.response_quote.ResponseQuote
import com.prirevio.universalassistance.network.quote.repository.QuoteRepository
import com.prirevio.universalassistance.util.DateUtils
import com.prirevio.universalassistance.util.FirebaseLogger
import com.prirevio.universalassistance.util.KeysPreference
import com.prirevio.universalassistance.util.Utils
import kotlinx.coroutines.launch

class SaleViewModel : ViewModel() {

    private val quoteRepository = QuoteRepository()
    private var _typesDocumentLiveData = MutableLiveData<ListDocumentType>()
    val typesDocumentLiveData: LiveData<ListDocumentType> = _typesDocumentLiveData
    val loadingLiveData = MutableLiveData<Boolean>()
    private val _errorLiveData = MutableLiveData<Boolean>()
    val errorLiveData: LiveData<Boolean> = _errorLiveData
    var message = ""
    private val _quoteResultLiveData = MutableLiveData<ResponseQuote?>()
    val quoteResultLiveData: LiveData<ResponseQuote?> = _quoteResultLiveData
    private val _errorMessageLiveData = MutableLiveData<String>()
    private val errorMessageLiveData: LiveData<String> = _errorMessageLiveData
    /**
     * Reading product or plan before assignment throws UninitializedPropertyAccessException, so
     * logItemAnalytics, logParamsAnalytics and planType depend on the caller setting them first.
     */
    lateinit var product: Product
    lateinit var plan: Plan

    fun getQuoteByDataTravel(
        selectedCountry: String,
        dateStart: String,
        dateEnd: String,
        listOfAges: List<String>,
        origin: String
    ) {
        viewModelScope.launch {
            try {
                // Both dates are read in the ISO pattern with a literal Z and handed on as dd MMM yyyy.
                // A null result is posted as is, and only an exception sets the error flag.
                _quoteResultLiveData.value = quoteRepository.getDataProductByDataTravel(
                    selectedCountry,
                    DateUtils.toDayMonthYearText(dateStart, "yyyy-MM-dd'T'HH:mm:ss'Z'"),
                    DateUtils.toDayMonthYearText(dateEnd, "yyyy-MM-dd'T'HH:mm:ss'Z'"),
                    createPaxs(listOfAges),
                    origin
                )
                // Clearing the flag on success keeps an earlier failure from still showing after a
                // later call works.
                _errorLiveData.value = false
            } catch (e: Exception) {
                // This also catches a NumberFormatException from createPaxs, because the age
                // parsing runs inside this try.
                _errorLiveData.value = true
            }
        }
    }

    /**
     * Parses each age string to Int and spreads up to ten of them over the Paxs slots. Missing
     * positions become null, so ["30", "5"] fills the first and third arguments and leaves the
     * rest null.
     */
    fun createPaxs(listOfAges: List<String>): Paxs {
        val paxs = mutableListOf<Int>()
        // Any ages after the tenth are parsed but never passed on.
        listOfAges.forEach { paxs.add(it.toInt()) }
        // Paxs takes the tenth age as its second argument
        return Paxs(
            paxs.getOrNull(0),
            paxs.getOrNull(9),
            paxs.getOrNull(1),
            paxs.getOrNull(2),
            paxs.getOrNull(3),
            paxs.getOrNull(4),
            paxs.getOrNull(5),
            paxs.getOrNull(6),
            paxs.getOrNull(7),
            paxs.getOrNull(8)
        )
    }

    fun getTypesDocument(country: String) {
        viewModelScope.launch {
            try {
                val code = Utils.getCountryCodeByName(country)
                // If the country name has no code, the !! throws and the catch below sets the
                // error flag instead of posting a result.
                _typesDocumentLiveData.value = quoteRepository.getTypesDocument(code!!)
                _errorLiveData.value = false
            } catch (e: Exception) {
                _errorLiveData.value = true
            }
        }
    }

    fun logItemAnalytics(request: Request?): Bundle {
        val quoteRequest = _quoteResultLiveData.value?.quoteResult?.request ?: request

        // The request from the latest posted quote is preferred and the argument is only a
        // fallback. In the item id the organization code comes from that chosen request, while the
        // convention code always comes from the argument. Null values appear as "null" in these
        // string templates.
        return FirebaseLogger.getInstance().buildItemBundle(
            ItemAnalytics(
                itemId = "${quoteRequest?.organizationCode} - ${request?.conventionCode}",
                itemName = product.productName,
                itemPrice = product.netPrice.value.toDouble(),
                itemBrand = "${KeysPreference.brandPrefix} ${quoteRequest?.origin}",
                itemCategory = quoteRequest?.origin.toString(),
                itemVariant = product.productName,
                itemQuantity = 1,
                itemListId = this.planType,
                itemListName = this.planType,
                itemIndex = 0
            )
        )

    }

    /**
     * Returns the price bundle only when asked to, and otherwise returns an empty Bundle.
     */
    fun logParamsAnalytics(shouldLog: Boolean): Bundle = when (shouldLog) {
        true -> FirebaseLogger.getInstance().buildParamsBundle(
            ParamsAnalytics(
                value = product.netPrice.value.toDouble(),
                currency = product.netPrice.currency
            )
        )

        false -> Bundle()
    }

    val planType: String
        get() = when {
            // The match ignores case, so a plan code such as "MULTIVIAJES Anual" counts as
            // multi-trip. Any other code falls to the single-trip category.
            plan.planCode.contains("Multiviajes", ignoreCase = true) -> KeysPreference.multiTripCategory
            else -> KeysPreference.singleTripCategory
        }
}
