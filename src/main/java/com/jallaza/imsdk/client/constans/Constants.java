/*
 * Holds the shared numeric codes of the IM client: command numbers that tag each packet type,
 * response codes compared against server results, chat-type and session-flag values, a
 * connection-state enum and image-resize parameters. Senders stamp a command such as CALL onto an
 * outgoing packet, and listeners switch on the incoming command, as with C_CUSTOM, so both sides
 * must use the same number. Values repeat across groups: 0 is C_KEEP_ALIVE, CHAT_TYPE_P2P,
 * SESSION_NOT_DISTURB and SESSION_NOT_TOP, so a number only has meaning together with the field it
 * is read from.
 */
package com.jallaza.imsdk.client.constans;

/**
 * Command numbers are unique among themselves but not declared in order: 0 to 8 for keep-alive,
 * login and presence, 20 to 37 for messages, read state and calls, 51 to 63 for session sync, 99
 * for custom data and 101 to 112 for friend notices, so check the whole list before choosing a new
 * one. C_LOGIN to REPORT_DEVICE_INFO are written with a leading zero, which Java reads as octal;
 * 01 to 07 still equal 1 to 7, but a literal such as 08 would not compile. Appending
 * OSS_IMAGE_SCALE_THUMB to OSS_IMAGE_SCALE_PRE gives text ending in resize,s_198.
 */
public class Constants {

    /**
     * session 免打扰关闭
     */
    public static final int SESSION_NOT_DISTURB = 0;
    /**
     * session 免打扰
     */
    public static final int SESSION_DISTURB = 1;

    /**
     * session 会话不置顶
     */
    public static final int SESSION_NOT_TOP = 0;

    /**
     * session 置顶
     */
    public static final int SESSION_TOP = 1;

    /**
     * 接收成功
     */
    public static final int RESPONSE_OK = 200;
    /**
     * 证书过期
     */
    public static final int RESPONSE_CERT_EXPIRED = 900004;

    /**
     * 心跳包
     */
    public static final int C_KEEP_ALIVE = 0;
    /**
     * 用户登陆
     */
    public static final int C_LOGIN = 01;
    /**
     * 用户退出
     */
    public static final int C_LOGOUT = 02;
    /**
     * 用户登陆 提示消息
     */
    public static final int C_LOGIN_TIP = 03;
    /**
     * 用户退出 提示消息
     */
    public static final int C_LOGOUT_TIP = 04;
    /**
     * 被 踢 提示消息
     */
    public static final int C_KICKED_TIP = 05;
    /**
     * PC端登陆后踢 移动端的 提示消息
     */
    public static final int C_KICK_PC = 06;
    /**
     * PC端登陆上报设备信息（操作系统,mac地址,ip）
     */
    public static final int REPORT_DEVICE_INFO = 07;
    /**
     * 离线推送通知
     */
    public static final int C_OFF_LINE = 8;
    /**
     * 普通消息
     */
    public static final int C_MESSAGE = 20;
    /**
     * 服务器消息应答
     */
    public static final int C_MESSAGE_SERVER_ACK = 21;
    /**
     * 客户端消息应答
     */
    public static final int C_MESSAGE_CLIENT_ACK = 22;
    /**
     * 单人业务
     */
    public static final int CHAT_TYPE_P2P = 0;
    /**
     * 群消息
     */
    public static final int CHAT_TYPE_GROUP = 1;

    /**
     * 拉去离线消息请求
     */
    public static final int OFFLINE_MSG_REQUEST = 30;

    /**
     * 拉去离线消息响应
     */
    public static final int OFFLINE_MSG_RESPONSE = 31;

    /**
     * 客户单未注册
     */
    public static final int ACCOUNT_ERROR = 200015;
    /**
     * 网络异常
     */
    public static final int APP_STATUS = 32;

    /**
     * 阅后即焚消息
     */
    public static final int C_REPLAY_MESSAGE = 33;
    /**
     * 已读回执
     */
    public static final int C_READ_TIP = 34;
    /**
     * 已读请求
     */
    public static final int READ_MSG_REQUEST = 35;

    /**
     * 会话列表多端同步 -- 创建会话
     */
    public static final int C_SESSION_NOTICE_CREATE = 51;

    /**
     * 会话列表多端同步 -- 免打扰通知
     */
    public static final int C_SESSION_NOTICE_DISTURB = 53;
    /**
     * 会话列表多端同步 -- 会话未读数清零通知
     */
    public static final int C_SESSION_CLEAR_COUNT = 54;
    /**
     * 群聊 -- 群未读数清零通知
     */
    public static final int C_SESSION_NOTICE_CLEAR_COUNT = 55;

    /**
     * 会话列表多端同步 -- 置顶通知
     */
    public static final int C_SESSION_NOTICE_TOP = 58;
    /**
     * 设置会话隐藏
     */
    public static final int C_SESSION_NOTICE_HIDE = 59;

    /**
     * 会话列表多端同步 -- 更改会话昵称通知
     */
    public static final int C_SESSION_NOTICE_NAME = 61;


    /**
     * 会话列表多端同步 -- 删除会话
     */
    public static final int C_SESSION_NOTICE_DEL = 62;

    /**
     * 会话列表多端同步 -- 擅离职守
     */
    public static final int C_SESSION_NOTICE_LATEDEAL = 63;

    /**
     * 签名消息
     */
    public static final int C_SIGN_MESSAGE = 27;
    /**
     * 取消签名消息
     */
    public static final int C_SIGN_CANCEL_MESSAGE = 28;
    /**
     * 音视频通话信令
     */
    public static final int CALL = 29;
    /**
     * 通信建立 消息通知
     */
    public static final int C_READ_MESSAGE = 23;
    /**
     * 消息撤回
     */
    public static final int C_REVOKE_MESSAGE = 24;

    /**
     * 删除消息
     */
    public static final int C_DELETE_MESSAGE = 25;

    /**
     * TCP连接物理连接(连接服务器)
     */
    public enum PhysicsConnectState {
        /**
         * 初始化成功
         */
        STATE_NONE,
        /**
         * 正在打开连接
         */
        STATE_OPENING,
        /**
         * 已经连接
         */
        STATE_OPEN,
        /**
         * 连接失败
         */
        STATE_FAILED,
        /**
         * 正在关闭连接
         */
        STATE_CLOSING,
        /**
         * 已经关闭连接
         */
        STATE_CLOSED
    }

    /**
     * 阿里云OSS 文件前缀 用来 缩放图片
     */
    public static final String OSS_IMAGE_SCALE_PRE = "?x-oss-process=image/resize,s_";
    /**
     * oss 获取thumb200载体
     */
    public static final long OSS_IMAGE_SCALE_THUMB = 198L;
    /**
     * oss 获取 browse720载体
     */
    public static final long OSS_IMAGE_SCALE_LARGE = 720L;

    /**
     * 自定义消息
     */
    public static final int C_CUSTOM = 99;


    /**
     * 通知类型: 业务信息变更
     */
    public static final int FRIEND_SHIP_PROFILE_CHANGE = 101;

    /**
     * 通知类型: 申请添加好友
     */
    public static final int FRIEND_SHIP_APPLY = 108;

    /**
     * 通知类型: 被添加成为好友
     */
    public static final int FRIEND_SHIP_ADD = 109;

    /**
     * 通知类型: 被删除好友
     */
    public static final int FRIEND_SHIP_DEL = 112;

    /**
     * 红包已领消息
     */
    public static final int C_REDPACKET_CLICK = 37;

}
