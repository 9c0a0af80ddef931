/*
 * Pairs a department id with the DeptListBean holding that department's contents, so a loaded
 * level stays tied to the id it was fetched for.
 */
package com.oa8000.libcore.bean.contacts;

public class DeptUserTreeWrapper{

    private String deptId;
    private DeptListBean deptListBean;

    public DeptUserTreeWrapper(String deptId, DeptListBean deptListBean) {
        this.deptId = deptId;
        this.deptListBean = deptListBean;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public DeptListBean getDeptListBean() {
        return deptListBean;
    }

    public void setDeptListBean(DeptListBean deptListBean) {
        this.deptListBean = deptListBean;
    }
}
