/*
 * Holds the state of a sale confirmation screen: the chosen payment method and installment, the
 * travel data from the shared DataStore, and the outcome of the payment call. The two selection
 * setters feed LiveData that completeData watches. completeData turns true once both are non-null
 * and false again when either is cleared. processPayment runs the repository call in
 * viewModelScope and reports through one-shot Event wrappers on data or error.
 */
package com.prirevio.universalassistance.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.network.quote.model.DataTravel
import com.prirevio.universalassistance.network.quote.model.presale.response.Installment
import com.prirevio.universalassistance.network.quote.model.presale.response.PaymentMethod
import com.prirevio.universalassistance.network.quote.model.process_payment.ResponseProcessPayment
import com.prirevio.universalassistance.network.quote.repository.QuoteRepository
import com.prirevio.universalassistance.util.Event

import kotlinx.coroutines.launch

class ConfirmationSalesViewModel : ViewModel() {
    private lateinit var _dataTravel: DataTravel
    /**
     * Throws UninitializedPropertyAccessException if read before updateTravelPrice has loaded the
     * backing field.
     */
    val dataTravel: DataTravel
        get() = _dataTravel

    private val quoteRepository: QuoteRepository = QuoteRepository()

    private var _paymentMethod = MutableLiveData<PaymentMethod?>()
    val paymentMethod: LiveData<PaymentMethod?> = _paymentMethod

    private var _installment = MutableLiveData<Installment?>()
    val installment: LiveData<Installment?> = _installment

    private val _status = MutableLiveData<Boolean>()
    private val status: LiveData<Boolean> = _status

    private val _data = MutableLiveData<Event<ResponseProcessPayment?>>()
    val data: LiveData<Event<ResponseProcessPayment?>> = _data

    private val _error = MutableLiveData<Event<String?>>()
    val error: LiveData<Event<String?>> = _error

    /**
     * True only when both a payment method and an installment are set, and recomputed on every
     * change of either source.
     */
    val completeData = MediatorLiveData<Boolean>()

    init {
        var lastPaymentMethod: PaymentMethod? = null
        var lastInstallment: Installment? = null

        completeData.apply {
            addSource(_paymentMethod) {
                lastPaymentMethod = it
                // For example, a payment method set with no installment yet gives false, and a
                // later non-null setInstallment then gives true.
                completeData.value = checkData()
            }

            addSource(_installment) {
                lastInstallment = it
                completeData.value = checkData()
            }
        }
    }

    /**
     * Each outcome is posted from the coroutine as an Event, so it is meant to be consumed once. A
     * failure posts only the exception message, which may be null.
     */
    fun processPayment(idSale: Int, cvv: Int, lang: String) {
        viewModelScope.launch {
            try {
                val paymentResult = quoteRepository.processPayment(idSale, cvv, lang)
                _data.postValue(Event(paymentResult))
            } catch (e: Exception) {
                _error.postValue(Event(e.message))
            }
        }
    }

    private fun checkData(): Boolean {
        return _paymentMethod.value != null && _installment.value != null
    }

    /**
     * Assigns through value rather than postValue, so these setters must run on the main thread,
     * and completeData updates at once.
     */
    fun setInstallment(installment: Installment?) {
        _installment.value = installment
    }

    fun setPaymentMethod(paymentMethod: PaymentMethod?) {
        _paymentMethod.value = paymentMethod
    }

    fun updateTravelPrice(price: String) {
        // The stored DataTravel is read under its class name, changed and written back under the
        // same key. Any failure is only printed. If the read fails, the field stays unloaded.
        try {
            // Update the object in the data store
            _dataTravel = DataStore.getInstance()
                .getObject(DataTravel::class.java.name, DataTravel::class.java)
            _dataTravel.priceShow = price
            DataStore.getInstance().saveObject(DataTravel::class.java.name, _dataTravel)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
