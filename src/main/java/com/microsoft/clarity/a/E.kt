/*
 * Forwards every exception it receives to F.a, tagged with ErrorType.Masking.
 */
package com.microsoft.clarity.a

import com.microsoft.clarity.models.telemetry.ErrorType

internal object E : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        F.a(exception, ErrorType.Masking)
    }
}
