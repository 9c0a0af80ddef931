// Part of the OA server stand-in: the IM server's group management calls (QR joining, switches, owner, admins, mute,
// join requests, history limit, group files) over the "groups", "groupApplies" and "groupFiles" records of
// stubs/server/data/im.json; each change is a notice to the other members, as ImGroupServices sends them.
package com.oa8000.stubserver.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oa8000.stubserver.Call;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;

import java.net.URLDecoder;
import java.util.List;

/**
 * A group record may hold inviteMode (1: joining waits for an admin), switches {G001: status, ...}, muted [uuid] and
 * curtail {curtailStatus, curtailDays}; members have groupPosition 100 (owner), 99 (admin) or 0.
 */
final class ImGroupManageServices {

    private static final String IM = "im/";
    private static final String[] SWITCHES = {"G001", "G002", "G003", "G004", "G005", "G006", "G007", "G009", "G010",
            "G011", "G012", "G013", "G014"};

    private final ImGroupServices groups;
    private final ImServices im;
    private final Store store;

    private ImGroupManageServices(ImGroupServices groups, ImServices im, Store store) {
        this.groups = groups;
        this.im = im;
        this.store = store;
    }

    static void register(ImGroupServices groups, ImServices im, OaStubServer server) {
        ImGroupManageServices m = new ImGroupManageServices(groups, im, server.store("im"));
        server.route("GET", IM + "v1/group/{g}/baseForQR", call -> ImServices.ok(m.base(call)));
        server.route("POST", IM + "v1/group/{g}/joinGroupByQRCode", m::joinByQr);
        server.route("PUT", IM + "v1/group/{g}/inviteMode/{mode}", call -> m.change(call, (group, me) ->
                group.addProperty("inviteMode", Integer.parseInt(call.pathParam("mode")))));
        server.route("POST", IM + "v1/group/{g}/setGroupManager", call -> m.change(call, (group, me) ->
                switches(group).addProperty(call.query.get("managerType"), Integer.parseInt(call.query.get("status")))));
        server.route("PUT", IM + "v1/group/{g}/master/{id}", m::transfer);
        server.route("POST", IM + "v1/group/{g}/manager", m::admins);
        server.route("POST", IM + "v1/group/{g}/getGroupMuteUser", call -> {
            JsonObject group = m.groups.group(call);
            return ImServices.ok(page(m.members(group, uuid -> ImServices.has(group, "muted", uuid)), call, "20"));
        });
        server.route("POST", IM + "v1/group/{g}/mute", call -> m.mute(call, true));
        server.route("POST", IM + "v1/group/{g}/delMute", call -> m.mute(call, false));
        server.route("POST", IM + "v1/group/{g}/invites", call -> ImServices.ok(page(m.applies(call), call, "20")));
        // The requests waiting for the owner and admins; a member (the group chat asks for any member) has none to answer.
        server.route("GET", IM + "v1/group/{g}/invite/cnt", call -> ImServices.ok(new JsonPrimitive(
                ImGroupServices.position(m.groups.group(call), ImServices.text(im.me(call), "uuid")) < 99 ? 0 : m.applies(call).asList().stream()
                .filter(apply -> apply.getAsJsonObject().get("applyType").getAsInt() == 0).count())));
        server.route("POST", IM + "v1/group/{g}/members", m::answer);
        server.route("POST", IM + "v1/group/members", m::invite);
        server.route("POST", IM + "v1/group/{key}/updInvite/{status}", m::answer);
        server.route("POST", IM + "v1/group/{key}/delInvite", call -> {
            m.admin(call, m.apply(call.pathParam("key")).get("groupId").getAsString());
            return ImServices.ok(new JsonPrimitive(m.store.remove("groupApplies", "invtieKey", call.pathParam("key"))));
        });
        server.route("GET", IM + "v1/group/curtail/get", call -> ImServices.ok(curtail(m.groups.group(call.query.get("groupId"), im.me(call)))));
        server.route("POST", IM + "v1/group/curtail/set", m::setCurtail);
        server.route("GET", IM + "v1/group/{g}/file/list", call -> ImServices.ok(page(m.files(m.groups.group(call)), call, "20")));
        server.route("PUT", IM + "v1/group/{g}/file/{key}/name/{name}", call -> m.file(call, true));
        server.route("DELETE", IM + "v1/group/{g}/file/{key}", call -> m.file(call, false));
    }

