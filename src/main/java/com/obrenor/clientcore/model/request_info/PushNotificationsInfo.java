/*
 * Request body that registers a device for push notifications, written as device_token,
 * device_type and device_push_ttl.
 */
package com.obrenor.clientcore.model.request_info;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

public class PushNotificationsInfo extends RequestInfo
{
    private static final String TAG = PushNotificationsInfo.class.getName();

    @SerializedName("device_token")
    private final String deviceToken;

    @SerializedName("device_type")
    private final String deviceType;

    /**
     * Boxed Integer so the TTL can be absent; a null value is stored as it is.
     */
    @SerializedName("device_push_ttl")
    private final Integer pushNotificationTTL;

    public PushNotificationsInfo(@NonNull String bundleId, @NonNull String token, @NonNull String type, Integer pushNotificationTTL)
    {
        // The token and type are logged at debug level before they are stored.
        Log.d(TAG, "PushNotificationsInfo:PushNotificationsInfo() with deviceToken: " + token + " deviceType: " + type);
        this.deviceToken = token;
        this.deviceType = type;
        this.pushNotificationTTL = pushNotificationTTL;
    }

    @Override
    public String toString()
    {
        // The TTL is quoted in the string form, so a null TTL shows as 'null'.
        return "PushNotificationsInfo{" +
                "deviceToken='" + deviceToken + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", pushNotificationTTL='" + pushNotificationTTL + '\'' +
                '}';
    }
}
