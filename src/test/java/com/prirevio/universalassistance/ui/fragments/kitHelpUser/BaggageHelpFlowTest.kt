/*
 * Runs the baggage-help flow end to end. start() has a BaseFragment call goToEquipmentOnboarding,
 * captures the intent and builds EquipmentOnboardingActivity from it. tap clicks a view on the
 * graph's current fragment and idles the main looper until the expected destination is reached.
 * The result screen is then compared with the case that the cases server returns when the test
 * asks RepositoryCreateCaseImplementation again with the same document and kind. State passes
 * through DataStore and fields of the application set by traveller(). openCase seeds a case before
 * the activity starts; the @Before method grants location and resets the survey singleton.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser

import android.Manifest
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.StubServers
import com.prirevio.universalassistance.UniversalAssistanceApplicaton
import com.prirevio.universalassistance.creacionCaso.model.case_baggage.CaseBaggageRequest
import com.prirevio.universalassistance.creacionCaso.repository.RepositoryCreateCaseImplementation
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.dto.Beneficios
import com.prirevio.universalassistance.dto.ConsultarVoucher
import com.prirevio.universalassistance.dto.Solicitantes
import com.prirevio.universalassistance.network.google.model.geoCoding.AddressComponent
import com.prirevio.universalassistance.network.google.model.geoCoding.GeocodingResult
import com.prirevio.universalassistance.network.siebel.model.response.DataPerson
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.stub.maps.ShadowFusedLocation
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.ui.fragments.AssistFlow
import com.prirevio.universalassistance.ui.fragments.BaseFragment
import com.prirevio.universalassistance.ui.fragments.DataFamilyFragment
import com.qualaroo.Qualaroo
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The baggage-help flow, from BaseFragment.goToEquipmentOnboarding through each branch of
 * EquipmentOnboardingActivity's graph to the case that the case back end (stubs/cases) opens, the
 * result screen and its closing survey.
 */
@RunWith(RobolectricTestRunner::class)
class BaggageHelpFlowTest {

    /**
     * One cases server serves the whole class; each test uses its own document number, so their
     * cases never meet.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startCases() {
            StubServers.start("cases", "ua.cases.url", "")
        }
    }

    /**
     * The Robolectric application cast to the app's class, so its subtitle and options fields can
     * be set.
     */
    private val app: UniversalAssistanceApplicaton = RuntimeEnvironment.getApplication() as UniversalAssistanceApplicaton
    /**
     * Set by start() or, in the family test, from the harness's intent; any helper used before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: EquipmentOnboardingActivity

    /** A traveller with one voucher (document [document]) who is in La Plata, Argentina. */
    /** A case of the traveller's that the back end already holds, opened by plane. */
    private fun openCase(document: String, subtype: String, pir: String = "", effectiveDate: String = "") = runBlocking {
        // runBlocking waits for the suspend call, so the case exists on the server before the
        // activity asks for it.
        RepositoryCreateCaseImplementation.instance.createCaseBaggage(CaseBaggageRequest(
            beneficiaryIdNumber = document, beneficiaryFullName = "Ana Perez", country = "Argentina",
            subtype = subtype, transport = "AEROLINEAS", pir = pir, effectiveDate = effectiveDate))
    }

    /**
     * The voucher and the user info share one document number, which the later look-ups use to
     * find the traveller's case.
     */
    private fun traveller(document: String, policy: String? = null) {
        val member = Solicitantes().apply {
            Id = document; IdType = "DNI"; FirstName = "Ana"; LastName = "Perez"; BirthdayDate = "03/25/1990"
            Telefono = "1155550000"; CorreoElectronico = "ana@example.com"; NumeroPolizaSeguro = policy
        }
        val voucher = ConsultarVoucher().apply {
            FINSMembers = arrayListOf(member); Source = "01/10/2027"; Return = "01/20/2027"; Type = "Voucher"
        }
        DataStore.getInstance().saveObject(Beneficios::class.java.name, Beneficios().apply { consultarVouchers = arrayListOf(voucher) })
        DataStore.getInstance().saveObject(UserInfo::class.java.name, UserInfo("1", "Ana Perez", "Ana", "Perez", "1990-03-25",
            "DNI", document, "", "", "", "ana@example.com", "1155550000", "email"))
        // The place code the flow matches against its country list; one test swaps it for a code
        // that matches none.
        app.subtitle = "AR"
        // A single geocoding result with a locality component, used when the location screen shows
        // the traveller's address.
        app.options = listOf(GeocodingResult(listOf(AddressComponent("La Plata", "La Plata", listOf("locality"))), "Calle 7 100, La Plata", "place"))
    }

