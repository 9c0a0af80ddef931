package com.oa8000.common.model.trace;

import java.io.Serializable;

public class TraceCustormViewQueryFieldsModel implements Serializable {
    private String value;
    private String queryValue;
    private String sqlSelect;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getQueryValue() {
        return queryValue;
    }

    public void setQueryValue(String queryValue) {
        this.queryValue = queryValue;
    }

    public String getSqlSelect() {
        return sqlSelect;
    }

    public void setSqlSelect(String sqlSelect) {
        this.sqlSelect = sqlSelect;
    }
}
