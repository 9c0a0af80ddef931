/*
 * Carries a meeting summary's data as properties: meeting and summary IDs, department, topic,
 * content, attendee and sitting-in user ID and name strings, place and room, recorder, host,
 * contact, type, attachments, and start and end times. Most members are plain getters and setters.
 * getTimeS and getTimeE are the only derived values, building display text from the RecordTime
 * fields and returning null when the matching time is unset.
 */
package com.oa8000.common.model.meeting;

import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.entity.RecordTime;

import java.util.List;

/**
 * 会议纪要Dto
 */
public class MeetingSummaryModel {

    //会议开始时间
    private RecordTime startTime;

    public RecordTime getStartTime() {
        return startTime;
    }

    public void setStartTime(RecordTime startTime) {
        this.startTime = startTime;
    }

    //会议结束时间
    private RecordTime endTime;

    public RecordTime getEndTime() {
        return endTime;
    }

    public void setEndTime(RecordTime endTime) {
        this.endTime = endTime;
    }

    /**
     * This ID and meetingId are independent strings, and this class never links or checks them
     * against each other.
     */
    private String meetingSummaryId;

    public String getMeetingSummaryId() {
        return meetingSummaryId;
    }

    public void setMeetingSummaryId(String meetingSummaryId) {
        this.meetingSummaryId = meetingSummaryId;
    }

    private String meetingId;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    private String deptId;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    private String deptName;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    //会议内容
    private String meetingSummary;

    public String getMeetingSummary() {
        return meetingSummary;
    }

    public void setMeetingSummary(String meetingSummary) {
        this.meetingSummary = meetingSummary;
    }

    //会议主题
    private String meetingTopic;

    public String getMeetingTopic() {
        return meetingTopic;
    }

    public void setMeetingTopic(String meetingTopic) {
        this.meetingTopic = meetingTopic;
    }

    //与会人员ID
    private String userList;

    /**
     * Attendee IDs and names are kept in separate strings, userList and userNameList, and nothing
     * keeps their order or counts in step.
     */
    public String getUserList() {
        return userList;
    }

    public void setUserList(String userList) {
        this.userList = userList;
    }

    //与会人员姓名
    private String userNameList;

    public String getUserNameList() {
        return userNameList;
    }

    public void setUserNameList(String userNameList) {
        this.userNameList = userNameList;
    }

    //列席人员ID
    private String sendUserList;

    public String getSendUserList() {
        return sendUserList;
    }

    public void setSendUserList(String sendUserList) {
        this.sendUserList = sendUserList;
    }

    //会议地点
    private String meetingAddress;

    public String getMeetingAddress() {
        return meetingAddress;
    }

    public void setMeetingAddress(String meetingAddress) {
        this.meetingAddress = meetingAddress;
    }

    //会议室ID
    private String meetingRoomId;

    public String getMeetingRoomId() {
        return meetingRoomId;
    }

    public void setMeetingRoomId(String meetingRoomId) {
        this.meetingRoomId = meetingRoomId;
    }

    //会议地点名称
    private String meetingAddressName;

    public String getMeetingAddressName() {
        return meetingAddressName;
    }

    public void setMeetingAddressName(String meetingAddressName) {
        this.meetingAddressName = meetingAddressName;
    }

    //记录人ID
    private String createUserId;

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    //记录人姓名
    private String createUserName;

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    //附件
    private List<FileEntity> attachmentList;

    /**
     * The getter returns the stored list reference and the setter stores the passed list itself,
     * so changes made through either one show up in this object.
     */
    public List<FileEntity> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<FileEntity> attachmentList) {
        this.attachmentList = attachmentList;
    }

    //会议主持人
    private String compereId;

    public String getCompereId() {
        return compereId;
    }

    public void setCompereId(String compereId) {
        this.compereId = compereId;
    }

    //主持人姓名
    private String compereName;

    public String getCompereName() {
        return compereName;
    }

    public void setCompereName(String compereName) {
        this.compereName = compereName;
    }

    //会议联系人ID
    private String contractId;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    //会议联系人
    private String contractName;

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    //联系人电话
    private String contractTel;

    public String getContractTel() {
        return contractTel;
    }

    public void setContractTel(String contractTel) {
        this.contractTel = contractTel;
    }

    //会议类型
    private String meetingTypeId;

    public String getMeetingTypeId() {
        return meetingTypeId;
    }

    public void setMeetingTypeId(String meetingTypeId) {
        this.meetingTypeId = meetingTypeId;
    }

    //列席人员名称串
    private String sendUserNameList;

    public String getSendUserNameList() {
        return sendUserNameList;
    }

    public void setSendUserNameList(String sendUserNameList) {
        this.sendUserNameList = sendUserNameList;
    }

    /**
     * Builds "year-month-date hour:minute" from startTime, or returns null if startTime is null.
     * For example, minutes 5, hours 9 and a stored month of 0 give "...-1-... 9:05".
     */
    public String getTimeS(){
        String timeS = null;
        if(startTime!=null){
            // The minutes are turned into a string first so they can be padded; a value such as 5
            // has length 1.
            String s = ""+startTime.getMinutes();
            // Only the minutes are padded to two digits, so 7 becomes "07". Month, date and hours
            // are printed without padding.
            if(s.length()<2)
                s = "0"+s;
            // The stored month has 1 added before printing, so 0 shows as 1 and 11 shows as 12.
            timeS = startTime.getYear()+"-"+(startTime.getMonth()+1)+"-"+startTime.getDate()+" "
                    +startTime.getHours()+":"+s;
        }
        return timeS;
    }

    /**
     * Same format and rules as getTimeS, applied to endTime, and null when endTime is null. No
     * check is made that the end comes after the start.
     */
    public String getTimeE(){
        String timeE = null;
        if(endTime!=null){
            // A single-digit minute such as 3 becomes "03" in the next step. Two-digit values are
            // left as they are.
            String e = ""+endTime.getMinutes();
            if(e.length()<2)
                e = "0"+e;
            timeE = endTime.getYear()+"-"+(endTime.getMonth()+1)+"-"+endTime.getDate()+" "
                    +endTime.getHours()+":"+e;
        }
        return timeE;
    }

}
