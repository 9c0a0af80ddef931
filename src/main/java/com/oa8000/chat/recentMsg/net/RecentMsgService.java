/*
 * Declares the Retrofit endpoints used by ImMessageSetNetModel, each returning the response as a
 * String Observable. The relative paths resolve against the base URL of the client that creates
 * the proxy. That is the IM server for the v1 paths and the main server for the OAapp handle-count
 * path.
 */
package com.oa8000.chat.recentMsg.net;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface RecentMsgService {
    /**
     * The type and uuid select the session, and the last segment carries the pinned value as text.
     */
    @PUT("v1/{type}/{uuid}/onTop/{onTop}")
    Observable<String> onTopSession(@Path("type") String type, @Path("uuid") String uuid, @Path("onTop") String onTop, @Body RequestBody body);
    @PUT("v1/{type}/{uuid}/noDisturb/{noDisturb}")
    Observable<String> noDisturb(@Path("type") String type, @Path("uuid") String uuid, @Path("noDisturb") String noDisturb, @Body RequestBody body);

    @POST("v1/user/logout/pc")
    Observable<String> loginOffInPhone(@Body RequestBody body);

    // 通知提醒
    @POST("v1/user/notify/type/{type}/pc/online")
    Observable<String> changePcLoginType(@Path("type") int type);

    @GET("v1/user/pc/status")
    Observable<String> getPcLoginType();

    @GET("v1/user/notify/type/pc/online")
    Observable<String> getChangePcLoginType();

    @POST("v1/group/getAllGroupInvites")
    Observable<String> getAllGroupInvites();

    /**
     * The caller's auth string travels in the clientUserInfo header, and there is no request body.
     */
    @POST("OAapp/v1/open-api/handle/get-handle-count")
    Observable<String> getHandleCount(@Header("clientUserInfo") String clientUserInfo);
}
