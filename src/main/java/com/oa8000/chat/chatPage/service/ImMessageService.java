/*
 * Declares the chat module's HTTP endpoints as a Retrofit interface, which Retrofit turns into a
 * client whose paths resolve against the base URL of the Retrofit instance that creates it. Each
 * method returns an RxJava Observable, so no request is sent until something subscribes. Send,
 * upload, complaint, emoji, file-center and message-card calls hand back the response as a String.
 * Downloads, emoji file fetches and recall hand back a raw ResponseBody, which the caller must
 * read and close. Paths under OAapp/v1/open-api also take a clientUserInfo header that the caller
 * supplies with each call.
 */
package com.oa8000.chat.chatPage.service;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ImMessageService {

    // 发送文本消息
    @POST("v1/message/text")
    Observable<String> sendText(@Body RequestBody requestBody);

    // 发送语音/视频消息
    @POST("v1/message/multiMedia")
    Observable<String> sendMultiMedia(@Body RequestBody requestBody);

    // 发送语音/视频消息通知
    @POST("v1/multiMedia/notice")
    Observable<String> sendMultiMediaNotice(@Body RequestBody requestBody);

    // 发送转发消息
    @POST("v1/message")
    Observable<String> sendForward(@Body RequestBody requestBody);

    // 发送合并消息
    @POST("v1/group/message/merge")
    Observable<String> sendMerge(@Body RequestBody requestBody);

    // 发送回复消息
    @POST("v1/group/message/reply")
    Observable<String> sendReply(@Body RequestBody requestBody);

    // 会议，创建聊天
    @POST("v1/meeting/chat/create")
    Observable<String> chatCreate();

    // 上传文件
    @POST("v1/message/file")
    Observable<String> sendFile(@Body MultipartBody multipartBody);


    // 上传图片
    @POST("v1/message/image")
    Observable<String> sendImage(@Body MultipartBody multipartBody);

    // 上传短视频
    @POST("v1/message/video")
    Observable<String> sendVideo(@Body MultipartBody multipartBody);

    /**
     * Takes no arguments and sends no body; the tag list comes back as raw response text, which
     * the caller must parse itself before showing the tags.
     */
    @GET("v1/complaint/get/tag")
    Observable<String> getComplaintTag();

    /**
     * Complaint saving comes in two forms with separate paths. This one sends a multipart form, so
     * pictures can travel as file parts next to the text fields. The next one sends a single plain
     * body. Nothing here links the two, so the caller decides which one fits the complaint being
     * sent.
     */
    @POST("v1/complaint/save")
    Observable<String> saveComplaint(@Body MultipartBody multipartBody);

    /**
     * The content type of this request is whatever the caller's RequestBody declares, since no
     * converter is involved for a RequestBody parameter.
     */
    @POST("v1/complaint/saveNoPics")
    Observable<String> saveComplaintNoPics(@Body RequestBody requestBody);

    // 获取合并消息的会话内容
    @GET("v1/group/{chatId}/message/mergeList/{msgId}")
    Observable<String> getMergeList(@Path(value = "chatId") String chatId, @Path(value = "msgId") String msgId);

    // 发送已送达消息
    @POST("v1/batch/receipt/messages")
    Observable<String> batchReceiptMessages(@Body RequestBody requestBody);

    // 文件下载
    @GET("v1/file/{fileKey}")
    Observable<ResponseBody> downloadFile(@Path(value = "fileKey") String fileKey);

    // 文件下载(合并转发)
    @GET("v1/fileForMerge/{fileKey}")
    Observable<ResponseBody> downloadFileForMerge(@Path(value = "fileKey") String fileKey);

    // 获取文件夹下一级文件
    @GET("v1/folder/{fileKey}")
    Observable<String> downloadFolderSub(@Path(value = "fileKey") String fileKey);

    // 获取文件夹下一级文件(合并转发)
    @GET("v1/folderForMerge/{fileKey}")
    Observable<ResponseBody> downloadFolderSubForMerge(@Path(value = "fileKey") String fileKey);

    // 原图下载
    @GET("v1/image/{fileKey}")
    Observable<ResponseBody> downloadOriginImage(@Path(value = "fileKey") String fileKey);

    // 原图下载(合并转发)
    @GET("v1/imageForMerge/{fileKey}")
    Observable<ResponseBody> downloadOriginImageForMerge(@Path(value = "fileKey") String fileKey);

    // 缩略图下载
    @GET("v1/image/thumbnail/{fileKey}")
    Observable<ResponseBody> downloadThumbnailFile(@Path(value = "fileKey") String fileKey);

    // 缩略图下载（合并转发）
    @GET("v1/imageForMerge/thumbnail/{fileKey}")
    Observable<ResponseBody> downloadThumbnailFileForMerge(@Path(value = "fileKey") String fileKey);

    // 消息撤回，通过@HTTP注解发送带请求体的DELETE请求
    @HTTP(method = "DELETE", path = "v1/message", hasBody = true)
    Observable<ResponseBody> reqRecall(@Body RequestBody requestBody);

    // 已读反馈接口
    @POST("v1/message/receipt")
    Observable<String> sendMessagesHasRead(@Body RequestBody requestBody);

    /**
     * Unlike most paths here, this one has no v1 prefix, and although it is a POST it sends no
     * body. Each map entry becomes a query parameter, with its value turned into a string, so a
     * map of q to "hi" and n to 2 is sent as ?q=hi&n=2, in the map's own iteration order. Retrofit
     * rejects a null map, key or value with an exception before any request goes out.
     */
    @POST("translate.json")
    Observable<String> translate(@QueryMap Map<String, Object> map);

    // 表情，获取最近我使用过的表情
    @POST("v1/emoji/get/my/emoticons")
    Observable<String> emojiGetMyEmoticons(@Query(value = "begin") int begin, @Query(value = "count") int count);

    // 表情，最近我使用过的表情-删除
    @POST("v1/emoji/delete/my/emoticon")
    Observable<String> emojiDeleteMyEmoticon(@Query(value = "myEmoticonId") String myEmoticonId);

    // 表情，获取我的收藏
    @GET("v1/emoji/get/my/collection")
    Observable<String> emojiGetMyCollection(@Query(value = "begin") int begin, @Query(value = "count") int count);

    // 表情，获取收藏表情的详情
    @GET("v1/emoji/get/dowload/collection/info")
    Observable<String> emojiGetDownloadCollectionInfo(@QueryMap Map<String, Object> map);

    // 表情，获取表情商城的表情
    @POST("v1/emoji/get/shop/emoticons")
    Observable<String> emojiGetShopEmoticons(@Body RequestBody requestBody);

    // 表情，获取表情商城的表情的详情
    @GET("v1/emoji/get/shop/emoticon/info")
    Observable<String> emojiGetShopEmoticonInfo(@QueryMap Map<String, Object> map);

    // 表情，收藏-删除表情
    @POST("v1/emoji/delete/my/collection")
    Observable<String> emojiDeleteMyCollection(@Query(value = "myEmojiId") String myEmojiId);

    // 表情，收藏表情-置顶
    @POST("v1/emoji/move/my/collection/before")
    Observable<String> emojiMoveMyCollectionBefore(@Query(value = "myEmojiId") String myEmojiId);

    // 表情，从本地添加表情包或者添加消息中的图片
    @POST("v1/emoji/add/my/collection")
    Observable<String> emojiAddMyCollection(@Body MultipartBody multipartBody);

    // 表情，把接收到的聊天表情添加到我的收藏
    @POST("v1/emoji/add/my/collectionByFileId")
    Observable<String> emojiCollectionByFileId(@Query(value = "fileId") String fileId);

    // 表情，把接收到的聊天表情文件下载到本地
    @POST("v1/emoji/download/{fileId}")
    Observable<ResponseBody> emojiDownloadByFileId(@Path(value = "fileId") String fileId);

    // 检查文件是否仅允许下载
    @POST("OAapp/v1/open-api/fileCenter/check/fileDownloadOnly")
    Observable<String> checkFileDownloadOnly(@Header(value = "clientUserInfo") String clientUserInfo, @Body RequestBody requestBody);

    // 本地模式判断下载
    @POST("OAapp/v1/open-api/fileCenter/checkDownloadOnlyForLocalMode")
    Observable<String> checkDownloadOnlyForLocalMode(@Header(value = "clientUserInfo") String clientUserInfo);

    // 密级通知响应申请
    @POST("OAapp/v1/open-api/fileCenter/limit/dealFileRankApply")
    Observable<String> dealFileRankApply(@Header(value = "clientUserInfo") String clientUserInfo, @Body RequestBody requestBody);

    // 判断文件密级
    @POST("OAapp/v1/open-api/fileCenter/limit/getFileRankLevel")
    Observable<String> getFileRankLevel(@Header(value = "clientUserInfo") String clientUserInfo, @Body RequestBody requestBody);

    // 聊天分享打开检查
    @POST("OAapp/v1/open-api/fileCenter/chat/shareOpenCheck")
    Observable<String> shareOpenCheck(@Header(value = "clientUserInfo") String clientUserInfo, @Body RequestBody requestBody);

    // 前端通用接口调用
    @POST("OAapp/v1/open-api/api/call-api")
    Observable<String> getMsgCardCallApi(@Header(value = "clientUserInfo") String clientUserInfo, @Body RequestBody requestBody);


    // 前端通用接口调用
    @POST("OAapp/v1/open-api/message-card/call/method")
    Observable<String> getMsgCardCallMethod(@Header(value = "clientUserInfo") String clientUserInfo, @Body RequestBody requestBody);

    // 消息跳转H5页面（消息卡片跳转专用）
    @POST("OAapp/v1/open-api/message-card/create/redirect")
    Observable<String> getMsgCardCreateRedirect(@Header(value = "clientUserInfo") String clientUserInfo, @Body RequestBody requestBody);

    // 下载消息卡片文件
    @POST("OAapp/v1/open-api/message-card/download/file")
    Observable<String> getMsgCardDownFile(@Header(value = "clientUserInfo") String clientUserInfo, @Body RequestBody requestBody);

    // 事件统一管理(消息卡片交互)
    @POST("OAapp/v1/open-api/message-card/event")
    Observable<String> getMsgCardEvent(@Header(value = "clientUserInfo") String clientUserInfo, @Body RequestBody requestBody);

    // 获取文件相对路径(消息卡片文件下载)
    @POST("OAapp/v1/open-api/message-card/get/file-relative-path")
    Observable<String> getMsgCardFileRelativePath(@Header(value = "clientUserInfo") String clientUserInfo, @Body RequestBody requestBody);

    // 获取消息卡片相关信息
    @POST("OAapp/v1/open-api/message-card/get/infos")
    Observable<String> getMsgCardInfos(@Header(value = "clientUserInfo") String clientUserInfo, @Body RequestBody requestBody);

    // 获取消息卡片json信息
    @POST("OAapp/v1/open-api/message-card/get/json-info")
    Observable<String> getMsgCardJsonInfo(@Header(value = "clientUserInfo") String clientUserInfo, @Body RequestBody requestBody);

    // 获取ai的ticket
    @POST("v1/ai/external/getTicket")
    Observable<String> getTicket();
}
