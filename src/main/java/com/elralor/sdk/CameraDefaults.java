/*
 * The constructor keeps none of its camera arguments. getLabel always returns an empty string, and
 * getMetadata returns a new empty map on each call. frameCount and label are public static fields
 * shared by all instances.
 */
package com.elralor.sdk;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;

import java.util.HashMap;
import java.util.Map;

public class CameraDefaults {
    public static int frameCount = 4;
    public static String label = "";

    public CameraDefaults(CameraCharacteristics cameraCharacteristics, TotalCaptureResult totalCaptureResult, Float focalDistance, Vector3 params) {
    }

    public String getLabel() {
        return "";
    }

    public Map getMetadata() {
        return new HashMap();
    }
}
