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
            // a leg opened before its call: the offer is answered and the leg kept for the user
            if (method.equals("POST") && p.length == 2 && p[1].equals("legs")) {
                String offer = sdpOf(json);
                if (offer == null) return 400;
                String rtcId = "RTC-" + UUID.randomUUID();
                server.rtcs.put(rtcId, new JSONObject().put("user_id", userId));
                return new JSONObject().put("rtc_id", rtcId).put("sdp", answer(offer));
            }
            // a server call: a new conversation where the caller joins on the opened leg and the callee is invited
            if (method.equals("POST") && p.length == 2 && p[1].equals("knocking")) {
                JSONObject channel = json.getJSONObject("channel");
                JSONObject leg = server.rtcs.get(channel.optString("id"));
                String callee = userIdByName(server, channel.getJSONObject("to").optString("number"));
                if (leg == null || !userId.equals(leg.optString("user_id")) || leg.has("conversation_id") || callee == null) return 404;
                String id = "KNO-" + UUID.randomUUID();
                String cid = newConversation(server, id, null);
                leg.put("conversation_id", cid);
                // the call is placed once the knocking is answered
                server.afterReply(() -> {
                    String caller = setMember(server, cid, userId, "joined", null, true, channel.getString("id"), json.optString("client_ref", null));
                    leg.put("member_id", caller);
                    return setMember(server, cid, callee, "invited", caller, true, null, null);
                });
                return new JSONObject().put("id", id).put("channel", new JSONObject()
                                .put("from", channel.getJSONObject("from")).put("to", channel.getJSONObject("to")))
                        .put("timestamp", new JSONObject().put("created", ObrenorServer.now()));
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
                return new JSONObject().put("id", newConversation(server, json.optString("name", null), json.optString("display_name", null)));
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
                    // the user as an object (v0.3) or by user_id / user_name (beta, with media)
                    JSONObject user = json.optJSONObject("user");
                    String uid = user == null ? json.optString("user_id", null) : user.optString("id", null);
                    String name = user == null ? json.optString("user_name", null) : user.optString("name", null);
                    if (uid == null && name != null) uid = userIdByName(server, name);
                    if (uid == null || !server.users.containsKey(uid)) {
                        return 404;
                    }
                    String state = json.optString("state", "joined");
                    if (json.has("action")) state = json.optString("action").equals("join") ? "joined" : "invited";
                    JSONObject media = json.optJSONObject("media");
                    return new JSONObject().put("id", setMember(server, cid, uid, state, memberIdOf(server, cid, userId),
                            media != null && media.optBoolean("audio"), null, json.optString("client_ref", null)));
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
                            .put("channel", channelOf(member)).put("media", mediaOf(member))
                            .put("_embedded", new JSONObject().put("user", user));
                }
                if (method.equals("DELETE")) {
                    member.put("state", "LEFT");
                    member.put("timestamp", new JSONObject().put("left", ObrenorServer.now()));
                    String from = memberIdOf(server, cid, userId);
                    server.addEvent(cid, "member:left", member.getString("id"), memberBody(server, member, "left", from), true);
                    return 200;
                }
            }
            // a member's media leg: the offer is answered, the leg recorded on the member and its status relayed
            if (method.equals("POST") && p.length == 4 && p[3].equals("rtc")) {
                JSONObject member = members.get(json.optString("from"));
                String offer = sdpOf(json);
                if (member == null || offer == null) return 400;
                String rtcId = "RTC-" + UUID.randomUUID();
                server.rtcs.put(rtcId, new JSONObject().put("conversation_id", cid).put("member_id", member.getString("id")));
                legUp(server, cid, member, rtcId);
                server.emitToSession(json.optString("originating_session"), "rtc:answer", new JSONObject().put("cid", cid)
                        .put("from", member.getString("id")).put("timestamp", ObrenorServer.now())
                        .put("body", new JSONObject().put("answer", answer(offer)).put("rtc_id", rtcId)));
                return new JSONObject().put("rtc_id", rtcId);
            }
            // hang up a leg: its media is closed and the leg completed
            if (method.equals("DELETE") && p.length == 5 && p[3].equals("rtc")) {
                JSONObject rtc = server.rtcs.remove(p[4]);
                if (rtc == null || !rtc.getString("conversation_id").equals(cid)) return null;
                JSONObject member = members.get(rtc.getString("member_id"));
                member.put("media", media(false, false));
                server.addEvent(cid, "leg:status:update", member.getString("id"), legStatus(cid, member, p[4], "completed"), true);
                return 200;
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
                    int first = Integer.parseInt(query.getOrDefault("start_id", "0"));
                    int last = Integer.parseInt(query.getOrDefault("end_id", String.valueOf(Integer.MAX_VALUE)));
                    list.removeIf(e -> e.optInt("id") < first || e.optInt("id") > last);
                    return page(path, query, "events", list);
                }
                if (method.equals("POST")) {
                    String type = json.optString("type");
                    String from = json.optString("from", memberIdOf(server, cid, userId));
                    JSONObject to = members.get(json.optString("to"));
                    if (type.startsWith("audio:mute:") && to != null) {
                        to.put("media", media(mediaOf(to).getJSONObject("audio_settings").optBoolean("enabled"),
                                type.equals("audio:mute:on")));
                    }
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

    static String userIdByName(ObrenorServer server, String name) {
        for (JSONObject u : server.users.values()) if (u.optString("name").equals(name)) return u.optString("id");
        return null;
    }

    /** A member as a conversation lists it. */
    private static JSONObject memberOfConversation(ObrenorServer server, JSONObject m) throws Exception {
        JSONObject user = server.users.get(m.getString("user_id"));
        return new JSONObject().put("member_id", m.getString("id")).put("user_id", user.getString("id"))
                .put("name", user.getString("name")).put("display_name", user.optString("display_name"))
                .put("state", m.getString("state")).put("timestamp", m.opt("timestamp"))
                .put("channel", channelOf(m)).put("media", mediaOf(m));
    }

    private static JSONObject channelOf(JSONObject m) throws Exception {
        return m.has("channel") ? m.getJSONObject("channel") : new JSONObject().put("type", "app");
    }

    private static JSONObject mediaOf(JSONObject m) throws Exception {
        return m.has("media") ? m.getJSONObject("media") : media(false, false);
    }

    /** A member's media settings. */
    private static JSONObject media(boolean enabled, boolean muted) throws Exception {
        return new JSONObject().put("audio_settings", new JSONObject()
                .put("enabled", enabled).put("muted", muted).put("earmuffed", false));
    }

    static String newConversation(ObrenorServer server, String name, String displayName) throws Exception {
        String cid = "CON-" + UUID.randomUUID();
        server.conversations.put(cid, new JSONObject().put("id", cid).put("name", name != null ? name : cid)
                .put("display_name", displayName).put("timestamp", new JSONObject().put("created", ObrenorServer.now())));
        server.members.put(cid, new ConcurrentHashMap<>());
        return cid;
    }

    /**
     * Puts the user's member (new or kept) in the state "joined" or "invited", with audio on or off and the
     * leg it joins on, and relays the member event (with the request's client reference); returns its id.
     */
    static String setMember(ObrenorServer server, String cid, String uid, String state, String by, boolean audio,
                            String legId, String clientRef) throws Exception {
        JSONObject member = memberOfUser(server, cid, uid);
        if (member == null) {
            member = new JSONObject().put("id", "MEM-" + UUID.randomUUID()).put("user_id", uid);
            server.members.get(cid).put(member.getString("id"), member);
        }
        member.put("state", state.toUpperCase());
        member.put("timestamp", new JSONObject().put(state, ObrenorServer.now()));
        member.put("media", media(audio, false));
        JSONObject channel = new JSONObject().put("type", "app");
        if (legId != null) {
            channel.put("id", legId).put("legs", new JSONArray().put(new JSONObject().put("leg_id", legId).put("status", "answered")));
        }
        member.put("channel", channel);
        server.addEvent(cid, "member:" + state, member.getString("id"), memberBody(server, member, state, by), true, clientRef);
        return member.getString("id");
    }

    /** The member's audio is on over the leg, whose status is relayed as answered. */
    private static void legUp(ObrenorServer server, String cid, JSONObject member, String rtcId) throws Exception {
        member.put("media", media(true, false));
        member.getJSONObject("channel").put("id", rtcId)
                .put("legs", new JSONArray().put(new JSONObject().put("leg_id", rtcId).put("status", "answered")));
        server.addEvent(cid, "leg:status:update", member.getString("id"), legStatus(cid, member, rtcId, "answered"), true);
    }

    private static JSONObject legStatus(String cid, JSONObject member, String rtcId, String status) throws Exception {
        return new JSONObject().put("leg_id", rtcId).put("statusHistory", new JSONArray().put(new JSONObject()
                .put("conversation_id", cid).put("member_id", member.getString("id")).put("status", status)));
    }

    /** The SDP of an offer body ({"body": {"offer": {"sdp": ...}}}), or null. */
    private static String sdpOf(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        JSONObject offer = body == null ? null : body.optJSONObject("offer");
        return offer == null ? null : offer.optString("sdp", null);
    }

    /** The answer to an offer: the server's origin, with each of the offer's media lines accepted. */
    private static String answer(String offer) {
        StringBuilder answer = new StringBuilder("v=0\r\no=obrenor-stub 0 0 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (String line : offer.split("\r?\n")) {
            if (line.startsWith("m=")) answer.append(line).append("\r\na=sendrecv\r\n");
        }
        return answer.toString();
    }

    /** The body of a member event. */
    static JSONObject memberBody(ObrenorServer server, JSONObject m, String state, String by) throws Exception {
        JSONObject user = server.users.get(m.getString("user_id"));
        return new JSONObject().put("member_id", m.getString("id")).put("user", user)
                .put("timestamp", m.opt("timestamp")).put("channel", channelOf(m))
                .put("media", mediaOf(m))
                .put("initiator", new JSONObject().put(state, new JSONObject()
                        .put("member_id", by != null ? by : m.getString("id")).put("user_id", user.getString("id"))
                        .put("isSystem", false)));
    }
}
