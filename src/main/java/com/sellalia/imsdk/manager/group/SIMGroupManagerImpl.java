/*
 * Wraps the server's group-chat HTTP endpoints (create, query, membership, managers, settings,
 * notices, event explanations, mutes and search) behind one lazily created shared instance. Each
 * public method checks some of its arguments, fills a fresh HashMap with request parameters, and
 * hands the path, the map, an optional response type and the caller's callback to HttpManager's
 * get or post. When a check fails, the callback receives error code -1 with a short message and no
 * request is sent. The object holds no state besides the singleton reference, so the methods are
 * independent of each other and can be called in any order. Generic list responses are described
 * with Gson TypeToken types, and no-payload posts take a SIMCallBack, which some methods build by
 * wrapping a SIMValueCallBack.
 */
package com.sellalia.imsdk.manager.group;

import com.google.gson.reflect.TypeToken;
import com.sellalia.imsdk.bean.group.GroupType;
import com.sellalia.imsdk.bean.group.SIMGetGroupParam;
import com.sellalia.imsdk.bean.group.SIMGroupInfo;
import com.sellalia.imsdk.bean.group.SIMGroupMember;
import com.sellalia.imsdk.bean.group.SIMSearchGroupInfo;
import com.sellalia.imsdk.internal.HttpManager;
import com.sellalia.imsdk.listener.SIMCallBack;
import com.sellalia.imsdk.listener.SIMValueCallBack;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群管理 联网实现
 */
public class SIMGroupManagerImpl {

