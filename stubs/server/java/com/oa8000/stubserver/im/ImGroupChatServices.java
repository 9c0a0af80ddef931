// Part of the OA server stand-in: group chats on the IM server. A group message is kept like a 1:1 one, its
// receiver the group's id, and goes to every member; the uploads of mixed messages' parts are kept as files.
package com.oa8000.stubserver.im;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oa8000.stubserver.Call;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Who sees a message (a group's members, or the two ends of a 1:1 chat) and which chat it belongs to. */
final class ImGroupChatServices {

    private final ImServices im;
    private final Store store;

    ImGroupChatServices(ImServices im, OaStubServer server) {
        this.im = im;
        this.store = server.store("im");
        server.route("POST", "im/v1/message/{kind}/upload", this::upload);
    }

    /** A part of a mixed message (its "image" or "file"), kept until the message names its key. */
    private Object upload(Call call) {
        im.me(call);
        for (Call.Part part : call.parts()) {
            if (part.fileName != null && !"thumbnail".equals(part.name)) {
                JsonObject data = new JsonObject();
                data.addProperty("fileKey", im.keep(part.content));
                return ImServices.ok(data);
            }
        }
        return ImServices.error(im.message("noFile"));
    }

    /** The group of the id, seen as the peer of a chat (its id as uuid and simAccount) by a member; else null. */
    JsonObject peer(JsonObject me, String id) {
        JsonObject group = id == null ? null : store.find("groups", "uuid", id);
        if (group == null || !members(group).contains(ImServices.text(me, "simAccount"))) {
            return null;
        }
        JsonObject peer = new JsonObject();
        peer.addProperty("uuid", id);
        peer.addProperty("simAccount", id);
        return peer;
    }

    boolean isGroup(JsonObject record) {
        return store.find("groups", "uuid", ImServices.text(record, "receiver")) != null;
    }

    /** The simAccounts a message goes to: the group's members, or its sender and receiver. */
    List<String> viewers(JsonObject record) {
        JsonObject group = store.find("groups", "uuid", ImServices.text(record, "receiver"));
        return group != null ? members(group) : Arrays.asList(ImServices.text(record, "receiver"), ImServices.text(record, "sender"));
    }

    /** The chat of a message as the account sees it: the group, or the other end. */
    String chat(JsonObject record, String account) {
        return isGroup(record) || account.equals(ImServices.text(record, "sender"))
                ? ImServices.text(record, "receiver") : ImServices.text(record, "sender");
    }

    private List<String> members(JsonObject group) {
        List<String> accounts = new ArrayList<>();
        for (JsonElement member : group.getAsJsonArray("members")) {
            JsonObject user = im.user("uuid", ImServices.text(member.getAsJsonObject(), "uuid"));
            if (user != null) {
                accounts.add(ImServices.text(user, "simAccount"));
            }
        }
        return accounts;
    }
}
