// Part of the OA server stand-in: Notices and picture news, over the records of stubs/server/data/information.json.
package com.oa8000.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Notices (msgService) and picture news (picNewsService). A notice is received by the user ids of its
 * receiver (";" between them, ";;" for everyone) until each deletes it, and is listed as sent for its sender;
 * readBy holds who opened it; each other receiver gets a system message of it. A list of msgType -1 holds every
 * module's notices (the workbench's). Each notice module's config, categories and the picture classes are
 * records, and so are the shipped pictures the picture news records name (htoa/upload/pic/{name}). The body of
 * an uploaded document (getContentMemoByUploadFile) stands in for the server's document conversion: a paragraph
 * naming the file.
 */
public final class InformationServices {

    private InformationServices() {
    }

    public static void register(OaStubServer server) {
        Store store = server.store("information");
        server.route("GET", "htoa/upload/pic/{name}", call -> {
            JsonObject file = store.find("pictureFiles", "name", call.pathParam("name"));
            return file == null ? Call.Reply.status(404, "no file") : Call.Reply.file(Store.text(file, "name"), Base64.getDecoder().decode(Store.text(file, "content")));
        });
        server.handle("msgService", "getMsgConfigList", r -> store.find("configs", "msgType", r.param(0)))
                .handle("msgService", "getMsgCategoryList", r -> store.where("categories", c -> r.param(0).equals(Store.text(c, "msgType"))))
                .handle("msgService", "fetchMsgModuleListForMy", r -> {
                    JsonArray modules = new JsonArray();
                    for (JsonObject config : store.all("configs")) {
                        JsonObject module = new JsonObject();
                        module.add("moduleId", config.get("msgType"));
                        module.add("moduleName", config.get("msgModularName"));
                        modules.add(module);
                    }
                    return modules;
                })
                .handle("systemSettingService", "fetchDefaultTitle", r -> {
                    JsonObject title = new JsonObject();
                    title.addProperty("nowDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                    title.add("userName", r.user.get("userName"));
                    title.add("deptName", r.user.get("deptName"));
                    return title;
                })
                .handle("commService", "getContentMemoByUploadFile", r -> {
                    JsonObject body = new JsonObject();
                    body.addProperty("content", "<p>" + r.param(2) + "</p>");
                    body.addProperty("path", "");
                    return body;
                })
                .handle("msgService", "fetchMsgList", r -> {
                    String me = Store.text(r.user, "userId");
                    boolean sent = "2".equals(r.param(9));
                    List<JsonObject> found = store.where("msgs", m -> ("-1".equals(r.param(0)) || r.param(0).equals(Store.text(m, "msgType")))
                            && (sent ? me.equals(Store.text(m, "sender")) && !m.has("senderDeleted") : receives(m, me))
                            && contains(m, "msgTitle", r.param(1)) && (contains(m, "msgTitle", r.param(3)) || contains(m, "msgContent", r.param(3)))
                            && (empty(r.param(7)) || r.param(7).equals(Store.text(m, "categoryId")))
                            && (!"0".equals(r.param(8)) && !"1".equals(r.param(8)) || "1".equals(r.param(8)) == in(m, "readBy", me)));
                    found.sort(Comparator.comparing((JsonObject m) -> m.getAsJsonObject("sendDate").get("time").getAsLong()).reversed());
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject m : found) {
                        JsonObject row = m.deepCopy();
                        row.addProperty("readFlg", in(m, "readBy", me));
                        rows.add(row);
                    }
                    JsonObject page = page(rows, r, "PageList");
                    page.add("pageList", page.get("PageList"));
                    return page;
                })
                .handle("msgService", "getMsgInfo", r -> {
                    JsonObject msg = store.find("msgs", "msgId", r.param(0));
                    if (msg == null) {
                        throw new OaStubServer.Refusal(store.settings().get("gone").getAsString());
                    }
                    add(msg, "readBy", Store.text(r.user, "userId"));
                    return msg;
                })
                .handle("msgService", "updateMsgList", r -> {
                    String me = Store.text(r.user, "userId");
                    for (String id : r.param(0).split("[;,]")) {
                        JsonObject msg = store.find("msgs", "msgId", id);
                        if (msg != null && "5".equals(r.param(2))) {
                            if ("2".equals(r.param(1))) {
                                msg.addProperty("senderDeleted", true);
                            } else {
                                add(msg, "deletedBy", me);
                            }
                        }
                    }
                    return "1";
                })
                .handle("msgService", "revokeMsg", r -> {
                    JsonObject msg = store.find("msgs", "msgId", r.param(0));
                    if (msg == null || !Store.text(r.user, "userId").equals(Store.text(msg, "sender"))) {
                        throw new OaStubServer.Refusal(store.settings().get("gone").getAsString());
                    }
                    store.remove("msgs", "msgId", r.param(0));
                    return "1";
                })
                .handle("msgService", "saveMsg", r -> {
                    JsonObject msg = new JsonObject();
                    msg.addProperty("msgType", r.param(0));
                    JsonElement files = JsonParser.parseString(String.valueOf(r.param(1)));
                    msg.add("fileList", files);
                    if (files.isJsonArray() && files.getAsJsonArray().size() > 0) {
                        msg.addProperty("attachment", files.toString());
                        msg.addProperty("attachmentFlg", true);
                    }
                    msg.addProperty("msgTitle", r.param(2));
                    msg.addProperty("msgContent", r.param(3));
                    msg.addProperty("receiver", r.param(4));
                    msg.addProperty("receiverName", names(server, r.param(4)));
                    msg.addProperty("importantFlg", "1".equals(r.param(7)));
                    JsonObject category = store.find("categories", "classDictDetailId", r.param(15));
                    msg.addProperty("categoryId", r.param(15));
                    msg.add("categoryName", category == null ? null : category.get("className"));
                    msg.add("sender", r.user.get("userId"));
                    msg.add("senderName", r.user.get("userName"));
                    msg.add("sendDate", date(System.currentTimeMillis()));
                    store.save("msgs", "msgId", "MSG", msg);
                    // each other receiver gets the notice's system message
                    for (JsonElement user : server.data().getAsJsonArray("users")) {
                        String userId = Store.text(user.getAsJsonObject(), "userId");
                        if (receives(msg, userId) && !userId.equals(Store.text(r.user, "userId"))) {
                            JsonObject link = new JsonObject();
                            link.add("linkId", msg.get("msgId"));
                            MainServices.addSystemMessage(server, userId, "HTMSG" + r.param(0), r.param(2), Store.text(r.user, "userName"), link,
                                    System.currentTimeMillis());
                        }
                    }
                    return msg.get("msgId");
                })
                .handle("picNewsService", "fetchMsgPictureClass", r -> store.all("pictureClasses"))
                .handle("picNewsService", "fetchMsgPictureList", r -> {
                    String me = Store.text(r.user, "userId");
                    List<JsonObject> found = store.where("pictures", p -> receives(p, me) || me.equals(Store.text(p, "senderId")));
                    found.sort(Comparator.comparing((JsonObject p) -> p.getAsJsonObject("createDate").get("time").getAsLong()).reversed());
                    return page(found, r, "PageList");
                })
                .handle("picNewsService", "getMsgPictureDetail", r -> store.find("pictures", "msgPictureId", r.param(0)))
                .handle("picNewsService", "uploadPicture", r -> {
                    JsonArray pictures = new JsonArray();
                    for (JsonElement file : JsonParser.parseString(r.param(0)).getAsJsonArray()) {
                        JsonObject picture = new JsonObject();
                        String fileId = Store.text(file.getAsJsonObject(), "fileId");
                        picture.addProperty("fileId", empty(fileId) ? Store.text(file.getAsJsonObject(), "tempFileName") : fileId);
                        picture.addProperty("msgPictureDetailId", store.newId("PIC"));
                        picture.addProperty("orderNum", pictures.size());
                        picture.addProperty("pictureContent", "");
                        pictures.add(picture);
                    }
                    return pictures;
                })
                .handle("picNewsService", "saveMsgPicture", r -> {
                    JsonObject picture = new JsonObject();
                    JsonObject pictureClass = store.find("pictureClasses", "classId", r.param(1));
                    picture.addProperty("pictureType", r.param(1));
                    picture.add("pictureTypeName", pictureClass == null ? null : pictureClass.get("className"));
                    picture.addProperty("msgTitle", r.param(4));
                    picture.addProperty("msgContent", r.param(5));
                    picture.addProperty("receiver", r.param(6));
                    picture.addProperty("receiverName", names(server, r.param(6)));
                    JsonArray details = new JsonArray();
                    for (JsonElement detail : JsonParser.parseString(r.param(7)).getAsJsonArray()) {
                        JsonObject shown = detail.getAsJsonObject().deepCopy();
                        shown.addProperty("fullPath", server.url() + "OAapp/jsp/downloadStreamFront.jsp?fileStorageId=" + Store.text(shown, "fileId"));
                        details.add(shown);
                    }
                    picture.add("detailJsa", details);
                    picture.add("senderId", r.user.get("userId"));
                    picture.add("senderName", r.user.get("userName"));
                    picture.add("createDate", date(System.currentTimeMillis()));
                    return store.save("pictures", "msgPictureId", "PN", picture).get("msgPictureId");
                });
    }

