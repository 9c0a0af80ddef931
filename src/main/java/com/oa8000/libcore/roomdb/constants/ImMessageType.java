package com.oa8000.libcore.roomdb.constants;

/**
 * 消息类型
 */
public interface ImMessageType {
    /**
     * 文本消息
     */
    int TEXT = 0x00001;

    /*---------3. 文件类型  ----------------*/

    /**
     * 图片消息
     */
    int IMAGE = 0x00002;

    /**
     * 音频消息
     */
    int AUDIO = 0x00003;


    /**
     * 进度文件传输 ( 文件，文件文件夹)
     */
    int FILE = 0x00004;

    /**
     * 文件夹
     */
    int FOLDER = 0x00005;

    /*---------4. 位置消息视频其他  ----------------*/

    /**
     * 视频消息
     */
    int VIDEO = 0x00006;


    /**
     * 位置消息
     */
    int LOCA = 0x00007;


    /**
     * 机器人-确认消息
     */
    int CONFIRM = 0x00008;

    /**
     * 通讯录-添加联系人 - 提示消息
     */
    int ADDEDPERSONHINT = 0x00009;

    /**
     * 回复  11
     */
    int REPLY = 0x0000B;

    /**
     * 视频通讯
     */
    int CALL_VIDEO = 0x00014;
    /**
     * 语音通讯
     */
    int CALL_AUDIO = 0x00015;
    /**
     * 群组电话
     */
    int CALL_GROUP_22 = 0x00016;
    /**
     * 群组语音电话 消息
     */
    int CALL_GROUP_23 = 0x00017;

    /**
     * 合并转发消息     13
     */
    int MERGE = 0x0000d;

    /**
     * 好友卡片消息   14
     */
    int FRIEND_CARD = 0x0000e;

    /**
     * 消息卡片消息   15
     */
    int MSG_CARD = 0x0000f;

    /**
     * 响应消息  16
     */
    int PLUS_ONE = 0x00010;
    /**
     * 自定义消息 ( 表情消息 ) 17
     */
    int CUSTOM_EMOJI = 0x00011;

    /**
     * 混合消息（图片附件） 18
     */
    int MIXED_ATTACHMENT = 0x00012;

    /*---------新多人-私有云 ----------------*/
    /**
     * 视频通话-发起 ( 发起方 )
     */
    int MULTI_VIDEO_CREATE = 0x00014;

    /**
     * 视频通话 - 取消(发起呼叫后自己取消)
     */
    int MULTI_VIDEO_CANCEL_SENDER = 0x00015;

    /**
     * 视频通话 - 不接,超时(发起方不接就是超时)
     */
    int MULTI_VIDEO_CANCEL_TIMEOUT = 0x00016;

    /**
     * 视频通话 - 接受方同意)
     */
    int MULTI_VIDEO_ANSWER = 0x00017;

    /**
     * 冲突处理 视频通话被拒绝 (视频的接收方)
     */
    int MULTI_VIDEO_REFUSE = 0x00018;

    /**
     * 视频通话- 主动挂机(双方都挂机)
     */
    int MULTI_VIDEO_END_SENDER = 0x00019;

    /**
     * 视频通话- 对方挂机 (接收方接受后自己挂机导致的离开会议， 只有私有化需要此功能)
     */
    int MULTI_VIDEO_END_RECEIVER = 0x00001A;

    /**
     * 视频转音频
     */
    int MULTI_VIDEO_TO_AUDIO = 0x000022;

    /**
     * 语音通话 - 发起
     */
    int MULTI_AUDIO_CREATE = 0x00001B;

    /**
     * 语音通话 - 发起方取消
     */
    int MULTI_AUDIO_CANCEL_SENDER = 0x0001C;

    /**
     * 语音通讯超时
     */
    int MULTI_AUDIO_CANCEL_TIMEOUT = 0x0001D;

    /**
     * 接听
     */
    int MULTI_AUDIO_ANSWER = 0x0001E;

    /**
     * 拒绝
     */
    int MULTI_AUDIO_REFUSE = 0x0001F;

    /**
     * 语音结束 发起方
     */
    int MULTI_AUDIO_END_SENDER = 0x00020;

    /**
     * 结束 接收方
     */
    int MULTI_AUDIO_END_RECEIVER = 0x00021;

    /**
     * 视频降级忙  音频
     */
    int MULTI_ON_CALL_VIDEO_TO_AUDIO = 0x00023;

    /**
     * 自定义消息
     */
    int CUSTOM_MSG = 0x00064;

