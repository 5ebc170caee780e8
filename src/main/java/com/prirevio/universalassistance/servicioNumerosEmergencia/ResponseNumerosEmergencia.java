/*
 * Root object of the emergency-numbers XML, collecting each codigos entry into a list.
 */
package com.prirevio.universalassistance.servicioNumerosEmergencia;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "xml", strict = false)
public class ResponseNumerosEmergencia {

    /**
     * inline = true means the codigos entries sit directly under the root, with no wrapping list
     * element.
     */
    @ElementList(entry = "codigos", inline = true)
    public ArrayList<Codigos> codigos;

}
