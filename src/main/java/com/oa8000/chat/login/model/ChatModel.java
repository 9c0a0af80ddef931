/*
 * Builds Retrofit calls to the IM server for group, contact, system module and robot details, plus
 * one batch lookup of users and groups. Every method creates a ChatService from
 * JSONRetrofitClient.getImJsonInstance for App.IMServerURL() and hands back the untyped Observable
 * for the caller to subscribe to; ChatService declares each reply as a String. The model has no
 * fields, so onCleared has nothing to release.
 */
package com.oa8000.chat.login.model;

import com.alibaba.fastjson.JSONObject;
import com.oa8000.chat.login.service.ChatService;
import com.oa8000.libcore.base.IModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.http.JSONRetrofitClient;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChatModel implements IModelMVVM {
    @Override
    public void onCleared() {

    }

    public Observable queryGroupInfo(String mainkey) {
        // The group-manage flag picks the endpoint: with it set, mainkey "g1" becomes GET
        // v1/g1/group44/16; without it, GET v1/group/g1.
        if (ChatVersionManager.isHasGroupManageFlag()) {
            return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ChatService.class).getGroupDetailV44(mainkey, 16);
        } else {
            return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ChatService.class).queryGroupInfo(mainkey);
        }
    }

    public Observable queryContactInfo(String uuid) {

        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ChatService.class).queryContactDetail(uuid);
    }

    public Observable querySystemInfo(Integer mainkey) {

        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ChatService.class).querySystemInfo(mainkey);
    }

    public Observable queryRobotInfo(String robotUid) {

        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ChatService.class).queryRobotInfo(robotUid);
    }

    public Observable getUserGroupInfos(List<String> uuids, List<String> groupIds) {
        // Both lists go into one JSON object, {"uuids":[...],"groupIds":[...]}, posted as a single
        // request with App.JsonContentType() as its media type.
        JSONObject json = new JSONObject();
        json.put("uuids", uuids);
        json.put("groupIds", groupIds);
        RequestBody companyParam =
                RequestBody.create(MediaType.parse(App.JsonContentType()), json.toJSONString());

        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ChatService.class).getUserGroupInfos(companyParam);
    }
}
