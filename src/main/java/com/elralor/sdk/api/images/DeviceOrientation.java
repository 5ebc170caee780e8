/*
 * Lists the orientations in 90-degree steps, which fromAngle indexes into.
 */
package com.elralor.sdk.api.images;

/**
 * The four ways the device can be held; fromAngle maps a display rotation in degrees onto them.
 */
public enum DeviceOrientation {
    PORTRAIT,
    LANDSCAPE_LEFT,
    PORTRAIT_UPSIDE_DOWN,
    LANDSCAPE_RIGHT;

    /** 0 is portrait, 90 landscape left, 180 upside down, 270 landscape right; other angles wrap. */
    public static DeviceOrientation fromAngle(int angle) {
        // floorMod keeps the angle within 0 to 359, and integer division picks a 90-degree band.
        // For example, -90 becomes 270, index 3, LANDSCAPE_RIGHT; 135 becomes index 1,
        // LANDSCAPE_LEFT.
        return values()[Math.floorMod(angle, 360) / 90];
    }
}
