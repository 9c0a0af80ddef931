package com.oa8000.common.model.trace;

import java.io.Serializable;
import java.util.List;

/**
 * A query field of a custom view condition. value is what the server sends (text, or an array of
 * options for a SELECT) and later the value the user entered; sqlSelect and values hold the
 * options read from the field's sql and value.
 */
public class TraceCustormViewQueryFieldsModel implements Serializable {
    private Object value;
    private String queryValue;
    private List<TraceCustormViewSelectModel> sqlSelect;
    private List<TraceCustormViewSelectModel> values;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getQueryValue() {
        return queryValue;
    }

    public void setQueryValue(String queryValue) {
        this.queryValue = queryValue;
    }

    public List<TraceCustormViewSelectModel> getSqlSelect() {
        return sqlSelect;
    }

    public void setSqlSelect(List<TraceCustormViewSelectModel> sqlSelect) {
        this.sqlSelect = sqlSelect;
    }

    public List<TraceCustormViewSelectModel> getValues() {
        return values;
    }

    public void setValues(List<TraceCustormViewSelectModel> values) {
        this.values = values;
    }
}
