/*
 * Looks up a voucher by document type and number through a web service that takes and returns XML.
 * Before each request it tries to turn the device location into a city, province and country.
 * consultarVoucher sets the case of the document and calls reverseGeocoding, whose callback sends
 * the request through callConsultarVoucherService; the coroutine continuation parses the reply and
 * passes control to onSuccess or onFailed. When no voucher comes back for a document containing
 * letters, onSuccess retries once with the uppercase form, tracked by the static request counter.
 * Found results are cached in DataStore and preferences and reported through the registered
 * listener.
 */
package com.prirevio.universalassistance.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.prirevio.core.libs.org.kxml2.KXmlParser;
import com.prirevio.core.ws.ServiceBase;
import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.configuration.Preferences;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.Listener.Listener;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.UniversalAssistanceApplicaton;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.Beneficios;
import com.prirevio.universalassistance.dto.ConsultarVoucher;
import com.prirevio.universalassistance.network.Result;
import com.prirevio.universalassistance.network.google.GoogleRepository;
import com.prirevio.universalassistance.network.google.model.geoCoding.ReverseGeocodingResponse;
import com.prirevio.universalassistance.network.repository.Repository;
import com.prirevio.universalassistance.network.useCase.GetVouchersUseCase;
import com.prirevio.universalassistance.util.DateUtils;
import com.prirevio.universalassistance.util.KeysPreference;
import com.prirevio.universalassistance.util.Utils;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.CompletableFuture;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * A single shared instance holds the request counter, the last fields and the parsed DTOs between
 * the asynchronous steps, so overlapping lookups would read and overwrite the same state.
 */
public class ConsultarVoucherService extends ServiceBase {


    private static int FIRST_REQ = 1;
    public static int SECOND_REQ = 2;
    /**
     * Static, so it persists across getInstance calls; FIRST_REQ sends the lowercase form of a
     * document with letters, SECOND_REQ the uppercase form, and clearStateRequest sets it back to
     * FIRST_REQ.
     */
    private static int _requestNumber = FIRST_REQ;
    private static ConsultarVoucherService INSTANCE;

    public final static String KEY_DTO_FILE = "consultarVoucherDTO";

    public static final String ESTADO_VOUCHER_ACTIVO = "activo";


    Repository repository;
    private ConsultarVoucherServiceListener mListener;
    private Context mContext;
    /**
     * Fields of the request in flight, already case-normalized; onSuccess reads them to decide on
     * the retry and to store the document that matched.
     */
    private ConsultarVoucherField _lastFields;

    /**
     * Replaced by each parsed response; null means the reply held no voucher, which sends
     * onSuccess down the retry or no-voucher path.
     */
    ConsultarVoucher dto;

    Beneficios beneficiosDto;


    private ConsultarVoucherService() {
    }
    /**
     * Called once a lookup reaches a final outcome, so the next consultarVoucher call starts again
     * from the lowercase attempt.
     */
    private void clearStateRequest() {
        _requestNumber = FIRST_REQ;
        _lastFields = null;
    }

