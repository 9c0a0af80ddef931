// Part of the OA server stand-in: Meetings, over the records of stubs/server/data/meeting.json.
package com.oa8000.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Meetings (meetingService, commService.fetchClassDetailList): rooms, resources and types are records; a
 * meeting's orderFlag is 0 waiting, 1 finished, 2 cancelled. A booking whose room is taken by another
 * waiting meeting at an overlapping time is refused. Replies to invitations, sign-ins and minutes are records
 * that name their meeting. Each attendee and the chair (and each user a meeting is forwarded to) other than
 * the caller gets the invitation as a system message.
 */
public final class MeetingServices {

    private static final String TIME = "yyyy-MM-dd HH:mm";

    private MeetingServices() {
    }

    public static void register(OaStubServer server) {
        Store store = server.store("meeting");
        JsonObject text = store.settings();
        server.handle("meetingService", "getMeetingTraceFlag", r -> pick(text, "meetingTraceFlag"))
                .handle("commService", "fetchClassDetailList", r -> store.all("types"))
                .handle("meetingService", "queryMeetingResource", r -> InformationServices.page(store.all("resources"), r, "pageList"))
                .handle("meetingService", "queryMeetingIndexListByWeek",
                        r -> store.where("rooms", room -> InformationServices.contains(room, "meetingRoomName", r.param(5))))
                .handle("meetingService", "queryMeetingIndexForPage", r -> {
                    String me = Store.text(r.user, "userId");
                    List<JsonObject> found = store.where("meetings", m -> ("-2".equals(r.param(0)) || r.param(0).equals(Store.text(m, "orderFlag")))
                            && ("1".equals(r.param(1)) ? me.equals(Store.text(m, "createUserId")) : attends(m, me))
                            && InformationServices.contains(m, "meetingTopic", r.param(2))
                            && InformationServices.contains(m, "meetingRoomName", r.param(6))
                            && (InformationServices.empty(r.param(7)) || Store.text(m, "startTime").compareTo(r.param(7)) >= 0)
                            && (InformationServices.empty(r.param(8)) || Store.text(m, "startTime").compareTo(r.param(8) + "~") <= 0));
                    found.sort(Comparator.comparing((JsonObject m) -> Store.text(m, "startTime")).reversed());
                    JsonObject page = InformationServices.page(found, r, "pageList");
                    page.getAsJsonArray("pageList").forEach(row -> row.getAsJsonObject().add("orderFlg", row.getAsJsonObject().get("orderFlag")));
                    return page;
                })
                .handle("meetingService", "getMeetingInfor", r -> {
                    JsonObject meeting = store.find("meetings", "meetingId", r.param(0));
                    if (meeting == null) {
                        return new JsonObject();
                    }
                    JsonObject detail = meeting.deepCopy();
                    JsonObject receipt = receipt(store, r.param(0), Store.text(r.user, "userId"));
                    detail.add("receiptId", receipt == null ? null : receipt.get("eoReceiptId"));
                    return detail;
                })
                .handle("meetingService", "checkMeetingIndex", r -> {
                    // the meeting form of its workflow, with its times as startStr and endStr
                    JsonObject meeting = JsonParser.parseString(r.param(0)).getAsJsonObject();
                    meeting.add("startTime", meeting.get("startStr"));
                    meeting.add("endTime", meeting.get("endStr"));
                    String clash = clash(store, text, meeting, Store.text(meeting, "meetingId"));
                    JsonObject alert = new JsonObject();
                    alert.addProperty("closeFlg", clash == null ? 1 : 0);
                    alert.addProperty("alertMsg1", clash);
                    return alert;
                })
                .handle("meetingService", "sendMeetingIndex", r -> {
                    String id = InformationServices.empty(r.param(20)) ? null : r.param(20).trim();
                    JsonObject meeting = new JsonObject();
                    String[] fields = {"meetingTopic", "meetingTypeId", "startTime", "endTime", "compereId", "deptId", "contractId",
                            "contractTel", "userList", "resourcePreparation", "summaryUserList", "meetingRoomName", "meetingRoomId"};
                    for (int i = 0; i < fields.length; i++) {
                        meeting.addProperty(fields[i], r.param(i + 1));
                    }
                    JsonElement files = JsonParser.parseString(String.valueOf(r.param(14)));
                    meeting.add("attachmentList", files.isJsonArray() ? files : new JsonArray());
                    meeting.addProperty("meetingRemark", r.param(15));
                    meeting.addProperty("userNameList", InformationServices.names(server, r.param(9)));
                    meeting.addProperty("compereName", InformationServices.names(server, r.param(5)));
                    JsonObject type = store.find("types", "detailId", r.param(2));
                    meeting.add("meetingType", type == null ? null : type.get("className"));
                    String clash = clash(store, text, meeting, id);
                    if (clash != null) {
                        throw new OaStubServer.Refusal(clash);
                    }
                    if (id == null || store.update("meetings", "meetingId", id, meeting) == null) {
                        meeting.addProperty("orderFlag", 0);
                        meeting.add("createUserId", r.user.get("userId"));
                        store.save("meetings", "meetingId", "MT", meeting);
                        invite(server, r, text, meeting, Store.text(meeting, "userList") + ";" + Store.text(meeting, "compereId"));
                    }
                    return closed(text, "sent");
                })
                .handle("meetingService", "cancelMeetingIndex", r -> state(store, text, r.param(0), 2, "cancelled"))
                .handle("meetingService", "finishMeetingIndex", r -> state(store, text, r.param(0), 1, "finished"))
                .handle("meetingService", "delMeetingIndex", r -> {
                    if (!store.remove("meetings", "meetingId", r.param(0))) {
                        throw new OaStubServer.Refusal(text.get("gone").getAsString());
                    }
                    return closed(text, "deleted");
                })
                .handle("meetingService", "saveTransmit", r -> {
                    JsonObject meeting = meeting(store, text, r.param(0));
                    meeting.addProperty("userList", Store.text(meeting, "userList") + ";" + r.param(1));
                    meeting.addProperty("userNameList", InformationServices.names(server, Store.text(meeting, "userList")));
                    invite(server, r, text, meeting, r.param(1));
                    return closed(text, "sent");
                })
                .handle("meetingService", "saveReceipt", r -> {
                    meeting(store, text, r.param(0));
                    JsonObject receipt = receipt(store, r.param(0), Store.text(r.user, "userId"));
                    if (receipt == null) {
                        receipt = new JsonObject();
                        receipt.addProperty("meetingId", r.param(0));
                        receipt.add("userId", r.user.get("userId"));
                        receipt.add("userName", r.user.get("userName"));
                        store.save("receipts", "eoReceiptId", "RC", receipt);
                    }
                    receipt.addProperty("receipt", Integer.parseInt(r.param(2)));
                    receipt.addProperty("memo", r.param(9));
                    receipt.addProperty("time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date()));
                    JsonObject reply = closed(text, "receiptSaved");
                    reply.add("receiptId", receipt.get("eoReceiptId"));
                    return reply;
                })
                .handle("meetingService", "fetchMeetingReceipt", r -> store.find("receipts", "eoReceiptId", r.param(0)))
                .handle("meetingService", "getReceiptInfor", r -> {
                    JsonObject meeting = meeting(store, text, r.param(0));
                    List<JsonObject> receipts = store.where("receipts", c -> r.param(0).equals(Store.text(c, "meetingId")));
                    StringBuilder unreplied = new StringBuilder();
                    for (String userId : Store.text(meeting, "userList").split(";")) {
                        if (server.user("userId", userId) != null && receipt(store, r.param(0), userId) == null) {
                            unreplied.append(unreplied.length() == 0 ? "" : ";").append(userId);
                        }
                    }
                    JsonObject info = new JsonObject();
                    info.addProperty("unReceiptList", unreplied.toString());
                    info.addProperty("unReceiptNameList", InformationServices.names(server, unreplied.toString()));
                    info.add("receiptList", InformationServices.page(receipts, r, "pageList"));
                    return info;
                })
                .handle("meetingService", "queryRoomUseList", r -> {
                    JsonArray uses = new JsonArray();
                    for (JsonObject m : store.where("meetings", m -> r.param(0).equals(Store.text(m, "meetingRoomId"))
                            && "0".equals(Store.text(m, "orderFlag")) && Store.text(m, "endTime").compareTo(r.param(1)) >= 0
                            && Store.text(m, "startTime").compareTo(r.param(2) + "~") <= 0)) {
                        JsonObject use = new JsonObject();
                        use.add("meetingTopic", m.get("meetingTopic"));
                        use.add("compereId", m.get("compereId"));
                        use.add("startTime", InformationServices.date(time(Store.text(m, "startTime"))));
                        use.add("endTime", InformationServices.date(time(Store.text(m, "endTime"))));
                        uses.add(use);
                    }
                    return uses;
                })
                .handle("meetingService", "scanCodeMeeting", r -> {
                    meeting(store, text, r.param(0));
                    long invalid = Long.parseLong(InformationServices.empty(r.param(1)) ? "0" : r.param(1));
                    if (invalid > 0 && invalid < System.currentTimeMillis()) {
                        return pick(text, "expired");
                    }
                    String me = Store.text(r.user, "userId");
                    if (store.where("signs", s -> r.param(0).equals(Store.text(s, "meetingId")) && me.equals(Store.text(s, "userId"))).isEmpty()) {
                        JsonObject sign = new JsonObject();
                        sign.addProperty("meetingId", r.param(0));
                        sign.addProperty("userId", me);
                        sign.add("userName", r.user.get("userName"));
                        sign.addProperty("userTime", new SimpleDateFormat(TIME).format(new Date()));
                        store.save("signs", "signId", "SG", sign);
                    }
                    return pick(text, "signed");
                })
                .handle("meetingService", "fetchMeetingSignUserList", r -> InformationServices.page(
                        store.where("signs", s -> r.param(0).equals(Store.text(s, "meetingId"))), r, "PageList"))
                .handle("meetingService", "queryMeetingSummary", r -> InformationServices.page(store.all("summaries"), r, "pageList"))
                .handle("meetingService", "getMeetingSummaryInfor", r -> {
                    JsonObject summary = store.find("summaries", "meetingSummaryId", r.param(0));
                    if (summary == null) {
                        throw new OaStubServer.Refusal(text.get("gone").getAsString());
                    }
                    JsonObject meeting = meeting(store, text, Store.text(summary, "meetingId"));
                    JsonObject detail = meeting.deepCopy();
                    detail.add("meetingAddressName", meeting.get("meetingRoomName"));
                    detail.add("startTime", InformationServices.date(time(Store.text(meeting, "startTime"))));
                    detail.add("endTime", InformationServices.date(time(Store.text(meeting, "endTime"))));
                    summary.entrySet().forEach(field -> detail.add(field.getKey(), field.getValue()));
                    return detail;
                });
    }

    /** Sends the meeting's invitation to the users (";" between ids, ";;" everyone) other than the caller, as a system message. */
    private static void invite(OaStubServer server, OaStubServer.Request r, JsonObject text, JsonObject meeting, String users) {
        for (JsonElement user : server.data().getAsJsonArray("users")) {
            String userId = Store.text(user.getAsJsonObject(), "userId");
            if ((users.startsWith(";;") || Arrays.asList(users.split(";")).contains(userId)) && !userId.equals(Store.text(r.user, "userId"))) {
                JsonObject link = new JsonObject();
                link.add("linkId", meeting.get("meetingId"));
                link.add("startTime", meeting.get("startTime"));
                link.add("endTime", meeting.get("endTime"));
                link.add("deptName", r.user.get("deptName"));
                link.add("orderFlag", meeting.get("orderFlag"));
                link.add("categoryName", meeting.get("meetingType"));
                MainServices.addSystemMessage(server, userId, "meeting", Store.text(meeting, "meetingTopic"),
                        String.format(Store.text(text, "invited"), Store.text(r.user, "userName")), link, System.currentTimeMillis());
            }
        }
    }

    /** Whether the user is among the meeting's attendees (";;" is everyone) or chairs it. */
    private static boolean attends(JsonObject meeting, String userId) {
        String users = String.valueOf(Store.text(meeting, "userList"));
        return ";;".equals(users) || Arrays.asList(users.split(";")).contains(userId) || userId.equals(Store.text(meeting, "compereId"));
    }

    /** The refusal text when another waiting meeting holds the room at an overlapping time, else null. */
    private static String clash(Store store, JsonObject text, JsonObject meeting, String ownId) {
        String room = Store.text(meeting, "meetingRoomId");
        long start = time(Store.text(meeting, "startTime"));
        long end = time(Store.text(meeting, "endTime"));
        if (end <= start) {
            return text.get("badTime").getAsString();
        }
        for (JsonObject other : store.where("meetings", m -> !InformationServices.empty(room) && room.equals(Store.text(m, "meetingRoomId"))
                && "0".equals(Store.text(m, "orderFlag")) && !Store.text(m, "meetingId").equals(ownId))) {
            if (start < time(Store.text(other, "endTime")) && time(Store.text(other, "startTime")) < end) {
                return String.format(text.get("clash").getAsString(), Store.text(other, "meetingRoomName"),
                        Store.text(other, "startTime"), Store.text(other, "endTime"), Store.text(other, "meetingTopic"));
            }
        }
        return null;
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat(TIME).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new OaStubServer.Refusal("yyyy-MM-dd HH:mm: " + text);
        }
    }

    private static JsonObject meeting(Store store, JsonObject text, String id) {
        JsonObject meeting = store.find("meetings", "meetingId", id);
        if (meeting == null) {
            throw new OaStubServer.Refusal(text.get("gone").getAsString());
        }
        return meeting;
    }

    private static JsonObject receipt(Store store, String meetingId, String userId) {
        List<JsonObject> found = store.where("receipts", c -> meetingId.equals(Store.text(c, "meetingId")) && userId.equals(Store.text(c, "userId")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject state(Store store, JsonObject text, String id, int orderFlag, String done) {
        meeting(store, text, id).addProperty("orderFlag", orderFlag);
        return closed(text, done);
    }

    /** {alertMsg: the text under key, closeFlg: 1}. */
    private static JsonObject closed(JsonObject text, String key) {
        JsonObject reply = pick(text, key);
        reply.addProperty("closeFlg", 1);
        return reply;
    }

    /** {alertMsg: the settings' text under key} ({meetingTraceFlag: ...} for that key). */
    private static JsonObject pick(JsonObject text, String key) {
        JsonObject reply = new JsonObject();
        reply.add("meetingTraceFlag".equals(key) ? key : "alertMsg", text.get(key));
        return reply;
    }
}
