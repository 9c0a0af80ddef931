/*
 * String keys, one per chat-module event, grouped into friend-related and chat-message-related
 * keys. Each value is the constant's name in lower case, and no two values are equal, so a key
 * names exactly one event. These are compile-time constant strings, so Java copies their values
 * into the classes that use them, and changing a value means recompiling those classes as well.
 * Senders and receivers must both refer to the same constant, because a mistyped literal elsewhere
 * would never match.
 */
package com.oa8000.chat.common.util;

public class LiveEventKey {

    /* 好友相关 */
    public static final String IM_FRIEND_NEW_ADD_NOTICE = "im_friend_new_add_notice"; //好友新增时的推送通知
    public static final String IM_REMOVE_CONTACT = "im_remove_contact"; //发送删除好友的通知
    public static final String IM_SELECT_CONTACT = "im_select_contact"; //好友选择界面选好友后。。。
    public static final String IM_SELECT_CONTACT_RECENT= "im_select_contact_recent"; //好友选中时候
    public static final String IM_REMOVE_CONTACT_RECENT= "im_remove_contact_recent"; //好友 取消选中时候
    public static final String IM_FRIEND_NEW_UNREAD_NUM_CHANGE = "im_friend_new_unread_num_change"; //新朋友未读消息数量变更

    public static final String IM_FRIEND_MY_ORGANIZE_UNREAD_NUM_CHANGE = "im_friend_my_organize_unread_num_change"; //组织通讯录未读消息数量变更
    public static final String IM_GROUP_INVITE_APPLY_BANNER = "im_group_invite_apply_banner"; //入群邀请横幅
    public static final String IM_GROUP_INVITE_RECENT= "im_group_invite_recent"; //正在被邀请的最近联系人

    /*聊天消息相关*/
    public static final String IM_CHAT_MEETING_AV_STATE_NOTICE= "im_chat_meeting_av_state_notice"; //会议音视频状态通知
    public static final String IM_COLLECTION_LIST_UPDATE = "im_collection_list_update" ;//收藏列表更新
    public static final String IM_CHAT_TEXTVIEW_DISMISS_OPERATE_POP= "im_chat_textview_dismiss_operate_pop"; //关闭聊天窗口的那个菜单
    public static final String IM_CHAT_TEXTVIEW_DISMISS_OPERATE_POP_ALL= "im_chat_textview_dismiss_operate_pop_all"; //关闭聊天窗口的listView的所有菜单
    public static final String IM_DELETE_MESSAGE_BY_SIMMSGID = "im_delete_message_by_simmsgid" ; //根据simmsgid删除消息
    public static final String IM_P2P_MESSAGE_SEND = "im_p2p_message_send";//发送消息
    public static final String IM_P2P_MESSAGE_UPDATED = "im_p2p_message_updated";//更新消息
    public static final String IM_P2P_MESSAGE_SYSTEM_DELETE = "im_p2p_message_system_delete";//删除系统消息
    public static final String IM_GROUP_MESSAGE_DELETE= "im_group_message_delete";//删除消息
    /**
     * Starts the six IM_P2P_MESSAGE_SECURITY_ keys. Each has its own value, so an observer must
     * register for every one it needs, since none shares a value with another.
     */
    public static final String IM_P2P_MESSAGE_SECURITY_SAVED= "im_p2p_message_security_saved";//新增安全消息
    public static final String IM_P2P_MESSAGE_SECURITY_TIME_UPDATE= "im_p2p_message_security_time_update";
    public static final String IM_P2P_MESSAGE_SECURITY_LOAD_END= "im_p2p_message_security_load_end";
    public static final String IM_P2P_MESSAGE_SECURITY_REMOVE= "im_p2p_message_security_remove";//删除安全消息
    public static final String IM_P2P_MESSAGE_SECURITY_UNREAD_NUM= "im_p2p_message_security_unread_num";//安全消息未读数量
    public static final String IM_P2P_MESSAGE_SECURITY_READ= "im_p2p_message_security_read";
    public static final String IM_MESSAGE_NOTICE_TYPE= "im_message_notice_type"; //消息通知类型
    /**
     * This is the group counterpart of IM_P2P_MESSAGE_SEND with its own value; code that watches
     * only the p2p key does not receive these events, and the reverse also holds.
     */
    public static final String IM_GROUP_MESSAGE_SEND= "im_group_message_send";
    /**
     * Like the send pair, this value differs from IM_P2P_MESSAGE_UPDATED, so the two never reach
     * each other's observers.
     */
    public static final String IM_GROUP_MESSAGE_UPDATED= "im_group_message_updated";
    public static final String IM_MESSAGE_SET_INFO_UPDATE= "im_message_set_info_update";//消息设置信息更新
    public static final String IM_MESSAGE_SET_CHANGE= "im_message_set_change"; //消息设置变更
    public static final String IM_MESSAGE_HAS_READ_BY_UUID= "im_message_has_read_by_uuid"; //有消息已被阅读
    /**
     * This is a sibling of IM_MESSAGE_HAS_READ_BY_UUID keyed by message id instead. The two
     * strings differ, so a read notice posted under one reaches only observers of that one.
     */
    public static final String IM_MESSAGE_HAS_READ_BY_MSG_ID = "im_message_has_read_by_msg_id";
    public static final String IM_MESSAGE_REVOKED = "im_message_revoked"; // 消息已被撤回

