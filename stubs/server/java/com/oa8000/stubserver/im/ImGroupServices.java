// Part of the OA server stand-in: the IM server's group calls (v1/group...), over the "groups" records of
// stubs/server/data/im.json; every change is a notice (a group message of type 9) pushed to the other members.
package com.oa8000.stubserver.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oa8000.stubserver.Call;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;

import java.util.List;

/** Groups: {uuid, name, notice, avatar (a file key), createDate, members: [{uuid, groupPosition (100 owner, 0 member), gnickname}]}. */
final class ImGroupServices {

    private static final String IM = "im/";
    private static final int OWNER = 100;

    private final ImServices im;
    private final Store store;

    private ImGroupServices(ImServices im, Store store) {
        this.im = im;
        this.store = store;
    }

    static ImGroupServices register(ImServices im, OaStubServer server) {
        ImGroupServices groups = new ImGroupServices(im, server.store("im"));
        ImGroupManageServices.register(groups, im, server);
        server.route("POST", IM + "v1/group", groups::create);
        server.route("GET", IM + "v1/group", call -> ImServices.ok(groups.mine(call, 0, Integer.MAX_VALUE)));
        server.route("GET", IM + "v1/groupNew", call -> ImServices.ok(groups.mine(call,
                Integer.parseInt(call.query.getOrDefault("begin", "0")), Integer.parseInt(call.query.getOrDefault("count", "20")))));
        server.route("GET", IM + "v1/groupCnt", call -> ImServices.ok(new com.google.gson.JsonPrimitive(groups.mine(call, 0, Integer.MAX_VALUE).size())));
        server.route("GET", IM + "v1/group/notice/{g}", call -> ImServices.ok(groups.notice(call)));
        server.route("GET", IM + "v1/group/{g}", call -> ImServices.ok(groups.detail(call)));
        server.route("GET", IM + "v1/{g}/group44/{cnt}", call -> ImServices.ok(groups.detail(call)));
        server.route("GET", IM + "v1/group44/{g}/members",
                call -> ImServices.ok(ImGroupManageServices.page(groups.detail(call).getAsJsonArray("members"), call, "200")));
        server.route("DELETE", IM + "v1/group/member", call -> groups.kick(call, "memberId"));
        server.route("DELETE", IM + "v1/group/members", call -> groups.kick(call, "memberIds"));
        server.route("POST", IM + "v1/group/name", call -> groups.change(call, "name", "renamed"));
        server.route("POST", IM + "v1/group/announcementPostForIOS", call -> groups.change(call, "notice", "noticeChanged"));
        server.route("PUT", IM + "v1/group/{g}/hideNickname/{hide}", call -> {
            groups.group(call).addProperty("hideNickname", "1".equals(call.pathParam("hide")));
            return ImServices.ok(null);
        });
        server.route("POST", IM + "v1/group/member/nickname", call -> {
            member(groups.group(call), ImServices.text(im.me(call), "uuid")).add("gnickname", call.json().get("gnickname"));
            return ImServices.ok(null);
        });
        server.route("POST", IM + "v1/group/{g}/avatar", groups::avatar);
        server.route("GET", IM + "v1/group/avatar/{key}", call -> im.files.get(call.pathParam("key")));
        server.route("DELETE", IM + "v1/group/{g}/member", groups::quit);
        server.route("DELETE", IM + "v1/group/{g}", groups::disband);
        return groups;
    }

    /** POST v1/group {name, userIds}: the caller (owner) and the known users among userIds. */
    private Object create(Call call) {
        JsonObject me = im.me(call);
        JsonObject body = call.json();
        if (ImServices.text(body, "name") == null || ImServices.text(body, "name").trim().isEmpty()) {
            return ImServices.error(im.message("noGroupName"));
        }
        JsonObject group = new JsonObject();
        group.add("name", body.get("name"));
        group.addProperty("notice", "");
        group.addProperty("createDate", System.currentTimeMillis());
        group.add("members", new JsonArray());
        // Group ids as the app tells them from user ids: the first digit n, and "g" n + 1 places from the end.
        group.addProperty("uuid", "3g" + String.format("%03d", store.all("groups").size() + 1));
        join(group, ImServices.text(me, "uuid"), OWNER);
        for (JsonElement id : body.getAsJsonArray("userIds")) {
            join(group, id.getAsString(), 0);
        }
        store.save("groups", "uuid", "", group);
        notice(me, group, "created");
        JsonObject data = new JsonObject();
        data.add("groupId", group.get("uuid"));
        return ImServices.ok(data);
    }

