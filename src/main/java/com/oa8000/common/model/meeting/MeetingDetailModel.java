/*
 * Holds the full details of one meeting, from IDs, names and people lists kept as strings to room,
 * times, remark, attachments, urgency, periodic, reservation and receipt settings, so that the
 * object can be handed between Android components through a Parcel and turned into a JSON string.
 * The Parcel constructor reads fields back in the exact order writeToParcel writes them, so the
 * two must be edited together. getJsonString maps a subset of the fields onto request keys,
 * several of them renamed, and replaces null strings with empty ones. Most String fields start as
 * empty strings, while attachmentList starts null.
 */
package com.oa8000.common.model.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.oa8000.common.entity.FileEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingDetailModel implements Parcelable {
    /**
     * 会议ID.
     */
    private String meetingId = "";
    /**
     * 主持部门.
     */
    private String deptId = "";

    /**
     * 会议类型ID.
     */
    private String meetingTypeId = "";


    /**
     * Written last to the parcel and sent under the key resourcePreparation by getJsonString,
     * where null becomes an empty string.
     */
    public String getResourcePreparation() {
        return resourcePreparation;
    }

    public void setResourcePreparation(String resourcePreparation) {
        this.resourcePreparation = resourcePreparation;
    }

    /**
     * 会议类型.
     */
    private String meetingType = "";

    public String getMeetingTypeId() {
        return meetingTypeId;
    }

    public void setMeetingTypeId(String meetingTypeId) {
        this.meetingTypeId = meetingTypeId;
    }

    /**
     * meetingType travels in the parcel but is not part of getJsonString; only meetingTypeId is
     * sent there, under the key meetingName.
     */
    public String getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    /**
     * 资料名称.
     */

    private String resourceName = "";

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * deptName is parcelled but not sent in JSON, where the department goes out as deptId under
     * the key deptDict.
     */
    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * 主持部门.
     */
    private String deptName = "";


    /**
     * 会议主题.
     */
    private String meetingTopic = "";

    public String getMeetingTopic() {
        return meetingTopic;
    }

    public void setMeetingTopic(String meetingTopic) {
        this.meetingTopic = meetingTopic;
    }

    /**
     * compereId is sent under the key compere, while compereName stays only in the parcel.
     */
    public String getCompereId() {
        return compereId;
    }

    public void setCompereId(String compereId) {
        this.compereId = compereId;
    }

    public String getCompereName() {
        return compereName;
    }

    public void setCompereName(String compereName) {
        this.compereName = compereName;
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
     * userList is sent as one string under the key userList; userNameList is only parcelled.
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

    /**
     * summaryUserList is sent under the key summaryUserId, and summaryUserNameList is only
     * parcelled.
     */
    public String getSummaryUserList() {
        return summaryUserList;
    }

    public void setSummaryUserList(String summaryUserList) {
        this.summaryUserList = summaryUserList;
    }

    public String getSummaryUserNameList() {
        return summaryUserNameList;
    }

    public void setSummaryUserNameList(String summaryUserNameList) {
        this.summaryUserNameList = summaryUserNameList;
    }

    public String getMeetingRoomId() {
        return meetingRoomId;
    }

    public void setMeetingRoomId(String meetingRoomId) {
        this.meetingRoomId = meetingRoomId;
    }

    public String getMeetingRoomName() {
        return meetingRoomName;
    }

    public void setMeetingRoomName(String meetingRoomName) {
        this.meetingRoomName = meetingRoomName;
    }

    /**
     * startTime and endTime are sent as startStr and endStr, passed through as text with no
     * parsing and no check that the end follows the start.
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
     * 主持人.
     */
    private String compereId = "";
    /**
     * 主持人姓名.
     */
    private String compereName = "";
    /**
     * 联系人.
     */
    private String contractId = "";
    /**
     * 联系人名称.
     */
    private String contractName = "";
    /**
     * 联系人电话.
     */
    private String contractTel = "";
    /**
     * 与会人员.
     */
    private String userList = "";
    /**
     * 与会人员名称列表.
     */
    private String userNameList = "";

    /**
     * 记录人.
     */
    private String summaryUserList = "";


    /**
     * 记录人名称.
     */
    private String summaryUserNameList = "";

    /**
     * 会议室id.
     */
    private String meetingRoomId = "";

    /**
     * 会议室名称.
     */
    private String meetingRoomName = "";
    /**
     * 申请预定--开始时间.
     */
    private String startTime = "";

    /**
     * 申请预定--结束时间.
     */
    private String endTime = "";

    /**
     * 会议备注.
     */
    private String meetingRemark = "";

    /**
     * A remark set to null, or read back as null from a parcel, is returned as null here;
     * getJsonString sends it as an empty string.
     */
    public String getMeetingRemark() {
        if (meetingRemark == null) {
            meetingRemark = null;
        }
        return meetingRemark;
    }

    public void setMeetingRemark(String meetingRemark) {
        this.meetingRemark = meetingRemark;
    }

    /**
     * 会议准备.
     */
    private String resourcePreparation = "";


    /**
     * The field has no initializer, so the list is null until set; getJsonString then sends an
     * empty JSONArray, and the parcel carries the null through writeTypedList and
     * createTypedArrayList.
     */
    public List<FileEntity> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<FileEntity> attachmentList) {
        this.attachmentList = attachmentList;
    }

    /**
     * 文件
     */
    private List<FileEntity> attachmentList;

    /**
     * 紧急(0:不紧急 1:紧急).
     */
    private int orderFlag;

    /**
     * Parcelled as an int but not included in getJsonString.
     */
    public int getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    /**
     * 是否周期性会议 0,1.
     */
    private int isPeriodic;

    /**
     * Starts at 0 and is sent unchanged as the number isPeriodic.
     */
    public int getIsPeriodic() {
        return isPeriodic;
    }

    public void setIsPeriodic(int isPeriodic) {
        this.isPeriodic = isPeriodic;
    }

    /**
     * 周期类型.
     */
    private int periodicType;

    public int getPeriodicType() {
        return periodicType;
    }

    public void setPeriodicType(int periodicType) {
        this.periodicType = periodicType;
    }

    /**
     * 1、按照周期发布2、按照自然发布.
     */
    private int periodicStrategy;

    /**
     * Like the other int settings it is 0 until set, and getJsonString sends it as a number, not a
     * string.
     */
    public int getPeriodicStrategy() {
        return periodicStrategy;
    }

    public void setPeriodicStrategy(int periodicStrategy) {
        this.periodicStrategy = periodicStrategy;
    }

    /**
     * 周期会议开始.
     */
    private String periodicStart = "";

    /**
     * periodicStart, periodicEnd and periodicPublish are strings sent under their own names, with
     * null replaced by an empty string.
     */
    public String getPeriodicStart() {
        return periodicStart;
    }

    public void setPeriodicStart(String periodicStart) {
        this.periodicStart = periodicStart;
    }

    public String getPeriodicEnd() {
        return periodicEnd;
    }

    public void setPeriodicEnd(String periodicEnd) {
        this.periodicEnd = periodicEnd;
    }

    public String getPeriodicPublish() {
        return periodicPublish;
    }

    public void setPeriodicPublish(String periodicPublish) {
        this.periodicPublish = periodicPublish;
    }

    /**
     * 周期会议结束.
     */
    private String periodicEnd = "";
    /**
     * 周期会议发布日期.
     */
    private String periodicPublish = "";

    /**
     * 是否生成预定.
     */
    private int reserveFlag;

    /**
     * Sent as the number reserveFlag, and 0 unless set.
     */
    public int getReserveFlag() {
        return reserveFlag;
    }

    public void setReserveFlag(int reserveFlag) {
        this.reserveFlag = reserveFlag;
    }

    /**
     * 回执ID.
     */
    private String receiptId = "";

    /**
     * receiptId and viewReceiptId travel only in the parcel and are not sent by getJsonString.
     */
    public String getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public boolean isViewReceiptId() {
        return viewReceiptId;
    }

    public void setViewReceiptId(boolean viewReceiptId) {
        this.viewReceiptId = viewReceiptId;
    }

    /**
     * 接收回执.
     */
    private boolean viewReceiptId;


    /**
     * Leaves every String at its initial empty value, the ints at 0, viewReceiptId false and
     * attachmentList null.
     */
    public MeetingDetailModel() {

    }


    /**
     * Reads in the exact sequence writeToParcel writes; adding, dropping or moving one field in
     * only one of the two shifts every later read, for example putting resourcePreparation's text
     * into resourceName.
     */
    protected MeetingDetailModel(Parcel in) {
        meetingId = in.readString();
        deptId = in.readString();
        meetingTypeId = in.readString();
        meetingType = in.readString();
        deptName = in.readString();
        meetingTopic = in.readString();
        compereId = in.readString();
        compereName = in.readString();
        contractId = in.readString();
        contractName = in.readString();
        contractTel = in.readString();
        userList = in.readString();
        userNameList = in.readString();
        summaryUserList = in.readString();
        summaryUserNameList = in.readString();
        meetingRoomId = in.readString();
        meetingRoomName = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        meetingRemark = in.readString();
        // Needs FileEntity.CREATOR and a list written by writeTypedList, and rebuilds each element
        // through that creator.
        attachmentList = in.createTypedArrayList(FileEntity.CREATOR);
        orderFlag = in.readInt();
        isPeriodic = in.readInt();
        periodicType = in.readInt();
        periodicStrategy = in.readInt();
        periodicStart = in.readString();
        periodicEnd = in.readString();
        periodicPublish = in.readString();
        reserveFlag = in.readInt();
        receiptId = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 byte written for viewReceiptId.
        viewReceiptId = in.readByte() != 0;
        resourceName = in.readString();
        resourcePreparation = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object from a Parcel; newArray
     * only allocates an array of the given size with null entries.
     */
    public static final Creator<MeetingDetailModel> CREATOR = new Creator<MeetingDetailModel>() {
        @Override
        public MeetingDetailModel createFromParcel(Parcel in) {
            return new MeetingDetailModel(in);
        }

        @Override
        public MeetingDetailModel[] newArray(int size) {
            return new MeetingDetailModel[size];
        }
    };

    /**
     * This write order is the read order of the Parcel constructor: twenty strings, the attachment
     * list, four ints, three strings, one int, one string, one byte and two strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(meetingId);
        dest.writeString(deptId);
        dest.writeString(meetingTypeId);
        dest.writeString(meetingType);
        dest.writeString(deptName);
        dest.writeString(meetingTopic);
        dest.writeString(compereId);
        dest.writeString(compereName);
        dest.writeString(contractId);
        dest.writeString(contractName);
        dest.writeString(contractTel);
        dest.writeString(userList);
        dest.writeString(userNameList);
        dest.writeString(summaryUserList);
        dest.writeString(summaryUserNameList);
        dest.writeString(meetingRoomId);
        dest.writeString(meetingRoomName);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(meetingRemark);
        // Writes each FileEntity through its own writeToParcel, so FileEntity's own read and write
        // must match as well.
        dest.writeTypedList(attachmentList);
        dest.writeInt(orderFlag);
        dest.writeInt(isPeriodic);
        dest.writeInt(periodicType);
        dest.writeInt(periodicStrategy);
        dest.writeString(periodicStart);
        dest.writeString(periodicEnd);
        dest.writeString(periodicPublish);
        dest.writeInt(reserveFlag);
        dest.writeString(receiptId);
        // Stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (viewReceiptId ? 1 : 0));
        dest.writeString(resourceName);
        dest.writeString(resourcePreparation);
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors in the written parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Json转换.
     *
     * @return Json字符串
     */
    public String getJsonString() {
        // Builds a flat JSON object; each String field goes through a null check, so a null
        // becomes an empty string and any other value keeps its stored text.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("meetingId", meetingId == null ? "" : meetingId);
            jsonObject.put("meetingTopic", meetingTopic == null ? "" : meetingTopic);
            jsonObject.put("meetingName", meetingTypeId == null ? "" : meetingTypeId);
            jsonObject.put("compere", compereId == null ? "" : compereId);
            jsonObject.put("deptDict", deptId == null ? "" : deptId);
            jsonObject.put("contractId", contractId == null ? "" : contractId);
            jsonObject.put("contractTel", contractTel == null ? "" : contractTel);
            jsonObject.put("userList", userList == null ? "" : userList);
            jsonObject.put("resourcePreparation", resourcePreparation == null ? "" : resourcePreparation);
            jsonObject.put("summaryUserId", summaryUserList == null ? "" : summaryUserList);
            jsonObject.put("meetingRoomName", meetingRoomName == null ? "" : meetingRoomName);
            jsonObject.put("meetingRoomId", meetingRoomId == null ? "" : meetingRoomId);
            // When the list is set, Gson turns it into JSON text that is stored as a string value,
            // so for two files the key holds a quoted string like "[{...},{...}]" rather than a
            // nested array; only a null list yields a real empty JSONArray.
            jsonObject.put("file", attachmentList == null ? new JSONArray() : new Gson().toJson(attachmentList));
            jsonObject.put("meetingRemark", meetingRemark == null ? "" : meetingRemark);
            jsonObject.put("reserveFlag", reserveFlag);
            // tracePathIndexId here, and memo and periodicInterval below, are always sent as empty
            // strings, and sendMessageFlag and checkFlag always as 0, whatever the model holds.
            jsonObject.put("tracePathIndexId", "");
            jsonObject.put("startStr", startTime == null ? "" : startTime);
            jsonObject.put("endStr", endTime == null ? "" : endTime);
            jsonObject.put("sendMessageFlag", 0);
            jsonObject.put("checkFlag", 0);
            jsonObject.put("memo", "");
            jsonObject.put("isPeriodic", isPeriodic);
            jsonObject.put("periodicType", periodicType);
            jsonObject.put("periodicInterval", "");

            jsonObject.put("periodicStrategy", periodicStrategy);
            jsonObject.put("periodicStart", periodicStart == null ? "" : periodicStart);
            jsonObject.put("periodicEnd", periodicEnd == null ? "" : periodicEnd);
            jsonObject.put("periodicPublish", periodicPublish == null ? "" : periodicPublish);
        } catch (JSONException e) {
            // Returns null instead of throwing when a put fails, so callers must handle a null
            // result.
            return null;
        }


        // toString gives compact JSON text with no extra whitespace.
        return jsonObject.toString();
    }
}
