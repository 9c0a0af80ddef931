// Part of the OA server stand-in: the IM server's calls behind a chat message's long-press menu (forward one by one,
// the merged record's entries and files, favourites, group messages on top, "+1" copies, read counts, who has not
// read it, a chat file saved to the file centre) over the "messages" records of stubs/server/data/im.json, and the
// translation host's translate.json.
package com.oa8000.stubserver.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.oa8000.stubserver.Call;
import com.oa8000.stubserver.DocumentServices;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/** Each message is found by its simMsgId; its "data" is the app's message as sent (type, payload, extra, ...). */
final class ImMessageMenuServices {

    private static final String IM = "im/";
    /** At most this many messages of a group are on top; one more replaces the oldest. */
    private static final int TOPS = 5;
    /** The sType of a group notice on which the group chat reloads its messages on top. */
    private static final int TOPS_CHANGED = 15;

    private final ImServices im;
    private final Store store;
    private final OaStubServer server;

    private ImMessageMenuServices(ImServices im, OaStubServer server) {
        this.im = im;
        this.server = server;
        this.store = server.store("im");
    }

    static ImMessageMenuServices register(ImServices im, OaStubServer server) {
        ImMessageMenuServices menu = new ImMessageMenuServices(im, server);
        server.route("POST", IM + "v1/transmitMsg", menu::transmit);
        server.route("GET", IM + "v1/group/{chatId}/message/mergeList/{msgId}", menu::mergeList);
        for (String merged : new String[]{"fileForMerge/{key}", "imageForMerge/{key}", "imageForMerge/thumbnail/{key}"}) {
            server.route("GET", IM + "v1/" + merged, call -> im.files.get(call.pathParam("key")));
        }
        server.route("POST", IM + "v1/collection/adds", menu::collect);
        server.route("POST", IM + "v1/group/{g}/getGroupTopMsgCnt/{msgId}", call -> ImServices.ok(new JsonPrimitive(menu.tops(call).size())));
        server.route("POST", IM + "v1/group/{g}/setGroupTopMsg/{msgId}", menu::setTop);
        server.route("POST", IM + "v1/group/{g}/getGroupTops", menu::firstTop);
        server.route("POST", IM + "v1/group/{g}/getGroupTopList", call -> ImServices.ok(menu.topList(call)));
        server.route("POST", IM + "v1/group/{g}/removeGroupTop", call -> {
            menu.tops(call).stream().filter(top -> call.query.get("relId").equals(ImServices.text(top, "simMsgId")))
                    .forEach(top -> menu.store.remove("groupTops", "id", ImServices.text(top, "id")));
            menu.topsChanged(call);
            return ImServices.ok(null);
        });
        server.route("POST", IM + "v1/group/{chatId}/message/getMsgsReadUnread", menu::readUnread);
        server.route("GET", IM + "v1/group/{chatId}/message/memberList/{msgId}", menu::unreadMembers);
        server.route("POST", IM + "v1/same/getInfo", menu::sameInfo);
        server.route("POST", IM + "v1/same/recall/my", call -> menu.recallSame(call, true));
        server.route("POST", IM + "v1/same/recall/all", call -> menu.recallSame(call, false));
        server.route("POST", IM + "v1/file/transmit/to/filecenter", menu::toFileCenter);
        server.route("POST", "translate.json", menu::translate);
        return menu;
    }

    /** Forward one by one: [{toIds, type, payload, extra, mergeInfo, ...}], each sent to each of its toIds (users or groups). */
    private Object transmit(Call call) {
        JsonObject me = im.me(call);
        JsonArray entries = JsonParser.parseString(call.text()).getAsJsonArray();
        for (JsonElement entry : entries) {
            for (JsonElement toId : entry.getAsJsonObject().getAsJsonArray("toIds")) {
                if (im.addressee(me, new JsonObject(), toId.getAsString()) == null) {
                    return ImServices.error(im.message("noUser"));
                }
            }
        }
        JsonArray msgs = new JsonArray();
        for (JsonElement entry : entries) {
            for (JsonElement toId : entry.getAsJsonObject().getAsJsonArray("toIds")) {
                JsonObject body = entry.getAsJsonObject().deepCopy();
                body.remove("toIds");
                body.add("toId", toId);
                body.add("fromId", me.get("uuid"));
                JsonObject record = im.relay(me, im.addressee(me, body, toId.getAsString()), body);
                JsonObject sent = new JsonObject();
                sent.add("chatId", toId);
                sent.add("simMsgId", record.get("simMsgId"));
                sent.add("msgId", record.get("msgId"));
                msgs.add(sent);
            }
        }
        JsonObject data = new JsonObject();
        data.add("msgId", msgs.size() == 0 ? null : msgs.get(0).getAsJsonObject().get("msgId"));
        data.add("msgs", msgs);
        return ImServices.ok(data);
    }

