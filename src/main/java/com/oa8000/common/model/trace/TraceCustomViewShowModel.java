/*
 * Plain Serializable triple of a key, its value and the text shown for it, used as the element of
 * TraceCustomViewStripModel's show list; every field stays null until set.
 */
package com.oa8000.common.model.trace;

import java.io.Serializable;

public class TraceCustomViewShowModel implements Serializable {
    private String key;
    private String value;
    private String showText;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }
}
