/*
 * Declares the group chat HTTP API as a Retrofit interface. Each method maps to one request on a
 * relative path and returns the response body as a String inside an RxJava Observable, leaving
 * parsing to callers. Path segments come from @Path arguments, filters come from @Query or
 * @QueryMap, and payloads come from RequestBody or MultipartBody. DELETE requests that carry a
 * body use @HTTP with hasBody set, because Retrofit's @DELETE does not accept a body.
 */
package com.oa8000.chat.chatPage.service;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ImGroupService {

    //群组简介转二维码
    @GET("v1/group/{groupId}/baseForQR")
    Observable<String> baseForQR(@Path("groupId") String groupId);

    //获取群列表
    @GET("v1/group?type=2")
    Observable<String> getGroupList();

    //获取群详情
    @GET("v1/group/{groupId}")
    Observable<String> getGroupDetail(@Path("groupId") String groupId);

    //查询群列表
    @GET("v1/group")
    Observable<String> queryGroups(@Query("query") String query);

    //获取群置顶列表
    @POST("v1/group/{groupId}/getGroupTopList")
    Observable<String> getGroupTopList(@Path("groupId") String groupId);

    //获取联系人
    @GET("v1/contact/group")
    Observable<String> getGroupContact(@Query("contactId") String contactId, @Query("groupId") String groupId);

    //设置群管理员
    @POST("v1/group/{groupId}/setGroupManager")
    Observable<String> setGroupManager(@Path("groupId") String groupId, @QueryMap Map<String, Object> params);

    //删除群文件
    @DELETE("v1/group/{groupId}/file/{fileKey}")
    Observable<String> delGroupFile(@Path("groupId") String groupId,@Path("fileKey") String fileKey);

    //重命名群文件
    @PUT("v1/group/{groupId}/file/{fileKey}/name/{name}")
    Observable<String> renameGroupFile(@Path("groupId")String groupId, @Path("fileKey") String fileKey,@Path("name") String fileName);

    //移除群置顶
    @POST("v1/group/{groupId}/removeGroupTop")
    Observable<String> removeGroupTop(@Path("groupId") String groupId, @QueryMap Map<String, Object> params);

    //获取分身信息
    @POST("v1/same/getInfo")
    Observable<String> getSameInfo(@Body RequestBody body);

    //发送合并消息
    @POST("v1/group/message/merge")
    Observable<String> sendMerge(@Body RequestBody body);

    //获取合并消息列表
    @GET("v1/group/{chatId}/message/mergeList/{msgId}")
    Observable<String> getMergeList(@Path("chatId") String chatId, @Path("msgId") String msgId);

    //发送多媒体消息
    @POST("v1/group/multiMedia")
    Observable<String> sendMultiMedia(@Body RequestBody body);

    //获取用户群组API
    @GET("v1/groupNew")
    Observable<String> getMyGroupList(@QueryMap Map<String, Object> params);

    //获取群详情（v44）
    @GET("v1/{groupId}/group44/{cnt}")
    Observable<String> getGroupDetailV44(@Path("groupId") String groupId, @Path("cnt") int cnt);

    //获取群成员（v44）
    @GET("v1/group44/{groupId}/members")
    Observable<String> getGroupMembersV44(@Path("groupId") String groupId, @QueryMap Map<String, Object> params);

    //获取群公告
    @GET("v1/group/notice/{groupId}")
    Observable<String> getGroupNotice(@Path("groupId") String groupId, @Query("groupId") String queryGroupId);

    //获取消息未读成员列表
    @GET("v1/group/{simSessionId}/message/memberList/{simMsgId}")
    Observable<String> getMsgUnreadList(@Path("simSessionId") String chatId, @Path("simMsgId") String simMsgId);

    //获取群消息已读/未读
    @POST("v1/group/{chatId}/message/getMsgsReadUnread")
    Observable<String> getMsgsReadUnread(@Path("chatId") String chatId, @Body RequestBody body);

    //获取群多媒体信息
    @POST("v1/group/{groupId}/multiMedia/info")
    Observable<String> getChatGroupInfo(@Path("groupId") String groupId);

    //创建会议聊天群
    @POST("v1/meeting/chat/group/create/{groupId}")
    Observable<String> chatGroupCreate(@Path("groupId") String groupId);

    //获取我的群数量
    @GET("v1/groupCnt")
    Observable<String> getMyGroupCnt(@QueryMap Map<String, Object> params);

    //獲取群設置
    @GET("v1/group/curtail/get")
    Observable<String> getGroupCurtail(@Query("groupId") String groupId);
    //設置群设置
    @POST("v1/group/curtail/set")
    Observable<String> setGroupCurtail(@Body RequestBody body);

    //发送图片
    @POST("v1/group/message/image")
    Observable<String> sendImage(@Body MultipartBody body);

    //发送文件
    @POST("v1/group/message/file")
    Observable<String> sendFile(@Body MultipartBody body);

    //发送视频
    @POST("v1/group/message/video")
    Observable<String> sendVideo(@Body MultipartBody body);

    //获取文件列表
    @GET("v1/group/{groupId}/file/list")
    Observable<String> getGroupFileList(@Path("groupId") String groupId, @QueryMap Map<String, Object> params);

    //更新群昵称
    @POST("v1/group/member/nickname")
    Observable<String> setGroupNickname(@Body RequestBody body);

    //转让群主
    @PUT("v1/group/{groupId}/master/{masterId}")
    Observable<String> transferMaster(@Path("groupId") String groupId, @Path("masterId") String masterId, @Body RequestBody body);

    //更新群名称
    @POST("v1/group/name")
    Observable<String> updateGroupName(@Body RequestBody body);

    //添加群成员
    @POST("v1/group/members")
    Observable<String> addMember(@Body RequestBody body);

    //添加群成员（确认）
    @POST("v1/group/{groupId}/members")
    Observable<String> addMemberConfirm(@Path("groupId") String groupId, @Body RequestBody body);

    //获取智能体列表
    @POST("v1/group/getRobots")
    Observable<String> getRobots(@Body RequestBody body);

    //获取在群智能体列表
    @POST("v1/group/getRobotsInGroup")
    Observable<String> getRobotsInGroup(@Body RequestBody body);

    //获取可选智能体列表
    @POST("v1/group/getRobotsForSelect")
    Observable<String> getRobotsForSelect(@Body RequestBody body);

    //移除智能体
    @POST("v1/group/kickRobot")
    Observable<String> kickRobot(@Body RequestBody body);

    //添加智能体
    @POST("v1/group/addRobotNoApply")
    Observable<String> addRobotNoApply(@Body RequestBody body);

    //获取智能体详情
    @POST("v1/robot/{robotId}/getInfo")
    Observable<String> getRobotInfo(@Path("robotId") String robotId);

    //群主管理员更新群公告
    @PUT("v1/group/{groupId}/announcement/{announcement}")
    Observable<String> updateAnnouncement(@Path("groupId") String groupId, @Path("announcement") String content, @Body RequestBody body);

    //提交群公告
    @POST("v1/group/announcementPost")
    Observable<String> updateAnnouncementPost(@Body MultipartBody body);
    /**
     * Posts the same endpoint family with a plain RequestBody, unlike the multipart
     * announcementPost just above.
     */
    @POST("v1/group/announcementPostForIOS")
    Observable<String> updateAnnouncementPostForIOS(@Body RequestBody body);

    //发送文本消息
    @POST("v1/group/message/text")
    Observable<String> sendText(@Body RequestBody body);

    //发送消息回复
    @POST("v1/group/message/reply")
    Observable<String> sendReply(@Body RequestBody body);

    //新建群组
    @POST("v1/group")
    Observable<String> createNewGroup(@Body RequestBody body);

    //解散群组
    @DELETE("v1/group/{groupId}")
    Observable<String> disbandGroup(@Path("groupId") String groupId);

    //退出群组
    @HTTP(method = "DELETE", path = "v1/group/{groupId}/member", hasBody = true)
    Observable<String> quitGroup(@Path("groupId") String groupId, @Body RequestBody body);

    //修改群邀请模式
    @PUT("v1/group/{groupId}/inviteMode/{inviteMode}")
    Observable<String> updateGroupInviteMode(@Path("groupId") String groupId, @Path("inviteMode") int inviteMode, @Body RequestBody body);

    //获取群禁言成员
    @POST("v1/group/{groupId}/getGroupMuteUser")
    Observable<String> getGroupMuteUser(@Path("groupId") String groupId, @QueryMap Map<String, Object> params);

    //添加群禁言成员
    @POST("v1/group/{groupId}/mute")
    Observable<String> addGroupMuteUsers(@Path("groupId") String groupId, @Body RequestBody body);

    //解除群禁言成员
    @POST("v1/group/{groupId}/delMute")
    Observable<String> delGroupMuteUsers(@Path("groupId") String groupId, @Body RequestBody body);

    //根据群组id，设置群管理员
    @POST("v1/group/{groupId}/manager")
    Observable<String> updateGroupManager(@Path("groupId") String groupId, @Body RequestBody body);

    //发送表情
    @POST("v1/group/message/emoji")
    Observable<String> sendEmoji(@Body RequestBody body);

    //转发信息
    @POST("v1/message")
    Observable<String> sendForward(@Body RequestBody body);

    //新转发接口
    @POST("v1/transmitMsg")
    Observable<String> sendForwardNew(@Body RequestBody body);

    //踢人
    @HTTP(method = "DELETE", path = "v1/group/member", hasBody = true)
    Observable<String> kick(@Body RequestBody body);

    //批量踢人
    @HTTP(method = "DELETE", path = "v1/group/members", hasBody = true)
    Observable<String> kicks(@Body RequestBody body);

    //设置群是否隐藏昵称
    @PUT("v1/group/{groupId}/hideNickname/{hideNickname}")
    Observable<String> setHideNickname(@Path("groupId") String groupId, @Path("hideNickname") Long hideNickname);

    //发送消息已读回执
    @POST("v1/message/receipt")
    Observable<String> sendMessagesHasRead(@Body RequestBody body);
    //撤回全部分身信息
    @POST("v1/same/recall/all")
    Observable<String> recallAllSame(@Body RequestBody body);
    //撤回我的分身信息
    @POST("v1/same/recall/my")
    Observable<String> recallMySame(@Body RequestBody body);

    //删除群邀请
    @POST("v1/group/{inviteKey}/delInvite")
    Observable<String> delGroupInvite(@Path("inviteKey") String inviteKey);

    //更新群邀请状态
    @POST("v1/group/{inviteKey}/updInvite/{status}")
    Observable<String> doGroupInviteStatus(@Path("inviteKey") String inviteKey,
                                           @Path("status") int status);

    //获取群邀请列表
    @POST("v1/group/{groupId}/invites")
    Observable<String> getGroupInviteList(@Path("groupId") String groupId, @QueryMap Map<String, Object> params);

    //获取群邀请数量
    @GET("v1/group/{groupId}/invite/cnt")
    Observable<String> getGroupInviteCount(@Path("groupId") String groupId);

    //置顶（pin）消息
    @POST("v1/pin/message")
    Observable<String> pinMessage(@Body RequestBody body);

    //获取 pin 信息
    @POST("v1/pin/getInfos")
    Observable<String> pinGetInfos(@Body RequestBody body);

    //根据账号获取联系人
    @GET("v1/contact/getBySimAccount/{simAccount}")
    Observable<String> getContactBySimAccount(@Path("simAccount") String simAccount);

    //获取群置顶消息
    @POST("v1/group/{groupId}/getGroupTops")
    Observable<String> getGroupTops(@Path("groupId") String groupId);

    //设置群置顶消息
    @POST("v1/group/{groupId}/setGroupTopMsg/{simMsgId}")
    Observable<String> setGroupTopMsg(@Path("groupId") String groupId, @Path("simMsgId") String simMsgId);

    //获取群置顶消息数量
    @POST("v1/group/{groupId}/getGroupTopMsgCnt/{simMsgId}")
    Observable<String> getGroupTopMsgCnt(@Path("groupId") String groupId, @Path("simMsgId") String simMsgId);

}
