/*
 * Holds one node of a department tree: a name, an employee count, an org id and an order string,
 * plus a link up to the parent node and a list of child nodes, so the tree can be walked in either
 * direction.
 */
package com.oa8000.chat.contacts.im.entity;

import java.util.List;

public class ImDept {
    private String name;
    private Integer numEmploye;
    /**
     * Stays null until setParentImDept is called; calling setSubOrgs on a parent does not fill it
     * in.
     */
    private ImDept parentImDept;
    private String orgId;
    private String order;
    private List<ImDept> subOrgs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNumEmploye() {
        return numEmploye;
    }

    public void setNumEmploye(Integer numEmploye) {
        this.numEmploye = numEmploye;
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

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setSubOrgs(List<ImDept> subOrgs) {
        this.subOrgs = subOrgs;
    }
}
