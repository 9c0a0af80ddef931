/*
 * Maps IM message kinds to six-digit String codes grouped by first digit: 1xxxxx for chat content
 * and one-to-one and group call signalling, 2xxxxx for standalone actions such as forwarding,
 * receipts, deletion and revocation, and 3xxxxx for system notifications. The class only holds
 * constants and computes or checks nothing. Declaration order is not numeric order: 300104 is
 * declared before 300103, and the closing approve and document codes, 100102 and 100112, fall in
 * the 1xxxxx block. The video and audio calling codes share 100036, and the two app-calling codes
 * share 100037.
 */
package com.oa8000.chat.msgHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Every code is a String, not a number, so compare an incoming code with equals; == can fail for
 * strings built at runtime, such as ones parsed from JSON.
 */
public class HIMMessageID {

    @Retention(RetentionPolicy.SOURCE)
    public @interface HIMAudioMsgId {}
    @Retention(RetentionPolicy.SOURCE)
    public @interface HIMVideoMsgId {}
    @Retention(RetentionPolicy.SOURCE)
    public @interface HIMMultiMediaMsgId {}
    @Retention(RetentionPolicy.SOURCE)
    public @interface HIMFileMsgId {}
    @Retention(RetentionPolicy.SOURCE)
    public @interface HIMReplyMsgId {}
    @Retention(RetentionPolicy.SOURCE)
    public @interface HIMMergeMsgId {}
    @Retention(RetentionPolicy.SOURCE)
    public @interface HIMMsgId {}


    /* 100~199 Normal message */
    //文本消息
    public static final String HIMMSG_TEXT = "100001";
    //图片消息
    public static final String HIMMSG_IMAGE = "100002";
    //语音消息
    public static final String HIMMSG_AUDIO = "100003";

//--------------------------------------------------------------------------------------------

    //文件消息
    public static final String HIMMSG_FILE = "100004";
    //文件夹消息
    public static final String HIMMSG_FOLDER = "100005";
    //视屏消息
    public static final String HIMMSG_VIDEO = "100006";
    //位置消息
    public static final String HIMMSG_LOCATION = "100007";
    //Widget消息
    public static final String HIMMSG_WIDGET = "100008";
    //文本提示消息
    public static final String HIMMSG_HINT = "100009";

//--------------------------------------------------------------------------------------------

    //回复消息类型
    public static final String HIMMSG_REPLY = "100011";
    //合并消息类型
    public static final String HIMMSG_MERGE = "100013";
    //名片消息
    public static final String HIMMSG_FRIEND_CARD = "100014";
    //自定义表情
    public static final String HIMMSG_CUSTOM_EMOJI = "100017";
    //混合消息类型
    public static final String HIMMSG_MIXED = "100018";
//--------------------------------------------------------------------------------------------
//-----------------------singleAudioOrVideo--------------------------------------------------
    //1v1视频发起
    public static final String HIMMSG_SINGLE_VIDEO_LAUNCH = "100020";
    //1v1视频放弃
    public static final String HIMMSG_SINGLE_VIDEO_CANCEL = "100021";
    //1v1视频过期
    public static final String HIMMSG_SINGLE_VIDEO_TIMEOUT = "100022";
    //1v1视频发起端挂断
    public static final String HIMMSG_SINGLE_VIDEO_INITIATOR_HANGUP = "100023";
    //1v1视频应答
    public static final String HIMMSG_SINGLE_VIDEO_ANSWER = "100024";
    //1v1视频拒绝
    public static final String HIMMSG_SINGLE_VIDEO_REFUSE = "100025";
    //1v1视频应答端挂断
    public static final String HIMMSG_SINGLE_VIDEO_ANSERED_HANGUP = "100026";
    //1v1语音-发起
    public static final String HIMMSG_SINGLE_AUDIO_LAUNCH = "100027";
    // 1v1语音-放弃
    public static final String HIMMSG_SINGLE_AUDIO_CANCEL = "100028";
    // 1v1语音-过期
    public static final String HIMMSG_SINGLE_AUDIO_TIMEOUT = "100029";
    // 1v1语音-发起端挂断
    public static final String HIMMSG_SINGLE_AUDIO_INITIATOR_HANGUP = "100030";
    // 1v1语音-接受
    public static final String HIMMSG_SINGLE_AUDIO_ANSWER = "100031";
    // 1v1语音-拒绝
    public static final String HIMMSG_SINGLE_AUDIO_REFUSE = "100032";
    // 1v1语音-应答端挂断
    public static final String HIMMSG_SINGLE_AUDIO_ANSERED_HANGUP = "100033";
    // 1v1错误
    public static final String HIMMSG_SINGLE_VIDEO_ERROR = "100099";
    /**
     * Shares the value 100099 with HIMMSG_SINGLE_VIDEO_ERROR and HIMMSG_GROUP_MEDIA_ERROR, so
     * equals cannot tell the three apart, and a String switch cannot list two of them as separate
     * cases because duplicate case labels do not compile.
     */
    public static final String HIMMSG_SINGLE_AUDIO_ERROR = "100099";
//-----------------------singleAudioOrVideo---------------------------------------------------

//-----------------------mediaChat------------------------------------------------------------
    //1v1视频正在呼叫中
    public static final String HIMMSG_SINGLE_VIDEO_CALLING = "100036";
    //1v1视频app在呼叫中
    public static final String HIMMSG_SINGLE_VIDEO_APPCALLING = "100037";
    //1v1语音正在呼叫中
    public static final String HIMMSG_SINGLE_AUDIO_CALLING = "100036";
    //1v1语音app在呼叫中
    public static final String HIMMSG_SINGLE_AUDIO_APPCALLING = "100037";
    
