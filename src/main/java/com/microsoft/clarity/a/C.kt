/*
 * Forwards every exception it is invoked with to F.a, tagged ErrorType.StartNewClaritySession.
 */
package com.microsoft.clarity.a

import com.microsoft.clarity.models.telemetry.ErrorType

internal object C : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        F.a(exception, ErrorType.StartNewClaritySession)
    }
}
