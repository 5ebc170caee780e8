/*
 * Holds one attribute id and a value of any type, both fixed at construction with no setters.
 */
package com.prirevio.ubika.network.models;

/**
 * One user attribute as the REST API sends it: an id and its value.
 */
public class Atributes {

    private String id;
    private Object value;

    public Atributes(String id, Object value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public Object getValue() {
        return value;
    }
}
