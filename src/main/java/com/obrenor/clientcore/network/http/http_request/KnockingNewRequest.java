/*
 * Creates a new knocking on the server. send builds a KnockingNewInfo body from the stored values
 * and the client reference, posts it with the headers from HeaderData, and leaves the
 * KnockingCreateResponse or an error to reach the listener through HttpRequest's callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.KnockingCreateResponse;
import com.obrenor.clientcore.model.request_info.KnockingNewInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import java.util.HashMap;

import retrofit2.Retrofit;

/**
 * A wrapper class for Knocking New request action
 */
public class KnockingNewRequest extends HttpRequest<KnockingCreateResponse> {
    private static final String TAG = KnockingNewRequest.class.getName();

    private final String rtcId;
    private final String userName;
    private final String phoneNumber;
    /**
     * Optional; a null map is placed into the body unchanged.
     */
    private final HashMap<String, Object> customData;

    public KnockingNewRequest(@NonNull String rtcId, @NonNull String userName, @NonNull String phoneNumber,
                              @Nullable HashMap<String, Object> customData, @NonNull ICoreAPIActionListener<KnockingCreateResponse> listener){
        super(listener);

        this.rtcId = rtcId;
        this.userName = userName;
        this.phoneNumber = phoneNumber;
        this.customData = customData;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData data) {
        Log.d(TAG, "KnockingNewRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService serviceCaller = retrofit.create(NexmoClientHttpService.class);

        // The same client reference goes into the body and is returned below, so the value send
        // returns also appears in the request itself. The third argument is the fixed string app.
        KnockingNewInfo body = new KnockingNewInfo(getClientReference(), rtcId,"app",
                userName, phoneNumber, customData);
        serviceCaller.KnockingCreate(data.getAuthToken(), data.getSessionId(), data.getUserAgent(), body)
                .enqueue(getDefaultCallBack());
        // Returns without waiting for the server's KnockingCreateResponse.
        return getClientReference();
    }
}
