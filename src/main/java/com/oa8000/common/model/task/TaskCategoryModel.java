/*
 * Holds one task category entry as four strings: a detail id, a name, a class type and a class
 * type id. Each sits behind a plain getter and setter with no checks.
 */
package com.oa8000.common.model.task;

import java.io.Serializable;

public class TaskCategoryModel implements Serializable {
    private String detailId;
    private String name;
    /**
     * classType and classTypeId are set separately, and nothing here keeps them matching.
     */
    private String classType;
    private String classTypeId;

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(String classTypeId) {
        this.classTypeId = classTypeId;
    }
}
