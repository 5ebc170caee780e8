/*
 * Runs the voucher SOAP query on the IO dispatcher. It builds a service, turns the request
 * envelope into a text/xml body, executes the call synchronously and parses the XML reply into
 * DataFamilyAssistance.
 */
package com.prirevio.universalassistance.network.siebel

import com.prirevio.universalassistance.network.siebel.model.request.SiebelRequest
import com.prirevio.universalassistance.network.siebel.model.response.ConvertXML
import com.prirevio.universalassistance.network.siebel.model.response.DataFamilyAssistance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class SiebelDataSource {

    suspend fun getDataVoucher(): DataFamilyAssistance {

        return withContext(Dispatchers.IO) {

            val api = ClientRetrofitSiebel.createClientRetrofitPortalOper()

            val request = SiebelRequest().wsRequest()

            val requestBody = request!!.toByteArray().toRequestBody("text/xml".toMediaTypeOrNull())

            // execute() blocks the current thread, which is why this work runs inside
            // withContext(Dispatchers.IO). If api is null, call becomes null instead of a request
            // being made.
            val call = api?.getInformationVoucher("SecureWebService", "Execute", requestBody)?.execute()

            // A null service, a status outside 200–299 or a missing body all end in a bare
            // Exception. A null parse result throws from the !! below.
            if (call == null || !call.isSuccessful || call.body() == null) {
                throw Exception()
            }

            val convertXML = ConvertXML()
            return@withContext convertXML.converterXMLToDataVoucher(call.body()!!)!!
        }
    }
}
