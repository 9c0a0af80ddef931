/*
 * Declares the friendship and profile operations the SDK exposes, each asynchronous and reporting
 * through SIMCallBack or SIMValueCallBack. Requests are typed beans such as SIMFriendListRequest,
 * except profile edits, which take a key/value map. A nested Factory hands out the shared
 * SIMFriendShipManagerImpl, so callers never construct the manager themselves.
 */
package com.jallaza.imsdk.client.manager.friendship.send;

import com.jallaza.imsdk.client.bean.friend.SIMAckFriendRequest;
import com.jallaza.imsdk.client.bean.friend.SIMAddFriendRequest;
import com.jallaza.imsdk.client.bean.friend.SIMDelFriendRequest;
import com.jallaza.imsdk.client.bean.friend.SIMFriendListRequest;
import com.jallaza.imsdk.client.bean.friend.SIMFriendListResponse;
import com.jallaza.imsdk.client.bean.friend.SIMFriendPendencyRequest;
import com.jallaza.imsdk.client.bean.friend.SIMFriendPendencyResponse;
import com.jallaza.imsdk.client.bean.user.SIMPersonalInfo;
import com.jallaza.imsdk.client.bean.user.SIMUser;
import com.jallaza.imsdk.client.listener.SIMCallBack;
import com.jallaza.imsdk.client.listener.SIMValueCallBack;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 好友关系Manager
 *
 */
public interface SIMFriendShipManager {

    /**
     * Profile field names kept as string constants. modifySelfProfile takes its changes as a Map
     * keyed by strings like these and passes that map on to the server call, changed only by an
     * added target account.
     */
    String NICKNAME = "userNickname";
    String AVATAR = "avatar";
    String GENDER = "gender";
    String BIRTHDAY = "birthday";
    String LOCATION = "location";
    String SELF_SIGNATURE = "selfSignature";
    String MSG_SETTINGS = "msgSettings";
    String ADMIN_FORBID_TYPE = "adminForbidType";
    String LANGUAGE = "language";
    String ALLOW_TYPE = "allowType";

    /**
     * 获取自己的信息
     */
    void getSelfProfile(SIMValueCallBack<SIMPersonalInfo> callBack);

    /**
     * 获取用户资料
     *
     * @param account 目标用户account
     */
    void getUserProfile(String account, SIMValueCallBack callBack);

    /**
     * 获取用户资料
     *
     * @param accounts 目标用户account列表
     */
    void getUserProfiles(List<String> accounts, SIMValueCallBack<List<SIMUser>> callBack);

    /**
     * 获取用户登录状态
     *
     * @param account 目标用户account
     */
    void getUserState(String account, SIMValueCallBack<String> callBack);


    /**
     * 获取未读数
     *
     */
    void getUnreadCount(SIMValueCallBack callBack);

    /**
     * 好友列表
     */
    void getFriendList(SIMFriendListRequest param, SIMValueCallBack<SIMFriendListResponse> callBack);

    /**
     * 根据type获取好友申请列表
     */
    void getPendencyList(SIMFriendPendencyRequest param, SIMValueCallBack<SIMFriendPendencyResponse> callBack);

    /**
     * 添加好友
     */
    void addFriend(SIMAddFriendRequest req, SIMCallBack callBack);

    /**
     * 清空未读消息
     */
    void clearUnread(SIMCallBack callBack);

    /**
     * 删除好友
     *
     */
    void delFriend(SIMDelFriendRequest request, SIMCallBack callBack);


    /**
     * 处理好友请求
     */
    void doResponse(SIMAckFriendRequest req, SIMCallBack callBack);


    /**
     * 修改个人资料
     */
    void modifySelfProfile(Map<String,Object> param, SIMCallBack callBack);

    /**
     * create returns the same singleton on every call, so every caller shares one manager instead
     * of getting a new object.
     */
    class Factory {
        public static SIMFriendShipManager create() {
            return SIMFriendShipManagerImpl.getInstance();
        }
    }
}
