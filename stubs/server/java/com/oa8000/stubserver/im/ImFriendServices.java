// Part of the OA server stand-in: the IM server's friend calls (v1/friend/...), over the "friends" and
// "friendApplies" records of stubs/server/data/im.json.
package com.oa8000.stubserver.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oa8000.stubserver.Call;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;

import java.util.List;

/** Friends {key, owner, uuid, remark, noDisturb} (one record each way) and requests {id, fromId, toId, content, applyType}. */
final class ImFriendServices {

    private static final String IM = "im/v1/friend/";

    private final ImServices im;
    private final Store store;

    private ImFriendServices(ImServices im, Store store) {
        this.im = im;
        this.store = store;
    }

    static void register(ImServices im, OaStubServer server) {
        ImFriendServices friends = new ImFriendServices(im, server.store("im"));
        server.route("POST", IM + "getFriends", call -> friends.list(call, false));
        server.route("POST", IM + "getFriendNoDisturbs", call -> friends.list(call, true));
        server.route("POST", IM + "delFriend/{uuid}", call -> friends.unfriend(call));
        server.route("POST", IM + "addFriendNoDisturb/{uuid}", call -> friends.noDisturb(call, call.pathParam("uuid"), 1));
        server.route("POST", IM + "delFriendNoDisturb/{key}", call -> friends.noDisturb(call, call.pathParam("key"), 0));
        server.route("POST", IM + "findFriend/{tel}", friends::find);
        server.route("POST", IM + "updUserRemark", friends::remark);
        server.route("POST", IM + "apply", friends::apply);
        server.route("POST", IM + "getApply", friends::applies);
        server.route("POST", IM + "getApplyCount", call -> ImServices.ok(new JsonPrimitive(friends.received(call).size())));
        server.route("POST", IM + "passApply", friends::pass);
        server.route("POST", IM + "delApply/{key}", call -> ImServices.ok(new JsonPrimitive(friends.store.remove("friendApplies", "id", call.pathParam("key")))));
    }

    private String uuid(Call call) {
        return ImServices.text(im.me(call), "uuid");
    }

    /** The caller's friends (or those on do-not-disturb) whose name holds the condition, as contacts. */
    private Object list(Call call, boolean quiet) {
        JsonObject me = im.me(call);
        String condition = ImServices.text(call.json(), "condition");
        JsonArray friends = new JsonArray();
        for (JsonObject friend : store.where("friends", f -> ImServices.text(me, "uuid").equals(ImServices.text(f, "owner"))
                && (!quiet || f.get("noDisturb").getAsInt() == 1))) {
            JsonObject contact = im.contact(me, im.user("uuid", ImServices.text(friend, "uuid")));
            if (condition == null || ImServices.text(contact, "name").contains(condition)) {
                contact.add("remark", friend.get("remark"));
                contact.add("friendNoDisturbKey", friend.get("key"));
                friends.add(contact);
            }
        }
        return ImServices.ok(friends);
    }

    private Object unfriend(Call call) {
        String me = uuid(call);
        String other = call.pathParam("uuid");
        store.all("friends").stream().filter(f -> pair(f, me, other) || pair(f, other, me))
                .map(f -> ImServices.text(f, "key")).collect(java.util.stream.Collectors.toList()).forEach(key -> store.remove("friends", "key", key));
        return ImServices.ok(null);
    }

    /** Puts the caller's friend (by uuid or by record key) on do-not-disturb (1) or off it (0). */
    private Object noDisturb(Call call, String id, int value) {
        String me = uuid(call);
        List<JsonObject> found = store.where("friends", f -> ImServices.text(f, "owner").equals(me)
                && (id.equals(ImServices.text(f, "uuid")) || id.equals(ImServices.text(f, "key"))));
        if (found.isEmpty()) {
            return ImServices.error(im.message("noFriend"));
        }
        found.get(0).addProperty("noDisturb", value);
        return ImServices.ok(null);
    }

