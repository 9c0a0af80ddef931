// Part of the IM stand-in: the video meetings (v1/meeting/*) over the "meetings" records of stubs/server/data/im.json.
package com.oa8000.stubserver.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oa8000.stubserver.Call;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Meetings as records: number, name, room, host, members (invited) and present (in the room), the state
 * (0 booked, 1 running, 3 ended; a booking is of meetingType 1) and an optional password. The RTC room a meeting's members join is its
 * serverUrl and invitation code (the meeting number) with its roomId. Each one present has a mic and camera
 * state ("media"), which the host may change; its chat ("roomMessages") is relayed to those present as SIM
 * room tips; an ended meeting stays in its members' history until they delete it ("hiddenFor").
 */
final class ImMeetingServices {

    private static final String M = "im/v1/meeting/";

    private final ImServices im;
    private final Store store;
    private final String rtcUrl;

    private ImMeetingServices(OaStubServer server, ImServices im) {
        this.im = im;
        this.store = server.store("im");
        this.rtcUrl = server.url() + "rtc";
    }

    static void register(OaStubServer server, ImServices im) {
        ImMeetingServices m = new ImMeetingServices(server, im);
        route(server, "POST", "my", call -> m.list(call, state -> state != 3));
        route(server, "POST", "my/his", call -> m.list(call, state -> state == 3));
        route(server, "POST", "get/andHisInfo", call -> ImServices.ok(m.dto(m.meeting(call.json()), im.me(call))));
        route(server, "POST", "get/info", call -> ImServices.ok(m.dto(m.meeting(call.json()), im.me(call))));
        route(server, "GET", "user/busy", call -> m.busy(im.me(call)));
        route(server, "GET", "get/meetingNo", call -> ImServices.ok(new com.google.gson.JsonPrimitive(m.newNumber())));
        route(server, "GET", "mute/list", call -> {
            im.me(call);
            JsonArray choices = new JsonArray();
            m.store.all("meetingMutes").forEach(choices::add);
            return ImServices.ok(choices);
        });
        route(server, "POST", "get/roomid", call -> ImServices.ok(m.meeting(m.number(call.query.get("meetingNo"))).get("roomId")));
        route(server, "POST", "fast/create", call -> m.create(call, 1));
        route(server, "POST", "chat/create", call -> {
            im.me(call);
            JsonObject room = new JsonObject();
            room.addProperty("roomId", m.store.newId("call"));
            room.addProperty("serverUrl", m.rtcUrl);
            room.addProperty("invitationCode", m.newNumber());
            return ImServices.ok(room);
        });
        route(server, "POST", "reserve/create", call -> m.create(call, 0));
        route(server, "POST", "chat/group/create/{g}", call -> {
            JsonObject me = im.me(call);
            JsonObject meeting = new JsonObject();
            meeting.addProperty("groupId", call.pathParam("g"));
            meeting.addProperty("meetingType", 2);
            meeting.addProperty("meetingNo", m.newNumber());
            meeting.addProperty("meetingName", Store.text(m.store.find("groups", "uuid", call.pathParam("g")), "name"));
            meeting.addProperty("roomId", m.store.newId("room"));
            meeting.add("host", me.get("uuid"));
            meeting.addProperty("meetingState", 1);
            meeting.addProperty("createTime", System.currentTimeMillis());
            meeting.add("beginTime", meeting.get("createTime"));
            JsonArray members = new JsonArray();
            members.add(me.get("uuid"));
            meeting.add("members", members);
            meeting.add("present", new JsonArray());
            return ImServices.ok(m.dto(m.store.save("meetings", "id", "MTG", meeting), me));
        });
        route(server, "POST", "im/v1/group/{g}/multiMedia/info", call -> {
            JsonObject me = im.me(call);
            JsonObject running = m.store.where("meetings", meeting -> call.pathParam("g").equals(Store.text(meeting, "groupId"))
                    && meeting.get("meetingState").getAsInt() == 1).stream().findFirst().orElse(null);
            if (running == null) {
                return ImServices.ok(null);
            }
            JsonObject dto = m.dto(running, me);
            dto.addProperty("userAllCount", running.getAsJsonArray("present").size());
            dto.addProperty("inMeetingFlg", ImServices.has(running, "present", uuid(me)) ? 1 : -1);
            return ImServices.ok(dto);
        });
        route(server, "POST", "join", m::join);
        route(server, "POST", "leave", call -> m.leave(call, false));
        route(server, "POST", "over", call -> m.leave(call, true));
        route(server, "POST", "cancel", call -> m.leave(call, true));
        route(server, "POST", "invite", m::invite);
        route(server, "POST", "get/user/infos", call -> ImServices.ok(m.people(m.meeting(call.json()), call.json().get("joinType"))));
        route(server, "POST", "get/user/Info", call -> ImServices.ok(m.person(m.meeting(call.json()), Store.text(call.json(), "userId"))));
        route(server, "POST", "change/my/multimedia", call -> m.media(m.meeting(call.json()), uuid(im.me(call)), call.json(), "myOn"));
        route(server, "POST", "host/change/multimedia", call -> {
            JsonObject meeting = m.hosted(call);
            return m.media(meeting, Store.text(call.json(), "userId"), call.json(), "on");
        });
        route(server, "POST", "all/user/muteSet", call -> {
            JsonObject meeting = m.hosted(call);
            meeting.add("muteLevel", call.json().get("muteLevel"));
            for (JsonElement uuid : meeting.getAsJsonArray("present")) {
                if (meeting.get("muteLevel").getAsInt() != 0 && !uuid.getAsString().equals(Store.text(meeting, "host"))) {
                    m.state(meeting, uuid.getAsString()).addProperty("onAudio", 0);
                }
            }
            return ImServices.ok(null);
        });
        route(server, "POST", "changeHost", call -> {
            JsonObject meeting = m.hosted(call);
            JsonObject host = im.user("uuid", Store.text(call.json(), "host"));
            if (host == null || !ImServices.has(meeting, "present", uuid(host))) {
                return error(0, im.message("notPresent"));
            }
            meeting.add("host", host.get("uuid"));
            meeting.add("hostName", host.get("name"));
            return ImServices.ok(null);
        });
        route(server, "POST", "my/his/delete", call -> {
            JsonObject meeting = m.meeting(call.json());
            list(meeting, "hiddenFor").add(uuid(im.me(call)));
            return ImServices.ok(null);
        });
        route(server, "POST", "get/his/info", call -> {
            JsonObject me = im.me(call);
            JsonObject meeting = m.meeting(call.json());
            JsonObject info = m.dto(meeting, me);
            info.add("meetingId", meeting.get("id"));
            info.add("hostId", meeting.get("host"));
            if (ImServices.has(meeting, "attended", uuid(me))) {
                info.add("joinTime", meeting.get("beginTime"));
                info.add("leaveTime", meeting.get("endTime"));
            }
            info.add("meetingUserS", m.people(meeting, null));
            JsonArray notes = new JsonArray();
            m.messages(meeting).stream().limit(2).forEach(notes::add);
            info.add("meetingMsgs", notes);
            return ImServices.ok(info);
        });
        server.route("POST", "im/v1/room/meeting/message/get", call -> {
            im.me(call);
            JsonObject body = call.json();
            int from = body.has("serialId") ? body.get("serialId").getAsInt() : body.get("isDesc").getAsInt() == 1 ? Integer.MAX_VALUE : 0;
            JsonArray list = new JsonArray();
            m.messages(m.meeting(body)).stream().filter(message -> body.get("isDesc").getAsInt() == 1
                    ? message.get("serialId").getAsInt() < from : message.get("serialId").getAsInt() > from).forEach(list::add);
            return ImServices.ok(list);
        });
        route(server, "POST", "im/v1/room/meeting/message/send/text", m::say);
    }

