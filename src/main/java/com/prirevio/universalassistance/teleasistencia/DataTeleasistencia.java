/*
 * String fields of a teleassistance case as returned by the service, including identifiers, status
 * and provider links.
 */
package com.prirevio.universalassistance.teleasistencia;

public class DataTeleasistencia {
    public String caseId;
    public String pir;
    public String caseNumber;
    public String providerCaseId;
    public String status;
    public String redirect;
    public String url;
    public String subType;
    public String providerAction;
    public String providerLink;
    public String transport;
    public String providerName;
}
