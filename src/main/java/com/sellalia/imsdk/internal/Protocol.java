/*
 * Holds the internal shared constants in one class that cannot be instantiated: encryption
 * parameters, storage settings, image scales, numeric command codes, connection, login and app
 * states, response codes and relative HTTP paths. Every member is public static final and set from
 * a constant expression. Java therefore copies each value into every class that reads it at
 * compile time, so changing one means recompiling all of its users. The numeric groups reuse the
 * same small numbers, so a value alone does not show which group it belongs to, and readers must
 * know the context in which it is compared.
 */
package com.sellalia.imsdk.internal;

public final class Protocol {

    /**
     * The private constructor and the final class mean the constants are reached only through the
     * class name, never through an instance or a subclass.
     */
    private Protocol() {}

    /**
     * Key and IV work as a pair: AES output made with one key and IV decrypts correctly only with
     * that same pair, so changing either value breaks any data already encrypted with the old
     * pair.
     */
    public static final String AES_KEY = "AES_KEY_16_CHARS";
    public static final String AES_IV = "0102030405060708";

    /**
     * Unlike the PATH_ constants below, the endpoint is a full URL with a scheme, and the bucket
     * name is kept as a separate value rather than as part of that URL.
     */
    public static final String OSS_ENDPOINT = "https://files.example";
    public static final String OSS_BUCKET = "flashchart-oss";

    // oss image scale
    public static final int OSS_IMAGE_SCALE_THUMB = 198;
    /**
     * The thumb scale of 198 is the smaller of the two, against 720 for large.
     */
    public static final int OSS_IMAGE_SCALE_LARGE = 720;

    // tcp command protocol
    public static final int C_KEEP_ALIVE = 0;
    public static final int C_LOGIN = 1;
    public static final int C_LOGOUT = 2;
    public static final int C_LOGIN_TIP = 3;
    public static final int C_LOGOUT_TIP = 4;
    public static final int C_KICKED_TIP = 5;
    public static final int C_KICK_PC = 6;
    public static final int REPORT_DEVICE_INFO = 7;
    public static final int C_OFF_LINE= 8;

    /**
     * Message commands start at 20, leaving a gap after the login-related codes 0 to 8. Not every
     * number from 20 to 37 is assigned, and CALL takes 29 between the message and offline groups.
     */
    public static final int C_MESSAGE = 20;
    public static final int C_MESSAGE_SERVER_ACK = 21;
    public static final int C_MESSAGE_CLIENT_ACK = 22;
    public static final int C_READ_MESSAGE = 23;
    public static final int C_REVOKE_MESSAGE = 24;
    public static final int C_DELETE_MESSAGE = 25;
    public static final int C_SIGN_MESSAGE = 27;
    public static final int C_SIGN_CANCEL_MESSAGE = 28;

    public static final int CALL = 29;

    public static final int OFFLINE_MSG_REQUEST = 30;
    public static final int OFFLINE_MSG_RESPONSE = 31;
    public static final int APP_STATUS = 32;
    public static final int C_REPLAY_MESSAGE = 33;
    public static final int C_READ_TIP = 34;
    public static final int READ_MSG_REQUEST = 35;
    public static final int C_REDPACKET_CLICK = 37;

    /**
     * Friendship codes are the only command codes above 100; C_CUSTOM at 99 is the highest code
     * below them.
     */
    public static final int FRIEND_SHIP_PROFILE_CHANGE = 101;
    public static final int FRIEND_SHIP_APPLY = 108;
    public static final int FRIEND_SHIP_ADD = 109;
    public static final int FRIEND_SHIP_DEL = 112;

    public static final int C_SESSION_NOTICE_CREATE = 51;
    public static final int C_SESSION_NOTICE_DISTURB = 53;
    public static final int C_SESSION_CLEAR_COUNT = 54;
    public static final int C_SESSION_NOTICE_CLEAR_COUNT = 55;
    public static final int C_SESSION_NOTICE_HIDE = 59;
    /**
     * TOP is 58 even though it is declared after HIDE at 59. Only the values matter, so reordering
     * declarations changes nothing, but a new code must avoid both numbers.
     */
    public static final int C_SESSION_NOTICE_TOP = 58;
    public static final int C_CUSTOM = 99;

    public static final int C_SESSION_NOTICE_NAME = 61;
    public static final int C_SESSION_NOTICE_DEL = 62;
    public static final int C_SESSION_NOTICE_LATEDEAL = 63;

