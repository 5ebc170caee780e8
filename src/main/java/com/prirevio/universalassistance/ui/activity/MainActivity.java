/*
 * Main entry activity. After the base setup places the initial fragment, it configures and
 * registers the push messaging SDK and enables delayed rich pushes depending on location
 * permission. It also parses the production configuration JSON into DataStore and loads assistance
 * lines on a background thread. getInitialFragment picks onboarding, an unavailable notice, login
 * or home from remote configuration, stored tokens and cached user info. onNewIntent routes later
 * intents to screens, external links or a message dialog, based on extra flags, app-scheme links
 * and push actions.
 */
package com.prirevio.universalassistance.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.configuration.Preferences;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ScreenManagerUniversalAssistance;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.LineaAsistencia;
import com.prirevio.universalassistance.model.Config;
import com.prirevio.universalassistance.parser.LineaAsistenciaXmlParser;
import com.prirevio.universalassistance.service_login.model.UserInfo;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.ScreenFactory.SCREEN;
import com.prirevio.universalassistance.ui.fragments.ApplicationNotAvailableFragment;
import com.prirevio.universalassistance.ui.fragments.InicioFragment;
import com.prirevio.universalassistance.ui.fragments.NewLogin;
import com.prirevio.universalassistance.ui.fragments.OnBoardingFragment;
import com.prirevio.universalassistance.util.KeysPreference;
import com.prirevio.universalassistance.util.Utils;
import com.evdenor.manager.PIOConfigurationListener;
import com.evdenor.manager.PIOMCMessageError;
import com.evdenor.manager.PIOMCMessageListener;
import com.evdenor.manager.PIOMessageCenterUpdateListener;
import com.evdenor.manager.EvdeNorManager;
import com.evdenor.manager.exception.PIOMCMessageException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class MainActivity extends BaseActivity implements InicioFragment.OnInicioFragmentInteractionListener {

    /**
     * Intent extra key that carries a Serializable SCREEN value for onNewIntent.
     */
    public static String SCREEN_EXTRA_KEY = "kscreenEnumIntent";
    /**
     * Raw configuration JSON read in loadConfiguration.
     */
    private String configJson;

    private NewLogin loginFragment;
    private InicioFragment homeFragment;
    private OnBoardingFragment onBoardingFragment;
    private ApplicationNotAvailableFragment notAvailableFragment;
    private Preferences preferences;

    /**
     * The URL key is the assistance-lines key plus the lower-cased language string, so a language
     * string "ES" gives the suffix "es", with the resource URL as fallback. It opens a stream from
     * that URL, so it is called only from BackGroundTask, off the main thread. On any failure the
     * error is logged and nothing is saved.
     */
    private void loadLineasAsistencia() {
        ConfigurationManager configurationManager = ConfigurationManager
                .getInstance();
        String url = configurationManager
                .getValue(KeysPreference.INSTANCE.getLineasAsistenciaUrlKey() + getString(R.string.language).toLowerCase(),
                        getResources().
                                getString(R.string.lineas_asistencia_url));

        LineaAsistenciaXmlParser lineaAsistenciaXmlParser =
                new LineaAsistenciaXmlParser(this);
        try {
            ArrayList<LineaAsistencia> array = lineaAsistenciaXmlParser.parse(
                    Utils.openUrlStream(url));
            DataStore.getInstance().saveList(array, LineaAsistencia.class);
        } catch (Exception e) {
            com.prirevio.ubika.platform.log.Log.e(
                    "initializeLineasAsistencia [CRASH:57a269e8ffcdc04250048e83]", e);

        }
    }



    /**
     * Reads the "ConfigPRD" value, or an empty string when missing. parseConfigs stores each entry
     * as a Config, and the raw JSON is then kept under "Configuration".
     */
    private void loadConfiguration() {
        this.configJson = ConfigurationManager.getInstance().getValue("ConfigPRD", "");

        this.parseConfigs(configJson);

        DataStore.getInstance().saveObject("Configuration", configJson);
    }

    /**
     * Configures the push SDK from a named JSON config file. A failure is only printed.
     */
    private void loadPushConfig() {
        EvdeNorManager mgr = EvdeNorManager.getInstance(this);
        mgr.configure("prd_evdenor_config.json",
                new PIOConfigurationListener() {

                    @Override
                    public void onConfigurationFailed(Exception e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Runs loadLineasAsistencia once on a background thread. There is no post-execute step, so
     * nothing on screen changes when it finishes.
     */
    private class BackGroundTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            loadLineasAsistencia();
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate already sets the layout and adds the initial fragment, so
        // getInitialFragment runs before any setup below. The ScreenManagerUbika singleton is then
        // cast to the app's own manager, which must be its runtime type, to record this activity
        // as the running one.
        super.onCreate(savedInstanceState);
        ((ScreenManagerUniversalAssistance) ScreenManagerUbika
                .getInstance()).setRunningActivity(this);
        EvdeNorManager.setLogLevel(2);

        EvdeNorManager.setLoggingEnabled(true);

        // Turns on the message center and shows rich pushes immediately. enablePushNotifications
        // can later switch rich pushes to delayed.
        EvdeNorManager.getInstance(getApplicationContext()).setMessageCenterEnabled(true);
        EvdeNorManager.getInstance(getApplicationContext()).setRichPushDelayed(false);

        EvdeNorManager.getInstance(this).
                setNotificationSmallIcon(R.drawable.icon_push);

        EvdeNorManager.getInstance(this).registerApp();
        EvdeNorManager.getInstance(this).setMessageCenterBadgingEnabled(true);

        // The listener and the permission check run before loadPushConfig. The configuration is
        // parsed on the main thread while assistance lines load in the background.
        registerMessageCenterListener();
        checkLocationPermission();

        loadPushConfig();
        loadConfiguration();
        new BackGroundTask().execute();

        // The rate counter grows by one on every creation of this activity, including recreations.
        Utils.incrementRateCount();
    }

    /**
     * Checks run in priority order: go_to_home, then go_to_coverage, then a data URI. Example: an
     * intent with both flags true opens INICIO.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.getBooleanExtra("go_to_home", false)) {
            navigateToScreen(SCREEN.INICIO, null);

        } else if (intent.getBooleanExtra("go_to_coverage", false)) {
            navigateToScreen(SCREEN.NEW_COVERAGE, null);

        } else if (intent.getData() != null) {
            String scheme = intent.getData().getScheme();
            // Only URIs whose scheme equals the app scheme are handled.
            if (scheme.equals(KeysPreference.INSTANCE.getAppScheme())) {
                Intent toMain = getIntent();
                String action = toMain.getAction();
                Uri data = toMain.getData();

                // Without a settings action or screen extra, the link opens the checkout page.
                if (intent.getStringExtra(KeysPreference.INSTANCE.getKsettingsActionKey()) == null
                        && intent.getSerializableExtra(SCREEN_EXTRA_KEY) == null) {

                    // The checkout id comes from the link's query parameter and is null when that
                    // parameter is absent. It is passed on in the bundle as is.
                    String checkoutID = intent.getData().getQueryParameter(KeysPreference.INSTANCE.getQueryParameterName());
                    Bundle bundle = new Bundle();
                    bundle.putString(KeysPreference.INSTANCE.getCheckoutIdKey(), checkoutID);
                    navigateToScreen(SCREEN.CHECK_OUT_PAGE, bundle);

                } else {
                    // A settings action extra takes precedence over a screen extra.
                    if (intent.getStringExtra(KeysPreference.INSTANCE.getKsettingsActionKey()) != null) {
                        handleIntentAction(intent);

                    } else {

                        SCREEN screen = (SCREEN) intent.getSerializableExtra(SCREEN_EXTRA_KEY);

                        if (screen == null) {
                            android.util.Log.e("MK", "showScreen: screen es null! [CRASH:579a27c1ffcdc04250a2b51e]");
                            return;
                        }

                        navigateToScreen(screen, null);
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the "type" extra. URL opens "action" in an external viewer, CUSTOM opens a
     * news item, and MENSAJE shows a dialog built from the "title" and "description" extras. Other
     * types do nothing.
     */
    private void handleIntentAction(Intent intent) {

        final String type = intent.getStringExtra("type");
        final String action = intent.getStringExtra("action");

        switch (type) {
            case "URL":
                try {
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setData(Uri.parse(action));
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);

                } catch (ActivityNotFoundException anfe) {
                    // When no app can view the link, a market page for a browser is opened
                    // instead.
                    Intent it = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.android.chrome"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                }
                break;
            case "CUSTOM":
                if (action.startsWith("Novedades")) {
                    // "Novedades" is nine characters, so the rest of the action is the id:
                    // "Novedades 42" gives " 42", which is trimmed to 42. A non-numeric rest
                    // throws NumberFormatException, and actions without that prefix are ignored.
                    int id = Integer.parseInt(action.substring(9).trim());
                    Bundle bundle = new Bundle();
                    bundle.putInt("IdNovedad", id);
                    navigateToScreen(SCREEN.NOVEDADES, bundle);
                }
                break;
            case "MENSAJE":
                String title = intent.getStringExtra("title");
                String description = intent.getStringExtra("description");
                showMessageDialog(title, description);
                break;
        }
    }

    /**
     * Each array entry needs an integer "id" and the strings "ConfigName", "ConfigURL" and
     * "Config". Each becomes a Config stored in DataStore under its ConfigName. A JSONException
     * stops the loop and is printed, and entries before it stay saved.
     */
    private void parseConfigs(String configJSON) {
        try {
            JSONArray configJSONArray =
                    Utils.removeDuplicateJsonById(configJSON);

            for (int i = 0, size = configJSONArray.length(); i < size; i++) {
                int id = configJSONArray.getJSONObject(i).getInt("id");
                String configName = configJSONArray.getJSONObject(i).getString("ConfigName");
                String configURL = configJSONArray.getJSONObject(i).getString("ConfigURL");
                String config_ = configJSONArray.getJSONObject(i).getString("Config");
                Config config = new Config(id, configName, configURL, config_);
                DataStore.getInstance().saveObject(config.getConfigName(), config);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog whose OK button only dismisses it.
     */
    private void showMessageDialog(String title, String description) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(description);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Push notifications are enabled when coarse location is granted or when the system says a
     * rationale should be shown, and otherwise nothing happens here. Any exception from enabling
     * is discarded.
     */
    private void checkLocationPermission() {
        int acLocationPermissionGranted =
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        if (acLocationPermissionGranted == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            try {
                enablePushNotifications();
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    @Override
    public Fragment getInitialFragment() {
        // Decision order: onboarding when the language-specific VideoInicio flag matches the
        // enabled value and FirstLogin is still true (default true). Otherwise the not-available
        // screen when that value is "Y" in any case, then login when either token is null or empty
        // or no UserInfo is cached, else home. Example: flag disabled, not-available "n", both
        // tokens set and UserInfo found gives home.
        ConfigurationManager configurationManager = ConfigurationManager.getInstance();
        String videoInicio = "VideoInicio.Habilitado." + getResources().getString(R.string.language).toLowerCase(Locale.ROOT);
        String onboardenable = configurationManager.getValue(videoInicio, KeysPreference.INSTANCE.getDefaultVideoEnabled());
        // OnBoardingFragment clears FirstLogin when it is shown, so only a first start shows it.
        if ((onboardenable.equalsIgnoreCase(KeysPreference.INSTANCE.getVideoEnabledValue())) && Utils.getGeneralPreferences(this)
                .getBoolean(KeysPreference.INSTANCE.getFirstLoginKey(), true)) {
            onBoardingFragment = (OnBoardingFragment) ScreenFactory.getInstance().createFragment(SCREEN.ONBOARDING);
            return onBoardingFragment;
        } else {
            // Past onboarding, in-app message fetching is switched on and the Preferences instance
            // is kept in the field.
            EvdeNorManager.getInstance(getApplicationContext()).setInAppFetchEnabled(true);
            this.preferences = new Preferences(this);
            String not_available = ConfigurationManager.getInstance().
                    getValue(KeysPreference.INSTANCE.getAppNotAvailableKey(), "N");
            if (not_available.equalsIgnoreCase("Y")) {
                notAvailableFragment = (ApplicationNotAvailableFragment) ScreenFactory.getInstance().createFragment(SCREEN.APP_NOT_AVAILABLE);
                return notAvailableFragment;
            } else {
                try {

                    UserInfo userInfo = (UserInfo) DataStore
                            .getInstance()
                            .getObject(UserInfo.class.getName(), UserInfo.class);
                    String access_token = preferences.get(KeysPreference.INSTANCE.getAccessTokenKey());
                    String refresh_token = preferences.get(KeysPreference.INSTANCE.getRefreshTokenKey());
                    if ((access_token == null || access_token.equals("")) || (refresh_token == null || refresh_token.equals("")) || (userInfo == null)) {
                        loginFragment = (NewLogin) ScreenFactory.getInstance().createFragment(SCREEN.NEW_LOGIN);
                        return loginFragment;
                    } else {
                        homeFragment = (InicioFragment) ScreenFactory.getInstance().createFragment(SCREEN.INICIO);
                        // The home fragment reports its interactions back to this activity.
                        homeFragment.setInteractionListener(this);
                        return homeFragment;
                    }
                } catch (DataStore.ObjectNotFoundException ex) {
                    // DataStore throws when no UserInfo was ever stored, which also leads to
                    // login.
                    loginFragment = (NewLogin) ScreenFactory.getInstance().createFragment(SCREEN.NEW_LOGIN);
                    return loginFragment;
                }
            }
        }
    }

    /**
     * For each message id in an update, the messages for that id are fetched. Any received batch
     * sets the "notification" preference to true, and fetch errors are ignored. The raw id list is
     * cast to strings.
     */
    public void registerMessageCenterListener() {
        EvdeNorManager evdeNorManager = EvdeNorManager.getInstance(this);
        final MainActivity activity = this;
        evdeNorManager.addMessageCenterUpdateListener(new PIOMessageCenterUpdateListener() {
            @Override
            public void onMessageCenterUpdated(List mcmessageIds) {
                for (String messageId : (List<String>) mcmessageIds) {
                    try {
                        evdeNorManager.fetchMessagesForMessageCenter(messageId, new PIOMCMessageListener() {

                            @Override
                            public void onMessageError(String messageId, PIOMCMessageError errMessage) {
                            }

                            @Override
                            public void onMessagesReceived(String messageId, List mcmessages) {
                                // Flag that there are pending notifications
                                Preferences preferences = new Preferences(activity);
                                preferences.set("notification", true);
                            }
                        });
                    } catch (PIOMCMessageException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Marks rich pushes as delayed, reads the flag back from the SDK and then sends the held-back
     * rich pushes.
     */
    public void enablePushNotifications() {
        EvdeNorManager mEvdeNorManager =  EvdeNorManager.getInstance(getApplicationContext());
        mEvdeNorManager.setRichPushDelayed(true);
        if (mEvdeNorManager.isRichPushDelayed()) {
            mEvdeNorManager.sendDelayedRichPush();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * Only request code 500 is handled. A granted first result enables push notifications, while a
     * denial or an empty result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        if (requestCode == 500) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
               enablePushNotifications();
            }
        }
    }

    /**
     * Runs after the base resume, which already closes an open drawer. closeDrawer does nothing
     * when the drawer is closed or absent.
     */
    @Override
    public void onResume() {
        super.onResume();

        closeDrawer();
    }
}
