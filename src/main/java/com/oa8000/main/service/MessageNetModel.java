/*
 * Builds requests for the server's message, chat and mobile services and returns each call's raw
 * string response as an RxJava Observable. Most methods fill a new RequestBean with a service
 * name, a method name and a sequence of parameters, set its whitelist flag to false, and post the
 * formatted body through doPost on a Retrofit client for App.ServerUrl(). getMessageFromService is
 * the exception: it builds a plain map, serializes it with Gson and sends it through
 * getChatMessage. No state is kept between calls; every method builds its request from scratch.
 */
package com.oa8000.main.service;

import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.service.OaNetService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * web服务相关类
 */
public class MessageNetModel extends BaseModelMVVM {

    public MessageNetModel() {

    }

    /**
     * 获取未读消息列表
     */
    public Observable<String> fetchUnreadListByType(String under) {
        // The single `under` value is the only parameter and no PageBean is set, so this request
        // carries no paging data.
        RequestBean mBean = new RequestBean();
        mBean.setServiceName("msgSystemMsgService");
        mBean.setMethodName("fetchUnreadListByType");
        mBean.addParam(under);
        mBean.setWhiteListService(false);
        // The server URL is read from App at call time rather than stored in the model, so a
        // changed URL applies to the next request.
        return RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class)
                .doPost(mBean.formatRequestBody());
    }

    /**
     * 获取公文、消息、通知列表
     */
    public Observable<String> fetchMsgSystemMsgListByClassId(String priority, String paramMsg, int page, int tab, String robotClass) {
        RequestBean mBean = new RequestBean();
        mBean.setServiceName("msgSystemMsgService");
        mBean.setMethodName("fetchMsgSystemMsgListByClassId");
        // Page size is fixed at 15 and callers supply only the page number; the other arguments
        // follow as plain parameters.
        PageBean pageBean = new PageBean(page, 15);
        mBean.setPageBean(pageBean);
        mBean.addParam(priority);
        mBean.addParam(paramMsg);
        // tab is passed as an int among the String parameters, so addParam receives mixed types in
        // this request.
        mBean.addParam(tab);
        mBean.addParam(robotClass);
        mBean.setWhiteListService(false);
        return RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class)
                .doPost(mBean.formatRequestBody());
    }

    /**
     * 根据消息ID获得消息
     */
    public Observable<String> getMsgSystemMsgById(String lUnder, String unread) {
        RequestBean mBean = new RequestBean();
        mBean.setServiceName("msgSystemMsgService");
        mBean.setMethodName("getMsgSystemMsgById");
        mBean.addParam(lUnder);
        mBean.addParam(unread);
        mBean.setWhiteListService(false);
        return RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class)
                .doPost(mBean.formatRequestBody());
    }

    /**
     * 批量删除消息
     */
    public Observable<String> deleteMsgPhy(String ingIdList, String paramDeleteFile) {
        RequestBean mBean = new RequestBean();
        mBean.setServiceName("msgSystemMsgService");
        mBean.setMethodName("deleteMsgPhy");
        mBean.addParam(ingIdList);
        mBean.addParam(paramDeleteFile);
        mBean.setWhiteListService(false);
        return RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class)
                .doPost(mBean.formatRequestBody());
    }

    /**
     * 轮询聊天接口
     */
    public Observable<String> getMessageFromService(String receivedIdList, String senderIdList) {
        // The chat poll uses a plain key-value map rather than a RequestBean, so it has no service
        // name, method name or whitelist flag.
        Map<String, Object> params = new HashMap<>();
        params.put("command", "getChat");
        // sender and groupId are fixed literals; only receiver, the two id lists and macAddr vary
        // between polls.
        params.put("sender", ";;");
        params.put("receiver", App.UserId());
        params.put("groupId", "");
        params.put("receivedIdList", receivedIdList);
        params.put("senderIdList", senderIdList);
        // A null device UUID is replaced with "" on the shared login bean itself, so macAddr is
        // never null here and later readers of getDeviceUUID also see "".
        if (App.LoginBean().getDeviceUUID() == null) {
            App.LoginBean().setDeviceUUID("");
        }
        params.put("macAddr", App.LoginBean().getDeviceUUID());
        String patrJson = JsonUtil.instance().getGson().toJson(params);
        // The JSON text becomes the raw request body, labelled with the form-urlencoded UTF-8
        // media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), patrJson);
        return RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class)
                .getChatMessage(body);
    }

    /**
     * 带有位置的即时通讯的发送
     */
    public Observable<String> sendLocationForChat(String lUnder, String account, String unregistered, String sender, String addressDetail, String receiver) {
        // Six values are added in the order of the method's arguments; keep the server method's
        // expected order when editing.
        RequestBean mBean = new RequestBean();
        mBean.setServiceName("chatService");
        mBean.setMethodName("sendLocationForChat");
        mBean.addParam(lUnder);
        mBean.addParam(account);
        mBean.addParam(unregistered);
        mBean.addParam(sender);
        mBean.addParam(addressDetail);
        mBean.addParam(receiver);
        mBean.setWhiteListService(false);
        return RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class)
                .doPost(mBean.formatRequestBody());
    }

    /**
     * 添加人
     */
    public Observable<String> addMoreUserInUserGroup(String lUnder, String account) {
        RequestBean mBean = new RequestBean();
        mBean.setServiceName("chatService");
        mBean.setMethodName("addMoreUserInUserGroup");
        mBean.addParam(lUnder);
        mBean.addParam(account);
        // A trailing empty string is added as a third parameter; removing it changes how many
        // parameters the request carries.
        mBean.addParam("");
        mBean.setWhiteListService(false);
        return RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class)
                .doPost(mBean.formatRequestBody());
    }

    /**
     * 获得群组人列表
     */
    public Observable<String> getGroupUserList(String lUnder, String unread) {
        RequestBean mBean = new RequestBean();
        mBean.setServiceName("chatService");
        mBean.setMethodName("getGroupUserList");
        mBean.addParam(lUnder);
        mBean.addParam(unread);
        mBean.setWhiteListService(false);
        return RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class)
                .doPost(mBean.formatRequestBody());
    }

    /**
     * 新建讨论组
     */
    public Observable<String> addDiscussionGroup(String lUnder) {
        RequestBean mBean = new RequestBean();
        mBean.setServiceName("chatService");
        mBean.setMethodName("addDiscussionGroup");
        mBean.addParam(lUnder);
        // As in addMoreUserInUserGroup, an empty string follows lUnder as a second parameter.
        mBean.addParam("");
        mBean.setWhiteListService(false);
        return RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class)
                .doPost(mBean.formatRequestBody());
    }

    /**
     * 查询群列表
     */
    public Observable<String> getGroupList(String lUnder) {
        RequestBean mBean = new RequestBean();
        mBean.setServiceName("chatService");
        mBean.setMethodName("getGroupList");
        mBean.addParam(lUnder);
        mBean.setWhiteListService(false);
        return RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class)
                .doPost(mBean.formatRequestBody());
    }

    /**
     * 查询讨论组列表
     */
    public Observable<String> getDiscussionGroupList(String lUnder) {
        RequestBean mBean = new RequestBean();
        mBean.setServiceName("chatService");
        mBean.setMethodName("getDiscussionGroupList");
        // Two empty strings come first, so lUnder is the third parameter here, unlike getGroupList
        // where it is the first and only one.
        mBean.addParam("");
        mBean.addParam("");
        mBean.addParam(lUnder);
        mBean.setWhiteListService(false);
        return RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class)
                .doPost(mBean.formatRequestBody());
    }

    /**
     * 从讨论组中移除
     */
    public Observable<String> removeGroupUser(String chatService, String account) {
        RequestBean mBean = new RequestBean();
        mBean.setServiceName("chatService");
        mBean.setMethodName("removeGroupUser");
        mBean.addParam(chatService);
        mBean.addParam(account);
        // The trailing empty string makes three parameters after chatService and account.
        mBean.addParam("");
        mBean.setWhiteListService(false);
        return RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class)
                .doPost(mBean.formatRequestBody());
    }

    /**
     * 讨论组重命名
     */
    public Observable<String> renameUserGroup(String chatService, String id) {
        RequestBean mBean = new RequestBean();
        mBean.setServiceName("chatService");
        mBean.setMethodName("renameUserGroup");
        mBean.addParam(chatService);
        mBean.addParam(id);
        // Same three-parameter shape as removeGroupUser: chatService, id, then an empty string.
        mBean.addParam("");
        mBean.setWhiteListService(false);
        return RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class)
                .doPost(mBean.formatRequestBody());
    }

    /**
     * 上传聊天接口
     */
    public Observable<String> uploadImageFileForWapChat(String lUnder, String status, String term, String property, String iteration, String
            searchliststatus) {
        // The remote method is saveFileForWapChat on mobileService, not the Java method name; only
        // these six strings are sent, and no file body is attached to this request.
        RequestBean mBean = new RequestBean();
        mBean.setServiceName("mobileService");
        mBean.setMethodName("saveFileForWapChat");
        mBean.addParam(lUnder);
        mBean.addParam(status);
        mBean.addParam(term);
        mBean.addParam(property);
        mBean.addParam(iteration);
        mBean.addParam(searchliststatus);
        mBean.setWhiteListService(false);
        return RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class)
                .doPost(mBean.formatRequestBody());
    }
}
