/*
 * Top-level directions result: the candidate routes plus the status string returned with them.
 */
package com.prirevio.universalassistance.network.google.model.directions

data class DirectionResponse(
    val routes: List<Route>,
    val status: String
)
