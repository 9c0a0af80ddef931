/*
 * Declares the Retrofit HTTP endpoints of the document file center as RxJava Observables, so no
 * request is sent until a caller subscribes, and each subscription sends a fresh one. Nearly every
 * method POSTs to a path under OAapp/v1/open-api with the caller's clientUserInfo header and a
 * body the caller builds, then returns the raw response text as a String for the caller to parse.
 * The two streaming methods return a ResponseBody for downloads instead. The personal/ and
 * organize/ groups offer the same eight operations.
 */
package com.oa8000.document.net;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime, and each annotated relative path is resolved
 * against the base URL of the Retrofit instance that created it. A non-2xx status arrives through
 * onError as an HttpException, while a 2xx reply that reports a business failure inside its text
 * still reaches onNext, so callers must check the returned string themselves.
 */
public interface HtDocumentService {

    //个人文档，列出个人文档目录信息，根据父目录id
    @POST("OAapp/v1/open-api/fileCenter/personal/dirInfo")
    Observable<String> personalDirInfo(@Header("clientUserInfo") String clientUserInfo,
                                       @Body RequestBody request);

    //个人文档，列出个人文档文件信息，根据父目录id
    @POST("OAapp/v1/open-api/fileCenter/personal/fileList")
    Observable<String> personalFileList(@Header("clientUserInfo") String clientUserInfo,
                                        @Body RequestBody request);

    //个人文档，保存个人文档目录信息
    @POST("OAapp/v1/open-api/fileCenter/personal/updateDir")
    Observable<String> personalUpdateDir(@Header("clientUserInfo") String clientUserInfo,
                                         @Body RequestBody request);

    //个人文档，在当前目录下创建新目录
    @POST("OAapp/v1/open-api/fileCenter/personal/createDir")
    Observable<String> personalCreateDir(@Header("clientUserInfo") String clientUserInfo,
                                         @Body RequestBody request);

    //个人文档，删除文档、文件
    @POST("OAapp/v1/open-api/fileCenter/personal/delete")
    Observable<String> personalDelete(@Header("clientUserInfo") String clientUserInfo,
                                      @Body RequestBody request);

    //个人文档，重命名文档
    @POST("OAapp/v1/open-api/fileCenter/personal/rename")
    Observable<String> personalRename(@Header("clientUserInfo") String clientUserInfo,
                                      @Body RequestBody request);

    //个人文档，另存
    @POST("OAapp/v1/open-api/fileCenter/personal/saveAs")
    Observable<String> personalSaveAs(@Header("clientUserInfo") String clientUserInfo,
                                      @Body RequestBody request);


    //单位文档，保存目录信息
    @POST("OAapp/v1/open-api/fileCenter/organize/updateDir")
    Observable<String> organizeUpdateDir(@Header("clientUserInfo") String clientUserInfo,
                                         @Body RequestBody request);

    //单位文档，删除文档、文件
    @POST("OAapp/v1/open-api/fileCenter/organize/delete")
    Observable<String> organizeDelete(@Header("clientUserInfo") String clientUserInfo,
                                      @Body RequestBody request);

    //单位文档，重命名
    @POST("OAapp/v1/open-api/fileCenter/organize/rename")
    Observable<String> organizeRename(@Header("clientUserInfo") String clientUserInfo,
                                      @Body RequestBody request);

    //单位文档，保存，另存
    @POST("OAapp/v1/open-api/fileCenter/organize/saveAs")
    Observable<String> organizeSaveAs(@Header("clientUserInfo") String clientUserInfo,
                                      @Body RequestBody request);

    //单位文档，创建目录
    @POST("OAapp/v1/open-api/fileCenter/organize/createDir")
    Observable<String> organizeCreateDir(@Header("clientUserInfo") String clientUserInfo,
                                         @Body RequestBody request);

    //单位文档，获取文件列表
    @POST("OAapp/v1/open-api/fileCenter/organize/fileList")
    Observable<String> organizeFileList(@Header("clientUserInfo") String clientUserInfo,
                                        @Body RequestBody request);

