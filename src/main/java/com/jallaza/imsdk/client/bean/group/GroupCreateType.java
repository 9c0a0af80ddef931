/*
 * Lists the two ways a group can be created, as bare constants.
 */
package com.jallaza.imsdk.client.bean.group;

public enum GroupCreateType {
    NORMAL, ORGANIZATION
}
