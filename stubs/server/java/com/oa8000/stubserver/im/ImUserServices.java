// Part of the OA server stand-in: the IM server's calls of a user's own things: external organisations (v1/ext/...),
// favourites (v1/collection/...), stickers (v1/emoji/...) and images (v1/image/...), over the "extOrgs", "orgInvites",
// "collections", "collectionTags", "emoticons", "myEmoticons", "myEmojis" and "images" records of stubs/server/data/im.json.
package com.oa8000.stubserver.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.oa8000.stubserver.Call;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * An external organisation {orgNum, companyName, members, applicants} takes a user in when he accepts one of its
 * invitations {id, toUid, orgNum, applyType 0 waiting / 1 agreed / 2 refused}; one who asks to join waits among
 * its applicants. A user is in one organisation at most.
 * A favourite {collectionKey, owner, chatId, simMsgId, tagKey (tag indexes), data (the message as sent), collectTime}
 * may carry the owner's tags {indexKey, owner, icon, content}. A sticker pack {id, emoticonFileId, emojis} is the
 * user's {id, owner, emoticonId} once its file is downloaded; his own stickers are {id, owner, emojiFileId, fileName}
 * in his order (by "order"). Images {key, name, data (base64)} are served with the files that were sent in chats.
 */
final class ImUserServices {

    private static final String IM = "im/v1/";

    private final ImServices im;
    private final Store store;

    private ImUserServices(ImServices im, Store store) {
        this.im = im;
        this.store = store;
    }

    static void register(ImServices im, OaStubServer server) {
        ImUserServices user = new ImUserServices(im, server.store("im"));
        server.route("GET", IM + "ext/getInvites", user::invites);
        server.route("POST", IM + "ext/getInviteCount", call -> ImServices.ok(new JsonPrimitive(user.waiting(call).size())));
        server.route("POST", IM + "ext/setInvite", user::answer);
        server.route("POST", IM + "ext/delInvite", call -> {
            im.me(call);
            return ImServices.ok(new JsonPrimitive(user.store.remove("orgInvites", "id", ImServices.text(call.json(), "id"))));
        });
        server.route("GET", IM + "ext/getMyOrgInfo", user::myOrg);
        server.route("GET", IM + "ext/getOrgInfoByOrgNum", call -> {
            im.me(call);
            JsonObject org = user.store.find("extOrgs", "orgNum", call.query.get("orgNum"));
            return org == null ? ImServices.error(im.message("noOrg")) : ImServices.ok(user.info(org, null));
        });
        server.route("POST", IM + "ext/joinOrg", user::join);
        server.route("POST", IM + "ext/exitMyOrgInfo", call -> {
            JsonObject org = user.orgOf(ImServices.text(im.me(call), "uuid"));
            if (org == null) {
                return ImServices.error(im.message("noOrg"));
            }
            remove(org.getAsJsonArray("members"), ImServices.text(im.me(call), "uuid"));
            remove(org.getAsJsonArray("applicants"), ImServices.text(im.me(call), "uuid"));
            return ImServices.ok(null);
        });
        server.route("POST", IM + "collection/get", user::collections);
        server.route("POST", IM + "collection/delByKey/{key}", call -> ImServices.ok(new JsonPrimitive(user.mine(call, "collections", "collectionKey", call.pathParam("key"))
                && user.store.remove("collections", "collectionKey", call.pathParam("key")))));
        server.route("POST", IM + "collection/getTag", user::tags);
        server.route("POST", IM + "collection/addTag", call -> {
            JsonObject tag = call.json();
            if (ImServices.text(tag, "content") == null || ImServices.text(tag, "content").trim().isEmpty()) {
                return ImServices.error(im.message("noTagName"));
            }
            tag.add("owner", im.me(call).get("uuid"));
            return ImServices.ok(user.store.save("collectionTags", "indexKey", "CT", tag).get("indexKey"));
        });
        server.route("POST", IM + "collection/delTags", call -> user.dropTags(call, false));
        server.route("POST", IM + "collection/delTagAndCollections", call -> user.dropTags(call, true));
        server.route("POST", IM + "collection/updForOldTag", user::retag);
        for (String path : new String[]{"image/{key}", "image/thumbnail/{key}"}) {
            server.route("GET", IM + path, call -> user.file(call.pathParam("key")));
        }
        server.route("POST", IM + "emoji/get/shop/emoticons", call -> {
            String condition = String.valueOf(ImServices.text(call.json(), "condition"));
            JsonArray packs = new JsonArray();
            user.store.where("emoticons", p -> ImServices.text(p, "emoticonName").contains("null".equals(condition) ? "" : condition))
                    .forEach(p -> packs.add(user.pack(call, p)));
            return ImServices.ok(packs);
        });
        server.route("GET", IM + "emoji/get/shop/emoticon/info", call -> user.packOrError(call, user.store.find("emoticons", "id", call.query.get("emoticonId"))));
        server.route("POST", IM + "emoji/download/{fileId}", user::download);
        server.route("POST", IM + "emoji/get/my/emoticons", call -> {
            JsonArray packs = new JsonArray();
            user.own(call, "myEmoticons").forEach(mine -> packs.add(user.myPack(call, mine)));
            return ImServices.ok(packs);
        });
        server.route("GET", IM + "emoji/get/dowload/collection/info", call -> {
            JsonObject mine = user.store.find("myEmoticons", "id", call.query.get("myEmoticonId"));
            return mine == null ? ImServices.error(im.message("noEmoticon")) : ImServices.ok(user.myPack(call, mine));
        });
        server.route("POST", IM + "emoji/delete/my/emoticon", call -> ImServices.ok(new JsonPrimitive(user.mine(call, "myEmoticons", "id", call.query.get("myEmoticonId"))
                && user.store.remove("myEmoticons", "id", call.query.get("myEmoticonId")))));
        server.route("GET", IM + "emoji/get/my/collection", call -> {
            JsonArray stickers = new JsonArray();
            user.own(call, "myEmojis").stream().sorted(java.util.Comparator.comparingLong(e -> e.get("order").getAsLong())).forEach(stickers::add);
            return ImServices.ok(stickers);
        });
        server.route("POST", IM + "emoji/add/my/collection", call -> {
            for (Call.Part part : call.parts()) {
                if (part.fileName != null) {
                    JsonObject image = new JsonObject();
                    image.addProperty("name", part.fileName);
                    image.addProperty("data", Base64.getEncoder().encodeToString(part.content));
                    return ImServices.ok(user.sticker(call, ImServices.text(user.store.save("images", "key", "IMG", image), "key")));
                }
            }
            return ImServices.error(im.message("noFile"));
        });
        server.route("POST", IM + "emoji/add/my/collectionByFileId", call -> user.file(call.query.get("fileId")) instanceof byte[]
                ? ImServices.ok(user.sticker(call, call.query.get("fileId"))) : ImServices.error(im.message("noFile")));
        server.route("POST", IM + "emoji/move/my/collection/before", call -> {
            JsonObject sticker = user.store.find("myEmojis", "id", call.query.get("myEmojiId"));
            if (!user.mine(call, "myEmojis", "id", call.query.get("myEmojiId"))) {
                return ImServices.error(im.message("noEmoticon"));
            }
            sticker.addProperty("order", user.own(call, "myEmojis").stream().mapToLong(e -> e.get("order").getAsLong()).min().getAsLong() - 1);
            return ImServices.ok(null);
        });
        server.route("POST", IM + "emoji/delete/my/collection", call -> ImServices.ok(new JsonPrimitive(user.mine(call, "myEmojis", "id", call.query.get("myEmojiId"))
                && user.store.remove("myEmojis", "id", call.query.get("myEmojiId")))));
    }

