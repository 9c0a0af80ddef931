/*
 * Holds one share record: what file or folder was shared, by whom and to whom, its rank levels,
 * its time span and its selection state. Every field is set and read as-is. The time and size
 * fields are kept as Strings and are neither parsed nor checked, so ordering createTime against
 * endTime is left to the caller.
 */
package com.oa8000.document.bean;

/**
 * 共享记录Bean
 *
 */
public class DocShareRecordBean {

	private String shareLogId;
	
	private String fileDirId;
	
	private String name;
	
	/**
	 * A String rather than a boolean, so its meaning depends on the values callers agree to store;
	 * it is null when never set.
	 */
	private String isFile;
	//共享密级
	private int rankLevel;
	
	private String createTime;
	
	private String endTime;
	
	private String userId;
	
	private String userName;
	
	/**
	 * The tagUser pair sits beside userId/userName and the usIdList/usNameList pair, and each id
	 * field is set independently of its name field.
	 */
	private String tagUserId;
	
	private String tagUserName;
	
	//用户Id列表
	private String usIdList;
	
	//用户名称列表
	private String usNameList;
	
	private String finalFileSize;
	
	/**
	 * Kept apart from rankLevel; both default to 0, and the class neither compares nor reconciles
	 * them.
	 */
	private int fileRankSrc;
	
	/**
	 * Accessed as isCheck()/setCheck(), so JavaBeans introspection exposes it as check; it
	 * defaults to false.
	 */
	private boolean isCheck;
	

	public String getShareLogId() {
		
		return shareLogId;
	}

	public void setShareLogId(String shareLogId) {
		
		this.shareLogId = shareLogId;
	}

	public String getFileDirId() {
		
		return fileDirId;
	}

	public void setFileDirId(String fileDirId) {
		
		this.fileDirId = fileDirId;
	}

	public String getIsFile() {
		
		return isFile;
	}

	public void setIsFile(String isFile) {
		
		this.isFile = isFile;
	}

	public String getName() {
		
		return name;
	}

	public void setName(String name) {
		
		this.name = name;
	}

	public int getRankLevel() {
		
		return rankLevel;
	}

	public void setRankLevel(int rankLevel) {
		
		this.rankLevel = rankLevel;
	}

	public String getCreateTime() {
		
		return createTime;
	}

	public void setCreateTime(String createTime) {
		
		this.createTime = createTime;
	}

	public String getEndTime() {
		
		return endTime;
	}

	public void setEndTime(String endTime) {
		
		this.endTime = endTime;
	}

	public String getUserId() {
		
		return userId;
	}

	public void setUserId(String userId) {
		
		this.userId = userId;
	}

	public String getUserName() {
		
		return userName;
	}

	public void setUserName(String userName) {
		
		this.userName = userName;
	}
	
	public String getUsIdList() {
		
		return usIdList;
	}

	public void setUsIdList(String usIdList) {
		
		this.usIdList = usIdList;
	}

	public String getUsNameList() {
		
		return usNameList;
	}

	public void setUsNameList(String usNameList) {
		
		this.usNameList = usNameList;
	}

	public String getTagUserId() {
		
		return tagUserId;
	}

	public void setTagUserId(String tagUserId) {
		
		this.tagUserId = tagUserId;
	}

	public String getTagUserName() {
		
		return tagUserName;
	}

	public void setTagUserName(String tagUserName) {
		
		this.tagUserName = tagUserName;
	}

	public String getFinalFileSize() {
		
		return finalFileSize;
	}

	public void setFinalFileSize(String finalFileSize) {
		
		this.finalFileSize = finalFileSize;
	}

	public int getFileRankSrc() {
		
		return fileRankSrc;
	}

	public void setFileRankSrc(int fileRankSrc) {
		
		this.fileRankSrc = fileRankSrc;
	}

	public boolean isCheck() {
		
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		
		this.isCheck = isCheck;
	}

	
	
}
