/*
 * Tests a failed conversion against the currency server, using a plain Application so the app's
 * start does not run. Before each test the server's URL is looked up, and convert stores a Config
 * under "ConvertKey" with that URL prefix and the given key. convert then calls the rates API for
 * 10 USD to ARS, with a listener that puts either the Conversor or the Exception into one
 * AtomicReference. await pumps the main looper until one of them arrives or 15 seconds pass.
 */
package com.prirevio.universalassistance

import android.app.Application
import android.os.Looper
import com.prirevio.universalassistance.api.OpenexChangeRatesApi
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.dto.Conversor
import com.prirevio.universalassistance.dto.Currency
import com.prirevio.universalassistance.model.Config
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig

/**
 * The currency converter's error path: a conversion whose key the rates service (stubs/currency) refuses fails. The
 * list and a conversion are tested through the converter screen (TravelToolsTest).
 */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class) // the API is called directly, without the app's start
class CurrencyConversionTest {

    /**
     * The base URL of the currency server, set anew before each test.
     */
    private lateinit var server: String

    @Before
    fun startCurrencyService() {
        server = StubServers.start("currency", "ua.currency.url", "")
    }

    /**
     * Idling the main looper runs callbacks that were posted to the main thread, and the 20 ms
     * sleep gives background threads time to work. If nothing arrives within 15000 ms, the method
     * returns null.
     */
    private fun <T> await(value: AtomicReference<T>): T? {
        val end = System.currentTimeMillis() + 15000
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value.get()
    }

    /**
     * The target currency keeps a value of 0.0, so only the source carries an amount.
     */
    private fun currency(id: String, value: Double = 0.0) = Currency().apply { this.id = id; this.value = value }

    private fun convert(key: String): Any? {
        // The stored URL ends at the app_id parameter name, and the key travels in the Config's
        // last field.
        DataStore.getInstance().saveObject("ConvertKey", Config(7, "ConvertKey", server + "latest.json?app_id=", key))
        // An AtomicReference, because the listener may run on another thread than the one polling
        // it; both callbacks store a non-null value.
        val result = AtomicReference<Any>()
        OpenexChangeRatesApi.getInstance().convert(null, currency("USD", 10.0), currency("ARS"),
            object : OpenexChangeRatesApi.ConvertListener {
                override fun onConvertSuccess(conversor: Conversor) = result.set(conversor)
                override fun onConvertFailed(exception: Exception) = result.set(exception)
            })
        return await(result)
    }

    @Test
    fun aRefusedKeyFailsTheConversion() {
        // A Conversor result casts to null through as?, and so does a timeout, so only the failure
        // callback passes this test.
        assertNotNull(convert("") as? Exception)
    }
}
