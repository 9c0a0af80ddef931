/*
 * LocalMixedMessage is both the JSON stored in a message row's extra data and the in-memory model
 * of a message that combines text with image and file attachments. Outgoing messages take the path
 * parseForSend, then initialize, which fills the row and stores the JSON, then toRequest once
 * every attachment has a fileKey. Stored or received messages come back through read, which
 * prefers the extra data and otherwise unwraps the server payload into fromServer. serverInfo
 * turns the attachments back into the server's images/files JSON for merge and forward requests.
 * Transient attachment fields hold runtime upload and open state next to the persisted ones.
 */
package com.oa8000.chat.chatPage.local;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.oa8000.chat.chatPage.net.params.ImCollectionInfoResponse;
import com.oa8000.chat.chatPage.net.params.ImMergeParam;
import com.oa8000.chat.msgHelper.HIMMessage;
import com.oa8000.chat.msgHelper.HIMMixedInfo;
import com.oa8000.chat.msgHelper.HIMMsgReq;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.roomdb.constants.ImMessageType;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Versioned JSON carried in a message's extra data.
 */
public class LocalMixedMessage {
    /**
     * Enforced when a draft is validated in parseForSend.
     */
    public static final int MAX_ATTACHMENTS = 9;
    /**
     * Subdirectory of the app's files directory where local originals and thumbnails are kept.
     */
    public static final String MEDIA_DIRECTORY = "chat_mixed_attachments";

    /**
     * parseForSend rejects any version other than 1.
     */
    public int version = 1;
    /**
     * True for drafts built on this device; fromServer sets it to false. deleteAttachments removes
     * files only while it is true.
     */
    public boolean localOnly = true;
    /**
     * Each new instance gets a fresh id. Decoded JSON that carries a clientMsgId replaces it, and
     * toRequest regenerates it if it is blank.
     */
    public String clientMsgId = UUID.randomUUID().toString();
    public String text = "";
    public List<Attachment> attachments = new ArrayList<>();

    public static class Attachment {
        /**
         * 0 marks an image and 1 a file. Null leaves the decision to mimeType in isImage.
         */
        public Integer type;
        /**
         * Only the last name segment of this path is used to find the file under MEDIA_DIRECTORY.
         */
        public String path;
        public String name;
        public long size;
        public String mimeType;
        /**
         * Server key of the uploaded content. toRequest requires it on every attachment, and
         * fromServer skips items without it.
         */
        public String fileKey;
        /**
         * Width and height go into serverInfo for images only.
         */
        public Integer w;
        public Integer h;
        /**
         * Upload and open state exist only at runtime; opening is set and cleared by
         * LocalMixedAttachmentView.open.
         */
        public transient int uploadState;
        public transient int uploadProgress;
        public transient String uploadError;
        public transient boolean opening;
        /** Local thumbnail used for display only; {@link #path} still names the original file. */
        public String thumbnailPath;

        /**
         * Excluded from JSON so the getter is not written or read as a property.
         */
        @JSONField(serialize = false, deserialize = false)
        public boolean isImage() {
            // An explicit type wins over the mime type. A null type with "image/png" is an image,
            // while type 1 with the same mime is a file.
            return type != null ? type == 0 : mimeType != null && mimeType.startsWith("image/");
        }

        /** Local attachment files share one app-private directory; only the file name of {@link #path} is used. */
        public File file(Context context) {
            // Directories in path are dropped, so "a/b/c.jpg" resolves to c.jpg inside
            // MEDIA_DIRECTORY. A null path uses a fixed placeholder name.
            return new File(new File(context.getFilesDir(), MEDIA_DIRECTORY),
                    new File(path == null ? "missing" : path).getName());
        }

        /** Prefer the local thumbnail when available; never affects {@link #path}. */
        public File thumbnailFile(Context context) {
            if (thumbnailPath == null) return file(context);
            File local = new File(new File(context.getFilesDir(), MEDIA_DIRECTORY), new File(thumbnailPath).getName());
            // A recorded thumbnail whose file is gone falls back to the original file.
            return local.isFile() ? local : file(context);
        }