    //单位文档，获取目录信息
    @POST("OAapp/v1/open-api/fileCenter/organize/dirInfo")
    Observable<String> organizeDirInfo(@Header("clientUserInfo") String clientUserInfo,
                                       @Body RequestBody request);

    //单位文档，上传文件到文件中心
    @POST("OAapp/v1/open-api/fileCenter/organize/uploadFile")
    Observable<String> organizeUploadFile(@Header("clientUserInfo") String clientUserInfo,
                                          @Body RequestBody request);

    //查询单位文档
    @POST("OAapp/v1/open-api/fileCenter/query/organize")
    Observable<String> queryOrganize(@Header("clientUserInfo") String clientUserInfo);

    /**
     * Posts to the same path as queryOrganize. queryOrganize sends the POST with no body at all,
     * so a caller that must pass request fields to this query has to use this variant.
     */
    @POST("OAapp/v1/open-api/fileCenter/query/organize")
    Observable<String> queryOrganizeV521(@Header("clientUserInfo") String clientUserInfo,
                                         @Body RequestBody request);

    //查询最近记录的文件或者目录列表。
    @POST("OAapp/v1/open-api/fileCenter/query/recently")
    Observable<String> queryRecently(@Header("clientUserInfo") String clientUserInfo,
                                     @Body RequestBody request);

    //查询有哪些人共享
    @POST("OAapp/v1/open-api/fileCenter/share/shareMeUser")
    Observable<String> queryShareMeUser(@Header("clientUserInfo") String clientUserInfo);

    //查询我分享的文件
    @POST("OAapp/v1/open-api/fileCenter/share/shareByMe")
    Observable<String> queryShareByMe(@Header("clientUserInfo") String clientUserInfo);

    //文件夹分享添加页面
    @POST("OAapp/v1/open-api/fileCenter/share/shareDirAndFile")
    Observable<String> queryShareDirAndFile(@Header("clientUserInfo") String clientUserInfo,
                                            @Body RequestBody requestBody);

    //查询别人共享的子文件
    @POST("OAapp/v1/open-api/fileCenter/share/shareMeFolder")
    Observable<String> queryShareFolderMe(@Header("clientUserInfo") String clientUserInfo,
                                          @Body RequestBody body);

    //个人文档上传文件到文件管理中心
    @POST("OAapp/v1/open-api/fileCenter/personal/uploadFile")
    Observable<String> personalUploadFile(@Header("clientUserInfo") String clientUserInfo,
                                          @Body RequestBody body);

    /**
     * Uses the open-api/file/ prefix instead of fileCenter/. The RequestBody passes through
     * unchanged, so a multipart or other upload body, with its content type, must be assembled by
     * the caller before this call.
     */
    @POST("OAapp/v1/open-api/file/uploadToTempSingle")
    Observable<String> uploadToTempSingle(@Header("clientUserInfo") String clientUserInfo,
                                          @Body RequestBody body);

    @POST("OAapp/v1/open-api/file/downloadByFileStorageId")
    @Streaming
    Observable<ResponseBody> downloadByFileStorageId(@Header("clientUserInfo") String clientUserInfo,
                                                     @Query("fileStorageId") String fileStorageId);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFromUrl(@Url String fileUrl);

    //文件权限申请状态列表
    @POST("OAapp/v1/open-api/fileCenter/getFileRankApplyStateList")
    Observable<String> getFileRankApplyStateList(@Header("clientUserInfo") String clientUserInfo);