    /**
     * Marked volatile so that a thread reading a non-null reference in getInstance also sees the
     * fully constructed object, which double-checked locking needs.
     */
    private static volatile SIMGroupManagerImpl instance;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static SIMGroupManagerImpl getInstance() {
        if (instance == null) {
            synchronized (SIMGroupManagerImpl.class) {
                if (instance == null) {
                    instance = new SIMGroupManagerImpl();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is private, so getInstance is the only way to obtain the object.
     */
    private SIMGroupManagerImpl() {}

    /**
     * 创建群
     *
     * @param name       群名称
     * @param type       群类型
     * @param memberIds  群成员ID列表
     * @param simCallBack 回调
     */
    public void createGroup(String name, GroupType type, List<String> memberIds, SIMValueCallBack<String> simCallBack) {
        // A null or empty name fails here with -1 and no request. With a null callback, the call
        // then does nothing visible.
        if (name == null || name.isEmpty()) {
            if (simCallBack != null) {
                simCallBack.onError(-1, "groupName is null or empty");
            }
            return;
        }
        // A raw Map lets String, enum-name and List values share one map. Optional keys are left
        // out entirely rather than sent with null values. The group type is sent as the enum
        // constant's name() string, not its ordinal.
        Map params = new HashMap<>();
        params.put("name", name);
        if (type != null) {
            params.put("groupType", type.name());
        }
        // An empty member list is treated like null, so the memberIds key is omitted and the group
        // is created with only the name and optional type.
        if (memberIds != null && !memberIds.isEmpty()) {
            params.put("memberIds", memberIds);
        }
        // fcWeb/group/groupAdmin/createGroup
        HttpManager.getInstance().post("fcWeb/group/groupAdmin/createGroup", params, String.class, simCallBack);
    }

    /**
     * 获取群详情
     *
     * @param groupId    群ID
     * @param securityType 安全级别
     * @param simCallBack 回调
     */
    public void getGroupInfo(String groupId,Integer securityType, SIMValueCallBack<SIMGroupInfo> simCallBack) {
        // The same groupId guard as most methods here: null and "" are both rejected with code -1
        // before any parameter is built.
        if (groupId == null || groupId.isEmpty()) {
            if (simCallBack != null) {
                simCallBack.onError(-1, "groupId is null");
            }
            return;
        }
        // securityType is a boxed Integer, so null means "not given" and the key is left out,
        // while 0 is still sent.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        if (securityType !=null){
            params.put("securityType", securityType);
        }
        // fcWeb/group/groupAdmin/getGroupInfo
        HttpManager.getInstance().get("fcWeb/group/groupAdmin/getGroupInfo", params, SIMGroupInfo.class, simCallBack);
    }

    /**
     * 获取我所在的群列表
     *
     * @param simGetGroupParam 请求参数
     * @param simCallBack     回调
     */
    public void getAllUserGroup(SIMGetGroupParam simGetGroupParam, SIMValueCallBack<List<SIMGroupInfo>> simCallBack) {
        // A TypeToken subclass keeps the element type List<SIMGroupInfo> at runtime, which a Class
        // literal cannot express because of erasure. The request is sent with a null parameter
        // map.
        Type type = new TypeToken<List<SIMGroupInfo>>() {}.getType();
        // fcWeb/group/groupAdmin/getAllUserGroup
        HttpManager.getInstance().get("fcWeb/group/groupAdmin/getAllUserGroup", null, type, simCallBack);
    }

    /**
     * 解散群
     *
     * @param groupId    群ID
     * @param securityType 安全级别
     * @param simCallBack 回调
     */
    public void disbandGroup(String groupId,Integer securityType, SIMCallBack simCallBack) {
        // disbandGroup uses the post overload without a response type and takes a SIMCallBack, so
        // the caller only learns success or the error code and message.
        if (groupId == null || groupId.isEmpty()) {
            if (simCallBack != null) {
                simCallBack.onError(-1, "groupId is null");
            }
            return;
        }
        // Only groupId and an optional securityType are sent. Which group the current user
        // disbands is determined by these two keys alone.
        Map params = new HashMap<>();
        params.put("groupId", groupId);
        if (securityType !=null){
            params.put("securityType", securityType);
        }
        // fcWeb/group/groupAdmin/disbandGroup
        HttpManager.getInstance().post("fcWeb/group/groupAdmin/disbandGroup", params, simCallBack);
    }

    /**
     * 邀请好友加群
     *
     * @param groupId    群ID
     * @param securityType 安全级别
     * @param memberIds  被邀请人ID列表
     * @param simCallBack 回调
     */
    public void inviteJoinGroup(String groupId,Integer securityType, List<String> memberIds, SIMCallBack simCallBack) {
        // Checks run in order: groupId first, then memberIds. When both are bad, only the groupId
        // error is reported.
        if (groupId == null || groupId.isEmpty()) {
            if (simCallBack != null) {
                simCallBack.onError(-1, "groupId is null");
            }
            return;
        }
        // A null or empty invitee list is rejected, so the endpoint always receives at least one
        // ID.
        if (memberIds == null || memberIds.isEmpty()) {
            if (simCallBack != null) {
                simCallBack.onError(-1, "memberIds is empty");
            }
            return;
        }
        // The invitee list goes into the map as the List object itself, not as a joined string.
        Map params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("memberIds", memberIds);
        if (securityType !=null){
            params.put("securityType", securityType);
        }
        // fcWeb/group/groupMemberJoinAdmin/inviteJoinGroup
        HttpManager.getInstance().post("fcWeb/group/groupMemberJoinAdmin/inviteJoinGroup", params, simCallBack);
    }

    /**
     * 移除群成员
     *
     * @param groupId    群ID
     * @param securityType 安全级别
     * @param memberIds  成员ID列表
     * @param simCallBack 回调
     */
    public void removeGroupMember(String groupId,Integer securityType, List<String> memberIds, SIMCallBack simCallBack) {
        // Same two-step validation as inviteJoinGroup. Here the list names members to remove, and
        // an empty list never reaches the server.
        if (groupId == null || groupId.isEmpty()) {
            if (simCallBack != null) {
                simCallBack.onError(-1, "groupId is null");
            }
            return;
        }
        // Rejected with the same -1 code as a missing groupId. Callers can tell the two cases
        // apart only by the message.
        if (memberIds == null || memberIds.isEmpty()) {
            if (simCallBack != null) {
                simCallBack.onError(-1, "memberIds is empty");
            }
            return;
        }
        Map params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("memberIds", memberIds);
        if (securityType !=null){
            params.put("securityType", securityType);
        }
        // fcWeb/group/groupMemberAdmin/removeGroupMember
        HttpManager.getInstance().post("fcWeb/group/groupMemberAdmin/removeGroupMember", params, simCallBack);
    }

    /**
     * 退出群聊
     *
     * @param groupId    群ID
     * @param securityType 安全级别
     * @param simCallBack 回调
     */
    public void quitGroup(String groupId,Integer securityType, SIMCallBack simCallBack) {
        // Leaving a group is posted to the signOutGroup endpoint. It carries only the group and an
        // optional security level, with no member ID.
        if (groupId == null || groupId.isEmpty()) {
            if (simCallBack != null) {
                simCallBack.onError(-1, "groupId is null");
            }
            return;
        }
        Map params = new HashMap<>();
        params.put("groupId", groupId);
        if (securityType !=null){
            params.put("securityType", securityType);
        }
        // fcWeb/group/groupMemberAdmin/signOutGroup
        HttpManager.getInstance().post("fcWeb/group/groupMemberAdmin/signOutGroup", params, simCallBack);
    }

    /**
     * 获取群成员列表
     *
     * @param groupId    群ID
     * @param securityType 安全级别
     * @param simCallBack 回调
     */
    public void getMembers(String groupId,Integer securityType, SIMValueCallBack<List<SIMGroupMember>> simCallBack) {
        // Rejects a missing groupId before building the query, the same way getGroupInfo does.
        if (groupId == null || groupId.isEmpty()) {
            if (simCallBack != null) {
                simCallBack.onError(-1, "groupId is null");
            }
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        if (securityType !=null){
            params.put("securityType", securityType);
        }
        // The response is parsed as List<SIMGroupMember> through this Type, the same way
        // getAllUserGroup reads its list.
        Type type = new TypeToken<List<SIMGroupMember>>() {}.getType();
        // fcWeb/group/groupMemberAdmin/getMembers
        HttpManager.getInstance().get( "fcWeb/group/groupMemberAdmin/getMembers", params, type,simCallBack);
    }

    /**
     * 更换群主
     *
     * @param groupId    群ID
     * @param newOwnerId 新群主ID
     * @param securityType 安全级别
     * @param simCallBack 回调
     */
    public void changeGroupOwner(String groupId, String newOwnerId,Integer securityType, SIMCallBack simCallBack) {
        // Both IDs are checked in one condition and share one message, so the callback cannot tell
        // which of the two was missing.
        if (groupId == null || groupId.isEmpty() || newOwnerId == null || newOwnerId.isEmpty()) {
            if (simCallBack != null) {
                simCallBack.onError(-1, "groupId or newOwnerId is null");
            }
            return;
        }
        // newOwnerId is sent as given. This method does not check that it differs from the current
        // owner or belongs to a member.
        Map params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("newOwnerId", newOwnerId);
        if (securityType !=null){
            params.put("securityType", securityType);
        }
        // fcWeb/group/groupMemberAdmin/changeGroupOwner
        HttpManager.getInstance().post("fcWeb/group/groupMemberAdmin/changeGroupOwner", params, simCallBack);
    }

    /**
     * 添加群管理员
     *
     * @param groupId    群ID
     * @param securityType 安全级别
     * @param managerIds 管理员ID列表
     * @param simCallBack 回调
     */
    public void setGroupManagers(String groupId,Integer securityType, List<String> managerIds, SIMCallBack simCallBack) {
        // Adding managers is updateManagers with operation value 1.
        updateManagers(groupId,securityType, managerIds, 1, simCallBack);
    }

    /**
     * 删除群管理员
     *
     * @param groupId    群ID
     * @param securityType 安全级别
     * @param managerIds 管理员ID列表
     * @param simCallBack 回调
     */
    public void removeGroupManagers(String groupId,Integer securityType, List<String> managerIds, SIMCallBack simCallBack) {
        // Removing managers is the same request with operation value 0.
        updateManagers(groupId,securityType, managerIds, 0, simCallBack);
    }

    /**
     * 更新群管理员：type 0 删除 1 添加
     *
     * @param groupId    群ID
     * @param securityType 安全级别
     * @param managerIds 管理员ID列表
     * @param type       操作类型 0 删除 1 添加
     * @param simCallBack 回调
     */
    private void updateManagers(String groupId, Integer securityType,List<String> managerIds, int type, SIMCallBack simCallBack) {
        // Both public manager methods pass through these checks, so an empty manager list is
        // rejected for adding and for removing alike.
        if (groupId == null || groupId.isEmpty()) {
            if (simCallBack != null) {
                simCallBack.onError(-1, "groupId is null");
            }
            return;
        }
        if (managerIds == null || managerIds.isEmpty()) {
            if (simCallBack != null) {
                simCallBack.onError(-1, "managerIds is empty");
            }
            return;
        }
        Map params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("managerIds", managerIds);
        // The int operation is sent under the key isSet. For example, setGroupManagers sends
        // isSet=1 and removeGroupManagers sends isSet=0. No other caller exists, so other values
        // never occur from this class.
        params.put("isSet", type);
        if (securityType !=null){
            params.put("securityType", securityType);
        }
        // fcWeb/group/groupMemberAdmin/updateGroupManagers
        HttpManager.getInstance().post( "fcWeb/group/groupMemberAdmin/updateGroupManagers", params, simCallBack);
    }

    /**
     * 是否允许普通成员邀请好友
     *
     * @param groupId     群ID
     * @param securityType 安全级别
     * @param toggle      开关
     * @param simCallBack  回调
     */
    public void toggleInvite(String groupId, Integer securityType,int toggle, SIMCallBack simCallBack) {
        // toggle is a primitive int, so it is always sent, and any value passes through without a
        // range check.
        if (groupId == null || groupId.isEmpty()) {
            if (simCallBack != null) {
                simCallBack.onError(-1, "groupId is null");
            }
            return;
        }
        Map params = new HashMap<>();
        params.put("groupId", groupId);
        // toggle is sent as an integer value, and the server endpoint interprets its meaning.
        params.put("toggle", toggle);
        if (securityType !=null){
            params.put("securityType", securityType);
        }
        // fcWeb/group/groupAdmin/toggleInvitedSetting
        HttpManager.getInstance().post( "fcWeb/group/groupAdmin/toggleInvitedSetting", params, simCallBack);
    }

    /**
     * 设置@所有人开关
     *
     * @param groupId    群ID
     * @param securityType 安全级别
     * @param toggle     开关
     * @param simCallBack 回调
     */
    public void toggleAtAll(String groupId,Integer securityType, int toggle, SIMCallBack simCallBack) {
        // Same request shape as toggleInvite (groupId, toggle, optional securityType), posted to
        // the @-all setting endpoint instead.
        if (groupId == null || groupId.isEmpty()) {
            if (simCallBack != null) {
                simCallBack.onError(-1, "groupId is null");
            }
            return;
        }
        Map params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("toggle", toggle);
        if (securityType !=null){
            params.put("securityType", securityType);
        }
        // fcWeb/group/groupAdmin/toggleAtallSetting
        HttpManager.getInstance().post( "fcWeb/group/groupAdmin/toggleAtallSetting", params, simCallBack);
    }

    /**
     * 修改群信息
     *
     * @param groupId 群id
     * @param params  参数
     * @param simCallBack  回调
     */
    public void setGroupDetail(String groupId, Map<String, Object> params, SIMCallBack simCallBack) {
        // Only groupId and a non-empty field map are required. The field names inside the map are
        // not checked.
        if (groupId == null || groupId.isEmpty()) {
            if (simCallBack != null) {
                simCallBack.onError(-1, "groupId is null");
            }
            return;
        }
        // An empty map is refused, so a request always changes at least one field. The error
        // message calls the map changedFields.
        if (params == null || params.isEmpty()) {
            if (simCallBack != null) {
                simCallBack.onError(-1, "changedFields is empty");
            }
            return;
        }
        // Copying keeps the caller's map unchanged. Because groupId is put after the copy, it
        // overrides any groupId key in params. For example, params {groupId:"a", name:"n"} with
        // groupId "b" sends groupId "b" and name "n".
        Map changedFields = new HashMap<>(params);
        changedFields.put("groupId", groupId);

        // fcWeb/group/groupAdmin/setGroupDetail
        HttpManager.getInstance().post( "fcWeb/group/groupAdmin/setGroupDetail", changedFields, simCallBack);
    }

    /**
     * 申请加入群聊
     *  @param groupId 群id
     * @param reason  申请理由
     * @param simCallBack  回调
     */
    public void applyJoinGroup(String groupId, String reason, SIMValueCallBack<String> simCallBack) {
        // The join request returns a String result through the value callback. The reason is
        // optional.
        if (groupId == null || groupId.isEmpty()) {
            if (simCallBack != null) {
                simCallBack.onError(-1, "groupId is null");
            }
            return;
        }
        Map params = new HashMap<>();
        params.put("groupId", groupId);
        // A null or empty reason is omitted rather than sent as an empty value.
        if (reason != null && !reason.isEmpty()) {
            params.put("reason", reason);
        }
        // fcWeb/group/groupMemberJoinAdmin/applyJoinGroup
        HttpManager.getInstance().post( "fcWeb/group/groupMemberJoinAdmin/applyJoinGroup", params, String.class,simCallBack);
    }

    /**
     * 同意加入群聊/拒绝加入群聊 1:同意 0:拒绝
     *
     * @param groupId 群id
     * @param agree   同意/拒绝
     * @param simCallBack  回调
     */
    public void applyJoinGroupAck(String groupId, boolean agree, SIMCallBack simCallBack) {
        // Only groupId is validated. No applicant ID is added, so the request carries just the
        // group and the decision.
        if (groupId == null || groupId.isEmpty()) {
            if (simCallBack != null) {
                simCallBack.onError(-1, "groupId is null");
            }
            return;
        }
        Map params = new HashMap<>();
        params.put("groupId", groupId);
        // The boolean is sent as an integer: true becomes 1 and false becomes 0.
        params.put("agree", agree ? 1 : 0);
        // fcWeb/group/groupMemberJoinAdmin/applyJoinGroupAck
        HttpManager.getInstance().post( "fcWeb/group/groupMemberJoinAdmin/applyJoinGroupAck", params, simCallBack);
    }

    /**
     * 修改群公告
     *
     * @param groupId     群id
     * @param content     公告内容
     * @param simCallBack 回调
     */
    public void setGroupNotice(String groupId, String content, SIMValueCallBack simCallBack) {
        // No checks here: a null groupId or content is put into the HashMap as a null value. The
        // response is parsed as SIMGroupInfo.Notice and passed to the untyped value callback.
        Map params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("notice", content);
        // fcWeb/group/groupAdmin/setGroupNotice
        HttpManager.getInstance().post( "fcWeb/group/groupAdmin/setGroupNotice", params, SIMGroupInfo.Notice.class,simCallBack);
    }

    /**
     * 创建群事件说明
     *
     * @param groupId    群id
     * @param securityType 安全级别
     * @param content    说明内容
     * @param simCallBack 回调
     */
    public void setGroupEventExplain(String groupId,Integer securityType, SIMGroupInfo.EventExplain content, SIMValueCallBack<String> simCallBack) {
        // groupId is always put, even if null. The explain object is added only when non-null and
        // is placed in the map as the object itself.
        Map params = new HashMap<>();
        params.put("groupId", groupId);
        if (securityType !=null){
            params.put("securityType", securityType);
        }
        if (content !=null){
            params.put("explain", content);
        }
        // fcWeb/group/groupAdmin/setGroupEventExplain
        HttpManager.getInstance().post( "fcWeb/group/groupAdmin/setGroupEventExplain", params, String.class,simCallBack);
    }

    /**
     * 获取最新的事件说明
     *
     * @param groupId    群id
     * @param securityType 安全级别
     * @param simCallBack 回调
     */
    public void getGroupEventExplainByGroupId(String groupId,Integer securityType, SIMValueCallBack<SIMGroupInfo.EventExplain> simCallBack) {
        // Queries the path ending in "New". The otherwise identical
        // getGroupEventExplainByGroupIdByUI queries the path without that suffix.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        if (securityType !=null){
            params.put("securityType", securityType);
        }
        // fcWeb/group/groupAdmin/getGroupEventExplainByGroupIdNew
        HttpManager.getInstance().get( "fcWeb/group/groupAdmin/getGroupEventExplainByGroupIdNew", params,SIMGroupInfo.EventExplain.class, simCallBack);
    }

    /**
     * 通过id查询单个事件说明信息
     *
     * @param groupId    群id
     * @param explainId  说明id
     * @param securityType 安全级别
     * @param simCallBack 回调
     */
    public void getGroupEventExplainById(String groupId, String explainId,Integer securityType, SIMValueCallBack<SIMGroupInfo.EventExplain> simCallBack) {
        // The explanation ID is sent under the key "id" here. The ByUI variant sends it under
        // "explainId".
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("id", explainId);
        if (securityType !=null){
            params.put("securityType", securityType);
        }
        // fcWeb/group/groupAdmin/getGroupEventExplainByIdNew
        HttpManager.getInstance().get( "fcWeb/group/groupAdmin/getGroupEventExplainByIdNew", params, SIMGroupInfo.EventExplain.class,simCallBack);
    }

    /**
     * 查询事件说明历史列表
     *
     * @param groupId    群id
     * @param securityType 安全级别
     * @param simCallBack 回调
     */
    public void getGroupEventHistory(String groupId,Integer securityType, SIMValueCallBack<List<SIMGroupInfo.EventExplain>> simCallBack) {
        // No argument is checked. groupId goes in as given, and securityType only when non-null.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        if (securityType !=null){
            params.put("securityType", securityType);
        }
        // The history is parsed as a list of EventExplain through a TypeToken, because the element
        // type must survive erasure.
        Type type = new TypeToken<List<SIMGroupInfo.EventExplain>>() {}.getType();
        // fcWeb/group/groupAdmin/getGroupEventHistory
        HttpManager.getInstance().get( "fcWeb/group/groupAdmin/getGroupEventHistory", params, type,simCallBack);
    }

    /**
     * 确认事件
     *
     * @param groupId     groupId
     * @param securityType securityType
     * @param explainId   explainId
     * @param simCallBack 回调
     */
    public void setEventConfirm(String groupId,int securityType,String explainId, SIMValueCallBack simCallBack) {
        // securityType is a primitive int here, so it is always sent. explainId is added only when
        // non-null.
        Map params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("securityType", securityType);
        if (explainId != null){
            params.put("explainId", explainId);
        }
        // fcWeb/group/groupAdmin/confirmGroupEventExplain
        HttpManager.getInstance().post("fcWeb/group/groupAdmin/confirmGroupEventExplain", params,
                simCallBack != null ? new SIMCallBack() {
                    // The post overload used here takes a SIMCallBack, so this adapter forwards
                    // success to the value callback with a null value. A null caller callback is
                    // passed on as null instead of being wrapped.
                    @Override
                    public void onSuccess() {
                        simCallBack.onSuccess(null);
                    }

                    // Errors are forwarded unchanged, keeping the code and message from the
                    // request.
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        simCallBack.onError(errorCode, errorMsg);
                    }
                } : null);
    }

    /**
     * 修改群成员昵称
     *
     * @param groupId      群ID
     * @param securityType 安全级别 可传null
     * @param nickname     新昵称
     * @param simCallBack  回调
     */
    public void setMemberNickName(String groupId, Integer securityType, String nickname, SIMCallBack simCallBack) {
        // No checks. nickname is put even when null, while securityType is added only when
        // non-null.
        Map params = new HashMap<>();
        params.put("groupId", groupId);
        if (securityType != null) {
            params.put("securityType", securityType);
        }
        params.put("nickname", nickname);
        // fcWeb/group/groupMemberAdmin/setMemberNickName
        HttpManager.getInstance().post("fcWeb/group/groupMemberAdmin/setMemberNickName", params, simCallBack);
    }

    /**
     * 根据群名称模糊搜索群列表
     *
     * @param name         搜索关键字
     * @param securityType 安全级别
     * @param simCallBack  回调
     */
    public void searchGroupByName(String name, int securityType, SIMValueCallBack<List<SIMSearchGroupInfo>> simCallBack) {
        // Search is sent as a POST with the term under "keyword". The result is read as
        // List<SIMSearchGroupInfo>, and the int securityType is always included.
        Map params = new HashMap<>();
        params.put("keyword", name);
        params.put("securityType", securityType);
        Type type = new TypeToken<List<SIMSearchGroupInfo>>() {}.getType();
        // fcWeb/group/groupMemberAdmin/searchEsGroupByName
        HttpManager.getInstance().post("fcWeb/group/groupMemberAdmin/searchEsGroupByName", params, type, simCallBack);
    }

    /**
     * 根据手机号搜索群列表
     *
     * @param name         手机号
     * @param securityType 安全级别
     * @param simCallBack  回调
     */
    public void searchGroupByMobile(String name, int securityType, SIMValueCallBack<List<SIMSearchGroupInfo>> simCallBack) {
        // The parameter called name carries the phone number, and it is sent under the key
        // "mobile".
        Map params = new HashMap<>();
        params.put("mobile", name);
        params.put("securityType", securityType);
        Type type = new TypeToken<List<SIMSearchGroupInfo>>() {}.getType();
        // fcWeb/group/groupMemberAdmin/searchGroupByMobile
        HttpManager.getInstance().post("fcWeb/group/groupMemberAdmin/searchGroupByMobile", params, type, simCallBack);
    }

    /**
     * 获取群禁言名单
     *
     * @param groupId     群ID
     * @param simCallBack 回调
     */
    public void getGroupSilenceMember(String groupId, SIMValueCallBack<SIMGroupInfo> simCallBack) {
        // Uses the same endpoint as getSilenceList but sends only groupId, without securityType.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // fcWeb/group/groupAdmin/getGroupForbidInfo
        HttpManager.getInstance().get("fcWeb/group/groupAdmin/getGroupForbidInfo", params, SIMGroupInfo.class, simCallBack);
    }

    /**
     * 添加群成员禁言名单
     *
     * @param groupId     群id
     * @param memberIds   禁言成员
     * @param forbidType  禁言类型
     * @param forbidTime  禁言时间
     * @param simCallBack 回调
     */
    public void postAddSilenceMember(String groupId, List<String> memberIds, int forbidType, long forbidTime, SIMValueCallBack simCallBack) {
        // No checks. memberIds, forbidType and forbidTime are sent as given, and forbidTime keeps
        // its long type in the map.
        Map params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("memberIds", memberIds);
        params.put("forbidType", forbidType);
        params.put("forbidTime", forbidTime);
        // fcWeb/group/groupAdmin/batchAddMemberSetting
        HttpManager.getInstance().post("fcWeb/group/groupAdmin/batchAddMemberSetting", params,
                simCallBack != null ? new SIMCallBack() {
                    // This adapter has the same shape as the one in setEventConfirm: success
                    // yields onSuccess(null) on the value callback.
                    @Override
                    public void onSuccess() {
                        simCallBack.onSuccess(null);
                    }

                    // The error code and message pass straight through to the caller's value
                    // callback.
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        simCallBack.onError(errorCode, errorMsg);
                    }
                } : null);
    }

