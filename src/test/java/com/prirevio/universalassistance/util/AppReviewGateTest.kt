/*
 * Counts app starts through the in-app review gate, each start simulated by
 * HostedApplication.newProcess followed by a MainActivity launch. The gate stays closed after two
 * starts, opens on the third, closes again for the next start after markRateLater, and is open
 * again after markRateDone. Each check depends on the starts and marks stored before it, so the
 * steps must run in this order.
 */
package com.prirevio.universalassistance.util

import com.prirevio.universalassistance.HostedApplication
import com.prirevio.universalassistance.ui.activity.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The in-app review gate counts the app's starts, which the data store keeps across restarts. */
@RunWith(RobolectricTestRunner::class)
class AppReviewGateTest {

    private fun startAfterARestart() {
        HostedApplication.newProcess()
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @Test
    fun theReviewIsDueFromTheThirdStartUntilPutOffAndStaysDueOnceDone() {
        repeat(2) { startAfterARestart() }
        assertFalse(Utils.isRateThresholdReached())
        startAfterARestart()
        assertTrue(Utils.isRateThresholdReached())

        Utils.markRateLater()
        startAfterARestart()
        assertFalse(Utils.isRateThresholdReached())

        Utils.markRateDone()
        startAfterARestart()
        assertTrue(Utils.isRateThresholdReached())
    }
}