    @Before
    fun grantLocation() {
        // Both location permissions are granted and GPS is enabled before every test, so the
        // location steps never stop at a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The survey library's static instance is cleared by reflection, so surveyAsked sees only
        // what the current test set up.
        Qualaroo::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** The way into the flow: a screen's goToEquipmentOnboarding starts the activity. */
    private fun start(annualVoucher: Boolean = false) {
        // A plain FragmentActivity hosts the fragment; commitNow attaches it before
        // goToEquipmentOnboarding needs its activity.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = BaseFragment()
        host.supportFragmentManager.beginTransaction().add(screen, "screen").commitNow()
        screen.goToEquipmentOnboarding(annualVoucher)
        // The start is only recorded by the shadow, so the activity is built below from the
        // captured intent.
        val intent: Intent = shadowOf(host).nextStartedActivity
        assertEquals(EquipmentOnboardingActivity::class.java.name, intent.component!!.className)
        // Building from the same intent carries its extras, such as the annual flag, into the
        // activity.
        activity = Robolectric.buildActivity(EquipmentOnboardingActivity::class.java, intent).setup().get()
        // Every run of the graph starts on the problem-type screen.
        assertEquals(R.id.typeProblemKitFragment, nav().currentDestination!!.id)
    }

    private fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun nav(): NavController = navHost().navController

    /** Runs the main thread (and waits for the case requests) until [done]. */
    private fun idleUntil(done: () -> Boolean) {
        // A 15 s cap: the loop ends even if done never holds, and the caller's assert then shows
        // where the flow stopped.
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            // The main looper runs queued work; the 20 ms sleep leaves time for background
            // requests to the cases server to answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Pending fragment transactions are run, so the new destination's view exists before
        // view() looks it up.
        navHost().childFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A view of the screen on show (the graph's current fragment). */
    private fun <T : View> view(id: Int): T =
        navHost().childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(id)

    /**
     * Resource entry names make a failed destination check readable instead of showing raw ids.
     */
    private fun name(id: Int) = activity.resources.getResourceEntryName(id)

    /** Clicks a view of the current screen, then lets the flow run until [until] shows. */
    private fun tap(id: Int, until: Int) {
        view<View>(id).performClick()
        // The wait tracks the destination id, not the view, since screens change by navigation.
        idleUntil { nav().currentDestination!!.id == until }
        assertEquals(name(until), name(nav().currentDestination!!.id))
    }

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun title() = activity.findViewById<TextView>(R.id.tv_title_equipment_onboarding).text.toString()

    /**
     * The result screen shows the formatted string, so the expected text is built with the same
     * resource.
     */
    private fun caseNumber(number: String?) = activity.getString(R.string.case_number_title, number)

    /** The back end's answer to the app's look-up of the traveller's open case of that kind. */
    private fun lookUp(document: String, subtype: String, transport: String) = runBlocking {
        // The same kind of request as the one the app sends returns the traveller's existing case;
        // the !! fails the test if the server sent no data.
        RepositoryCreateCaseImplementation.instance.createCaseBaggage(CaseBaggageRequest(
            beneficiaryIdNumber = document, beneficiaryFullName = "Ana Perez", country = "Argentina",
            subtype = subtype, transport = transport))!!.api_data.data
    }

    /**
     * Rows of the result screen's detail list.
     */
    private fun detailRows() = view<RecyclerView>(R.id.recyclerViewDetails).adapter!!.itemCount

    /** Whether the result screen set up its closing survey, 3 s after it showed. */
    private fun surveyAsked(): Boolean {
        // idleFor moves the looper's clock 3 s ahead and runs what was scheduled up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return try {
            // getInstance throws IllegalStateException until the library is set up, and
            // grantLocation resets it before each test.
            Qualaroo.getInstance(); true
        } catch (notSetUp: IllegalStateException) {
            false
        }
    }

    private fun pickDate(button: Int) {
        view<View>(button).performClick()
        // The latest dialog is the picker the button just opened.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The positive button takes the picker's current date, so no date is set by hand.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAnnualVoucherAsksTheTripDatesAndADelayWithoutComplaintEndsPending() {
        traveller("30100001")
        start(annualVoucher = true)
        assertEquals(activity.getString(R.string.title_ayuda_equipaje), title())
        tap(R.id.btn_demora_perdida, R.id.chooseTransportFragment)
        assertEquals(activity.getString(R.string.title_demora_o_perdida), title())
        tap(R.id.btn_airplane, R.id.inputDateTripFragment)
        // Continue stays disabled until both trip dates are picked.
        assertFalse(view<View>(R.id.btnContinue).isEnabled)
        pickDate(R.id.btn_calendar_start)
        pickDate(R.id.btn_calendar_end)
        tap(R.id.btnContinue, R.id.askAboutComplaintFragment)
        tap(R.id.btnNoAskAboutComplaint, R.id.showComplaintFragment)
        tap(R.id.btnIdoTheComplaint, R.id.pirNumberFragment) // no PIR yet: the complaint's PIR
        tap(R.id.btn_did_not_made_complaint, R.id.showComplaintFragment)
        tap(R.id.btnContinue, R.id.resultCaseFragment)

        assertEquals(activity.getString(R.string.pending_case_title), text(R.id.title_case_created))
        // A pending case shows three detail rows.
        assertEquals(3, detailRows())
        assertEquals(caseNumber(lookUp("30100001", "Pérdida equipaje", "AEROLINEAS").caseNumber), text(R.id.tvNumberCase))
        // A pending case does not set up the survey.
        assertFalse(surveyAsked())
    }

    @Test
    fun aComplaintWithItsPirGoesThroughTheLocationToTheCaseAndTheSurvey() {
        traveller("30100002")
        start()
        tap(R.id.btn_demora_perdida, R.id.chooseTransportFragment)
        tap(R.id.btn_airplane, R.id.askAboutComplaintFragment)
        tap(R.id.btnYesAskAboutComplaint, R.id.pirNumberFragment)
        // The PIR button stays disabled until a number is typed.
        assertFalse(view<View>(R.id.btn_input_number_pr).isEnabled)
        view<EditText>(R.id.et_number_pir).setText("EZEAR24680")
        tap(R.id.btn_input_number_pr, R.id.yourLocation)
        tap(R.id.button_confirmar_direccion_kit_help_location, R.id.stepsToContinueFragment)
        tap(R.id.btnContinue, R.id.resultCaseFragment)

        val case = lookUp("30100002", "Pérdida equipaje", "AEROLINEAS")
        assertEquals("EZEAR24680", case.pir)
        assertEquals(caseNumber(case.caseNumber), text(R.id.tvNumberCase))
        assertEquals(5, detailRows()) // with the PIR and the location
        assertTrue(surveyAsked())
    }

    @Test
    @Config(shadows = [ShadowFusedLocation::class])
    fun aFamilyMemberChosenOnTheFamilyScreenGetsTheirOwnCaseAndTheHolderThenTheirs() {
        // The harness opens the flow from the family screen instead of start(), so the chosen
        // member's data is what reaches the activity.
        val flow = AssistFlow(mapOf("FlujoEquipaje.Habilitado" to "N"), AssistFlow.voucher(number = "UA-30222333"))
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = -34.6037; longitude = -58.3816 })
        // Each pair is a member's name and document; the case is looked up by document, so each
        // member must get their own case.
        for ((member, document) in listOf("Luis Gomez" to "50222333", "Marta Gomez" to "30222333")) {
            flow.open(ScreenFactory.SCREEN.SOLICITAR_ASISTENCIA)
            flow.click(R.id.button_ayudaEquipaje)
            val family = flow.waitForScreen<DataFamilyFragment>()
            flow.click(R.id.conteiner_select)
            flow.click(family.requireView(), member)
            flow.click(R.id.button_continuar_fecha)
            val intent = flow.started { it.component?.className?.endsWith("EquipmentOnboardingActivity") == true }
            // The activity is rebuilt for each round from the intent that round started.
            activity = Robolectric.buildActivity(EquipmentOnboardingActivity::class.java, intent).setup().get()
            tap(R.id.btn_demora_perdida, R.id.chooseTransportFragment)
            tap(R.id.btn_airplane, R.id.askAboutComplaintFragment) // no open case of theirs
            tap(R.id.btnYesAskAboutComplaint, R.id.pirNumberFragment)
            view<EditText>(R.id.et_number_pir).setText("EZEAR24680")
            tap(R.id.btn_input_number_pr, R.id.yourLocation)
            tap(R.id.button_confirmar_direccion_kit_help_location, R.id.stepsToContinueFragment)
            tap(R.id.btnContinue, R.id.resultCaseFragment)
            assertEquals(caseNumber(lookUp(document, "Pérdida equipaje", "AEROLINEAS").caseNumber), text(R.id.tvNumberCase))
        }
    }

