/*
 * Stand-in for the BLE sensor SDK (com.velvotro), which is not served here. Only the members that
 * the vital-signs SDK calls, written from those calls.
 */
package com.velvotro.sdk.api.errors;

public class PolarBleSdkInstanceException extends Exception {
    public PolarBleSdkInstanceException(String message) {
        super(message);
    }
}
