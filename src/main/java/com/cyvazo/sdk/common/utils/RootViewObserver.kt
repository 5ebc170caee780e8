/*
 * Compares the calling thread's looper with the main looper, so a thread without a looper also
 * gives false.
 */
package com.cyvazo.sdk.common.utils

import android.os.Looper

/**
 * Root views (windows) may be added and removed only from the main thread.
 */
object RootViewObserver {
    fun isSafeToRemoveRootView(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
