/*
 * Offers helpers for location-limited assistance: comparing a voucher date with today, starting
 * GPS updates into a MyLocationListener and deciding whether a voucher is restricted at the
 * current location. They get the context from MainApplicationUbika and keep no state of their own.
 */
package com.prirevio.universalassistance.domain.uses_case

import android.content.Context
import android.location.LocationManager
import com.prirevio.ubika.platform.implementation.MainApplicationUbika
import com.prirevio.universalassistance.UniversalAssistanceApplicaton
import com.prirevio.universalassistance.dto.ConsultarVoucher
import com.prirevio.universalassistance.dto.Producto
import com.prirevio.universalassistance.util.KeysPreference
import com.prirevio.universalassistance.util.MyLocationListener
import com.prirevio.universalassistance.util.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class LimitationByLocationUsesCase {
    /**
     * Source is read as MM/dd/yyyy, i.e. midnight of that day, so a Source of today already gives
     * a positive result and a future date a negative one. An unparsable Source throws.
     */
    fun compareWithToday(mConsultarVoucherDTO: ConsultarVoucher): Int {
        val dateFormat = "MM/dd/yyyy"
        val date = SimpleDateFormat(dateFormat).parse(mConsultarVoucherDTO.Source)
        val today: Date = Calendar.getInstance().time
        return today.compareTo(date)
    }

    fun startLocationUpdates() {
        val locationManager =
            MainApplicationUbika.getAppContext()
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Asks for fixes at most every 1000 ms and after 10 m of movement, and each call registers
        // a new listener.
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            1000,
            10f,
            MyLocationListener()
        )
    }

    /**
     * Returns true only when the organization country equals restrictedCountry ignoring case, a
     * product has region LIM and application.message is not in listCountry. Otherwise it writes
     * UPDATE_REQUEST_ASSISTANCE as false to preferences and returns false.
     */
    fun isRestrictedLocation(
        mConsultarVoucherDTO: ConsultarVoucher,
        listCountry: Array<String>
    ): Boolean {
        val mContext = MainApplicationUbika.getAppContext()
        val applicaton: UniversalAssistanceApplicaton = mContext as UniversalAssistanceApplicaton

        //Limitaciones por ubicacion
        if (mConsultarVoucherDTO.PaisOrganizacion.equals(KeysPreference.restrictedCountry, true)) {
            //Preguntar si tiene producto LIM
            val mProductos: ArrayList<Producto> = mConsultarVoucherDTO.product
            for (producto in mProductos) {
                if (producto.Region.equals("LIM", ignoreCase = true)) {
                    if (!listCountry.contains(applicaton.message)) {
                        return true
                    }
                }
            }
        }
        val sharedPreferences =
            Utils.getGeneralPreferences(MainApplicationUbika.getAppContext())
        val editor = sharedPreferences.edit()
        editor.putBoolean("UPDATE_REQUEST_ASSISTANCE", false).apply()
        return false
    }
}
