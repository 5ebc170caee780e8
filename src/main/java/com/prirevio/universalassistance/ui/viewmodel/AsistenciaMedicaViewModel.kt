/*
 * Exposes voucher results to the UI as LiveData, filled by coroutines in viewModelScope that call
 * one VoucherFamiliarUseCase. checkIfVoucherIsAnual posts the use case's execute() result to
 * annual. getInformationVoucher calls loadFamiliars first and then fills vouchers. An exception
 * from either path sets error to its message and leaves the other LiveData unchanged.
 */
package com.prirevio.universalassistance.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirevio.universalassistance.domain.uses_case.VoucherFamiliarUseCase
import com.prirevio.universalassistance.dto.ConsultarVoucher
import com.prirevio.universalassistance.network.siebel.model.response.DataPerson
import java.util.ArrayList
import kotlinx.coroutines.launch

class AsistenciaMedicaViewModel : ViewModel() {

    private val _vouchers = MutableLiveData<ArrayList<DataPerson>>()
    val vouchers: LiveData<ArrayList<DataPerson>> = _vouchers

    private val voucherUseCase = VoucherFamiliarUseCase()

    /**
     * Nullable because it takes e.message, which can be null, so observers may receive null here.
     */
    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    private val _annual = MutableLiveData<Boolean>()
    val annual: LiveData<Boolean> = _annual

    fun checkIfVoucherIsAnual(){
        viewModelScope.launch {
            try {
                // Setting value directly works because viewModelScope runs on the main thread by
                // default, and a later call overwrites the earlier result.
                _annual.value = voucherUseCase.execute()
            } catch (e: Exception) {
                _error.value = e.message
            }
        }
    }

    fun getInformationVoucher(voucher: ConsultarVoucher) {
        viewModelScope.launch {
            try {
                val voucherExistHasGroup = voucherUseCase.loadFamiliars(voucher)
                // Only an explicit false empties the list; any other result loads the vouchers
                // from getFamiliars().
                if (voucherExistHasGroup == false) {
                    _vouchers.value = ArrayList()
                } else {
                    _vouchers.value = voucherUseCase.getFamiliars()
                }
            } catch (e: Exception) {
                _error.value = e.message
            }
        }
    }
}
