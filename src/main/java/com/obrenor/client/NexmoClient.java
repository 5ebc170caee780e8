/*
 * Wraps a core conversation client as one process-wide instance that an app uses to log in, follow
 * connection state, place calls, manage conversations and users, and handle push notifications.
 * The constructor wires a login-state listener that copies the core connection status into
 * connectionStatus and clears user and authToken on disconnect. Most request methods first check
 * isConnected() and fail at once with an SDK-not-connected error, and otherwise pass a core action
 * listener whose callbacks wrap core results and convert core errors with
 * NexmoApiError.fromCoreError. After a successful login, member and message events flow through a
 * listener manager to handlers that route calls and received conversations to the registered
 * listener lists. Builder collects settings on a NexmoClientConfig, and build() creates the single
 * instance at most once.
 */
package com.obrenor.client;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.annotation.VisibleForTesting;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoConnectionListener;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.CoreConversationClient;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.IKnockingMemberRequestListener;
import com.obrenor.clientcore.ILoginStateListener;
import com.obrenor.clientcore.IMemberEventListener;
import com.obrenor.clientcore.IMessageEventListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.media.MRtcManager;
import com.obrenor.clientcore.media.enums.ERtcStreamType;
import com.obrenor.clientcore.model.KnockingCreateResponse;
import com.obrenor.clientcore.model.NexmoPushPayload;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.PushEventDeserializer;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.model.user.UserSession;
import com.obrenor.utils.logger.ILogger;
import com.obrenor.utils.logger.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The live instance is held in the static nexmoClient and is created only through Builder.build,
 * with get() as the way to reach it. Session state (user, authToken, connectionStatus) is written
 * by the core callbacks set up in the constructor and by login and updateAuthToken, and is read by
 * the public methods.
 */
public class NexmoClient {

    /**
     * The constructor appends this instance's identity hash to this static value, so the log lines
     * of every method carry it.
     */
    static String TAG = NexmoClient.class.getName();
    /**
     * The same manager goes to the outgoing-call handler built in startClientListeners and to
     * invitePstnToCallByKnocking. That method registers each pending knocking request here, and
     * the request's member-join or timeout callback is what finally resolves a server call.
     */
    private final NexmoClientKnockingRequestsManager knockingRequestsManager = new NexmoClientKnockingRequestsManager();
    private final NexmoClientConfig config;
    private final Context context;

    //region User Declarations
    /**
     * When a user logs in, a {@link NexmoUser} object is returned.
     * This object contains various methods for use with calls and conversations.
     * This object represents a logged in user, and will be null if the user is not logged in
     *
     * @see NexmoUser
     */
    NexmoUser user;
    /**
     * Also serves as a login-in-progress marker. login stores it before the core request, so a
     * second login while the first is still pending is refused. It is cleared when the core login
     * fails and when the connection reports DISCONNECTED.
     */
    private String authToken;
    private IMemberEventListener newConversationClientListener;
    //endregion

    final CoreConversationClient coreConversationClient;

    /**
     * These four are null until the first successful login, when startClientListeners creates
     * them. A later successful login replaces them with fresh instances.
     */
    private NexmoCoreEventsListenersManager nexmoCoreEventsListenersManager;
    private NexmoClientIncomingCallHandler incomingCallClientHandler;
    private NexmoClientOutgoingCallHandler outgoingCallClientHandler;
    private NexmoClientReceiveConversationHandler receiveConversationHandler;
    private NexmoConversationsPage nexmoConversationsPager;
    private final static int MAX_CONVERSATION_GET = 30;
    /**
     * The constructor passes this manager to the MRtcManager it builds. As a result, the media
     * layer and serverCall share one registry of prewarm legs, keyed by the random conversation id
     * that serverCall generates.
     */
    private final NexmoClientPrewarmLegManager prewarmLegManager = new NexmoClientPrewarmLegManager();

    /**
     * Both lists keep registration order and accept duplicates, and each entry is notified once
     * per event. The synchronized wrapper serializes add and clear calls made from different
     * threads.
     */
    private final List<NexmoIncomingCallListener> incomingCallListeners = Collections.synchronizedList(new ArrayList<>());
    private final List<NexmoReceiveConversationListener> receiveConversationListeners = Collections.synchronizedList(new ArrayList<>());

    //region SDKStatus Declarations
    private NexmoConnectionListener connectionListener;
    /**
     * Starts as UNKNOWN, so isConnected() is false and every connection-guarded method fails until
     * the core reports CONNECTED through the login-state listener.
     */
    private NexmoConnectionListener.ConnectionStatus connectionStatus = NexmoConnectionListener.ConnectionStatus.UNKNOWN;
    //endregion

    private static NexmoClient nexmoClient;
    /**
     * Lock used only by init, which checks nexmoClient a second time inside it.
     */
    private static final Object nexmoClientSync = new Object();

    /**
     * Protected, so outside the package the instance is created only through Builder.build, which
     * goes through init's once-only check.
     */
    protected NexmoClient(@NonNull NexmoClientConfig config, @NonNull Context context) {
        TAG = TAG + ":" + System.identityHashCode(this) + ":";
        Log.d(TAG, TAG + ":NexmoClient()" +
                " with environmentHost: " + config.environmentHost +
                " endpointPath: " + config.endpointPath +
                " imageProcessingServiceUrl: " + config.imageProcessingServiceUrl +
                " logLevel: " + config.logLevel +
                " statsInterval: " + config.statsInterval);

        // The application context is stored instead of the one passed in, so a long-lived client
        // does not hold a shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
        this.config = config;
        // The core calls this listener for connection changes and user updates. This is the only
        // place where connectionStatus is assigned, so isConnected() always reflects the last
        // status the core reported.
        ILoginStateListener loginStateListener = new ILoginStateListener() {
            @Override
            public void onConnectionStatusChange(eConnectionStatus eConnectionStatus, eConnectionStatusReason eConnectionStatusReason) {
                Log.d(TAG, "ILoginStateListener:onLoginStateChange()" +
                        " with eConnectionStatus: " + eConnectionStatus +
                        " eConnectionStatusReason: " + eConnectionStatusReason);
                // Core enums are mapped to the public ConnectionStatus and ConnectionStatusReason
                // before anything is stored or sent to the app.
                NexmoConnectionListener.ConnectionStatus connectionStatus = NexmoConnectionListener.ConnectionStatus.fromCoreConnectionStatus(eConnectionStatus);
                NexmoConnectionListener.ConnectionStatusReason connectionStatusReason = NexmoConnectionListener.ConnectionStatusReason.fromCoreConnectionStatusReason(eConnectionStatusReason);
                NexmoClient.this.connectionStatus = connectionStatus;
                // Only DISCONNECTED clears the session. With user and authToken both null again,
                // login() will accept a new attempt. Other statuses, such as a reconnecting state,
                // leave the session fields alone.
                if (connectionStatus == NexmoConnectionListener.ConnectionStatus.DISCONNECTED) {
                    user = null;
                    authToken = null;
                }

                // The app listener is called after connectionStatus is updated, so isConnected()
                // called inside the callback already matches the status being delivered.
                if (connectionListener != null)
                    connectionListener.onConnectionStatusChange(connectionStatus, connectionStatusReason);
            }

            @Override
            public void onUserUpdate(NexmoUser user, String token) {
                Log.d(TAG, "ILoginStateListener:onUserUpdate()" +
                        " with user: " + user.toString());

                NexmoClient.this.user = user;
                if (token != null) {
                    authToken = token;
                }
            }
        };
        // The core client is created last, after the login-state listener exists, and receives the
        // prewarm-leg manager through a new MRtcManager.
        coreConversationClient = new CoreConversationClient(context, config, loginStateListener, new MRtcManager(prewarmLegManager));
    }

