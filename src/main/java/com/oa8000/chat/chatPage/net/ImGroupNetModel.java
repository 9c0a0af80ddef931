/*
 * Wraps the IM server's group-chat HTTP endpoints, and a few message, collection and download
 * endpoints, as one method per call, each returning the Observable the service proxy gives back.
 * Every method turns its arguments into one of three request shapes: a query map, a JSON body
 * (built with the shared Gson from JsonUtil or with fastjson), or a multipart form with file
 * parts. The service proxy is created fresh from JSONRetrofitClient against App.IMServerURL() on
 * every call. The class keeps no fields, so calls share no state and need no order. The message
 * senders copy fields from a stored message entity and stamp the logged-in device UUID before
 * serializing.
 */
package com.oa8000.chat.chatPage.net;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.oa8000.chat.msgHelper.HIMChatMessageService;
import com.oa8000.chat.chatPage.net.params.ImCallParam;
import com.oa8000.chat.chatPage.net.params.ImCollectionParam;
import com.oa8000.chat.chatPage.net.params.ImForwardParam;
import com.oa8000.chat.chatPage.net.params.ImGroupAddParam;
import com.oa8000.chat.chatPage.net.params.ImImageParam;
import com.oa8000.chat.chatPage.net.params.ImMergeParam;
import com.oa8000.chat.chatPage.net.params.ImMessageParam;
import com.oa8000.chat.chatPage.net.params.ImReplyParam;
import com.oa8000.chat.chatPage.service.ImGroupService;
import com.oa8000.chat.chatPage.service.ImMessageService;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.IModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.JSONRetrofitClient;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;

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
 * Holds no fields, so one instance can serve any number of callers; the override of onCleared at
 * the end has nothing to release.
 */
public class ImGroupNetModel implements IModelMVVM {

    /** 获取列表 */
    public Observable getGroupList() {
        // Takes no arguments. Like every method below, it reads App.IMServerURL() and creates a
        // new ImGroupService proxy on each call, so a changed server URL takes effect from the
        // next call on.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getGroupList();
    }

    /** 获取群列表 */
    public Observable getMyGroupList(int isMyFlg, int begin, int count, String query) {
        Map<String, Object> parameters = new HashMap<>();
        // A flag of zero or more is sent as a number; a negative flag still sends the key, but as
        // an empty string. For example, 1 gives "isMyFlg": 1 and -1 gives "isMyFlg": "".
        if (isMyFlg >= 0) {
            parameters.put("isMyFlg", isMyFlg);
        } else {
            parameters.put("isMyFlg", "");
        }
        // Paging for this list uses the keys begin and count. The member, mute, invite and file
        // lists further down send the same start index under "start" instead.
        parameters.put("begin", begin);
        parameters.put("count", count);
        // The query text is put in unchanged, including null or empty, with no trimming here.
        parameters.put("query", query);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getMyGroupList(parameters);
    }
    
    /** 获取群个数 */
    public Observable getMyGroupCnt(int isMyFlg) {
        Map<String, Object> parameters = new HashMap<>();
        // Unlike getMyGroupList there is no guard on negative values here, so -1 is sent as -1
        // rather than as an empty string.
        parameters.put("isMyFlg", isMyFlg);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getMyGroupCnt(parameters);
    }
    
