/*
 * Carries the data of a task delay request between Android components as a Parcelable: a task id,
 * attachments, two flags, a new end time, a postpone reason, and further comment, time, reason and
 * percent values. The CREATOR rebuilds an instance through the Parcel constructor, which must read
 * fields in exactly the order writeToParcel writes them. String fields start as empty strings,
 * while the attachment list starts as null.
 */
package com.oa8000.common.model.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.oa8000.common.entity.FileEntity;

import java.util.List;

/**
 * @描述:任务延期Model
 */
public class TaskDelayModel implements Parcelable{

    /**
     * The Android framework uses this to rebuild instances from a Parcel; newArray returns an
     * array of the requested size with every slot null.
     */
    public static final Creator<TaskDelayModel> CREATOR = new Creator<TaskDelayModel>() {
        @Override
        public TaskDelayModel createFromParcel(Parcel in) {
            return new TaskDelayModel(in);
        }

        @Override
        public TaskDelayModel[] newArray(int size) {
            return new TaskDelayModel[size];
        }
    };

    /**
     * 任务ID
     */
    private String taskListId = "";

    /**
     * 附件
     */
    private List<FileEntity> attachmentList;

    private boolean askFlg;

    private boolean passFlg;

    /**
     * 延期后的结束时间
     */
    private String newEndTime ="";

    /**
     * 延期原因
     */
    private String postponeReason = "";

    private String traceComment = "";

    private String time = "";

    private String reason = "";

    private int percent;

    public TaskDelayModel(){

    }

    /**
     * Reads fields in the same sequence writeToParcel writes them, so time comes before percent
     * and percent before reason, which differs from the declaration order. Reordering either side
     * alone would shift every later read. Each boolean is restored from one byte and is true for
     * any non-zero value.
     */
    protected TaskDelayModel(Parcel in) {
        taskListId = in.readString();
        attachmentList = in.createTypedArrayList(FileEntity.CREATOR);
        askFlg = in.readByte() != 0;
        passFlg = in.readByte() != 0;
        newEndTime = in.readString();
        postponeReason = in.readString();
        traceComment = in.readString();
        time = in.readString();
        percent = in.readInt();
        reason = in.readString();

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskListId);
        // A null list is written as a marker that the reading constructor turns back into null,
        // not into an empty list.
        dest.writeTypedList(attachmentList);
        dest.writeByte((byte) (askFlg ? 1 : 0));
        dest.writeByte((byte) (passFlg ? 1 : 0));
        dest.writeString(newEndTime);
        dest.writeString(postponeReason);
        dest.writeString(traceComment);
        dest.writeString(time);
        dest.writeInt(percent);
        dest.writeString(reason);

    }

    public String getTaskListId() {
        return taskListId;
    }

    public void setTaskListId(String taskListId) {
        this.taskListId = taskListId;
    }

    public List<FileEntity> getAttachmentList() {
        return attachmentList;
    }

    /**
     * Stores the given list reference as attachmentList, which is the list getAttachmentList
     * returns and writeToParcel writes.
     */
    public void setAttachment(List<FileEntity> attachment) {
        this.attachmentList = attachment;
    }

    public boolean isAskFlg() {
        return askFlg;
    }

    public void setAskFlg(boolean askFlg) {
        this.askFlg = askFlg;
    }

    public boolean isPassFlg() {
        return passFlg;
    }

    public void setPassFlg(boolean passFlg) {
        this.passFlg = passFlg;
    }

    public String getNewEndTime() {
        return newEndTime;
    }

    public void setNewEndTime(String newEndTime) {
        this.newEndTime = newEndTime;
    }

    public String getPostponeReason() {
        return postponeReason;
    }

    public void setPostponeReason(String postponeReason) {
        this.postponeReason = postponeReason;
    }

    public String getTraceComment() {
        return traceComment;
    }

    public void setTraceComment(String traceComment) {
        this.traceComment = traceComment;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

}
