// Part of the OA server stand-in: Document centre, legacy file centre and report centre, over the records of stubs/server/data/documents.json.
package com.oa8000.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Document centre, legacy file centre and report centre. The document centre's REST calls
 * (OAapp/v1/open-api/fileCenter/...) carry their JSON as {"data":"htoa" + Base64(shifted Base64(json))} and
 * get {"code":"200000","data":Base64(json)} back. Records: "files" (folders and files of the personal space of
 * their owner and of the organisation's modules, with the bytes of each file), "shares", "ranks" (a user's
 * permission level on a file), "applies" (permission requests), "logs"; the legacy "fcFiles" and "reports".
 */
public final class DocumentServices {

    private static final String REST = "OAapp/v1/open-api/fileCenter/";
    private static final String[] LEVELS = {"", "View", "Download", "Edit", "Manage"};

    private DocumentServices() {
    }

    public static void register(OaStubServer server) {
        Store store = server.store("documents");
        for (String space : new String[]{"personal", "organize"}) {
            on(server, space + "/fileList", (req, user) -> page(req, list(store, user, space, req)));
            on(server, space + "/createDir", (req, user) -> saveDir(store, user, space, req, null));
            on(server, space + "/updateDir", (req, user) -> saveDir(store, user, space, req, text(req, "dirId")));
            on(server, space + "/dirInfo", (req, user) -> dirInfo(file(store, text(req, "dirId"))));
            on(server, space + "/rename", (req, user) -> {
                JsonObject file = file(store, text(req, "fileOrDirId"));
                String name = required(store, req, "newName");
                String old = text(file, "name");
                boolean keepsType = "1".equals(text(req, "type")) && old.contains(".") && !name.contains(".");
                file.addProperty("name", keepsType ? name + old.substring(old.lastIndexOf('.')) : name);
                return log(store, user, file, "Rename");
            });
            on(server, space + "/delete", (req, user) -> {
                for (String id : (text(req, "deleteFileIdList") + ";" + text(req, "deleteDirIdList")).split("[;,]")) {
                    delete(store, user, id);
                }
                return "";
            });
            on(server, space + "/saveAs", (req, user) -> {
                boolean move = "1".equals(text(req, "moveFileFlg"));
                JsonObject base = store.find("files", "id", text(req, "baseCommondDirId"));
                for (String id : (text(req, "fileIdList") + ";" + text(req, "dirIdList")).split("[;,]")) {
                    JsonObject file = store.find("files", "id", id);
                    if (file != null) {
                        place(store, user, move ? file : copy(store, file), text(req, "baseCommondDirId"),
                                base == null ? space : text(base, "space"), move ? "Move" : "Save as");
                    }
                }
                return "";
            });
            on(server, space + "/uploadFile", (req, user) -> upload(server, store, user, space, req));
        }
        on(server, "query/organize", (req, user) -> {
            JsonArray modules = new JsonArray();
            for (JsonObject dir : store.where("files", f -> "organize".equals(text(f, "space")) && "".equals(text(f, "parent_id")))) {
                JsonObject module = new JsonObject();
                module.add("dirId", dir.get("id"));
                module.add("moduleName", dir.get("name"));
                module.add("moduleSerial", dir.get("moduleSerial"));
                modules.add(module);
            }
            return req.has("pageModel") ? page(req, modules) : modules;
        });
        on(server, "query/operateRight", (req, user) -> {
            int level = level(store, user, file(store, text(req, "id")));
            JsonObject right = new JsonObject();
            for (String name : new String[]{"accessRight", "downLoadRight", "logRight"}) {
                right.addProperty(name, level >= 1);
            }
            // a request asks for editing (3) where online editing is on, else for viewing and downloading (2)
            right.addProperty("applyRight", level < (store.settings().get("editOnlineMark").getAsInt() == 1 ? 3 : 2));
            for (String name : new String[]{"updateRight", "renameRight", "reuploadRight", "copyRight", "moveRight", "propertyRight", "shareLogRight"}) {
                right.addProperty(name, level >= 3);
            }
            right.addProperty("deleteRight", level >= 4);
            right.addProperty("ctrlRight", level >= 4);
            right.addProperty("allRight", level >= 4);
            return right;
        });
        on(server, "query/recently", (req, user) -> {
            JsonArray recent = new JsonArray();
            List<String> seen = new ArrayList<>();
            List<JsonObject> logs = store.where("logs", l -> text(user, "userId").equals(text(l, "userId")));
            for (int i = logs.size() - 1; i >= 0; i--) {
                JsonObject file = store.find("files", "id", text(logs.get(i), "dirId"));
                if (file != null && "0".equals(text(file, "is_dir")) && !seen.contains(text(file, "id")) && matches(file, text(req, "name"))) {
                    seen.add(text(file, "id"));
                    JsonObject item = document(store, file);
                    item.addProperty("operateTime", java.time.Instant.ofEpochMilli(logs.get(i).getAsJsonObject("time").get("time").getAsLong()).toString().substring(0, 16).replace('T', ' '));
                    recent.add(item);
                }
            }
            return page(req, recent);
        });
        on(server, "query/logList", (req, user) -> {
            String id = String.valueOf(text(req, "fileStorageId") != null ? text(req, "fileStorageId") : text(req, "parentDirId"));
            return page(req, array(store.where("logs", l -> id.equals(text(l, "dirId")))));
        });
        on(server, "online/getEditOnlineMark", (req, user) -> object("editOnlineMark", store.settings().get("editOnlineMark").getAsInt()));
        on(server, "check/fileDownloadOnly", (req, user) -> object("fileDownloadOnly", level(store, user, file(store, text(req, "fileId"))) < 2));
        on(server, "checkDownloadOnlyForLocalMode", (req, user) -> object("localModeDownloadOnly", store.settings().get("localModeDownloadOnly").getAsBoolean()));
        on(server, "checkInnerExternalNet", (req, user) -> object("mode", text(req, "mode")));
        on(server, "createOfficeFile", (req, user) -> {
            JsonObject file = new JsonObject();
            file.addProperty("name", "New document." + text(req, "fileType"));
            file.addProperty("parent_id", text(req, "dirId") == null ? "" : text(req, "dirId"));
            file.addProperty("content", "");
            JsonObject saved = saveFile(store, user, "6".equals(text(req, "fileModule")) ? "personal" : "organize", file);
            JsonObject reply = object("fileName", text(saved, "name"));
            reply.add("fileStorageId", saved.get("id"));
            JsonArray list = new JsonArray();
            list.add(reply);
            return list;
        });
        on(server, "download/fileDownload", (req, user) -> download(server, file(store, text(req, "fileStorageById"))));
        on(server, "download/zipDownload", (req, user) -> {
            String ids = text(req, "fileIdList") + ";" + text(req, "dirIdList");
            JsonObject reply = object("wwwDownloadPath", server.url() + REST + "download/zip?ids=" + ids);
            reply.addProperty("downloadName", message(store, "zipName"));
            return reply;
        });
        server.route("GET", REST + "download/zip", call -> {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                for (String id : call.query.get("ids").split("[;,]")) {
                    JsonObject file = store.find("files", "id", id);
                    if (file != null) {
                        zip(store, zip, file, "");
                    }
                }
            } catch (java.io.IOException e) {
                throw new OaStubServer.Refusal(e.toString());
            }
            return Call.Reply.file(message(store, "zipName"), bytes.toByteArray());
        });
        server.route("GET", REST + "download/file/{id}", call -> {
            JsonObject file = store.find("files", "id", call.pathParam("id"));
            return file == null ? Call.Reply.status(404, call.path)
                    : Call.Reply.file(text(file, "name"), Base64.getDecoder().decode(text(file, "content")));
        });
        server.route("GET", REST + "open/openFile", call -> {
            JsonObject file = store.find("files", "id", call.query.get("fileId"));
            if (file == null || call.user() == null) {
                return Call.Reply.status(404, call.path);
            }
            log(store, call.user(), file, "Open");
            return new Call.Reply(200, "text/plain; charset=UTF-8", Base64.getDecoder().decode(text(file, "content")));
        });

