package com.obrenor.clientcore.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrenor.client.NexmoClient;
import com.obrenor.client.NexmoMessage;
import com.obrenor.client.NexmoPageOrder;
import com.obrenor.client.R;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.event_processor.CustomEventProcessor;
import com.obrenor.clientcore.event_processor.DTMFEventProcessor;
import com.obrenor.clientcore.event_processor.DeleteEventProcessor;
import com.obrenor.clientcore.event_processor.ImageMessageEventProcessor;
import com.obrenor.clientcore.event_processor.LegStatusEventProcessor;
import com.obrenor.clientcore.event_processor.MediaEarmuffEventProcessor;
import com.obrenor.clientcore.event_processor.MediaEventProcessor;
import com.obrenor.clientcore.event_processor.MediaSuspendEventProcessor;
import com.obrenor.clientcore.event_processor.MemberEventProcessor;
import com.obrenor.clientcore.event_processor.MemberMessageStatusEventProcessor;
import com.obrenor.clientcore.event_processor.MessageEventProcessor;
import com.obrenor.clientcore.event_processor.RtcEventProcessor;
import com.obrenor.clientcore.event_processor.SipEventProcessor;
import com.obrenor.clientcore.event_processor.TextMessageEventProcessor;
import com.obrenor.clientcore.event_processor.TypingEventProcessor;
import com.obrenor.clientcore.media.IRtcNetwork;
import com.obrenor.clientcore.media.enums.ESdpType;
import com.obrenor.clientcore.model.KnockingCreateResponse;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.PageResponseDeserializer;
import com.obrenor.clientcore.model.PrewarmLegResponse;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.conversation.ConversationDeserializer;
import com.obrenor.clientcore.model.enums.EConnectionRequest;
import com.obrenor.clientcore.model.enums.EEarmuffState;
import com.obrenor.clientcore.model.enums.EMemberAction;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.enums.EMessageMarkers;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.enums.ERTCState;
import com.obrenor.clientcore.model.enums.ESipState;
import com.obrenor.clientcore.model.enums.ESuspendState;
import com.obrenor.clientcore.model.enums.ETypingState;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.DTMFEvent;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.EventDeserializer;
import com.obrenor.clientcore.model.events.LegStatusEvent;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.clientcore.model.events.MediaEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MemberMessageStatusEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.Rtc;
import com.obrenor.clientcore.model.events.RtcEvent;
import com.obrenor.clientcore.model.events.SipEvent;
import com.obrenor.clientcore.model.events.TypingEvent;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.model.member.MemberDeserializer;
import com.obrenor.clientcore.model.member.MemberSummary;
import com.obrenor.clientcore.model.member.MemberSummaryDeserializer;
import com.obrenor.clientcore.model.request_info.SyncLegResponse;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.model.user.UserSession;
import com.obrenor.clientcore.model.user.UserSessionDeserializer;
import com.obrenor.clientcore.network.http.HttpManager;
import com.obrenor.clientcore.network.http.IHttpManager;
import com.obrenor.clientcore.network.http.http_request.AddUserRequest;
import com.obrenor.clientcore.network.http.http_request.AddUserWithMediaRequest;
import com.obrenor.clientcore.network.http.http_request.CreateConversationRequest;
import com.obrenor.clientcore.network.http.http_request.DeleteEventRequest;
import com.obrenor.clientcore.network.http.http_request.DisablePushNotificationsRequest;
import com.obrenor.clientcore.network.http.http_request.EnablePushNotificationsRequest;
import com.obrenor.clientcore.network.http.http_request.GetConversationInfoRequest;
import com.obrenor.clientcore.network.http.http_request.GetConversationInfoWithAllMembersRequest;
import com.obrenor.clientcore.network.http.http_request.GetConversationMemberRequest;
import com.obrenor.clientcore.network.http.http_request.GetConversationMyMemberRequest;
import com.obrenor.clientcore.network.http.http_request.GetConversationsPageRequest;
import com.obrenor.clientcore.network.http.http_request.GetEventsPageRequest;
import com.obrenor.clientcore.network.http.http_request.GetMembersPageRequest;
import com.obrenor.clientcore.network.http.http_request.GetUserRequest;
import com.obrenor.clientcore.network.http.http_request.GetUserSessionsPageRequest;
import com.obrenor.clientcore.network.http.http_request.ImageDeleteRequest;
import com.obrenor.clientcore.network.http.http_request.ImageUploadRequest;
import com.obrenor.clientcore.network.http.http_request.KnockingNewRequest;
import com.obrenor.clientcore.network.http.http_request.PrewarmLegRequest;
import com.obrenor.clientcore.network.http.http_request.ReferenceEventRequest;
import com.obrenor.clientcore.network.http.http_request.RemoveMemberRequest;
import com.obrenor.clientcore.network.http.http_request.RtcAnswerRequest;
import com.obrenor.clientcore.network.http.http_request.RtcCreateRequest;
import com.obrenor.clientcore.network.http.http_request.RtcEarmuffRequest;
import com.obrenor.clientcore.network.http.http_request.RtcMuteRequest;
import com.obrenor.clientcore.network.http.http_request.RtcOfferRequest;
import com.obrenor.clientcore.network.http.http_request.RtcTerminateRequest;
import com.obrenor.clientcore.network.http.http_request.SendCustomEventRequest;
import com.obrenor.clientcore.network.http.http_request.SendDTMFRequest;
import com.obrenor.clientcore.network.http.http_request.SendImageMessageRequest;
import com.obrenor.clientcore.network.http.http_request.SendMessageRequest;
import com.obrenor.clientcore.network.http.http_request.SendReofferRequest;
import com.obrenor.clientcore.network.http.http_request.SendTextMessageRequest;
import com.obrenor.clientcore.network.socket.ISocketManager;
import com.obrenor.clientcore.network.socket.SocketConfig;
import com.obrenor.clientcore.network.socket.SocketManager;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.network_listener.INetworkListener;
import com.obrenor.clientcore.network.socket.socket_request.LoginRequest;
import com.obrenor.clientcore.network.socket.socket_request.LogoutRequest;
import com.obrenor.clientcore.network.socket.socket_request.ResponseHandler;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.GeneralRequest;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.TypingIndicationRequest;
import com.obrenor.clientcore.network.socket.socket_request.UpdateTokenRequest;
import com.obrenor.clientcore.utils.DeviceProperties;
import com.obrenor.utils.logger.ILogger;
import com.obrenor.utils.logger.Log;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * This class is the service layer of the application. The class allows the application to interact with the REST API & websocket API via the httpManager and socketManager. It operates like a proxy for the internal classes of HttpManager & SocketManager.
 */
public class NetworkManager implements IRtcNetwork {
    //region ==================== Private Members ====================
    private static final String TAG = NetworkManager.class.getName();

    private final ISocketManager socketManager;
    private final IHttpManager httpManager;
    private String sessionId;
    //endregion

    //region ==================== Constructor ====================

    public NetworkManager(@NonNull HostInfo restHost, @NonNull HostInfo socketHost, SocketConfig socketConfig) {
        // This delegates to the injectable constructor, building real managers from the two host
        // descriptions.
        this(new SocketManager(socketHost, socketConfig), new HttpManager(restHost));
        Log.d(TAG, "NetworkManager:NetworkManager() ");
    }

    /**
     * Tests can pass in mock managers through this constructor.
     */
    @VisibleForTesting
    public NetworkManager(@NonNull ISocketManager socketManager, @NonNull IHttpManager httpManager) {
        Log.d(TAG, "NetworkManager:NetworkManager() with socketManager: " + socketManager + " httpManager: " + httpManager);

        this.socketManager = socketManager;
        this.httpManager = httpManager;
    }
    //endregion

