/*
 * Lists seven group kinds as bare constants; their ordinals run from PRIVATE at 0 to MEETING at 6.
 */
package com.jallaza.imsdk.client.bean.group;

public enum GroupType {
    PRIVATE,
    INSIDE,
    DISCUSS,
    EVENT,
    OUTSIDE,
    ORGANIZATION,
    MEETING
}