    /** 创建群 */
    public Observable createGroup(ImGroupAddParam imGroupAddParam) {
        // The whole ImGroupAddParam object is serialized by the shared Gson instance and sent as
        // the body, with the media type from App.JsonContentType().
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).createNewGroup(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(imGroupAddParam)));
    }

    /** 群搜索 */
    public Observable queryGroups(String query) {
        // The search text goes straight to the service as a single argument, without being wrapped
        // in a map or body.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).queryGroups(query);
    }

    /** 群添加成员 */
    public Observable<String> addMember(String groupId, String[] memberIds) {
        Map map = new HashMap();
        map.put("groupId", groupId);
        // The raw Map accepts the String array, and Gson writes it as a JSON array under the key
        // userIds. For example, {"u1","u2"} becomes {"groupId":..., "userIds":["u1","u2"]}.
        map.put("userIds", memberIds);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).addMember(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /** 群成员踢除 */
    public Observable<String> kick(String groupId, String uuId) {
        Map map = new HashMap();
        map.put("groupId", groupId);
        // A single removal sends one id under the singular key memberId; kicks below sends a list
        // under memberIds to its own endpoint.
        map.put("memberId", uuId);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).kick(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /** 群成员踢除 */
    public Observable<String> kicks(String groupId, List<String> memberIds) {
        Map map = new HashMap();
        map.put("groupId", groupId);
        // The list is serialized as a JSON array, so an empty list still produces a request whose
        // memberIds value is [].
        map.put("memberIds", memberIds);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).kicks(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * 根据群ID,获取群详细信息
     */
    public Observable getGroupDetail(String groupId) {
        // Only the group id is passed; the paged variant below adds detailType.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getGroupDetail(groupId);
    }

    /** 获取群详细信息(分页) */
    public Observable getGroupDetailV44(String groupId, int detailType) {
        // detailType is forwarded unchanged alongside the group id, with no mapping or checking
        // here.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getGroupDetailV44(groupId, detailType);
    }

    /** 根据搜索条件获取群成员(分页) */
    public Observable getGroupMembersV44(String groupId, int begin, int count, String condition) {
        Map<String, Object> parameters = new HashMap<>();
        // The caller's begin index is sent under "start", not "begin". For example, begin 20 and
        // count 10 become start=20, count=10.
        parameters.put("start", begin);
        parameters.put("count", count);
        // A null condition is still put in the map; what is sent for it depends on the service
        // layer.
        parameters.put("condition", condition);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getGroupMembersV44(groupId, parameters);
    }

    /**
     * 获取群成员禁言列表
     * 
     * @param groupId 群ID
     */
    public Observable getGroupMuteUser(String groupId, int begin, int count) {
        Map<String, Object> parameters = new HashMap<>();
        // Same start/count paging as the member list; the group id travels separately as its own
        // service argument.
        parameters.put("start", begin);
        parameters.put("count", count);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getGroupMuteUser(groupId, parameters);
    }

    /**
     * 群添加禁言人员
     * 
     * @param groupId 群ID
     */
    public Observable addGroupMuteUsers(String groupId, List<String> userIds) {
        // The body is a bare JSON array of user ids, such as ["u1","u2"], not an object; the group
        // id goes to the service as a separate argument.
        RequestBody body=RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(userIds));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).addGroupMuteUsers(groupId, body);
    }

    /**
     * 群删除禁言人员
     * 
     * @param groupId 群ID
     */
    public Observable delGroupMuteUsers(String groupId, List<String> userIds) {
        // Builds the same bare-array body as addGroupMuteUsers; only the endpoint differs.
        final RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(userIds));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).delGroupMuteUsers(groupId, requestBody);
    }

    /**
     * 群主管理员设置
     * 
     * @param groupId 群ID
     */
    public Observable setGroupManager(String groupId, String uuids, int type) {
        Map<String, Object> parameters = new HashMap<>();
        // The uuids string and the type travel in the query map under the keys managerType and
        // status. updateGroupManager below instead sends a JSON body with one object per manager.
        parameters.put("managerType", uuids);
        parameters.put("status", type);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).setGroupManager(groupId, parameters);
    }

    /**
     * 获取群邀请信息
     * 
     * @param groupId 群ID
     */
    public Observable getGroupInviteList(String groupId, int beginNum, int pageNum) {
        Map<String, Object> parameters = new HashMap<>();
        // beginNum is the start index and pageNum is the page size, sent as start and count. For
        // example, beginNum 0 and pageNum 20 ask for the first twenty entries.
        parameters.put("start", beginNum);
        parameters.put("count", pageNum);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getGroupInviteList(groupId, parameters);
    }

    /**
     * 获取群邀请信息数量
     * 
     * @param groupId 群ID
     */
    public Observable getGroupInviteCount(String groupId) {
        // Takes only the group id and has no paging, unlike getGroupInviteList.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getGroupInviteCount(groupId);
    }

    /**
     * 删除群邀请信息
     * 
     * @param groupId 群ID
     */
    public Observable delGroupInvite(String groupId) {
        // Deletes by group id alone; no invite id is sent from here.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).delGroupInvite(groupId);
    }

    /**
     * 群邀请 同意/拒绝
     * 
     * @param groupId 群ID
     */
    public Observable doGroupInviteStatus(String groupId, int type) {
        // The accept or reject choice is forwarded as the raw int type, without mapping here.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).doGroupInviteStatus(groupId, type);
    }

    /**
     * 群聊消息创建
     * 
     * @param groupMessage 发送对象
     * @return observable observable
     */
    public Observable sendTextMsg(ImGroupMessage groupMessage) {
        // Fills a text message request from the stored group message, sending it to the group
        // whose id is held in the message's uuid field.
        ImMessageParam imMessageParam = new ImMessageParam();
        imMessageParam.setToId(groupMessage.getUuid());// 群id
        imMessageParam.setType(groupMessage.getType());// 消息类型
        imMessageParam.setPayload(groupMessage.getContent());// 消息内容
        // Alts are stored on the message as JSON text and are parsed back into a list of strings,
        // so they go out as a JSON array rather than as a quoted string.
        imMessageParam.setAlts(JsonUtil.jsonToList(groupMessage.getAlts(), String.class));
        // The stored extraData text is parsed into a plain Map so that it nests as a JSON object
        // in the request; Gson returns null for null text.
        imMessageParam.setExtra(JsonUtil.instance().getGson().fromJson(groupMessage.getExtraData(), Map.class));// 节点的额外信息
        // App.LoginBean() must return a bean here, because getDeviceUUID is called on it directly;
        // otherwise the method throws before any request is built. The same holds for every sender
        // below.
        imMessageParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
        // Posts to the sendText endpoint, which sendBillOrDocumentMsg also uses.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).sendText(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(imMessageParam)));
    }

    /**
     * 群聊消息 引用
     * 
     * @param groupMessage 发送对象
     * @return observable observable
     */
    public Observable sendReplyMsg(ImGroupMessage groupMessage) {
        // Differs from the text request by also carrying fromId and the quoted message's
        // replyInfo.
        ImReplyParam imReplyParam = new ImReplyParam();
        imReplyParam.setToId(groupMessage.getUuid());// 群id
        imReplyParam.setType(groupMessage.getType());
        imReplyParam.setPayload(groupMessage.getContent());// 消息体
        imReplyParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
        imReplyParam.setFromId(groupMessage.getFromId());// 当前用户群聊id
        imReplyParam.setAlts(JsonUtil.jsonToList(groupMessage.getAlts(), String.class));
        // replyInfo is stored as JSON text and is parsed into GroupReplySonEntity, so the quoted
        // message nests as an object in the request.
        imReplyParam.setReplyInfo(JsonUtil.instance().getGson().fromJson(groupMessage.getReplyInfo(), ImReplyParam.GroupReplySonEntity.class));
        imReplyParam.setExtra(JsonUtil.instance().getGson().fromJson(groupMessage.getExtraData(), Map.class));// 节点的额外信息
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).sendReply(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(imReplyParam)));
    }

    /**
     * 群聊消息转发
     * 
     * @param baseMessage 发送对象
     * @param ids 发送目标
     * @return observable observable
     */
    public Observable sendForwardMsg(ImBaseMessage baseMessage, List<String> ids) {
        // A single request carries every target id, so a message forwarded to three chats produces
        // one call, not three.
        ImForwardParam imForwardParam = new ImForwardParam();
        imForwardParam.setToIds(ids);
        imForwardParam.setType(baseMessage.getType());
        //转发消息合成使用，先直接获取replyInfo字段信息
        imForwardParam.setMergeInfo(JsonUtil.toBean(baseMessage.getReplyInfo(),ImMergeParam.GroupMergeEntity.class));
        //有fileKey时传fileKey，否则传content
        if(baseMessage.getFileKey()!=null){
            // Only null is checked, so an empty fileKey still replaces the content. A message with
            // fileKey "" and content "hi" sends payload "".
            imForwardParam.setPayload(baseMessage.getFileKey());
        }else {
            imForwardParam.setPayload(baseMessage.getContent());// 消息体
        }

        // Uses JsonUtil.toBean rather than the Gson fromJson used in the other senders; either way
        // the extra data ends up as a Map.
        imForwardParam.setExtra(JsonUtil.toBean(baseMessage.getExtraData(), Map.class));
        imForwardParam.setSendDeviceId(App.LoginBean().getDeviceUUID());

        // Logs the whole request object through its toString at error level, before the request
        // body is built.
        KLog.e("zzc", "===========sendForwardMsg()===========" + imForwardParam);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class)
                .sendForward(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(imForwardParam)));
    }

    /**
     * 群聊消息转发
     * 对应后端群发列表
     *
     * @return observable observable
     */
    public Observable sendForwardNewMsg(List<ImForwardParam> imForwardParams) {
        // This method sets no device id and no other fields. The caller's list is serialized as a
        // JSON array exactly as given, one element per forward entry.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class)
                .sendForwardNew(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(imForwardParams)));
    }

    /**
     * 群聊合成消息发送
     * 
     * @param groupMessage 发送对象
     * @return observable observable
     */
    public Observable sendMergeMsg(ImBaseMessage groupMessage) {
        // Builds a merged-message request for the chat whose id is in the message's uuid field.
        ImMergeParam imMergeParam = new ImMergeParam();
        imMergeParam.setToId(groupMessage.getUuid());// 群id
        imMergeParam.setType(groupMessage.getType());// 消息类型
        imMergeParam.setPayload(groupMessage.getContent());// 消息体
        // Extra and alts are always set to an empty map and an empty list, whatever the message
        // holds, so they serialize as {} and [] rather than being dropped.
        imMergeParam.setExtra(new HashMap<>());
        imMergeParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
        imMergeParam.setFromId(groupMessage.getFromId());
        imMergeParam.setAlts(new ArrayList<>());
        // The merge entries are read from the replyInfo text, the same field that sendForwardMsg
        // reads for its merge info.
        imMergeParam.setMergeInfo(JsonUtil.instance().getGson().fromJson(groupMessage.getReplyInfo(), ImMergeParam.GroupMergeEntity.class));
        // The log line calls getData() on the parsed merge info, so replyInfo must hold a merge
        // object. If it is null, Gson yields null and this line throws before the request is sent.
        KLog.e("zzc", "===========sendMergeMsg()===========" + imMergeParam.getMergeInfo().getData());
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).sendMerge(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(imMergeParam)));
    }

    // 获取转发合并列表
    public Observable getMergeList(String groupId, String merged) {
        // Both values go straight to the service; merged selects which merged record to list
        // within the group.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getMergeList(groupId, merged);
    }

    /**
     * 群聊消息创建
     * 
     * @param groupMessage 发送对象
     * @return observable observable
     */
    public Observable sendBillOrDocumentMsg(ImGroupMessage groupMessage) {
        // Reads getPayload rather than getContent, sets no alts, and posts to the same sendText
        // endpoint as sendTextMsg.
        ImMessageParam imMessageParam = new ImMessageParam();
        imMessageParam.setToId(groupMessage.getUuid());// 群id
        imMessageParam.setType(groupMessage.getType());// 消息类型
        imMessageParam.setPayload(groupMessage.getPayload());// 消息内容
        imMessageParam.setExtra(JsonUtil.instance().getGson().fromJson(groupMessage.getExtraData(), Map.class));// 节点的额外信息
        imMessageParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).sendText(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(imMessageParam)));
    }

    /** 群聊消息创建 图片 **/
    public Observable sendImageMsg(ImGroupMessage groupMessage) {

        // Extra comes from getAttachAttr and is set directly, whereas the text senders parse
        // extraData into a Map.
        ImImageParam imImageParam = new ImImageParam();
        imImageParam.setExtra(groupMessage.getAttachAttr());
        imImageParam.setToId(groupMessage.getUuid());// 群id
        imImageParam.setType(groupMessage.getType());// 消息类型
        imImageParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
        // Both filePath and thumbnail must be non-null, because new File(null) throws
        // NullPointerException. Whether the files exist is not checked here.
        File imageFile = new File(groupMessage.getFilePath());// 原图
        File thumbnailFile = new File(groupMessage.getThumbnail());// 缩略图

        // The form has three parts: the msg JSON, the image and the thumbnail. Each file part is
        // named after the last path segment, so /a/b/pic.jpg is sent as pic.jpg.
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("msg", JsonUtil.instance().getGson().toJson(imImageParam)).addFormDataPart("image", imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile)).addFormDataPart("thumbnail", thumbnailFile.getName(), RequestBody.create(MediaType.parse("image/*"), thumbnailFile)).build();
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).sendImage(multipartBody);
    }

    /** 群聊消息创建 位置信息 **/
    public Observable sendLocationMsg(ImGroupMessage groupMessage) {
        // A location reuses ImImageParam and the sendImage endpoint, but the form carries only the
        // snapshot image and no thumbnail part.
        ImImageParam imImageParam = new ImImageParam();
        imImageParam.setExtra(groupMessage.getAttachAttr());
        imImageParam.setToId(groupMessage.getUuid());// 群id
        imImageParam.setType(groupMessage.getType());// 消息类型
        imImageParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
        File imageFile = new File(groupMessage.getFilePath());// 原图

        // A two-part form with msg and image; filePath must be non-null for the File above.
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("msg", JsonUtil.instance().getGson().toJson(imImageParam)).addFormDataPart("image", imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile)).build();
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).sendImage(multipartBody);
    }

    /** 群聊消息创建 视频 **/
    public Observable sendVideoMsg(ImGroupMessage groupMessage) {
        ImImageParam imImageParam = new ImImageParam();
        imImageParam.setExtra(groupMessage.getAttachAttr());
        imImageParam.setToId(groupMessage.getUuid());// 群id
        imImageParam.setType(groupMessage.getType());// 消息类型
        imImageParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
        File videoFile = new File(groupMessage.getFilePath());// 原视频
        // The thumbnail field holds the cover image path for a video, and like filePath it must be
        // non-null.
        File coverFile = new File(groupMessage.getThumbnail());// 封面

        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("msg", JsonUtil.instance().getGson().toJson(imImageParam)).addFormDataPart("cover", coverFile.getName(), RequestBody.create(MediaType.parse("image/*"), coverFile)).addFormDataPart("video", videoFile.getName(), RequestBody.create(MediaType.parse("video/*"), videoFile)).build();
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).sendVideo(multipartBody);
    }

    /** 群聊消息创建 文件，音频 **/
    public Observable sendFileOrAudioMsg(ImGroupMessage groupMessage) {
        ImImageParam imImageParam = new ImImageParam();
        imImageParam.setExtra(groupMessage.getAttachAttr());
        imImageParam.setToId(groupMessage.getUuid());// 群id
        imImageParam.setType(groupMessage.getType());// 消息类型
        imImageParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
        // Files and audio share this path; filePath must be non-null.
        File fileFile = new File(groupMessage.getFilePath());// 原文件

        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("msg", JsonUtil.instance().getGson().toJson(imImageParam)).addFormDataPart("file", fileFile.getName(), RequestBody.create(MediaType.parse("file/*"), fileFile)).build();
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).sendFile(multipartBody);
    }

    /**
     * 消息发送已读
     * 
     * @param chartId 好友或者群id
     * @param list 未读消息packetId列表
     */
    public Observable sendMessagesHasRead(String chartId, List<Long> list) {
        Map map = new HashMap();
        // The chartId parameter is sent under the key chatId and may be either a friend id or a
        // group id.
        map.put("chatId", chartId);
        // The packet ids are Longs and go out as a JSON number array; an empty list still sends
        // "msgIds": [].
        map.put("msgIds", list);
        // 固定：status= 1
        map.put("status", 1);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).sendMessagesHasRead(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * 消息撤回申请
     * 
     * @param chartId 好友或者群id
     * @param packetId 消息的packetId
     */
    public Observable reqRecall(String chartId, long packetId) {
        Map map = new HashMap();
        map.put("chatId", chartId);
        // Goes through ImMessageService rather than ImGroupService, and sends the packet id as a
        // JSON number under msgId.
        map.put("msgId", packetId);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImMessageService.class).reqRecall(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /** 群聊消息创建 多媒体通话 **/
    public Observable sendMultiMedia(ImGroupMessage groupMessage) {
        ImCallParam imCallParam = new ImCallParam();
        // This is the only sender here that passes the message's own msgId to the server.
        imCallParam.setMsgId(groupMessage.getMsgId());
        imCallParam.setToId(groupMessage.getUuid());// 群id
        imCallParam.setType(groupMessage.getType());// 消息类型
        imCallParam.setFromId(groupMessage.getFromId());
        imCallParam.setAlts(JsonUtil.jsonToList(groupMessage.getAlts(), String.class));
        imCallParam.setPayload(groupMessage.getContent());// 消息体
        // Unlike the plain Map used by the text senders, the extra data is parsed into the typed
        // ImCallParam.CallExtra.
        imCallParam.setExtra(JsonUtil.instance().getGson().fromJson(groupMessage.getExtraData(), ImCallParam.CallExtra.class));
        imCallParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).sendMultiMedia(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(imCallParam)));
    }

    /**
     * This overload sends a request the caller has already built, adding no device id or other
     * fields.
     */
    public Observable sendMultiMedia(ImCallParam imCallParam) {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).sendMultiMedia(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(imCallParam)));
    }

    /**
     * 群消息未读数
     * 
     * @param userGroupId userGroupId
     * @param packetId packetId
     */
    public Observable getMsgUnreadList(String userGroupId, String packetId) {
        // Both ids are passed straight through as service arguments, with no body.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).
            getMsgUnreadList(userGroupId, packetId);
    }

    /**
     * 群消息未读列表
     */
    public Observable getMsgsReadUnread(String groupId, List<String> packetIds) {
        // The body is a bare JSON array of packet id strings, and the group id is passed as a
        // separate argument.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class)
                .getMsgsReadUnread(groupId,RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(packetIds)));
    }

    /**
     * 修改群名称
     *
     * @param groupId 群ID
     * @param groupName 群名称
     */
    public Observable<String> updateGroupName(String groupId, String groupName) {
        // The new name is sent under the key name next to groupId in a JSON body.
        Map map = new HashMap();
        map.put("groupId", groupId);
        map.put("name", groupName);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).updateGroupName(RequestBody.create(
            MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * 修改群公告
     *
     * @param groupId groupId
     * @param json json
     */
    public Observable<String> updateAnnouncement(String groupId, String json) {
        // The announcement text travels as the json service argument, and the body is a fixed "{}"
        // that carries no data.
        final RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), "{}");
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).updateAnnouncement(groupId, json, requestBody);
    }

    /**
     * 修改群公告Post
     *
     * @param groupId groupId
     * @param notice notice
     */
    public Observable<String> updateAnnouncementPost(String groupId, String notice) {
        // The same two fields are sent as multipart form fields instead of JSON, and neither value
        // is checked here.
        MultipartBody multipartBody=new MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("groupId",groupId)
            .addFormDataPart("notice",notice)
            .build();
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).updateAnnouncementPost(multipartBody);
    }

    /**
     * 修改群公告Post
     *
     * @param groupId groupId
     * @param notice notice
     */
    public Observable<String> updateAnnouncementPostForIOS(String groupId, String notice) {
        // Sends groupId and notice as a JSON body to a separate endpoint instead of as form
        // fields.
        Map map = new HashMap();
        map.put("groupId", groupId);
        map.put("notice", notice);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).updateAnnouncementPostForIOS(RequestBody.create(
                MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * 获取群公告
     * 
     * @param groupId 群ID
     */
    public Observable getGroupNotice(String groupId) {
        // The group id is passed as both arguments of getGroupNotice.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getGroupNotice(groupId, groupId);
    }

    /**
     * 群成员退出群
     * 
     * @param groupId 群ID
     */
    public Observable<String> quitGroup(String groupId) {
        // The group id is given to the service separately, and the body is an empty string with
        // the JSON media type.
        final RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), "");
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).quitGroup(groupId, requestBody);
    }

    /**
     * 解散群
     * 
     * @param groupId 群ID
     */
    public Observable<String> disbandGroup(String groupId) {
        // Passes only the group id, with no body built here.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).disbandGroup(groupId);
    }

    /**
     * 修改群邀请模式
     *
     * @param groupId 群ID
     * @param status 邀请模式
     */
    public Observable<String> updateGroupInviteMode(String groupId, int status) {
        final RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), "{}");
        // The mode value goes as a service argument next to the group id, and the body is a fixed
        // "{}".
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).updateGroupInviteMode(groupId, status, requestBody);
    }

    /**
     * 设置群管理员
     *
     * @param groupId 群ID
     * @param managers 管理员id
     * @param status 职位
     */
    public Observable<String> updateGroupManager(String groupId,List<String> managers, int status) {
        // Builds a fastjson array with one object per id, all with the same position. For example,
        // ["a","b"] with status 1 gives
        // [{"managerId":"a","position":1},{"managerId":"b","position":1}]. An empty list sends [].
        JSONArray managerList = new JSONArray();
        for(int i=0;i<managers.size();i++ ){
            JSONObject manager = new JSONObject();
            manager.put("managerId",managers.get(i));
            manager.put("position",status);
            managerList.add(manager);
        }
        final RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()),
            String.valueOf(managerList));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).updateGroupManager(groupId, requestBody);
    }

    /**
     * 转让群主
     *
     * @param groupId 群ID
     * @param newMasterId 新群主id
     */
    public Observable<String> transferMaster(String groupId, String newMasterId) {
        final RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), "{}");
        // The new master id is a service argument rather than body content, and the body is a
        // fixed "{}".
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).transferMaster(groupId, newMasterId, requestBody);
    }

    /**
     * 拉人确认
     *
     * @param groupId   群ID
     * @param msgBean   拉人消息
     * @param agreeType 同意状态
     */
    public Observable<String> addMemberConfirm(String groupId,ImBaseMessage msgBean, int agreeType) {
        // extraData must be the JSON object text of the invitation message. fastjson returns null
        // for null text, and the next line would then throw.
        JSONObject dataFromServer = JSONObject.parseObject(msgBean.getExtraData());
        String inviterId = dataFromServer.getString("inviterId");
        JSONArray memberIds = dataFromServer.getJSONArray("memberIds");
        JSONObject newMsgData = new JSONObject();
        // msgId comes from the message itself, inviterId and memberIds are copied from the server
        // data, and agree is the caller's choice. Missing keys read as null, and fastjson leaves
        // null values out of the output by default.
        newMsgData.put("msgId",msgBean.getMsgId());
        newMsgData.put("inviterId",inviterId);
        newMsgData.put("memberIds",memberIds);
        newMsgData.put("agree",agreeType);

        final RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), String.valueOf(newMsgData));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).addMemberConfirm(groupId, requestBody);
    }

    /**
     * 加收藏
     * 
     * @param groupMessages 消息列表
     */
    public Observable sendCollectionAdds(List<ImBaseMessage> groupMessages) {
        // Makes one collection entry per message, in list order. An empty list still posts a body
        // of [].
        List<ImCollectionParam> collectionParams=new ArrayList<>();
        for (ImBaseMessage message : groupMessages) {
            ImCollectionParam imCollectionParam = new ImCollectionParam();
            imCollectionParam.setMsgId(message.getPacketId());//消息id
            imCollectionParam.setChatId(message.getUuid());//chatId唯一标识
            imCollectionParam.setTagKey(new ArrayList<>());//标签key，空内容
            collectionParams.add(imCollectionParam);
        }
        // Posts to HIMChatMessageService rather than the group service.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class)
                .sendCollectionAdds(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(collectionParams)));
    }

    /**
     * 收藏信息获取
     *
     * @param begin 开始下标
     * @param count 条目数
     * @param tagKey 查询条件:标签
     * @param collectionSearch 查询条件:搜索内容
     */
    public Observable sendCollectionGet(int begin, int count, String tagKey, String collectionSearch) {
        Map map = new HashMap();
        map.put("begin", begin);
        map.put("count", count);
        map.put("tagKey", tagKey);
        // The caller's search text is sent under searchCondition, and begin and count page the
        // results.
        map.put("searchCondition", collectionSearch);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(HIMChatMessageService.class)
            .sendCollectionGet(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * 群置顶消息个数获取
     * 
     * @param groupId groupId
     * @param msgId msgId
     */
    public Observable getGroupTopMsgCnt(String groupId, String msgId) {
        // Both ids are passed through as service arguments, with no body.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getGroupTopMsgCnt(groupId, msgId);
    }

    /**
     * 设置群置顶消息
     * 
     * @param groupId groupId
     * @param msgId msgId
     */
    public Observable setGroupTopMsg(String groupId, String msgId) {
        // Marks a message as pinned for the group by passing both ids through unchanged.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).setGroupTopMsg(groupId, msgId);
    }

    /**
     * 群置顶消息获取、历史群公告获取
     * 
     * @param groupId groupId
     */
    public Observable getGroupTops(String groupId) {
        // A single call by group id; its Javadoc says it serves both top messages and announcement
        // history.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getGroupTops(groupId);
    }

    /**
     * 获得群置顶信息
     *
     * @param groupId groupId
     */
    public Observable getGroupTopList(String groupId) {
        // Fetches the group's top items by group id alone.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getGroupTopList(groupId);
    }

    /**
     * 删除群置顶
     *
     * @param groupId groupId
     */
    public Observable removeGroupTop(String groupId, int type, String relId) {
        Map<String, Object> parameters = new HashMap<>();
        // The int type is sent under the key status, next to relId, in the query map.
        parameters.put("status", type);
        parameters.put("relId", relId);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).removeGroupTop(groupId, parameters);
    }

    /**
     * 群文件列表
     * 
     * @param groupId groupId
     * @param begin begin
     * @param pageSize pageSize
     */
    public Observable getGroupFileList(String groupId, int begin, int pageSize) {
        Map<String, Object> parameters = new HashMap<>();
        // begin and pageSize become start and count. For example, begin 40 and pageSize 20 ask for
        // the third page of twenty.
        parameters.put("start", begin);
        parameters.put("count", pageSize);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getGroupFileList(groupId, parameters);
    }

    // 删除群文件
    public Observable delGroupFile(String groupId, String fileKey) {
        // The file is identified by its fileKey within the group; both go to the service as
        // arguments.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).delGroupFile(groupId, fileKey);
    }

    // 重命名群文件
    public Observable renameGroupFile(String groupId, String fileKey, String filenameNew) {
        // The new file name is passed unchanged; no validation or trimming happens here.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).renameGroupFile(groupId, fileKey, filenameNew);
    }

    /**
     * 解析二维码
     * 
     * @param qrCode 二维码
     */
    public Observable baseForQR(String qrCode) {
        // The scanned QR text is forwarded as-is for the server to resolve.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).baseForQR(qrCode);
    }

    /**
     * 修改群昵称
     *
     * @param groupId 群号
     * @param uuid 自己的uuid
     * @param gnickname newnickname
     */
    public Observable setGroupNickname(String groupId,String uuid,String gnickname){
        // Sends the member's own uuid and the new nickname under gnickname in a JSON body.
        Map map = new HashMap();
        map.put("groupId",groupId);
        map.put("uuid",uuid);
        map.put("gnickname",gnickname);
        final RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).setGroupNickname(requestBody);
    }

    /**
     * 获取群聊联系人
     *
     * @param groupId 群号
     * @param uuid member uuid
     *
     */
    public Observable getGroupContact(String groupId,String uuid){
        // Looks up one member's contact record by group id and member uuid.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getGroupContact(groupId,uuid);
    }


    /**
     * 手机号隐藏用户群必填
     *
     * @param groupId groupId
     * @param hideStatus hideStatus
     *
     */
    public Observable setHideNickname(String groupId,long hideStatus){
        // hideStatus is a long and is forwarded unchanged with the group id.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).setHideNickname(groupId,hideStatus);
    }

    /**
     * 获取群内所有机器人（已加入和禁用的）
     *
     * @param groupId   群ID
     * @param condition 查询条件
     */
    public Observable getRobotsInGroup(String groupId, String condition) {
        // Built with a fastjson JSONObject. With fastjson's default settings, a null condition is
        // left out of toJSONString's output.
        JSONObject object = new JSONObject();
        object.put("groupId", groupId);
        object.put("condition", condition);
        RequestBody body = RequestBody.create(MediaType.parse(App.JsonContentType()), object.toJSONString());

        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getRobotsInGroup(body);
    }

    /**
     * 群添加机器人时查询列表
     *
     * @param groupId   群ID
     * @param condition 查询条件
     * @param begin     分页-开启下标
     * @param count     分页-数量
     */
    public Observable getRobotsForSelect(String groupId,String condition,Integer begin,Integer count) {
        // begin and count are boxed Integers; if either is null, fastjson's default output omits
        // that key.
        JSONObject object = new JSONObject();
        object.put("groupId", groupId);
        object.put("condition", condition);
        object.put("begin", begin);
        object.put("count", count);
        RequestBody body = RequestBody.create(MediaType.parse(App.JsonContentType()), object.toJSONString());

        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getRobotsForSelect(body);
    }

    /**
     * 机器人管理机器人列表
     *
     * @param groupId   群ID
     * @param condition 查询条件
     * @param begin     分页-开启下标
     * @param count     分页-数量
     */
    public Observable getRobots(String groupId, String condition, Integer begin, Integer count) {
        // Same body shape as getRobotsForSelect, posted to a different endpoint.
        JSONObject object = new JSONObject();
        object.put("groupId", groupId);
        object.put("condition", condition);
        object.put("begin", begin);
        object.put("count", count);
        RequestBody body = RequestBody.create(MediaType.parse(App.JsonContentType()), object.toJSONString());

        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getRobots(body);
    }

    /**
     * 机器人添加无需审核
     */
    public Observable addRobotNoApply(String groupId, String robotId) {
        // The body holds only groupId and robotId.
        JSONObject object = new JSONObject();
        object.put("groupId", groupId);
        object.put("robotId", robotId);
        RequestBody body = RequestBody.create(MediaType.parse(App.JsonContentType()), object.toJSONString());

        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).addRobotNoApply(body);
    }

    /**
     * 群踢机器人
     */
    public Observable kickRobot(String groupId, String robotId) {
        // Same groupId and robotId body as addRobotNoApply, posted to the kick endpoint.
        JSONObject object = new JSONObject();
        object.put("groupId", groupId);
        object.put("robotId", robotId);
        RequestBody body = RequestBody.create(MediaType.parse(App.JsonContentType()), object.toJSONString());

        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).kickRobot(body);
    }

    //获取机器人信息
    public Observable getRobotInfo(String robotId) {
        // Looks up a single robot by id, with no group context.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getRobotInfo(robotId);
    }

    /**
     * 绑定单聊就是智能客服
     *
     * @param groupId 群id
     */
    public Observable chatGroupCreate(String groupId) {
        // Passes only the group id; the service creates the binding on the server side.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).chatGroupCreate(groupId);
    }

    /**
     * 群绑定的智能客服信息获取
     *
     * @param groupId 群id
     */
    public Observable getChatGroupInfo(String groupId) {
        // Reads the binding created through chatGroupCreate for this group.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getChatGroupInfo(groupId);
    }

    /**
     * Lists pinned items for a chat. text is sent as condition and relevant as onlyMe, with begin
     * and count paging the results.
     */
    public Observable pinGetInfos(String chatId, String text, Integer relevant, Integer begin, Integer count) {
        JSONObject dataFromServer = new JSONObject();
        dataFromServer.put("chatId", chatId);
        dataFromServer.put("condition", text);
        dataFromServer.put("onlyMe", relevant);
        dataFromServer.put("begin", begin);
        dataFromServer.put("count", count);
        RequestBody body = RequestBody.create(MediaType.parse(App.JsonContentType()), dataFromServer.toJSONString());

        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).pinGetInfos(body);
    }

    /**
     * 群钉群
     * @param chatId chatId
     * @param msgId msgId
     * @param pinId pinId，为空时不传
     * @param pinStatus 置顶状态
     */
    public Observable pinMessage(String chatId, String msgId,String pinId, Integer pinStatus) {
        JSONObject dataFromServer = new JSONObject();
        dataFromServer.put("chatId", chatId);
        dataFromServer.put("msgId", msgId);
        // pinId is added only when StringUtils.isTrimEmpty returns false for it; otherwise the key
        // is not sent at all.
        if (!StringUtils.isTrimEmpty(pinId)) {
            dataFromServer.put("pinId", pinId);
        }
        // pinStatus is always put in the body; if it is null, fastjson's default output omits it.
        dataFromServer.put("pinStatus", pinStatus);
        RequestBody body = RequestBody.create(MediaType.parse(App.JsonContentType()), dataFromServer.toJSONString());

        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).pinMessage(body);
    }

    public Observable getContactBySimAccount(String simAccount) {
        // Passes the sim account string through to look up the matching contact.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getContactBySimAccount(simAccount);
    }

    /**
     * 相同消息获取
     *
     * @param sameId sameId
     * @param begin begin
     * @param count count
     */
    public Observable getSameInfo(String sameId, int begin, int count) {
        // Pages the messages that share one sameId, using begin and count.
        Map map = new HashMap();
        map.put("sameId", sameId);
        map.put("begin", begin);
        map.put("count", count);

        // Serialized with fastjson's static JSONObject.toJSONString rather than the Gson instance
        // used by the other Map bodies.
        final RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JSONObject.toJSONString(map));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getSameInfo(requestBody);
    }

    /**
     * 撤回我的相同消息
     *
     * @param sameId sameId
     */
    public Observable recallMySame(String sameId) {
        Map map = new HashMap();
        // Only sameId is sent; the recallMySame and recallAllSame endpoints decide how far the
        // recall reaches.
        map.put("sameId", sameId);

        final RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JSONObject.toJSONString(map));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).recallMySame(requestBody);
    }

    /**
     * 撤回所有相同消息
     *
     * @param sameId sameId
     */
    public Observable recallAllSame(String sameId) {
        Map map = new HashMap();
        // Same single-key body as recallMySame, posted to the endpoint that recalls every copy.
        map.put("sameId", sameId);

        final RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JSONObject.toJSONString(map));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).recallAllSame(requestBody);
    }

    /**
     * 获取截取天数
     *
     * @param groupId groupId
     */
    public Observable getGroupCurtail(String groupId) {
        // Reads the group's curtail setting by group id alone.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).getGroupCurtail(groupId);
    }

    /**
     * 设置截取天数
     *
     * @param groupId groupId
     * @param curtailStatus curtailStatus
     * @param curtailDays curtailDays
     */
    public Observable setGroupCurtail(String groupId, int curtailStatus, Integer curtailDays) {
        Map map = new HashMap();
        map.put("groupId", groupId);
        map.put("curtailStatus", curtailStatus);
        // curtailDays is a boxed Integer. If it is null, fastjson's default output drops the key,
        // while curtailStatus, a primitive, is always present.
        map.put("curtailDays", curtailDays);

        final RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JSONObject.toJSONString(map));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImGroupService.class).setGroupCurtail(requestBody);
    }

    /** 缩略图 **/
    public Observable downloadThumbnail(ImGroupMessage groupMessage) {
        // This and the three downloads below identify the file only by the message's fileKey, and
        // go through ImMessageService.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImMessageService.class).downloadThumbnailFile(groupMessage.getFileKey());
    }

    /** 原图 **/
    public Observable downloadOriginImage(ImGroupMessage groupMessage) {
        // Same fileKey lookup as the thumbnail, sent to the original-image endpoint.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImMessageService.class).downloadOriginImage(groupMessage.getFileKey());
    }

    // 合并消息中文件夹内的子文件
    public Observable downloadFolder(ImGroupMessage groupMessage) {
        // Fetches a sub-file of a folder inside a merged message, again by fileKey.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImMessageService.class).downloadFolderSub(groupMessage.getFileKey());
    }

    /**
     * 文件下载
     * 
     * @param groupMessage 内容
     * @return observable
     */
    public Observable downloadFile(ImGroupMessage groupMessage) {
        // A general file download keyed by the message's fileKey; a null fileKey is passed on
        // unchanged.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImMessageService.class).downloadFile(groupMessage.getFileKey());
    }

    /**
     * Left empty because the class holds no subscriptions, caches or other state to release.
     */
    @Override
    public void onCleared() {

    }
}
