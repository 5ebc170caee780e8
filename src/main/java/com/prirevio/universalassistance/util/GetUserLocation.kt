/*
 * Gets one high-accuracy device fix from the fused location provider, reverse geocodes it through
 * the Google repository, and stores the resulting address parts in shared preferences and on the
 * application object. fetchDetailedLocation drives the whole path: it checks permissions, calls
 * getCurrentLocation, awaits the geocoding future, and passes the first result through
 * parseAddressDetails into saveLocationDetails. saveLocationDetails writes the coordinates into
 * the application's header and footer fields as strings. getAddressFromLatLngIfPresent reads those
 * same fields back and resolves them with the platform Geocoder through
 * getAddressFromLocationAsync. Every failure in the main path comes back as a
 * LocationFetchResult.Error instead of being thrown.
 */
package com.prirevio.universalassistance.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.prirevio.ubika.platform.implementation.MainApplicationUbika
import com.prirevio.universalassistance.UniversalAssistanceApplicaton
import com.prirevio.universalassistance.network.google.GoogleRepository
import com.prirevio.universalassistance.network.google.model.geoCoding.ReverseGeocodingResponse
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.future.await

class GetUserLocation(private val context: Context, private val googleRepository: GoogleRepository) {

    /**
     * Lazy, so the client is built on first use rather than at construction, and every request and
     * removal goes through this one instance, which lets removeLocationUpdates match the callback
     * registered earlier.
     */
    private val fusedClientLazy = lazy { LocationServices.getFusedLocationProviderClient(context) }
    private fun getFusedClient(): FusedLocationProviderClient = fusedClientLazy.value

    companion object {
        private const val TAG = "GetUserLocation"
        private const val KEY_LOCATION_LATITUDE = "ubicacionLat"
        private const val KEY_LOCATION_LONGITUDE = "ubicacionLng"
        private const val KEY_LOCATION_COUNTRY = "ubicacionPais" // ISO Code
        private const val KEY_SIBEL_COUNTRY = "sibelCountry"     // Siebel Name
        private const val KEY_LOCATION_PROVINCE = "ubicacionprovincia"
        private const val KEY_LOCATION_CITY = "ubicacionCiudad"   // Corresponds to locality
        private const val KEY_POSTAL_CODE = "PostalCode"
        private const val KEY_ADDRESS_LOCATION = "AdressLocation"
    }

    /**
     * Returns Success with the first result's formatted address and postal code, or Error with a
     * message; exceptions from any step are caught and wrapped together with the cause.
     */
    suspend fun fetchDetailedLocation(): LocationFetchResult {
        if (!hasLocationPermission()) {
            return LocationFetchResult.Error("Location permissions not granted.")
        }

        try {
            val location = getCurrentLocation() ?: return LocationFetchResult.Error("Failed to get current location.")
            // Builds the "lat,lng" query string, so a fix at 40.4, -3.7 becomes "40.4,-3.7".
            val latLng = "${location.latitude},${location.longitude}"
            
            val apiKey = Utils.getApiKey()
            if (apiKey.isNullOrEmpty()) {
                return LocationFetchResult.Error("Google API key is not configured.")
            }

            val call = googleRepository.getLtnLongPatient(latLng, apiKey)
            val response = call.await()

            // The safe call makes a null response fall into the else branch, which then reports
            // "Status: null".
            if (response?.status == "OK") {
                val app = MainApplicationUbika.getAppContext() as? UniversalAssistanceApplicaton
                // The full result list goes onto the application object before parsing; if the app
                // context is not a UniversalAssistanceApplicaton, this assignment and the ones
                // below are skipped.
                app?.options = response.results

                if (response.results?.isNotEmpty() == true) {
                    // The first result's place_id is written into the application's phoneNumber
                    // field.
                    response.results[0]?.place_id?.let {
                        app?.phoneNumber = it
                    }
                }
                
                val addressDetails = parseAddressDetails(response)
                val formattedAddress = response.results?.firstOrNull()?.formatted_address
                val postcode = addressDetails?.get("postalCode")
                
                if (addressDetails != null) {
                    // The formatted address is added under "formattedAddress" so
                    // saveLocationDetails can read it from the same map. When the status is OK but
                    // there are no results, nothing is saved and Success carries two nulls.
                    saveLocationDetails(location.latitude, location.longitude, addressDetails + ("formattedAddress" to formattedAddress))
                }
                
                return LocationFetchResult.Success(formattedAddress, postcode)
            } else {
                return LocationFetchResult.Error("Reverse geocoding failed. Status: ${response?.status}")
            }
        } catch (e: Exception) {
            return LocationFetchResult.Error("An unexpected error occurred: ${e.localizedMessage}", e)
        }
    }

