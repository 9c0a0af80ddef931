// Part of the OA server stand-in: Sign-in, sign-up, SMS codes, the Mine tab's account calls, uploads and downloads, over the records of stubs/server/data/login.json.
package com.oa8000.stubserver;

import com.google.gson.JsonObject;

import java.util.Base64;

/** Sign-in, sign-up, SMS codes, the Mine tab's account calls, uploads and downloads. */
public final class LoginServices {

    private LoginServices() {
    }

    public static void register(OaStubServer server) {
        Store store = server.store("login");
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
        JsonObject file = file(server, id);
        return file == null ? Call.Reply.status(404, "no file " + id)
                : Call.Reply.file(Store.text(file, "fileName"), Base64.getDecoder().decode(Store.text(file, "content")));
    }
}
