// Part of the OA server stand-in: the IM server's calls of a user's own things: the profile (v1/user/...),
// external organisations (v1/ext/...), over the "users", "extOrgs" and "orgInvites" records of stubs/server/data/im.json.
package com.oa8000.stubserver.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oa8000.stubserver.Call;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;

import java.util.List;

/**
 * The profile is kept on the IM user (userSign, nickName, name, hideTel, hideName, forbiddenGroupFriend, extOrgId).
 * An external organisation {orgNum, companyName, members, applicants} takes a user in when he accepts one of its
 * invitations {id, toUid, orgNum, applyType 0 waiting / 1 agreed / 2 refused}; one who asks to join waits among
 * its applicants. A user is in one organisation at most.
 */
final class ImUserServices {

    private static final String IM = "im/v1/";

    private final ImServices im;
    private final Store store;

    private ImUserServices(ImServices im, Store store) {
        this.im = im;
        this.store = store;
    }

    static void register(ImServices im, OaStubServer server) {
        ImUserServices user = new ImUserServices(im, server.store("im"));
        server.route("GET", IM + "user/moreInfo/getUserSign/{uuid}", call -> {
            im.me(call);
            return ImServices.ok(im.user("uuid", call.pathParam("uuid")).get("userSign"));
        });
        server.route("POST", IM + "user/moreInfo/setUserSign", call -> user.set(call, "userSign", call.json().get("userSign")));
        server.route("POST", IM + "user/modifynickname", call -> user.set(call, "nickName", call.json().get("nickName")));
        server.route("POST", IM + "user/modifyName", call -> user.set(call, "name", call.json().get("name")));
        server.route("GET", IM + "user/modifyHideTel", call -> user.set(call, "hideTel", new JsonPrimitive("1".equals(call.query.get("status")))));
        server.route("GET", IM + "user/modifyHideName", call -> user.set(call, "hideName", new JsonPrimitive("1".equals(call.query.get("status")))));
        server.route("POST", IM + "user/moreInfo/setForbiddenGroupFriend", call -> user.set(call, "forbiddenGroupFriend", call.json().get("forbiddenGroupFriend")));
        server.route("GET", IM + "user/moreInfo/getForbiddenGroupFriend", call -> ImServices.ok(im.me(call).get("forbiddenGroupFriend")));
        server.route("POST", IM + "user/moreInfo/setUserExtOrgId", call -> user.set(call, "extOrgId", call.json().get("extOrgId")));
        server.route("GET", IM + "user/moreInfo/getUserExtOrgId", call -> {
            JsonObject data = new JsonObject();
            data.add("extOrgId", im.me(call).get("extOrgId"));
            return ImServices.ok(data);
        });
        server.route("GET", IM + "ext/getInvites", user::invites);
        server.route("POST", IM + "ext/getInviteCount", call -> ImServices.ok(new JsonPrimitive(user.waiting(call).size())));
        server.route("POST", IM + "ext/setInvite", user::answer);
        server.route("POST", IM + "ext/delInvite", call -> {
            im.me(call);
            return ImServices.ok(new JsonPrimitive(user.store.remove("orgInvites", "id", ImServices.text(call.json(), "id"))));
        });
        server.route("GET", IM + "ext/getMyOrgInfo", user::myOrg);
        server.route("GET", IM + "ext/getOrgInfoByOrgNum", call -> {
            im.me(call);
            JsonObject org = user.store.find("extOrgs", "orgNum", call.query.get("orgNum"));
            return org == null ? ImServices.error(im.message("noOrg")) : ImServices.ok(user.info(org, null));
        });
        server.route("POST", IM + "ext/joinOrg", user::join);
        server.route("POST", IM + "ext/exitMyOrgInfo", call -> {
            JsonObject org = user.orgOf(ImServices.text(im.me(call), "uuid"));
            if (org == null) {
                return ImServices.error(im.message("noOrg"));
            }
            remove(org.getAsJsonArray("members"), ImServices.text(im.me(call), "uuid"));
            remove(org.getAsJsonArray("applicants"), ImServices.text(im.me(call), "uuid"));
            return ImServices.ok(null);
        });
    }

    /** Sets a field of the caller's IM user, which his contact card and later logins show. */
    private Object set(Call call, String field, JsonElement value) {
        im.me(call).add(field, value);
        return ImServices.ok(null);
    }

    private List<JsonObject> waiting(Call call) {
        String me = ImServices.text(im.me(call), "uuid");
        return store.where("orgInvites", i -> me.equals(ImServices.text(i, "toUid")) && i.get("applyType").getAsInt() == 0);
    }

    /** The caller's invitations, from "begin", "size" of them. */
    private Object invites(Call call) {
        String me = ImServices.text(im.me(call), "uuid");
        List<JsonObject> found = store.where("orgInvites", i -> me.equals(ImServices.text(i, "toUid")));
        int begin = Integer.parseInt(call.query.getOrDefault("begin", "0"));
        int size = Integer.parseInt(call.query.getOrDefault("size", "20"));
        JsonArray page = new JsonArray();
        found.subList(Math.min(begin, found.size()), Math.min(begin + size, found.size())).forEach(page::add);
        return ImServices.ok(page);
    }

    /** Agrees to (1) or refuses (2) a waiting invitation; agreeing takes the caller into its organisation. */
    private Object answer(Call call) {
        String me = ImServices.text(im.me(call), "uuid");
        JsonObject invite = store.find("orgInvites", "id", call.query.get("id"));
        int applyType = Integer.parseInt(call.query.getOrDefault("applyType", "0"));
        if (invite == null || !me.equals(ImServices.text(invite, "toUid")) || invite.get("applyType").getAsInt() != 0) {
            return ImServices.error(im.message("noApply"));
        }
        if (applyType == 1) {
            if (orgOf(me) != null) {
                return ImServices.error(im.message("inOrg"));
            }
            store.find("extOrgs", "orgNum", ImServices.text(invite, "orgNum")).getAsJsonArray("members").add(me);
        }
        invite.addProperty("applyType", applyType);
        return ImServices.ok(null);
    }

    /** The caller's organisation: canExit true as a member, false while his request waits; no data without one. */
    private Object myOrg(Call call) {
        String me = ImServices.text(im.me(call), "uuid");
        JsonObject org = orgOf(me);
        return ImServices.ok(org == null ? null : info(org, contains(org.getAsJsonArray("members"), me)));
    }

    /** Asks to join the organisation of orgNum (memo): the caller waits among its applicants. */
    private Object join(Call call) {
        String me = ImServices.text(im.me(call), "uuid");
        JsonObject org = store.find("extOrgs", "orgNum", ImServices.text(call.json(), "orgNum"));
        if (org == null || orgOf(me) != null) {
            return ImServices.error(im.message(org == null ? "noOrg" : "inOrg"));
        }
        org.getAsJsonArray("applicants").add(me);
        return ImServices.ok(info(org, false));
    }

    private JsonObject orgOf(String uuid) {
        List<JsonObject> found = store.where("extOrgs", o -> contains(o.getAsJsonArray("members"), uuid) || contains(o.getAsJsonArray("applicants"), uuid));
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject info(JsonObject org, Boolean canExit) {
        JsonObject info = new JsonObject();
        info.add("orgNum", org.get("orgNum"));
        info.add("companyName", org.get("companyName"));
        info.addProperty("canExit", canExit);
        return info;
    }

    private static boolean contains(JsonArray array, String value) {
        return array.contains(new JsonPrimitive(value));
    }

    private static void remove(JsonArray array, String value) {
        array.remove(new JsonPrimitive(value));
    }
}
