// Part of the IM stand-in: the robots (v1/robot/*) over the "robots" records of stubs/server/data/im.json.
package com.oa8000.stubserver.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;

/**
 * Robots as records: those enabled whose allowUser is empty or names the caller are the caller's robots. A text to a
 * robot that can talk is answered as the AI stand-in answers (AiServices.answer): streamed to the asker as QA frames
 * (SIM custom notices, the content growing a word at a time), then kept and sent as the robot's message.
 */
final class ImRobotServices {

    private ImRobotServices() {
    }

    static void register(OaStubServer server, ImServices im) {
        Store store = server.store("im");
        server.route("POST", "im/v1/robot/getMyRobots", call -> {
            String uuid = Store.text(im.me(call), "uuid");
            JsonArray robots = new JsonArray();
            for (JsonObject robot : store.where("robots", r -> r.get("isEnable").getAsBoolean()
                    && (Store.text(r, "allowUser").isEmpty() || Store.text(r, "allowUser").contains(uuid)))) {
                robots.add(robot);
            }
            return ImServices.ok(robots);
        });
        server.route("POST", "im/v1/message/text", call -> {
            JsonObject robot = store.find("robots", "muid", Store.text(call.json(), "toId"));
            if (robot == null || !robot.get("canTalk").getAsBoolean()) {
                return im.send(call);
            }
            JsonObject me = im.me(call);
            JsonObject body = call.json();
            JsonObject asRobot = new JsonObject();
            asRobot.add("uuid", robot.get("muid"));
            asRobot.add("simAccount", robot.get("simAccountId"));
            body.addProperty("fromId", Store.text(me, "uuid"));
            JsonObject asked = im.relay(me, asRobot, body);
            String answer = AiServices.answer(Store.text(body, "payload").trim());
            String streamId = store.newId("qa");
            int end = 0;
            do {
                end = answer.indexOf(' ', end + 1);
                JsonObject frame = new JsonObject();
                frame.addProperty("kind", "qa_stream");
                frame.addProperty("streamId", streamId);
                frame.add("chatId", me.get("uuid"));
                frame.add("robotMuid", robot.get("muid"));
                frame.addProperty("content", end < 0 ? answer : answer.substring(0, end));
                frame.addProperty("finished", end < 0);
                JsonObject tip = new JsonObject();
                tip.addProperty("type", 0);
                tip.addProperty("payload", frame.toString());
                JsonObject notice = new JsonObject();
                notice.add("data", tip);
                JsonObject packet = new JsonObject();
                packet.addProperty("command", 99);
                packet.addProperty("content", notice.toString());
                im.socket.send(Store.text(me, "simAccount"), packet);
            } while (end >= 0);
            JsonObject reply = new JsonObject();
            reply.addProperty("type", 1);
            reply.addProperty("payload", answer);
            reply.add("fromId", robot.get("muid"));
            reply.add("toId", me.get("uuid"));
            im.relay(asRobot, me, reply);
            JsonObject data = new JsonObject();
            data.add("msgId", asked.get("msgId"));
            data.add("simMsgId", asked.get("simMsgId"));
            return ImServices.ok(data);
        });
        server.route("POST", "im/v1/robot/webhook/builtin/get", call -> ImServices.ok(webhook(store, im, call)));
        server.route("POST", "im/v1/robot/webhook/builtin/toggle", call -> {
            webhook(store, im, call).add("isEnable", call.json().get("isEnable"));
            return ImServices.ok(new com.google.gson.JsonPrimitive("ok"));
        });
        server.route("POST", "im/v1/robot/getInfo", call -> {
            im.me(call);
            JsonElement robot = store.find("robots", "muid", Store.text(call.json(), "muid"));
            return robot == null ? ImServices.error(im.message("noRobot")) : ImServices.ok(robot);
        });
    }

    /** The OA app webhook of the caller (webhookType 0) or of a group (1), made from the data file's "webhook" when first asked for. */
    private static JsonObject webhook(Store store, ImServices im, com.oa8000.stubserver.Call call) {
        JsonObject body = call.json();
        String owner = body.get("webhookType").getAsInt() == 0 ? Store.text(im.me(call), "uuid") : Store.text(body, "groupId");
        JsonObject webhook = store.find("webhooks", "owner", owner);
        if (webhook == null) {
            webhook = store.settings().getAsJsonObject("webhook").deepCopy();
            webhook.addProperty("owner", owner);
            store.save("webhooks", "owner", "", webhook);
        }
        return webhook;
    }
}
