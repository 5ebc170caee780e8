/*
 * Asks the service to create a prewarm leg from a session, an SDP string and its type. send packs
 * the three into a PrewarmLegInfo body, posts it with the headers from HeaderData and returns the
 * client reference. The PrewarmLegResponse or an error reaches the listener through HttpRequest's
 * default callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.media.enums.ESdpType;
import com.obrenor.clientcore.model.PrewarmLegResponse;
import com.obrenor.clientcore.model.request_info.PrewarmLegInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

/**
 * A wrapper class for prewarm leg request action
 */
public class PrewarmLegRequest extends HttpRequest<PrewarmLegResponse> {
    private static final String TAG = KnockingNewRequest.class.getName();

    private final String session;
    private final String sdp;
    private final ESdpType sdpType;

    public PrewarmLegRequest(@NonNull String session, @NonNull String sdp, @NonNull ESdpType sdpType,
                             @NonNull ICoreAPIActionListener<PrewarmLegResponse> listener){
        super(listener);

        this.sdp = sdp;
        this.sdpType = sdpType;
        this.session = session;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData data) {
        Log.d(TAG, "PrewarmLegRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService serviceCaller = retrofit.create(NexmoClientHttpService.class);

        // The argument order is session, sdp, sdpType, which differs from the order the
        // constructor assigns the fields.
        PrewarmLegInfo body = new PrewarmLegInfo(session, sdp, sdpType);
        serviceCaller.createPrewarmLeg(data.getAuthToken(), data.getSessionId(), data.getUserAgent(), body)
                .enqueue(getDefaultCallBack());
        // Returns at once; the leg details come only through the listener.
        return getClientReference();
    }
}
