/*
 * Carries the document number and document type that ConsultarVoucherRequest writes into its
 * query.
 */
package com.prirevio.universalassistance.service;

public class ConsultarVoucherField {

    public String documento;
    public String tipoDocumento;

    public ConsultarVoucherField() {
    }
}
