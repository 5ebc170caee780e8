/*
 * Exercises push notifications against the stub server: alice logs in and registers a device
 * token, then joins a conversation only by invitation, so bob's text can reach her only as a push
 * that the server records. The recorded payload is checked to be recognised as an SDK push and is
 * then turned back into the same text event. After push is disabled, a further text records no
 * push, and each later disable ends in an error. The teardown logs out the shared client so the
 * next test does not start connected.
 */
package com.obrenor.example;

import static com.obrenor.example.ObrenorExample.await;
import static com.obrenor.example.ObrenorExample.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obrenor.client.NexmoCall;
import com.obrenor.client.NexmoClient;
import com.obrenor.client.NexmoConversation;
import com.obrenor.client.NexmoEvent;
import com.obrenor.client.NexmoPushEventListener;
import com.obrenor.client.NexmoTextEvent;
import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.stub.ObrenorServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Push is enabled and disabled with a device token; an SDK push payload is recognised and processed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObrenorPushTest {

    /**
     * Logs out only when a client exists and is still connected, so a test that failed before or
     * after login does not make the teardown throw.
     */
    @After
    public void logout() throws Exception {
        if (NexmoClient.get() != null && NexmoClient.get().isConnected()) ObrenorExample.logout();
    }

    @Test
    public void enabledPushBringsAPayloadThatProcessesIntoTheTextEventAndDisablingStopsIt() throws Exception {
        NexmoClient client = ObrenorExample.login(ObrenorExample.ALICE_TOKEN);
        ObrenorServer server = ObrenorExample.server();
        // The token is registered before any text is posted, so the server already has a device
        // for alice when bob writes.
        request((NexmoRequestListener<Void> l) -> client.enablePushNotifications("fcm-token-alice", l)).get();
        // alice and bob are invited, not joined: texts reach alice by push only
        NexmoConversation conversation = request((NexmoRequestListener<NexmoConversation> l) -> client.newConversation("push", "push", l)).get();
        request((NexmoRequestListener<String> l) -> conversation.invite("alice", l)).get();
        request((NexmoRequestListener<String> l) -> conversation.invite("bob", l)).get();
        // The stub server stores one payload per push under the receiving user id; alice's list is
        // read on the next line.
        server.post(conversation.getConversationId(), "USR-bob", "text", new JSONObject().put("text", "are you there?"), true);
        List<Map<String, String>> pushes = server.pushes.get("USR-alice");
        assertNotNull(pushes);
        // The newest recorded push is the one for bob's text.
        Map<String, String> payload = pushes.get(pushes.size() - 1);
        assertTrue(NexmoClient.isNexmoPushNotification(payload));
        // A map without the SDK's own keys is not taken for a push.
        assertFalse(NexmoClient.isNexmoPushNotification(Map.of("other", "{}")));

        // The callbacks may run on another thread while await polls the list, so a copy-on-write
        // list is used.
        List<Object> events = new CopyOnWriteArrayList<>();
        client.processNexmoPush(payload, new NexmoPushEventListener() {
            @Override public void onIncomingCall(NexmoCall call) { }
            @Override public void onNewEvent(NexmoEvent event) { events.add(event); }
            // Errors go into the same list, so the wait also ends on failure and the cast below
            // fails fast instead of the test waiting for an event.
            @Override public void onError(NexmoApiError apiError) { events.add(apiError); }
        });
        await(() -> !events.isEmpty());
        assertEquals("are you there?", ((NexmoTextEvent) events.get(0)).getText());
        assertEquals(conversation.getConversationId(), ((NexmoEvent) events.get(0)).getConversation().getConversationId());

        request((NexmoRequestListener<Void> l) -> client.disablePushNotifications(l)).get();
        // pushes is the server's live list, so an unchanged size after the next post shows that no
        // push was sent.
        int sent = pushes.size();
        server.post(conversation.getConversationId(), "USR-bob", "text", new JSONObject().put("text", "bye"), true);
        assertEquals(sent, pushes.size());
        // a device that is not registered any more cannot be disabled again
        assertNull(request((NexmoRequestListener<Void> l) -> client.disablePushNotifications(l)).value);
        // The third disable fails in the same way as the second.
        assertNotNull(request((NexmoRequestListener<Void> l) -> client.disablePushNotifications(l)).error);
    }
}
