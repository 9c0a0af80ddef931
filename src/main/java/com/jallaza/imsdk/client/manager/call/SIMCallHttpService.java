/*
 * Declares the Retrofit endpoints of the call module, each returning an RxJava Single of a
 * BaseResponse. The time path resolves against the base URL, while the leading slash on the
 * group-users path resolves it from the host root.
 */
package com.jallaza.imsdk.client.manager.call;

import com.jallaza.imsdk.client.bean.BaseResponse;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SIMCallHttpService {


    /**
     * 同步服务器时间戳
     *
     * @return
     */
    @GET("fcWeb/imsdk/app/getSystemTimeStamp")
    Single<BaseResponse<String>> syncNetTime();


    /**
     * http获取视频会议所有人员
     *
     * @return
     */
    @GET("/video/getVideoGroupUserss")
    Single<BaseResponse<HashMap>> getVideoGroupUserss(@Query("groupId") String groupId);
}
