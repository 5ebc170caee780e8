/*
 * Drives the screen where a signed-in user links a voucher and picks a coverage type, and it also
 * offers a location-gated way into the quote screen. Linking runs as a chain: the link button
 * starts the profile web activity, a RESULT_PROFILE_MODIFIED result makes profileViewModel fetch
 * user info, the observer stores the documents and calls ConsultarVoucherService, and that
 * service's onSuccess callback reads the saved Beneficios to choose the next dialog or screen. The
 * activate button takes a separate path. It checks location services and permission, gets a
 * location from the cached fix, the fused provider's last location or one fresh update, and
 * validates that location before opening the quote screen. The progress overlay is shown before
 * each network step and closed in the callback that answers it.
 */
package com.prirevio.universalassistance.ui.fragments

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.prirevio.common.debug.DebugTools
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.ubika.platform.analytics.AnalyticsUbika
import com.prirevio.ubika.platform.configuration.Preferences
import com.prirevio.ubika.platform.implementation.MainApplicationUbika
import com.prirevio.universalassistance.Listener.Listener
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.databinding.ActivateCoverageFragmentBinding
import com.prirevio.universalassistance.dto.Beneficios
import com.prirevio.universalassistance.network.quote.network.Token
import com.prirevio.universalassistance.service.ConsultarVoucherField
import com.prirevio.universalassistance.service.ConsultarVoucherService
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.ui.activity.WebViewModifyProfileActivity
import com.prirevio.universalassistance.ui.viewmodels.ProfileViewModel
import com.prirevio.universalassistance.util.FirebaseLogger
import com.prirevio.universalassistance.util.KeysPreference
import com.prirevio.universalassistance.util.Utils
import com.evdenor.manager.EvdeNorManager

/**
 * The fragment is its own ConsultarVoucherService listener, so onSuccess and onFailed below
 * receive the result of the lookup started in consultVoucher.
 */
