/*
 * Uploads an image file as a multipart form to a given path and delivers the server's image
 * description to the listener. The constructor keeps the file and path. send wraps the file as the
 * file part, adds three fixed ratio fields, and enqueues the upload with the headers from
 * HeaderData. It returns the client reference, and HttpRequest's callback reports the result
 * later.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.network.http.ImageHttpService;
import com.obrenor.utils.logger.Log;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

/**
 * A wrapper class for image upload request action
 */
public class ImageUploadRequest extends HttpRequest<ImageRepresentation> {
    private static final String TAG = ImageUploadRequest.class.getName();

    /**
     * OkHttp reads the file content when it writes the enqueued body, not here, so the file must
     * still exist at that point.
     */
    private final File image;
    private final String path;

    /**
     * Creates new request to upload image
     * @param image the image to be sent
     * @param path the upload path
     * @param listener the Image message action listener
     */
    public ImageUploadRequest(@NonNull File image, @NonNull String path,
                              @NonNull ICoreAPIActionListener<ImageRepresentation> listener) {
        super(listener);
        Log.d(TAG, "ImageUploadRequest:ImageUploadRequest() image: " + image);
        this.image = image;
        this.path = path;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData data) {
        Log.d(TAG, "ImageUploadRequest:send() retrofit: " + retrofit);

        ImageHttpService serviceCaller = retrofit.create(ImageHttpService.class);
        
        // The part is named file and is always typed image/jpeg, whatever the file holds; the
        // file's name becomes the part's filename.
        MultipartBody.Part bodyImage = MultipartBody.Part.createFormData(
                "file", image.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), image));
        // Fixed form values are sent with every upload as strings: quality 100, medium size 50 and
        // thumbnail size 30.
        MultipartBody.Part qualityRatio = MultipartBody.Part.createFormData("quality_ratio", "100");
        MultipartBody.Part mediumRatio = MultipartBody.Part.createFormData("medium_size_ratio", "50");
        MultipartBody.Part thumbnailRatio = MultipartBody.Part.createFormData("thumbnail_size_ratio", "30");
        
        // path is passed first and chooses the upload target; the header values and the four parts
        // follow.
        serviceCaller.uploadAttachment(path, data.getAuthToken(), data.getSessionId(), data.getUserAgent(),
                bodyImage, qualityRatio, mediumRatio, thumbnailRatio).enqueue(getDefaultCallBack());

        return getClientReference();
    }
}
