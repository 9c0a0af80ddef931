/*
 * Serializable holder for one search condition of a custom view, and the element type of
 * TraceCustomViewOverallModel's query condition list, with plain getters and setters and no
 * checks. Being Serializable is what lets that list pass through the owner's Parcel, since
 * Parcel.writeList writes such elements as serialized objects.
 */
package com.oa8000.common.model.trace;

import java.io.Serializable;
import java.util.List;

public class TraceCustomViewSearchModel implements Serializable {
    private String name;
    private String conType;
    private String selectStyle;
    private String showType;
    private String tipText;
    private boolean fastQuery;
    /**
     * Null until set, unlike the owner's lists, which start empty, so callers must check it before
     * iterating.
     */
    private List<TraceCustormViewQueryFieldsModel> queryFields;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConType() {
        return conType;
    }

    public void setConType(String conType) {
        this.conType = conType;
    }

    public String getSelectStyle() {
        return selectStyle;
    }

    public void setSelectStyle(String selectStyle) {
        this.selectStyle = selectStyle;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public boolean isFastQuery() {
        return fastQuery;
    }

    public void setFastQuery(boolean fastQuery) {
        this.fastQuery = fastQuery;
    }

    public List<TraceCustormViewQueryFieldsModel> getQueryFields() {
        return queryFields;
    }

    public void setQueryFields(List<TraceCustormViewQueryFieldsModel> queryFields) {
        this.queryFields = queryFields;
    }
}
