/*
 * Carries a request to change the people on one task: the task id, an int change type, a memo, and
 * the new performer, monitor and reference users with their display names. Fields are plain values
 * behind getters and setters with no checks. Which fields matter for a given changeType is decided
 * by the code that reads the object, not here.
 */
package com.oa8000.common.model.task;

import java.io.Serializable;

public class TaskChangePersonModel implements Serializable {
    private String taskListId;
    /**
     * changeType defaults to 0 when never set and accepts any int.
     */
    private int changeType;
    private String changeMemo;
    /**
     * person is a single string set independently of the performer, monitor and reference fields.
     */
    private String person;
    private String taskPerformer;
    private String taskPerformerName;
    /**
     * Monitor users and reference users are each one String rather than a collection, paired with
     * a separate name string. This class neither splits them nor checks that each pair stays in
     * step.
     */
    private String taskMonitorUserList;
    private String taskMonitorUserNameList;
    private String taskReferenceUserList;
    private String taskReferenceUserNameList;

    public String getTaskListId() {
        return taskListId;
    }

    public void setTaskListId(String taskListId) {
        this.taskListId = taskListId;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public String getChangeMemo() {
        return changeMemo;
    }

    public void setChangeMemo(String changeMemo) {
        this.changeMemo = changeMemo;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getTaskPerformer() {
        return taskPerformer;
    }

    public void setTaskPerformer(String taskPerformer) {
        this.taskPerformer = taskPerformer;
    }

    public String getTaskPerformerName() {
        return taskPerformerName;
    }

    public void setTaskPerformerName(String taskPerformerName) {
        this.taskPerformerName = taskPerformerName;
    }

    public String getTaskMonitorUserList() {
        return taskMonitorUserList;
    }

    public void setTaskMonitorUserList(String taskMonitorUserList) {
        this.taskMonitorUserList = taskMonitorUserList;
    }

    public String getTaskMonitorUserNameList() {
        return taskMonitorUserNameList;
    }

    public void setTaskMonitorUserNameList(String taskMonitorUserNameList) {
        this.taskMonitorUserNameList = taskMonitorUserNameList;
    }

    public String getTaskReferenceUserList() {
        return taskReferenceUserList;
    }

    public void setTaskReferenceUserList(String taskReferenceUserList) {
        this.taskReferenceUserList = taskReferenceUserList;
    }

    public String getTaskReferenceUserNameList() {
        return taskReferenceUserNameList;
    }

    public void setTaskReferenceUserNameList(String taskReferenceUserNameList) {
        this.taskReferenceUserNameList = taskReferenceUserNameList;
    }
}
