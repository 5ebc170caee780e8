/*
 * Holds the travel-quote form state as LiveData, combines country, validity flag and passenger
 * entries into one validation result, and runs the destination and quote requests on
 * viewModelScope. The UI pushes values through the setters, watches validateFields, then calls
 * getQuoteByDataTravel, which reads those stored values, converts the passenger list with
 * buildPaxs and posts the result, loading state and error state.
 */
package com.prirevio.universalassistance.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirevio.universalassistance.network.quote.model.Paxs
import com.prirevio.universalassistance.network.quote.repository.QuoteRepository
import kotlinx.coroutines.launch

class QuoteTravelViewModel : ViewModel() {

    private val repository = QuoteRepository()

    /**
     * Set to true before the quote request and back to false on both success and failure.
     */
    val loadingFlag = MutableLiveData<Boolean>()


    private val _country = MutableLiveData<String>()
    val country: LiveData<String> = _country

    private val _quoteResult = MutableLiveData<Any?>()
    val quoteResult: LiveData<Any?> = _quoteResult

    private val _validFlag = MutableLiveData<Boolean>()
    val validFlag: LiveData<Boolean> = _validFlag

    private val _startDate = MutableLiveData<String>()
    val startDate: LiveData<String> = _startDate

    private val _endDate = MutableLiveData<String>()
    val endDate: LiveData<String> = _endDate

    private val _paxs = MutableLiveData<List<String>>()
    val paxs: LiveData<List<String>> = _paxs

    private val _errorFlag = MutableLiveData<Boolean>()
    val errorFlag: LiveData<Boolean> = _errorFlag

    /**
     * Filled only by a successful getCountry call; a failed call leaves the previous value in
     * place.
     */
    val destinations = MutableLiveData<Any?>()

    val validateFields = MediatorLiveData<Boolean>()

    /**
     * Each source stores its latest value in a captured local and revalidates with the current
     * values of the other two, so the result reflects the most recent state of all three.
     */
    init {
        // These starting values keep the result false until each source has delivered a usable
        // value; for example, a country alone still yields false.
        var countryName = ""
        var flag = false
        var paxsList = emptyList<String>()

        validateFields.addSource(country) {
            countryName = it
            validate(countryName, paxsList, validateFields, flag)
        }

        validateFields.addSource(validFlag) {
            flag = it
            validate(countryName, paxsList, validateFields, flag)
        }

        validateFields.addSource(paxs) {
            paxsList = it
            validate(countryName, paxsList, validateFields, flag)
        }
    }

    // The form is valid only when the flag is set, a country is chosen and every pax entry is filled in.
    private fun validate(
        country: String,
        paxs: List<String>,
        validation: MediatorLiveData<Boolean>,
        datesChosen: Boolean
    ) {
        val countryValid = country.isNotEmpty()
        // An empty list is invalid, and so is a list with any blank entry, such as ["2", ""].
        val paxsValid = paxs.isNotEmpty() && paxs.all { it.isNotEmpty() }
        validation.value = datesChosen && paxsValid && countryValid
    }

    fun setValidFlag(valid: Boolean) {
        _validFlag.value = valid
    }

    fun setCountry(country: String) {
        this._country.value = country
    }

    fun setStartDate(date: String) {
        _startDate.value = date
    }

    fun setEndDate(date: String) {
        this._endDate.value = date
    }

    fun setPaxs(list: List<String>) {
        this._paxs.value = list
    }

    fun resetPaxs() {
        // An empty list makes validateFields emit false until a new list is set.
        this._paxs.value = emptyList()
    }

    fun buildPaxs(): Paxs {
        // This throws if setPaxs was never called or an entry is not an integer; inside
        // getQuoteByDataTravel that exception is caught and reported through errorFlag.
        val n = _paxs.value!!.map { it.toInt() }
        // Entry 0 fills the first argument and entry 9 the second, while entries 1 to 8 fill the
        // rest in order; a missing index gives null, so a list of three entries fills the first,
        // third and fourth arguments.
        return Paxs(
            n.getOrNull(0), n.getOrNull(9), n.getOrNull(1),
            n.getOrNull(2), n.getOrNull(3), n.getOrNull(4),
            n.getOrNull(5), n.getOrNull(6), n.getOrNull(7), n.getOrNull(8)
        )
    }

    fun resetQuote() {
        // postValue applies both resets later on the main thread, not immediately.
        this._quoteResult.postValue(null)
        this._errorFlag.postValue(false)
    }

    fun getCountry(lang: String) {
        viewModelScope.launch {
            try {
                val rawData = repository.getAvailableDestinations(lang)
                this@QuoteTravelViewModel.destinations.postValue(rawData)
                this@QuoteTravelViewModel._errorFlag.postValue(false)
            } catch (e: Exception) {
                this@QuoteTravelViewModel._errorFlag.postValue(true)
            }
        }
    }


    fun getQuoteByDataTravel(origin: String) {
        viewModelScope.launch {
            try {
                this@QuoteTravelViewModel.loadingFlag.postValue(true)
                // Unset fields are sent as empty strings and are not checked here, so callers rely
                // on validateFields before calling.
                val country = _country.value ?: ""
                val startDate = _startDate.value ?: ""
                val endDate = _endDate.value ?: ""
                // buildPaxs runs inside the try, so bad passenger data ends in the catch block
                // rather than crashing the coroutine.
                val paxs = buildPaxs()
                val data = repository.getDataProductByDataTravel(
                    country,startDate, endDate, paxs, origin
                )
                this@QuoteTravelViewModel._quoteResult.postValue(data)
                this@QuoteTravelViewModel.loadingFlag.postValue(false)
                this@QuoteTravelViewModel._errorFlag.postValue(false)
            } catch (e: Exception) {
                this@QuoteTravelViewModel.loadingFlag.postValue(false)
                this@QuoteTravelViewModel._errorFlag.postValue(true)
            }
        }
    }

}
