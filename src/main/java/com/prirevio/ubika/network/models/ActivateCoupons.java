/*
 * Payload read back through ActivateCouponsResponse.getData: a message and an int status.
 */
package com.prirevio.ubika.network.models;

public class ActivateCoupons implements GenericData {

    private String message;
    private int status;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
