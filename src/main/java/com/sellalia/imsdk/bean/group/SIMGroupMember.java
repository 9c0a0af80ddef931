/*
 * Holds one group member's record as public fields, with Lombok's @Data generating accessors,
 * equals, hashCode and toString.
 */
package com.sellalia.imsdk.bean.group;

import lombok.Data;

@Data
public class SIMGroupMember {
    public String beInviteId;
    public String beOwnerTime;
    public String createBy;
    public String createTime;
    public long delFlag;
    public long disturb;
    public long groupId;
    public long id;
    public String nickname;
    /**
     * Gson maps JSON "0", "1" and "2" onto role; unrecognised values leave it null.
     */
    public SIMGroupRole role;
    public int top;
    public String updateBy;
    public String updateTime;
    public String userId;
    public int forbidType;
    public long forbidTime;
    public long forbidStartTime;
    public String avatar;
}
