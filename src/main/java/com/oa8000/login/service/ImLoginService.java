/*
 * Retrofit endpoints for v1/user/login and v1/user/endpoint; both emit the full HTTP Response, so
 * callers can read the status and headers as well as the string body.
 */
package com.oa8000.login.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ImLoginService {

    /*用户登录*/
    @POST("v1/user/login")
    Observable<Response<String>> doImLogin(@Body RequestBody body, @Header("Authorization") String authorization, @Header("Content-Type") String contentType);

    /**
     * Unlike doImLogin, this call sends no explicit Authorization or Content-Type header.
     */
    @POST("v1/user/endpoint")
    Observable<Response<String>> endpoint(@Body RequestBody body);
}
