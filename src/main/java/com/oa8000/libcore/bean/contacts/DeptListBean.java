/*
 * Carries one level of a department structure: the departments and users in it, plus a department
 * count and a user count. The counts are set separately and are not computed from the lists, so
 * they may be null or differ from the list sizes.
 */
package com.oa8000.libcore.bean.contacts;

import com.oa8000.libcore.views.tree.entity.Dept;
import com.oa8000.libcore.views.tree.entity.DeptUser;

import java.util.List;

/**
 * 部门架构信息
 */
public class DeptListBean {
    private List<Dept> deptArray;
    private List<DeptUser> userArray;
    private Integer deptCount;
    private Integer userCount;

    public List<Dept> getDeptArray() {
        return deptArray;
    }

    public void setDeptArray(List<Dept> deptArray) {
        this.deptArray = deptArray;
    }

    public List<DeptUser> getUserArray() {
        return userArray;
    }

    public void setUserArray(List<DeptUser> userArray) {
        this.userArray = userArray;
    }

    public Integer getDeptCount() {
        return deptCount;
    }

    public void setDeptCount(Integer deptCount) {
        this.deptCount = deptCount;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }
}
