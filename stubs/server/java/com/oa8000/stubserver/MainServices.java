// Part of the OA server stand-in: Dashboard, workbench, menus, system messages, address book, legacy chat, salary, assets and message cards, over the records of stubs/server/data/main.json.
package com.oa8000.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Dashboard, workbench, menus, system messages, address book, legacy chat, salary and assets. People and
 * departments come from the users of oa-server.json and the depts of main.json; menus are the items whose
 * functionId the user's rankInfo holds.
 */
public final class MainServices {

    private MainServices() {
    }

    public static void register(OaStubServer server) {
        Store store = server.store("main");
        // workbench and menus
        server.handle("systemSettingService", "getNowCompanyWordsForUser", r -> object("wordsContent", text(store.settings(), "companyWords")));
        server.handle("commService", "checkHrAttendanceWay", r -> object("phoneFlag", true));
        server.handle("commService", "getUserMenuRankForPhonePortal", r -> menus(store, r.user));
        // Mine's large H5 font switch, per user; the app reads the flag from JSON text
        server.handle("commService", "setH5BigFont", r -> {
            store.remove("bigFonts", "userId", userId(r.user));
            JsonObject font = object("userId", userId(r.user));
            font.addProperty("flag", Integer.parseInt(r.param(0)));
            return store.save("bigFonts", "id", "BF", font);
        });
        server.handle("commService", "getH5BigFont", r -> {
            JsonObject font = store.find("bigFonts", "userId", userId(r.user));
            return object("flag", font == null ? 0 : font.get("flag").getAsInt()).toString();
        });
        server.route("GET", "OAapp/v1/open-api/login-prompt/get", c -> rest(c.user() == null || !store.where("promptConfirmed", m -> has(m, "userId", userId(c.user()))).isEmpty()
                ? new JsonObject() : object("prompt_content", text(store.settings(), "loginPrompt"))));
        server.route("GET", "OAapp/v1/open-api/login-prompt/confirm", c -> rest(store.save("promptConfirmed", "id", "P", object("userId", userId(c.user())))));
        // address book and people
        server.handle("addressService", "fetchAddressDataForMobile", r -> contacts(server, store, r));
        server.handle("addressService", "getAddressInfo", r -> contact(store, server.user("userId", r.param(0)), r.user));
        server.handle("addressService", "addToFrequentContacts", r -> frequent(store, r));
        server.handle("commService", "getDeptAndUserList", r -> deptAndUsers(server, store, r.param(0), r.user));
        server.handle("commService", "getUserArrayAndSubByDeptId", r -> people(server, u -> r.param(0) == null || r.param(0).isEmpty() || has(u, "deptId", r.param(0))));
        server.handle("commService", "fetchAllUserList", r -> people(server, u -> true));
        // params: the search filter (a JSON array of {dbName "pinYinOrUserName", modelValue}), the picked people and departments
        server.handle("commService", "getUserListBySearchModel", r -> people(server, u -> {
            for (JsonElement filter : JsonParser.parseString(r.param(0)).getAsJsonArray()) {
                if (!matches(u, text(filter.getAsJsonObject(), "modelValue"))) {
                    return false;
                }
            }
            return true;
        }));
        server.handle("commService", "getDeptListByName", r -> depts(store, d -> contains(text(d, "name"), r.param(0))));
        server.handle("commService", "getAllCompanyList", r -> object("deptArray", depts(store, d -> true)));
        server.handle("commService", "getUserCount", r -> object("showAll", false));
        // system messages
        server.handle("msgSystemMsgService", "fetchUnreadListByType", r -> unreadByCategory(store, r.user));
        server.handle("msgSystemMsgService", "fetchMsgSystemMsgListByClassId", r -> systemMessages(store, r));
        server.handle("msgSystemMsgService", "getMsgSystemMsgById", r -> store.find("systemMessages", "msgId", r.param(0)));
        server.handle("msgSystemMsgService", "getMsgObj", r -> {
            JsonObject message = found(store.find("systemMessages", "msgId", r.param(0)), "No such message: " + r.param(0)).deepCopy();
            // an office request's message carries the request's approval state (0: waiting)
            JsonObject use = "office".equals(text(message, "msgClass"))
                    ? server.store("office").find("uses", "office_use_index_id", text(message.getAsJsonObject("jsoInfo"), "linkId")) : null;
            if (use != null) {
                message.add("traceState", use.get("traceState"));
            }
            return message;
        });
        // by message id, or (a record opened) the caller's messages that link to the record
        server.handle("msgSystemMsgService", "deleteMsgList", r -> {
            for (String id : ids(r.param(0))) {
                store.where("systemMessages", m -> has(m, "msgId", id) || has(m, "userId", userId(r.user))
                        && id.equals(text(m.getAsJsonObject("jsoInfo"), "linkId"))).forEach(m -> m.addProperty("readFlag", 1));
            }
            return "success";
        });
        server.handle("msgSystemMsgService", "deleteMsgPhy", r -> each(store, r.param(0), "systemMessages", "msgId", m -> store.remove("systemMessages", "msgId", text(m, "msgId"))));
        // salary
        server.handle("salaryService", "checkSalaryPersonPassword", r -> object("result",
                store.where("salaryPasswords", p -> has(p, "userId", userId(r.user)) && has(p, "password", r.param(0))).isEmpty() ? "0" : "1"));
        server.handle("salaryService", "persionSalaryInfoList", r -> page(store.where("salaries", s -> has(s, "userId", userId(r.user))), r));
        server.handle("salaryService", "checkSalaryInfoList", r -> salaryDetail(store.find("salaries", "salaryBillId", r.param(0)), r.user));
        // assets
        server.handle("assetsService", "fetchAssetsResgisterByAssetsNum", r -> found(store.find("assets", "assetsNum", r.param(0)), "No such asset: " + r.param(0)));
        server.handle("assetsService", "assetsInventoryForPhone", r -> {
            found(store.find("assets", "assetsRegisterId", r.param(0)), "No such asset: " + r.param(0));
            JsonObject check = object("assetsRegisterId", r.param(0));
            check.addProperty("state", r.param(1));
            check.addProperty("note", r.param(2));
            check.addProperty("userId", userId(r.user));
            return store.save("inventories", "assetsInventoryDetailId", "INV", check);
        });
        // the message cards' style files to preload: none, as no card templates are kept here
        server.handle("messageCardService", "getPreLoadPath", r -> new JsonArray());
        // what a scanned code asks for
        server.handle("trainService", "trainSignIn", r -> signUp(store, "trainSignIns", r));
        server.handle("trainService", "trainApply", r -> signUp(store, "trainApplies", r));
        server.handle("postOfficeService", "registerPickUp", r -> {
            JsonObject owner = found(server.user("userId", r.param(0)), "No such user: " + r.param(0));
            JsonObject pickUp = object("userId", r.param(0));
            pickUp.addProperty("pickUpDate", r.param(1));
            store.save("pickUps", "id", "PU", pickUp);
            return text(owner, "userName");
        });
        server.handle("mobileService", "getUserInfoByQrcode", r -> text(store.save("qrLogins", "id", "QL", object("code", r.param(0))), "id"));
        server.handle("systemSettingService", "saveItemReport", r -> text(store.save("itemReports", "id", "IR", object("report", r.param(0))), "id"));
        // unified to-do platform
        server.route("POST", "OAapp/v1/open-api/handle/get-have-handles-types", c -> handleTypes(store, c));
        server.route("POST", "OAapp/v1/open-api/handle/get-handle-list", c -> handleList(store, c));
        server.route("*", "OAapp/v1/open-api/handle/get-handle-count", c -> rest(object("count", handles(store, c.user(), 1, "", "").size())));
        registerChat(server, store);
        registerCards(server, store);
    }

