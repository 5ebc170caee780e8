/*
 * Declares the Retrofit endpoints for conversations, members, events, RTC, knocking, legs, devices
 * and users. Every method first takes the same three header values: authorization, the trace-id
 * header and user agent. Paths are relative and resolve against the base URL given to Retrofit, so
 * a base ending in /api/ turns beta/knocking into .../api/beta/knocking. Bodies are written and
 * read by the Gson converter on the Retrofit instance, and methods returning Call<Void> signal
 * success only through the status code.
 */
package com.obrenor.clientcore.network.http;

import com.obrenor.clientcore.model.KnockingCreateResponse;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.PrewarmLegResponse;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.conversation.ConversationId;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.Rtc;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.model.member.MemberId;
import com.obrenor.clientcore.model.member.MemberSummary;
import com.obrenor.clientcore.model.request_info.CustomEventInfo;
import com.obrenor.clientcore.model.request_info.DTMFInfo;
import com.obrenor.clientcore.model.request_info.ImageMessageInfo;
import com.obrenor.clientcore.model.request_info.KnockingNewInfo;
import com.obrenor.clientcore.model.request_info.MemberInfo;
import com.obrenor.clientcore.model.request_info.MemberMediaInfo;
import com.obrenor.clientcore.model.request_info.MessageInfo;
import com.obrenor.clientcore.model.request_info.PrewarmLegInfo;
import com.obrenor.clientcore.model.request_info.PushNotificationsInfo;
import com.obrenor.clientcore.model.request_info.ReferenceEventInfo;
import com.obrenor.clientcore.model.request_info.RtcAnswerInfo;
import com.obrenor.clientcore.model.request_info.RtcCreateInfo;
import com.obrenor.clientcore.model.request_info.RtcEarmuffInfo;
import com.obrenor.clientcore.model.request_info.RtcMuteInfo;
import com.obrenor.clientcore.model.request_info.RtcOfferInfo;
import com.obrenor.clientcore.model.request_info.RtcReofferInfo;
import com.obrenor.clientcore.model.request_info.SyncLegResponse;
import com.obrenor.clientcore.model.request_info.TextMessageInfo;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.model.user.UserSession;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NexmoClientHttpService {

    /**
     * Creates a knocking entry from the body and parses the response; KnockingDelete removes one
     * by its id.
     */
    @POST("beta/knocking")
    Call<KnockingCreateResponse> KnockingCreate(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Body KnockingNewInfo requestInfo
    );

    /**
     * The id fills the single path segment, and no body is sent.
     */
    @DELETE("beta/knocking/{knocking_id}")
    Call<Void> KnockingDelete(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("knocking_id") String knocking_id
    );

    /**
     * Posts to the same URL as RTCOffer, so only the body type differs between the two calls.
     */
    @POST("beta/conversations/{conversation_id}/rtc/{rtc_id}")
    Call<Void> RTCAnswer(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Path("rtc_id") String rtc_id,
            @Body RtcAnswerInfo requestInfo
    );

    /**
     * Same URL as RTCAnswer, so the serialized RtcOfferInfo body is the only thing that sets this
     * request apart.
     */
    @POST("beta/conversations/{conversation_id}/rtc/{rtc_id}")
    Call<Void> RTCOffer(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Path("rtc_id") String rtc_id,
            @Body RtcOfferInfo requestInfo
    );

    /**
     * Uses the v0.3 prefix with a MemberInfo body, while addUserWithMediaToConversation posts to
     * the beta path with a MemberMediaInfo body. Both return a MemberId.
     */
    @POST("v0.3/conversations/{conversation_id}/members")
    Call<MemberId> addUserToConversation(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Body MemberInfo memberInfo
    );

    @POST("beta/conversations/{conversation_id}/members")
    Call<MemberId> addUserWithMediaToConversation(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Body MemberMediaInfo memberInfo
    );

    /**
     * The whole Conversation object is serialized as the body, and only a ConversationId is parsed
     * back.
     */
    @POST("beta/conversations")
    Call<ConversationId> createConversation(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Body Conversation conversation
    );

    /**
     * Posts to beta/legs with no conversation in the path and parses a PrewarmLegResponse.
     */
    @POST("beta/legs")
    Call<PrewarmLegResponse> createPrewarmLeg(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Body PrewarmLegInfo requestInfo
    );

    /**
     * Returns an Rtc parsed from the response body, unlike RTCAnswer and RTCOffer, which ignore
     * the body.
     */
    @POST("beta/conversations/{conversation_id}/rtc")
    Call<Rtc> createRTC(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Body RtcCreateInfo requestInfo
    );

    /**
     * Targets the /offer sub-path under v0.3 and expects a SyncLegResponse, whereas RTCOffer posts
     * to the bare rtc path.
     */
    @POST("v0.3/conversations/{conversation_id}/rtc/{rtc_id}/offer")
    Call<SyncLegResponse> createReoffer(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Path("rtc_id") String rtc_id,
            @Body RtcReofferInfo requestInfo
    );

    @HTTP(method = "DELETE", path = "beta2/conversations/{conversation_id}/events/{event_id}")
    Call<Void> deleteEvent(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Path("event_id") String event_id,
            @Query("from") String from
    );

    /**
     * Shares beta/devices/{device_id} with enablePushNotifications; this DELETE sends no body.
     */
    @DELETE("beta/devices/{device_id}")
    Call<Void> disablePushNotifications(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("device_id") String device_id
    );

    /**
     * A PUT with a PushNotificationsInfo body to the same device path that
     * disablePushNotifications deletes.
     */
    @PUT("beta/devices/{device_id}")
    Call<Void> enablePushNotifications(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("device_id") String device_id,
            @Body PushNotificationsInfo requestInfo
    );

    /**
     * A v0.3 lookup of a conversation, while getConversationInfoWithAllMembers reads the beta path
     * with the same id and result type.
     */
    @GET("v0.3/conversations/{conversation_id}")
    Call<Conversation> getConversationInfo(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id
    );

    @GET("beta/conversations/{conversation_id}")
    Call<Conversation> getConversationInfoWithAllMembers(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id
    );

    /**
     * Fetches one member by id under the v0.3 prefix.
     */
    @GET("v0.3/conversations/{conversation_id}/members/{member_id}")
    Call<Member> getConversationMemberById(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Path("member_id") String member_id
    );

    /**
     * The literal segment me fills the member slot, so only the conversation id is passed.
     */
    @GET("v0.3/conversations/{conversation_id}/members/me")
    Call<Member> getConversationMyMember(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id
    );

    /**
     * All four query values are objects and may be null to omit them. For example, page_size 20
     * with the rest null yields beta2/users/u1/conversations?page_size=20.
     */
    @GET("beta2/users/{user_id}/conversations")
    Call<PageResponse<Conversation>> getConversationsPage(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("user_id") String user_id,
            @Query("page_size") Integer page_size,
            @Query("order") String order,
            @Query("state") String state,
            @Query("cursor") String cursor
    );

    /**
     * Integer rather than int lets start_id, end_id and page_size be null and so be left out, and
     * event_type is sent only when it is non-null.
     */
    @GET("beta2/conversations/{conversation_id}/events")
    Call<PageResponse<Event>> getEventsPage(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Query("start_id") Integer start_id,
            @Query("end_id") Integer end_id,
            @Query("page_size") Integer page_size,
            @Query("order") String order,
            @Query("cursor") String cursor,
            @Query("event_type") String event_type
    );

    /**
     * Takes the same paging query set as getEventsPage minus event_type, and items are parsed as
     * MemberSummary rather than Member.
     */
    @GET("beta2/conversations/{conversation_id}/members")
    Call<PageResponse<MemberSummary>> getMembersPage(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Query("start_id") Integer start_id,
            @Query("end_id") Integer end_id,
            @Query("page_size") Integer page_size,
            @Query("order") String order,
            @Query("cursor") String cursor
    );

    /**
     * Reads a user under the beta prefix, while that user's sessions are read from the v0.3 path
     * below.
     */
    @GET("beta/users/{user_id}")
    Call<User> getUserInfo(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("user_id") String user_id
    );

    /**
     * Paged like getConversationsPage, but without a state value.
     */
    @GET("v0.3/users/{user_id}/sessions")
    Call<PageResponse<UserSession>> getUserSessionsPage(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("user_id") String user_id,
            @Query("page_size") Integer page_size,
            @Query("order") String order,
            @Query("cursor") String cursor
    );

    /**
     * Removal goes to the beta path, while the single-member reads above use v0.3.
     */
    @DELETE("beta/conversations/{conversation_id}/members/{member_id}")
    Call<Void> removeMemberFromConversation(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Path("member_id") String member_id
    );

    /**
     * This and the next seven methods all POST to beta/conversations/{conversation_id}/events, and
     * only the body class differs, so the serialized body alone tells the requests apart.
     */
    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> rtcEarmuff(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Body RtcEarmuffInfo info
    );

    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> rtcMute(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Body RtcMuteInfo info
    );

    /**
     * CustomEventInfo is serialized as given by whichever Gson the Retrofit instance was built
     * with.
     */
    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> sendCustomEvent(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Body CustomEventInfo requestInfo
    );

    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> sendDTMF(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Body DTMFInfo info
    );

    /**
     * Only the message info goes here; the file upload itself is a separate multipart call on
     * ImageHttpService.
     */
    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> sendImageMessage(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Body ImageMessageInfo messageInfo
    );

    /**
     * sendMessage takes the general MessageInfo, while sendTextMessage below takes TextMessageInfo
     * on the same events path.
     */
    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> sendMessage(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Body MessageInfo messageInfo
    );

    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> sendReferenceEvent(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Body ReferenceEventInfo info
    );

    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> sendTextMessage(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Body TextMessageInfo messageInfo
    );

    @HTTP(method = "DELETE", path = "beta/conversations/{conversation_id}/rtc/{rtc_id}")
    Call<Void> terminateRTC(
            @Header("Authorization") String authTokenHeader,
            @Header("X-Nexmo-Trace-Id") String traceHeader,
            @Header("User-Agent") String userAgentHeader,
            @Path("conversation_id") String conversation_id,
            @Path("rtc_id") String rtc_id,
            @Query("from") String from,
            @Query("originating_session") String originating_session
    );

}
