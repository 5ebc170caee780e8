/*
 * Payload with a message and a boxed Boolean haveCoupons, which may be null, so unboxing it
 * directly can throw.
 */
package com.prirevio.ubika.network.models;

public class HaveCoupons implements GenericData {
    private String message;
    private Boolean haveCoupons;

    public String getMessage() {
        return message;
    }

    public Boolean getHaveCoupons() {
        return haveCoupons;
    }
}