    /** The caller's records of a collection, in stored order. */
    private List<JsonObject> own(Call call, String collection) {
        String me = ImServices.text(im.me(call), "uuid");
        return store.where(collection, r -> me.equals(ImServices.text(r, "owner")));
    }

    private boolean mine(Call call, String collection, String idField, String id) {
        return own(call, collection).contains(store.find(collection, idField, id));
    }

    /** The caller's favourites with the tag (tagKey) whose text or sender holds searchCondition, from "begin", "count" of them; newest first. */
    private Object collections(Call call) {
        JsonObject body = call.json();
        String tag = ImServices.text(body, "tagKey");
        String condition = String.valueOf(ImServices.text(body, "searchCondition")).replace("null", "");
        List<JsonObject> tags = own(call, "collectionTags");
        JsonArray found = new JsonArray();
        for (JsonObject favourite : own(call, "collections")) {
            JsonObject data = JsonParser.parseString(ImServices.text(favourite, "data")).getAsJsonObject();
            JsonObject sender = im.user("uuid", ImServices.text(data, "fromId"));
            JsonObject item = new JsonObject();
            item.add("collectionKey", favourite.get("collectionKey"));
            item.add("msgId", favourite.get("simMsgId"));
            item.add("chatId", favourite.get("chatId"));
            // Shown as the favourite's date (its first ten characters) and, in full, on its detail.
            item.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(favourite.get("collectTime").getAsLong())));
            item.add("memberId", data.get("fromId"));
            item.add("memberName", sender == null ? null : sender.get("name"));
            item.add("memberAvatar", sender == null ? null : sender.get("avatar"));
            item.add("type", data.get("type"));
            item.add("payload", data.get("payload"));
            item.add("extra", data.get("extra"));
            JsonArray itsTags = new JsonArray();
            for (JsonObject t : tags) {
                if (ImServices.has(favourite, "tagKey", ImServices.text(t, "indexKey"))) {
                    itsTags.add(tagParam(t));
                }
            }
            item.add("tags", itsTags);
            if ((tag == null || tag.isEmpty() || ImServices.has(favourite, "tagKey", tag))
                    && (String.valueOf(ImServices.text(item, "payload")) + " " + ImServices.text(item, "memberName")).toLowerCase().contains(condition.toLowerCase())) {
                found.add(item);
            }
        }
        JsonArray page = new JsonArray();
        int begin = body.has("begin") ? body.get("begin").getAsInt() : 0;
        int count = body.has("count") ? body.get("count").getAsInt() : found.size();
        for (int i = found.size() - 1 - begin; i >= 0 && page.size() < count; i--) {
            page.add(found.get(i));
        }
        return ImServices.ok(page);
    }

    private static JsonObject tagParam(JsonObject tag) {
        JsonObject param = new JsonObject();
        param.add("tagIndex", tag.get("indexKey"));
        param.add("icon", tag.get("icon"));
        param.add("content", tag.get("content"));
        return param;
    }

    /** The caller's tags, each with the count of his favourites carrying it. */
    private Object tags(Call call) {
        List<JsonObject> favourites = own(call, "collections");
        JsonArray tags = new JsonArray();
        for (JsonObject tag : own(call, "collectionTags")) {
            JsonObject param = tagParam(tag);
            param.addProperty("collectionCount", String.valueOf(favourites.stream()
                    .filter(f -> ImServices.has(f, "tagKey", ImServices.text(tag, "indexKey"))).count()));
            tags.add(param);
        }
        return ImServices.ok(tags);
    }

    /** Removes the caller's tags of the body's indexes from his favourites, or (withFavourites) the favourites too. */
    private Object dropTags(Call call, boolean withFavourites) {
        JsonArray indexes = JsonParser.parseString(call.text()).getAsJsonArray();
        for (JsonObject tag : own(call, "collectionTags")) {
            if (indexes.contains(tag.get("indexKey"))) {
                store.remove("collectionTags", "indexKey", ImServices.text(tag, "indexKey"));
                for (JsonObject favourite : own(call, "collections")) {
                    if (withFavourites && favourite.getAsJsonArray("tagKey").contains(tag.get("indexKey"))) {
                        store.remove("collections", "collectionKey", ImServices.text(favourite, "collectionKey"));
                    }
                    favourite.getAsJsonArray("tagKey").remove(tag.get("indexKey"));
                }
            }
        }
        return ImServices.ok(null);
    }

    /** Gives the caller's favourite (indexKey) the tags of collectionTag (their indexKeys) in place of its own. */
    private Object retag(Call call) {
        JsonObject body = call.json();
        if (!mine(call, "collections", "collectionKey", ImServices.text(body, "indexKey"))) {
            return ImServices.error(im.message("noMessage"));
        }
        JsonArray tagKey = new JsonArray();
        for (JsonElement tag : body.getAsJsonArray("collectionTag")) {
            tagKey.add(tag.getAsJsonObject().get("indexKey"));
        }
        store.find("collections", "collectionKey", ImServices.text(body, "indexKey")).add("tagKey", tagKey);
        return ImServices.ok(null);
    }

    /** A file sent in a chat, or an image of the records, as bytes; an error when there is none. */
    private Object file(String key) {
        byte[] sent = im.files.get(key);
        JsonObject image = store.find("images", "key", key);
        return sent != null ? sent : image != null ? Base64.getDecoder().decode(ImServices.text(image, "data")) : ImServices.error(im.message("noFile"));
    }

    /** The pack as the shop shows it to the caller: isDownload 1 when it is his. */
    private JsonObject pack(Call call, JsonObject pack) {
        JsonObject shown = pack.deepCopy();
        shown.addProperty("isDownload", own(call, "myEmoticons").stream().anyMatch(m -> ImServices.text(pack, "id").equals(ImServices.text(m, "emoticonId"))) ? 1 : 0);
        return shown;
    }

    private Object packOrError(Call call, JsonObject pack) {
        return pack == null ? ImServices.error(im.message("noEmoticon")) : ImServices.ok(pack(call, pack));
    }

    /** The caller's pack: the shop's with his record's id, and the pack's as emoticonId. */
    private JsonObject myPack(Call call, JsonObject mine) {
        JsonObject pack = pack(call, store.find("emoticons", "id", ImServices.text(mine, "emoticonId")));
        pack.add("id", mine.get("id"));
        pack.add("emoticonId", mine.get("emoticonId"));
        return pack;
    }

    /** A pack's file (a zip of its images, which makes the pack the caller's) or an image. */
    private Object download(Call call) {
        String fileId = call.pathParam("fileId");
        JsonObject pack = store.find("emoticons", "emoticonFileId", fileId);
        if (pack == null) {
            return file(fileId);
        }
        if (pack(call, pack).get("isDownload").getAsInt() == 0) {
            JsonObject mine = new JsonObject();
            mine.add("owner", im.me(call).get("uuid"));
            mine.add("emoticonId", pack.get("id"));
            store.save("myEmoticons", "id", "MP", mine);
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (JsonElement emoji : pack.getAsJsonArray("emojis")) {
                out.putNextEntry(new ZipEntry(ImServices.text(emoji.getAsJsonObject(), "fileName")));
                out.write((byte[]) file(ImServices.text(emoji.getAsJsonObject(), "emojiFileId")));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Call.Reply(200, "application/zip", zip.toByteArray());
    }

    /** Adds the image to the caller's stickers, last. */
    private JsonObject sticker(Call call, String fileId) {
        JsonObject image = store.find("images", "key", fileId);
        JsonObject sticker = new JsonObject();
        sticker.add("owner", im.me(call).get("uuid"));
        sticker.addProperty("emojiFileId", fileId);
        sticker.addProperty("fileName", image == null ? fileId + ".png" : ImServices.text(image, "name"));
        sticker.addProperty("order", System.currentTimeMillis());
        return store.save("myEmojis", "id", "ME", sticker);
    }

    private List<JsonObject> waiting(Call call) {
        String me = ImServices.text(im.me(call), "uuid");
        return store.where("orgInvites", i -> me.equals(ImServices.text(i, "toUid")) && i.get("applyType").getAsInt() == 0);
    }

    /** The caller's invitations, from "begin", "size" of them. */
    private Object invites(Call call) {
        String me = ImServices.text(im.me(call), "uuid");
        List<JsonObject> found = store.where("orgInvites", i -> me.equals(ImServices.text(i, "toUid")));
        int begin = Integer.parseInt(call.query.getOrDefault("begin", "0"));
        int size = Integer.parseInt(call.query.getOrDefault("size", "20"));
        JsonArray page = new JsonArray();
        found.subList(Math.min(begin, found.size()), Math.min(begin + size, found.size())).forEach(page::add);
        return ImServices.ok(page);
    }

    /** Agrees to (1) or refuses (2) a waiting invitation; agreeing takes the caller into its organisation. */
    private Object answer(Call call) {
        String me = ImServices.text(im.me(call), "uuid");
        JsonObject invite = store.find("orgInvites", "id", call.query.get("id"));
        int applyType = Integer.parseInt(call.query.getOrDefault("applyType", "0"));
        if (invite == null || !me.equals(ImServices.text(invite, "toUid")) || invite.get("applyType").getAsInt() != 0) {
            return ImServices.error(im.message("noApply"));
        }
        if (applyType == 1) {
            if (orgOf(me) != null) {
                return ImServices.error(im.message("inOrg"));
            }
            store.find("extOrgs", "orgNum", ImServices.text(invite, "orgNum")).getAsJsonArray("members").add(me);
        }
        invite.addProperty("applyType", applyType);
        return ImServices.ok(null);
    }

    /** The caller's organisation: canExit true as a member, false while his request waits; no data without one. */
    private Object myOrg(Call call) {
        String me = ImServices.text(im.me(call), "uuid");
        JsonObject org = orgOf(me);
        return ImServices.ok(org == null ? null : info(org, ImServices.has(org, "members", me)));
    }

    /** Asks to join the organisation of orgNum (memo): the caller waits among its applicants. */
    private Object join(Call call) {
        String me = ImServices.text(im.me(call), "uuid");
        JsonObject org = store.find("extOrgs", "orgNum", ImServices.text(call.json(), "orgNum"));
        if (org == null || orgOf(me) != null) {
            return ImServices.error(im.message(org == null ? "noOrg" : "inOrg"));
        }
        org.getAsJsonArray("applicants").add(me);
        return ImServices.ok(info(org, false));
    }

    private JsonObject orgOf(String uuid) {
        List<JsonObject> found = store.where("extOrgs", o -> ImServices.has(o, "members", uuid) || ImServices.has(o, "applicants", uuid));
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject info(JsonObject org, Boolean canExit) {
        JsonObject info = new JsonObject();
        info.add("orgNum", org.get("orgNum"));
        info.add("companyName", org.get("companyName"));
        info.addProperty("canExit", canExit);
        return info;
    }

    private static void remove(JsonArray array, String value) {
        array.remove(new JsonPrimitive(value));
    }
}
