/*
 * Keeps a shared fences controller instance, the preferences store and the listeners that wait for
 * results. The invoke methods store a listener and log; results then come in through the
 * FencesManager callbacks, which pass them to that listener. Configuration values go to the
 * configuration listener, which by default writes them into preferences, and then the fences
 * service may be started. Starting and stopping the service only write a log entry here.
 */
package com.prirevio.ubika.platform.fences.implementation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.fences.dao.FencesPreferencesDAO;
import com.prirevio.ubika.platform.fences.listener.FencesConfigurationRetrievedListener;
import com.prirevio.ubika.platform.fences.listener.FencesRetrievedListener;
import com.prirevio.ubika.platform.fences.listener.SingleFenceRetrievedListener;
import com.prirevio.ubika.platform.fences.model.Fence;
import com.prirevio.ubika.platform.fences.model.Fences;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;
import com.prirevio.ubika.platform.log.Log;

import java.util.Date;

public abstract class FencesController implements FencesManager {
    public static final String TAG = "FencesController";

    /**
     * Each constructor call sets this, so getInstance returns the controller built last; it is
     * null until one is built.
     */
    private static FencesController instance = null;
    private Context context;

    private FencesPreferencesDAO preferencesDAO;

    // Clients
    protected FencesRetrievedListener getCercosListener;
    protected SingleFenceRetrievedListener getCercoListener;
    /**
     * The default listener writes each of the four received values into the preferences store
     * through its own setter.
     */
    protected FencesConfigurationRetrievedListener fencesConfigurationListener = new FencesConfigurationRetrievedListener() {
        @Override
        public void onFencesConfigurationReceived(float mobileDistance, long mobilePeriod, long fencesBanningPeriod, long mobileRetry) {

            FencesController.this.preferencesDAO.setFencesMobileDistance(mobileDistance);
            FencesController.this.preferencesDAO.setFencesMobilePeriod(mobilePeriod);
            FencesController.this.preferencesDAO.setFencesBanningPeriod(fencesBanningPeriod);
            FencesController.this.preferencesDAO.setFencesMobileRetry(mobileRetry);
        }
    };

    public FencesController(Context context) {
        instance = this;
        this.context = context.getApplicationContext();

        // This is set through the static instance, which the first line of the constructor made
        // this object.
        FencesController.instance.preferencesDAO = new FencesPreferencesDAO(context);
    }

    public static FencesController getInstance() {
        return instance;
    }

    protected Context getContext() {
        if ((context == null) && (context == null)) {
            throw new RuntimeException("Context no está actualizado. Se debe hacer FencesController.getInstance(Context) en onResume/onCreate de cada activity o servicio");
        }

        return context;
    }

    public FencesPreferencesDAO getPreferences() {
        return  preferencesDAO;
    }

    public void invokeFencesConfiguration(FencesConfigurationRetrievedListener aFencesConfigurationListener) {
        this.fencesConfigurationListener = aFencesConfigurationListener;
        Log.i("FencesController.invokeGetFencesConfiguration");
    }

    /**
     * Fetches the fences changed since lastNovedades; the result goes to the listener.
     */
    public void invokeGetCercos(Date lastNovedades, FencesRetrievedListener aGetCercosListener) {
        this.getCercosListener = aGetCercosListener;
        Log.i("FencesController.invokeGetCercos");
    }

    public void invokeGetCerco(Date lastNovedades, long fenceId, SingleFenceRetrievedListener aGetCercosListener) {
        this.getCercoListener = aGetCercosListener;
        Log.i("FencesController.invokeGetCerco");
    }

    @Override
    public void onFencesConfigurationReceived(float mobileDistance, long mobilePeriod, long mobileBanningPeriod, long mobileRetry) {

        // The listener is called before the service check, so with the default listener the values
        // are already in preferences when the service starts.
        fencesConfigurationListener.onFencesConfigurationReceived(mobileDistance, mobilePeriod, mobileBanningPeriod, mobileRetry);

        // The service starts only when the fences_active resource is true and the user has opted
        // in to fences.
        if (getContext().getResources().getBoolean(R.bool.fences_active) && preferencesDAO.getUserOptInFences()) {
            startFencesService();
        }
    }

    @Override
    public void onFencesRetrievalError(String message, Throwable error) {
        // invokeGetCercos must have stored a listener first, since the call goes straight to
        // getCercosListener.
        getCercosListener.onFencesRetrievalError(message, error);
    }


    @Override
    public void onFencesRetrieved(Fences cercos) {
        getCercosListener.onFencesRetrieved(cercos);
    }

    @Override
    public void onSingleFenceRetrieved(Fence cerco) {
        // A null listener means no single-fence request has been registered, and the result is
        // dropped.
        if (getCercoListener != null) {
            getCercoListener.onSingleFenceRetrieved(cerco);
        }
    }

    protected void showMessage(String title, String message) {
        // AlertDialog needs an activity context: the running activity's is used.
        final AlertDialog.Builder builder = new AlertDialog.Builder(ScreenManagerUbika.getInstance().getRunningActivity());
        builder.setTitle(title);
        builder.setMessage(message);

        // Asegura ejecutar en main thread
        final Handler handler = new Handler(Looper.getMainLooper());
        // The builder is set up on the calling thread and only show is posted, so the dialog
        // appears after the main thread's current work finishes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                //nice: checkear que hay Activity en foreground. Dialog necesita uno.
                builder.show();
            }
        });
    }
    // /clients

    @Override
    public void start() {
        // This passes the current configuration listener back in, so start does not change which
        // listener receives configuration.
        this.invokeFencesConfiguration(fencesConfigurationListener);
    }
    /**
     * onFencesConfigurationReceived calls this when fences are active and the user has opted in;
     * here it only writes a debug log.
     */
    public void startFencesService() {
        Log.d("(DBG) FencesController.startFencesService");
    }

    public void stopFencesService() {
        Log.d("(DBG) FencesController.stopFencesService");
    }
}
