/*
 * Converts chat messages between the SDK-facing SIMMessage model and the wire-level Message
 * packet, in both directions. Outbound, convert(SIMMessage, Message) picks a command code from the
 * message type, serializes the element to JSON with JsonHelper.gson, and stamps credentials and
 * terminal from ClientContext and SIMManager. Inbound, convert(Message, SIMMessage,
 * SIMChannelType) relies on getElem, which picks the element class from the command code and, for
 * command 20, from the message type. The smaller convert overloads turn message-id lists into
 * comma-joined strings and back, and copy fields from request elements into the element classes.
 */
package com.jallaza.imsdk.client.bean.message;

import imsdk.core.internal.base.log.ImLogger;
import imsdk.core.internal.base.context.ClientContext;
import imsdk.core.internal.util.JsonHelper;
import imsdk.core.internal.util.MediaUrlUtil;

import android.text.TextUtils;

import com.jallaza.imsdk.client.bean.BaseBean;
import com.jallaza.imsdk.client.bean.message.elem.SIMElem;
import com.jallaza.imsdk.client.bean.message.elem.cmd.SIMCMDElem;
import com.jallaza.imsdk.client.bean.message.elem.combine.SIMCombineElem;
import com.jallaza.imsdk.client.bean.message.elem.custom.SIMCustomElem;
import com.jallaza.imsdk.client.bean.message.elem.delete.DeleteElem;
import com.jallaza.imsdk.client.bean.message.elem.delete.SIMDeleteElem;
import com.jallaza.imsdk.client.bean.message.elem.event.SIMEventDescElem;
import com.jallaza.imsdk.client.bean.message.elem.expression.SIMExpressionElem;
import com.jallaza.imsdk.client.bean.message.elem.file.SIMFileElem;
import com.jallaza.imsdk.client.bean.message.elem.group.SIMGroupTipsElem;
import com.jallaza.imsdk.client.bean.message.elem.image.SIMImage;
import com.jallaza.imsdk.client.bean.message.elem.image.SIMImageElem;
import com.jallaza.imsdk.client.bean.message.elem.image.SIMImageFormat;
import com.jallaza.imsdk.client.bean.message.elem.image.SIMImageReqElem;
import com.jallaza.imsdk.client.bean.message.elem.read.ReadElem;
import com.jallaza.imsdk.client.bean.message.elem.read.SIMReadElem;
import com.jallaza.imsdk.client.bean.message.elem.read.SIMReadTipElem;
import com.jallaza.imsdk.client.bean.message.elem.redpacket.SIMRedPacketElem;
import com.jallaza.imsdk.client.bean.message.elem.redpacket.SIMRedPacketNoticeElem;
import com.jallaza.imsdk.client.bean.message.elem.replay.SIMReplyElem;
import com.jallaza.imsdk.client.bean.message.elem.revoke.SIMRevokeElem;
import com.jallaza.imsdk.client.bean.message.elem.sign.SIMSignElem;
import com.jallaza.imsdk.client.bean.message.elem.sign.SIMSignType;
import com.jallaza.imsdk.client.bean.message.elem.text.SIMTextElem;
import com.jallaza.imsdk.client.bean.message.elem.video.SIMVideoElem;
import com.jallaza.imsdk.client.bean.message.elem.video.SIMVideoReqElem;
import com.jallaza.imsdk.client.bean.message.elem.voice.SIMVoiceElem;
import com.jallaza.imsdk.client.bean.message.elem.voice.SIMVoiceReqElem;
import com.jallaza.imsdk.client.bean.message.push.SIMOfflinePushInfo;
import com.jallaza.imsdk.client.manager.system.SIMManager;
import com.jallaza.imsdk.util.FileUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 消息打包类
 **/
public class MsgUtil {
    public static final String TAG = "MsgUtil";
    public static final ExecutorService mExecutors = Executors.newFixedThreadPool(3);

