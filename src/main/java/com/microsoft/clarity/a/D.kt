package com.microsoft.clarity.a

import android.view.View
import java.lang.ref.WeakReference

/**
 * Registers the view with the current instance, or adds it once to the
 * pending views when no instance is available yet.
 */
internal class D(
    val a: View
) : () -> Unit {
    override fun invoke() {
        synchronized(F.p) {
            val instance = F.a
            if (instance != null) {
                // Late-arriving instance: register immediately
                instance.b(a)
            } else {
                // The check compares views by identity through the weak references, so the same
                // view is never queued twice; cleared references stay in the list.
                if (!F.f.any { ref -> ref.get() == a }) {
                    // A weak reference keeps the pending list from holding the view alive.
                    F.f.add(WeakReference(a))
                }
            }
        }
    }
}
