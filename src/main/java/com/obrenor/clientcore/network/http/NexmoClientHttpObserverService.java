/*
 * Declares one GET for a conversation by id that returns an RxJava Observable instead of a Call,
 * on the same beta path as getConversationInfoWithAllMembers.
 */
package com.obrenor.clientcore.network.http;

import com.obrenor.clientcore.model.conversation.Conversation;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface NexmoClientHttpObserverService {

    @GET("beta/conversations/{conversation_id}")
    Observable<Conversation> getConversationInfo(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id
    );
}
