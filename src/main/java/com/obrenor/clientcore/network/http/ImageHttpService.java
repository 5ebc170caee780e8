/*
 * Retrofit declarations for uploading and deleting image attachments, each carrying the
 * authorization, trace-id and user-agent headers.
 */
package com.obrenor.clientcore.network.http;

import com.obrenor.clientcore.model.events.image.ImageRepresentation;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ImageHttpService {

    @Multipart
    @POST
    Call<ImageRepresentation> uploadAttachment(
            @Url String url,
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Part MultipartBody.Part conversationBodyPart,
            @Part MultipartBody.Part typeBodyPart,
            @Part MultipartBody.Part fileBodyPart,
            @Part MultipartBody.Part durationBodyPart
    );

    /**
     * Also addressed by a caller-supplied URL; the Void result means only the response status
     * matters.
     */
    @DELETE
    Call<Void> deleteAttachment(
            @Url String url,
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader
    );

}
