package com.oa8000.libcore.roomdb.constants;

/**
 * 推荐使用
 * 消息类型 消息类型为10W以上的数字都是直接展示类型的消息（包括系统消息，会话内消息）
 * 若为  Left_ 则是对方消息，与之对应的便是 Right_ ，即自己消息
 * 此命名没问题，以收到Left_系统消息为例：
 *     从对方角度来看：  自己发的右边系统消息，其实是 Right_系统消息，对方会收到 Left_系统消息
 *     从自己角度来看：  自己是右边系统消息，其对应的左边系统消息，显示在对方的界面上
 */
public interface ImChatViewType {

    /*需要根据消息方向 来改变显示UI 的一定有用到消息方向*/
    /*---------------常规消息UI ----------------*/
    /**
     * 预留的
     */
    int MSG_NONSUPPORT_L = 0x00010_0_01;


    /**
     * 预留的
     */
    int MSG_NONSUPPORT_R = 0x00010_0_02;

    /**
     * 左文本消息
     */
    int MSG_TEXT_L = 0x00020_0_00;

    /**
     * 右文本消息
     */
    int MSG_TEXT_R = 0x00030_0_00;

    /**
     * 左图片消息
     */
    int MSG_IMG_L = 0x00020_0_01;

    /**
     * 右图片消息
     */
    int MSG_IMG_R = 0x00030_0_01;

    /**
     * 左音频消息
     */
    int MSG_AUDIO_L = 0x00020_0_02;

    /**
     * 右音频消息
     */
    int MSG_AUDIO_R = 0x00030_0_02;


    /**
     * 左视频消息
     */
    int MSG_VIDEO_L = 0x00020_0_03;

    /**
     * 右视频消息
     */
    int MSG_VIDEO_R = 0x00030_0_03;


    /**
     * 左地址|位置消息
     */
    int MSG_LOC_L = 0x00020_0_04;

    /**
     * 右地址|位置消息
     */
    int MSG_LOC_R = 0x00030_0_04;


    /**
     * 左文件
     */
    int MSG_FILE_L = 0x00020_0_05;

    /**
     * 右文件
     */
    int MSG_FILE_R = 0x00030_0_05;

    /**
     * 左系统消息
     */
    int MSG_SYSTEM_L = 0x00020_0_06;

    /**
     * 右系统消息
     */
    int MSG_SYSTEM_R = 0x00030_0_06;


    /**
     * 左文档消息（办公文档）
     */
    int MSG_DOCUMENT_L = 0x00020_0_07;

    /**
     * 右文档消息（办公文档）
     */
    int MSG_DOCUMENT_R = 0x00030_0_07;

    /**
     * 左单据消息
     */
    int MSG_BILLS_L = 0x00020_0_08;

    /**
     * 右单据消息
     */
    int MSG_BILLS_R = 0x00030_0_08;

    /**
     * 左文件夹消息
     */
    int MSG_FOLDER_L = 0x00020_0_09;

    /**
     * 右文件夹消息
     */
    int MSG_FOLDER_R = 0x00030_0_09;

    /**
     * 左图文消息
     */
    int MSG_PICMSG_L = 0x00020_0_10;

    /**
     * 右图文消息
     */
    int MSG_PICMSG_R = 0x00030_0_10;

    /**
     * 左添加人消息
     */
    int MSG_ADD_L = 0x00020_0_11;

    /**
     * 右添加人消息
     */
    int MSG_ADD_R = 0x00030_0_11;

    /**
     * 左确认消息
     */
    int MSG_CONFIRM_L = 0x00020_0_12;

    /**
     * 右确认消息
     */
    int MSG_CONFIRM_R = 0x00030_0_12;


    /**
     * 左回复消息
     */
    int MSG_REPLY_L = 0x00020_0_13;

    /**
     * 右回复消息
     */
    int MSG_REPLY_R = 0x00030_0_13;


    /**
     * 左视频通话消息
     */
    int MSG_VIDEO_CALL_L = 0x00020_0_14;

    /**
     * 右视频通话消息
     */
    int MSG_VIDEO_CALL_R = 0x00030_0_14;


    /**
     *  左音频通话消息
     * */
    int MSG_AUDIO_CALL_L = 0x00020_0_15;

    /**
     * 右音频通话消息
     */
    int MSG_AUDIO_CALL_R = 0x00030_0_15;

    /**
     * 左群组电话消息
     */
    int MSG_GROUP_CALL_L = 0x00020_0_16;

    /**
     * 右群组电话消息
     */
    int MSG_GROUP_CALL_R = 0x00030_0_16;

    /**
     * 左合并转发消息
     */
    int MSG_MERGE_L = 0x00020_0_17;

    /**
     * 右合并转发消息
     */
    int MSG_MERGE_R = 0x00030_0_17;

    /**
     * 左消息卡片
     */
    int MSG_MSG_CARD_L = 0x00020_0_21;

    /**
     * 右消息卡片
     */
    int MSG_MSG_CARD_R = 0x00030_0_21;

    /**
     * 左好友卡片
     */
    int MSG_FRIEND_CARD_L = 0x00020_0_18;

    /**
     * 右好友卡片
     */
    int MSG_FRIEND_CARD_R = 0x00030_0_18;

    /**
     * 左文件中心
     */
    int MSG_FILE_CENTER_L = 0x00020_0_19;

    /**
     * 右文件中心
     */
    int MSG_FILE_CENTER_R = 0x00030_0_19;


    /**
     * 左自定义消息
     */
    int MSG_CUSTOM_MSG_L = 0x00020_0_20;

    /**
     * 右自定义消息
     */
    int MSG_CUSTOM_MSG_R = 0x00030_0_20;

    /**
     * 左自定义表情消息
     */
    int MSG_CUSTOM_EMOJI_L = 0x00020_0_22;

    /**
     * 右自定义表情消息
     */
    int MSG_CUSTOM_EMOJI_R = 0x00030_0_22;

    /**
     * 左响应消息
     */
    int MSG_PLUS_ONE_L = 0x00020_0_23;

    /**
     * 右响应消息
     */
    int MSG_PLUS_ONE_R = 0x00030_0_23;

    /**
     * 左侧新卡片消息
     */
    int MSG_CARD_NEW_L = 0x00020_0_24;

    /**
     * 右侧新卡片消息
     */
    int MSG_CARD_NEW_R = 0x00030_0_24;

    /**
     * 左侧本地混合消息
     */
    int MSG_LOCAL_MIXED_L = 0x00020_0_25;

    /**
     * 右侧本地混合消息
     */
    int MSG_LOCAL_MIXED_R = 0x00030_0_25;

}
