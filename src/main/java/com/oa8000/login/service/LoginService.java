/*
 * Declares a single Retrofit POST whose raw string response is emitted through an RxJava
 * Observable.
 */
package com.oa8000.login.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginService {
    @POST("OAapp/HtEntranceService.do")
    Observable<String> doLoginInit(@Body RequestBody params);

}
