/*
 * Tree node for a department that adds a depth level, child department nodes and the users placed
 * in that department. Both constructors start the child lists empty, so callers can add to them
 * without null checks.
 */
package com.oa8000.libcore.views.tree.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:组织用户树
 */
public class DeptUserTree extends Dept {

    /* 部门级别*/
    private Integer level;

    /* 下级部门*/
    private List<DeptUserTree> subDept;

    /* 部门下的用户*/
    private List<DeptUser> subUsers;

    public DeptUserTree() {
        this.subDept = new ArrayList<>(10);
        this.subUsers = new ArrayList<>(10);
    }

    /**
     * Copies the id, name, order and son value from an existing department; level stays null until
     * setLevel is called.
     */
    public DeptUserTree(Dept dept) {
        this.setDeptId(dept.getDeptId());
        this.setName(dept.getName());
        this.setDeptOrder(dept.getDeptOrder());
        this.setSon(dept.getSon());
        this.subDept = new ArrayList<>(10);
        this.subUsers = new ArrayList<>(10);
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public List<DeptUserTree> getSubDept() {
        return subDept;
    }

    public void setSubDept(List<DeptUserTree> list) {
        this.subDept = list;
    }

    public List<DeptUser> getSubUsers() {
        return subUsers;
    }

    public void setSubUsers(List<DeptUser> subUsers) {
        this.subUsers = subUsers;
    }
}
