/*
 * Holds one entry of a selectable list as a key, display text and a selected flag behind plain
 * accessors; nothing here checks that keys are unique.
 */
package com.oa8000.common.model;

import java.io.Serializable;

public class MoreSelectModel implements Serializable {
    private String key;
    private String text;
    private boolean selected;

    public MoreSelectModel() {
    }

    /**
     * Sets all three fields at once; the no-argument form leaves key and text null and selected
     * false.
     */
    public MoreSelectModel(String key, String text, boolean selected) {
        this.key = key;
        this.text = text;
        this.selected = selected;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