        registerShares(server, store);
        registerRanks(server, store);
        registerLegacy(server, store);
    }

    private static void registerShares(OaStubServer server, Store store) {
        on(server, "chat/createFileShare", (req, user) -> {
            JsonObject file = file(store, text(req, "fileId"));
            for (String id : text(req, "sharedUserIdList").split("[;,]")) {
                // A group's id (a document sent into a group chat) shares the file with the group's other members.
                JsonObject group = server.store("im").find("groups", "uuid", id);
                List<String> userIds = new ArrayList<>();
                if (group == null) {
                    userIds.add(id);
                } else {
                    group.getAsJsonArray("members").forEach(member -> userIds.add(text(member.getAsJsonObject(), "uuid")));
                }
                JsonObject share = null;
                for (String userId : userIds) {
                    JsonObject target = user(server, userId);
                    if (target == null || text(target, "userId").equals(text(user, "userId"))) {
                        continue;
                    }
                    share = new JsonObject();
                    share.add("fileDirId", file.get("id"));
                    share.add("name", file.get("name"));
                    share.addProperty("isFile", "0".equals(text(file, "is_dir")) ? "1" : "0");
                    share.add("finalFileSize", file.get("finalFileSize"));
                    share.addProperty("rankLevel", req.has("rankLevel") ? req.get("rankLevel").getAsInt() : 1);
                    share.addProperty("createTime", now());
                    share.addProperty("endTime", endTime(text(req, "validFlag")));
                    share.add("userId", user.get("userId"));
                    share.add("userName", user.get("userName"));
                    share.add("tagUserId", target.get("userId"));
                    share.add("tagUserName", target.get("userName"));
                    store.save("shares", "shareLogId", "SHR", share);
                    grant(store, file, target, text(req, "rankLevel"), text(share, "endTime"), user);
                }
                // sendMsg 1: the file's card goes into the chat (the group's, or the person's) through the IM stand-in.
                JsonObject imUser = share == null ? null : server.store("im").find("users", "userId", text(share, "tagUserId"));
                if ("1".equals(text(req, "sendMsg")) && imUser != null) {
                    JsonObject card = card(store, user, file, share.get("rankLevel").getAsInt());
                    card.add("shareLogId", share.get("shareLogId"));
                    post(server, user, group != null ? id : text(imUser, "uuid"), card);
                }
            }
            return log(store, user, file, "Share");
        });
        on(server, "chat/shareFile", (req, user) -> {
            JsonObject share = store.find("shares", "shareLogId", text(req, "shareLogId"));
            share.add("rankLevel", req.get("rankLevel"));
            share.addProperty("endTime", endTime(text(req, "endTime")));
            grant(store, file(store, text(share, "fileDirId")), server.user("userId", text(share, "tagUserId")),
                    text(req, "rankLevel"), text(share, "endTime"), user);
            return "";
        });
        on(server, "chat/forwardFile", (req, user) -> {
            JsonObject file = file(store, text(req, "fileId"));
            for (String userId : text(req, "userIdList").split("[;,]")) {
                JsonObject target = user(server, userId);
                if (target != null && level(store, target, file) < 2) {
                    grant(store, file, target, "2", "", user);
                }
                // sendDeviceId "server": the server sends the file's card into the target's chat on the user's behalf
                JsonObject imUser = target == null ? null : server.store("im").find("users", "userId", text(target, "userId"));
                if (imUser != null) {
                    post(server, user, text(imUser, "uuid"), card(store, user, file, level(store, target, file)));
                }
            }
            return log(store, user, file, "Forward");
        });
        on(server, "chat/shareLog", (req, user) -> page(req, array(store.where("shares", s -> text(req, "fileId") == null
                ? text(user, "userId").equals(text(s, "userId")) || text(user, "userId").equals(text(s, "tagUserId"))
                : text(req, "fileId").equals(text(s, "fileDirId"))))));
        on(server, "chat/shareOpenCheck", (req, user) -> {
            JsonObject share = store.find("shares", "shareLogId", text(req, "shareLogId"));
            if (share == null || !text(share, "endTime").isEmpty() && text(share, "endTime").compareTo(now()) < 0) {
                throw new OaStubServer.Refusal(message(store, "shareEnded"));
            }
            return "";
        });
        on(server, "chat/shareRank", (req, user) -> {
            JsonObject share = store.find("shares", "shareLogId", text(req, "shareLogId"));
            int level = share == null ? 0 : share.get("rankLevel").getAsInt();
            JsonObject right = new JsonObject();
            right.addProperty("viewRight", level >= 1);
            right.addProperty("downLoadRight", level >= 2);
            for (String name : new String[]{"editRight", "shareRight", "saveAsRight", "uploadFileRight", "createDirRight"}) {
                right.addProperty(name, level >= 3);
            }
            return right;
        });
        on(server, "chat/myShareRecord", (req, user) -> page(req, array(myShares(store, user, text(req, "queryType")))));
        on(server, "fetchMyShareFile", (req, user) -> {
            JsonObject query = JsonParser.parseString(text(req, "jsonStr")).getAsJsonObject();
            List<JsonObject> shares = myShares(store, user, text(query, "queryType"));
            shares.removeIf(s -> !matches(s, text(query, "fileName")));
            return page(req, array(shares));
        });
        on(server, "share/shareByMe", (req, user) -> array(myShares(store, user, "1")));
        on(server, "share/shareMeUser", (req, user) -> {
            JsonArray owners = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject share : myShares(store, user, "0")) {
                if (!seen.contains(text(share, "userId"))) {
                    seen.add(text(share, "userId"));
                    JsonObject owner = object("userId", text(share, "userId"));
                    owner.add("userName", share.get("userName"));
                    owners.add(owner);
                }
            }
            return owners;
        });
        on(server, "share/shareMeFolder", (req, user) -> {
            JsonArray folders = new JsonArray();
            for (JsonObject share : myShares(store, user, "0")) {
                JsonObject dir = store.find("files", "id", text(share, "fileDirId"));
                if (dir != null && "1".equals(text(dir, "is_dir")) && text(share, "userId").equals(text(req, "ownerId"))) {
                    JsonObject folder = object("commonDirId", text(dir, "id"));
                    folder.add("dispName", dir.get("name"));
                    folder.add("dirName", dir.get("name"));
                    folder.add("modifiedTime", dir.get("modified_time"));
                    folder.addProperty("viewPermissionFlg", true);
                    folder.addProperty("updatePermissionFlg", share.get("rankLevel").getAsInt() >= 3);
                    folders.add(folder);
                }
            }
            return folders;
        });
        on(server, "share/shareDirAndFile", (req, user) -> page(req, array(store.where("files", f ->
                text(req, "parentDirId") != null && text(req, "parentDirId").equals(text(f, "parent_id"))))));
    }

    private static void registerRanks(OaStubServer server, Store store) {
        on(server, "getRankLevelList", (req, user) -> {
            JsonArray levels = new JsonArray();
            for (int level = 1; level < LEVELS.length; level++) {
                JsonObject item = object("rankLevel", level);
                item.addProperty("rankLevelName", LEVELS[level]);
                levels.add(item);
            }
            return levels;
        });
        on(server, "limit/getFileRankLevel", (req, user) -> object("rankLevel",
                level(store, text(req, "userId") == null ? user : user(server, text(req, "userId")), file(store, text(req, "fileId")))));
        on(server, "limit/checkFileCtrl", (req, user) -> object("mark", level(store, user, file(store, text(req, "fileId"))) >= 4 ? 1 : 0));
        on(server, "limit/checkFileCtrlRank", (req, user) -> {
            if (level(store, user, file(store, text(req, "fileId"))) < 4) {
                throw new OaStubServer.Refusal(message(store, "noRight"));
            }
            return object("hasRank", true);
        });
        on(server, "limit/checkUserFileRank", (req, user) -> object("hasRank",
                level(store, user(server, text(req, "userId")), file(store, text(req, "fileId"))) >= (req.has("rankLevel") ? req.get("rankLevel").getAsInt() : 1)));
        on(server, "limit/getUserListByRankLevel", (req, user) -> {
            JsonArray members = new JsonArray();
            JsonObject byUser = new JsonObject();
            for (JsonObject rank : store.where("ranks", r -> text(req, "fileId").equals(text(r, "fileId"))
                    && (text(req, "rankLevel") == null || text(req, "rankLevel").equals(text(r, "rankLevel"))))) {
                if (!byUser.has(text(rank, "userId"))) {
                    JsonObject member = object("userId", text(rank, "userId"));
                    member.add("userName", rank.get("userName"));
                    member.add("fileRankDetailBeanList", new JsonArray());
                    byUser.add(text(rank, "userId"), member);
                    members.add(member);
                }
                byUser.getAsJsonObject(text(rank, "userId")).getAsJsonArray("fileRankDetailBeanList").add(rank);
            }
            return members;
        });
        on(server, "limit/getFileCtrlUserList", (req, user) -> {
            JsonObject file = file(store, text(req, "fileId"));
            JsonArray owners = new JsonArray();
            JsonObject owner = server.user("userId", text(file, "owner"));
            if (owner != null) {
                JsonObject item = object("userId", text(owner, "userId"));
                item.add("userName", owner.get("userName"));
                item.addProperty("fileManager", true);
                owners.add(item);
            }
            return owners;
        });
        on(server, "limit/updateFileRankDetail", (req, user) -> {
            JsonObject rank = store.find("ranks", "id", text(req, "detailId"));
            rank.add("rankLevel", req.get("rankLevel"));
            rank.addProperty("rankEndTime", endTime(text(req, "validFlag")));
            return "";
        });
        on(server, "limit/removeUserFileRank", (req, user) -> {
            JsonObject share = store.find("shares", "shareLogId", text(req, "indexId"));
            if (share != null) {
                store.remove("shares", "shareLogId", text(share, "shareLogId"));
                store.where("ranks", r -> text(share, "fileDirId").equals(text(r, "fileId")) && text(share, "tagUserId").equals(text(r, "userId")))
                        .forEach(r -> store.remove("ranks", "id", text(r, "id")));
                return object("removed", true);
            }
            JsonObject rank = store.find("ranks", "id", text(req, "detailId"));
            store.remove("ranks", "id", text(req, "detailId"));
            if (rank != null && "1".equals(text(req, "cancelShare"))) {
                for (JsonObject shared : store.where("shares", s -> text(rank, "fileId").equals(text(s, "fileDirId")) && text(rank, "userId").equals(text(s, "tagUserId")))) {
                    store.remove("shares", "shareLogId", text(shared, "shareLogId"));
                }
            }
            return object("removed", rank != null);
        });
        on(server, "limit/getFileShareCtrlMark", (req, user) -> {
            JsonObject file = file(store, text(req, "fileId"));
            return file.has("shareCtrl") ? file.get("shareCtrl") : new JsonObject();
        });
        on(server, "limit/saveFileShareCtrlMark", (req, user) -> {
            JsonObject file = file(store, text(req, "fileId"));
            if (!file.has("shareCtrl")) {
                file.add("shareCtrl", new JsonObject());
            }
            file.getAsJsonObject("shareCtrl").addProperty(text(req, "shareCtrlKey"), text(req, "shareCtrlValue"));
            return "";
        });
        on(server, "getFileOrgInnerSetting", (req, user) -> {
            JsonObject setting = store.find("orgSettings", "fileId", text(req, "fileId"));
            return setting != null ? setting : object("accessFLag", "0");
        });
        on(server, "saveFileOrgInnerSetting", (req, user) -> {
            store.remove("orgSettings", "fileId", text(req, "fileId"));
            JsonObject setting = strip(req, "companyIds");
            setting.addProperty("rankLevelName", setting.has("rankLevel") ? LEVELS[setting.get("rankLevel").getAsInt()] : "");
            return store.save("orgSettings", "fileId", "", setting);
        });
        on(server, "getDirInfo", (req, user) -> {
            JsonObject dir = file(store, text(req, "dirId"));
            JsonObject rank = new JsonObject();
            for (String kind : new String[]{"ctrl", "edit", "view"}) {
                String ids = text(dir, kind + "Ids") == null ? "" : text(dir, kind + "Ids");
                rank.addProperty(kind + "Ids", ids);
                rank.addProperty(kind + "Names", names(server, ids));
            }
            rank.addProperty("downRight", text(dir, "downRight") == null ? 0 : dir.get("downRight").getAsInt());
            return rank;
        });
        on(server, "saveDirRank", (req, user) -> {
            JsonObject dir = file(store, text(req, "dirId"));
            for (String key : new String[]{"ctrlIds", "editIds", "viewIds", "downRight"}) {
                dir.add(key, req.get(key));
            }
            return "";
        });
        on(server, "getDirInfoByFileId", (req, user) -> {
            JsonObject file = file(store, text(req, "fileId"));
            JsonObject parent = store.find("files", "id", text(file, "parent_id"));
            JsonObject info = parent == null ? new JsonObject() : dirInfo(parent);
            info.addProperty("personalFile", "personal".equals(text(file, "space")));
            return info;
        });
        on(server, "saveDirInfo", (req, user) -> {
            JsonObject dir = file(store, text(req, "dirId"));
            dir.addProperty("name", required(store, req, "dirName"));
            dir.add("key_words", req.get("keyWord"));
            return "";
        });
        on(server, "limit/getDirRankByFileId", (req, user) -> {
            JsonObject file = file(store, text(req, "fileId"));
            JsonObject dir = store.find("files", "id", text(file, "parent_id"));
            JsonObject reply = new JsonObject();
            for (String kind : new String[]{"ctrl", "edit", "view"}) {
                reply.addProperty(kind, names(server, String.valueOf(text(dir, kind + "Ids"))));
            }
            reply.addProperty("personalFile", "personal".equals(text(file, "space")));
            return reply;
        });
        on(server, "limit/sendFileRankApply", (req, user) -> {
            JsonObject file = file(store, text(req, "fileId"));
            JsonObject apply = strip(req, "detailId");
            apply.add("fileName", file.get("name"));
            apply.add("dirId", file.get("parent_id"));
            apply.add("applyUserId", user.get("userId"));
            apply.add("applyUserName", user.get("userName"));
            apply.add("applyUserDeptName", user.get("deptName"));
            apply.addProperty("applyRankLevelName", LEVELS[apply.get("applyRankLevel").getAsInt()]);
            apply.addProperty("applyState", 1);
            apply.addProperty("applyStateName", message(store, "waiting"));
            apply.addProperty("applyValid", endTime(text(req, "applyValidFlag")));
            apply.addProperty("lastTime", now());
            return store.save("applies", "id", "APL", apply);
        });
        on(server, "limit/fetchFileRankApply", (req, user) -> page(req, array(store.where("applies", a ->
                (isTarget(user, a) || text(user, "userId").equals(text(a, "applyUserId")))
                        && (text(req, "applyState") == null || text(req, "applyState").isEmpty() || text(req, "applyState").equals(text(a, "applyState")))))));
        on(server, "getFileRankApplyInfo", (req, user) -> store.find("applies", "id", text(req, "applyDetailId")));
        on(server, "getFileRankApplyStateList", (req, user) -> {
            JsonArray states = new JsonArray();
            for (JsonObject apply : store.where("applies", a -> isTarget(user, a) && "1".equals(text(a, "applyState")))) {
                JsonObject state = object("state", text(apply, "applyState"));
                state.add("stateName", apply.get("applyStateName"));
                states.add(state);
            }
            return states;
        });
        on(server, "limit/dealFileRankApply", (req, user) -> {
            JsonObject apply = store.find("applies", "id", text(req, "fileRankApplyId"));
            if (apply == null || !isTarget(user, apply)) {
                throw new OaStubServer.Refusal(message(store, "noRight"));
            }
            boolean agreed = "2".equals(text(req, "applyState"));
            apply.add("applyState", req.get("applyState"));
            apply.addProperty("applyStateName", message(store, agreed ? "agreed" : "refused"));
            if (agreed) {
                apply.add("applyRankLevel", req.get("applyRankLevel"));
                grant(store, file(store, text(apply, "fileId")), server.user("userId", text(apply, "applyUserId")),
                        text(req, "applyRankLevel"), text(req, "rankEndTime"), user);
            }
            return "";
        });
    }

    // ---- the legacy file centre and report centre (fileService.*, commService.fetchVariableClassDataByKey) ----

    private static void registerLegacy(OaStubServer server, Store store) {
        String file = "fileService";
        server.handle(file, "getFileManager", r -> object("fileManager", text(store.settings(), "fileManager")));
        server.handle(file, "fetchDirListForOtherSave", r -> array(store.all("fcModules")));
        server.handle(file, "fetchDirTreeList", r -> {
            JsonObject root = object("commonDirId", text(module(store, r.param(0)), "rootId"));
            for (String flag : new String[]{"downloadPermissionFlg", "updatePermissionFlg", "viewPermissionFlg"}) {
                root.addProperty(flag, true);
            }
            JsonArray list = new JsonArray();
            list.add(root);
            return list;
        });
        server.handle(file, "fetchDirAndFileListForPage", r -> {
            String parent = r.param(0) != null && !r.param(0).isEmpty() ? r.param(0) : text(module(store, r.param(1)), "rootId");
            List<JsonObject> found = store.where("fcFiles", f -> matches(f, r.param(2))
                    && (r.param(2) == null || r.param(2).isEmpty() ? parent.equals(text(f, "parentId")) : !parent.equals(text(f, "id"))));
            found.sort((a, b) -> b.get("is_dir").getAsInt() - a.get("is_dir").getAsInt());
            JsonObject req = new JsonObject();
            req.add("pageModel", r.page());
            return page(req, found);
        });
        server.handle(file, "rename", r -> {
            JsonObject record = legacy(store, r.param(0));
            record.addProperty("name", required(store, object("name", r.param(2)), "name"));
            return log(store, r.user, record, "Rename");
        });
        server.handle(file, "saveFile", r -> {
            JsonObject parent = legacy(store, r.param(2));
            boolean same = false;
            for (JsonElement entity : JsonParser.parseString(r.param(7)).getAsJsonArray()) {
                JsonObject temp = temp(server, store, entity);
                String name = text(temp, "fileName");
                same |= !store.where("fcFiles", f -> name.equals(text(f, "name")) && text(parent, "id").equals(text(f, "parentId"))).isEmpty();
                JsonObject record = object("name", name);
                record.addProperty("topic", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
                record.addProperty("linkType", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
                record.add("parentId", parent.get("id"));
                record.add("moduleLink", parent.get("moduleLink"));
                record.addProperty("is_dir", 0);
                record.add("size", temp.get("fileSize"));
                record.add("content", temp.get("content"));
                log(store, r.user, store.save("fcFiles", "id", "FC", record), "Upload");
            }
            return object("sameFlag", same);
        });
        server.handle(file, "deleteFileAndDir", r -> {
            for (String id : (r.param(0) + ";" + r.param(1)).split(";")) {
                deleteLegacy(store, r.user, id);
            }
            return "";
        });
        server.handle(file, "saveDir", r -> {
            JsonObject dir = r.param(1) == null || r.param(1).isEmpty() ? null : legacy(store, r.param(1));
            if (dir == null) {
                JsonObject parent = legacy(store, r.param(2));
                dir = object("parentId", r.param(2));
                dir.add("moduleLink", parent.get("moduleLink"));
                dir.addProperty("is_dir", 1);
                for (String flag : new String[]{"downloadPermissionFlg", "updatePermissionFlg", "viewPermissionFlg"}) {
                    dir.addProperty(flag, true);
                }
                store.save("fcFiles", "id", "FC", dir);
            }
            dir.addProperty("name", required(store, object("name", r.param(0)), "name"));
            dir.addProperty("key_words", r.param(3));
            return log(store, r.user, dir, "New folder");
        });
        server.handle(file, "fetchFileLogList", r -> {
            JsonObject req = new JsonObject();
            req.add("pageModel", r.page());
            return page(req, array(store.where("logs", l -> String.valueOf(r.param(0)).equals(text(l, "dirId")))));
        });
        server.handle(file, "getViewZipFilePath", r -> object("path", text(legacy(store, r.param(2)), "id") + ":"));
        server.handle(file, "fetchViewFileList", r -> zipEntries(legacy(store, r.param(0).substring(0, r.param(0).indexOf(':'))), r.param(0)));
        server.handle(file, "getFilePreviewPath", r -> object("url", "/" + REST + "legacy/" + text(legacy(store, r.param(0)), "id")));
        server.handle(file, "getFileInfor", r -> object("fileViewPath", "/" + REST + "legacy/" + text(legacy(store, r.param(1)), "id")));
        server.handle(file, "download", r -> {
            JsonObject found = file(server, r.param(0));
            if (found == null) {
                throw new OaStubServer.Refusal(message(store, "noFile"));
            }
            return found;
        });
        server.handle(file, "getReportUrl", r -> object("url", "/" + REST + "legacy/" + text(legacy(store, r.param(0)), "id") + "?report=1"));
        server.handle("commService", "fetchVariableClassDataByKey", r -> array(store.where("keywords", k -> String.valueOf(r.param(0)).equals(text(k, "type")))));
        server.route("GET", REST + "legacy/{id}", call -> {
            JsonObject record = store.find("fcFiles", "id", call.pathParam("id"));
            return record == null ? Call.Reply.status(404, call.path) : new Call.Reply(200, call.query.containsKey("report")
                    ? "text/html; charset=UTF-8" : "text/plain; charset=UTF-8", Base64.getDecoder().decode(text(record, "content")));
        });
    }

    private static JsonObject module(Store store, String moduleLink) {
        JsonObject module = store.find("fcModules", "moduleName", moduleLink);
        if (module == null) {
            throw new OaStubServer.Refusal(message(store, "noFile"));
        }
        return module;
    }

    private static JsonObject legacy(Store store, String id) {
        JsonObject record = store.find("fcFiles", "id", id);
        if (record == null) {
            throw new OaStubServer.Refusal(message(store, "noFile"));
        }
        return record;
    }

    private static void deleteLegacy(Store store, JsonObject user, String id) {
        JsonObject record = store.find("fcFiles", "id", id);
        if (record != null) {
            store.where("fcFiles", f -> id.equals(text(f, "parentId"))).forEach(child -> deleteLegacy(store, user, text(child, "id")));
            store.remove("fcFiles", "id", id);
            log(store, user, record, "Delete");
        }
    }

    /** The entries of a zip file right under path ("<file id>:<folder/>"), folders first as the zip names them. */
    private static JsonArray zipEntries(JsonObject zip, String path) {
        String folder = path.substring(path.indexOf(':') + 1);
        JsonArray entries = new JsonArray();
        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(Base64.getDecoder().decode(text(zip, "content"))))) {
            for (java.util.zip.ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                String rest = entry.getName().startsWith(folder) ? entry.getName().substring(folder.length()) : "";
                int slash = rest.indexOf('/');
                if (!rest.isEmpty() && (slash < 0 || slash == rest.length() - 1)) {
                    JsonObject item = object("name", slash < 0 ? rest : rest.substring(0, slash));
                    item.addProperty("isDir", entry.isDirectory());
                    item.addProperty("path", text(zip, "id") + ":" + entry.getName());
                    item.addProperty("fileSize", entry.getSize());
                    entries.add(item);
                }
            }
        } catch (java.io.IOException e) {
            throw new OaStubServer.Refusal(e.toString());
        }
        return entries;
    }

    // ---- records ----

    /**
     * A document, legacy file or uploaded file by its id, as {fileName, content (Base64)}, or null: the generic
     * downloads (downloadByFileStorageId, downloadStreamFront.jsp, fileService.download) are asked for these ids.
     */
    public static JsonObject file(OaStubServer server, String id) {
        Store store = server.store("documents");
        JsonObject record = store.find("files", "id", id) != null ? store.find("files", "id", id) : store.find("fcFiles", "id", id);
        if (record == null || !record.has("content")) {
            return LoginServices.file(server, id);
        }
        JsonObject file = object("fileName", text(record, "name"));
        file.add("content", record.get("content"));
        return file;
    }

    private static List<JsonObject> list(Store store, JsonObject user, String space, JsonObject req) {
        String parent = text(req, "parentDirId") == null ? "" : text(req, "parentDirId");
        String name = text(req, "name");
        List<JsonObject> found = store.where("files", f -> space.equals(text(f, "space"))
                && ("organize".equals(space) || text(user, "userId").equals(text(f, "owner")))
                && (name == null || name.isEmpty() ? parent.equals(text(f, "parent_id")) : matches(f, name)));
        found.sort((a, b) -> b.get("is_dir").getAsInt() - a.get("is_dir").getAsInt());
        return found;
    }

    private static Object saveDir(Store store, JsonObject user, String space, JsonObject req, String dirId) {
        JsonObject dir = dirId == null ? new JsonObject() : file(store, dirId);
        dir.addProperty("name", required(store, req, "dirName"));
        dir.add("key_words", req.get("keyWord"));
        if (dirId == null) {
            dir.addProperty("is_dir", 1);
            dir.addProperty("parent_id", text(req, "parentDirId") == null ? "" : text(req, "parentDirId"));
            saveFile(store, user, space, dir);
        }
        return log(store, user, dir, dirId == null ? "New folder" : "Edit folder");
    }

    /** A new file (name, parent_id, content in Base64) or folder of the space, as the user's upload, logged. */
    public static JsonObject saveFile(Store store, JsonObject user, String space, JsonObject file) {
        file.addProperty("space", space);
        file.add("owner", user.get("userId"));
        if (!file.has("is_dir")) {
            file.addProperty("is_dir", 0);
            int size = Base64.getDecoder().decode(text(file, "content")).length;
            file.addProperty("size", size);
            file.addProperty("finalFileSize", size < 1024 ? size + "B" : size / 1024 + "KB");
        }
        store.save("files", "id", "DOC", file);
        log(store, user, file, "1".equals(text(file, "is_dir")) ? "New folder" : "Upload");
        return file;
    }

    /**
     * A personal or organize uploadFile: each temp file (kept by the generic upload) becomes a file of the folder;
     * with fileStorageById, the attributes of that file change (and its bytes, when a temp file comes along).
     */
    private static Object upload(OaStubServer server, Store store, JsonObject user, String space, JsonObject req) {
        JsonElement attachment = req.get("attachment");
        JsonArray temps = attachment == null || attachment.isJsonNull() ? new JsonArray() : attachment.isJsonArray() ? attachment.getAsJsonArray()
                : attachment.getAsString().isEmpty() ? new JsonArray() : JsonParser.parseString(attachment.getAsString()).getAsJsonArray();
        String id = text(req, "fileStorageById");
        String ext = text(req, "extName");
        String name = required(store, req, "fileShowName") + (ext == null || ext.isEmpty() ? "" : "." + ext);
        if (id != null && !id.isEmpty()) {
            JsonObject file = file(store, id);
            file.addProperty("name", name);
            file.add("topic", req.get("keyWord"));
            file.add("file_code", req.get("fileCode"));
            if (temps.size() > 0) {
                file.add("content", temp(server, store, temps.get(0)).get("content"));
            }
            return log(store, user, file, "Edit");
        }
        for (JsonElement element : temps) {
            JsonObject temp = temp(server, store, element);
            JsonObject file = object("name", name);
            file.addProperty("parent_id", text(req, "commonDirId"));
            file.add("topic", req.get("keyWord"));
            file.add("content", temp.get("content"));
            file.add("fileStorageId", temp.get("fileId"));
            saveFile(store, user, space, file);
        }
        return "";
    }

    private static JsonObject temp(OaStubServer server, Store store, JsonElement bean) {
        JsonObject temp = server.store("login").find("files", "tempFileId", text(bean.getAsJsonObject(), "tempFileId"));
        if (temp == null) {
            throw new OaStubServer.Refusal(message(store, "noFile"));
        }
        return temp;
    }

    /** A copy of a file, or of a folder with all it holds (new ids), not yet placed. */
    private static JsonObject copy(Store store, JsonObject file) {
        JsonObject copy = store.save("files", "id", "DOC", strip(file, "id"));
        for (JsonObject child : store.where("files", f -> text(file, "id").equals(text(f, "parent_id")))) {
            copy(store, child).addProperty("parent_id", text(copy, "id"));
        }
        return copy;
    }

    /** Puts a file or folder (and what it holds) into the parent folder of the space, as the user's. */
    private static void place(Store store, JsonObject user, JsonObject file, String parent, String space, String operation) {
        if (parent != null) {
            file.addProperty("parent_id", parent);
        }
        file.addProperty("space", space);
        file.add("owner", user.get("userId"));
        log(store, user, file, operation);
        store.where("files", f -> text(file, "id").equals(text(f, "parent_id"))).forEach(child -> place(store, user, child, null, space, operation));
    }

    private static void zip(Store store, java.util.zip.ZipOutputStream zip, JsonObject file, String folder) throws java.io.IOException {
        String name = folder + text(file, "name");
        if ("1".equals(text(file, "is_dir"))) {
            zip.putNextEntry(new java.util.zip.ZipEntry(name + "/"));
            for (JsonObject child : store.where("files", f -> text(file, "id").equals(text(f, "parent_id")))) {
                zip(store, zip, child, name + "/");
            }
        } else {
            zip.putNextEntry(new java.util.zip.ZipEntry(name));
            zip.write(Base64.getDecoder().decode(text(file, "content")));
        }
        zip.closeEntry();
    }

    private static void delete(Store store, JsonObject user, String id) {
        JsonObject file = store.find("files", "id", id);
        if (file != null) {
            for (JsonObject child : store.where("files", f -> id.equals(text(f, "parent_id")))) {
                delete(store, user, text(child, "id"));
            }
            store.remove("files", "id", id);
            log(store, user, file, "Delete");
        }
    }

    /**
     * The user's level on a file: 4 for its owner, else the highest of the granted ones and of its folders' (an
     * organisation folder's ctrlIds 4, editIds 3, viewIds 1, or 2 when its downRight is 1).
     */
    private static int level(Store store, JsonObject user, JsonObject file) {
        if (user == null) {
            return 0;
        }
        if (text(user, "userId").equals(text(file, "owner"))) {
            return 4;
        }
        String[] ids = {text(file, "ctrlIds"), text(file, "editIds"), text(file, "viewIds")};
        int level = 0;
        for (int i = 0; i < ids.length && level == 0; i++) {
            if (ids[i] != null && java.util.Arrays.asList(ids[i].split("[;,]")).contains(text(user, "userId"))) {
                level = i == 2 ? ("1".equals(text(file, "downRight")) ? 2 : 1) : 4 - i;
            }
        }
        for (JsonObject rank : store.where("ranks", r -> text(file, "id").equals(text(r, "fileId")) && text(user, "userId").equals(text(r, "userId"))
                && (text(r, "rankEndTime") == null || text(r, "rankEndTime").isEmpty() || text(r, "rankEndTime").compareTo(now()) >= 0))) {
            level = Math.max(level, rank.get("rankLevel").getAsInt());
        }
        JsonObject parent = store.find("files", "id", text(file, "parent_id"));
        return parent == null ? level : Math.max(level, level(store, user, parent));
    }

    private static void grant(Store store, JsonObject file, JsonObject target, String level, String endTime, JsonObject by) {
        store.where("ranks", r -> text(file, "id").equals(text(r, "fileId")) && text(target, "userId").equals(text(r, "userId")))
                .forEach(r -> store.remove("ranks", "id", text(r, "id")));
        JsonObject rank = object("fileId", text(file, "id"));
        rank.add("userId", target.get("userId"));
        rank.add("userName", target.get("userName"));
        rank.addProperty("rankLevel", level == null ? 1 : Integer.parseInt(level));
        rank.addProperty("rankEndTime", endTime);
        rank.add("createUserName", by.get("userName"));
        store.save("ranks", "id", "RNK", rank);
    }

    /** Whether the user is one of those a permission request asks (targetUserId: ids joined by ";"). */
    private static boolean isTarget(JsonObject user, JsonObject apply) {
        return java.util.Arrays.asList(text(apply, "targetUserId").split(";")).contains(text(user, "userId"));
    }

    /** queryType "1": what the user shared; "0": what others shared with the user and has not ended. */
    private static List<JsonObject> myShares(Store store, JsonObject user, String queryType) {
        String me = text(user, "userId");
        return store.where("shares", s -> "0".equals(queryType)
                ? me.equals(text(s, "tagUserId")) && (text(s, "endTime").isEmpty() || text(s, "endTime").compareTo(now()) >= 0)
                : me.equals(text(s, "userId")));
    }

    private static JsonObject log(Store store, JsonObject user, JsonObject file, String operation) {
        JsonObject log = object("dirId", text(file, "id"));
        log.add("userId", user.get("userId"));
        log.add("operateUserName", user.get("userName"));
        log.addProperty("operateTypeName", operation);
        log.add("operateTime", time());
        log.add("time", time());
        store.save("logs", "logId", "LOG", log);
        file.add("modified_time", time());
        file.add("modified_user", user.get("userName"));
        file.add("modified_user_id", user.get("userId"));
        return file;
    }

    private static JsonObject dirInfo(JsonObject dir) {
        JsonObject info = object("commonDirId", text(dir, "id"));
        info.add("dirName", dir.get("name"));
        info.add("dispName", dir.get("name"));
        info.add("parentId", dir.get("parent_id"));
        info.add("keyWord", dir.get("key_words"));
        info.add("modifiedTime", dir.get("modified_time"));
        info.add("modifiedUserName", dir.get("modified_user"));
        info.addProperty("hasFileCodeFlg", "0");
        return info;
    }

    private static JsonObject document(Store store, JsonObject file) {
        JsonObject item = object("name", text(file, "name"));
        item.add("fileStorageId", file.get("id"));
        item.add("patentDictId", file.get("parent_id"));
        item.add("finalFileSize", file.get("finalFileSize"));
        item.add("keyWords", file.get("topic"));
        item.add("userId", file.get("modified_user_id"));
        item.add("userName", file.get("modified_user"));
        JsonObject parent = store.find("files", "id", text(file, "parent_id"));
        item.add("moduleName", parent == null ? null : parent.get("name"));
        item.addProperty("moduleType", "organize".equals(text(file, "space")) ? 1 : 6);
        return item;
    }

    private static JsonObject download(OaStubServer server, JsonObject file) {
        JsonObject reply = object("wwwDownloadPath", server.url() + REST + "download/file/" + text(file, "id"));
        reply.add("downloadName", file.get("name"));
        return reply;
    }

    private static JsonObject file(Store store, String id) {
        JsonObject file = store.find("files", "id", id);
        if (file == null) {
            throw new OaStubServer.Refusal(message(store, "noFile"));
        }
        return file;
    }

    /** The file's card (sType 0) at the level given. */
    private static JsonObject card(Store store, JsonObject user, JsonObject file, int rankLevel) {
        JsonObject card = object("sType", 0);
        card.add("fileId", file.get("id"));
        card.add("fileName", file.get("name"));
        card.add("fileSize", file.get("finalFileSize"));
        card.addProperty("rankLevel", rankLevel);
        card.addProperty("senderRankLevel", level(store, user, file));
        return card;
    }

    /** The card sent as the user into the chat toId (a person's IM uuid, or a group's) through the IM stand-in, its payload the file's name (the recent list's summary). */
    private static void post(OaStubServer server, JsonObject user, String toId, JsonObject card) {
        JsonObject message = object("toId", toId);
        message.addProperty("type", 30);
        message.add("payload", card.get("fileName"));
        message.add("extra", card);
        com.oa8000.stubserver.im.ImServices.post(server, text(user, "userId"), message);
    }

    /** The OA user of an id the app sends: an OA userId, or the IM uuid (the chat's) whose IM user record names it. */
    private static JsonObject user(OaStubServer server, String id) {
        JsonObject imUser = server.store("im").find("users", "uuid", id);
        return server.user("userId", imUser == null ? id : text(imUser, "userId"));
    }

    private static String names(OaStubServer server, String ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids.split("[;,]")) {
            JsonObject user = server.user("userId", id);
            if (user != null) {
                names.add(text(user, "userName"));
            }
        }
        return String.join(",", names);
    }

    // ---- the wire form ----

    /** Serves fileCenter/path: the caller's clientUserInfo must be signed in; a refusal is a code with its message. */
    private static void on(OaStubServer server, String path, BiFunction<JsonObject, JsonObject, Object> fn) {
        server.route("POST", REST + path, call -> {
            JsonObject user = call.user();
            JsonObject reply = new JsonObject();
            try {
                if (user == null) {
                    reply.addProperty("code", "100001");
                    throw new OaStubServer.Refusal(message(server.store("documents"), "notSignedIn"));
                }
                Object data = fn.apply(request(call), user);
                String json = data instanceof JsonElement ? data.toString() : new com.google.gson.Gson().toJson(data);
                reply.addProperty("code", "200000");
                reply.addProperty("data", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
            } catch (OaStubServer.Refusal e) {
                reply.addProperty("code", user == null ? "100001" : "100002");
                reply.addProperty("msg", e.getMessage());
            }
            return reply;
        });
    }

    /** The request JSON: {"data":"htoa" + Base64(each char of Base64(json) shifted by 17)}; no body is {}. */
    private static JsonObject request(Call call) {
        JsonObject body = call.json();
        if (!body.has("data")) {
            return body;
        }
        char[] chars = decode(body.get("data").getAsString().substring("htoa".length())).toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] -= 17;
        }
        return JsonParser.parseString(decode(new String(chars))).getAsJsonObject();
    }

    private static String decode(String text) {
        return new String(Base64.getMimeDecoder().decode(text.replace("x6x;", "+").replace("x7x;", "=")), StandardCharsets.UTF_8);
    }

    private static JsonObject page(JsonObject req, List<JsonObject> items) {
        return page(req, array(items));
    }

    /** The OaBasePageModel of the request's pageModel (all of it when none). */
    private static JsonObject page(JsonObject req, JsonArray items) {
        JsonObject model = req.has("pageModel") && req.get("pageModel").isJsonObject() ? req.getAsJsonObject("pageModel") : new JsonObject();
        int num = model.has("pageNum") ? model.get("pageNum").getAsInt() : req.has("pageNum") ? req.get("pageNum").getAsInt() : 1;
        int size = model.has("pageSize") ? model.get("pageSize").getAsInt() : req.has("pageSize") ? req.get("pageSize").getAsInt() : 0;
        List<JsonElement> all = new ArrayList<>();
        items.forEach(all::add);
        JsonObject page = object("pageNum", num);
        page.addProperty("pageCount", size <= 0 ? 1 : Math.max(1, (all.size() + size - 1) / size));
        page.addProperty("queryTotalCount", all.size());
        JsonArray list = new JsonArray();
        Store.page(all, num, size).forEach(list::add);
        page.add("pageList", list);
        return page;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(strip(item, "content"));
        }
        return array;
    }

    /** A copy without the key. */
    private static JsonObject strip(JsonObject record, String key) {
        JsonObject copy = record.deepCopy();
        copy.remove(key);
        return copy;
    }

    private static JsonObject object(String key, Object value) {
        JsonObject object = new JsonObject();
        if (value instanceof Number) {
            object.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            object.addProperty(key, (Boolean) value);
        } else {
            object.addProperty(key, (String) value);
        }
        return object;
    }

    private static boolean matches(JsonObject record, String name) {
        return name == null || name.isEmpty() || String.valueOf(text(record, "name")).contains(name);
    }

    private static String required(Store store, JsonObject req, String key) {
        String value = text(req, key);
        if (value == null || value.trim().isEmpty()) {
            throw new OaStubServer.Refusal(message(store, "emptyName"));
        }
        return value.trim();
    }

    /** validFlag: a day count ("7", "30"), an end date as given, or empty / "0" for no end. */
    private static String endTime(String validFlag) {
        if (validFlag == null || validFlag.isEmpty() || "0".equals(validFlag) || "-1".equals(validFlag)) {
            return "";
        }
        return validFlag.matches("\\d{1,4}") ? java.time.LocalDate.now().plusDays(Integer.parseInt(validFlag)) + " 23:59"
                : validFlag.length() == 10 ? validFlag + " 23:59" : validFlag;
    }

    private static String now() {
        return java.time.LocalDateTime.now().toString().replace('T', ' ').substring(0, 16);
    }

    private static JsonObject time() {
        return object("time", System.currentTimeMillis());
    }

    private static String message(Store store, String key) {
        return text(store.settings().getAsJsonObject("messages"), key);
    }

    private static String text(JsonObject record, String key) {
        return Store.text(record, key);
    }
}
