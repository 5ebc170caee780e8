/*
 * Turns a SOAP XML response body into a DataFamilyAssistance that holds voucher fields and a list
 * of DataPerson entries. converterXMLToDataVoucher loads the body's bytes into a KXmlParser and
 * passes it to parse, which finds the envelope. parseEnvelope stores res, errCode and errDesc in
 * inherited fields and hands the body or response element to parseResponseBody, which fills the
 * result. The result and the person being built are kept in instance fields that persist across
 * these calls.
 */
package com.prirevio.universalassistance.network.siebel.model.response

import android.util.Log

import com.prirevio.core.libs.org.kxml2.KXmlParser
import com.prirevio.core.libs.org.kxml2.XmlPullParserException
import com.prirevio.core.runtime.RTIOException
import com.prirevio.core.runtime.RTXmlPullParserException
import com.prirevio.ubika.core.ws.Response

import java.io.ByteArrayInputStream
import java.io.IOException

import okhttp3.ResponseBody

class ConvertXML : Response() {

    /**
     * Null until parseResponseBody runs; each run replaces it with a fresh object whose people
     * list is empty, so if several body or response elements are reached, only the last one's data
     * is returned.
     */
    private var dataFamilyAssistance: DataFamilyAssistance? = null

    /**
     * Set on the first contact start tag and never cleared afterwards, even across later
     * parseResponseBody calls on the same instance.
     */
    private var isDataPerson = false
    /**
     * Contact currently being filled; a new one is made on each contact start tag and it is
     * appended to people on the contact's end tag.
     */
    private var dataPerson: DataPerson? = null

    @Throws(IOException::class)
    fun converterXMLToDataVoucher(body: ResponseBody): DataFamilyAssistance? {
        // Reads the whole body into memory; OkHttp's bytes() also closes the body, so it cannot be
        // read again.
        val xmlBody = body.bytes()
        val parser = KXmlParser()
        parser.setInput(ByteArrayInputStream(xmlBody), "UTF-8")
        // Parses with a new ConvertXML, so this instance's fields stay unchanged; the result comes
        // from the new one and is null if no body or response element was found.
        return ConvertXML().apply {
            parse(parser)
        }.getDataVoucher()
    }

    fun getDataVoucher(): DataFamilyAssistance? {
        return dataFamilyAssistance
    }

    /**
     * Pulls events until the end of the document (event 1) and sends each SOAP-ENV:Envelope start
     * tag to parseEnvelope; checked parser and I/O errors are rethrown wrapped in runtime
     * exceptions.
     */
    override fun parse(parser: KXmlParser) {
        try {
            while (true) {
                var eventType = parser.next()
                if (eventType == 1) {
                    break
                } else if (eventType == 2) {
                    if (parser.getName() == "SOAP-ENV:Envelope") {
                        parseEnvelope(parser)
                    }
                }
            }
        } catch (ex: XmlPullParserException) {
            throw RTXmlPullParserException(ex)
        } catch (ex: IOException) {
            throw RTIOException(ex)
        }
    }

    override fun parseEnvelope(parser: KXmlParser) {
        // Reads until the depth falls below the envelope's starting depth, so only elements inside
        // it are visited, or until the input ends (event 1), where a truncated body leaves the
        // depth unchanged.
        val initDepth = parser.getDepth()
        while (initDepth <= parser.getDepth() && parser.getEventType() != 1) {
            // 2 = start tag
            if (parser.next() == 2) {
                if (parser.getName() == "res") {
                    wsRes = parser.nextText()
                } else if (parser.getName() == "response" || parser.getName() == "SOAP-ENV:Body") {
                    // With the envelope at depth 1 and its body at depth 2, parseResponseBody
                    // starts at depth 2 and reads until the depth falls below 2, consuming the
                    // body's nested elements before this loop resumes.
                    parseResponseBody(parser)
                } else if (parser.getName() == "errCode") {
                    wsErrCode = parser.nextText()
                } else if (parser.getName() == "errDesc") {
                    wsErrDesc = parser.nextText()
                }
            }
        }
    }