    /**
     * 全员禁言开关
     *
     * @param groupId     群ID
     * @param toggle      禁言开关
     * @param simCallBack 回调
     */
    public void postAllToggle(String groupId, int toggle, SIMValueCallBack simCallBack) {
        // Only groupId and the int toggle are sent, and toggle is not range-checked.
        Map params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("toggle", toggle);
        // fcWeb/group/groupAdmin/toggleGroupForbidSetting
        HttpManager.getInstance().post("fcWeb/group/groupAdmin/toggleGroupForbidSetting", params,
                simCallBack != null ? new SIMCallBack() {
                    // The value callback gets null on success because the underlying post reports
                    // no payload.
                    @Override
                    public void onSuccess() {
                        simCallBack.onSuccess(null);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        simCallBack.onError(errorCode, errorMsg);
                    }
                } : null);
    }

    /**
     * 解除禁言
     *
     * @param groupId     群ID
     * @param memberId    成员ID
     * @param forbidType  禁言类型
     * @param simCallBack 回调
     */
    public void removeSilenceMember(String groupId, String memberId, int forbidType, SIMValueCallBack simCallBack) {
        // Unmuting targets a single memberId, whereas postAddSilenceMember takes a list.
        // forbidType is sent with it.
        Map params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("memberId", memberId);
        params.put("forbidType", forbidType);
        // fcWeb/group/groupAdmin/relieveMemberForbidSetting
        HttpManager.getInstance().post("fcWeb/group/groupAdmin/relieveMemberForbidSetting", params,
                simCallBack != null ? new SIMCallBack() {
                    // The adapter works as above: a null caller callback stays null, otherwise
                    // success becomes onSuccess(null).
                    @Override
                    public void onSuccess() {
                        simCallBack.onSuccess(null);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        simCallBack.onError(errorCode, errorMsg);
                    }
                } : null);
    }


