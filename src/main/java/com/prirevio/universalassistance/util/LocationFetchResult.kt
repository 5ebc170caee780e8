/*
 * Outcome of a location lookup: a nullable address and postal code, or an error message with
 * optional cause.
 */
package com.prirevio.universalassistance.util

sealed class LocationFetchResult {

    data class Success(
        val address: String?,
        val postalCode: String?
    ) : LocationFetchResult()

    data class Error(
        val errorMessage: String,
        val exception: Throwable? = null
    ) : LocationFetchResult()

}