    /** The caller's groups (isMyFlg 1: those the caller manages, 0: the others) whose name holds the query, from begin. */
    private JsonArray mine(Call call, int begin, int count) {
        String uuid = ImServices.text(im.me(call), "uuid");
        String query = call.query.getOrDefault("query", "");
        String mine = call.query.getOrDefault("isMyFlg", "");
        List<JsonObject> found = store.where("groups", group -> position(group, uuid) != null
                && (mine.isEmpty() || mine.startsWith("-") || mine.equals("1") == (position(group, uuid) >= 99))
                && (query == null || ImServices.text(group, "name").contains(query)));
        JsonArray groups = new JsonArray();
        for (JsonObject group : found.subList(Math.min(begin, found.size()), (int) Math.min((long) begin + count, found.size()))) {
            groups.add(detail(group, uuid));
        }
        return groups;
    }

    /** The group as the app reads it (ImGroup): members as contacts with their groupPosition, the caller's onTop / noDisturb, its robots. */
    JsonObject detail(JsonObject group, String uuid) {
        JsonObject detail = group.deepCopy();
        detail.addProperty("groupPosition", position(group, uuid));
        JsonObject session = im.session(im.user("uuid", uuid), ImServices.text(group, "uuid"));
        detail.add("onTop", session.get("onTop"));
        detail.add("noDisturb", session.get("noDisturb"));
        JsonArray members = new JsonArray();
        for (JsonElement member : group.getAsJsonArray("members")) {
            JsonObject contact = im.user("uuid", ImServices.text(member.getAsJsonObject(), "uuid")).deepCopy();
            contact.add("groupPosition", member.getAsJsonObject().get("groupPosition"));
            contact.add("gnickname", member.getAsJsonObject().get("gnickname"));
            if (uuid.equals(ImServices.text(contact, "uuid"))) {
                detail.add("myGroupNickname", member.getAsJsonObject().get("gnickname"));
            }
            members.add(contact);
        }
        detail.add("members", members);
        JsonArray robots = new JsonArray();
        for (JsonObject added : store.where("groupRobots", r -> ImServices.text(group, "uuid").equals(ImServices.text(r, "groupId")))) {
            robots.add(store.find("robots", "robotId", ImServices.text(added, "robotId")));
        }
        detail.add("robots", robots);
        detail.add("groupId", group.get("uuid"));
        detail.add("simGroupId", group.get("uuid"));
        detail.addProperty("num", members.size());
        detail.addProperty("type", 2);
        ImGroupManageServices.describe(group, detail);
        return detail;
    }

    private JsonObject detail(Call call) {
        return detail(group(call), ImServices.text(im.me(call), "uuid"));
    }

    /** The group of the path's {g} or the body's groupId, of which the caller is a member. */
    JsonObject group(Call call) {
        return group(call.pathParam("g") != null ? call.pathParam("g") : ImServices.text(call.json(), "groupId"), im.me(call));
    }

    JsonObject group(String id, JsonObject me) {
        JsonObject group = store.find("groups", "uuid", id);
        if (group == null || position(group, ImServices.text(me, "uuid")) == null) {
            throw new OaStubServer.Refusal(im.message("noGroup"));
        }
        return group;
    }

    Object add(Call call) {
        JsonObject group = group(call);
        for (JsonElement id : call.json().getAsJsonArray("userIds")) {
            join(group, id.getAsString(), 0);
        }
        notice(im.me(call), group, "joined");
        return ImServices.ok(null);
    }

    /** The owner removes memberId, or each of memberIds. */
    private Object kick(Call call, String key) {
        JsonObject me = im.me(call);
        JsonObject group = group(call);
        if (!Integer.valueOf(OWNER).equals(position(group, ImServices.text(me, "uuid")))) {
            return ImServices.error(im.message("notOwner"));
        }
        JsonElement ids = call.json().get(key);
        for (JsonElement id : ids.isJsonArray() ? ids.getAsJsonArray() : single(ids)) {
            leave(group, id.getAsString());
        }
        notice(me, group, "removed");
        return ImServices.ok(null);
    }

    /** Sets the group's name or notice (empty: cleared) from the body; an empty name is refused. */
    private Object change(Call call, String field, String text) {
        JsonObject me = im.me(call);
        JsonObject group = group(call);
        String value = ImServices.text(call.json(), field);
        if ("name".equals(field) && (value == null || value.trim().isEmpty())) {
            return ImServices.error(im.message("noGroupName"));
        }
        group.addProperty(field, value == null ? "" : value);
        if ("notice".equals(field)) {
            JsonObject by = new JsonObject();
            by.add("name", me.get("name"));
            by.add("avatar", me.get("avatar"));
            by.addProperty("updateTime", System.currentTimeMillis());
            group.add("noticeBy", by);
        }
        notice(me, group, text);
        return ImServices.ok(null);
    }

