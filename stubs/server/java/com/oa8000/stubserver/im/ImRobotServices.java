// Part of the IM stand-in: the robots (v1/robot/*) over the "robots" records of stubs/server/data/im.json.
package com.oa8000.stubserver.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;

/**
 * Robots as records: those enabled whose allowUser is empty or names the caller are the caller's robots. A text to a
 * robot that can talk is answered as the AI stand-in answers (AiServices.answer): streamed to the asker as QA frames
 * (SIM custom notices, the content growing a word at a time), then kept and sent as the robot's markdown message; a question
 * that names a card also gets an approval card (type 50), whose buttons (qa/cardAction) replace it with the decision.
 * A subscription (the "subscriptions" records) belongs to a user or a group; "groupRobots" holds the robots added to groups.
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
                robots.add(robot(store, robot, uuid, null));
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
            JsonObject markdown = new JsonObject();
            markdown.addProperty("format", "markdown");
            markdown.addProperty("streamId", streamId);
            reply.addProperty("extraData", markdown.toString());
            im.relay(asRobot, me, reply);
            if (Store.text(body, "payload").toLowerCase().contains("card")) {
                JsonObject card = new JsonObject();
                card.add("robotMuid", robot.get("muid"));
                card.add("owner", me.get("uuid"));
                card.add("question", body.get("payload"));
                card.addProperty("rev", 1);
                card = store.save("cards", "cardInstanceId", "card", card);
                card.add("msgId", im.relay(asRobot, me, card(card, null)).get("msgId"));
            }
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
            JsonObject robot = store.find("robots", "robotId", Store.text(call.json(), "muid"));
            return robot == null ? ImServices.error(im.message("noRobot"))
                    : ImServices.ok(robot(store, robot, Store.text(im.me(call), "uuid"), Store.text(call.json(), "groupId")));
        });
        server.route("POST", "im/v1/robot/qa/cardAction", call -> {
            JsonObject me = im.me(call);
            JsonObject body = call.json();
            JsonObject card = store.find("cards", "cardInstanceId", Store.text(body, "cardInstanceId"));
            JsonObject result = new JsonObject();
            String comment = body.getAsJsonObject("payload").has("form_value")
                    ? Store.text(body.getAsJsonObject("payload").getAsJsonObject("form_value"), "comment") : "";
            if (card == null || !Store.text(card, "owner").equals(Store.text(me, "uuid"))) {
                result.addProperty("reason", im.message("noCard"));
            } else if ("reject".equals(Store.text(body, "action")) && comment.trim().isEmpty()) {
                result.addProperty("reason", im.message("noRejectReason"));
            } else {
                card.addProperty("rev", card.get("rev").getAsInt() + 1);
                String decision = "**" + Store.text(body.getAsJsonObject("payload"), "decision") + "** by " + Store.text(me, "name");
                JsonObject asRobot = new JsonObject();
                asRobot.add("uuid", card.get("robotMuid"));
                asRobot.add("simAccount", store.find("robots", "muid", Store.text(card, "robotMuid")).get("simAccountId"));
                im.relay(asRobot, me, card(card, comment.trim().isEmpty() ? decision : decision + ": " + comment.trim()));
                result.addProperty("updated", true);
            }
            return ImServices.ok(result);
        });
        server.route("POST", "im/v1/robot/subscribe/init", call -> {
            JsonObject body = call.json();
            JsonObject old = subscription(store, Store.text(body, "robotId"), owner(im, call));
            JsonObject init = old == null ? new JsonObject() : old.deepCopy();
            init.add("robotId", body.get("robotId"));
            store.settings().getAsJsonObject("subscribeInit").entrySet().forEach(offered -> init.add(offered.getKey(), offered.getValue()));
            return ImServices.ok(init);
        });
        server.route("POST", "im/v1/robot/subscribe/set", call -> {
            JsonObject body = call.json();
            JsonObject robot = store.find("robots", "robotId", Store.text(body, "robotId"));
            if (robot == null || !"1".equals(Store.text(robot, "allDingyue"))) {
                return ImServices.error(im.message("noRobot"));
            }
            String owner = owner(im, call);
            JsonObject old = subscription(store, Store.text(body, "robotId"), owner);
            body.addProperty("owner", owner);
            body.remove("id");
            JsonObject saved = old == null ? store.save("subscriptions", "id", "SUB", body) : store.update("subscriptions", "id", Store.text(old, "id"), body);
            return ImServices.ok(saved.get("id"));
        });
        server.route("POST", "im/v1/robot/subscribe/cancel", call -> {
            JsonObject old = subscription(store, Store.text(call.json(), "robotId"), owner(im, call));
            if (old == null) {
                return ImServices.error(im.message("noRobot"));
            }
            store.remove("subscriptions", "id", Store.text(old, "id"));
            return ImServices.ok(new com.google.gson.JsonPrimitive("ok"));
        });
        server.route("POST", "im/v1/group/getRobotsInGroup", call -> {
            String uuid = Store.text(im.me(call), "uuid");
            String group = Store.text(call.json(), "groupId");
            JsonArray robots = new JsonArray();
            for (JsonObject added : store.where("groupRobots", r -> group.equals(Store.text(r, "groupId")))) {
                JsonObject robot = robot(store, store.find("robots", "robotId", Store.text(added, "robotId")), uuid, group);
                robot.add("addUserId", added.get("addUserId"));
                robots.add(robot);
            }
            return ImServices.ok(robots);
        });
        server.route("POST", "im/v1/robot/getRobots5_3_1", call -> {
            JsonObject body = call.json();
            String uuid = Store.text(im.me(call), "uuid");
            String condition = body.has("condition") ? Store.text(body, "condition").toLowerCase() : "";
            JsonArray robots = new JsonArray();
            for (JsonObject robot : store.where("robots", r -> r.get("isEnable").getAsBoolean() && Store.text(r, "name").toLowerCase().contains(condition))) {
                robots.add(robot(store, robot, uuid, Store.text(body, "groupId")));
            }
            return ImServices.ok(robots);
        });
        server.route("POST", "im/v1/robot/webhook/base", call -> {
            im.me(call);
            return ImServices.ok(store.settings().get("groupWebhookRobot"));
        });
        server.route("POST", "im/v1/robot/addToGroup", call -> {
            JsonObject me = im.me(call);
            JsonObject body = call.json();
            JsonObject robot = store.find("robots", "robotId", Store.text(body, "robotId"));
            if (robot == null || robot.get("canAddToGroup").getAsInt() == 0) {
                JsonObject refused = ImServices.error(im.message("noRobot"));
                refused.addProperty("code", -189);
                return refused;
            }
            if (inGroup(store, Store.text(body, "robotId"), Store.text(body, "groupId")) == null) {
                body.add("addUserId", me.get("uuid"));
                store.save("groupRobots", "id", "GR", body);
            }
            return ImServices.ok(new com.google.gson.JsonPrimitive("ok"));
        });
        server.route("POST", "im/v1/robot/kickFromGroup", call -> {
            im.me(call);
            JsonObject added = inGroup(store, Store.text(call.json(), "robotId"), Store.text(call.json(), "groupId"));
            if (added == null) {
                return ImServices.error(im.message("noRobot"));
            }
            store.remove("groupRobots", "id", Store.text(added, "id"));
            return ImServices.ok(new com.google.gson.JsonPrimitive("ok"));
        });
    }

    /** The robot as the app reads it for a user (and a group, when given): its subscription there, and whether it is in that group (canSelect). */
    private static JsonObject robot(Store store, JsonObject record, String uuid, String group) {
        JsonObject robot = record.deepCopy();
        boolean inGroup = group != null && !group.isEmpty();
        JsonObject subscription = subscription(store, Store.text(record, "robotId"), inGroup ? group : uuid);
        robot.addProperty("isSubscribe", subscription == null ? 0 : 1);
        if (subscription != null) {
            for (String key : new String[] {"repeatType", "repeatWeek", "repeatHour", "repeatMinute", "repeatMonth", "repeatDate", "dateDiff"}) {
                robot.add(key, subscription.get(key));
            }
            robot.add("subscribeId", subscription.get("id"));
        }
        robot.addProperty("canSelect", inGroup && inGroup(store, Store.text(record, "robotId"), group) != null ? 1 : 0);
        return robot;
    }

    private static JsonObject subscription(Store store, String robotId, String owner) {
        return store.where("subscriptions", s -> owner.equals(Store.text(s, "owner")) && robotId.equals(Store.text(s, "robotId")))
                .stream().findFirst().orElse(null);
    }

    private static JsonObject inGroup(Store store, String robotId, String group) {
        return store.where("groupRobots", r -> robotId.equals(Store.text(r, "robotId")) && group.equals(Store.text(r, "groupId")))
                .stream().findFirst().orElse(null);
    }

    /** Who a subscription call is for: the body's group, else the caller. */
    private static String owner(ImServices im, com.oa8000.stubserver.Call call) {
        String group = Store.text(call.json(), "groupId");
        return group == null || group.isEmpty() ? Store.text(im.me(call), "uuid") : group;
    }

    /**
     * The approval card (type 50) as the robot sends it: the question, a comment field and the approve and reject
     * buttons, or, once decided, the decision; a later revision replaces the first (updateFlag 1 and its msgId).
     */
    private static JsonObject card(JsonObject card, String decision) {
        JsonArray elements = new JsonArray();
        elements.add(element("markdown", "content", Store.text(card, "question")));
        JsonObject variables = new JsonObject();
        if (decision == null) {
            JsonObject comment = element("input", "name", "comment");
            comment.addProperty("placeholder", "Comment");
            elements.add(comment);
            JsonArray buttons = new JsonArray();
            for (String[] button : new String[][] {{"approve", "Approve", "primary", "Approved"}, {"reject", "Reject", "danger", "Rejected"}}) {
                JsonObject value = new JsonObject();
                value.addProperty("action", button[0]);
                JsonObject tag = element("button", "text", button[1]);
                tag.addProperty("type", button[2]);
                tag.add("value", value);
                buttons.add(tag);
                JsonObject definition = value.deepCopy();
                definition.addProperty("behavior", "callback");
                definition.add("payload", element("payload", "decision", button[3]));
                variables.add(button[0], definition);
            }
            JsonObject actions = new JsonObject();
            actions.addProperty("tag", "action");
            actions.add("actions", buttons);
            elements.add(actions);
        } else {
            elements.add(element("markdown", "content", decision));
        }
        JsonObject schema = new JsonObject();
        schema.add("header", element("header", "title", "Approval"));
        schema.add("elements", elements);
        JsonObject open = new JsonObject();
        open.addProperty("card_schema", schema.toString());
        open.add("variable_json", variables);
        JsonObject ai = new JsonObject();
        for (String key : new String[] {"cardInstanceId", "robotMuid", "rev"}) {
            ai.add(key, card.get(key));
        }
        ai.addProperty("cardId", "approval");
        JsonObject extra = new JsonObject();
        extra.add("aiCard", ai);
        extra.add("openParams", open);
        extra.addProperty("title", "Approval");
        if (decision != null) {
            extra.addProperty("msgId", Store.text(card, "msgId"));
            extra.addProperty("updateFlag", 1);
        }
        JsonObject message = new JsonObject();
        message.addProperty("type", 50);
        message.addProperty("payload", "");
        message.add("fromId", card.get("robotMuid"));
        message.add("toId", card.get("owner"));
        message.addProperty("extraData", extra.toString());
        return message;
    }

    private static JsonObject element(String tag, String key, String value) {
        JsonObject element = new JsonObject();
        element.addProperty("tag", tag);
        element.addProperty(key, value);
        return element;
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