        public void deleteLocalFiles(Context context) {
            File thumbnail = thumbnailFile(context), original = file(context);
            // When there is no separate thumbnail both files are the same, so it is deleted once;
            // the results of delete are ignored.
            if (!thumbnail.equals(original)) thumbnail.delete();
            original.delete();
        }
    }

    /**
     * Keys drafts by server, current user, contact type and receiver, so the same receiver id
     * under another account or contact type gets its own draft.
     */
    public static String draftKey(String receiveId, int contactType) {
        return App.ServerUrl() + "|" + App.Uuid() + "|" + contactType + "|" + receiveId;
    }

    /** Populate an outgoing mixed message row; content and extra data come from the same parsed draft. */
    public static void initialize(ImBaseMessage message, String receiveId, int contactType, String json) {
        // Validation comes first, so an invalid draft throws IllegalArgumentException before any
        // field of the row is changed.
        LocalMixedMessage content = parseForSend(json);
        message.setUuid(receiveId);
        message.setFromId(App.Uuid());
        message.setContactType(contactType);
        message.setType(18);
        message.setSendTime(new Date());
        // The message id is the send time in milliseconds.
        message.setMsgId(message.getSendTime().getTime());
        message.setIsSenderFlag(1);
        initializeReadState(message);
        message.setDeliveryState(ImMessageDeliverStatus.Sending);
        message.setSimType(0);
        // The row's content holds the summary text, and the full draft goes into extra data.
        message.setContent(content.summary());
        write(message, content);
    }

    /**
     * Extra data is accepted only when it has at least one attachment or non-empty text. Otherwise
     * the payload is searched, and IllegalArgumentException is thrown if neither source yields
     * data.
     */
    public static LocalMixedMessage read(ImBaseMessage message) {
        try {
            LocalMixedMessage local = decode(message.getExtraData());
            if (local != null && local.attachments != null && (!local.attachments.isEmpty()
                    || local.text != null && !local.text.isEmpty())) return local;
        } catch (RuntimeException ignored) {
        }

        // Fall back to the server payload, which may be wrapped in data/elem/message layers.
        Object value = message.getPayload();
        // At most five wrapper levels are searched. For
        // {"data":{"elem":{"mixedInfo":…,"payload":"hi"}}} the third pass finds mixedInfo and
        // returns.
        for (int i = 0; i < 5 && value != null; i++) {
            try {
                JSONObject object = value instanceof String
                        ? JSON.parseObject((String) value) : (JSONObject) JSON.toJSON(value);
                if (object == null) break;
                if (object.containsKey("mixedInfo")) {
                    return fromServer(object.getString("payload"), object.get("mixedInfo"));
                }
                // When several wrapper keys exist, data is tried first, then elem, then message.
                value = object.containsKey("data") ? object.get("data")
                        : object.containsKey("elem") ? object.get("elem") : object.get("message");
            } catch (RuntimeException ignored) {
                break;
            }
        }
        throw new IllegalArgumentException("Missing mixed attachment data");
    }

    /**
     * The result always lists all images before all files, whatever the original order. Items
     * without a fileKey are dropped, and a missing or empty name falls back to the fileKey.
     */
    public static LocalMixedMessage fromServer(String text, Object mixedInfo) {
        JSONObject info = mixedInfo instanceof String
                ? JSON.parseObject((String) mixedInfo) : (JSONObject) JSON.toJSON(mixedInfo);
        if (info == null) throw new IllegalArgumentException("Missing mixedInfo");
        LocalMixedMessage local = new LocalMixedMessage();
        local.localOnly = false;
        local.text = text == null ? "" : text;
        String[] groups = {"images", "files"};
        for (String group : groups) {
            JSONArray array = info.getJSONArray(group);
            if (array == null) continue;
            for (int i = 0; i < array.size(); i++) {
                JSONObject item = array.getJSONObject(i);
                if (item == null || item.getString("fileKey") == null) continue;
                Attachment attachment = new Attachment();
                // Type comes from the group the item was listed in, not from its mime value.
                attachment.type = "images".equals(group) ? 0 : 1;
                attachment.fileKey = item.getString("fileKey");
                attachment.name = item.getString("name");
                if (attachment.name == null || attachment.name.isEmpty()) attachment.name = attachment.fileKey;
                // A missing size reads as 0.
                attachment.size = item.getLongValue("size");
                attachment.mimeType = item.getString("mime");
                attachment.w = item.getInteger("width");
                attachment.h = item.getInteger("height");
                local.attachments.add(attachment);
            }
        }
        return local;
    }