    /** The caller's remark on a friend (userId). */
    private Object remark(Call call) {
        String me = uuid(call);
        List<JsonObject> found = store.where("friends", f -> pair(f, me, String.valueOf(call.query.get("userId"))));
        if (found.isEmpty()) {
            return ImServices.error(im.message("noFriend"));
        }
        found.get(0).addProperty("remark", call.query.getOrDefault("remark", ""));
        return ImServices.ok(null);
    }

    /** The IM user with this phone number, or with this IM user id (userId, which a user's QR card carries) (FriendBean), or an error. */
    private Object find(Call call) {
        JsonObject byPhone = im.user("phone", call.pathParam("tel"));
        JsonObject user = byPhone != null ? byPhone : im.user("userId", call.pathParam("tel"));
        if (user == null) {
            return ImServices.error(im.message("noUser"));
        }
        JsonObject found = new JsonObject();
        found.add("uuid", user.get("uuid"));
        found.add("userName", user.get("name"));
        found.add("deptName", user.get("orgName"));
        found.add("avatar", user.get("avatar"));
        String me = uuid(call);
        found.addProperty("chatFlag", !store.where("friends", f -> pair(f, me, ImServices.text(user, "uuid"))).isEmpty());
        return ImServices.ok(found);
    }

    private Object apply(Call call) {
        JsonObject body = call.json();
        if (im.user("uuid", ImServices.text(body, "toId")) == null) {
            return ImServices.error(im.message("noUser"));
        }
        JsonObject request = new JsonObject();
        request.addProperty("fromId", uuid(call));
        request.add("toId", body.get("toId"));
        request.add("content", body.get("content"));
        request.addProperty("applyType", 0);
        store.save("friendApplies", "id", "FA", request);
        return ImServices.ok(null);
    }

    /** The requests the caller sent or received (FriendApplyBean: the other side as frUid, frName...). */
    private Object applies(Call call) {
        String me = uuid(call);
        JsonArray list = new JsonArray();
        for (JsonObject request : store.where("friendApplies", r -> me.equals(ImServices.text(r, "fromId")) || me.equals(ImServices.text(r, "toId")))) {
            boolean sent = me.equals(ImServices.text(request, "fromId"));
            JsonObject other = im.user("uuid", ImServices.text(request, sent ? "toId" : "fromId"));
            JsonObject bean = request.deepCopy();
            bean.addProperty("isSend", sent ? 1 : 0);
            bean.add("frUid", other.get("uuid"));
            bean.add("frName", other.get("name"));
            bean.add("frAvatar", other.get("avatar"));
            bean.add("frDept", other.get("orgName"));
            bean.add("orgName", other.get("companyName"));
            bean.add("phoneNumber", other.get("phone"));
            list.add(bean);
        }
        return ImServices.ok(list);
    }

    private List<JsonObject> received(Call call) {
        String me = uuid(call);
        return store.where("friendApplies", r -> me.equals(ImServices.text(r, "toId")) && r.get("applyType").getAsInt() == 0);
    }

    /** The addressee passes a waiting request (friendApplyKey): each becomes the other's friend. */
    private Object pass(Call call) {
        String me = uuid(call);
        JsonObject request = store.find("friendApplies", "id", call.query.get("friendApplyKey"));
        if (request == null || !me.equals(ImServices.text(request, "toId")) || request.get("applyType").getAsInt() != 0) {
            return ImServices.error(im.message("noApply"));
        }
        request.addProperty("applyType", 1);
        befriend(me, ImServices.text(request, "fromId"));
        befriend(ImServices.text(request, "fromId"), me);
        return ImServices.ok(null);
    }

    private void befriend(String owner, String uuid) {
        JsonObject friend = new JsonObject();
        friend.addProperty("owner", owner);
        friend.addProperty("uuid", uuid);
        friend.addProperty("remark", "");
        friend.addProperty("noDisturb", 0);
        store.save("friends", "key", "FR", friend);
    }

    private static boolean pair(JsonObject friend, String owner, String uuid) {
        return owner.equals(ImServices.text(friend, "owner")) && uuid.equals(ImServices.text(friend, "uuid"));
    }
}
