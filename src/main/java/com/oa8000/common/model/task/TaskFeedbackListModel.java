/*
 * Holds one feedback record for a task: two user id and name pairs, an apply text, a feedback
 * text, a creation time kept as a string, the hours worked and the attached files. All fields are
 * plain values behind getters and setters with no validation.
 */
package com.oa8000.common.model.task;

import java.io.Serializable;
import com.oa8000.common.entity.FileEntity;

import java.util.List;

public class TaskFeedbackListModel implements Serializable {
    /**
     * userId/userName and feedbackUser/feedbackUserName are separate pairs that are set
     * independently, and nothing here makes them agree.
     */
    private String userId;
    private String userName;
    private String applyContent;
    private String feedbackUser;
    private String feedbackUserName;
    private String feedbackContent;
    /**
     * createTime is text and is not parsed here.
     */
    private String createTime;
    /**
     * workHour is a float, so decimal values such as 0.1 are stored only approximately, and
     * summing many of them can drift. It defaults to 0.
     */
    private float workHour;
    private List<FileEntity> feedbackAttachment;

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

    public String getApplyContent() {
        return applyContent;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
    }

    public String getFeedbackUser() {
        return feedbackUser;
    }

    public void setFeedbackUser(String feedbackUser) {
        this.feedbackUser = feedbackUser;
    }

    public String getFeedbackUserName() {
        return feedbackUserName;
    }

    public void setFeedbackUserName(String feedbackUserName) {
        this.feedbackUserName = feedbackUserName;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public float getWorkHour() {
        return workHour;
    }

    public void setWorkHour(float workHour) {
        this.workHour = workHour;
    }

    public List<FileEntity> getFeedbackAttachment() {
        return feedbackAttachment;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setFeedbackAttachment(List<FileEntity> feedbackAttachment) {
        this.feedbackAttachment = feedbackAttachment;
    }
}
