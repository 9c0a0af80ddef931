/*
 * Serializable row in a selectable list that holds fields for a trace category (id, title) and for
 * a subject keyword (id, name), plus a subjectWord flag, with checked, level and open as per-row
 * state. Every field is a String, boolean or int, so the whole object serializes without extra
 * handling. All accessors store and return values as given, with no checks or derived results.
 */
package com.oa8000.common.model.subject;

import java.io.Serializable;

public class SubjectChooseModel implements Serializable{

    private String traceCategoryId;
    private String categoryTitle;
    /**
     * Boolean fields default to false and strings to null until set.
     */
    private boolean checked;
    /**
     * No range is enforced; any int, including negative, is stored as is.
     */
    private int level;
    private boolean open;

    private String traceKeyId;
    private String keyName;
    private boolean subjectWord;

    public String getTraceKeyId() {
        return traceKeyId;
    }

    public void setTraceKeyId(String traceKeyId) {
        this.traceKeyId = traceKeyId;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public boolean isSubjectWord() {
        return subjectWord;
    }

    public void setSubjectWord(boolean subjectWord) {
        this.subjectWord = subjectWord;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTraceCategoryId() {
        return traceCategoryId;
    }

    public void setTraceCategoryId(String traceCategoryId) {
        this.traceCategoryId = traceCategoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }
}
