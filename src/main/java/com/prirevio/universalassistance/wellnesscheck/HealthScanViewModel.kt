/*
 * Holds the state of a wellness health scan: the SDK session state as a StateFlow, the latest
 * vital-sign results, scan counters read from general preferences, and a flow reporting whether
 * the result view was saved as a PDF. The user's info is read from DataStore once, on first use.
 * Its document number is appended to the per-user counter key, while the global counter uses the
 * same key with no suffix.
 */
package com.prirevio.universalassistance.wellnesscheck

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elralor.sdk.api.session.SessionState
import com.elralor.sdk.api.vital_signs.VitalSignsResults
import com.prirevio.ubika.platform.implementation.MainApplicationUbika
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.util.Utils
import com.prirevio.universalassistance.utils.PdfGenerator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HealthScanViewModel : ViewModel() {

    val scanTimeoutSeconds = 60L

    private val mutableSessionState = MutableStateFlow<SessionState?>(null)
    val sessionStateFlow = mutableSessionState.asStateFlow()

    private val userInfoLazy = lazy {
        // The cast throws if the stored object is null or of another type, so the first counter
        // call that needs the user info would fail.
        DataStore.getInstance().getObject(UserInfo::class.java.name, UserInfo::class.java) as UserInfo
    }

    private fun getUserInfo(): UserInfo = userInfoLazy.value

    fun getUserScanCount(): Int {
        return Utils.getGeneralPreferences(MainApplicationUbika.getAppContext()).getInt(
            "wellness_check_num_scans${getUserInfo().ua_document_number}",
            0
        )
    }

    fun getGlobalScanCount(): Int {
        return Utils.getGeneralPreferences(MainApplicationUbika.getAppContext())
            .getInt("wellness_check_num_scans", 0)
    }

    fun clearUserScanCount() {
        Utils.incrementPreferenceCounter("wellness_check_num_scans${getUserInfo().ua_document_number}")
    }

    var results: VitalSignsResults? = null

    /**
     * With no replay, a result emitted while nothing is collecting is dropped, so the UI must be
     * collecting before it calls saveResultAsPdf.
     */
    private val mutableSaveResults = MutableSharedFlow<Boolean>()
    val saveResultFlow = mutableSaveResults.asSharedFlow()

    fun saveResultAsPdf(context: Context, view: View) {
        viewModelScope.launch {
            val result = PdfGenerator.saveViewAsPdf(context, view)
            mutableSaveResults.emit(result)
        }
    }

    fun setSessionState(sessionState: SessionState) {
        if (mutableSessionState.value != sessionState) {
            mutableSessionState.value = sessionState
        }
    }
}