    /**
     * The NONE states are 0, the default value of any int field, so a state field that has not
     * been assigned reads as CONN_NONE or LOGIN_NONE. The same 0 is also C_KEEP_ALIVE and
     * APP_BACKGROUND.
     */
    public static final int CONN_NONE = 0;
    public static final int CONN_CONNECTING =1;
    public static final int CONN_CONNECTED = 2;
    /**
     * The numbers do not rise with progress: FAILED is 3, above CONNECTED at 2. A check such as
     * state >= CONN_CONNECTED would therefore also accept CONN_FAILED, so equality tests are the
     * reliable way to read these states.
     */
    public static final int CONN_FAILED = 3;

    public static final int LOGIN_NONE = 0;
    public static final int LOGIN_LOGGING = 1;
    public static final int LOGIN_SUCCESS = 2;

    public static final int APP_BACKGROUND = 0;
    public static final int APP_FOREGROUND = 1;

    /**
     * HTTP_SUCCESS is the six-digit 200000, while RESPONSE_OK is 200. The two are not
     * interchangeable, since 200000 == 200 is false.
     */
    public static final int HTTP_SUCCESS = 200000;

    public static final int RESPONSE_OK = 200;
    /**
     * ACCOUNT_ERROR, 200015, shares the six-digit 2000xx form of HTTP_SUCCESS, while
     * RESPONSE_CERT_EXPIRED uses 900004.
     */
    public static final int ACCOUNT_ERROR = 200015;
    public static final int RESPONSE_CERT_EXPIRED = 900004;

    // HTTP基本路线
    public static final String PATH_OSS_POLICY = "fcWeb/oss/aliyunoss/policyEncrypt";
    /**
     * Every path is relative, with no leading slash, and begins with either fcWeb or fcData. The
     * host therefore comes from whatever base the path is joined to.
     */
    public static final String PATH_PROFILE_GET= "fcWeb/user/userAdmin/getSelfProfile";
    public static final String PATH_PROFILE_MODIFY = "fcWeb/user/userAdmin/modifySelfProfile";
    public static final String PATH_USER_PROFILE = "fcWeb/user/userAdmin/getUserProfile";
    public static final String PATH_USER_PROFILES = "fcWeb/user/userAdmin/getUserProfiles";
    public static final String PATH_USER_STATE = "fcWeb/user/userAdmin/getUserState";

    public static final String PATH_FRIEND_LIST = "fcWeb/friendship/friendAdmin/getFriendList";
    public static final String PATH_FRIEND_PENDENCY = "fcWeb/friendship/friendAdmin/getPendencyList";
    public static final String PATH_FRIEND_DEL = "fcWeb/friendship/friendAdmin/delFriend";
    public static final String PATH_FRIEND_ADD = "fcWeb/friendship/friendAdmin/addFriend";
    public static final String PATH_FRIEND_RESPONSE = "fcWeb/friendship/friendAdmin/doResponse";
    public static final String PATH_FRIEND_CLEAR_UNREAD = "fcWeb/friendship/friendAdmin/clearUnread";
    public static final String PATH_FRIEND_UNREAD_COUNT = "fcWeb/friendship/friendAdmin/getUnreadCount";

    public static final String PATH_SESSION_LIST = "fcWeb/chat/management/listAllUserChatSession";
    public static final String PATH_SESSION_GET = "fcWeb/chat/management/getUserChatSession";
    public static final String PATH_SESSION_DELETE = "fcWeb/chat/management/deleteChatSession";
    public static final String PATH_SESSION_DESTROY = "fcWeb/chat/management/destroyChatSession";
    public static final String PATH_SESSION_SET = "fcWeb/chat/management/chatSessionSet";
    public static final String PATH_SESSION_LATE_DEAL_UPDATE = "fcWeb//chat/management/chatSessionLaterDealSet";
    public static final String PATH_SESSION_LATE_DEAL_LIST = "fcWeb//chat/management/listAllLaterDealChatSession";

    /**
     * The message, sign, search and read-data paths sit under fcData rather than fcWeb.
     */
    public static final String PATH_MSG_HISTORY = "fcData/message/1.6.0/list";
    public static final String PATH_MSG_LIST = "fcData/message/msg/list";
    public static final String PATH_MSG_REPLY_LIST = "fcData/message/reply/list";
    public static final String PATH_MSG_STATUS = "fcData/message/msg/status";
    public static final String PATH_MSG_SIGN = "fcData/sign/new/signMessage";
    public static final String PATH_MSG_UNSIGN = "fcData/sign/new/unSignMessage";
    public static final String PATH_MSG_SIGN_LIST = "fcData/sign/new/list";
    public static final String PATH_MSG_SEARCH = "fcData/search/msg/list";
    public static final String PATH_MSG_READ_DATA = "fcData/read/data";