    /**
     * Returns null before any build and again after shutdown().
     */
    public static NexmoClient get() {
        return nexmoClient;
    }

    /**
     * Double-checked creation. The unlocked check fails fast on the common repeat call, and the
     * check under the lock stops two threads that both passed the first check from each creating
     * an instance. The loser gets NexmoClientExceptionAlreadyBuilt.
     */
    private static NexmoClient init(@NonNull NexmoClientConfig config, @NonNull Context context) throws NexmoClientExceptionAlreadyBuilt {
        if (nexmoClient != null) throw new NexmoClientExceptionAlreadyBuilt();
        synchronized (nexmoClientSync) {
            if (nexmoClient != null) throw new NexmoClientExceptionAlreadyBuilt();
            nexmoClient = new NexmoClient(config, context);
            return nexmoClient;
        }
    }


    /**
     * returns true if this is a Nexmo push notification
     *
     * @param data push notification payload
     * @return true if the payload is a Nexmo push notification
     * @see NexmoPushEventListener
     */
    public static boolean isNexmoPushNotification(@Nullable Map<String, String> data) {
        // Static, so it works before build and without a connection. The decision is made entirely
        // by the core's isNexmoClientPushMessage.
        Log.d(TAG, TAG + ":isNexmoPushNotification() with data: " + data);
        return CoreConversationClient.isNexmoClientPushMessage(data);
    }

    /**
     * start Nexmo Client listeners
     */
    private void startClientListeners(NexmoClient nexmoClient) {

        // Called from login's success callback. Each successful login builds new handlers and a
        // new listener manager, and the outgoing-call handler shares knockingRequestsManager with
        // invitePstnToCallByKnocking.
        nexmoCoreEventsListenersManager = new NexmoCoreEventsListenersManager(this);
        incomingCallClientHandler = new NexmoClientIncomingCallHandler();
        outgoingCallClientHandler = new NexmoClientOutgoingCallHandler(knockingRequestsManager);
        receiveConversationHandler = new NexmoClientReceiveConversationHandler();

        // Member events reach this listener only through the manager created just above, so none
        // are routed before login succeeds.
        nexmoCoreEventsListenersManager.addNexmoMemberEventListener(new IMemberEventListener() {
            @Override
            public void onMemberEvent(MemberEvent memberEvent) {

                //filter out unhandled events
                if (!NexmoPushHandler.isUnhandledEventForEvent(memberEvent))
                    return;

                // Only events for which isUnhandledEventForEvent returned true get this far. Each
                // one is recorded with the push handler first and then given to at most one
                // handler. The checks run in the order incoming call, outgoing call, received
                // conversation, so an event that matches more than one goes to the first match,
                // and one that matches none is only recorded.
                NexmoPushHandler.addEvent(memberEvent);

                if (incomingCallClientHandler.isIncomingPhoneCall(memberEvent)) {
                    incomingCallClientHandler.onMemberEvent(memberEvent);
                } else if (outgoingCallClientHandler.isOutgoingPhoneCall(memberEvent)) {
                    outgoingCallClientHandler.onMemberEvent(memberEvent);
                } else if (receiveConversationHandler.isReceiveConversation(memberEvent)) {
                    receiveConversationHandler.onMemberEvent(memberEvent);
                }
            }
        });

        nexmoCoreEventsListenersManager.addNexmoMessageEventListener(new IMessageEventListener() {
            @Override
            public void onMessageEvent(MessageEvent messageEvent) {
                // Message events are only recorded with the push handler and are not routed to any
                // call or conversation listener.
                NexmoPushHandler.addEvent(messageEvent);
            }
        });
    }

    /**
     * Register a listener that will be fired when an incoming phone call occurs.
     *
     * @param callsListener The listener that will be fired for incoming phone calls
     * @see NexmoCall
     * @see NexmoIncomingCallListener
     * @see NexmoClient#removeIncomingCallListeners()
     * @see NexmoClient#onIncomingCall(NexmoCall)
     */
    public void addIncomingCallListener(NexmoIncomingCallListener callsListener) {
        // There is no null check and no de-duplication. The listener is notified by
        // onIncomingCall, which fans out through NexmoClientEventDispatcher, and
        // removeIncomingCallListeners() clears every listener at once.
        incomingCallListeners.add(callsListener);
    }

    /**
     * Register a listener that will be fired when a member joins a conversation.
     *
     * @param receiveConversationClientListener The listener that will be fired for new conversations
     * @see NexmoClient#removeNewConversationListener()
     * @see NexmoClient#onReceiveConversation(NexmoConversation)
     */
    public void addReceiveConversationListener(NexmoReceiveConversationListener receiveConversationClientListener) {
        // The listener is notified by onReceiveConversation. There is no way to remove one
        // listener on its own: removeNewConversationListener() clears them all.
        receiveConversationListeners.add(receiveConversationClientListener);
    }

