/*
 * Wraps the user-profile and friendship HTTP endpoints in one lazily created shared instance. Each
 * method copies request fields into a fresh parameter map, or passes null when none are needed. It
 * then hands the path, map, expected result type and the caller's callback to HttpManager, using
 * get for reads and post for changes. Nothing is cached or checked locally, so every result and
 * error arrives through that callback. Profile edits take free-form key-value maps whose keys
 * should be the string constants declared near the end of the class.
 */
package com.sellalia.imsdk.manager.friendship;

import com.google.gson.reflect.TypeToken;
import com.sellalia.imsdk.bean.friend.SIMAckFriendRequest;
import com.sellalia.imsdk.bean.friend.SIMAddFriendRequest;
import com.sellalia.imsdk.bean.friend.SIMDelFriendRequest;
import com.sellalia.imsdk.bean.friend.SIMFriendListRequest;
import com.sellalia.imsdk.bean.friend.SIMFriendListResponse;
import com.sellalia.imsdk.bean.friend.SIMFriendPendencyRequest;
import com.sellalia.imsdk.bean.friend.SIMFriendPendencyResponse;
import com.sellalia.imsdk.bean.user.SIMPersonalInfo;
import com.sellalia.imsdk.bean.user.SIMUser;
import com.sellalia.imsdk.internal.HttpManager;
import com.sellalia.imsdk.listener.SIMCallBack;
import com.sellalia.imsdk.listener.SIMValueCallBack;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友关系管理器（单例）
 *
 * 支持的操作：
 *   —— 资料管理 ——
 *   修改个人资料（修改任意字段）
 *   获取个人资料
 *   获取目标用户资料
 *   获取用户状态
 *
 *   —— 好友管理 ——
 *   发送加好友请求
 *   处理加好友请求
 *   获取好友列表（分页）
 *   删除好友
 *   获取好友申请列表（分页）
 *   清除好友未读申请数量
 *   获取未读申请数
 */
