package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.network.http.ImageHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

/**
 * A wrapper class for image deletion request action
 */
public class ImageDeleteRequest extends HttpRequest<Void> {
    private static final String TAG = ImageDeleteRequest.class.getName();

    private final String url;

    /**
     * Creates new request to delete image
     * @param url the url of the attachment to delete
     * @param listener the Image message action listener
     */
    public ImageDeleteRequest(@NonNull String url,
                              @NonNull ICoreAPIActionListener<Void> listener) {
        super(listener);
        Log.d(TAG, "ImageDeleteRequest:ImageDeleteRequest() url: " + url);
        this.url = url;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData data) {
        Log.d(TAG, "ImageDeleteRequest:send() retrofit: " + retrofit);

        ImageHttpService serviceCaller = retrofit.create(ImageHttpService.class);
        // Here the URL comes first among the arguments, before the header values, unlike the other
        // services.
        serviceCaller.deleteAttachment(url, data.getAuthToken(), data.getSessionId(), data.getUserAgent())
                .enqueue(getDefaultCallBack());

        return getClientReference();
    }
}