    override fun parseResponseBody(parser: KXmlParser) {
        var eventType: Int
        try {
            dataFamilyAssistance = DataFamilyAssistance()
            dataFamilyAssistance!!.people = arrayListOf()
            val initDepth = parser.getDepth()
            while (initDepth <= parser.getDepth() && parser.getEventType() != 1) {
                try {
                    eventType = parser.next()
                } catch (e: XmlPullParserException) {
                    Log.e("service", e.message!!)
                    // A read error ends the loop, so only what was parsed before it is kept.
                    break
                } catch (e: IOException) {
                    Log.e("service", e.message!!)
                    // Event 0 matches neither branch below, so after an I/O error the loop simply
                    // goes on to the next read.
                    eventType = 0
                }

                // 2 = start tag, 3 = end tag
                if (eventType == 2) {
                    // Steps one event past these wrapper start tags so that a field element
                    // starting right after one is still matched by the tests below in the same
                    // pass.
                    if (parser.getName().equals("ns:QueryVoucherPortalOper_Output", ignoreCase = true)) {
                        eventType = parser.next()
                    } else if (parser.getName().equals("ns:Error_spcCode", ignoreCase = true)) {
                        eventType = parser.next()
                    } else if (parser.getName().equals("ns:Error_spcMessage", ignoreCase = true)) {
                        eventType = parser.next()
                    } else if (parser.getName().equals("ListOfUaQueryVoucherPortalIo", ignoreCase = true)) {
                        eventType = parser.next()
                    }

                    if (parser.getName().equals("UAGrupo", ignoreCase = true)) {
                        dataFamilyAssistance!!.group = parser.nextText()
                    } else if (parser.getName().equals("UAGrupalestudiantil", ignoreCase = true)) {
                        dataFamilyAssistance!!.studentGroup = parser.nextText()
                    } else if (parser.getName().equals("UACantSolicitantes", ignoreCase = true)) {
                        dataFamilyAssistance!!.amountApplicants = parser.nextText()
                    } else if (parser.getName().equals("UATipoVentaVoucher", ignoreCase = true)) {
                        dataFamilyAssistance!!.voucherSaleType = parser.nextText()
                    } else if (parser.getName().equals("UAFamiliaProducto", ignoreCase = true)) {
                        // Keeps only the first UAFamiliaProducto value; later ones are still
                        // consumed with nextText.
                        if (dataFamilyAssistance?.uaFamilyProduct == null) {
                            dataFamilyAssistance?.uaFamilyProduct = parser.nextText()
                        } else {
                            parser.nextText()
                        }
                    }

                    // PESONAS
                    if (parser.getName().equals("FinsHealthIndividualPolicyContacts", ignoreCase = true)) {
                        isDataPerson = true
                        // Person fields read before any contact start tag are skipped, because
                        // isDataPerson is still false then.
                        dataPerson = DataPerson()
                    }
                    if (parser.getName().equals("FirstName", ignoreCase = true)) {
                        if (isDataPerson) {
                            dataPerson!!.name = (parser.nextText())
                        }
                    } else if (parser.getName().equals("LastName", ignoreCase = true)) {
                        if (isDataPerson) {
                            dataPerson!!.lastName = (parser.nextText())
                        }
                    } else if (parser.getName().equals("DOB", ignoreCase = true)) {
                        if (isDataPerson) {
                            dataPerson!!.birthDay = (parser.nextText())
                        }
                    }
                    if (parser.getName().equals("PartyName", ignoreCase = true)) {
                        if (isDataPerson) {
                            dataPerson!!.fullName = (parser.nextText())
                        }
                    }
                    if (parser.getName().equals("UATipodocumento2", ignoreCase = true)) {
                        if (isDataPerson) {
                            dataPerson!!.tipoDocumento = (parser.nextText())
                        }
                    }
                    if (parser.getName().equals("UANumerodocumento", ignoreCase = true)) {
                        if (isDataPerson) {
                            dataPerson!!.numeroDocumento = (parser.nextText())
                        }
                    }
                    if (parser.getName().equals("ContactId", ignoreCase = true)) {
                        if (isDataPerson) {
                            dataPerson!!.contactId = (parser.nextText())
                        }
                    } else if (parser.getName().equals("AssetConId", ignoreCase = true)) {
                        if (isDataPerson) {
                            dataPerson!!.assetConId = (parser.nextText())
                        }
                    }
                } else if (eventType == 3) {
                    if (parser.getName().equals("FinsHealthIndividualPolicyContacts", ignoreCase = true)) {
                        // Adds the current person on the contact's end tag; since isDataPerson is
                        // never reset, person fields after this tag but outside a new contact
                        // still go into this same object.
                        dataFamilyAssistance!!.people!!.add(dataPerson!!)
                    }
                }
            }
        } catch (e: IOException) {
            // Errors from nextText inside the loop end up here and are only logged, leaving
            // dataFamilyAssistance with what was read so far.
            Log.e("service", e.message!!)
        } catch (e: XmlPullParserException) {
            Log.e("service", e.message!!)
        }
    }

}