    //region ==================== Public Methods - Intraface (Some implement by socket and some implement by http) ====================
    /**
     * This method adds a user to a conversation by user id.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation for which the user should be added.
     * @param userId         The user id of the user to be added.
     * @param listener       Notifies the caller of success or failure.
     */
    public String addUserToConversationById(@NonNull Context context, @NonNull String conversationId, @NonNull String userId, @NonNull final ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "NetworkManager:addUserToConversationById() with conversationId: " + conversationId + " userId: " + userId);
        // When validation fails, the listener gets an invalid-args error and null is returned
        // instead of a request id. No request is sent.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(userId)) {
            Log.w(TAG, "NetworkManager:addUserToConversationById() the conversationId and userId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.add_user_to_conv_validation_error)));
            return null;
        } else {
            // JOIN identifies the user by id, so the username is left null.
            AddUserRequest addUserRequest = new AddUserRequest(conversationId, userId, null, EMemberAction.JOIN ,listener);
            // The value returned is whatever the HTTP manager gives back for the sent request.
            return httpManager.sendRequest(context, addUserRequest, null, null);
        }
    }

    /**
     * This method adds a user to a conversation by user name.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation for which the user should be added.
     * @param username       The username of the user to be added.
     * @param listener       Notifies the caller of success or failure.
     */
    public String addUserToConversationByUsername(@NonNull Context context, @NonNull String conversationId, @NonNull String username, @NonNull final ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "NetworkManager:addUserToConversationByUsername() with conversationId: " + conversationId + "username: " + username);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(username)) {
            Log.w(TAG, "NetworkManager:addUserToConversationByUsername() the conversationId and username shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.add_user_to_conv_validation_error)));
            return null;
        } else {
            // The username is used and the user id is left null. Only one of the two identifies
            // the user.
            AddUserRequest addUserRequest = new AddUserRequest(conversationId, null, username, EMemberAction.JOIN ,listener);
            return httpManager.sendRequest(context, addUserRequest, null, null);
        }
    }

    /**
     * This method adds a user with media to a conversation by user id.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation for which the user should be added.
     * @param userId         The user id of the user to be added.
     * @param listener       Notifies the caller of success or failure.
     */
    public String addUserToConversationWithMediaById(@NonNull Context context, @NonNull String conversationId, @NonNull String userId, @NonNull final ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "NetworkManager:addUserToConversationWithMediaByUsername() with conversationId: " + conversationId + "userId: " + userId);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(userId)) {
            Log.w(TAG, "NetworkManager:addUserToConversationById() the conversationId and userId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.add_user_to_conv_validation_error)));
            return null;
        } else {
            // Media joins are always sent with both flags false.
            AddUserWithMediaRequest addUserWithMediaRequest = new AddUserWithMediaRequest(conversationId, userId, null, EMemberAction.JOIN, false, false, listener);
            return httpManager.sendRequest(context, addUserWithMediaRequest, null, null);
        }
    }

    /**
     * This method adds a user with media to a conversation by user name.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation for which the user should be added.
     * @param username       The username of the user to be added.
     * @param listener       Notifies the caller of success or failure.
     */
    public String addUserToConversationWithMediaByUsername(@NonNull Context context, @NonNull String conversationId, @NonNull String username, @NonNull final ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "NetworkManager:addUserToConversationWithMediaByUsername() with conversationId: " + conversationId + "username: " + username);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(username)) {
            Log.w(TAG, "NetworkManager:addUserToConversationWithMedia() the conversationId and username shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.add_user_to_conv_validation_error)));
            return null;
        } else {
            AddUserWithMediaRequest addUserWithMediaRequest = new AddUserWithMediaRequest(conversationId, null, username, EMemberAction.JOIN, false, false, listener);
            return httpManager.sendRequest(context, addUserWithMediaRequest, null, null);
        }
    }

    /**
     * This method clears the data from the service layer, usually after logout.
     */
    public void clearData() {
        // Both transports are cleared, then the session id. After this, rtcCreate fails its
        // validation until setSessionId is called again.
        Log.d(TAG, "NetworkManager:clearData() ");
        socketManager.clearData();
        httpManager.clearData();
        sessionId = null;
    }

    /**
     * This method connects the application over the RTC web socket.
     *
     * @param restEnvironmentUrl The REST environment URL for socket connection.
     * @param token              The token to authenticate the socket connection.
     * @param listener           Notifies the caller of success or failure.
     */
    public EConnectionRequest connect(@NonNull Context context, @NonNull String restEnvironmentUrl, @NonNull String token, final @NonNull ICoreAPIActionListener<ENetworkState> listener) {
        Log.d(TAG, "NetworkManager:connect() ");
        // The listener is registered for CONNECTED before connecting. A connection that completes
        // quickly therefore cannot fire before anyone is listening.
        socketManager.addConnectionListener(ENetworkState.CONNECTED, listener);
        return socketManager.connect(context, restEnvironmentUrl, token);
    }

    /**
     * This method creates a new conversation by user description.
     *
     * @param context                 The registered activity.
     * @param conversationName        The conversation name.
     * @param conversationDisplayName The conversation display name.
     * @param listener                Notifies the caller of success or failure.
     */
    public void createConversation(@NonNull Context context, @Nullable String conversationName, @Nullable String conversationDisplayName, @NonNull final ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "NetworkManager:createConversation() with conversationName: " + conversationName + " conversationDisplayName: " + conversationDisplayName);
        CreateConversationRequest createConversationRequest = new CreateConversationRequest(conversationName, conversationDisplayName, listener);
        httpManager.sendRequest(context, createConversationRequest, null, null);
    }

    /**
     * This method creates pre warm leg.
     *
     * @param context The registered activity.
     * @param sdp     The SDP to create a leg.
     * @param sdpType The type to prewarm the leg.
     * @param listener          Notifies the caller of success or failure.
     */
    @Override
    public void createPrewarmLeg(@NonNull Context context, @NonNull String sdp, @NonNull ESdpType sdpType, @NonNull final ICoreAPIActionListener<PrewarmLegResponse> listener) {
        Log.d(TAG, "NetworkManager:createPrewarmLeg() with sdp: " + sdp + " sdpType:" + sdpType);
        // Only an empty sdp is rejected; sdpType is passed through unchecked.
        if (TextUtils.isEmpty(sdp)) {
             Log.w(TAG, "NetworkManager:createPrewarmLeg() the sdp shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.create_pre_warm_leg_validation_error)));
        } else {
            // The stored session id is passed as is. Before setSessionId has run, or after
            // clearData, this value is null.
            PrewarmLegRequest prewarmLegRequest = new PrewarmLegRequest(sessionId, sdp, sdpType, listener);
            httpManager.sendRequest(context, prewarmLegRequest, null, null);
        }
    }

    /**
     * This method sends the reoffer sdp.
     *
     * @param context   The registered activity.
     * @param sdp       The refresh sdp for the reoffer flow.
     * @param listener  Notifies the caller of success or failure.
     */
    @Override
    public void createReoffer(@NonNull Context context, @NonNull String sdp, @NonNull String conversationId, @NonNull String rtcId, @NonNull String memberId, @NonNull final ICoreAPIActionListener<SyncLegResponse> listener) {
        Log.d(TAG, "NetworkManager:createReoffer() with sdp: " + sdp);
        // The reoffer reuses the prewarm validation message. conversationId, rtcId and memberId
        // are not checked.
        if (TextUtils.isEmpty(sdp)) {
             Log.w(TAG, "NetworkManager:createReoffer() the sdp shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.create_pre_warm_leg_validation_error)));
        } else {
            // This also uses the stored session id, which is null until setSessionId has run.
            SendReofferRequest sendReofferRequest = new SendReofferRequest(sessionId, sdp, conversationId, rtcId, memberId, listener);
            httpManager.sendRequest(context, sendReofferRequest, null, null);
        }
    }

    /**
     * This method deletes an event of a given event in a given conversation
     *
     * @param context        The registered activity.
     * @param eventId        The id of the event to be deleted.
     * @param conversationId The conversation for which the event should be deleted.
     * @param memberId       The member of the current user.
     * @param listener       Notifies the caller of success or failure.
     */
    public void deleteEvent(@NonNull Context context, @NonNull String eventId, @NonNull String conversationId, @NonNull String memberId, @NonNull final ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:deleteEvent() with eventId: " + eventId + " conversationId: " + conversationId + " memberId: " + memberId);
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
            Log.w(TAG, "NetworkManager:deleteEvent() the eventId, conversationId and memberId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.delete_event_validation_error)));
        } else {
            DeleteEventRequest deleteEventRequest = new DeleteEventRequest(eventId, conversationId, memberId, listener);
            httpManager.sendRequest(context, deleteEventRequest, null, null);
        }
    }

    /**
     * This method deletes an existing image message.
     *
     * @param context  The registered activity.
     * @param imageUrl The image to be deleted.
     * @param listener Notifies the caller of success or failure.
     */
    public void deleteImage(@NonNull Context context, @NonNull String imageUrl, @NonNull final ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:deleteImage() url: " + imageUrl);
        if (TextUtils.isEmpty(imageUrl)) {
             Log.w(TAG, "NetworkManager:deleteImage() url shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.delete_image_validation_error)));
        } else {
            ImageDeleteRequest imageDeleteRequest = new ImageDeleteRequest(imageUrl, listener);
            httpManager.sendRequest(context, imageDeleteRequest, null, null);
        }
    }

    /**
     * This method disables push notifications.
     *
     * @param context  The registered activity.
     * @param listener Notifies the caller of success or failure.
     */
    public void disablePushNotifications(@NonNull Context context, @NonNull final ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:disablePushNotifications()");
        // Push registration is refused while the shared client is not connected. The check runs
        // before any request is built.
        if (!NexmoClient.get().isConnected()) {
            Log.w(TAG, "NetworkManager:disablePushNotifications() user should be logged in before disabling push.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.disable_push_disconnected_error)));
        } else {
            DisablePushNotificationsRequest disablePushNotificationsRequest = new DisablePushNotificationsRequest(context, listener);
            httpManager.sendRequest(context, disablePushNotificationsRequest, null, null);
        }
    }

    /**
     * This method disconnects the application from the RTC web socket.
     *
     * @param listener Notifies the caller of success or failure.
     */
    public void disconnect(final @NonNull ICoreAPIActionListener<ENetworkState> listener) {
        Log.d(TAG, "NetworkManager:disconnect() ");
        // The listener is registered for DISCONNECTED before shutdown for the same reason: the
        // shutdown callback must find it.
        socketManager.addConnectionListener(ENetworkState.DISCONNECTED, listener);
        socketManager.shutdown();
    }

    /**
     * This method enables push notifications
     *
     * @param context           The registered activity.
     * @param deviceToken       The device to send push to.
     * @param pushEnvironment   The flag that indicates the environment of the push, could be Production or Development
     * @param listener          Notifies the caller of success or failure.
     */
    public void enablePushNotifications(@NonNull Context context, @NonNull String deviceToken, Integer pushEnvironment, @NonNull final ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:enablePushNotifications() with deviceToken: " + deviceToken);
        // The connection check comes before the token check, so a disconnected caller gets the
        // disconnected error even when the token is empty.
        if (!NexmoClient.get().isConnected()) {
            Log.w(TAG, "NetworkManager:enablePushNotifications() user should be logged in before enabling push.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.enable_push_disconnected_error)));
        } else if (TextUtils.isEmpty(deviceToken)) {
             Log.w(TAG, "NetworkManager:enablePushNotifications() deviceToken shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.enable_push_token_error)));
        } else {
            EnablePushNotificationsRequest enablePushNotificationsRequest = new EnablePushNotificationsRequest(deviceToken, pushEnvironment, context, listener);
            httpManager.sendRequest(context, enablePushNotificationsRequest, null, null);
        }
    }

    /**
     * This method gets the conversation info.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation of interest.
     * @param listener       Notifies the caller of success or failure.
     */
    public void getConversationInfo(@NonNull Context context, @NonNull String conversationId, @NonNull final ICoreAPIActionListener<Conversation> listener) {
        Log.d(TAG, "NetworkManager:getConversationInfo() with conversationId: " + conversationId);
        if (TextUtils.isEmpty(conversationId)) {
             Log.w(TAG, "NetworkManager:getConversationInfo() conversationId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.get_conv_info_validation_error)));
        } else {
            GetConversationInfoRequest getConversationInfoRequest = new GetConversationInfoRequest(conversationId, listener);
            httpManager.sendRequest(context, getConversationInfoRequest, null, null);
        }
    }

    /**
     * This method gets the conversation info with all members.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation of interest.
     * @param listener       Notifies the caller of success or failure.
     */
    public void getConversationInfoWithAllMembers(@NonNull Context context, @NonNull String conversationId, @NonNull final ICoreAPIActionListener<Conversation> listener) {
        Log.d(TAG, "NetworkManager:getConversationInfoWithAllMembers() with conversationId: " + conversationId);
        if (TextUtils.isEmpty(conversationId)) {
             Log.w(TAG, "NetworkManager:getConversationInfoWithAllMembers() conversationId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.get_conv_info_validation_error)));
        } else {
            GetConversationInfoWithAllMembersRequest getConversationInfoWithAllMembersRequest = new GetConversationInfoWithAllMembersRequest(conversationId, listener);
            httpManager.sendRequest(context, getConversationInfoWithAllMembersRequest, null, null);
        }
    }

    /**
     * This method gets the conversation member in the conversation to a given conversation id & member id.
     *
     * @param context        The registered activity.
     * @param conversationId The id of the conversation of interest.
     * @param memberId       The id of the member of interest.
     * @param listener       Notifies the caller of success or failure.
     */
    public void getConversationMember(@NonNull Context context, @NonNull String conversationId, @NonNull String memberId, @NonNull final ICoreAPIActionListener<Member> listener) {
        Log.d(TAG, "NetworkManager:getConversationMember() with conversationId: " + conversationId);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
             Log.w(TAG, "NetworkManager:getConversationMember() the conversationId and memberId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.get_conv_member_info_validation_error)));
        } else {
            GetConversationMemberRequest getConversationMemberRequest = new GetConversationMemberRequest(conversationId, memberId, listener);
            // A Gson with MemberDeserializer is built for each call so the response is parsed into
            // Member. Passing null elsewhere leaves parsing to the HTTP manager.
            Gson gson = new GsonBuilder().registerTypeAdapter(Member.class, new MemberDeserializer()).create();
            httpManager.sendRequest(context, getConversationMemberRequest, null, gson);
        }
    }

    /**
     * This method gets the conversation member of the current user to a given conversation id.
     *
     * @param context        The registered activity.
     * @param conversationId The id of the conversation of interest.
     * @param listener       Notifies the caller of success or failure.
     */
    public void getConversationMyMember(@NonNull Context context, @NonNull String conversationId, @NonNull final ICoreAPIActionListener<Member> listener) {
        Log.d(TAG, "NetworkManager:getConversationMyMember() with conversationId: " + conversationId);
        if (TextUtils.isEmpty(conversationId)) {
             Log.w(TAG, "NetworkManager:getConversationMyMember() the conversationId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.get_conv_my_member_info_validation_error)));
        } else {
            GetConversationMyMemberRequest getConversationMyMemberRequest = new GetConversationMyMemberRequest(conversationId, listener);
            Gson gson = new GsonBuilder().registerTypeAdapter(Member.class, new MemberDeserializer()).create();
            httpManager.sendRequest(context, getConversationMyMemberRequest, null, gson);
        }
    }

    /**
     * This method gets the conversation of the current user in the form of page.
     *
     * @param context     The registered activity.
     * @param userId      The user id of which conversation are in page.
     * @param pageSize    The size of a page.
     * @param order       The order of a page.
     * @param startCursor The start cursor.
     * @param endCursor   The end cursor.
     * @param listener    Notifies the caller of success or failure.
     */
    public void getConversationsPage(@NonNull Context context, @NonNull String userId, @Nullable Integer pageSize, @Nullable NexmoPageOrder order, @Nullable String startCursor, @Nullable String endCursor, @NonNull final ICoreAPIActionListener<PageResponse<Conversation>> listener) {
        Log.d(TAG, "NetworkManager:getConversationsPage() with userId: " + userId);
        if (TextUtils.isEmpty(userId)) {
             Log.w(TAG, "NetworkManager:getConversationsPage() the userId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.get_events_validation_error)));
        } else {
            GetConversationsPageRequest getConversationsPageRequest = new GetConversationsPageRequest(userId, pageSize, order, startCursor, endCursor, listener);
            // The page deserializer reads its items from the nested "data" then "conversations"
            // path, and decodes each item with ConversationDeserializer.
            Gson gson = new GsonBuilder().registerTypeAdapter(PageResponse.class, new PageResponseDeserializer<Conversation>(Arrays.asList("data", "conversations"), new ConversationDeserializer(), Conversation.class)).create();
            httpManager.sendRequest(context, getConversationsPageRequest, null, gson);
        }
    }

    /**
     * This method gets an event page for the current user in a given conversation.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation for which the user in page.
     * @param pageSize       The size of a page.
     * @param startId        The id of the first event.
     * @param endId          The id of the last event.
     * @param order          The order of a page.
     * @param startCursor    The start cursor.
     * @param endCursor      The end cursor.
     * @param listener       Notifies the caller of success or failure.
     */
    public void getEventsPage(@NonNull Context context, @NonNull String conversationId, @Nullable Integer pageSize, @Nullable Integer startId, @Nullable Integer endId, @Nullable NexmoPageOrder order, @Nullable String startCursor, @Nullable String endCursor, @NonNull final ICoreAPIActionListener<PageResponse<Event>> listener) {
        Log.d(TAG, "NetworkManager:getEventsPage() with conversationId: " + conversationId);
        if (TextUtils.isEmpty(conversationId)) {
             Log.w(TAG, "NetworkManager:getEventsPage() the conversationId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.get_events_validation_error)));
        } else {
            GetEventsPageRequest getEventPageRequest = new GetEventsPageRequest(conversationId, pageSize, startId, endId, order, startCursor, endCursor, listener);
            // The events are read from "data" then "events". EventDeserializer is given the
            // conversation id, so every parsed event can be tied to this conversation.
            Gson gson = new GsonBuilder().registerTypeAdapter(PageResponse.class, new PageResponseDeserializer<Event>(Arrays.asList("data", "events"), new EventDeserializer(conversationId), Event.class)).create();
            httpManager.sendRequest(context, getEventPageRequest, null, gson);
        }
    }

    /**
     * This method gets the member page for the current user in a given conversation.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation for which the member is Collection.
     * @param pageSize       The size of a page.
     * @param startId        The id of the first member.
     * @param endId          The id of the last member.
     * @param order          The order of a page.
     * @param cursor         The cursor of last fetched member.
     * @param listener       Notifies the caller of success or failure.
     */
    public void getMembersPage(@NonNull Context context, @NonNull String conversationId, @Nullable Integer pageSize, @Nullable Integer startId, @Nullable Integer endId, @Nullable NexmoPageOrder order, @Nullable String cursor, @NonNull final ICoreAPIActionListener<PageResponse<MemberSummary>> listener) {
        Log.d(TAG, "NetworkManager:getMembersPage() with conversationId: " + conversationId);
        if (TextUtils.isEmpty(conversationId)) {
             Log.w(TAG, "NetworkManager:getMembersPage() the conversationId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.get_members_validation_error)));
        } else {
            GetMembersPageRequest getMembersPageRequest = new GetMembersPageRequest(conversationId, pageSize, startId, endId, order, cursor, listener);
            // The member summaries are read from "data" then "members".
            Gson gson = new GsonBuilder().registerTypeAdapter(PageResponse.class, new PageResponseDeserializer<MemberSummary>(Arrays.asList("data", "members"), new MemberSummaryDeserializer(), MemberSummary.class)).create();
            httpManager.sendRequest(context, getMembersPageRequest, null, gson);
        }
    }

    /**
     * This method gets the session id.
     *
     * @return Returns the session id.
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * This method gets user information.
     *
     * @param context  The registered activity.
     * @param userId   The id of the user of interest.
     * @param listener Notifies the caller of success or failure.
     */
    public void getUser(@NonNull Context context, @NonNull String userId, @NonNull final ICoreAPIActionListener<User> listener) {
        Log.d(TAG, "NetworkManager:getUser() with userId: " + userId);
        if (TextUtils.isEmpty(userId)) {
             Log.w(TAG, "NetworkManager:getUser() userId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.get_user_validation_error)));
        } else {
            GetUserRequest getUserRequest = new GetUserRequest(userId, listener);
            httpManager.sendRequest(context, getUserRequest, null, null);
        }
    }

    /**
     * This method gets a page of user sessions.
     *
     * @param context  The registered activity.
     * @param userId   The id of the user of interest.
     * @param pageSize The size of a page.
     * @param order    The order of a page.
     * @param cursor   The session cursor.
     * @param listener Notifies the caller of success or failure.
     */
    public void getUserSessionsPage(@NonNull Context context, @NonNull String userId, @Nullable Integer pageSize, @Nullable NexmoPageOrder order, @Nullable String cursor, @NonNull final ICoreAPIActionListener<PageResponse<UserSession>> listener) {
        Log.d(TAG, "NetworkManager:getUserSessionsPage() with userId: " + userId);
        if (TextUtils.isEmpty(userId)) {
             Log.w(TAG, "NetworkManager:getUserSessionsPage() the userId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.get_events_validation_error)));
        } else {
            GetUserSessionsPageRequest getUserSessionsPageRequest = new GetUserSessionsPageRequest(userId, pageSize, order, cursor, listener);
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(PageResponse.class,
                            new PageResponseDeserializer<UserSession>(Collections.singletonList("sessions"), new UserSessionDeserializer(), UserSession.class)).create();
            httpManager.sendRequest(context, getUserSessionsPageRequest, null, gson);
        }
    }

    /**
     * This method invites a PSTN phone into a call.
     *
     * @param context          The registered activity.
     * @param rtcId            The rtc id.
     * @param invitedByMember  The user who initiated the knocking.
     * @param invitedMember    The user to be knocked.
     * @param pstnConfig       The initial caller and callee for the PSTN phone.
     * @param listener         Notifies the caller of success or failure.
     */
    public String invitePstnToConversationByKnocking(@NonNull Context context, @NonNull String rtcId, @NonNull String invitedByMember, @NonNull String invitedMember, @Nullable HashMap<String, Object> pstnConfig, @NonNull final ICoreAPIActionListener<KnockingCreateResponse> listener) {
        Log.d(TAG, "NetworkManager:invitePstnToConversationByKnocking() with rtcId: " + rtcId + " userName:" + invitedByMember + " phoneNumber:" + invitedMember);
        // No argument validation is done here. The request id from the HTTP manager is returned
        // directly.
        KnockingNewRequest knockingNewRequest = new KnockingNewRequest(rtcId, invitedByMember, invitedMember, pstnConfig, listener);
        return httpManager.sendRequest(context, knockingNewRequest, null, null);
    }

    /**
     * This method invites a user to a conversation by user id.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation for which the user should be invited.
     * @param userId         The user id of the user to be invited.
     * @param listener       Notifies the caller of success or failure.
     */
    public void inviteUserToConversation(@NonNull Context context, @NonNull String conversationId, @NonNull String userId, @NonNull final ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "NetworkManager:inviteUserToConversationById() with conversationId: " + conversationId + " userId: " + userId);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(userId)) {
             Log.w(TAG, "NetworkManager:inviteUserToConversationById() conversationId and userId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.invite_user_to_conv_validation_error)));
        } else {
            // INVITE uses the same request type as join; only the action differs.
            AddUserRequest addUserRequest = new AddUserRequest(conversationId, userId, null, EMemberAction.INVITE, listener);
            httpManager.sendRequest(context, addUserRequest, null, null);
        }
    }

    /**
     * This method invites a user to a conversation by user name.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation for which the user should be invited.
     * @param username       The user name of the user to be invited.
     * @param listener       Notifies the caller of success or failure.
     */
    public void inviteUserToConversationByUserName(@NonNull Context context, @NonNull String conversationId, @NonNull String username, @NonNull final ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "NetworkManager:inviteUserToConversationById() with conversationId: " + conversationId + " userName: " + username);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(username)) {
             Log.w(TAG, "NetworkManager:inviteUserToConversationById() conversationId and userId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.invite_user_to_conv_validation_error)));
        } else {
            AddUserRequest addUserRequest = new AddUserRequest(conversationId, null, username, EMemberAction.INVITE, listener);
            httpManager.sendRequest(context, addUserRequest, null, null);
        }
    }

    /**
     * This method invites a user with media to a conversation by user id.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation for which the user should be invited.
     * @param userId         The user id of the user to be invited.
     * @param muteOn         In case user supposed to have media in the conversation, the user will join with mute or not.
     * @param earmuffOn      In case user supposed to have media in the conversation, the user will join with earmuff or not.
     * @param listener       Notifies the caller of success or failure.
     */
    public void inviteUserToConversationWithMedia(@NonNull Context context, @NonNull String conversationId, @NonNull String userId, boolean muteOn, boolean earmuffOn, @NonNull final ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "NetworkManager:inviteUserToConversationWithMedia() with conversationId: " + conversationId + " userId: " + userId + " muteOn: " + muteOn + " earmuffOn: " + earmuffOn);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(userId)) {
             Log.w(TAG, "NetworkManager:inviteUserToConversationWithMedia() conversationId and userId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.invite_user_to_conv_validation_error)));
        } else {
            // muteOn and earmuffOn are logged, but false, false is what gets sent.
            AddUserWithMediaRequest addUserWithMediaRequest = new AddUserWithMediaRequest(conversationId, userId, null, EMemberAction.INVITE, false, false,  listener);
            httpManager.sendRequest(context, addUserWithMediaRequest, null, null);
        }
    }

    /**
     * This method invites a user with media to a conversation by user name.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation for which the user should be invited.
     * @param username       The username of the user to be invited.
     * @param muteOn         In case user supposed to have media in the conversation, the user will join with mute or not.
     * @param earmuffOn      In case user supposed to have media in the conversation, the user will join with earmuff or not.
     * @param listener       Notifies the caller of success or failure.
     */
    public void inviteUserToConversationWithMediaByUserName(@NonNull Context context, @NonNull String conversationId, @NonNull String username, boolean muteOn, boolean earmuffOn, @NonNull final ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "NetworkManager:inviteUserToConversationWithMedia() with conversationId: " + conversationId + " userName: " + username + " muteOn: " + muteOn + " earmuffOn: " + earmuffOn);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(username)) {
             Log.w(TAG, "NetworkManager:inviteUserToConversationWithMediaByUserName() conversationId and userName shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.invite_user_to_conv_validation_error)));
        } else {
            AddUserWithMediaRequest addUserWithMediaRequest = new AddUserWithMediaRequest(conversationId, null, username, EMemberAction.INVITE, false, false, listener);
            httpManager.sendRequest(context, addUserWithMediaRequest, null, null);
        }
    }

    /**
     * This method logins the user.
     *
     * @param context   The registered activity.
     * @param baseUrl   The REST environment URL for login request.
     * @param authToken The token to authenticate the login request.
     * @param listener  Notifies the caller of success or failure.
     */
    public void login(@NonNull Context context, @NonNull String baseUrl, @NonNull final String authToken,
                      @NonNull final ICoreAPIActionListener<LoginRequest.LoginInfoBundle> listener) {
        Log.d(TAG, "NetworkManager:login() with context: " + context + " restEnvironmentHost: " + baseUrl);
        if (TextUtils.isEmpty(authToken)) {
            Log.w(TAG, "NetworkManager:login() the authToken shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.login_validation_error)));
        } else {
            // The token is handed to both the HTTP and socket managers before the login request is
            // sent. Later REST calls and the socket login therefore use the same credential.
            httpManager.setAuthToken(authToken);
            LoginRequest loginRequest = new LoginRequest(authToken, context, listener);
            socketManager.setAuthToken(authToken);
            // Login travels over the socket wrapped in a ResponseHandler, so its listener is
            // answered when the socket response arrives.
            socketManager.sendRequest(context, new ResponseHandler(loginRequest));
        }
    }

    /**
     * This method logout the user.
     *
     * @param context  The registered activity.
     * @param listener Notifies the caller of success or failure.
     */
    public void logout(@NonNull Context context, @NonNull final ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:logout() ");
        LogoutRequest logoutRequest = new LogoutRequest(listener);
        socketManager.sendRequest(context, new ResponseHandler(logoutRequest));
    }

    /**
     * This method marks an event as delivered.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation for which the event should be marked.
     * @param memberId       The member of the current user.
     * @param eventId        The id of the event to be marked.
     * @param type           The type of the event to be marked - Image/Text/Message.
     * @param listener       Notifies the caller of success or failure.
     */
    public void markAsDelivered(@NonNull Context context, @NonNull String conversationId, @NonNull String memberId, int eventId, @NonNull EMessageType type, @NonNull final ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:markAsDelivered() with conversationId: " + conversationId + " memberId: " + memberId + " eventId: " + eventId + " type: " + type);
        // Only the string ids are checked. The int eventId is sent as given, including 0 or
        // negative values.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
             Log.w(TAG, "NetworkManager:markAsDelivered() conversationId and memberId and eventId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.mark_as_delivered_validation_error)));
        } else {
            ReferenceEventRequest markAsDeliveredRequest = new ReferenceEventRequest(conversationId, memberId, eventId, type, EMessageMarkers.DELIVERED, listener);
            httpManager.sendRequest(context, markAsDeliveredRequest, null, null);
        }
    }

    /**
     * This method marks an event as seen.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation for which the event should be marked.
     * @param memberId       The member of the current user.
     * @param eventId        The id of the event to be marked.
     * @param type           The type of the event to be marked - Image/Text/Message.
     * @param listener       Notifies the caller of success or failure.
     */
    public void markAsSeen(@NonNull Context context, @NonNull String conversationId, @NonNull String memberId, int eventId, @NonNull EMessageType type, @NonNull final ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:markAsSeen() with conversationId: " + conversationId + " memberId: " + memberId + " eventId: " + eventId + " type: " + type);
        // The same rule as markAsDelivered applies: eventId is not validated.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
            Log.w(TAG, "NetworkManager:markAsSeen() conversationId and memberId and eventId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.mark_as_seen_validation_error)));
        } else {
            ReferenceEventRequest markAsSeenRequest = new ReferenceEventRequest(conversationId, memberId, eventId, type, EMessageMarkers.SEEN, listener);
            httpManager.sendRequest(context, markAsSeenRequest, null, null);
        }
    }

    /**
     * This method registers to the custom event.
     *
     * @param listener Notifies the caller of success or failure.
     */
    public void registerToCustomEvents(@NonNull ICoreEventListener<CustomEvent> listener) {
        CustomEventProcessor customEventProcessor = new CustomEventProcessor(listener);
        socketManager.addEventProcessor(customEventProcessor);
    }

    /**
     * This method registers to DTMF events.
     *
     * @param listener Notifies the caller of success or failure.
     */
    public void registerToDTMFEvents(@NonNull ICoreEventListener<DTMFEvent> listener) {
        Log.d(TAG, "NetworkManager:registerToDTMFEvents() ");
        DTMFEventProcessor dtmfEventProcessor = new DTMFEventProcessor(listener);
        socketManager.addEventProcessor(dtmfEventProcessor);
    }

    /**
     * This method registers to leg status events.
     *
     * @param listener Notifies the caller of success or failure.
     */
    public void registerToLegStatusEvents(@NonNull ICoreEventListener<LegStatusEvent> listener) {
        Log.d(TAG, "NetworkManager:registerToLegStatusEvents() ");
        LegStatusEventProcessor legStatusEventProcessor = new LegStatusEventProcessor(listener);
        socketManager.addEventProcessor(legStatusEventProcessor);
    }

    /**
     * This method registers to media event.
     *
     * @param listener Notifies the caller of success or failure.
     */
    public void registerToMediaEvents(@NonNull ICoreEventListener<MediaEvent> listener,@NonNull ICoreEventListener<MediaActionEvent> mediaListener) {
        Log.d(TAG, "NetworkManager:registerToMediaEvents() ");
        MediaEventProcessor mediaEventProcessor = new MediaEventProcessor(listener);
        socketManager.addEventProcessor(mediaEventProcessor);

        MediaSuspendEventProcessor mediaSuspendOnEventProcessor = new MediaSuspendEventProcessor(mediaListener, ESuspendState.ON);
        MediaSuspendEventProcessor mediaSuspendOffEventProcessor = new MediaSuspendEventProcessor(mediaListener, ESuspendState.OFF);
        MediaEarmuffEventProcessor mediaEarmuffOnEventProcessor = new MediaEarmuffEventProcessor(EEarmuffState.ON, mediaListener);
        MediaEarmuffEventProcessor mediaEarmuffOffEventProcessor = new MediaEarmuffEventProcessor(EEarmuffState.OFF, mediaListener);

        // The four action processors share one listener. Each one filters on a single suspend or
        // earmuff state.
        socketManager.addEventProcessors(Arrays.asList(mediaSuspendOnEventProcessor, mediaSuspendOffEventProcessor, mediaEarmuffOnEventProcessor, mediaEarmuffOffEventProcessor));
    }

    /**
     * This method registers to member event.
     *
     * @param listener Notifies the caller of success or failure.
     */
    public void registerToMemberEvents(@NonNull ICoreEventListener<MemberEvent> listener) {
        Log.d(TAG, "NetworkManager:registerToMemberEvents() ");
        // One processor is added per member state, all feeding the same listener.
        MemberEventProcessor memberJoinedEventProcessor = new MemberEventProcessor(listener, EMemberState.JOINED);
        socketManager.addEventProcessor(memberJoinedEventProcessor);
        MemberEventProcessor memberLeftEventProcessor = new MemberEventProcessor(listener, EMemberState.LEFT);
        socketManager.addEventProcessor(memberLeftEventProcessor);
        MemberEventProcessor memberInvitedEventProcessor = new MemberEventProcessor(listener, EMemberState.INVITED);
        socketManager.addEventProcessor(memberInvitedEventProcessor);
    }

    /**
     * This method registers to member message status event.
     *
     * @param listener Notifies the caller of success or failure.
     */
    public void registerToMemberMessageStatusEvents(@NonNull ICoreEventListener<MemberMessageStatusEvent> listener) {
        Log.d(TAG, "NetworkManager:registerToMemberMessageStatusEvents() ");
        MemberMessageStatusEventProcessor memberMessageStatusEventProcessor = new MemberMessageStatusEventProcessor(listener);
        socketManager.addEventProcessor(memberMessageStatusEventProcessor);
    }

    /**
     * This method registers to message event - created, delivered, seen events for text/image/message.
     *
     * @param listener Notifies the caller of success or failure.
     */
    public void registerToMessageEvents(@NonNull ICoreEventListener<MessageEvent> listener) {
        Log.d(TAG, "NetworkManager:registerToMessageEvents() ");
        // Each message type gets one processor per state it reports, and all of them feed the same
        // listener.
        TextMessageEventProcessor textMessageCreatedEventProcessor = new TextMessageEventProcessor(listener, EMessageState.CREATED, EMessageType.TEXT);
        TextMessageEventProcessor textMessageDeliveredEventProcessor = new TextMessageEventProcessor(listener, EMessageState.DELIVERED, EMessageType.TEXT);
        TextMessageEventProcessor textMessageSeenEventProcessor = new TextMessageEventProcessor(listener, EMessageState.SEEN, EMessageType.TEXT);
        socketManager.addEventProcessors(Arrays.asList(textMessageCreatedEventProcessor, textMessageDeliveredEventProcessor, textMessageSeenEventProcessor));

        ImageMessageEventProcessor imageMessageCreatedEventProcessor = new ImageMessageEventProcessor(listener, EMessageState.CREATED, EMessageType.IMAGE);
        ImageMessageEventProcessor imageMessageDeliveredEventProcessor = new ImageMessageEventProcessor(listener, EMessageState.DELIVERED, EMessageType.IMAGE);
        ImageMessageEventProcessor imageMessageSeenEventProcessor = new ImageMessageEventProcessor(listener, EMessageState.SEEN, EMessageType.IMAGE);
        socketManager.addEventProcessors(Arrays.asList(imageMessageCreatedEventProcessor, imageMessageDeliveredEventProcessor, imageMessageSeenEventProcessor));

        MessageEventProcessor messageCreatedEventProcessor = new MessageEventProcessor(listener, EMessageState.CREATED, EMessageType.MESSAGE);
        MessageEventProcessor messageDeliveredEventProcessor = new MessageEventProcessor(listener, EMessageState.DELIVERED, EMessageType.MESSAGE);
        MessageEventProcessor messageSeenEventProcessor = new MessageEventProcessor(listener, EMessageState.SEEN, EMessageType.MESSAGE);
        MessageEventProcessor messageSubmittedEventProcessor = new MessageEventProcessor(listener, EMessageState.SUBMITTED, EMessageType.MESSAGE);
        MessageEventProcessor messageRejectedEventProcessor = new MessageEventProcessor(listener, EMessageState.REJECTED, EMessageType.MESSAGE);
        MessageEventProcessor messageUndeliverableEventProcessor = new MessageEventProcessor(listener, EMessageState.UNDELIVERABLE, EMessageType.MESSAGE);
        socketManager.addEventProcessors(Arrays.asList(messageCreatedEventProcessor, messageDeliveredEventProcessor,
                messageSeenEventProcessor, messageSubmittedEventProcessor, messageRejectedEventProcessor, messageUndeliverableEventProcessor));

        // Deletions arrive as a GENERAL type with the DELETED state.
        DeleteEventProcessor deleteEventEventProcessor = new DeleteEventProcessor(listener, EMessageState.DELETED, EMessageType.GENERAL);
        socketManager.addEventProcessor(deleteEventEventProcessor);
    }

    /**
     * This method registers to rtc event - answer, terminate and transfer.
     *
     * @param listener Notifies the caller of success or failure.
     */
    public void registerToRtcEvents(@NonNull ICoreEventListener<RtcEvent> listener) {
        Log.d(TAG, "NetworkManager:registerToRtcEvents() ");
        // There is one processor per RTC state, matching the three keys removed in
        // unregisterToRtcEvents.
        RtcEventProcessor rtcAnswerEventProcessor = new RtcEventProcessor(listener, ERTCState.ANSWER);
        socketManager.addEventProcessor(rtcAnswerEventProcessor);
        RtcEventProcessor rtcHangupEventProcessor = new RtcEventProcessor(listener, ERTCState.HANGUP);
        socketManager.addEventProcessor(rtcHangupEventProcessor);
        RtcEventProcessor rtcTransferEventProcessor = new RtcEventProcessor(listener, ERTCState.TRANSFER);
        socketManager.addEventProcessor(rtcTransferEventProcessor);
    }

    /**
     * This method registers to sip event - ringing,answered, hangup and status.
     *
     * @param listener Notifies the caller of success or failure.
     */
    public void registerToSipEvents(@NonNull ICoreEventListener<SipEvent> listener) {
        Log.d(TAG, "NetworkManager:registerToSipEvent()");
        // There is one processor per SIP state, matching the four keys removed in
        // unregisterToSipEvents.
        SipEventProcessor sipRingingEventProcessor = new SipEventProcessor(ESipState.RINGING, listener);
        socketManager.addEventProcessor(sipRingingEventProcessor);
        SipEventProcessor sipAnsweredEventProcessor = new SipEventProcessor(ESipState.ANSWERED, listener);
        socketManager.addEventProcessor(sipAnsweredEventProcessor);
        SipEventProcessor sipHangupEventProcessor = new SipEventProcessor(ESipState.HANGUP, listener);
        socketManager.addEventProcessor(sipHangupEventProcessor);
        SipEventProcessor sipStatusEventProcessor = new SipEventProcessor(ESipState.STATUS, listener);
        socketManager.addEventProcessor(sipStatusEventProcessor);
    }

    /**
     * This method registers to text/sound/arbitrary typing events.
     *
     * @param listener Notifies the caller of success or failure.
     */
    public void registerToTypingEvents(@NonNull ICoreEventListener<TypingEvent> listener) {
        Log.d(TAG, "NetworkManager:registerToTypingEvent() ");
        TypingEventProcessor typingEventProcessor = new TypingEventProcessor(listener, ETypingState.ON);
        TypingEventProcessor typingOffEventProcessor = new TypingEventProcessor(listener, ETypingState.OFF);
        socketManager.addEventProcessors(Arrays.asList(typingEventProcessor, typingOffEventProcessor));
    }

    /**
     * This method removes a member from a conversation by given member id.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation from which the member should be removed.
     * @param memberId       The member id of the member to be removed.
     * @param listener       Notifies the caller of success or failure.
     */
    public void removeMemberFromConversation(@NonNull Context context, @NonNull String conversationId, @NonNull String memberId, @NonNull final ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:removeMemberFromConversation() with conversationId: " + conversationId + " memberId: " + memberId);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
             Log.w(TAG, "NetworkManager:removeMemberFromConversation() conversationId and memberId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.remove_member_from_conv_validation_error)));
        } else {
            RemoveMemberRequest removeMemberRequest = new RemoveMemberRequest(conversationId, memberId, listener);
            httpManager.sendRequest(context, removeMemberRequest, null, null);
        }
    }

    /**
     * This method sends the answer sdp.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation of the leg.
     * @param rtcId          The leg's rtcId.
     * @param sdp            The sdp answer of the leg.
     * @param listener       Notifies the caller of success or failure.
     */
    @Override
    public void rtcAnswer(@NonNull Context context, @NonNull String conversationId, @NonNull String rtcId, @NonNull String sdp, @NonNull final ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:rtcAnswer() with conversationId: " + conversationId + " rtcId:" + rtcId);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(rtcId) || TextUtils.isEmpty(sdp)) {
             Log.w(TAG, "NetworkManager:rtcAnswer() the conversationId and rtcId and answer shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.add_user_to_conv_validation_error)));
        } else {
            RtcAnswerRequest addUserRequest = new RtcAnswerRequest(conversationId, rtcId, sdp, listener);
            httpManager.sendRequest(context, addUserRequest, null, null);
        }
    }

    /**
     * This method creates the new entry of the rtc connection in the conversation.
     *
     * @param context        The registered activity.
     * @param sdp            The leg's sdp.
     * @param conversationId The conversation of the rtc connection.
     * @param memberId       The member id of the member to be handle media to.
     * @param listener       Notifies the caller of success or failure.
     */
    @Override
    public void rtcCreate(@NonNull Context context, @NonNull String sdp, @NonNull String conversationId, @NonNull String memberId, @NonNull final ICoreAPIActionListener<Rtc> listener) {
        Log.d(TAG, "NetworkManager:rtcCreate() with conversationId: " + conversationId + " memberId: " + memberId + " sdp:" + sdp + " sessionId:" + sessionId);
        // Unlike the other RTC calls, this one rejects a missing session id. A leg can only be
        // created after setSessionId, and never after clearData.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId) || TextUtils.isEmpty(sdp) || TextUtils.isEmpty(sessionId)) {
             Log.w(TAG, "NetworkManager:rtcCreate() the conversationId and userId and sessionId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.start_media_validation_error)));
        } else {
            RtcCreateRequest rtcCreateRequest = new RtcCreateRequest(conversationId, sessionId, memberId, sdp, listener);
            httpManager.sendRequest(context, rtcCreateRequest, null, null);
        }
    }

    /**
     * This method sets the media earmuff on or off the leg.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation of the leg.
     * @param memberId       The member id to switch the earmuff state to.
     * @param rtcId          The event id of action event to.
     * @param earmuffState   The earmuff state to switch to.
     * @param listener       Notifies the caller of success or failure.
     */
    public void rtcEarmuff(@NonNull Context context, @NonNull String conversationId, @NonNull String rtcId, @NonNull String memberId, @NonNull EEarmuffState earmuffState, @NonNull final ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:rtcEarmuff() with conversationId: " + conversationId + " rtcId:" + rtcId + " memberId:" + memberId + " earmuffState: " + earmuffState);
        // The earmuff state is not validated; all three ids must be non-empty.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(rtcId) || TextUtils.isEmpty(memberId)) {
             Log.w(TAG, "NetworkManager:rtcEarmuff() the conversationId and memberId and rtcId and to shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.action_media_validation_error)));
        } else {
            RtcEarmuffRequest rtcEarmuffRequest = new RtcEarmuffRequest(conversationId, rtcId, memberId,earmuffState, listener);
            httpManager.sendRequest(context, rtcEarmuffRequest, null, null);
        }
    }

    /**
     * This method sets the media mute on or off the member.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation of the leg.
     * @param memberId       The member id to switch the mute state to.
     * @param rtcId          The event id of action event to.
     * @param muteState      The mute state to switch to.
     * @param listener       Notifies the caller of success or failure.
     */
    @Override
    public void rtcMute(@NonNull Context context, @NonNull String conversationId, @NonNull String rtcId, @NonNull String memberId, @NonNull ESuspendState muteState, @NonNull final ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:rtcMute() with conversationId: " + conversationId + " rtcId:" + rtcId + " memberId:" + memberId + " muteState: " + muteState);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(rtcId) || TextUtils.isEmpty(memberId)) {
             Log.w(TAG, "NetworkManager:rtcMute() the conversationId, memberId and rtcId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.mute_media_validation_error)));
        } else {
            RtcMuteRequest rtcMuteRequest = new RtcMuteRequest(conversationId, rtcId, memberId, muteState, listener);
            httpManager.sendRequest(context, rtcMuteRequest, null, null);
        }
    }

    /**
     * This method sends the offer sdp.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation of the leg.
     * @param rtcId          The leg's rtcId.
     * @param sdp            The sdp offer of the leg.
     * @param listener       Notifies the caller of success or failure.
     */
    @Override
    public void rtcOffer(@NonNull Context context, @NonNull String conversationId, @NonNull String rtcId, @NonNull String sdp, @NonNull final ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:rtcOffer() with conversationId: " + conversationId + " rtcId:" + rtcId);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(rtcId) || TextUtils.isEmpty(sdp)) {
             Log.w(TAG, "NetworkManager:rtcOffer() the conversationId and rtcId and offer shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.add_user_to_conv_validation_error)));
        } else {
            RtcOfferRequest addUserRequest = new RtcOfferRequest(conversationId, rtcId, sdp, listener);
            httpManager.sendRequest(context, addUserRequest, null, null);
        }
    }

    /**
     * This method terminates the leg rtc connection.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation of the hanging leg rtc.
     * @param memberId       The member id of the member to be hanged.
     * @param rtcId          The id of the existing and active rtc.
     * @param listener       Notifies the caller of success or failure.
     */
    @Override
    public void rtcTerminate(@NonNull Context context, @NonNull String conversationId, @NonNull String memberId, @NonNull String rtcId, @NonNull final ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:rtcTerminate() with memberId: " + memberId + " rtcId:" + rtcId);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId) || TextUtils.isEmpty(rtcId)) {
             Log.w(TAG, "NetworkManager:rtcTerminate() the memberId and rtcId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.stop_media_validation_error)));
        } else {
            // The session id is forwarded without being checked. Only the three ids are validated
            // here.
            RtcTerminateRequest rtcTerminateRequest = new RtcTerminateRequest(conversationId, rtcId, memberId, sessionId, listener);
            httpManager.sendRequest(context, rtcTerminateRequest, null, null);
        }
    }

    /**
     * This method sends a custom event message.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation into which the message should be sent.
     * @param memberId       The member id of the current user.
     * @param customType     The type of the custom event.
     * @param customData     The data of the custom event.
     * @param listener       Notifies the caller of success or failure.
     */
    public void sendCustomEvent(Context context, String conversationId, String memberId, String customType, HashMap<String, Object> customData, ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:sendCustomEvent() with conversationId: " + conversationId + " memberId: " + memberId + " customType: " + customType + " customData: " + customData);
        // customType and customData are not checked and may be null or empty.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
             Log.w(TAG, "NetworkManager:sendCustomEvent() the conversationId and memberId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.send_text_message_validation_error)));
        } else {
            SendCustomEventRequest sendCustomEventRequest = new SendCustomEventRequest(conversationId,memberId, customType, customData, listener);
            httpManager.sendRequest(context, sendCustomEventRequest, null, null);
        }
    }

    /**
     * This method sends a DTMF message.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation into which the message should be sent.
     * @param memberId       The member id of the current user.
     * @param digit          The digits that represent the DTMF.
     * @param pause          The pause before playing the next DTMF.
     * @param tone           The DTMF tone.
     * @param listener       Notifies the caller of success or failure.
     */
    public void sendDTMF(@NonNull Context context, @NonNull String conversationId, @NonNull String memberId, @NonNull String digit, String pause, String tone, @NonNull final ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:sendDTMF() with conversationId: " + conversationId + " memberId: " + memberId + " digit: " + digit);
        // digit is not checked for emptiness; only the conversation and member ids are.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
             Log.w(TAG, "NetworkManager:sendTextMessage() the conversationId and memberId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.send_text_message_validation_error)));
        } else {
            SendDTMFRequest sendDTMFRequest = new SendDTMFRequest(conversationId,memberId, digit, pause, tone, listener);
            httpManager.sendRequest(context, sendDTMFRequest, null, null);
        }
    }

    /**
     * This method sends an image message.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation into which the image should be sent.
     * @param memberId       The member id of the current user.
     * @param image          The representation of an image.
     * @param listener       Notifies the caller of success or failure.
     */
    public void sendImageMessage(@NonNull Context context, @NonNull String conversationId, @NonNull String memberId, @NonNull ImageRepresentation image, @NonNull final ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:uploadImage() with conversationId: " + conversationId + " memberId: " + memberId + " image: " + image);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
             Log.w(TAG, "NetworkManager:sendImageMessage() conversationId and memberId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.send_image_message_validation_error)));
        } else {
            SendImageMessageRequest sendImageMessageRequest = new SendImageMessageRequest(conversationId, memberId, image, listener);
            httpManager.sendRequest(context, sendImageMessageRequest, null, null);
        }
    }

    /**
     * This method sends a message.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation into which the message should be sent.
     * @param memberId       The member id of the current user.
     * @param message       The message text.
     * @param listener       Notifies the caller of success or failure.
     */
    public void sendMessage(@NonNull Context context, @Nullable String conversationId, @NonNull String memberId, @NonNull NexmoMessage message, @NonNull final ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:sendMessage() with conversationId: " + conversationId + " memberId: " + memberId + " message: " + message);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
             Log.w(TAG, "NetworkManager:sendMessage() the conversationId and memberId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.send_message_validation_error)));
        } else {
            SendMessageRequest sendMessageRequest = new SendMessageRequest(conversationId,memberId, message, listener);
            httpManager.sendRequest(context, sendMessageRequest, null, null);
        }
    }

    /**
     * This method sends a text message.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation into which the message should be sent.
     * @param memberId       The member id of the current user.
     * @param textMessage    The text message.
     * @param listener       Notifies the caller of success or failure.
     */
    public void sendTextMessage(@NonNull Context context, @Nullable String conversationId, @NonNull String memberId, @NonNull String textMessage, @NonNull final ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:sendTextMessage() with conversationId: " + conversationId + " memberId: " + memberId + " message: " + textMessage);
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
             Log.w(TAG, "NetworkManager:sendTextMessage() the conversationId and memberId shouldn't be an empty string.");
            listener.onError(CoreConversationApiError.invalidArgs(
                    context, context.getString(R.string.send_text_message_validation_error)));
        } else {
            SendTextMessageRequest sendTextMessageRequest = new SendTextMessageRequest(conversationId,  memberId, textMessage, listener);
            httpManager.sendRequest(context, sendTextMessageRequest, null, null);
        }
    }

    /**
     * This method sends a typing off request.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation in which the event of typing will occurs.
     * @param memberId       The member id that represents the sender.
     */
    public GeneralRequest.eRequestState sendTypingTextOff(@NonNull Context context, @NonNull String conversationId, @NonNull String memberId) {
        Log.d(TAG, "CoreConversationClient:sendTypingTextOff() with conversationId: " + conversationId + " memberId: " + memberId);

        // Typing requests have no listener. An invalid argument is reported as ILLEGAL_ARGS, and
        // otherwise the socket manager's send state is returned.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
             Log.w(TAG, "NetworkManager:sendTypingTextOff() conversationId and memberId shouldn't be an empty string.");
            return GeneralRequest.eRequestState.ILLEGAL_ARGS;
        } else {
            TypingIndicationRequest typingIndicationRequest = new TypingIndicationRequest(conversationId, memberId, ETypingState.OFF);
            return socketManager.sendRequest(context, typingIndicationRequest);
        }
    }

    /**
     * This method sends a typing on request.
     *
     * @param context        The registered activity.
     * @param conversationId The conversation in which the event of typing will occurs.
     * @param memberId       The member id that represents the sender.
     */
    public GeneralRequest.eRequestState sendTypingTextOn(@NonNull Context context, @NonNull String conversationId, @NonNull String memberId) {
        Log.d(TAG, "CoreConversationClient:sendTypingTextOn() with conversationId: " + conversationId + " memberId: " + memberId);

        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(memberId)) {
             Log.w(TAG, "NetworkManager:sendTypingTextOn() conversationId and memberId shouldn't be an empty string.");
            return GeneralRequest.eRequestState.ILLEGAL_ARGS;
        } else {
            TypingIndicationRequest typingIndicationRequest = new TypingIndicationRequest(conversationId, memberId, ETypingState.ON);
            return socketManager.sendRequest(context, typingIndicationRequest);
        }
    }

    /**
     * This method sets a network changes listener.
     *
     * @param networkChangeListener Will notify the caller for any network changes.
     */
    public void setNetworkChangesListener(@Nullable INetworkListener networkChangeListener) {
        Log.d(TAG, "NetworkManager:setNetworkChangesListener() ");
        socketManager.setNetworkListener(networkChangeListener);
    }

    /**
     * This method sets the session id.
     *
     * @param sessionId The session id of a logged in user.
     */
    public void setSessionId(String sessionId) {
        // The session id is kept here and also pushed to both transports, because the HTTP and
        // socket layers each attach it to their own requests.
        this.sessionId = sessionId;
        socketManager.setSessionId(sessionId);
        httpManager.setSessionId(sessionId);
        // The user agent is rebuilt and re-applied on every session change. It is made from the
        // SDK name, the API level, the manufacturer and the model.
        String userAgent = "NexmoClientSDK/4.1.3 Android (" + DeviceProperties.getApiLevel() + " " + Build.MANUFACTURER + " " + Build.MODEL + ")";
        httpManager.setUserAgent(userAgent);
    }

    /**
     * This method sets the authentication token.
     *
     * @param token registered user.
     */
    public void setToken(@NonNull String token) {
        Log.d(TAG, "NetworkManager:setAuthToken(): invoked.");
        // Only the HTTP manager receives this token. The socket keeps the one set at login, or the
        // one sent through updateToken.
        httpManager.setAuthToken(token);
    }

    /**
     * This method stops the register to the custom event.
     */
    public void unregisterToCustomEvents() {
        // Processors are removed by string key. The literal "custom" has to match the key that
        // CustomEventProcessor registers under.
        socketManager.removeEventProcessor("custom");
    }

    /**
     * This method stops the register to the dtmf event.
     */
    public void unregisterToDTMFEvents() {
        Log.d(TAG, "NetworkManager:unregisterToDTMFEvents() ");
        socketManager.removeEventProcessor(DTMFEvent.getEventName());
    }

    /**
     * This method stops the register to the leg status event.
     */
    public void unregisterToLegStatusEvents() {
        Log.d(TAG, "NetworkManager:unregisterToLegStatusEvents() ");
        socketManager.removeEventProcessor(LegStatusEvent.getEventName());
    }

    /**
     * This method stops the register to the media event.
     */
    public void unregisterToMediaEvents() {
        Log.d(TAG, "NetworkManager:unregisterToMediaEvents() ");
        socketManager.removeEventProcessor(MediaEvent.getEventName());
    
        // The media action processors are removed by their enum ids. These must match
        // the keys used by the suspend and earmuff processors added in registerToMediaEvents.
        List<String> mediaEventFilters = Arrays.asList(ESuspendState.ON.getId(), ESuspendState.OFF.getId(),
                                                       EEarmuffState.ON.getId(), EEarmuffState.OFF.getId());
        socketManager.removeEventProcessors(mediaEventFilters);
    }

    /**
     * This method stops the register to the member event.
     */
    public void unregisterToMemberEvents() {
        Log.d(TAG, "NetworkManager:unregisterToMemberEvents() ");
        // Member processors are removed by the description of each state they were created with.
        socketManager.removeEventProcessor(EMemberState.JOINED.getDescription());
        socketManager.removeEventProcessor(EMemberState.LEFT.getDescription());
        socketManager.removeEventProcessor(EMemberState.INVITED.getDescription());
    }

    /**
     * This method stops the register to the member message status event.
     */
    public void unregisterToMemberMessageStatusEvents() {
        Log.d(TAG, "NetworkManager:unregisterToMemberMessageStatusEvents() ");
        socketManager.removeEventProcessor(MemberMessageStatusEvent.getEventName());
    }

    /**
     * This method stops the register to the message event.
     */
    public void unregisterToMessageEvents() {
        Log.d(TAG, "NetworkManager:unregisterToMessageEvents() ");

        // The text message keys are the type description followed directly by the state
        // description. The processors registered for each type and state are looked up by these
        // keys.
        List<String> textEventFilters = Arrays.asList(EMessageType.TEXT.getDescription() + EMessageState.CREATED.getDescription(),
                EMessageType.TEXT.getDescription() + EMessageState.DELIVERED.getDescription(),
                EMessageType.TEXT.getDescription() + EMessageState.SEEN.getDescription());
        socketManager.removeEventProcessors(textEventFilters);

        List<String> imageEventFilters = Arrays.asList(EMessageType.IMAGE.getDescription() + EMessageState.CREATED.getDescription(),
                EMessageType.IMAGE.getDescription() + EMessageState.DELIVERED.getDescription(),
                EMessageType.IMAGE.getDescription() + EMessageState.SEEN.getDescription());
        socketManager.removeEventProcessors(imageEventFilters);

        // Every state registered earlier for plain messages is listed: created, delivered, seen,
        // submitted, rejected and undeliverable.
        List<String> messageEventFilters = Arrays.asList(EMessageType.MESSAGE.getDescription() + EMessageState.CREATED.getDescription(),
                EMessageType.MESSAGE.getDescription() + EMessageState.DELIVERED.getDescription(),
                EMessageType.MESSAGE.getDescription() + EMessageState.SEEN.getDescription(),
                EMessageType.MESSAGE.getDescription() + EMessageState.SUBMITTED.getDescription(),
                EMessageType.MESSAGE.getDescription() + EMessageState.REJECTED.getDescription(),
                EMessageType.MESSAGE.getDescription() + EMessageState.UNDELIVERABLE.getDescription());
        socketManager.removeEventProcessors(messageEventFilters);
        // The delete processor is keyed by the GENERAL type plus the DELETED state.
        socketManager.removeEventProcessor(EMessageType.GENERAL.getDescription() + EMessageState.DELETED.getDescription());
    }

    /**
     * This method stops the register to the rtc event.
     */
    public void unregisterToRtcEvents() {
        Log.d(TAG, "NetworkManager:unregisterToRtcEvents() ");
        // RTC processors are removed by the id of each state, not by a description.
        socketManager.removeEventProcessor(ERTCState.ANSWER.getId());
        socketManager.removeEventProcessor(ERTCState.HANGUP.getId());
        socketManager.removeEventProcessor(ERTCState.TRANSFER.getId());
    }

    /**
     * This method stops the register to the sip event.
     */
    public void unregisterToSipEvents() {
        Log.d(TAG, "NetworkManager:unregisterToSipEvent() ");
        socketManager.removeEventProcessor(ESipState.RINGING.getDescription());
        socketManager.removeEventProcessor(ESipState.ANSWERED.getDescription());
        socketManager.removeEventProcessor(ESipState.HANGUP.getDescription());
        socketManager.removeEventProcessor(ESipState.STATUS.getDescription());
    }

    /**
     * This method stops the register to the typing event.
     */
    public void unregisterToTypingEvents() {
        Log.d(TAG, "NetworkManager:unregisterToTypingEvent() ");
        // Typing processors are keyed by TypingEvent's description of each state.
        socketManager.removeEventProcessors(Arrays.asList(TypingEvent.getTypeDescription(ETypingState.ON), TypingEvent.getTypeDescription(ETypingState.OFF)));
    }

    /**
     * This method updates the token.
     *
     * @param context        The registered activity.
     * @param token          The updated token to allow the update.
     * @param listener       Notifies the caller of success or failure.
     */
    public void updateToken(@NonNull Context context,@NonNull String token, @NonNull final ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "NetworkManager:updateToken(): invoked.");
        UpdateTokenRequest updateTokenRequest = new UpdateTokenRequest(token, listener);
        // The new token goes to the server over the socket. No local manager's token is changed
        // here.
        socketManager.sendRequest(context, new ResponseHandler(updateTokenRequest));
    }

    /**
     * This method uploads an  image.
     *
     * @param context  The registered activity.
     * @param image    The image file to upload.
     * @param filename The filename to upload.
     * @param listener Notifies the caller of success or failure.
     */
    public void uploadImage(@NonNull Context context, @NonNull File image, @NonNull String filename, @NonNull final ICoreAPIActionListener<ImageRepresentation> listener) {
        Log.d(TAG, "NetworkManager:uploadImage() with image: " + image);
        // No validation is done; the file and filename go straight into the upload request.
        ImageUploadRequest imageUploadRequest = new ImageUploadRequest(image, filename, listener);
        httpManager.sendRequest(context, imageUploadRequest, null, null);
    }
    //endregion

    //region ==================== Nested Classes ====================
    /**
     * Describing the rest environment URL, to which we are going to login and connecting.
     */
    public static class HostInfo {
        public String url;
        /**
         * This may be null when no hashes are supplied to the constructor.
         */
        public String[] publicKeyHashes;
        public ILogger.eLogLevel logLevel;

        /**
         * This method represent the rest environment URL, to which we are going to login and connecting.
         *
         * @param url This is a string like a url.
         */
        public HostInfo(@NonNull String url, @Nullable String[] hashes, ILogger.eLogLevel logLevel) {
            this.url = url;
            this.publicKeyHashes = hashes;
            this.logLevel = logLevel;
        }

        /**
         * This method gets the url host domain.
         *
         * @return Return url host domain.
         */
        public String getDomain() {
            try {
                // This returns null for a null url, and for a url that cannot be parsed. A string
                // with no scheme also parses with a null host, so it too yields null. For a full
                // url, only the host is returned, without scheme, port or path.
                return url == null ? null : new URI(url).getHost();
            } catch (URISyntaxException ignored) {
                return null;
            }
        }
    }
    //endregion
}