    //文件首页-获得查询个人申请文件权限情况
    @POST("OAapp/v1/open-api/fileCenter/getFileRankApplyInfo")
    Observable<String> getFileRankApplyInfo(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    //个人文件权限申请，包括我申请的领导审批和已审批
    @POST("OAapp/v1/open-api/fileCenter/limit/fetchFileRankApply")
    Observable<String> fetchFileRankApply(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    //个人文件权限申请，根据文件id来获取个人申请权限情况
    @POST("OAapp/v1/open-api/fileCenter/limit/getDirRankByFileId")
    Observable<String> getDirRankByFileId(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    //获取文件权限级别
    @POST("OAapp/v1/open-api/fileCenter/limit/getFileRankLevel")
    Observable<String> getFileRankLevel(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    //个人文件权限申请，领导审批，创建时获取已授权的用户信息，查看时获取已授权用户信息
    @POST("OAapp/v1/open-api/fileCenter/limit/getUserListByRankLevel")
    Observable<String> getUserListByRankLevel(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    //个人文件权限申请，保存文件申请或审批
    @POST("OAapp/v1/open-api/fileCenter/limit/updateFileRankDetail")
    Observable<String> updateFileRankDetail(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    //文件下载
    @POST("OAapp/v1/open-api/fileCenter/download/fileDownload")
    Observable<String> fileDownload(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    //文件压缩下载
    @POST("OAapp/v1/open-api/fileCenter/download/zipDownload")
    Observable<String> zipDownload(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    /**
     * This path lacks the OAapp/v1/open-api prefix, and the method sends no clientUserInfo header.
     * Apart from downloadFromUrl, it is the only method without that header, so anything
     * identifying the user must travel inside the body. It still resolves against the same base
     * URL.
     */
    @POST("v1/file/transmit/to/filecenter")
    Observable<String> transmitToFileCenter(@Body RequestBody body);

    //获取我的分享文件信息
    @POST("OAapp/v1/open-api/fileCenter/fetchMyShareFile")
    Observable<String> fetchMyShareFile(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    //获取在线编辑标记
    @POST("OAapp/v1/open-api/fileCenter/online/getEditOnlineMark")
    Observable<String> getEditOnlineMark(@Header("clientUserInfo") String clientUserInfo);

    //创建文件分享
    @POST("OAapp/v1/open-api/fileCenter/chat/createFileShare")
    Observable<String> createFileShare(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    //聊天文件处理
    @POST("OAapp/v1/open-api/fileCenter/chat/shareFile")
    Observable<String> shareFile(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    //聊天文件权限设置
    @POST("OAapp/v1/open-api/fileCenter/chat/shareRank")
    Observable<String> shareRank(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    /**
     * Belongs to the chat/ group with createFileShare, shareFile and shareRank, and like them it
     * gives back the unparsed reply text.
     */
    @POST("OAapp/v1/open-api/fileCenter/chat/forwardFile")
    Observable<String> forwardFile(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    //转发记录、分享记录、我的分享分页列表
    @POST("OAapp/v1/open-api/fileCenter/chat/shareLog")
    Observable<String> shareLog(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    //检测个人在文件部门内部的可操作性
    @POST("OAapp/v1/open-api/fileCenter/query/operateRight")
    Observable<String> queryOperateRight(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    //日志记录列表
    @POST("OAapp/v1/open-api/fileCenter/query/logList")
    Observable<String> queryLogList(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    //我的分享记录
    @POST("OAapp/v1/open-api/fileCenter/chat/myShareRecord")
    Observable<String> myShareRecord(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    //我的分享权限校验接口
    @POST("OAapp/v1/open-api/fileCenter/chat/shareOpenCheck")
    Observable<String> shareOpenCheck(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    //检查文件单纯下载权限
    @POST("OAapp/v1/open-api/fileCenter/check/fileDownloadOnly")
    Observable<String> checkFileDownloadOnly(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    //检查本地模式下的单纯下载权限
    @POST("OAapp/v1/open-api/fileCenter/checkDownloadOnlyForLocalMode")
    Observable<String> checkDownloadOnlyForLocalMode(@Header("clientUserInfo") String clientUserInfo);

    //检查内外网
    @POST("OAapp/v1/open-api/fileCenter/checkInnerExternalNet")
    Observable<String> checkInnerExternalNet(@Header("clientUserInfo") String clientUserInfo,@Body RequestBody body);

    //文件分享权限控制
    @POST("OAapp/v1/open-api/fileCenter/limit/checkFileCtrl")
    Observable<String> checkFileCtrl(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    //文件分享权限控制
    @POST("OAapp/v1/open-api/fileCenter/limit/checkFileCtrlRank")
    Observable<String> checkFileCtrlRank(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    //文件分享权限控制
    @POST("OAapp/v1/open-api/fileCenter/limit/checkUserFileRank")
    Observable<String> checkUserFileRank(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    /**
     * This method and the next five share the limit/ prefix with the rank-apply and file-control
     * checks above. They follow the common pattern of header plus caller-built body, with a raw
     * string result.
     */
    @POST("OAapp/v1/open-api/fileCenter/limit/dealFileRankApply")
    Observable<String> dealFileRankApply(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    /**
     * A failed request surfaces only through onError. A subscriber without an error handler would
     * see RxJava route the exception to its global error handler.
     */
    @POST("OAapp/v1/open-api/fileCenter/limit/getFileCtrlUserList")
    Observable<String> getFileCtrlUserList(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    /**
     * The body format is not fixed by this interface; whatever RequestBody the caller supplies,
     * including its media type, is sent as-is.
     */
    @POST("OAapp/v1/open-api/fileCenter/limit/removeUserFileRank")
    Observable<String> removeUserFileRank(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    /**
     * Sent through the same limit/ group as dealFileRankApply, which sits three declarations above
     * it.
     */
    @POST("OAapp/v1/open-api/fileCenter/limit/sendFileRankApply")
    Observable<String> sendFileRankApply(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    /**
     * This and saveFileShareCtrlMark below form a read/write pair on the same mark under limit/.
     */
    @POST("OAapp/v1/open-api/fileCenter/limit/getFileShareCtrlMark")
    Observable<String> getFileShareCtrlMark(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    /**
     * Writes the mark that getFileShareCtrlMark reads.
     */
    @POST("OAapp/v1/open-api/fileCenter/limit/saveFileShareCtrlMark")
    Observable<String> saveFileShareCtrlMark(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    /**
     * This and the next two methods sit directly under fileCenter/, not personal/ or organize/.
     * They therefore address directories without the split used by the updateDir and dirInfo
     * methods of those groups.
     */
    @POST("OAapp/v1/open-api/fileCenter/saveDirInfo")
    Observable<String> saveDirInfo(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    /**
     * Looks a directory up from a file id carried in the body, alongside getDirInfo below, which
     * takes its key from the body as well.
     */
    @POST("OAapp/v1/open-api/fileCenter/getDirInfoByFileId")
    Observable<String> getDirInfoByFileId(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    @POST("OAapp/v1/open-api/fileCenter/getDirInfo")
    Observable<String> getDirInfo(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    /**
     * Posts under fileCenter/ directly. The created file's details, if any, come back only inside
     * the returned text.
     */
    @POST("OAapp/v1/open-api/fileCenter/createOfficeFile")
    Observable<String> createOfficeFile(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    /**
     * This and saveFileOrgInnerSetting below form a read/write pair under fileCenter/.
     */
    @POST("OAapp/v1/open-api/fileCenter/getFileOrgInnerSetting")
    Observable<String> getFileOrgInnerSetting(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    /**
     * Writes the setting that getFileOrgInnerSetting reads.
     */
    @POST("OAapp/v1/open-api/fileCenter/saveFileOrgInnerSetting")
    Observable<String> saveFileOrgInnerSetting(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    /**
     * Posts under fileCenter/ directly, unlike the rank calls of the limit/ group.
     */
    @POST("OAapp/v1/open-api/fileCenter/saveDirRank")
    Observable<String> saveDirRank(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);

    /**
     * Sits beside saveDirRank under fileCenter/, whereas getFileRankLevel, a separate endpoint,
     * lives under limit/.
     */
    @POST("OAapp/v1/open-api/fileCenter/getRankLevelList")
    Observable<String> getRankLevelList(@Header("clientUserInfo") String clientUserInfo, @Body RequestBody body);
}
