/*
 * Holds the same two values as Codigos but reads them as attributes of a codigos element rather
 * than as child elements.
 */
package com.prirevio.universalassistance.servicioNumerosEmergencia;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "codigos", strict = false)
public class NumeroEmergencia {
    /**
     * Both attributes are optional: when absent, codigoPais stays null and te stays 0.
     */
    @Attribute(name = "codigoPais", required = false)
    String codigoPais;

    @Attribute(name = "te", required = false)
    int te;

    public String getCodigoPais() {
        return codigoPais;
    }

    public int getTe() {
        return te;
    }
}
