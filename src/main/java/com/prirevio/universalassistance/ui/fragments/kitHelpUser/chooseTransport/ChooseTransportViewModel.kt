package com.prirevio.universalassistance.ui.fragments.kitHelpUser.chooseTransport

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.prirevio.universalassistance.creacionCaso.model.medical_telecare.CaseMedicalTelecareResponse
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.domain.uses_case.CaseBaggage
import com.prirevio.universalassistance.dto.Beneficios
import com.prirevio.universalassistance.util.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Creates the baggage case and reports success or failure once through `result`.
 */
class ChooseTransportViewModel : ViewModel() {
    private val gson = Gson()
    private val _transport = MutableLiveData<Any>()
    private val _result = MutableLiveData<Event<Boolean>>()
    val result: LiveData<Event<Boolean>> = _result
    private val transport: LiveData<Any> = _transport

    fun getCaseAirplane(context: Context) {
        // Runs on the IO dispatcher, so every outcome is posted with postValue, not set.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                CaseBaggage.getRequest()

                // Llamada para crear el caso a través del caso de uso
                val resp =
                    CaseBaggage.createBaggageCase()

                // Verifica que resp no sea nulo
                if(resp == null){
                    _result.postValue(Event(false))
                    return@launch
                }

                val apiData = resp.api_data


                if (apiData != null) {
                    // Validar que el mensaje comienza con los códigos correctos
                    val resultCode: String = apiData.message.orEmpty().substring(0, 2)
                    // Only messages starting with "00", "01" or "02" count as success. A message
                    // under two characters throws in substring and is reported as failure by the
                    // catch.
                    if (resultCode == "00" || resultCode == "01" || resultCode == "02") {
                        // On success the whole response is stored under its class name, the key
                        // ErrorDelayOrLossFragment reads it back from.
                        DataStore.getInstance().saveObject(
                            CaseMedicalTelecareResponse::class.java.name,
                            resp,
                        )

                        _result.postValue(Event(true))
                    } else {
                        _result.postValue(Event(false))
                    }
                } else {
                    _result.postValue(Event(false))
                }

            } catch (e: Exception) {
                // Any exception, including a failed cast of the use-case result, reports false.
                _result.postValue(Event(false))
                Log.e("getCaseAirplane", "Error al crear el caso: ${e.message}")
            }
        }
    }


    fun logCaseBaggageRequest() {
        val request = CaseBaggage.getRequest()
        val gson = Gson()

        // `request` es de tipo `CaseBaggageRequest` y se serializa a JSON
        Log.d("CaseBaggageRequest", "Request Data: ${gson.toJson(request)}")
    }


    fun selectTransport(beneficio: Beneficios, typeTransport: CaseBaggage.TypeTransportBaggage, subType: String){

       // Only the first voucher is used; with none, the beneficiary is not filled from a voucher.
       val voucher  = beneficio!!.consultarVouchers.firstOrNull()

        voucher?.let { CaseBaggage.fillBeneficiary(it) }
        CaseBaggage.setTransport(typeTransport, subType)

    }


    /** Makes sure the shared baggage request exists before a case is created from this screen. */
    fun initialize() {
        if (CaseBaggage.getRequest() == null) CaseBaggage.initRequest()
    }

    fun isCorporate(beneficios: Beneficios, corporate: Boolean): Boolean {
        // The elvis operator binds tighter than ||, so this is true when the first voucher is
        // corporate or `corporate` is set. No vouchers counts as not corporate.
        return beneficios.consultarVouchers?.firstOrNull()?.isCorpo() ?: false || corporate
    }
}
