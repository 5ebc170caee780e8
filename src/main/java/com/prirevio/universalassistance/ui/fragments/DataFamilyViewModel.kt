/*
 * Exposes two voucher lookups to a fragment through LiveData: whether the voucher is annual, and a
 * voucher for a person's document. Both run in viewModelScope and send any thrown exception's
 * message to one shared error LiveData.
 */
package com.prirevio.universalassistance.ui.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirevio.universalassistance.domain.uses_case.VoucherFamiliarUseCase
import com.prirevio.universalassistance.dto.ConsultarVoucher
import com.prirevio.universalassistance.network.siebel.model.response.DataPerson
import com.prirevio.universalassistance.network.useCase.GetVouchersUseCase
import com.prirevio.universalassistance.util.Event
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class DataFamilyViewModel: ViewModel() {
    private val _annualVoucherState = MutableLiveData<Boolean?>()
    val annualVoucherStateLive: LiveData<Boolean?> = _annualVoucherState

    private val voucherFamiliarUseCase = VoucherFamiliarUseCase()

    /**
     * Both methods write here, and they pass e.message as it is, so observers can receive a null
     * error.
     */
    private val _errorMessage = MutableLiveData<String?>()
    val errorMessageLive: LiveData<String?> = _errorMessage

    private val _voucherEvent = MutableLiveData<Event<ConsultarVoucher>>()
    val voucherEvent: MutableLiveData<Event<ConsultarVoucher>> = _voucherEvent


    fun checkIfVoucherIsAnual() {
        viewModelScope.launch {
            try {
                val isDueAnual = voucherFamiliarUseCase.execute()
                _annualVoucherState.value = isDueAnual
            }
            catch (e: Exception) {
                _errorMessage.value = e.message
            }
        }
    }

    fun obtainVoucher(dataPerson: DataPerson) {
        viewModelScope.launch {
            try {
                val getVouchersUseCase = GetVouchersUseCase()
                val voucher = coroutineScope {
                    // A null tipoDocumento throws here, and the catch below then posts that
                    // exception's message as the error.
                    getVouchersUseCase.getVoucher(dataPerson.numeroDocumento, dataPerson.tipoDocumento!!)
                }
                // A null result is reported as a fixed error text instead of a voucher event.
                if (voucher != null) {
                    _voucherEvent.value = Event(voucher)
                } else {
                    _errorMessage.value = "Error obtaining voucher"
                }

            } catch (e: Exception) {
                _errorMessage.value = e.message
            }
        }
    }
}