    /** The meeting of the call, refused unless the caller hosts it. */
    private JsonObject hosted(Call call) {
        JsonObject meeting = meeting(call.json());
        if (!uuid(im.me(call)).equals(Store.text(meeting, "host"))) {
            throw new OaStubServer.Refusal(im.message("notHost"));
        }
        return meeting;
    }

    /** Sets someone's onAudio and onVideo from the body's keys (prefix + Audio or Video); refused unless they are in the room. */
    private Object media(JsonObject meeting, String uuid, JsonObject body, String prefix) {
        if (!ImServices.has(meeting, "present", uuid)) {
            return error(0, im.message("notPresent"));
        }
        for (String kind : new String[] {"Audio", "Video"}) {
            if (body.has(prefix + kind)) {
                state(meeting, uuid).add("on" + kind, body.get(prefix + kind));
            }
        }
        return ImServices.ok(new com.google.gson.JsonPrimitive(Store.text(im.user("uuid", uuid), "name")));
    }

    /** The meeting's list of that name, made when it has none yet. */
    private static JsonArray list(JsonObject meeting, String name) {
        if (!meeting.has(name)) {
            meeting.add(name, new JsonArray());
        }
        return meeting.getAsJsonArray(name);
    }

    private JsonObject state(JsonObject meeting, String uuid) {
        if (!meeting.has("media")) {
            meeting.add("media", new JsonObject());
        }
        JsonObject media = meeting.getAsJsonObject("media");
        if (!media.has(uuid)) {
            media.add(uuid, new JsonObject());
        }
        return media.getAsJsonObject(uuid);
    }