    public static final String PATH_GROUP_INFO = "fcWeb/group/groupAdmin/getGroupInfo";
    public static final String PATH_GROUP_FORBID_INFO = "fcWeb/group/groupAdmin/getGroupForbidInfo";
    public static final String PATH_GROUP_CREATE = "fcWeb/group/groupAdmin/createGroup";
    public static final String PATH_GROUP_DISBAND = "fcWeb/group/groupAdmin/disbandGroup";
    public static final String PATH_GROUP_QUIT = "fcWeb/group/groupMemberAdmin/signOutGroup";
    public static final String PATH_GROUP_INVITE = "fcWeb/group/groupMemberJoinAdmin/inviteJoinGroup";
    public static final String PATH_GROUP_APPLY_JOIN = "fcWeb/group/groupMemberJoinAdmin/applyJoinGroup";
    public static final String PATH_GROUP_APPLY_JOIN_ACK = "fcWeb/group/groupMemberJoinAdmin/applyJoinGroupAck";
    public static final String PATH_GROUP_SET_DETAIL = "fcWeb/group/groupAdmin/setGroupDetail";
    public static final String PATH_GROUP_SET_NOTICE = "fcWeb/group/groupAdmin/setGroupNotice";
    public static final String PATH_GROUP_CHANGE_OWNER = "fcWeb/group/groupMemberAdmin/changeGroupOwner";
    public static final String PATH_GROUP_UPDATE_MANAGERS = "fcWeb/group/groupMemberAdmin/updateGroupManagers";
    public static final String PATH_GROUP_TOGGLE_INVITE = "fcWeb/group/groupAdmin/toggleInvitedSetting";
    public static final String PATH_GROUP_TOGGLE_AT_ALL = "fcWeb/group/groupAdmin/toggleAtallSetting";
    public static final String PATH_GROUP_BATCH_ADD_SILENCE = "fcWeb/group/groupAdmin/batchAddMemberSetting";
    public static final String PATH_GROUP_RELIEVE_SILENCE = "fcWeb/group/groupAdmin/relieveMemberForbidSetting";
    public static final String PATH_GROUP_SET_MEMBER_NICK = "fcWeb/group/groupMemberAdmin/setMemberNickName";
    public static final String PATH_GROUP_SEARCH_ES = "fcWeb/group/groupMemberAdmin/searchEsGroupByName";
    public static final String PATH_GROUP_SEARCH_BY_NAME = "fcWeb/group/groupAdmin/queryByGroupName";
    public static final String PATH_GROUP_SEARCH_MOBILE = "fcWeb/group/groupMemberAdmin/searchGroupByMobile";
    // 老的群事件接口
    public static final String PATH_GROUP_EVENT_EXPLAIN_OLD = "fcWeb/group/groupAdmin/getGroupEventExplainByGroupId";
    // 新的群事件接口
    public static final String PATH_GROUP_EVENT_EXPLAIN_BY_GROUP = "fcWeb/group/groupAdmin/getGroupEventExplainByGroupIdNew";
    /**
     * BY_ID uses the endpoint whose name ends in New, and BY_ID_OLD the one without that suffix,
     * mirroring the group-id pair above.
     */
    public static final String PATH_GROUP_EVENT_EXPLAIN_BY_ID= "fcWeb/group/groupAdmin/getGroupEventExplainByIdNew";
    public static final String PATH_GROUP_EVENT_EXPLAIN_BY_ID_OLD = "fcWeb/group/groupAdmin/getGroupEventExplainById";
    public static final String PATH_GROUP_EVENT_HISTORY = "fcWeb/group/groupAdmin/getGroupEventHistory";
    public static final String PATH_GROUP_EVENT_CONFIRM = "fcWeb/group/groupAdmin/confirmGroupEventExplain";
    public static final String PATH_GROUP_SET_EVENT_EXPLAIN = "fcWeb/group/groupAdmin/setGroupEventExplain";
    public static final String PATH_GROUP_REMOVE_MEMBER = "fcWeb/group/groupMemberAdmin/removeGroupMember";
    public static final String PATH_GROUP_TOGGLE_FORBID = "fcWeb/group/groupAdmin/toggleGroupForbidSetting";

    /**
     * The group list and member list paths come under two different admin segments, groupAdmin and
     * groupMemberAdmin, as do the other group paths above.
     */
    public static final String PATH_GROUP_LIST = "fcWeb/group/groupAdmin/getAllUserGroup";
    public static final String PATH_GROUP_MEMBERS = "fcWeb/group/groupMemberAdmin/getMembers";

    public static final String PATH_DEVICE_REPORT = "fcWeb/device/deviceAdmin/reportDeviceInfo";

    public static final String PATH_CALL_GROUP_USERS = "fcWeb/call/callAdmin/getVideoGroupUsers";

    public static final String PATH_SYSTEM_TIME = "fcWeb/system/getSystemTime";

}