    /**
     * 获取群禁言名单
     *
     * @param groupId      群ID
     * @param securityType 安全级别
     * @param simCallBack  回调
     */
    public void getSilenceList(String groupId, int securityType, SIMValueCallBack<SIMGroupInfo> simCallBack) {
        // Same endpoint and response type as getGroupSilenceMember, but securityType is always
        // included here because it is a primitive int.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("securityType", securityType);
        // fcWeb/group/groupAdmin/getGroupForbidInfo
        HttpManager.getInstance().get("fcWeb/group/groupAdmin/getGroupForbidInfo", params, SIMGroupInfo.class, simCallBack);
    }

    /**
     *  根据群名称查询群列表
     *
     * @param groupName  群名称
     * @param simCallBack 回调
     */
    public void queryByGroupName(String groupName, SIMValueCallBack<List<SIMGroupInfo>> simCallBack) {
        // groupName is put even if null. The response is a list of SIMGroupInfo read through a
        // TypeToken.
        Map<String, Object> params = new HashMap<>();
        params.put("groupName", groupName);
        Type type = new TypeToken<List<SIMGroupInfo>>() {}.getType();
        // fcWeb/group/groupAdmin/queryByGroupName
        HttpManager.getInstance().get( "fcWeb/group/groupAdmin/queryByGroupName", params, type,simCallBack);
    }

