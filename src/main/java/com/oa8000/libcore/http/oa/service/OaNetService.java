/*
 * Declares the Retrofit endpoints of the OA server. Relative paths resolve against the base URL
 * RetrofitClient was built with, and the leading slash on the version-file path replaces any path
 * in that base. The @Url methods take a full address instead. Most calls return the body as a
 * String for callers to parse, while the download calls return ResponseBody. Auth travels inside
 * the body for entrance-service calls, or as a clientUserInfo header or query parameter elsewhere.
 */
package com.oa8000.libcore.http.oa.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 该类服务主要返回 需要解析处理的 String 类型
 */
public interface OaNetService {

    /**
     * OA 请求接口
     *
     */
    @POST("OAapp/HtEntranceService.do")
    Observable<String> doPost(@Body RequestBody requestBody);

    /**
     * Posts to the same endpoint as the one-argument doPost but also sends the method name in a
     * methodNameShow header; OaNetModel's calls use only the one-argument form.
     */
    @POST("OAapp/HtEntranceService.do")
    Observable<String> doPost(@Body RequestBody requestBody, @Header("methodNameShow")String methodName);

    //im 获取im域名
    @POST("OAapp/HtIMInitService.do")
    Observable<String> getImServer();

    /**
     * 获取新版本信息
     * /appupdate/lastversion.txt
     */
    @GET("/appupdate/lastversion.txt")
    Observable<String> getLatestVersion();

    /**
     * IM 接口 （外部接口请求地址 用于处理IM）
     *
     */
    @POST("OAapp/imService/externalService")
    Observable<String> doPostExternalService(@Body RequestBody requestBody);

    /**
     * 下载文件流
     *
     * @param fileStorageId
     */
    @GET("OAapp/jsp/downloadStreamFront.jsp")
    Observable<ResponseBody> downloadFile(@Query("fileStorageId") String fileStorageId, @Query("clientUserInfo") String clientUserInfo);
    /**
     * 下载文件流
     *
     * @param fileStorageId
     */
    @Streaming
    @POST("OAapp/v1/open-api/file/downloadByFileStorageId")
    Observable<ResponseBody> downloadByFileStorageId(@Header("clientUserInfo") String clientUserInfo,@Query("fileStorageId") String fileStorageId);

    /**
     * 通过临时文件路径下载文件
     *
     * @param filePath
     */
    @GET("OAapp/jsp/downloadByPath.jsp")
    Observable<ResponseBody> downloadTempFile(@Query("filePath") String filePath, @Query("clientUserInfo") String clientUserInfo);


    /**
     * 上传文件 原生
     *
     * @param fileRequestBody
     */
    @POST("OAapp/jsp/sendfile.jsp")
    Observable<String> uploadFile(
            @Body RequestBody fileRequestBody
    );

    /**
     * 文档中心请求（指定地址）
     */
    @POST
    Observable<String> doPostDocumentCenter(@Url String url, @Header("clientUserInfo") String auth, @Body RequestBody fileRequestBody);


    /**
     * 上报消息卡片事件（指定地址）
     */
    @POST
    Observable<String> reportMsgCardEvent(@Url String url, @Header("clientUserInfo") String auth,@Header("imToken") String imToken, @Body RequestBody fileRequestBody);


    /**
     * 获取 聊天消息 请求
     *
     * @return 返回指定 数据
     */
    @POST("OAapp/HtClientServlet2")
    Observable<String> getChatMessage(@Body RequestBody requestBody);

    /**
     * 手机版 配置信息
     *
     * @param key
     */
    @GET("v1/app/config/key/{key}")
    Observable<String> reqSysConfigWithKey(@Path("key") String key);


    /**
     * 根据模板 获取信息
     *
     * @param auth
     * @param requestBody
     */
    @POST("OAapp/v1/open-api/trace/get-open-parm")
    Observable<String> getOpenParm(@Header("clientUserInfo") String auth, @Body RequestBody requestBody);

}
