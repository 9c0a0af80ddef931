/*
 * Holds one chat group's settings and member list, adding group-only fields to ImChatBase. Members
 * come from a list set directly, from the JSON text in groupMembers that getMembers parses, or,
 * when ChatVersionManager reports group management, from the ImGroupMemberRepository query in
 * getMembersV44. Both member getters store their result in the members field, so later calls reuse
 * it. getUuid likewise fills the inherited uuid from groupId or groupKey when it is blank.
 */
package com.oa8000.libcore.roomdb.bean;

import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.roomdb.repository.ImGroupMemberRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ImGroup extends ImChatBase {
    private Long id;
    private String groupId;
    private String description;// 群简介/群描述
    private int type;
    private Long createDate;
    private int num;// 人数
    private String groupKey;// 此属性用于云联通临时群的加密属性
    /**
     * JSON array text of member objects, which getMembers turns into ImContact entries only while
     * members is empty.
     */
    private String groupMembers;
    private String simGroupId;
    /**
     * Cached member list written by getMembers, getMembersV44 and setMembers; whichever runs last
     * decides its contents.
     */
    private List<ImContact> members;
    private String notice;//公告
    private Integer inviteMode = 0;// 邀请方式 type=0 普通邀请，每个成员均可邀请非好友加入群聊；type=1 严格邀请 ,仅群主和管理员可邀请非好友加入群聊
    private boolean checked;
    private boolean disable; //是否不可点击
    /**
     * Boxed so it can hold null; getGroupPosition reads null as 0.
     */
    private Integer groupPosition = 0;

    private int isForbidden;// 是否禁言全体成员  1禁言,0正常
    private int isForbiddenSys;// 是否禁言管理员   1禁言,0正常
    private int isBigFlg;// 是否大群	1大群 默认0 普通群

    private String myGroupNickname;//我的群昵称
    private boolean hideNickname; // 不显示成员昵称
    private boolean hideGroupER; // 是否隐藏群二维码   默认 false 若存在则隐藏

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads createDate as milliseconds since the epoch and formats it as year-month-day
     * hours:minutes:seconds. createDate must be set first, because a null Long cannot be unboxed
     * for new Date.
     */
    public String getCreateDateString() {
        return DateUtils.getTimeString(new Date(createDate), "yyyy-MM-dd HH:mm:ss");
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    /**
     * Creates an empty list if members is null. If the list is empty and groupMembers has text,
     * Gson parses the text as a list of maps, each map becomes an ImContact, and the result
     * replaces the list; a null parse result leaves a fresh empty list. A list set through
     * setMembers is never overwritten by the JSON, while an empty result is parsed again on every
     * call.
     */
    public List<ImContact> getMembers() {
        if (members == null) {
            members = new ArrayList<>();
        }
        if (members.size() == 0 && !StringUtils.isEmpty(groupMembers)) {
            List<Map> contactsMap = JsonUtil.instance().getGson().fromJson(groupMembers, List.class);
            List<ImContact> contacts = new ArrayList<>();
            if (null != contactsMap) {
                for (Map map : contactsMap) {
                    contacts.add(JsonUtil.instance().mapToObject(map, ImContact.class));
                }
            }
            members = contacts;
        }
        return members;
    }

    /**
     * With the group management flag on, it reloads the members of groupId from
     * ImGroupMemberRepository when the cached list is null or holds at most 16 entries. A list of
     * 16 is replaced; a list of 17 is kept. With the flag off it uses getMembers, and either way
     * the result is stored in members.
     */
    public List<ImContact> getMembersV44() {
        if (ChatVersionManager.isHasGroupManageFlag()) {
            if (members == null || members.size() <= 16) {
                members = new ImGroupMemberRepository(Utils.getContext()).getAllContactForGroup(groupId);
            }
        } else {
            members = getMembers();
        }
        return members;
    }

    /**
     * Falls back to groupId, then to groupKey, when uuid is null or only whitespace, and stores
     * the choice in uuid. For example, a uuid of "  " and a groupId of "" give groupKey. Once uuid
     * is filled, a later setGroupId no longer changes it.
     */
    @Override
    public String getUuid() {
        if (StringUtils.isTrimEmpty(uuid)) {
            uuid = groupId;
        }
        if (StringUtils.isTrimEmpty(uuid)) {
            uuid = groupKey;
        }
        return uuid;
    }

    public void setMembers(List<ImContact> members) {
        this.members = members;
    }

    public String getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(String groupMembers) {
        this.groupMembers = groupMembers;
    }

    public String getSimGroupId() {
        return simGroupId;
    }

    public void setSimGroupId(String simGroupId) {
        this.simGroupId = simGroupId;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * A null value reads as 0, the ordinary invite mode in the field's comment.
     */
    public Integer getInviteMode() {
        return inviteMode == null ? 0 : inviteMode;
    }

    public void setInviteMode(Integer inviteMode) {
        this.inviteMode = inviteMode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public Integer getGroupPosition() {
        return groupPosition == null ? 0 : groupPosition;
    }

    public void setGroupPosition(Integer groupPosition) {
        this.groupPosition = groupPosition;
    }

    public int getIsForbidden() {
        return isForbidden;
    }

    public void setIsForbidden(int isForbidden) {
        this.isForbidden = isForbidden;
    }

    public int getIsForbiddenSys() {
        return isForbiddenSys;
    }

    public void setIsForbiddenSys(int isForbiddenSys) {
        this.isForbiddenSys = isForbiddenSys;
    }

    public int getIsBigFlg() {
        return isBigFlg;
    }

    public void setIsBigFlg(int isBigFlg) {
        this.isBigFlg = isBigFlg;
    }

    public String getMyGroupNickname() {
        return myGroupNickname;
    }

    public void setMyGroupNickname(String myGroupNickname) {
        this.myGroupNickname = myGroupNickname;
    }

    public boolean isHideNickname() {
        return hideNickname;
    }

    public void setHideNickname(boolean hideNickname) {
        this.hideNickname = hideNickname;
    }

    public boolean isHideGroupER() {
        return hideGroupER;
    }

    public void setHideGroupER(boolean hideGroupER) {
        this.hideGroupER = hideGroupER;
    }

    /**
     * Prints the raw uuid field, so the fallback in getUuid is not applied. members shows only
     * what is cached, without parsing groupMembers.
     */
    @Override
    public String toString() {
        return "ImGroup{" +
                "uuid='" + uuid + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", noDisturb=" + noDisturb +
                ", onTop=" + onTop +
                ", notifyType='" + notifyType + '\'' +
                ", id=" + id +
                ", groupId='" + groupId + '\'' +
                ", description='" + description + '\'' +
                ", type=" + type +
                ", createDate=" + createDate +
                ", num=" + num +
                ", groupKey='" + groupKey + '\'' +
                ", groupMembers='" + groupMembers + '\'' +
                ", simGroupId='" + simGroupId + '\'' +
                ", members=" + members +
                '}';
    }
}
