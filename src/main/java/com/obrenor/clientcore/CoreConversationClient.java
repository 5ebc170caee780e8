package com.obrenor.clientcore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.client.NexmoClient;
import com.obrenor.client.NexmoMessage;
import com.obrenor.client.NexmoPageOrder;
import com.obrenor.client.NexmoUser;
import com.obrenor.client.R;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.action_listener.DefaultCoreAPIActionListener;
import com.obrenor.clientcore.action_listener.ICoreClientActionErrorHandler;
import com.obrenor.clientcore.media.enums.ERtcStreamType;
import com.obrenor.clientcore.model.KnockingCreateResponse;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.enums.EConnectionRequest;
import com.obrenor.clientcore.model.enums.EEarmuffState;
import com.obrenor.clientcore.model.enums.EMediaType;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.DTMFEvent;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.InternalMediaStatusEvent;
import com.obrenor.clientcore.model.events.LegStatusEvent;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.clientcore.model.events.MediaEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MemberMessageStatusEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.PushEventDeserializer;
import com.obrenor.clientcore.model.events.RtcEvent;
import com.obrenor.clientcore.model.events.SipEvent;
import com.obrenor.clientcore.model.events.TypingEvent;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.model.member.MemberSummary;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.model.user.UserSession;
import com.obrenor.clientcore.network.NetworkManager;
import com.obrenor.clientcore.network.socket.SocketConfig;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.network_listener.INetworkListener;
import com.obrenor.clientcore.network.socket.socket_request.LoginRequest;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.GeneralRequest;
import com.obrenor.clientcore.utils.DeviceProperties;
import com.obrenor.minirtcsdk.MediaInfo;
import com.obrenor.utils.logger.Log;

import io.socket.engineio.client.EngineIOException;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Conversation API client for handling and sending events via Network Manager.
 *
 */
public class CoreConversationClient implements ICoreClientActionErrorHandler {

    private static final String TAG = CoreConversationClient.class.getName();
    private final NetworkManager networkManager;
    private final String[] iceServerUrls;
    private final boolean useFirstIceCandidate;
    private final String imageProcessingServiceUrl;
    private final boolean autoReoffer;
    private final ILoginStateListener loginStateListener;
    private final Context applicationContext;
    private final String endpointPath;
    private final String environmentHost;
    private final Integer pushNotificationTTL;
    private final IRtcManager rtcManager;
    private final String restEnvironmentHost;
    private static NexmoUser previousUser;

    /**
     * Builds the network manager. The socket reconnect and timeout settings are copied from the
     * config. REST and WebSocket are set up as two separate hosts, each with its own public-key
     * hash, and both use the configured log level.
     */
    private static NetworkManager createNetworkManager(@NonNull NexmoClient.NexmoClientConfig config) {

        SocketConfig sc = new SocketConfig();
        sc.wsRandomizationFactor = config.getWsRandomizationFactor();
        sc.wsReconnectionDelay = config.getWsReconnectionDelay();
        sc.wsReconnectionDelayMax = config.getWsReconnectionDelayMax();
        sc.wsTimeout = config.getWsTimeout();

        NetworkManager.HostInfo restHostInfo = new NetworkManager.HostInfo(
                config.getRestEnvironmentHost(),
                config.getRestEnvironmentHostPKHash(),
                config.getLogLevel());

        NetworkManager.HostInfo wsHostInfo = new NetworkManager.HostInfo(
                config.getEnvironmentHost(),
                config.getWsHostPKHash(),
                config.getLogLevel());

        return new NetworkManager(restHostInfo, wsHostInfo, sc);
    }

    /**
     * @param context application context.
     * @param config consists of hosts url and its params
     * @param loginStateListener listener to socket connection state change
     * @param rtcManager inteface that manage RTC or @null
     */
    public CoreConversationClient(@NonNull Context context, @NonNull NexmoClient.NexmoClientConfig config,
                                  @NonNull ILoginStateListener loginStateListener, @Nullable IRtcManager rtcManager) {
        // The convenience constructor builds the network manager from the config. The other
        // constructor takes one from the caller.
        this(context, config, loginStateListener, rtcManager, createNetworkManager(config));

    }

    public CoreConversationClient(@NonNull Context context, @NonNull NexmoClient.NexmoClientConfig config,
                                  @NonNull ILoginStateListener loginStateListener, @Nullable IRtcManager rtcManager,
                                  @NonNull NetworkManager networkManager) {

        Log.d(TAG, "CoreConversationClient:CoreConversationClient()");
        Log.setLogLevel(config.getLogLevel());
        Log.setLogKey(config.getLogKey());
        applicationContext = context;
        this.loginStateListener = loginStateListener;
        this.rtcManager = rtcManager;
        restEnvironmentHost = config.getRestEnvironmentHost();
        environmentHost = config.getEnvironmentHost();
        endpointPath = config.getEndpointPath();
        imageProcessingServiceUrl = config.getImageProcessingServiceUrl();
        iceServerUrls = config.getIceServerUrls();
        useFirstIceCandidate = config.isUseFirstIceCandidate();
        autoReoffer = config.isAutoMediaReoffer();
        this.networkManager = networkManager;

        // The last user is stored in a static field. Building any new client clears it, which also
        // affects any other instance that still exists.
        previousUser = null; // On init - no previous user
        pushNotificationTTL = config.getPushNotificationTTL();

        // Media setup needs an RTC manager. When none is given, the client works without media and
        // the media methods below return early, after logging a warning.
        if (isMediaSupported()) {
            // The RTC manager gets the same network manager, log settings and ICE options as this
            // client, so signalling runs over the same connection.
            rtcManager.init(networkManager, context, config.getLogLevel(), config.getLogKey(), iceServerUrls, useFirstIceCandidate, autoReoffer);
        }
    }

    /**
     * Starts media between a conversation and a member.
     * @param conversationId conversationId of the RTC session.
     * @param memberId your member Id in the conversation.
     * @param audioStreamType defining audio direction, send/receive/both/none.
     * @param videoStreamType defining video direction, send/receive/both/none.
     * @param existingRtcId identifier of existing media session.
     */
    public void startMedia(@NonNull String conversationId, @NonNull String memberId,
                           @NonNull ERtcStreamType audioStreamType, @NonNull ERtcStreamType videoStreamType, @NonNull String existingRtcId) {
        Log.d(TAG, "CoreConversationClient:startMedia() with conversationId: " + conversationId +
                " memberId: " + memberId + " audioStreamType: " + audioStreamType + " videoStreamType: " + videoStreamType +
                " existingRtcId: " + existingRtcId);
        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:startMedia() media is unsupported");
            return;
        }

