/*
 * Mutable carrier for one calendar entry and the shortcut button shown with it, with plain getters
 * and setters that store and return values unchanged. Boxed Integer fields stay null until set,
 * while the int, long and boolean fields start at 0 or false. getPortalTime is the only method
 * with logic: it turns a millisecond time into an "HH:mm" string and reads no field of the object.
 */
package com.oa8000.common.entity;

import java.util.Date;

/**
 * 日程VO类
 */
public class CalendarVOEntity {
    /**
     * Starts false and is exposed as the bean property nullFlg through isNullFlg and setNullFlg,
     * not as isNullFlg.
     */
    private boolean isNullFlg = false;

	//显示日程关联页面快捷按钮
	private String pageId;
	private String parameters;			//连接参数
    /**
     * A primitive, so an entry whose button type was never set reads 0, the system address type.
     */
    private int btnType;		        //连接类型 0:系统地址 1:扫描二维码  2:系统内部连接
    /**
     * A plain String; nothing in this class limits it to the TraceLinkTypeConstants values.
     */
    private String linkType;			//触发流程线条
    private String linkId;			    //触发流程节点ID

    //基本信息
	private String calendarDetailId;
	private String author;//作者
	private String authorName;//作者名称
	private String parentId;
	/**
	 * startTime and startTimeMil are written by separate setters and never synced, so a caller
	 * that changes one must also set the other; an unset long reads 0, the epoch.
	 */
	private Date startTime;
	private long startTimeMil;
	/**
	 * endTimeMil has no Date twin here; overTime and actualEndTime are set on their own.
	 */
	private long endTimeMil;
    private Date overTime;
    private Date actualEndTime;
    private Date showTime;
    private Date awokeTime;
    private String memo;
    private String linkman;
    private String linkMode;
    private String gotoAddress;
    /**
     * Integer fields such as state may be null; unboxing one into an int throws
     * NullPointerException.
     */
    private Integer state;
    private Integer important;
    private Integer isFullDayCalendar;
    private Integer awokeTimeslice;
    private String userId;
    private String userName;
    private Integer calendarCircleType;
    private Integer calendarCircleDetail;
    private String calendarTypeId;
    private Integer calendarTypeFlg;
    private String calendarIndexId;
    private String awokeConfig;
    private Integer awokeStartBefore;
    private Integer awokeEndBefore;
    private Integer awokeAfterTimeout;
    private Integer isAuthorRecieveAwoke;
    private Integer isOwnerRecieveAwoke;
    private String companyId;
    private String createUserId;
    private Date createTime;
    private String updateUserId;
    private Date updateTime;
    private Integer flag;
    private String isConcernFlg;
    private Integer myOwnFlag;
    private String otherUserListName;
    /**
     * otherUserList and otherUserListName are set separately, and nothing here keeps them
     * consistent.
     */
    private String otherUserList;


    /**
     * Each getter returns the field as stored and each setter overwrites it without checks, so
     * null and empty strings pass straight through.
     */
    public String getCalendarDetailId() {
		return calendarDetailId;
	}
	public void setCalendarDetailId(String calendarDetailId) {
		this.calendarDetailId = calendarDetailId;
	}
	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public Date getStartTime() {
		return startTime;
	}

	/**
	 * The Date is stored by reference, not copied, so later changes to the caller's Date show up
	 * in this entity; the other Date setters behave the same way.
	 */
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getOverTime() {
		return overTime;
	}

	public void setOverTime(Date overTime) {
		this.overTime = overTime;
	}

	public long getStartTimeMil() {
		return startTimeMil;
	}

	public void setStartTimeMil(long startTimeMil) {
		this.startTimeMil = startTimeMil;
	}

	public long getEndTimeMil() {
		return endTimeMil;
	}

	public void setEndTimeMil(long endTimeMil) {
		this.endTimeMil = endTimeMil;
	}

	public Date getShowTime() {
		return showTime;
	}

	public void setShowTime(Date showTime) {
		this.showTime = showTime;
	}

	public Date getActualEndTime() {
		return actualEndTime;
	}

	public void setActualEndTime(Date actualEndTime) {
		this.actualEndTime = actualEndTime;
	}

	public Date getAwokeTime() {
		return awokeTime;
	}

