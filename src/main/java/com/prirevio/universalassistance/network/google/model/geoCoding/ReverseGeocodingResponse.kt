/*
 * Models the reverse geocoding answer that Gson reads: a status and results, each with its
 * formatted address, place id and address components.
 */
package com.prirevio.universalassistance.network.google.model.geoCoding

/**
 * The geocoding web API's answer; Gson fills the fields by their JSON names.
 */
data class ReverseGeocodingResponse(
    val results: List<GeocodingResult>,
    val status: String?
)

data class GeocodingResult(
    val address_components: List<AddressComponent>,
    val formatted_address: String?,
    val place_id: String?
)

data class AddressComponent(
    val long_name: String?,
    val short_name: String?,
    val types: List<String>
)
