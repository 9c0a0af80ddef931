package com.sellalia.imsdk.bean.group.tip;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * 群提醒中的成员信息
 */
@Data
@Builder
@AllArgsConstructor
public class SIMGroupTipsForMember {
    /**
     * 成员账号
     */
    public String account;
    /**
     * 成员昵称
     */
    public String name;
}
