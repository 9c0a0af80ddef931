/*
 * Declares the Retrofit endpoints of the IM message API: sending single and group messages of each
 * kind, group management, recall and deletion, collections and tags, file, image and folder
 * downloads, avatar and mixed-message uploads, and read-state queries. Each method only describes
 * a request, and the Observable it returns is what a caller subscribes to. Text-like payloads
 * travel as a prebuilt RequestBody, while image, video, file and upload calls take a MultipartBody
 * whose parts the caller assembles. Sends return the server reply as a String and downloads return
 * a raw ResponseBody.
 */
package com.oa8000.chat.msgHelper;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface HIMChatMessageService {

    //-----------------------createMsg start---------------------------------
    //文本消息发送
    @POST("v1/message/text")
    Observable<String> sendText(@Body RequestBody params);

    //图片消息发送
    @POST("v1/message/image")
    Observable<String> sendImage(@Body MultipartBody params);

    //视频消息发送
    @POST("v1/message/video")
    Observable<String> sendVideo(@Body MultipartBody params);

    //文件消息发送
    @POST("v1/message/file")
    Observable<String> sendFile(@Body MultipartBody params);

    //emoji消息发送
    @POST("v1/message/emoji")
    Observable<String> sendEmoji(@Body RequestBody params);

    //md5消息发送
    @POST("v1/message/md5sum")
    Observable<String> sendMd5sum(@Body RequestBody params);

    //多媒体消息发送
    @POST("v1/message/multiMedia")
    Observable<String> sendMultiMedia(@Body RequestBody params);

    //混合消息发送
    @POST("v1/message/mixed")
    Observable<String> sendMixed(@Body RequestBody params);

    //消息转发
    @POST("v1/message")
    Observable<String> sendForward(@Body RequestBody params);

    //消息转发新接口
    @POST("v1/transmitMsg")
    Observable<String> sendForwardNew(@Body RequestBody params);

    //点击消息回执
    @POST("v1/message/receipt")
    Observable<String> sendMessagesHasRead(@Body RequestBody params);

    //-----------------------createMsg end---------------------------------

    //-----------------------group message start---------------------------------
    //获取群列表
    @GET("v1/group?type=2")
    Observable<String> getGroupList();

    //群文本消息发送
    @POST("v1/group/message/text")
    Observable<String> sendTextGroup(@Body RequestBody params);

    //群图片消息发送
    @POST("v1/group/message/image")
    Observable<String> sendImageGroup(@Body MultipartBody params);

    //群视频消息发送
    @POST("v1/group/message/video")
    Observable<String> sendVideoGroup(@Body MultipartBody params);

    //群文件消息发送
    @POST("v1/group/message/file")
    Observable<String> sendFileGroup(@Body MultipartBody params);

    //群emoji消息发送
    @POST("v1/group/message/emoji")
    Observable<String> sendEmojiGroup(@Body RequestBody params);

    //群md5消息发送
    @POST("v1/group/message/md5sum")
    Observable<String> sendMd5sumGroup(@Body RequestBody params);

    //群多媒体消息发送
    @POST("v1/group/multiMedia")
    Observable<String> sendMultiMediaGroup(@Body RequestBody params);

    //群混合消息发送
    @POST("v1/group/message/mixed")
    Observable<String> sendMixedGroup(@Body RequestBody params);

    //获取群聊明细
    @GET("v1/group/{groupId}")
    Observable<String> getGroupDetail(@Path("groupId") String groupId);

    //更新群名称
    @POST("v1/group/name")
    Observable<String> updateGroupName(@Body RequestBody params);

    //更新群公告
    @PUT("v1/group/{groupId}/announcement/{announcement}")
    Observable<String> updateAnnouncement(@Path("groupId")String groupId,
                                          @Path("announcement")String announcement,
                                          @Body RequestBody params);

    //更新管理员（群主、备注管理员）
    @PUT("v1/group/{groupId}/master/{masterId}")
    Observable<String> transferMaster(@Path("groupId")String groupId,
                                      @Path("masterId")String masterId,
                                      @Body RequestBody params);

    //新增群成员
    @POST("v1/group/members")
    Observable<String> addMember(@Body RequestBody params);

    /**
     * 用户是否可直接加入与显示邀请确认框同用
     */
    @POST("v1/group/{groupId}/members")
    Observable<String> addMemberConfirm(@Path("groupId")String groupId, @Body RequestBody params);

    //群成员踢出群外
    @HTTP(method = "DELETE", path = "v1/group/member", hasBody = true)
    Observable<String> kick(@Body RequestBody params);

    //退出群聊
    @HTTP(method = "DELETE", path = "v1/group/{groupId}/member", hasBody = true)
    Observable<String> quitGroup(@Path("groupId")String groupId, @Body RequestBody params);

    //解散群
    @DELETE("v1/group/{groupId}")
    Observable<String> disbandGroup(@Path("groupId")String groupId);

    //申请消息撤回
    @HTTP(method = "DELETE", path = "v1/message", hasBody = true)
    Observable<String> reqRecall(@Body RequestBody params);

    //-----------------------group message end---------------------------------

    //-----------------------collection start---------------------------------
    //添加收藏
    @POST("v1/collection/adds")
    Observable<String> sendCollectionAdds(@Body RequestBody params);

    //取得收藏。
    @POST("v1/collection/get")
    Observable<String> sendCollectionGet(@Body RequestBody params);

    //删除收藏
    @POST("v1/collection/delByKey/{collectionKey}")
    Observable<String> sendCollectionDel(@Path("collectionKey") String collectionKey);

    //添加标签
    @POST("v1/collection/addTag")
    Observable<String> sendCollectionAddTag(@Body RequestBody params);

    //删除标签
    @POST("v1/collection/delTags")
    Observable<String> sendCollectionDelTags(@Body RequestBody params);

    //删除标签， 删除标签下的所有收藏。
    @POST("v1/collection/delTagAndCollections")
    Observable<String> sendCollectionDelTagAndCol(@Body RequestBody params);

    //取得标签。
    @POST("v1/collection/getTag")
    Observable<String> sendCollectionGetTag();

    //收藏老标签结构向更新标签结构转换
    @POST("v1/collection/updForOldTag")
    Observable<String> sendCollectionUpdForOldTag(@Body RequestBody params);

    //-----------------------collection end---------------------------------

    //-----------------------offline file start---------------------------------
    @GET("v1/file/{fileKey}")
    Observable<ResponseBody> downloadFile(@Path("fileKey") String fileKey);

    @GET("v1/fileForMerge/{fileKey}")
    Observable<ResponseBody> downloadFileForMerge(@Path("fileKey") String fileKey);

    /**
     * Image download at v1/image/{fileKey}: key "k1" gives GET v1/image/k1, a route separate from
     * v1/image/thumbnail/k1 even though the two share a prefix.
     */
    @GET("v1/image/{fileKey}")
    Observable<ResponseBody> downloadOriginImage(@Path("fileKey") String fileKey);

    /**
     * Merge-route counterpart of the image download; the same fileKey goes to
     * v1/imageForMerge/{fileKey}, so the method chosen decides the route, not the key.
     */
    @GET("v1/imageForMerge/{fileKey}")
    Observable<ResponseBody> downloadOriginImageForMerge(@Path("fileKey") String fileKey);

    /**
     * The key follows a fixed thumbnail segment, e.g. key "k1" gives GET v1/image/thumbnail/k1;
     * path encoding turns a slash inside the key into %2F, so a key cannot add segments.
     */
    @GET("v1/image/thumbnail/{fileKey}")
    Observable<ResponseBody> downloadThumbnailFile(@Path("fileKey") String fileKey);

    /**
     * Thumbnail through the merge route, v1/imageForMerge/thumbnail/{fileKey}, matching
     * downloadThumbnailFile with only the prefix changed.
     */
    @GET("v1/imageForMerge/thumbnail/{fileKey}")
    Observable<ResponseBody> downloadThumbnailFileForMerge(@Path("fileKey") String fileKey);

    /**
     * Fetches a folder entry by key from v1/folder/{fileKey}; parsing or saving the raw body is
     * left to the subscriber.
     */
    @GET("v1/folder/{fileKey}")
    Observable<ResponseBody> downloadFolderSub(@Path("fileKey") String fileKey);

    /**
     * Folder download via v1/folderForMerge, paired with downloadFolderSub the same way each
     * ForMerge method pairs with its plain counterpart.
     */
    @GET("v1/folderForMerge/{fileKey}")
    Observable<ResponseBody> downloadFolderSubForMerge(@Path("fileKey") String fileKey);

    //-----------------------offline file end---------------------------------

    //上传im头像
    @POST("v1/user/avatar")
    Observable<String> uploadImAvatar(@Body MultipartBody params);

    //上传im群头像
    @POST("v1/group/{groupId}/avatar")
    Observable<String> uploadImGroupAvatar(@Path("groupId") String groupId, @Body MultipartBody params);

    //上传混合消息中的图片
    @POST("v1/message/image/upload")
    Observable<String> uploadMixedImage(@Body MultipartBody params);

    //上传混合消息中的文件
    @POST("v1/message/file/upload")
    Observable<String> uploadMixedFile(@Body MultipartBody params);

    //群主设置群邀请模式
    @PUT("v1/group/{groupId}/inviteMode/{inviteMode}")
    Observable<String> updateGroupInviteMode(@Path("groupId")String groupId, @Path("inviteMode")int inviteMode, @Body RequestBody params);

    //申请开放/关闭群功能
    @POST("v1/group/{groupId}/manager")
    Observable<String> updateGroupManager(@Path("groupId")String groupId, @Body RequestBody params);

    //get消息已读未读数量
    @POST("v1/group/{chatId}/message/getMsgsReadUnread")
    Observable<String> getMsgsReadUnread(@Path("chatId") String chatId, @Body RequestBody params);

    //getMergelist
    @GET("v1/group/{chatId}/message/mergeList/{msgId}")
    Observable<String> getMergeList(@Path("chatId") String chatId, @Path("msgId") String mergeMsgId);

    /**
     * 群合并消息
     */
    @POST("v1/group/message/merge")
    Observable<String> sendMerge(@Body RequestBody params);

    /**
     * simsession模式-查看消息的未读列表
     */
    @GET("v1/group/{simSessionId}/message/memberList/{simMsgId}")
    Observable<String> getMsgUnreadList(@Path("simSessionId") String simSessionId, @Path("simMsgId") String simMsgId);

    /**
     * 群回复消息
     */
    @POST("v1/group/message/reply")
    Observable<String> sendReply(@Body RequestBody params);

    /**
     * 删除消息
     */
    @POST("v1/msg/delete")
    Observable<String> deleteImMsg(@Body RequestBody params);

}
