/*
 * Serializable option entry for the sqlSelect and values lists of
 * TraceCustormViewQueryFieldsModel, holding three text pairs with plain accessors and null
 * defaults.
 */
package com.oa8000.common.model.trace;

import java.io.Serializable;

public class TraceCustormViewSelectModel implements Serializable {
    private String key;
    private String name;
    /**
     * Gson's default naming, which JsonUtil's Gson keeps, uses each field name as the JSON key
     * that fills it, so renaming list_text or list_value changes what is read.
     */
    private String list_text;
    private String list_value;
    private String objName;
    private String objValue;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getList_text() {
        return list_text;
    }

    public void setList_text(String list_text) {
        this.list_text = list_text;
    }

    public String getList_value() {
        return list_value;
    }

    public void setList_value(String list_value) {
        this.list_value = list_value;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public String getObjValue() {
        return objValue;
    }

    public void setObjValue(String objValue) {
        this.objValue = objValue;
    }
}
