/*
 * Builds the SOAP envelope for the voucher query as one string. It holds a WS-Security header with
 * a username token, then a body whose single element carries the first stored benefit number. The
 * benefit data is read from DataStore each time wsRequest is called, so the envelope reflects
 * whatever is stored at that moment.
 */
package com.prirevio.universalassistance.network.siebel.model.request

import com.prirevio.core.util.StringUtils
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.dto.Beneficios

class SiebelRequest {

    private fun createFields(): String {

        // Throws if nothing, or something other than Beneficios, is stored under the Beneficios
        // class name.
        val beneficios = DataStore.getInstance().getObject(Beneficios::class.java.name, Beneficios::class.java) as Beneficios

        val stringBuffer = StringBuffer()
        stringBuffer.append("<cus:QueryVoucherPortalOper_Input>")
        // first() throws NoSuchElementException when consultarVouchers is empty. Only the first
        // voucher is queried, and any others are ignored.
        StringUtils.appendElement(stringBuffer, "VoucherNumber", beneficios.consultarVouchers.first().benefitNumber)

        return stringBuffer
                .append("</cus:QueryVoucherPortalOper_Input>")
                .toString()
    }

    /**
     * Always returns a complete string when it returns at all. The header is appended before
     * createFields runs, but a missing Beneficios throws before anything is returned.
     */
    fun wsRequest(): String? {
        val sbuf = StringBuffer()
        sbuf.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:cus=\"http://siebel.com/CustomUI\">")
        sbuf.append("<soapEnv:Header xmlns:soapEnv=\"http://schemas.xmlsoap.org/soap/envelope/\">")
        sbuf.append("<wsse:Security xmlns:wsse=\"http://schemas.xmlsoap.org/ws/2002/07/secext\">")
        sbuf.append("<wsse:UsernameToken xmlns:wsu=\"http://schemas.xmlsoap.org/ws/2002/07/utility\">")
        sbuf.append("<wsse:Username>WSMOBILE</wsse:Username>")
        sbuf.append("<wsse:Password Type=\"wsse:PasswordText\">PASSWORD_PLACEHOLDER</wsse:Password>")
        sbuf.append("</wsse:UsernameToken>")
        sbuf.append("</wsse:Security>")
        sbuf.append("</soapEnv:Header>")
        sbuf.append("<soapenv:Body>")
        sbuf.append(createFields())
        sbuf.append("</soapenv:Body>")
        sbuf.append("</soapenv:Envelope>")
        return sbuf.toString()
    }
}
