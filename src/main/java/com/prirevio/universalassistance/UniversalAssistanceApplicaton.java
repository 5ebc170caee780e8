/*
 * Application subclass that sets up process-wide services once at start and then acts as a shared
 * holder for screen state. onCreate forces the light theme, initialises the image loader, tags
 * crash reports with the analytics device id, starts session recording and Clarity, and creates
 * the history, item, pending and expense lists. The base-class hooks fill the static
 * TunnelDescriptor and URLEnvironment values from string resources. Because Android keeps one
 * Application instance per process, the public fields and their accessors hold titles, page
 * position, search query, lists, scroll views and the action bar for any code that reaches this
 * object.
 */
package com.prirevio.universalassistance;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.widget.NestedScrollView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.microsoft.clarity.Clarity;
import com.microsoft.clarity.ClarityConfig;
import com.microsoft.clarity.models.LogLevel;
import com.prirevio.core.configuration.URLEnvironment;
import com.prirevio.core.tunnel.Access;
import com.prirevio.core.tunnel.Location;
import com.prirevio.core.tunnel.Service;
import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.network.google.model.geoCoding.GeocodingResult;
import com.prirevio.universalassistance.push.ActionHandler;
import com.prirevio.universalassistance.sintomas.Sintomas;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyvazo.android.core.api.Smartlook;

import java.util.ArrayList;
import java.util.List;

public class UniversalAssistanceApplicaton extends MainApplicationUbika {

    /**
     * Starts as an empty string, so getSearchQuery returns non-null until setSearchQuery is given
     * null.
     */
    public String searchQuery = "";

    /**
     * Scroll views of the current screen, kept here so other code can reach them; the references
     * live as long as the process unless they are replaced.
     */
    public NestedScrollView scrollContent;
    public NestedScrollView scrollFooter;

    public ActionBar actionBar;

    public String title;
    public String subtitle;
    public String message;
    public String description;

    public String header;

    /**
     * Both stay 0 until their setters run.
     */
    public int pageIndex;
    public int pageSize;

    /**
     * Starts as an empty list, while options, services and categories stay null until set.
     */
    private List extras = new ArrayList();

    public String footer;

    public List<GeocodingResult> options;
    public List services;
    public List expenses;
    public List categories;
    /**
     * history, pending, items and expenses are only created in onCreate, so they are null before
     * it runs.
     */
    public ArrayList history;
    public ArrayList pending;
    public Sintomas sintomas;
    public String phoneNumber;
    /** City and region of the user's location matched by the baggage case; empty when none matched. */
    public String city = "";
    /**
     * getRegion and getProvincia do not read this field; they return description.
     */
    public String region = "";
    public List items;

