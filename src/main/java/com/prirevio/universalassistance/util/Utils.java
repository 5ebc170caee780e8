/*
 * Static helpers used across the app's screens. They look up the member's identity by reading the
 * stored Beneficios voucher data and the DataPerson record from DataStore and choosing between
 * them. They also keep rating and first-login flags in DataStore and convert date strings between
 * day-first, month-first and timestamp patterns. Other helpers check device state (location
 * permission and providers, battery, network), parse JSON text, format display text, and build
 * intents for settings, sharing and Custom Tabs. The rating helpers share one "Rate" integer
 * entry: incrementRateCount raises it, isRateThresholdReached reads it, markRateLater deletes it
 * and markRateDone pins it above the threshold. Many failures are caught inside each helper and
 * turned into an empty string, null, false or a default value, so callers must check results.
 */
package com.prirevio.universalassistance.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.alert.Alert;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.Beneficios;
import com.prirevio.universalassistance.dto.ConsultarVoucher;
import com.prirevio.universalassistance.dto.Gastos;
import com.prirevio.universalassistance.model.CallingCodeItem;
import com.prirevio.universalassistance.network.siebel.model.response.DataPerson;
import com.prirevio.universalassistance.ui.activity.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormatSymbols;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    private static final AtomicInteger idCounter = new AtomicInteger(1);

    /**
     * The birth-date preference read by formatBirthDate and the counters from
     * incrementPreferenceCounter both live in this private-mode file.
     */
    public static SharedPreferences getGeneralPreferences(Context context) {
        return context.getSharedPreferences("general_shared_app",  Context.MODE_PRIVATE);
    }

    public static Locale getSpanishLocale() {
        return new Locale("es", "ES");
    }

    /**
     * Plain cast with no check: an application or service context, or any activity other than
     * MainActivity, makes it throw ClassCastException.
     */
    public static MainActivity asMainActivity(Context context) {
        return (MainActivity) context;
    }

    /**
     * Starts from the document number of the first member of the first stored voucher, then swaps
     * in the DataPerson number when that is stored and non-empty. If the voucher lookup fails for
     * any reason, such as nothing stored or an empty list, the outer catch returns the empty
     * string without trying DataPerson at all.
     */
    public static String getDocumentNumber() {
        String nrodoc = "";

        try {

            nrodoc = DataStore
                    .getInstance()
                    .<Beneficios>getObject(Beneficios.class.getName(), Beneficios.class).consultarVouchers.get(0).FINSMembers.get(0).getNroDocumento();

            // The inner try keeps a missing or failing DataPerson lookup from discarding the
            // voucher value already found.
            try {
                String nroDocSiebel = DataStore
                        .getInstance()
                        .<DataPerson>getObject(DataPerson.class.getName(), DataPerson.class).getNumeroDocumento();

                if (!nroDocSiebel.isEmpty()) {
                    nrodoc = nroDocSiebel;
                }

            } catch (Exception e) {

            }


        } catch (Exception e) {
        }

        return nrodoc;
    }

    /**
     * Parses a day-first dd/MM/yyyy date and returns the years, months and days from it up to
     * today's local date. For example, a start two years, one month and three days back gives
     * P2Y1M3D. A later date gives a negative period. Bad input throws DateTimeParseException,
     * which this method does not catch.
     */
    public static Period getPeriodSinceDate(String fechaInicio) {

            LocalDate feInicio = LocalDate.parse(fechaInicio, DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            LocalDate today = LocalDate.now();
            return Period.between(feInicio, today);

    }


    /**
     * Same lookup order and failure behaviour as getDocumentNumber, applied to the document type.
     */
    public static String getDocumentType() {
        String tipodoc = "";

        try {

            tipodoc = DataStore
                    .getInstance()
                    .<Beneficios>getObject(Beneficios.class.getName(), Beneficios.class).consultarVouchers.get(0).FINSMembers.get(0).getTipoDocumento();

            try {
                String tipodocSiebel = DataStore
                        .getInstance()
                        .<DataPerson>getObject(DataPerson.class.getName(), DataPerson.class).getTipoDocumento();

                if (!tipodocSiebel.isEmpty()) {
                    tipodoc = tipodocSiebel;
                }

            } catch (Exception e) {

            }

        } catch (Exception e) {
        }

        return tipodoc;
    }

    /**
     * A grant of either fine or coarse location is enough, so approximate-only permission still
     * returns true; any exception while checking counts as not granted.
     */
    public static boolean hasLocationPermission(Context context) {

        try {
            boolean fineLocationGranted = ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            boolean coarseLocationGranted = ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            return fineLocationGranted || coarseLocationGranted;
        } catch ( Exception e) {
            return false;
        }

    }



    /**
     * Counter behind the rating prompt: a missing entry is saved as 1, and later calls raise it by
     * one up to 3, the value isRateThresholdReached waits for. From a fresh start, three calls
     * store 1, 2 and 3.
     */
    public static void incrementRateCount() {

        try {
            int r = DataStore.getInstance().getObject("Rate", Integer.class);

            // Values of 3 and above are left untouched, so the 4 written by markRateDone
            // survives further increments.
            if (r < 3){
                r++;
                DataStore.getInstance().saveObject("Rate", r);
            }
        }
        catch (DataStore.ObjectNotFoundException e) {

            DataStore.getInstance().saveObject("Rate", 1);
        }

    }
    /**
     *
     * @param key
     * Key donde está guardado el valor a incrementar
     */

    public static  void incrementPreferenceCounter(String key) {


        // A missing key reads as 0, so the first call stores 1; apply() updates the in-memory
        // preferences at once and writes to disk in the background.
        int ocurrencia = getGeneralPreferences(MainApplicationUbika.getAppContext()).getInt(key, 0) + 1 ;
        getGeneralPreferences(MainApplicationUbika.getAppContext()).edit().putInt(key, ocurrencia).apply();
    }

    /**
     * Returns true only when the charge is at least 20 percent and power-saving mode is off. Level
     * and scale come from the sticky battery broadcast, read by registering a null receiver. For
     * example, level 45 with scale 100 gives 45.0 and passes, while level 19 gives 19.0 and fails.
     */
    public static boolean isBatterySufficient(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        boolean isPowerSavingMode = false;
        if (powerManager != null) {
            isPowerSavingMode = powerManager.isPowerSaveMode();
        }

        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = -1;
        int scale = -1;
        if (batteryStatus != null) {
            level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        }
        // If either extra is missing the percentage becomes -1, which fails the 20 percent check,
        // so an unknown battery state counts as insufficient.
        float batteryPct = level != -1 && scale != -1 ? (level / (float) scale) * 100 : -1;
        Log.i("BATERY STATE", batteryPct + " " + isPowerSavingMode);


        return batteryPct >= 20 && !isPowerSavingMode ;

    }

    /**
     * The platform email pattern is tried first; only when it rejects the text does the looser
     * check in matchesEmailPattern get a chance.
     */
    public static boolean isValidEmail(CharSequence target) {

        if (android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches())
            return true;
        else {
            return matchesEmailPattern(target);
        }
    }

    /**
     * Allows letters of any script (\p{L}) in the local part, but only ASCII letters, digits, dots
     * and hyphens in the domain. The domain must end in a dot followed by at least two ASCII
     * letters. So a local part with accented letters passes, while a one-letter top-level domain
     * fails.
     */
    static boolean matchesEmailPattern(CharSequence target) {
        String pattern = "^[\\p{L}0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$";
        return java.util.regex.Pattern.compile(pattern).matcher(target).matches();
    }



    /**
     * All three conditions must hold: an active network exists, it is connected, and it is
     * available.
     */
    public static boolean isNetworkAvailable(ConnectivityManager connectivityManager) {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null) {
            return false;
        } else if (!networkInfo.isConnected()) {
            return false;
        } else if (!networkInfo.isAvailable()) {
            return false;
        }
        return true;
    }

    /**
     * An enabled GPS or network provider is enough. A null LocationManager makes the call throw,
     * and the exception is caught and reported as false.
     */
    public static boolean isLocationEnabled(Context context) {

        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            return isGpsEnabled || isNetworkEnabled;
        } catch ( Exception e) {
            return false;
        }

    }

    /**
     * True once incrementRateCount has reached 3 or markRateDone has stored 4. A missing entry is
     * reported as false and also saved as 1, the same start value incrementRateCount uses.
     */
    public static boolean isRateThresholdReached() {
        try {

            int rate = DataStore.getInstance().getObject("Rate", Integer.class);


            return rate >= 3;

        } catch (DataStore.ObjectNotFoundException e) {

            DataStore.getInstance().saveObject("Rate", 1);

            return false;
        }

    }
    /**
     * Removing the entry, instead of resetting it, lets the next incrementRateCount or
     * isRateThresholdReached call start the count over at 1.
     */
    public static void markRateLater() {

        DataStore.getInstance().removeObject(Integer.class, "Rate");

    }

    /**
     * Stores 4, above the cap of 3 that incrementRateCount respects, so the threshold check keeps
     * returning true; RateCancel is saved alongside as a separate flag.
     */
    public static void markRateDone() {

        DataStore.getInstance().saveObject("Rate", 4);
        DataStore.getInstance().saveObject("RateCancel", true);

    }

    public static void clearFirstLogin() {

        Log.d("DataStore", "Limpiando FirstLogin");

        DataStore.getInstance().saveObject("FirstLogin", false);

    }

    /**
     * A missing entry is saved as true and reported as true; it stays true until clearFirstLogin
     * writes false.
     */
    public static boolean isFirstLogin() {
        try {

            Boolean fl = DataStore.getInstance().<Boolean>getObject("FirstLogin", Boolean.class);
            Log.d("DataStore", "FirstLogin encontrado: " + fl);
            return fl;

        } catch (DataStore.ObjectNotFoundException e) {
            Log.d("DataStore", "FirstLogin no encontrado, configurando como true");
            DataStore.getInstance().saveObject("FirstLogin", true);
            return true;
        }

    }
    /**
     * Scans the voucher's products in order and stops at the first one whose franchise amount
     * parses to a positive integer and whose currency is non-null and non-empty. For example,
     * amount "150" with a currency returns true, while "0", or "150" with an empty currency, moves
     * on to the next product.
     */
    public static boolean hasFranchise(ConsultarVoucher voucher) {


        for(int i=0; i<voucher.Product.size(); i++){

            // An unparsable amount, such as a decimal, a null or an empty value, skips that
            // product, and the scan goes on to the later products.
            try {

                if (Integer.parseInt(voucher.getProduct().get(i).FranquiciaMonto) > 0 && voucher.getProduct().get(i).FranquiciaMoneda != null && !voucher.getProduct().get(i).FranquiciaMoneda.isEmpty()) {

                    return true;
                }
            } catch (Exception ex) {
                continue;
            }
        }

        return false;
    }

    /**
     * Only ASCII letters count, so a string of digits and accented letters alone returns false;
     * null returns false instead of throwing.
     */
    public static boolean containsLetter(String str) {
        return str != null && str.matches(".*[a-zA-Z].*");
    }

    /**
     * Turns a yyyy-MM-dd'T'HH:mm:ss'Z' timestamp into dd/MM/yy, dropping the time and the century.
     * The Z is quoted, so it is matched as text and the time is read in the device's default zone.
     * A parse failure is printed and yields an empty string.
     */
    public static String formatDateShortYear(String dateString) {
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        SimpleDateFormat output = new SimpleDateFormat("dd/MM/yy");
        String formattedDate = "";
        try {
            formattedDate = output.format(input.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Reads the bundled asset jsonLocations.json into one buffer sized by available() and decodes
     * it as UTF-8; an IOException is printed and turned into a null return.
     */
    public static String readLocationsJson() {
        try {
            AssetManager assetManager = MainApplicationUbika.getAppContext().getAssets();
            InputStream inputStream = assetManager.open("jsonLocations.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each element of the top-level "Listado" array becomes one map with the keys iso, country,
     * state and city, in file order. A JSONException, such as an element lacking one of the four
     * fields, ends the loop, and the entries already added are still returned.
     */
    public static ArrayList<HashMap<String, String>> parseCountryLocations() {
        ArrayList<HashMap<String, String>> countryLocations = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(readLocationsJson());
            JSONArray jsonArray = jsonObject.getJSONArray("Listado");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                String isoCode = item.getString("País Código ISO");
                String country = item.getString("País Siebel");
                String state = item.getString("Provincia Siebel");
                String city = item.getString("Ciudad Siebel");
                HashMap<String, String> location = new HashMap<>();
                location.put("iso", isoCode);
                location.put("country", country);
                location.put("state", state);
                location.put("city", city);
                countryLocations.add(location);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return countryLocations;
    }

    /**
     * Opens this app's notification settings screen; a null context is ignored.
     */
    public static void openNotificationSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Any failure while building or launching the tab is caught and only logged under the tag
     * "error".
     */
    public static void openCustomTab(Context context, String url, Activity activity) {
        try {

            CustomTabsHelper.findCustomTabsPackage(context, url);

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            CustomTabsIntent customTabsIntent = builder.build();

            builder.setToolbarColor(context.getColor(R.color.blue5));
            builder.setShowTitle(true);
            builder.setCloseButtonIcon(null);

            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (Exception e) {
            Log.e("error", e.getMessage().toString());
        }
    }

    /**
     * Sorts the given list in place, newest date first, and returns the same list object. Every
     * element must be an Alert with a non-null date, or the comparator throws.
     */
    public static List sortAlertsByDate(List alerts) {
        Collections.sort(alerts, new Comparator<Alert>() {
            @Override
            public int compare(Alert alert1, Alert alert2) {
                return alert2.getDate().compareTo(alert1.getDate());
            }
        });
        return alerts;
    }

    /**
     * Parses a day-first dd/MM/yyyy string; on failure the error is printed and null is returned.
     * SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of failing:
     * day 32 becomes the first of the next month.
     */
    public static Date stringToDate(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date parsedDate = null;
        try {
            parsedDate = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }

    /**
     * Keeps only the first object seen for each integer id, in the original order; for example,
     * ids 3, 5, 3, 7 give 3, 5, 7. Throws JSONException if the text is not an array, or if an
     * element is not an object or lacks an integer id.
     */
    public static JSONArray removeDuplicateJsonById(String s) throws JSONException {

        JSONArray originalArray = new JSONArray(s);
        Set<Integer> uniqueIds = new HashSet<>();
        JSONArray newArray = new JSONArray();

        for (int i = 0; i < originalArray.length(); i++) {
            JSONObject obj = originalArray.getJSONObject(i);
            int id = obj.getInt("id");
            if (!uniqueIds.contains(id)) {
                uniqueIds.add(id);
                newArray.put(originalArray.getJSONObject(i));
            }
        }

        return newArray;
    }

    /**
     * Collects each element's "video" field as a string, after duplicate ids have been dropped.
     */
    public static List parseVideoUrls(String jsonString) {
        List videos = new ArrayList();
        try {
            JSONArray jsonArray;
            try {
                jsonArray = removeDuplicateJsonById(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
                // When deduplication fails, for example on an element without an id, the raw array
                // is parsed again and duplicate ids are kept. If the text is not valid JSON this
                // parse throws too, and an empty list is returned.
                jsonArray = new JSONArray(jsonString){};
            }
            // A missing "video" field stops the loop, and the outer catch returns the URLs
            // gathered before it.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                String url = item.getString("video");
                videos.add(url);
            }
        } catch (Exception e) {

        }

        return videos;
    }

    /**
     * Shares a text made of the configured message, a blank line and the configured app URL,
     * through a system chooser titled appTitle. The message's configuration key is itself taken
     * from a string resource before being looked up in ConfigurationManager. If either value is
     * missing, nothing is started.
     */
    public static void shareApplication(Context context,String appTitle){
        String urlShareApplication = ConfigurationManager.getInstance().getValue("Share.Application.Android.URL");
        String shareApplicationText = ConfigurationManager.getInstance().getValue(context.getString(R.string.share_application_text));

        if (urlShareApplication != null   && shareApplicationText != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(shareApplicationText);
            sb.append("\n");
            sb.append("\n");
            sb.append(urlShareApplication);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());

            context.startActivity(Intent.createChooser(shareIntent, appTitle));
        }
    }

    /**
     * Visibility is set on both branches, so a view hidden by an earlier empty value shows again
     * once text arrives; GONE also frees the space the view took.
     */
    public static void setTextOrHide(TextView textView, String text) {
        if (text != null && !text.isEmpty()) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when the voucher has a non-empty Source and Destination; the Return field is
     * parsed month-first.
     */
    public static void computeDaysUntilReturn(Activity activity, ConsultarVoucher voucher) {
        if (voucher != null && voucher.Source != null && !voucher.Source.isEmpty()
                && voucher.Destination != null && !voucher.Destination.isEmpty()) {
            Calendar returnDate = Calendar.getInstance();
            returnDate.setTime(DateUtils.parseDateWithPattern(voucher.Return, "MM/dd/yyyy"));
            Calendar today = Calendar.getInstance();
            // The day counts are computed but not used
            TimeUnit.MILLISECONDS.toDays(returnDate.getTimeInMillis());
            TimeUnit.MILLISECONDS.toDays(today.getTimeInMillis());
        }
    }

    /**
     * The first entry is the label passed in, followed by one "(+code) name" entry per item in
     * list order; for example, code 54 with name X gives "(+54) X". The language picks the name
     * getter: "en" gives English, "es" Spanish, and any other value Portuguese. Every element must
     * be a CallingCodeItem, or the cast throws.
     */
    public static ArrayList buildCallingCodeList(String countryNationLabel, String appLanguage, ArrayList listCallingCodes) {

        ArrayList cleanListCallingCodes =  new ArrayList();
        cleanListCallingCodes.add(countryNationLabel);
        // Populate the ArrayList with calling codes
        if (appLanguage.equalsIgnoreCase("en")){
            for (int i = 0; i < listCallingCodes.size(); i++) {
                CallingCodeItem item = (CallingCodeItem) listCallingCodes.get(i);
                cleanListCallingCodes.add("(+" + item.getCOD_PAIS() + ") " + item.getEN());
            }

        }
        else if (appLanguage.equalsIgnoreCase("es")){
            for (int i = 0; i < listCallingCodes.size(); i++) {
                CallingCodeItem item = (CallingCodeItem) listCallingCodes.get(i);
                cleanListCallingCodes.add("(+" + item.getCOD_PAIS() + ") " + item.getES());
            }
        }
        else{
            for (int i = 0; i < listCallingCodes.size(); i++) {
                CallingCodeItem item = (CallingCodeItem) listCallingCodes.get(i);
                cleanListCallingCodes.add("(+" + item.getCOD_PAIS() + ") " + item.getPT());
            }
        }

        return cleanListCallingCodes;
    }

    /**
     * Reorders a month-first date into day-first form, keeping the four-digit year; on parse
     * failure the error is printed and an empty string is returned.
     */
    public static String convertDateMdyToDmy(String inputDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

        String outputDate = "";
        try {
            Date date = inputFormat.parse(inputDate);
            outputDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputDate;
    }

    /**
     * Turns a day-first date into the yyyy-MM-dd'T'HH:mm:ss.SSS'Z' shape. The input carries no
     * time, and the Z is quoted text with no zone set, so the result always shows 00:00:00.000 in
     * the device's default zone followed by Z. A parse failure gives an empty string.
     */
    public static String convertDateToIsoUtc(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        String outputDate = "";
        try {
            Date parsedDate = sdf.parse(date);
            outputDate = targetFormat.format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputDate;
    }

    public String maskEmail(String email) {
        int atIndex = email.indexOf('@');

        if (atIndex < 0) {
            // Invalid email address format
            return email;
        }

        String localPart = email.substring(0, atIndex);
        String domainPart = email.substring(atIndex);


        String maskedEmail = "";
        for (int i = 2; i < localPart.length(); i++) {
            maskedEmail += "*";
        }

        localPart = localPart.substring(0, Math.min(2, localPart.length()));

        maskedEmail = localPart + maskedEmail + domainPart;

        return maskedEmail;
    }

    /**
     * Returns the Gastos stored under the given name, or null after logging when nothing is stored
     * there.
     */
    public static Gastos loadGastos(String name) {

        Gastos g = null;
        try {
            g = DataStore.getInstance().<Gastos>getObject(name, Gastos.class);

        } catch (DataStore.ObjectNotFoundException e) {
            Log.e("error", e.getMessage());
        }
        return g;
    }

    /**
     * Opens an HTTP GET stream for the URL with a 10 second read timeout and a 60 second connect
     * timeout. The caller owns the returned stream and must close it. A malformed URL, a failed
     * connection or an error status reaches the caller as an IOException.
     */
    public static InputStream openUrlStream(String strUrl) throws IOException {
        InputStream is = null;
        Log.i("lineas asistencias",strUrl);
        URL url = new URL(strUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(10000); /* milliseconds */
        conn.setConnectTimeout(60000); /* milliseconds */
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();

        return is;

    }
    /**
     * Decodes the embedded Base64 constant as UTF-8; any failure is logged through the platform
     * logger and an empty string is returned.
     */
    public static String getApiKey(){
        try {
            byte[] data = Base64.decode("QUl6YVN5QTRzelc2cFlTQmhnMmozN21TNGFfSXM0SjNXWHppcHhj", Base64.DEFAULT);

            return new String(data, "UTF-8");
        }
        catch (Exception e){
            com.prirevio.ubika.platform.log.Log.e("Fallo el encoding de la key");
            return "";
        }
    }
    /**
     * Returns the UTF-8 text behind a Base64 string, or the input itself when decoding fails, so
     * the result alone does not show whether decoding happened.
     */
    public static String decodeBase64 (String encoded){
        try {



            byte[] data = Base64.decode(encoded, Base64.DEFAULT);


            return new String(data, "UTF-8");
        }
        catch (Exception e){
            com.prirevio.ubika.platform.log.Log.e("Fallo el encoding de la key");
            return encoded;
        }
    }


    /**
     * Prefers the DataPerson full name and falls back to the first member of the first voucher
     * when that name is empty or its lookup throws. The fallback inside the catch block has no
     * guard of its own, so if the voucher data is also missing the exception reaches the caller.
     */
    public static String getFullName2() {
        String nombre = "";

        try {

            nombre = DataStore
                    .getInstance()
                    .<DataPerson>getObject(DataPerson.class.getName(), DataPerson.class).getFullName();

            if (nombre.isEmpty()) {
                nombre = DataStore
                        .getInstance()
                        .<Beneficios>getObject(Beneficios.class.getName(), Beneficios.class).consultarVouchers.get(0).FINSMembers.get(0).getNombreApellido();
            }

        } catch (Exception e) {

            nombre = DataStore
                    .getInstance()
                    .<Beneficios>getObject(Beneficios.class.getName(), Beneficios.class).consultarVouchers.get(0).FINSMembers.get(0).getNombreApellido();

        }

        return nombre;
    }

    /**
     * Same order as getDocumentNumber: the voucher member's RowId first, replaced by the
     * DataPerson contact id when that is stored and non-empty. Returns an empty string if the
     * voucher lookup fails.
     */
    public static String getContactId2() {
        String nombre = "";

        try {

            nombre = DataStore
                    .getInstance()
                    .<Beneficios>getObject(Beneficios.class.getName(), Beneficios.class).consultarVouchers.get(0).FINSMembers.get(0).RowId;

            try {
                String siebel = DataStore
                        .getInstance()
                        .<DataPerson>getObject(DataPerson.class.getName(), DataPerson.class).getContactId();

                if (!siebel.isEmpty()) {
                    nombre = siebel;
                }

            } catch (Exception e) {

            }

        } catch (Exception e) {
        }

        return nombre;
    }

    /**
     * Starts from the first voucher's BenefitRowId and replaces it with DataPerson's asset id when
     * that is non-empty, with the same failure rules as getContactId2.
     */
    public static String getAssetId() {
        String nombre = "";

        try {

            nombre = DataStore
                    .getInstance()
                    .<Beneficios>getObject(Beneficios.class.getName(), Beneficios.class).consultarVouchers.get(0).BenefitRowId;

            try {
                String siebel = DataStore
                        .getInstance()
                        .<DataPerson>getObject(DataPerson.class.getName(), DataPerson.class).getAssetConId();

                if (!siebel.isEmpty()) {
                    nombre = siebel;
                }

            } catch (Exception e) {

            }

        } catch (Exception e) {
        }

        return nombre;
    }

    /**
     * Returns a new Calendar set to the current time, with the es-ES locale and the default time
     * zone.
     */
    public static Calendar getSpanishCalendar() { return Calendar.getInstance(new Locale("es", "ES")); }

    /**
     * Formats the birth date with the caller's format. A saved BIRTH_DATE preference, read
     * day-first, wins over the first voucher member's birth date, read month-first. The voucher
     * lookup runs before that choice, so if it fails the result is an empty string even when the
     * preference holds a date; any other error also yields an empty string.
     */
    public static String formatBirthDate(SimpleDateFormat format) {
        try {
            String fecha = getGeneralPreferences(MainApplicationUbika.getAppContext()).getString(KeysPreference.BIRTH_DATE, "");
            String date = DataStore
                    .getInstance()
                    .<Beneficios>getObject(Beneficios.class.getName(), Beneficios.class).consultarVouchers.get(0).FINSMembers.get(0).getFechaNacimiento();

            SimpleDateFormat inputFormat2 = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat inputFormat3 = new SimpleDateFormat("dd/MM/yyyy");

            Date parsedDate = null; //FECHA FORMATO RESPONSE
            if (fecha.isEmpty()) {
                parsedDate = inputFormat2.parse(date);
            } else {
                parsedDate = inputFormat3.parse(fecha);
            }
            String formattedDate = format.format(parsedDate);

            return formattedDate;

        } catch (Exception e) {
            Log.d("errror", e.getMessage());
            return "";
        }

    }


    /**
     * Looks up a Spanish weekday name among the locale's weekday names, ignoring case but not
     * accents. It returns the day at the same index in English when language is "en", and in
     * Portuguese otherwise. Indexes 1 to 7 follow Calendar's SUNDAY to SATURDAY numbering. When no
     * Spanish name matches, the index stays 0 and element 0 of the chosen array is returned.
     */
    public static String translateWeekday(String source, String language) {

        DateFormatSymbols dfsSpanish = new DateFormatSymbols(new Locale("es"));
        DateFormatSymbols dfsPortuguese = new DateFormatSymbols(new Locale("pt"));
        DateFormatSymbols dfsEnglish = new DateFormatSymbols(new Locale("en"));

        String[] daysSpanish = dfsSpanish.getWeekdays();
        String[] daysPortuguese = dfsPortuguese.getWeekdays();
        String[] daysEnglish = dfsEnglish.getWeekdays();

        int index = 0;

        for (int i = 1; i < daysSpanish.length; i++) {
            if (daysSpanish[i].equalsIgnoreCase(source.toLowerCase())) {
                index = i;
                break;
            }
        }

        if (language.equals("en")) {
            return daysEnglish[index];
        } else {
            return daysPortuguese[index];
        }

    }


    /**
     * "en" in any case gives month-first MM/dd/yyyy; "es" and every other code fall through to
     * day-first dd/MM/yyyy.
     */
    public static String getTodayFormatted(String languageCode) {
        SimpleDateFormat dateFormat;
        switch (languageCode.toLowerCase()) {
            case "en":
                dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                break;
            case "es":
            default:
                dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                break;
        }
        return dateFormat.format(new Date());
    }

    /**
     * Finds the ISO code whose country name, shown in the device's default locale, contains the
     * given text once accents are stripped and case is ignored. The first match in getISOCountries
     * order wins, so a short fragment can hit an earlier country. Null or empty input and a failed
     * search both return "AR", while an exception returns an empty string.
     */
    public static String getCountryCodeByName(String countryName) {



        try {
            if (countryName == null || countryName.isEmpty()) {
                return "AR";
            }

            String[] countries = Locale.getISOCountries();
            for (String countryCode : countries) {
                Locale locale = new Locale("", countryCode);
                String name = locale.getDisplayCountry();

                // NFD splits accented letters into a base letter plus combining marks, and
                // dropping non-ASCII characters then removes the marks, so accented and unaccented
                // spellings compare equal.
                String nameNormalized = Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
                String countryNameNormalized = Normalizer.normalize(countryName, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
                if (nameNormalized.toLowerCase().contains(countryNameNormalized.toLowerCase())) {
                    return countryCode;
                }
            }

            return "AR";
        }
        catch (Exception e) {
            return "";
        }
    }

}
