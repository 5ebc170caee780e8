/*
 * Tests the session life cycle against the stub server's socket: bob logs in, refreshes his token
 * and logs out, and then an expired token and an unknown token are each refused. connectionChanges
 * is shared and holds "STATE/REASON" strings. Each step notes the list's size before it acts and
 * then looks only at the entries added since, so changes left by earlier steps or tests cannot
 * satisfy the check.
 */
package com.obrenor.example;

import static com.obrenor.example.ObrenorExample.await;
import static com.obrenor.example.ObrenorExample.connectionChanges;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obrenor.client.NexmoClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Log in with a token over the socket, refresh the token, log out; refused tokens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObrenorSessionTest {

    @Test
    public void logsInRefreshesTheTokenAndLogsOut() throws Exception {
        NexmoClient client = ObrenorExample.login(ObrenorExample.BOB_TOKEN);
        assertEquals("USR-bob", client.getUser().getId());
        assertTrue(ObrenorExample.server().loggedInUsers().contains("USR-bob"));
        // The newest connection change must be the login itself.
        assertEquals("CONNECTED/LOGIN", connectionChanges.get(connectionChanges.size() - 1));

        int before = connectionChanges.size();
        client.updateAuthToken(ObrenorExample.BOB_TOKEN);
        await(() -> ObrenorExample.since(connectionChanges, before).contains("CONNECTED/TOKEN_REFRESHED"));

        ObrenorExample.logout();
        // After logout the client is disconnected and has no user.
        assertFalse(client.isConnected());
        assertNull(client.getUser());
    }

    @Test
    public void expiredAndUnknownTokensEndAsDisconnectedWithTheirReason() throws Exception {
        NexmoClient client = ObrenorExample.client();
        ObrenorExample.server().addUser("USR-old", "old", "token-old");
        // The user exists but their token is marked expired, so the server refuses the login with
        // TOKEN_EXPIRED and not TOKEN_INVALID.
        ObrenorExample.server().expireToken("token-old");

        int before = connectionChanges.size();
        client.login("token-old");
        await(() -> ObrenorExample.since(connectionChanges, before).contains("DISCONNECTED/TOKEN_EXPIRED"));
        assertNull(client.getUser());

        int next = connectionChanges.size();
        // Waits until the client has dropped the refused token before it tries the next one.
        await(() -> client.getAuthToken() == null);
        // No user was added with this token, so the refusal reason is TOKEN_INVALID.
        client.login("token-nobody");
        await(() -> ObrenorExample.since(connectionChanges, next).contains("DISCONNECTED/TOKEN_INVALID"));
        assertFalse(client.isConnected());
    }
}
