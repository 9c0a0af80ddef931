package com.oa8000.main.platform.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * <p>
 * Description: 统一待办接口
 * </p>
 */
public interface HtPlatformService {

    /**
     * 获取待办类型列表
     * @param loginUser 登录人信息
     */
    @POST("OAapp/v1/open-api/handle/get-have-handles-types")
    Observable<String> getHaveHandlesTypes(@Header("clientUserInfo") String loginUser, @Body RequestBody json);

    /**
     * 查询待办列表
     * @param loginUser 登录人信息
     */
    @POST("OAapp/v1/open-api/handle/get-handle-list")
    Observable<String> getHandleList(@Header("clientUserInfo") String loginUser, @Body RequestBody json);


    /**
     * 获取首页待办统计
     */
    @POST("OAapp/v1/open-api/handle/get-handle-count")
    Observable<String> getHandleCount(@Header("clientUserInfo") String loginUser);
}
