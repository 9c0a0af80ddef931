package com.oa8000.chat.contacts.im.entity;

/**
 * IM部门封装对象
 */

public class ImDeptWrapper {

    /**
     * 部门ID
     */
    private String orgId;
}
