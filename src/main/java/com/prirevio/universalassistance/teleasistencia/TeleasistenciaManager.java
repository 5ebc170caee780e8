/*
 * Builds a JSON request with the country, the latitude and longitude fields taken from the
 * application, the user's document and a language string. It posts the request with the telecare
 * token on a background thread and reads the api_data object of the reply. The result goes back to
 * the main thread, where open navigates to the web screen when a URL came back and otherwise shows
 * a toast. The single instance keeps only the context of the latest getInstance call.
 */
package com.prirevio.universalassistance.teleasistencia;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.UniversalAssistanceApplicaton;
import com.prirevio.universalassistance.network.quote.network.Token;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.activity.MainActivity;
import com.prirevio.universalassistance.util.Utils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asks the case back end (the "ua.cases.url" setting) for a teleassistance case (its api_data) for the
 * insured person at the current location, and opens its page (TeleasistenciaWebView); when the
 * back end gives no page, its message (or that the service is not available) is shown.
 */
public class TeleasistenciaManager {

    /**
     * Shared by every caller; getInstance swaps its context each time.
     */
    private static TeleasistenciaManager instance;
    private Context context;

    private TeleasistenciaManager() {
    }

    public static synchronized TeleasistenciaManager getInstance(Context context) {
        if (instance == null) {
            instance = new TeleasistenciaManager();
        }
        // The last caller's context wins, so call consultarTeleasistencia right after getInstance,
        // from the screen that should react.
        instance.context = context;
        return instance;
    }

    public void consultarTeleasistencia() {
        // Captured now so a later getInstance cannot redirect this request's result to another
        // screen.
        final Context screen = context;
        UniversalAssistanceApplicaton app = (UniversalAssistanceApplicaton) MainApplicationUbika.getAppContext();
        JsonObject body = new JsonObject();
        body.addProperty("country", app.getCountry());
        body.addProperty("latitude", app.getHeader());
        body.addProperty("longitude", app.getFooter());
        body.addProperty("documentType", Utils.getDocumentType());
        body.addProperty("documentNumber", Utils.getDocumentNumber());
        body.addProperty("language", screen.getString(R.string.cotizar_url));
        Request request = new Request.Builder()
                .url(System.getProperty("ua.cases.url", "https://hub-qa.service-desk.example:2096/") + "cases/telecare")
                .header("Authorization", "Bearer " + Token.INSTANCE.getTokenMedicalTelecare())
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json")))
                .build();
        Handler main = new Handler(Looper.getMainLooper());
        // The blocking OkHttp call must not run on the main thread, so it runs on a new thread.
        new Thread(() -> {
            ApiData result = null;
            // try-with-resources closes the response on every path.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (response.body() != null) {
                    // If api_data is absent, Gson gets null and returns null, which leads to the
                    // not-available message.
                    result = new Gson().fromJson(JsonParser.parseString(response.body().string()).getAsJsonObject().get("api_data"), ApiData.class);
                }
            } catch (Exception e) {
                // Any network, parsing or cast failure ends as null and is handled like an answer
                // with no page.
                result = null;
            }
            final ApiData answer = result;
            // open shows views, so it is posted back to the main looper.
            main.post(() -> open(screen, answer));
        }).start();
    }

    private void open(Context screen, ApiData answer) {
        // A page opens only with a non-empty URL; an empty string falls to the message branch.
        if (answer != null && answer.data != null && answer.data.url != null && !answer.data.url.isEmpty()) {
            Bundle args = new Bundle();
            // Passed under "URL", the key the web screen reads; screen must be a MainActivity for
            // the navigation call.
            args.putString("URL", answer.data.url);
            ((MainActivity) screen).navigateToScreen(ScreenFactory.SCREEN.WEBVIEW, args);
        } else {
            // The back end's message takes precedence. With no answer or no message, the string
            // resource is shown.
            String message = answer != null && answer.message != null ? answer.message
                    : screen.getString(R.string.msg_teleasistencia_no_disponible);
            Toast.makeText(screen, message, Toast.LENGTH_LONG).show();
        }
    }
}
