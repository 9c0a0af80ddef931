/*
 * Group member roles with explicit codes: owner 0, manager 1 and ordinary member 2, read through
 * value().
 */
package com.sellalia.imsdk.bean.group;

public enum SIMGroupRole {
    //群主，既有群主角色的用户 ，包括第一个建群的人，及被转让群主的人
    OWNER(0),
    //群管理员
    MANAGER(1),
    //普通群成员
    NORMAL(2);

    public final int value;

    SIMGroupRole(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

}