    public static final String IM_P2P_MESSAGE_SAVED = "im_p2p_message_saved";//新增 发消息与收消息、未读消息时的新增
    public static final String IM_GROUP_MESSAGE_SAVED = "im_group_message_saved";//新增 与上面基本一致，新增多人聊天专用
    public static final String IM_GROUP_MESSAGE_ClEAR = "im_group_message_clear"; //清空群聊
    /**
     * This is separate from IM_GROUP_MESSAGE_ClEAR. Its value only begins with that key's value,
     * so the two strings never match each other.
     */
    public static final String IM_GROUP_MESSAGE_ClEAR_MESSAGE_NOTICE = "im_group_message_clear_message_notice";
    public static final String IM_P2P_MESSAGE_ClEAR = "im_p2p_message_clear"; //清空好友聊天
    public static final String IM_GROUP_DETAIL_UPDATE= "im_group_detail_update"; //群聊修改
    public static final String IM_GROUP_DETAIL_UPDATE_RELOAD= "im_group_detail_update_reload"; //群聊修改后重新获取详情
    public static final String IM_PC_LOGIN_STATUS_CHANGE= "im_pc_login_status_change"; //pc端的登录状态变更

    public static final String IM_GROUP_CHAT_CALL_BANNER = "im_group_chat_call_banner"; //群组语音邀请横幅
    public static final String IM_GROUP_CHAT_CALL_TIME_NOTICE = "im_group_chat_call_time_notice"; //群聊语音时间变更通知
    public static final String IM_GROUP_CHAT_CALL_CREATE = "im_group_chat_call_create"; //创建群聊邀请通知
    public static final String IM_GROUP_SESSION_CREATE = "im_group_session_create"; //创建群聊会话

    public static final String IM_GROUP_ADD_MEMBER = "im_group_add_member"; //群聊添加成员

    /**
     * The meeting keys from here on are distinct from the general chat keys, so a post on
     * IM_MESSAGE_REVOKED does not reach observers of IM_CHAT_MEETING_CHAT_MESSAGE_REVOKE.
     */
    public static final String IM_CHAT_MEETING_MEMBER_LIST_REFRESH = "im_chat_meeting_member_list_refresh";  //刷新会议成员列表

    public static final String IM_CHAT_MEETING_CHAT_MESSAGE_UPDATE = "im_chat_meeting_chat_message_update"; //有新消息
    public static final String IM_CHAT_MEETING_CHAT_MESSAGE_REVOKE = "im_chat_meeting_chat_message_revoke"; //有撤销消息
    public static final String IM_CHAT_MEETING_FINISH_NOTICE = "im_chat_meeting_finish_notice"; //有会议结束
    public static final String IM_CHAT_MEETING_TIME_NOTICE ="im_chat_meeting_time_notice"; //会议的时间变更通知，刷新列表

    public static final String IM_CHAT_PIN_MESSAGE_LOCATION_NOTICE = "im_chat_pin_message_location_notice";  //置顶消息

    public static final String IM_CHAT_INPUT_EMOJI_ADD_MINE_NOTICE = "im_chat_input_emoji_add_mine_notice"; //表情添加到自定义表情中
    public static final String IM_CHAT_INPUT_EMOJI_DOWNLOAD_NOTICE = "im_chat_input_emoji_download_notice"; //表情下载通知


}
