/*
 * Stand-in for the BLE sensor SDK (com.velvotro), which is not served here. Only the members that
 * the vital-signs SDK calls, written from those calls.
 */
package com.velvotro.sdk.api.errors;

public class PolarInvalidArgument extends Exception {
    public PolarInvalidArgument(String message) {
        super(message);
    }
}
