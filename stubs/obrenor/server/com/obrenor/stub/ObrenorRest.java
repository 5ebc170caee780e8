/*
 * REST part of the ObrenorServer stand-in: each request of the client SDK's REST and image
 * services, answered from the server's in-memory users, conversations, members and events.
 */
package com.obrenor.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class ObrenorRest {
    private ObrenorRest() {
    }

    /** The reply body (a JSON value), an HTTP status for an empty reply, or null for not found. */
    static Object handle(ObrenorServer server, String method, String path, Map<String, String> query,
                         byte[] body, String contentType, String userId) throws Exception {
        String[] p = path.replaceAll("^/+|/+$", "").split("/");
        JSONObject json = body.length > 0 && contentType != null && contentType.contains("json")
                ? new JSONObject(new String(body, StandardCharsets.UTF_8)) : new JSONObject();
        synchronized (server) {
            // users
            if (method.equals("GET") && p.length == 3 && p[1].equals("users")) {
                return server.users.get(p[2]);
            }
            // image service: upload (multipart) and delete
            if (p.length >= 2 && p[0].equals("v1") && p[1].equals("image")) {
                if (method.equals("POST") && p.length == 2) {
                    String id = "IMG-" + UUID.randomUUID();
                    server.images.put(id, body);
                    String url = server.imageUrl() + id;
                    JSONObject representation = new JSONObject().put("id", id);
                    for (String size : new String[]{"original", "medium", "thumbnail"}) {
                        representation.put(size, new JSONObject().put("id", id).put("url", url)
                                .put("type", size.toUpperCase()).put("size", String.valueOf(body.length)));
                    }
                    return representation;
                }
                if (method.equals("DELETE") && p.length == 3) {
                    return server.images.remove(p[2]) != null ? 200 : null;
                }
                return null;
            }
            // devices that get push notifications
            if (p.length == 3 && p[1].equals("devices")) {
                if (method.equals("PUT")) {
                    server.devices.put(p[2], new JSONObject().put("user_id", userId)
                            .put("device_token", json.optString("device_token")).put("device_type", json.optString("device_type")));
                    return 200;
                }
                if (method.equals("DELETE")) {
                    return server.devices.remove(p[2]) != null ? 200 : null;
                }
            }
            // user's conversations, page by page
            if (method.equals("GET") && p.length == 4 && p[1].equals("users") && p[3].equals("conversations")) {
                List<JSONObject> list = new ArrayList<>();
                for (String cid : server.conversations.keySet()) {
                    if (memberOfUser(server, cid, p[2]) != null) list.add(server.conversations.get(cid));
                }
                return page(path, query, "conversations", list);
            }
            // new conversation
            if (method.equals("POST") && p.length == 2 && p[1].equals("conversations")) {
                String cid = "CON-" + UUID.randomUUID();
                JSONObject conversation = new JSONObject().put("id", cid).put("name", json.optString("name", cid))
                        .put("display_name", json.optString("display_name", null))
                        .put("timestamp", new JSONObject().put("created", ObrenorServer.now()));
                server.conversations.put(cid, conversation);
                server.members.put(cid, new ConcurrentHashMap<>());
                return new JSONObject().put("id", cid);
            }
            if (p.length < 3 || !p[1].equals("conversations") || !server.conversations.containsKey(p[2])) {
                return null;
            }
            String cid = p[2];
            Map<String, JSONObject> members = server.members.get(cid);
            // one conversation, with its members
            if (method.equals("GET") && p.length == 3) {
                JSONObject conversation = new JSONObject(server.conversations.get(cid).toString());
                JSONArray list = new JSONArray();
                for (JSONObject m : members.values()) list.put(memberOfConversation(server, m));
                List<JSONObject> events = server.events.getOrDefault(cid, List.of());
                return conversation.put("members", list).put("sequence_number", String.valueOf(events.size()));
            }
            // members
            if (p.length >= 4 && p[3].equals("members")) {
                if (method.equals("POST")) {
                    JSONObject user = json.optJSONObject("user");
                    String uid = user == null ? null : user.optString("id", null);
                    if (uid == null && user != null) uid = userIdByName(server, user.optString("name", null));
                    if (uid == null || !server.users.containsKey(uid)) {
                        return 404;
                    }
                    String state = json.optString("state", "joined");
                    if (json.has("action")) state = json.optString("action").equals("join") ? "joined" : "invited";
                    JSONObject member = memberOfUser(server, cid, uid);
                    if (member == null) {
                        member = new JSONObject().put("id", "MEM-" + UUID.randomUUID()).put("user_id", uid);
                        members.put(member.getString("id"), member);
                    }
                    String from = memberIdOf(server, cid, userId);
                    member.put("state", state.toUpperCase());
                    member.put("timestamp", new JSONObject().put(state, ObrenorServer.now()));
                    server.addEvent(cid, "member:" + state, from != null ? from : member.getString("id"),
                            memberBody(server, member, state, from), true);
                    return new JSONObject().put("id", member.getString("id"));
                }
                if (method.equals("GET") && p.length == 4) {
                    List<JSONObject> list = new ArrayList<>();
                    for (JSONObject m : members.values()) {
                        JSONObject user = server.users.get(m.getString("user_id"));
                        list.add(new JSONObject().put("id", m.getString("id")).put("state", m.getString("state"))
                                .put("user_id", user.getString("id")).put("name", user.getString("name"))
                                .put("display_name", user.optString("display_name")));
                    }
                    return page(path, query, "members", list);
                }
                JSONObject member = p.length == 5
                        ? (p[4].equals("me") ? memberOfUser(server, cid, userId) : members.get(p[4])) : null;
                if (member == null) return null;
                if (method.equals("GET")) {
                    JSONObject user = server.users.get(member.getString("user_id"));
                    return new JSONObject(member.toString()).put("conversation_id", cid)
                            .put("channel", new JSONObject().put("type", "app")).put("media", media())
                            .put("_embedded", new JSONObject().put("user", user));
                }
                if (method.equals("DELETE")) {
                    member.put("state", "LEFT");
                    member.put("timestamp", new JSONObject().put("left", ObrenorServer.now()));
                    String from = memberIdOf(server, cid, userId);
                    server.addEvent(cid, "member:left", from, memberBody(server, member, "left", from), true);
                    return 200;
                }
            }
            // delete an event: its body is emptied and the deletion relayed
            if (method.equals("DELETE") && p.length == 5 && p[3].equals("events")) {
                int id = Integer.parseInt(p[4]);
                List<JSONObject> list = server.events.getOrDefault(cid, List.of());
                if (id < 1 || id > list.size()) return null;
                list.get(id - 1).put("body", new JSONObject()).put("state", new JSONObject().put("deleted", true));
                server.addEvent(cid, "event:delete", query.getOrDefault("from", memberIdOf(server, cid, userId)),
                        new JSONObject().put("event_id", id), false);
                return 200;
            }
            // events
            if (p.length == 4 && p[3].equals("events")) {
                if (method.equals("GET")) {
                    List<JSONObject> list = new ArrayList<>(server.events.getOrDefault(cid, List.of()));
                    String type = query.get("event_type");
                    if (type != null) list.removeIf(e -> !e.optString("type").startsWith(type));
                    return page(path, query, "events", list);
                }
                if (method.equals("POST")) {
                    String type = json.optString("type");
                    String from = json.optString("from", memberIdOf(server, cid, userId));
                    server.addEvent(cid, type, from, json.optJSONObject("body") != null ? json.getJSONObject("body") : new JSONObject(), true);
                    return 200;
                }
            }
            return null;
        }
    }

    /** A page of items under _embedded.data.{kind}, with a cursor (the next index) and links. */
    private static JSONObject page(String path, Map<String, String> query, String kind, List<JSONObject> all) throws Exception {
        int size = query.containsKey("page_size") ? Integer.parseInt(query.get("page_size")) : 10;
        String order = query.getOrDefault("order", "asc");
        List<JSONObject> ordered = new ArrayList<>(all);
        if (order.equalsIgnoreCase("desc")) java.util.Collections.reverse(ordered);
        int start = query.containsKey("cursor") && !query.get("cursor").isEmpty() ? Integer.parseInt(query.get("cursor")) : 0;
        int end = Math.min(start + size, ordered.size());
        JSONArray items = new JSONArray();
        for (JSONObject o : ordered.subList(Math.min(start, end), end)) items.put(o);
        String base = path + "?page_size=" + size + "&order=" + order;
        JSONObject links = new JSONObject().put("self", new JSONObject().put("href", base + "&cursor=" + start));
        if (end < ordered.size()) links.put("next", new JSONObject().put("href", base + "&cursor=" + end));
        if (start > 0) links.put("prev", new JSONObject().put("href", base + "&cursor=" + Math.max(0, start - size)));
        JSONObject page = new JSONObject().put("page_size", size)
                .put("_embedded", new JSONObject().put("data", new JSONObject().put(kind, items)))
                .put("_links", links);
        if (end < ordered.size()) page.put("cursor", String.valueOf(end));
        return page;
    }

    static JSONObject memberOfUser(ObrenorServer server, String cid, String uid) {
        for (JSONObject m : server.members.getOrDefault(cid, Map.of()).values()) {
            if (m.optString("user_id").equals(uid)) return m;
        }
        return null;
    }

    static String memberIdOf(ObrenorServer server, String cid, String uid) {
        JSONObject m = memberOfUser(server, cid, uid);
        return m == null ? null : m.optString("id");
    }

    private static String userIdByName(ObrenorServer server, String name) {
        for (JSONObject u : server.users.values()) if (u.optString("name").equals(name)) return u.optString("id");
        return null;
    }

    /** A member as a conversation lists it. */
    private static JSONObject memberOfConversation(ObrenorServer server, JSONObject m) throws Exception {
        JSONObject user = server.users.get(m.getString("user_id"));
        return new JSONObject().put("member_id", m.getString("id")).put("user_id", user.getString("id"))
                .put("name", user.getString("name")).put("display_name", user.optString("display_name"))
                .put("state", m.getString("state")).put("timestamp", m.opt("timestamp"))
                .put("channel", new JSONObject().put("type", "app")).put("media", media());
    }

    /** A member's media: audio off. */
    private static JSONObject media() throws Exception {
        return new JSONObject().put("audio_settings", new JSONObject()
                .put("enabled", false).put("muted", false).put("earmuffed", false));
    }

    /** The body of a member event. */
    static JSONObject memberBody(ObrenorServer server, JSONObject m, String state, String by) throws Exception {
        JSONObject user = server.users.get(m.getString("user_id"));
        return new JSONObject().put("member_id", m.getString("id")).put("user", user)
                .put("timestamp", m.opt("timestamp")).put("channel", new JSONObject().put("type", "app"))
                .put("media", media())
                .put("initiator", new JSONObject().put(state, new JSONObject()
                        .put("member_id", by != null ? by : m.getString("id")).put("user_id", user.getString("id"))
                        .put("isSystem", false)));
    }
}
