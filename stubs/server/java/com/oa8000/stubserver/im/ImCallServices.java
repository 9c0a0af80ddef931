// Part of the IM stand-in: 1:1 call signalling (v1/message/multiMedia) over the "calls" records of stubs/server/data/im.json.
package com.oa8000.stubserver.im;

import com.google.gson.JsonObject;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;

/**
 * A call is a record (tblKey) made by the invite (extra type 20 video, 27 voice): the answer (23/30) sets its start,
 * any other state its end. Each state is relayed to the peer as a message whose extraData is the call's extra.
 */
final class ImCallServices {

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
            boolean invite = !body.has("msgId") || type == 20 || type == 27;
            JsonObject sent = im.relay(me, to, body);
            JsonObject data = new JsonObject();
            data.add("msgId", invite ? sent.get("msgId") : body.get("msgId"));
            data.add("simMsgId", sent.get("simMsgId"));
            data.add("tblKey", record.get("tblKey"));
            data.add("startTime", record.get("startTime"));
            data.addProperty("endTime", now);
            return ImServices.ok(data);
        });
    }
}
