/*
 * Runs one call scenario against the server returned by ObrenorExample.server(). It logs in as
 * alice and has the server ring her from bob, then answers, mutes, exchanges keypad digits both
 * ways and hangs up. It then places an in-app call and a server call to bob and checks he ends up
 * invited. Events are read from the strings follow() records, and each asynchronous step is
 * awaited by polling with await(). request() wraps a listener-style call, and get() blocks until
 * its result arrives.
 */
package com.obrenor.example;

import static com.obrenor.example.ObrenorExample.await;
import static com.obrenor.example.ObrenorExample.request;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obrenor.client.NexmoCall;
import com.obrenor.client.NexmoClient;
import com.obrenor.client.NexmoMember;
import com.obrenor.client.NexmoMemberState;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.stub.ObrenorServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** An incoming call answered, muted, sent digits and hung up; in-app and server calls placed to another user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObrenorCallTest {

    @After
    public void logout() throws Exception {
        // Logs out only when a client exists and is connected, so cleanup after a failed login
        // does not throw.
        if (NexmoClient.get() != null && NexmoClient.get().isConnected()) ObrenorExample.logout();
    }

    @Test
    public void answersMutesSendsDigitsHangsUpAndPlacesInAppAndServerCalls() throws Exception {
        NexmoClient client = ObrenorExample.login(ObrenorExample.ALICE_TOKEN);
        ObrenorServer server = ObrenorExample.server();
        ObrenorExample.grantMicrophone();
        List<NexmoCall> incoming = new CopyOnWriteArrayList<>();
        // Registered before the server places the call so the incoming call cannot be missed.
        client.addIncomingCallListener(incoming::add);

        // The returned id must equal the conversation id of the call alice receives.
        String callId = server.call("USR-bob", "alice");
        await(() -> !incoming.isEmpty());
        NexmoCall call = incoming.get(0);
        assertEquals(callId, call.getConversation().getConversationId());
        // Following starts before answering so the media and member state changes are recorded.
        List<String> seen = ObrenorExample.follow(call);
        request((NexmoRequestListener<NexmoCall> l) -> call.answer(l)).get();
        await(() -> seen.contains("media CONNECTED") && seen.contains("alice ANSWERED"));
        call.mute(true);
        request((NexmoRequestListener<Void> l) -> call.sendDTMF("5", l)).get();
        // The server posts a keypad digit as bob, which must show up as dtmf 7 bob.
        server.post(callId, "USR-bob", "audio:dtmf", new JSONObject().put("digit", "7"), true);
        await(() -> seen.contains("mute ON alice") && seen.contains("dtmf 5 alice") && seen.contains("dtmf 7 bob"));
        request((NexmoRequestListener<NexmoCall> l) -> call.hangup(l)).get();
        await(() -> seen.contains("media CLOSED") && seen.contains("alice COMPLETED"));

        NexmoCall inApp = request((NexmoRequestListener<NexmoCall> l) -> client.inAppCall("bob", l)).get();
        // The call is muted and hung up straight away, but bob must still have been invited.
        ObrenorExample.muteAndHangUp(inApp);
        await(() -> invited(inApp, "bob"));
        NexmoCall serverCall = request((NexmoRequestListener<NexmoCall> l) -> client.serverCall("bob", null, l)).get();
        ObrenorExample.muteAndHangUp(serverCall);
        await(() -> invited(serverCall, "bob"));
    }

    /**
     * Returns whether the first member with that user name is in the INVITED state, and false when
     * no member has that name.
     */
    private static boolean invited(NexmoCall call, String name) {
        for (NexmoMember member : call.getAllMembers()) {
            if (member.getUser().getName().equals(name)) return member.getCurrentState() == NexmoMemberState.INVITED;
        }
        return false;
    }
}
