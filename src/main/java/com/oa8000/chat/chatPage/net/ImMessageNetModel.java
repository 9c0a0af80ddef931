/*
 * Builds request bodies from chat messages and plain arguments and hands them to Retrofit service
 * proxies for the chat page. The calls cover sending each message type, read receipts, recall,
 * call signalling, favourites and their tags, complaints, file and emoji downloads, translation,
 * and message cards. Most methods build a proxy from JSONRetrofitClient against the IM server. The
 * download methods can switch to a separate file server. The share, file-rank and card methods
 * instead use RetrofitClient against App.ServerUrl(), with an auth header and a body wrapped by
 * encodeParam. Each method returns an untyped Observable, and nothing runs until the caller
 * subscribes.
 */
package com.oa8000.chat.chatPage.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.oa8000.chat.msgHelper.HIMChatMessageService;
import com.oa8000.chat.chatPage.net.params.ImCallParam;
import com.oa8000.chat.chatPage.net.params.ImCollectionParam;
import com.oa8000.chat.chatPage.net.params.ImCollectionTagParam;
import com.oa8000.chat.chatPage.net.params.ImImageParam;
import com.oa8000.chat.chatPage.net.params.ImMergeParam;
import com.oa8000.chat.chatPage.net.params.ImMessageParam;
import com.oa8000.chat.chatPage.net.params.ImReplyParam;
import com.oa8000.chat.chatPage.service.ImMessageService;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.IModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.http.JSONRetrofitClient;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.http.convertor.StringConverFactory;
import com.oa8000.libcore.http.interceptor.logging.Level;
import com.oa8000.libcore.http.interceptor.logging.LoggingInterceptor;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.RxUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The class holds no fields, so calls share no state and can run in any order. Every method
 * creates its own service proxy and request body, and returns without doing network work.
 */
public class ImMessageNetModel implements IModelMVVM {


    /**
     * 发送文本消息
     *
     * @param message 打包消息包
     * @return Json
     */
    public Observable sendTextMsg(ImMessage message) {
        // The message's uuid is sent as toId and its content as payload. Extra is set to an empty
        // map rather than left null, so it serializes as an empty JSON object.
        ImMessageParam messageParam = new ImMessageParam();
        messageParam.setToId(message.getUuid());
        messageParam.setType(message.getType());
        messageParam.setPayload(message.getContent());
        messageParam.setExtra(new HashMap<>());
        // The current login's device UUID goes with every send, so App.LoginBean() must be
        // available before any send method is called.
        messageParam.setSendDeviceId(App.LoginBean().getDeviceUUID());

        // The proxy is created on every call rather than kept in a field, so a changed
        // App.IMServerURL() takes effect on the next request.
        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);

