/*
 * Pairs a detail id with a name through plain bean accessors; neither value is checked or
 * transformed.
 */
package com.oa8000.common.model.file;

import java.io.Serializable;

public class VariableClassModel implements Serializable {
    private String detailId;
    private String name;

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
}
