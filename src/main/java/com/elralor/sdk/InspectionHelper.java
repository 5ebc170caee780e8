/*
 * Creates a fresh UninitializedPropertyMapException on each call; the type exists from Android API
 * 29.
 */
package com.elralor.sdk;

import android.view.inspector.InspectionCompanion;

public abstract class InspectionHelper {

    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }
}
