/*
 * Forwards every exception it is invoked with to F.a, tagged
 * ErrorType.SettingUserProvidedScreenName.
 */
package com.microsoft.clarity.a

import com.microsoft.clarity.models.telemetry.ErrorType

internal object A : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        F.a(exception, ErrorType.SettingUserProvidedScreenName)
    }
}
