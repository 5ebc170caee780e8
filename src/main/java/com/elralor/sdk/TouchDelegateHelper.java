/*
 * Wraps a caller-supplied raw Map in Android's accessibility TouchDelegateInfo and returns it,
 * passing the map through without checks.
 */
package com.elralor.sdk;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

public abstract class TouchDelegateHelper {
    /**
     * 创建 TouchDelegateInfo
     */
    public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(Map delegateMap) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(delegateMap);
    }
}