    /**
     * 系统消息 - 聊天文件夹中显示
     */
    int SYSTEM101 = 0x00065;
    /**
     * Each SYSTEM constant's suffix equals its decimal value: 0x66 is 102, and so on up to 0x72,
     * which is 114.
     */
    int SYSTEM102 = 0x00066;
    int SYSTEM103 = 0x00067;
    int SYSTEM104 = 0x00068;
    int SYSTEM105 = 0x00069;
    int SYSTEM106 = 0x0006A;
    int SYSTEM107 = 0x0006B;
    int SYSTEM108 = 0x0006C;
    int SYSTEM109 = 0x0006D;
    int SYSTEM110 = 0x0006E;
    int SYSTEM111 = 0x0006F;
    int SYSTEM112 = 0x00070;
    int SYSTEM113 = 0x00071;
    int SYSTEM114 = 0x00072;

   /*---------文件类型  102----------------*/
    /**
     * 单据（型拆分出云协同）
     */
    int BILLS = 0x00066;
    /**
     * 重要消息转发
     */
    int MSG_CARD_NEW = 0x00032;



/*------------------9.额外接口处理且版本兼容------------*/

    /**
     * 办公文档
     */
    int DOCUMENT = 0x00070;


    /**
     * 文件中心
     */
    int FILE_CENTER = 0x0001E;

    /**
     * 多媒体会议 忙线 tel
     */
    int MULTI_BUSY_TEL = 0x00024;


    /**
     * 多媒体会议 忙线 boy
     */
    int MULTI_BUSY_HT = 0x00025;
    /**
     * 多媒体会议 创建会议 音视频
     */
    int MULTI_VIDEO_CREATE_GROUP = 0x00026;
    /**
     * Each audio group type here sits 0x0B above its video twin, for example 0x26 + 0x0B = 0x31.
     */
    int MULTI_AUDIO_CREATE_GROUP = 0x00031;

    /**
     * 多媒体会议 创建 视频
     */
    int MULTI_VIDEO_CREATE_GROUP_SINGLE = 0x00027;
    int MULTI_AUDIO_CREATE_GROUP_SINGLE = 0x00032;

    /**
     * 多媒体会议 接听 所有人
     */
    int MULTI_VIDEO_ANSWER_GROUP = 0x0002A;
    int MULTI_AUDIO_ANSWER_GROUP = 0x00035;

    /**
     * 多媒体会议 第一个接听
     */
    int MULTI_VIDEO_JOIN_GROUP = 0x0002B;
    int MULTI_AUDIO_JOIN_GROUP = 0x00036;

    /**
     * 多媒体会议 离开
     */
    int MULTI_VIDEO_LEFT_GROUP = 0x0002D;
    int MULTI_AUDIO_LEFT_GROUP = 0x00038;

    /**
     * 最后一个离开 结束通讯
     */
    int MULTI_VIDEO_END_GROUP = 0x00030;
    int MULTI_AUDIO_END_GROUP = 0x0003B;

    /**
     * 第一个拒绝
     */
    int MULTI_VIDEO_REFUSE_GROUP = 0x0002C;
    int MULTI_AUDIO_REFUSE_GROUP = 0x00037;

    /**
     * 不接, 超时
     */
    int MULTI_VIDEO_CANCEL_TIMEOUT_GROUP = 0x00029;
    int MULTI_AUDIO_CANCEL_TIMEOUT_GROUP = 0x00034;

    /**
     * 发起者取消
     */
    int MULTI_VIDEO_CANCEL_SENDER_GROUP = 0x00028;
    int MULTI_AUDIO_CANCEL_SENDER_GROUP = 0x00033;


    /**
     * 接通后单独邀请
     */
    int MULTI_VIDEO_INVITE_GROUP = 0x0002E;
    int MULTI_AUDIO_INVITE_GROUP = 0x00039;

    /**
     * 单独邀请 SINGLE
     */
    int MULTI_VIDEO_INVITE_GROUP_SINGLE = 0x0002F;
    /**
     * This is the last pair (0x2F + 0x0B = 0x3A). Video group types span 0x26 to 0x30 and audio
     * group types span 0x31 to 0x3B.
     */
    int MULTI_AUDIO_INVITE_GROUP_SINGLE = 0x0003A;


    /**
     * 发生错误 中断
     */
    int MULTI_VIDEO_ERROR_LEFT_GROUP = 0x00062;

    /**
     * 合并消息中的#多人会议时长信息被打断
     */
    int MULTI_CALL_INTERRUPTION = 0x00063;


    /**
     * {@link #MIXED_ATTACHMENT} 中的图片附件 不新增消息类型
     * 本地生成的消息，仅用于存储和页面显示 ( 不上传 / 不入库)
     **/
    int LOCAL_MIXED_ATTACHMENT = 0x2711;

    /**
     * 判断是否是混合消息
     */
    static boolean isMixed(Integer messageType) {
        // Comparing with equals on the boxed constant makes a null type return false instead of
        // throwing on unboxing. Both the sent mixed type and the local-only attachment type count
        // as mixed.
        return Integer.valueOf(MIXED_ATTACHMENT).equals(messageType) ||
                Integer.valueOf(LOCAL_MIXED_ATTACHMENT).equals(messageType);
    }
}
