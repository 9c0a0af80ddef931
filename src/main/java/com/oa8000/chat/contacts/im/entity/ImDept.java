package com.oa8000.chat.contacts.im.entity;

import java.util.ArrayList;
import com.oa8000.libcore.views.tree.entity.DeptUser;
import com.oa8000.libcore.views.tree.entity.DeptUserTree;
import java.util.List;

public class ImDept {
    private String deptId;
    private String deptOrder;
    private String name;
    private String numEmploye;
    private ArrayList<DeptUserTree> subDept;
    private ArrayList<DeptUser> subUsers;
    private ImDept parentImDept;
    private String orgId;
    private String order;
    private List<ImDept> subOrgs;
    private String phone;
    private String uuid;
    private String roleName;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptOrder() {
        return deptOrder;
    }

    public void setDeptOrder(String deptOrder) {
        this.deptOrder = deptOrder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumEmploye() {
        return numEmploye;
    }

    public void setNumEmploye(String numEmploye) {
        this.numEmploye = numEmploye;
    }

    public ArrayList<DeptUserTree> getSubDept() {
        return subDept;
    }

    public void setSubDept(ArrayList<DeptUserTree> subDept) {
        this.subDept = subDept;
    }

    public ArrayList<DeptUser> getSubUsers() {
        return subUsers;
    }

    public void setSubUsers(ArrayList<DeptUser> subUsers) {
        this.subUsers = subUsers;
    }

    public ImDept getParentImDept() {
        return parentImDept;
    }

    public void setParentImDept(ImDept parentImDept) {
        this.parentImDept = parentImDept;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrder() {
        return order;
    }

    public List<ImDept> getSubOrgs() {
        return subOrgs;
    }

    public String getPhone() {
        return phone;
    }

    public String getUuid() {
        return uuid;
    }

    public String getRoleName() {
        return roleName;
    }

}
