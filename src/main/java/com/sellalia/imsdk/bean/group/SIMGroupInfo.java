/*
 * Plain data holder for a chat group's details, with nested types for its notice, a group event
 * and the members tied to that event; Lombok's @Data generates getters, setters, equals, hashCode
 * and toString for each class.
 */
package com.sellalia.imsdk.bean.group;

import java.util.List;

import lombok.Data;

@Data
public class SIMGroupInfo {
    /**
     * String keys for group attributes; NAME holds "groupName", which differs from the name field,
     * so use the constant rather than the field name.
     */
    public static final String AVATAR = "avatar";
    public static final String NAME = "groupName";
    public static final String ISREVIEW = "isReview";
    public static final String NOTICE = "notice";

    public String avatar; //群头像链接
    public String createBy; //创建群组的人
    public String createTime; //群创建的时间
    /**
     * Because this is a primitive boolean, Lombok names its getter isDelFlag rather than
     * getDelFlag.
     */
    public boolean delFlag; //群是否已被删除
    public int groupType; //群组类型
    public String id; //群ID
    public int isReview; //是否开启群审核
    public long maxCount; //群的上限人数
    public String name; //群名称
    @Deprecated
    public Notice groupNotice; //群公告
    public String ownerId; //群主id
    public String updateBy; //修改群组的人
    public String updateTime; //群更新的时间
    public int num; //当前群中人数
    /**
     * 群@所有人开关
     */
    public int atallToggle;

    /**
     * 群邀请开关
     */
    public int invitedToggle;

    /**
     * The generated equals and hashCode include this list, so two groups compare equal only when
     * their member lists are equal too.
     */
    public List<SIMGroupMember> groupMembers; //群中的成员信息

    /**
     * 群事件（通知）内容
     */
    public EventExplain groupEventExplain;

    /**
     * 全员禁言开关
     */
    public int forbidAllToggle;

    /**
     * 用于同步的时间戳
     */
    public long systemTime;

    /**
     * Static nested, so it can be created without a group instance.
     */
    @Data
    public static final class Notice {
        /**
         * 群公告创建人id
         */
        public String createBy;

        /**
         * 群公告创建人昵称
         */
        public String createName;

        /**
         * 群公告创建时间
         */
        public long createTime;

        /**
         * 群公告
         */
        public String notice;

    }

    @Data
    public static final class EventExplain {
        public String createBy;
        public String createName;
        public long createTime;
        public long id; // 主键id
        public long groupId; // 群id
        public String text; // 内容
        public String imageInfo;
        public String fileInfo;
        public int isTop;
        public int isHandle;
        public int isConfirm;
        public int forbidAllToggle; // 是否禁言
        public int forbidType; // 禁言类型
        public long forbidTime;
        public long forbidStartTime;
        public long systemTime; //群事件时间戳
        public List<SIMGroupEventMember> groupEventMembers;
    }

    /**
     * Unlike the other two nested classes, this one is not final, so it can be subclassed.
     */
    @Data
    public static class SIMGroupEventMember {
        public String eventId;
        public String userId;
        public String createTime;
        public String createBy;
        public String updateTime;
        public String updateBy;
        public int isConfirm;
        public String userName;
        public String userAvatar;
    }
}
