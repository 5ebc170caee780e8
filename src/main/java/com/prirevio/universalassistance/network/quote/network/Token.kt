/*
 * Holds an auth token set at runtime; reading token before any set throws
 * UninitializedPropertyAccessException.
 */
package com.prirevio.universalassistance.network.quote.network

object Token {

    private lateinit var tokenAuth: String

    var token: String
        get() = tokenAuth
        set(token) {
            tokenAuth = token
        }

    val tokenMedicalTelecare: String
        get() = "YOUR_MEDICAL_TELECARE_TOKEN"
}
