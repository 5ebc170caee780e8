/*
 * ScreenFlow steps MainActivity's paused main looper in fixed slices and polls conditions against
 * a wall-clock deadline, so that replies from back ends on other threads get posted and run.
 * SaleFlow builds on it: its constructor points the configuration at a quote server started for
 * the test and stores a signed-in session and user, and only then builds MainActivity. Its helpers
 * chain along the purchase path, each calling the one before it. quote fills the quote screen,
 * sale waits for the sale screen, and passengers buys the recommended product. confirmation fills
 * the travellers' cards, pay picks card and installments, and returnFrom and decide finish on the
 * payment page.
 */
package com.prirevio.universalassistance.ui.fragments

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.ubika.platform.configuration.Preferences
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.StubServers
import com.prirevio.universalassistance.UniversalAssistanceApplicaton
import com.google.firebase.FirebaseApp
import com.squareup.picasso.Picasso
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.databinding.DataPassengerBinding
import com.prirevio.universalassistance.network.quote.network.Token
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.ui.activity.MainActivity
import com.prirevio.universalassistance.ui.activity.WebViewQuotePaymentActivity
import com.prirevio.universalassistance.util.KeysPreference
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.YearMonth
import java.util.Hashtable
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Runs the quote and sale screens in MainActivity, signed in, against the quote back end's
 * stand-in (stubs/quote) at the configured VentaAPP.URL.BFF.
 */
/** MainActivity run by a test: the screen it shows, and waits for the main looper and the back ends. */
abstract class ScreenFlow {

    abstract val activity: MainActivity

    /**
     * The fragment currently in the main container, or null before any screen is placed there.
     */
    val screen: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.container)

    /**
     * Robolectric's paused looper runs only when told to; this advances its clock by 100 ms and
     * runs every task due by then, delayed ones included.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Lets the main looper and the back end's answers run until the condition holds. */
    fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline is real time, not looper time, because the back ends answer on real
        // threads; fail throws an AssertionError, which ends the loop.
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            idle()
            // The short sleep gives those threads time to work between looper slices.
            Thread.sleep(20)
        }
    }

    inline fun <reified T : Fragment> waitForScreen(): T {
        // The failure message names the screen shown at that moment. Requiring a view lets callers
        // use requireView on the result.
        waitFor(T::class.java.simpleName + " (now " + screen?.javaClass?.simpleName + ")") { screen is T && screen!!.view != null }
        return screen as T
    }

    /** Taps the side menu's item of that label. */
    fun menu(label: String) {
        val drawer = activity.supportFragmentManager.findFragmentById(R.id.navigation_drawer)!!
        val list = drawer.requireView().findViewById<ListView>(R.id.expandableListView)
        // Row views are built fresh from the adapter, with no recycled view, and matched on their
        // label text. fail is a Java void method, so the elvis yields Any, hence the cast to View
        // below; with no match, fail throws first.
        val item = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
            .firstOrNull { (it.findViewById<TextView>(R.id.navigation_drawer_textView) as TextView?)?.text?.toString() == label }
            ?: fail("no menu item '$label'")
        (item as View).performClick()
        idle()
    }
}

class SaleFlow(config: Map<String, String> = emptyMap()) : ScreenFlow() {

    /**
     * StubServers.start returns the server's base URL, which becomes the back end address below.
     */
    val url: String = StubServers.start("quote", "ua.quote.url", "")
    val controller: ActivityController<MainActivity>
    override val activity: MainActivity

