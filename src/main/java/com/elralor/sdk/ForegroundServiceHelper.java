/*
 * Tests whether any object is Android's ForegroundServiceStartNotAllowedException; because
 * instanceof is used, null gives false and subclasses give true.
 */
package com.elralor.sdk;

import android.app.ForegroundServiceStartNotAllowedException;

public abstract class ForegroundServiceHelper {
    /**
     * 检查是否是 ForegroundServiceStartNotAllowedException
     */
    public static boolean isForegroundServiceStartNotAllowed(Object exception) {
        return exception instanceof ForegroundServiceStartNotAllowedException;
    }
}
