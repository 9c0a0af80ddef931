/*
 * Parcelable summary of an associated task: title, performer, progress percent, feedback, start
 * and end, task list id and duration. Fields start null with progress 0 and change only through
 * setters or by unparceling. writeToParcel and the Parcel constructor walk the same eight fields
 * in the same order, with progress as the only int.
 */
package com.oa8000.common.model.task;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskAssociatedModel implements Parcelable {

    private String taskTitle;
    private String taskPerformerUser;
    private int taskProgressPercent;
    private String feedBack;

    private String start;
    private String end;
    private String taskListId;
    private String duringTime;

    /**
     * Empty constructor for building instances by hand; strings stay null and progress stays 0
     * until set.
     */
    public TaskAssociatedModel(){

    }

    /**
     * Must mirror writeToParcel exactly: values are read by position, so the third value has to be
     * read with readInt, and any new field must be added at the same spot in both methods or every
     * later field shifts.
     */
    protected TaskAssociatedModel(Parcel in) {
        taskTitle = in.readString();
        taskPerformerUser = in.readString();
        taskProgressPercent = in.readInt();
        feedBack = in.readString();
        start = in.readString();
        end = in.readString();
        taskListId = in.readString();
        duringTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskTitle);
        dest.writeString(taskPerformerUser);
        // Progress goes out as an int with no range check, so a value such as 150 or -1 passes
        // through unchanged.
        dest.writeInt(taskProgressPercent);
        dest.writeString(feedBack);
        dest.writeString(start);
        dest.writeString(end);
        dest.writeString(taskListId);
        dest.writeString(duringTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static CREATOR is the hook Android uses to rebuild instances from a Parcel; newArray returns
     * an array whose slots are all null.
     */
    public static final Creator<TaskAssociatedModel> CREATOR = new Creator<TaskAssociatedModel>() {
        @Override
        public TaskAssociatedModel createFromParcel(Parcel in) {
            return new TaskAssociatedModel(in);
        }

        @Override
        public TaskAssociatedModel[] newArray(int size) {
            return new TaskAssociatedModel[size];
        }
    };

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskPerformerUser() {
        return taskPerformerUser;
    }

    public void setTaskPerformerUser(String taskPerformerUser) {
        this.taskPerformerUser = taskPerformerUser;
    }

    public int getTaskProgressPercent() {
        return taskProgressPercent;
    }

    public void setTaskProgressPercent(int taskProgressPercent) {
        this.taskProgressPercent = taskProgressPercent;
    }

    public String getFeedBack() {
        return feedBack;
    }

    public void setFeedBack(String feedBack) {
        this.feedBack = feedBack;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getTaskListId() {
        return taskListId;
    }

    public void setTaskListId(String taskListId) {
        this.taskListId = taskListId;
    }

    public String getDuringTime() {
        return duringTime;
    }

    public void setDuringTime(String duringTime) {
        this.duringTime = duringTime;
    }


}