    @Test
    fun anOpenCaseWithItsPirLeadsToTheDelayErrorItsLossRequestAndTheWifiCallHelp() {
        traveller("30100003")
        // A case with a PIR is seeded before start(), so the transport tap finds it.
        openCase("30100003", "Pérdida equipaje", pir = "EZEAR55555")
        start()
        tap(R.id.btn_demora_perdida, R.id.chooseTransportFragment)
        // With a case already open, the airplane tap leads to the delay-or-loss error screen
        // instead of the complaint question.
        tap(R.id.btn_airplane, R.id.errorDelayOrLossFragment)
        assertEquals(caseNumber(lookUp("30100003", "Pérdida equipaje", "AEROLINEAS").caseNumber), text(R.id.number_case_created))
        tap(R.id.tvLoss, R.id.requestForLossFragment)
        // The loss request list has five rows.
        assertEquals(5, view<RecyclerView>(R.id.request_loss_recyclerview).adapter!!.itemCount)
        // popBackStack returns to the error screen; idleUntil with true runs the looper once to
        // settle it.
        nav().popBackStack()
        idleUntil { true }
        // The same id is tapped on two screens in a row, each leading one step further towards the
        // call.
        tap(R.id.btnHelpWithMyCase, R.id.wifiCallHelpWithBaggageFragment)
        tap(R.id.btnHelpWithMyCase, R.id.wifiCallEquipmentFragment)
        assertNotNull(view<View>(R.id.voip_webView))
    }

