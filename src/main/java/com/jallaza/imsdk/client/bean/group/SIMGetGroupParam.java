/*
 * Collects the group types a group query should cover; addType appends to the public list that
 * getTypes returns.
 */
package com.jallaza.imsdk.client.bean.group;

import java.util.ArrayList;
import java.util.List;

public class SIMGetGroupParam {

    public List<GroupType> groupTypes;

    public SIMGetGroupParam() {
        // The initial capacity of 4 only sizes the backing array; the list grows past it and
        // accepts duplicates and null.
        groupTypes = new ArrayList<>(4);
    }

    public void addType(GroupType type) {
        this.groupTypes.add(type);
    }

    /**
     * Returns the live list, so changes made by callers show up in this object.
     */
    public List<GroupType> getTypes() {
        return groupTypes;
    }
}
