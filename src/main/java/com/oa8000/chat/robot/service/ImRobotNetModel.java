/*
 * Builds the request bodies for the IM server's robot and webhook endpoints and returns the
 * Retrofit observables declared in ImRobotService. Each method puts its arguments into a HashMap
 * and serializes it to JSON. It wraps the JSON as a RequestBody with App.JsonContentType(), then
 * creates the service from a client bound to App.IMServerURL(), which is read on every call.
 * Nothing is kept between calls. Only the last three methods compose RxUtils transformers onto the
 * stream; the rest return the Retrofit observable untouched.
 */
package com.oa8000.chat.robot.service;

import com.alibaba.fastjson.JSONObject;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.JSONRetrofitClient;
import com.oa8000.libcore.utils.RxUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ImRobotNetModel extends BaseModelMVVM {

    /**
     * 接口简介： 获取可用机器人列表
     * <p>
     * 请求地址: v1/robot/getMyRobots
     * <p>
     * 请求方式: POST
     */
    public Observable robotGetMyRobots() {
        // Requests a fixed first page: begin 0 and count 500. Robots beyond the 500th are not
        // asked for by this call.
        Map<String, Object> params = new HashMap<>();
        params.put("begin", 0);
        params.put("count", 500);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImRobotService.class).robotGetMyRobots(
                        RequestBody.create(MediaType.parse(App.JsonContentType()), JSONObject.toJSONString(params)));
    }

    /**
     * 接口简介： 搜索可用机器人列表
     * <p>
     * 请求地址: v1/robot/getRobots5_3_1
     * <p>
     * 请求方式: POST
     */
    public Observable robotGetRobots5_3_1(String condition, String groupId,
                                          int begin, int count) {
        // condition and groupId are sent as given, and begin and count go out as JSON numbers.
        // Unlike webhookList, the paging values are not checked, so begin -1 or count 0 reach the
        // server as they are.
        Map<String, Object> params = new HashMap<>();
        params.put("condition", condition);
        params.put("groupId", groupId);
        params.put("begin", begin);
        params.put("count", count);
        String str = JSONObject.toJSONString(params);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImRobotService.class).robotGetRobots5_3_1(
                        RequestBody.create(MediaType.parse(App.JsonContentType()), str));
    }

    /**
     * 接口简介： 获取机器人信息
     * <p>
     * 请求地址: v1/robot/getInfo
     * <p>
     * 请求方式: POST
     */
    public Observable robotGetInfo(String robotId, String groupId) {
        // The robotId argument is sent under the key muid, not robotId, so the server receives it
        // as muid.
        Map<String, Object> params = new HashMap<>();
        params.put("muid", robotId);
        params.put("groupId", groupId);
        String str = JSONObject.toJSONString(params);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImRobotService.class).robotGetInfo(
                        RequestBody.create(MediaType.parse(App.JsonContentType()), str));
    }

    /**
     * 接口简介： 订阅机器人初始化
     * <p>
     * 请求地址: v1/robot/subscribe/init
     * <p>
     * 请求方式: POST
     */
    public Observable robotSubscribeInit(String robotId, String groupId) {
        // Same two keys as robotAddToGroup and robotSubscribeCancel; only the endpoint differs.
        Map<String, Object> params = new HashMap<>();
        params.put("robotId", robotId);
        params.put("groupId", groupId);
        String str = JSONObject.toJSONString(params);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImRobotService.class).robotSubscribeInit(
                        RequestBody.create(MediaType.parse(App.JsonContentType()), str));
    }

    /**
     * 接口简介： 机器人订阅
     * <p>
     * 请求地址: v1/robot/subscribe/set
     * <p>
     * 请求方式: POST
     */
    public Observable robotSubscribeSet(String id, String groupId, String robotId, int dateDiff, String startTime,
                                        String endTime, int repeatType, String repeatMonth, String repeatDate,
                                        String repeatWeek, String repeatHour, String repeatMinute,
                                        String timeZoneKey, String timeZoneValue, List subscribeParms) {
        // Every argument becomes a key of the same name. dateDiff and repeatType go out as JSON
        // numbers, the time, repeat and time-zone fields as strings, and subscribeParms as a JSON
        // array built from whatever elements the raw List holds.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("groupId", groupId);
        params.put("robotId", robotId);
        params.put("dateDiff", dateDiff);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("repeatType", repeatType);
        params.put("repeatMonth", repeatMonth);
        params.put("repeatDate", repeatDate);
        params.put("repeatWeek", repeatWeek);
        params.put("repeatHour", repeatHour);
        params.put("repeatMinute", repeatMinute);
        params.put("timeZoneKey", timeZoneKey);
        params.put("timeZoneValue", timeZoneValue);
        params.put("subscribeParms", subscribeParms);
        String str = JSONObject.toJSONString(params);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImRobotService.class).robotSubscribeSet(
                        RequestBody.create(MediaType.parse(App.JsonContentType()), str));
    }

    /**
     * 接口简介： 机器人取消订阅
     * <p>
     * 请求地址: v1/robot/subscribe/cancel
     * <p>
     * 请求方式: POST
     */
    public Observable robotSubscribeCancel(String robotId, String groupId) {
        // A HashMap does not keep insertion order, so putting groupId first here has no effect on
        // the key order in the JSON.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("robotId", robotId);
        String str = JSONObject.toJSONString(params);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImRobotService.class).robotSubscribeCancel(
                        RequestBody.create(MediaType.parse(App.JsonContentType()), str));
    }

    /**
     * 接口简介： 添加机器人到群组
     * <p>
     * 请求地址: v1/robot/addToGroup
     * <p>
     * 请求方式: POST
     */
    public Observable robotAddToGroup(String robotId, String groupId) {
        // Adding and kicking build identical bodies of robotId and groupId; only the service
        // method, and so the endpoint, differs.
        Map<String, Object> params = new HashMap<>();
        params.put("robotId", robotId);
        params.put("groupId", groupId);
        String str = JSONObject.toJSONString(params);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImRobotService.class).robotAddToGroup(
                        RequestBody.create(MediaType.parse(App.JsonContentType()), str));
    }

    /**
     * 接口简介： 将机器人移出群组
     * <p>
     * 请求地址: v1/robot/kickFromGroup
     * <p>
     * 请求方式: POST
     */
    public Observable robotKickFromGroup(String robotId, String groupId) {
        // Same body as robotAddToGroup, sent to the kick endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("robotId", robotId);
        params.put("groupId", groupId);
        String str = JSONObject.toJSONString(params);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImRobotService.class).robotKickFromGroup(
                        RequestBody.create(MediaType.parse(App.JsonContentType()), str));
    }

    /**
     * 接口简介： 获取 webhook 基础信息
     * <p>
     * 请求地址: v1/robot/webhook/base
     * <p>
     * 请求方式: POST
     */
    public Observable robotWebhookBase(String groupId) {
        // Only groupId is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        String str = JSONObject.toJSONString(params);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImRobotService.class).robotWebhookBase(
                        RequestBody.create(MediaType.parse(App.JsonContentType()), str));
    }

    /**
     * 接口简介： webhook 初始化
     * <p>
     * 请求地址: v1/robot/webhook/init
     * <p>
     * 请求方式: POST
     */
    public Observable robotWebhookInit(String groupId, String robotId, String webhookId) {
        // Sends groupId, robotId and webhookId together in one body.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("robotId", robotId);
        params.put("webhookId", webhookId);
        String str = JSONObject.toJSONString(params);
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImRobotService.class).robotWebhookInit(
                        RequestBody.create(MediaType.parse(App.JsonContentType()), str));
    }

    /**
     * 接口简介： 获取新的 webhook 签名
     * <p>
     * 请求地址: v1/robot/webhook/new/sign
     * <p>
     * 请求方式: POST
     */
    public Observable robotWebhookSign() {
        // No body is built, because the service method takes no parameter; the POST carries no
        // JSON from this class.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImRobotService.class).robotWebhookSign();
    }

    /**
     * 接口简介： 获取回调接口详情
     * <p>
     * 请求地址: v1/robot/webhook/info/{id}
     * <p>
     * 请求方式: GET
     */
    public Observable robotWebhookInfo(String id) {
        // Retrofit places id into the {id} path segment, URL-encoding it by default. This is the
        // only GET in the class.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImRobotService.class).robotWebhookInfo(id);
    }

    /**
     * 接口简介： 获取内置接口配置
     * <p>
     * 请求地址: v1/robot/webhook/builtin/get
     * <p>
     * 请求方式: POST
     */
    public Observable webhookBuiltinGet(int webhookType, String groupId) {
        // From here on, serialization uses the Gson instance from JsonUtil instead of fastjson.
        Map<String, Object> params = new HashMap<>();
        params.put("webhookType", webhookType);
        params.put("groupId", groupId);
        RequestBody body = RequestBody.create(MediaType.parse(App.JsonContentType()),
                JsonUtil.instance().getGson().toJson(params));
        // observableToMain and then exceptionTransformer are composed onto the stream, so
        // subscribers of these three methods get the transformed observable. The earlier methods
        // return it without these transformers.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImRobotService.class).webhookBuiltinGet(body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * 接口简介： 启用/停用内置接口
     * <p>
     * 请求地址: v1/robot/webhook/builtin/toggle
     * <p>
     * 请求方式: POST
     */
    public Observable webhookBuiltinToggle(int webhookType, String groupId, int isEnable) {
        // isEnable goes out as a JSON number, alongside webhookType.
        Map<String, Object> params = new HashMap<>();
        params.put("webhookType", webhookType);
        params.put("groupId", groupId);
        params.put("isEnable", isEnable);
        RequestBody body = RequestBody.create(MediaType.parse(App.JsonContentType()),
                JsonUtil.instance().getGson().toJson(params));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImRobotService.class).webhookBuiltinToggle(body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * 接口简介： 获取回调接口列表
     * <p>
     * 请求地址: v1/robot/webhook/list
     * <p>
     * 请求方式: POST
     */
    public Observable webhookList(int webhookType, String condition, int begin, int count) {
        Map<String, Object> params = new HashMap<>();
        params.put("webhookType", webhookType);
        params.put("condition", condition);
        // Paging keys go out only when begin is not negative and count is positive: (10, 0) sends
        // just webhookType and condition, while (0, 20) or (10, 20) adds begin and count.
        if (begin >= 0 && count > 0) {
            params.put("begin", begin);
            params.put("count", count);
        }
        RequestBody body = RequestBody.create(MediaType.parse(App.JsonContentType()),
                JsonUtil.instance().getGson().toJson(params));
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImRobotService.class).webhookList(body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }
}
