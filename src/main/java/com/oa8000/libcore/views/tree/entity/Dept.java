/*
 * A serializable bean for one department; IconTreeViewHolder reads its name and employee count.
 * The count and the flags are boxed, so each can be null: a null numEmploye shows as an empty
 * count, and unboxing a null son or expand into a boolean throws NullPointerException.
 */
package com.oa8000.libcore.views.tree.entity;

import java.io.Serializable;

/**
 * A department of the organisation tree: id, name, order, employee count, whether it has
 * sub-departments (son) and whether its row is expanded.
 */
public class Dept implements Serializable {
    private String deptId;
    private String name;
    private String deptOrder;
    private Integer numEmploye;
    private Boolean son;
    private Boolean expand;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeptOrder() {
        return deptOrder;
    }

    public void setDeptOrder(String deptOrder) {
        this.deptOrder = deptOrder;
    }

    public Integer getNumEmploye() {
        return numEmploye;
    }

    public void setNumEmploye(Integer numEmploye) {
        this.numEmploye = numEmploye;
    }

    public Boolean getSon() {
        return son;
    }

    public void setSon(Boolean son) {
        this.son = son;
    }

    public Boolean getExpand() {
        return expand;
    }

    public void setExpand(Boolean expand) {
        this.expand = expand;
    }
}