    /**
     * The instance is created lazily, and its context is replaced on every call, so strings,
     * preferences and the location client use the latest caller's context; reverseGeocoding casts
     * it to Activity when location is available.
     */
    public static ConsultarVoucherService getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ConsultarVoucherService();
        }

        INSTANCE.mContext = context;
        return INSTANCE;
    }

    public static int getRequestNumber() {
        return _requestNumber;
    }

    /**
     * Builds the XML body from the fields and posts it as text/xml through GetVouchersUseCase. The
     * outcome comes back through a hand-written Kotlin Continuation, which is how Java code calls
     * a suspend function.
     */
    @SuppressLint("MissingPermission")
    public void callConsultarVoucherService(ConsultarVoucherField fields) {
        try {
            // Kept so onSuccess knows which document this response belongs to.
            _lastFields = fields;


            ConsultarVoucherRequest voucherRequest = new ConsultarVoucherRequest(fields);

            String body = voucherRequest.wsRequest();
            // Registers this object on the inherited service; the reply itself arrives through the
            // continuation below.
            service.setWsListener(this);

            byte[] bytesBody = body.getBytes(StandardCharsets.UTF_8);
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("text/xml"),
                    bytesBody
            );

            GetVouchersUseCase getVouchersUseCase = new GetVouchersUseCase();
            getVouchersUseCase.getVoucher(requestBody,
                    new Continuation<Result<? extends ResponseBody>>() {
                        @NonNull
                        @Override
                        public CoroutineContext getContext() {
                            // The lookup resumes on the main thread: its listeners update screens.
                            return kotlinx.coroutines.Dispatchers.getMain();
                        }

                        @Override
                        public void resumeWith(@NonNull Object o) {
                            // The result is either a Result.Success carrying the raw ResponseBody
                            // or, in the other branch, a Result.Error whose exception text is
                            // passed to onFailed.
                            if (o instanceof Result.Success) {
                                ResponseBody data = (ResponseBody) ((Result.Success<?>) o).getData();

                                try {


                                    // The body is read fully into memory and wrapped again as a
                                    // stream for the pull parser.
                                    byte[] b = data.string().getBytes();

                                    KXmlParser parser = new KXmlParser();
                                    ByteArrayInputStream baos = new ByteArrayInputStream(b);
                                    parser.setInput(baos, "UTF-8");


                                    ConsultarVoucherResponse responseWS = new ConsultarVoucherResponse();
                                    responseWS.parse(parser);

                                    // Both DTOs are overwritten even when the response has no
                                    // voucher, so onSuccess always judges the latest reply.
                                    dto = responseWS.getConsultarVoucherDTO();
                                    beneficiosDto = responseWS.getmBeneficios();


                                    onSuccess();

                                } catch (Exception xe) {
                                    // Read or parse failures take the same failure path as a
                                    // network error.
                                    onFailed(xe.getMessage());
                                }
                            } else {
                                String errorMessage = ((Result.Error) o).getException().toString();
                                onFailed(errorMessage);
                            }
                        }
                    }
            );

        } catch (Exception e) {
            // Failures while building or sending the request are reported the same way.
            onFailed(e.getMessage());

            e.getMessage();
        }
    }

    /**
     * Returns true when either the GPS or the network provider is enabled; both disabled, or any
     * exception from the system service, gives false.
     */
    public boolean checkIfLocationOpened() {
        boolean gps_enabled = false;
        boolean network_enabled = false;
        try {

            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!gps_enabled && !network_enabled) {

                return false;
            }
            return true;
        } catch (Exception ex) {

        }
        return false;
    }



    /**
     * Blanks the place fields on the application object and removes the eight stored location
     * keys, committing each removal synchronously; header and footer, which hold the coordinates,
     * are left as they are.
     */
    void clearDataLocation() {
        UniversalAssistanceApplicaton universalAssistanceApplicaton = (UniversalAssistanceApplicaton) MainApplicationUbika.getAppContext();
        universalAssistanceApplicaton.setPhoneNumber("");
        universalAssistanceApplicaton.setSubtitle("");
        universalAssistanceApplicaton.setTitle("");
        universalAssistanceApplicaton.setDescription("");

        Utils.getGeneralPreferences(MainApplicationUbika.getAppContext()).edit().remove("ubicacionPais").commit();
        Utils.getGeneralPreferences(MainApplicationUbika.getAppContext()).edit().remove("ubicacionLat").commit();
        Utils.getGeneralPreferences(MainApplicationUbika.getAppContext()).edit().remove("ubicacionLng").commit();
        Utils.getGeneralPreferences(MainApplicationUbika.getAppContext()).edit().remove("sibelState").commit();
        Utils.getGeneralPreferences(MainApplicationUbika.getAppContext()).edit().remove("sibelCity").commit();
        Utils.getGeneralPreferences(MainApplicationUbika.getAppContext()).edit().remove("sibelCountry").commit();
        Utils.getGeneralPreferences(MainApplicationUbika.getAppContext()).edit().remove("ubicacionprovincia").commit();
        Utils.getGeneralPreferences(MainApplicationUbika.getAppContext()).edit().remove("ubicacionCiudad").commit();
    }


    /**
     * Copies tipoDocumento and documento into a fresh field object, so the caller's object is
     * never changed by the case normalization.
     */
    public void consultarVoucher(ConsultarVoucherField fields) {
        ConsultarVoucherField f = new ConsultarVoucherField();

        f.tipoDocumento = fields.tipoDocumento;
        // Documents with letters are tried lowercase first, then uppercase on the second request
        if(Utils.containsLetter(fields.documento)) {
            // With "ab12C", the first request sends "ab12c" and the retry sends "AB12C"; a
            // digits-only document such as "12345" is sent unchanged and never retried.
            if(_requestNumber == FIRST_REQ) {
                f.documento = fields.documento.toLowerCase();

                Log.i("LoginRequestFirst", fields.documento.toLowerCase());
            }else {
                f.documento = fields.documento.toUpperCase();

                Log.i("LoginRequestSeccond", fields.documento.toUpperCase());

            }

        } else {
            f.documento = fields.documento;
        }

        _lastFields = f;

        // The voucher request is sent only from the geocoding callback, so location data is
        // refreshed or cleared before the request goes out, the retry included.
        reverseGeocoding(new Listener() {
            @Override
            public void onSuccess() {
                callConsultarVoucherService(_lastFields);
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });

    }

    /**
     * State is reset only after the second attempt; after a failed first attempt the counter is
     * already FIRST_REQ. The listener receives the connection-error string resource, not errorMsg.
     */
    @Override
    public void onFailed(String errorMsg) {
        if (_requestNumber == ConsultarVoucherService.SECOND_REQ) {
            clearStateRequest();
        }
        if (mListener != null) {
            mListener.onFailed(mContext.getString(R.string.error_conexion));
        }
    }

    /**
     * Chooses between the case retry, a final no-voucher result and a stored success, based on dto
     * and the request counter.
     */
    public void onSuccess() {


        if (dto != null) {
            voucherIsAnual(dto);
        }

        if (dto == null) {
            // Only the first attempt of a document with letters retries: the counter moves to
            // SECOND_REQ and consultarVoucher uppercases _lastFields.documento, which still holds
            // the lowercase form just sent.
            if (_requestNumber == ConsultarVoucherService.FIRST_REQ && Utils.containsLetter(_lastFields.documento)) {
                _requestNumber = ConsultarVoucherService.SECOND_REQ;
                consultarVoucher(_lastFields);
            } else {

                clearStateRequest();

                if (mListener != null) {
                    // When no voucher is found after the last attempt, the listener gets a
                    // configuration value read under a key built from a fixed prefix and the
                    // cotizar_url string; the default is null, so the cause passed on may be null.
                    String linkCotizar = ConfigurationManager.getInstance()
                            .getValue("Sections.Cobertura.SinCobertura."+mContext.getString(R.string.cotizar_url), null);
                    mListener.onFailed(linkCotizar);
                }
            }
        } else {

            Preferences preferences = new Preferences(mContext);
            // The document is stored in the case that found the voucher; this must run before
            // clearStateRequest, which sets _lastFields to null.
            preferences.set(KeysPreference.INSTANCE.getDocumentoKey(), _lastFields.documento);
            preferences.set(KeysPreference.INSTANCE.getTipoDocumentoKey(), _lastFields.tipoDocumento);
            clearStateRequest();


            // Both DTOs are cached with their class names as keys.
            DataStore.getInstance().saveObject(ConsultarVoucher.class.getName(), dto);


            DataStore.getInstance().saveObject(Beneficios.class.getName(), beneficiosDto);

            if (mListener != null) {
                mListener.onSuccess(beneficiosDto);
            }
        }
    }

    /**
     * Fills the application object and preferences with city, province and country for the last
     * known location, then calls listener.onSuccess. The missing-permission, location-off,
     * null-location, geocoding-error and empty-result cases clear stored location and still call
     * it, so the voucher request goes ahead without location.
     */
    public void reverseGeocoding(Listener listener) {
        UniversalAssistanceApplicaton universalAssistanceApplicaton = (UniversalAssistanceApplicaton) MainApplicationUbika.getAppContext();
        int permissionCheck = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionCheck2 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);

        // Both fine and coarse permission must be granted; without either one, location is
        // skipped.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED || permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
            clearDataLocation();
            listener.onSuccess();
            return;
        }
        if (checkIfLocationOpened()) {
            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mContext);
            com.google.android.gms.tasks.Task<Location> task = fusedLocationProviderClient.getLastLocation();
            // mContext is cast to Activity here, which ties the success callback to that
            // activity's lifecycle.
            task.addOnSuccessListener((Activity) mContext, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // Got last known location. In some rare situations this can be null.
                    if (location != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();

                        // Coordinates are set before clearDataLocation, which leaves header and
                        // footer untouched, so they are kept while the older place fields are
                        // wiped.
                        universalAssistanceApplicaton.setHeader(String.valueOf(location.getLatitude()));
                        universalAssistanceApplicaton.setFooter(String.valueOf(location.getLongitude()));
                        clearDataLocation();
                        GoogleRepository googleRepository = new GoogleRepository();

                        // The query is "latitude,longitude", so coordinates 10.5 and -20.25 give
                        // "10.5,-20.25".
                        CompletableFuture<ReverseGeocodingResponse> ltn = googleRepository.getLtnLongPatient(latitude + "," + longitude, Utils.getApiKey());
                        try {
                            ltn.whenComplete((response, error) -> {

                                if (error != null) {
                                    clearDataLocation();
                                    listener.onSuccess();
                                } else {
                                    if (response.getResults() != null && !response.getResults().isEmpty()) {
                                        // Only the first result is examined; its place_id goes
                                        // into the phone number field and the whole result list
                                        // into the options.
                                        universalAssistanceApplicaton.setPhoneNumber(response.getResults().get(0).getPlace_id());
                                        universalAssistanceApplicaton.setOptions(response.getResults());
                                        for (int i = 0; i < response.getResults().get(0).getAddress_components().size(); i++) {
                                            // Each component is matched on its first type only: a
                                            // component typed ["country", "political"] sets
                                            // subtitle and message and stores the short name as
                                            // ubicacionPais.
                                            switch (response.getResults().get(0).getAddress_components().get(i).getTypes().get(0)) {
                                                case "locality":
                                                    universalAssistanceApplicaton.setTitle(response.getResults().get(0).getAddress_components().get(i).getLong_name());
                                                    Utils.getGeneralPreferences(mContext).edit().putString("ubicacionCiudad", response.getResults().get(0).getAddress_components().get(i).getLong_name()).commit();
                                                    break;
                                                case "country":
                                                    universalAssistanceApplicaton.setSubtitle(response.getResults().get(0).getAddress_components().get(i).getShort_name());
                                                    universalAssistanceApplicaton.setMessage(response.getResults().get(0).getAddress_components().get(i).getLong_name());
                                                    Utils.getGeneralPreferences(mContext).edit().putString("ubicacionPais", response.getResults().get(0).getAddress_components().get(i).getShort_name()).commit();
                                                    break;
                                                case "administrative_area_level_1":
                                                    universalAssistanceApplicaton.setDescription(response.getResults().get(0).getAddress_components().get(i).getLong_name());
                                                    // The province preference gets the short name, while
                                                    // description gets the long name.
                                                    Utils.getGeneralPreferences(mContext).edit().putString("ubicacionprovincia", response.getResults().get(0).getAddress_components().get(i).getShort_name()).commit();
                                                    break;
                                            }
                                        }

                                        // Title falls back to "-" when no locality component was
                                        // found, because clearDataLocation had just set it to an
                                        // empty string.
                                        if (universalAssistanceApplicaton.title == null || universalAssistanceApplicaton.title.equalsIgnoreCase("")) {
                                            universalAssistanceApplicaton.setTitle("-");
                                        }
                                        listener.onSuccess();
                                    } else {
                                        clearDataLocation();
                                        listener.onSuccess();
                                    }
                                }


                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {

                        clearDataLocation();
                        listener.onSuccess();
                    }
                }
            });
        } else {
            clearDataLocation();
            listener.onSuccess();
        }
    }

    public void setListener(ConsultarVoucherServiceListener listener) {
        mListener = listener;
    }

    /**
     * Callback contract for a lookup: onSuccess receives the parsed benefits, and onFailed
     * receives either the connection-error text or the configured no-voucher value.
     */
    public interface ConsultarVoucherServiceListener {
        void onSuccess(Beneficios beneficios);

        void onFailed(String cause);
    }

    /**
     * Runs only when both Source and Return are non-empty. It parses them with the MM/dd/yyyy
     * pattern, moves the source date one year later and reads the month, year and day of both;
     * Calendar.MONTH is zero-based, so a January date reads as 0.
     */
    public void voucherIsAnual(ConsultarVoucher mConsultarVoucher) {
        String source = mConsultarVoucher.Source;
        String retorno = mConsultarVoucher.Return;
        if (source != null && !source.isEmpty() && retorno != null && !retorno.isEmpty()) {

            Calendar calendarSource = Calendar.getInstance();
            Date fechaSource = DateUtils.parseDateWithPattern(mConsultarVoucher.Source, "MM/dd/yyyy");
            calendarSource.setTime(fechaSource);
            calendarSource.add(Calendar.YEAR, 1);

            Calendar calendarReturn = Calendar.getInstance();
            Date fechaReturn = DateUtils.parseDateWithPattern(mConsultarVoucher.Return, "MM/dd/yyyy");
            calendarReturn.setTime(fechaReturn);


            int returnMoth = calendarReturn.get(Calendar.MONTH);
            int returnYear = calendarReturn.get(Calendar.YEAR);
            int sorceMoth = calendarSource.get(Calendar.MONTH);
            int sorceYear = calendarSource.get(Calendar.YEAR);
            int sorceDay = calendarSource.get(Calendar.DAY_OF_MONTH);
            int retornDay = calendarReturn.get(Calendar.DAY_OF_MONTH);

        }

    }

}
