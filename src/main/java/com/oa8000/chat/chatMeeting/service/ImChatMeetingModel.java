/*
 * Builds JSON request bodies for the IM server's meeting endpoints and passes them to the Retrofit
 * interface ImChatMeetingService. Each method packs its arguments into a HashMap under the
 * server's field names and serializes it to JSON. It wraps that JSON in an OkHttp RequestBody
 * typed with App.JsonContentType() and calls the matching service method on a proxy created from
 * the client for App.IMServerURL(). A few endpoints take no body and get a query parameter or
 * nothing at all. The class has no fields, so each call builds its own map, body and proxy.
 */
package com.oa8000.chat.chatMeeting.service;

import com.alibaba.fastjson.JSON;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.JSONRetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Responses are the String bodies that ImChatMeetingService declares, but every method here
 * returns a raw Observable, so subscribers receive Object and must cast it.
 */
public class ImChatMeetingModel {

    /**
     * A plain GET with no parameters; the only input is the base URL from App.IMServerURL().
     */
    public Observable getMeetingNo() {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).getMeetingNo();
    }

    /**
     * Optional fields are left out of the JSON rather than sent empty. Each of the four strings is
     * skipped when StringUtils.isEmpty says so, and userIds is skipped when it is null or empty.
     * The three int flags are always sent; for example, meetingName "" with an empty userIds list
     * gives a body without meetingName or userIds keys.
     */
    public Observable fastCreate(String meetingNo, String meetingName, String host, List<String> userIds, String roomPassword, int onPassword, int muteLevel, int onWater) {
        // A raw HashMap holding String, List and Integer values together; JSON key order follows
        // HashMap iteration, not the order of the puts.
        Map map = new HashMap();
        if (!StringUtils.isEmpty(meetingNo)) map.put("meetingNo", meetingNo);
        if (!StringUtils.isEmpty(meetingName)) map.put("meetingName", meetingName);
        if (!StringUtils.isEmpty(host)) map.put("host", host);
        if (userIds != null && !userIds.isEmpty()) map.put("userIds", userIds);
        if (!StringUtils.isEmpty(roomPassword)) map.put("roomPassword", roomPassword);
        map.put("onPassword", onPassword);
        map.put("muteLevel", muteLevel);
        map.put("onWater", onWater);
        // Typing the body with App.JsonContentType() tells the server to parse the Gson output as
        // JSON.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).fastCreate(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * Unlike most calls, meetingNo goes as a query parameter of the POST rather than in a JSON
     * body, as the service interface declares.
     */
    public Observable getRoomId(String meetingNo) {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).getRoomId(meetingNo);
    }

    /**
     * All four fields are put without checks, unlike fastCreate, which leaves out a null or empty
     * userIds.
     */
    public Observable meetingInvite(String id, String meetingNo, String roomId, List<String> userIds) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("meetingNo", meetingNo);
        map.put("roomId", roomId);
        map.put("userIds", userIds);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingInvite(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * Only myName is optional here; roomPassword is put even when empty, and both media flags are
     * always sent as ints.
     */
    public Observable meetingJoin(String id, String meetingNo, String roomId, String roomPassword, int myOnAudio, int myOnVideo, String myName) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("meetingNo", meetingNo);
        map.put("roomId", roomId);
        map.put("roomPassword", roomPassword);
        map.put("myOnAudio", myOnAudio);
        map.put("myOnVideo", myOnVideo);
        if (!StringUtils.isEmpty(myName)) map.put("myName", myName);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingJoin(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * Identifies the meeting by the same id, meetingNo and roomId triple that meetingOver,
     * meetingGetInfo, meetingIsHost, meetingReserveBegin, meetingCancel and meetingGetAndHisInfo
     * send; only the endpoint differs.
     */
    public Observable meetingLeave(String id, String meetingNo, String roomId) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("meetingNo", meetingNo);
        map.put("roomId", roomId);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingLeave(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    public Observable meetingOver(String id, String meetingNo, String roomId) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("meetingNo", meetingNo);
        map.put("roomId", roomId);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingOver(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    public Observable meetingGetInfo(String id, String meetingNo, String roomId) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("meetingNo", meetingNo);
        map.put("roomId", roomId);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingGetInfo(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    public Observable meetingIsHost(String id, String meetingNo, String roomId) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("meetingNo", meetingNo);
        map.put("roomId", roomId);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingIsHost(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * The new host is sent as given, with no empty check like the one fastCreate applies.
     */
    public Observable meetingChangeHost(String id, String meetingNo, String roomId, String host) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("meetingNo", meetingNo);
        map.put("roomId", roomId);
        map.put("host", host);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingChangeHost(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * Paging uses begin and count. joinType is a boxed Integer and filter is a String, and both
     * are put without a null check, so what reaches the server for null depends on JsonUtil's Gson
     * settings.
     */
    public Observable meetingGetUserList(String id, String meetingNo, String roomId, Integer joinType, String filter, int begin, int count) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("meetingNo", meetingNo);
        map.put("roomId", roomId);
        map.put("joinType", joinType);
        map.put("filter", filter);
        map.put("begin", begin);
        map.put("count", count);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingGetUserList(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * Unlike fastCreate, only userIds is optional here; meetingNo, meetingName, host and
     * roomPassword are always put. The reserve times are longs and are written as JSON numbers.
     */
    public Observable meetingReserveCreate(String meetingNo, String meetingName, String host, List<String> userIds, String roomPassword, long reserveBeginTime, long reserveEndTime, int onPassword, int muteLevel, int onWater) {
        Map map = new HashMap();
        map.put("meetingNo", meetingNo);
        map.put("meetingName", meetingName);
        map.put("host", host);
        if (userIds != null && !userIds.isEmpty()) map.put("userIds", userIds);
        map.put("roomPassword", roomPassword);
        map.put("reserveBeginTime", reserveBeginTime);
        map.put("reserveEndTime", reserveEndTime);
        map.put("onPassword", onPassword);
        map.put("muteLevel", muteLevel);
        map.put("onWater", onWater);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingReserveCreate(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    public Observable meetingReserveBegin(String id, String meetingNo, String roomId) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("meetingNo", meetingNo);
        map.put("roomId", roomId);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingReserveBegin(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * userIds lets one call remove several users. joinType is a primitive int here, unlike the
     * Integer in meetingGetUserList, so it is always a number.
     */
    public Observable meetingKickoff(String id, String meetingNo, String roomId, List<String> userIds, int joinType) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("meetingNo", meetingNo);
        map.put("roomId", roomId);
        map.put("userIds", userIds);
        map.put("joinType", joinType);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingKickoff(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * Sends only the paging window, with no user or meeting id; meetingGetMyHistory builds the
     * same body for a different endpoint.
     */
    public Observable meetingGetMy(int begin, int count) {
        Map map = new HashMap();
        map.put("begin", begin);
        map.put("count", count);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingGetMy(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    public Observable meetingGetMyHistory(int begin, int count) {
        Map map = new HashMap();
        map.put("begin", begin);
        map.put("count", count);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingGetMyHistory(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * Looks up one past meeting by id alone, without meetingNo or roomId.
     */
    public Observable meetingGetHistoryInfo(String id) {
        Map map = new HashMap();
        map.put("id", id);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingGetHistoryInfo(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    public Observable meetingCancel(String id, String meetingNo, String roomId) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("meetingNo", meetingNo);
        map.put("roomId", roomId);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingCancel(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * The key here is meetingId, not id as in meetingGetHistoryInfo, even though both methods take
     * a single identifier.
     */
    public Observable meetingHisDelete(String meetingId) {
        Map map = new HashMap();
        map.put("meetingId", meetingId);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingHisDelete(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    public Observable meetingGetAndHisInfo(String id, String meetingNo, String roomId) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("meetingNo", meetingNo);
        map.put("roomId", roomId);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingGetAndHisInfo(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * Sends muteLevel with only the meeting id; fastCreate and meetingReserveCreate use the same
     * field name for the level set at creation.
     */
    public Observable meetingAllMuteSet(String id, int muteLevel) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("muteLevel", muteLevel);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingAllMuteSet(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * An Integer left null is omitted, so a caller can change audio alone, video alone, or both.
     * For example, myOnAudio 0 with myOnVideo null gives a body holding only id and myOnAudio, and
     * both null sends just id.
     */
    public Observable meetingChangeMyMultimedia(String id, Integer myOnAudio, Integer myOnVideo) {
        Map map = new HashMap();
        map.put("id", id);
        if (myOnAudio != null) map.put("myOnAudio", myOnAudio);
        if (myOnVideo != null) map.put("myOnVideo", myOnVideo);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingChangeMyMultimedia(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * A GET with no parameters or body.
     */
    public Observable meetingGetMuteList() {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingGetMuteList();
    }

    /**
     * Uses the same partial-update rule as meetingChangeMyMultimedia, but for the user named by
     * userId, with keys onAudio and onVideo instead of the my-prefixed ones.
     */
    public Observable meetingHostChangeMedia(String meetingId, String userId, Integer onAudio, Integer onVideo) {
        Map map = new HashMap();
        map.put("meetingId", meetingId);
        map.put("userId", userId);
        if (onAudio != null) map.put("onAudio", onAudio);
        if (onVideo != null) map.put("onVideo", onVideo);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingHostChangeMedia(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * Both keys are put without checks; the meeting is keyed as meetingId here, not id.
     */
    public Observable meetingGetUserInfo(String meetingId, String userId) {
        Map map = new HashMap();
        map.put("meetingId", meetingId);
        map.put("userId", userId);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingGetUserInfo(RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map)));
    }

    /**
     * The argument goes as the query parameter meetingId on a GET, as the service interface
     * declares.
     */
    public Observable meetingCheckIsBusy(String meetingId) {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingCheckIsBusy(meetingId);
    }

    /**
     * serialId is optional and dropped when null, while isDesc, begin and count are always sent.
     * This method and meetingMessageSendRecall serialize with fastjson's JSON.toJSONString instead
     * of JsonUtil's Gson, so no Gson configuration from JsonUtil applies to their bodies.
     */
    public Observable meetingMessageGet(String meetingId, Integer serialId, int isDesc, int begin, int count) {
        Map map = new HashMap();
        map.put("meetingId", meetingId);
        if (serialId != null) map.put("serialId", serialId);
        map.put("isDesc", isDesc);
        map.put("begin", begin);
        map.put("count", count);
        RequestBody body = RequestBody.create(MediaType.parse(App.JsonContentType()), JSON.toJSONString(map));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingMessageGet(body);
    }

    /**
     * msgId names the message to recall within the given meeting and room; all three fields are
     * put without checks.
     */
    public Observable meetingMessageSendRecall(String meetingId, String roomId, String msgId) {
        Map map = new HashMap();
        map.put("meetingId", meetingId);
        map.put("roomId", roomId);
        map.put("msgId", msgId);
        RequestBody body = RequestBody.create(MediaType.parse(App.JsonContentType()), JSON.toJSONString(map));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImChatMeetingService.class).meetingMessageSendRecall(body);
    }

}
