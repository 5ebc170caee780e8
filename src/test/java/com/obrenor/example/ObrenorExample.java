/*
 * Helpers shared by the tests, plus a runJobs test that walks through the whole SDK and prints
 * each result. One ObrenorServer and one NexmoClient are built lazily and reused for the life of
 * the process. connectionChanges collects every reported status and is never cleared, so waits
 * look only at entries past a remembered index, taken with since. SDK calls answer on the Android
 * main looper: request wraps a call in a listener, and await pumps the looper until a condition
 * holds or 15 seconds pass. Order matters: login comes before the conversation helpers, listen
 * before the events it must catch, and grantMicrophone before a call is answered.
 */
package com.obrenor.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;


import com.obrenor.client.NexmoAttachmentEvent;
import com.obrenor.client.NexmoCall;
import com.obrenor.client.NexmoCallEventListener;
import com.obrenor.client.NexmoCallMemberStatus;
import com.obrenor.client.NexmoLegTransferEvent;
import com.obrenor.client.NexmoMediaActionState;
import com.obrenor.client.NexmoMember;
import com.obrenor.client.NexmoClient;
import com.obrenor.client.NexmoPushEventListener;
import com.obrenor.client.NexmoDeletedEvent;
import com.obrenor.client.NexmoDeliveredEvent;
import com.obrenor.client.NexmoEvent;
import com.obrenor.client.NexmoMessageEvent;
import com.obrenor.client.NexmoMessageEventListener;
import com.obrenor.client.NexmoRejectedEvent;
import com.obrenor.client.NexmoSeenEvent;
import com.obrenor.client.NexmoSubmittedEvent;
import com.obrenor.client.NexmoTextEvent;
import com.obrenor.client.NexmoTypingEvent;
import com.obrenor.client.NexmoUndeliverableEvent;
import com.obrenor.client.NexmoConversation;
import com.obrenor.client.NexmoConversationsPage;
import com.obrenor.client.NexmoEventsPage;
import com.obrenor.client.NexmoMemberSummary;
import com.obrenor.client.NexmoMembersSummaryPage;
import com.obrenor.client.NexmoPageOrder;
import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.client.request_listener.NexmoConnectionListener.ConnectionStatus;
import com.obrenor.client.request_listener.NexmoConnectionListener.ConnectionStatusReason;
import com.obrenor.stub.ObrenorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The start of the chat and voice-call SDK (com.obrenor): starts the server stand-in on this
 * machine, builds NexmoClient against it and runs the SDK's jobs one after another, printing what
 * each did. Run it with {@code mvn -B test -Dtest=ObrenorExample}. The tests of the jobs go
 * through the same steps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObrenorExample {
    /**
     * Registered with the server for USR-alice and USR-bob in server(). login passes them to the
     * client.
     */
    public static final String ALICE_TOKEN = "token-alice";
    public static final String BOB_TOKEN = "token-bob";

    /**
     * Set on the first server() call. The lambdas in login and logout and the code in runJobs read
     * it directly, which works because client() always calls server() first.
     */
    private static ObrenorServer server;
    /** Every connection change the client reported, as "STATUS/REASON". */
    public static final List<String> connectionChanges = new CopyOnWriteArrayList<>();

    /** The server stand-in, started once for the process (the client is built once, too). */
    public static synchronized ObrenorServer server() throws Exception {
        // The method is synchronized, so concurrent first callers cannot start two servers or add
        // the users twice.
        if (server == null) {
            server = new ObrenorServer().start();
            server.addUser("USR-alice", "alice", ALICE_TOKEN);
            server.addUser("USR-bob", "bob", BOB_TOKEN);
        }
        return server;
    }

    /** The client, built against the server stand-in; the media engine stand-in is loaded first. */
    public static NexmoClient client() throws Exception {
        // Returns the existing client once get() reports one, so the builder and the connection
        // listener below are set up once per process.
        if (NexmoClient.get() != null) {
            return NexmoClient.get();
        }
        // The native library must be loaded before build. If it is not found on the library path,
        // an IllegalStateException ends the call here.
        loadMediaEngine();
        ObrenorServer s = server();
        NexmoClient client = new NexmoClient.Builder()
                .environmentHost(s.wsUrl())
                .endpointPath(ObrenorServer.PATH)
                .restEnvironmentHost(s.restUrl())
                .imageProcessingServiceUrl(s.imageUrl())
                .build(RuntimeEnvironment.getApplication());
        // Records entries such as "CONNECTED/LOGIN", the exact strings that login, logout and
        // runJobs search for.
        client.setConnectionListener((status, reason) -> connectionChanges.add(status + "/" + reason));
        return client;
    }

    /** Robolectric turns System.loadLibrary into a no-op, so the stand-in is loaded by its path. */
    private static void loadMediaEngine() {
        // An unset property becomes "", which splits to a single empty entry; no file is found
        // there, and the method ends in the exception below.
        for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
            // mapLibraryName adds the platform's prefix and suffix, e.g. libminiRTCAndroidSDK.so
            // on Linux.
            File lib = new File(dir, System.mapLibraryName("miniRTCAndroidSDK"));
            if (lib.isFile()) {
                System.load(lib.getAbsolutePath());
                // The first directory holding the file wins.
                return;
            }
        }
        throw new IllegalStateException("miniRTCAndroidSDK stand-in not found on java.library.path");
    }

    /** What a list that other threads add to holds from an index on (a copy: a view of it would fail once it grows). */
    public static List<String> since(List<String> list, int from) {
        // Copies first, then cuts the copy. Example: a list of 5 with from 3 gives entries 3 and
        // 4. The from index must not exceed the size; that holds here because callers take it as
        // an earlier size of a list that only grows.
        List<String> copy = new java.util.ArrayList<>(list);
        return copy.subList(from, copy.size());
    }

    /** Runs the main looper (where the SDK posts its callbacks) until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The 15-second deadline is fixed once, before the first check.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // The message carries every connection change, which shows whether a wait failed
            // because the client dropped.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; connection changes: " + connectionChanges);
            // idle runs the tasks queued on the main looper, which is where the SDK delivers
            // callbacks. The 10 ms sleep gives background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    // ------------------------------------------------------------------ session

    /** Logs in with the token and waits for the CONNECTED/LOGIN change and the client's user. */
    public static NexmoClient login(String token) throws Exception {
        NexmoClient client = client();
        // Both sizes are taken before login, so an earlier test's CONNECTED/LOGIN entry or user
        // request cannot satisfy the waits below.
        int before = connectionChanges.size();
        int requests = server().restLog.size();
        client.login(token);
        // Also waits for getUser to be non-null, because the next wait reads its id.
        await(() -> since(connectionChanges, before)
                .contains(ConnectionStatus.CONNECTED + "/" + ConnectionStatusReason.LOGIN) && client.getUser() != null);
        // the client then fetches its user over REST: let that answer land before going on
        await(() -> since(server.restLog, requests).contains("GET /beta/users/" + client.getUser().getId()));
        // The wait above only sees the request logged on the server, not the client handling the
        // answer. The fixed pause covers that gap.
        Thread.sleep(200);
        return client;
    }

    /** Logs out and waits for the DISCONNECTED/LOGOUT change and the socket's close. */
    public static void logout() throws Exception {
        NexmoClient client = client();
        // Only changes after this index count, so an earlier test's logout does not end the wait
        // at once.
        int before = connectionChanges.size();
        client.logout();
        await(() -> since(connectionChanges, before)
                .contains(ConnectionStatus.DISCONNECTED + "/" + ConnectionStatusReason.LOGOUT));
        // Also waits for the server to see the socket closed, so the next login starts without a
        // leftover connection.
        await(() -> server.openConnections() == 0);
    }

    /** Runs one request of the SDK and returns what its listener got (the result or the error). */
    public static <T> Result<T> request(java.util.function.Consumer<NexmoRequestListener<T>> call) throws InterruptedException {
        // Filled in by the listener, which may run on another thread; this thread waits on done.
        Result<T> result = new Result<>();
        call.accept(new NexmoRequestListener<T>() {
            @Override
            public void onSuccess(T value) {
                result.value = value;
                // done is written after value, so a reader that sees done through the volatile
                // field also sees value.
                result.done = true;
            }

            @Override
            public void onError(NexmoApiError apiError) {
                result.error = apiError;
                result.done = true;
            }
        });
        // Fails with the await timeout after 15 seconds if the listener is never called.
        await(() -> result.done);
        return result;
    }

    /** What a request's listener got. */
    public static class Result<T> {
        /**
         * Volatile because the callback writes these fields while the test thread polls them.
         */
        public volatile boolean done;
        public volatile T value;
        public volatile NexmoApiError error;

        /** The result; fails with the error when the request failed. */
        public T get() {
            // The error is checked first. For Void requests a success returns null.
            if (error != null) throw new AssertionError("request failed: " + error.getType() + " " + error.getMessage());
            return value;
        }
    }

    // ------------------------------------------------------------------ conversations

    /** Creates a conversation, joins it and invites another user by name. */
    public static NexmoConversation newConversationWith(String name, String invitee) throws Exception {
        NexmoClient client = client();
        // The same string is passed as both of newConversation's first two arguments.
        NexmoConversation conversation = request((NexmoRequestListener<NexmoConversation> l) -> client.newConversation(name, name, l)).get();
        request((NexmoRequestListener<Void> l) -> conversation.join(l)).get();
        request((NexmoRequestListener<String> l) -> conversation.invite(invitee, l)).get();
        // Fetched again so the returned conversation reflects the join and the invite; for
        // example, getMyMember is non-null.
        return request((NexmoRequestListener<NexmoConversation> l) -> client.getConversation(conversation.getConversationId(), l)).get();
    }

    /** The conversation's member of the user with that name, from the members page. */
    public static NexmoMemberSummary memberOf(NexmoConversation conversation, String userName) throws InterruptedException {
        // Only the first page of 10 members is searched; a user beyond it gives null.
        for (NexmoMemberSummary member : request((NexmoRequestListener<NexmoMembersSummaryPage> l) ->
                conversation.getMembers(10, NexmoPageOrder.NexmoPageOrderAsc, l)).get().getData()) {
            // The first member whose user name matches is returned.
            if (member.getUser().getName().equals(userName)) return member;
        }
        return null;
    }

    // ------------------------------------------------------------------ chat

    /** Every message and typing event that a conversation's listeners received. */
    public static List<NexmoEvent> listen(NexmoConversation conversation) {
        // One list for all three listener kinds, in arrival order. CopyOnWriteArrayList lets tests
        // read it while callbacks add to it.
        List<NexmoEvent> received = new CopyOnWriteArrayList<>();
        conversation.addMessageEventListener(new NexmoMessageEventListener() {
            @Override public void onTextEvent(NexmoTextEvent event) { received.add(event); }
            @Override public void onAttachmentEvent(NexmoAttachmentEvent event) { received.add(event); }
            @Override public void onMessageEvent(NexmoMessageEvent event) { received.add(event); }
            @Override public void onTypingEvent(NexmoTypingEvent event) { received.add(event); }
            @Override public void onDeliveredReceipt(NexmoDeliveredEvent event) { received.add(event); }
            @Override public void onSeenReceipt(NexmoSeenEvent event) { received.add(event); }
            @Override public void onSubmittedReceipt(NexmoSubmittedEvent event) { received.add(event); }
            @Override public void onEventDeleted(NexmoDeletedEvent event) { received.add(event); }
            @Override public void onRejectedReceipt(NexmoRejectedEvent event) { received.add(event); }
            @Override public void onUndeliverableReceipt(NexmoUndeliverableEvent event) { received.add(event); }
        });
        // Typing and custom events go into the same list, so find and the size checks see them
        // alongside messages.
        conversation.addTypingEventListener(received::add);
        conversation.addCustomEventListener(received::add);
        return received;
    }

    // ------------------------------------------------------------------ calls

    /** The media engine records audio only with the permission, which the app's user grants. */
    public static void grantMicrophone() {
        // Grants RECORD_AUDIO on the Robolectric application, so the permission check passes when
        // a call is answered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** What a call's listeners report, as text: "media CONNECTED", "alice ANSWERED", "mute ON alice", "dtmf 5 alice". */
    public static List<String> follow(NexmoCall call) {
        List<String> seen = new CopyOnWriteArrayList<>();
        // Media state comes from the call's conversation; runJobs waits for "media CLOSED" after
        // hanging up.
        call.getConversation().addMediaStatusListener((rtcId, state) -> seen.add("media " + state));
        call.addCallEventListener(new NexmoCallEventListener() {
            // The strings are built exactly as callers match them: a digit 7 from bob becomes
            // "dtmf 7 bob".
            @Override public void onDTMF(String digits, NexmoMember from) { seen.add("dtmf " + digits + " " + from.getUser().getName()); }
            @Override public void onMemberStatusUpdated(NexmoCallMemberStatus status, NexmoMember member) { seen.add(member.getUser().getName() + " " + status); }
            @Override public void onMuteChanged(NexmoMediaActionState state, NexmoMember member) { seen.add("mute " + state + " " + member.getUser().getName()); }
            // Earmuff and leg-transfer changes are ignored and never appear in the list.
            @Override public void onEarmuffChanged(NexmoMediaActionState state, NexmoMember member) { }
            @Override public void onLegTransfer(NexmoLegTransferEvent event, NexmoMember member) { }
        });
        return seen;
    }

    /** Waits until the caller's own leg of the call is up (its media has an rtc id on the server). */
    public static void awaitAnswered(NexmoCall call) throws InterruptedException {
        // getMyMember is checked first because it is null until the call has a member for this
        // user.
        await(() -> call.getMyMember() != null && call.getMemberCallStatus(call.getMyMember()) == NexmoCallMemberStatus.ANSWERED);
    }

    /** Mutes the call and hangs it up, waiting for each to come back through the listeners. */
    public static List<String> muteAndHangUp(NexmoCall call) throws InterruptedException {
        // Listeners are added before waiting, so no status change that arrives during the wait is
        // missed.
        List<String> seen = follow(call);
        awaitAnswered(call);
        call.mute(true);
        // Matching "alice" assumes the client is logged in with ALICE_TOKEN.
        await(() -> seen.contains("mute ON alice"));
        request((NexmoRequestListener<NexmoCall> l) -> call.hangup(l)).get();
        // Hangup returns once the request succeeds; alice's COMPLETED status arrives later through
        // the listener.
        await(() -> seen.contains("alice COMPLETED"));
        return seen;
    }

    @Test
    public void runJobs() throws Exception {
        NexmoClient client = login(ALICE_TOKEN);
        System.out.println("logged in as " + client.getUser().getName() + ": " + connectionChanges);
        // Sends the same token again. This wait checks the whole list, not just the entries since
        // login.
        client.updateAuthToken(ALICE_TOKEN);
        await(() -> connectionChanges.contains(ConnectionStatus.CONNECTED + "/" + ConnectionStatusReason.TOKEN_REFRESHED));
        System.out.println("token updated: " + connectionChanges);

        NexmoConversation conversation = newConversationWith("example", "bob");
        NexmoMembersSummaryPage members = request((NexmoRequestListener<NexmoMembersSummaryPage> l) -> conversation.getMembers(10, NexmoPageOrder.NexmoPageOrderAsc, l)).get();
        System.out.println("conversation " + conversation.getName() + " with " + members.getData().size() + " members");
        // A page size of 1, so getNext returns the second event.
        NexmoEventsPage events = request((NexmoRequestListener<NexmoEventsPage> l) -> conversation.getEvents(1, NexmoPageOrder.NexmoPageOrderAsc, l)).get();
        NexmoEventsPage next = request((NexmoRequestListener<NexmoEventsPage> l) -> events.getNext(l)).get();
        System.out.println("events page by page: " + events.getData() + " then " + next.getData());
        NexmoConversationsPage conversations = request((NexmoRequestListener<NexmoConversationsPage> l) -> client.getConversations(10, NexmoPageOrder.NexmoPageOrderAsc, l)).get();
        System.out.println("conversations: " + conversations.getData().size());

        List<NexmoEvent> received = listen(conversation);
        request((NexmoRequestListener<Void> l) -> conversation.sendText("hello bob", l)).get();
        java.util.HashMap<String, Object> data = new java.util.HashMap<>();
        data.put("seat", "12A");
        request((NexmoRequestListener<Void> l) -> conversation.sendCustomEvent("seat", data, l)).get();
        conversation.startTyping();
        conversation.stopTyping();
        server.post(conversation.getConversationId(), "USR-bob", "text", new org.json.JSONObject().put("text", "hi alice"), true);
        server.post(conversation.getConversationId(), "USR-bob", "text:typing:on", new org.json.JSONObject(), false);
        // The wait is on a count, not on particular events; the loop below prints whatever
        // arrived.
        await(() -> received.size() >= 5);
        for (NexmoEvent event : received) System.out.println("chat: " + event.getEventType() + " from " + event.getFromMemberId());

        // image: upload, send as a message, delete the message
        java.io.File image = java.io.File.createTempFile("photo", ".jpg");
        // Four fixed bytes are enough for the server to store an image.
        java.nio.file.Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        System.out.println("uploaded: " + request(l -> client.uploadAttachment(image, l)).get());
        request(l -> conversation.sendAttachment(image, l)).get();
        await(() -> received.stream().anyMatch(e -> e instanceof NexmoAttachmentEvent));
        NexmoAttachmentEvent attachment = (NexmoAttachmentEvent) received.stream().filter(e -> e instanceof NexmoAttachmentEvent).findFirst().get();
        request(l -> attachment.delete(l)).get();
        await(() -> received.stream().anyMatch(e -> e instanceof NexmoDeletedEvent));
        System.out.println("image sent as event " + attachment.getId() + " and deleted");

        // push: texts of a conversation that alice is only invited to come by push
        request((NexmoRequestListener<Void> l) -> client.enablePushNotifications("fcm-token-alice", l)).get();
        // Alice creates this conversation but never joins it, so bob's text reaches her only as a
        // push.
        NexmoConversation invited = request((NexmoRequestListener<NexmoConversation> l) -> client.newConversation("invited", "invited", l)).get();
        request((NexmoRequestListener<String> l) -> invited.invite("alice", l)).get();
        request((NexmoRequestListener<String> l) -> invited.invite("bob", l)).get();
        server.post(invited.getConversationId(), "USR-bob", "text", new org.json.JSONObject().put("text", "join us"), true);
        // The server keeps pushes per user id. The last entry is the newest, the one for bob's
        // text.
        List<java.util.Map<String, String>> alicePushes = server.pushes.get("USR-alice");
        java.util.Map<String, String> payload = alicePushes.get(alicePushes.size() - 1);
        System.out.println("push recognised: " + NexmoClient.isNexmoPushNotification(payload));
        List<NexmoEvent> pushed = new CopyOnWriteArrayList<>();
        // processNexmoPush turns the payload into an event passed to onNewEvent, or an error
        // passed to onError.
        client.processNexmoPush(payload, new NexmoPushEventListener() {
            @Override public void onIncomingCall(NexmoCall call) { }
            @Override public void onNewEvent(NexmoEvent event) { pushed.add(event); }
            @Override public void onError(NexmoApiError apiError) { System.out.println("push error: " + apiError.getMessage()); }
        });
        await(() -> !pushed.isEmpty());
        // The cast holds because the pushed event came from a text post.
        System.out.println("push processed: " + ((NexmoTextEvent) pushed.get(0)).getText());
        request((NexmoRequestListener<Void> l) -> client.disablePushNotifications(l)).get();

        // calls: bob calls alice, who answers, mutes, sends a digit and hangs up; then she calls bob in the app and through the server
        grantMicrophone();
        List<NexmoCall> incoming = new CopyOnWriteArrayList<>();
        // Registered before server.call, so the incoming call is not missed.
        client.addIncomingCallListener(incoming::add);
        // The returned id is used as the conversation id when bob's digit is posted below.
        String callId = server.call("USR-bob", "alice");
        await(() -> !incoming.isEmpty());
        NexmoCall call = incoming.get(0);
        List<String> seen = follow(call);
        request((NexmoRequestListener<NexmoCall> l) -> call.answer(l)).get();
        awaitAnswered(call);
        // mute takes no listener; its effect is seen only as "mute ON alice" in the list.
        call.mute(true);
        request((NexmoRequestListener<Void> l) -> call.sendDTMF("5", l)).get();
        server.post(callId, "USR-bob", "audio:dtmf", new org.json.JSONObject().put("digit", "7"), true);
        await(() -> seen.contains("mute ON alice") && seen.contains("dtmf 7 bob"));
        request((NexmoRequestListener<NexmoCall> l) -> call.hangup(l)).get();
        // Waits for the media to close rather than for a member status.
        await(() -> seen.contains("media CLOSED"));
        System.out.println("incoming call from bob: " + seen);
        NexmoCall inApp = request((NexmoRequestListener<NexmoCall> l) -> client.inAppCall("bob", l)).get();
        System.out.println("in-app call to bob: " + muteAndHangUp(inApp));
        // Null is passed as serverCall's second argument.
        NexmoCall serverCall = request((NexmoRequestListener<NexmoCall> l) -> client.serverCall("bob", null, l)).get();
        System.out.println("server call to bob: " + muteAndHangUp(serverCall));
        logout();
        System.out.println("logged out: " + connectionChanges);
    }
}
