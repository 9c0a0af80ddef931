/*
 * Records one user's handling of a history step: user name, start and end times as strings, a
 * numeric handling state with its text label, attachments, and two free-text remarks. Every member
 * is a plain field with getter and setter. No value is derived from another, so callers must keep
 * the numeric and text state in step themselves.
 */
package com.oa8000.common.model.trace;

import com.oa8000.common.entity.FileEntity;

import java.util.List;

/**
 * 流程查看历史步骤用户信息Model
 * <p>Title: TraceViewHistoryStepUserModel</p>
 * <p>Description: 流程查看历史步骤用户信息Model</p>
 */

public class TraceViewHistoryStepUserModel {

    /**
     * 用户名称
     */
    private String userName;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 处理状态值
     */
    private int remarkStateValue;

    /**
     * 批注状态
     */
    private String remarkState;

    /**
     * 附件列表
     */
    private List<FileEntity> attachmentList;

    /**
     * 处理意见
     */
    private String traceMind;

    /**
     * 审批意见
     */
    private String detailRemark;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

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
     * Defaults to 0 when never set. Changing it does not update remarkState, and setRemarkState
     * does not update it.
     */
    public int getRemarkStateValue() {
        return remarkStateValue;
    }

    public void setRemarkStateValue(int remarkStateValue) {
        this.remarkStateValue = remarkStateValue;
    }


    /**
     * Null until set. The returned list is the stored reference.
     */
    public List<FileEntity> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<FileEntity> attachmentList) {
        this.attachmentList = attachmentList;
    }

    /**
     * traceMind and detailRemark are separate fields. Setting one leaves the other unchanged.
     */
    public String getTraceMind() {
        return traceMind;
    }

    public String getDetailRemark() {
        return detailRemark;
    }

    public void setDetailRemark(String detailRemark) {
        this.detailRemark = detailRemark;
    }

    public void setTraceMind(String traceMind) {
        this.traceMind = traceMind;
    }

    /**
     * Returns the text label as set, with no lookup from remarkStateValue.
     */
    public String getRemarkState() {
        return remarkState;
    }

    public void setRemarkState(String remarkState) {
        this.remarkState = remarkState;
    }

}
