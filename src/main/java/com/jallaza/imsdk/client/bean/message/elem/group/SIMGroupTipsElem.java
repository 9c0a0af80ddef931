/*
 * Carries the payload of a group tip message: the group, the operator, member changes, role, join
 * type, the create and quit types, lockdown and mute details. Lombok generates accessors, and its
 * equals and hashCode include the SIMElem fields. Gson reads the JSON key isHuman into human and
 * modifyParam into groupDetailChangedKeys, and every other field keeps its own name. The class
 * sets no field and checks no combination, so which fields hold data depends entirely on the
 * sender.
 */
package com.jallaza.imsdk.client.bean.message.elem.group;

import com.jallaza.imsdk.client.bean.group.SIMGroupRole;
import com.jallaza.imsdk.client.bean.group.tip.SIMGroupTipsForMember;
import com.jallaza.imsdk.client.bean.message.elem.SIMElem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 群提示消息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SIMGroupTipsElem extends SIMElem {

    /**
     * Plain int codes 0, 1 and 2 for a name, notice and avatar change. No field in this class
     * refers to them, so callers must make any comparison themselves, for example against entries
     * of groupDetailChangedKeys.
     */
    public static final int NAME_CHANGE = 0;
    public static final int NOTICE_CHANGE = 1;
    public static final int AVATAR_CHANGE = 2;

    /**
     * 群id
     */
    public String groupId;

    /**
     * 群名称
     */
    public String groupName;

    /**
     * /id方便查群id是uuid
     */
    public String id;

    /**
     * 操作者id
     */
    public String opUserAccount;

    /**
     * 操作者名称
     */
    public String opUserName;


    /**
     * 原因
     */
    @Deprecated
    public String reason;

    /**
     * 是否同意
     */
    @Deprecated
    public boolean agree;

    /**
     * join_type
     */
    public int joinType;

    /**
     * 群角色
     */
    public SIMGroupRole role;

    /**
     * toggle
     */
    public int toggle;

    /**
     * createType 创建类型，0：普通群，1：会议群 3:教学群 3.1教学群的分配群 3.2教学群的讨论群
     */
    public int createType;

    /**
     * quitType群成员离开类型，0: 管理员 ，1: 戒严，2: 异常
     */
    public int quitType;

    /**
     * 戒严是否 人为 true 人 false 系统
     */
    @SerializedName("isHuman")
    public boolean human;

    /**
     * 变更群成员信息 需要用这个
     */
    public List<SIMGroupTipsForMember> members;

    /**
     * 群资料的key的数组
     */
    @SerializedName("modifyParam")
    public List<Integer> groupDetailChangedKeys;

    /**
     * 群管理员数组
     */
    public List<String> mgrList;

    /**
     * 禁言时间
     */
    public long forbidTime;

    /**
     * 被禁言人名称
     */
    public String userNames;

    /**
     * 被禁言人id
     */
    public List<String> userIds;

    /**
     * 禁言开始的时间
     */
    public long forbidStartTime;


}
