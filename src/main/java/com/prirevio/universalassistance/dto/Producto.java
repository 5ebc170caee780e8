/*
 * Product record holding a name, FranquiciaMoneda and FranquiciaMonto as strings, a region, a row
 * id, a Product string and an attribute list.
 */
package com.prirevio.universalassistance.dto;

import java.util.ArrayList;

public class Producto {


    public String Name;
    public String FranquiciaMoneda;
    public String FranquiciaMonto;
    public String Region;
    public String RowId;
    public String Product;

    public ArrayList<Atributos> ProductAttribute;

    /**
     * Returns the Name field, while getProducto returns the separate Product field.
     */
    public String getDenominacion() {
        return Name;
    }

    public ArrayList<Atributos> getProductAttribute() {
        return ProductAttribute;
    }

    public String getProducto() {
        return Product;
    }
}
