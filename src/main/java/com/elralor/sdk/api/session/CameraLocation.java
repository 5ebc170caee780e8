/*
 * Two camera choices, FRONT and BACK, as a plain enum.
 */
package com.elralor.sdk.api.session;

public enum CameraLocation
{
    FRONT,
    BACK
}
