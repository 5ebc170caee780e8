/*
 * Enumerates the device features whose runtime permissions FeatureClient checks and requests.
 */
package com.prirevio.ubika.platform.permissions;

public enum Feature {
    EXTERNAL_STORAGE, LOCATION
}
