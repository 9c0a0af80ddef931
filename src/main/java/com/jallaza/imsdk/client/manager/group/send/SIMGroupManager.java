package com.jallaza.imsdk.client.manager.group.send;

import com.jallaza.imsdk.client.bean.group.GroupType;
import com.jallaza.imsdk.client.bean.group.SIMGetGroupParam;
import com.jallaza.imsdk.client.bean.group.SIMGroupInfo;
import com.jallaza.imsdk.client.bean.group.SIMGroupMember;
import com.jallaza.imsdk.client.bean.group.SIMSearchGroupInfo;
import com.jallaza.imsdk.client.listener.SIMCallBack;
import com.jallaza.imsdk.client.listener.SIMValueCallBack;

import java.util.List;
import java.util.Map;

/**
 * Every method returns void and reports its outcome only through the callback it is given. Group
 * category comes in two forms: createGroup takes a GroupType, while the other calls take an
 * Integer code, 1 for an ordinary group and 2 for a cash red packet group. A caller holding a
 * GroupType must map it to that code for every call except createGroup. Watch the argument order:
 * setEventConfirm takes status before cellId, even though its doc lists cellId first.
 * postAddSilenceMember takes a list of member ids, while removeSilenceMember takes a single id.
 * postAllToggle, the silence calls, setEventConfirm and setGroupNotice take a raw
 * SIMValueCallBack, so the value type they deliver is not checked at compile time.
 */
public interface SIMGroupManager {


    /**
     * 管理员操作的type  1：设置，2：取消
     */
    int SET_MANAGER = 1;
    /**
     * Pass SET_MANAGER to set a manager and REMOVE_MANAGER to cancel one; no other action values
     * are defined here.
     */
    int REMOVE_MANAGER = 2;

    /**
     * 创建群
     *
     * @param groupName 群名称
     * @param type    群类别：  1:普通群，2:现金红包群
     * @param members   群成员的 SIMIDs
     */
    void createGroup(String groupName, GroupType type, List<String> members, final SIMValueCallBack<String> callBack);

    /**
     * 根据群id获取群信息,同时获取成员列表
     *
     * @param groupId 群id
     * @param type     群类别：  1:普通群，2:现金红包群
     */
    void getGroupInfo(String groupId, Integer type, SIMValueCallBack<SIMGroupInfo> callBack);


    /**
     * 根据群id获取群成员信息列表
     *
     * @param groupId 群id
     * @param type     群类别：  1:普通群，2:现金红包群
     */
    void getMembers(String groupId, Integer type, SIMValueCallBack<List<SIMGroupMember>> callBack);

    /**
     *管理员设置禁言
     * groupId  群id
     * isGroupAll 0 取消禁言，1表示禁言
     */
    void postAllToggle(String groupId,int isGroupAll, final SIMValueCallBack callBack);

    /**
     * 管理员设置-新增禁言成员
     * groupId 群id
     * memberId 成员id
     * silentType 0 永久 1临时
     * duration 时长
     */
    void postAddSilenceMember(String groupId, List<String> memberId, int silentType, long duration,final SIMValueCallBack callBack);

    /** 管理员设置-取消禁言群成员
     * groupId 群id
     * memberId 成员id
     * silentType 0 永久 1临时
     */
    void removeSilenceMember(String groupId, String memberId, int silentType,final SIMValueCallBack callBack);

    /**
     * 获取禁言成员列表
     * groupId 群id
     * page 页数
     */
    void getSilenceList(String groupId, int page, SIMValueCallBack<SIMGroupInfo> callBack);

    /**
     * 查询群禁言信息
     */
    void getGroupSilenceMember(String groupId, SIMValueCallBack<SIMGroupInfo> callBack);




    /**
     * 根据群名模糊查询群列表
     *
     * @param groupName 群名,模糊查询
     */
    void queryByGroupName(String groupName, SIMValueCallBack<List<SIMGroupInfo>> callBack);

    /**
     * 群成员申请加群,提交给群主审核
     *
     * @param groupId 群id
     * @param reason  申请理由
     */
    void applyJoinGroup(String groupId, String reason, SIMValueCallBack<String> callBack);

    /**
     * 群成员同意 群成员“邀请入群”的提醒
     *
     * @param askId  提醒的askId
     * @param agreed true: 同意,false: 不同意
     */
    void applyJoinGroupAck(String askId, boolean agreed, SIMCallBack callBack);

    /**
     * 获取用户所有群列表按类型区分
     */
    void getAllUserGroup(SIMGetGroupParam param, SIMValueCallBack<List<SIMGroupInfo>> callBack);

    /**
     * 修改群成员的昵称
     *
     * @param groupId  群id
     * @param type      群类别：  1:普通群，2:现金红包群
     * @param nickName 新昵称
     */
    void setMemberNickName(String groupId, Integer type, String nickName, SIMCallBack callBack);

    /**
     * 群转让
     *
     * @param groupId 群id
     * @param simId   目标id 群成员id
     */
    void changeGroupOwner(String groupId, String simId, Integer type, SIMCallBack callBack);

