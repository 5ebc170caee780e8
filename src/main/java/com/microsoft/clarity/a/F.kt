/*
 * Kotlin object holding process-wide state guarded by the lock p, and routing errors to the
 * running instance or to the log.
 */
package com.microsoft.clarity.a

import android.util.Log
import android.view.View
import com.microsoft.clarity.models.telemetry.ErrorType
import java.lang.ref.WeakReference

/**
 * Holds the running SDK instance. Until there is one, an error callback (n, with the flag m) and the
 * views to mask (f) wait here; all under the lock p.
 */
internal object F {
    @JvmField
    val p = Any()

    @JvmField
    var a: Instance? = null

    @JvmField
    var n: ((Exception) -> Unit)? = null

    @JvmField
    var m = false

    @JvmField
    val f = ArrayList<WeakReference<View>>()

    /** Hands the exception to the instance's error callbacks, or logs it when there is no instance. */
    fun a(exception: Exception, errorType: ErrorType) {
        // Only the read of a is locked; the callbacks run outside the lock, so a callback can
        // re-enter F without waiting on p.
        val instance = synchronized(p) { a }
        if (instance == null) {
            // With no instance yet, the error is only logged, with the error type's name as the
            // message.
            Log.e("Clarity", errorType.name, exception)
        } else {
            instance.a.b(exception, errorType)
        }
    }

    /** The running instance: its error callbacks (a) and the views it masks. */
    internal class Instance(@JvmField val a: ErrorCallbacks) {
        val maskedViews = ArrayList<WeakReference<View>>()

        fun b(view: View) {
            // Weak references let the masked views be garbage collected.
            maskedViews.add(WeakReference(view))
        }
    }

    internal class ErrorCallbacks {
        private val callbacks = ArrayList<(Exception) -> Unit>()

        fun a(callback: (Exception) -> Unit) {
            synchronized(callbacks) { callbacks.add(callback) }
        }

        fun b(exception: Exception, errorType: ErrorType) {
            // Copies the list under the lock and calls each callback on the copy, so a callback
            // may add another without a concurrent modification error; the error type is not
            // passed on.
            synchronized(callbacks) { callbacks.toList() }.forEach { it(exception) }
        }
    }
}
