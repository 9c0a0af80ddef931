// Part of the IM stand-in: the robots (v1/robot/*) over the "robots" records of stubs/server/data/im.json.
package com.oa8000.stubserver.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;

/** Robots as records: those enabled whose allowUser is empty or names the caller are the caller's robots. */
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
        server.route("POST", "im/v1/robot/getInfo", call -> {
            im.me(call);
            JsonElement robot = store.find("robots", "muid", Store.text(call.json(), "muid"));
            return robot == null ? ImServices.error(im.message("noRobot")) : ImServices.ok(robot);
        });
    }
}
