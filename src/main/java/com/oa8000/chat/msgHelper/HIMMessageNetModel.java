/*
 * Builds instant-messaging requests and posts them to the IM server through Retrofit services,
 * returning the resulting RxJava Observables. Each send method fills a map with recipient, numeric
 * message type, payload, extra and the login device id, serializes it with Gson and passes the
 * JSON through IMEncodeVersionUtil. The result becomes either a JSON body or the msg part of a
 * multipart form that also carries local files. The method then picks a service call from
 * chatType. Uploads go to a separate file server URL when the V515 flag is set and that URL is not
 * blank. The revoke, delete and read calls send plain JSON that is not encoded.
 */
package com.oa8000.chat.msgHelper;

import com.oa8000.chat.chatMeeting.service.ImChatMeetingService;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.http.JSONRetrofitClient;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.IMEncodeVersionUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Has no fields, so each method builds its request only from its arguments and from App values
 * (device id, server URLs, content type) read at the moment of the call.
 */
public class HIMMessageNetModel {

    /**
     * 发送文本消息
     *
     * @param chatType 0为单聊, 1为群聊, 3为会议
     * @param message  所需IMMessage类
     */
    public Observable sendTextMsg(int chatType, HIMMessage message) {
        // Shared send layout: toId is the recipient, type is the numeric message kind (1 for text
        // here), and alts and extra are passed through as whatever objects the message holds,
        // which Gson then serializes as nested JSON.
        Map<String, Object> sendMsgMap = new HashMap<>();
        sendMsgMap.put("toId", message.getToId());
        sendMsgMap.put("type", 1);
        sendMsgMap.put("payload", message.getPayload());
        sendMsgMap.put("alts", message.getAlts());
        sendMsgMap.put("extra", message.getExtra());
        // The device id is read from the current login each time, so a request built after the
        // login changes carries the new device.
        sendMsgMap.put("sendDeviceId", App.LoginBean().getDeviceUUID());

        // The order is fixed: serialize first, then encode the whole JSON string, then wrap it.
        // The body therefore carries the encoded string, not raw JSON, under the JSON content type
        // from App.
        String msgJson = JsonUtil.instance().getGson().toJson(sendMsgMap);
        msgJson = IMEncodeVersionUtil.getEncodeString(msgJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), msgJson);