    /** The uploaded image becomes the group's avatar, kept as a file of the IM server; the reply is its key. */
    private Object avatar(Call call) {
        JsonObject group = group(call);
        for (Call.Part part : call.parts()) {
            if (part.fileName != null) {
                String key = store.newId("F");
                im.files.put(key, part.content);
                group.addProperty("avatar", key);
                notice(im.me(call), group, "avatarChanged");
                return ImServices.ok(new com.google.gson.JsonPrimitive(key));
            }
        }
        return ImServices.error(im.message("noFile"));
    }

    /** The notice with who set it and when (ImNoticeResponse). */
    private JsonObject notice(Call call) {
        JsonObject group = group(call);
        JsonObject notice = group.has("noticeBy") ? group.getAsJsonObject("noticeBy").deepCopy() : new JsonObject();
        notice.add("notice", group.get("notice"));
        return notice;
    }

    private Object quit(Call call) {
        JsonObject me = im.me(call);
        JsonObject group = group(call);
        leave(group, ImServices.text(me, "uuid"));
        notice(me, group, "left");
        return ImServices.ok(null);
    }

    private Object disband(Call call) {
        JsonObject me = im.me(call);
        JsonObject group = group(call);
        if (!Integer.valueOf(OWNER).equals(position(group, ImServices.text(me, "uuid")))) {
            return ImServices.error(im.message("notOwner"));
        }
        notice(me, group, "disbanded");
        store.remove("groups", "uuid", ImServices.text(group, "uuid"));
        return ImServices.ok(null);
    }

    /** A group message of type 9 ("name did this") pushed to every other member's open connections. */
    void notice(JsonObject from, JsonObject group, String what) {
        notice(from, group, what, null);
    }

    /** The notice; one with an sType (in its extra: what the group screens reload) goes to the sender's own connections too. */
    void notice(JsonObject from, JsonObject group, String what, Integer sType) {
        long msgId = System.currentTimeMillis();
        JsonObject custom = new JsonObject();
        custom.addProperty("type", 9);
        custom.addProperty("msgId", msgId);
        custom.add("fromId", from.get("uuid"));
        custom.add("groupKey", group.get("uuid"));
        custom.addProperty("sendDeviceId", "im-server");
        custom.addProperty("payload", ImServices.text(from, "name") + " " + im.message(what) + " " + ImServices.text(group, "name"));
        JsonObject extra = new JsonObject();
        if (sType != null) {
            extra.addProperty("sType", sType);
        }
        custom.add("extra", extra);
        JsonObject elem = new JsonObject();
        elem.addProperty("data", custom.toString());
        for (JsonElement member : group.getAsJsonArray("members")) {
            JsonObject user = im.user("uuid", ImServices.text(member.getAsJsonObject(), "uuid"));
            if (sType != null || !user.equals(from)) {
                JsonObject packet = new JsonObject();
                packet.addProperty("command", 20);
                packet.addProperty("msgType", 10000);
                packet.addProperty("chatType", 1);
                packet.addProperty("msgId", "G" + msgId);
                packet.addProperty("serialId", msgId);
                packet.add("sender", from.get("simAccount"));
                packet.add("receiver", user.get("simAccount"));
                packet.add("sessionId", group.get("uuid"));
                packet.addProperty("time", msgId);
                packet.addProperty("message", elem.toString());
                im.socket.send(ImServices.text(user, "simAccount"), packet);
            }
        }
    }

    void join(JsonObject group, String uuid, int position) {
        if (im.user("uuid", uuid) != null && position(group, uuid) == null) {
            JsonObject member = new JsonObject();
            member.addProperty("uuid", uuid);
            member.addProperty("groupPosition", position);
            group.getAsJsonArray("members").add(member);
        }
    }

    private static void leave(JsonObject group, String uuid) {
        group.getAsJsonArray("members").asList().removeIf(member -> uuid.equals(ImServices.text(member.getAsJsonObject(), "uuid")));
    }

    static Integer position(JsonObject group, String uuid) {
        JsonObject member = member(group, uuid);
        return member == null ? null : member.get("groupPosition").getAsInt();
    }

    /** The group's member record of the uuid, or null. */
    static JsonObject member(JsonObject group, String uuid) {
        for (JsonElement member : group.getAsJsonArray("members")) {
            if (uuid.equals(ImServices.text(member.getAsJsonObject(), "uuid"))) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonArray single(JsonElement id) {
        JsonArray ids = new JsonArray();
        ids.add(id);
        return ids;
    }
}