    //群视频发起
    public static final String HIMMSG_GROUP_MEDIA_LAUNCH = "100038";
    /**
     * Group media codes run contiguously from 100038 to 100046, so a range test over that span
     * takes in every group media code declared here except the shared error code 100099.
     */
    public static final String HIMMSG_GROUP_MEDIA_SELECTUSER = "100039";
    public static final String HIMMSG_GROUP_MEDIA_CANCEL = "100040";
    public static final String HIMMSG_GROUP_MEDIA_TIMEOUT = "100041";
    //群通话应答
    public static final String HIMMSG_GROUP_MEDIA_ANSWER = "100042";
    public static final String HIMMSG_GROUP_MEDIA_INTO = "100043";
    public static final String HIMMSG_GROUP_MEDIA_REFUSE = "100044";

    /**
     * 100045 sits between REFUSE at 100044 and INVITE at 100046, leaving INVITE as the highest
     * group media code.
     */
    public static final String HIMMSG_GROUP_MEDIA_OUT = "100045";
    //群视频/语音额外邀请成员通告
    public static final String HIMMSG_GROUP_MEDIA_INVITE = "100046";
//-----------------------mediaChat----------------------------------------------------------

    //通用错误类型
    public static final String HIMMSG_GROUP_MEDIA_ERROR = "100099";


//-----------------------------system start---------------------------------------------------
    /* 300~399 System message */

    //系统精彩推荐
    public static final String HIMMSG_SYS_SPIRIT = "300100";
    //待办任务
    public static final String HIMMSG_SYS_WORK = "300101";
    //审批通知
    public static final String HIMMSG_SYS_APPROVE = "300102";
    //行政助手
    public static final String HIMMSG_SYS_ADMIISTRATION = "300104";
    //人力助手
    public static final String HIMMSG_SYS_HR = "300103";
    //公告
    public static final String HIMMSG_SYS_NOTICE = "300105";
    //集团新闻
    public static final String HIMMSG_SYS_NEWS = "300106";
    //会议安排
    public static final String HIMMSG_SYS_ANNOUNCE = "300107";
    //通知图片
    public static final String HIMMSG_SYS_PICTURE = "300108";
    //头条新闻
    public static final String HIMMSG_SYS_HEADLINESNEWS = "300109";
    //邮件
    public static final String HIMMSG_SYS_MAIL = "300110";
    //沟通交流
    public static final String HIMMSG_SYS_COMMUNICATION = "300111";
    //文档通知
    public static final String HIMMSG_SYS_FILES = "300112";
    //其他系统通知
    public static final String HIMMSG_SYS_OTHER = "300113";
    //公文
    public static final String HIMMSG_SYS_OFFICIALDOC = "300114";


//-----------------------------system end---------------------------------------------------


    //-----------------------standalone start---------------------------------------------------
    //消息转发
    public static final String HIMMSG_TRANSMIT = "200001";

    //消息请求md5
    public static final String HIMMSG_MD5 = "200002";
    //升级提示
    public static final String HIMMSG_UPDATE_SYSTEM_MSG = "200003";

    //消息回执
    public static final String HIMMSG_READ = "200004";
    //消息回执详细信息
    public static final String HIMMSG_READ_UNREAD = "200005";

    //消息删除
    public static final String HIMMSG_DELETE = "200006";
    //撤销消息
    public static final String HIMMSG_REVOKE = "200007";
    //-----------------------standalone end---------------------------------------------------

    //审批消息
    public static final String HIMMSG_APPROVE = "100102";
    //文档消息
    public static final String HIMMSG_DOCUMENT = "100112";
}