    /**
     * 群邀请,type 是 群类别：  1:普通群，2:现金红包群
     *
     * @param groupId  群id
     * @param members  群成员 simID
     */
    void inviteJoinGroup(String groupId, Integer type, List<String> members, SIMCallBack callBack);

    /**
     * 退群,type 是 群类别：  1:普通群，2:现金红包群
     *
     * @param groupId 群id
     */
    void quitGroup(String groupId, Integer type, SIMCallBack callBack);

    /**
     * 解散群,type 是 群类别：  1:普通群，2:现金红包群
     *
     * @param groupId 群id
     */
    void disbandGroup(String groupId, Integer type, SIMCallBack callBack);

    /**
     * 踢人,type 是 群类别：  1:普通群，2:现金红包群
     * 批量删除群成员
     *
     * @param groupId 群id
     * @param members 要踢人的群成员 simId
     */
    void removeGroupMember(String groupId, Integer type, List<String> members, SIMCallBack callBack);

    /**
     * 获取群事件说明
     * groupId:群id
     *
     * @param groupId 群id
     */
    void getGroupEventExplainByGroupId(String groupId, Integer type, SIMValueCallBack<SIMGroupInfo.EventExplain> callBack);

    /**
     * 获取群事件说明,供前端页面使用
     * groupId:群id
     *
     * @param groupId 群id
     */
    void getGroupEventExplainByGroupIdByUI(String groupId, Integer type, SIMValueCallBack<SIMGroupInfo.EventExplain> callBack);

    /**
     * 根据id获取群事件
     * groupId:群id
     * cellId: 事件id
     *
     * @param groupId 群id
     * @param cellId  事件id
     */
    void getGroupEventExplainById(String groupId, String cellId, Integer type, SIMValueCallBack<SIMGroupInfo.EventExplain> callBack);

    /**
     * 根据id获取群事件,供前端页面使用
     * groupId:群id
     * cellId: 事件id
     *
     * @param groupId 群id
     * @param cellId  事件id
     */
    void getGroupEventExplainByIdByUI(String groupId, String cellId, Integer type, SIMValueCallBack<SIMGroupInfo.EventExplain> callBack);

    /**
     * 更改群事件说明
     * groupId: 群id
     * cellId: 事件id
     * status: 要更改的状态值
     *
     * @param groupId 群id
     * @param cellId  事件id
     * @param status  更改的状态值
     */
    void setEventConfirm(String groupId, int status, String cellId, SIMValueCallBack callBack);

    /**
     * 新增群事件
     *
     * @param groupId 群id
     * @param type    群类别：  1:普通群，2:现金红包群
     * @param entity  群事件实体
     */
    void setGroupEventExplain(String groupId, Integer type, SIMGroupInfo.EventExplain entity, SIMValueCallBack<String> callBack);

    /**
     * 获取事件历史信息
     * eventSpansId: 事件id
     *
     * @param eventSpansId 事件id
     */
    void getGroupEventHistory(String eventSpansId, Integer type, SIMValueCallBack<List<SIMGroupInfo.EventExplain>> callBack);

    /**
     * 设置群管理员
     *
     * @param groupId 群id
     * @param type    群类别：  1:普通群，2:现金红包群
     * @param members 管理者成员id list
     */
    void setGroupManagers(String groupId, Integer type, List<String> members, SIMCallBack callBack);

    /**
     * 删除群管理员
     *
     * @param groupId 群id
     * @param type    群类别：  1:普通群，2:现金红包群
     * @param members 管理者成员id list
     */
    void removeGroupManagers(String groupId, Integer type, List<String> members, SIMCallBack callBack);

    /**
     * 修改群昵称,群公告
     */
    void setGroupDetail(String groupId,Map params,SIMCallBack callBack);


    /**
     * 群成员开启/关闭 能 @ 所有人
     *
     * @param groupId 群id
     * @param type     群类别：  1:普通群，2:现金红包群
     */
    void toggleAtAll(String groupId, Integer type, int open, SIMCallBack callback);

    /**
     * 群主开启/关闭 成员是否能邀请好友入群
     *
     * @param groupId 群id
     * @param type     群类别：  1:普通群，2:现金红包群
     */
    void toggleInvite(String groupId, Integer type, int open, SIMCallBack callback);

    /**
     * 搜索群（手机号搜索）
     *
     * @param mobilePhone 手机号
     * @param openFlag    是否开放群
     */
    void searchGroupByMobile(String mobilePhone, int openFlag, SIMValueCallBack<List<SIMSearchGroupInfo>> callback);

    /**
     * 搜索群（群名搜索）
     *
     * @param groupName  群名
     * @param openFlag   是否开放群
     */
    void searchGroupByName(String groupName, int openFlag, SIMValueCallBack<List<SIMSearchGroupInfo>> callback);

    /**
     * 设置群公告
     *
     * @param groupId    群id
     * @param groupNotice 群公告
     */
    void setGroupNotice(String groupId, String groupNotice, SIMValueCallBack callback);




    /**
     * Every call returns whatever SIMGroupManagerImpl.getInstance() returns, so code written
     * against this interface never has to name the implementation class.
     */
    class Factory {
        public static SIMGroupManager create() {
            return SIMGroupManagerImpl.getInstance();
        }
    }
}