    /** Whether the record's receiver (ids with ";" between, ";;" for all) names the user, who has not deleted it. */
    static boolean receives(JsonObject record, String userId) {
        String receiver = Store.text(record, "receiver");
        return receiver != null && (";;".equals(receiver) || Arrays.asList(receiver.split(";")).contains(userId))
                && !in(record, "deletedBy", userId);
    }

    /** The names of the data file's users whose ids the text holds, ";" between them. */
    static String names(OaStubServer server, String ids) {
        StringBuilder names = new StringBuilder();
        for (String id : ids == null ? new String[0] : ids.split(";")) {
            JsonObject user = server.user("userId", id);
            if (user != null) {
                names.append(names.length() == 0 ? "" : ";").append(Store.text(user, "userName"));
            }
        }
        return names.toString();
    }

    /** The requested page (pageModel) of the rows as {pageNum, pageCount, queryTotalCount, listKey}. */
    static JsonObject page(List<JsonObject> rows, OaStubServer.Request request, String listKey) {
        JsonObject pageModel = request.page();
        int num = pageModel == null ? 1 : pageModel.get("pageNum").getAsInt();
        int size = pageModel == null ? 0 : pageModel.get("pageSize").getAsInt();
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", num);
        page.addProperty("pageCount", size <= 0 ? 1 : (rows.size() + size - 1) / size);
        page.addProperty("queryTotalCount", rows.size());
        JsonArray list = new JsonArray();
        Store.page(rows, num, size).forEach(list::add);
        page.add(listKey, list);
        return page;
    }

