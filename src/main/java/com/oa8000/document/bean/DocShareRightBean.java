/*
 * Seven independent boolean switches for what a share allows, each with its own getter and setter
 * and no logic linking them.
 */
package com.oa8000.document.bean;

/**
 * 共享操作权限
 * 
 * 
 */
public class DocShareRightBean {
	/**
	 * Every switch starts false, and granting editRight does not set viewRight or any other
	 * switch.
	 */
	private boolean viewRight;
	
	private boolean editRight;
	
	private boolean shareRight;
	
	private boolean saveAsRight;
	
	/**
	 * Separate from downLoadRight in DocOperateRightBean; the two beans share no state, so a value
	 * set on one is not seen by the other.
	 */
	private boolean downLoadRight;
	
	private boolean uploadFileRight;
	
	private boolean createDirRight;

	
	public boolean isViewRight() {
		
		return viewRight;
	}

	public void setViewRight(boolean viewRight) {
		
		this.viewRight = viewRight;
	}

	public boolean isEditRight() {
		
		return editRight;
	}

	public void setEditRight(boolean editRight) {
		
		this.editRight = editRight;
	}

	public boolean isShareRight() {
		
		return shareRight;
	}

	public void setShareRight(boolean shareRight) {
		
		this.shareRight = shareRight;
	}

	public boolean isSaveAsRight() {
		
		return saveAsRight;
	}

	public void setSaveAsRight(boolean saveAsRight) {
		
		this.saveAsRight = saveAsRight;
	}

	public boolean isDownLoadRight() {
		
		return downLoadRight;
	}

	public void setDownLoadRight(boolean downLoadRight) {
		
		this.downLoadRight = downLoadRight;
	}

	public boolean isUploadFileRight() {
		
		return uploadFileRight;
	}

	public void setUploadFileRight(boolean uploadFileRight) {
		
		this.uploadFileRight = uploadFileRight;
	}

	public boolean isCreateDirRight() {
		
		return createDirRight;
	}

	public void setCreateDirRight(boolean createDirRight) {
		
		this.createDirRight = createDirRight;
	}

	


	
	
}
