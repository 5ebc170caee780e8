/*
 * REST part of the ObrenorServer stand-in: each request of the client SDK's REST and image
 * services, answered from the server's in-memory users, conversations, members and events.
 */
package com.obrenor.stub;

import org.json.JSONObject;

import java.util.Map;

final class ObrenorRest {
    private ObrenorRest() {
    }

    /** The reply body (a JSON value), an HTTP status for an empty reply, or null for not found. */
    static Object handle(ObrenorServer server, String method, String path, Map<String, String> query,
                         byte[] body, String contentType, String userId) throws Exception {
        String[] p = path.replaceAll("^/+|/+$", "").split("/");
        if (method.equals("GET") && p.length == 3 && p[1].equals("users")) {
            return server.users.get(p[2]);
        }
        return null;
    }
}
