/*
 * Holds one meeting's record as a plain bean: IDs, topic, class, hosting department, host, times,
 * a status int, room and address, participant and recorder lists kept as strings, minutes
 * references, attachments, workflow trace data, creator and updater, company and periodic
 * settings. Each getter returns its field as stored and each setter overwrites it, so object
 * fields stay null and int fields 0 until set. Unlike MeetingDetailModel it is neither Parcelable
 * nor able to build JSON, and similar values carry other names here, such as meetingClass and
 * orderFlg against meetingTypeId and orderFlag there.
 */
package com.oa8000.common.model.meeting;

import com.oa8000.common.entity.FileEntity;

import java.util.List;

/**
 * 会议信息.
 */
public class MeetingModel {

	/**
	 * 会议ID.
	 */
	private String meetingId;

	/**
	 * 会议类别ID.
	 */
	private String meetingClass;

	/**
	 * 会议类别名称.
	 */
	private String meetingClassName;
	/**
	 * 会议主题.
	 */
	private String meetingTopic;

	private String deptName;


	/**
	 * 主持人.
	 */
	private String compereId;

	/**
	 * 会议开始时间.
	 */
	private String startTime;

	/**
	 * 会议结束时间.
	 */
	private String endTime;

	/**
	 * 审批状态.
	 */
	private int orderFlg;

	/**
	 * 会议室ID.
	 */
	private String meetingRoomId;

	/**
	 * 会议地址.
	 */
	private String meetingAddress;

	/**
	 * 主持人.
	 */
	private String compereName;

	/**
	 * 参会人员.
	 */
	private String userList;

	/**
	 * 参会人员名称.
	 */
	private String userNameList;

	/**
	 * 记录人.
	 */
	private String summaryUserList;

	/**
	 * 参与单位名称List name.
	 */
	private String deptList;

	/**
	 * 会议纪要ID.
	 */
	private String recordFileId;

	/**
	 * 会议内容.
	 */
	private String meetingRemark;

	/**
	 * 会议纪要.
	 */
	private String meetingSummaryId;

	/**
	 * 短信标识.
	 */
	private String smsFlag;

	/**
	 * 附件List.
	 */
	private List<FileEntity> attachmentList;
	/**
	 * 资料准备.
	 */
	private String resourcePreparation;

	/**
	 * 流程实体指针ID.
	 */
	private String traceInstanceIndexId;
	/**
	 * 流程当前进度名.
	 */
	private String currentTraceState;
	/**
	 * 发起日期.
	 */
	private String createTime;
	/**
	 * 创建人.
	 */
	private String createUserId;
	/**
	 * 更新人.
	 */
	private String updateUserId;
	/**
	 * 公共标识.
	 */
	private String flag;
	/**
	 * 公司标识.
	 */
	private String companyId;

	/**
	 * 是否生成会议室预定.
	 */
	private int reserveFlag;

	/**
	 * Stored and returned unchanged; nothing in this class derives it from other fields.
	 */
	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	/**
	 * Returned as stored with no fallback, so a record without a room name gives null, not an
	 * empty string as in MeetingDetailModel.
	 */
	public String getMeetingRoomName() {

		return meetingRoomName;

	}

	public void setMeetingRoomName(String meetingRoomName) {
		this.meetingRoomName = meetingRoomName;
	}

	/**
	 * 会议室名称.
	 */
	private String meetingRoomName;

	/**
	 * deptId holds the hosting department per its field comment, and deptName is set separately;
	 * this class does not keep the two in step.
	 */
	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	private String resourceName;

	/**
	 * 会议主持部门.
	 */
	private String deptId;

	/**
	 * 联系人.
	 */
	private String contractId;
	/**
	 * 联系人名称.
	 */
	private String contractName;
	/**
	 * 联系人电话.
	 */
	private String contractTel;
	/**
	 * 周期类型.
	 */
	private int periodicType;

	/**
	 * 1、按照周期发布2、按照自然发布.
	 */
	private int periodicStrategy;

	/**
	 * 周期发布日期.
	 */
	private String periodicPublish;
	/**
	 * 周期会议ID.
	 */
	private String parentId;

	/**
	 * An int, so it reads 0 until set; the same holds for orderFlg, isPeriodic, periodicType and
	 * periodicStrategy.
	 */
	public int getReserveFlag() {
		return reserveFlag;
	}

	public void setReserveFlag(int reserveFlag) {
		this.reserveFlag = reserveFlag;
	}

	/**
	 * The trace ID and the current trace state are independent strings; setting one does not
	 * update the other.
	 */
	public String getTraceInstanceIndexId() {
		return traceInstanceIndexId;
	}

	public void setTraceInstanceIndexId(String traceInstanceIndexId) {
		this.traceInstanceIndexId = traceInstanceIndexId;
	}

	public String getCurrentTraceState() {
		return currentTraceState;
	}


	public void setCurrentTraceState(String currentTraceState) {
		this.currentTraceState = currentTraceState;
	}

	/**
	 * createTime is kept as text, so any date format checks fall to whoever sets or reads it.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public String getUpdateUserId() {
		return updateUserId;
	}

	public void setUpdateUserId(String updateUserId) {
		this.updateUserId = updateUserId;
	}

	/**
	 * flag and companyId are plain strings whose values this class never checks.
	 */
	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getMeetingId() {
		return meetingId;
	}

