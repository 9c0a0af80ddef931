// Part of the OA server stand-in: Sign-in, sign-up, SMS codes, the Mine tab's account calls, uploads and downloads, over the records of stubs/server/data/login.json.
package com.oa8000.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

/** Sign-in, sign-up, SMS codes, the Mine tab's account calls, uploads and downloads. */
public final class LoginServices {

    private LoginServices() {
    }

    public static void register(OaStubServer server) {
        Store store = server.store("login");
        account(server, store);
        // Uploads keep their bytes in the "files" records: a temp id at once, a storage id (fileId) for downloads.
        server.route("POST", "OAapp/jsp/sendfile.jsp", call -> {
            JsonObject file = upload(store, call);
            JsonObject reply = new JsonObject();
            reply.add("tempFileId", file.get("tempFileId"));
            reply.add("tempFileName", file.get("tempFileName"));
            reply.addProperty("downloadPath", "temp/" + Store.text(file, "tempFileName"));
            reply.add("fileSize", file.get("fileSize"));
            return reply;
        });
        server.route("POST", "OAapp/v1/open-api/file/uploadToTempSingle", call -> {
            JsonObject file = upload(store, call);
            JsonObject data = new JsonObject();
            for (String key : new String[]{"fileName", "tempFileId", "tempFileName", "fileSize"}) {
                data.add(key, file.get(key));
            }
            data.addProperty("fileUrl", "OAapp/jsp/downloadByPath.jsp?filePath=" + Store.text(file, "tempFileId"));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "200000");
            reply.add("data", data);
            return reply;
        });
        server.route("GET", "OAapp/jsp/downloadByPath.jsp", call -> download(server, call.query.get("filePath")));
        server.route("GET", "OAapp/jsp/downloadStreamFront.jsp", call -> download(server, call.query.get("fileStorageId")));
        server.route("POST", "OAapp/v1/open-api/file/downloadByFileStorageId", call -> download(server, call.query.get("fileStorageId")));
    }

    /** Sign-in, sign-up, SMS codes and the account calls of the Mine tab, over oa-server.json's users. */
    private static void account(OaStubServer server, Store store) {
        server.route("POST", "OAapp/imService/externalService", call -> server.dispatchRaw(call.json()));
        // The SMS gateway: one live code per phone number, printed on the console as the text message.
        server.handlePublic("DoLoginService", "DoGetSMS", request -> {
            JsonObject bean = bean(request);
            String phone = bean != null ? Store.text(bean, "telPhone") : request.string("phoneNum");
            boolean signUp = bean == null;
            if ((server.user("mobilePhone", phone) == null) != signUp) {
                throw new OaStubServer.Refusal(signUp ? "This phone number is already registered" : "No account has this phone number");
            }
            store.where("smsCodes", code -> phone.equals(Store.text(code, "phone"))).forEach(old -> store.remove("smsCodes", "authSMSUuid", Store.text(old, "authSMSUuid")));
            JsonObject code = new JsonObject();
            code.addProperty("authSMSUuid", UUID.randomUUID().toString());
            code.addProperty("phone", phone);
            code.addProperty("code", String.format("%06d", new java.util.Random().nextInt(1_000_000)));
            store.save("smsCodes", "authSMSUuid", "", code);
            System.out.println("SMS to " + phone + ": your verification code is " + Store.text(code, "code"));
            if (!signUp) {
                return Store.text(code, "authSMSUuid");
            }
            JsonObject reply = new JsonObject();
            reply.add("authSMSUuid", code.get("authSMSUuid"));
            return reply;
        });
        server.handlePublic("DoLoginService", "DoLogin", request -> {
            JsonObject bean = bean(request);
            String loginId = Store.text(bean, "loginId");
            // Signed in by login id, user code or mobile number.
            JsonObject user = server.user("loginId", loginId);
            user = user != null ? user : server.user("userShowId", loginId);
            user = user != null ? user : server.user("mobilePhone", loginId);
            if (user == null) {
                throw new OaStubServer.Refusal(message(server, "wrongPassword"));
            }
            if ("1".equals(Store.text(bean, "sonFlag"))) {
                // A linked account: the current session's token stands for the password.
                JsonObject old = server.userByToken(Store.text(bean, "token"));
                if (old == null || !linked(old).contains(Store.text(user, "loginId"))) {
                    throw new OaStubServer.Refusal(message(server, "wrongPassword"));
                }
            } else if (Store.text(bean, "smsCode") != null && !Store.text(bean, "smsCode").isEmpty()) {
                checkCode(store, Store.text(bean, "authSMSUuid"), Store.text(bean, "smsCode"), loginId);
            } else if (!Store.text(user, "password").equals(Store.text(bean, "password"))) {
                throw new OaStubServer.Refusal(message(server, "wrongPassword"));
            }
            if (user.has("deactivated")) {
                throw new OaStubServer.Refusal("This account is deactivated");
            }
            // The push token ("vendor;cid") and maker the device sent, kept for pushes to this user.
            user.addProperty("deviceToken", Store.text(bean, "deviceToken"));
            user.addProperty("mobielFirm", Store.text(bean, "mobielFirm"));
            return server.signIn(user);
        });
        server.handlePublic("DoLoginService", "getUserShowId", request -> one("userShowId", "ext" + (server.data().getAsJsonArray("users").size() + 1)));
        server.handlePublic("DoLoginService", "createNickname", request -> one("nickname", "Guest " + store.newId("")));
        server.handlePublic("DoLoginService", "outPersonRegister", request -> {
            String phone = request.string("userPhone");
            checkCode(store, request.string("authSMSUuid"), request.string("authSMSRandom"), phone);
            JsonObject user = new JsonObject();
            user.addProperty("loginId", request.string("userShowId"));
            user.addProperty("password", request.string("password"));
            user.addProperty("userId", store.newId("USR"));
            user.addProperty("userName", request.string("userName"));
            user.addProperty("userShowId", request.string("userShowId"));
            user.addProperty("mobilePhone", phone);
            user.addProperty("externalType", request.string("externalType"));
            user.addProperty("rankInfo", "");
            user.addProperty("modify", false);
            server.data().getAsJsonArray("users").add(user);
            return "";
        });
        // userSettingService: the signed-in user's own account.
        server.handle("userSettingService", "savePassWord", request -> setPassword(request.user, request.param(0), request.param(1)));
        server.handle("userSettingService", "savePassWordChange", request -> {
            if (!Store.text(request.user, "password").equals(request.param(0))) {
                throw new OaStubServer.Refusal("The old password is wrong");
            }
            return setPassword(request.user, request.param(1), request.param(2));
        });
        // The OA user and the IM user (whose contact personal information reads) keep the same number and avatar.
        server.handle("userSettingService", "doSavePersonalSetting", request -> {
            request.user.addProperty("mobilePhone", request.param(4));
            imUser(server, request.user).addProperty("phone", request.param(4));
            return "";
        });
        server.handle("userSettingService", "uploadPersonalHeaderImg", request -> {
            JsonObject upload = JsonParser.parseString(request.param(0)).getAsJsonArray().get(0).getAsJsonObject();
            JsonObject file = file(server, Store.text(upload, "tempFileId"));
            if (file == null) {
                throw new OaStubServer.Refusal("no file");
            }
            request.user.add("headImg", file.get("tempFileName"));
            imUser(server, request.user).add("avatar", file.get("tempFileName"));
            return one("tempPhotoName", Store.text(file, "tempFileName"));
        });
        server.route("GET", "upload/head/{name}", call -> {
            JsonObject file = store.find("files", "tempFileName", call.pathParam("name"));
            return file == null ? Call.Reply.status(404, "no file") : Base64.getDecoder().decode(Store.text(file, "content"));
        });
        server.handle("systemSettingService", "fetchPassWordSetting", request -> store.settings().get("passwordSetting").toString());
        server.handle("systemSettingService", "deactivateUser", request -> {
            JsonObject user = server.user("userId", request.param(0));
            if (user != null) {
                user.addProperty("deactivated", true);
            }
            return "";
        });
        server.handle("mobileService", "logout", request -> {
            server.signOut(Store.text(bean(request), "token"));
            return "";
        });
        // The linked accounts of oa-server.json's users: the user and each account in its "linkAccounts".
        server.handle("hrService", "getAllDeptList", request -> {
            JsonArray accounts = new JsonArray();
            List<String> ids = linked(request.user);
            ids.add(0, Store.text(request.user, "loginId"));
            for (String id : ids) {
                JsonObject user = server.user("loginId", id);
                JsonObject account = new JsonObject();
                for (String key : new String[]{"userId", "userShowId", "userName", "deptName", "companyName"}) {
                    account.add(key, user.get(key));
                }
                accounts.add(account);
            }
            return accounts;
        });
        server.route("GET", "appupdate/lastversion.txt", call -> store.settings().get("lastVersion").toString());
    }

    /** The IM user of the OA user (a record of nothing when there is none). */
    private static JsonObject imUser(OaStubServer server, JsonObject user) {
        JsonObject imUser = server.store("im").find("users", "userId", Store.text(user, "userId"));
        return imUser != null ? imUser : new JsonObject();
    }

    /** checkUserInfo's LoginBean or AuthBean (with the app's "x6x;"/"x7x;" substitutions), or null. */
    private static JsonObject bean(OaStubServer.Request request) {
        String text = request.string("checkUserInfo");
        return text == null ? null : JsonParser.parseString(text.replace("x6x;", "+").replace("x7x;", "=")).getAsJsonObject();
    }

    /** A code is good once, for the phone it was sent to, while it is the last one sent there. */
    private static void checkCode(Store store, String authSMSUuid, String code, String phone) {
        JsonObject sent = store.find("smsCodes", "authSMSUuid", authSMSUuid);
        if (sent == null || !Store.text(sent, "code").equals(code) || !Store.text(sent, "phone").equals(phone)) {
            throw new OaStubServer.Refusal("The verification code is wrong or has expired");
        }
        store.remove("smsCodes", "authSMSUuid", authSMSUuid);
    }

    private static Object setPassword(JsonObject user, String password, String confirm) {
        if (password == null || password.isEmpty() || !password.equals(confirm)) {
            throw new OaStubServer.Refusal("The two new passwords differ");
        }
        user.addProperty("password", password);
        user.addProperty("modify", false);
        return "";
    }

    private static List<String> linked(JsonObject user) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : user.has("linkAccounts") ? user.getAsJsonArray("linkAccounts") : new JsonArray()) {
            ids.add(id.getAsString());
        }
        return ids;
    }

    private static JsonObject one(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    private static String message(OaStubServer server, String key) {
        return Store.text(server.data().getAsJsonObject("messages"), key);
    }

    /** The kept file whose storage id (fileId) or temp id is the id, or null: modules' records name files by either. */
    public static JsonObject file(OaStubServer server, String id) {
        Store store = server.store("login");
        JsonObject file = store.find("files", "fileId", id);
        return file != null ? file : store.find("files", "tempFileId", id);
    }

    private static JsonObject upload(Store store, Call call) {
        if (call.user() == null) {
            throw new OaStubServer.Refusal("not signed in");
        }
        for (Call.Part part : call.parts()) {
            if (part.fileName != null) {
                JsonObject file = new JsonObject();
                String tempFileId = store.newId("TMP");
                String name = part.fileName;
                file.addProperty("fileId", store.newId("FIL"));
                file.addProperty("tempFileId", tempFileId);
                file.addProperty("fileName", name);
                file.addProperty("tempFileName", tempFileId + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ""));
                file.addProperty("fileSize", part.content.length);
                file.addProperty("userId", Store.text(call.user(), "userId"));
                file.addProperty("content", Base64.getEncoder().encodeToString(part.content));
                return store.save("files", "fileId", "FIL", file);
            }
        }
        throw new OaStubServer.Refusal("no file");
    }

    private static Call.Reply download(OaStubServer server, String id) {
        JsonObject file = DocumentServices.file(server, id);
        return file == null ? Call.Reply.status(404, "no file " + id)
                : Call.Reply.file(Store.text(file, "fileName"), Base64.getDecoder().decode(Store.text(file, "content")));
    }
}
