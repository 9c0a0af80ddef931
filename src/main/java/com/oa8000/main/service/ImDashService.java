/*
 * Retrofit declarations for login prompts and bound devices, each returning the raw body as an
 * Observable of String. Paths resolve against the client's base URL. ImDashNetModel builds the
 * login-prompt pair on the main server and the device pair on the IM server.
 */
package com.oa8000.main.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * <p>Title: ImDashService</p>
 */
public interface ImDashService {

    @GET("OAapp/v1/open-api/login-prompt/get")
    Observable<String> getLoginPrompt(@Header("clientUserInfo") String clientUserInfo);

    @GET("OAapp/v1/open-api/login-prompt/confirm")
    Observable<String> confirmLoginPrompt(@Header("clientUserInfo") String clientUserInfo);

    @GET("v1/user/device/bound/list")
    Observable<String> getDeviceBoundList();

    @POST("v1/user/device/unbind")
    Observable<String> unbindDevice(@Body RequestBody bean);
}
