package com.prirevio.universalassistance.ui.fragments.kitHelpUser

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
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
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.ui.fragments.BaseFragment
import com.qualaroo.Qualaroo
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Issue 12: the baggage-help flow, from BaseFragment.goToEquipmentOnboarding through the screens of
 * EquipmentOnboardingActivity to the case that the case back end (stubs/cases) opens.
 */
@RunWith(RobolectricTestRunner::class)
class BaggageHelpFlowTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startCases() {
            StubServers.start("cases", "ua.cases.url", "")
        }
    }

    private val app: UniversalAssistanceApplicaton = ApplicationProvider.getApplicationContext()
    private lateinit var activity: EquipmentOnboardingActivity

    /** A traveller with one voucher (document [document]) who is in La Plata, Argentina. */
    private fun traveller(document: String, policy: String? = null, city: String = "La Plata") {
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
        app.subtitle = "AR"
        app.options = listOf(GeocodingResult(listOf(AddressComponent(city, city, listOf("locality"))), "Calle 7 100, $city", "place"))
    }

    @Before
    fun grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /** The way into the flow: a screen's goToEquipmentOnboarding starts the activity. */
    private fun start() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = BaseFragment()
        host.supportFragmentManager.beginTransaction().add(screen, "screen").commitNow()
        screen.goToEquipmentOnboarding(false)
        val intent: Intent = shadowOf(host).nextStartedActivity
        assertEquals(EquipmentOnboardingActivity::class.java.name, intent.component!!.className)
        activity = Robolectric.buildActivity(EquipmentOnboardingActivity::class.java, intent).setup().get()
        assertEquals(R.id.typeProblemKitFragment, nav().currentDestination!!.id)
    }

    private fun nav(): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** Clicks a view of the current screen, then lets the main thread (and the case request) run until [until] shows. */
    private fun tap(id: Int, until: Int) {
        activity.findViewById<View>(id).performClick()
        val end = System.currentTimeMillis() + 15000
        while (nav().currentDestination!!.id != until && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(activity.resources.getResourceEntryName(until), activity.resources.getResourceEntryName(nav().currentDestination!!.id))
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun aDelayWithoutACaseOnRecordEndsInAPendingCase() {
        traveller("30100001")
        start()
        tap(R.id.btn_demora_perdida, R.id.chooseTransportFragment)
        assertEquals("Demora o pérdida", text(R.id.tv_title_equipment_onboarding))
        tap(R.id.btn_airplane, R.id.askAboutComplaintFragment)
        tap(R.id.btnNoAskAboutComplaint, R.id.showComplaintFragment)
        tap(R.id.btnContinue, R.id.resultCaseFragment)

        assertEquals("Tu caso quedó pendiente", text(R.id.title_case_created))
        assertTrue(text(R.id.tvNumberCase).matches(Regex("Caso N\\.º BAG-\\d{6}")))
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.recyclerViewDetails).adapter!!.itemCount)
        // the back end now holds the case that the screen shows
        val number = runBlocking { lookUp("30100001", "Pérdida equipaje", "AEROLINEAS") }.caseNumber
        assertEquals("Caso N.º $number", text(R.id.tvNumberCase))
    }

    /** The back end's answer to the app's look-up of the traveller's open case. */
    private suspend fun lookUp(document: String, subtype: String, transport: String) =
        RepositoryCreateCaseImplementation.instance.createCaseBaggage(CaseBaggageRequest(
            beneficiaryIdNumber = document, beneficiaryFullName = "Ana Perez", country = "Argentina",
            subtype = subtype, transport = transport))!!.api_data.data

    @Test
    fun anOpenCaseWithItsPirLeadsToTheDelayErrorAndItsHelp() {
        traveller("30100002")
        runBlocking {
            RepositoryCreateCaseImplementation.instance.createCaseBaggage(CaseBaggageRequest(
                beneficiaryIdNumber = "30100002", beneficiaryFullName = "Ana Perez", country = "Argentina",
                subtype = "Pérdida equipaje", transport = "AEROLINEAS", pir = "EZEAR55555"))
        }
        start()
        tap(R.id.btn_demora_perdida, R.id.chooseTransportFragment)
        tap(R.id.btn_airplane, R.id.errorDelayOrLossFragment)
        assertTrue(text(R.id.number_case_created).startsWith("Caso N.º BAG-"))
        tap(R.id.tvLoss, R.id.requestForLossFragment)
        assertEquals(5, activity.findViewById<RecyclerView>(R.id.request_loss_recyclerview).adapter!!.itemCount)
        nav().popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        tap(R.id.btnHelpWithMyCase, R.id.wifiCallHelpWithBaggageFragment)
    }

    @Test
    fun damageWithAPolicyAndAComplaintOpensTheCaseThenTheSurvey() {
        traveller("30100003", policy = "POL-1")
        start()
        tap(R.id.btn_other, R.id.damageOrStealFragment)
        tap(R.id.btn_Damage, R.id.chooseTransportFragment)
        assertEquals("Daños en mi equipaje", text(R.id.tv_title_equipment_onboarding))
        tap(R.id.btn_boat, R.id.askAboutComplaintFragment)
        tap(R.id.btnYesAskAboutComplaint, R.id.showComplaintFragment)
        tap(R.id.btnContinue, R.id.resultCaseFragment)

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvBtnSolicitudCompensacion).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Qualaroo.getInstance() // the closing survey was set up for the new case
    }

    @Test
    fun aTotalTheftOpensItsCaseFromTheStepsToContinue() {
        traveller("30100004")
        start()
        tap(R.id.btn_other, R.id.damageOrStealFragment)
        tap(R.id.btn_steal, R.id.missingOrTotalStealFragment)
        tap(R.id.btn_steal, R.id.stepsToContinueFragment)
        tap(R.id.btnContinue, R.id.resultCaseFragment)
        assertTrue(text(R.id.tvNumberCase).startsWith("Caso N.º BAG-"))
        assertEquals("Robo Equipaje", runBlocking { lookUp("30100004", "Robo Equipaje", "OTROS") }.subType)
    }

    @Test
    fun aRequestTheBackEndRefusesShowsTheErrorPopup() {
        traveller("30100005")
        app.subtitle = "ZZ" // a place that no country of the list matches: the request goes without one
        start()
        tap(R.id.btn_demora_perdida, R.id.chooseTransportFragment)
        tap(R.id.btn_airplane, R.id.chooseTransportFragment)
        val end = System.currentTimeMillis() + 15000
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("No pudimos continuar", (dialog.findViewById<TextView>(R.id.textView80)).text.toString())
    }
}
