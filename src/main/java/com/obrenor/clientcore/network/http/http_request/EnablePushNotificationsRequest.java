/*
 * Registers a device push token with the server. The constructor reads device type and device id
 * from DeviceProperties and keeps them with the caller's token and optional time-to-live. send
 * puts the token, type, TTL and client reference into a PushNotificationsInfo body and passes the
 * device id as a separate argument. It enqueues the call with the inherited default callback for
 * the Void listener and returns the client reference before any reply.
 */
package com.obrenor.clientcore.network.http.http_request;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.PushNotificationsInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.clientcore.utils.DeviceProperties;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class EnablePushNotificationsRequest extends HttpRequest<Void> {

    private static final String TAG = EnablePushNotificationsRequest.class.getName();

    private final String deviceToken;
    private final String deviceType;
    private final String deviceId;
    /**
     * Boxed and unannotated, so null is allowed and is forwarded into the body unchanged.
     */
    private final Integer pushNotificationTTL;

    public EnablePushNotificationsRequest(@NonNull String deviceToken, Integer pushNotificationTTL, @NonNull Context context,
                                          @NonNull ICoreAPIActionListener<Void> apiActionListener) {
        super(apiActionListener);

        // Device type and id are fixed when the request is built, not when it is sent.
        this.deviceType = DeviceProperties.getDeviceType();
        this.deviceId = DeviceProperties.getDeviceId(context);

        this.deviceToken = deviceToken;
        this.pushNotificationTTL = pushNotificationTTL;

        Log.d(TAG, "EnablePushNotificationsRequest:EnablePushNotificationsRequest() " + this.toString());
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headerData) {
        Log.d(TAG, "EnablePushNotificationsRequest:send() retrofit: " + retrofit);

        NexmoClientHttpService apiService =
                retrofit.create(NexmoClientHttpService.class);

        // getClientReference() is placed in the body here and is also the value send returns.
        final PushNotificationsInfo pushNotificationsInfo =
                new PushNotificationsInfo(getClientReference(), this.deviceToken, this.deviceType,
                        this.pushNotificationTTL);

        apiService.enablePushNotifications(headerData.getAuthToken(),
                headerData.getSessionId(), headerData.getUserAgent(), this.deviceId,
                pushNotificationsInfo)
                .enqueue(getDefaultCallBack());

        return getClientReference();
    }
}
