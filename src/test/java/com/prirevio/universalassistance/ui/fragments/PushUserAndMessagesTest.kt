/*
 * Exercises the push SDK from the app's side with EvdeNorTestHost. The class starts its server
 * once and seeds it through admin with one message for USER, a welcome form and an app-open in-app
 * entry, then stops it after all tests. Each test first resets the SDK and JobIntentService's
 * enqueuers. It then drives MainActivity and pumps both the main looper and the host's queued work
 * until the host's state or the screen shows the effect: a device uid, the engagements, or a
 * dialog.
 */
package com.prirevio.universalassistance.ui.fragments

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdenor.manager.EvdeNorManager
import com.evdenor.manager.EvdeNorTestHost
import com.prirevio.ubika.platform.configuration.Preferences
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.ui.activity.MainActivity
import com.prirevio.universalassistance.ui.activity.WebViewModifyProfileActivity
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/**
 * The push SDK's user registration and messages, through the app's screens against the push SDK's API host stand-in
 * (stubs/evdenor): activating the coverage registers the signed-in user's document; opening the app
 * fetches the user's messages, which MainActivity's listener and the alerts screen read, and the
 * screen reports their display and open; an in-app message is shown when the app opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [EvdeNorTestHost.CapturingJobScheduler::class, EvdeNorTestHost.ForwardingResultReceiver::class])
class PushUserAndMessagesTest {

    companion object {
        const val USER = "DNI30111222"

        @BeforeClass
        @JvmStatic
        fun startHost() {
            EvdeNorTestHost.startServer()
            // The single message belongs to USER and names the Primary message centre, which is
            // what the alerts list and the engagement check later expect as m1.
            EvdeNorTestHost.admin("messages", JSONArray().put(JSONObject().put("id", "m1").put("subject", "Bienvenido")
                .put("message", "Su viaje comienza").put("deeplink_url", "https://ua.example/viaje")
                .put("message_center_name", "Primary").put("user_id", USER).put("sent_ts", "2026-01-02T10:00:00Z")).toString())
            EvdeNorTestHost.admin("forms", "{\"welcome\": \"<h1>Bienvenido a bordo</h1>\"}")
            // The in-app entry is keyed to the explicit app-open event and has an expiry far
            // ahead, so the launcher start in openApp is what shows it.
            EvdeNorTestHost.admin("inapp", JSONArray().put(JSONObject().put("ei", "iam-1").put("p_event_action",
                JSONObject().put("event_type", "\$ExplicitAppOpen").put("expiry_ts", "2099-01-01T00:00:00Z")
                    .put("action_uri", "pio-ua://iam?url=http%3A%2F%2F127.0.0.1%3A18607%2Fforms%2Fwelcome"))).toString())
        }

        @AfterClass
        @JvmStatic
        fun stopHost() = EvdeNorTestHost.stopServer()
    }

    @Before
    fun setUp() {
        // The SDK is reset before each test so that devices, users and queued work from one test
        // don't carry into the next.
        EvdeNorTestHost.resetSdk()
        // JobIntentService keeps each service's enqueuer (and its job scheduler) across tests
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(androidx.core.app.JobIntentService::class.java, "sClassWorkEnqueuer").clear()
    }

    /**
     * Unlike waitFor, it gives up silently after 30 s, so the assertion that follows is what fails
     * when the condition never holds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep lets work off the main thread progress between idles.
            Thread.sleep(20)
        }
    }

    /** The app opened from the launcher, as the SDK counts an app open. */
    private fun openApp(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()

    private fun uids(): Set<String> {
        val devices = EvdeNorTestHost.state().getJSONObject("devices")
        // optString yields an empty string for a device without a uid, and ifEmpty drops it, so an
        // empty set means no user is registered on any device.
        return devices.keys().asSequence().mapNotNull { devices.getJSONObject(it).optString("uid").ifEmpty { null } }.toSet()
    }

    @Test
    fun activatingTheCoverageRegistersTheUsersDocument() {
        val activity = startSignedIn()

        activity.navigateToScreen(ScreenFactory.SCREEN.ACTIVATE_COVERAGE, null)
        idleUntil { activity.supportFragmentManager.fragments.any { it is ActivateCoverageFragment && it.view != null } }
        activity.findViewById<View>(R.id.btn_link_voucher).performClick()
        // The link button starts the profile web view for a result, and its intent is kept to
        // answer it.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WebViewModifyProfileActivity::class.java.name, started.intent.component!!.className)
        // Answering with RESULT_PROFILE_MODIFIED lets the coverage screen carry on to the
        // registration that is checked below.
        shadowOf(activity).receiveResult(started.intent, WebViewModifyProfileActivity.RESULT_PROFILE_MODIFIED, null)
        // The predicate runs the host's queued work on every pass, since the registration goes out
        // through it.
        idleUntil { EvdeNorTestHost.runQueuedWork(); uids().isNotEmpty() }

        // The set must be exactly USER: one registration, with no other uid on any device.
        assertEquals(setOf(USER), uids())
    }

    @Test
    fun theMessageCentreListsTheUsersMessagesAndReportsTheirEngagements() {
        // the signed-in user, as login, profile and coverage activation register it
        EvdeNorManager.getInstance(RuntimeEnvironment.getApplication()).registerUserId(USER)
        // a session stored before the start, so that the app opens on home, whose action bar has the alerts item
        Preferences(RuntimeEnvironment.getApplication()).set("access_token", "access")
        Preferences(RuntimeEnvironment.getApplication()).set("refresh_token", "refresh")
        // The stored UserInfo gives the document type and number, DNI and 30111222, which are the
        // two parts that USER joins.
        DataStore.getInstance().saveObject(UserInfo::class.java.name, UserInfo("sub", "Ana Perez", "Ana", "Perez",
            "01/01/1990", "DNI", "30111222", "", "", "ana", "ana@example.com", "", "email"))
        val app = openApp()
        val activity = app.get()
        // MainActivity's listener fetches the updated message centre and flags unread alerts
        idleUntil { EvdeNorTestHost.runQueuedWork(); Preferences(activity).getBoolean("notification") }
        // The flag is asserted after the wait because idleUntil ends without failing.
        assertTrue(Preferences(activity).getBoolean("notification"))

        app.pause().resume() // home's resume shows the unread alerts on its item
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the action bar builds its menu on the next frame
        val alerts = shadowOf(activity).optionsMenu.findItem(R.id.actionAlert)
        // createdFromResId tells which drawable the item's icon came from; notificationactiveicon
        // is the unread-alerts state.
        assertEquals(R.drawable.notificationactiveicon, shadowOf(alerts.icon).createdFromResId)
        shadowOf(activity).clickMenuItem(R.id.actionAlert)
        idleUntil { activity.supportFragmentManager.fragments.any { it is AlertFragment && it.view != null } }
        val list = activity.findViewById<RecyclerView>(R.id.rvAlerts)
        assertEquals(View.VISIBLE, list.visibility)
        // The RecyclerView is measured and laid out by hand at 1080×1920 so that it binds its
        // rows; without a layout pass, childCount would stay zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // One row, because the host holds a single message for USER.
        assertEquals(1, list.childCount)
        val row = list.getChildAt(0)
        assertEquals("Bienvenido", row.findViewById<TextView>(R.id.tvAlertTitle).text.toString())
        row.findViewById<View>(R.id.tvAlertBody).performClick()
        // Tapping the body opens the message's deeplink as the started activity's data.
        assertEquals("https://ua.example/viaje", shadowOf(activity).nextStartedActivity.dataString)

        // The engagements are read only after the activity stops and the queued work has run once
        // more.
        app.pause().stop()
        EvdeNorTestHost.runQueuedWork()
        val engagements = EvdeNorTestHost.state().getJSONArray("engagements")
        // Each engagement becomes type:ei from its first event, for example display:m1. Only
        // entries that end in :m1 are kept, so the in-app entry's events don't affect the check,
        // and the set ignores any repeats.
        val sent = (0 until engagements.length()).map { engagements.getJSONObject(it) }
            .map { it.getString("type") + ":" + it.getJSONObject("payload").getJSONArray("events").getJSONObject(0).getString("ei") }
        assertEquals(setOf("display:m1", "open:m1"), sent.filter { it.endsWith(":m1") }.toSet())
    }

    @Test
    fun anInAppMessageIsShownWhenTheAppOpens() {
        openApp()
        // The queued work runs once after setup, before the latest dialog is read.
        EvdeNorTestHost.runQueuedWork()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog's content view holds a container whose first child is the WebView, and
        // lastLoadData gives the HTML that loadData handed it.
        val root = (dialog.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ViewGroup
        assertTrue(shadowOf(root.getChildAt(0) as WebView).lastLoadData.data.contains("Bienvenido a bordo"))
    }
}
