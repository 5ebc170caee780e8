/*
 * Checks chat traffic in both directions between alice and bob. Each test logs in as alice, builds
 * a conversation with bob and collects every event the conversation's listeners deliver into one
 * list. Bob's side is played by posting events into the server as USR-bob. Outgoing calls go
 * through request(...).get(), which blocks until the listener answers and fails on an error.
 * Incoming events are waited for with await, which pumps the main looper, and find then picks them
 * out of the list by type and sender.
 */
package com.obrenor.example;

import static com.obrenor.example.ObrenorExample.await;
import static com.obrenor.example.ObrenorExample.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.obrenor.client.NexmoClient;
import com.obrenor.client.NexmoConversation;
import com.obrenor.client.NexmoCustomEvent;
import com.obrenor.client.NexmoDeliveredEvent;
import com.obrenor.client.NexmoEvent;
import com.obrenor.client.NexmoSeenEvent;
import com.obrenor.client.NexmoTextEvent;
import com.obrenor.client.NexmoTypingEvent;
import com.obrenor.client.NexmoTypingState;
import com.obrenor.client.request_listener.NexmoRequestListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

/** Texts and custom events go out; another member's text, typing and seen/delivered marks come in through the listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObrenorChatTest {

    @After
    public void logout() throws Exception {
        // The client is shared by the whole process, so it is logged out after each test. The
        // check skips logout when no client was built or it is already disconnected, because
        // logout waits for a DISCONNECTED/LOGOUT change that would then never come.
        if (NexmoClient.get() != null && NexmoClient.get().isConnected()) ObrenorExample.logout();
    }

    @Test
    public void sendsTextAndCustomEventsAndReceivesAnotherMembersTextAndTyping() throws Exception {
        ObrenorExample.login(ObrenorExample.ALICE_TOKEN);
        // Creates the conversation, joins it as alice, invites bob and fetches it again, so
        // getMyMember is already set.
        NexmoConversation conversation = ObrenorExample.newConversationWith("chat", "bob");
        String bobMember = ObrenorExample.memberOf(conversation, "bob").getMemberId();
        // Must run before anything is sent or posted: events delivered before the listeners are
        // added never reach the list.
        List<NexmoEvent> received = ObrenorExample.listen(conversation);

        request((NexmoRequestListener<Void> l) -> conversation.sendText("hello bob", l)).get();
        HashMap<String, Object> data = new HashMap<>();
        data.put("seat", "12A");
        request((NexmoRequestListener<Void> l) -> conversation.sendCustomEvent("seat", data, l)).get();
        // The server echoes this as a text event whose sender is bob's member id, which is why
        // bobMember was fetched first.
        ObrenorExample.server().post(conversation.getConversationId(), "USR-bob", "text", new JSONObject().put("text", "hi alice"), true);
        ObrenorExample.server().post(conversation.getConversationId(), "USR-bob", "text:typing:on", new JSONObject(), false);

        // The custom event is matched with a null sender, which find treats as any member. The
        // loop fails with a timeout after 15 seconds if one of the three never arrives.
        await(() -> find(received, NexmoTypingEvent.class, bobMember) != null
                && find(received, NexmoTextEvent.class, bobMember) != null && find(received, NexmoCustomEvent.class, null) != null);
        assertEquals("hi alice", find(received, NexmoTextEvent.class, bobMember).getText());
        assertEquals(NexmoTypingState.ON, find(received, NexmoTypingEvent.class, bobMember).getState());
        NexmoCustomEvent custom = find(received, NexmoCustomEvent.class, null);
        assertEquals("seat", custom.getCustomType());
        assertEquals("12A", custom.getData().get("seat"));
        // Alice's own text comes back through the message listener too, with her member id as
        // sender, so it is told apart from bob's text by sender alone.
        NexmoTextEvent mine = find(received, NexmoTextEvent.class, conversation.getMyMember().getMemberId());
        assertNotNull(mine);
        assertEquals("hello bob", mine.getText());
    }

    @Test
    public void marksAnotherMembersTextDeliveredAndSeenAndReceivesTheMarks() throws Exception {
        ObrenorExample.login(ObrenorExample.ALICE_TOKEN);
        NexmoConversation conversation = ObrenorExample.newConversationWith("marks", "bob");
        String bobMember = ObrenorExample.memberOf(conversation, "bob").getMemberId();
        String aliceMember = conversation.getMyMember().getMemberId();
        List<NexmoEvent> received = ObrenorExample.listen(conversation);
        ObrenorExample.server().post(conversation.getConversationId(), "USR-bob", "text", new JSONObject().put("text", "landed"), true);
        // Bob's text must be in hand before it can be marked, so the test waits here before
        // touching it.
        await(() -> find(received, NexmoTextEvent.class, bobMember) != null);
        NexmoTextEvent text = find(received, NexmoTextEvent.class, bobMember);

        // Both marks go out as alice. The server reports them back as a delivered and a seen event
        // from aliceMember, each pointing at the text's id.
        request((NexmoRequestListener<Void> l) -> text.markAsDelivered(l)).get();
        request((NexmoRequestListener<Void> l) -> text.markAsSeen(l)).get();
        // bob sees alice's reply
        request((NexmoRequestListener<Void> l) -> conversation.sendText("welcome", l)).get();
        await(() -> find(received, NexmoTextEvent.class, aliceMember) != null);
        // sendText's listener gets Void, so the reply's id can only be read from the echoed event.
        int reply = find(received, NexmoTextEvent.class, aliceMember).getId();
        // Bob marks alice's reply seen by naming its id in event_id. This produces the seen event
        // from bobMember checked below.
        ObrenorExample.server().post(conversation.getConversationId(), "USR-bob", "text:seen", new JSONObject().put("event_id", reply), true);

        await(() -> find(received, NexmoDeliveredEvent.class, aliceMember) != null
                && find(received, NexmoSeenEvent.class, aliceMember) != null && find(received, NexmoSeenEvent.class, bobMember) != null);
        // initialEventId gives an Integer, so the expected id is boxed and both sides compare as
        // Integer objects.
        assertEquals(Integer.valueOf(text.getId()), find(received, NexmoDeliveredEvent.class, aliceMember).initialEventId());
        assertEquals(Integer.valueOf(text.getId()), find(received, NexmoSeenEvent.class, aliceMember).initialEventId());
        assertEquals(Integer.valueOf(reply), find(received, NexmoSeenEvent.class, bobMember).initialEventId());
    }

    /**
     * Returns the first event in arrival order that is of the given type and, unless fromMemberId
     * is null, from that member. It returns null when nothing matches, which the await conditions
     * test for. Example: for [text from bob, typing from bob], find(list, NexmoTypingEvent.class,
     * bob) skips the text because isInstance fails on it and returns the typing event.
     */
    private static <T extends NexmoEvent> T find(List<NexmoEvent> events, Class<T> type, String fromMemberId) {
        for (NexmoEvent event : events) {
            if (type.isInstance(event) && (fromMemberId == null || fromMemberId.equals(event.getFromMemberId()))) {
                return type.cast(event);
            }
        }
        return null;
    }
}
