/*
 * Holds the values submitted for one task update (list id, progress percent, feedback text,
 * attachments and a confirm flag) and carries them through a Parcel. Nullable wrapper types are
 * written with a marker byte so that a null survives the round trip. The parcel constructor must
 * read the fields in the order writeToParcel writes them.
 */
package com.oa8000.common.model.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.oa8000.common.entity.FileEntity;

import java.util.List;

public class TaskSubmitModel implements Parcelable {


    /**
     * 当前用户任务id
     */
    private String taskListId = "";
    /**
     * 任务完成百分比
     */
    private Integer taskProgressPercent = 0;

    /**
     * 完成内容（描述）
     */
    private String feedbackContent = "";
    /**
     * 附件
     */

    private List<FileEntity> attachment;


    /**
     * 是否确认完成
     */

    private Boolean processFlg;

    /**
     * Starts with an empty id and feedback text and a progress of 0, while attachment and
     * processFlg stay null until set.
     */
    public TaskSubmitModel() {

    }

    protected TaskSubmitModel(Parcel in) {
        taskListId = in.readString();
        // A leading 0 byte means the percent was null and no int follows; 1 means the next int is
        // the value.
        if (in.readByte() == 0) {
            taskProgressPercent = null;
        } else {
            taskProgressPercent = in.readInt();
        }
        feedbackContent = in.readString();
        // Reads back the list written by writeTypedList, using FileEntity.CREATOR to build each
        // element; a null list was written as length -1 and comes back as null.
        attachment = in.createTypedArrayList(FileEntity.CREATOR);
        byte tmpProcessFlg = in.readByte();
        // Three-state byte: 0 gives null, 1 gives true, and any other value gives false. For
        // example, a stored false is written as 2 and read back here as false.
        processFlg = tmpProcessFlg == 0 ? null : tmpProcessFlg == 1;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskListId);
        if (taskProgressPercent == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(taskProgressPercent);
        }
        dest.writeString(feedbackContent);
        dest.writeTypedList(attachment);
        dest.writeByte((byte) (this.processFlg == null ? 0 : this.processFlg ? 1 : 2));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaskSubmitModel> CREATOR = new Creator<TaskSubmitModel>() {
        @Override
        public TaskSubmitModel createFromParcel(Parcel in) {
            return new TaskSubmitModel(in);
        }

        @Override
        public TaskSubmitModel[] newArray(int size) {
            return new TaskSubmitModel[size];
        }
    };

    public String getTaskListId() {
        return taskListId;
    }

    public void setTaskListId(String taskListId) {
        this.taskListId = taskListId;
    }

    public Integer getTaskProgressPercent() {
        return taskProgressPercent;
    }

    public void setTaskProgressPercent(Integer taskProgressPercent) {
        this.taskProgressPercent = taskProgressPercent;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public List<FileEntity> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<FileEntity> attachment) {
        this.attachment = attachment;
    }

    public Boolean getProcessFlg() {
        return processFlg;
    }

    public void setProcessFlg(Boolean processFlg) {
        this.processFlg = processFlg;
    }
}
