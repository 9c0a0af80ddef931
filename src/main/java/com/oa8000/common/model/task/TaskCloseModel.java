/*
 * Carries what is needed to close a task: its id, a reason text and a list of attached files.
 */
package com.oa8000.common.model.task;

import com.oa8000.common.entity.FileEntity;

import java.io.Serializable;
import java.util.List;

public class TaskCloseModel implements Serializable {
    private String taskListId;
    private String closeReason;
    private List<FileEntity> attachment;

    public String getTaskListId() {
        return taskListId;
    }

    public void setTaskListId(String taskListId) {
        this.taskListId = taskListId;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public List<FileEntity> getAttachment() {
        return attachment;
    }

    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show through getAttachment.
     */
    public void setAttachment(List<FileEntity> attachment) {
        this.attachment = attachment;
    }
}
