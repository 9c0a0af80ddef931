/*
 * Carries one information category: its id, a dictionary-detail id, a display name and a default
 * marker, exposed through plain accessors.
 */
package com.oa8000.common.model.information;

/**
 * 功能: 类别
 */

public class InformationCategoryModel {
    /**
     * A primitive boolean, so a model that never had setDefaultFlg called reads as not default;
     * the getter uses the is- prefix.
     */
    private boolean defaultFlg;
    private String classId;
    private String classDictDetailId;

    public boolean isDefaultFlg() {
        return defaultFlg;
    }

    public void setDefaultFlg(boolean defaultFlg) {
        this.defaultFlg = defaultFlg;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassDictDetailId() {
        return classDictDetailId;
    }

    public void setClassDictDetailId(String classDictDetailId) {
        this.classDictDetailId = classDictDetailId;
    }

    private String className;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

}
