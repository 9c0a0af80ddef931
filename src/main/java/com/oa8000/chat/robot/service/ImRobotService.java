package com.oa8000.chat.robot.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit declarations for the robot endpoints. The paths have no leading slash, so they resolve
 * against the base URL the client is built with; a leading slash would resolve against the host
 * root instead. Bodies arrive as prebuilt RequestBody objects and pass through unchanged, and
 * every response is handed back as a raw String for the caller to parse. robotWebhookInfo is the
 * only GET, and its id is a path segment rather than a body field.
 */
public interface ImRobotService {

    /**
     * 接口简介： 获取可用机器人列表
     * <p>
     * 请求地址: v1/robot/getMyRobots
     * <p>
     * 请求方式: POST
     */
    @POST("v1/robot/getMyRobots")
    Observable<String> robotGetMyRobots(
            @Body RequestBody requestBody
    );

    /**
     * 接口简介： 搜索可用机器人列表
     * <p>
     * 请求地址: v1/robot/getRobots5_3_1
     * <p>
     * 请求方式: POST
     */
    @POST("v1/robot/getRobots5_3_1")
    Observable<String> robotGetRobots5_3_1(
            @Body RequestBody requestBody
    );

    /**
     * 接口简介： 获取机器人信息
     * <p>
     * 请求地址: v1/robot/getInfo
     * <p>
     * 请求方式: POST
     */
    @POST("v1/robot/getInfo")
    Observable<String> robotGetInfo(
            @Body RequestBody requestBody
    );

    /**
     * 接口简介： 订阅机器人初始化
     * <p>
     * 请求地址: v1/robot/subscribe/init
     * <p>
     * 请求方式: POST
     */
    @POST("v1/robot/subscribe/init")
    Observable<String> robotSubscribeInit(
            @Body RequestBody requestBody
    );

    /**
     * 接口简介： 机器人订阅
     * <p>
     * 请求地址: v1/robot/subscribe/set
     * <p>
     * 请求方式: POST
     */
    @POST("v1/robot/subscribe/set")
    Observable<String> robotSubscribeSet(
            @Body RequestBody requestBody
    );

    /**
     * 接口简介： 机器人取消订阅
     * <p>
     * 请求地址: v1/robot/subscribe/cancel
     * <p>
     * 请求方式: POST
     */
    @POST("v1/robot/subscribe/cancel")
    Observable<String> robotSubscribeCancel(
            @Body RequestBody requestBody
    );

    /**
     * 接口简介： 添加机器人到群组
     * <p>
     * 请求地址: v1/robot/addToGroup
     * <p>
     * 请求方式: POST
     */
    @POST("v1/robot/addToGroup")
    Observable<String> robotAddToGroup(
            @Body RequestBody requestBody
    );

    /**
     * 接口简介： 将机器人移出群组
     * <p>
     * 请求地址: v1/robot/kickFromGroup
     * <p>
     * 请求方式: POST
     */
    @POST("v1/robot/kickFromGroup")
    Observable<String> robotKickFromGroup(
            @Body RequestBody requestBody
    );

    /**
     * 接口简介： 获取 webhook 基础信息
     * <p>
     * 请求地址: v1/robot/webhook/base
     * <p>
     * 请求方式: POST
     */
    @POST("v1/robot/webhook/base")
    Observable<String> robotWebhookBase(
            @Body RequestBody requestBody
    );

    /**
     * 接口简介： webhook 初始化
     * <p>
     * 请求地址: v1/robot/webhook/init
     * <p>
     * 请求方式: POST
     */
    @POST("v1/robot/webhook/init")
    Observable<String> robotWebhookInit(
            @Body RequestBody requestBody
    );

    /**
     * 接口简介： 获取新的 webhook 签名
     * <p>
     * 请求地址: v1/robot/webhook/new/sign
     * <p>
     * 请求方式: POST
     */
    @POST("v1/robot/webhook/new/sign")
    Observable<String> robotWebhookSign();

    /**
     * 接口简介： 设置 webhook
     * <p>
     * 请求地址: v1/robot/webhook/set
     * <p>
     * 请求方式: POST
     */
    @POST("v1/robot/webhook/set")
    Observable<String> robotWebhookSet(
            @Body RequestBody requestBody
    );

    /**
     * 接口简介： 获取回调接口详情
     * <p>
     * 请求地址: v1/robot/webhook/info/{id}
     * <p>
     * 请求方式: GET
     */
    @GET("v1/robot/webhook/info/{id}")
    Observable<String> robotWebhookInfo(
            @Path("id") String id
    );

    /**
     * 接口简介： 获取内置接口配置
     * <p>
     * 请求地址: v1/robot/webhook/builtin/get
     * <p>
     * 请求方式: POST
     */
    @POST("v1/robot/webhook/builtin/get")
    Observable<String> webhookBuiltinGet(
            @Body RequestBody requestBody
    );

    /**
     * 接口简介： 启用/停用内置接口
     * <p>
     * 请求地址: v1/robot/webhook/builtin/toggle
     * <p>
     * 请求方式: POST
     */
    @POST("v1/robot/webhook/builtin/toggle")
    Observable<String> webhookBuiltinToggle(
            @Body RequestBody requestBody
    );

    /**
     * 接口简介： 获取回调接口列表
     * <p>
     * 请求地址: v1/robot/webhook/list
     * <p>
     * 请求方式: POST
     */
    @POST("v1/robot/webhook/list")
    Observable<String> webhookList(
            @Body RequestBody requestBody
    );

    /**
     * 接口简介： 问答卡片操作回调
     * <p>
     * 请求地址: v1/robot/qa/cardAction
     * <p>
     * 请求方式: POST
     */
    @POST("v1/robot/qa/cardAction")
    Observable<String> qaCardAction(
            @Body RequestBody requestBody
    );
}