	public void setAwokeTime(Date awokeTime) {
		this.awokeTime = awokeTime;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getLinkMode() {
		return linkMode;
	}

	public void setLinkMode(String linkMode) {
		this.linkMode = linkMode;
	}

	public String getGotoAddress() {
		return gotoAddress;
	}

	public void setGotoAddress(String gotoAddress) {
		this.gotoAddress = gotoAddress;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getImportant() {
		return important;
	}

	public void setImportant(Integer important) {
		this.important = important;
	}

	public Integer getIsFullDayCalendar() {
		return isFullDayCalendar;
	}

	public void setIsFullDayCalendar(Integer isFullDayCalendar) {
		this.isFullDayCalendar = isFullDayCalendar;
	}

	public Integer getAwokeTimeslice() {
		return awokeTimeslice;
	}

	public void setAwokeTimeslice(Integer awokeTimeslice) {
		this.awokeTimeslice = awokeTimeslice;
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

	public Integer getCalendarCircleType() {
		return calendarCircleType;
	}

	public void setCalendarCircleType(Integer calendarCircleType) {
		this.calendarCircleType = calendarCircleType;
	}

	public Integer getCalendarCircleDetail() {
		return calendarCircleDetail;
	}

	public void setCalendarCircleDetail(Integer calendarCircleDetail) {
		this.calendarCircleDetail = calendarCircleDetail;
	}

	public String getCalendarTypeId() {
		return calendarTypeId;
	}

	public void setCalendarTypeId(String calendarTypeId) {
		this.calendarTypeId = calendarTypeId;
	}

	public Integer getCalendarTypeFlg() {
		return calendarTypeFlg;
	}

	public void setCalendarTypeFlg(Integer calendarTypeFlg) {
		this.calendarTypeFlg = calendarTypeFlg;
	}

	public String getCalendarIndexId() {
		return calendarIndexId;
	}

	public void setCalendarIndexId(String calendarIndexId) {
		this.calendarIndexId = calendarIndexId;
	}

	public String getAwokeConfig() {
		return awokeConfig;
	}

	public void setAwokeConfig(String awokeConfig) {
		this.awokeConfig = awokeConfig;
	}

	public Integer getAwokeStartBefore() {
		return awokeStartBefore;
	}

	public void setAwokeStartBefore(Integer awokeStartBefore) {
		this.awokeStartBefore = awokeStartBefore;
	}

	public Integer getAwokeEndBefore() {
		return awokeEndBefore;
	}

	public void setAwokeEndBefore(Integer awokeEndBefore) {
		this.awokeEndBefore = awokeEndBefore;
	}

	public Integer getAwokeAfterTimeout() {
		return awokeAfterTimeout;
	}

	public void setAwokeAfterTimeout(Integer awokeAfterTimeout) {
		this.awokeAfterTimeout = awokeAfterTimeout;
	}

	public Integer getIsAuthorRecieveAwoke() {
		return isAuthorRecieveAwoke;
	}

	public void setIsAuthorRecieveAwoke(Integer isAuthorRecieveAwoke) {
		this.isAuthorRecieveAwoke = isAuthorRecieveAwoke;
	}

	public Integer getIsOwnerRecieveAwoke() {
		return isOwnerRecieveAwoke;
	}

	public void setIsOwnerRecieveAwoke(Integer isOwnerRecieveAwoke) {
		this.isOwnerRecieveAwoke = isOwnerRecieveAwoke;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getUpdateUserId() {
		return updateUserId;
	}

	public void setUpdateUserId(String updateUserId) {
		this.updateUserId = updateUserId;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public String getIsConcernFlg() {
		return isConcernFlg;
	}

	public void setIsConcernFlg(String isConcernFlg) {
		this.isConcernFlg = isConcernFlg;
	}

	public Integer getMyOwnFlag() {
		return myOwnFlag;
	}

	public void setMyOwnFlag(Integer myOwnFlag) {
		this.myOwnFlag = myOwnFlag;
	}

	public String getOtherUserListName() {
		return otherUserListName;
	}

	public void setOtherUserListName(String otherUserListName) {
		this.otherUserListName = otherUserListName;
	}

	public String getOtherUserList() {
		return otherUserList;
	}

	public void setOtherUserList(String otherUserList) {
		this.otherUserList = otherUserList;
	}

    public boolean isNullFlg() {
        return isNullFlg;
    }

    public void setNullFlg(boolean isNullFlg) {
        this.isNullFlg = isNullFlg;
    }

	public String getPageId() {
		return pageId;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public String getParameters() {
		return parameters;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	public int getBtnType() {
		return btnType;
	}

	public void setBtnType(int btnType) {
		this.btnType = btnType;
	}

	public String getLinkType() {
		return linkType;
	}

	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}

	public String getLinkId() {
		return linkId;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}
	/**
	 * A null time throws NullPointerException when it is unboxed for the Date constructor.
	 */
	public  String getPortalTime(Long time){
		Date now = new Date(time);
		//获取时间
		int pHours = now.getHours();
		int pMinutes = now.getMinutes();

		String minutesStr = "";
		// Pads 0 to 9 with a leading zero: 5 minutes becomes "05", while 30 goes to the else
		// branch and stays "30".
		if (pMinutes < 10) {
			minutesStr = "0" + pMinutes;
		} else {
			// Appending the int to an empty string turns it into its decimal text.
			minutesStr += pMinutes;
		}
		String hoursStr = "";
		// Hours range from 0 to 23 and get the same padding, so 9 becomes "09".
		if(pHours<10){
			hoursStr = "0"+pHours;
		}else{
			hoursStr = hoursStr + pHours;
		}
		// Joins the parts into a 24-hour time; for 14:05 local time the result is "14:05", with
		// the date and seconds dropped.
		return hoursStr + ":" + minutesStr;
	}
}