    @Test
    fun damageWithAPolicyAndAComplaintOpensTheCaseWithItsCompensation() {
        traveller("30100004", policy = "POL-1")
        start()
        // Damage goes through the other-problem screen, then the damage-or-theft choice.
        tap(R.id.btn_other, R.id.damageOrStealFragment)
        tap(R.id.btn_Damage, R.id.chooseTransportFragment)
        assertEquals(activity.getString(R.string.title_damage_equipaje), title())
        tap(R.id.btn_boat, R.id.askAboutComplaintFragment)
        tap(R.id.btnYesAskAboutComplaint, R.id.showComplaintFragment)
        tap(R.id.btnContinue, R.id.resultCaseFragment)

        // With a policy number, the compensation button is shown on the result.
        assertEquals(View.VISIBLE, view<View>(R.id.tvBtnSolicitudCompensacion).visibility)
        // The boat button is expected to send its own transport value, with the damage subtype.
        assertEquals(caseNumber(lookUp("30100004", "Rotura equipaje", "CRUCERO").caseNumber), text(R.id.tvNumberCase))
    }

    @Test
    fun backFromTheComplaintStepsChosenOnTheScreenReturnsToTheStepsWithoutIt() {
        traveller("30100008", policy = "POL-1")
        start()
        tap(R.id.btn_other, R.id.damageOrStealFragment)
        tap(R.id.btn_Damage, R.id.chooseTransportFragment)
        tap(R.id.btn_boat, R.id.askAboutComplaintFragment)
        tap(R.id.btnNoAskAboutComplaint, R.id.showComplaintFragment)
        tap(R.id.btnIdoTheComplaint, R.id.showComplaintFragment) // damage: the complaint's steps in place
        assertEquals(View.GONE, view<View>(R.id.btnIdoTheComplaint).visibility)

        // Back is pressed through the activity's dispatcher, as the system back does.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { true }
        assertEquals(name(R.id.showComplaintFragment), name(nav().currentDestination!!.id))
        // After back, the complaint button shows again on the same screen.
        assertEquals(View.VISIBLE, view<View>(R.id.btnIdoTheComplaint).visibility)
    }

