package com.microsoft.clarity.a

/**
 * Registers the callback with the current instance, or stores it as pending
 * together with a flag when no instance is available yet.
 */
internal class B(
    val a: (Exception) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The lock on F.p keeps the instance check and the pending store atomic against another
        // thread setting F.a.
        synchronized(F.p) {
            val instance = F.a
            if (instance != null) {
                // Late-arriving instance: register immediately
                instance.a.a(a)
            } else {
                // Instance not yet available: queue for later registration
                F.n = a
                // The flag records that a pending callback is stored in F.n; a later call here
                // replaces any earlier pending callback.
                F.m = true
            }
        }
    }
}
