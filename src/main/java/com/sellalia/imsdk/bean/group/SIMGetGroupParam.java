/*
 * Collects the group types to query.
 */
package com.sellalia.imsdk.bean.group;

import java.util.ArrayList;
import java.util.List;

public class SIMGetGroupParam {
    public List<GroupType> groupTypes;

    /**
     * Creates the list on first use, so getTypes returns null until a type is added; duplicates
     * are kept.
     */
    public void addType(GroupType type) {
        if (groupTypes == null) {
            groupTypes = new ArrayList<>();
        }
        groupTypes.add(type);
    }

    public List<GroupType> getTypes() {
        return groupTypes;
    }
}
