/*
 * Forwards every exception it is invoked with to F.a, tagged ErrorType.Initialization.
 */
package com.microsoft.clarity.a

import com.microsoft.clarity.models.telemetry.ErrorType

internal object g_2 : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        F.a(exception, ErrorType.Initialization)
    }
}