    /** Reset read-state fields: not read, own read flag set, no read receipts counted. */
    static void initializeReadState(ImBaseMessage message) {
        message.setStatus(ImMessageState.NotRead);
        message.setOtherReadFlag(0);
        message.setReadFlag(1);
        message.setPAll(null);
        message.setPReaded(0);
    }

    public static void write(ImBaseMessage message, LocalMixedMessage content) {
        message.setExtraData(encode(content));
    }

    public static LocalMixedMessage decode(String json) {
        return JSON.parseObject(json, LocalMixedMessage.class);
    }

    public static String encode(LocalMixedMessage message) {
        return JSON.toJSONString(message);
    }

    /**
     * Replaces the row's extra data and summary with the collection's server form and clears the
     * row-level fileKey, since each attachment keeps its own key.
     */
    public static void applyCollection(ImBaseMessage item, ImCollectionInfoResponse collection) {
        LocalMixedMessage content = fromServer(collection.getPayload(), collection.getMixedInfo());
        write(item, content);
        item.setContent(content.summary());
        item.setFileKey(null);
    }

    /**
     * Without mixedInfo, data is serialized and decoded as a local message, then passed through
     * serverInfo and fromServer. The result is therefore not local-only, drops attachments without
     * a fileKey and puts images before files.
     */
    public static LocalMixedMessage readMerged(String payload, Object mixedInfo, Object data) {
        if (mixedInfo != null) return fromServer(payload, mixedInfo);
        LocalMixedMessage existing = decode(JSON.toJSONString(data));
        if (existing != null && existing.attachments != null && (!existing.attachments.isEmpty()
                || existing.text != null && !existing.text.isEmpty())) {
            return fromServer(existing.text, existing.serverInfo());
        }
        throw new IllegalArgumentException("Missing merged mixed attachment data");
    }

    /**
     * read may throw IllegalArgumentException, leaving the entity unchanged.
     */
    public static void applyMerge(ImBaseMessage source, ImMergeParam.GroupMergeSonEntity entity) {
        LocalMixedMessage local = read(source);
        entity.setPayload(local.text);
        entity.setMixedInfo(local.serverInfo());
        entity.setExtra(new HashMap<>());
    }

    /** Server-side mixedInfo JSON: images and files, used by merge and forward requests. */
    public JSONObject serverInfo() {
        JSONObject out = new JSONObject();
        JSONArray images = new JSONArray(), files = new JSONArray();
        for (Attachment attachment : attachments) {
            JSONObject item = new JSONObject();
            item.put("fileKey", attachment.fileKey);
            item.put("name", attachment.name);
            item.put("size", attachment.size);
            item.put("mime", attachment.mimeType);
            if (attachment.isImage()) {
                item.put("width", attachment.w);
                item.put("height", attachment.h);
            }
            (attachment.isImage() ? images : files).add(item);
        }
        out.put("images", images);
        out.put("files", files);
        return out;
    }

    public static void applyForward(ImBaseMessage source, HIMMsgReq.HIMMsgReqTransmit transmit) {
        LocalMixedMessage local = read(source);
        // A null text is sent as an empty payload.
        transmit.setPayload(local.text == null ? "" : local.text);
        transmit.setMixedInfo(local.serverInfo());
        transmit.setExtra(null);
        transmit.setMergeInfo(null);
    }

