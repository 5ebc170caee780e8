/*
 * Builds two Retrofit instances lazily: one with a Gson converter for the triage service and one
 * with a Simple XML converter for the feeds. Both deliver callbacks on the main thread. Each base
 * URL is read from a system property at first use only, so later property changes do not apply.
 * authorization supplies the header the triage calls need.
 */
package com.prirevio.universalassistance.sintomas;

import android.os.Handler;
import android.os.Looper;

import com.prirevio.universalassistance.network.quote.network.Token;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Clients of the triage back end (symptoms, urgency, derivations, providers; JSON, under the
 * "ua.triage.url" setting) and of the emergency numbers feed (XML, under "ua.feeds.url").
 */
public final class ClientRetrofitTriage {

    /** The screens' callbacks update views: they are answered on the main thread. */
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);
    /**
     * Built on the first create call and reused afterwards; guarded by the class lock.
     */
    private static Retrofit triage;
    private static Retrofit feeds;

    private ClientRetrofitTriage() {
    }

    /**
     * synchronized so two first callers cannot build two instances; each call returns a new proxy
     * for api.
     */
    public static synchronized <T> T create(Class<T> api) {
        if (triage == null) {
            triage = new Retrofit.Builder()
                    .baseUrl(System.getProperty("ua.triage.url", "https://hub-qa.service-desk.example:2096/triage/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD)
                    .build();
        }
        return triage.create(api);
    }

    public static synchronized <T> T createFeeds(Class<T> api) {
        if (feeds == null) {
            feeds = new Retrofit.Builder()
                    .baseUrl(System.getProperty("ua.feeds.url", "https://www.universal-assistance.com/"))
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD)
                    .build();
        }
        return feeds.create(api);
    }

    /** The Authorization header of the triage calls. */
    public static String authorization() {
        // Reads the token on each call, so a renewed token is used.
        return "Bearer " + Token.INSTANCE.getTokenMedicalTelecare();
    }
}