        // chatType picks the endpoint: 0 single chat, 1 group, 3 meeting via ImChatMeetingService.
        // Any other value, such as 2, falls through to null, so callers must check for null before
        // subscribing.
        if(chatType == 0) {
            return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).sendText(requestBody);
        }else if(chatType == 1) {
            return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).sendTextGroup(requestBody);
        }else if(chatType == 3) {  //发送会议文本消息
            return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingMessageSendText(requestBody);
        }
        return null;
    }

    /**
     * 发送图片消息
     *
     * @param chatType 0为单聊, 1为群聊, 3为会议
     * @param message  所需 IMMessage类
     */
    public Observable sendImageMsg(int chatType, HIMMessage message) {
        Map<String, Object> sendMsgMap = new HashMap<>();
        sendMsgMap.put("toId", message.getToId());
        // Type 2 marks an image; unlike text, no alts are sent.
        sendMsgMap.put("type", 2);
        sendMsgMap.put("payload", message.getPayload());
        sendMsgMap.put("extra", message.getExtra());
        sendMsgMap.put("sendDeviceId", App.LoginBean().getDeviceUUID());
        // new File does not check that the path exists; OkHttp reads a file body only when the
        // request is written, so a missing image or thumbnail shows up at send time, not here.
        final File oldImageFile = new File(message.getFilePath());
        final File thumbNail = new File(message.getThumbPath());

        String msgJson = JsonUtil.instance().getGson().toJson(sendMsgMap);
        msgJson = IMEncodeVersionUtil.getEncodeString(msgJson);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("msg", msgJson)
                .addFormDataPart("image", oldImageFile.getName(), RequestBody.create(MediaType.parse("image/*"), oldImageFile))
                .addFormDataPart("thumbnail", thumbNail.getName(), RequestBody.create(MediaType.parse("image/*"), thumbNail))
                .build();
        // Uploads default to the main IM server. When ChatVersionManager reports the V515 flag and
        // App.IMServerFileURL() is not blank after trimming, the file server URL is used instead.
        // For example, a set flag with a file URL of only spaces keeps IMServerURL.
        String imServerUrl = App.IMServerURL();
        if (ChatVersionManager.isHasV515Flag() && !StringUtils.isTrimEmpty(App.IMServerFileURL())) {
            imServerUrl = App.IMServerFileURL();
        }
        if (chatType == 0) {
            return JSONRetrofitClient.getImJsonInstance(imServerUrl).create(HIMChatMessageService.class).sendImage(body);
        } else if (chatType == 1) {
            return JSONRetrofitClient.getImJsonInstance(imServerUrl).create(HIMChatMessageService.class).sendImageGroup(body);
        }else if(chatType == 3) {  //发送会议图片消息
            // Meeting images are posted to App.IMServerURL() directly, not to the imServerUrl
            // chosen above.
            return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingMessageSendImage(body);
        }
        return null;
    }

    /**
     * 发送位置消息
     *
     * @param chatType 0为单聊, 1为群聊
     * @param message  所需IMMessage类
     */
    public Observable sendLocationMsg(int chatType, HIMMessage message) {
        Map<String, Object> sendMsgMap = new HashMap<>();
        sendMsgMap.put("toId", message.getToId());
        // Type 7 marks a location; its one image goes out as the image part through the image
        // endpoints sendImage and sendImageGroup. No thumbnail part is added, and only chatType 0
        // and 1 are handled.
        sendMsgMap.put("type", 7);
        sendMsgMap.put("payload", message.getPayload());
        sendMsgMap.put("extra", message.getExtra());
        sendMsgMap.put("sendDeviceId", App.LoginBean().getDeviceUUID());
        final File oldImageFile = new File(message.getFilePath());

        String msgJson = JsonUtil.instance().getGson().toJson(sendMsgMap);
        msgJson = IMEncodeVersionUtil.getEncodeString(msgJson);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("msg", msgJson)
                .addFormDataPart("image", oldImageFile.getName(), RequestBody.create(MediaType.parse("image/*"), oldImageFile))
                .build();
        String imServerUrl = App.IMServerURL();
        if (ChatVersionManager.isHasV515Flag() && !StringUtils.isTrimEmpty(App.IMServerFileURL())) {
            imServerUrl = App.IMServerFileURL();
        }
        if (chatType == 0) {
            return JSONRetrofitClient.getImJsonInstance(imServerUrl).create(HIMChatMessageService.class).sendImage(body);
        } else if (chatType == 1) {
            return JSONRetrofitClient.getImJsonInstance(imServerUrl).create(HIMChatMessageService.class).sendImageGroup(body);
        }
        return null;
    }

    /**
     * 发送录音消息
     *
     * @param chatType 0为单聊, 1为群聊
     * @param message  所需IMMessage类
     */
    public Observable sendAudioMsg(int chatType, HIMMessage message) {
        Map<String, Object> sendMsgMap = new HashMap<>();
        sendMsgMap.put("toId", message.getToId());
        sendMsgMap.put("type", 3);
        sendMsgMap.put("payload", message.getPayload());
        sendMsgMap.put("extra", message.getExtra());
        sendMsgMap.put("sendDeviceId", App.LoginBean().getDeviceUUID());
        final File oldImageFile = new File(message.getFilePath());

        String msgJson = JsonUtil.instance().getGson().toJson(sendMsgMap);
        msgJson = IMEncodeVersionUtil.getEncodeString(msgJson);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("msg", msgJson)
                .addFormDataPart("file", oldImageFile.getName(), RequestBody.create(MediaType.parse("*/*"), oldImageFile))
                .build();
        String imServerUrl = App.IMServerURL();
        if (ChatVersionManager.isHasV515Flag() && !StringUtils.isTrimEmpty(App.IMServerFileURL())) {
            imServerUrl = App.IMServerFileURL();
        }
        if (chatType == 0) {
            return JSONRetrofitClient.getImJsonInstance(imServerUrl).create(HIMChatMessageService.class).sendFile(body);
        } else if (chatType == 1) {
            return JSONRetrofitClient.getImJsonInstance(imServerUrl).create(HIMChatMessageService.class).sendFileGroup(body);
        }
        return null;
    }

    /**
     * 发送视频消息
     *
     * @param chatType 0为单聊, 1为群聊, 3为会议
     * @param message  所需IMMessage类
     */
    public Observable sendVideoMsg(int chatType, HIMMessage message) {
        Map<String, Object> sendMsgMap = new HashMap<>();
        sendMsgMap.put("toId", message.getToId());
        sendMsgMap.put("type", 6);
        sendMsgMap.put("payload", message.getPayload());
        sendMsgMap.put("extra", message.getExtra());
        sendMsgMap.put("sendDeviceId", App.LoginBean().getDeviceUUID());
        File videoFile = new File(message.getFilePath());
        File coverFile = new File(message.getThumbPath());

        String msgJson = JsonUtil.instance().getGson().toJson(sendMsgMap);
        msgJson = IMEncodeVersionUtil.getEncodeString(msgJson);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("msg", msgJson)
                .addFormDataPart("cover", coverFile.getName(), RequestBody.create(MediaType.parse("image/*"), coverFile))
                .addFormDataPart("video", videoFile.getName(), RequestBody.create(MediaType.parse("video/*"), videoFile))
                .build();
        String imServerUrl = App.IMServerURL();
        if (ChatVersionManager.isHasV515Flag() && !StringUtils.isTrimEmpty(App.IMServerFileURL())) {
            imServerUrl = App.IMServerFileURL();
        }
        if (chatType == 0) {
            return JSONRetrofitClient.getImJsonInstance(imServerUrl).create(HIMChatMessageService.class).sendVideo(body);
        } else if (chatType == 1) {
            return JSONRetrofitClient.getImJsonInstance(imServerUrl).create(HIMChatMessageService.class).sendVideoGroup(body);
        }else if(chatType == 3) {     //发送会议视频消息
            // As with images, meeting video ignores the file server choice and posts to
            // App.IMServerURL().
            return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingMessageSendVideo(body);
        }
        return null;
    }

    /**
     * 发送个人消息流账单消息
     *
     * @param chatType 0为单聊, 1为群聊
     * @param message  所需IMMessage类
     */
    public Observable sendBillMsg(int chatType, HIMMessage message) {

        Map<String, Object> sendMsgMap = new HashMap<>();
        sendMsgMap.put("toId", message.getToId());
        // Type 102 has no attachment and reuses the text endpoints, so the type value is the only
        // thing that sets it apart from a text message. Meeting chat is not handled.
        sendMsgMap.put("type", 102);
        sendMsgMap.put("payload", message.getPayload());
        sendMsgMap.put("extra", message.getExtra());
        sendMsgMap.put("sendDeviceId", App.LoginBean().getDeviceUUID());

        String msgJson = JsonUtil.instance().getGson().toJson(sendMsgMap);
        msgJson = IMEncodeVersionUtil.getEncodeString(msgJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), msgJson);

        if (chatType == 0) {
            return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).sendText(requestBody);
        } else if (chatType == 1) {
            return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).sendTextGroup(requestBody);
        }
        return null;
    }

    /**
     * 发送文档消息
     *
     * @param chatType 0为单聊, 1为群聊
     * @param message  所需IMMessage类
     */
    public Observable sendDocumentMsg(int chatType, HIMMessage message) {
        Map<String, Object> sendMsgMap = new HashMap<>();
        sendMsgMap.put("toId", message.getToId());
        // Type 112 is also posted through the text endpoints as JSON only, with no file part,
        // unlike sendFileMsg which uploads the bytes.
        sendMsgMap.put("type", 112);
        sendMsgMap.put("payload", message.getPayload());
        sendMsgMap.put("extra", message.getExtra());
        sendMsgMap.put("sendDeviceId", App.LoginBean().getDeviceUUID());

        String msgJson = JsonUtil.instance().getGson().toJson(sendMsgMap);
        msgJson = IMEncodeVersionUtil.getEncodeString(msgJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), msgJson);

        if (chatType == 0) {
            return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).sendText(requestBody);
        } else if (chatType == 1) {
            return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).sendTextGroup(requestBody);
        }
        return null;
    }

    /**
     * 发送文件的md5和文件名
     *
     * @param chatType 0为单聊, 1为群聊
     * @param message  所需IMMessage类, extra须为文件类型
     */
    public Observable sendFileMd5(int chatType, HIMMessage message) {
        // Sends only a checksum and a file name, not the file bytes. The checksum is computed from
        // the local file at getFilePath(), so that file must still be readable when this is
        // called.
        File file = new File(message.getFilePath());
        Map<String, Object> sendMsgMap = new HashMap<>();
        sendMsgMap.put("toId", message.getToId());
        sendMsgMap.put("md5sum", FileUtils.getFileMD5s(file));
        // The cast requires extra to be an HIMExtra.HIMExtraFile; any other extra type throws
        // ClassCastException here, before any request is built. No type or payload key is sent.
        HIMExtra.HIMExtraFile extra = (HIMExtra.HIMExtraFile) message.getExtra();
        sendMsgMap.put("filename", extra.getName());
        sendMsgMap.put("sendDeviceId", App.LoginBean().getDeviceUUID());

        String msgJson = JsonUtil.instance().getGson().toJson(sendMsgMap);
        msgJson = IMEncodeVersionUtil.getEncodeString(msgJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), msgJson);


        if (chatType == 0) {
            return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).sendMd5sum(requestBody);
        } else if (chatType == 1) {
            return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).sendMd5sumGroup(requestBody);
        }
        return null;

    }

    /**
     * 发送文件消息
     *
     * @param chatType 0为单聊, 1为群聊, 3为会议
     * @param message  所需IMMessage类
     */
    public Observable sendFileMsg(int chatType, HIMMessage message) {
        Map<String, Object> sendMsgMap = new HashMap<>();
        sendMsgMap.put("toId", message.getToId());
        sendMsgMap.put("type", 4);
        sendMsgMap.put("payload", message.getPayload());
        sendMsgMap.put("extra", message.getExtra());
        sendMsgMap.put("sendDeviceId", App.LoginBean().getDeviceUUID());
        final File file = new File(message.getFilePath());

        String msgJson = JsonUtil.instance().getGson().toJson(sendMsgMap);
        msgJson = IMEncodeVersionUtil.getEncodeString(msgJson);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("msg", msgJson)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("file/*"), file))
                .build();
        String imServerUrl = App.IMServerURL();
        if (ChatVersionManager.isHasV515Flag() && !StringUtils.isTrimEmpty(App.IMServerFileURL())) {
            imServerUrl = App.IMServerFileURL();
        }
        if (chatType == 0) {
            return JSONRetrofitClient.getImJsonInstance(imServerUrl).create(HIMChatMessageService.class).sendFile(body);
        } else if (chatType == 1) {
            return JSONRetrofitClient.getImJsonInstance(imServerUrl).create(HIMChatMessageService.class).sendFileGroup(body);
        }else if(chatType == 3) {   //发送会议文件消息
            // Meeting files go to App.IMServerURL() rather than the file server URL chosen above.
            return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingMessageSendFile(body);
        }
        return null;
    }


    /**
     * 发送回复消息
     *
     * @param chatType  0为单聊，1为群组
     * @param message   回复消息
     * @param imReplyms 回复消息体
     */
    public Observable sendReplyMsg(int chatType, HIMMessage message, HIMReply imReplyms) {
        Map<String, Object> sendMsgMap = new HashMap<>();
        sendMsgMap.put("toId", message.getToId());
        // Type 11 marks a reply. Besides the usual fields it sends fromId and alts, and puts the
        // HIMReply object under replyInfo as a nested JSON object.
        sendMsgMap.put("type", 11);
        sendMsgMap.put("payload", message.getPayload());
        sendMsgMap.put("extra", message.getExtra());
        sendMsgMap.put("sendDeviceId", App.LoginBean().getDeviceUUID());
        sendMsgMap.put("fromId", message.getFromId());
        sendMsgMap.put("alts", message.getAlts());
        sendMsgMap.put("replyInfo", imReplyms);

        String msgJson = JsonUtil.instance().getGson().toJson(sendMsgMap);
        msgJson = IMEncodeVersionUtil.getEncodeString(msgJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), msgJson);

        // The same sendReply endpoint is called for every chatType value.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).sendReply(requestBody);
    }

    /**
     * 发送合并转发消息
     *
     * @param message  转发消息，单聊or群聊
     * @param imMerges 转发消息体
     */
    public Observable sendMergeMsg(HIMMessage message, HIMMerge imMerges) {
        Map<String, Object> sendMsgMap = new HashMap<>();
        sendMsgMap.put("toId", message.getToId());
        // Type 13 marks a merged forward; the forwarded content travels in mergeInfo.
        sendMsgMap.put("type", 13);
        sendMsgMap.put("payload", message.getPayload());
        // extra is always an empty map and alts always an empty list, serialized as {} and [],
        // whatever the message itself holds.
        sendMsgMap.put("extra", new HashMap<>()); //直接发空
        sendMsgMap.put("sendDeviceId", App.LoginBean().getDeviceUUID());
        sendMsgMap.put("fromId", message.getFromId());
        sendMsgMap.put("alts", new ArrayList<>());
        sendMsgMap.put("mergeInfo", imMerges);

        String msgJson = JsonUtil.instance().getGson().toJson(sendMsgMap);
        msgJson = IMEncodeVersionUtil.getEncodeString(msgJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), msgJson);

        // One sendMerge endpoint serves every target.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).sendMerge(requestBody);
    }

    /**
     * 发送消息表情
     *
     * @param message type 17
     */
    public Observable sendEmojiMsg(int chatType, HIMMessage message) {
        Map<String, Object> sendMsgMap = new HashMap<>();
        sendMsgMap.put("toId", message.getToId());
        // Type 17 sends no payload, so extra is the only content field, and expires is fixed at 0.
        sendMsgMap.put("type", 17);
        sendMsgMap.put("extra", message.getExtra());
        sendMsgMap.put("sendDeviceId", App.LoginBean().getDeviceUUID());
        sendMsgMap.put("expires", 0);  //是否过期, 传0

        String msgJson = JsonUtil.instance().getGson().toJson(sendMsgMap);
        msgJson = IMEncodeVersionUtil.getEncodeString(msgJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), msgJson);

        if (chatType == 0) {
            return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).sendEmoji(requestBody);
        } else if (chatType == 1) {
            return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).sendEmojiGroup(requestBody);
        }
        return null;
    }

    /**
     * 发送转发的消息
     *
     * @param sendMsgList 转发请求列表
     */

    public Observable sendForwardNewMsg(List<HIMMsgReq.HIMMsgReqTransmit> sendMsgList) {
        // Builds one map per transmit entry, in list order, and sends them all as one JSON array
        // in a single request. An empty list still sends the encoded form of [].
        List<Map<String, Object>> requestList = new ArrayList<>();
        for (HIMMsgReq.HIMMsgReqTransmit transmit : sendMsgList) {
            Map<String, Object> sendMsgMap = new HashMap<>();
            // Each entry sends toIds rather than toId and keeps the original message's type, so
            // the map layout differs from the single-message send methods.
            sendMsgMap.put("toIds", transmit.getToIds());
            sendMsgMap.put("payload", transmit.getPayload());
            sendMsgMap.put("type", transmit.getType());//原消息的type
            sendMsgMap.put("extra", transmit.getExtra());
            sendMsgMap.put("mergeInfo", transmit.getMergeInfo());
            // mixedInfo is added only for type 18, the same type that buildMixedParams produces.
            // For every other type the key is left out, while mergeInfo is put on every entry.
            if (transmit.getType() == 18) {
                sendMsgMap.put("mixedInfo", transmit.getMixedInfo());
            }
            sendMsgMap.put("sendDeviceId", App.LoginBean().getDeviceUUID());
            requestList.add(sendMsgMap);
        }
        // The whole array is serialized and encoded as one string, so one encoding covers all
        // entries.
        String msgJson = JsonUtil.instance().getGson().toJson(requestList);
        msgJson = IMEncodeVersionUtil.getEncodeString(msgJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), msgJson);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).sendForwardNew(requestBody);

    }

    /**
     * 发送单聊多 媒体消息
     *
     * @param message: 提供一些发送必要信息
     */
    public Observable sendSingleVideoMsg(HIMMessage message) {
        Map<String, Object> sendMsgMap = new HashMap<>();
        // Carries the caller's msgId and fromId, type 20 and an alts list that is always empty.
        sendMsgMap.put("msgId", message.getMsgId());
        sendMsgMap.put("toId", message.getToId());
        sendMsgMap.put("type", 20);
        sendMsgMap.put("fromId", message.getFromId());
        sendMsgMap.put("alts", new ArrayList<>());    //空
        sendMsgMap.put("payload", message.getPayload());
        sendMsgMap.put("extra", message.getExtra());
        sendMsgMap.put("sendDeviceId", App.LoginBean().getDeviceUUID());
        String msgJson = JsonUtil.instance().getGson().toJson(sendMsgMap);
        msgJson = IMEncodeVersionUtil.getEncodeString(msgJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), msgJson);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).sendMultiMedia(requestBody);
    }

    /**
     * 发送单聊多 语音消息
     *
     * @param message: 提供一些发送必要信息
     */
    public Observable sendSingleAudioMsg(HIMMessage message) {
        Map<String, Object> sendMsgMap = new HashMap<>();
        sendMsgMap.put("msgId", message.getMsgId());
        sendMsgMap.put("toId", message.getToId());
        // Type 21 is the only value that differs from sendSingleVideoMsg; both post to the same
        // sendMultiMedia endpoint.
        sendMsgMap.put("type", 21);
        sendMsgMap.put("fromId", message.getFromId());
        sendMsgMap.put("alts", new ArrayList<>());    //空
        sendMsgMap.put("payload", message.getPayload());
        sendMsgMap.put("extra", message.getExtra());
        sendMsgMap.put("sendDeviceId", App.LoginBean().getDeviceUUID());
        String msgJson = JsonUtil.instance().getGson().toJson(sendMsgMap);
        msgJson = IMEncodeVersionUtil.getEncodeString(msgJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), msgJson);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).sendMultiMedia(requestBody);
    }

    /**
     * 发送群聊多媒体消息
     *
     * @param message: 提供一些发送必要信息
     */
    public Observable sendGroupMultiMediaMsg(HIMMessage message) {
        Map<String, Object> sendMsgMap = new HashMap<>();
        // Type 22 for group chat. Unlike the single-chat versions, alts comes from the message,
        // and the body goes to sendMultiMediaGroup.
        sendMsgMap.put("msgId", message.getMsgId());
        sendMsgMap.put("toId", message.getToId());
        sendMsgMap.put("type", 22);
        sendMsgMap.put("fromId", message.getFromId());
        sendMsgMap.put("alts", message.getAlts());
        sendMsgMap.put("payload", message.getPayload());
        sendMsgMap.put("extra", message.getExtra());
        sendMsgMap.put("sendDeviceId", App.LoginBean().getDeviceUUID());
        String msgJson = JsonUtil.instance().getGson().toJson(sendMsgMap);
        msgJson = IMEncodeVersionUtil.getEncodeString(msgJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), msgJson);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).sendMultiMediaGroup(requestBody);
    }


    /**
     * 撤回消息
     *
     * @param msgReq 封装一些参数
     */
    public Observable<String> revokeMsg(HIMMsgReq msgReq) {
        // Only chatId and msgId are sent. Unlike the send methods, the JSON is posted as is,
        // without IMEncodeVersionUtil and without a device id.
        Map<String, Object> sendMsgMap = new HashMap<>();
        sendMsgMap.put("chatId", msgReq.getChatId());
        sendMsgMap.put("msgId", msgReq.getMsgId());
        String msgJson = JsonUtil.instance().getGson().toJson(sendMsgMap);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).reqRecall(RequestBody.create(MediaType.parse(App.JsonContentType()), msgJson));

    }

    /**
     * 删除消息
     *
     * @param list 传入当前删除数据
     */
    public Observable<String> deleteImMsg(List<HIMMsgDeleteDto> list) {
        // The whole list goes under the single key deletMsgDtos, so one call covers several
        // messages; an empty list still sends a request with an empty array.
        Map<String, Object> sendMsgMap = new HashMap<>();
        sendMsgMap.put("deletMsgDtos", list);
        String msgJson = JsonUtil.instance().getGson().toJson(sendMsgMap);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).deleteImMsg(RequestBody.create(MediaType.parse(App.JsonContentType()), msgJson));

    }

    /**
     * 设置已读
     *
     * @param msgReq 已读的传参
     */
    public Observable setReadMsg(HIMMsgReq.HIMMsgReqRead msgReq) {
        // Posts chatId, the msgIds list and status as plain JSON, not passed through
        // IMEncodeVersionUtil.
        Map<String, Object> sendMsgMap = new HashMap<>();
        sendMsgMap.put("chatId", msgReq.getChatId());
        sendMsgMap.put("msgIds", msgReq.getMsgIds());
        sendMsgMap.put("status", msgReq.getStatus());
        String msgJson = JsonUtil.instance().getGson().toJson(sendMsgMap);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).sendMessagesHasRead(RequestBody.create(MediaType.parse(App.JsonContentType()), msgJson));

    }

    /**
     * 发送消息名片
     *
     * @param chatType 0为单聊1 为群聊代表的int
     * @param message  所需IMMessage类
     */
    public Observable sendFriendCardMsg(int chatType, HIMMessage message) {
        Map<String, Object> sendMsgMap = new HashMap<>();
        sendMsgMap.put("toId", message.getToId());
        // Type 14 marks a contact card; it carries alts and reuses the text endpoints with no file
        // part.
        sendMsgMap.put("type", 14);
        sendMsgMap.put("payload", message.getPayload());
        sendMsgMap.put("alts", message.getAlts());
        sendMsgMap.put("extra", message.getExtra());
        sendMsgMap.put("sendDeviceId", App.LoginBean().getDeviceUUID());

        String msgJson = JsonUtil.instance().getGson().toJson(sendMsgMap);
        msgJson = IMEncodeVersionUtil.getEncodeString(msgJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), msgJson);

        if (chatType == 0) {
            return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).sendText(requestBody);
        } else if (chatType == 1) {
            return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class).sendTextGroup(requestBody);
        }
        return null;
    }

    /**
     * 上传个人头像
     *
     * @param path 头像路径
     */
    public Observable uploadImAvatar(String path) {
        // The form has a single image part named avatar and no msg JSON part; the choice of file
        // server URL follows the same rule as the message uploads.
        File file = new File(path);

        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        String imServerUrl = App.IMServerURL();
        if (ChatVersionManager.isHasV515Flag() && !StringUtils.isTrimEmpty(App.IMServerFileURL())) {
            imServerUrl = App.IMServerFileURL();
        }
        return JSONRetrofitClient.getImJsonInstance(imServerUrl).create(HIMChatMessageService.class).uploadImAvatar(body);
    }

    /**
     * Builds the same avatar form as uploadImAvatar, but passes chatId to uploadImGroupAvatar as a
     * separate argument next to the body.
     */
    public Observable uploadImGroupAvatar(String chatId, String path) {
        File file = new File(path);

        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        String imServerUrl = App.IMServerURL();
        if (ChatVersionManager.isHasV515Flag() && !StringUtils.isTrimEmpty(App.IMServerFileURL())) {
            imServerUrl = App.IMServerFileURL();
        }
        return JSONRetrofitClient.getImJsonInstance(imServerUrl).create(HIMChatMessageService.class).uploadImGroupAvatar(chatId, body);
    }

    /**
     * 构建图文混合消息(type 18)的参数, 附件须已上传并带有fileKey, 最多9个附件
     */
    static Map<String, Object> buildMixedParams(HIMMessage message, String sendDeviceId) {
        // Validates before building anything: a null message, a null toId, or a toId of only
        // whitespace throws IllegalArgumentException.
        if (message == null || message.getToId() == null || message.getToId().trim().isEmpty()) {
            throw new IllegalArgumentException("Mixed message requires toId");
        }
        HIMMixedInfo mixedInfo = message.getMixedInfo();
        // A null mixedInfo, or a null image or file list, turns into an empty list through
        // mixedFileKeys. That helper also rejects any attachment without a non-blank fileKey, so
        // an attachment whose upload has not finished fails here.
        List<Map<String, String>> images = mixedFileKeys(mixedInfo == null ? null : mixedInfo.getImages());
        List<Map<String, String>> files = mixedFileKeys(mixedInfo == null ? null : mixedInfo.getFiles());
        // The limit counts images and files together: 5 images plus 4 files (9) pass, while 5 plus
        // 5 (10) throw.
        if (images.size() + files.size() > 9) {
            throw new IllegalArgumentException("Mixed message supports at most 9 attachments");
        }
        // A null payload is sent as an empty string. Whitespace-only text counts as no text:
        // spaces with 0 images and 0 files throw, but the same spaces with 1 image pass and are
        // sent as written.
        String payload = message.getPayload() == null ? "" : message.getPayload();
        if (payload.trim().isEmpty() && images.isEmpty() && files.isEmpty()) {
            throw new IllegalArgumentException("Mixed message requires text or attachments");
        }

        // mixedInfo always has both keys, each holding a list of one-entry fileKey maps, even when
        // a list is empty.
        Map<String, Object> mixedInfoMap = new HashMap<>();
        mixedInfoMap.put("images", images);
        mixedInfoMap.put("files", files);

        Map<String, Object> params = new HashMap<>();
        params.put("type", 18);
        params.put("toId", message.getToId());
        params.put("payload", payload);
        params.put("mixedInfo", mixedInfoMap);
        // alts is copied into a new list, so later changes to the message's list do not alter
        // these params; a null alts becomes [].
        params.put("alts", message.getAlts() == null ? new ArrayList<>() : new ArrayList<>(message.getAlts()));
        // clientMsgId comes from the message's ensureClientMsgId. sendDeviceId is taken from the
        // argument, so this builder does not read App itself.
        params.put("clientMsgId", message.ensureClientMsgId());
        params.put("sendDeviceId", sendDeviceId);
        return params;
    }

    /**
     * 发送图文混合消息, 仅支持单聊(0)和群聊(1), 参数错误时以error返回
     */
    public Observable sendMixedMsg(int chatType, HIMMessage message) {
        // Observable.defer moves all the work to subscription time. The chatType check, the
        // validation in buildMixedParams and the read of the device id run for each subscriber,
        // and any IllegalArgumentException reaches the subscriber as onError instead of being
        // thrown from this call.
        return Observable.defer(() -> {
            // Only 0 and 1 are accepted. Meeting (3) and any other value give an error Observable,
            // where the other send methods return null.
            if (chatType != 0 && chatType != 1) {
                return Observable.error(new IllegalArgumentException("Mixed messages require single or group chat"));
            }
            Map<String, Object> params = buildMixedParams(message, App.LoginBean().getDeviceUUID());
            String msgJson = JsonUtil.instance().getGson().toJson(params);
            msgJson = IMEncodeVersionUtil.getEncodeString(msgJson);
            RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), msgJson);
            HIMChatMessageService service = JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class);
            // The service is created inside the deferred block, so the server URL is read at
            // subscription; 0 goes to sendMixed and 1 to sendMixedGroup.
            return chatType == 0 ? service.sendMixed(requestBody) : service.sendMixedGroup(requestBody);
        });
    }

    /**
     * Maps each attachment to a one-entry map holding its fileKey, keeping the list order; a null
     * list gives an empty list. A null attachment, or a null or blank fileKey, throws and stops
     * the whole message instead of skipping that entry.
     */
    private static List<Map<String, String>> mixedFileKeys(List<HIMMixedInfo.Attachment> attachments) {
        List<Map<String, String>> result = new ArrayList<>();
        if (attachments == null) {
            return result;
        }
        for (HIMMixedInfo.Attachment attachment : attachments) {
            if (attachment == null || attachment.getFileKey() == null || attachment.getFileKey().trim().isEmpty()) {
                throw new IllegalArgumentException("Attachment upload must finish before sending");
            }
            Map<String, String> item = new HashMap<>();
            item.put("fileKey", attachment.getFileKey());
            result.add(item);
        }
        return result;
    }
}
