/*
 * Fetches vouchers through the repository, either from a body the caller has already built or by
 * building an XML request from a document number and type. The second overload sends the request
 * as text/xml, parses the reply with an XML pull parser into a response object, and takes its
 * voucher from that object.
 */
package com.prirevio.universalassistance.network.useCase

import com.prirevio.core.libs.org.kxml2.KXmlParser
import com.prirevio.universalassistance.dto.ConsultarVoucher
import com.prirevio.universalassistance.network.Result
import com.prirevio.universalassistance.network.helper.RepositoryHelper
import com.prirevio.universalassistance.network.repository.Repository
import com.prirevio.universalassistance.service.ConsultarVoucherField
import com.prirevio.universalassistance.service.ConsultarVoucherRequest
import com.prirevio.universalassistance.service.ConsultarVoucherResponse

import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class GetVouchersUseCase{
    /**
     * Obtained once for each instance from the helper, and used by both overloads.
     */
    private var repository :Repository = RepositoryHelper.provideRepository()
    // Resumes in the caller's context (its dispatcher), which a Java caller's continuation would not do itself.
    suspend fun getVoucher(body: RequestBody) = withContext(coroutineContext) { repository.getVouchers(body) }


    suspend fun getVoucher(documento : String? ,tipoDocumento : String?) : ConsultarVoucher?{
        val field = ConsultarVoucherField()
        field.documento = documento
        field.tipoDocumento = tipoDocumento

        val wsRequestContent = ConsultarVoucherRequest(field)
        val wsrequest = wsRequestContent.wsRequest()
        // The request string must be non-null, and its UTF-8 bytes become the text/xml body.
        var body : RequestBody = RequestBody.create("text/xml".toMediaTypeOrNull(), wsrequest!!.toByteArray(StandardCharsets.UTF_8))

        val request = repository.getVouchers(body)
        val parser = KXmlParser()
        request as Result.Success
        // The whole response body is read as a string and encoded again as UTF-8, which matches
        // the encoding passed to the parser.
        parser.setInput(ByteArrayInputStream(request.data.string().toByteArray(Charsets.UTF_8)), "UTF-8")
        val consultarVoucherResponse = ConsultarVoucherResponse()
        consultarVoucherResponse.parse(parser)
        var consultarVoucherdto = consultarVoucherResponse.consultarVoucherDTO
        // Only the first voucher is returned, or null when the list is empty.
        return consultarVoucherResponse.getmBeneficios().consultarVouchers.firstOrNull()
    }

}
