/*
 * Wraps MessageNetModel requests for system messages, chat groups, locations and file uploads,
 * turning each response into app models handed to a ServiceCallback. Every request is composed
 * with observableToMain and exceptionTransformer and subscribed with an ApiDisposableObserver that
 * overrides only onResult, so callbacks run only from a result, or for uploads from the upload
 * callback. Most handlers serialise the Object response back to JSON with Gson and walk it with
 * org.json. A JSONException stops parsing, and except in getGroupUserList the callback still gets
 * what was built so far. getInstance keeps one instance per user id and server URL.
 */
package com.oa8000.main.service;

import android.content.Context;

import com.google.gson.Gson;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.manager.FileUploadManager;
import com.oa8000.libcore.roomdb.bean.MsgMainDb;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.main.R;
import com.oa8000.main.chat.model.ChatNewItemModel;
import com.oa8000.main.chat.model.MsgDetailSystemModel;
import com.oa8000.main.chat.util.UserCache;
import com.oa8000.main.contacts.oa.entity.ContactModel;
import com.oa8000.main.dashboard.entity.MsgConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: MessageNetApi</p>
 */
public class MessageNetApi {

    /**
     * Cached instance; getInstance replaces it whenever the signed-in user or server differs from
     * the one it was built for.
     */
    private static MessageNetApi mMessageNetApi = null;
    /**
     * Captured once at construction; getInstance compares this and curServerUrl with the current
     * App values to detect a user or server switch.
     */
    private final String curUserId = App.UserId();
    private final String curServerUrl = App.ServerUrl();

    /**
     * Held per instance, so a switch of user or server also yields a fresh model.
     */
    private final MessageNetModel messageNetModel = new MessageNetModel();

    /**
     * Returns the cached instance and builds one on first use. If App.UserId() or App.ServerUrl()
     * now differs from the captured values, e.g. after signing in as another user, a new instance
     * replaces the old one and is returned.
     */
    public static MessageNetApi getInstance() {
        if (mMessageNetApi == null) {
            mMessageNetApi = new MessageNetApi();
        } else if (!App.UserId().equals(mMessageNetApi.curUserId) || !App.ServerUrl().equals(mMessageNetApi.curServerUrl)) {
            mMessageNetApi = new MessageNetApi();
        }
        return mMessageNetApi;
    }

