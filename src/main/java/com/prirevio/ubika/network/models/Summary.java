/*
 * One key with a numeric value; value is a boxed Double, so it may be null.
 */
package com.prirevio.ubika.network.models;

public class Summary implements GenericData {

    private String key;
    private Double value;

    public String getKey() {
        return key;
    }

    public Double getValue() {
        return value;
    }
}
