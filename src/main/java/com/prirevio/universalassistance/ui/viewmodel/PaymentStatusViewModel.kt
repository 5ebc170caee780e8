/*
 * Fetches a payment's status through QuoteRepository inside viewModelScope. It exposes the
 * response on statusResult, or the exception message wrapped in Event on errorEvent.
 */
package com.prirevio.universalassistance.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prirevio.universalassistance.network.quote.model.payment_status.ResponsePaymentStatus
import com.prirevio.universalassistance.network.quote.repository.QuoteRepository
import com.prirevio.universalassistance.util.Event

import kotlinx.coroutines.launch

class PaymentStatusViewModel: ViewModel()  {

    private val repository = QuoteRepository()

    /**
     * Unlike errorEvent, the status is not wrapped in Event, so an observer that subscribes again
     * receives the last status again.
     */
    private val _statusResult = MutableLiveData<ResponsePaymentStatus>()
    val statusResult: LiveData<ResponsePaymentStatus> = _statusResult

    private val _errorEvent = MutableLiveData<Event<String?>>()
    val errorEvent: LiveData<Event<String?>> = _errorEvent

    fun getPaymentStatus(paymentRequestId: String, lang: String) {
        viewModelScope.launch {
            try {
                // toInt converts the id string to the Int the repository takes. A non-numeric id
                // such as "12a" throws NumberFormatException inside the try, so it is posted to
                // errorEvent.
                val result = repository.getPaymentStatus(paymentRequestId.toInt(), lang)
                _statusResult.postValue(result)
            } catch (e: Exception) {
                _errorEvent.postValue(Event(e.message))
            }
        }
    }

}