public class SIMFriendShipManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile SIMFriendShipManager instance;

    private final HttpManager http;

    private SIMFriendShipManager() {
        this.http = HttpManager.getInstance();
    }

    public static SIMFriendShipManager getInstance() {
        if (instance == null) {
            synchronized (SIMFriendShipManager.class) {
                if (instance == null) {
                    instance = new SIMFriendShipManager();
                }
            }
        }
        return instance;
    }

    ///////////////////////////////////////////////////////////////////////
    // 资料管理
    ///////////////////////////////////////////////////////////////////////

    /**
     * 修改个人资料
     * params map 使用 SIMFriendShipManager 的常量作为 key，value 为新值。
     * 可单字段也可多字段，一次调用完成。
     * <pre>
     * // 单字段
     * {@code Map<String, Object> p = new HashMap<>(); p.put(SIMFriendShipManager.NICKNAME, "Jim");}
     * // 多字段
     * {@code Map<String, Object> p = new HashMap<>();}
     * {@code p.put(SIMFriendShipManager.NICKNAME, "Jim");}
     * {@code p.put(SIMFriendShipManager.SELF_SIGNATURE, "签名");}
     * </pre>
     * @param params 字段 map，key 为字段名（用常量），value 为新值
     */
    public void modifySelfProfile(Map<String, Object> params, SIMCallBack callBack) {
        // The map is forwarded as given, and its keys and values are not checked here; for
        // example, NICKNAME maps to the server key userNickname.
        http.post("fcWeb/user/userAdmin/modifySelfProfile", params, callBack);
    }

    /**
     * 获取个人资料
     */
    public void getSelfProfile(SIMValueCallBack<SIMPersonalInfo> callBack) {
        // Unlike getUserProfile, this takes no account and passes null params.
        http.get("fcWeb/user/userAdmin/getSelfProfile", null,
                SIMPersonalInfo.class, callBack);
    }

    /**
     * 获取目标用户资料
     */
    @SuppressWarnings("unchecked")
    public void getUserProfile(String account, SIMValueCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        // The result is decoded as Object.class into a raw callback, so the caller gets an untyped
        // value to cast; the raw type is why unchecked warnings are suppressed.
        http.get("fcWeb/user/userAdmin/getUserProfile", params, Object.class, callBack);
    }

    /**
     * 获取指定人的个人资料（批量）
     */
    @SuppressWarnings("unchecked")
    public void getUserProfiles(List<String> accounts, SIMValueCallBack<List<SIMUser>> callBack) {
        // The TypeToken keeps the generic List<SIMUser> type at runtime, which a class literal
        // cannot, so response elements decode as SIMUser.
        Type listType = new TypeToken<List<SIMUser>>() {}.getType();
        Map<String, Object> params = new HashMap<>();
        // The whole list is sent as one value under accounts via post, while the single-account
        // lookup uses get.
        params.put("accounts", accounts);
        http.post("fcWeb/user/userAdmin/getUserProfiles", params, listType, callBack);
    }

    ///////////////////////////////////////////////////////////////////////
    // 好友管理（7个接口）
    ///////////////////////////////////////////////////////////////////////

    /**
     * 发送加好友请求
     */
    public void addFriend(SIMAddFriendRequest request, SIMCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // Only toAccount and reqDesc are copied; a null request throws NullPointerException here,
        // before any network call.
        params.put("toAccount", request.toAccount);
        params.put("reqDesc", request.reqDesc);
        http.post("fcWeb/friendship/friendAdmin/addFriend", params, callBack);
    }

    /**
     * 处理好友请求
     */
    public void doResponse(SIMAckFriendRequest request, SIMCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("fromAccount", request.fromAccount);
        params.put("reason", request.reason);
        // The enum is sent as its constant name, so renaming a constant changes what the server
        // receives; a null type omits the key.
        if (request.type != null) {
            params.put("type", request.type.name());
        }
        http.post("fcWeb/friendship/friendAdmin/doResponse", params, callBack);
    }

    /**
     * 获取好友列表（分页）
     */
    public void getFriendList(SIMFriendListRequest request, SIMValueCallBack<SIMFriendListResponse> callBack) {
        Map<String, Object> params = new HashMap<>();
        // page and size are passed as given, with no range check here.
        params.put("page", request.page);
        params.put("size", request.size);
        http.get("fcWeb/friendship/friendAdmin/getFriendList", params,
                SIMFriendListResponse.class, callBack);
    }

    /**
     * 删除好友
     */
    public void delFriend(SIMDelFriendRequest request, SIMCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", request.account);
        // Same optional enum handling as doResponse: the name() when set, and the key omitted when
        // null.
        if (request.type != null) {
            params.put("type", request.type.name());
        }
        http.post("fcWeb/friendship/friendAdmin/delFriend", params, callBack);
    }

    /**
     * 获取好友申请列表（分页）
     */
    public void getPendencyList(SIMFriendPendencyRequest request, SIMValueCallBack<SIMFriendPendencyResponse> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", request.page);
        params.put("size", request.size);
        // As in delFriend, a null type leaves the type filter out of the query.
        if (request.type != null) {
            params.put("type", request.type.name());
        }
        http.get("fcWeb/friendship/friendAdmin/getPendencyList", params,
                SIMFriendPendencyResponse.class, callBack);
    }

    /**
     * 清除好友未读申请数量
     */
    public void clearUnread(SIMCallBack callBack) {
        // No parameters are sent; the callback reports only success or failure.
        http.post("fcWeb/friendship/friendAdmin/clearUnread", null, callBack);
    }

    /**
     * 获取未读申请数（好友）
     */
    @SuppressWarnings("unchecked")
    public void getUnreadCount(SIMValueCallBack callBack) {
        // The expected type is Integer, but the callback is raw, so callers receive the count as
        // an Object that must be cast.
        http.get("fcWeb/friendship/friendAdmin/getUnreadCount", null, Integer.class, callBack);
    }

    // =========================================================
    // 个人资料字段常量（对应 modifySelfProfile 的 params key）
    // =========================================================
    public static final String NICKNAME         = "userNickname";      // 用户昵称
    /**
     * These constants, like NICKNAME above, are the server key strings; only NICKNAME differs from
     * its own camel-case name.
     */
    public static final String AVATAR           = "avatar";            // 头像
    public static final String GENDER           = "gender";            // 性别
    public static final String BIRTHDAY         = "birthday";          // 生日
    public static final String SELF_SIGNATURE   = "selfSignature";     // 个性签名
    public static final String LANGUAGE         = "language";          // 语言
    public static final String LOCATION         = "location";          // 位置
    public static final String MSG_SETTINGS     = "msgSettings";       // 消息设置
    public static final String ADMIN_FORBID_TYPE= "adminForbidType";   // 禁言
    public static final String ALLOW_TYPE       = "allowType";         // 加好友验证方式

    /**
     * 获取用户状态
     */
    public void getUserState(String account, SIMValueCallBack<String> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        // The state comes back as a plain String, with no local mapping to an enum.
        http.get("fcWeb/user/userAdmin/getUserState", params, String.class, callBack);
    }
}
