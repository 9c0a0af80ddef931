/*
 * Creation kinds coded by declaration order: NORMAL 0, ORGANIZATION 1.
 */
package com.sellalia.imsdk.bean.group;

/**
 * 群创建类型
 *  0 普通
 *  1 组织架构群
 */
public enum  GroupCreateType {
    NORMAL ,
    ORGANIZATION ;
    public int value(){
        return ordinal();
    }
}