    /** Adds what the group screens read of these settings to a group's detail: groupManager, inviteMode, isForbidden. */
    static void describe(JsonObject group, JsonObject detail) {
        JsonArray managers = new JsonArray();
        for (String type : SWITCHES) {
            JsonObject manager = new JsonObject();
            manager.add("groupId", group.get("uuid"));
            manager.addProperty("managerType", type);
            manager.addProperty("status", switches(group).has(type) ? switches(group).get(type).getAsInt() : 0);
            managers.add(manager);
        }
        detail.add("groupManager", managers);
        detail.addProperty("inviteMode", group.has("inviteMode") ? group.get("inviteMode").getAsInt() : 0);
        detail.addProperty("isForbidden", switches(group).has("G005") ? switches(group).get("G005").getAsInt() : 0);
        detail.remove("switches");
        detail.remove("muted");
    }

    /** What a QR code shows of a group to anyone signed in: its name, size and avatar. */
    private JsonObject base(Call call) {
        im.me(call);
        JsonObject group = found(call.pathParam("g"));
        JsonObject base = new JsonObject();
        base.add("uuid", group.get("uuid"));
        base.add("name", group.get("name"));
        base.add("avatar", group.get("avatar"));
        base.addProperty("num", group.getAsJsonArray("members").size());
        return base;
    }

    /** Joins the caller (code 1), or asks the admins when joining waits for them, or says the caller is in (code 10). */
    private Object joinByQr(Call call) {
        JsonObject me = im.me(call);
        String uuid = ImServices.text(me, "uuid");
        JsonObject group = store.find("groups", "uuid", call.pathParam("g"));
        if (group == null) {
            return ImServices.error(im.message("noGroup"));
        }
        if (ImGroupServices.position(group, uuid) != null) {
            return reply(10, im.message("inGroup"));
        }
        if (group.has("inviteMode") && group.get("inviteMode").getAsInt() == 1) {
            ask(group, uuid, uuid);
            return reply(10, im.message("applied"));
        }
        groups.join(group, uuid, 0);
        groups.notice(me, group, "joinedByQr");
        return ImServices.ok(null);
    }

    /** Adds members (userIds), or, when joining waits for the admins and the caller is not one, asks them. */
    private Object invite(Call call) {
        JsonObject me = im.me(call);
        JsonObject group = groups.group(call);
        if (!group.has("inviteMode") || group.get("inviteMode").getAsInt() == 0
                || ImGroupServices.position(group, ImServices.text(me, "uuid")) >= 99) {
            return groups.add(call);
        }
        for (JsonElement id : call.json().getAsJsonArray("userIds")) {
            if (ImGroupServices.position(group, id.getAsString()) == null) {
                ask(group, ImServices.text(me, "uuid"), id.getAsString());
            }
        }
        return reply(10, im.message("applied"));
    }

    /** A request waiting for the admins: inviter asks that invitee (the same when one scanned the group's code) join. */
    private void ask(JsonObject group, String inviter, String invitee) {
        JsonObject apply = new JsonObject();
        apply.add("groupId", group.get("uuid"));
        apply.addProperty("inviterId", inviter);
        apply.addProperty("invtieUid", invitee);
        apply.addProperty("applyType", 0);
        store.save("groupApplies", "invtieKey", "GA", apply);
    }

    /** An owner's or admin's change of the group (change.accept), told to the other members. */
    private Object change(Call call, java.util.function.BiConsumer<JsonObject, JsonObject> change) {
        JsonObject me = im.me(call);
        JsonObject group = admin(call, call.pathParam("g"));
        change.accept(group, me);
        groups.notice(me, group, "settingsChanged");
        return ImServices.ok(null);
    }

    /** The owner hands the group to another member and becomes a member. */
    private Object transfer(Call call) {
        JsonObject me = im.me(call);
        JsonObject group = admin(call, call.pathParam("g"));
        JsonObject next = ImGroupServices.member(group, call.pathParam("id"));
        if (ImGroupServices.position(group, ImServices.text(me, "uuid")) != 100 || next == null) {
            return ImServices.error(im.message("notOwner"));
        }
        ImGroupServices.member(group, ImServices.text(me, "uuid")).addProperty("groupPosition", 0);
        next.addProperty("groupPosition", 100);
        groups.notice(me, group, "ownerChanged");
        return ImServices.ok(null);
    }

