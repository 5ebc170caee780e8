/*
 * Plain data object for one country entry in the emergency-numbers XML, filled in by Simple XML
 * from child elements.
 */
package com.prirevio.universalassistance.servicioNumerosEmergencia;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false makes Simple XML ignore child elements other than the two mapped here.
 */
@Root(name = "codigos", strict = false)
public class Codigos {

    @Element(name = "codigoPais")
    String codigoPais;

    @Element(name = "te")
    int te;

    public String getCodigoPais() {
        return codigoPais;
    }

    public int getTe() {
        return te;
    }
}
