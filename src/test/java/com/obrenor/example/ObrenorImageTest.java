/*
 * Checks the image path from end to end: upload, send as an attachment message, then delete that
 * message. Uploading is checked by counting the images the server stores before and after. The
 * sent attachment is caught through listen and compared with the server's image URL. Deletion is
 * confirmed by a NexmoDeletedEvent pointing back at the attachment's id.
 */
package com.obrenor.example;

import static com.obrenor.example.ObrenorExample.await;
import static com.obrenor.example.ObrenorExample.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obrenor.client.NexmoAttachmentEvent;
import com.obrenor.client.NexmoClient;
import com.obrenor.client.NexmoConversation;
import com.obrenor.client.NexmoDeletedEvent;
import com.obrenor.client.NexmoEvent;
import com.obrenor.client.NexmoImage;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.stub.ObrenorServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** An image is uploaded and sent as a message, and the message is deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObrenorImageTest {

    @After
    public void logout() throws Exception {
        // Logs out only if a connected client exists, since logout's wait would otherwise never
        // end.
        if (NexmoClient.get() != null && NexmoClient.get().isConnected()) ObrenorExample.logout();
    }

    @Test
    public void uploadsSendsAndDeletesAnImage() throws Exception {
        NexmoClient client = ObrenorExample.login(ObrenorExample.ALICE_TOKEN);
        ObrenorServer server = ObrenorExample.server();
        File image = File.createTempFile("photo", ".jpg");
        // The temp file receives four fixed bytes, written before both the upload and the send
        // read it.
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});

        // The count is taken first because the server is shared and other tests may already have
        // stored images.
        int stored = server.images.size();
        Object uploaded = request(l -> client.uploadAttachment(image, l)).get();
        // The listener's result type is inferred as Object here; the check proves it is a
        // NexmoImage.
        assertTrue(uploaded instanceof NexmoImage);
        assertEquals(stored + 1, server.images.size());

        NexmoConversation conversation = ObrenorExample.newConversationWith("photos", "bob");
        // Listening starts before the send, so the attachment event is not missed.
        List<NexmoEvent> received = ObrenorExample.listen(conversation);
        request(l -> conversation.sendAttachment(image, l)).get();
        await(() -> received.stream().anyMatch(e -> e instanceof NexmoAttachmentEvent));
        NexmoAttachmentEvent sent = (NexmoAttachmentEvent) received.stream().filter(e -> e instanceof NexmoAttachmentEvent).findFirst().get();
        assertNotNull(sent.getOriginal());
        // The URL starts with the server's imageUrl, which the client was built with as its image
        // service.
        assertTrue(sent.getOriginal().getUrl().startsWith(server.imageUrl()));

        request(l -> sent.delete(l)).get();
        await(() -> received.stream().anyMatch(e -> e instanceof NexmoDeletedEvent));
        NexmoDeletedEvent deleted = (NexmoDeletedEvent) received.stream().filter(e -> e instanceof NexmoDeletedEvent).findFirst().get();
        // The deleted event's initialEventId names the attachment's id, boxed so both sides
        // compare as Integer.
        assertEquals(Integer.valueOf(sent.getId()), deleted.initialEventId());
    }
}