    /**
     * Below API 33 the blocking, deprecated call runs on the IO dispatcher, and any exception
     * becomes an empty list. From 33 on, the listener result resumes the coroutine, and onError
     * resumes it with an exception that reaches the caller.
     */
    private suspend fun getAddressFromLocationAsync(latitude: Double, longitude: Double): List<Address> = withContext(Dispatchers.IO) {
        val geocoder = Geocoder(context, Locale.getDefault())
        if (Build.VERSION.SDK_INT < 33) {
            @Suppress("DEPRECATION")
            try {
                 geocoder.getFromLocation(latitude, longitude, 1) ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList<Address>()
            }
        } else {
            suspendCancellableCoroutine { continuation ->
                geocoder.getFromLocation(latitude, longitude, 1, (object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        continuation.resume(addresses)
                    }
                    override fun onError(errorMessage: String?) {
                        continuation.resumeWithException(RuntimeException(errorMessage ?: "Geocoding error"))
                    }
                }))
            }
        }
    }

    private suspend fun getAddressFromLatLngIfPresent(): Pair<String?, String?> {
        val universalApplicaton = MainApplicationUbika.getAppContext() as? UniversalAssistanceApplicaton
        val latitud = universalApplicaton?.header
        val longitude = universalApplicaton?.footer

        if (latitud.isNullOrEmpty() || longitude.isNullOrEmpty()) {
            return Pair(null, null)
        }
        return try {
            val addresses = getAddressFromLocationAsync(latitud.toDouble(), longitude.toDouble())
            if (addresses.isNotEmpty()) {
                Pair(addresses[0].getAddressLine(0), addresses[0].postalCode)
            } else {
                Pair(null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(null, null)
        }
    }

    private suspend fun getCurrentLocation(): Location? {
        return withContext(Dispatchers.IO) { 
            // An interval of 0 and a maximum of one update turn this into a single-fix request.
            val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 0).apply {
                setMinUpdateIntervalMillis(0)
                setMaxUpdates(1)
            }.build()

            // Bridges the callback to the coroutine; only the first complete call takes effect, so
            // a later availability or result event cannot replace the outcome.
            val deferred = CompletableDeferred<Location?>()

            val locationCallback = object : LocationCallback() {
                override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                    // Reports "unavailable" at once with null instead of waiting for the timeout.
                    if (!locationAvailability.isLocationAvailable) {
                        deferred.complete(null)
                        getFusedClient().removeLocationUpdates(this) 
                    }
                }

                override fun onLocationResult(locationResult: LocationResult) {
                    val location = locationResult.lastLocation
                    if (location != null) {
                        deferred.complete(location)
                    } else {
                        deferred.complete(null) 
                    }
                    getFusedClient().removeLocationUpdates(this) 
                }
            }

            // Waits at most 10000 ms. Callbacks are delivered on the main looper even though this
            // block runs on the IO dispatcher.
            val location = withTimeoutOrNull(10000) {
                getFusedClient().requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                deferred.await()
            }

            // Null covers both a timeout and a null reported by the callback; after a timeout the
            // request is still registered, so it is removed here.
            if (location == null) {
                getFusedClient().removeLocationUpdates(locationCallback)
            }
            location
        }
    }

    /**
     * Either fine or coarse permission is enough to proceed.
     */
    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns null only when the response has no results; otherwise it returns a map with all four
     * keys, and any of their values may be null.
     */
    private fun parseAddressDetails(response: ReverseGeocodingResponse): Map<String, String?>? {
        var country: String? = null
        var province: String? = null 
        var city: String? = null     
        var postalCode: String? = null
        
        if (response.results?.isNotEmpty() == true) {
            val addressComponents = response.results[0].address_components
            
            // For each component, when picks only the first matching branch, and later components
            // overwrite earlier ones. With components [administrative_area_level_2 "X", locality
            // "Y"], city becomes "X" and is then replaced by "Y", because the locality branch has
            // no null check. In the reverse order, "X" is ignored.
            addressComponents?.forEach { component ->
                when {
                    component.types.contains("country") -> {
                        country = component.short_name
                    }
                    component.types.contains("postal_code") -> {
                        postalCode = component.short_name
                    }
                    component.types.contains("administrative_area_level_1") -> {
                        province = component.short_name
                    }
                    component.types.contains("locality") -> { 
                        city = component.long_name
                    }
                     component.types.contains("administrative_area_level_2") && city == null -> { // Fallback if locality isn't present
                         city = component.long_name
                     }
                     component.types.contains("sublocality_level_1") && city == null -> { // Another fallback
                         city = component.long_name
                     }
                }
            }
            return mapOf(
                "country" to country, 
                "postalCode" to postalCode,
                "province" to province,
                "city" to city
            )
        } else {
            Log.w(TAG, "No results found in geocoding response.")
        }
        return null 
    }
    
    /**
     * Expects the keys produced by parseAddressDetails plus "formattedAddress".
     */
    private fun saveLocationDetails(latitude: Double, longitude: Double, details: Map<String, String?>) {
        Log.d(TAG, "Saving location details to SharedPreferences: Lat=$latitude, Lng=$longitude, Data=$details")
        val isoCountry = details["country"]
        val postalCode = details["postalCode"]
        val province = details["province"]
        val city = details["city"]
        val formattedAddress = details["formattedAddress"]
        
        // Convert ISO country code to Siebel Country Name
        var siebelCountryName = isoCountry
        if (isoCountry != null && isoCountry.isNotEmpty()) {
            try {
                // A null list from parseCountryLocations makes !! throw, and the catch below then
                // keeps the ISO code.
                val countryLocations = Utils.parseCountryLocations()!!
                val foundCountry = countryLocations.find { 
                    // The match ignores case, so "es" matches an entry whose iso is "ES"; when
                    // nothing matches, siebelCountryName stays equal to the ISO code.
                    it["iso"]?.equals(isoCountry, ignoreCase = true) == true // Match by ISO code
                }
                if (foundCountry != null) {
                    siebelCountryName = foundCountry["country"] ?: isoCountry // Get the corresponding Siebel name
                } 
            } catch (e: Exception) {
                 Log.e(TAG, "Error converting/finding Siebel country name from JSON: ${e.message}")
                 // Keep the ISO code as fallback for siebelCountryName if error occurs
                 siebelCountryName = isoCountry 
            }
        }

        // Use the utility function to get SharedPreferences
        val sharedPref = Utils.getGeneralPreferences(context) 
        // Only non-null values are written, so a field missing in this response keeps whatever an
        // earlier call stored. apply commits asynchronously.
        with(sharedPref.edit()) {
            putString(KEY_LOCATION_LATITUDE, latitude.toString())
            putString(KEY_LOCATION_LONGITUDE, longitude.toString())
            // Store ISO code (if available)
            if (isoCountry != null) {
                putString(KEY_LOCATION_COUNTRY, isoCountry) 
            }
            // Store Siebel name (derived or fallback to ISO)
            if (siebelCountryName != null) {
                putString(KEY_SIBEL_COUNTRY, siebelCountryName) 
            }
            if (province != null) putString(KEY_LOCATION_PROVINCE, province)
            if (city != null) putString(KEY_LOCATION_CITY, city)
            if (postalCode != null) putString(KEY_POSTAL_CODE, postalCode)
            if (formattedAddress != null) putString(KEY_ADDRESS_LOCATION, formattedAddress)
            apply()
        }
        // Log both ISO and Siebel names for clarity
        Log.d(TAG, "Location details saved: ISO Country=$isoCountry, Siebel Country=$siebelCountryName")
        
        // Update application context (UniversalAssistanceApplicaton)
        val application = context.applicationContext as? UniversalAssistanceApplicaton
        application?.apply {
            header = latitude.toString()
            footer = longitude.toString()
            // Unlike province and city, which keep their old values when null, subtitle is cleared
            // to an empty string when no country was found.
            subtitle = isoCountry ?: ""
            if (province != null) description = province
            if (city != null) title = city
        }
    }
}
