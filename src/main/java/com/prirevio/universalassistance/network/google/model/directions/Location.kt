/*
 * Latitude and longitude pair whose fields, unlike the other coordinate classes, can be
 * reassigned.
 */
package com.prirevio.universalassistance.network.google.model.directions

data class Location(
   var lat:Double,
    var lng:Double
)