    /**
     * @param user
     * @param callHandler NexmoCallHandler.SERVER if the call is to be dispatched by a server or NexmoCallHandler.IN_APP
     *                    if the use the SDK core engine directly to dispatch the call
     * @param callListener
     * @see NexmoCallHandler
     */
    @RequiresPermission
    @Deprecated
    public void call(@NonNull String user, @NonNull NexmoCallHandler callHandler, @NonNull NexmoRequestListener<NexmoCall> callListener) {
        // Deprecated dispatcher that chooses between serverCall and inAppCall. The connection is
        // checked here before the switch, so neither path starts when the client is offline.
        Log.d(TAG, TAG + ":call() with user:" + user + ", NexmoCallHandler: " + callHandler.name());
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:call(): SDK not connected");
            callListener.onError(new SDKNotConnectedError());
            return;
        }
        // SERVER passes no custom data. UNKNOWN reports an invalid-arguments error built with the
        // client's application context and naming the handler value.
        switch (callHandler) {
            case SERVER:
                serverCall(user, null, callListener);
                break;
            case IN_APP:
                inAppCall(user, callListener);
                break;

            case UNKNOWN:
                Log.d(TAG, TAG + "call" + ":onError()" + " with error: NexmoCallHandler:" + callHandler);
                callListener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.invalidArgs(getContext(), "NexmoCallHandler:" + callHandler)));
                break;
        }
    }

    /**
     * Disables push notifications for this user. After this method is called, this user will no longer receive notifications
     *
     * @param listener
     */
    public void disablePushNotifications(@NonNull final NexmoRequestListener<Void> listener) {
        // Fails immediately when offline. Otherwise the core result is passed straight through,
        // with core errors converted to NexmoApiError.
        Log.d(TAG, "NexmoClient:disablePushNotifications()");
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:disablePushNotifications(): SDK not connected");
            listener.onError(new SDKNotConnectedError());
            return;
        }
        coreConversationClient.disablePushNotifications(new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                listener.onSuccess(aVoid);
            }

            @Override
            public void onError(CoreConversationApiError coreConversationError) {
                listener.onError(NexmoApiError.fromCoreError(coreConversationError));
            }

        });
    }


    //region Notifications
    public void enablePushNotifications(@NonNull String ttlToken, @NonNull final NexmoRequestListener<Void> listener) {
        // Registers the given token with the core for push delivery once the client is connected.
        // Success and core errors are relayed in the same way as in disablePushNotifications.
        Log.d(TAG, "NexmoClient:enablePushNotifications(): with authToken: " + ttlToken);
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:enablePushNotifications(): SDK not connected");
            listener.onError(new SDKNotConnectedError());
            return;
        }

        coreConversationClient.enablePushNotifications(ttlToken, new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                listener.onSuccess(aVoid);
            }

            @Override
            public void onError(CoreConversationApiError coreConversationError) {
                listener.onError(NexmoApiError.fromCoreError(coreConversationError));
            }

        });
    }
    //endregion

    /**
     * @return {@link String} representing the auth token of the current session
     */
    @NonNull
    public String getAuthToken() {
        // Holds whichever token was set most recently by login, updateAuthToken or a core user
        // update.
        return authToken;
    }

    /**
     * @return {@link NexmoClientConfig} used by NexmoClient
     */
    public NexmoClientConfig getConfig() {
        return config;
    }

    /**
     * The application context stored by the constructor, not the context that was passed to build.
     */
    public Context getContext() {
        return this.context;
    }

    /**
     * Gets existing conversation object
     *
     * @param id
     */
    public void getConversation(@NonNull String id, @NonNull final NexmoRequestListener<NexmoConversation> listener) {
        // Uses getConversationInfo, whereas newConversation, inAppCall and reconnectCall use
        // getConversationInfoWithAllMembers. The conversation built here therefore carries
        // whatever the plain info request returns.
        Log.d(TAG, TAG + ":getConversation()" +
                " with conversationId: " + id);
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:getConversation(): SDK not connected");
            listener.onError(new SDKNotConnectedError());
            return;
        }

        coreConversationClient.getConversationInfo(id, new ICoreAPIActionListener<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                Log.d(TAG, TAG + ":getConversation:getConversationInfo:onSuccess()" +
                        " with conversation: " + conversation.toString());
                listener.onSuccess(new NexmoConversation(conversation));
            }

            @Override
            public void onError(CoreConversationApiError coreConversationError) {
                Log.d(TAG, TAG + ":getConversation:getConversationInfo:onError()" +
                        " with error: " + coreConversationError);
                listener.onError(NexmoApiError.fromCoreError(coreConversationError));
            }

        });
    }

    /**
     * Package-private access for other classes in this package that need to talk to the core
     * directly.
     */
    CoreConversationClient getCoreConversationClient()
    {
        return coreConversationClient;
    }

    NexmoCoreEventsListenersManager getNexmoCoreEventsListenersManager()
    {
        // Returns null until a login has succeeded, because startClientListeners is what creates
        // this manager.
        return this.nexmoCoreEventsListenersManager;
    }


    public String getSDKVersion() {
        return "4.1.3";
    }

    /**
     * Gets page of existing sessions as specified by pageSize and order parameters
     *
     * @param userId    The remote user ID.
     * @param pageSize  Positive integer representing the page size
     * @param order
     * @param listener
     */
    public void getUserSessions(@NonNull final String userId, @NonNull @IntRange Integer pageSize, @Nullable final NexmoPageOrder order, final NexmoRequestListener<NexmoUserSessionsPage> listener) {
        // A null order is allowed and is logged as null. The third argument to getUserSessionsPage
        // is always null here, and the core page is converted with
        // CreateNexmoUserSessionsPageFromUserSession.
        Log.d(TAG, TAG + ":getUserSessions()" +
                " with userId: " + userId +
                " pageSize: " + pageSize +
                " order: " + (order != null ? order.getValue() : null));
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:getUserSessions(): SDK not connected");
            listener.onError(new SDKNotConnectedError());
            return;
        }

        coreConversationClient.getUserSessionsPage(userId, pageSize, null, order, new ICoreAPIActionListener<PageResponse<UserSession>>() {
            @Override
            public void onSuccess(PageResponse<UserSession> userSessionPageResponse) {
                listener.onSuccess(NexmoUserSessionsPage.CreateNexmoUserSessionsPageFromUserSession(userSessionPageResponse));
            }

            @Override
            public void onError(CoreConversationApiError coreConversationError) {
                listener.onError(NexmoApiError.fromCoreError(coreConversationError));
            }

        });
    }

    @Deprecated
    public void getConversations(@IntRange @NonNull Integer pageSize, @Nullable NexmoPageOrder order, NexmoRequestListener<NexmoConversationsPage> listener){
        Log.d(TAG, TAG + ":getConversationPager()" +
                " with pageSize: " + pageSize +
                " order: " + order);
        // Forwards with a null cursor, so this deprecated form can only request one page, chosen
        // by size and order.
        getConversations(pageSize,null,order,listener);
    }

    public void getConversations(@IntRange @NonNull Integer pageSize,@Nullable String cursor, @Nullable NexmoPageOrder order, NexmoRequestListener<NexmoConversationsPage> listener)
    {
        Log.d(TAG, TAG + ":getConversationPager()" +
                " with pageSize: " + pageSize +
                " state: " + cursor  +
                " order: " + order);
        // The connection check is the only guard. The core call below reads user.getId(), so it
        // relies on user already having been set by a core user update or by login's follow-up
        // getUser.
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:getConversationPager(): SDK not connected");
            listener.onError(new SDKNotConnectedError());
            return;
        }

        // The third core argument is null, and the cursor goes in after the order. A null cursor
        // works like the deprecated overload.
        coreConversationClient.getConversationsPage(user.getId(),pageSize,null,order,cursor,new ICoreAPIActionListener<PageResponse<Conversation>>() {
            @Override
            public void onSuccess(PageResponse<Conversation> coreConversationPageResponse) {
                // Conversion takes two steps. The core page is turned asynchronously into a page
                // of conversations, and that page's underlying response is then wrapped again as a
                // NexmoConversationsPage. A null intermediate page is reported as an empty-result
                // error.
                NexmoConversationsPage.CreateNexmoConversationsPageFromConversation(coreConversationPageResponse, new NexmoRequestListener<NexmoPage<NexmoConversation>>() {
                    @Override
                    public void onSuccess(@Nullable NexmoPage<NexmoConversation> conversations) {
                        if(conversations == null) {
                            listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                            return;
                        }
                        listener.onSuccess(new NexmoConversationsPage(conversations.getPageResponse()));
                    }

                    @Override
                    public void onError(@NonNull NexmoApiError nexmoApiError) {
                        listener.onError((nexmoApiError));
                    }
                });
            }

            @Override
            public void onError(CoreConversationApiError coreConversationError)
            {
                listener.onError(NexmoApiError.fromCoreError(coreConversationError));
            }
        });
    }

    /**
     * @return the logged in {@link NexmoUser}, or null if no user is logged in
     */
    public final @Nullable
    NexmoUser getUser() {
        // Null before login completes its follow-up user fetch and after a DISCONNECTED status
        // clears it.
        return user;
    }

    /**
     * Gets a {@link NexmoUser} object, containing information about a user in the application.
     *
     * @param id       the user ID of the user to be retrieved
     * @param listener a listener that will be fired with the success or error of the API request
     */
    public void getUser(@NonNull String id, @NonNull NexmoRequestListener<NexmoUser> listener) {
        // Fetches any user by id. The logged-in user field is not touched; the result is only
        // wrapped and handed to the listener.
        Log.d(TAG, TAG + ":getUser()" +
                " with userId: " + id);
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:getUser(): SDK not connected");
            listener.onError(new SDKNotConnectedError());
            return;
        }
        coreConversationClient.getUser(id, new ICoreAPIActionListener<User>() {
            @Override
            public void onSuccess(User user) {
                Log.d(TAG, TAG + ":getUser:onSuccess()" +
                        " with user: " + user.toString());
                listener.onSuccess(new NexmoUser(user));

            }

            @Override
            public void onError(CoreConversationApiError coreConversationError) {
                Log.d(TAG, TAG + ":getUser:onError()" +
                        " with error: " + coreConversationError);
                listener.onError(NexmoApiError.fromCoreError(coreConversationError));
            }
        });
    }

    /**
     * Is the WebSocket connection to the Nexmo Infrastructure active?
     *
     * @return true if the connection status is CONNECTED
     */
    public boolean isConnected() {
        // Only CONNECTED counts, so UNKNOWN and every other status make the guarded methods return
        // the not-connected error.
        return connectionStatus == NexmoConnectionListener.ConnectionStatus.CONNECTED;
    }

    /**
     * Logs the user in with the given auth token.
     * Does nothing if a user is already logged in or a login is in progress.
     *
     * @param authToken the auth token of the user
     */
    public void login(@NonNull final String authToken) {
        Log.d(TAG, TAG + ":login()");
        // Proceeds only when there is no user and no stored token. For example, on a fresh client
        // both are null and the request is sent. A second call before it completes finds authToken
        // set and only logs a warning. The same happens after a successful login, until the core
        // reports DISCONNECTED.
        if (user == null && this.authToken == null) {
            this.authToken = authToken;
            coreConversationClient.login(authToken, new ICoreAPIActionListener<User>() {

                @Override
                public void onSuccess(User user) {
                    Log.d(TAG, TAG + ":login:onSuccess()" +
                            " with: " + user.toString());
                    // Event routing starts as soon as the core confirms the login, before the full
                    // user record is fetched below.
                    startClientListeners(NexmoClient.this);

                    // The user field is set only if this follow-up fetch succeeds, or by a core
                    // user update. A failure here is only logged, leaving user null even though
                    // the login succeeded.
                    coreConversationClient.getUser(user.getId(), new ICoreAPIActionListener<User>() {

                        @Override
                        public void onSuccess(User user) {
                            Log.d(TAG, TAG + ":getUser:onSuccess()" +
                                    " with user: " + user.toString());
                            NexmoClient.this.user = new NexmoUser(user);
                        }

                        @Override
                        public void onError(CoreConversationApiError coreConversationError) {
                            Log.d(TAG, TAG + ":getUser:onError()" +
                                    " with error: " + coreConversationError);
                        }

                    });
                }

                @Override
                public void onError(CoreConversationApiError coreConversationError) {
                    Log.d(TAG, TAG + ":login:onError()" +
                            " with error: " + coreConversationError);
                    // Clearing the token lets login() be tried again.
                    NexmoClient.this.authToken = null;
                    // Whatever the core error was, the app listener is told the current, unchanged
                    // status with NETWORK_ERROR as the reason.
                    if (NexmoClient.this.connectionListener != null)
                        NexmoClient.this.connectionListener.onConnectionStatusChange(connectionStatus, NexmoConnectionListener.ConnectionStatusReason.NETWORK_ERROR);
                }
            });
        } else {
            Log.w(TAG, TAG + ":login()" + " user already connected");
        }

    }

    /**
     * Asks for push to be disabled first and only logs the outcome. When offline, that request
     * fails locally without reaching the core. The core logout is issued right away, without
     * waiting for the push callback. user and authToken are not cleared here; that happens when
     * the core reports DISCONNECTED.
     */
    public void logout() {
        Log.d(TAG, TAG + ":logout");
        disablePushNotifications(new NexmoRequestListener<Void>() {
            @Override
            public void onSuccess(Void success) {
                Log.d(TAG, "NexmoClient:disablePushNotifications:onSuccess() invoked.");
            }

            @Override
            public void onError(NexmoApiError nexmoApiError) {
                Log.d(TAG, "NexmoClient:disablePushNotifications:onError()" +
                        " with error: " + nexmoApiError);
            }
        });
        coreConversationClient.logout();
    }

    /**
     * Allows a user to create a new conversation.
     *
     * @param name               conversation name
     * @param conversationDisplayName (can be null)
     * @param listener
     * @see com.obrenor.client.request_listener.NexmoRequestListener
     * @see com.obrenor.client.NexmoConversation
     */
    public void newConversation(@Nullable final String name,@Nullable final String conversationDisplayName, @NonNull final NexmoRequestListener<NexmoConversation> listener) {
        // Two requests run in sequence: create, which yields only an id, then a fetch of that
        // conversation with all members. A failure at either step reaches the listener as a
        // converted core error.
        Log.d(TAG, TAG + ":newConversation()" +
                " with conversationName: " + name +
                " conversationDisplayName: " + conversationDisplayName);
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:newConversation(): SDK not connected");
            listener.onError(new SDKNotConnectedError());
            return;
        }
        coreConversationClient.createConversation(name, conversationDisplayName, new ICoreAPIActionListener<String>() {
            @Override
            public void onSuccess(String conversationId) {
                Log.d(TAG, TAG + ":newConversation:onSuccess()" +
                        " with conversationId: " + conversationId);
                coreConversationClient.getConversationInfoWithAllMembers(conversationId, new ICoreAPIActionListener<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        Log.d(TAG, TAG + ":newConversation:getConversationInfo:onSuccess()" +
                                " with conversation: " + conversation.toString());
                        listener.onSuccess(new NexmoConversation(conversation));
                    }

                    @Override
                    public void onError(CoreConversationApiError coreConversationError) {
                        Log.d(TAG, TAG + ":newConversation:getConversationInfo:onError()" +
                                " with error: " + coreConversationError);
                        listener.onError(NexmoApiError.fromCoreError(coreConversationError));
                    }

                });
            }

            @Override
            public void onError(CoreConversationApiError coreConversationError) {
                Log.d(TAG, TAG + ":newConversation:onError()" +
                        " with error: " + coreConversationError);
                listener.onError(NexmoApiError.fromCoreError(coreConversationError));
            }
        });
    }


    /**
     * Hands the call to each registered listener in turn through the dispatcher. With no listeners
     * registered, nothing happens.
     */
    void onIncomingCall(NexmoCall call) {
        for (NexmoIncomingCallListener listener : incomingCallListeners) {
            NexmoClientEventDispatcher.dispatchIncomingCall(call, listener);
        }
    }

    /**
     * Same fan-out as onIncomingCall, applied to the receive-conversation listeners.
     */
    void onReceiveConversation(NexmoConversation conversation) {
        for (NexmoReceiveConversationListener listener : receiveConversationListeners) {
            NexmoClientEventDispatcher.dispatchReceiveConversationListener(conversation, listener);
        }
    }

    /**
     * Allows the application of the library user to handle push notifications that it receives.
     *
     * @param notificationData a Map containing the notification data sent from FCM
     * @param pushListener     a listener which tells your application whether the notification was a Nexmo push notification and if it was handled correctly
     */
    public NexmoPushPayload processNexmoPush(@Nullable final Map<String, String> notificationData, @NonNull final NexmoPushEventListener pushListener)
    {
        // The data is handed to NexmoPushHandler.handleCommsPush, and the payload parsed
        // separately by PushEventDeserializer is returned, so the caller gets the parsed payload
        // as well as the listener callbacks.
        Log.d(TAG, "NexmoClient:processPushNotification()" +
                " with data: " + notificationData);

        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:processPushNotification(): SDK not connected");
            pushListener.onError(new SDKNotConnectedError());
        }
        NexmoPushHandler.handleCommsPush(notificationData, pushListener);
        return PushEventDeserializer.parseNexmoPushEvent(notificationData);
    }

    @Deprecated
    public void processPushNotification(@Nullable final Map<String, String> notificationData, @NonNull final NexmoPushEventListener pushListener) {
        // Deprecated form with no return value. When offline it reports the not-connected error
        // and returns without handling the data.
        Log.d(TAG, "NexmoClient:processPushNotification()" +
                " with data: " + notificationData);

        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:processPushNotification(): SDK not connected");
            pushListener.onError(new SDKNotConnectedError());
            return;
        }
        NexmoPushHandler.handleCommsPush(notificationData, pushListener);
    }

    @RequiresPermission
    public void reconnectCall(@NonNull final String conversationId, @NonNull final String forLeg, @NonNull final NexmoRequestListener<NexmoCall> listener)
    {
        // There is no connection check here. The conversation is fetched with all members, so the
        // rebuilt call knows every participant.
        coreConversationClient.getConversationInfoWithAllMembers(conversationId, new ICoreAPIActionListener<Conversation>() {
            @Override
            public void onError(CoreConversationApiError coreConversationError) {
                Log.d(TAG, TAG + "reconnectCall:getConversationInfo:onError()" +
                        " with error: " + coreConversationError);
                listener.onError(NexmoApiError.fromCoreError(coreConversationError));
            }

            // The enclosing method already declares the permission requirement, so the lint
            // warning for enableMedia inside this callback is suppressed.
            @SuppressLint("MissingPermission")
            @Override
            public void onSuccess(Conversation conversation) {
                Log.d(TAG, TAG + "reconnectCall:getConversationInfo:onSuccess()" +
                        " with conversation: " + conversation.toString());
                NexmoCall call = new NexmoCall(conversation);
                // Media is enabled for the given leg before the call is handed to the listener, so
                // the caller receives a call that is already reconnecting its media.
                call.getConversation().enableMedia(forLeg);
                listener.onSuccess(call);
            }
        });
    }

    /**
     * Removes incoming call listeners
     * @see NexmoClient#addIncomingCallListener(NexmoIncomingCallListener)
     */
    public void removeIncomingCallListeners() {
        // Removes every incoming-call listener. Calls that arrive afterwards are dispatched to no
        // one until a new listener is added.
        incomingCallListeners.clear();
    }

    /**
     * Removes new conversation listeners
     * @see NexmoClient#addReceiveConversationListener(NexmoReceiveConversationListener)
     */
    public void removeNewConversationListener()
    {
        receiveConversationListeners.clear();
    }

    /**
     * Places a call through a prewarmed media leg. The sequence is: start media under a new random
     * conversation id, register that id with the prewarm-leg manager, and once the leg is ready,
     * invite the callee by knocking. The listener receives the call only after the callee's
     * member-join event, or an error from any step.
     */
    public void serverCall(@NonNull String user, @Nullable final HashMap<String, Object> customData, @NonNull final NexmoRequestListener<NexmoCall> listener) {
        Log.d(TAG, TAG + ":serverCall() with user:" + user);
        // A fresh random id per call keeps concurrent server calls from sharing a prewarm leg. The
        // same id is the key for startMedia, stopMedia and the manager.
        final String prewarmConversationId = UUID.randomUUID().toString();
        // Media starts before the leg is registered. Both error paths below undo the two steps
        // with stopMedia and removePrewarmLeg.
        coreConversationClient.startMedia(prewarmConversationId,"PREWARM", ERtcStreamType.SEND_RECEIVE, ERtcStreamType.NONE);

        prewarmLegManager.addPrewarmLeg(prewarmConversationId, new ICoreAPIActionListener<PrewarmLeg>() {
            @Override
            public void onError(CoreConversationApiError coreConversationError) {
                Log.d(TAG, TAG + ":addCreatePrewarmLeg:onError() with error: " + coreConversationError);
                coreConversationClient.stopMedia(prewarmConversationId);
                prewarmLegManager.removePrewarmLeg(prewarmConversationId);
                listener.onError(NexmoApiError.fromCoreError(coreConversationError));
            }

            @Override
            public void onSuccess(PrewarmLeg prewarmLeg) {
                Log.d(TAG, TAG + ":addCreatePrewarmLeg:onSuccess() with rtcId: " + prewarmLeg);
                // Connection and login state are checked only at this point, after the prewarm leg
                // is ready, inside invitePstnToCallByKnocking.
                invitePstnToCallByKnocking(user, prewarmLeg, customData, listener);
            }
        });
    }

    /**
     * Set the connection listener to notify your application when there are SDK connection status changes
     *
     * @param connectionListener the connection listener
     * @see NexmoConnectionListener
     */
    public void setConnectionListener(@NonNull NexmoConnectionListener connectionListener) {
        // There is a single slot, so a new listener replaces the previous one. It is notified from
        // the core login-state callback and also on login and token-update failures.
        this.connectionListener = connectionListener;
    }

    /**
     * After the core logout, the static reference is cleared so that a later Builder.build can
     * create a new instance. This object's own fields are left as they are.
     */
    void shutdown() {
        coreConversationClient.logout();
        nexmoClient = null;
    }

    /**
     * Set a new auth token for the logged in user
     *
     * @param authToken The new auth token
     */
    public void updateAuthToken(@NonNull final String authToken) {
        Log.d(TAG, TAG + ":updateAuthToken()");
        // The new token is stored before the core confirms it and is kept even if the update
        // fails. There is no connection check.
        this.authToken = authToken;
        coreConversationClient.updateToken(authToken, new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                com.obrenor.utils.logger.Log.s(TAG, "updateToken success " + authToken);
            }

            @Override
            public void onError(CoreConversationApiError coreConversationError) {
                com.obrenor.utils.logger.Log.s(TAG, "updateToken failed " + authToken);
                // On failure the connection status is not changed. The app listener gets the
                // current status with NETWORK_ERROR as the reason.
                if (connectionListener != null)
                    connectionListener.onConnectionStatusChange(connectionStatus, NexmoConnectionListener.ConnectionStatusReason.NETWORK_ERROR);
            }
        });
    }


    /**
     * Call this method to upload image attachments
     *
     * @param file A reference to image file to upload
     * @param listener a listener to notify you of upload success or failure.
     *                 On successful upload the listener will receive an {@link NexmoImage} object
     */
    public void uploadAttachment(@NonNull final File file, @NonNull final NexmoRequestListener listener){

        // There is no connection check. The listener is a raw type; on success it receives a
        // NexmoImage that wraps the core image representation.
        Log.d(TAG, TAG + ":uploadAttachment()" +
                " with file: " + file);
        coreConversationClient.uploadImage(file, new ICoreAPIActionListener<ImageRepresentation>() {

            @Override
            public void onSuccess(ImageRepresentation imageRepresentation) {
                Log.d(TAG, TAG + ":uploadAttachment:onSuccess()");
                listener.onSuccess(new NexmoImage(imageRepresentation));
            }

            @Override
            public void onError(CoreConversationApiError coreConversationError) {
                Log.d(TAG, TAG + ":uploadAttachment:onError() with error:" + coreConversationError);
                listener.onError(NexmoApiError.fromCoreError(coreConversationError));
            }

        });

    }

    //region Call Methods
    public void inAppCall(@NonNull final String user, @NonNull final NexmoRequestListener<NexmoCall> listener) {
        Log.d(TAG, TAG + ":inAppCall() with user:" + user);
        // The conversation is created with a null name and a random display name of the form CALL_
        // followed by a UUID, so every call gets its own conversation.
        String callname = "CALL_" + UUID.randomUUID().toString();
        coreConversationClient.createConversation(null, callname, new ICoreAPIActionListener<String>() {
            @Override
            public void onSuccess(String conversationId) {
                Log.d(TAG, TAG + "call:newConversation:onSuccess()" +
                        " with conversationId: " + conversationId);
                coreConversationClient.getConversationInfoWithAllMembers(conversationId, new ICoreAPIActionListener<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        Log.d(TAG, TAG + "call:getConversationInfo:onSuccess()" +
                                " with conversation: " + conversation.toString());
                        NexmoCall call = new NexmoCall(conversation);
                        // The caller joins first and then invites the callee, and the listener
                        // receives the result of inviteMember. This reads the user's name, so it
                        // relies on user having been set after login, and this method itself
                        // performs no connection check.
                        call.joinMember(NexmoClient.this.user.getName(), new NexmoRequestListener<NexmoCall>() {
                            @Override
                            public void onSuccess(NexmoCall call) {
                                Log.d(TAG, TAG + "call:joinMember:onSuccess()" +
                                        " with call: " + call);
                                call.inviteMember(user, listener);
                            }

                            @Override
                            public void onError(NexmoApiError nexmoApiError) {
                                Log.d(TAG, TAG + "call:joinMember:onError()" +
                                        " with error: " + nexmoApiError);
                                listener.onError(nexmoApiError);
                            }
                        });
                    }

                    @Override
                    public void onError(CoreConversationApiError coreConversationError) {
                        Log.d(TAG, TAG + "call:getConversationInfo:onError()" +
                                " with error: " + coreConversationError);
                        listener.onError(NexmoApiError.fromCoreError(coreConversationError));
                    }

                });
            }

            @Override
            public void onError(CoreConversationApiError coreConversationError) {
                Log.d(TAG, TAG + "call:newConversation:onError()" +
                        " with error: " + coreConversationError);
                listener.onError(NexmoApiError.fromCoreError(coreConversationError));
            }
        });
    }

    @VisibleForTesting
    void invitePstnToCallByKnocking(@NonNull final String callee, @NonNull final PrewarmLeg prewarmLeg, @Nullable HashMap<String, Object> customData, @NonNull final NexmoRequestListener<NexmoCall> listener)
    {
        Log.d(TAG, TAG + ":invitePstnToCallByKnocking() with callee:"+callee+" prewarmLeg:" + prewarmLeg.toString());
        // Both early exits below release the prewarm leg with stopMedia and removePrewarmLeg
        // before reporting an error. A missing user is also reported as the not-connected error.
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:call(): SDK not connected");
            coreConversationClient.stopMedia(prewarmLeg.getPrewarmConversationId());
            prewarmLegManager.removePrewarmLeg(prewarmLeg.getPrewarmConversationId());
            listener.onError(new SDKNotConnectedError());
            return;
        }
        if (getUser() != null) {

            // The core returns the knocking request id synchronously, and the id is registered
            // just below. The core success callback only logs; the call reaches the listener only
            // through the member-join event.
            final String knockingRequestId = coreConversationClient.invitePstnToConversationByKnocking(prewarmLeg.getConnectionRtcId(), getUser().getName(), callee, customData, new ICoreAPIActionListener<KnockingCreateResponse>() {
                @Override
                public void onSuccess(KnockingCreateResponse knockingCreateResponse) {

                    Log.d(TAG, TAG + ":invitePstnToConversationByKnocking:onSuccess() with: " + knockingCreateResponse);
                }

                @Override
                public void onError(CoreConversationApiError coreConversationError) {
                    Log.d(TAG, TAG + ":invitePstnToConversationByKnocking:onError() with error: " + coreConversationError);
                    coreConversationClient.stopMedia(prewarmLeg.getPrewarmConversationId());
                    listener.onError(NexmoApiError.fromCoreError(coreConversationError));
                }
            });
            // When the callee joins, the prewarm leg takes the new member id and conversation id,
            // and a call is built from that member and leg. On timeout the media is stopped and
            // the core's timeout error is passed on.
            knockingRequestsManager.addPendingKnockingRequest(knockingRequestId, new IKnockingMemberRequestListener() {
                @Override
                public void onMemberJoinEvent(MemberEvent memberEvent) {
                    Log.d(TAG, TAG + ":addPendingKnockingRequest:onMemberJoinEvent() with: " + memberEvent.toString());
                    prewarmLeg.setMemberId(memberEvent.getMemberId());
                    prewarmLeg.setConversationId(memberEvent.getConversationId());
                    Member member = new Member(memberEvent);
                    listener.onSuccess(new NexmoCall(member, prewarmLeg));
                }

                @Override
                public void onTimeoutMemberJoinEvent(CoreConversationApiError exception)
                {
                    Log.d(TAG, TAG + ":addPendingKnockingRequest:onTimeoutMemberJoinEvent()");
                    coreConversationClient.stopMedia(prewarmLeg.getPrewarmConversationId());
                    listener.onError(NexmoApiError.fromCoreError(exception));
                }
            });
        } else {
            Log.d(TAG, "NexmoClient:call(): User not logged in");
            coreConversationClient.stopMedia(prewarmLeg.getPrewarmConversationId());
            prewarmLegManager.removePrewarmLeg(prewarmLeg.getPrewarmConversationId());
            listener.onError(new SDKNotConnectedError());
            return;
        }
    }

    //endregion
    private class SDKNotInitialisedError extends NexmoApiError {
        public SDKNotInitialisedError() {
            super("general", "SDK not initialised", null, null);
        }
    }

    /**
     * Error with the general type and a fixed message, returned by every guarded method when
     * isConnected() is false.
     */
    private class SDKNotConnectedError extends NexmoApiError {
        SDKNotConnectedError() {
            super("general", "SDK not connected", null, null);
        }
    }

    /**
     * Extends the config class, so each setter writes straight into an inherited field, and
     * build() passes the builder itself as the config. Every setter returns this for chaining.
     */
    public static class Builder extends NexmoClientConfig {

        /**
         * @param statsInterval Set interval for stats gathering in milliseconds
         */
        private Builder statsInterval(@NonNull int statsInterval) {
            this.statsInterval = statsInterval;
            return this;
        }

        /**
         * Should re-offer events to be sent automatically by the SDK
         */
        public Builder autoMediaReoffer(boolean autoMediaReoffer) {
            // Only stored here. It is read back through isAutoMediaReoffer by whatever uses the
            // config.
            this.autoMediaReoffer = autoMediaReoffer;
            return this;
        }

        /**
         * Builds the client once; later calls return the client already built.
         *
         * @param context ApplicationContext
         * @return {@link NexmoClient}
         */
        public NexmoClient build(@NonNull Context context) {
            // Only the first build creates the client. A repeat build catches the already-built
            // exception and logs it. Because the return sits in finally, every call returns get(),
            // so a repeat build yields the first instance and the settings on this builder are not
            // applied.
            try {
                NexmoClient.init(this, context);
            } catch (NexmoClientExceptionAlreadyBuilt newServiceError) {
                Log.c("NexmoClientConfig", newServiceError.getMessage());
            } finally {
                return NexmoClient.get();
            }

        }

        /**
         * @param endpointPath Endpoint Path for websocket connection
         *                     default is "/rtc/"
         * @return
         */
        public Builder endpointPath(@NonNull String endpointPath) {
            // Replaces the default path that the config uses for the websocket endpoint.
            this.endpointPath = endpointPath;
            return this;
        }

        /**
         * Endpoint Host for websocket connection
         * default is "https://ws.obrenor.com"
         *
         * @param environmentHost
         * @return
         */
        public Builder environmentHost(@NonNull String environmentHost) {
            // Replaces the default websocket host; the value is logged by the constructor along
            // with the path.
            this.environmentHost = environmentHost;
            return this;
        }

        /**
         * Endpoint Host Public key pinning for websocket connection
         *
         * @param pinningConfigList Host pinning certificates to be used when establishing secure SSL websocket connections
         * @return
         */
        public Builder environmentHostPinning(NexmoPinningConfig pinningConfigList) {
            // Replaces the websocket public-key hash list with the hashes held by the pinning
            // config. By default the list is empty.
            wsHostPKHash = pinningConfigList.getPublicKeyHashes();
            return this;
        }
        /**
         * @param iceServerUrls an array of ICE server configurations to use by the internal stack
         */
        public Builder iceServerUrls(@NonNull String[] iceServerUrls){
            // Replaces the whole ICE server list, including the single default entry, instead of
            // adding to it.
            this.iceServerUrls = iceServerUrls;
            return this;
        }

        /**
         * Set Use first ice candidate preference
         *
         * @param useFirstICE true or false
         */
        public Builder useFirstIceCandidate(boolean useFirstICE) {
            // Stored for the media stack and read through isUseFirstIceCandidate. The default is
            // true.
            this.useFirstIceCandidate = useFirstICE;
            return this;
        }

        /**
         * Endpoint Host for get Image service
         * default is "v1/image/"
         * @param imageProcessingServiceUrl
         * @return
         */
        public Builder imageProcessingServiceUrl(@NonNull String imageProcessingServiceUrl) {
            // Replaces the default image service path that the constructor logs.
            this.imageProcessingServiceUrl = imageProcessingServiceUrl;
            return this;
        }

        /**
         * Key used for log delivery
         */
        public Builder logKey(long logKey) {
            // Only stored here and read back through getLogKey.
            this.logKey = logKey;
            return this;
        }

        /**
         * @param logLevel Log Level {@link ILogger.eLogLevel}
         *                 default is {@link ILogger.eLogLevel#NONE}
         * @return
         */
        public Builder logLevel(ILogger.eLogLevel logLevel) {
            // The default is NONE. The constructor logs the chosen level.
            this.logLevel = logLevel;
            return this;
        }

        /**
         * The length of time that push notifications will persist.
         */
        public Builder pushNotificationTTL(@NonNull int pushNotificationTTL) {
            // The parameter is a primitive, so the builder can set a value but cannot put the
            // field back to its default of null.
            this.pushNotificationTTL = pushNotificationTTL;
            return this;
        }
        /**
         * Endpoint Host for REST API
         * default is "https://api.obrenor.com/"
         *
         * @param environmentHost
         * @return
         */
        public Builder restEnvironmentHost(@NonNull String environmentHost) {
            // Sets the REST host, which is separate from the websocket host set by
            // environmentHost.
            this.restEnvironmentHost = environmentHost;
            return this;
        }

        /**
         * Endpoint Host Public key pinning for REST API
         *
         * @param pinningConfigList Host pinning certificates to be used when establishing secure SSL REST connections
         * @return
         */
        public Builder restEnvironmentHostPinning(NexmoPinningConfig pinningConfigList) {
            // Same as environmentHostPinning, but applied to the REST host's hash list.
            restEnvironmentHostPKHash = pinningConfigList.getPublicKeyHashes();
            return this;
        }

    }

    /**
     * Plain holder of package-private fields with defaults. Getters return the fields directly,
     * arrays included, and Builder is the only setter path shown.
     */
    public static class NexmoClientConfig {

        String environmentHost = "https://ws.obrenor.com";
        String endpointPath = "/rtc/";
        String imageProcessingServiceUrl = "v1/image/";
        ILogger.eLogLevel logLevel = ILogger.eLogLevel.NONE;
        /**
         * Stats interval in milliseconds, per the builder's documentation. The builder's setter
         * for it is private, so outside code keeps this default.
         */
        int statsInterval = 1000;
        String[] restEnvironmentHostPKHash = new String[0];
        String restEnvironmentHost = "https://api.obrenor.com/";
        String[] wsHostPKHash = new String[0];
        /**
         * The reconnection and timeout settings have no builder setter, so they keep these
         * defaults unless code in this package assigns them.
         */
        int wsReconnectionDelay = 1000;
        int wsReconnectionDelayMax = 12000;
        int wsTimeout = 20000;
        double wsRandomizationFactor = 0.2;
        /**
         * Null means no TTL has been set. The field is boxed so that this state can be told apart
         * from any number.
         */
        Integer pushNotificationTTL = null;
        boolean useFirstIceCandidate = true;
        boolean autoMediaReoffer = false;
        /**
         * A single default ICE server, which iceServerUrls replaces in full.
         */
        String[] iceServerUrls = new String[]{"stun:stun.l.google.com:19302"};
        long logKey = 0;

        public String getEndpointPath() {
            return this.endpointPath;
        }

        public String getEnvironmentHost() {
            return this.environmentHost;
        }

        public String[] getIceServerUrls() {
            return this.iceServerUrls;
        }

        public String getImageProcessingServiceUrl() {
            return this.imageProcessingServiceUrl;
        }

        public long getLogKey() {
            return this.logKey;
        }

        public ILogger.eLogLevel getLogLevel() {
            return this.logLevel;
        }

        public Integer getPushNotificationTTL() {
            return this.pushNotificationTTL;
        }

        public String getRestEnvironmentHost() {
            return this.restEnvironmentHost;
        }

        public String[] getRestEnvironmentHostPKHash() {
            return this.restEnvironmentHostPKHash;
        }

        public int getStatsInterval() {
            return this.statsInterval;
        }

        public String[] getWsHostPKHash() {
            return this.wsHostPKHash;
        }

        public double getWsRandomizationFactor() {
            return this.wsRandomizationFactor;
        }

        public int getWsReconnectionDelay() {
            return this.wsReconnectionDelay;
        }

        public int getWsReconnectionDelayMax() {
            return this.wsReconnectionDelayMax;
        }

        public int getWsTimeout() {
            return this.wsTimeout;
        }

        public boolean isAutoMediaReoffer() {
            return this.autoMediaReoffer;
        }

        public boolean isUseFirstIceCandidate() {
            return this.useFirstIceCandidate;
        }

    }
}
