/*
 * Names the event keys for IM connection, IM token-expiry notices and list refreshes. Each value
 * is the field name in lower case, and a sender and a listener only meet if both use the same
 * constant.
 */
package com.oa8000.common.constant;

public class OaLiveEventKey {

    /**
     * im服务链接成功
     */
    public static final String IM_NET_CONNECT_SUCCESS = "im_net_connect_success";

    /**
     * im token失效
     */
    public static final String IM_LOGOUT_NOTICE = "im_logout_notice";
    /**
     * im token失效 alert Dialog
     */
    public static final String IM_LOGOUT_NOTICE_DIALOG = "im_logout_notice_dialog";
    /**
     * im token失效 广播通知
     */
    public static final String IM_LOGOUT_BROADCAST_NOTICE = "im_logout_broadcast_notice";

    /**
     * 聊天列表 消息更新
     */
    public static final String OA_CHAT_RECENT_MESSAGE_UPDATE = "oa_chat_recent_message_update";
    /**
     * A separate key for the to-do badge in the recent chat list, so a badge refresh does not fire
     * listeners of the message update key above.
     */
    public static final String OA_CHAT_RECENT_TODO_BADGE_UPDATE = "oa_chat_recent_todo_badge_update";

    public static final String OA_INFORMATION_LIST_UPDATE = "oa_information_list_update";//  信息列表刷新


    public static final String OA_INFORMATION_PICTURE_LIST_UPDATE = "oa_information_picture_list_update";//  图片信息列表刷新

    public static final String OA_TRACE_LIST_UPDATE = "oa_trace_list_update";//  流程列表刷新

}