    private List<JsonObject> messages(JsonObject meeting) {
        return store.where("roomMessages", message -> Store.text(meeting, "id").equals(Store.text(message, "meetingId")));
    }

    /** A text in the meeting's chat (toId: the meeting): kept, and relayed to everyone in the room as a SIM room tip. */
    private Object say(Call call) {
        JsonObject me = im.me(call);
        JsonObject body = call.json();
        JsonObject meeting = store.find("meetings", "id", Store.text(body, "toId"));
        if (meeting == null || !ImServices.has(meeting, "present", uuid(me))) {
            return error(0, im.message("notPresent"));
        }
        JsonObject message = new JsonObject();
        message.add("meetingId", meeting.get("id"));
        message.add("roomId", meeting.get("id"));
        message.add("senderUid", me.get("uuid"));
        message.add("senderName", me.get("name"));
        message.addProperty("msgType", 1);
        message.add("msgContent", body.get("payload"));
        message.addProperty("msgTime", System.currentTimeMillis());
        message.add("msgTimeLong", message.get("msgTime"));
        message.addProperty("serialId", messages(meeting).size() + 1);
        store.save("roomMessages", "id", "RM", message);
        JsonObject info = new JsonObject();
        info.addProperty("roomType", 1);
        info.add("roomMsgSerialId", message.get("serialId"));
        info.add("meetingId", meeting.get("id"));
        info.add("roomMsgId", message.get("id"));
        info.add("senderUid", me.get("uuid"));
        info.add("senderName", me.get("name"));
        JsonObject tip = new JsonObject();
        tip.addProperty("isRoomMsg", true);
        tip.addProperty("roomMsgInfo", info.toString());
        tip.addProperty("payload", body.toString());
        tell(tip, meeting.getAsJsonArray("present"));
        return ImServices.ok(message);
    }

    /** Routes a call under M; a refusal is answered in the IM envelope (code 0 and its message). */
    private static void route(OaStubServer server, String method, String path, java.util.function.Function<Call, Object> fn) {
        server.route(method, path.startsWith("im/") ? path : M + path, call -> {
            try {
                return fn.apply(call);
            } catch (OaStubServer.Refusal e) {
                return error(0, e.getMessage());
            }
        });
    }

    /** The meeting of the body's id or meetingNo; a number that matches none is refused. */
    private JsonObject meeting(JsonObject body) {
        String id = body.has("meetingId") ? Store.text(body, "meetingId") : Store.text(body, "id");
        JsonObject meeting = id == null || id.isEmpty() ? store.find("meetings", "meetingNo", Store.text(body, "meetingNo"))
                : store.find("meetings", "id", id);
        if (meeting == null) {
            throw new OaStubServer.Refusal(im.message("noMeeting"));
        }
        return meeting;
    }

    private Object list(Call call, java.util.function.IntPredicate state) {
        JsonObject me = im.me(call);
        JsonObject body = call.json();
        List<JsonObject> mine = store.where("meetings", meeting -> state.test(meeting.get("meetingState").getAsInt())
                && ImServices.has(meeting, "members", uuid(me)) && !ImServices.has(meeting, "hiddenFor", uuid(me)) && !meeting.has("groupId"));
        int count = body.has("count") ? body.get("count").getAsInt() : 0;
        int begin = body.has("begin") ? body.get("begin").getAsInt() : 0;
        JsonArray list = new JsonArray();
        for (JsonObject meeting : mine.subList(Math.min(begin, mine.size()), count > 0 ? Math.min(begin + count, mine.size()) : mine.size())) {
            JsonObject row = dto(meeting, me);
            row.add("meetingId", meeting.get("id"));
            row.addProperty("userJoinType", uuid(me).equals(Store.text(meeting, "host")) ? 1 : 2);
            row.addProperty("inMeetingMemberCnt", meeting.getAsJsonArray("present").size());
            list.add(row);
        }
        return ImServices.ok(list);
    }

