// Part of the OA server stand-in: Attendance, over the records of stubs/server/data/hrwork.json.
package com.oa8000.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Attendance: the places one may sign at ("locations": coordinates and a radius in metres), and the raw
 * records ("raw", times in ms or local "at" text: recordType 1 signed inside a place's range, 2 outside every range, 3 re-signed, 6 a
 * location report). A sign-in's type is worked out from its coordinates; the day records, the month
 * calendar and the day's times are worked out from the raw records against the working hours of the data file.
 */
public final class HrWorkServices {

    private static final String RAW = "raw";
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("HH:mm");

    private HrWorkServices() {
    }

    public static void register(OaStubServer server) {
        Store store = server.store("hrwork");
        JsonObject settings = store.settings();
        for (JsonObject raw : store.where(RAW, raw -> raw.has("at"))) {
            raw.add("recordTime", millis(LocalDateTime.parse(Store.text(raw, "at"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))));
        }
        server.handle("hrWorkService", "fetchHrWorkLocateList", r -> TaskServices.page(r, store.all("locations"), l -> l))
                .handle("hrWorkService", "setPhoneLocationOnlineTime", r -> {
                    double lng = Double.parseDouble(r.param(2));
                    double lat = Double.parseDouble(r.param(3));
                    JsonObject place = null;
                    for (JsonObject l : store.all("locations")) {
                        if (place == null && metres(lat, lng, l.get("locateLatitude").getAsDouble(), l.get("locateLongitude").getAsDouble()) < l.get("locateRadius").getAsDouble()) {
                            place = l;
                        }
                    }
                    int type = "-1".equals(r.param(0)) ? 6 : place != null ? 1 : 2;
                    JsonObject record = record(store, r.user, System.currentTimeMillis(), type,
                            place == null ? r.param(1) : Store.text(place, "locateName"), r.param(4));
                    record.addProperty("locateLongitude", r.param(2));
                    record.addProperty("locateLatitude", r.param(3));
                    record.add("attachmentJsa", TaskServices.files(r.param(5)));
                    JsonObject reply = new JsonObject();
                    reply.add("alertMsg", record.get("recordTypeText"));
                    reply.addProperty("time", time(record).format(HOUR));
                    reply.add("location", record.get("recordAddress"));
                    return reply;
                })
                .handle("hrWorkService", "fetchHrWorkRawDataList", r -> {
                    List<JsonObject> records = store.where(RAW, raw -> mine(raw, r) && ("6".equals(r.param(6)) == "6".equals(Store.text(raw, "recordType")))
                            && (TaskServices.empty(r.param(4)) || !time(raw).toLocalDate().isBefore(day(r.param(4))))
                            && (TaskServices.empty(r.param(5)) || !time(raw).toLocalDate().isAfter(day(r.param(5)))));
                    records.sort((a, b) -> time(b).compareTo(time(a)));
                    return TaskServices.page(r, records, raw -> raw);
                })
                .handle("hrWorkService", "fetchHrWorkAttendRecordList", r -> {
                    JsonArray days = new JsonArray();
                    for (Map.Entry<LocalDate, List<JsonObject>> day : days(store, r, r.param(4), r.param(5)).entrySet()) {
                        List<JsonObject> signs = day.getValue();
                        JsonObject item = new JsonObject();
                        item.addProperty("hrWorkNewId", day.getKey().toString());
                        item.add("staffName", r.user.get("userName"));
                        item.add("workDate", millis(day.getKey().atStartOfDay()));
                        item.add("startTime", millis(time(signs.get(0))));
                        boolean late = time(signs.get(0)).toLocalTime().isAfter(hours(settings, "workStart"));
                        item.addProperty("checkinStatusInt", late ? "1" : "0");
                        item.addProperty("checkinStatus", state(settings, late ? "late" : "normal"));
                        boolean out = signs.size() > 1;
                        boolean early = out && time(signs.get(signs.size() - 1)).toLocalTime().isBefore(hours(settings, "workEnd"));
                        if (out) {
                            item.add("endTime", millis(time(signs.get(signs.size() - 1))));
                        }
                        item.addProperty("checkoutStatusInt", out && !early ? "0" : "1");
                        item.addProperty("checkoutStatus", state(settings, !out ? "missing" : early ? "early" : "normal"));
                        days.add(item);
                    }
                    JsonObject page = new JsonObject();
                    page.addProperty("pageNum", 1);
                    page.addProperty("pageCount", 1);
                    page.add("pageList", days);
                    return page;
                })
                .handle("hrWorkService", "getHrWorkMonthDate", r -> {
                    YearMonth month = YearMonth.parse(r.param(0), DateTimeFormatter.ofPattern("yyyy-M"));
                    JsonObject range = new JsonObject();
                    range.addProperty("monthStartDate", month.atDay(1).toString());
                    range.addProperty("monthEndDate", month.atEndOfMonth().toString());
                    return range;
                })
                .handle("hrWorkService", "attendanceCalendar", r -> {
                    Map<LocalDate, List<JsonObject>> signed = days(store, r, r.param(0), r.param(1));
                    JsonObject calendar = new JsonObject();
                    long minutes = 0;
                    int missing = 0;
                    for (LocalDate day = day(r.param(0)); !day.isAfter(day(r.param(1))); day = day.plusDays(1)) {
                        JsonArray list = new JsonArray();
                        List<JsonObject> signs = signed.get(day);
                        if (signs != null) {
                            JsonObject summary = summary(settings, signs);
                            minutes += summary.remove("minutes").getAsLong();
                            missing += signs.size() < 2 ? 1 : 0;
                            list.add(summary);
                        }
                        calendar.add(day.toString(), list);
                    }
                    calendar.addProperty("qj", "0");
                    calendar.addProperty("qq", String.valueOf(missing));
                    calendar.addProperty("workHour", String.valueOf(minutes / 60));
                    return calendar;
                })
                .handle("hrWorkService", "getStandardTimeMapForApp", r -> {
                    JsonObject times = new JsonObject();
                    times.add("startTime", settings.get("workStart"));
                    times.add("endTime", settings.get("workEnd"));
                    List<JsonObject> today = days(store, r, LocalDate.now(ZONE).toString(), LocalDate.now(ZONE).toString()).get(LocalDate.now(ZONE));
                    times.addProperty("onRecord", today == null ? "" : time(today.get(0)).format(HOUR));
                    times.addProperty("offRecord", today == null || today.size() < 2 ? "" : time(today.get(today.size() - 1)).format(HOUR));
                    return times;
                })
                .handle("hrWorkService", "sendWorkRawdata", r -> record(store, r.user,
                        day(r.param(0)).atTime(hours(settings, "workStart")).atZone(ZONE).toInstant().toEpochMilli(), 3, "", r.param(1)))
                .handle("hrWorkService", "checkWorkState", r -> store.where("confirmed", c -> mine(c, r) && day(r.param(0)).toString().equals(Store.text(c, "workDate"))).size())
                .handle("hrWorkService", "confirmWorkState", r -> {
                    JsonObject confirmed = new JsonObject();
                    confirmed.add("userId", r.user.get("userId"));
                    confirmed.addProperty("workDate", day(r.param(0)).toString());
                    return store.save("confirmed", "confirmId", "HC", confirmed);
                });
    }