    /**
     * Fills the given Message from simMessage. The command starts at 20 and is replaced for
     * DELETE, READ, REVOKE and REDPACKET_CLICK. The elem payload becomes the JSON string, and
     * session, sign, read and group fields are copied across. Returns at once when simMessage is
     * null. ClientContext must already hold userInfo and appInfo, because both are dereferenced
     * below.
     */
    public static void convert(SIMMessage simMessage, Message message) {
        if (simMessage == null) {
            return;
        }
        if (message == null) {
            message = new Message();
        }
        // 20 is the code getElem handles through its per-message-type switch; the four special
        // types below overwrite it with their own codes.
        message.setCommand(20);
        SIMMsgType simMsgType = simMessage.getMsgType();
        // With a null message type, no msgType, payload or packetId is set; only the common
        // envelope fields after the switch are filled.
        if (simMsgType != null) {
            message.setMsgType(simMsgType.value());
            switch (simMsgType) {
                case DELETE:
                    // The SDK delete element is flattened into DeleteElem, which stores its ids as
                    // one comma-joined string. This command-25 packet is what getElem case 25
                    // parses back.
                    if (simMessage.getElem() != null) {
                        DeleteElem elem = new DeleteElem();
                        convert((SIMDeleteElem) simMessage.getElem(), elem);
                        message.setMessage(JsonHelper.gson.toJson(elem));
                    }
                    // Control packets get a fresh UUID as packet id rather than the message's own
                    // id, so each request is a distinct packet.
                    message.setPacketId(BaseBean.getUUId());
                    message.setCommand(25);
                    break;
                case READ:
                    // Same flattening as DELETE, into ReadElem; command 23 matches the ReadElem
                    // parsing in getElem case 23.
                    if (simMessage.getElem() != null) {
                        ReadElem elem = new ReadElem();
                        convert((SIMReadElem) simMessage.getElem(), elem);
                        message.setMessage(JsonHelper.gson.toJson(elem));
                    }
                    message.setPacketId(BaseBean.getUUId());
                    message.setCommand(23);
                    break;
                case REVOKE:
                    // The revoke element is serialized unchanged; getElem case 24 reads it back as
                    // SIMRevokeElem.
                    if (simMessage.getElem() != null) {
                        SIMElem elem = simMessage.getElem();
                        message.setMessage(JsonHelper.gson.toJson(elem));
                    }
                    message.setPacketId(BaseBean.getUUId());
                    message.setCommand(24);
                    break;
                case REDPACKET_CLICK:
                    // Serialized unchanged under command 37. getElem has no case for 37, so such a
                    // packet read back through it yields an empty SIMElem from the default branch.
                    if (simMessage.getElem() != null) {
                        SIMElem elem = simMessage.getElem();
                        message.setMessage(JsonHelper.gson.toJson(elem));
                    }
                    message.setPacketId(BaseBean.getUUId());
                    message.setCommand(37);
                    break;
                default:
                    // For FILE, VIDEO and IMAGE, a fresh element gets a copy of the sender's
                    // element before its URLs are rewritten. The caller's SIMMessage keeps its
                    // original URLs.
                    if (simMessage.getElem() != null) {
                        SIMElem elem;
                        SIMMsgType type = simMessage.getMsgType();
                        // Only the listed file fields are copied; any other field of SIMFileElem
                        // is absent from the outgoing JSON.
                        if (type == SIMMsgType.FILE) {
                            SIMFileElem file = (SIMFileElem) simMessage.getElem();
                            SIMFileElem fileTmp = new SIMFileElem();
                            elem = fileTmp;
                            fileTmp.setDownUrl(file.getDownUrl());
                            fileTmp.setExtra(file.getExtra());
                            fileTmp.setFilename(file.getFilename());
                            fileTmp.setFormat(file.getFormat());
                            fileTmp.setSize(file.getSize());
                            fileTmp.setPath(file.getPath());
                            // MediaUrlUtil.resolveUrl may return an empty value; in that case the
                            // original download URL is kept, not blanked.
                            String temp = MediaUrlUtil.resolveUrl(fileTmp.getDownUrl());
                            if (!TextUtils.isEmpty(temp)) {
                                fileTmp.setDownUrl(temp);
                            }
                        } else if (type == SIMMsgType.VIDEO) {
                            SIMVideoElem video = (SIMVideoElem) simMessage.getElem();
                            SIMVideoElem videoTmp = new SIMVideoElem();
                            elem = videoTmp;
                            videoTmp.setVideoUrl(video.getVideoUrl());
                            videoTmp.setDuration(video.getDuration());
                            videoTmp.setVideoSize(video.getVideoSize());
                            videoTmp.setVideoFormat(video.getVideoFormat());
                            videoTmp.setCoverUrl(video.getCoverUrl());
                            videoTmp.setCoverFormat(video.getCoverFormat());
                            videoTmp.setCoverHeight(video.getCoverHeight());
                            videoTmp.setCoverWidth(video.getCoverWidth());
                            videoTmp.setCoverSize(video.getCoverSize());
                            // Cover and video URLs are resolved separately, and each is replaced
                            // only when its own result is non-empty.
                            String temp = MediaUrlUtil.resolveUrl(videoTmp.getCoverUrl());
                            if (!TextUtils.isEmpty(temp)) {
                                videoTmp.setCoverUrl(temp);
                            }
                            temp = MediaUrlUtil.resolveUrl(videoTmp.getVideoUrl());
                            if (!TextUtils.isEmpty(temp)) {
                                videoTmp.setVideoUrl(temp);
                            }
                        } else if (type == SIMMsgType.IMAGE) {
                            // Each SIMImage in the list is copied, with its URL resolved on the
                            // copy. Image order is preserved through addImage.
                            SIMImageElem elemSim = (SIMImageElem) simMessage.getElem();
                            ArrayList<SIMImage> simImages = elemSim.getImageList();
                            SIMImageElem elem1 = new SIMImageElem();
                            elem1.setImageFormat(elemSim.getImageFormat());
                            for (SIMImage sim : simImages) {
                                SIMImage imageTmp = new SIMImage();
                                imageTmp.setUrl(sim.getUrl());
                                imageTmp.setHeight(sim.getHeight());
                                imageTmp.setSize(sim.getSize());
                                imageTmp.setType(sim.getType());
                                imageTmp.setWidth(sim.getWidth());
                                String temp = MediaUrlUtil.resolveUrl(imageTmp.getUrl());
                                if (!TextUtils.isEmpty(temp)) {
                                    imageTmp.setUrl(temp);
                                }
                                elem1.addImage(imageTmp);
                            }
                            elem = elem1;
                        } else {
                            // All remaining types, for example TXT or CUSTOM, are serialized as
                            // the caller's element without copying.
                            elem = simMessage.getElem();
                        }
                        message.setMessage(JsonHelper.gson.toJson(elem));
                    }
                    // Ordinary content messages keep the SDK message id as packet id. Inbound
                    // convert maps packetId back to msgId, so the id survives a round trip.
                    message.setPacketId(simMessage.getMsgId());
                    break;
            }
        }
        if (simMessage.getChatType() != null) {
            // The session type travels as its enum ordinal; inbound, SIMSessionType.getType turns
            // the integer back into the enum.
            message.setChatType(simMessage.getChatType().ordinal());
        }
        message.setTime(simMessage.getPacketTime());
        message.setReceiver(simMessage.getReceiver());
        message.setSender(simMessage.getSender());
        // The terminal type is taken from the SIMManager singleton at call time, not from the
        // message.
        message.setTerminal(SIMManager.getInstance().getSimTerminalType().ordinal());

        message.setUserId(ClientContext.getInstance().userInfo.userId);
        message.setUserSig(ClientContext.getInstance().userInfo.userSig);
        message.setAppId(ClientContext.getInstance().appInfo.appId);

        SIMSecType secType = SIMSecType.NORMAL;
        message.setSecurityType(0);
        SIMMessage.Domain domain = simMessage.getDomain();
        // A missing domain is sent as an empty string. Inbound convert skips parsing when the
        // string is empty, so a null domain stays null after a round trip.
        if (domain != null) {
            message.setDomain(JsonHelper.gson.toJson(domain));
        } else {
            message.setDomain("");
        }

        message.setOfflinePush(simMessage.isOfflinePush());
        SIMOfflinePushInfo offlinePushInfo = simMessage.getOfflinePushInfo();
        // Same empty-string convention as domain: absent push info is sent as "" and read back as
        // null.
        if (offlinePushInfo != null) {
            message.setOfflinePushInfo(JsonHelper.gson.toJson(offlinePushInfo));
        } else {
            message.setOfflinePushInfo("");
        }

        // Sign, read-receipt, cross and group fields are copied field for field. Inbound convert
        // also reads TId and redDarkenFlag, which are not set here.
        message.setSign(simMessage.isSign());
        message.setSignDate(simMessage.getSignDate());
        message.setSignUser(simMessage.getSignUser());
        message.setSignUserName(simMessage.getSignUserName());

        message.setReplyCount(simMessage.getReplyCount());
        message.setReaded(simMessage.isReaded());
        message.setPReaded(simMessage.getPReaded());
        message.setPAll(simMessage.getPAll());
        message.setCross(simMessage.isCross());

        message.setGroupType(simMessage.getGroupType());
        message.setSerialId(simMessage.getSerialId());
    }

