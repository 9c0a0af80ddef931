/*
 * Converts messages between the SDK-facing SIMMessage model and the wire Message model in both
 * directions, turning each element payload into JSON and back with one shared Gson instance.
 * Outbound, convert(SIMMessage, Message) copies the header fields, picks the command from the
 * message type and writes the element as JSON into the message body. Inbound, convert(Message,
 * SIMMessage, SIMChannelType) copies the fields back, fills a missing session id from sender,
 * receiver and the cached local user id, and calls getElem. getElem picks an element class from
 * the command and, for chat commands, from the message type. Smaller convert overloads map delete
 * and read elements between their wire and SDK shapes, and copy request elements into the elements
 * that get sent.
 */
package com.sellalia.imsdk.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellalia.imsdk.bean.message.elem.DeleteElem;
import com.sellalia.imsdk.bean.message.elem.GroupAllForbidElem;
import com.sellalia.imsdk.bean.message.elem.ReadElem;
import com.sellalia.imsdk.bean.message.elem.SIMCMDElem;
import com.sellalia.imsdk.bean.message.elem.SIMCombineElem;
import com.sellalia.imsdk.bean.message.elem.SIMCustomElem;
import com.sellalia.imsdk.bean.message.elem.SIMDeleteElem;
import com.sellalia.imsdk.bean.message.elem.SIMElem;
import com.sellalia.imsdk.bean.message.elem.SIMEventDescElem;
import com.sellalia.imsdk.bean.message.elem.SIMExpressionElem;
import com.sellalia.imsdk.bean.message.elem.SIMFileElem;
import com.sellalia.imsdk.bean.message.elem.SIMGroupTipsElem;
import com.sellalia.imsdk.bean.message.elem.SIMImageElem;
import com.sellalia.imsdk.bean.message.elem.SIMImageFormat;
import com.sellalia.imsdk.bean.message.elem.SIMImageReqElem;
import com.sellalia.imsdk.bean.message.elem.SIMReadElem;
import com.sellalia.imsdk.bean.message.elem.SIMReadTipElem;
import com.sellalia.imsdk.bean.message.elem.SIMRedPacketClickElem;
import com.sellalia.imsdk.bean.message.elem.SIMRedPacketElem;
import com.sellalia.imsdk.bean.message.elem.SIMRedPacketNoticeElem;
import com.sellalia.imsdk.bean.message.elem.SIMReplyElem;
import com.sellalia.imsdk.bean.message.elem.SIMRevokeElem;
import com.sellalia.imsdk.bean.message.elem.SIMSignElem;
import com.sellalia.imsdk.bean.message.elem.SIMTextElem;
import com.sellalia.imsdk.bean.message.elem.SIMVideoElem;
import com.sellalia.imsdk.bean.message.elem.SIMVideoReqElem;
import com.sellalia.imsdk.bean.message.elem.SIMVoiceElem;
import com.sellalia.imsdk.bean.message.elem.SIMVoiceReqElem;
import com.sellalia.imsdk.internal.WebSocketManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MsgUtil {
    public final static String TAG = "MsgUtil";
    /**
     * Single-thread executor exposed as a public static field; tasks submitted to it run one at a
     * time in submission order.
     */
    public final static ExecutorService mExecutors = Executors.newSingleThreadExecutor();

    /**
     * Shared by every conversion in both directions, so JSON written outbound is read back in
     * getElem with the same field mapping.
     */
    private static final Gson gson = new Gson();


    /**
     * Writes the result into message; a null msg leaves message untouched.
     */
    public static void convert(SIMMessage msg, Message message) {
        if (msg == null)
            return;
        if (message == null) {
            message = new Message();
        }
        SIMMsgType msgType = msg.getMsgType();

        // 23: 已读命令, 20: 聊天命令
        message.setCommand(msgType == SIMMsgType.READ ? 23 : 20);
        // A null type leaves the target's msgType as it was, and the command above then falls to
        // 20.
        if (msgType != null) {
            message.setMsgType(msgType.type);
        }

        message.setSender(msg.getSender());
        message.setReceiver(msg.getReceiver());
        message.setSenderName(msg.getSenderName());
        message.setSerialId(msg.getSerialId());
        // A TId of 0 counts as unset here, so the target keeps its existing TId; the inbound
        // convert maps a null TId back to 0.
        if (msg.getTId() != 0)
            message.setTId(msg.getTId());
        // A packet time of 0 or less counts as unset and is replaced by the current wall-clock
        // milliseconds, so every converted message carries a positive time.
        long time = msg.getPacketTime() > 0 ? msg.getPacketTime() : System.currentTimeMillis();
        message.setTime(time);
        message.setSign(msg.isSign());
        message.setDelFlag(msg.isDelFlag());
        message.setPriDelFlag(msg.isPriDelFlag());
        message.setReaded(msg.isReaded());
        message.setCross(msg.isCross());
        message.setRedDarkenFlag(msg.isRedDarkenFlag());
        message.setOfflinePush(msg.isOfflinePush());

        message.setVarStatus(msg.getVarStatus());
        message.setReplyCount(msg.getReplyCount());

        message.setPReaded(msg.getPReaded());
        message.setPAll(msg.getPAll());
        message.setGroupType(msg.getGroupType());

        if (msg.getChatType() != null) {
            message.setChatType(msg.getChatType().type);
        }
        if (msg.getSecurityType() != null) {
            message.setSecurityType(msg.getSecurityType().type);
        }
        // Read receipts carry no domain or offline push info. For all other types a null becomes
        // an empty string, which the inbound convert skips when it parses push info.
        if (msgType != SIMMsgType.READ) {
            message.setDomain(msg.getDomain() != null ? gson.toJson(msg.getDomain()) : "");
            if (msg.getOfflinePushInfo() != null) {
                message.setOfflinePushInfo(gson.toJson(msg.getOfflinePushInfo()));
            } else {
                message.setOfflinePushInfo("");
            }
        }

        SIMElem msgElem = msg.getElem();
        if (msgElem != null) {
            // File, video and image elements are copied field by field into fresh elements before
            // serialising, so only the listed fields reach the JSON. The casts need the element
            // class to match msgType; a mismatch throws ClassCastException.
            if (msgType == SIMMsgType.FILE) {
                SIMFileElem fileElem = (SIMFileElem) msgElem;
                SIMFileElem copyElem = new SIMFileElem();
                copyElem.setDownUrl(fileElem.getDownUrl());
                copyElem.setFilename(fileElem.getFilename());
                copyElem.setFormat(fileElem.getFormat());
                copyElem.setSize(fileElem.getSize());
                copyElem.setPath(fileElem.getPath());
                message.setMessage(gson.toJson(copyElem));
            } else if (msgType == SIMMsgType.VIDEO) {
                SIMVideoElem videoElem = (SIMVideoElem) msgElem;
                SIMVideoElem copyElem = new SIMVideoElem();
                copyElem.setVideoUrl(videoElem.getVideoUrl());
                copyElem.setDuration(videoElem.getDuration());
                copyElem.setVideoSize(videoElem.getVideoSize());
                copyElem.setVideoFormat(videoElem.getVideoFormat());

                copyElem.setCoverUrl(videoElem.getCoverUrl());
                copyElem.setCoverFormat(videoElem.getCoverFormat());
                copyElem.setCoverHeight(videoElem.getCoverHeight());
                copyElem.setCoverWidth(videoElem.getCoverWidth());
                copyElem.setCoverSize(videoElem.getCoverSize());
                message.setMessage(gson.toJson(copyElem));
            } else if (msgType == SIMMsgType.IMAGE) {
                SIMImageElem imageElem = (SIMImageElem) msgElem;
                SIMImageElem copyElem = new SIMImageElem();
                copyElem.setImageFormat(imageElem.getImageFormat());
                // A null image list is not copied, so the copy keeps its default list.
                if (imageElem.getImageList() != null) {
                    copyElem.setImageList(imageElem.getImageList());
                }
                message.setMessage(gson.toJson(copyElem));
            } else if (msgType == SIMMsgType.DELETE) {
                SIMDeleteElem deleteElem = (SIMDeleteElem) msgElem;
                DeleteElem copyElem = new DeleteElem();
                convert(deleteElem, copyElem);
                message.setMessage(gson.toJson(copyElem));
            } else if (msgType == SIMMsgType.READ) {
                ReadElem readElem = new ReadElem();
                if (msgElem instanceof SIMReadElem) {
                    SIMReadElem simReadElem = (SIMReadElem) msgElem;
                    if (simReadElem.getMessageIds() != null && !simReadElem.getMessageIds().isEmpty())
                        readElem.setMessageId(TextUtils.join(",", simReadElem.getMessageIds()));
                } else {
                    if (msg.getPacketId() != null) {
                        readElem.setMessageId(msg.getPacketId());
                    }
                }
                message.setMessage(gson.toJson(readElem));

            } else {
                // Every other type serialises the element as it is.
                message.setMessage(gson.toJson(msgElem));
            }
        }
    }

    /**
     * 给接收方消息设置 sessionId
     */
    public static void deriveSessionIdIfMissing(SIMMessage message) {
        // Passing null makes the two-argument form derive the id instead of using a supplied one.
        deriveSessionIdIfMissing(message, null);
    }

    /**
     * Does nothing when a session id is already set, so it never overwrites one. A group chat's
     * session is the receiver. A one-to-one chat's session is the other party: the receiver when
     * the local user sent the message, the sender otherwise. Example: with local user u1, sender
     * u1 and receiver u2 give u2, and sender u2 with receiver u1 also gives u2.
     */
    public static void deriveSessionIdIfMissing(SIMMessage message, String sessionId) {
        if (message == null)
            return;
        if (message.getSessionId() != null) {
            return;
        }

        // 优先使用传入的 sessionId，否则根据收发方推导
        if (sessionId != null) {
            message.setSessionId(sessionId);
            return;
        }

        String sender = message.getSender();
        String receiver = message.getReceiver();
        if (message.getChatType() == SIMSessionType.GROUP) {
            message.setSessionId(receiver);
        } else {
            // With no cached user id, every one-to-one message falls back to its sender as the
            // session id.
            String localUserId = WebSocketManager.getInstance().getCachedUserId();
            if (localUserId != null && localUserId.equals(sender)) {
                message.setSessionId(receiver);
            } else {
                message.setSessionId(sender);
            }
        }
    }

    /**
     * Copies a wire Message into msg and tags it with the channel it arrived on; a null in either
     * argument makes it a no-op. The element is parsed last, from the command, type and body.
     */
    public static void convert(Message message, SIMMessage msg, SIMChannelType channelType) {
        if (message == null || msg == null)
            return;

        msg.setCommand(message.getCommand());
        // Prefers msgId and falls back to packetId; when both are null, msg keeps its previous id.
        if (message.getMsgId() != null) {
            msg.setMsgId(message.getMsgId());
        } else {
            if (message.getPacketId() != null) {
                msg.setMsgId(message.getPacketId());
            }
        }
        // Same derivation as deriveSessionIdIfMissing, but it tests the raw chat type value, where
        // 1 means group.
        if (message.getSessionId() != null) {
            msg.setSessionId(message.getSessionId());
        } else {
            String sender = message.getSender();
            String receiver = message.getReceiver();
            // 1: 群聊
            if (message.getChatType() == 1) {
                msg.setSessionId(receiver);
            } else {
                String localUserId = WebSocketManager.getInstance().getCachedUserId();
                if (localUserId != null && localUserId.equals(sender)) {
                    msg.setSessionId(receiver);
                } else {
                    msg.setSessionId(sender);
                }
            }
        }

        long packetTime = message.getTime();
        // A time of 0 or less leaves msg's packet time unchanged.
        if (packetTime > 0)
            msg.setPacketTime(message.getTime());
        msg.setSender(message.getSender());
        msg.setReceiver(message.getReceiver());
        msg.setSenderName(message.getSenderName());
        msg.setSerialId(message.getSerialId());
        // A null TId becomes 0, the value the outbound convert treats as unset.
        msg.setTId(message.getTId() != null ? message.getTId() : 0);
        msg.setSign(message.isSign());
        msg.setDelFlag(message.isDelFlag());
        msg.setPriDelFlag(message.isPriDelFlag());
        msg.setReaded(message.isReaded());
        msg.setCross(message.isCross());
        msg.setRedDarkenFlag(message.isRedDarkenFlag());
        msg.setOfflinePush(message.isOfflinePush());

        msg.setVarStatus(message.getVarStatus());
        msg.setReplyCount(message.getReplyCount());

        msg.setPReaded(message.getPReaded());
        msg.setPAll(message.getPAll());
        msg.setGroupType(message.getGroupType());

        msg.setChannelType(channelType);
        msg.setPacketId(message.getPacketId());

        // Push info JSON that fails to parse is ignored; the field stays unset and the rest of the
        // conversion goes on.
        if (message.getOfflinePushInfo() != null && !message.getOfflinePushInfo().isEmpty()) {
            try {
                msg.setOfflinePushInfo(gson.fromJson(message.getOfflinePushInfo(), SIMOfflinePushInfo.class));
            } catch (Exception e) {
            }
        }
        // Numeric codes are mapped back to enums with getType; parseMessageElem returns null when
        // the type lookup gives null.
        msg.setMsgType(SIMMsgType.getType(message.getMsgType()));
        msg.setChatType(SIMSessionType.getType(message.getChatType()));
        msg.setSecurityType(SIMSecType.getType(message.getSecurityType()));

        // getElem reads only the command, type, body, session id, sender and receiver of message,
        // not the fields set on msg above.
        msg.setElem(getElem(message));
    }

    /**
     * Chooses the element class by command: 23 read, 24 revoke, 34 read tip, 25 delete, 27 and 28
     * sign, 33 reply, and 20 chat by message type. Any other command returns null.
     */
    public static SIMElem getElem(Message message) {
        if (message == null)
            return null;

        switch (message.getCommand()) {
            case 23:
                return parseJson(message.getMessage(), SIMReadElem.class);
            case 24:
                return parseJson(message.getMessage(), SIMRevokeElem.class);
            case 34:
                // A read tip takes its session and reader from the envelope rather than the body.
                SIMReadTipElem simReadTipElem = parseJson(message.getMessage(), SIMReadTipElem.class);
                if (simReadTipElem != null) {
                    simReadTipElem.setSessionId(message.getSessionId());
                    simReadTipElem.setReader(message.getSender());
                }
                return simReadTipElem;
            case 25:
                // Delete is parsed by hand from the wire shape. Deleter and receiver default to
                // the envelope's sender and receiver when absent, and the single messageId becomes
                // a one-item list. Unlike the parseJson cases, errors here are not caught and
                // reach the caller.
                SIMDeleteElem deleteElem = new SIMDeleteElem();
                JsonObject jsonObject = gson.fromJson(message.getMessage(), JsonObject.class);
                if (jsonObject.has("deleter")) {
                    deleteElem.setDeleter(jsonObject.get("deleter").getAsString());
                } else {
                    deleteElem.setDeleter(message.getSender());
                }
                if (jsonObject.has("receiver")) {
                    deleteElem.setSessionId(jsonObject.get("receiver").getAsString());
                } else {
                    deleteElem.setSessionId(message.getReceiver());
                }
                deleteElem.setMessageIds(Collections.singletonList(jsonObject.get("messageId").getAsString()));
                return deleteElem;
            case 27:
            case 28:
                return parseJson(message.getMessage(), SIMSignElem.class);
            case 33:
                return parseJson(message.getMessage(), SIMReplyElem.class);
            case 20: {
                return parseMessageElem(message);
            }
        }
        return null;
    }

    /**
     * Used for command 20; maps the message type to its element class. Several types share a
     * class: the three red packet notices, the group and system tips, and the two forbid types.
     * Unmapped types give null.
     */
    private static SIMElem parseMessageElem(Message message) {
        String rawMessage = message.getMessage();
        SIMMsgType simMsgType = SIMMsgType.getType(message.getMsgType());
        if (simMsgType == null) {
            return null;
        }
        switch (simMsgType) {
            case TXT:
                return parseJson(rawMessage, SIMTextElem.class);
            case IMAGE:
                return parseJson(rawMessage, SIMImageElem.class);
            case VOICE:
                return parseJson(rawMessage, SIMVoiceElem.class);
            case VIDEO:
                return parseJson(rawMessage, SIMVideoElem.class);
            case FILE:
                return parseJson(rawMessage, SIMFileElem.class);
            case READ:
                return parseJson(rawMessage, SIMReadElem.class);
            case REVOKE:
                return parseJson(rawMessage, SIMRevokeElem.class);
            case DELETE:
                return parseJson(rawMessage, SIMDeleteElem.class);
            case COMBINE:
                return parseJson(rawMessage, SIMCombineElem.class);
            case EXPRESSION:
                return parseJson(rawMessage, SIMExpressionElem.class);
            case REDPACKET:
                return parseJson(rawMessage, SIMRedPacketElem.class);
            case REDPACKET_CLICK:
                return parseJson(rawMessage, SIMRedPacketClickElem.class);
            case REDPACKET_RECEIVE_NOTICE:
            case REDPACKET_FINISH_NOTICE:
            case REDPACKET_OVERDUE_NOTICE:
                return parseJson(rawMessage, SIMRedPacketNoticeElem.class);
            case CMD:
                return parseJson(rawMessage, SIMCMDElem.class);
            case CUSTOM:
                return parseJson(rawMessage, SIMCustomElem.class);
            case GROUP_CREATE:
            case GROUP_JOIN:
            case GROUP_QUIT:
            case GROUP_REMOVE_MEMBER:
            case GROUP_MODIFY_GROUPINFO:
            case GROUP_CHANGE_ROLE:
            case GROUP_INVITE_TOGGLE:
            case GROUP_AT_TOGGLE:
            case SYSTEM_DISBAND_GROUP:
            case SYSTEM_REMOVED:
            case SYSTEM_QUIT:
                return parseJson(rawMessage, SIMGroupTipsElem.class);
            case GROUP_ALL_FORBID:
            case GROUP_MEMBER_FORBID:
                return parseJson(rawMessage, GroupAllForbidElem.class);
            case GROUP_EVENT_DESC:
                return parseJson(rawMessage, SIMEventDescElem.class);
            default:
                return null;
        }
    }

    /**
     * Reads a body whose data field is itself a JSON string. Only data type 1 yields a text
     * element holding the payload, or an empty string when the payload is absent. Example:
     * {"data":"{\"type\":1,\"payload\":\"hi\"}"} gives the text "hi". Any other type, or any parse
     * error, returns null.
     */
    private static SIMElem parseCommonElem(String rawMessage) {
        if (rawMessage == null || rawMessage.isEmpty()) {
            return null;
        }
        try {
            JsonObject jsonObject = gson.fromJson(rawMessage, JsonObject.class);
            if (!jsonObject.has("data")) {
                return null;
            }
            String dataJson = jsonObject.get("data").getAsString();
            JsonObject dataObject = gson.fromJson(dataJson, JsonObject.class);
            int type = dataObject.has("type") ? dataObject.get("type").getAsInt() : -1;
            if (type != 1) {
                return null;
            }
            String payload = dataObject.has("payload") ? dataObject.get("payload").getAsString() : "";
            return new SIMTextElem(payload);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null or empty JSON string yields a fresh default instance from the no-arg constructor, not
     * null. Null comes back only when parsing or construction throws.
     */
    private static <T extends SIMElem> T parseJson(String json, Class<T> cls) {
        try {
            if (json != null && !json.isEmpty()) {
                return gson.fromJson(json, cls);
            }
            return cls.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The wire delete carries one id, so only the first of several ids is kept; a null or empty
     * list leaves messageId unset.
     */
    public static void convert(SIMDeleteElem simDeleteElem, DeleteElem deleteElem) {
        if (simDeleteElem == null || deleteElem == null)
            return;
        List<String> messageIds = simDeleteElem.getMessageIds();
        if (messageIds != null && !messageIds.isEmpty()) {
            deleteElem.setMessageId(messageIds.get(0));
        }
        deleteElem.setSessionId(simDeleteElem.getSessionId());
        deleteElem.setDeleter(simDeleteElem.getDeleter());
    }

    /**
     * Wraps the single id in an immutable one-item list; a null id leaves the target's list as it
     * was.
     */
    public static void convert(DeleteElem deleteElem, SIMDeleteElem simDeleteElem) {
        if (deleteElem == null || simDeleteElem == null)
            return;
        if (deleteElem.getMessageId() != null) {
            simDeleteElem.setMessageIds(Collections.singletonList(deleteElem.getMessageId()));
        }
        simDeleteElem.setSessionId(deleteElem.getSessionId());
        simDeleteElem.setDeleter(deleteElem.getDeleter());
    }

    /**
     * Keeps only the first id, unlike the comma join the outbound convert uses for read receipts.
     */
    public static void convert(SIMReadElem msgReadElem, ReadElem readElem) {
        if (msgReadElem == null || readElem == null)
            return;
        List<String> messageIds = msgReadElem.getMessageIds();
        if (messageIds != null && !messageIds.isEmpty()) {
            readElem.setMessageId(messageIds.get(0));
        }
        readElem.setSessionId(msgReadElem.getSessionId());
        readElem.setReader(msgReadElem.getReader());
    }

    /**
     * Splits a comma-joined id string, e.g. "a,b" into [a, b]; Arrays.asList gives a fixed-size
     * list backed by the split array.
     */
    public static void convert(ReadElem readElem, SIMReadElem msgReadElem) {
        if (readElem == null || msgReadElem == null)
            return;
        String messageId = readElem.getMessageId();
        if (messageId != null && !messageId.isEmpty()) {
            msgReadElem.setMessageIds(Arrays.asList(messageId.split(",")));
        }
        msgReadElem.setSessionId(readElem.getSessionId());
        msgReadElem.setReader(readElem.getReader());
    }

    /**
     * Only the image format is set, inferred from the local path's extension.
     */
    public static void convert(SIMImageReqElem reqElem, SIMImageElem imageElem) {
        if (reqElem == null || imageElem == null)
            return;
        imageElem.setImageFormat(getImageFormat(reqElem.getPath()));
    }

    /**
     * The cast narrows the request's duration to int.
     */
    public static void convert(SIMVoiceReqElem reqElem, SIMVoiceElem voiceElem) {
        if (reqElem == null || voiceElem == null)
            return;
        voiceElem.setDuration((int) reqElem.getDuration());
        voiceElem.setFormat(reqElem.getFormat());
    }

    /**
     * Copies the duration, video format and cover size and format; URLs and byte sizes are not set
     * here.
     */
    public static void convert(SIMVideoReqElem reqElem, SIMVideoElem videoElem) {
        if (reqElem == null || videoElem == null)
            return;
        videoElem.setDuration(reqElem.getDuration());
        videoElem.setVideoFormat(reqElem.getVideoFormat());

        videoElem.setCoverHeight(reqElem.getCoverHeight());
        videoElem.setCoverWidth(reqElem.getCoverWidth());
        videoElem.setCoverFormat(reqElem.getCoverFormat());
    }

    /**
     * The check ignores case: a path ending in .png, e.g. "A.PNG", gives PNG. Anything else,
     * including null or another extension such as .gif, gives JPG.
     */
    public static SIMImageFormat getImageFormat(String path) {
        if (path == null) {
            return SIMImageFormat.JPG;
        }
        String lowerPath = path.toLowerCase();
        if (lowerPath.endsWith(".png")) {
            return SIMImageFormat.PNG;
        } else {
            return SIMImageFormat.JPG;
        }
    }
}
