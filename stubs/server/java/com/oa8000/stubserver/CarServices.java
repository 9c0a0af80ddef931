// Part of the OA server stand-in: Car booking, over the records of stubs/server/data/car.json.
package com.oa8000.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Car booking: cars, drivers, and bookings ("uses": currentState 1 waiting, 2 dispatched, -1 rejected,
 * 4 cancelled; the booked car and driver as bespeak*, the dispatched ones as send*, times in ms). The
 * data file's "managers" dispatch and see every booking.
 */
public final class CarServices {

    private static final String USES = "uses";
    private static final String ID = "carUseId";

    private CarServices() {
    }

    public static void register(OaStubServer server) {
        Store store = server.store("car");
        JsonObject settings = store.settings();
        server.handle("carService", "getCarManagerFlag", r -> manager(store, r))
                .handle("carService", "getCarTraceFlag", r -> settings.get("traceFlag"))
                .handle("carService", "getCarDriverList", r -> store.all("drivers"))
                .handle("carService", "getMsgObj", r -> {
                    JsonObject use = store.find(USES, "msgId", r.param(0));
                    return use != null && use.get("currentState").getAsInt() == 1 ? "apply" : "view";
                })
                .handle("carService", "fetchCarUseList", r -> {
                    JsonArray cars = new JsonArray();
                    for (JsonObject car : store.where("cars", c -> TaskServices.empty(r.param(0)) || Store.text(c, "carNum").contains(r.param(0)))) {
                        JsonObject item = car.deepCopy();
                        JsonArray uses = new JsonArray();
                        for (JsonObject use : store.where(USES, u -> Store.text(car, "carCarId").equals(Store.text(u, "bespeakCarCarId"))
                                && day(u).equals(r.param(1)))) {
                            JsonObject one = new JsonObject();
                            one.add(ID, use.get(ID));
                            one.add("currentState", use.get("currentState"));
                            one.add("driver", use.get("bespeakDriverName"));
                            one.add("user", use.get("carUser"));
                            one.addProperty("time", Store.text(use, "bespeakDuringTime"));
                            uses.add(one);
                        }
                        item.add("carUseList", uses);
                        cars.add(item);
                    }
                    return cars;
                })
                .handle("carService", "fetchCarUseDetailList", r -> {
                    String me = Store.text(r.user, "userId");
                    boolean mine = "1".equals(r.param(8));
                    return TaskServices.page(r, store.where(USES, u -> (mine ? me.equals(Store.text(u, "applicant")) || Store.text(u, "userIdList").contains(me)
                            : manager(store, r) && ("1".equals(r.param(7)) == (u.get("currentState").getAsInt() == 1)))
                            && contains(u, "carUser", r.param(1)) && contains(u, "bespeakDriverName", r.param(2)) && contains(u, "bespeakCarNum", r.param(3))
                            && (TaskServices.empty(r.param(4)) || day(u).compareTo(r.param(4)) >= 0)
                            && (TaskServices.empty(r.param(5)) || day(u).compareTo(r.param(5)) <= 0)), u -> {
                        boolean sent = u.has("sendCarNum");
                        JsonObject item = new JsonObject();
                        item.add(ID, u.get(ID));
                        item.add("userList", u.get("carUser"));
                        item.add("useReason", u.get("useReason"));
                        item.add("useProperty", u.get("useProperty"));
                        item.add("currentState", u.get("currentState"));
                        item.add("createTime", u.get("createTime"));
                        item.add("sendTime", u.get("sendTime"));
                        item.add("sendCarUserName", u.get("sendCarUserName"));
                        item.add("carCarId", u.get(sent ? "sendCarCarId" : "bespeakCarCarId"));
                        item.add("carNum", u.get(sent ? "sendCarNum" : "bespeakCarNum"));
                        item.add("driverName", u.get(sent ? "sendDriverName" : "bespeakDriverName"));
                        item.add("driverPhone", u.get(sent ? "sendDriverPhone" : "bespeakDriverPhone"));
                        item.add("duringTime", u.get(sent ? "sendDuringTime" : "bespeakDuringTime"));
                        return item;
                    });
                })
                .handle("carService", "fetchCarUse", r -> use(store, r.param(0)))
                .handle("carService", "refuseCarUse", r -> {
                    JsonObject use = use(store, r.param(0));
                    use.addProperty("currentState", -1);
                    use.addProperty("refuseReason", r.param(1));
                    return Store.text(settings, "refused");
                })
                .handle("carService", "cancelUseCar", r -> {
                    use(store, r.param(0)).addProperty("currentState", 4);
                    return Store.text(settings, "cancelled");
                })
                .handle("carService", "saveCarUse", r -> {
                    boolean dispatch = "2".equals(r.param(9));
                    String prefix = dispatch ? "send" : "bespeak";
                    JsonObject use = dispatch ? use(store, r.param(0)) : new JsonObject();
                    JsonObject car = store.find("cars", "carCarId", r.param(4));
                    JsonObject driver = store.find("drivers", "carDriverId", r.param(5));
                    use.addProperty(prefix + "CarCarId", r.param(4));
                    use.addProperty(prefix + "CarNum", Store.text(car, "carNum"));
                    use.addProperty(prefix + "DriverId", r.param(5));
                    use.addProperty(prefix + "DriverName", Store.text(driver, "carDriverName"));
                    use.addProperty(prefix + "DriverPhone", r.param(6));
                    use.add(prefix + "StartTime", time(r.param(10)));
                    use.add(prefix + "EndTime", time(r.param(11)));
                    use.addProperty(prefix + "DuringTime", r.param(10) + "~" + r.param(11));
                    use.addProperty(prefix + "DrivingMileage", r.param(8));
                    use.addProperty(prefix + "DrivingCircuit", r.param(7));
                    if (dispatch) {
                        use.addProperty("currentState", 2);
                        use.add("sendTime", time(null));
                        use.add("sendCarUserName", r.user.get("userName"));
                        return Store.text(settings, "dispatched");
                    }
                    String users = TaskServices.empty(r.param(1)) ? Store.text(r.user, "userId") : r.param(1);
                    use.add("applicant", r.user.get("userId"));
                    use.addProperty("userIdList", users);
                    use.addProperty("carUser", TaskServices.names(server, users));
                    use.addProperty("useReason", r.param(2));
                    use.addProperty("useProperty", Integer.parseInt(r.param(3)));
                    use.addProperty("startPlace", r.param(19));
                    use.addProperty("endPlace", r.param(20));
                    use.addProperty("currentState", 1);
                    use.add("createTime", time(null));
                    store.save(USES, ID, "CU", use);
                    use.addProperty("msgId", "MSG" + Store.text(use, ID));
                    return Store.text(settings, "booked");
                });
    }

    private static boolean manager(Store store, OaStubServer.Request r) {
        return Store.text(store.settings(), "managers").contains(Store.text(r.user, "userId"));
    }

    private static boolean contains(JsonObject use, String field, String part) {
        return TaskServices.empty(part) || String.valueOf(Store.text(use, field)).contains(part);
    }

    private static JsonObject use(Store store, String id) {
        JsonObject use = store.find(USES, ID, id);
        if (use == null) {
            throw new OaStubServer.Refusal(Store.text(store.settings(), "noBooking"));
        }
        return use;
    }

    /** The booked day of a booking, "yyyy-MM-dd". */
    private static String day(JsonObject use) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(use.getAsJsonObject("bespeakStartTime").get("time").getAsLong()));
    }

    /** A RecordTime {time} of "yyyy-MM-dd HH:mm" text; null text is now. */
    private static JsonObject time(String text) {
        JsonObject time = new JsonObject();
        try {
            time.addProperty("time", text == null ? System.currentTimeMillis() : new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime());
        } catch (ParseException e) {
            throw new OaStubServer.Refusal(e.getMessage());
        }
        return time;
    }
}