    /** A meeting as the app reads it, with closed (and why) for an ended one and the caller's own mic and camera. */
    private JsonObject dto(JsonObject meeting, JsonObject me) {
        JsonObject dto = meeting.deepCopy();
        dto.remove("members");
        dto.remove("present");
        dto.remove("media");
        dto.remove("attended");
        dto.remove("hiddenFor");
        dto.remove("roomPassword");
        dto.addProperty("serverUrl", rtcUrl);
        dto.add("invitationCode", meeting.get("meetingNo"));
        dto.addProperty("userAllCount", meeting.getAsJsonArray("members").size());
        dto.addProperty("inMeetingFlg", ImServices.has(meeting, "present", uuid(me)) ? 1 : 0);
        dto.addProperty("close", meeting.get("meetingState").getAsInt() == 3);
        dto.addProperty("info", meeting.get("meetingState").getAsInt() == 3 ? im.message("meetingOver") : "");
        return dto;
    }

    /** Refused (code 21) while the caller is present in another running meeting. */
    private Object busy(JsonObject me) {
        return store.where("meetings", m -> m.get("meetingState").getAsInt() == 1 && ImServices.has(m, "present", uuid(me))).isEmpty()
                ? ImServices.ok(new JsonObject()) : error(21, im.message("inMeeting"));
    }

    private Object create(Call call, int state) {
        JsonObject me = im.me(call);
        JsonObject body = call.json();
        JsonObject meeting = new JsonObject();
        meeting.addProperty("meetingNo", body.has("meetingNo") && !Store.text(body, "meetingNo").isEmpty() ? Store.text(body, "meetingNo") : newNumber());
        meeting.addProperty("meetingName", body.has("meetingName") ? Store.text(body, "meetingName") : Store.text(me, "name"));
        meeting.addProperty("roomId", store.newId("room"));
        meeting.addProperty("host", uuid(me));
        meeting.addProperty("hostName", Store.text(me, "name"));
        meeting.addProperty("createUserId", uuid(me));
        meeting.addProperty("createUserName", Store.text(me, "name"));
        meeting.addProperty("meetingState", state);
        meeting.addProperty("meetingType", state == 0 ? 1 : 0);
        meeting.addProperty("createTime", System.currentTimeMillis());
        for (String key : new String[] {"onPassword", "roomPassword", "muteLevel", "reserveBeginTime", "reserveEndTime"}) {
            if (body.has(key)) {
                meeting.add(key, body.get(key));
            }
        }
        JsonArray members = new JsonArray();
        members.add(uuid(me));
        // A group's id (a quick meeting from a group chat) stands for its members.
        for (JsonElement id : body.has("userIds") ? body.getAsJsonArray("userIds") : new JsonArray()) {
            JsonObject group = store.find("groups", "uuid", id.getAsString());
            for (JsonElement member : group == null ? ImGroupServices.single(id) : group.getAsJsonArray("members")) {
                JsonElement uuid = member.isJsonObject() ? member.getAsJsonObject().get("uuid") : member;
                if (!members.contains(uuid)) {
                    members.add(uuid);
                }
            }
        }
        meeting.add("members", members);
        meeting.add("present", new JsonArray());
        return ImServices.ok(dto(store.save("meetings", "id", "MTG", meeting), me));
    }

    /** Joins a running or booked meeting (the password checked unless one is the host); it is running from then on. */
    private Object join(Call call) {
        JsonObject me = im.me(call);
        JsonObject body = call.json();
        JsonObject meeting = meeting(body);
        if (meeting.get("meetingState").getAsInt() == 3) {
            return error(0, im.message("meetingOver"));
        }
        if (meeting.has("onPassword") && meeting.get("onPassword").getAsInt() == 1 && !uuid(me).equals(Store.text(meeting, "host"))
                && !Store.text(meeting, "roomPassword").equals(Store.text(body, "roomPassword"))) {
            return error(0, im.message("wrongMeetingPassword"));
        }
        meeting.addProperty("meetingState", 1);
        if (!meeting.has("beginTime")) {
            meeting.addProperty("beginTime", System.currentTimeMillis());
        }
        state(meeting, uuid(me)).add("onAudio", body.get("myOnAudio"));
        state(meeting, uuid(me)).add("onVideo", body.get("myOnVideo"));
        for (String list : new String[] {"members", "present", "attended"}) {
            if (!ImServices.has(meeting, list, uuid(me))) {
                list(meeting, list).add(uuid(me));
            }
        }
        JsonObject dto = dto(meeting, me);
        dto.add("myOnAudio", body.get("myOnAudio"));
        dto.add("myOnVideo", body.get("myOnVideo"));
        return ImServices.ok(dto);
    }

