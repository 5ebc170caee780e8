/*
 * Decides which screen the app opens on and routes web navigation, building on ScreenManagerUbika.
 * getMainScreen runs a startup sequence. It syncs configuration with a copy cached in DataStore
 * and may start BackGroundTask to download the configured videos into the cache directory through
 * downloadVideo. It then asks UserInfoRepository for the user tied to the stored token and keeps
 * or clears the login data from the result, clears stored LineaAsistencia entries and sets the
 * tunnel location. Finally it returns TyCActivity or MainActivity according to the show_tyc
 * preference.
 */
package com.prirevio.universalassistance;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.prirevio.core.tunnel.Location;
import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.ubika.business.Session;
import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.configuration.Preferences;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;
import com.prirevio.ubika.util.location.Position;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.ConsultarVoucher;
import com.prirevio.universalassistance.dto.LineaAsistencia;
import com.prirevio.universalassistance.network.quote.network.Token;
import com.prirevio.universalassistance.service_login.model.UserInfo;
import com.prirevio.universalassistance.service_login.repository.UserInfoRepository;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.activity.MainActivity;
import com.prirevio.universalassistance.ui.activity.TyCActivity;
import com.prirevio.universalassistance.util.KeysPreference;
import com.prirevio.universalassistance.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ScreenManagerUniversalAssistance extends ScreenManagerUbika {
    /**
     * Blocks on the network through execute(), so it must run off the main thread, as
     * BackGroundTask does; a response outside 200–299 throws IOException naming the URL.
     */
    public static File downloadVideo(String videoUrl, String videoName) throws IOException {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(videoUrl)
                .build();

        Response response = client.newCall(request).execute();

        if (!response.isSuccessful()) {
            throw new IOException("Failed to download: " + videoUrl);
        }

        Context context = MainApplicationUbika.getAppContext();
        File cacheDir = context.getCacheDir();
        // The file is written into the app cache directory, replacing any earlier file of that
        // name: videoName "video2" gives video2.mp4.
        File videoFile = new File(cacheDir, videoName + ".mp4");

        InputStream inputStream = response.body().byteStream();
        OutputStream outputStream = new FileOutputStream(videoFile);

        byte[] buffer = new byte[1024];
        int bytesRead;

        // Copies the body in chunks of up to 1024 bytes until read returns -1 at the end of the
        // stream.
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
        }

        outputStream.flush();
        outputStream.close();
        inputStream.close();

        return videoFile;
    }

    public List getVideoUrls() {
        ConfigurationManager confManager = ConfigurationManager.getInstance();
        // The key ends in the language resource lowercased with Locale.ROOT, so a language of "ES"
        // gives "VideoInicio.URLS.es"; a missing key yields "" for Utils.parseVideoUrls.
        String videoUrls = confManager.getValue("VideoInicio.URLS." + MainApplicationUbika
                .getAppContext().getResources().getString(R.string.language).toLowerCase(Locale.ROOT), "");
        return Utils.parseVideoUrls(videoUrls);
    }

    @Override
    protected Class getMainScreen() {

        try {
            // A non-empty configuration is saved to DataStore under the Hashtable class name; an
            // empty one is replaced by the last saved copy. Any exception here is printed and
            // startup goes on.
            Hashtable confg = ConfigurationManager.getInstance().getAllValue();

            if (!confg.isEmpty()){
                DataStore.getInstance().saveObject(Hashtable.class.getName(), confg);

            }else {
                Hashtable response = (Hashtable) DataStore.getInstance().getObject(Hashtable.class.getName(), Hashtable.class);
                ConfigurationManager.getInstance().update(response);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Videos download only when this key equals "Y", ignoring case, and the download
        // preference is set. The key falls back to KeysPreference's default, and the download
        // preference is true by default.
        if(ConfigurationManager.getInstance().getValue("VideoInicio.Habilitado." + MainApplicationUbika
                .getAppContext().getResources().getString(R.string.language).toLowerCase(Locale.ROOT), KeysPreference.INSTANCE.getVideoEnabledDefault())
                .equalsIgnoreCase("Y")) {
            if(Utils.getGeneralPreferences(MainApplicationUbika.getAppContext()).getBoolean(KeysPreference.INSTANCE.getVideoDownloadEnabledKey(), true))
                new BackGroundTask().execute();
        }

            final Preferences appPreferences = new Preferences(MainApplicationUbika.getAppContext());
            // An absent token reads as "" and is still sent to the repository.
            final String token = Utils.getGeneralPreferences(MainApplicationUbika.getAppContext())
                    .getString(KeysPreference.INSTANCE.getTokenKey(), "");

            UserInfoRepository repository = new UserInfoRepository();
            try {
                // The outcome arrives in resumeWith. A UserInfo stores the document number and
                // type, caches the user and sets Token. Anything else clears both document fields,
                // marks the user logged out and drops the cached ConsultarVoucher and UserInfo.
                repository.gertUserInfo(token, new Continuation<UserInfo>() {
                    @Override
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resumeWith(Object o) {

                        if (appPreferences == null) {
                            new Preferences(MainApplicationUbika.getAppContext());
                        }

                        if (o instanceof UserInfo) {
                            appPreferences.set(KeysPreference.INSTANCE.getDocumentNumberKey(),
                                    ((UserInfo) o).getUa_document_number());
                            appPreferences.set(KeysPreference.INSTANCE.getDocumentTypeKey(),
                                    ((UserInfo) o).getUa_document_type());
                            DataStore.getInstance().saveObject(UserInfo.class.getName(), o);
                            Token.INSTANCE.setToken(token);
                        } else {
                            appPreferences.set(KeysPreference.INSTANCE.getDocumentNumberKey(), "");
                            appPreferences.set(KeysPreference.INSTANCE.getDocumentTypeKey(), "");
                            appPreferences.set(KeysPreference.INSTANCE.getLoggedInKey(), false);
                            DataStore.getInstance().removeObject(ConsultarVoucher.class, ConsultarVoucher.class.getName());
                            DataStore.getInstance().removeObject(UserInfo.class, UserInfo.class.getName());
                        }
                    }
                });
            } catch (Exception exception) {
                appPreferences.set(KeysPreference.INSTANCE.getDocumentNumberKey(), "");
                appPreferences.set(KeysPreference.INSTANCE.getDocumentTypeKey(), "");
                appPreferences.set(KeysPreference.INSTANCE.getLoggedInKey(), false);
                DataStore.getInstance().removeObject(ConsultarVoucher.class, ConsultarVoucher.class.getName());
                DataStore.getInstance().removeObject(UserInfo.class, UserInfo.class.getName());
            }

        // commit writes the flag synchronously before startup continues.
        Utils.getGeneralPreferences(getContext()).edit().putBoolean("kcheckVoucher",true).commit();


        // Every startup drops all stored LineaAsistencia entries.
        DataStore.getInstance().removeAll(LineaAsistencia.class);

        Position location = Session.getInstance().getGeoLocation().getCombinedLocation();

        // The tunnel location is set only when a combined location exists, with its coordinates as
        // strings; otherwise any earlier value stays.
        if (location != null) {
            TunnelDescriptor.location = new com.prirevio.core.tunnel.Location(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        }

        // show_tyc defaults to true, so TyCActivity opens until the preference holds false.
        if (Utils.getGeneralPreferences(getContext()).getBoolean("show_tyc", true)) {
            return TyCActivity.class;
        } else {
            return MainActivity.class;
        }
    }


    /* Use this method to navigate to a web screen to a given URL */
    @Override
    public void goToWebScreen(String url, String username, String password) {
        // Navigation happens only when MainActivity is the running activity; only url is passed,
        // under the key "URL".
        Activity activity = getRunningActivity();

        if ((activity instanceof MainActivity)) {
            MainActivity mainActivity = (MainActivity) activity;
            Bundle bundle = new Bundle();
            bundle.putString("URL", url);
            mainActivity.navigateToScreen(ScreenFactory.SCREEN.WEB, bundle);
        }
    }
    /**
     * Inner class, so it reads URLs through the enclosing manager's getVideoUrls. Downloads run
     * one after another, and counter rises before each attempt, so the third URL is saved as
     * video3.mp4 even if the second failed. A failed download is printed without stopping the
     * rest.
     */
    private class BackGroundTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            List video_urls = getVideoUrls();
            Integer counter = 0;
            for (Iterator iterator = video_urls.iterator(); iterator.hasNext(); ) {
                    String video_url = (String) iterator.next();
                try {
                    counter += 1;
                    downloadVideo(video_url, "video" + counter);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

}
