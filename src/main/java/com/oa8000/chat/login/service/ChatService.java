package com.oa8000.chat.login.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 聊天信息查询 Service
 */
public interface ChatService {

    /**
     * 查询一对一
     */
    @GET("v1/contact/{uuid}")
    Observable<String> queryContactDetail(@Path("uuid") String uuid);

    /**
     * 查询群聊
     */
    @GET("v1/group/{groupId}")
    Observable<String> queryGroupInfo(@Path("groupId") String groupId);

    /**
     * 查询群信息，V44
     */
    @GET("v1/{groupId}/group44/{cnt}")
    Observable<String> getGroupDetailV44(@Path("groupId") String groupId, @Path("cnt") int cnt);

    /**
     * 查询系统信息
     */
    @GET("v1/app/module/{id}")
    Observable<String> querySystemInfo(@Path("id") Integer id);

    /**
     * 查询自定义应用
     */
    @GET("v1/app/robot/{robotUid}")
    Observable<String> queryRobotInfo(@Path("robotUid") String robotUid);

    /**
     * 批量获取用户和群信息
     */
    @POST("v1/batch/getUserGroupInfos")
    Observable<String> getUserGroupInfos(@Body RequestBody params);

}