        // The parameter object is serialized with the shared Gson instance and sent as a raw JSON
        // body using App.JsonContentType().
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(messageParam));
        return service.sendText(requestBody);
    }


    /**
     * 发送回复消息
     *
     * @return Json
     */
    public Observable sendReplyMsg(ImMessage message) {
        // A reply carries the same core fields as a text message, plus fromId, an empty alts list
        // and the quoted message details.
        ImReplyParam messageParam = new ImReplyParam();
        messageParam.setToId(message.getUuid());

        messageParam.setType(message.getType());
        messageParam.setPayload(message.getContent());
        messageParam.setExtra(new HashMap<>());
        messageParam.setSendDeviceId(App.LoginBean().getDeviceUUID());

        messageParam.setFromId(message.getFromId());
        //是否@全部 (固定传空)
        messageParam.setAlts(new ArrayList<>());
        // The reply info is stored on the message as a JSON string and parsed here into the nested
        // entity. A null string gives a null replyInfo. Malformed JSON throws from Gson right
        // away, before any Observable exists, so the caller sees the error at call time rather
        // than in onError.
        messageParam.setReplyInfo(JsonUtil.instance().getGson().fromJson(message.getReplyInfo(),
                ImReplyParam.GroupReplySonEntity.class));


        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);

        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(messageParam));
        return service.sendReply(requestBody);
    }


    /**
     * 发送合并消息
     *
     * @return Json
     */
    public Observable sendMergeMsg(ImBaseMessage message) {
        // The method takes ImBaseMessage rather than ImMessage, so it also accepts base-class
        // messages. Apart from the merge details, the fields match sendReplyMsg.
        ImMergeParam messageParam = new ImMergeParam();
        messageParam.setToId(message.getUuid());
        messageParam.setType(message.getType());
        messageParam.setPayload(message.getContent());
        messageParam.setExtra(new HashMap<>());
        messageParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
        messageParam.setFromId(message.getFromId());
        //是否@全部 (固定传空)
        messageParam.setAlts(new ArrayList<>());
        // The merged-message details come from the message's extraData JSON string, not from a
        // dedicated field. As with replies, malformed JSON throws from Gson here, at call time.
        messageParam.setMergeInfo(JsonUtil.instance().getGson().fromJson(message.getExtraData(),
                ImMergeParam.GroupMergeEntity.class));


        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);

        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(messageParam));
        return service.sendMerge(requestBody);
    }


    /**
     * 发送单据和文档消息
     *
     * @param message 打包消息包
     * @return Json
     */
    public Observable sendBillOrDocumentMsg(ImMessage message) {
        // Unlike sendTextMsg, the payload comes from getPayload() instead of getContent(), and
        // extra carries real data.
        ImMessageParam messageParam = new ImMessageParam();
        messageParam.setToId(message.getUuid());
        messageParam.setType(message.getType());
        messageParam.setPayload(message.getPayload());

        // extraData is parsed into a raw Map, so Gson turns JSON numbers into Double. For example,
        // {"count":3} is sent back as {"count":3.0}. A null extraData gives a null extra.
        messageParam.setExtra(JsonUtil.instance().getGson().fromJson(message.getExtraData(), Map.class));
        messageParam.setSendDeviceId(App.LoginBean().getDeviceUUID());

        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);

        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(messageParam));
        // Bill and document messages go to the same sendText endpoint as plain text; only the
        // payload and extra differ.
        return service.sendText(requestBody);
    }


    /**
     * 发送图片消息
     *
     * @param message 打包消息包
     * @return Json
     */
    public Observable sendImageMsg(ImMessage message) {
        // Media messages put their metadata in a JSON "msg" form part with attachAttr as extra and
        // no payload. The files themselves follow as separate parts.
        ImImageParam messageParam = new ImImageParam();
        messageParam.setExtra(message.getAttachAttr());
        messageParam.setToId(message.getUuid());
        messageParam.setType(message.getType());
        messageParam.setSendDeviceId(App.LoginBean().getDeviceUUID());

        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);
        // new File throws NullPointerException if the message has no file path or thumbnail. A
        // path to a missing file fails only when OkHttp writes the body during the request.
        File file = new File(message.getFilePath());
        File thumbnail = new File(message.getThumbnail());
        // The part names "msg", "image" and "thumbnail" are what the image endpoint receives. The
        // original image goes before its thumbnail.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("msg", JsonUtil.instance().getGson().toJson(messageParam))
                .addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .addFormDataPart("thumbnail", thumbnail.getName(), RequestBody.create(MediaType.parse("image/*"), thumbnail))
                .build();
        return service.sendImage(multipartBody);
    }


    /**
     * 发送位置消息
     *
     * @param message 打包消息包
     * @return Json
     */
    public Observable sendLocationMsg(ImMessage message) {
        // A location message is uploaded through the image endpoint with the same parameter type.
        // It sends only one "image" part and no thumbnail.
        ImImageParam messageParam = new ImImageParam();
        messageParam.setExtra(message.getAttachAttr());
        messageParam.setToId(message.getUuid());
        messageParam.setType(message.getType());
        messageParam.setSendDeviceId(App.LoginBean().getDeviceUUID());

        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);
        File file = new File(message.getFilePath());
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("msg", JsonUtil.instance().getGson().toJson(messageParam))
                .addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        return service.sendImage(multipartBody);
    }


    /**
     * 发送视频消息
     *
     * @param message 打包消息包
     * @return Json
     */
    public Observable sendVideoMsg(ImMessage message) {
        // A video message reuses the image parameter type. It posts to its own video endpoint.
        ImImageParam messageParam = new ImImageParam();
        messageParam.setExtra(message.getAttachAttr());
        messageParam.setToId(message.getUuid());
        messageParam.setType(message.getType());
        messageParam.setSendDeviceId(App.LoginBean().getDeviceUUID());

        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);
        File file = new File(message.getFilePath());
        File thumbnail = new File(message.getThumbnail());
        // The cover part is added before the video part, and multipart parts keep the order they
        // were added in. Both part names are part of the request format.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("msg", JsonUtil.instance().getGson().toJson(messageParam))
                .addFormDataPart("cover", thumbnail.getName(), RequestBody.create(MediaType.parse("image/*"), thumbnail))
                .addFormDataPart("video", file.getName(), RequestBody.create(MediaType.parse("video/*"), file))
                .build();
        return service.sendVideo(multipartBody);
    }


    /**
     * 发送语音消息和文件消息
     *
     * @param message 打包消息包
     * @return Json
     */
    public Observable sendFileOrAudioMsg(ImMessage message) {
        ImImageParam messageParam = new ImImageParam();
        messageParam.setExtra(message.getAttachAttr());
        messageParam.setToId(message.getUuid());
        messageParam.setType(message.getType());
        messageParam.setSendDeviceId(App.LoginBean().getDeviceUUID());

        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);
        File file = new File(message.getFilePath());
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("msg", JsonUtil.instance().getGson().toJson(messageParam))
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("file/*"), file))
                .build();
        return service.sendFile(multipartBody);
    }


    /**
     * 在会话中已读
     *
     * @param chatId 聊天室ID
     * @param msgIds 已读消息ID列表
     * @return Json
     */
    public Observable sendMessagesHasRead(String chatId, List<Long> msgIds) {
        // The body lists every message id read in one chat. Status is always 1 here; this method
        // sends no other value.
        Map<String, Object> map = new HashMap<>();
        map.put("chatId", chatId);
        map.put("msgIds", msgIds);
        map.put("status", 1);
        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map));

        return service.sendMessagesHasRead(requestBody);
    }


    /**
     * 消息撤回请求
     *
     * @param chatId 聊天室ID
     * @param msgId  撤回消息ID
     * @return Json
     */
    public Observable reqRecall(String chatId, long msgId) {
        // A recall names one message by its chat id and numeric message id. The long is boxed into
        // the map and serialized as a JSON number.
        Map<String, Object> map = new HashMap<>();
        map.put("chatId", chatId);
        map.put("msgId", msgId);
        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map));

        return service.reqRecall(requestBody);
    }


    /**
     * 发送语音视频消息
     *
     * @param message 消息包
     * @return Json
     */
    public Observable sendMultiMedia(ImMessage message) {
        // This builds a call message from a stored ImMessage. It keeps the existing msgId, and
        // call details are parsed from extraData into CallExtra. Malformed extraData throws from
        // Gson here, before the request is built.
        ImCallParam callParam = new ImCallParam();
        callParam.setMsgId(message.getMsgId());
        callParam.setToId(message.getUuid());

        callParam.setType(message.getType());
        callParam.setFromId(message.getFromId());
        callParam.setAlts(new ArrayList<>());
        callParam.setPayload(message.getContent());
        callParam.setExtra(JsonUtil.instance().getGson().fromJson(message.getExtraData(), ImCallParam.CallExtra.class));
        callParam.setSendDeviceId(App.LoginBean().getDeviceUUID());

        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);

        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(callParam));
        return service.sendMultiMedia(requestBody);
    }

    /**
     * 发送语音视频消息
     *
     * @param message 打包消息包
     * @return Json
     */
    public Observable sendMultiMedia(ImCallParam message) {
        // This overload sends an ImCallParam the caller has already filled in, unchanged. It uses
        // the same endpoint as the ImMessage overload.
        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(message));
        return service.sendMultiMedia(requestBody);
    }


    /**
     * 添加收藏
     */
    public Observable sendCollectionAdds(List<ImBaseMessage> collection) {
        // Each selected message becomes one favourite entry: its packetId is the message id and
        // its uuid the chat id. Tags start as an empty list.
        List<ImCollectionParam> params = new ArrayList<>();
        for (ImBaseMessage im : collection) {
            ImCollectionParam collectionParam = new ImCollectionParam();
            collectionParam.setMsgId(im.getPacketId());
            collectionParam.setChatId(im.getUuid());
            collectionParam.setTagKey(new ArrayList<>());
            params.add(collectionParam);
        }

        HIMChatMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(HIMChatMessageService.class);
        // The body is a JSON array with one object per message. An empty input list sends "[]".
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(params));
        return service.sendCollectionAdds(requestBody);
    }


    /**
     * 获取收藏信息
     */
    public Observable sendCollectionGet(int begin, int count, String tagKey, String searchCondition) {
        // Favourites are fetched a page at a time with begin and count. They can be filtered by
        // tag key and by a search string.
        Map<String, Object> param = new HashMap<>();
        param.put("begin", begin);
        param.put("count", count);
        param.put("tagKey", tagKey);
        param.put("searchCondition", searchCondition);
        HIMChatMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(HIMChatMessageService.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(param));
        return service.sendCollectionGet(requestBody);
    }


    /**
     * 删除收藏
     */
    public Observable sendCollectionDel(String key) {
        HIMChatMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(HIMChatMessageService.class);
        // Deletion passes the key straight to the service; no body is built.
        return service.sendCollectionDel(key);
    }


    /**
     * 添加收藏标签
     */
    public Observable sendCollectionAddTag(int icon, String content) {
        // A new tag is described only by an icon number and its text; the server is left to assign
        // the tag's key.
        Map<String, Object> param = new HashMap<>();
        param.put("icon", icon);
        param.put("content", content);
        HIMChatMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(HIMChatMessageService.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(param));

        return service.sendCollectionAddTag(requestBody);
    }


    /**
     * 获取收藏标签
     */
    public Observable sendCollectionGetTag() {
        HIMChatMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(HIMChatMessageService.class);

        // Fetching the tag list takes no parameters.
        return service.sendCollectionGetTag();
    }


    /**
     * 删除收藏标签
     */
    public Observable sendCollectionDelTags(List<String> tagKey) {
        HIMChatMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(HIMChatMessageService.class);
        // The body is a bare JSON array of tag keys, for example ["a","b"].
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(tagKey));
        return service.sendCollectionDelTags(requestBody);
    }


    /**
     * 删除收藏标签及收藏
     */
    public Observable sendCollectionDelTagAndCol(List<String> tagKeys) {
        HIMChatMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(HIMChatMessageService.class);
        // This has the same body shape as sendCollectionDelTags but a different endpoint; the name
        // says it removes the favourites filed under those tags as well.
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(tagKeys));
        return service.sendCollectionDelTagAndCol(requestBody);
    }


    /**
     * 修改收藏标签
     */
    public Observable sendCollectionUpdForOldTag(String newTag, List<ImCollectionTagParam> oldTag) {
        // The new tag's key goes under "indexKey" at the top level. Each old tag is copied into a
        // plain map with indexKey, icon and content. For example, two old tags give a
        // collectionTag array of two objects.
        Map<String, Object> param = new HashMap<>();
        param.put("indexKey", newTag);
        List<Map<String, Object>> list = new ArrayList<>();
        for (ImCollectionTagParam imCollectionTagParam : oldTag) {
            Map<String, Object> tag = new HashMap<>();
            tag.put("indexKey", imCollectionTagParam.getTagIndex());
            tag.put("icon", imCollectionTagParam.getIcon());
            tag.put("content", imCollectionTagParam.getContent());
            list.add(tag);
        }
        param.put("collectionTag", list);

        HIMChatMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(HIMChatMessageService.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(param));
        return service.sendCollectionUpdForOldTag(requestBody);
    }

    /**
     * 获取ticket
     */
    public Observable getTicket() {
        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);
        // The ticket request carries no parameters of its own.
        return service.getTicket();
    }

    /**
     * 获取投诉标签
     */
    public Observable getComplaintTag() {
        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);
        // Complaint tags are fetched with no parameters.
        return service.getComplaintTag();
    }

    /**
     * 保存投诉
     */
    public Observable saveComplaint(String myAccount, String respondent,
                                    String complaintContent, List<String> labels, List<String> images) {
        // The complaint object is built once and then sent in one of two shapes, depending on
        // whether any image paths were given.
        Map<String, Object> param = new HashMap<>();
        Map<String, Object> complaint = new HashMap<>();
        complaint.put("complainant", myAccount);
        complaint.put("respondent", respondent);
        complaint.put("complaintContent", complaintContent);
        complaint.put("complaintTag", labels);
        RequestBody body;
        // A null or empty images list takes the no-picture branch.
        if (images != null && images.size() > 0) {
            // 有图
            MultipartBody.Builder builder = new MultipartBody.Builder();
            // In the multipart form, the complaint is a JSON string in the "complaint" part. Each
            // image path adds another part, all under the same name "files".
            builder.setType(MultipartBody.FORM).addFormDataPart("complaint", JsonUtil.instance().getGson().toJson(complaint));
            for (String imagePath : images) {
                File file = new File(imagePath);
                builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
            body = builder.build();
            ImMessageService service =
                    JSONRetrofitClient.
                            getImJsonInstance(App.IMServerURL())
                            .create(ImMessageService.class);
            // The cast holds because body was just assigned the MultipartBody returned by
            // builder.build().
            return service.saveComplaint((MultipartBody) body);
        } else {
            // 无图
            param.put("complaint", JsonUtil.instance().getGson().toJson(complaint));
            body = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(param));
            ImMessageService service =
                    JSONRetrofitClient.
                            getImJsonInstance(App.IMServerURL())
                            .create(ImMessageService.class);
            return service.saveComplaintNoPics(body);
        }
    }


    /**
     * 发送音视频通话通知
     *
     * @param imCallParam call消息包
     * @return Json
     */
    public Observable sendMultiMediaNotice(ImCallParam imCallParam) {


        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);

        // The call notice serializes the given ImCallParam as is. It uses a separate notice
        // endpoint from sendMultiMedia.
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(imCallParam));
        return service.sendMultiMediaNotice(requestBody);
    }

    /**
     * 创建聊天室
     */
    public Observable chatCreate() {
        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);

        // Creating a chat room sends no body from this side.
        return service.chatCreate();
    }

    /**
     * 下载缩略图
     */
    public Observable downloadThumbnail(ImMessage message) {
        // The base URL is the file server only when the flag check returns true and
        // App.IMServerFileURL() is non-blank; otherwise it is the IM server. The same choice is
        // repeated in each download method below except downloadFolder, so a change to the rule
        // must be made in every copy.
        String imUrl;
        if (ChatVersionManager.isHasV515Flag() && !StringUtils.isTrimEmpty(App.IMServerFileURL())) {
            imUrl = App.IMServerFileURL();
        } else {
            imUrl = App.IMServerURL();
        }
        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(imUrl)
                        .create(ImMessageService.class);

        // The download is addressed by the message's file key alone.
        return service.downloadThumbnailFile(message.getFileKey());
    }


    /**
     * This overload takes the file key directly, for callers that have no ImMessage. It uses the
     * same server choice and endpoint.
     */
    public Observable downloadThumbnail(String fileKey) {
        String imUrl;
        if (ChatVersionManager.isHasV515Flag() && !StringUtils.isTrimEmpty(App.IMServerFileURL())) {
            imUrl = App.IMServerFileURL();
        } else {
            imUrl = App.IMServerURL();
        }
        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(imUrl)
                        .create(ImMessageService.class);

        return service.downloadThumbnailFile(fileKey);
    }


    /**
     * This uses the same server choice but a separate endpoint for thumbnails inside merged
     * messages.
     */
    public Observable downloadThumbnailForMerge(String fileKey) {
        String imUrl;
        if (ChatVersionManager.isHasV515Flag() && !StringUtils.isTrimEmpty(App.IMServerFileURL())) {
            imUrl = App.IMServerFileURL();
        } else {
            imUrl = App.IMServerURL();
        }
        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(imUrl)
                        .create(ImMessageService.class);

        return service.downloadThumbnailFileForMerge(fileKey);
    }


    /**
     * 下载完整图片
     */
    public Observable downloadOriginImage(ImMessage message) {
        // The full-size image uses the same server selection as thumbnails, but its own endpoint.
        String imUrl;
        if (ChatVersionManager.isHasV515Flag() && !StringUtils.isTrimEmpty(App.IMServerFileURL())) {
            imUrl = App.IMServerFileURL();
        } else {
            imUrl = App.IMServerURL();
        }
        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(imUrl)
                        .create(ImMessageService.class);

        return service.downloadOriginImage(message.getFileKey());
    }


    /**
     * This is the file-key overload of downloadOriginImage, for callers without an ImMessage.
     */
    public Observable downloadOriginImage(String fileKey) {
        String imUrl;
        if (ChatVersionManager.isHasV515Flag() && !StringUtils.isTrimEmpty(App.IMServerFileURL())) {
            imUrl = App.IMServerFileURL();
        } else {
            imUrl = App.IMServerURL();
        }
        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(imUrl)
                        .create(ImMessageService.class);

        return service.downloadOriginImage(fileKey);
    }


    /**
     * The merged-message variant of the full-image download. It picks the server the same way and
     * calls its own endpoint.
     */
    public Observable downloadOriginImageForMerge(String fileKey) {
        String imUrl;
        if (ChatVersionManager.isHasV515Flag() && !StringUtils.isTrimEmpty(App.IMServerFileURL())) {
            imUrl = App.IMServerFileURL();
        } else {
            imUrl = App.IMServerURL();
        }
        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(imUrl)
                        .create(ImMessageService.class);

        return service.downloadOriginImageForMerge(fileKey);
    }


    /**
     * 下载文件夹
     *
     * @param folderId 文件夹ID
     */
    public Observable downloadFolder(String folderId) {

        // Folder downloads always use the IM server URL; the file-server switch does not apply
        // here.
        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);

        return service.downloadFolderSub(folderId);
    }


    /**
     * 表情下载
     *
     * @param fileId 表情文件ID
     */
    public Observable emojiDownloadByFileId(String fileId) {
        // Emoji files go through the same file-server selection as image downloads.
        String imUrl;
        if (ChatVersionManager.isHasV515Flag() && !StringUtils.isTrimEmpty(App.IMServerFileURL())) {
            imUrl = App.IMServerFileURL();
        } else {
            imUrl = App.IMServerURL();
        }
        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(imUrl)
                        .create(ImMessageService.class);

        return service.emojiDownloadByFileId(fileId);
    }

    /**
     * 获取表情收藏信息
     **/
    public Observable emojiCollectionByFileId(String emojiFileId) {

        // This looks up favourite details for one emoji file id on the IM server.
        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);

        return service.emojiCollectionByFileId(emojiFileId);
    }

    /**
     * 获取我的收藏列表
     **/
    public Observable emojiGetMyCollection(int begin, int count) {

        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);

        // The list is paged with begin and count, passed straight to the service.
        return service.emojiGetMyCollection(begin, count);
    }

    /**
     * 获取我的表情
     **/
    public Observable emojiGetMyEmoticons(int begin, int count) {

        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);

        // Paging works the same way as emojiGetMyCollection, against the "my emoticons" endpoint.
        return service.emojiGetMyEmoticons(begin, count);
    }

    /**
     * 添加我的收藏
     **/
    public Observable emojiAddMyCollection(String path) {
        File file = new File(path);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("file/*"), file))
                .build();

        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);

        return service.emojiAddMyCollection(multipartBody);
    }

    /**
     * 表情商店接口
     **/
    public Observable emojiGetShopEmoticons(String condition, int begin, int count) {

        // Shop search sends a condition plus begin/count paging.
        Map<String, Object> param = new HashMap<>();
        param.put("condition", condition);
        param.put("begin", begin);
        param.put("count", count);

        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);
        // This body is serialized with fastjson rather than the shared Gson instance used by the
        // send methods.
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JSON.toJSONString(param));

        return service.emojiGetShopEmoticons(requestBody);
    }

    /**
     * 商店表情信息接口
     **/
    public Observable emojiGetShopEmoticonInfo(int begin, int count, String emoticonId) {

        // The map is handed to the service method itself rather than wrapped in a RequestBody. How
        // it reaches the server is set by that service method.
        Map<String, Object> param = new HashMap<>();
        param.put("begin", begin);
        param.put("count", count);
        param.put("emoticonId", emoticonId);
        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);

        return service.emojiGetShopEmoticonInfo(param);
    }


    /**
     * 下载收藏信息接口
     **/
    public Observable emojiGetDownloadCollectionInfo(int begin, int count, String emoticonId) {

        // The same paging fields as emojiGetShopEmoticonInfo, but the id goes under "myEmoticonId"
        // instead of "emoticonId".
        Map<String, Object> param = new HashMap<>();
        param.put("begin", begin);
        param.put("count", count);
        param.put("myEmoticonId", emoticonId);
        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);

        return service.emojiGetDownloadCollectionInfo(param);
    }


    /**
     * 删除我的表情接口
     **/
    public Observable emojiDeleteMyEmoticon(String myEmoticonId) {

        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);

        // The id is passed straight to the service; no body is built.
        return service.emojiDeleteMyEmoticon(myEmoticonId);
    }


    /**
     * 收藏到我的表情之前调用接口
     **/
    public Observable emojiMoveMyCollectionBefore(String collectionId) {

        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);
        // The collection id is passed as is; the name says this is called before an item is moved
        // into the user's own emoticons.
        return service.emojiMoveMyCollectionBefore(collectionId);
    }


    /**
     * 删除表情收藏
     */
    public Observable emojiDeleteMyCollection(String collectionId) {
        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);
        // Deletes a single emoji favourite, identified by its collection id alone.
        return service.emojiDeleteMyCollection(collectionId);
    }

    /**
     * 翻译接口
     */
    public Observable translate(Context context, String msg) {

        // cache is always 0. The key is a fixed constant sent with every translation request.
        Map<String, Object> param = new HashMap<>();
        param.put("cache", 0);
        param.put("key", "YOUR_TRANSLATE_API_KEY");
        // The direction comes from the detected main language of the text. Chinese goes to
        // English, and English goes to Simplified Chinese.
        switch (StringUtils.detectMainLanguage(msg)) {
            case CHINESE:
                param.put("from", "chinese_simplified");
                param.put("to", "english");
                break;
            case ENGLISH:
                param.put("from", "english");
                param.put("to", "chinese_simplified");
                break;
            // When detection returns neither language, the app's UI language decides. For example,
            // with App.language() equal to "EN", the text is treated as Simplified Chinese and
            // translated to English; any other UI language gives English to Chinese.
            default:
                if ("EN".equals(App.language())) {
                    param.put("from", "chinese_simplified");
                    param.put("to", "english");
                } else {
                    param.put("from", "english");
                    param.put("to", "chinese_simplified");
                }
                break;
        }
        // The text is sent as a JSON array serialized into a string. For example, the message hi
        // becomes the form value ["hi"].
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(msg);
        param.put("text", jsonArray.toJSONString());

        // Translation does not use the shared IM clients. Each call builds its own OkHttpClient
        // with logging turned off. Connect, write and read each time out after 20 seconds, and the
        // pool keeps up to 8 idle connections for 20 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor.Builder()//构建者模式
                        .loggable(false) //是否开启日志打印
                        .setLevel(Level.BASIC) //打印的等级
                        .log(android.util.Log.INFO) // 打印类型
                        .request("Request") // request的Tag
                        .response("Response")// Response的Tag
                        .build())
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(8, 20, TimeUnit.SECONDS))
                .build();
        // The string converter makes the translation response arrive as raw text rather than a
        // parsed object.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(StringConverFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // The translation host; the setting oa.translateServer points it elsewhere (the OA stand-in).
                .baseUrl(System.getProperty("oa.translateServer", "https://america-enterprise-api-translate.zvo.cn/"))
                .build();
        // The parameter map goes to the service's translate method as is, on the separately built
        // Retrofit.
        return retrofit.create(ImMessageService.class).translate(param);

    }

    /**
     * 消息成功收到接口
     */
    public Observable batchReceiptMessages(String chatId, boolean receipt50, List msgs) {

        // A delivery receipt names the chat and the received message list, plus the receipt50
        // flag. msgs is a raw List, so its elements are serialized however fastjson renders them.
        Map<String, Object> param = new HashMap<>();
        param.put("chatId", chatId);
        param.put("receipt50", receipt50);
        param.put("msgs", msgs);
        // Like emojiGetShopEmoticons, this body uses fastjson rather than Gson.
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JSON.toJSONString(param));

        ImMessageService service =
                JSONRetrofitClient.
                        getImJsonInstance(App.IMServerURL())
                        .create(ImMessageService.class);

        return service.batchReceiptMessages(requestBody);

    }


    /**
     * 执行分享链接
     */
    public Observable shareOpenCheck(String shareLogId) {
        // From here on, requests go to the main server, App.ServerUrl(), rather than the IM
        // server. The JSON is wrapped by encodeParam, and the login's formatted auth value goes to
        // the service alongside the body.
        JSONObject obj = new JSONObject();
        obj.put("shareLogId", shareLogId);
        String json = encodeParam(obj.toJSONString());
        MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON_TYPE, json);
        ImMessageService service =
                RetrofitClient.getInstance(App.ServerUrl())
                        .create(ImMessageService.class);
        // Only the share and file-check methods apply these two transformers. They pass the result
        // through observableToMain and exceptionTransformer. The message-card methods further down
        // return the raw service Observable.
        return service.shareOpenCheck(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * 审核分享文件申请
     */
    public Observable dealFileRankApply(String fileRankApplyId, Integer applyState) {
        // applyState is a boxed Integer, so a null value can be passed in.
        JSONObject obj = new JSONObject();
        obj.put("fileRankApplyId", fileRankApplyId);
        obj.put("applyState", applyState);
        String json = encodeParam(obj.toJSONString());
        MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON_TYPE, json);
        ImMessageService service =
                RetrofitClient.getInstance(App.ServerUrl())
                        .create(ImMessageService.class);
        return service.dealFileRankApply(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * 获取文件审核状态
     */
    public Observable getFileRankLevel(String fileId, String userId) {
        // File and user ids are sent together; the server returns the review level for that pair.
        JSONObject obj = new JSONObject();
        obj.put("fileId", fileId);
        obj.put("userId", userId);
        String json = encodeParam(obj.toJSONString());
        MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON_TYPE, json);
        ImMessageService service =
                RetrofitClient.getInstance(App.ServerUrl())
                        .create(ImMessageService.class);
        return service.getFileRankLevel(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * 检查文件是否仅下载
     */
    public Observable checkFileDownloadOnly(String fileId) {
        // Same pattern as getFileRankLevel, keyed by file id only.
        JSONObject obj = new JSONObject();
        obj.put("fileId", fileId);
        String json = encodeParam(obj.toJSONString());
        MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON_TYPE, json);
        ImMessageService service =
                RetrofitClient.getInstance(App.ServerUrl())
                        .create(ImMessageService.class);
        return service.checkFileDownloadOnly(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * 检测本地模式是否仅下载
     */
    public Observable checkDownloadOnlyForLocalMode() {

        // This check sends only the auth value and no body.
        ImMessageService service =
                RetrofitClient.getInstance(App.ServerUrl())
                        .create(ImMessageService.class);
        return service.checkDownloadOnlyForLocalMode(App.LoginAuthBean().getFormatAuth())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }


    /**
     * 获取卡片信息
     */
    public Observable getMsgCardInfos(String cardIds) {
        // The card methods encode their body like the share methods. They use
        // App.JsonContentType() and do not compose the main-thread or exception transformers, so
        // callers must handle threading and errors themselves.
        JSONObject obj = new JSONObject();
        obj.put("cardIds", cardIds);
        String json = encodeParam(obj.toJSONString());
        ImMessageService service =
                RetrofitClient.getInstance(App.ServerUrl())
                        .create(ImMessageService.class);
        return service.getMsgCardInfos(App.LoginAuthBean().getFormatAuth(),
                RequestBody.create(MediaType.parse(App.JsonContentType()), json));
    }


    /**
     * 获取消息卡片详细信息
     */
    public Observable getMsgCardJsonInfo(String variableId) {
        // One variable id is wrapped by encodeParam and posted; no transformers are applied.
        JSONObject obj = new JSONObject();
        obj.put("variableId", variableId);
        String json = encodeParam(obj.toJSONString());
        ImMessageService service =
                RetrofitClient.getInstance(App.ServerUrl())
                        .create(ImMessageService.class);
        return service.getMsgCardJsonInfo(App.LoginAuthBean().getFormatAuth(),
                RequestBody.create(MediaType.parse(App.JsonContentType()), json));
    }


    /**
     * 获取卡片文件的相对路径
     */
    public Observable getMsgCardFileRelativePath(String fileId) {
        // The file id is encoded and posted the same way as the other card calls.
        JSONObject obj = new JSONObject();
        obj.put("fileId", fileId);
        String json = encodeParam(obj.toJSONString());
        ImMessageService service =
                RetrofitClient.getInstance(App.ServerUrl())
                        .create(ImMessageService.class);
        return service.getMsgCardFileRelativePath(App.LoginAuthBean().getFormatAuth(),
                RequestBody.create(MediaType.parse(App.JsonContentType()), json));
    }


    /**
     * 获取取数类型
     */
    public Observable getMsgCardCallMethod(Object cardData, Map<String, String> msgData) {
        // cardData is an arbitrary object put into a fastjson JSONObject, so its serialized form
        // is whatever fastjson produces for that type.
        JSONObject obj = new JSONObject();
        obj.put("cardData", cardData);
        obj.put("msgData", msgData);
        String json = encodeParam(obj.toJSONString());
        ImMessageService service =
                RetrofitClient.getInstance(App.ServerUrl())
                        .create(ImMessageService.class);
        return service.getMsgCardCallMethod(App.LoginAuthBean().getFormatAuth(),
                RequestBody.create(MediaType.parse(App.JsonContentType()), json));
    }


    /**
     * 获取调用api返回数据
     */
    public Observable getMsgCardCallApi(String apiId, Object apiParm) {
        // These keys use snake case, "api_id" and "api_parms", unlike the camelCase keys elsewhere
        // in this class.
        JSONObject obj = new JSONObject();
        obj.put("api_id", apiId);
        obj.put("api_parms", apiParm);
        String json = encodeParam(obj.toJSONString());
        ImMessageService service =
                RetrofitClient.getInstance(App.ServerUrl())
                        .create(ImMessageService.class);
        return service.getMsgCardCallApi(App.LoginAuthBean().getFormatAuth(),
                RequestBody.create(MediaType.parse(App.JsonContentType()), json));
    }


    /**
     * 发送事件结果
     */
    public Observable getMsgCardEvent(String cardId, int mark, Object otherData) {
        // Sends the card id with the mark value and any extra data; the result comes back through
        // the returned Observable.
        JSONObject obj = new JSONObject();
        obj.put("cardId", cardId);
        obj.put("mark", mark);
        obj.put("otherData", otherData);
        String json = encodeParam(obj.toJSONString());
        ImMessageService service =
                RetrofitClient.getInstance(App.ServerUrl())
                        .create(ImMessageService.class);
        return service.getMsgCardEvent(App.LoginAuthBean().getFormatAuth(),
                RequestBody.create(MediaType.parse(App.JsonContentType()), json));
    }


    /**
     * 获取跳转类型的地址
     */
    public Observable getMsgCardCreateRedirect(String appId, String linkId, String sysMsgId, Object url) {
        // type and headHigh are fixed values.
        JSONObject obj = new JSONObject();
        obj.put("type", 1);//跳转类型
        obj.put("headHigh", 38);//沉浸式状态栏高度 导航栏高度
        // A blank or whitespace-only appId leaves the key out entirely. For example, "  " sends no
        // appId, while linkId, sysMsgId and url are always written.
        if (!StringUtils.isTrimEmpty(appId)) {
            obj.put("appId", appId);
        }
        obj.put("linkId", linkId);//跳转的链接id
        obj.put("sysMsgId", sysMsgId);//系统消息id
        obj.put("url", url);//跳转地址
        String json = encodeParam(obj.toJSONString());
        ImMessageService service =
                RetrofitClient.getInstance(App.ServerUrl())
                        .create(ImMessageService.class);
        return service.getMsgCardCreateRedirect(App.LoginAuthBean().getFormatAuth(),
                RequestBody.create(MediaType.parse(App.JsonContentType()), json));
    }


    /**
     * 将请求参数编码后包装为 {"data": "htoa..."}
     */
    private String encodeParam(String param) {

        // Null or empty input returns "{}" without the data wrapper or encoding.
        if (StringUtils.isEmpty(param)) {
            return "{}";
        }
        // The plain parameter JSON is logged before encoding, so the log shows what the server
        // will decode.
        KLog.json("zzc request", param);

        JSONObject obj = new JSONObject();
        // The parameter string passes through replaceSpecialDexAndEncode, then oaEncode over its
        // characters with the argument 17. The result is turned into a String and passed through
        // replaceSpecialDexAndEncode again. It is then prefixed with "htoa" and placed under
        // "data". All of these steps must stay in the same order as the server's decoding.
        obj.put("data", "htoa" + AppUtils.replaceSpecialDexAndEncode(String.valueOf(AppUtils.oaEncode(AppUtils
                .replaceSpecialDexAndEncode(param)
                .toCharArray(), 17))));
        return obj.toJSONString();
    }


    /**
     * There is nothing to release: the model keeps no proxies or clients, and the translation
     * client is owned by its own call.
     */
    @Override
    public void onCleared() {

    }
}