    /** A time in the form java.util.Date takes in JSON: year from 1900, month from 0, date, hours, minutes, time. */
    static JsonObject date(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        JsonObject date = new JsonObject();
        date.addProperty("year", calendar.get(Calendar.YEAR) - 1900);
        date.addProperty("month", calendar.get(Calendar.MONTH));
        date.addProperty("date", calendar.get(Calendar.DAY_OF_MONTH));
        date.addProperty("hours", calendar.get(Calendar.HOUR_OF_DAY));
        date.addProperty("minutes", calendar.get(Calendar.MINUTE));
        date.addProperty("time", time);
        return date;
    }

    static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    /** Whether the field holds the text, or the text is empty. */
    static boolean contains(JsonObject record, String field, String text) {
        return empty(text) || String.valueOf(Store.text(record, field)).contains(text);
    }

    static boolean in(JsonObject record, String arrayField, String value) {
        return record.has(arrayField) && record.getAsJsonArray(arrayField).toString().contains("\"" + value + "\"");
    }

    static void add(JsonObject record, String arrayField, String value) {
        if (!in(record, arrayField, value)) {
            if (!record.has(arrayField)) {
                record.add(arrayField, new JsonArray());
            }
            record.getAsJsonArray(arrayField).add(value);
        }
    }
}
