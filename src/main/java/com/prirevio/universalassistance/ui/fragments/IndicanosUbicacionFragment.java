/*
 * Lets the user pick a location for an assistance request using a map, an address search box with
 * Places autocomplete, and state and city spinners filled from a bundled JSON asset. onCreateView
 * reads the starting country, province, city and coordinates from the application object. It wires
 * the widgets, loads the asset into the shared locations list and fills the state spinner for that
 * country. Searching geocodes the typed address, moves the map marker there, and calls the
 * Geocoding web service through reverseGeocode, which rewrites country, province, city and postal
 * code and then reloads the states. The confirm button stays disabled until a real state and city
 * are chosen; it then writes every collected value to the general preferences and navigates on.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.PlaceTypes;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.Listener.Listener;
import com.prirevio.universalassistance.Listener.SearchBarListener;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.UniversalAssistanceApplicaton;
import com.prirevio.universalassistance.network.google.ReverseGeocodingAPI;
import com.prirevio.universalassistance.network.google.model.geoCoding.ReverseGeocodingResponse;
import com.prirevio.universalassistance.searchPlaces.PlacesAdapter;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.activity.MainActivity;
import com.prirevio.universalassistance.util.FirebaseLogger;
import com.prirevio.universalassistance.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IndicanosUbicacionFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, SearchBarListener {
    private View rootView;
    private GoogleMap map;
    private UniversalAssistanceApplicaton app;
    private Button confirmButton;
    private RecyclerView searchList;
    private EditText searchInput;
    private ImageView clearButton;
    private ImageView searchButton;
    private PlacesClient placesClient;
    /**
     * Holds a short country code. loadStates and loadCities compare it case-insensitively with the
     * "iso" key of each location entry, so it must use the same form as the asset's ISO codes.
     */
    private String country;
    private String city;
    private String province;
    /**
     * Latitude and longitude are kept as decimal strings because they are read from and written
     * back to the application object and to preferences. showLocation overwrites them whenever the
     * marker moves.
     */
    private String latitude;
    private String longitude;
    private ProgressDialog loadingDialog;
    private Spinner stateSpinner;
    private Spinner citySpinner;
    /**
     * The asset's own country name for the current ISO code, taken from a matching entry by
     * loadStates or loadCities. It is saved on confirm and passed to the application object.
     */
    private String sibelCountry;
    /**
     * Set as a side effect by fillAddressFromLocation, geocodeAddress and the reverse geocoding
     * response, whichever runs last. It may stay null if none of them finds a postal code.
     */
    private String postalCode;
    /**
     * Raw list whose entries are HashMap<String, String> with keys "iso", "country", "state" and
     * "city", built once in onCreateView from the asset. The spinner loaders cast each entry back
     * to HashMap.
     */
    private ArrayList locations = new ArrayList<>();

    public static IndicanosUbicacionFragment newInstance() {
        return new IndicanosUbicacionFragment();
    }

    /**
     * Every keystroke, including any programmatic setText on the search box once this watcher is
     * attached, reopens the suggestion list and sends a new autocomplete request.
     */
    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            searchList.setVisibility(View.VISIBLE);
            searchPlaces();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Runs from the Enter key, the search icon and onSearchRequested. If the typed text cannot be
     * geocoded, nothing on the map changes, but the keyboard and suggestion list are still hidden.
     */
    private void searchAddress() {
        // Ocultar el teclado
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // geocodeAddress may also set postalCode. The reverse geocode below can overwrite it again
        // later, asynchronously.
        LatLng coordinatesFromAddres = geocodeAddress(getContext(), searchInput.getText().toString());
        if (coordinatesFromAddres != null) {
            showLocation(coordinatesFromAddres);
            // The listener argument is null here; the response handler updates the fields and the
            // state spinner directly.
            reverseGeocode(coordinatesFromAddres.latitude, coordinatesFromAddres.longitude, null);
        }
        // Ocultar la lista de sugerencias
        searchList.setVisibility(View.GONE);
    }

    /**
     * Called from onCreateView before the text watcher is attached. Its setText therefore fills
     * the search box with the address for the stored coordinates without starting an autocomplete
     * request.
     */
    private void fillAddressFromLocation() {
        if (latitude == null || latitude.isEmpty() || longitude == null || longitude.isEmpty()) {
            return;
        }
        try {
            Geocoder geocoder = new Geocoder(this.getContext(), Locale.getDefault());
            // The stored latitude and longitude strings must parse as doubles. An empty or null
            // value skips the lookup. Any other unparsable value throws an unchecked exception that
            // the IOException catch does not handle, and the outer catch in onCreateView then shows
            // the error message. Only one result is
            // requested, and an empty list makes get(0) throw.
            List<Address> addressList = geocoder.getFromLocation(Double.valueOf(latitude), Double.valueOf(longitude), 1);
            String address = addressList.get(0).getAddressLine(0);
            postalCode = addressList.get(0).getPostalCode();
            searchInput.setText(address);
        } catch (
                IOException e) {
            e.printStackTrace();
        }
    }

    private void goBack() {
        onBackPressed(requireContext());
    }


    /**
     * Looks the search box up again by id and writes "address place" separated by one space.
     * Because the watcher is attached by then, this starts a fresh autocomplete query for the
     * combined text.
     */
    private void setSearchText(String address, String place) {
        final EditText et_search = (EditText) rootView.findViewById(R.id.et_search);
        et_search.setText(address + " " + place);
    }

    public interface ItemClickListener {
    }

    /**
     * Each successful response builds a new adapter and layout manager, replacing any earlier list
     * contents. The adapter gets the root view, this fragment and a callback that copies the
     * chosen prediction into the search box.
     */
    private void showPredictions(FindAutocompletePredictionsResponse response) {
        System.out.println("Respuesta");
        List<AutocompletePrediction> predictions = response.getAutocompletePredictions();
        PlacesAdapter.OnPlaceSelectedListener listener = (address, place) -> {
            setSearchText(address, place);
        };
        PlacesAdapter adapter = new PlacesAdapter(getContext(), predictions, rootView, this, listener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        searchList.setLayoutManager(layoutManager);
        searchList.setAdapter(adapter);
    }

    /**
     * Autocomplete failures only print a fixed word. The exception itself is not shown or
     * rethrown, so the list keeps its previous contents.
     */
    private static void logError(Exception e) {
        System.out.println("Error");
    }

    /**
     * Index 0 of each spinner holds a placeholder string, so the comparison with those same
     * strings detects "nothing chosen yet". The button is enabled only when both spinners hold a
     * real entry; either placeholder disables it and restores the disabled colours.
     */
    private void updateConfirmButton() {
        if (stateSpinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.text_indicanos_ubicacion_estado)) || citySpinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.text_indicanos_ubicacion_ciudad))) {
            confirmButton.setEnabled(false);
            confirmButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_continuar_fecha_disable));
            confirmButton.setTextColor(getContext().getResources().getColor(R.color.colorText_button_fecha_Disable));
        } else {
            confirmButton.setEnabled(true);
            confirmButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_continuar_fecha));
            confirmButton.setTextColor(getContext().getResources().getColor(R.color.administrador_gastos_rows_totales));
        }
    }


    /**
     * Does nothing until onMapReady has stored the map. The blue my-location layer needs either
     * fine or coarse permission; without both it is simply skipped, and the rest of the setup
     * still runs.
     */
    private void createMap() {
        if (map != null) {
            if (ContextCompat.checkSelfPermission(this.getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this.getActivity(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                map.setMyLocationEnabled(true);
            }
            // Centering waits for the map to finish loading, so that the camera animation in
            // centerMap has tiles and a laid-out view to act on.
            map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    centerMap();
                }
            });
            map.getUiSettings().setZoomControlsEnabled(true);
            map.getUiSettings().setRotateGesturesEnabled(false);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            // onMarkerClick returns false, so the Maps SDK keeps its default marker click
            // behaviour.
            map.setOnMarkerClickListener(this);
        }
    }

    /**
     * Rebuilds the city spinner for one state name, matching both country and state
     * case-insensitively. Setting a new adapter returns the spinner to position 0, the
     * placeholder, so choosing a new state leaves the confirm button disabled until a city is
     * picked.
     */
    public void loadCities(String states) {
        citySpinner = (Spinner) rootView.findViewById(R.id.spinnerCity);

        List<String> listSpinner = new ArrayList<String>();
        ArrayList<HashMap> filteredLocations = new ArrayList<>();
        for (HashMap location : (ArrayList<HashMap>) locations) {
            if (((String) location.get("iso")).equalsIgnoreCase(country) && ((String) location.get("state")).equalsIgnoreCase(states)) {
                filteredLocations.add(location);
                // Overwritten on each match, so sibelCountry ends up as the country name of the
                // last matching entry. With no match it keeps its earlier value, which happens for
                // the state placeholder itself.
                sibelCountry = (String) location.get("country");
            }
        }

        for (HashMap location : filteredLocations) {
            listSpinner.add((String) location.get("city"));
        }

        // Conjunto temporal para eliminar duplicados
        HashSet<String> uniqueSet = new HashSet<>(listSpinner);

        // Limpiar la lista original y agregar los elementos únicos en orden
        listSpinner.clear();
        // The HashSet removes duplicate names but loses order, which is why the list is sorted
        // afterwards. For example, cities [B, A, B] become {A, B}, then [A, B], then the
        // placeholder is inserted at index 0.
        listSpinner.addAll(uniqueSet);

        Collections.sort(listSpinner);
        listSpinner.add(0, getString(R.string.text_indicanos_ubicacion_ciudad));

        ArrayAdapter<String> citySpinnerArrayAdapter = new ArrayAdapter<String>(
                getContext(), android.R.layout.simple_spinner_item, listSpinner);
        citySpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(citySpinnerArrayAdapter);
    }

    /**
     * Filters entries by the current ISO code, takes sibelCountry from the first match, and lists
     * each state once, sorted, after the placeholder. If no entry matches, get(0) throws; when
     * called from onCreateView, that lands in its outer catch and shows the error message.
     */
    public void loadStates() {
        stateSpinner = (Spinner) rootView.findViewById(R.id.spinnerState);
        List<String> listSpinner = new ArrayList<String>();

        ArrayList<HashMap> filteredLocations = new ArrayList<>();
        for (HashMap location : (ArrayList<HashMap>) locations) {
            if (((String) location.get("iso")).equalsIgnoreCase(country)) {
                filteredLocations.add(location);
            }
        }

        HashMap filteredCountries = filteredLocations.get(0);
        sibelCountry = (String) filteredCountries.get("country");
        for (HashMap location : filteredLocations) {
            listSpinner.add((String) location.get("state"));
        }

        // Conjunto temporal para eliminar duplicados
        HashSet<String> uniqueSet = new HashSet<>(listSpinner);

        // Limpiar la lista original y agregar los elementos únicos en orden
        listSpinner.clear();
        listSpinner.addAll(uniqueSet);

        Collections.sort(listSpinner);
        // The placeholder must stay at index 0, because updateConfirmButton detects "no state
        // chosen" by comparing the selected text with this string.
        listSpinner.add(0, getString(R.string.text_indicanos_ubicacion_estado));

        ArrayAdapter<String> stateSpinnerArrayAdapter = new ArrayAdapter<String>(
                getContext(), android.R.layout.simple_spinner_item, listSpinner);
        stateSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(stateSpinnerArrayAdapter);
    }

    /**
     * Attached before the asset is read, but the listeners only fire after an adapter is set and
     * laid out. The state listener calls loadCities first, so the city spinner has an adapter
     * before updateConfirmButton reads its selection.
     */
    public void setupSpinnerListeners() {
        stateSpinner = (Spinner) rootView.findViewById(R.id.spinnerState);
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting the state placeholder loads no cities, since no entry has that state
                // name, leaving only the city placeholder.
                loadCities(parent.getItemAtPosition(position).toString());
                updateConfirmButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // This method can be left empty
            }
        });
        citySpinner = (Spinner) rootView.findViewById(R.id.spinnerCity);
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateConfirmButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // This method can be left empty
            }
        });
    }

    /**
     * Up to five matches are requested, but only the first is used, and its postal code is stored
     * as a side effect. A null list returns null. An empty list or a geocoder failure throws, is
     * caught, and also returns null, because coordinates is only assigned after a successful
     * get(0).
     */
    public LatLng geocodeAddress(Context context, String strAddress) {
        Geocoder coder = new Geocoder(context);
        List<Address> addresses;
        LatLng coordinates = null;

        try {
            addresses = coder.getFromLocationName(strAddress, 5);
            if (addresses == null) {
                return null;
            }
            Address location = addresses.get(0);
            location.getLatitude();
            location.getLongitude();
            postalCode = location.getPostalCode();
            coordinates = new LatLng(location.getLatitude(), location.getLongitude());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return coordinates;
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. On an
     * IOException it returns null.
     */
    public String readLocationsJson() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("jsonLocations.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * Clears every earlier marker so only the searched point is shown, then moves the camera
     * without animation. The stored coordinates are updated afterwards, so a later confirm saves
     * the searched point. For example, LatLng(19.5, -99.1) stores "19.5" and "-99.1".
     */
    private void showLocation(LatLng latLng) {
        map.clear();
        loadingDialog = ProgressDialog.show(getActivity(), null,
                getString(R.string.loading_screen_message));
        map.addMarker(new MarkerOptions().position(latLng));
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        loadingDialog.dismiss();
        longitude = String.valueOf(latLng.longitude);
        latitude = String.valueOf(latLng.latitude);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        createMap();
    }

    /**
     * Each call creates a new session token and limits predictions to address results. Responses
     * arrive asynchronously, so an older response can replace a newer one in the list.
     */
    private void searchPlaces() {
        String query = searchInput.getText().toString();
        if (query != null) {
            AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
            FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                    .setTypesFilter(java.util.Collections.singletonList(PlaceTypes.ADDRESS))
                    .setSessionToken(token)
                    .setQuery(query)
                    .build();
            placesClient.findAutocompletePredictions(request)
                    .addOnSuccessListener((response) -> showPredictions(response))
                    .addOnFailureListener((exception) -> logError(exception));
        }
    }

    /**
     * The application's header and footer values are parsed as latitude and longitude, the same
     * pair onCreateView copies into the latitude and longitude fields. An empty header skips
     * centering. A value that does not parse throws, and the exception is caught and logged, so
     * the map keeps its default camera. Zoom 15 frames streets.
     */
    public void centerMap() {
        try {
            if (!this.app.getHeader().isEmpty()) {
                LatLng myLtLng = new LatLng(Double.parseDouble(this.app.getHeader()), Double.parseDouble(this.app.getFooter()));
                CameraPosition cameraPosition = new CameraPosition.Builder().target(myLtLng).zoom(15).build();
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        } catch (Exception ex) {
            Log.e("Error", ex.getMessage());
        }
    }

    /**
     * The device's last known location only gates the request; the coordinates sent are the
     * method's own arguments. If the check below is false or no last location is available, no
     * request is made and the fields keep their values.
     */
    private void reverseGeocode(Double latitude, Double longitude, Listener listener) {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // The base URL can be replaced through the "ua.maps.url" system property; otherwise the
        // public Maps endpoint is used. Gson is lenient so that loosely formed JSON is still
        // parsed.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("ua.maps.url", "https://maps.googleapis.com/maps/"))
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        if (checkIfLocationOpened()) {
            FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(getContext());
            locationClient.getLastLocation()
                    .addOnSuccessListener((Activity) getContext(), new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location != null) {
                                ReverseGeocodingAPI api = retrofit.create(ReverseGeocodingAPI.class);
                                // The latlng parameter is "lat,lng" built from the Double
                                // arguments, so 19.5 and -99.1 become "19.5,-99.1". Results are
                                // requested in Spanish.
                                Call<ReverseGeocodingResponse> call = api.loadData(String.valueOf(latitude) + "," + String.valueOf(longitude), "es", Utils.getApiKey());
                                call.enqueue(new Callback<ReverseGeocodingResponse>() {
                                    @Override
                                    public void onResponse(Call<ReverseGeocodingResponse> c, Response<ReverseGeocodingResponse> response) {
                                        // The isAdded check stops the handler from touching the
                                        // fragment's views or resources once it has been detached,
                                        // since the reply can arrive after the user leaves.
                                        if (!isAdded() || !response.isSuccessful() || response.body() == null
                                                || response.body().getResults() == null || response.body().getResults().isEmpty()) {
                                            return;
                                        }
                                        // Only the first result is read. Each component is
                                        // classified by its first type alone, so a component typed
                                        // ["locality", "political"] sets city, while one whose
                                        // first type is "political" is ignored. Country, province
                                        // and postal code take the short name; city takes the long
                                        // name.
                                        for (int i = 0; i < response.body().getResults().get(0).getAddress_components().size(); i++) {
                                            switch (response.body().getResults().get(0).getAddress_components().get(i).getTypes().get(0)) {
                                                case "country":
                                                    country = response.body().getResults().get(0).getAddress_components().get(i).getShort_name();
                                                    break;
                                                case "postal_code":
                                                    postalCode = response.body().getResults().get(0).getAddress_components().get(i).getShort_name();
                                                    break;
                                                case "administrative_area_level_1":
                                                    province = response.body().getResults().get(0).getAddress_components().get(i).getShort_name();
                                                    break;
                                                case "locality":
                                                    city = response.body().getResults().get(0).getAddress_components().get(i).getLong_name();
                                                    break;
                                            }
                                        }
                                        // This runs after the address components are parsed so that
                                        // the country code just set filters the state list. If the
                                        // response fails or has no results, control never reaches
                                        // this point.
                                        loadStates();
                                    }

                                    @Override
                                    public void onFailure(Call<ReverseGeocodingResponse> c, Throwable t) {
                                        t.printStackTrace();
                                    }
                                });
                            }
                        }
                    });
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        return false;
    }

    @Override
    public int title() {
        return R.string.title_indicanos_ubicacion;
    }

    /**
     * Entry point from the search bar; it does the same work as pressing Enter in the search box.
     */
    @Override
    public void onSearchRequested() {
        this.searchAddress();
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    /**
     * Resets the application's paging counters, item list and search query before returning, so
     * the previous screen starts from an empty search. The same arguments bundle is passed back to
     * that screen.
     */
    @Override
    public void onBackPressed(Context context) {
        this.app.setPageIndex(0);
        this.app.setPageSize(0);
        this.app.getItems().clear();
        this.app.setSearchQuery("");
        showScreen(ScreenFactory.SCREEN.SOLICITAR_ASISTENCIA, this.getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The application object carries the starting location. Subtitle is the country code,
        // description and title are province and city ("-" when empty), and header and footer are
        // the coordinate strings.
        this.app = (UniversalAssistanceApplicaton) MainApplicationUbika.getAppContext();
        // Keeps the soft keyboard from resizing or panning the layout, so the map and spinners
        // stay in place while typing.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.country = this.app.getSubtitle();
        this.province = this.app.getDescription().isEmpty() ? "-" : this.app.getDescription();
        this.city = this.app.getTitle().isEmpty() ? "-" : this.app.getTitle();
        this.latitude = this.app.getHeader();
        this.longitude = this.app.getFooter();
        // Places is initialized only once per process; every later fragment instance reuses that
        // initialization and just creates its own client.
        if (!Places.isInitialized()) {
            Places.initializeWithNewPlacesApiEnabled(this.getContext(), Utils.getApiKey());
        }
        placesClient = Places.createClient(this.getContext());

        try {
            rootView = inflater.inflate(R.layout.fragment_indicanos_ubicacion, container, false);
            SupportMapFragment mapFragment =
                    (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            // The map arrives asynchronously. Until onMapReady runs, map stays null, so the marker
            // and camera code has no map to act on.
            mapFragment.getMapAsync(this::onMapReady);
            searchList = rootView.findViewById(R.id.list_search);
            searchInput = rootView.findViewById(R.id.et_search);
            // Must run before the text watcher is added below; otherwise filling in the stored
            // address would start an autocomplete request.
            fillAddressFromLocation();
            searchInput.addTextChangedListener(searchTextWatcher);
            // Only the key-down event is handled and consumed, so one Enter press runs one search.
            // Other keys return false and reach the EditText as usual.
            searchInput.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                            ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
                        // Lógica para manejar el evento de Enter en Android
                        searchAddress();
                        return true;
                    }
                    return false;
                }
            });
            // Clearing the text also fires the watcher, which shows the suggestion list and sends
            // a query for the empty string.
            clearButton = (ImageView) rootView.findViewById(R.id.iv_clear_search);
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchInput.setText("");
                }
            });
            searchButton = (ImageView) rootView.findViewById(R.id.iv_button_search);
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchAddress();
                }
            });
            // Registered before the states are loaded, so the first adapter set by loadStates
            // already triggers the city loading and button checks.
            setupSpinnerListeners();

            try {
                // The asset must hold an object whose "Listado" array lists entries with the four
                // Spanish-named keys read below. A JSONException stops the loop but keeps the
                // entries added so far, and loadStates still runs.
                JSONObject obj = new JSONObject(readLocationsJson());
                JSONArray listArray = obj.getJSONArray("Listado");
                // Iterar sobre los elementos y convertirlos en HashMap
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject location = listArray.getJSONObject(i);
                    String isoCode = location.getString("País Código ISO");
                    String countrySibel = location.getString("País Siebel");
                    String stateSibel = location.getString("Provincia Siebel");
                    String citySibel = location.getString("Ciudad Siebel");
                    // Crear el HashMap
                    HashMap<String, String> locationMap = new HashMap<>();
                    locationMap.put("iso", isoCode);
                    locationMap.put("country", countrySibel);
                    locationMap.put("state", stateSibel);
                    locationMap.put("city", citySibel);
                    // Agregarlo a la lista
                    locations.add(locationMap);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Fills the state spinner for the country read from the application object. After a
            // reverse geocode, the response handler calls it again with the new country.
            loadStates();
        } catch (Exception e) {
            showMessageListener(getString(R.string.msg_error), () -> goBack());
        }
        // Set up outside the try block, so it runs even after the error message. It starts
        // disabled and only updateConfirmButton enables it.
        confirmButton = (Button) rootView.findViewById(R.id.button_confirmar_direccion);
        confirmButton.setEnabled(false);
        confirmButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_continuar_fecha_disable));
        confirmButton.setTextColor(getContext().getResources().getColor(R.color.colorText_button_fecha_Disable));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each value is committed in its own synchronous commit, so all ten keys are on
                // disk before navigation. Spinner texts are saved as displayed, and the address is
                // whatever the search box shows, edited or not.
                Utils.getGeneralPreferences(getContext()).edit()
                        .putString("ubicacionPais", country)
                        .commit();
                Utils.getGeneralPreferences(getContext()).edit()
                        .putString("ubicacionprovincia", province)
                        .commit();
                Utils.getGeneralPreferences(getContext()).edit()
                        .putString("ubicacionCiudad", city)
                        .commit();
                Utils.getGeneralPreferences(getContext()).edit()
                        .putString("ubicacionLat", latitude)
                        .commit();
                Utils.getGeneralPreferences(getContext()).edit()
                        .putString("ubicacionLng", longitude)
                        .commit();
                Utils.getGeneralPreferences(getContext()).edit()
                        .putString("sibelState", stateSpinner.getSelectedItem().toString())
                        .commit();
                Utils.getGeneralPreferences(getContext()).edit()
                        .putString("sibelCity", citySpinner.getSelectedItem().toString())
                        .commit();
                Utils.getGeneralPreferences(getContext()).edit()
                        .putString("sibelCountry", sibelCountry)
                        .commit();
                Utils.getGeneralPreferences(getContext()).edit()
                        .putString("AdressLocation", searchInput.getText().toString())
                        .commit();
                Utils.getGeneralPreferences(getContext()).edit()
                        .putString("PostalCode", postalCode)
                        .commit();
                // Writing the country back to the subtitle means the next instance of this screen
                // starts from the confirmed country, since onCreateView reads it from there.
                app.setSubtitle(country);
                app.setSibelCountry(sibelCountry);
                FirebaseLogger.getInstance().logEvent2(getContext(), "continuar_geolocalizacion");
                ((MainActivity) requireActivity()).navigateToScreen(ScreenFactory.SCREEN.ASISTENCIA_DERIVACIONES, null);
            }
        });
        return rootView;
    }
}