    @Test
    fun anOpenDamageCaseWithAPolicyShowsItsCompensationWithoutTheSurvey() {
        traveller("30100007", policy = "POL-1")
        // An open damage case with an effective date is seeded before start().
        openCase("30100007", "Rotura equipaje", effectiveDate = "2027-01-10")
        start()
        tap(R.id.btn_other, R.id.damageOrStealFragment)
        tap(R.id.btn_Damage, R.id.chooseTransportFragment)
        // With that case open, the transport tap goes straight to the result screen.
        tap(R.id.btn_airplane, R.id.resultCaseFragment)

        assertEquals(activity.getString(R.string.compensation_case_created_title), text(R.id.title_case_created))
        assertEquals(View.VISIBLE, view<View>(R.id.tvBtnSolicitudCompensacionHadCase).visibility)
        // The compensation result shows two detail rows.
        assertEquals(2, detailRows())
        assertFalse(surveyAsked())
    }

    @Test
    fun aTotalTheftOpensItsCaseFromTheStepsToContinue() {
        traveller("30100005")
        start()
        tap(R.id.btn_other, R.id.damageOrStealFragment)
        // btn_steal is tapped on two screens in a row: first to choose theft, then total theft.
        tap(R.id.btn_steal, R.id.missingOrTotalStealFragment)
        tap(R.id.btn_steal, R.id.stepsToContinueFragment)
        assertEquals(activity.getString(R.string.title_steal_equipaje), title())
        tap(R.id.btnContinue, R.id.resultCaseFragment)
        // Total theft is expected as its own subtype with a transport value of its own, though no
        // transport was chosen.
        assertEquals(caseNumber(lookUp("30100005", "Robo Equipaje", "OTROS").caseNumber), text(R.id.tvNumberCase))
    }

    /** Benefits that hold no voucher: a transport tap still asks for the case, whose refusal shows the error popup. */
    @Test
    fun aTransportTapWithoutAStoredVoucherShowsTheRefusedRequestsPopup() {
        traveller("30100009")
        // the benefits hold no voucher; the person chosen on the family screen is the traveller
        DataStore.getInstance().saveObject(Beneficios::class.java.name, Beneficios().apply { consultarVouchers = arrayListOf() })
        // The person chosen on the family screen is stored under DataPerson's class name.
        DataStore.getInstance().saveObject(DataPerson::class.java.name,
            DataPerson(name = "Ana", lastName = "Perez", fullName = "Ana Perez", tipoDocumento = "DNI", numeroDocumento = "30100009"))
        start()
        tap(R.id.btn_demora_perdida, R.id.chooseTransportFragment)
        tap(R.id.btn_airplane, R.id.chooseTransportFragment) // the request goes without a document
        // The popup comes after the server answers, so the test waits for a dialog.
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // textView80 holds the popup's title, which is compared with the baggage error title.
        assertEquals(activity.getString(R.string.baggage_title_error_pop_up), dialog.findViewById<TextView>(R.id.textView80).text.toString())
    }

    @Test
    fun aRequestTheBackEndRefusesShowsTheErrorPopup() {
        traveller("30100006")
        app.subtitle = "ZZ" // a place that no country of the list matches: the request goes without one
        start()
        tap(R.id.btn_demora_perdida, R.id.chooseTransportFragment)
        tap(R.id.btn_airplane, R.id.chooseTransportFragment)
        // The refusal arrives asynchronously, so the test waits for the dialog before reading its
        // title.
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.baggage_title_error_pop_up), dialog.findViewById<TextView>(R.id.textView80).text.toString())
    }
}
