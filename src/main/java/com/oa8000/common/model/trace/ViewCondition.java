/*
 * Serializable holder for the list of classified-setting models that a batch query shows as
 * columns; the list stays null until set.
 */
package com.oa8000.common.model.trace;

import java.io.Serializable;
import java.util.List;

/**
 * @description：批次查询的显示列
 */
public class ViewCondition implements Serializable{
    private List<TraceClassifiedSettingModel> showFields;

    public List<TraceClassifiedSettingModel> getShowFields() {
        return showFields;
    }

    public void setShowFields(List<TraceClassifiedSettingModel> showFields) {
        this.showFields = showFields;
    }
}
