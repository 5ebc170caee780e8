/*
 * Builds a branch entry from one TypedArray by reading fixed positions 1 to 7 into name, address,
 * postal code, locality, province, prefix and phones.
 */
package com.prirevio.universalassistance.dto;

import android.content.res.TypedArray;

public class Sucursal {

    public String nombre;
    public String direccion;
    public String localidad;
    public String provincia;
    public String prefijo;
    public String[] telefono;
    public String fax;
    public String codigoPostal;

    /**
     * Positions index into the branch's resource array, and index 0 is not read.
     */
    private int posNombre = 1; //array de sucursal desde el resArray
    private int posDireccion = 2;
    private int posCodPostal = 3;
    private int posLocalidad = 4;
    private int posProvincia = 5;
    private int posPrefijo = 6;
    private int posTelefono = 7;
    private int posFax = 8;

    public Sucursal(TypedArray ta) {
        this.nombre = ta.getString(posNombre);
        this.direccion = ta.getString(posDireccion);
        this.codigoPostal = ta.getString(posCodPostal);
        this.localidad = ta.getString(posLocalidad);
        this.provincia = ta.getString(posProvincia);
        this.prefijo = ta.getString(posPrefijo);
        String tel = ta.getString(posTelefono);
        // Splits on commas without trimming, so "111, 222" gives "111" and " 222". A value without
        // a comma becomes a one-element array. The phone entry must be present as text for
        // contains to run.
        this.telefono = tel.contains(",") ? tel.split(",") : new String[]{tel};

    }
}
