package com.oa8000.chat.chatMeeting.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Im 会议相关接口
 */
public interface ImChatMeetingService {

    /**
     * 获取会议号
     */
    @GET("v1/meeting/get/meetingNo")
    Observable<String> getMeetingNo();

    /**
     * 创建会议
     */
    @POST("v1/meeting/fast/create")
    Observable<String> fastCreate(@Body RequestBody body);

    /**
     * 根据会议号获取房间号
     */
    @POST("v1/meeting/get/roomid")
    Observable<String> getRoomId(@Query("meetingNo") String meetingNo);

    /**
     * 邀请
     */
    @POST("v1/meeting/invite")
    Observable<String> meetingInvite(@Body RequestBody body);

    /**
     * 加入
     */
    @POST("v1/meeting/join")
    Observable<String> meetingJoin(@Body RequestBody body);

    /**
     * 离开
     */
    @POST("v1/meeting/leave")
    Observable<String> meetingLeave(@Body RequestBody body);

    /**
     * 关闭会议
     */
    @POST("v1/meeting/over")
    Observable<String> meetingOver(@Body RequestBody body);

    /**
     * 获取会议信息
     */
    @POST("v1/meeting/get/info")
    Observable<String> meetingGetInfo(@Body RequestBody body);

    /**
     * 检查当前用户是否为主持人
     */
    @POST("v1/meeting/isHost")
    Observable<String> meetingIsHost(@Body RequestBody body);

    /**
     * 切换主持人
     */
    @POST("v1/meeting/changeHost")
    Observable<String> meetingChangeHost(@Body RequestBody body);

    /**
     * 获取会议参与人列表
     */
    @POST("v1/meeting/get/user/infos")
    Observable<String> meetingGetUserList(@Body RequestBody body);

    /**
     * 创建预约会议
     */
    @POST("v1/meeting/reserve/create")
    Observable<String> meetingReserveCreate(@Body RequestBody body);

    /**
     * 开始预约会议
     */
    @POST("v1/meeting/reserve/begin")
    Observable<String> meetingReserveBegin(@Body RequestBody body);

    /**
     * 踢出会议
     */
    @POST("v1/meeting/kickoff")
    Observable<String> meetingKickoff(@Body RequestBody body);

    /**
     * 获取我的会议
     */
    @POST("v1/meeting/my")
    Observable<String> meetingGetMy(@Body RequestBody body);

    /**
     * 获取我的历史会议
     */
    @POST("v1/meeting/my/his")
    Observable<String> meetingGetMyHistory(@Body RequestBody body);

    /**
     * 获取会议历史信息
     */
    @POST("v1/meeting/get/his/info")
    Observable<String> meetingGetHistoryInfo(@Body RequestBody body);

    /**
     * 取消会议
     */
    @POST("v1/meeting/cancel")
    Observable<String> meetingCancel(@Body RequestBody body);

    /**
     * 删除历史会议
     */
    @POST("v1/meeting/my/his/delete")
    Observable<String> meetingHisDelete(@Body RequestBody body);

    /**
     * 获取会议和历史会议信息
     */
    @POST("v1/meeting/get/andHisInfo")
    Observable<String> meetingGetAndHisInfo(@Body RequestBody body);

    /**
     * 全员禁言
     */
    @POST("v1/meeting/all/user/muteSet")
    Observable<String> meetingAllMuteSet(@Body RequestBody body);

    /**
     * 改变自己的多媒体设置
     */
    @POST("v1/meeting/change/my/multimedia")
    Observable<String> meetingChangeMyMultimedia(@Body RequestBody body);

    /**
     * 获取禁言人员列表
     */
    @GET("v1/meeting/mute/list")
    Observable<String> meetingGetMuteList();

    /**
     * 主持人修改成员多媒体设置
     */
    @POST("v1/meeting/host/change/multimedia")
    Observable<String> meetingHostChangeMedia(@Body RequestBody body);

    /**
     * 获取用户信息
     */
    @POST("v1/meeting/get/user/Info")
    Observable<String> meetingGetUserInfo(@Body RequestBody body);

    /**
     * 检查用户是否忙
     */
    @GET("v1/meeting/user/busy")
    Observable<String> meetingCheckIsBusy(@Query("meetingId") String id);

    /**
     * 获取会议聊天消息
     */
    @POST("v1/room/meeting/message/get")
    Observable<String> meetingMessageGet(@Body RequestBody body);

    /**
     * 発送 视频消息
     */
    @POST("v1/room/meeting/message/send/video")
    Observable<String> meetingMessageSendVideo(@Body RequestBody body);

    /**
     * 発送 表情消息
     */
    @POST("v1/room/meeting/message/send/emoji")
    Observable<String> meetingMessageSendEmoji(@Body RequestBody body);

    /**
     * 発送 文件消息
     */
    @POST("v1/room/meeting/message/send/file")
    Observable<String> meetingMessageSendFile(@Body RequestBody body);

    /**
     * 発送 图片消息
     */
    @POST("v1/room/meeting/message/send/image")
    Observable<String> meetingMessageSendImage(@Body RequestBody body);

    /**
     * 発送 文本消息
     */
    @POST("v1/room/meeting/message/send/text")
    Observable<String> meetingMessageSendText(@Body RequestBody body);

    /**
     * 撤回会议消息
     */
    @POST("v1/room/meeting/message/send/recall")
    Observable<String> meetingMessageSendRecall(@Body RequestBody body);

}