        // Make sure it's always called from the main thread
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The conversation id is passed twice to MediaInfo, as its first and its second
                // argument.
                rtcManager.enableMedia(new MediaInfo(conversationId, conversationId, memberId), audioStreamType, videoStreamType, existingRtcId);
            }
        });
    }

    public void startMedia(@NonNull String conversationId, @NonNull String memberId,
                           @NonNull ERtcStreamType audioStreamType, @NonNull ERtcStreamType videoStreamType) {
        // An empty string is passed where no existing media session id is given.
        startMedia(conversationId, memberId, audioStreamType, videoStreamType, "");
    }

    /**
     * Handle internal push notification (without displaying it in the app).
     * @param piPayload Map of key/value items
     * @param pushEventListener push event to listen
     */
    public static void handleNexmoClientPushMessage(@Nullable Map<String, String> piPayload, @NonNull IPushEventListener pushEventListener) {
        Log.d(TAG, "CoreConversationClient:handleNexmoClientPushMessage() with data: " + piPayload);
        // This is static and works only on the payload, so it needs no client instance or login.
        PushEventDeserializer.handleNexmoClientPushMessage(piPayload, pushEventListener);
    }

    /**
     * Returns true only for reasons after which the session cannot continue. Every other reason
     * returns false.
     */
    private boolean isDisconnectedReason(ILoginStateListener.eConnectionStatusReason state) {
        Log.d(TAG, "CoreConversationClient:didErrorCauseLogout with reason: " + state);
        switch (state) {
            case SESSION_INVALID:
            case MAX_SESSIONS:
            case TOKEN_INVALID:
            case TOKEN_EXPIRED:
            case TERMINATED:
            case LOGOUT:
                return true;
            default:
                return false;
        }
    }

    // Check to see the rtcManager isn't null, before using it
    private boolean isMediaSupported() {
        return rtcManager != null;
    }

    /***
     * check if input is a NexmoClient push message
     * @param piPayload Map of key/value items
     * @return true if string is a Nexmo Client push message, otherwise false.
     */
    public static boolean isNexmoClientPushMessage(@Nullable Map<String, String> piPayload) {
        Log.d(TAG, "CoreConversationClient:isNexmoClientPushMessage() with data: " + piPayload);
        // Also static: the check reads only the payload map, which may be null.
        return PushEventDeserializer.isNexmoClientPushMessage(piPayload);
    }

    private void notifyConnectionStatusChanged(ILoginStateListener.eConnectionStatus status, ILoginStateListener.eConnectionStatusReason reason) {
        Log.d(TAG, "CoreConversationClient:notifyConnectionStatusChanged with status: " + status + " reason: " + reason);
        // All status changes go to the single listener passed to the constructor. This call is
        // made on whatever thread the event or callback arrives on.
        loginStateListener.onConnectionStatusChange(status, reason);
    }

    private void registerToNetworkChanges(@NonNull String authToken, @NonNull ICoreAPIActionListener<User> loginUserListener) {
        Log.d(TAG, "CoreConversationClient:registerToNetworkChanges()");
        // Each call replaces the earlier network listener, so only the token and callback from the
        // latest login are used for logins triggered by later connects.
        networkManager.setNetworkChangesListener(new INetworkListener() {
            @Override
            public void onNetworkStateChange(ENetworkState eNetworkState, Object[] data) {
                Log.d(TAG, "CoreConversationClient:registerToNetworkChanges:onNetworkStateChange() with state: " + eNetworkState);
                // These defaults mean that any state not named in the switch reports DISCONNECTED
                // with an UNKNOWN reason.
                ILoginStateListener.eConnectionStatus status = ILoginStateListener.eConnectionStatus.DISCONNECTED;
                ILoginStateListener.eConnectionStatusReason reason = ILoginStateListener.eConnectionStatusReason.UNKNOWN;
                switch (eNetworkState) {
                    case RECONNECTING:
                    case CONNECTING:
                        status = ILoginStateListener.eConnectionStatus.CONNECTING;
                        break;
                    case CONNECTED:
                        status = ILoginStateListener.eConnectionStatus.CONNECTING;
                        // A null session id on CONNECTED means no login has completed on this
                        // socket yet, so a full login starts and the status stays CONNECTING until
                        // startLogin reports CONNECTED itself. A non-null id means the socket came
                        // back after a reconnect, so the existing session is reused and no new
                        // login is sent.
                        if (networkManager.getSessionId() == null) {
                            startLogin(authToken, loginUserListener);
                        } else {
                            Log.d(TAG, "CoreConversationClient:connected after reconnect: " + networkManager.getSessionId());
                            status = ILoginStateListener.eConnectionStatus.CONNECTED;
                            // On a reconnect the last logged-in user is sent again together with
                            // the current token. The user is stored in a static field, so it is
                            // shared by every instance of this class. It is null before the first
                            // successful login and after a logout.
                            if (CoreConversationClient.previousUser != null) {
                                loginStateListener.onUserUpdate(CoreConversationClient.previousUser, authToken);
                            }
                        }
                        break;
                    case RECONNECTED:
                        Log.d(TAG, "CoreConversationClient:reconnected successfully: " + networkManager.getSessionId());
                        status = ILoginStateListener.eConnectionStatus.CONNECTED;
                        break;
                    default:
                        // Any other network state reports DISCONNECTED. The reason stays UNKNOWN
                        // when the state comes with no data. Otherwise the reason is derived from
                        // the first data element. When that element is an EngineIOException, its
                        // cause is passed as the description, so transport failures can be told
                        // apart by their underlying error.
                        if (data.length > 0) {
                            String error = String.valueOf(data[0]);
                            String description = data[0] instanceof EngineIOException ? String.valueOf(((EngineIOException) data[0]).getCause()) : "";
                            reason = ILoginStateListener.eConnectionStatusReason.getState(error, description);
                        }
                }
                // Every network state, including RECONNECTED, ends up here. So the listener sees
                // one status change per network event, in the order the network manager delivers
                // them.
                notifyConnectionStatusChanged(status, reason);
            }
        });
    }

    private void startLogin(String authToken, ICoreAPIActionListener<User> loginUserListener) {
        Log.d(TAG, "CoreConversationClient:startLogin() with restEnvironmentHost: " + restEnvironmentHost);
        networkManager.login(applicationContext, restEnvironmentHost, authToken,
                new ICoreAPIActionListener<LoginRequest.LoginInfoBundle>() {
                    @Override
                    public void onSuccess(LoginRequest.LoginInfoBundle loginInfoBundle) {
                        Log.d(TAG, "CoreConversationClient:startLogin:onSuccess() with user: " + loginInfoBundle.getUser() +
                                " session id: " + loginInfoBundle.getSessionId());
                        // The session id has to be stored before the listeners run. The network
                        // callback uses a non-null session id to decide that a later CONNECTED is
                        // a reconnect and not a new login.
                        networkManager.setSessionId(loginInfoBundle.getSessionId());
                        loginUserListener.onSuccess(loginInfoBundle.getUser());
                        loginStateListener.onUserUpdate(new NexmoUser(loginInfoBundle.getUser()), null);
                        // The user is remembered here so that a reconnect can report it again
                        // without logging in a second time. Here the update carries a null token,
                        // while the reconnect path passes the token.
                        CoreConversationClient.previousUser = new NexmoUser(loginInfoBundle.getUser());
                        notifyConnectionStatusChanged(ILoginStateListener.eConnectionStatus.CONNECTED, ILoginStateListener.eConnectionStatusReason.LOGIN);
                    }

                    @Override
                    public void onError(CoreConversationApiError data) {
                        Log.d(TAG, "CoreConversationClient:startLogin:onError() with error: " + data);
                        // The login error type is mapped to a connection reason with no
                        // description. Then the socket is disconnected, so a failed login does not
                        // leave a half-open connection.
                        ILoginStateListener.eConnectionStatusReason reason = ILoginStateListener.eConnectionStatusReason.getState(data.getType(), null);
                        notifyConnectionStatusChanged(ILoginStateListener.eConnectionStatus.DISCONNECTED, reason);

                        // Failures of this disconnect are only logged. The DISCONNECTED status has
                        // already been reported before it.
                        networkManager.disconnect(new ICoreAPIActionListener<ENetworkState>() {
                            @Override
                            public void onSuccess(@Nullable ENetworkState data) {
                                Log.d(TAG, "CoreConversationClient:startLogin:disconnect:onSuccess() with network state: " + data);
                            }

                            @Override
                            public void onError(@NonNull CoreConversationApiError data) {
                                Log.d(TAG, "CoreConversationClient:startLogin:disconnect:onError() with error: " + data);
                            }
                        });
                    }
                });
    }

    /**
     * Add user by user id to conversation.
     * @param conversationId conversation id.
     * @param memberId user id that was returned in user login response.
     * @param coreConversationListener callback on success or error.
     */
    public String addUserToConversation(@NonNull String conversationId, @NonNull String memberId,
                                        @NonNull ICoreAPIActionListener<String> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:addUserToConversationById() with conversationId: " + conversationId + " userId: " + memberId);
        // The returned string is whatever the network manager returns for this request. The
        // default listener wrapper sends session-ending errors to handleError as well as to the
        // caller.
        return networkManager.addUserToConversationById(applicationContext, conversationId, memberId, new DefaultCoreAPIActionListener<String>(coreConversationListener, this));
    }

    /**
     * Add user by user name to conversation.
     * @param conversationId conversation id.
     * @param memberName user name that was set at user creation.
     * @param coreConversationListener callback on success or error.
     */
    public String addUserToConversationByUsername(@NonNull String conversationId, @NonNull String memberName,
                                                  @NonNull ICoreAPIActionListener<String> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:addUserToConversationByUsername() with conversationId: " + conversationId + " username: " + memberName);
        return networkManager.addUserToConversationByUsername(applicationContext, conversationId, memberName, new DefaultCoreAPIActionListener<String>(coreConversationListener, this));
    }

    /**
     * Add user by user id to conversation with media.
     * @param conversationId conversation id.
     * @param memberId user id that was returned in user login response.
     * @param coreConversationListener callback on success or error.
     */
    public String addUserToConversationWithMedia(@NonNull String conversationId, @NonNull String memberId,
                                                 @NonNull ICoreAPIActionListener<String> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:addUserToConversationWithMedia() with conversationId: " + conversationId + " userId: " + memberId);
        return networkManager.addUserToConversationWithMediaById(applicationContext, conversationId, memberId, new DefaultCoreAPIActionListener<String>(coreConversationListener, this));
    }

    /**
     * Add user by user name to conversation with media.
     * @param conversationId conversation id.
     * @param memberName username that was set at user creation.
     * @param coreConversationListener callback on success or error.
     */
    public String addUserToConversationWithMediaByUsername(@NonNull String conversationId, @NonNull String memberName,
                                                           @NonNull ICoreAPIActionListener<String> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:addUserToConversationWithMedia() with conversationId: " + conversationId + " username: " + memberName);
        return networkManager.addUserToConversationWithMediaByUsername(applicationContext, conversationId, memberName, new DefaultCoreAPIActionListener<String>(coreConversationListener, this));
    }

    /**
     * Create a conversation.
     * @param conversationName unique string used to identify a conversation.
     * @param displayName non unique string used to display the conversation's name.
     * @param coreConversationListener callback on success or error, on success conversationId is returned.
     */
    public void createConversation(@Nullable String conversationName, @Nullable String displayName, @NonNull ICoreAPIActionListener<String> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:createConversation() with conversationName: " + conversationName + " conversationDisplayName: " + displayName);
        networkManager.createConversation(applicationContext, conversationName, displayName, new DefaultCoreAPIActionListener<String>(coreConversationListener, this));
    }

    /**
     * Delete event.
     * @param eventId ID of the event to delete.
     * @param conversationId ID of the conversation from which to delete the event.
     * @param memberId the deleting user's ID.
     * @param coreConversationListener callback on success or error.
     */
    public void deleteEvent(@NonNull Integer eventId, @NonNull String conversationId, @NonNull String memberId, @NonNull ICoreAPIActionListener<Void> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:deleteEvent() with eventId: " + eventId + " conversationId: " + conversationId + " memberId: " + memberId);
        // The integer event id is sent as a string.
        networkManager.deleteEvent(applicationContext, eventId.toString(), conversationId, memberId, new DefaultCoreAPIActionListener<Void>(coreConversationListener, this));
    }

    /**
     * delete the stored image from database
     * @param url image url.
     * @param coreConversationListener callback on success or error.
     */
    public void deleteImage(@NonNull String url, @NonNull ICoreAPIActionListener<Void> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:deleteImage() url: " + url);
        networkManager.deleteImage(applicationContext, url, new DefaultCoreAPIActionListener<Void>(coreConversationListener, this));
    }

    /**
     * Disable ongoing push notifications after logout.
     * Note: it's recommended to disable push notifications only by pushToken generated on current device
     * @param coreConversationListener callback on success or error.
     */
    public void disablePushNotifications(@NonNull ICoreAPIActionListener<Void> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:disablePushNotifications()");
        networkManager.disablePushNotifications(applicationContext, new DefaultCoreAPIActionListener<Void>(coreConversationListener, this));
    }

    /**
     * Mute and pause incoming audio and video to the connected member.
     * @param conversationId ID of the conversation of the connected WebRTC session.
     * @param rtcId identifier of the media session.
     * @param memberId the id of the member who wants to earmuff.
     * @param coreClientActionHandler callback on success or error.
     */
    public void earmuffMedia(@NonNull String conversationId, @NonNull String rtcId, @NonNull String memberId,
                             @NonNull ICoreAPIActionListener<Void> coreClientActionHandler) {
        Log.d(TAG, "CoreConversationClient:earmuffMedia() with conversationId: " + conversationId + " memberId: " + memberId);
        // Without an RTC manager this returns without calling the listener.
        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:earmuffMedia() media is unsupported");
            return;
        }
        // The earmuff request goes to the network manager as it is, with the state ON. It does not
        // go through the error-checking wrapper.
        networkManager.rtcEarmuff(applicationContext, conversationId, rtcId, memberId, EEarmuffState.ON, coreClientActionHandler);
    }

    /**
     * Enable push notifications.
     * @param pushToken push token, provided by FCM service.
     * @param coreConversationListener callback on success or error.
     */
    public void enablePushNotifications(@NonNull String pushToken, @NonNull ICoreAPIActionListener<Void> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:enablePushNotifications()");
        // The push TTL from the config is sent with every enable request.
        networkManager.enablePushNotifications(applicationContext, pushToken, pushNotificationTTL, new DefaultCoreAPIActionListener<Void>(coreConversationListener, this));
    }

    /**
     * user can check given conversationId exists or not
     * Retrieves the details of the conversation with the provided ID.
     * @param conversationId ID of the conversation.
     * @param coreConversationListener callback on success or error.
     */
    public void getConversationInfo(@NonNull final String conversationId, @NonNull final ICoreAPIActionListener<Conversation> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:getConversationInfo() with conversationId: " + conversationId);
        networkManager.getConversationInfo(applicationContext, conversationId, new DefaultCoreAPIActionListener<Conversation>(new ICoreAPIActionListener<Conversation>() {
            @Override
            public void onError(CoreConversationApiError apiError) {
                coreConversationListener.onError(apiError);
            }
            @Override
            public void onSuccess(final Conversation conversation) {
                // After the conversation is loaded, a second request fetches the caller's own
                // member. The members list is replaced with a list that holds only that member, or
                // with an empty list when none comes back. An error from either request goes
                // straight to the caller.
                getConversationMyMember(conversationId, new ICoreAPIActionListener<Member>() {
                    @Override
                    public void onSuccess(@Nullable Member data) {
                        List<Member> members = new ArrayList<>();
                        if (data != null) {
                            members.add(data);
                        }
                        // This overwrites any members already in the returned conversation, so
                        // callers of this method only ever see their own member.
                        conversation.setMembers(members);
                        coreConversationListener.onSuccess(conversation);
                    }
                    @Override
                    public void onError(@NonNull CoreConversationApiError apiError) {
                        coreConversationListener.onError(apiError);
                    }
                });
            }
        }, this));
    }

    /**
     * Retrieve the details of the conversation with the provided ID.
     * For conversations with a large number of members, it is important to use
     * paginating members API in order to get all members.
     * @param conversationId ID of the conversation.
     * @param coreConversationListener callback on success or error.
     */
    public void getConversationInfoWithAllMembers(@NonNull String conversationId,
                                                  @NonNull ICoreAPIActionListener<Conversation> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:getConversationInfoWithAllMembers() with conversationId: " + conversationId);
        networkManager.getConversationInfoWithAllMembers(applicationContext, conversationId,
                new DefaultCoreAPIActionListener<Conversation>(coreConversationListener, this));
    }

    /**
     * returns a member filtered by conversation UUID.
     * @param conversationId ID of the conversation.
     * @param memberId ID of the member.
     * @param coreConversationListener callback on success or error.
     */
    public void getConversationMember(@NonNull String conversationId, @NonNull String memberId, @NonNull ICoreAPIActionListener<Member> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:getConversationMember() with conversationId: " + conversationId + " memberId:" + memberId);
        networkManager.getConversationMember(applicationContext, conversationId, memberId, new DefaultCoreAPIActionListener<Member>(coreConversationListener, this));

    }

    /**
     * returns my member filtered by conversation UUID.
     * @param conversationId ID of the conversation.
     * @param coreConversationListener callback on success or error.
     */
    public void getConversationMyMember(@NonNull String conversationId, @NonNull ICoreAPIActionListener<Member> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:getConversationMyMember() with conversationId: " + conversationId);
        networkManager.getConversationMyMember(applicationContext, conversationId, new DefaultCoreAPIActionListener<Member>(coreConversationListener, this));
    }

    /**
     * Retrieves a page of the user&#39;s conversations.
     * @param userId The unique ID of a user for which to request sequence info. Must match the current user.
     * @param pageSize Parameter that determines the number of results per response page.
     * @param cursor An encoded string representation of a dataset for navigating through the results.
     * @param order &#x60;asc&#x60; (ascending) or &#x60;desc&#x60; (descending)
     * @param coreConversationListener callback on success or error.
     */
    public void getConversationsPage(@NonNull String userId,
                                     @Nullable Integer pageSize, @Nullable String cursor, @Nullable NexmoPageOrder order,
                                     @Nullable String sort,
                                     @NonNull ICoreAPIActionListener<PageResponse<Conversation>> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:getEvents() with userId: " + userId);
        // The arguments are passed in the order that the network manager's signature expects:
        // order, then sort, then cursor.
        networkManager.getConversationsPage(applicationContext, userId, pageSize, order, sort, cursor, coreConversationListener);
    }

    /**
     * Retrieve a page of conversation events (user events or member events).
     * @param conversationId Filter: events of the conversation with the provided UUID
     * @param pageSize Parameter that determines the number of results per response page.
     * @param from &#x60;Lower bound&#x60;: fetch all events starting with this ID (inclusive, optional)
     * @param to &#x60;Upper bound&#x60;: fetch events up to this ID (inclusive, optional)
     * @param cursor An encoded string representation of a dataset for navigating through the results.
     *
     * @param order &#x60;asc&#x60; (ascending) or &#x60;desc&#x60; (descending)
     * @param coreConversationListener callback on success or error.
     */
    public void getEventsPage(@NonNull String conversationId,
                              @Nullable Integer pageSize, @Nullable Integer from, @Nullable Integer to, @Nullable String cursor, @Nullable NexmoPageOrder order,
                              @Nullable String sort,
                              @NonNull ICoreAPIActionListener<PageResponse<Event>> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:getEvents() with conversationId: " + conversationId);
        // Results go straight to the caller's listener without the error-checking wrapper, so
        // errors from this call never change the connection status.
        networkManager.getEventsPage(applicationContext, conversationId, pageSize, from, to, order, cursor, sort, coreConversationListener);
    }

    /**
     * Retrieve latest conversation event (user events or member events).
     * @param conversationId Filter: events of the conversation with the provided UUID
     * @param coreConversationListener callback on success with latest event or null if not exists.
     */
    public void getLatestEvent(@NonNull String conversationId, @NonNull ICoreAPIActionListener<Event> coreConversationListener) {
        // This asks for page size null, upper bound id 1, in descending order, and takes the first
        // element of the page as the latest event.
        getEventsPage(conversationId, null, null, 1, null, NexmoPageOrder.NexmoPageOrderDesc, null, new ICoreAPIActionListener<PageResponse<Event>>() {
            @Override
            public void onSuccess(PageResponse<Event> data) {
                // A null response, null data or an empty page all give onSuccess(null). They are
                // never treated as an error.
                if ((null != data) && (null != data.getData()) && (!data.getData().isEmpty())) {
                    coreConversationListener.onSuccess((Event) data.getData().toArray()[0]);
                } else {
                    Log.w(TAG, "No event at conversation");
                    coreConversationListener.onSuccess(null);
                }
            }

            @Override
            public void onError(CoreConversationApiError data) {
                Log.w(TAG, "queryEventsFromServerUpToEndId - Failed querying for events. Error: type: " + data.getType() + ", message " + data.getMessage());
                // A "not-found" message is logged here. The error is then passed to the caller's
                // listener.
                if (data.getMessage() != null && data.getMessage().contains("conversation:error:not-found")) {
                    Log.w(TAG, "Conversation not found, stopping sync");
                }
                coreConversationListener.onError(data);
            }
        });
    }

    /**
     * Retrieve all the conversation&#39;s past and present members.
     * @param conversationId Filter: events of the conversation with the provided UUID
     * @param pageSize Parameter that determines the number of results per response page.
     * @param startId generates an &#x60;Upper Bound&#x60;, fetch events up to this ID (optional)
     * @param endId generates a &#x60;Lower Bound&#x60;, fetch all events starting with this ID (optional)
     * @param cursor An encoded string representation of a dataset for navigating through the results.
     *
     * @param order &#x60;asc&#x60; (ascending) or &#x60;desc&#x60; (descending)
     * @param coreConversationListener callback on success or error.
     */
    public void getMembersPage(@NonNull String conversationId, @Nullable Integer pageSize,
                               @Nullable Integer startId, @Nullable Integer endId,
                               @Nullable String cursor, @Nullable NexmoPageOrder order,
                               @NonNull ICoreAPIActionListener<PageResponse<MemberSummary>> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:getMembersPage() with conversationId: " + conversationId);
        // The callback is not wrapped, so errors here do not go through handleError.
        networkManager.getMembersPage(applicationContext, conversationId, pageSize, startId, endId, order, cursor, coreConversationListener);
    }

    /**
     * get the user detail by id.
     * @param userId the id of the relevant user.
     * @param coreConversationListener callback on success or error.
     */
    public void getUser(@NonNull String userId, @NonNull ICoreAPIActionListener<User> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:getUser() with userId: " + userId);
        networkManager.getUser(applicationContext, userId, new DefaultCoreAPIActionListener<User>(coreConversationListener, this));
    }

    /**
     * Get a paginated list of user sessions.
     * @param userId The unique ID of a user for which to request sequence info. Must match the current user.
     * @param pageSize Parameter that determines the number of results per response page.
     * @param cursor An encoded string representation of a dataset for navigating through the results.
     * @param order &#x60;asc&#x60; (ascending) or &#x60;desc&#x60; (descending)
     * @param coreConversationListener callback on success or error.
     */
    public void getUserSessionsPage(@NonNull String userId, @Nullable Integer pageSize, @Nullable String cursor, @Nullable NexmoPageOrder order,
                                    @NonNull ICoreAPIActionListener<PageResponse<UserSession>> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:getUserSessionsPage() with userId: " + userId);
        // The callback is not wrapped, so session errors from this call are not checked.
        networkManager.getUserSessionsPage(applicationContext, userId, pageSize, order, cursor, coreConversationListener);
    }

    @Override
    public void handleError(CoreConversationApiError apiError) {
        Log.d(TAG, "CoreConversationClient:handleError with apiError: " + apiError);
        // Getting an error on the action callback - needs to check if need to disconnect
        ILoginStateListener.eConnectionStatusReason state = ILoginStateListener.eConnectionStatusReason.getState(apiError.getType(), null);
        // Only reasons that end the session are forwarded as DISCONNECTED: invalid session, too
        // many sessions, invalid or expired token, terminated, and logout. Any other error type
        // leaves the connection status unchanged.
        if (isDisconnectedReason(state)) {
            // Disconnected with reason
            notifyConnectionStatusChanged(ILoginStateListener.eConnectionStatus.DISCONNECTED, state);
        }
    }

    /**
     * invite pstn user to add member by knocking
     * @param conversationId conversation id.
     * @param userName user name that was setup on user login.
     * @param knockingText access code that needs to be presented.
     * @param as NCCO &#39;talk&#39; action configuration. Optional.
     * @param coreConversationListener callback on success or error.
     * @return Knocking id.
     */
    public String invitePstnToConversationByKnocking(@NonNull String conversationId, @NonNull String userName, @NonNull String knockingText,
                                                     @Nullable HashMap<String, Object> as,
                                                     @NonNull ICoreAPIActionListener<KnockingCreateResponse> coreConversationListener) {

        // The result goes straight to the caller's listener, and the knocking id that the network
        // manager returns is handed back as it is.
        return networkManager.invitePstnToConversationByKnocking(applicationContext, conversationId, userName, knockingText, as, coreConversationListener);
    }

    /**
     * invite user to conversation - add member.
     * @param conversationId conversation id.
     * @param memberId user id that was returned in user login response.
     * @param coreConversationListener callback on success or error.
     */
    public void inviteUserToConversation(@NonNull String conversationId, @NonNull String memberId,
                                         @NonNull ICoreAPIActionListener<String> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:inviteUserToConversation() with conversationId: " + conversationId + " userId: " + memberId);
        networkManager.inviteUserToConversation(applicationContext, conversationId, memberId, new DefaultCoreAPIActionListener<String>(coreConversationListener, this));
    }

    /**
     * invite user to conversation - add member.
     * @param conversationId conversation id.
     * @param memberName user name that was set at user creation.
     * @param coreConversationListener callback on success or error.
     */
    public void inviteUserToConversationByUserName(@NonNull String conversationId, @NonNull String memberName,
                                                   @NonNull ICoreAPIActionListener<String> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:inviteUserToConversation() with conversationId: " + conversationId + " userName: " + memberName);
        networkManager.inviteUserToConversationByUserName(applicationContext, conversationId, memberName, new DefaultCoreAPIActionListener<String>(coreConversationListener, this));
    }

    /**
     * invite user to conversation with media, ask to join conversation with audio.
     * @param conversationId conversation id.
     * @param userId user id that was returned in user login response.
     * @param muteOn states whether to invite the callee with muted audio media
     * @param earmuffOn states whether to invite the callee only if earmuff is turned off
     * @param coreConversationListener callback on success or error.
     */
    public void inviteUserToConversationWithMedia(@NonNull String conversationId, @NonNull String userId, boolean muteOn, boolean earmuffOn,
                                                  @NonNull ICoreAPIActionListener<String> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:inviteUserToConversationWithMedia() with conversationId: " + conversationId +
                " userId: " + userId + " muteOn: " + muteOn + " earmuffOn: " + earmuffOn);
        networkManager.inviteUserToConversationWithMedia(applicationContext, conversationId, userId, muteOn, earmuffOn,
                new DefaultCoreAPIActionListener<String>(coreConversationListener, this));
    }

    /**
     * invite user to conversation with media, ask to join conversation with audio.
     * @param conversationId conversation id.
     * @param memberName user name that was set at user creation.
     * @param muteOn states whether to invite the callee with muted audio media
     * @param earmuffOn states whether to invite the callee only if earmuff is turned off
     * @param coreConversationListener callback on success or error.
     */
    public void inviteUserToConversationWithMediaByUserName(@NonNull String conversationId, @NonNull String memberName, boolean muteOn, boolean earmuffOn,
                                                            @NonNull ICoreAPIActionListener<String> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:inviteUserToConversationWithMedia() with conversationId: " + conversationId +
                " userName: " + memberName + " muteOn: " + muteOn + " earmuffOn: " + earmuffOn);
        networkManager.inviteUserToConversationWithMediaByUserName(applicationContext, conversationId, memberName, muteOn, earmuffOn,
                new DefaultCoreAPIActionListener<String>(coreConversationListener, this));
    }

    /**
     * Log in user with a JSON Web Token.
     * @param authToken JWT in accordance with Nexmo user identifier that was created in the backend.
     * @param coreConversationListener call back on success or error, on success the relevant user details.
     * @return request type.
     */
    public EConnectionRequest login(@NonNull String authToken, @NonNull ICoreAPIActionListener<User> coreConversationListener) {

        Log.d(TAG, "CoreConversationClient:login()");
        registerToNetworkChanges(authToken, coreConversationListener);
        // The network listener has to be registered before connect is called. The login request is
        // sent from its CONNECTED branch, so a connect that finished before registration would
        // never log in. The returned request type comes straight from the network manager.
        return networkManager.connect(applicationContext, environmentHost, endpointPath, new ICoreAPIActionListener<ENetworkState>() {
            @Override
            public void onSuccess(@Nullable ENetworkState data) {
                Log.d(TAG, "CoreConversationClient:connect:onSuccess() with network state: " + data);
            }

            @Override
            public void onError(@NonNull CoreConversationApiError data) {
                Log.d(TAG, "CoreConversationClient:connect:onError() with error: " + data.getMessage());
            }
        });
    }

    /**
     * Log out from the core client
     */
    public void logout() {
        Log.d(TAG, "CoreConversationClient:logout() ");

        // The order is: server logout, then the DISCONNECTED/LOGOUT status, then the socket
        // disconnect, and only after that the local reset. If the server logout fails, nothing is
        // disconnected or cleared.
        networkManager.logout(applicationContext, new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(@Nullable Void data) {

                Log.d(TAG, "CoreConversationClient:logout:onSuccess()");
                notifyConnectionStatusChanged(ILoginStateListener.eConnectionStatus.DISCONNECTED, ILoginStateListener.eConnectionStatusReason.LOGOUT);

                //Disconnect Socket
                networkManager.disconnect(new ICoreAPIActionListener<ENetworkState>() {
                    @Override
                    public void onSuccess(@Nullable ENetworkState data) {
                        Log.d(TAG, "CoreConversationClient:logout:disconnect:onSuccess() with network state: " + data);
                        // disconnected - then clean all managers data
                        networkManager.clearData();

                        DeviceProperties.resetDeviceId(applicationContext);

                        // Clearing the user keeps a later reconnect from reporting the user of a
                        // session that was logged out.
                        previousUser = null;

                    }

                    @Override
                    public void onError(@NonNull CoreConversationApiError data) {
                        Log.d(TAG, "CoreConversationClient:logout:disconnect:onError() with error: " + data.getMessage());
                    }
                });
            }

            @Override
            public void onError(@NonNull CoreConversationApiError data) {
                Log.d(TAG, "CoreConversationClient:logout:onError() with error: " + data.getMessage());
            }
        });

    }

    /***
     * marks all events from current member up to, and including, the specified eventId as delivered
     * for specific member in specific conversation
     * @param conversationId conversation id.
     * @param memberId user id that was returned in user login response.
     * @param eventId ID of the event to mark as delivered.
     * @param coreConversationListener callback on success or error.
     */
    public void markAsDelivered(@NonNull String conversationId, @NonNull String memberId,
                                int eventId, @NonNull EMessageType type, @NonNull ICoreAPIActionListener<Void> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:markAsDelivered() " +
                "with conversationId: " + conversationId + " memberId: " + memberId + " eventId: " + eventId + " type: " + type);
        networkManager.markAsDelivered(applicationContext, conversationId, memberId, eventId, type, new DefaultCoreAPIActionListener<Void>(coreConversationListener, this));
    }

    /***
     * marks all events from current member up to, and including, the specified eventId as seen
     * for specific member in specific conversation
     * @param conversationId conversation id.
     * @param memberId user id that was returned in user login response.
     * @param eventId ID of the event to mark as seen.
     * @param coreConversationListener callback on success or error.
     */
    public void markAsSeen(@NonNull String conversationId, @NonNull String memberId,
                           int eventId, @NonNull EMessageType type, @NonNull ICoreAPIActionListener<Void> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:markAsSeen() with conversationId: " + conversationId + " memberId: " + memberId + " eventId: " + eventId + " type: " + type);
        networkManager.markAsSeen(applicationContext, conversationId, memberId, eventId, type, new DefaultCoreAPIActionListener<Void>(coreConversationListener, this));
    }

    /**
     * pause local client media of the selected stream type (audio/video).
     * @param conversationId ID of the conversation of the connected WebRTC session.
     * @param audioStreamType defining audio direction, send/receive/both.
     * @param videoStreamType defining video direction, send/receive/both.
     */
    public void pauseLocalMedia(@NonNull String conversationId, @NonNull ERtcStreamType audioStreamType, @NonNull ERtcStreamType videoStreamType) {
        Log.d(TAG, "CoreConversationClient:pauseLocalMedia() with conversationId: " + conversationId +
                " audioStreamType: " + audioStreamType + " videoStreamType: " + videoStreamType);
        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:pauseLocalMedia() media is unsupported");
            return;
        }
    }

    /**
     * reconnect media when network reconnects (network change or network availability switch).
     * @param conversationId ID of the conversation of the connected WebRTC session.
     */
    public void reconnectMedia(@NonNull String conversationId) {
        Log.d(TAG, "CoreConversationClient:reconnectMedia() with conversationId: " + conversationId);
        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:reconnectMedia() media is unsupported");
            return;
        }

        // Make sure it's always called from the main thread
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                rtcManager.reconnectMedia(conversationId);
            }
        });
    }

    /**
     * register to listen to custom event that was sent to conversation
     * @param customEventListener custom event to listen
     */
    public void registerToCustomEvents(@NonNull ICoreEventListener<CustomEvent> customEventListener) {
        Log.d(TAG, "CoreConversationClient:registerToSipEvents() ");
        networkManager.registerToCustomEvents(customEventListener);
    }

    /**
     * register to listen to dtmf event that was sent to conversation
     * @param dtmfEventListener DTMF event to listen
     */
    public void registerToDTMFEvents(@NonNull ICoreEventListener<DTMFEvent> dtmfEventListener) {
        Log.d(TAG, "CoreConversationClient:registerToDTMFEvents() ");
        networkManager.registerToDTMFEvents(dtmfEventListener);
    }

    /**
     * register to rtc internal events status
     * @param internalMediaStatusEvent media event to listen
     */
    public void registerToInternalMediaEvents(@NonNull ICoreEventListener<InternalMediaStatusEvent> internalMediaStatusEvent) {
        Log.d(TAG, "CoreConversationClient:registerToInternalMediaEvents() ");
        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:registerToInternalMediaEvents() media is unsupported");
            return;
        }
        rtcManager.registerToInteralMediaStatusEvents(internalMediaStatusEvent);
    }

    /**
     * register to leg status event that was sent to conversation
     * @param legStatusEventListener leg status event to listen
     */
    public void registerToLegStatusEvents(@NonNull ICoreEventListener<LegStatusEvent> legStatusEventListener) {
        Log.d(TAG, "CoreConversationClient:registerToDTMFEvents() ");
        networkManager.registerToLegStatusEvents(legStatusEventListener);
    }

    /**
     * register to media event that was sent to conversation
     * @param mediaEventListener media event to listen to
     * @param mediaActionEventListener media action event to listen to
     */
    public void registerToMediaEvents(@NonNull ICoreEventListener<MediaEvent> mediaEventListener, @NonNull ICoreEventListener<MediaActionEvent> mediaActionEventListener) {
        Log.d(TAG, "CoreConversationClient:registerToMediaEvents() ");
        networkManager.registerToMediaEvents(mediaEventListener, mediaActionEventListener);
    }

    /**
     * register to member event that was sent to conversation
     * @param memberEventListener member event to listen to
     */
    public void registerToMemberEvents(@NonNull ICoreEventListener<MemberEvent> memberEventListener) {
        Log.d(TAG, "CoreConversationClient:registerToMemberEvents() ");
        networkManager.registerToMemberEvents(memberEventListener);
    }

    /**
     * register to member's message status event that was sent to conversation
     * @param memberMessageStatusEventListener MemberMessageStatusEvent's event to listen to
     */
    public void registerToMemberMessageStatusEvents(@NonNull ICoreEventListener<MemberMessageStatusEvent> memberMessageStatusEventListener) {
        Log.d(TAG, "CoreConversationClient:registerToMemberMessageStatusEvents() ");
        networkManager.registerToMemberMessageStatusEvents(memberMessageStatusEventListener);
    }

    /**
     * register to message event that was sent to conversation
     * @param messageListener message event to listen to
     */
    public void registerToMessageEvents(@NonNull ICoreEventListener<MessageEvent> messageListener) {
        Log.d(TAG, "CoreConversationClient:registerToMessageEvents() ");
        networkManager.registerToMessageEvents(messageListener);
    }

    /**
     * register to rtc events
     * @param rtcEventListener rtc event to listen to
     */
    public void registerToRTCEvents(@NonNull ICoreEventListener<RtcEvent> rtcEventListener) {
        Log.d(TAG, "CoreConversationClient:registerToRTCEvents() ");
        networkManager.registerToRtcEvents(rtcEventListener);
    }

    /**
     * register to sip event that was sent to conversation
     * @param sipEventListener sip event to listen to
     */
    public void registerToSipEvents(@NonNull ICoreEventListener<SipEvent> sipEventListener) {
        Log.d(TAG, "CoreConversationClient:registerToSipEvents() ");
        networkManager.registerToSipEvents(sipEventListener);
    }

    /**
     * register to typing event that was sent to conversation
     * @param typingEventListener typing event to listen to
     */
    public void registerToTypingEvents(@NonNull ICoreEventListener<TypingEvent> typingEventListener) {
        Log.d(TAG, "CoreConversationClient:registerToTypingEvent() ");
        networkManager.registerToTypingEvents(typingEventListener);
    }

    /**
     * Remove member from conversation for given conversation id.
     * @param conversationId Filter: events of the conversation with the provided UUID
     * @param memberId the UUID of the member to be removed
     * @param coreClientActionHandler callback on success or error.
     */
    public void removeMemberFromConversation(
                                      @NonNull String conversationId, @NonNull String memberId,
                                      @NonNull ICoreAPIActionListener<Void> coreClientActionHandler) {
        Log.d(TAG, "CoreConversationClient:removeMemberFromConversation() with " +
                "conversationId: " + conversationId + " memberId: " + memberId);
        networkManager.removeMemberFromConversation(applicationContext, conversationId, memberId,
                new DefaultCoreAPIActionListener<Void>(coreClientActionHandler, this));
    }

    /**
     * resume local client media of the selected stream type (audio/video).
     * @param conversationId ID of the conversation of the connected WebRTC session.
     * @param audioStreamType defining audio direction, send/receive/both.
     * @param videoStreamType defining video direction, send/receive/both.
     */
    public void resumeLocalMedia( @NonNull String conversationId, @NonNull ERtcStreamType audioStreamType, @NonNull ERtcStreamType videoStreamType) {
        Log.d(TAG, "CoreConversationClient:resumeLocalMedia() with conversationId: " + conversationId +
                " audioStreamType: " + audioStreamType + " videoStreamType: " + videoStreamType);

        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:resumeLocalMedia() media is unsupported");
            return;
        }
    }

    /**
     * @param conversationId ID of the conversation of the connected WebRTC session.
     * @param mediaTypes defining mute resume type(audio/video).
     * @param coreClientActionHandler callback on success or error.
     */
    public void resumeMedia(@NonNull String conversationId, @NonNull EnumSet<EMediaType> mediaTypes, @NonNull ICoreAPIActionListener<Void> coreClientActionHandler) {
        Log.d(TAG, "CoreConversationClient:resumeMedia() with conversationId: " + conversationId + " mediaTypes: " + mediaTypes);
        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:resumeMedia() media is unsupported");
            return;
        }
        // When the RTC manager returns false, the listener gets an invalid-arguments error. On
        // success the listener is not called from here.
        if (!rtcManager.resumeMedia(conversationId, mediaTypes)) {
            Log.d(TAG, "CoreConversationClient:resumeMedia() missing params");
            // The error text comes from the application's string resources, so a Context is needed
            // to build it.
            coreClientActionHandler.onError(CoreConversationApiError.invalidArgs(applicationContext, applicationContext.getString(R.string.suspend_media_mising_media_types)));
        }
    }

    /**
     * Deliver SDP answer from client to an RTC media session.
     * @param conversationId ID of the conversation of the connected WebRTC session.
     * @param sdpAnswer SDP compliant to JSEP protocol.
     * @param rtcId RTC id, identifier of the media session of the connected WebRTC session.
     */
    public void rtcAnswer(@NonNull String conversationId, @NonNull String sdpAnswer, @NonNull String rtcId) {
        Log.d(TAG, "CoreConversationClient:rtcAnswer() with conversationId: " + conversationId + " sdpAnswer: " + sdpAnswer + " rtcId " + rtcId);
	    // Without an RTC manager the answer is dropped and nothing is logged.
	    if (isMediaSupported()) {
         rtcManager.answer(conversationId, sdpAnswer, rtcId);
        }
    }

    /**
     * Send Custom Event to conversation
     * @param conversationId conversation id.
     * @param memberId user id that was returned in user login response.
     * @param customEventType that could be used later more easily filter received event on client side. Can be conjucted with customEvetnData.
     * @param customEventData custom data that will be reponded back on client side when custom event is received. Can be conjuncted with customEventType.
     * @param coreConversationListener callback on success or error.
     */
    public void sendCustomEvent(String conversationId,
                                String memberId,
                                String customEventType,
                                HashMap<String, Object> customEventData,
                                ICoreAPIActionListener<Void> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:sendCustomEvent() with conversationId: " + conversationId + " memberId: " + memberId + " customType: " + customEventType + " customData:" + customEventData);
        // The listener is not wrapped, so errors from sending a custom event do not trigger a
        // check for disconnection.
        networkManager.sendCustomEvent(applicationContext, conversationId, memberId, customEventType, customEventData, coreConversationListener);

    }

    /**
     * send dtmf to the conversation
     * @param conversationId conversation id.
     * @param memberId user id that was returned in user login response.
     * @param digit need to send with maximum of 45 digits.
     * @param client_ref Set dtmf flag.
     * @param ncco_action_id Set dtmf correlation ID.
     * @param coreConversationListener callback on success or error.
     */
    public void sendDTMF(@NonNull String conversationId,
                                  @NonNull String memberId,
                                  @NonNull String digit,
                                   String client_ref,
                                   String ncco_action_id,
                                  @NonNull ICoreAPIActionListener<Void> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:sendTextMessage() with conversationId: " + conversationId + " memberId: " + memberId + " digit: " + digit);

        // The digit string must be 1 to 45 characters long. Allowed are 0-9, a-d or A-D, '#', '*'
        // and 'p' or 'P'. For example "12#*pA" is sent, while an empty string or "12x" goes to
        // onError and never reaches the network.
        if(digit.matches("^[\\da-dA-D#*pP]{1,45}$$"))
            networkManager.sendDTMF(applicationContext, conversationId, memberId, digit, client_ref, ncco_action_id, new DefaultCoreAPIActionListener<Void>(coreConversationListener, this));
        else
            coreConversationListener.onError(CoreConversationApiError.illegalDTMF(conversationId));
    }

    /**
     * upload an image and send it as an image message.
     * @param conversationId conversation id.
     * @param memberId user id that was returned in user login response.
     * @param image image file.
     * @param listener callback on success or error.
     */
    public void sendImageMessage(@NonNull String conversationId,
                                 @NonNull String memberId,
                                 @NonNull File image,
                                  @NonNull ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:sendImageMessage() with conversationId: " + conversationId + " memberId: " + memberId + " image: " + image);

        // The image is uploaded first, and the message is sent only with the representation that
        // the upload returns. An upload error goes straight to the listener and no message is
        // sent.
        networkManager.uploadImage(applicationContext, image, imageProcessingServiceUrl, new ICoreAPIActionListener<ImageRepresentation>() {
            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG, "CoreConversationClient:sendImageMessage() uploadImage:onError() with apiError: " + apiError);
                listener.onError(apiError);
            }

            @Override
            public void onSuccess(ImageRepresentation data) {
                Log.d(TAG, "CoreConversationClient:sendImageMessage() uploadImage:onSuccess() with data: " + data);
                // Only the send step goes through the default listener wrapper that checks errors
                // for a session-ending reason. Upload errors skip that check.
                networkManager.sendImageMessage(applicationContext, conversationId, memberId, data,
                        new DefaultCoreAPIActionListener<Void>(listener, CoreConversationClient.this));
            }
        });
    }

    /**
     * send any format of Nexmo Message.
     * @param conversationId conversation id.
     * @param memberId user id that was returned in user login response.
     * @param message Nexmo Client message to send.
     * @param coreConversationListener callback on success or error.
     */
    public void sendMessage(@NonNull String conversationId,
                            @Nullable String memberId,
                            @NonNull NexmoMessage message,
                            @NonNull ICoreAPIActionListener<Void> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:sendMessage() with conversationId: " + conversationId + " memberId: " + memberId + " message: " + message);
        networkManager.sendMessage(applicationContext, conversationId, memberId, message, new DefaultCoreAPIActionListener<Void>(coreConversationListener, this));
    }

    /**
     * send text message to a conversation.
     * @param conversationId conversation id.
     * @param memberId user id that was returned in user login response.
     * @param message message to send.
     * @param coreConversationListener callback on success or error.
     */
    public void sendTextMessage(@NonNull String conversationId,
                                @Nullable String memberId,
                                @NonNull String message,
                                 @NonNull ICoreAPIActionListener<Void> coreConversationListener) {
        Log.d(TAG, "CoreConversationClient:sendTextMessage() with conversationId: " + conversationId + " memberId: " + memberId + " message: " + message);
        networkManager.sendTextMessage(applicationContext, conversationId, memberId, message, new DefaultCoreAPIActionListener<Void>(coreConversationListener, this));
    }

    /**
     * send to one conversation, that current member stops typing.
     * @param conversationId conversation id.
     * @param memberId user id that was returned in user login response.
     * @return request type.
     */
    public GeneralRequest.eRequestState sendTypingTextOff(@NonNull String conversationId, @NonNull String memberId) {
        Log.d(TAG, "CoreConversationClient:sendTypingTextOff() with conversationId: " + conversationId + " memberId: " + memberId);
        // Typing notifications have no callback. The only result is the request state that the
        // network manager returns.
        return networkManager.sendTypingTextOff(applicationContext, conversationId, memberId);
    }

    /**
     * send to one conversation, that current member is typing.
     * @param conversationId conversation id.
     * @param memberId user id that was returned in user login response.
     * @return  request type.
     */
    public GeneralRequest.eRequestState sendTypingTextOn(@NonNull String conversationId, @NonNull String memberId) {
        Log.d(TAG, "CoreConversationClient:sendTypingTextOn() with conversationId: " + conversationId + " memberId: " + memberId);
        // Like the typing-off call, this returns only the request state and takes no callback.
        return networkManager.sendTypingTextOn(applicationContext, conversationId, memberId);
    }

    /**
     * Disable/stops media (audio/video) for remote member in a conversation.
     * @param conversationId ID of the conversation of the connected WebRTC session.
     */
    public void stopMedia(@NonNull String conversationId) {
        Log.d(TAG, "CoreConversationClient:disableMedia() with conversationId: " + conversationId);

        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:disableMedia() media is unsupported");
            return;
        }

        // Make sure it's always called from the main thread
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                rtcManager.disableMedia(conversationId);
            }
        });
    }

    /**
     * suspend media of type audio, video or both.
     * @param conversationId ID of the conversation of the connected WebRTC session.
     * @param mediaTypes defining mute suspend type(audio/video).
     * @param coreClientActionHandler callback on success or error.
     */
    public void suspendMedia(@NonNull String conversationId, @NonNull EnumSet<EMediaType> mediaTypes, @NonNull ICoreAPIActionListener<Void> coreClientActionHandler) {
        Log.d(TAG, "CoreConversationClient:suspendMedia() with conversationId: " + conversationId + " mediaTypes: " + mediaTypes);
        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:suspendMedia() media is unsupported");
            return;
        }
        // Same contract as resumeMedia: a false result from the RTC manager becomes an
        // invalid-arguments error, and success does not call the listener.
        if (!rtcManager.suspendMedia(conversationId, mediaTypes)) {
            Log.d(TAG, "CoreConversationClient:suspendMedia() missing params");
            coreClientActionHandler.onError(CoreConversationApiError.invalidArgs(applicationContext, applicationContext.getString(R.string.suspend_media_mising_media_types)));
        }
    }

    /**
     * Cancel earmuffing for a given conversation.
     * @param conversationId ID of the conversation of the connected WebRTC session.
     * @param rtcId identifier of the media session.
     * @param memberId the id of the member who wants to unearmuff.
     * @param coreClientActionHandler callback on success or error.
     */
    public void unearmuffMedia(@NonNull String conversationId, @NonNull String rtcId, @NonNull String memberId,
                               @NonNull ICoreAPIActionListener<Void> coreClientActionHandler) {
        Log.d(TAG, "CoreConversationClient:unearmuffMedia() with conversationId: " + conversationId + " memberId: " + memberId);
        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:unearmuffMedia() media is unsupported");
            return;
        }
        // Same request as earmuffMedia, but with the state OFF. Without an RTC manager the
        // listener is not called.
        networkManager.rtcEarmuff(applicationContext, conversationId, rtcId, memberId, EEarmuffState.OFF, coreClientActionHandler);
    }

    /**
     * unregister to custom event
     */
    public void unregisterToCustomEvents() {

        Log.d(TAG, "CoreConversationClient:unregisterToSipEvents() ");
        networkManager.unregisterToCustomEvents();
    }

    /**
     * unregister to dtmf event
     */
    public void unregisterToDTMFEvents() {

        Log.d(TAG, "CoreConversationClient:unregisterToDTMFEvents() ");
        networkManager.unregisterToDTMFEvents();
    }

    /**
     * unregister to rtc internal events status
     */
    public void unregisterToInternalMediaEvents() {

        Log.d(TAG, "CoreConversationClient:unregisterToInternalMediaEvents() ");
        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:unregisterToInternalMediaEvents() media is unsupported");
            return;
        }
        rtcManager.unregisterToInteralMediaStatusEvents();
    }

    /**
     * unregister to leg event
     */
    public void unregisterToLegStatusEvents() {

        Log.d(TAG, "CoreConversationClient:unregisterToDTMFEvents() ");
        networkManager.unregisterToLegStatusEvents();
    }

    /**
     * unregister to media event
     */
    public void unregisterToMediaEvents() {

        Log.d(TAG, "CoreConversationClient:unregisterToMediaEvents() ");
        networkManager.unregisterToMediaEvents();
    }

    /**
     * unregister to member event
     */
    public void unregisterToMemberEvents() {

        Log.d(TAG, "CoreConversationClient:unregisterToMemberEvents() ");
        networkManager.unregisterToMemberEvents();
    }

    /**
     * unregister to member's message status event
     */
    public void unregisterToMemberMessageStatusEvents() {

        Log.d(TAG, "CoreConversationClient:unregisterToMemberMessageStatusEvents() ");
        networkManager.unregisterToMemberMessageStatusEvents();
    }

    /**
     * unregister to message event
     */
    public void unregisterToMessageEvents() {

        Log.d(TAG, "CoreConversationClient:unregisterToMessageEvents() ");
        networkManager.unregisterToMessageEvents();
    }

    /**
     * unregister to rtc events
     */
    public void unregisterToRTCEvents() {

        Log.d(TAG, "CoreConversationClient:unregisterToRTCEvents() ");
        networkManager.unregisterToRtcEvents();
    }

    /**
     * unregister to sip event
     */
    public void unregisterToSipEvents() {

        Log.d(TAG, "CoreConversationClient:unregisterToSipEvents() ");
        networkManager.unregisterToSipEvents();
    }


    /**
     * unregister to typing event
     */
    public void unregisterToTypingEvents() {

        Log.d(TAG, "CoreConversationClient:unregisterToTypingEvent() ");
        networkManager.unregisterToTypingEvents();
    }

    /**
     * update media info per specific member
     * @param mediaId identifier of the media session.
     * @param conversationId conversation id.
     * @param memberId member id.
     */
    public void updateMediaInfo(@NonNull String mediaId, @NonNull String conversationId, @NonNull String memberId) {
        Log.d(TAG, "CoreConversationClient:updateMediaInfo() with mediaId: " + mediaId + "conversationId: " + conversationId + "memberId: " + memberId);
        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:updateMediaInfo() media is unsupported");
            return;
        }
        // Make sure it's always called from the main thread
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                rtcManager.updateMediaInfo(mediaId, new MediaInfo(conversationId, conversationId, memberId));
            }
        });
    }
    /**
     * Update login JSON Web Token (JWT).
     * @param authToken JWT of current active logged in session.
     * @param updateTokenListener call back on success or error.
     */
    public void updateToken(@NonNull String authToken,
                            @NonNull ICoreAPIActionListener<Void> updateTokenListener) {
        Log.d(TAG, "CoreConversationClient:updateToken():");
        ICoreAPIActionListener<Void> coreAPIActionListener = new ICoreAPIActionListener<Void>() {
            @Override
            public void onError(CoreConversationApiError data) {
                Log.d(TAG, "CoreConversationClient:updateToken:onError() with error: " + data.getMessage());
                updateTokenListener.onError(data);
            }

            @Override
            public void onSuccess(@Nullable Void data) {
                Log.d(TAG, "CoreConversationClient:onSuccess()");
                // The CONNECTED/TOKEN_REFRESHED status goes out before the new token is stored in
                // the network manager. The caller's callback runs last, and only after the server
                // has accepted the token. On failure the stored token is left unchanged.
                notifyConnectionStatusChanged(ILoginStateListener.eConnectionStatus.CONNECTED, ILoginStateListener.eConnectionStatusReason.TOKEN_REFRESHED);
                networkManager.setToken(authToken);
                updateTokenListener.onSuccess(data);
            }
        };
        // The token is kept only once the server confirms it, so a rejected token never replaces
        // the one in use.
        networkManager.updateToken(applicationContext, authToken, coreAPIActionListener);
    }

    /**
     * uploads a Image file to the image processing service URL
     * @param image image file.
     * @param listener Call back on success or error.
     */
    public void uploadImage(@NonNull File image, @NonNull final ICoreAPIActionListener<ImageRepresentation> listener) {
        Log.d(TAG, "CoreConversationClient:uploadImage() with conversationId: " + " image: " + image);

        // The upload uses the image service URL from the config, and the result or error is passed
        // to the caller without change.
        networkManager.uploadImage(applicationContext, image, imageProcessingServiceUrl, new ICoreAPIActionListener<ImageRepresentation>() {
            @Override
            public void onSuccess(ImageRepresentation data) {
                Log.d(TAG, "CoreConversationClient:uploadImage() uploadImage:onSuccess() with data: " + data);
                listener.onSuccess(data);
            }

            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG, "CoreConversationClient:uploadImage() uploadImage:onError() with apiError: " + apiError);
                listener.onError(apiError);
            }
        });
    }
}
