/*
 * Carries one folder's attributes between layers as plain mutable state: its identity and place in
 * the hierarchy, display and flag settings, last-modification data, and several permission lists
 * each held as a String. No method validates or derives anything. Every getter returns exactly
 * what the matching setter stored, and an unset field reads as null for Strings and 0 for the two
 * int fields. Most permission and keyword data come as an id list paired with a name list. Nothing
 * in the class keeps a pair consistent, so whoever fills one side must fill the other.
 */
package com.oa8000.document.bean;

import com.oa8000.common.entity.RecordTime;

/**
 * 文件夹属性Bean
 * 
 * 
 */
public class DocFolderAttrBean {
	private String commonDirId;

	private String dirName;

	/**
	 * Holds the parent folder's id as a plain String; the class does not check that it points to
	 * an existing folder or that it differs from commonDirId.
	 */
	private String parentId;

	private String dispName;
	
	/**
	 * This flag and hasVersionFlg are Strings, not booleans, so readers compare string values and
	 * must allow for null when the setter was never called.
	 */
	private String hasFileCodeFlg;

	private String hasVersionFlg;

	private String downRight;

	/**
	 * Belongs with modifiedUserId and modifiedUserName, but each of the three has its own setter,
	 * so updating one leaves the others unchanged.
	 */
	private RecordTime modifiedTime;

	private String modifiedUserId;

	private String modifiedUserName;

	// 限时修改标记
	private int modify_trig;

	// 公司内部查看者部门列表
	private String personnel_dept_list;

	// 部门文档操作权限
	private String allRightIdList;

	/**
	 * Name counterpart of allRightIdList; the two Strings are set separately, so any positional
	 * match between ids and names depends on the caller writing both in the same order.
	 */
	private String allRightNameList;

	/**
	 * The update-download, update, view-download and view lists below follow the same id/name
	 * pairing as the all-right pair above.
	 */
	private String updateDownLoadIdList;

	private String updateDownLoadNameList;

	private String updateIdList;

	private String updateNameList;

	private String viewDownLoadIdList;

	private String viewDownLoadNameList;

	private String viewIdList;

	private String viewNameList;

	private String keyWord;

	/**
	 * Reads as 0 when never set, so beans built without an explicit order are equal on this field.
	 */
	private int order;

	/**
	 * Name counterpart of keyWord, stored independently of it.
	 */
	private String keyWordName;

	/**
	 * Name counterpart of personnel_dept_list; its accessors keep the underscores, so mapping by
	 * JavaBeans property name sees it as personnel_dept_listName.
	 */
	private String personnel_dept_listName;
	

	public String getCommonDirId() {
		return commonDirId;
	}

	public void setCommonDirId(String commonDirId) {
		this.commonDirId = commonDirId;
	}

	public String getDirName() {
		return dirName;
	}

	public void setDirName(String dirName) {
		this.dirName = dirName;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getDispName() {
		return dispName;
	}

	public void setDispName(String dispName) {
		this.dispName = dispName;
	}

	public String getHasFileCodeFlg() {
		return hasFileCodeFlg;
	}

	public void setHasFileCodeFlg(String hasFileCodeFlg) {
		this.hasFileCodeFlg = hasFileCodeFlg;
	}

	public String getHasVersionFlg() {
		return hasVersionFlg;
	}

	public void setHasVersionFlg(String hasVersionFlg) {
		this.hasVersionFlg = hasVersionFlg;
	}

	public String getDownRight() {
		return downRight;
	}

	public void setDownRight(String downRight) {
		this.downRight = downRight;
	}

	public RecordTime getModifiedTime() {
		return modifiedTime;
	}

	public void setModifiedTime(RecordTime modifiedTime) {
		this.modifiedTime = modifiedTime;
	}

	public String getModifiedUserId() {
		return modifiedUserId;
	}

	public void setModifiedUserId(String modifiedUserId) {
		this.modifiedUserId = modifiedUserId;
	}

	public String getModifiedUserName() {
		return modifiedUserName;
	}

	public void setModifiedUserName(String modifiedUserName) {
		this.modifiedUserName = modifiedUserName;
	}

	public int getModify_trig() {
		return modify_trig;
	}

	public void setModify_trig(int modify_trig) {
		this.modify_trig = modify_trig;
	}

	public String getPersonnel_dept_list() {
		return personnel_dept_list;
	}

	public void setPersonnel_dept_list(String personnel_dept_list) {
		this.personnel_dept_list = personnel_dept_list;
	}

	public String getAllRightIdList() {
		return allRightIdList;
	}

	public void setAllRightIdList(String allRightIdList) {
		this.allRightIdList = allRightIdList;
	}

	public String getAllRightNameList() {
		return allRightNameList;
	}

	public void setAllRightNameList(String allRightNameList) {
		this.allRightNameList = allRightNameList;
	}

	public String getUpdateDownLoadIdList() {
		return updateDownLoadIdList;
	}

	public void setUpdateDownLoadIdList(String updateDownLoadIdList) {
		this.updateDownLoadIdList = updateDownLoadIdList;
	}

	public String getUpdateDownLoadNameList() {
		return updateDownLoadNameList;
	}

	public void setUpdateDownLoadNameList(String updateDownLoadNameList) {
		this.updateDownLoadNameList = updateDownLoadNameList;
	}

	public String getUpdateIdList() {
		return updateIdList;
	}

	public void setUpdateIdList(String updateIdList) {
		this.updateIdList = updateIdList;
	}

	public String getUpdateNameList() {
		return updateNameList;
	}

	public void setUpdateNameList(String updateNameList) {
		this.updateNameList = updateNameList;
	}

	public String getViewDownLoadIdList() {
		return viewDownLoadIdList;
	}

	public void setViewDownLoadIdList(String viewDownLoadIdList) {
		this.viewDownLoadIdList = viewDownLoadIdList;
	}

	public String getViewDownLoadNameList() {
		return viewDownLoadNameList;
	}

	public void setViewDownLoadNameList(String viewDownLoadNameList) {
		this.viewDownLoadNameList = viewDownLoadNameList;
	}

	public String getViewIdList() {
		return viewIdList;
	}

	public void setViewIdList(String viewIdList) {
		this.viewIdList = viewIdList;
	}

	public String getViewNameList() {
		return viewNameList;
	}

	public void setViewNameList(String viewNameList) {
		this.viewNameList = viewNameList;
	}

	public String getKeyWordName() {
		return keyWordName;
	}

	public void setKeyWordName(String keyWordName) {
		this.keyWordName = keyWordName;
	}

	public String getPersonnel_dept_listName() {
		return personnel_dept_listName;
	}

	public void setPersonnel_dept_listName(String personnel_dept_listName) {
		this.personnel_dept_listName = personnel_dept_listName;
	}

	
}
