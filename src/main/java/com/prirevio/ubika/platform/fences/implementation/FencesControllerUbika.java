/*
 * Fetches fences from a web service and reads fence configuration from the app's configuration
 * manager. Each fetch creates a new GetCercosService with this object as its listener. The reply
 * comes back through onSuccess or onFailed, which route it to the base class's single-fence or
 * list callbacks and so to the listener stored by the invoke call. Configuration values passed in
 * are replaced by values read from ConfigurationManager before the base class handles them.
 */
package com.prirevio.ubika.platform.fences.implementation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.prirevio.core.dto.Dto;
import com.prirevio.core.dto.DtoListener;
import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.ubika.platform.fences.TestLogger;
import com.prirevio.ubika.platform.fences.implementation.ws.getcercos.GetCercosDto;
import com.prirevio.ubika.platform.fences.implementation.ws.getcercos.GetCercosService;
import com.prirevio.ubika.platform.fences.listener.FencesConfigurationRetrievedListener;
import com.prirevio.ubika.platform.fences.listener.SingleFenceRetrievedListener;
import com.prirevio.ubika.platform.fences.model.Fence;

import java.util.Calendar;
import com.prirevio.ubika.platform.fences.listener.FencesRetrievedListener;

import java.util.Date;

public class FencesControllerUbika extends FencesController implements DtoListener {

    public FencesControllerUbika(Context context) {
        super(context);
    }

    @Override
    public void invokeFencesConfiguration(FencesConfigurationRetrievedListener fencesConfigurationListener) {
        super.invokeFencesConfiguration(fencesConfigurationListener);
    }

    @Override
    public void invokeGetCercos(Date lastNovedades, FencesRetrievedListener aGetCercosListener) {
        // The listener is stored before the request goes out, so it is already set when onSuccess
        // or onFailed runs. The fence id is left null here, while invokeGetCerco passes one.
        super.invokeGetCercos(lastNovedades, aGetCercosListener);
        // Each call uses a new service. With overlapping calls, every reply still goes to
        // whichever listener was stored last.
        GetCercosService service = new GetCercosService();
        service.setListener(this);
        service.doGetCercos(null, lastNovedades, null);
    }

    @Override
    public void invokeGetCerco(Date lastNovedades, long fenceId, SingleFenceRetrievedListener aGetCercoListener) {
        super.invokeGetCerco(lastNovedades, fenceId, aGetCercoListener);

        GetCercosService service = new GetCercosService();
        service.setListener(this);
        service.doGetCercos(fenceId, lastNovedades, null);
    }

    @Override
    public void onFencesConfigurationReceived(float mobileDistance, long mobilePeriod, long mobileBanningPeriod, long mobileRetry) {
        // The four arguments are ignored: each value is read again from ConfigurationManager as an
        // int and widened to the field's type, so a distance of 150 becomes 150.0f.
        ConfigurationManager manager = ConfigurationManager.getInstance();
        float aMobileDistance = manager.getIntValue("Push.Fences.Mobile.Distance");
        long aMobilePeriod = manager.getIntValue("Push.Fences.Mobile.Period");
        long aFencesBanningPeriod = manager.getIntValue("Push.Fences.Mobile.BanningPeriod");
        long aMobileRetry = manager.getIntValue("Push.Fences.Mobile.Retry");

        super.onFencesConfigurationReceived(aMobileDistance, aMobilePeriod, aFencesBanningPeriod, aMobileRetry);
    }

    // case GetCercos
    @Override
    public void onSuccess(Dto dto) {
        try {
            // Only GetCercosDto replies are handled; any other Dto is ignored.
            if (dto instanceof GetCercosDto) {
                Log.i("FCU.onSuccess()", "Recibí respuesta de GetCercos");

                GetCercosDto response = (GetCercosDto)dto;
                if (response.isSingleFence()) {
                    // A list with exactly one fence yields that fence; an empty list or one with
                    // several fences yields null, which is passed on as the result.
                    Fence fence = response.getFences().fences.size() == 1 ? response.getFences().fences.get(0) : null;

                    onSingleFenceRetrieved(fence);
                }
                else {
                    onFencesRetrieved(response.getFences());

                    // Analytics are recorded only for list replies, after the listener has been
                    // told.
                    AnalyticsUbika.getInstance().fencesGet(response);
                }
            }
        }
        catch (Exception e) {
            // Any exception from reading the reply, from the listeners or from analytics is caught
            // and printed here, so it does not reach the caller of onSuccess.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(String message) {
        Log.i("FCU.onFailed()", "Falló WS o Red no disponible");

        // The time comes from the default Calendar, so the logged text uses the device's time
        // zone.
        Date now = Calendar.getInstance().getTime();
        TestLogger.getInstance().log("getCercos response: Failed at " + now.toString() + "\n");

        // Both listeners are told of the failure, the single fence one through a null fence; an
        // error while telling the list listener is logged.
        onSingleFenceRetrieved(null);
        try {
            onFencesRetrievalError(message, new Exception(message));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    // case GetCercos


    @RequiresApi(api = Build.VERSION_CODES.O)
    public void sendNotification() {
        Context context = getContext();

        Notification.Builder notification = new Notification.Builder(context);

        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
        bigTextStyle.bigText("bigText");
        bigTextStyle.setBigContentTitle("Big Content Title");
        bigTextStyle.setSummaryText("Summary Text");

        notification.setSmallIcon(R.drawable.notification_icon);
        notification.setContentTitle("Your Title");
        notification.setContentText("Your text");
        // On API 26 and later, the channel's importance decides how prominent the notification is,
        // not this priority.
        notification.setPriority(Notification.PRIORITY_MAX);
        notification.setStyle(bigTextStyle);

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		//Create or update.
		NotificationChannel channel = new NotificationChannel("myChannel",
                "Channel name",
                NotificationManager.IMPORTANCE_DEFAULT);
		manager.createNotificationChannel(channel);

		notification.setChannelId("myChannel");

		Notification notif = notification.build();
		// The fixed id 0 means each call replaces the notification that an earlier call posted.
		manager.notify(0, notif);
	}
}
