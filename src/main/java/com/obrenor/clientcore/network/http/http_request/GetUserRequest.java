/*
 * Fetches one user's information by id. send creates the Retrofit service, passes the headers from
 * HeaderData and the stored user id, and enqueues the call, so HttpRequest's default callback
 * delivers the User or an error to the listener.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * A wrapper class for get user information request action
 */
public class GetUserRequest extends HttpRequest<User> {
    private static final String TAG = GetUserRequest.class.getName();
    /**
     * Not annotated or checked, so a null id is stored and sent as given.
     */
    private final String userId;

    public GetUserRequest(String userId, ICoreAPIActionListener<User> listener) {
        super(listener);
        Log.d(TAG, "GetUserRequest:GetUserRequest() userId: " + userId);
        this.userId = userId;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData data) {
        Log.d(TAG, "GetUserRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService serviceCaller = retrofit.create(NexmoClientHttpService.class);
        Call<User> call = serviceCaller.getUserInfo(data.getAuthToken(), data.getSessionId(), data.getUserAgent(), userId);
        call.enqueue(getDefaultCallBack());
        // send does not wait for the reply; it returns the reference created in the constructor.
        return getClientReference();
    }
}
