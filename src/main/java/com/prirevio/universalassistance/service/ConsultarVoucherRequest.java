/*
 * Builds the SOAP envelope text for a voucher query from a ConsultarVoucherField. wsRequest writes
 * the envelope and a WS-Security username-token header, then inserts the body built by
 * createFields. That body holds the document, a fixed set of flags, the token from TestLogger, an
 * app code chosen from the app name, and the region and city kept by the application object.
 */
package com.prirevio.universalassistance.service;

import com.prirevio.core.util.StringUtils;
import com.prirevio.ubika.platform.fences.TestLogger;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.UniversalAssistanceApplicaton;
import com.prirevio.universalassistance.util.Global;

public class ConsultarVoucherRequest {

    private ConsultarVoucherField consultarVoucherField;

    public ConsultarVoucherRequest(ConsultarVoucherField consultarVoucherField) {
        this.consultarVoucherField = consultarVoucherField;
    }

    private String createFields() {
        // The cast requires the app context to be a UniversalAssistanceApplicaton, which supplies
        // region and city below.
        UniversalAssistanceApplicaton application = (UniversalAssistanceApplicaton) MainApplicationUbika.getAppContext();
        StringBuffer sb = new StringBuffer();
        if (!this.consultarVoucherField.documento.equals("Pasaporte") && !this.consultarVoucherField.documento.equals("Otros")) {
            String documento = this.consultarVoucherField.documento;
        }
        sb.append("<cus:QueryWC_Oper_Input>");
        sb.append("<ua:RequestWC>");
        sb.append("<ua:Inputs>");
        // When the field object is null, only the empty Inputs wrapper is written.
        if (this.consultarVoucherField != null) {
            StringUtils.appendElement(sb, "Id", this.consultarVoucherField.documento);
            // Concatenating "" turns a null tipoDocumento into the text "null" instead of passing
            // null.
            StringUtils.appendElement(sb, "IdType", this.consultarVoucherField.tipoDocumento + "");

            // Test devices also send a fixed date of birth.
            if (Global.isTestDevice()) {
                StringUtils.appendElement(sb, "cus:DOB", "6/10/1971");
            }

            // nivel de consulta Web Service
            StringUtils.appendElement(sb, "LevelWeight", "3");

            // The flag values are the same for every request; only the document, token, app code
            // and location change.
            StringUtils.appendElement(sb, "NoValidFlag", "Y");

            StringUtils.appendElement(sb, "ValidFlag", "Y");

            StringUtils.appendElement(sb, "BusinessCoverageFlag", "Y");

            StringUtils.appendElement(sb, "ExpiredFlag", "N");

            // ExpirationTime and OrganizationId are sent as elements with empty values.
            StringUtils.appendElement(sb, "ExpirationTime", "");

            StringUtils.appendElement(sb, "OrganizationId", "");

            StringUtils.appendElement(sb, "ParticularCoverageFlag", "Y");

            StringUtils.appendElement(sb, "VoucherFlag", "Y");

            StringUtils.appendElement(sb, "Token", TestLogger.getInstance().getToken());

            // tipo de app
            if (MainApplicationUbika.getAppContext().getString(R.string.app_name).equals("Voyager Aid")) {
                // The code is UA only when app_name equals the name compared above; any other name
                // gets TA.
                StringUtils.appendElement(sb, "AppMobile", "UA");
            }else{
                StringUtils.appendElement(sb, "AppMobile", "TA");
            }


            // datos de ubicación
            StringUtils.appendElement(sb, "State", application.getRegion());
            StringUtils.appendElement(sb, "City", application.getCity());
        }
        sb.append("</ua:Inputs>");
        sb.append("</ua:RequestWC>");
        sb.append("</cus:QueryWC_Oper_Input>");
        // Returns only the QueryWC_Oper_Input fragment, which wsRequest wraps in the envelope.
        return sb.toString();
    }

    public String wsRequest() {
        StringBuffer sb = new StringBuffer();
        sb.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:cus=\"http://siebel.com/CustomUI\" xmlns:ua=\"http://www.siebel.com/xml/UA%20Request%20WC%20IO\">");
        // The header declares its own soapEnv prefix, bound to the same envelope namespace as
        // soapenv, so both prefixes name one namespace.
        sb.append("<soapEnv:Header xmlns:soapEnv=\"http://schemas.xmlsoap.org/soap/envelope/\">");
        sb.append("<wsse:Security xmlns:wsse=\"http://schemas.xmlsoap.org/ws/2002/07/secext\">");
        sb.append("<wsse:UsernameToken xmlns:wsu=\"http://schemas.xmlsoap.org/ws/2002/07/utility\">");
        sb.append("<wsse:Username>WSMOBILE</wsse:Username>");
        sb.append("<wsse:Password Type=\"wsse:PasswordText\">PASSWORD_PLACEHOLDER</wsse:Password>");
        sb.append("</wsse:UsernameToken>");
        sb.append("</wsse:Security>");
        sb.append("</soapEnv:Header>");
        sb.append("<soapenv:Body>");
        // The body is rebuilt on each call, so the token, region and city are read at the time of
        // the call.
        sb.append(createFields());
        sb.append("</soapenv:Body>");
        sb.append("</soapenv:Envelope>");
        return sb.toString();
    }
}
