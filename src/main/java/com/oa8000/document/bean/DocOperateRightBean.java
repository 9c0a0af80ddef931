/*
 * Bundles fourteen independent boolean switches that say which operations are allowed on a
 * document item, with one getter and one setter per switch and no logic between them. Every switch
 * starts false, so a freshly built bean grants nothing until a caller sets each permitted
 * operation.
 */
package com.oa8000.document.bean;

/**
 * 操作权限
 * 
 * 
 */
public class DocOperateRightBean {
	/**
	 * Read through isAccessRight, following the boolean getter convention, so JavaBeans-based
	 * mapping exposes it as the property accessRight.
	 */
	private boolean accessRight;
	
	private boolean updateRight;
	
	private boolean downLoadRight;
	
	private boolean deleteRight;
	
	private boolean renameRight;
	
	private boolean propertyRight;
	
	private boolean copyRight;
	
	private boolean moveRight;
	
	private boolean logRight;
	
	/**
	 * Separate from logRight; the two can hold different values, and each is read only through its
	 * own accessor.
	 */
	private boolean shareLogRight;
	
	private boolean ctrlRight;
	
	/**
	 * Setting allRight does not change any other switch, and isUpdateRight and the others still
	 * report their own stored values, so code that treats allRight as implying the rest must check
	 * it itself.
	 */
	private boolean allRight;
	
	private boolean applyRight;
	
	/**
	 * Like every other switch here, reuploadRight is not derived from updateRight or any other
	 * field.
	 */
	private boolean reuploadRight;
	
	public boolean isAccessRight() {
		
		return accessRight;
	}
	public void setAccessRight(boolean accessRight) {
		
		this.accessRight = accessRight;
	}
	public boolean isUpdateRight() {
		
		return updateRight;
	}
	public void setUpdateRight(boolean updateRight) {
		
		this.updateRight = updateRight;
	}
	public boolean isDownLoadRight() {
		
		return downLoadRight;
	}
	public void setDownLoadRight(boolean downLoadRight) {
		
		this.downLoadRight = downLoadRight;
	}
	public boolean isDeleteRight() {
		
		return deleteRight;
	}
	public void setDeleteRight(boolean deleteRight) {
		
		this.deleteRight = deleteRight;
	}
	public boolean isRenameRight() {
		
		return renameRight;
	}
	public void setRenameRight(boolean renameRight) {
		
		this.renameRight = renameRight;
	}
	public boolean isPropertyRight() {
		
		return propertyRight;
	}
	public void setPropertyRight(boolean propertyRight) {
		
		this.propertyRight = propertyRight;
	}
	public boolean isCopyRight() {
		
		return copyRight;
	}
	public void setCopyRight(boolean copyRight) {
		
		this.copyRight = copyRight;
	}
	public boolean isMoveRight() {
		
		return moveRight;
	}
	public void setMoveRight(boolean moveRight) {
		
		this.moveRight = moveRight;
	}
	public boolean isLogRight() {
		
		return logRight;
	}
	public void setLogRight(boolean logRight) {
		
		this.logRight = logRight;
	}
	public boolean isShareLogRight() {
		
		return shareLogRight;
	}
	public void setShareLogRight(boolean shareLogRight) {
		
		this.shareLogRight = shareLogRight;
	}
	public boolean isCtrlRight() {
		
		return ctrlRight;
	}
	public void setCtrlRight(boolean ctrlRight) {
		
		this.ctrlRight = ctrlRight;
	}
	public boolean isAllRight() {
		
		return allRight;
	}
	public void setAllRight(boolean allRight) {
		
		this.allRight = allRight;
	}
	public boolean isApplyRight() {
		
		return applyRight;
	}
	public void setApplyRight(boolean applyRight) {
		
		this.applyRight = applyRight;
	}
	public boolean isReuploadRight() {
		
		return reuploadRight;
	}
	public void setReuploadRight(boolean reuploadRight) {
		
		this.reuploadRight = reuploadRight;
	}
	
	
}