class ActivateCoverageFragment : BaseFragment(), ConsultarVoucherService.ConsultarVoucherServiceListener {
    private lateinit var binding: ActivateCoverageFragmentBinding
    private val profileViewModel: ProfileViewModel by viewModels()
    /**
     * Holds the fix delivered by locationCallback. Once it is set, later activate clicks reuse it
     * and skip the fused provider lookup.
     */
    private var lastKnownLocation: Location? = null
    /**
     * Built in onCreateView. It unregisters itself after its first result and is also unregistered
     * in onDestroyView.
     */
    private var locationCallback: LocationCallback? = null
    /**
     * Built from the application context when the fragment is constructed, so it does not depend
     * on the fragment being attached.
     */
    val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(MainApplicationUbika.getAppContext())

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches the started state; every result is passed to
     * onModifyProfileResult.
     */
    private val modifyProfileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onModifyProfileResult(result)
    }


    /**
     * Handles the business option of the two-choice dialog. commit writes the type synchronously
     * before the dialog closes and the listener navigates away.
     */
    private fun handleCoverage(dialog: Dialog, listener: Listener) {
        val preferences =
            Utils.getGeneralPreferences(activity)
        val editor = preferences.edit()
        val typeCoverageEmpresarial = "cobertura Corporativa Empresarial"
        editor.putString("Type", typeCoverageEmpresarial)
        editor.commit()
        dialog.dismiss()
        listener.onSuccess()
    }

    /**
     * Handles the particular option of the two-choice dialog. The type is saved and the dialog
     * dismissed before dosParticulares runs, so the stored type stays particular even when that
     * call ends the flow by returning true or null. On false, the modify-profile preference is set
     * to the literal text "null" before the listener proceeds.
     */
    private fun manejarOpcionC2RCoberturaCorporativaParticular(
        dialog: Dialog,
        listener: Listener,
        beneficios: Beneficios?
    ) {
        val preferences =
            Utils.getGeneralPreferences(activity)
        val editor = preferences.edit()
        val typeCoverageParti = "cobertura Corporativa Particular"
        editor.putString("Type", typeCoverageParti)
        editor.commit()
        dialog.dismiss()
        // The flow only continues here when dosParticulares returns false
        val usuarioPoseeDosParticulares = dosParticulares(listener, beneficios)
        if (usuarioPoseeDosParticulares != false) return
        val modifyProfileKey = KeysPreference.modifyProfileKey
        val websPreferences =
            Utils.getGeneralPreferences(activity)
        val webEditor = websPreferences.edit()
        webEditor.putString(modifyProfileKey, "null")
        webEditor.commit()
        listener.onSuccess()
    }

    // The OK button only closes the dialog
    private fun onDialogOkClick(di: DialogInterface, i: Int) {
    }

    /**
     * Prefers the second document number. For example, ua_document_number2 = "  " counts as blank,
     * so ua_document_number is returned instead.
     */
    private fun getDocumentNumber(info: UserInfo): String {
        val document2 = info.ua_document_number2
        return if (document2.isBlank()) info.ua_document_number else document2
    }


    /**
     * Applies the same blank-to-primary fallback to the document type.
     */
    private fun getDocumentType(info: UserInfo): String {
        val document2 = info.ua_document_type2
        return if (document2.isBlank()) info.ua_document_type else document2
    }


    /**
     * The validation result is delivered through the callback to onCoverageLocationChecked.
     */
    private fun checkCoverageAtLocation(location: Location) {
        getLocationAndValidateForQuoteCoverageVisibility(location, KeysPreference.quoteCoverageKey) { isValid, message, address ->
            onCoverageLocationChecked(isValid, message, address)
        }
    }

    /**
     * On success the address country name is saved for the quote screen, or null when no address
     * came back. Otherwise the returned message is shown in the not-available popup.
     */
    private fun onCoverageLocationChecked(isValid: Boolean, message: String?, address: Address?) {
        if (isValid) {
            preferences[KeysPreference.quoteCountryKey] = address?.countryName
            showScreen(ScreenFactory.SCREEN.QUOTE, null)
        } else {
            showPopupNotAvailableSale(message)
        }
    }

    private fun onModifyProfileResult(result: ActivityResult) {
        // The profile is reloaded only for RESULT_PROFILE_MODIFIED. Any other result is ignored.
        if (result.resultCode == WebViewModifyProfileActivity.RESULT_PROFILE_MODIFIED) {
            val token = Token.token
            // An empty token skips the reload and leaves the screen as it was, without showing
            // progress.
            if (token.isNotEmpty()) {
                // The progress opened here is closed by the userInfo observer in setupObservers.
                showProgress(binding.layoutProgress.root, 0)
                profileViewModel.getUserInfo(token)
            }
        }
    }

    private fun openModifyProfile() {
        val intent = Intent(requireContext(), WebViewModifyProfileActivity::class.java)
        modifyProfileLauncher.launch(intent)
    }

    private fun setupLinkButton() {
        binding.btnLinkVoucher.setOnClickListener { onLinkButtonClick(it) }
    }

    private fun onLinkButtonClick(view: View) {
        // The link event is logged before the profile activity opens.
        FirebaseLogger.getInstance().logEvent2(context, "micobertura_vincular")
        openModifyProfile()
    }

    /**
     * Makes the activate button visible only when the stored flag is on and the configured voucher
     * country matches voucherCountryCode, ignoring case. Otherwise the layout's own visibility is
     * kept.
     */
    private fun setupCoverageVisibility() {
        val prefv = Preferences(requireContext())
        val configurationService = ConfigurationManager.getInstance()
        val countryVoucher = configurationService.getValue(KeysPreference.voucherCountryConfigKey, "")
        if (prefv.getBoolean(KeysPreference.activateCoverageEnabledKey)) {
            if (countryVoucher!!.isNotEmpty() && countryVoucher.equals(
                    KeysPreference.voucherCountryCode,
                    ignoreCase = true
                )
            ) {
                binding.btnActivateCoverage.visibility = View.VISIBLE
            }
        }
    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner detaches this observer when the view is destroyed. A
        // null info only closes the progress. Non-null info is stored and then used for the
        // voucher lookup, which opens the progress again.
        profileViewModel.userInfo.observe(viewLifecycleOwner) { info ->
            closeProgress(binding.layoutProgress.root)
            info?.let {
                storeUserInfo(it)
                consultVoucher(it)
            }
        }
        binding.btnActivateCoverage.setOnClickListener { onActivateButtonClick(it) }
    }

    private fun onActivateButtonClick(view: View) {
        // When location services are off, only the dialog is shown and no permission or location
        // work starts.
        if (checkIfLocationOpened()) {
            requestLocationAndValidate()
        } else {
            showNotLocationActivatedDialog()
        }
    }

    private fun requestLocationAndValidate() {
        // Goes ahead only when coarse location is not denied and no rationale is pending. In every
        // other case it requests both fine and coarse location with request code 500.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            // When DebugTools allows debugging, the location lookup is skipped and the location
            // screen is pushed onto the back stack.
            if (DebugTools.isDebugAllowed(activity)) {
                showScreenAddStack(ScreenFactory.SCREEN.INDICANOS_UBICACION, null)
            } else {
                // The success listener is scoped to the activity. Any exception thrown while
                // starting the lookup shows the generic error message.
                try {
                    // Reusing the fix cached by an earlier callback avoids another provider call.
                    if (lastKnownLocation != null) {
                        checkCoverageAtLocation(lastKnownLocation!!)
                    } else {
                        // A null last location registers locationCallback for a fresh fix.
                        fusedLocationClient.lastLocation
                            .addOnSuccessListener(requireActivity()) { location ->
                                if (location == null) {
                                    // The callback receives one update, stores it in
                                    // lastKnownLocation, checks coverage and then unregisters
                                    // itself.
                                    locationCallback?.let {
                                        fusedLocationClient.requestLocationUpdates(LocationRequest.create(), it, Looper.getMainLooper())
                                    }
                                } else {
                                    checkCoverageAtLocation(location)
                                    // Removes any update request left by an earlier click that got
                                    // no last location.
                                    locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
                                }
                            }
                    }
                } catch (ex: Exception) {
                    showMessageError(getString(R.string.msg_error))
                }
            }
        } else {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), 500
            )
        }
    }

    /**
     * Runs only when both chosen values are non-empty. Push registration uses the primary type and
     * number joined together, so type CC and number 123 give CC123, while the preferences keep the
     * values picked by the fallbacks.
     */
    private fun storeUserInfo(info: UserInfo) {
        val tipoDoc = getDocumentType(info)
        val numDoc = getDocumentNumber(info)
        if (numDoc.isNotEmpty() && tipoDoc.isNotEmpty()) {
            val actualDocument = preferences[KeysPreference.documentNumberKey]
            val actualDocumentType = preferences[KeysPreference.documentTypeKey]

            // First registration, made when either stored value is missing.
            if (actualDocument.isNullOrEmpty() || actualDocumentType.isNullOrEmpty()) {
                EvdeNorManager.getInstance(requireContext()).registerUserId(info.ua_document_type + info.ua_document_number)
            }

            // A new push registration happens when the stored number or the stored type differs
            // from the new one, compared without case.
            if (!preferences[KeysPreference.documentNumberKey].isNullOrEmpty() && !preferences[KeysPreference.documentNumberKey].toString().equals(
                    numDoc,
                    ignoreCase = true
                ) ||
                !preferences[KeysPreference.documentTypeKey].isNullOrEmpty() && !preferences[KeysPreference.documentTypeKey].toString().equals(
                    tipoDoc,
                    ignoreCase = true
                )
            ) {
                EvdeNorManager.getInstance(requireContext()).registerUserId(info.ua_document_type + info.ua_document_number)
            }

            // The stored values are overwritten last, so the comparisons above see the previous
            // document.
            DataStore.getInstance().saveObject(UserInfo::class.java.name, info)
            preferences[KeysPreference.documentNumberKey] = numDoc
            preferences[KeysPreference.documentTypeKey] = tipoDoc
        }
    }

    /**
     * The request uses the primary document fields directly, not the fallbacks used by
     * storeUserInfo. The outcome comes back through onSuccess or onFailed.
     */
    private fun consultVoucher(info: UserInfo) {
        showProgress(binding.layoutProgress.root, 0)
        val consultarVoucherService = ConsultarVoucherService.getInstance(requireActivity())
        consultarVoucherService.setListener(this)
        val request = ConsultarVoucherField().apply {
            documento = info.ua_document_number
            tipoDocumento = info.ua_document_type
        }
        consultarVoucherService.consultarVoucher(request)
    }

    /**
     * Branches on the coverage kind that cargarDatosCoberturas computes from the saved Beneficios.
     * Both kinds open a choice dialog, a single kind is stored directly, and an empty value shows
     * an error alert. Any other value does nothing, so the listener is not called.
     */
    private fun showCoverageDialog(listener: Listener) {
        val beneficios: Beneficios? = DataStore.getInstance().getObject(
            Beneficios::class.java.name,
            Beneficios::class.java
        )
        val typeCoverage = cargarDatosCoberturas(beneficios)

        if (typeCoverage.equals("ambos", ignoreCase = true)) {
            val dialog = Dialog(requireActivity(), R.style.Theme_Dialog_Translucent)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The dialog is not cancelable, so it closes only through one of the two options, and
            // each option dismisses it.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.popup_tipo_cobertura)
            dialog.show()

            val cobertura = dialog.findViewById<View>(R.id.constraint_empresarial)
            cobertura.setOnClickListener {
                handleCoverage(
                    dialog,
                    listener
                )
            }

            val cobertura2 = dialog.findViewById<View>(R.id.constraint_particular)
            cobertura2.setOnClickListener {
                manejarOpcionC2RCoberturaCorporativaParticular(
                    dialog,
                    listener,
                    beneficios
                )
            }
        } else if (typeCoverage.equals("empresarial", ignoreCase = true)) {
            // Same steps as handleCoverage, with no dialog to dismiss.
            val preferences =
                Utils.getGeneralPreferences(activity)
            val editor = preferences.edit()
            val typeCoverage = "cobertura Corporativa Empresarial"
            editor.putString("Type", typeCoverage)
            editor.commit()

            listener.onSuccess()
        } else if (typeCoverage.equals("particular", ignoreCase = true)) {    val preferences =
            Utils.getGeneralPreferences(activity)
            // Mirrors manejarOpcionC2RCoberturaCorporativaParticular without the dialog.
            val editor = preferences.edit()
            val typeCoverage = "cobertura Corporativa Particular"
            editor.putString("Type", typeCoverage)
            editor.commit()

            // The flow only continues here when dosParticulares returns false
            val usuarioPoseeDosParticulares = dosParticulares(listener, beneficios)
            if (usuarioPoseeDosParticulares != false) {
                return
            }
            val modifyProfileKey = KeysPreference.modifyProfileKey
            val websPreferences =
                Utils.getGeneralPreferences(activity)
            val webEditor = websPreferences.edit()
            webEditor.putString(modifyProfileKey, "null")
            webEditor.commit()

            listener.onSuccess()
        } else if (typeCoverage.equals("", ignoreCase = true)) {
            // The alert's OK handler only closes it, and the listener is not called on this
            // branch.
            val builder = AlertDialog.Builder(requireActivity())

            builder.setTitle(getString(R.string.general_coverage))
            builder.setMessage(getString(R.string.dialog_link_coverage_error))
            builder.setPositiveButton(
                getString(R.string.dialog_button_ok)
            ) { di, i -> onDialogOkClick(di, i) }
            builder.show()
        }
    }

    override fun hideNavigavtionDrawer(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivateCoverageFragmentBinding.inflate(inflater, parent, false)
        // Handles one location update. It stores the fix for later clicks, checks coverage only
        // while the fragment is added because the check can navigate, and then unregisters so no
        // further updates arrive.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                locationResult.lastLocation?.let {
                    this@ActivateCoverageFragment.lastKnownLocation = it
                    if (isAdded) checkCoverageAtLocation(it)
                    // This refers to the fragment's field, which holds this same callback object.
                    locationCallback?.let { callback ->
                        fusedLocationClient.removeLocationUpdates(callback)
                    }
                }
            }
        }
        // setupObservers also wires the activate button, so it must run after binding is inflated.
        setupCoverageVisibility()
        setupLinkButton()
        setupObservers()
        return binding.root
    }

    override fun onDestroyView() {
        // Unregistering here stops a pending update request from calling back after the view is
        // gone.
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        super.onDestroyView()
    }

    override fun title(): Int {
        return R.string.My_coverage
    }

    override fun onFailed(s: String?) {
        // The service may call back after the fragment is detached, when getString and the view
        // are no longer usable, so the callback is ignored in that case. A null message falls back
        // to msg_error.
        if (isAdded) {
            closeProgress(binding.layoutProgress.root)
            showMessageError(s ?: getString(R.string.msg_error))
        }
    }

    override fun onSuccess(beneficios: Beneficios?) {
        if (isAdded) {
            closeProgress(binding.layoutProgress.root)
            // The number and type read here were written by storeUserInfo. login receives the type
            // first and the number second.
            val phone =
                preferences.get(KeysPreference.documentNumberKey)
            val username =
                preferences.get(KeysPreference.documentTypeKey)
            AnalyticsUbika.getInstance().login(username, phone)
            val preferences =
                Utils.getGeneralPreferences(activity)
            val editor = preferences.edit()
            // Both flags are cleared before the coverage choice is made.
            editor.putBoolean("kcheckVoucher", false)
                .putBoolean("UPDATE_REQUEST_ASSISTANCE", false).apply()
            editor.commit()
            // The listener closes the progress again and opens the new coverage screen once a type
            // has been stored.
            showCoverageDialog(object : Listener {
                override fun onSuccess() {
                    closeProgress(binding.layoutProgress.root)
                    showScreen(ScreenFactory.SCREEN.NEW_COVERAGE, null)
                }

                override fun onFailure(e: Throwable?) {
                    showMessageError(getString(R.string.msg_error))
                }
            })
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance(): ActivateCoverageFragment {
            return ActivateCoverageFragment()
        }
    }
}
