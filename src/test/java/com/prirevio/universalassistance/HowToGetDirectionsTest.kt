/*
 * Exercises the directions view model and the reverse-geocoding repository against the maps
 * server, using a plain Application. Before each test the server's URL, with "maps/" appended,
 * goes into ua.maps.url. The view model's results arrive through values that awaitMain polls while
 * it pumps the main looper. The Maps key is read from the DataStore as a Config named
 * "ApiKeyMaps": one test saves it and the other removes it. The geocoding test calls the
 * repository directly and blocks on its future.
 */
package com.prirevio.universalassistance

import android.app.Application
import android.os.Looper
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.model.Config
import com.prirevio.universalassistance.network.google.GoogleRepository
import com.prirevio.universalassistance.network.google.model.directions.DirectionResponse
import com.prirevio.universalassistance.viewmodel.HowToGetViewModel
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig

/** Directions for the "how to get there" screen and reverse geocoding, against stubs/maps. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class) // the API is called directly, without the app's start
class HowToGetDirectionsTest {

    @Before
    fun startMaps() {
        StubServers.start("maps", "ua.maps.url", "maps/")
    }

    /**
     * Idles the main looper before every read, so values posted to the main thread become visible.
     * It returns the first non-null read, or null after 15000 ms.
     */
    private fun <T> awaitMain(read: () -> T?): T? {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun directionsBetweenTwoPointsReachTheScreen() {
        // The key is stored with an empty URL; only its last field carries the key.
        DataStore.getInstance().saveObject("ApiKeyMaps", Config(1, "ApiKeyMaps", "", "test-key"))
        val viewModel = HowToGetViewModel()

        // Origin and destination are given as "latitude,longitude" strings.
        viewModel.fetchDirections("-34.6037,-58.3816", "-34.9011,-56.1645")

        // If the wait times out, casting null to the non-null DirectionResponse throws, which
        // fails the test.
        val result = awaitMain { viewModel.directionsResult.value } as DirectionResponse
        assertEquals("OK", result.status)
        val leg = result.routes[0].legs[0]
        // Buenos Aires to Montevideo, about 205 km in a straight line
        assertTrue(leg.distance.value in 200000..212000)
        // The end of the leg must match the requested destination's longitude within 1e-6 degrees.
        assertEquals(-56.1645, leg.end_location.lng, 1e-6)
    }

    @Test
    fun directionsWithoutAMapsKeyReportAnError() {
        // With no key stored, the fetch has to fail rather than reach the server.
        DataStore.getInstance().removeObject(Config::class.java, "ApiKeyMaps")
        val viewModel = HowToGetViewModel()

        viewModel.fetchDirections("-34.6037,-58.3816", "-34.9011,-56.1645")

        assertNotNull(awaitMain { viewModel.error.value })
        // An error must leave no directions behind.
        assertEquals(null, viewModel.directionsResult.value)
    }

    @Test
    fun reverseGeocodingNamesThePlaceOfAPosition() {
        // get blocks for at most 15 seconds and then throws TimeoutException.
        val response = GoogleRepository().getLtnLongPatient("-34.59,-58.42", "test-key").get(15, TimeUnit.SECONDS)

        val place = response.results[0]
        assertTrue(place.formatted_address!!.startsWith("Buenos Aires"))
        // first throws NoSuchElementException if no component is typed "country".
        assertEquals("AR", place.address_components.first { "country" in it.types }.short_name)
    }
}
