package com.oa8000.chat.contacts.im.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oa8000.libcore.views.tree.entity.Dept;
import com.oa8000.libcore.views.tree.entity.DeptUser;

/**
 * A row of the large-organisation department picker: a sub-department (item type 0) or a user
 * of the department (item type 1).
 */
public class BigImDeptBean implements MultiItemEntity {
    private Dept dept;
    private DeptUser deptUser;

    public Dept getDept() {
        return dept;
    }

    public void setDept(Dept dept) {
        this.dept = dept;
    }

    public DeptUser getDeptUser() {
        return deptUser;
    }

    public void setDeptUser(DeptUser deptUser) {
        this.deptUser = deptUser;
    }

    @Override
    public int getItemType() {
        return dept != null ? 0 : 1;
    }
}
