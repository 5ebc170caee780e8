package com.prirevio.universalassistance.domain.uses_case

import com.prirevio.universalassistance.UniversalAssistanceApplicaton
import com.prirevio.universalassistance.dto.ConsultarVoucher
import com.prirevio.universalassistance.dto.Producto
import com.prirevio.universalassistance.util.Utils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/**
 * Issue 12: the location limits. A voucher of the restricted country with a limited (LIM) product
 * is refused outside the allowed countries; elsewhere assistance may be asked and the pending
 * update flag is cleared.
 */
@RunWith(RobolectricTestRunner::class)
class LimitationByLocationUsesCaseTest {

    private val app: UniversalAssistanceApplicaton = RuntimeEnvironment.getApplication() as UniversalAssistanceApplicaton
    private val allowed = arrayOf("Estados Unidos", "Canadá")

    private fun voucher(region: String) = ConsultarVoucher().apply {
        PaisOrganizacion = "Estados Unidos"
        product = arrayListOf(Producto().apply { Region = region })
    }

    @Test
    fun aLimitedProductIsRestrictedOutsideTheAllowedCountriesOnly() {
        val preferences = Utils.getGeneralPreferences(app)
        preferences.edit().putBoolean("UPDATE_REQUEST_ASSISTANCE", true).apply()

        app.message = "Argentina"
        assertTrue(LimitationByLocationUsesCase().isRestrictedLocation(voucher("LIM"), allowed))
        assertTrue(preferences.getBoolean("UPDATE_REQUEST_ASSISTANCE", false))

        assertFalse(LimitationByLocationUsesCase().isRestrictedLocation(voucher("WORLD"), allowed))
        app.message = "Canadá"
        assertFalse(LimitationByLocationUsesCase().isRestrictedLocation(voucher("LIM"), allowed))
        assertFalse(preferences.getBoolean("UPDATE_REQUEST_ASSISTANCE", true))
    }
}
