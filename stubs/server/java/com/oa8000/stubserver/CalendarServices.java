// Part of the OA server stand-in: Calendar, over the records of stubs/server/data/calendar.json.
package com.oa8000.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.List;

/**
 * Calendar: each entry ("entries") has its creator, the users it is for ("users", ids joined by ";"), the
 * users it is shared with, start and end ({time} in ms), a repeat (calendarCircleType 0 none, 1 daily,
 * 2 weekly on the weekday of calendarCircleDetail, 3 monthly on its day of the month, up to cycleEnd) and
 * calendarStatus (0 open, 3 done). Month and day views work out on which days an entry falls. The shared list's
 * memos go out Base64-encoded as its adapter decodes them.
 */
public final class CalendarServices {

    private static final String ENTRIES = "entries";
    private static final String ID = "calendarDetailId";
    private static final ZoneId ZONE = ZoneId.systemDefault();

    private CalendarServices() {
    }

    public static void register(OaStubServer server) {
        Store store = server.store("calendar");
        server.handle("calendarService", "getSubordinate", r -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("subordinate", String.valueOf(Store.text(store.settings().getAsJsonObject("subordinates"), Store.text(r.user, "userId"))));
            return reply;
        })
                .handle("calendarService", "fetchCalendarListForMonth", r -> {
                    LocalDate first = LocalDate.parse(r.param(0)).withDayOfMonth(1);
                    LocalDate day = first.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
                    LocalDate end = first.with(TemporalAdjusters.lastDayOfMonth()).with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY));
                    JsonArray days = new JsonArray();
                    for (; !day.isAfter(end); day = day.plusDays(1)) {
                        JsonObject one = new JsonObject();
                        one.addProperty("date", day.toString());
                        JsonArray ids = new JsonArray();
                        for (JsonObject entry : on(store, r, day)) {
                            ids.add(entry.get(ID));
                        }
                        one.add("jsa", ids);
                        days.add(one);
                    }
                    return days;
                })
                .handle("calendarService", "fetchCalendarListForDay", r -> {
                    LocalDate day = LocalDate.parse(r.param(0));
                    JsonObject reply = new JsonObject();
                    JsonArray timed = new JsonArray();
                    JsonArray fullDay = new JsonArray();
                    for (JsonObject entry : on(store, r, day)) {
                        JsonObject item = entry.deepCopy();
                        if (entry.get("calendarCircleType").getAsInt() != 0) {
                            LocalDateTime start = time(entry, "startTime");
                            long length = millis(entry, "overTime") - millis(entry, "startTime");
                            long at = day.atTime(start.toLocalTime()).atZone(ZONE).toInstant().toEpochMilli();
                            item.add("startTime", recordTime(at));
                            item.add("overTime", recordTime(at + length));
                        }
                        ("1".equals(Store.text(entry, "isFullDayCalendar")) ? fullDay : timed).add(item);
                    }
                    reply.add("notFullDayJsa", timed);
                    reply.add("fullDayJsa", fullDay);
                    return reply;
                })
                .handle("calendarService", "getCalendarDetailInfo", r -> {
                    JsonObject entry = entry(store, r.param(0)).deepCopy();
                    entry.addProperty("otherUserList", Store.text(entry, "users"));
                    entry.addProperty("otherUserListName", TaskServices.names(server, Store.text(entry, "users")));
                    return entry;
                })
                .handle("calendarService", "accomplishCalendar", r -> {
                    entry(store, r.param(0)).addProperty("calendarStatus", 3);
                    return true;
                })
                .handle("calendarService", "finishCycleCalendar", r -> {
                    JsonObject entry = entry(store, r.param(0));
                    entry.addProperty("calendarStatus", 3);
                    entry.addProperty("cycleEnd", LocalDate.now(ZONE).toString());
                    return true;
                })
                .handle("calendarService", "deleteCalendar", r -> store.remove(ENTRIES, ID, r.param(0)))
                .handle("calendarService", "shareCalendar", r -> {
                    JsonObject entry = entry(store, r.param(0));
                    entry.addProperty("shared", Store.text(entry, "shared") + ";" + r.param(1));
                    return true;
                })
                .handle("calendarService", "fetchCalendarListForList", r -> TaskServices.page(r, store.where(ENTRIES,
                        e -> Store.text(e, "shared").contains(Store.text(r.user, "userId"))), e -> {
                    JsonObject item = e.deepCopy();
                    item.addProperty("memo", MailServices.encoded(Store.text(e, "memo")));
                    item.addProperty("calendarStatusText", Store.text(store.settings().getAsJsonObject("statusNames"), Store.text(e, "calendarStatus")));
                    return item;
                }))
                .handle("calendarService", "saveCalendar", r -> {
                    JsonObject entry = TaskServices.empty(r.param(1)) ? new JsonObject() : entry(store, r.param(1));
                    entry.addProperty("memo", r.param(2));
                    entry.addProperty("important", Integer.parseInt(r.param(3)));
                    entry.addProperty("forWhom", Integer.parseInt(r.param(4)));
                    entry.addProperty("users", r.param(5).replaceAll("^;+|;+$", ""));
                    entry.addProperty("calendarCircleType", Integer.parseInt(r.param(6)));
                    entry.addProperty("isFullDayCalendar", Integer.parseInt(r.param(7)));
                    entry.add("startTime", recordTime(parse(r.param(8), false)));
                    entry.add("overTime", recordTime(parse(r.param(9), true)));
                    entry.addProperty("calendarCircleDetail", Integer.parseInt(r.param(10)));
                    entry.addProperty("awokeTimeslice", Integer.parseInt(r.param(12)));
                    entry.addProperty("awokeConfigParam", r.param(21));
                    if (TaskServices.empty(r.param(1))) {
                        entry.add("userId", r.user.get("userId"));
                        entry.add("userName", r.user.get("userName"));
                        entry.addProperty("calendarStatus", 0);
                        entry.addProperty("shared", "");
                        store.save(ENTRIES, ID, "CAL", entry);
                    }
                    return true;
                });
    }

    /** The entries for the caller (created by or for them) that fall on the day. */
    private static List<JsonObject> on(Store store, OaStubServer.Request r, LocalDate day) {
        String me = Store.text(r.user, "userId");
        return store.where(ENTRIES, e -> (me.equals(Store.text(e, "userId")) || (";" + Store.text(e, "users") + ";").contains(";" + me + ";"))
                && falls(e, day));
    }

    private static boolean falls(JsonObject entry, LocalDate day) {
        LocalDate start = time(entry, "startTime").toLocalDate();
        LocalDate end = time(entry, "overTime").toLocalDate();
        String cycleEnd = Store.text(entry, "cycleEnd");
        switch (entry.get("calendarCircleType").getAsInt()) {
            case 0:
                return !day.isBefore(start) && !day.isAfter(end);
            case 1:
            case 2:
            case 3:
                int type = entry.get("calendarCircleType").getAsInt();
                // the weekday (Sunday 0 or 7 ... Saturday 6) or the day of the month picked; none (-1): the start's
                int detail = entry.has("calendarCircleDetail") ? entry.get("calendarCircleDetail").getAsInt() : -1;
                int weekday = detail >= 0 ? detail % 7 : start.getDayOfWeek().getValue() % 7;
                int monthDay = detail > 0 ? detail : start.getDayOfMonth();
                return !day.isBefore(start) && (cycleEnd == null || !day.isAfter(LocalDate.parse(cycleEnd)))
                        && (type == 1 || type == 2 && day.getDayOfWeek().getValue() % 7 == weekday || type == 3 && day.getDayOfMonth() == monthDay);
            default:
                return false;
        }
    }

    private static JsonObject entry(Store store, String id) {
        JsonObject entry = store.find(ENTRIES, ID, id);
        if (entry == null) {
            throw new OaStubServer.Refusal(Store.text(store.settings(), "noEntry"));
        }
        return entry;
    }

    private static long millis(JsonObject entry, String field) {
        return entry.getAsJsonObject(field).get("time").getAsLong();
    }

    private static LocalDateTime time(JsonObject entry, String field) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis(entry, field)), ZONE);
    }

    /** "yyyy-MM-dd HH:mm", or a whole day "yyyy-MM-dd" (its end at 23:59), in ms. */
    private static long parse(String text, boolean end) {
        LocalDateTime time = text.length() > 10 ? LocalDateTime.parse(text, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
                : LocalDate.parse(text).atTime(end ? 23 : 0, end ? 59 : 0);
        return time.atZone(ZONE).toInstant().toEpochMilli();
    }

    private static JsonObject recordTime(long millis) {
        JsonObject time = new JsonObject();
        time.addProperty("time", millis);
        return time;
    }
}
