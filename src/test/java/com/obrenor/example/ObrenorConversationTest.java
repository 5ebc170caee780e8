/*
 * Covers the conversation lifecycle against the shared server: create, join, invite, kick, paging
 * through events and listing the user's conversations. The happy path builds on
 * ObrenorExample.newConversationWith and memberOf, both of which read fresh state from the server
 * through blocking request calls. A second test checks that an unknown conversation id or user
 * name reaches the listener's onError rather than throwing. Each test logs out afterwards, so the
 * next one starts from a disconnected client.
 */
package com.obrenor.example;

import static com.obrenor.example.ObrenorExample.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obrenor.client.NexmoClient;
import com.obrenor.client.NexmoConversation;
import com.obrenor.client.NexmoConversationsPage;
import com.obrenor.client.NexmoEventsPage;
import com.obrenor.client.NexmoMemberState;
import com.obrenor.client.NexmoMemberSummary;
import com.obrenor.client.NexmoMembersSummaryPage;
import com.obrenor.client.NexmoPageOrder;
import com.obrenor.client.request_listener.NexmoRequestListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Conversations are created, got, listed, joined; users invited and kicked; pages of events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObrenorConversationTest {

    @After
    public void logout() throws Exception {
        // Logs out only if a connected client exists; logout would otherwise wait for a
        // DISCONNECTED/LOGOUT change that never arrives.
        if (NexmoClient.get() != null && NexmoClient.get().isConnected()) ObrenorExample.logout();
    }

    @Test
    public void createsJoinsInvitesKicksAndPagesThroughEvents() throws Exception {
        NexmoClient client = ObrenorExample.login(ObrenorExample.ALICE_TOKEN);
        NexmoConversation conversation = ObrenorExample.newConversationWith("trip", "bob");
        assertEquals("trip", conversation.getName());
        assertNotNull(conversation.getMyMember());

        // Two members: alice, who joined, and bob, who was invited.
        List<NexmoMemberSummary> members = new ArrayList<>(request((NexmoRequestListener<NexmoMembersSummaryPage> l) ->
                conversation.getMembers(10, NexmoPageOrder.NexmoPageOrderAsc, l)).get().getData());
        assertEquals(2, members.size());
        // memberOf fetches the members page again and matches on user name.
        NexmoMemberSummary bob = ObrenorExample.memberOf(conversation, "bob");

        request((NexmoRequestListener<Void> l) -> conversation.kick(bob.getMemberId(), l)).get();
        // memberOf is called again instead of reusing bob, because that summary was read before
        // the kick and still holds the old state.
        assertEquals(NexmoMemberState.LEFT, ObrenorExample.memberOf(conversation, "bob").getCurrentState());

        // joined, invited, left: one a page, in both orders
        NexmoEventsPage first = request((NexmoRequestListener<NexmoEventsPage> l) ->
                conversation.getEvents(1, NexmoPageOrder.NexmoPageOrderAsc, l)).get();
        // With one event per page in ascending order, the first page holds the oldest event, so
        // only a next page exists.
        assertTrue(first.isNextPageExist());
        assertFalse(first.isPrevPageExist());
        NexmoEventsPage second = request((NexmoRequestListener<NexmoEventsPage> l) -> first.getNext(l)).get();
        assertTrue(second.isPrevPageExist());
        // Event ids run 1, 2, 3 in creation order, so id 2 proves that getNext moved exactly one
        // event on.
        assertEquals(2, second.getData().iterator().next().getId());
        NexmoEventsPage newest = request((NexmoRequestListener<NexmoEventsPage> l) ->
                conversation.getEvents(1, NexmoPageOrder.NexmoPageOrderDesc, l)).get();
        // The first descending page holds the newest event, id 3, the kick.
        assertEquals(3, newest.getData().iterator().next().getId());

        NexmoConversationsPage mine = request((NexmoRequestListener<NexmoConversationsPage> l) ->
                client.getConversations(10, NexmoPageOrder.NexmoPageOrderAsc, l)).get();
        boolean listed = false;
        // |= keeps scanning the whole page, and listed ends true if any conversation id matches.
        for (NexmoConversation c : mine.getData()) listed |= c.getConversationId().equals(conversation.getConversationId());
        assertTrue(listed);
    }

    @Test
    public void anUnknownConversationOrUserReachesTheListenerAsAnError() throws Exception {
        NexmoClient client = ObrenorExample.login(ObrenorExample.ALICE_TOKEN);
        // Reads error directly, because get() would throw on the error this test expects.
        assertNotNull(request((NexmoRequestListener<NexmoConversation> l) -> client.getConversation("CON-none", l)).error);

        // This conversation gets no invitees, so the later invite fails only because of the
        // unknown user name.
        NexmoConversation conversation = request((NexmoRequestListener<NexmoConversation> l) -> client.newConversation("x", "x", l)).get();
        request((NexmoRequestListener<Void> l) -> conversation.join(l)).get();
        assertNotNull(request((NexmoRequestListener<String> l) -> conversation.invite("nobody", l)).error);
    }
}