    /**
     * Builds the SDK element for a received packet by parsing message.getMessage() into a class
     * chosen from the command code. For commands 23, 24, 25, 27, 28, 33 and 34, it also fills the
     * session id and acting user from the envelope. An unknown command returns an empty SIMElem.
     * Any exception while parsing is logged, and the method returns whatever elem held at that
     * point, null when parsing failed.
     */
    public static SIMElem getElem(Message message) {
        SIMElem elem = null;
        try {
            switch (message.getCommand()) {
                case 23:
                    String json = message.getMessage();
                    ReadElem read = JsonHelper.gson.fromJson(json, ReadElem.class);
                    SIMReadElem simRead = new SIMReadElem();
                    convert(read, simRead);
                    elem = simRead;
                    // Session rule, used again below: with chat type 1, or when the current user
                    // sent the packet, the session is the receiver; otherwise it is the sender.
                    // Example: user "u1" gets chat type 0 from "u2", so the sender is not u1 and
                    // the session is "u2". If u1 sent it, the session is the receiver.
                    if (message.getChatType() == 1 || ClientContext.getInstance().userInfo.userId.equals(message.getSender())) {
                        simRead.setSessionId(message.getReceiver());
                    } else {
                        simRead.setSessionId(message.getSender());
                    }
                    // The reader always comes from the envelope's sender, overriding whatever the
                    // JSON carried.
                    simRead.setReader(message.getSender());
                    break;
                case 34:
                    json = message.getMessage();
                    // Command 34 parses directly into SIMReadTipElem, with no string-to-list
                    // conversion step, then applies the same session and reader rule as 23.
                    elem = JsonHelper.gson.fromJson(json, SIMReadTipElem.class);
                    SIMReadTipElem simReadTip = (SIMReadTipElem) elem;
                    if (message.getChatType() == 1 || ClientContext.getInstance().userInfo.userId.equals(message.getSender())) {
                        simReadTip.setSessionId(message.getReceiver());
                    } else {
                        simReadTip.setSessionId(message.getSender());
                    }
                    simReadTip.setReader(message.getSender());
                    break;
                case 20:
                    // Content packets: the message type selects the element class. Most types
                    // return immediately after parsing. IMAGE, VIDEO and FILE break out instead,
                    // so their parsed element can first go through MediaUrlUtil.processElem.
                    switch (SIMMsgType.getType(message.getMsgType())) {
                        case TXT:
                            json = message.getMessage();
                            return JsonHelper.gson.fromJson(json, SIMTextElem.class);
                        case IMAGE:
                            json = message.getMessage();
                            elem = JsonHelper.gson.fromJson(json, SIMImageElem.class);
                            // Runs MediaUrlUtil.processElem on the freshly parsed element before
                            // it is returned; the same is done for VIDEO and FILE below.
                            MediaUrlUtil.processElem(elem, SIMMsgType.IMAGE);
                            break;
                        case VOICE:
                            json = message.getMessage();
                            return JsonHelper.gson.fromJson(json, SIMVoiceElem.class);
                        case VIDEO:
                            json = message.getMessage();
                            elem = JsonHelper.gson.fromJson(json, SIMVideoElem.class);
                            MediaUrlUtil.processElem(elem, SIMMsgType.VIDEO);
                            break;
                        case FILE:
                            json = message.getMessage();
                            elem = JsonHelper.gson.fromJson(json, SIMFileElem.class);
                            MediaUrlUtil.processElem(elem, SIMMsgType.FILE);
                            break;
                        case CUSTOM:
                            json = message.getMessage();
                            return JsonHelper.gson.fromJson(json, SIMCustomElem.class);
                        case REDPACKET:
                            json = message.getMessage();
                            return JsonHelper.gson.fromJson(json, SIMRedPacketElem.class);
                        case EXPRESSION:
                            json = message.getMessage();
                            return JsonHelper.gson.fromJson(json, SIMExpressionElem.class);
                        case COMBINE:
                            json = message.getMessage();
                            return JsonHelper.gson.fromJson(json, SIMCombineElem.class);
                        case CMD:
                            json = message.getMessage();
                            return JsonHelper.gson.fromJson(json, SIMCMDElem.class);
                        case GROUP_EVENT_DESC:
                            json = message.getMessage();
                            return JsonHelper.gson.fromJson(json, SIMEventDescElem.class);
                        // Every group and system event type listed here shares one payload class,
                        // SIMGroupTipsElem.
                        case GROUP_JOIN:
                        case GROUP_CREATE:
                        case GROUP_QUIT:
                        case GROUP_REMOVE_MEMBER:
                        case GROUP_MODIFY_GROUPINFO:
                        case GROUP_INVITE_TOGGLE:
                        case GROUP_AT_TOGGLE:
                        case GROUP_CHANGE_ROLE:
                        case SYSTEM_DISBAND_GROUP:
                        case SYSTEM_REMOVED:
                        case SYSTEM_QUIT:
                        case GROUP_ALL_FORBID:
                        case GROUP_MEMBER_FORBID:
                            json = message.getMessage();
                            return JsonHelper.gson.fromJson(json, SIMGroupTipsElem.class);
                        case REDPACKET_RECEIVE_NOTICE:
                        case REDPACKET_FINISH_NOTICE:
                        case REDPACKET_OVERDUE_NOTICE:
                            json = message.getMessage();
                            return JsonHelper.gson.fromJson(json, SIMRedPacketNoticeElem.class);
                        // A message type with no case here yields an empty SIMElem rather than
                        // null.
                        default:
                            return new SIMElem();
                    }
                    break;
                case 24:
                    String json1 = message.getMessage();
                    // Revoke packets: besides the session id, the revoker is always the envelope's
                    // sender.
                    SIMRevokeElem elem1 = JsonHelper.gson.fromJson(json1, SIMRevokeElem.class);
                    elem = elem1;
                    if (message.getChatType() == 1 || ClientContext.getInstance().userInfo.userId.equals(message.getSender())) {
                        elem1.setSessionId(message.getReceiver());
                    } else {
                        elem1.setSessionId(message.getSender());
                    }
                    elem1.setRevoker(message.getSender());
                    break;
                case 25:
                    String json2 = message.getMessage();
                    // Parses the wire DeleteElem and expands its comma-joined ids into a list
                    // through convert(DeleteElem, SIMDeleteElem). The session id and deleter are
                    // then overwritten from the envelope.
                    DeleteElem elem2 = JsonHelper.gson.fromJson(json2, DeleteElem.class);
                    SIMDeleteElem delete = new SIMDeleteElem();
                    convert(elem2, delete);
                    elem = delete;
                    if (message.getChatType() == 1 || ClientContext.getInstance().userInfo.userId.equals(message.getSender())) {
                        delete.setSessionId(message.getReceiver());
                    } else {
                        delete.setSessionId(message.getSender());
                    }
                    delete.setDeleter(message.getSender());
                    break;
                case 33:
                    json = message.getMessage();
                    // Reply packets also take replyCount from the envelope rather than from the
                    // JSON body.
                    elem = JsonHelper.gson.fromJson(json, SIMReplyElem.class);
                    SIMReplyElem simReply = (SIMReplyElem) elem;
                    if (message.getChatType() == 1 || ClientContext.getInstance().userInfo.userId.equals(message.getSender())) {
                        simReply.setSessionId(message.getReceiver());
                    } else {
                        simReply.setSessionId(message.getSender());
                    }
                    simReply.setReplier(message.getSender());
                    simReply.setReplyCount(message.getReplyCount());
                    break;
                case 27:
                    json = message.getMessage();
                    // Commands 27 and 28 parse into the same SIMSignElem; only the command decides
                    // whether the type is SIGN (27) or CANCEL (28).
                    elem = JsonHelper.gson.fromJson(json, SIMSignElem.class);
                    SIMSignElem simSign = (SIMSignElem) elem;
                    if (message.getChatType() == 1 || ClientContext.getInstance().userInfo.userId.equals(message.getSender())) {
                        simSign.setSessionId(message.getReceiver());
                    } else {
                        simSign.setSessionId(message.getSender());
                    }
                    simSign.setSigner(message.getSender());
                    simSign.setType(SIMSignType.SIGN);
                    break;
                case 28:
                    json = message.getMessage();
                    elem = JsonHelper.gson.fromJson(json, SIMSignElem.class);
                    SIMSignElem simCancelSign = (SIMSignElem) elem;
                    if (message.getChatType() == 1 || ClientContext.getInstance().userInfo.userId.equals(message.getSender())) {
                        simCancelSign.setSessionId(message.getReceiver());
                    } else {
                        simCancelSign.setSessionId(message.getSender());
                    }
                    simCancelSign.setSigner(message.getSender());
                    simCancelSign.setType(SIMSignType.CANCEL);
                    break;
                // Unknown commands return an empty SIMElem directly, skipping the catch and the
                // final return.
                default:
                    return new SIMElem();
            }
        } catch (Throwable throwable) {
            ImLogger.error(TAG, "[getElem]", throwable);
        }
        return elem;
    }