    /**
     * 获取最新的事件说明
     *
     * @param groupId    群id
     * @param securityType 安全级别
     * @param simCallBack 回调
     */
    public void getGroupEventExplainByGroupIdByUI(String groupId,Integer securityType, SIMValueCallBack<SIMGroupInfo.EventExplain> simCallBack) {
        // Differs from getGroupEventExplainByGroupId only in the endpoint, which here lacks the
        // "New" suffix.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        if (securityType !=null){
            params.put("securityType", securityType);
        }
        // fcWeb/group/groupAdmin/getGroupEventExplainByGroupId
        HttpManager.getInstance().get( "fcWeb/group/groupAdmin/getGroupEventExplainByGroupId", params, SIMGroupInfo.EventExplain.class,simCallBack);
    }


    /**
     * 通过id查询单个事件说明信息
     *
     * @param groupId    群id
     * @param explainId  说明id
     * @param securityType 安全级别
     * @param simCallBack 回调
     */
    public void getGroupEventExplainByIdByUI(String groupId, String explainId,Integer securityType, SIMValueCallBack<SIMGroupInfo.EventExplain> simCallBack) {
        // Sends the explanation ID under "explainId" to the path without the "New" suffix.
        // getGroupEventExplainById uses the key "id" instead.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("explainId", explainId);
        if (securityType !=null){
            params.put("securityType", securityType);
        }
        // fcWeb/group/groupAdmin/getGroupEventExplainById
        HttpManager.getInstance().get( "fcWeb/group/groupAdmin/getGroupEventExplainById", params, SIMGroupInfo.EventExplain.class,simCallBack);
    }
}
