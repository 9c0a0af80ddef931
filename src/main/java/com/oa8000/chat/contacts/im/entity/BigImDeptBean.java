package com.oa8000.chat.contacts.im.entity;

import com.oa8000.libcore.views.tree.entity.Dept;
import com.oa8000.libcore.roomdb.bean.ImContact;
import java.util.List;

public class BigImDeptBean {
    private Dept dept;
    private List<ImContact> deptUser;

    public Dept getDept() {
        return dept;
    }

    public void setDept(Dept dept) {
        this.dept = dept;
    }

    public List<ImContact> getDeptUser() {
        return deptUser;
    }

    public void setDeptUser(List<ImContact> deptUser) {
        this.deptUser = deptUser;
    }

}