    private static boolean mine(JsonObject record, OaStubServer.Request r) {
        return Store.text(r.user, "userId").equals(Store.text(record, "userId"));
    }

    /** The caller's sign records (not location reports) per day from..to (either may be empty), each day's in time order. */
    private static Map<LocalDate, List<JsonObject>> days(Store store, OaStubServer.Request r, String from, String to) {
        Map<LocalDate, List<JsonObject>> days = new TreeMap<>();
        for (JsonObject raw : store.where(RAW, raw -> mine(raw, r) && !"6".equals(Store.text(raw, "recordType")))) {
            LocalDate day = time(raw).toLocalDate();
            if ((TaskServices.empty(from) || !day.isBefore(day(from))) && (TaskServices.empty(to) || !day.isAfter(day(to)))) {
                days.computeIfAbsent(day, d -> new java.util.ArrayList<>()).add(raw);
            }
        }
        for (List<JsonObject> signs : days.values()) {
            signs.sort((a, b) -> time(a).compareTo(time(b)));
        }
        return days;
    }

    /** A day of the month calendar: first and last time, hours between, and its states. */
    private static JsonObject summary(JsonObject settings, List<JsonObject> signs) {
        LocalDateTime in = time(signs.get(0));
        LocalDateTime out = time(signs.get(signs.size() - 1));
        StringBuilder states = new StringBuilder();
        if (in.toLocalTime().isAfter(hours(settings, "workStart"))) {
            states.append(state(settings, "late"));
        }
        if (signs.size() < 2) {
            states.append(state(settings, "missing"));
        } else if (out.toLocalTime().isBefore(hours(settings, "workEnd"))) {
            states.append(state(settings, "early"));
        }
        if (signs.stream().anyMatch(s -> "3".equals(Store.text(s, "recordType")))) {
            states.append(state(settings, "resign"));
        }
        JsonObject summary = new JsonObject();
        long minutes = Duration.between(in, out).toMinutes();
        summary.addProperty("startTime", in.format(HOUR));
        summary.addProperty("endTime", signs.size() < 2 ? "" : out.format(HOUR));
        summary.addProperty("workHour", String.valueOf(minutes / 60));
        summary.addProperty("workStateName", states.toString());
        summary.addProperty("minutes", minutes);
        return summary;
    }

    private static JsonObject record(Store store, JsonObject user, long millis, int type, String address, String memo) {
        JsonObject record = new JsonObject();
        record.add("userId", user.get("userId"));
        record.addProperty("recordType", type);
        record.addProperty("recordTypeText", Store.text(store.settings().getAsJsonObject("recordTypes"), String.valueOf(type)));
        record.add("recordTime", millis(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZONE)));
        record.addProperty("recordAddress", address);
        record.addProperty("recordMemo", memo);
        return store.save(RAW, "rawId", "RAW", record);
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }

    private static String state(JsonObject settings, String key) {
        return Store.text(settings.getAsJsonObject("states"), key);
    }

    private static LocalTime hours(JsonObject settings, String key) {
        return LocalTime.parse(Store.text(settings, key));
    }

    private static LocalDate day(String text) {
        return LocalDate.parse(text, DAY);
    }

    private static LocalDateTime time(JsonObject record) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(record.getAsJsonObject("recordTime").get("time").getAsLong()), ZONE);
    }

    private static JsonObject millis(LocalDateTime time) {
        JsonObject recordTime = new JsonObject();
        recordTime.addProperty("time", time.atZone(ZONE).toInstant().toEpochMilli());
        return recordTime;
    }
}
