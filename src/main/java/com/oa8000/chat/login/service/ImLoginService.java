package com.oa8000.chat.login.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * IM 登陆/注销 Service
 */
public interface ImLoginService {

    /**
     * Im 注销
     */
    @POST("v1/user/logout")
    Observable<retrofit2.Response<String>> doImLogout();

    /**
     * Im 注销（Android）
     */
    @POST("v1/user/logoutForAndroid")
    Observable<retrofit2.Response<String>> doImLogoutFront();

    /**
     * Im 登陆
     */
    @POST("v1/user/login")
    Observable<retrofit2.Response<String>> doImLogin(@Body RequestBody params,
                                                     @Header("Authorization") String authorization,
                                                     @Header("Content-Type") String ContentType);

    //上传登出日志
    @POST("v1/user/addKickLog")
    Observable<retrofit2.Response<String>> addKickLog(@Body RequestBody params);
}
