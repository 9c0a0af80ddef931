package com.oa8000.chat.chatMeeting.entity;

/**
 * 多人音视频消息命令
 */

public class ChatMeetingMessageType {
    /**
     * # 通知所有人开启/关闭静音
     */
    public static final int MEETING_ALL_USER_MUTESET = 70;
    /**
     * # 修改我的推流状态,关闭/打开 麦克风 摄像头
     */
    public static final int MEETING_CHANGE_MY_MULTIMEDIA = 71;
    /**
     * # 通知所有人更改某人的推流状态
     */
    public static final int MEETING_HOST_CHANGE_MULTIMEDIA = 72;
    /**
     * # 申请发起人审批,是否允许我关闭/打开 麦克风 摄像头
     */
    public static final int MEETING_USER_APPLY = 73;
    /**
     * # 发起人审批
     */
    public static final int MEETING_HOST_APPROVAL = 74;
    /**
     * # 直播PC移动端改名字
     */
    public static final int MEETING_CHANGE_MY_NAME = 75;
    /**
     * # 直播PC移动端变更主持人
     */
    public static final int MEETING_CHANGE_HOST = 76;


}
