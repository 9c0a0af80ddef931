/*
 * Parcelable carrier of a task assessment: a task list id, a result and a comment, all strings
 * that start empty rather than null.
 */
package com.oa8000.common.model.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 任务考核实体类
 *
 */

public class TaskAssessModel implements Parcelable{

    //id
    private String taskListId = "";
    //考核结果
    private String assessmentResult = "";
    //考核评语
    private String assessmentComment = "";

    /**
     * Leaves all three fields as empty strings.
     */
    public TaskAssessModel(){
    }

    /**
     * Reads in the same order writeToParcel writes; a Parcel is read by position, so swapping two
     * lines would put the result into the id. A null written by writeString comes back as null
     * here, so the empty default does not survive a null set through a setter.
     */
    protected TaskAssessModel(Parcel in) {
        taskListId = in.readString();
        assessmentResult = in.readString();
        assessmentComment = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskListId);
        dest.writeString(assessmentResult);
        dest.writeString(assessmentComment);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<TaskAssessModel> CREATOR = new Creator<TaskAssessModel>() {
        @Override
        public TaskAssessModel createFromParcel(Parcel in) {
            return new TaskAssessModel(in);
        }

        @Override
        public TaskAssessModel[] newArray(int size) {
            return new TaskAssessModel[size];
        }
    };

    public String getTaskListId() {
        return taskListId;
    }

    public void setTaskListId(String taskListId) {
        this.taskListId = taskListId;
    }

    public String getAssessmentResult() {
        return assessmentResult;
    }

    public void setAssessmentResult(String assessmentResult) {
        this.assessmentResult = assessmentResult;
    }

    public String getAssessmentComment() {
        return assessmentComment;
    }

    public void setAssessmentComment(String assessmentComment) {
        this.assessmentComment = assessmentComment;
    }
}
