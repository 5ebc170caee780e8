package com.prirevio.universalassistance.sintomas;

import com.prirevio.universalassistance.network.quote.network.Token;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Clients of the triage back end (symptoms, urgency, derivations, providers; JSON, under the
 * "ua.triage.url" setting) and of the emergency numbers feed (XML, under "ua.feeds.url").
 */
public final class ClientRetrofitTriage {

    private static Retrofit triage;
    private static Retrofit feeds;

    private ClientRetrofitTriage() {
    }

    public static synchronized <T> T create(Class<T> api) {
        if (triage == null) {
            triage = new Retrofit.Builder()
                    .baseUrl(System.getProperty("ua.triage.url", "https://hub-qa.service-desk.example:2096/triage/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return triage.create(api);
    }

    public static synchronized <T> T createFeeds(Class<T> api) {
        if (feeds == null) {
            feeds = new Retrofit.Builder()
                    .baseUrl(System.getProperty("ua.feeds.url", "https://www.universal-assistance.com/"))
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .build();
        }
        return feeds.create(api);
    }

    /** The Authorization header of the triage calls. */
    public static String authorization() {
        return "Bearer " + Token.INSTANCE.getTokenMedicalTelecare();
    }
}
