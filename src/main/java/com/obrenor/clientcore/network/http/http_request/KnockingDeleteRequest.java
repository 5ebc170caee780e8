/*
 * Deletes a knocking by its id. send passes the headers from HeaderData and the stored id to the
 * service and enqueues the call. The listener then gets onSuccess with a Void body, or an error,
 * through HttpRequest's default callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

/**
 * A wrapper class for knocking delete request action
 */
public class KnockingDeleteRequest  extends HttpRequest<Void> {
    private static final String TAG = KnockingDeleteRequest.class.getName();

    /**
     * Used as given; it is not checked for null or empty.
     */
    private final String knockingId;
    
    public KnockingDeleteRequest(@NonNull String knockingId, @NonNull ICoreAPIActionListener<Void> listener) {
        super(listener);

        this.knockingId = knockingId;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData data) {
        Log.d(TAG, "KnockingNewRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService serviceCaller = retrofit.create(NexmoClientHttpService.class);
        
        serviceCaller.KnockingDelete(data.getAuthToken(), data.getSessionId(), data.getUserAgent(), knockingId)
                .enqueue(getDefaultCallBack());
        // Returns the per-instance reference without waiting for the deletion.
        return getClientReference();
    }
}
