/*
 * Retrofit interface for the IM POST endpoints, with paths relative to the client's base URL.
 * endpoint and doImLogin return Response<String>, so callers can read the status and headers. The
 * other methods return only the body string.
 */
package com.oa8000.libcore.http.im.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ImNetService {

    @POST("v1/user/endpoint")
    Observable<Response<String>> endpoint(@Body RequestBody jsonBody);

    /**
     * The group id fills the {groupId} path segment, and no body is declared.
     */
    @POST("v1/group/{groupId}/joinGroupByQRCode")
    Observable<String> joinGroupByQRCode(@Path("groupId") String groupId);

    @POST("v1/file/check/upload")
    Observable<String> fileCheckUpload(@Body RequestBody jsonBody);

    /**
     * Authorization and Content-Type are supplied on each call instead of by an interceptor.
     */
    @POST("v1/user/login")
    Observable<Response<String>> doImLogin(@Body RequestBody jsonBody, @Header("Authorization") String header, @Header("Content-Type") String contentType);

    @POST("v1/app/client/log/report")
    Observable<String> reportLog(@Body RequestBody jsonBody);
}
