/*
 * Base of list search conditions. It is Serializable so subclasses can travel in extras, and it
 * has one helper that splits a combined start/end condition.
 */
package com.oa8000.common.model;

import java.io.Serializable;

/**
 * 列表查询条件的基类
 */
public class CommSearch implements Serializable {

    /**
     * 组合条件的分隔符，如日期范围 "2024-01-01&&2024-01-31"
     */
    private static final String SEPARATOR = "&&";

    /**
     * 拆分组合条件，总是返回两项（开始、结束），缺少的项为 ""
     *
     * @param combined 组合条件
     * @return [开始, 结束]
     */
    public String[] getCombinedCondition(String combined) {
        String[] result = {"", ""};
        if (combined == null || combined.isEmpty()) {
            return result;
        }
        // A limit of -1 keeps trailing empty parts, so "a&&" gives "a" and "". " a && b " gives
        // "a" and "b". Parts after the second are dropped, and with no separator the whole trimmed
        // string is the start.
        String[] parts = combined.split(SEPARATOR, -1);
        result[0] = parts[0].trim();
        if (parts.length > 1) {
            result[1] = parts[1].trim();
        }
        return result;
    }
}
