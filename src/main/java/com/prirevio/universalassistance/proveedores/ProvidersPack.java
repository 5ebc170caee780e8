/*
 * Holds a list of Proveedores in the field proveedores.
 */
package com.prirevio.universalassistance.proveedores;

import java.util.List;

public class ProvidersPack {

    public List<Proveedores> proveedores;

}
