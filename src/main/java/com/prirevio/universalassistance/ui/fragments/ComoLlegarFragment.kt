/*
 * Shows a map with the route from the user's saved location to the first branch of a provider
 * passed in the fragment arguments, along with the route's distance and travel time. onCreateView
 * inflates the binding and asks the child map fragment for its map; the callback runs onMapReady,
 * which stores the map in googleMap. createMap then places a marker on the branch and asks the
 * view model for directions, and observeViewModel draws the returned route. Both steps rely on
 * googleMap, so they must run only after the map is ready.
 */
package com.prirevio.universalassistance.ui.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.prirevio.ubika.platform.implementation.MainApplicationUbika
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.UniversalAssistanceApplicaton
import com.prirevio.universalassistance.databinding.FragmentComoLlegarBinding
import com.prirevio.universalassistance.proveedores.Proveedores
import com.prirevio.universalassistance.util.Utils
import com.prirevio.universalassistance.viewmodel.HowToGetViewModel

class ComoLlegarFragment : BaseFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    private lateinit var binding: FragmentComoLlegarBinding
    private val viewModel: HowToGetViewModel by viewModels()


    private lateinit var application: UniversalAssistanceApplicaton

    /**
     * Stays null until onMapReady runs; createMap does nothing while it is null.
     */
    private var googleMap: GoogleMap? = null

    companion object {
        @JvmStatic
        fun newInstance(): ComoLlegarFragment {
            return ComoLlegarFragment()
        }
    }

    override fun title(): Int {
        return R.string.title_como_llegar
    }

    override fun hideNavigavtionDrawer(): Boolean {
        return false
    }

    override fun onBackPressed(context: Context) {
        requireFragmentManager().popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        application = MainApplicationUbika.getAppContext() as UniversalAssistanceApplicaton
        try {
            binding = FragmentComoLlegarBinding.inflate(inflater, container, false)
            // If no child fragment with this id exists, the map callback never fires, so no
            // marker, route or distance appears.
            val mapFragment = childFragmentManager.findFragmentById(R.id.map_como_llegar) as SupportMapFragment?
            mapFragment?.getMapAsync { googleMap ->
                onMapReady(googleMap)
            }
        } catch (e: Exception) {
            showUnexpectedError(e)
        }
        return binding.root
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        createMap()
        observeViewModel()
    }

    private fun createMap() {
        googleMap?.let {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // The location layer is enabled only when fine or coarse location is granted,
                // because enabling it without either throws a SecurityException.
                it.isMyLocationEnabled = true
            }
            with(it.uiSettings) {
                isZoomControlsEnabled = true
                isRotateGesturesEnabled = false
                isMyLocationButtonEnabled = true
            }

            // Arguments are required and must hold a Proveedores under "providers" with at least
            // one branch; branches[0] is the only one used.
            val arg = arguments!!
            val provider = arg.getSerializable("providers") as Proveedores
            val latitude = provider.branches[0].latitude.toDouble()
            val longitude = provider.branches[0].longitude.toDouble()
            val location = LatLng(latitude, longitude)


            // Builds the origin as "lat, lng" from saved preferences, so "-34.6" and "-58.4" give
            // "-34.6, -58.4"; missing values leave just ", ".
            val origin = Utils.getGeneralPreferences(context).getString("ubicacionLat", "") + ", " + Utils.getGeneralPreferences(context).getString("ubicacionLng", "")
            // The destination uses the raw branch coordinate strings in the same "lat, lng" form
            // as the origin.
            val destination = provider.branches[0].latitude + ", " + provider.branches[0].longitude

            viewModel.fetchDirections(origin, destination)

            // The camera first centres on the marker and is refit to the whole route once
            // directions arrive.
            it.addMarker(MarkerOptions().position(location))
            it.moveCamera(CameraUpdateFactory.newLatLng(location))
        }
    }

    /**
     * Returning false leaves the map's default marker-click behaviour in place.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return false
    }

    private fun observeViewModel() {
        viewModel.directionsResult.observe(viewLifecycleOwner) {directions ->
            if (directions?.routes != null && directions.routes.isNotEmpty()) {
                val route = directions.routes[0]
                // The overview polyline is an encoded string, which PolyUtil decodes into the list
                // of LatLng points drawn and framed below.
                val decodedPath = PolyUtil.decode(route.overview_polyline.points)

                val rectOptions = PolylineOptions().addAll(decodedPath).width(5.0f).color(resources.getColor(R.color.quote_selected))
                googleMap!!.addPolyline(rectOptions)
                val builder = LatLngBounds.Builder()
                for (point in decodedPath) {
                    builder.include(point)
                }
                // build() needs at least one included point, so this step depends on decodedPath
                // not being empty.
                val bounds: LatLngBounds = builder.build()
                // Fits the whole route on screen with 100 pixels of padding.
                googleMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
                // Only the first leg is read, which covers the whole trip when the request has one
                // origin and one destination.
                binding.txtDistance.text = directions.routes[0].legs[0].distance.text
                binding.txtTime.text = "(" + directions.routes[0].legs[0].duration.text + ")"
            }
        }

        // The error value itself is ignored; any error shows the same generic message.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            showMessageError(getString(R.string.msg_error))
        }

    }

}
