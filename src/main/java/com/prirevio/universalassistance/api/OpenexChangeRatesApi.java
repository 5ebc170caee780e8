/*
 * Loads a currency list and converts an amount between two currencies using a downloaded rates
 * table. Both operations download JSON on a new thread with Downloader, parse it with Gson's
 * JsonParser, and turn it into Currency objects through the shared getCurrencies(JsonObject)
 * helper. Success results are handed to the main thread, but failure callbacks run on whichever
 * thread caught the error. The list URL comes from a system property with a fixed default, and the
 * conversion URL is built from a Config stored in DataStore.
 */
package com.prirevio.universalassistance.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirevio.ubika.platform.log.Log;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.Conversor;
import com.prirevio.universalassistance.dto.Currency;
import com.prirevio.universalassistance.model.Config;

import java.util.ArrayList;
import java.util.Map;

public class OpenexChangeRatesApi {

    /**
     * Evaluated once, when the eager singleton is built at class load, so setting the property
     * later has no effect.
     */
    private final String API_URL_CURRENCIES = System.getProperty("ua.currency.url", "https://services.example/prod/app/") + "currency/currencies";

    private static OpenexChangeRatesApi ourInstance = new OpenexChangeRatesApi();

    public static OpenexChangeRatesApi getInstance() {
        return ourInstance;
    }

    private OpenexChangeRatesApi() {

    }


    public interface GetCurrenciesListener {

        void onGetCurrenciesSuccess(final ArrayList<Currency> arrayCurrencies);

        void onGetCurrenciesFailed(Exception exception);
    }

    public void getCurrencies( Context context , final GetCurrenciesListener listener ) {

        final String url = API_URL_CURRENCIES;

        new Thread() {
            public void run() {
                try {
                    Downloader downloader = new Downloader();
                    String jsonData = downloader.downloadURLBlocking(url);

                    JsonParser parser = new JsonParser();
                    // A top-level value that is not a JSON object throws here and goes to
                    // onGetCurrenciesFailed.
                    JsonObject json = parser.parse(jsonData).getAsJsonObject();
                    ArrayList<Currency> arrayCurrencies = getCurrencies(json);

                    notifyGetCurrenciesSuccess(listener, arrayCurrencies);

                } catch (Exception e) {
                    // Called on the worker thread, unlike the success path.
                    listener.onGetCurrenciesFailed(e);
                }
            }
        }.start();
    }

    /**
     * Each key becomes a Currency id; a value readable as a number sets value, and any other value
     * sets name from its string. Example: {"EUR":0.9,"USD":"US Dollar"} gives EUR with value 0.9
     * and USD with name "US Dollar". A numeric string such as "1.5" still counts as a number.
     */
    @NonNull
    private ArrayList<Currency> getCurrencies(JsonObject json) {

        ArrayList<Currency> arrayCurrencies = new ArrayList<>();

        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            Currency currency = new Currency();
            currency.id = entry.getKey();

            try {
                currency.value = entry.getValue().getAsDouble();
            } catch (NumberFormatException e) {
                currency.name = entry.getValue().getAsString();
            }

            arrayCurrencies.add(currency);
        }
        return arrayCurrencies;
    }

    /**
     * Same main-looper hand-off as in GoogleTranslateApi.
     */
    private void notifyGetCurrenciesSuccess(final GetCurrenciesListener listener, final ArrayList<Currency> arrayCurrencies) {
        if (listener == null)
            return;

        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    notifyGetCurrenciesSuccess(listener, arrayCurrencies);
                }
            });
            return;
        }

        try {
            listener.onGetCurrenciesSuccess(arrayCurrencies);
        } catch (Exception e) {
            Log.e("CertisurSDK.notifyDownloadFailed: " + e);
        }
    }


    public interface ConvertListener {

        void onConvertSuccess(Conversor conversor);
        void onConvertFailed(Exception exception);
    }

    public void convert( Context context ,final Currency sourceCurrency, final Currency targetCurrency, final ConvertListener listener ) {

        try {
            // The config value is appended to the config URL as is, with no decoding.
            Config config = (Config) DataStore.getInstance().getObject("ConvertKey", Config.class);
            String confirUrl = config.getConfig();
            String apiKey = confirUrl;
            final String url = config.getConfigURL()+apiKey;

            new Thread() {
                public void run() {
                    try {
                        Downloader downloader = new Downloader();
                        String jsonData = downloader.downloadURLBlocking(url);

                        JsonParser parser = new JsonParser();
                        JsonObject json = parser.parse(jsonData).getAsJsonObject();

                        // A response without a timestamp becomes a failure before any rate is
                        // read.
                        if(json == null || json.get("timestamp") == null)
                            throw new Exception("// [CRASH:57ceed7e0aeb16625bcdcb29]");

                        long timestamp = json.get("timestamp").getAsLong();
                        // Without a rates object, getCurrencies receives null and throws, so the
                        // conversion fails.
                        JsonObject jsonRates = json.getAsJsonObject("rates");

                        ArrayList<Currency> currencies = getCurrencies(jsonRates);

                        // indexOf relies on Currency.equals; a currency missing from the table
                        // gives -1, get(-1) throws, and onConvertFailed runs.
                        int currenciesIndexSource = currencies.indexOf(sourceCurrency);
                        int currenciesIndexTarget = currencies.indexOf(targetCurrency);

                        double rateSource = currencies.get(currenciesIndexSource).value;
                        double rateTarget = currencies.get(currenciesIndexTarget).value;

                        Conversor conversor = new Conversor();
                        conversor.time = timestamp;
                        conversor.currencySource = sourceCurrency;
                        conversor.currencyTarget = targetCurrency;
                        // sourceCurrency.value is the amount; it is divided by the source rate and
                        // multiplied by the target rate, e.g. 10 with rates 2 and 5 gives 10 × 5 ×
                        // 0.5 = 25.
                        conversor.valueConvert = sourceCurrency.value * rateTarget * (1.0 / rateSource);

                        notifyConvertSuccess(listener, conversor);

                    } catch (Exception e) {
                        listener.onConvertFailed(e);
                    }
                }
            }.start();
        }catch (Exception e){
            // Reached on the caller's thread when the config is missing or unreadable.
            listener.onConvertFailed(e);
        }
    }

    /**
     * A listener exception during success is also passed to onConvertFailed, so one call can
     * produce both callbacks.
     */
    private void notifyConvertSuccess(final ConvertListener listener, final Conversor conversor) {
        if (listener == null)
            return;

        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    notifyConvertSuccess(listener, conversor);
                }
            });
            return;
        }

        try {
            listener.onConvertSuccess(conversor);
        } catch (Exception e) {
            listener.onConvertFailed(e);
            Log.e("CertisurSDK.notifyDownloadFailed: " + e);
        }
    }
}
