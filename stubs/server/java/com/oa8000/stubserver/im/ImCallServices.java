// Part of the IM stand-in: 1:1 call signalling (v1/message/multiMedia) over the "calls" records of stubs/server/data/im.json.
package com.oa8000.stubserver.im;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;

/**
 * A call is a record (tblKey) made by the invite (extra type 20 video, 27 voice): the answer (23/30) sets its start,
 * any other state its end. Each state is relayed to the peer as a message whose extraData is the call's extra.
 * A group call is a meeting of the group (v1/meeting/chat/group/create): its states (message type 22) go to the
 * group's other members; creating (38) or inviting more (46) also rings those named in alts (type 23, 39 or 47); creating,
 * answering (42) and joining (43) put the sender in the call, leaving takes him out, ending (40, 48) ends it.
 */
final class ImCallServices {

    private static final java.util.concurrent.atomic.AtomicLong LAST = new java.util.concurrent.atomic.AtomicLong();

    private ImCallServices() {
    }

    static void register(OaStubServer server, ImServices im) {
        Store store = server.store("im");
        server.route("POST", "im/v1/message/multiMedia", call -> {
            JsonObject me = im.me(call);
            JsonObject body = call.json();
            JsonObject to = im.user("uuid", Store.text(body, "toId"));
            if (to == null) {
                return ImServices.error(im.message("noUser"));
            }
            JsonObject extra = body.getAsJsonObject("extra");
            int type = extra.get("type").getAsInt();
            long now = System.currentTimeMillis();
            JsonObject record = type == 20 || type == 27 ? null : store.find("calls", "tblKey", Store.text(extra, "tblKey"));
            if (record == null) {
                record = new JsonObject();
                record.addProperty("caller", Store.text(me, "uuid"));
                record.addProperty("callee", Store.text(to, "uuid"));
                record.add("room", extra.get("room"));
                record.addProperty("startTime", now);
                record = store.save("calls", "tblKey", "CALL", record);
                extra.add("tblKey", record.get("tblKey"));
            } else if (type == 23 || type == 30) {
                record.addProperty("startTime", now);
            } else {
                record.addProperty("endTime", now);
            }
            record.addProperty("state", type);
            extra.add("startTime", record.get("startTime"));
            extra.addProperty("endTime", now);
            body.addProperty("extraData", extra.toString());
            body.addProperty("fromId", Store.text(me, "uuid"));
            // Pushed, a call names its receiver in receiverUserId, not in toId: the receiver answers its fromId.
            body.add("receiverUserId", body.remove("toId"));
            JsonObject sent = im.relay(me, to, body, true);
            JsonObject data = new JsonObject();
            data.add("msgId", body.get("msgId"));
            data.add("simMsgId", sent.get("simMsgId"));
            data.add("tblKey", record.get("tblKey"));
            data.add("startTime", record.get("startTime"));
            data.addProperty("endTime", now);
            return ImServices.ok(data);
        });
        server.route("POST", "im/v1/group/multiMedia", call -> {
            JsonObject me = im.me(call);
            JsonObject body = call.json();
            JsonObject group = store.find("groups", "uuid", Store.text(body, "toId"));
            if (group == null) {
                return ImServices.error(im.message("noGroup"));
            }
            JsonObject extra = body.getAsJsonObject("extra");
            int type = extra.get("type").getAsInt();
            JsonObject meeting = store.find("meetings", "id", Store.text(extra, "meetingId"));
            if (meeting != null) {
                JsonPrimitive uuid = new JsonPrimitive(Store.text(me, "uuid"));
                meeting.getAsJsonArray("present").remove(uuid);
                if (type == 38 || type == 42 || type == 43) {
                    meeting.getAsJsonArray("present").add(uuid);
                }
                if (type == 40 || type == 48) {
                    meeting.addProperty("meetingState", 3);
                }
                extra.add("tblKey", meeting.get("id"));
            }
            long msgId = LAST.updateAndGet(before -> Math.max(before + 1, System.currentTimeMillis()));
            body.add("fromId", me.get("uuid"));
            body.add("groupKey", group.get("uuid"));
            body.addProperty("msgId", msgId);
            body.addProperty("extraData", extra.toString());
            for (JsonElement member : group.getAsJsonArray("members")) {
                JsonObject to = im.user("uuid", Store.text(member.getAsJsonObject(), "uuid"));
                if (!to.equals(me)) {
                    send(im, me, to, group, body, msgId);
                    if ((type == 38 || type == 46) && body.has("alts") && body.getAsJsonArray("alts").contains(to.get("uuid"))) {
                        JsonObject ring = extra.deepCopy();
                        ring.addProperty("type", type + 1);
                        JsonObject invite = body.deepCopy();
                        invite.addProperty("type", 23);
                        invite.add("extra", ring);
                        invite.addProperty("extraData", ring.toString());
                        // as a 1:1 call's: the ring names the group in receiverUserId, so the one rung answers its caller (fromId)
                        invite.add("receiverUserId", invite.remove("toId"));
                        send(im, me, to, group, invite, msgId + 1);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("msgId", msgId);
            data.addProperty("simMsgId", "G" + msgId);
            data.add("tblKey", extra.get("tblKey"));
            data.add("startTime", extra.get("startTime"));
            data.addProperty("endTime", msgId);
            return ImServices.ok(data);
        });
    }

    /** A group message (chatType 1) from one member to another's SIM connections. */
    private static void send(ImServices im, JsonObject from, JsonObject to, JsonObject group, JsonObject custom, long msgId) {
        JsonObject elem = new JsonObject();
        elem.addProperty("data", custom.toString());
        JsonObject packet = new JsonObject();
        packet.addProperty("command", 20);
        packet.addProperty("msgType", 10000);
        packet.addProperty("chatType", 1);
        packet.addProperty("msgId", "G" + msgId);
        packet.addProperty("serialId", msgId);
        packet.add("sender", from.get("simAccount"));
        packet.add("receiver", to.get("simAccount"));
        packet.add("sessionId", group.get("uuid"));
        packet.addProperty("time", msgId);
        packet.addProperty("message", elem.toString());
        im.socket.send(Store.text(to, "simAccount"), packet);
    }
}