    /** The entries of a merged record (type 13, its mergeInfo), each with its sender and its send time as msgId. */
    private Object mergeList(Call call) {
        im.me(call);
        JsonObject merge = data(message(call.pathParam("msgId"))).getAsJsonObject("mergeInfo");
        JsonArray entries = new JsonArray();
        for (JsonElement element : merge.getAsJsonArray("data")) {
            JsonObject entry = element.getAsJsonObject().deepCopy();
            JsonObject original = store.find("messages", "simMsgId", ImServices.text(entry, "msgId"));
            JsonObject sender = im.user("uuid", ImServices.text(entry, "fromId"));
            entry.add("simMsgId", entry.get("msgId"));
            entry.addProperty("msgId", original != null ? ImServices.text(original, "msgId")
                    : String.valueOf(ImServices.text(entry, "msgId")).replaceAll("\\D", ""));
            entry.add("memberId", entry.get("fromId"));
            entry.add("memberName", sender == null ? entry.get("toName") : sender.get("name"));
            entry.add("memberAvatar", sender == null ? null : sender.get("avatar"));
            entry.add("chatId", merge.get("toId"));
            entries.add(entry);
        }
        return ImServices.ok(entries);
    }

    /** Favourites: [{msgId (the simMsgId), chatId, tagKey}], each kept with the message; the new keys. */
    private Object collect(Call call) {
        JsonObject me = im.me(call);
        JsonArray keys = new JsonArray();
        for (JsonElement element : JsonParser.parseString(call.text()).getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            JsonObject collection = new JsonObject();
            collection.add("owner", me.get("uuid"));
            collection.add("chatId", item.get("chatId"));
            collection.add("simMsgId", item.get("msgId"));
            collection.add("tagKey", item.get("tagKey"));
            collection.addProperty("data", data(message(ImServices.text(item, "msgId"))).toString());
            collection.addProperty("collectTime", System.currentTimeMillis());
            keys.add(store.save("collections", "collectionKey", "C", collection).get("collectionKey"));
        }
        return ImServices.ok(keys);
    }

    /** The group's messages on top, oldest first. */
    private List<JsonObject> tops(Call call) {
        String group = call.pathParam("g");
        im.me(call);
        return store.where("groupTops", top -> group.equals(ImServices.text(top, "groupId")));
    }

    private Object setTop(Call call) {
        JsonObject me = im.me(call);
        JsonObject record = message(call.pathParam("msgId"));
        List<JsonObject> tops = tops(call);
        tops.stream().filter(top -> ImServices.text(record, "simMsgId").equals(ImServices.text(top, "simMsgId")))
                .forEach(top -> store.remove("groupTops", "id", ImServices.text(top, "id")));
        if (tops.size() >= TOPS) {
            store.remove("groupTops", "id", ImServices.text(tops.get(0), "id"));
        }
        JsonObject top = new JsonObject();
        top.addProperty("groupId", call.pathParam("g"));
        top.add("simMsgId", record.get("simMsgId"));
        top.add("msgTime", record.get("msgId"));
        top.addProperty("topTime", System.currentTimeMillis());
        top.add("by", me.get("uuid"));
        store.save("groupTops", "id", "T", top);
        topsChanged(call);
        return ImServices.ok(null);
    }

    /** Tells the group's members, the caller's devices too, that its messages on top changed. */
    private void topsChanged(Call call) {
        JsonObject me = im.me(call);
        im.groups.notice(me, im.groups.group(call.pathParam("g"), me), "topsChanged", TOPS_CHANGED);
    }

