// Part of the OA server stand-in: the IM server's calls of the Mine screens (the IM profile's privacy switches,
// nickname, real name, signature, enterprise invite code, bound devices, avatar), over the "users", "enterprises" and
// "devices" records of stubs/server/data/im.json.
package com.oa8000.stubserver.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.oa8000.stubserver.Call;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;

/** A device {id, uuid, deviceCode, clientType, deviceName, deviceModel, bindTime, lastLoginTime, token} is bound at an IM login. */
final class ImProfileServices {

    private static final String USER = "im/v1/user/";

    private ImProfileServices() {
    }

    static void register(ImServices im, OaStubServer server) {
        Store store = server.store("im");
        server.route("GET", USER + "modifyHideName", call -> set(im, call, "hideName", new JsonPrimitive("1".equals(call.query.get("status")))));
        server.route("GET", USER + "modifyHideTel", call -> set(im, call, "hideTel", new JsonPrimitive("1".equals(call.query.get("status")))));
        server.route("POST", USER + "moreInfo/setForbiddenGroupFriend", call -> set(im, call, "forbiddenGroupFriend", call.json().get("forbiddenGroupFriend")));
        server.route("POST", USER + "modifynickname", call -> set(im, call, "nickName", call.json().get("nickName")));
        server.route("POST", USER + "modifyName", call -> set(im, call, "nameTrue", call.json().get("name")));
        server.route("POST", USER + "moreInfo/setUserSign", call -> set(im, call, "userSign", call.json().get("userSign")));
        // The avatar is kept where the OA server's head images are (login.json's files), since the app reads it from there.
        server.route("POST", USER + "avatar", call -> {
            JsonObject me = im.me(call);
            for (Call.Part part : call.parts()) {
                if (part.fileName != null) {
                    JsonObject file = new JsonObject();
                    file.addProperty("tempFileName", store.newId("F"));
                    file.addProperty("content", java.util.Base64.getEncoder().encodeToString(part.content));
                    server.store("login").save("files", "fileId", "FIL", file);
                    me.add("avatar", file.get("tempFileName"));
                    // The OA user keeps it too: the next OA sign-in hands it back as headImg.
                    JsonObject oaUser = server.user("userId", ImServices.text(me, "userId"));
                    if (oaUser != null) {
                        oaUser.add("headImg", file.get("tempFileName"));
                    }
                    JsonObject data = new JsonObject();
                    data.add("avatar", file.get("tempFileName"));
                    return ImServices.ok(data);
                }
            }
            return ImServices.error(im.message("noFile"));
        });
        server.route("GET", USER + "moreInfo/getUserSign/{uuid}", call -> {
            im.me(call);
            JsonObject user = im.user("uuid", call.pathParam("uuid"));
            return user == null ? ImServices.error(im.message("noUser")) : ImServices.ok(user.get("userSign"));
        });
        server.route("GET", USER + "moreInfo/getUserExtOrgId", call -> {
            JsonObject code = new JsonObject();
            code.add("extOrgId", im.me(call).get("extOrgId"));
            return ImServices.ok(code);
        });
        server.route("POST", USER + "moreInfo/setUserExtOrgId", call -> {
            JsonObject me = im.me(call);
            String code = ImServices.text(call.json(), "extOrgId");
            if (code == null || store.find("enterprises", "extOrgId", code) == null) {
                return ImServices.error(im.message("noEnterprise"));
            }
            me.addProperty("extOrgId", code);
            return ImServices.ok(null);
        });
        server.route("GET", USER + "device/bound/list", call -> {
            String uuid = ImServices.text(im.me(call), "uuid");
            JsonArray devices = new JsonArray();
            for (JsonObject device : store.where("devices", d -> uuid.equals(ImServices.text(d, "uuid")))) {
                JsonObject shown = device.deepCopy();
                shown.remove("token");
                shown.addProperty("isCurrent", call.header("token").equals(ImServices.text(device, "token")) ? 1 : 0);
                devices.add(shown);
            }
            return ImServices.ok(devices);
        });
        server.route("POST", USER + "device/unbind", call -> {
            String uuid = ImServices.text(im.me(call), "uuid");
            String id = ImServices.text(call.json(), "bindId");
            JsonObject device = id == null ? null : store.find("devices", "id", id);
            if (device == null || !uuid.equals(ImServices.text(device, "uuid"))) {
                return ImServices.error(im.message("noDevice"));
            }
            store.remove("devices", "id", id);
            return ImServices.ok(null);
        });
    }

    /** Sets a field of the caller's IM user record. */
    private static Object set(ImServices im, Call call, String field, JsonElement value) {
        im.me(call).add(field, value);
        return ImServices.ok(null);
    }

    /**
     * At an IM login: binds the device it comes from (deviceId, clientType, and the device and model its param names),
     * or notes the login on the device bound before; adds the user's login flags to the reply's data.
     */
    static void login(Store store, JsonObject user, JsonObject body, String token, JsonObject data) {
        String uuid = ImServices.text(user, "uuid");
        String code = ImServices.text(body, "deviceId");
        JsonObject device = store.where("devices", d -> uuid.equals(ImServices.text(d, "uuid")) && code != null
                && code.equals(ImServices.text(d, "deviceCode"))).stream().findFirst().orElse(null);
        if (device == null) {
            JsonObject param = body.has("param") ? JsonParser.parseString(ImServices.text(body, "param")).getAsJsonObject() : new JsonObject();
            device = new JsonObject();
            device.addProperty("uuid", uuid);
            device.addProperty("deviceCode", code);
            device.addProperty("clientType", ImServices.text(body, "clientType"));
            device.addProperty("deviceName", ImServices.text(param, "device"));
            device.addProperty("deviceModel", ImServices.text(param, "deviceModel"));
            device.addProperty("bindTime", System.currentTimeMillis());
            store.save("devices", "id", "DEV", device);
        }
        device.addProperty("lastLoginTime", System.currentTimeMillis());
        device.remove("loggedOut");
        device.addProperty("token", token);
        data.add("canDelLocDta", store.settings().get("canDelLocDta"));
        data.add("onlyFriend", user.get("onlyFriend"));
    }
}
