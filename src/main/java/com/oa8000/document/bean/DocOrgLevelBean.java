/*
 * Forms a tree of organization nodes: each bean holds a department's id, name and level, a list of
 * child beans of the same type and an untyped staff list. The setters store the given list
 * references directly, so later changes to a passed-in list show through the bean.
 */
package com.oa8000.document.bean;

import java.util.List;

/**
 * 组织权限层级Bean
 * 
 * 
 */
public class DocOrgLevelBean {

	private String deptId;

	private String deptName;

	private List<DocOrgLevelBean> deptList;

	/**
	 * A raw List, so the element type is not checked at compile time and readers must cast.
	 */
	private List staffList;

	private String deptTree;

	private int level;

	private boolean flag;

	/**
	 * Accessed as isDept()/setDept(), so JavaBeans introspection names this property dept rather
	 * than isDept.
	 */
	private boolean isDept;

	public String getDeptId() {

		return deptId;
	}

	public void setDeptId(String deptId) {

		this.deptId = deptId;
	}

	public String getDeptTree() {

		return deptTree;
	}

	public void setDeptTree(String deptTree) {

		this.deptTree = deptTree;
	}

	public String getDeptName() {

		return deptName;
	}

	public void setDeptName(String deptName) {

		this.deptName = deptName;
	}

	public List<DocOrgLevelBean> getDeptList() {

		return deptList;
	}

	public void setDeptList(List<DocOrgLevelBean> deptList) {

		this.deptList = deptList;
	}

	public List getStaffList() {

		return staffList;
	}

	public void setStaffList(List staffList) {

		this.staffList = staffList;
	}

	public boolean isFlag() {

		return flag;
	}

	public void setFlag(boolean flag) {

		this.flag = flag;
	}

	public boolean isDept() {

		return isDept;
	}

	public void setDept(boolean isDept) {

		this.isDept = isDept;
	}

	public int getLevel() {

		return level;
	}

	public void setLevel(int level) {

		this.level = level;
	}
}