    /** The group's messages on top as the app shows them (GroupOnTopData: the message, its sender, status 0), newest first. */
    private JsonArray topList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject top : tops(call)) {
            JsonObject item = data(message(ImServices.text(top, "simMsgId")));
            for (Map.Entry<String, JsonElement> field : top.entrySet()) {
                item.add(field.getKey(), field.getValue());
            }
            JsonObject sender = im.user("uuid", ImServices.text(item, "fromId"));
            item.add("fromName", sender == null ? null : sender.get("name"));
            item.add("fromAvatar", sender == null ? null : sender.get("avatar"));
            item.addProperty("status", 0);
            list.add(item);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newestFirst.add(list.get(i));
        }
        return newestFirst;
    }

    /** The count of messages on top and the newest of them (none: count 0, no data). */
    private Object firstTop(Call call) {
        JsonArray list = topList(call);
        JsonObject data = new JsonObject();
        data.addProperty("count", list.size());
        data.add("data", list.size() == 0 ? null : list.get(0));
        return ImServices.ok(data);
    }

    /**
     * For each simMsgId sent (a JSON array): read by the caller (readed), and of its addressees how many have read
     * it (pReaded) of how many (pAll): the peer of a 1:1 chat, the other members of a group.
     */
    private Object readUnread(Call call) {
        JsonObject me = im.me(call);
        JsonObject group = store.find("groups", "uuid", call.pathParam("chatId"));
        JsonArray answers = new JsonArray();
        for (JsonElement id : JsonParser.parseString(call.text()).getAsJsonArray()) {
            JsonObject record = store.find("messages", "simMsgId", id.getAsString());
            if (record == null) {
                continue;
            }
            JsonArray readBy = record.has("readBy") ? record.getAsJsonArray("readBy") : new JsonArray();
            boolean mine = ImServices.text(me, "simAccount").equals(ImServices.text(record, "sender"));
            JsonObject answer = new JsonObject();
            answer.add("msgId", record.get("simMsgId"));
            answer.addProperty("pReaded", readBy.size());
            answer.addProperty("pAll", group == null ? 1 : group.getAsJsonArray("members").size() - 1);
            answer.addProperty("readed", mine ? readBy.size() >= answer.get("pAll").getAsInt() : readBy.contains(me.get("simAccount")));
            answers.add(answer);
        }
        return ImServices.ok(answers);
    }

    /** The members of the group (its simGroupId is its uuid) who have not read the message, its sender aside. */
    private Object unreadMembers(Call call) {
        im.me(call);
        JsonObject group = store.find("groups", "uuid", call.pathParam("chatId"));
        JsonObject record = store.find("messages", "simMsgId", call.pathParam("msgId"));
        JsonArray members = new JsonArray();
        for (JsonElement member : group == null || record == null ? new JsonArray() : group.getAsJsonArray("members")) {
            JsonObject user = im.user("uuid", ImServices.text(member.getAsJsonObject(), "uuid"));
            String account = ImServices.text(user, "simAccount");
            if (!account.equals(ImServices.text(record, "sender")) && !ImServices.has(record, "readBy", account)) {
                JsonObject contact = new JsonObject();
                contact.add("uuid", user.get("uuid"));
                contact.add("userName", user.get("name"));
                contact.add("avatar", user.get("avatar"));
                members.add(contact);
            }
        }
        return ImServices.ok(members);
    }

    /** "+1": the group messages sharing the sameId (their groupExtra's) not recalled, who sent each and when, from begin. */
    private Object sameInfo(Call call) {
        im.me(call);
        JsonObject body = call.json();
        List<JsonObject> same = same(ImServices.text(body, "sameId"));
        JsonArray list = new JsonArray();
        int begin = body.has("begin") ? body.get("begin").getAsInt() : 0;
        int count = body.has("count") ? body.get("count").getAsInt() : same.size();
        for (JsonObject record : same.subList(Math.min(begin, same.size()), Math.min(begin + count, same.size()))) {
            JsonObject data = data(record);
            JsonObject sender = im.user("uuid", ImServices.text(data, "fromId"));
            JsonObject item = new JsonObject();
            item.add("userId", data.get("fromId"));
            item.add("userName", sender == null ? null : sender.get("name"));
            item.add("userAvatar", sender == null ? null : sender.get("avatar"));
            item.add("payload", data.get("payload"));
            // The send time as the app's Date(String) reads it.
            item.addProperty("time", new java.util.Date(record.get("msgId").getAsLong()).toString());
            list.add(item);
        }
        return ImServices.ok(list);
    }

    /**
     * Recalls the caller's copies of the sameId (mine), or all of them (the first sender only): each becomes type 9.
     * The members' "+1" row then shows the copies left (the newest of them, counted again), or is recalled when none is.
     */
    private Object recallSame(Call call, boolean mine) {
        JsonObject me = im.me(call);
        String uuid = ImServices.text(me, "uuid");
        String sameId = ImServices.text(call.json(), "sameId");
        List<JsonObject> same = same(sameId);
        if (same.isEmpty() || !mine && !uuid.equals(ImServices.text(data(same.get(0)), "fromId"))) {
            return ImServices.error(im.message("noMessage"));
        }
        for (JsonObject record : same) {
            JsonObject data = data(record);
            if (!mine || uuid.equals(ImServices.text(data, "fromId"))) {
                data.addProperty("type", 9);
                record.addProperty("data", data.toString());
            }
        }
        List<JsonObject> left = same(sameId);
        if (left.isEmpty()) {
            im.recalled(me, same.get(same.size() - 1));
            return ImServices.ok(null);
        }
        JsonObject shown = left.get(left.size() - 1);
        same.remove(shown);
        JsonObject data = data(shown);
        data.addProperty("type", 16);
        data.add("groupExtra", groupExtra(sameId, senders(left), same));
        shown.addProperty("data", data.toString());
        im.push(shown);
        return ImServices.ok(null);
    }

    /**
     * "+1": a text to a group (body, before it is kept) that repeats the group's last message, a text or a "+1" of the
     * same text, becomes a "+1" (type 16) of that series (sameId, given to its first text): its groupExtra names the
     * first sender (owner), who sent it how often (addOneInfo) and the earlier copies, which the members' apps drop.
     */
    void plusOne(JsonObject group, JsonObject body) {
        JsonObject last = store.where("messages", r -> ImServices.text(group, "uuid").equals(ImServices.text(r, "receiver"))).stream()
                .max(java.util.Comparator.comparingLong(r -> r.get("msgId").getAsLong())).orElse(null);
        JsonObject data = last == null ? null : data(last);
        if (data == null || body.get("type").getAsInt() != 1 || !java.util.Arrays.asList(1, 16).contains(data.get("type").getAsInt())
                || !ImServices.text(body, "payload").equals(ImServices.text(data, "payload"))) {
            return;
        }
        String sameId = data.has("groupExtra") ? ImServices.text(data.getAsJsonObject("groupExtra"), "sameId") : null;
        if (sameId == null || sameId.isEmpty()) {
            sameId = store.newId("SAME");
            JsonObject extra = new JsonObject();
            extra.addProperty("sameId", sameId);
            data.add("groupExtra", extra);
            last.addProperty("data", data.toString());
        }
        List<JsonObject> earlier = same(sameId);
        List<String> senders = senders(earlier);
        senders.add(ImServices.text(im.user("uuid", ImServices.text(body, "fromId")), "simAccount"));
        body.addProperty("type", 16);
        body.add("groupExtra", groupExtra(sameId, senders, earlier));
    }

    private static List<String> senders(List<JsonObject> records) {
        List<String> senders = new ArrayList<>();
        records.forEach(record -> senders.add(ImServices.text(record, "sender")));
        return senders;
    }

    /** A "+1"'s groupExtra: sameId, owner (the first sender), info.addOneInfo {count, users [{account, count}], needDelMsgIds}. */
    private static JsonObject groupExtra(String sameId, List<String> senders, List<JsonObject> dropped) {
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        senders.forEach(account -> counts.merge(account, 1, Integer::sum));
        JsonArray users = new JsonArray();
        counts.forEach((account, count) -> {
            JsonObject user = new JsonObject();
            user.addProperty("account", account);
            user.addProperty("count", count);
            users.add(user);
        });
        JsonArray drop = new JsonArray();
        dropped.forEach(record -> drop.add(record.get("simMsgId")));
        JsonObject addOne = new JsonObject();
        addOne.addProperty("count", senders.size());
        addOne.add("users", users);
        addOne.add("needDelMsgIds", drop);
        JsonObject info = new JsonObject();
        info.add("addOneInfo", addOne);
        JsonObject extra = new JsonObject();
        extra.addProperty("sameId", sameId);
        extra.addProperty("owner", senders.get(0));
        extra.add("info", info);
        return extra;
    }

    private List<JsonObject> same(String sameId) {
        List<JsonObject> same = new ArrayList<>();
        for (JsonObject record : store.all("messages")) {
            JsonObject extra = data(record).getAsJsonObject("groupExtra");
            if (sameId != null && extra != null && sameId.equals(ImServices.text(extra, "sameId")) && data(record).get("type").getAsInt() != 9) {
                same.add(record);
            }
        }
        same.sort(java.util.Comparator.comparingLong(record -> record.get("msgId").getAsLong()));
        return same;
    }

    /**
     * A chat file (fileKey) saved into the caller's document centre: a new file of folder dirId (empty: the
     * personal space's top), in the records of the documents area (stubs/server/data/documents.json).
     */
    private Object toFileCenter(Call call) {
        JsonObject me = im.me(call);
        JsonObject body = call.json();
        byte[] content = im.files.get(ImServices.text(body, "fileKey"));
        Store documents = server.store("documents");
        String dirId = ImServices.text(body, "dirId");
        JsonObject dir = dirId == null || dirId.isEmpty() ? null : documents.find("files", "id", dirId);
        if (content == null || dirId != null && !dirId.isEmpty() && dir == null) {
            return ImServices.error(im.message("noFile"));
        }
        String name = ImServices.text(body, "fileKey");
        for (JsonObject record : store.all("messages")) {
            JsonObject data = data(record);
            if (name.equals(ImServices.text(data, "payload")) && data.has("extra") && data.get("extra").isJsonObject()
                    && data.getAsJsonObject("extra").has("name")) {
                name = ImServices.text(data.getAsJsonObject("extra"), "name");
            }
        }
        JsonObject file = new JsonObject();
        file.addProperty("parent_id", dir == null ? "" : dirId);
        file.addProperty("name", name);
        file.addProperty("key_words", "");
        file.addProperty("content", Base64.getEncoder().encodeToString(content));
        return ImServices.ok(DocumentServices.saveFile(documents, server.user("userId", ImServices.text(me, "userId")),
                dir == null ? "personal" : ImServices.text(dir, "space"), file).get("id"));
    }

    /**
     * The translation host's answer (result 1, text: [the translation]) for the form's "text" (a JSON array of one
     * text), "from" and "to": each word or phrase of the data file's glossary (English to Chinese) replaced by its
     * match in the other language, the rest kept. No key, or no text: result 0.
     */
    private Object translate(Call call) {
        JsonObject answer = new JsonObject();
        String text = call.query.get("text");
        String source = text == null ? "" : JsonParser.parseString(text).getAsJsonArray().get(0).getAsString();
        answer.addProperty("result", call.query.get("key") == null || source.trim().isEmpty() ? 0 : 1);
        boolean toEnglish = "english".equals(call.query.get("to"));
        for (Map.Entry<String, JsonElement> word : store.settings().getAsJsonObject("glossary").entrySet()) {
            String from = toEnglish ? word.getValue().getAsString() : word.getKey();
            String to = toEnglish ? word.getKey() : word.getValue().getAsString();
            source = source.replaceAll("(?i)" + java.util.regex.Pattern.quote(from), java.util.regex.Matcher.quoteReplacement(to));
        }
        JsonArray translated = new JsonArray();
        translated.add(source);
        answer.add("text", translated);
        return answer;
    }

    private JsonObject message(String simMsgId) {
        JsonObject record = store.find("messages", "simMsgId", simMsgId);
        if (record == null) {
            throw new OaStubServer.Refusal(im.message("noMessage"));
        }
        return record;
    }

    private static JsonObject data(JsonObject record) {
        return JsonParser.parseString(ImServices.text(record, "data")).getAsJsonObject();
    }
}
