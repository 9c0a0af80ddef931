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
 * (1 running, 2 booked, 3 ended) and an optional password. The RTC room a meeting's members join is its
 * serverUrl and invitation code (the meeting number) with its roomId.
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
        route(server, "GET", "mute/list", call -> ImServices.ok(new JsonArray()));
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
        route(server, "POST", "reserve/create", call -> m.create(call, 2));
        route(server, "POST", "join", m::join);
        route(server, "POST", "leave", call -> m.leave(call, false));
        route(server, "POST", "over", call -> m.leave(call, true));
        route(server, "POST", "cancel", call -> m.leave(call, true));
        route(server, "POST", "invite", m::invite);
        route(server, "POST", "get/user/infos", call -> ImServices.ok(m.people(m.meeting(call.json()))));
    }

    /** Routes a call under M; a refusal is answered in the IM envelope (code 0 and its message). */
    private static void route(OaStubServer server, String method, String path, java.util.function.Function<Call, Object> fn) {
        server.route(method, M + path, call -> {
            try {
                return fn.apply(call);
            } catch (OaStubServer.Refusal e) {
                return error(0, e.getMessage());
            }
        });
    }

    /** The meeting of the body's id or meetingNo; a number that matches none is refused. */
    private JsonObject meeting(JsonObject body) {
        String id = Store.text(body, "id");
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
                && contains(meeting, "members", uuid(me)));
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
        dto.remove("roomPassword");
        dto.addProperty("serverUrl", rtcUrl);
        dto.add("invitationCode", meeting.get("meetingNo"));
        dto.addProperty("userAllCount", meeting.getAsJsonArray("members").size());
        dto.addProperty("inMeetingFlg", contains(meeting, "present", uuid(me)) ? 1 : 0);
        dto.addProperty("close", meeting.get("meetingState").getAsInt() == 3);
        dto.addProperty("info", meeting.get("meetingState").getAsInt() == 3 ? im.message("meetingOver") : "");
        return dto;
    }

    /** Refused (code 21) while the caller is present in another running meeting. */
    private Object busy(JsonObject me) {
        return store.where("meetings", m -> m.get("meetingState").getAsInt() == 1 && contains(m, "present", uuid(me))).isEmpty()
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
        meeting.addProperty("createTime", System.currentTimeMillis());
        for (String key : new String[] {"onPassword", "roomPassword", "muteLevel", "reserveBeginTime", "reserveEndTime"}) {
            if (body.has(key)) {
                meeting.add(key, body.get(key));
            }
        }
        JsonArray members = new JsonArray();
        members.add(uuid(me));
        if (body.has("userIds")) {
            members.addAll(body.getAsJsonArray("userIds"));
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
        for (String list : new String[] {"members", "present"}) {
            if (!contains(meeting, list, uuid(me))) {
                meeting.getAsJsonArray(list).add(uuid(me));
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
        }
        return ImServices.ok(null);
    }

    private Object invite(Call call) {
        JsonObject meeting = meeting(call.json());
        for (JsonElement uuid : call.json().getAsJsonArray("userIds")) {
            if (!contains(meeting, "members", uuid.getAsString())) {
                meeting.getAsJsonArray("members").add(uuid);
            }
        }
        return ImServices.ok(null);
    }

    /** The members as the meeting screen reads them: who they are and whether they are in the room. */
    private JsonArray people(JsonObject meeting) {
        JsonArray people = new JsonArray();
        for (JsonElement uuid : meeting.getAsJsonArray("members")) {
            JsonObject user = store.find("users", "uuid", uuid.getAsString());
            if (user != null) {
                JsonObject person = user.deepCopy();
                person.add("userId", uuid);
                person.addProperty("inMeetingFlg", contains(meeting, "present", uuid.getAsString()) ? 1 : 0);
                people.add(person);
            }
        }
        return people;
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

    private static boolean contains(JsonObject record, String list, String value) {
        return record.getAsJsonArray(list).contains(new com.google.gson.JsonPrimitive(value));
    }
}