    /** The owner makes members admins (position 1) or members again (0): [{managerId, position}]. */
    private Object admins(Call call) {
        JsonObject me = im.me(call);
        JsonObject group = admin(call, call.pathParam("g"));
        if (ImGroupServices.position(group, ImServices.text(me, "uuid")) != 100) {
            return ImServices.error(im.message("notOwner"));
        }
        for (JsonElement manager : com.google.gson.JsonParser.parseString(call.text()).getAsJsonArray()) {
            JsonObject member = ImGroupServices.member(group, ImServices.text(manager.getAsJsonObject(), "managerId"));
            if (member != null && member.get("groupPosition").getAsInt() != 100) {
                member.addProperty("groupPosition", manager.getAsJsonObject().get("position").getAsInt() == 1 ? 99 : 0);
            }
        }
        groups.notice(me, group, "adminsChanged");
        return ImServices.ok(null);
    }

    /** Mutes (or lets speak again) the members of the body's list of uuids. */
    private Object mute(Call call, boolean on) {
        JsonObject me = im.me(call);
        JsonObject group = admin(call, call.pathParam("g"));
        if (!group.has("muted")) {
            group.add("muted", new JsonArray());
        }
        for (JsonElement uuid : com.google.gson.JsonParser.parseString(call.text()).getAsJsonArray()) {
            group.getAsJsonArray("muted").remove(uuid);
            if (on && ImGroupServices.member(group, uuid.getAsString()) != null) {
                group.getAsJsonArray("muted").add(uuid);
            }
        }
        groups.notice(me, group, "muteChanged");
        return ImServices.ok(null);
    }

    /** The group's requests to join, newest first, with who asked (uuid, name) and for whom (invtieUid, invtieUName). */
    private JsonArray applies(Call call) {
        JsonObject group = admin(call, call.pathParam("g"));
        JsonArray applies = new JsonArray();
        for (JsonObject apply : store.where("groupApplies", a -> ImServices.text(group, "uuid").equals(ImServices.text(a, "groupId")))) {
            JsonObject row = im.user("uuid", ImServices.text(apply, "inviterId")).deepCopy();
            row.addProperty("invtieUName", ImServices.text(im.user("uuid", ImServices.text(apply, "invtieUid")), "name"));
            for (String field : new String[]{"invtieKey", "invtieUid", "applyType"}) {
                row.add(field, apply.get(field));
            }
            row.addProperty("isRead", 1);
            applies.add(row);
        }
        JsonArray newest = new JsonArray();
        for (int i = applies.size() - 1; i >= 0; i--) {
            newest.add(applies.get(i));
        }
        return newest;
    }

    /**
     * An admin's answer to a request: POST v1/group/{g}/members {inviterId: the request's key, memberIds, agree}, or
     * v1/group/{key}/updInvite/{status}; agreeing (1) adds the member, 0 (or 2) turns the request down.
     */
    private Object answer(Call call) {
        JsonObject me = im.me(call);
        boolean byKey = call.pathParam("key") != null;
        JsonObject apply = apply(byKey ? call.pathParam("key") : ImServices.text(call.json(), "inviterId"));
        JsonObject group = admin(call, ImServices.text(apply, "groupId"));
        if (apply.get("applyType").getAsInt() != 0) {
            return ImServices.error(im.message("noApply"));
        }
        int agree = byKey ? Integer.parseInt(call.pathParam("status")) : call.json().get("agree").getAsInt();
        apply.addProperty("applyType", agree == 1 ? 1 : 2);
        if (agree == 1) {
            groups.join(group, ImServices.text(apply, "invtieUid"), 0);
            groups.notice(me, group, "joined");
        }
        return ImServices.ok(null);
    }

    /** Sets whether new members see history (curtailStatus 0) or only curtailDays days of it (1, days given). */
    private Object setCurtail(Call call) {
        JsonObject me = im.me(call);
        JsonObject body = call.json();
        JsonObject group = admin(call, ImServices.text(body, "groupId"));
        int status = body.get("curtailStatus").getAsInt();
        if (status == 1 && (!body.has("curtailDays") || body.get("curtailDays").getAsInt() <= 0)) {
            return ImServices.error(im.message("noDays"));
        }
        JsonObject curtail = new JsonObject();
        curtail.addProperty("curtailStatus", status);
        curtail.add("curtailDays", status == 1 ? body.get("curtailDays") : null);
        group.add("curtail", curtail);
        groups.notice(me, group, "settingsChanged");
        return ImServices.ok(null);
    }

