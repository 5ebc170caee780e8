/*
 * Wrapper that exposes a ResponseNumerosEmergencia through a single public field.
 */
package com.prirevio.universalassistance.servicioNumerosEmergencia;

import org.simpleframework.xml.Root;

public class ResponseEnvelopeNumeroEmergencia {

    @Root(name = "xml")
    public ResponseNumerosEmergencia responseBodyXml;

}
