/*
 * Describes one shared folder for listing: its id, names, last-modified time and two permission
 * flags, held as plain fields with matching getters and setters.
 */
package com.oa8000.document.bean;

import com.oa8000.common.entity.RecordTime;

/**
 * 共享文件夹信息Bean
 * 
 * 
 */
public class DocShareFolderBean {

	private String commonDirId;
	
	private String dispName;
	
	private String dirName;

	/**
	 * Stores the RecordTime reference exactly as passed to the setter.
	 */
	private RecordTime modifiedTime;
	
	/**
	 * Both permission flags default to false, so a bean whose flags were never set grants neither
	 * update nor view; the two are set independently and neither implies the other.
	 */
	private boolean updatePermissionFlg;
	
	private boolean viewPermissionFlg;

	
	public String getCommonDirId() {
		return commonDirId;
	}

	public void setCommonDirId(String commonDirId) {
		this.commonDirId = commonDirId;
	}

	public String getDispName() {
		
		return dispName;
	}

	public void setDispName(String dispName) {
		
		this.dispName = dispName;
	}

	public String getDirName() {
		
		return dirName;
	}

	public void setDirName(String dirName) {
		
		this.dirName = dirName;
	}

	public RecordTime getModifiedTime() {
		
		return modifiedTime;
	}

	public void setModifiedTime(RecordTime modifiedTime) {
		
		this.modifiedTime = modifiedTime;
	}

	public boolean isUpdatePermissionFlg() {
		
		return updatePermissionFlg;
	}

	public void setUpdatePermissionFlg(boolean updatePermissionFlg) {
		
		this.updatePermissionFlg = updatePermissionFlg;
	}

	public boolean isViewPermissionFlg() {
		
		return viewPermissionFlg;
	}

	public void setViewPermissionFlg(boolean viewPermissionFlg) {
		
		this.viewPermissionFlg = viewPermissionFlg;
	}

	
	
	
}
