/*
 * Holds the applicant part of a trace's view-history page: trace title, user name, state, start
 * time, remark and attachments. Each is a plain field with getter and setter. State and start time
 * are kept as strings, so no parsing or format check happens here.
 */
package com.oa8000.common.model.trace;

import com.oa8000.common.entity.FileEntity;

import java.util.List;

/**
 * 流程查看历史申请人信息Model
 * <p>Title: TraceViewHistoryApplyerModel</p>
 * <p>Description: 流程查看历史申请人信息Model</p>
 */
public class TraceViewHistoryApplyerModel {

    private String traceTitle;

    private String userName;

    private String traceState;

    private String startTime;

    private String traceRemark;

    /**
     * Null until setAttachmentList is called, so readers must handle a null list as well as an
     * empty one.
     */
    private List<FileEntity> attachmentList;


    public String getTraceTitle() {
        return traceTitle;
    }

    public void setTraceTitle(String traceTitle) {
        this.traceTitle = traceTitle;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTraceRemark() {
        return traceRemark;
    }

    public void setTraceRemark(String traceRemark) {
        this.traceRemark = traceRemark;
    }

    /**
     * Returns the start time exactly as it was set. No date format is enforced.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }


    /**
     * Returns the stored list reference, so adding or removing files through it changes this
     * model.
     */
    public List<FileEntity> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<FileEntity> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public String getTraceState() {
        return traceState;
    }

    public void setTraceState(String traceState) {
        this.traceState = traceState;
    }


}