    /**
     * The moved list is set as the request's alts. The method throws if any attachment lacks a
     * fileKey, so it must run after uploads finish. It may also assign a new clientMsgId to this
     * object.
     */
    public HIMMessage toRequest(String targetId, List<String> moved) {
        HIMMessage out = new HIMMessage();
        out.setToId(targetId);
        out.setPayload(text);
        out.setAlts(moved);
        if (clientMsgId == null || clientMsgId.trim().isEmpty()) clientMsgId = UUID.randomUUID().toString();
        out.setClientMsgId(clientMsgId);
        HIMMixedInfo info = new HIMMixedInfo();
        for (Attachment attachment : attachments) {
            if (attachment.fileKey == null || attachment.fileKey.trim().isEmpty()) {
                throw new IllegalArgumentException("Attachment upload has not finished");
            }
            (attachment.isImage() ? info.getImages() : info.getFiles())
                    .add(new HIMMixedInfo.Attachment(attachment.fileKey));
        }
        out.setMixedInfo(info);
        return out;
    }

    /** Deletes the local files of a local-only mixed message. */
    public static void deleteAttachments(Context context, ImBaseMessage message) {
        if (!ImMessageType.isMixed(message.getType())) return;
        try {
            LocalMixedMessage local = read(message);
            if (local != null && local.localOnly && local.attachments != null) {
                for (Attachment attachment : local.attachments) {
                    if (attachment != null && attachment.path != null) attachment.deleteLocalFiles(context);
                }
            }
        } catch (RuntimeException ignored) {
            // Unreadable data leaves the files in place.
        }
    }

    /** Validates a local draft before it becomes an outgoing message. */
    public static LocalMixedMessage parseForSend(String json) {
        LocalMixedMessage message = decode(json);
        // Examples of rejected drafts: one with no attachments and text "  ", one with 10
        // attachments, and one decoded as version 2.
        if (message == null || message.version != 1 || !message.localOnly
                || message.attachments == null || (message.attachments.isEmpty()
                && (message.text == null || message.text.trim().isEmpty()))
                || message.attachments.size() > LocalMixedMessage.MAX_ATTACHMENTS) {
            throw new IllegalArgumentException("Invalid local mixed message");
        }
        for (Attachment attachment : message.attachments) {
            // type may be null, 0 or 1. A size of 0 is allowed, while a null or empty path is not.
            if (attachment == null || attachment.path == null || attachment.path.isEmpty()
                    || attachment.name == null || attachment.size < 0
                    || attachment.type != null && attachment.type != 0
                    && attachment.type != 1) {
                throw new IllegalArgumentException("Invalid local attachment");
            }
        }
        return message;
    }

    /**
     * Trimmed text wins when present. Otherwise one image and one file give "[附件]", only images
     * give "[图片]", a single named file "a.pdf" gives "[文件] a.pdf", two files give "[文件]", and no
     * attachments give "[图文附件]".
     */
    public String summary() {
        String value = text == null ? "" : text.trim();
        if (!value.isEmpty()) return value;
        boolean hasImage = false, hasFile = false;
        String only = "";
        if (attachments != null) for (Attachment attachment : attachments) {
            if (attachment == null) continue;
            if (attachment.isImage()) hasImage = true;
            else {
                hasFile = true;
                // Keeps only the last file's name; it is used only when exactly one file exists.
                only = attachment.name == null ? "" : attachment.name.trim();
            }
            // Once both kinds have been seen the label is final, so the loop stops early.
            if (hasImage && hasFile) return "[附件]";
        }
        if (hasImage) return "[图片]";
        // A second pass counts files, because the first pass tracks only whether a file exists.
        int files = 0;
        if (attachments != null) for (Attachment attachment : attachments) {
            if (attachment != null && !attachment.isImage()) files++;
        }
        if (files == 1 && !only.isEmpty()) return "[文件] " + only;
        if (files > 0) return "[文件]";
        return "[图文附件]";
    }
}
