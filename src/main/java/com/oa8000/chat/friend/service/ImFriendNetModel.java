/*
 * Wraps the IM server's friend, invite and organisation endpoints: each method packs its
 * arguments, creates ImFriendService on the client for App.IMServerURL(), and returns the call's
 * untyped Observable without subscribing. Arguments travel in one of four ways: a JSON body built
 * with JsonUtil's Gson, a JSON body built with fastjson, a query map, or path and query
 * parameters. No state is kept between calls; the service is created again on each call.
 */
package com.oa8000.chat.friend.service;

import com.alibaba.fastjson.JSON;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.JSONRetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * IM 好友与团体相关的网络请求
 */

public class ImFriendNetModel extends BaseModelMVVM {
    /**
     * All five keys are put even when a value is null; the map is then sent as the JSON request
     * body.
     */
    public Observable friendApply(String toId, String content, String remark, Integer fromType, String fromGroupId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("toId", toId);
        map.put("content", content);
        map.put("remark", remark);
        map.put("fromType", fromType);
        map.put("fromGroupId", fromGroupId);

        // Serialised with JsonUtil's Gson, while the myOrg and batch methods use fastjson; both
        // bodies carry App.JsonContentType().
        String json = JsonUtil.instance().getGson().toJson(map);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImFriendService.class).friendApply(RequestBody.create(MediaType.parse(App.JsonContentType()), json));
    }

    /**
     * begin and count are paging values that go into the JSON body, not the URL.
     */
    public Observable friendGetApply(int begin, int count) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("begin", begin);
        map.put("count", count);
        String json = JsonUtil.instance().getGson().toJson(map);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImFriendService.class).friendGetApplyList(
                        RequestBody.create(
                                MediaType.parse(App.JsonContentType()), json));
    }

    /**
     * Both values are sent as query parameters on a POST that has no body.
     */
    public Observable friendPassApply(String friendApplyKey, String remark) {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImFriendService.class).friendPassApply(friendApplyKey, remark);
    }

    /**
     * The key becomes a URL path segment, so it must not be null when the request is built.
     */
    public Observable friendDeleteApply(String friendApplyKey) {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImFriendService.class).friendDeleteApply(friendApplyKey);
    }

    public Observable friendFind(String tel) {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImFriendService.class).friendFind(tel);
    }

    /**
     * Like friendGetApply, but with a condition filter added to the same begin/count paging body.
     */
    public Observable friendGetMyFriendList(String condition, int begin, int count) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("condition", condition);
        map.put("begin", begin);
        map.put("count", count);
        String json = JsonUtil.instance().getGson().toJson(map);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImFriendService.class).friendGetMyFriendList(
                        RequestBody.create(
                                MediaType.parse(App.JsonContentType()), json));
    }

    public Observable friendDelMyFriend(String uuid) {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImFriendService.class).friendDelMyFriend(uuid);

    }

    public Observable friendAddNoDisturb(String uuid) {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImFriendService.class).friendAddNoDisturb(uuid);
    }

    public Observable friendDelNoDisturb(String friendNoDisturbKey) {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImFriendService.class).friendDelNoDisturb(friendNoDisturbKey);
    }

    /**
     * This body has the same shape as friendGetMyFriendList's: condition, begin and count.
     */
    public Observable friendGetNoDisturbList(String condition, int begin, int count) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("condition", condition);
        map.put("begin", begin);
        map.put("count", count);
        String json = JsonUtil.instance().getGson().toJson(map);

        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImFriendService.class).friendGetNoDisturbList(
                        RequestBody.create(
                                MediaType.parse(App.JsonContentType()), json));
    }

    public Observable friendGetApplyCount() {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImFriendService.class).friendGetApplyCount();
    }


    /**
     * 获取用户信息
     **/
    public Observable getUserInfoByFilter(String filter) {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImFriendService.class).getUserInfoByFilter(filter);
    }


    /**
     * Paging here uses the key size instead of count, and the map goes out as query parameters of
     * a GET.
     */
    public Observable myOrgGetInvites(int begin, int size) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("begin", begin);
        map.put("size", size);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImFriendService.class).myOrgGetInvites(map);
    }

    /**
     * Although the request is a POST, id and applyType travel as query parameters rather than in a
     * body.
     */
    public Observable myOrgSetInvite(String id, int applyType) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("applyType", applyType);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImFriendService.class).myOrgSetInvite(map);
    }


    /**
     * Sends {"id": id} as a fastjson-built JSON body.
     */
    public Observable myOrgDelInvite(String id) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JSON.toJSONString(map));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImFriendService.class).myOrgDelInvite(requestBody);
    }


    public Observable myOrgGetMyOrgInfo() {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImFriendService.class).myOrgGetMyOrgInfo();
    }

    public Observable myOrgGetOrgInfoByOrgNum(String orgNum) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orgNum", orgNum);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImFriendService.class).myOrgGetOrgInfoByOrgNum(map);
    }

    /**
     * orgNum and memo go together as one JSON body.
     */
    public Observable myOrgJoinOrg(String orgNum, String memo) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orgNum", orgNum);
        map.put("memo", memo);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JSON.toJSONString(map));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImFriendService.class).myOrgJoinOrg(requestBody);
    }


    public Observable myOrgExitMyOrgInfo() {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImFriendService.class).myOrgExitMyOrgInfo();
    }

    public Observable myOrgGetInviteCount() {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImFriendService.class).myOrgGetInviteCount();
    }

    /**
     * lastTime is unboxed for the comparison, so it must be non-null; 0 or a negative value sends
     * {}, while 1500 sends {"lastTime":1500}.
     */
    public Observable batchGetChangeInfos(Long lastTime) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (lastTime > 0) {
            map.put("lastTime", lastTime);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JSON.toJSONString(map));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImFriendService.class).batchGetChangeInfos(requestBody);
    }

    /**
     * Sends {"fileKey": fileKey} as the JSON body.
     */
    public Observable transmitToFileCenter(String fileKey) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("fileKey", fileKey);
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JSON.toJSONString(map));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImFriendService.class).transmitToFileCenter(requestBody);
    }
}
