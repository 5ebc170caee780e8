/*
 * Minimal payload with a status and a data value, both kept as plain strings.
 */
package com.prirevio.ubika.network.models;

public class Generic implements GenericData {

    private String status;
    private String data;

    public String getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

}
