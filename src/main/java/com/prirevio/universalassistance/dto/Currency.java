/*
 * Serializable currency entry whose identity is its id alone.
 */
package com.prirevio.universalassistance.dto;

import java.io.Serializable;

public class Currency implements Serializable
{

    public String id;
    public String name;
    public double value;


    /**
     * Compares ids only, so two entries with the same id but different names or values are equal.
     */
    @Override
    public boolean equals(Object o) {
        Currency currency =(Currency) o;
        return id.equals(currency.id);
    }

    /**
     * Example: id "EUR" and name "Euro" give "(EUR) Euro".
     */
    @Override public String toString() {
        return "("+id+") "+name;
    }
}