	public void setMeetingId(String meetingId) {
		this.meetingId = meetingId;
	}

	public String getMeetingClass() {
		return meetingClass;
	}

	public void setMeetingClass(String meetingClass) {
		this.meetingClass = meetingClass;
	}

	public String getMeetingClassName() {
		return meetingClassName;
	}

	public void setMeetingClassName(String meetingClassName) {
		this.meetingClassName = meetingClassName;
	}

	public String getMeetingTopic() {
		return meetingTopic;
	}

	public void setMeetingTopic(String meetingTopic) {
		this.meetingTopic = meetingTopic;
	}

	public String getCompereId() {
		return compereId;
	}

	public void setCompereId(String compereId) {
		this.compereId = compereId;
	}

	/**
	 * startTime and endTime are stored as text, with nothing here checking their format or that
	 * the end comes after the start.
	 */
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * The field comment calls this an approval status, while MeetingDetailModel's orderFlag is
	 * commented as an urgency flag, so copying one into the other should be checked against what
	 * the caller expects.
	 */
	public int getOrderFlg() {
		return orderFlg;
	}

	public void setOrderFlg(int orderFlg) {
		this.orderFlg = orderFlg;
	}

	public String getMeetingRoomId() {
		return meetingRoomId;
	}

	public void setMeetingRoomId(String meetingRoomId) {
		this.meetingRoomId = meetingRoomId;
	}
	/**
	 * 会议签到列表参数二.
	 * 会议地址.
	 */
	public String getMeetingAddress() {
		return meetingAddress;

	}

	public void setMeetingAddress(String meetingAddress) {
		this.meetingAddress = meetingAddress;
	}

	public String getCompereName() {
		return compereName;
	}

	public void setCompereName(String compereName) {
		this.compereName = compereName;
	}

	/**
	 * userList and userNameList are separate strings; this class does not check that they name the
	 * same people or the same count.
	 */
	public String getUserList() {
		return userList;
	}

	public void setUserList(String userList) {
		this.userList = userList;
	}

	public String getUserNameList() {
		return userNameList;
	}

	public void setUserNameList(String userNameList) {
		this.userNameList = userNameList;
	}

	public String getSummaryUserList() {
		return summaryUserList;
	}

	public void setSummaryUserList(String summaryUserList) {
		this.summaryUserList = summaryUserList;
	}

	public String getDeptList() {
		return deptList;
	}

	public void setDeptList(String deptList) {
		this.deptList = deptList;
	}
	/**
	 * 会议签到列表参数三.
	 * 会议纪要.
	 */
	public String getRecordFileId() {
		// recordFileId and meetingSummaryId are separate fields; setting one leaves the other as
		// it was.
		return recordFileId;
	}

	public void setRecordFileId(String recordFileId) {
		this.recordFileId = recordFileId;
	}

	public String getMeetingRemark() {
		return meetingRemark;
	}

	public void setMeetingRemark(String meetingRemark) {
		this.meetingRemark = meetingRemark;
	}

	public String getMeetingSummaryId() {
		return meetingSummaryId;
	}

	public void setMeetingSummaryId(String meetingSummaryId) {
		this.meetingSummaryId = meetingSummaryId;
	}

	public List<FileEntity> getAttachmentList() {
		return attachmentList;
	}

	/**
	 * Keeps the list reference passed in, and getAttachmentList returns that same reference, so
	 * changes made through either are seen by both.
	 */
	public void setAttachmentList(List<FileEntity> attachmentList) {
		this.attachmentList = attachmentList;
	}

	public String getResourcePreparation() {
		return resourcePreparation;
	}

	public void setResourcePreparation(String resourcePreparation) {
		this.resourcePreparation = resourcePreparation;
	}

	public String getSmsFlag() {
		return smsFlag;
	}

	public void setSmsFlag(String smsFlag) {
		this.smsFlag = smsFlag;
	}

	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public String getContractName() {
		return contractName;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	public String getContractTel() {
		return contractTel;
	}

	public void setContractTel(String contractTel) {
		this.contractTel = contractTel;
	}

	/**
	 * The isPeriodic field, declared just below, makes up the periodic settings together with
	 * periodicType, periodicStrategy and periodicPublish; they are independent values checked
	 * nowhere in this class.
	 */
	public int getIsPeriodic() {
		return isPeriodic;
	}

	public void setIsPeriodic(int isPeriodic) {
		this.isPeriodic = isPeriodic;
	}

	/**
	 * 是否周期性会议 0,1.
	 */
	private int isPeriodic;

	public int getPeriodicType() {
		return periodicType;
	}

	public void setPeriodicType(int periodicType) {
		this.periodicType = periodicType;
	}

	public int getPeriodicStrategy() {
		return periodicStrategy;
	}

	public void setPeriodicStrategy(int periodicStrategy) {
		this.periodicStrategy = periodicStrategy;
	}

	public String getPeriodicPublish() {
		return periodicPublish;
	}

	public void setPeriodicPublish(String periodicPublish) {
		this.periodicPublish = periodicPublish;
	}

	/**
	 * parentId is only stored here; nothing in the class links it to isPeriodic.
	 */
	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
}