    /**
     * Reads the project id from resources and starts Clarity with verbose logging; any exception
     * is caught and dropped so app start continues without it.
     */
    private void initClarity() {
        try {
            String projectId = MainApplicationUbika.getAppContext().getString(R.string.clarity);
            ClarityConfig config = new ClarityConfig(projectId);
            config.setLogLevel(LogLevel.Verbose);
            Clarity.initialize(getApplicationContext(), config);
        } catch (Exception e) {
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOptions(List<GeocodingResult> options) {
        this.options = options;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setSintomas(Sintomas sintomas) {
        this.sintomas = sintomas;
    }

    public void setServices(List services) {
        this.services = services;
    }

    public void setExpenses(List expenses) {this.expenses = expenses; }

    public void setCategories(List categories) {this.categories = categories; }

    public void setScrollContent(NestedScrollView scrollContent) {
        this.scrollContent = scrollContent;
    }

    public void setScrollFooter(NestedScrollView scrollFooter) {
        this.scrollFooter = scrollFooter;
    }

    public void setItems(List items) { this.items = items; }

    /**
     * Returns the versionName from the package manager, or null when the package lookup throws
     * NameNotFoundException.
     */
    public String getVersionName() {
        PackageInfo pInfo = null;
        String version = null;
        try {
            pInfo = MainApplicationUbika.getAppContext().getPackageManager().getPackageInfo(MainApplicationUbika.getAppContext().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    public String getTitle() { return title; }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getHeader() {
        return header;
    }

    /**
     * Returns the stored list itself, so changes made by a caller are seen by every other caller.
     */
    public List getExtras() {
        return extras;
    }

    public String getFooter() {
        return footer;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }

    public List<GeocodingResult> getOptions() {
        return options;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public List getServices() {
        return services;
    }

    public ArrayList getHistory() { return history; }

    public List getExpenses() { return expenses; }

    public List getCategories() { return categories; }

    public List getItems() { return items; }

    public NestedScrollView getScrollFooter() {
        return scrollFooter;
    }

    @Override
    public void onCreate() {
        // The light theme is set before the base onCreate runs, so every activity created
        // afterwards uses it.
        AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate();
        // The image loader singleton gets the default configuration here; it has to be initialised
        // before any image is loaded through it.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
        ImageLoader.getInstance().init(config);

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Collection is switched on and the user id set to the analytics device id, so crash
        // reports can be matched to analytics data for the same device.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        String deviceId = AnalyticsUbika.getInstance().getDeviceId();
        crashlytics.setUserId(deviceId);
        try {
            // Recording is only started when it is not already running; any exception from the
            // recorder is ignored.
            if (!Smartlook.getInstance().getState().getStatus().isRecording()) {
                Smartlook.getInstance().getPreferences().setProjectKey("YOUR_SMARTLOOK_PROJECT_KEY");
                Smartlook.getInstance().start();
            }
        } catch (Exception e) {
        }
        initClarity();
        // Fresh empty lists on every process start; nothing here restores earlier contents.
        this.history = new ArrayList();
        this.items = new ArrayList();
        this.pending = new ArrayList();
        this.expenses = new ArrayList();
    }

    public void setActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    protected void setActionManager() {
        // Builds an ActionHandler bound to this application; no reference to it is kept here.
        new ActionHandler(this);
    }

    @Override
    public void setScreenManager() {
        // Builds the screen manager; no reference to it is kept here.
        new ScreenManagerUniversalAssistance();
    }

    @Override
    public void setTunnelDescriptor() {
        // Integer.valueOf throws NumberFormatException if this resource does not hold a whole
        // number.
        int timeout = Integer.valueOf(getString(R.string.id_programa));
        String idPrograma = getString(R.string.id_subproducto);
        // The base setup runs first, so the static assignments below overwrite whatever it set.
        super.setTunnelDescriptor();
        String appName = MainApplicationUbika.getAppContext().getString(R.string.app_name);
        // Exact, case-sensitive comparison with the app_name resource; any other value selects the
        // second access pair.
        if(appName.equals("Universal Assistance")){
            TunnelDescriptor.access = new Access("UA_ANDROID", "YOUR_UA_ACCESS_KEY");
        } else {
            TunnelDescriptor.access = new Access("TAA_ANDROID", "YOUR_TAA_ACCESS_KEY");
        }
        TunnelDescriptor.location = new Location();
        // getVersionName can return null, in which case null is passed here.
        TunnelDescriptor.service = new Service("3", idPrograma, getVersionName(), "54");
        TunnelDescriptor.timeout = timeout;
        TunnelDescriptor.baseUrl = getVersionName();
    }

    @Override
    public void setUrlEnviroment() {
        // Copies three string resources into the static URLEnvironment fields.
        Context ctx = MainApplicationUbika.getAppContext();
        URLEnvironment.baseUrl = ctx.getString(R.string.url_tunnel);
        URLEnvironment.catalogUrl = ctx.getString(R.string.tunnelApiKey);
        URLEnvironment.tunnelUrl = MainApplicationUbika.getAppContext().getString(R.string.url_catalogo);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setExtras( List extras) {
        this.extras = extras;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    /** The country of the assistance location, in the assistance back end's naming. */
    public String sibelCountry;

    public void setSibelCountry(String sibelCountry) { this.sibelCountry = sibelCountry; }

    /**
     * Returns sibelCountry, set through setSibelCountry.
     */
    public String getCountry() { return sibelCountry; }
    /** The user's city: the same value as the title, where the location screens keep it. */
    public String getCity() { return title; }

    /**
     * Writes title, so setting the city also changes what getTitle returns, and setTitle changes
     * the city.
     */
    public void setCity(String city) { this.title = city; }

    /** The user's province or state: the same value as the description. */
    public String getProvincia() { return description; }

    public String getRegion() { return description; }

    /**
     * Writes description, so setRegion and setDescription overwrite each other and both change
     * getRegion and getProvincia.
     */
    public void setRegion(String region) { this.description = region; }

}
