/*
 * Shows two baggage-help choices. Each click logs an analytics event, stores the navigation action
 * to take and starts a location permission check. Once fine or coarse location is granted, an
 * address cached on the Application object is used if there is one; otherwise a live location is
 * fetched through GetUserLocation. In both paths CaseBaggage loads geolocation from the general
 * preferences before the fragment navigates to the stored action. The stored action id is shared
 * state between the click handlers and the asynchronous location callbacks, and it is cleared
 * after each navigation.
 */
package com.prirevio.universalassistance.ui.fragments.kitHelpUser

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.UniversalAssistanceApplicaton
import com.prirevio.universalassistance.databinding.FragmentTypeProblemKitBinding
import com.prirevio.universalassistance.domain.uses_case.CaseBaggage
import com.prirevio.universalassistance.network.google.GoogleRepository
import com.prirevio.universalassistance.util.FirebaseLogger
import com.prirevio.universalassistance.util.GetUserLocation
import com.prirevio.universalassistance.util.LocationFetchResult
import com.prirevio.universalassistance.util.Utils
import kotlinx.coroutines.launch

class TypeProblemKitFragment : BaseEquipmentFragment() {

    companion object {
        fun newInstance() = TypeProblemKitFragment()
    }

    private lateinit var getUserLocation: GetUserLocation
    private lateinit var binding: FragmentTypeProblemKitBinding
    /**
     * Navigation action chosen by the last button pressed. It is read only after location work
     * succeeds and is reset to null right after navigating, so a later success cannot navigate a
     * second time.
     */
    private var pendingActionId: Int? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created. Calling it later from a click would throw.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        onPermissionsResult(permissions)
    }

    override fun title(): Int {
        return R.string.title_ayuda_equipaje
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built in onCreate because requireContext only works once the fragment is attached. One
        // instance is reused for every fetch this fragment makes.
        getUserLocation = GetUserLocation(
            requireContext(),
            GoogleRepository()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTypeProblemKitBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.btnDemoraPerdida.setOnClickListener { onChooseTransportClick(it) }
        binding.btnOther.setOnClickListener { onOtherReasonClick(it) }
    }

    /**
     * Either permission is enough. If one is already held, the dialog is skipped and the flow goes
     * straight on. Both are requested together so the user may grant only approximate location.
     */
    private fun requestLocationPermission() {
        val fine = Manifest.permission.ACCESS_FINE_LOCATION
        val coarse = Manifest.permission.ACCESS_COARSE_LOCATION

        val hasFine = ContextCompat.checkSelfPermission(requireContext(), fine) ==
                PackageManager.PERMISSION_GRANTED
        val hasCoarse = ContextCompat.checkSelfPermission(requireContext(), coarse) ==
                PackageManager.PERMISSION_GRANTED

        if (hasFine || hasCoarse) {
            handleLocationAvailable()
            return
        }

        val shouldShow1 = shouldShowRequestPermissionRationale(fine)
        val shouldShow2 = shouldShowRequestPermissionRationale(coarse)

        if (!shouldShow1 && !shouldShow2) {
            // Primera vez, o permiso bloqueado: lanzamos solicitud
            permissionLauncher.launch(arrayOf(fine, coarse))
        } else {
            permissionLauncher.launch(arrayOf(fine, coarse))
        }
    }

    /**
     * A permission missing from the result map reads as null, which "== true" treats as denied.
     * Only when both are denied does the user get the toast and the progress overlay is closed.
     */
    private fun onPermissionsResult(result: Map<String, Boolean>) {
        val granted = result[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
                result[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        if (granted) {
            handleLocationAvailable()

        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.permiso_solicitar_ubicacion),
                Toast.LENGTH_LONG
            ).show()

            closeProgress(binding.progressLoad.root)
        }
    }

    /**
     * A cached address takes priority. A live fetch runs only when loadAddressFromPrefs reports it
     * could not use the cache.
     */
    private fun handleLocationAvailable() {
        if (loadAddressFromPrefs()) return

        // If no address in prefs, try to fetch user location
        fetchAndHandleUserLocation()
    }

    private fun fetchAndHandleUserLocation() {
        // The coroutine belongs to the fragment's lifecycleScope, so it is cancelled if the
        // fragment is destroyed. The finally block hides the progress overlay on success, on an
        // Error result and on any exception.
        lifecycleScope.launch {
            try {
                showProgress(binding.progressLoad.root, 0)
                val locationResult = getUserLocation.fetchDetailedLocation()

                // Only a Success result navigates. On Error or an exception, pendingActionId stays
                // set until the next button press overwrites it.
                if (locationResult is LocationFetchResult.Success) {
                    val dataStore = Utils.getGeneralPreferences(requireContext())
                    CaseBaggage.loadGeolocation(dataStore)
                    pendingActionId?.let { actionId ->
                        findNavController().navigate(actionId)
                        pendingActionId = null
                    }
                } else if (locationResult is LocationFetchResult.Error) {
                    Toast.makeText(requireContext(),
                        getString(R.string.obtaining_location_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e: Exception) {
                Toast.makeText(requireContext(),
                    getString(R.string.obtaining_location_error),
                    Toast.LENGTH_LONG
                ).show()
            } finally {
                closeProgress(binding.progressLoad.root)
            }
        }
    }

    /**
     * Load address from preferences
     */
    private fun loadAddressFromPrefs(): Boolean {
        // Each early false sends the caller to a live location fetch. This happens if the
        // application is not UniversalAssistanceApplicaton, the subtitle is null or empty, there
        // are no options, or the first option has no formatted address.
        val app = requireActivity().application as? UniversalAssistanceApplicaton ?: return false
        val direccion = app.subtitle
        if (direccion.isNullOrEmpty()) return false

        val dataset = app.options?.firstOrNull() ?: return false
        val formattedAddress = dataset.formatted_address
        // Takes the first component whose types include "postal_code". For components typed
        // ["route"] then ["postal_code"], the second one's long_name is used. With no match,
        // postalCode is null, but the address is still used.
        val postalCode = dataset.address_components?.firstOrNull {
            it.types?.contains("postal_code") == true
        }?.long_name

        if (formattedAddress.isNullOrEmpty()) return false

        // The overlay is shown before launch and true is returned at once, before the coroutine
        // runs. This keeps handleLocationAvailable from also starting a live fetch.
        showProgress(binding.progressLoad.root, 0)

        lifecycleScope.launch {
            try {
                CaseBaggage.updateAddress(formattedAddress, postalCode)
                val dataStore = Utils.getGeneralPreferences(requireContext())
                CaseBaggage.loadGeolocation(dataStore)
                pendingActionId?.let { actionId ->
                    findNavController().navigate(actionId)
                    pendingActionId = null
                }
            } catch (e: Exception) {
                // A failure here is only printed. Nothing navigates, but finally still hides the
                // overlay.
                e.printStackTrace()
            } finally {
                closeProgress(binding.progressLoad.root)
            }
        }

        return true
    }

    private fun onChooseTransportClick(view: View) {
        FirebaseLogger.getInstance().logEvent2(requireContext(), "Ayuda_con_mi_equipaje_demora_o_perdida")

        // The destination is stored before the permission check because navigation happens later,
        // in a permission or coroutine callback.
        pendingActionId = R.id.action_typeProblemKitFragment_to_chooseTransportFragment
        requestLocationPermission()
    }

    private fun onOtherReasonClick(view: View) {
        FirebaseLogger.getInstance().logEvent2(requireContext(), "Ayuda_con_mi_equipaje_otros_motivos")

        pendingActionId = R.id.action_typeProblemKitFragment_to_damageOrStealFragment
        requestLocationPermission()
    }
}