    /**
     * Maps the string from FileUtil.getImageFormat to SIMImageFormat. "image/jpeg" gives JPG and
     * "image/png" gives PNG; an empty result or any other string gives UNKNOWN.
     */
    public static SIMImageFormat getImageFormat(String filePath) {
        SIMImageFormat format;
        String formatStr = FileUtil.getImageFormat(filePath);
        if (TextUtils.isEmpty(formatStr)) {
            format = SIMImageFormat.UNKNOWN;
        } else if ("image/jpeg".equals(formatStr)) {
            format = SIMImageFormat.JPG;
        } else if ("image/png".equals(formatStr)) {
            format = SIMImageFormat.PNG;
        } else {
            format = SIMImageFormat.UNKNOWN;
        }
        return format;
    }

    /**
     * Flattens the id list into one comma-separated string. Example: ["m1","m2","m3"] gives
     * "m1,m2,m3". A null or empty list leaves the target's messageId untouched.
     */
    public static void convert(SIMDeleteElem simDeleteElem, DeleteElem deleteElem) {
        deleteElem.setDeleter(simDeleteElem.getDeleter());
        deleteElem.setSessionId(simDeleteElem.getSessionId());
        List<String> list = simDeleteElem.getMessageIds();
        if (list != null && !list.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String messageId : list) {
                stringBuilder.append(messageId);
                stringBuilder.append(",");
            }
            // Each id was followed by a comma, so dropping the last character removes only the
            // trailing separator; the list is non-empty here, so the length is at least 1.
            deleteElem.setMessageId(stringBuilder.substring(0, stringBuilder.length() - 1));
        }
    }

    /**
     * Same joining as the delete overload, for read receipts: ["a","b"] becomes "a,b" in
     * messageIds.
     */
    public static void convert(SIMReadElem simReadElem, ReadElem readElem) {
        readElem.setReader(simReadElem.getReader());
        readElem.setSessionId(simReadElem.getSessionId());
        List<String> list = simReadElem.getMessageIds();
        if (list != null && !list.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String messageId : list) {
                stringBuilder.append(messageId);
                stringBuilder.append(",");
            }
            readElem.setMessageIds(stringBuilder.substring(0, stringBuilder.length() - 1));
        }
    }

    /**
     * Fills simMessage from a received packet. The element comes from getElem, the session id
     * follows the same rule getElem uses, and domain and push info are parsed from JSON only when
     * non-empty. Returns at once when message is null; channelType is stored as given.
     */
    public static void convert(Message message, SIMMessage simMessage, SIMChannelType channelType) {
        if (message == null) {
            return;
        }
        if (simMessage == null) {
            simMessage = new SIMMessage();
        }
        simMessage.setCommand(message.getCommand());
        simMessage.setChatType(SIMSessionType.getType(message.getChatType()));
        simMessage.setMsgId(message.getPacketId());
        simMessage.setMsgType(SIMMsgType.getType(message.getMsgType()));
        // getElem runs before the envelope fields are copied. It reads only from message, so its
        // result does not depend on the simMessage fields set after it.
        simMessage.setElem(getElem(message));
        simMessage.setPacketTime(message.getTime());
        simMessage.setReceiver(message.getReceiver());
        simMessage.setSender(message.getSender());
        simMessage.setVarStatus(message.getVarStatus());
        simMessage.setDelFlag(message.isDelFlag());
        simMessage.setPriDelFlag(message.isPriDelFlag());
        simMessage.setSenderName(message.getSenderName());
        // Same rule as getElem, written in negated form: only when the chat type is not 1 and the
        // sender is someone else does the session become the sender.
        if (message.getChatType() != 1 && !ClientContext.getInstance().userInfo.userId.equals(message.getSender())) {
            simMessage.setSessionId(message.getSender());
        } else {
            simMessage.setSessionId(message.getReceiver());
        }
        simMessage.setChannelType(channelType);

        String domain = message.getDomain();
        if (!TextUtils.isEmpty(domain)) {
            // A malformed domain string throws out of this method, because this parse is not
            // inside a try block.
            simMessage.setDomain(JsonHelper.gson.fromJson(domain, SIMMessage.Domain.class));
        }
        simMessage.setOfflinePush(message.isOfflinePush());
        String offlinePushInfo = message.getOfflinePushInfo();
        if (!TextUtils.isEmpty(offlinePushInfo)) {
            simMessage.setOfflinePushInfo(JsonHelper.gson.fromJson(offlinePushInfo, SIMOfflinePushInfo.class));
        }

        simMessage.setSign(message.isSign());
        simMessage.setSignDate(message.getSignDate());
        simMessage.setSignUser(message.getSignUser());
        simMessage.setSignUserName(message.getSignUserName());

        simMessage.setReplyCount(message.getReplyCount());
        simMessage.setReaded(message.isReaded());
        simMessage.setPReaded(message.getPReaded());
        simMessage.setPAll(message.getPAll());
        // TId and redDarkenFlag are read only in this direction; the outbound convert does not
        // write them.
        simMessage.setTId(message.getTId());
        simMessage.setCross(message.isCross());
        simMessage.setGroupType(message.getGroupType());
        simMessage.setRedDarkenFlag(message.isRedDarkenFlag());

        simMessage.setSerialId(message.getSerialId());
    }

    /**
     * Splits the comma-joined wire string back into a list. Example: "m1,m2" gives ["m1","m2"].
     * Null or empty leaves the target's list unset.
     */
    public static void convert(DeleteElem deleteElem, SIMDeleteElem simDeleteElem) {
        simDeleteElem.setDeleter(deleteElem.getDeleter());
        simDeleteElem.setSessionId(deleteElem.getSessionId());
        String ids = deleteElem.getMessageId();
        if (!TextUtils.isEmpty(ids)) {
            // Arrays.asList returns a fixed-size list backed by the split array; calling add or
            // remove on it throws UnsupportedOperationException.
            simDeleteElem.setMessageIds(Arrays.asList(ids.split(",")));
        }
    }

    /**
     * Read-receipt counterpart of the delete split above: "a,b" becomes ["a","b"] in messageIds.
     */
    public static void convert(ReadElem readElem, SIMReadElem simReadElem) {
        simReadElem.setReader(readElem.getReader());
        simReadElem.setSessionId(readElem.getSessionId());
        String ids = readElem.getMessageIds();
        if (!TextUtils.isEmpty(ids)) {
            simReadElem.setMessageIds(Arrays.asList(ids.split(",")));
        }
    }

    /**
     * Copies the image format from a request element into an image element; does nothing if either
     * argument is null.
     */
    public static void convert(SIMImageReqElem reqElem, SIMImageElem elem) {
        if (reqElem == null || elem == null) {
            return;
        }
        elem.setImageFormat(reqElem.getImageFormat());
    }

    /**
     * Copies duration, format and origin sender from a voice request; does nothing if either
     * argument is null.
     */
    public static void convert(SIMVoiceReqElem reqElem, SIMVoiceElem elem) {
        if (reqElem == null || elem == null) {
            return;
        }
        // The request's duration is cast to int before storing; a floating-point value loses its
        // fraction, and a long keeps only its low 32 bits.
        elem.setDuration((int) reqElem.getDuration());
        elem.setFormat(reqElem.getFormat());
        elem.setOriginSender(reqElem.getOriginSender());
    }

    /**
     * Copies duration and the cover and video formats from a video request; does nothing if either
     * argument is null. URLs and sizes are not copied.
     */
    public static void convert(SIMVideoReqElem reqElem, SIMVideoElem elem) {
        if (reqElem == null || elem == null) {
            return;
        }
        elem.setDuration(reqElem.getDuration());
        elem.setCoverFormat(reqElem.getCoverFormat());
        elem.setVideoFormat(reqElem.getVideoFormat());
    }
}