    private static JsonObject curtail(JsonObject group) {
        JsonObject curtail = group.has("curtail") ? group.getAsJsonObject("curtail").deepCopy() : new JsonObject();
        curtail.add("groupId", group.get("uuid"));
        return curtail;
    }

    /** The group's files, newest first. */
    private JsonArray files(JsonObject group) {
        List<JsonObject> files = store.where("groupFiles", file -> ImServices.text(group, "uuid").equals(ImServices.text(file, "groupId")));
        files.sort((a, b) -> Long.compare(b.get("uploadTime").getAsLong(), a.get("uploadTime").getAsLong()));
        JsonArray items = new JsonArray();
        files.forEach(items::add);
        return items;
    }

    /** Renames a file (who uploaded it) or deletes it (who uploaded it, or an admin). */
    private Object file(Call call, boolean rename) {
        JsonObject me = im.me(call);
        JsonObject group = groups.group(call);
        JsonObject file = store.find("groupFiles", "fileKey", call.pathParam("key"));
        String uuid = ImServices.text(me, "uuid");
        if (file == null || !ImServices.text(group, "uuid").equals(ImServices.text(file, "groupId"))) {
            return ImServices.error(im.message("noFile"));
        }
        if (!uuid.equals(ImServices.text(file, "uuid")) && (rename || ImGroupServices.position(group, uuid) < 99)) {
            return ImServices.error(im.message("notUploader"));
        }
        if (rename) {
            // The app sends the name without the extension, which the file keeps.
            String name = ImServices.text(file, "filename");
            try {
                file.addProperty("filename", URLDecoder.decode(call.pathParam("name"), "UTF-8")
                        + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ""));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        } else {
            store.remove("groupFiles", "fileKey", call.pathParam("key"));
        }
        groups.notice(me, group, "filesChanged");
        return ImServices.ok(null);
    }

    /** The group's members (as contacts) whose uuid passes the filter. */
    private JsonArray members(JsonObject group, java.util.function.Predicate<String> filter) {
        JsonArray members = new JsonArray();
        for (JsonElement member : group.getAsJsonArray("members")) {
            String uuid = ImServices.text(member.getAsJsonObject(), "uuid");
            if (filter.test(uuid)) {
                JsonObject contact = im.user("uuid", uuid).deepCopy();
                contact.add("groupPosition", member.getAsJsonObject().get("groupPosition"));
                members.add(contact);
            }
        }
        return members;
    }

    /** The items from the query's "start", "count" of them (defaultCount when it names none). */
    static JsonArray page(JsonArray items, Call call, String defaultCount) {
        int start = Integer.parseInt(call.query.getOrDefault("start", "0"));
        int count = Integer.parseInt(call.query.getOrDefault("count", defaultCount));
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(items.size(), start + count); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    /** The group with that id, of which the caller is the owner or an admin. */
    private JsonObject admin(Call call, String id) {
        JsonObject me = im.me(call);
        JsonObject group = groups.group(id, me);
        Integer position = ImGroupServices.position(group, ImServices.text(me, "uuid"));
        if (position < 99) {
            throw new OaStubServer.Refusal(im.message("notAdmin"));
        }
        return group;
    }

    private JsonObject found(String id) {
        JsonObject group = store.find("groups", "uuid", id);
        if (group == null) {
            throw new OaStubServer.Refusal(im.message("noGroup"));
        }
        return group;
    }

    private JsonObject apply(String key) {
        JsonObject apply = store.find("groupApplies", "invtieKey", key);
        if (apply == null) {
            throw new OaStubServer.Refusal(im.message("noApply"));
        }
        return apply;
    }

    private static JsonObject switches(JsonObject group) {
        if (!group.has("switches")) {
            group.add("switches", new JsonObject());
        }
        return group.getAsJsonObject("switches");
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject reply = ImServices.error(msg);
        reply.addProperty("code", code);
        return reply;
    }
}