    /** Message cards of the IM chat: a card's files and data, and what its buttons ask for. */
    private static void registerCards(OaStubServer server, Store store) {
        String base = "OAapp/v1/open-api/message-card/";
        server.route("POST", base + "get/infos", open(body -> {
            JsonObject cards = new JsonObject();
            for (String id : ids(text(body, "cardIds"))) {
                cards.add(id, record(store, "messageCards", "cardId", id));
            }
            return rest(cards);
        }));
        // a card's page and files, downloaded as files (the app keeps no HTML reply)
        server.route("GET", "OAapp/htpages/app/module/messageCard/**", c -> {
            for (JsonObject card : store.all("messageCards")) {
                if (c.path.equals(text(card, "phoneHtmlPath"))) {
                    return text(card, "phoneHtml").getBytes(StandardCharsets.UTF_8);
                }
                for (JsonElement file : card.getAsJsonArray("filePath")) {
                    if (c.path.equals(text(file.getAsJsonObject(), "filePath"))) {
                        return text(file.getAsJsonObject(), "content").getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
            for (JsonObject file : store.all("cardFiles")) {
                if (("/" + c.path).equals(text(file, "path"))) {
                    return Base64.getDecoder().decode(text(file, "content"));
                }
            }
            throw new OaStubServer.Refusal("No such card file: " + c.path);
        });
        // the app decodes the reply's text, then the card data within it
        server.route("POST", base + "get/json-info", open(body -> restText(base64(record(store, "cardVariables", "variableId", text(body, "variableId")).get("data").toString()))));
        server.route("POST", base + "get/file-relative-path", open(body -> restText(text(record(store, "cardFiles", "fileId", text(body, "fileId")), "path"))));
        // a card button's call: its page's reply for the mark; the call is kept
        server.route("POST", base + "event", open(body -> {
            JsonObject page = record(store, "cardPages", "h5PageId", text(body, "cardId"));
            store.save("cardEvents", "id", "CE", body);
            JsonObject reply = page.getAsJsonObject(text(body, "mark")).deepCopy();
            if (reply.has("cardUrl")) {
                reply.addProperty("cardUrl", server.url() + text(reply, "cardUrl"));
            }
            return rest(reply);
        }));
        server.route("POST", base + "call/method", open(body -> restText(text(store.save("cardEvents", "id", "CE", body), "id"))));
        server.route("POST", base + "create/redirect", open(body -> restText(text(store.save("cardRedirects", "id", "CR", body), "id"))));
        server.route("POST", "OAapp/v1/open-api/api/call-api", open(body -> {
            JsonObject api = record(store, "cardApis", "api_id", text(body, "api_id"));
            store.save("cardEvents", "id", "CE", body);
            return rest(object("alertMsg", text(api, "alertMsg")));
        }));
    }

    /** An open-api route over the decoded body; a refusal is the envelope's error, whose msg the app shows. */
    private static Function<Call, Object> open(Function<JsonObject, JsonObject> fn) {
        return c -> {
            try {
                return fn.apply(platformBody(c));
            } catch (OaStubServer.Refusal e) {
                JsonObject reply = object("code", "400000");
                reply.addProperty("msg", e.getMessage());
                return reply;
            }
        };
    }

    private static JsonObject record(Store store, String collection, String field, String value) {
        return found(store.find(collection, field, value), "No such " + field + ": " + value);
    }

    /** A text reply of the open api: Base64, which the app decodes. */
    private static JsonObject restText(String text) {
        return rest(new JsonPrimitive(base64(text)));
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The legacy chat: groups (chatService) and the HtClientServlet calls (form bodies). */
    private static void registerChat(OaStubServer server, Store store) {
        server.handle("chatService", "getGroupList", r -> groups(store, "group", r.user, r.param(0)));
        server.handle("chatService", "getDiscussionGroupList", r -> groups(store, "team", r.user, r.param(2)));
        server.handle("chatService", "addDiscussionGroup", r -> {
            JsonObject group = object("groupName", r.param(0));
            group.addProperty("type", "team");
            JsonArray members = new JsonArray();
            members.add(userId(r.user));
            group.add("userIds", members);
            return text(store.save("chatGroups", "groupId", "GRP", group), "groupId");
        });
        server.handle("chatService", "addMoreUserInUserGroup", r -> {
            JsonArray members = group(store, r.param(1)).getAsJsonArray("userIds");
            for (String id : ids(r.param(0))) {
                if (!members.contains(new JsonPrimitive(id))) {
                    members.add(id);
                }
            }
            return "success";
        });
        server.handle("chatService", "getGroupUserList", r -> {
            List<JsonObject> people = new ArrayList<>();
            for (JsonElement id : group(store, r.param(0)).getAsJsonArray("userIds")) {
                JsonObject user = server.user("userId", id.getAsString());
                if (user != null && matches(user, r.param(1))) {
                    people.add(person(user));
                }
            }
            return people;
        });
        server.handle("chatService", "removeGroupUser", r -> group(store, r.param(0)).getAsJsonArray("userIds").remove(new JsonPrimitive(r.param(1))));
        server.handle("chatService", "renameUserGroup", r -> {
            group(store, r.param(1)).addProperty("groupName", r.param(0));
            return "success";
        });
        // params: sender, receiver, group, "longitude;latitude", the address in Base64, message id
        server.handle("chatService", "sendLocationForChat", r -> {
            String address = new String(Base64.getDecoder().decode(r.param(4)), StandardCharsets.UTF_8);
            JsonObject message = chat(server, store, r.param(0), r.param(1), r.param(2), address, r.param(5), "4");
            message.addProperty("chatLatitude", r.param(3));
            return sentReply(message);
        });
        // params: the uploaded files (JSON list), receiver, group, upload type, duration, message id
        server.handle("mobileService", "saveFileForWapChat", r -> {
            JsonObject file = JsonParser.parseString(r.param(0)).getAsJsonArray().get(0).getAsJsonObject();
            JsonObject reply = object("clientId", text(chat(server, store, userId(r.user), r.param(1), r.param(2), file.toString(), r.param(5), r.param(3)), "clientId"));
            reply.addProperty("receiveState", "1");
            reply.add("info", file);
            return reply;
        });
        server.route("POST", "OAapp/HtClientServlet1", c -> {
            Map<String, String> form = c.form();
            String content = new String(Base64.getDecoder().decode(form.get("content").replace("#6x;", "+").replace("#7x;", "=")), StandardCharsets.UTF_8);
            return sentReply(chat(server, store, form.get("sender"), form.get("receiver"), form.get("groupId"), content, form.get("chatId"), "0"));
        });
        // the poll: what was sent to the receiver and not handed to them yet, as Base64 JSON
        server.route("POST", "OAapp/HtClientServlet2", c -> {
            String receiver = c.form().get("receiver");
            JsonArray pending = new JsonArray();
            for (JsonObject message : store.where("chatMessages", m -> has(m, "to", receiver))) {
                message.getAsJsonArray("to").remove(new JsonPrimitive(receiver));
                JsonObject copy = message.deepCopy();
                copy.remove("to");
                pending.add(copy);
            }
            return base64(pending.toString());
        });
        server.route("POST", "OAapp/HtClientServlet3", c -> {
            JsonArray states = new JsonArray();
            for (JsonElement asked : JsonParser.parseString(c.form().get("array")).getAsJsonArray()) {
                JsonObject message = store.find("chatMessages", "messageId", text(asked.getAsJsonObject(), "clientId"));
                if (message != null) {
                    JsonObject state = object("clientId", text(message, "messageId"));
                    state.addProperty("state", text(message, "receiverState"));
                    states.add(state);
                }
            }
            JsonObject reply = object("type", "1");
            reply.addProperty("info", states.toString());
            return reply;
        });
        server.route("POST", "OAapp/HtClientServlet4", c -> {
            JsonObject message = store.find("chatMessages", "clientId", c.form().get("clientId"));
            if (message != null) {
                message.addProperty("receiverState", c.form().get("state"));
            }
            return "";
        });
        server.route("POST", "OAapp/HtClientServlet6", c -> {
            JsonArray states = new JsonArray();
            for (String id : ids(c.form().get("clientId"))) {
                JsonObject message = store.find("chatMessages", "messageId", id);
                JsonObject state = object("chatId", id);
                state.addProperty("receiveState", message == null ? "0" : text(message, "receiverState"));
                states.add(state);
            }
            return states.toString();
        });
    }

    /** The signed-in user's sign-in or sign-up to the training param 0. */
    private static String signUp(Store store, String collection, OaStubServer.Request r) {
        JsonObject training = found(store.find("trainings", "implementId", r.param(0)), "No such training: " + r.param(0));
        JsonObject entry = object("implementId", r.param(0));
        entry.addProperty("userId", userId(r.user));
        store.save(collection, "id", "T", entry);
        return text(training, "name");
    }

    /** Stores a chat message from sender to a person or a group; its "to" are the users who have not polled it yet. */
    private static JsonObject chat(OaStubServer server, Store store, String sender, String receiver, String groupId, String content,
                                   String chatId, String type) {
        Date now = new Date();
        JsonObject from = server.user("userId", sender);
        JsonObject message = object("messageId", chatId == null || chatId.isEmpty() ? store.newId("MSG") : chatId);
        message.addProperty("clientId", text(message, "messageId"));
        message.addProperty("sender", sender);
        message.addProperty("senderName", text(from, "userName"));
        message.addProperty("receiver", receiver);
        message.addProperty("groupId", groupId == null ? "" : groupId);
        message.addProperty("message", content);
        message.addProperty("type", type);
        message.addProperty("chatTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        // the app orders a conversation by this text: milliseconds keep messages of one second apart
        message.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(now));
        message.addProperty("receiverState", "1");
        message.addProperty("readState", "0");
        JsonArray to = new JsonArray();
        if (groupId != null && !groupId.isEmpty()) {
            message.addProperty("groupName", text(group(store, groupId), "groupName"));
            // the chat's kind as the app opens it: 0 a group, 1 a discussion group
            message.addProperty("groupType", "team".equals(text(group(store, groupId), "type")) ? "1" : "0");
            group(store, groupId).getAsJsonArray("userIds").forEach(id -> {
                if (!id.getAsString().equals(sender)) {
                    to.add(id);
                }
            });
        } else {
            to.add(receiver);
        }
        message.add("to", to);
        return store.save("chatMessages", "messageId", "MSG", message);
    }

    /** {type 1, info: the stored message's client id and receive state as JSON text}, as the chat reads a send's reply. */
    private static JsonObject sentReply(JsonObject message) {
        JsonObject info = object("clientId", text(message, "clientId"));
        info.addProperty("receiveState", "1");
        JsonObject reply = object("type", "1");
        reply.addProperty("info", info.toString());
        return reply;
    }

    private static JsonObject group(Store store, String groupId) {
        return found(store.find("chatGroups", "groupId", groupId), "No such group: " + groupId);
    }

    /** The record, or a refusal with the message when there is none. */
    private static JsonObject found(JsonObject record, String message) {
        if (record == null) {
            throw new OaStubServer.Refusal(message);
        }
        return record;
    }

    private static List<JsonObject> groups(Store store, String type, JsonObject user, String search) {
        return store.where("chatGroups", g -> has(g, "type", type) && has(g, "userIds", userId(user)) && contains(text(g, "groupName"), search));
    }

    /** The user's menu: each category with the items whose functionId the user's rankInfo holds; the quick ones are the workbench's links. */
    private static JsonObject menus(Store store, JsonObject user) {
        String ranks = text(user, "rankInfo");
        JsonArray dataList = new JsonArray();
        JsonArray quick = new JsonArray();
        for (JsonObject category : store.all("menus")) {
            JsonArray items = new JsonArray();
            for (JsonElement element : category.getAsJsonArray("data")) {
                if (ranks != null && ranks.contains(";" + text(element.getAsJsonObject(), "functionId") + ";")) {
                    items.add(element);
                    if (element.getAsJsonObject().has("quick")) {
                        quick.add(element);
                    }
                }
            }
            JsonObject copy = category.deepCopy();
            copy.add("data", items);
            dataList.add(copy);
        }
        JsonObject menu = object("dataList", dataList);
        menu.add("quickMenuList", quick);
        return menu;
    }

    private static JsonObject contacts(OaStubServer server, Store store, OaStubServer.Request r) {
        String area = r.param(5);
        String dept = "2".equals(area) ? text(r.user, "deptId") : r.param(6);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.data().getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if ((dept == null || dept.isEmpty() || has(user, "deptId", dept)) && matches(user, r.param(2))
                    && (!"3".equals(area) || has(user, "leaderId", userId(r.user)))) {
                found.add(contact(store, user, r.user));
            }
        }
        return page(found, r);
    }

    /** A person of the address book as the app's ContactBean and contact detail read it. */
    private static JsonObject contact(Store store, JsonObject user, JsonObject viewer) {
        if (user == null) {
            return new JsonObject();
        }
        JsonObject contact = object("userId", text(user, "userId"));
        contact.addProperty("personnelName", text(user, "userName"));
        contact.addProperty("pinyin", text(user, "loginId"));
        contact.addProperty("personnelPy", text(user, "loginId"));
        contact.addProperty("deptName", text(user, "deptName"));
        contact.addProperty("personnelMobile", text(user, "mobilePhone"));
        contact.addProperty("userPhone", text(user, "userPhone"));
        contact.addProperty("businessTel", text(user, "userPhone"));
        contact.addProperty("businessEmail", text(user, "businessEmail"));
        contact.addProperty("personalEmail", text(user, "personalEmail"));
        contact.addProperty("companyName", text(user, "companyName"));
        contact.addProperty("personnelCompany", text(user, "companyName"));
        contact.addProperty("personalRoleName", text(user, "postName"));
        contact.addProperty("headerImg", text(user, "headImg"));
        contact.addProperty("isFrequentContacts", store.where("frequents", f -> has(f, "userId", userId(viewer)) && has(f, "contactId", text(user, "userId"))).isEmpty() ? 0 : 1);
        return contact;
    }

    private static JsonArray frequent(Store store, OaStubServer.Request r) {
        store.where("frequents", f -> has(f, "userId", userId(r.user)) && has(f, "contactId", r.param(0)))
                .forEach(f -> store.remove("frequents", "id", text(f, "id")));
        if ("1".equals(r.param(1))) {
            JsonObject pin = object("userId", userId(r.user));
            pin.addProperty("contactId", r.param(0));
            store.save("frequents", "id", "F", pin);
        }
        JsonArray reply = new JsonArray();
        reply.add(object("type", Integer.parseInt(r.param(1))));
        return reply;
    }

    /** A department's sub-departments and people; "0" is the user's company itself, "" or null the company's departments. */
    private static JsonObject deptAndUsers(OaStubServer server, Store store, String deptId, JsonObject user) {
        String parent = deptId == null || deptId.isEmpty() ? text(user, "companyId") : deptId;
        JsonArray company = new JsonArray();
        JsonObject top = object("deptId", text(user, "companyId"));
        top.addProperty("name", text(user, "companyName"));
        top.addProperty("son", true);
        company.add(top);
        JsonObject reply = object("deptArray", "0".equals(deptId) ? company : depts(store, d -> has(d, "parentId", parent)));
        reply.add("userArray", people(server, u -> has(u, "deptId", parent)));
        return reply;
    }

    private static JsonArray depts(Store store, Predicate<JsonObject> filter) {
        JsonArray depts = new JsonArray();
        for (JsonObject dept : store.where("depts", filter)) {
            JsonObject copy = dept.deepCopy();
            copy.addProperty("deptName", text(dept, "name"));
            copy.addProperty("son", !store.where("depts", d -> has(d, "parentId", text(dept, "deptId"))).isEmpty());
            depts.add(copy);
        }
        return depts;
    }

    private static JsonArray people(OaStubServer server, Predicate<JsonObject> filter) {
        JsonArray people = new JsonArray();
        for (JsonElement element : server.data().getAsJsonArray("users")) {
            if (filter.test(element.getAsJsonObject())) {
                people.add(person(element.getAsJsonObject()));
            }
        }
        return people;
    }

    /** A person as the pickers and tree read one. */
    private static JsonObject person(JsonObject user) {
        JsonObject person = object("userId", text(user, "userId"));
        for (String[] field : new String[][]{{"userName", "userName"}, {"name", "userName"}, {"deptId", "deptId"},
                {"deptName", "deptName"}, {"postName", "postName"}, {"mobile", "mobilePhone"}, {"pinyin", "loginId"}}) {
            person.addProperty(field[0], text(user, field[1]));
        }
        return person;
    }

    /**
     * Adds the user's system message of a module (msgClass; its category and name are main.json's messageClasses):
     * the message tab lists it under its category, and opening it opens the record that jsoInfo's linkId names.
     * A message whose "from" (ms) is still to come is not shown yet. In chat mode it also goes to the user's chats.
     */
    static void addSystemMessage(OaStubServer server, String userId, String msgClass, String title, String content, JsonObject jsoInfo, long from) {
        Store store = server.store("main");
        JsonArray kind = store.settings().getAsJsonObject("messageClasses").getAsJsonArray(msgClass);
        JsonObject message = object("userId", userId);
        message.addProperty("category", kind.get(0).getAsString());
        message.addProperty("msgClass", msgClass);
        message.addProperty("msgClassName", kind.get(1).getAsString());
        message.addProperty("msgTitle", title);
        message.addProperty("msgContent", content);
        message.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(from)));
        message.addProperty("from", from);
        message.addProperty("readFlag", 0);
        message.add("jsoInfo", jsoInfo);
        store.save("systemMessages", "msgId", "SM", message);
        com.oa8000.stubserver.im.ImServices.system(server, message);
    }

    /** The user's system messages that are shown by now. */
    private static List<JsonObject> messagesOf(Store store, JsonObject user) {
        long now = System.currentTimeMillis();
        return store.where("systemMessages", m -> has(m, "userId", userId(user)) && (!m.has("from") || m.get("from").getAsLong() <= now));
    }

    /** One entry per category of the user's system messages: the newest title and the unread count. */
    private static JsonObject unreadByCategory(Store store, JsonObject user) {
        JsonObject reply = new JsonObject();
        List<JsonObject> mine = messagesOf(store, user);
        mine.sort(Comparator.comparing((JsonObject m) -> text(m, "createTime")).reversed());
        for (JsonObject message : mine) {
            String category = text(message, "category");
            if (!reply.has(category)) {
                JsonObject entry = object("msgTitle", text(message, "msgTitle"));
                entry.addProperty("createTime", text(message, "createTime"));
                entry.addProperty("createTimeFull", text(message, "createTime"));
                entry.addProperty("unreadNum", mine.stream().filter(m -> has(m, "category", category) && has(m, "readFlag", "0")).count());
                reply.add(category, entry);
            }
        }
        return reply;
    }

    /** Params: category, sub-type (msgClass, "" for all), read flag (-1 for all). */
    private static JsonObject systemMessages(Store store, OaStubServer.Request r) {
        String category = r.param(0);
        String subType = r.param(1);
        String read = r.param(2);
        List<JsonObject> found = messagesOf(store, r.user);
        found.removeIf(m -> !(has(m, "category", category)
                && (subType == null || subType.isEmpty() || has(m, "msgClass", subType)) && ("-1".equals(read) || has(m, "readFlag", read))));
        found.sort(Comparator.comparing((JsonObject m) -> text(m, "createTime")).reversed());
        return page(found, r);
    }

    private static JsonObject salaryDetail(JsonObject salary, JsonObject user) {
        found(salary == null || !has(salary, "userId", userId(user)) ? null : salary, "No such salary slip");
        JsonObject owner = object("userName", text(user, "userName"));
        owner.addProperty("userNum", text(salary, "userNum"));
        owner.addProperty("deptName", text(user, "deptName"));
        owner.addProperty("companyName", text(user, "companyName"));
        JsonObject row = new JsonObject();
        row.add("userDataArray", salary.get("items"));
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject reply = object("yearOfMonth", text(salary, "salaryTime"));
        reply.add("userInfo", owner);
        reply.add("PageList", rows);
        return reply;
    }

    /** The to-do platform's body {"data":"htoa..."}: Base64 of the text shifted by 17, whose own text is Base64 of the JSON. */
    private static JsonObject platformBody(Call c) {
        String data = text(c.json(), "data");
        if (data == null || !data.startsWith("htoa")) {
            return c.json();
        }
        char[] chars = new String(Base64.getMimeDecoder().decode(data.substring(4)), StandardCharsets.UTF_8).toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] - 17);
        }
        return JsonParser.parseString(new String(Base64.getMimeDecoder().decode(new String(chars)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static List<JsonObject> handles(Store store, JsonObject user, int selectType, String type, String title) {
        return store.where("handles", h -> has(h, "userId", userId(user)) && (type == null || type.isEmpty() || has(h, "hnd_id", type))
                && contains(text(h, "title"), title) && (selectType == 0 || has(h, "is_deal", selectType == 4 ? "1" : "0")));
    }

    private static Object handleTypes(Store store, Call c) {
        JsonObject body = platformBody(c);
        JsonArray types = new JsonArray();
        for (JsonObject type : store.all("handleTypes")) {
            JsonObject copy = type.deepCopy();
            copy.addProperty("cnt", handles(store, c.user(), body.get("select_type").getAsInt(), text(type, "handle_id"), text(body, "title")).size());
            types.add(copy);
        }
        return rest(types);
    }

    private static Object handleList(Store store, Call c) {
        JsonObject body = platformBody(c);
        List<JsonObject> found = handles(store, c.user(), body.get("select_type").getAsInt(), text(body, "hnd_id"), text(body, "title"));
        Comparator<JsonObject> byTime = Comparator.comparingLong(h -> h.get("update_time").getAsLong());
        found.sort(body.get("hnd_sort").getAsInt() == 2 ? byTime : byTime.reversed());
        JsonObject reply = new JsonObject();
        reply.add("data", new Gson().toJsonTree(Store.page(found, body.get("page_num").getAsInt(), body.get("page_size").getAsInt())));
        reply.addProperty("count", found.size());
        return rest(reply);
    }

    /** The open-api envelope the app's ApiDocDisposableObserver reads. */
    private static JsonObject rest(JsonElement data) {
        JsonObject reply = object("code", "200000");
        reply.add("data", data);
        return reply;
    }

    /** Applies fn to each record whose id is in the ";" or ","-separated list. */
    private static String each(Store store, String idList, String collection, String idField, Consumer<JsonObject> fn) {
        for (String id : ids(idList)) {
            JsonObject record = store.find(collection, idField, id);
            if (record != null) {
                fn.accept(record);
            }
        }
        return "success";
    }

    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String id : (list == null ? "" : list).split("[;,]")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** A page of the list as the app's paged beans read it, by the call's pageModel. */
    private static JsonObject page(List<JsonObject> items, OaStubServer.Request r) {
        JsonObject pageModel = r.page();
        int pageNum = pageModel == null ? 1 : pageModel.get("pageNum").getAsInt();
        int pageSize = pageModel == null ? 0 : pageModel.get("pageSize").getAsInt();
        JsonObject page = object("pageNum", pageNum);
        page.addProperty("queryTotalCount", items.size());
        page.addProperty("pageCount", pageSize <= 0 ? 1 : Math.max(1, (items.size() + pageSize - 1) / pageSize));
        page.add("PageList", new Gson().toJsonTree(Store.page(items, pageNum, pageSize)));
        return page;
    }

    private static boolean matches(JsonObject user, String key) {
        return key == null || key.isEmpty() || contains(text(user, "userName"), key) || contains(text(user, "loginId"), key)
                || contains(text(user, "mobilePhone"), key);
    }

    private static boolean contains(String text, String key) {
        return key == null || key.isEmpty() || (text != null && text.toLowerCase().contains(key.toLowerCase()));
    }

    /** The record's field is the value, or is an array holding it. */
    private static boolean has(JsonObject record, String field, String value) {
        JsonElement element = record.get(field);
        if (element != null && element.isJsonArray()) {
            return element.getAsJsonArray().contains(new JsonPrimitive(value));
        }
        return value != null && value.equals(text(record, field));
    }

    private static String userId(JsonObject user) {
        return text(user, "userId");
    }

    private static String text(JsonObject record, String field) {
        return Store.text(record, field);
    }

    private static JsonObject object(String key, Object value) {
        JsonObject object = new JsonObject();
        if (value instanceof Number) {
            object.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            object.addProperty(key, (Boolean) value);
        } else if (value instanceof JsonElement) {
            object.add(key, (JsonElement) value);
        } else {
            object.addProperty(key, value == null ? null : value.toString());
        }
        return object;
    }
}