    /**
     * Produces one MsgMainDb per top-level key whose value is a JSON object, plus one per entry
     * inside the customMsg key, in the key order of the parsed JSONObject. System rows take
     * classType from the key and a localized title from getTitleByKey. Custom rows take classType
     * and title from the server fields classId and className.
     */
    public void fetchUnreadListByType(Context mContext, String viewType, ServiceCallback<List<MsgMainDb>> callback) {
        messageNetModel.fetchUnreadListByType(viewType)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object response) {
                        // The response arrives as an untyped Object, so it is turned back into
                        // JSON text to be walked with org.json.
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(response);
                        List<MsgMainDb> homeModelList = new ArrayList<>();
                        try {
                            // A response that is not a JSON object, e.g. an array, throws here and
                            // an empty list is delivered.
                            JSONObject data = new JSONObject(jsonStr);
                            Iterator iterator = data.keys();
                            while (iterator.hasNext()) {
                                String key = (String) iterator.next();
                                JSONObject object;
                                try {
                                    // getJSONObject throws for a value that is not an object, e.g.
                                    // a number or string, and such a key is skipped instead of
                                    // ending the whole parse.
                                    object = data.getJSONObject(key);
                                } catch (Exception e) {
                                    continue;
                                }
                                // 处理 customMsg
                                if ("customMsg".equals(key)) {
                                    Iterator iteratorCustomMsg = object.keys();
                                    while (iteratorCustomMsg.hasNext()) {
                                        // Reusing key is harmless because the outer loop reassigns
                                        // it before its next use.
                                        key = (String) iteratorCustomMsg.next();
                                        // Unlike the outer lookup, this one is not guarded, so a
                                        // non-object entry throws a JSONException that ends the
                                        // whole parse; rows added before it are still delivered.
                                        JSONObject customMsgObj = object.getJSONObject(key);
                                        String createTime = JsonUtil.getJasonValue(customMsgObj, "createTime");
                                        String createTimeFull = JsonUtil.getJasonValue(customMsgObj, "createTimeFull");
                                        int unreadNum = JsonUtil.getJasonIntValue(customMsgObj, "unreadNum");
                                        String title = JsonUtil.getJasonValue(customMsgObj, "className");
                                        String content = JsonUtil.getJasonValue(customMsgObj, "msgTitle");
                                        String modelClassId = JsonUtil.getJasonValue(customMsgObj, "classId");
                                        boolean newFlg = JsonUtil.getJasonBooleanValue(customMsgObj, "newFlag");

                                        MsgMainDb homeModel = new MsgMainDb();
                                        homeModel.setClassType(modelClassId);
                                        homeModel.setTitle(title);
                                        homeModel.setContent(content);
                                        homeModel.setCreateTimeString(createTime);
                                        homeModel.setUnReadNum(unreadNum);
                                        // createTimeFull is parsed with the pattern "yyyy-MM-dd
                                        // HH:mm", while the shorter createTime is kept separately
                                        // as display text.
                                        homeModel.setCreateTime(DateUtils.stringToDate(createTimeFull, "yyyy-MM-dd HH:mm"));
                                        homeModel.setNewFlag(newFlg);
                                        homeModelList.add(homeModel);
                                    }
                                } else {
                                    /* 处理系统消息 */
                                    boolean isCustomModel = JsonUtil.getJasonBooleanValue(object, "customMsg");

                                    // The title comes from local resources, not from the server,
                                    // e.g. key "mail" gives the msgCatalogMail string and an
                                    // unlisted key gives the generic msgSystemMsg string.
                                    String title = getTitleByKey(mContext, key);
                                    String content = JsonUtil.getJasonValue(object, "msgTitle");
                                    int unreadNum = JsonUtil.getJasonIntValue(object, "unreadNum");
                                    String createTime = JsonUtil.getJasonValue(object, "createTime");
                                    String createTimeFull = JsonUtil.getJasonValue(object, "createTimeFull");

                                    boolean newFlg = JsonUtil.getJasonBooleanValue(object, "newFlag");

                                    MsgMainDb homeModel = new MsgMainDb();
                                    homeModel.setClassType(key);
                                    homeModel.setTitle(title);
                                    homeModel.setContent(content);
                                    homeModel.setUnReadNum(unreadNum);
                                    homeModel.setCreateTimeString(createTime);
                                    homeModel.setCustomMsg(isCustomModel ? "1" : "0");
                                    homeModel.setCreateTime(DateUtils.stringToDate(createTimeFull, "yyyy-MM-dd HH:mm"));
                                    homeModel.setNewFlag(newFlg);
                                    homeModelList.add(homeModel);
                                }
                            }
                        } catch (JSONException e) {

                        }
                        // Reached after a JSONException too, so the callback may get a partial or
                        // empty list.
                        callback.setResult(homeModelList);
                    }
                });
    }

    /**
     * Delivers a three-element list: index 0 is the List of MsgDetailSystemModel, index 1 a Map
     * from module type to module name, and index 2 the page count as an Integer, so callers must
     * cast by position.
     */
    public void fetchMsgSystemMsgListByClassId(String classId, String search, int selectedPage, int pageRows, String msgId, ServiceCallback<List<Object>> callback) {
        messageNetModel.fetchMsgSystemMsgListByClassId(classId, search, selectedPage, pageRows, msgId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object response) {
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(response);
                        List<Object> dataList = new ArrayList<>();
                        List<MsgDetailSystemModel> modelList = new ArrayList<MsgDetailSystemModel>();
                        Map<String, String> classIdAndNameMap = new HashMap<String, String>();
                        // Stays 1 if parsing fails before pageCount is read, e.g. on text that is
                        // not a JSON object.
                        int pageCount = 1;
                        try {
                            JSONObject data = new JSONObject(jsonStr);
                            pageCount = JsonUtil.getJasonIntValue(data, "pageCount");
                            // A missing PageList throws after pageCount has been read, leaving the
                            // model list and map empty.
                            JSONArray jsonArr = data.getJSONArray("PageList");
                            // Walks the array from the end, so models come out in reverse server
                            // order, e.g. server [a, b, c] yields [c, b, a].
                            for (int i = jsonArr.length() - 1; i >= 0; i--) {
                                MsgDetailSystemModel detailModel = new MsgDetailSystemModel();
                                JSONObject datum = (JSONObject) jsonArr.get(i);
                                // Throws when an element has no jsoInfo object, which ends the
                                // loop with only the models added so far.
                                initModelByJson(detailModel, datum);
                                // Duplicate module types overwrite each other; because of the
                                // reverse walk, the name from the earliest server element wins.
                                classIdAndNameMap.put(detailModel.getModuleType(), detailModel.getModuleName());
                                modelList.add(detailModel);
                            }
                        } catch (JSONException e) {
                        }
                        dataList.add(modelList);
                        dataList.add(classIdAndNameMap);
                        dataList.add(pageCount);
                        callback.setResult(dataList);
                    }
                });
    }

    public void getMsgSystemMsgById(String msgId, String msgClass, ServiceCallback<MsgDetailSystemModel> callback) {
        messageNetModel.getMsgSystemMsgById(msgId, msgClass)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object response) {
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(response);
                        // Gson writes a null response as the text "null", so that case and empty
                        // text both deliver null instead of an empty model.
                        if (StringUtils.isEmpty(jsonStr) || "null".equals(jsonStr)) {
                            callback.setResult(null);
                            return;
                        }
                        MsgDetailSystemModel detailModel = new MsgDetailSystemModel();
                        try {
                            JSONObject datum = new JSONObject(jsonStr);
                            // If jsoInfo is missing, the model keeps the common fields set before
                            // the throw and is still delivered.
                            initModelByJson(detailModel, datum);
                        } catch (JSONException e) {
                        }
                        callback.setResult(detailModel);
                    }
                });
    }

    /**
     * Passes the response to the callback as raw JSON text without interpreting it.
     */
    public void deleteMsgPhy(String msgId, String noticeId, ServiceCallback<String> callback) {
        messageNetModel.deleteMsgPhy(msgId, noticeId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object response) {
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(response);
                        callback.setResult(jsonStr);
                    }
                });
    }

    /**
     * Maps a message class key to a localized catalog title; an empty key gives "", and any key
     * outside the cases keeps the generic msgSystemMsg title.
     */
    public String getTitleByKey(Context mContext, String classId) {
        if (StringUtils.isEmpty(classId)) {
            return "";
        }
        // Default for keys matched by no case below.
        String title = mContext.getString(R.string.msgSystemMsg);
        switch (classId) {
            case "work":
                title = mContext.getString(R.string.msgCatalogWork);
                break;
            case "administration":
                title = mContext.getString(R.string.msgCatalogAdministration);//公文处理
                break;
            case "document":
                title = mContext.getString(R.string.msgCatalogDocument);//协同工作
                break;
            case "file":
                title = mContext.getString(R.string.msgCatalogPapers);//文件柜
                break;
            case "hrstaff":
                title = mContext.getString(R.string.msgCatalogHr);//人事管理
                break;
            case "mail":
                title = mContext.getString(R.string.msgCatalogMail);//我的邮件
                break;
            case "communication":
                title = mContext.getString(R.string.msgCatalogCommunicate);//交流论坛
                break;
            case "notice":
                title = mContext.getString(R.string.msgCatalogNotice);//通知公告
                break;
            case "news":
                title = mContext.getString(R.string.msgCatalogNews);//新闻公告
                break;
            case "message":
                title = mContext.getString(R.string.msgCatalogInform);//信息提示
                break;
            case "customMsg":
                title = mContext.getString(R.string.msgCatalogCustom);
                break;
            case "trace":
                title = mContext.getString(R.string.msgCatalogTrace);//跟踪查询
                break;
            case "other":
                title = mContext.getString(R.string.msgCatalogOther);//其他消息
                break;
            case "headNews":
                title = mContext.getString(R.string.msgCatalogTopLine);//头条新闻
                break;
            case "picNews":
                title = mContext.getString(R.string.msgCatalogTabloid);//图片新闻
                break;
            case "chat":
                title = mContext.getString(R.string.msgChat);
                break;
        }
        return title;
    }

    /**
     * Only the x coordinate is Base64-encoded before sending; y, address and ids go out as given,
     * and the response comes back as raw JSON text.
     */
    public void sendLocationForChat(String groupType, String toUserId, String userGroupId, String address, String x, String y, ServiceCallback<String> callback) {
        String encodeLocation = StringUtils.encodeBase64String(x);
        messageNetModel.sendLocationForChat(groupType, toUserId, userGroupId, address, encodeLocation, y)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object response) {
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(response);
                        callback.setResult(jsonStr);
                    }
                });
    }

    /**
     * Whenever onResult runs, the callback receives the literal "success" and the response body is
     * ignored, as in removeGroupUser and renameUserGroup.
     */
    public void addMoreUserInUserGroup(String userIds, String groupId, ServiceCallback<String> callback) {
        messageNetModel.addMoreUserInUserGroup(userIds, groupId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object response) {
                        callback.setResult("success");
                    }
                });
    }

    /**
     * Expects the response to be a JSON array of users; if it is not, the JSONException is caught
     * and the callback is not called at all.
     */
    public void getGroupUserList(String groupId, String searchWords, ServiceCallback<List<ContactModel>> callback) {
        messageNetModel.getGroupUserList(groupId, searchWords)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object response) {
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(response);
                        try {
                            JSONArray jsonArray = new JSONArray(jsonStr);
                            // Filled in place by setContactData.
                            List<ContactModel> contactList = new LinkedList<>();
                            setContactData(jsonArray, contactList);
                            callback.setResult(contactList);
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    /**
     * Hands the response straight through as a String instead of re-serialising it with Gson, so
     * the response must already be a String.
     */
    public void addDiscussionGroup(String toUserIds, ServiceCallback<String> callback) {
        messageNetModel.addDiscussionGroup(toUserIds)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object response) {
                        callback.setResult((String) response);
                    }
                });
    }

    /**
     * Turns each array element into a ChatNewItemModel with groupId and groupName defaulting to ""
     * when absent, an id made by prefixing the current user id, e.g. user "u1" and group "g9" give
     * "u1g9", and an image looked up in UserCache by group id. A JSONException ends the loop and
     * the partial list is delivered.
     */
    public void getGroupList(String searchWords, ServiceCallback<List<ChatNewItemModel>> callback) {
        messageNetModel.getGroupList(searchWords)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object response) {
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(response);
                        List<ChatNewItemModel> dataList = new ArrayList<>();
                        try {
                            JSONArray dataArray = new JSONArray(jsonStr);
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject jsonObject = dataArray.getJSONObject(i);
                                ChatNewItemModel model = new ChatNewItemModel();
                                model.setGroupId(JsonUtil.getJasonValue(jsonObject, "groupId", ""));
                                model.setGroupName(JsonUtil.getJasonValue(jsonObject, "groupName", ""));
                                model.setId(App.UserId() + model.getGroupId());
                                model.setImagePath(UserCache.getUserImg(Utils.getContext(), model.getGroupId()));
                                dataList.add(model);
                            }
                        } catch (JSONException e) {
                        }
                        callback.setResult(dataList);
                    }
                });
    }

    /**
     * Parses exactly as getGroupList does, only against the discussion-group request.
     */
    public void getDiscussionGroupList(String searchWords, ServiceCallback<List<ChatNewItemModel>> callback) {
        messageNetModel.getDiscussionGroupList(searchWords)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object response) {
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(response);
                        List<ChatNewItemModel> dataList = new ArrayList<>();
                        try {
                            JSONArray dataArray = new JSONArray(jsonStr);
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject jsonObject = dataArray.getJSONObject(i);
                                ChatNewItemModel model = new ChatNewItemModel();
                                model.setGroupId(JsonUtil.getJasonValue(jsonObject, "groupId", ""));
                                model.setGroupName(JsonUtil.getJasonValue(jsonObject, "groupName", ""));
                                model.setId(App.UserId() + model.getGroupId());
                                model.setImagePath(UserCache.getUserImg(Utils.getContext(), model.getGroupId()));
                                dataList.add(model);
                            }
                        } catch (JSONException e) {
                        }
                        callback.setResult(dataList);
                    }
                });
    }

    public void removeGroupUser(String groupId, String userId, ServiceCallback<String> callback) {
        messageNetModel.removeGroupUser(groupId, userId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object response) {
                        callback.setResult("success");
                    }
                });
    }

    public void renameUserGroup(String name, String groupId, ServiceCallback<String> callback) {
        messageNetModel.renameUserGroup(name, groupId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object response) {
                        callback.setResult("success");
                    }
                });
    }

    /**
     * Appends one ContactModel per array element to the caller's list, using userId and userName
     * with "" defaults and an image from UserCache keyed by that user id; a non-object element
     * stops the loop and keeps the contacts already added.
     */
    private void setContactData(JSONArray data, List<ContactModel> contactList) {
        try {
            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = data.getJSONObject(i);
                ContactModel model = new ContactModel();
                model.setId(JsonUtil.getJasonValue(jsonObject, "userId", ""));
                model.setName(JsonUtil.getJasonValue(jsonObject, "userName", ""));
                model.setImagePath(UserCache.getUserImg(Utils.getContext(), model.getId()));
                contactList.add(model);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Works in two steps: the file is uploaded through FileUploadManager first, and only when that
     * upload reports its FileEntity list does the String overload send the message request.
     */
    public void uploadImageFileForWapChat(Context mContext, String filePath, String groupType, String toUserId, String discussGroupId, String uploadType, String duration, String msgType, ServiceCallback<String> callback) {
        FileUploadManager fileUploadManager = new FileUploadManager(mContext);
        // 图片语音上传不显示dialog
        fileUploadManager.showDialogFlag(false);
        // The single path is wrapped in a one-element array because uploadFile takes an array of
        // paths.
        fileUploadManager.uploadFile(new String[]{filePath}, new ServiceCallback<List<FileEntity>>() {
            @Override
            public void setResult(List<FileEntity> fileEntities) {
                // The uploaded file list reaches the message request as JSON text.
                String fileJson = JsonUtil.instance().getGson().toJson(fileEntities);
                uploadImageFileForWapChat(fileJson, groupType, toUserId, discussGroupId, uploadType, duration, msgType, callback);
            }
        });
    }

    /**
     * Sends an already uploaded file, given as JSON text, as a chat message and returns the
     * response as raw JSON text.
     */
    public void uploadImageFileForWapChat(String fileJson, String groupType, String toUserId, String discussGroupId, String uploadType, String duration, String msgType, ServiceCallback<String> callback) {
        messageNetModel.uploadImageFileForWapChat(fileJson, toUserId, discussGroupId, uploadType, duration, msgType)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object response) {
                        String jsonStr = new Gson().toJson(response);
                        callback.setResult(jsonStr);
                    }
                });
    }

    /**
     * Fills the detail model from a system message JSON object.
     */
    private void initModelByJson(MsgDetailSystemModel detailModel, JSONObject datum) throws JSONException {
        String msgId = JsonUtil.getJasonValue(datum, "msgId");
        String msgClass = JsonUtil.getJasonValue(datum, "msgClass");
        String msgClassName = JsonUtil.getJasonValue(datum, "msgClassName");
        // Title and content pass through deleteHtml, so the model holds them with markup tags
        // removed.
        String msgTitle = deleteHtml(JsonUtil.getJasonValue(datum, "msgTitle"));
        String msgContent = deleteHtml(JsonUtil.getJasonValue(datum, "msgContent"));
        String createTime = JsonUtil.getJasonValue(datum, "createTime");
        int readFlag = JsonUtil.getJasonIntValue(datum, "readFlag");

        detailModel.setMsgId(msgId);
        detailModel.setModuleType(msgClass);
        detailModel.setModuleName(msgClassName);
        detailModel.setMsgTitle(msgTitle);

        detailModel.setMsgContent(msgContent);
        detailModel.setSendTime(createTime);
        detailModel.setIsRead(readFlag);
        // getJSONObject throws if jsoInfo is absent or not an object; the common fields above are
        // already set by then, so callers may receive a partly filled model.
        JSONObject jsoInfo = datum.getJSONObject("jsoInfo");
        detailModel.setLinkId(JsonUtil.getJasonValue(jsoInfo, "linkId"));
        // deleteFlag is set only when present, so otherwise the model keeps its own default.
        if (jsoInfo.has("deleteFlag")) {
            detailModel.setDeleteFlag(JsonUtil.getJasonValue(jsoInfo, "deleteFlag"));
        }
        // Extra fields depend on msgClass: mail01, leaderBox and meeting each read their own
        // jsoInfo fields, and any other class gets only the common fields, linkId and deleteFlag.
        if ("mail01".equals(msgClass)) {
            String title = JsonUtil.getJasonValue(jsoInfo, "title");
            String senderName = JsonUtil.getJasonValue(jsoInfo, "senderName");
            String startTime = JsonUtil.getJasonValue(jsoInfo, "startTime");
            int importance = JsonUtil.getJasonIntValue(jsoInfo, "importance");
            boolean haveAttachment = JsonUtil.getJasonBooleanValue(jsoInfo, "isHaveAttachment");
            String detailId = JsonUtil.getJasonValue(jsoInfo, "detailId");

            detailModel.setContentTitle(title);
            detailModel.setSenderName(senderName);
            detailModel.setStartTime(startTime);
            detailModel.setImportance(importance);
            detailModel.setAttachFlg(haveAttachment);
            detailModel.setDetailId(detailId);
        } else if ("leaderBox".equals(msgClass)) {
            String title1 = JsonUtil.getJasonValue(jsoInfo, "title");
            boolean isHaveAttachment = JsonUtil.getJasonBooleanValue(jsoInfo, "isHaveAttachment");
            String categoryName = JsonUtil.getJasonValue(jsoInfo, "categoryName");
            detailModel.setContentTitle(title1);
            detailModel.setAttachFlg(isHaveAttachment);
            detailModel.setCategoryName(categoryName);
        } else if ("meeting".equals(msgClass)) {
            String startTimeMeeting = JsonUtil.getJasonValue(jsoInfo, "startTime");
            String endTimeMeeting = JsonUtil.getJasonValue(jsoInfo, "endTime");
            String deptName = JsonUtil.getJasonValue(jsoInfo, "deptName");
            // A missing orderFlag is recorded as MsgConstant.ALREADY_DELETE instead of being read
            // as a number.
            int orderFlag = jsoInfo.has("orderFlag")
                    ? JsonUtil.getJasonIntValue(jsoInfo, "orderFlag")
                    : MsgConstant.ALREADY_DELETE;
            String categoryNameMeeting = JsonUtil.getJasonValue(jsoInfo, "categoryName");

            detailModel.setStartTime(startTimeMeeting);
            detailModel.setEndTime(endTimeMeeting);
            detailModel.setDepartment(deptName);
            detailModel.setMeetingState(orderFlag);
            detailModel.setCategoryName(categoryNameMeeting);
        }
    }

    /**
     * Replaces each tag with two spaces, so "a<br>b" becomes "a  b". Null or empty input gives "".
     * Entities such as &amp; are left undecoded because the pattern matches only tags.
     */
    private String deleteHtml(String html) {
        if (StringUtils.isEmpty(html)) {
            return "";
        }
        // Matches from "<" to the next ">", so a lone "<" with no closing ">" is kept, e.g. "a <
        // b" is returned unchanged.
        String regexHtml = "<[^>]+>";
        Pattern pattern = Pattern.compile(regexHtml, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(html);

        // Tags at the end leave trailing spaces, e.g. "a<b>x</b>" becomes "a  x  ".
        return matcher.replaceAll("  ");
    }
}