    /** Leaves the meeting; ending it (over, cancel) is the host's alone and closes it for everyone. */
    private Object leave(Call call, boolean end) {
        JsonObject me = im.me(call);
        JsonObject meeting = meeting(call.json());
        if (end && !uuid(me).equals(Store.text(meeting, "host"))) {
            return error(0, im.message("notHost"));
        }
        JsonArray present = meeting.getAsJsonArray("present");
        present.remove(new com.google.gson.JsonPrimitive(uuid(me)));
        if (end) {
            meeting.addProperty("meetingState", 3);
            meeting.addProperty("endTime", System.currentTimeMillis());
            meeting.add("present", new JsonArray());
            ended(me, meeting, present);
        }
        return ImServices.ok(null);
    }

    /** Tells those still in the meeting that it has ended: a SIM notice (type 0, payload type 11) on which their meeting screen closes. */
    private void ended(JsonObject host, JsonObject meeting, JsonArray present) {
        JsonObject payload = new JsonObject();
        payload.addProperty("type", 11);
        payload.add("meetingId", meeting.get("id"));
        JsonObject tip = new JsonObject();
        tip.addProperty("type", 0);
        tip.add("fromId", host.get("uuid"));
        tip.add("toId", meeting.get("id"));
        tip.addProperty("payload", payload.toString());
        tell(tip, present);
    }

    /** Sends the SIM tip (command 99) to the open connections of each of the users (uuids). */
    private void tell(JsonObject tip, JsonArray uuids) {
        JsonObject notice = new JsonObject();
        notice.addProperty("data", tip.toString());
        JsonObject packet = new JsonObject();
        packet.addProperty("command", 99);
        packet.addProperty("content", notice.toString());
        for (JsonElement uuid : uuids) {
            im.socket.send(Store.text(im.user("uuid", uuid.getAsString()), "simAccount"), packet);
        }
    }

    private Object invite(Call call) {
        JsonObject meeting = meeting(call.json());
        for (JsonElement uuid : call.json().getAsJsonArray("userIds")) {
            if (!ImServices.has(meeting, "members", uuid.getAsString())) {
                meeting.getAsJsonArray("members").add(uuid);
            }
        }
        return ImServices.ok(null);
    }

    /** The members as the meeting screen reads them (joinType 1: in the room, 0: not), those of the given joinType when one is given. */
    private JsonArray people(JsonObject meeting, JsonElement joinType) {
        JsonArray people = new JsonArray();
        for (JsonElement uuid : meeting.getAsJsonArray("members")) {
            JsonObject person = person(meeting, uuid.getAsString());
            if (person != null && (joinType == null || joinType.isJsonNull() || joinType.getAsInt() == person.get("joinType").getAsInt())) {
                people.add(person);
            }
        }
        return people;
    }

    private JsonObject person(JsonObject meeting, String uuid) {
        JsonObject user = store.find("users", "uuid", uuid);
        if (user == null) {
            return null;
        }
        JsonObject person = user.deepCopy();
        person.addProperty("userId", uuid);
        person.add("userName", user.get("name"));
        person.addProperty("userPosition", uuid.equals(Store.text(meeting, "host")) ? 1 : 0);
        person.addProperty("joinType", ImServices.has(meeting, "present", uuid) ? 1 : 0);
        person.addProperty("inMeetingFlg", ImServices.has(meeting, "present", uuid) ? 1 : 0);
        return person;
    }

    private JsonObject number(String meetingNo) {
        JsonObject body = new JsonObject();
        body.addProperty("meetingNo", meetingNo);
        return body;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private String newNumber() {
        return String.valueOf(100000000 + ThreadLocalRandom.current().nextInt(900000000));
    }

    private static String uuid(JsonObject user) {
        return Store.text(user, "uuid");
    }
}