    init {
        // Entries from config are added after the URL, so a config key of VentaAPP.URL.BFF
        // replaces it.
        ConfigurationManager.getInstance().update(Hashtable(mapOf("VentaAPP.URL.BFF" to url) + config))
        val preferences = Preferences(RuntimeEnvironment.getApplication())
        // Tokens go into the preferences and into Token before the activity exists, so it starts
        // as a signed-in session.
        preferences.set("access_token", "user-token")
        preferences.set("refresh_token", "refresh")
        Token.token = "user-token"
        DataStore.getInstance().saveObject(UserInfo::class.java.name, UserInfo("sub", "Ana Pérez", "Ana", "Pérez",
            "01/01/1990", "DNI", "30111222", "", "", "id", "ana@example.com", "", "email"))
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views can be found at once.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    fun open(screen: ScreenFactory.SCREEN) {
        activity.navigateToScreen(screen, null)
        idle()
    }

    /** The shown views under root whose text is the given one, in layout order. */
    fun textViews(root: View, text: String): List<TextView> = when {
        // isShown requires the view and all its ancestors to be visible and attached, so hidden
        // entries are never matched.
        root is TextView && root.text.toString() == text && root.isShown -> listOf(root)
        // Children are searched depth first in child order, which is the order that the index in
        // click refers to.
        root is ViewGroup -> (0 until root.childCount).flatMap { textViews(root.getChildAt(it), text) }
        else -> emptyList()
    }

    fun click(root: View, text: String, index: Int = 0) {
        // Idling first lets pending adapter and layout updates add the views to be matched.
        idle()
        val views = textViews(root, text)
        if (views.size <= index) fail("no view shows '$text' (found ${views.size})")
        val view = views[index]
        // a view that takes no click hands it to its parent (a row's cell)
        if (!view.performClick()) (view.parent as View).performClick()
        idle()
    }

    /** Touches the view's centre in the window, as a user does: the touch reaches what is drawn there. */
    fun touch(view: View) {
        // Window coordinates plus half the size give the centre: for a view at (100, 200) sized 40
        // by 20, the touch lands at (120, 210).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        // Down and up share one timestamp and go through the decor view, so hit testing picks
        // whatever is drawn at that point.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(
                MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        idle()
    }

    /**
     * Asks the quote screen for a trip to the destination on the given days of next month, touched
     * on its calendar (the first is the start, the second the end), for travellers of the given ages.
     */
    fun quote(destination: String, days: List<String>, vararg ages: String): QuoteTravelFragment {
        open(ScreenFactory.SCREEN.QUOTE)
        val quote = waitForScreen<QuoteTravelFragment>()
        // The destination list fills in from the back end, so the click waits until it has rows.
        waitFor("destinations") { (quote.binding.rvQuoteTravelPlaces.adapter?.itemCount ?: 0) > 0 }
        click(quote.binding.rvQuoteTravelPlaces, destination)
        // The calendar moves to next month so that the day labels touched below belong to it; [0]
        // takes the first shown label with that number.
        quote.binding.calendarView.scrollToMonth(YearMonth.now().plusMonths(1))
        idle()
        days.forEach { touch(textViews(quote.binding.calendarView, it)[0]) }
        // The traveller count is chosen by its label, "2" for two ages; each traveller gets one
        // years field, filled in order below.
        click(quote.binding.constrainHowmany.rvHowManytravles, ages.size.toString())
        ages.forEachIndexed { i, age ->
            (quote.binding.containerYearsView.getChildAt(i).findViewById<TextView>(R.id.edit_text_traveler_years)).text = age
        }
        idle()
        // With the button disabled nothing is quoted, and a caller waiting for the sale screen
        // times out.
        if (quote.binding.btnQuote.isEnabled) quote.binding.btnQuote.performClick()
        return quote
    }

    /** A quote for two travellers, 35 and 72, to Europe from the 10th to the 19th, and its sale screen. */
    fun sale(): SaleCoverage {
        quote("Europa", listOf("10", "19"), "35", "72")
        // The screen type waited for is inferred from the return type.
        return waitForScreen()
    }

    /** The sale's call-to-buy with the product it recommends: the passengers' screen. */
    fun passengers(): PassengerFragment {
        sale().requireView().findViewById<View>(R.id.btn_acept_continue).performClick()
        return waitForScreen()
    }

    /** Fills each traveller's card: name, e-mail, phone, birth date (picked in its dialog), DNI and Argentine nationality. */
    fun fill(passenger: PassengerFragment) {
        val cards = passenger.requireView().findViewById<ViewGroup>(R.id.container_passengers)
        for (i in 0 until cards.childCount) {
            val card = DataPassengerBinding.bind(cards.getChildAt(i))
            card.txtName.setText("Ana$i")
            card.txtSurname.setText("Perez")
            card.txtMail.setText("ana$i@example.com")
            card.txtPhone.setText("1144445555")
            // The index keeps each card's number distinct: 30111220 and 30111221 for two cards.
            card.txtNumberDni.setText("3011122$i")
            card.txtDate.performClick()
            idle()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
                updateDate(1990, 0, 1)
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            // click falls back to the parent when the label itself takes no click, which is how
            // these list rows get picked.
            click(card.rvDocument, "DNI")
            click(card.rvNacionalities, "ARGENTINA")
        }
    }

    /** The passengers' data sent: the confirmation screen with the pre-sale. */
    fun confirmation(): ConfirmationSalesFragment {
        val passengers = passengers()
        fill(passengers)
        passengers.requireView().findViewById<View>(R.id.btn_next).performClick()
        return waitForScreen()
    }

    /**
     * Card, three installments and the terms chosen on the confirmation screen, then Next: the
     * payment page's intent, as the screen starts it.
     */
    fun pay(): Intent {
        val view = confirmation().requireView()
        click(view, "Tarjeta") // each list opens from its box
        click(view, "VISA")
        click(view, "Cuotas")
        // The installment options come from the back end. Three of 48.75 make 146.25, the
        // recommended product's net price.
        waitFor("installments") { textViews(view, "3 x USD 48.75").isNotEmpty() }
        click(view, "3 x USD 48.75")
        view.findViewById<View>(R.id.checkBox2).performClick()
        view.findViewById<View>(R.id.btn_next).performClick()
        var page: Intent? = null
        waitFor("the payment page") {
            // Each call pops the next activity started for result. Others are dropped until the
            // payment page's intent turns up, and a null leaves the poll to try again on its next
            // round.
            var next = shadowOf(activity).nextStartedActivityForResult
            while (next != null && next.intent.component?.className != WebViewQuotePaymentActivity::class.java.name) {
                next = shadowOf(activity).nextStartedActivityForResult
            }
            page = next?.intent
            page != null
        }
        // waitFor returns only after page was set, so it is not null here.
        return page!!
    }

    /** The payment page returns to the app's deep link; its result goes back to the screen. */
    fun returnFrom(payment: Intent, checkoutId: String) {
        // The payment activity is built from the intent MainActivity started, so it reads the same
        // extras.
        val page = Robolectric.buildActivity(WebViewQuotePaymentActivity::class.java, payment).setup().get()
        page.handleUrl(Uri.parse("universalassistance://checkout?checkoutId=$checkoutId"))
        // The page's result code and intent are read after handleUrl has set them, then delivered
        // to MainActivity as the result of that start.
        shadowOf(activity).receiveResult(payment, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        idle()
    }

    /** The payment request id in the payment page's URL. */
    fun checkoutId(payment: Intent) = payment.getStringExtra(KeysPreference.paymentUrl)!!.substringAfterLast("/")

    /** The traveller approves or rejects the payment on the page. */
    fun decide(payment: Intent, result: String) {
        val connection = URL(payment.getStringExtra(KeysPreference.paymentUrl) + "?result=" + result).openConnection() as HttpURLConnection
        // The redirect is not followed; only the status is needed.
        connection.instanceFollowRedirects = false
        // Reading responseCode sends the request and waits for the reply.
        connection.responseCode
        connection.disconnect()
    }
}
