/*
 * Turns off push notifications for this device. The device id is read from DeviceProperties once,
 * in the constructor, so the request keeps only that string and no reference to the Context. send
 * passes the device id and the header data's auth token, session id and user agent to the service.
 * It enqueues the call with the inherited default callback for the Void listener and returns the
 * client reference without waiting.
 */
package com.obrenor.clientcore.network.http.http_request;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.clientcore.utils.DeviceProperties;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class DisablePushNotificationsRequest extends HttpRequest<Void> {

    private static final String TAG = DisablePushNotificationsRequest.class.getName();

    private final String deviceId;

    public DisablePushNotificationsRequest(@NonNull Context context,
                                           @NonNull ICoreAPIActionListener<Void> apiActionListener) {
        super(apiActionListener);
        // The id is fixed at construction, so sending this object later still uses the id read at
        // that moment.
        this.deviceId = DeviceProperties.getDeviceId(context);

        Log.d(TAG, "DisablePushNotificationsRequest:DisablePushNotificationsRequest() " + this.toString());
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "DisablePushNotificationsRequest:send() retrofit: " + retrofit);

        NexmoClientHttpService apiService =
                retrofit.create(NexmoClientHttpService.class);

        apiService.disablePushNotifications(headerData.getAuthToken(),
                headerData.getSessionId(), headerData.getUserAgent(), this.deviceId)
                .enqueue(getDefaultCallBack());

        return getClientReference();
    }
}
