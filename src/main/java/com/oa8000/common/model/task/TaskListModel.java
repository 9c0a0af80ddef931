/*
 * Carries one task row of a task list as a flat set of fields, and lets Android pass it between
 * components through a Parcel. The getters and setters only store and return values and make no
 * checks, so a percentage, status code or flag can hold any int the caller sets. The parcel
 * constructor and writeToParcel must walk the same twenty-five fields in the same order with the
 * same types, because a Parcel stores values by position and not by name. CREATOR is the entry
 * point Android uses to rebuild instances from that stream.
 */
package com.oa8000.common.model.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 列表页面Model
 */

public class TaskListModel implements Parcelable {
    /**
     * 主任务Id
     */
    private String parentTaskId;//父任务Id
    /**
     * 任务标题
     */
    private String taskTitle;
    /**
     * 执行人
     */
    private String taskPerformerUser;

    /**
     * Kept next to taskPerformerUser as a separate string; nothing in this class fills one from
     * the other, so the caller sets both.
     */
    private String taskPerformerUserName;

    /**
     * 完成率
     */
    private int taskProgressPercent;
    /**
     * 任务状态
     */
    private int taskStatusInt;

    /**
     * A text status held alongside the numeric taskStatusInt; the two are set independently and
     * this class never checks that they agree.
     */
    private String taskStatus;
    /**
     * 任务序号(标识子任务)
     */
    private int taskOrder;
    /**
     * 项目Id
     */
    private String projectId;

    /**
     * 任务类型
     */
    private String taskCategoryId;
    /**
     * Stored independently of taskCategoryId; both go into and come out of the parcel as separate
     * strings.
     */
    private String category;
    /**
     * 起始日期
     */
    private String taskStartTime;
    public String getParentTaskId() {
        return parentTaskId;
    }

    public void setParentTaskId(String parentTaskId) {
        this.parentTaskId = parentTaskId;
    }

    /**
     * 完成日期
     */
    private String taskEndTime;
    /**
     * 终止日期
     */
    private String taskCompleteTime;
    /**
     * 指定人
     */
    private String taskAssignUser;
    /**
     * 指定人名称
     */
    private String taskAssignUserName;


    /**
     * 是否需要评分
     */
    private int importState;
    /**
     * 子任务
     */
    private int subTaskCount;

    /**
     * 任务列表Id
     */
    private String taskListId;
    /**
     * 是否显示接受按钮(true 显示 false 不显示)
     */
    private boolean showReceiveBtnFlg;

    /**
     * 时长
     */
    private String during;
    /**
     * 是否需要评估工作量
     */
    private int needAssessmentFlg;

    /**
     * 是否允许查看
     */
    private boolean viewFlag;

    /**
     * 逾期作为标识
     * 0:未逾期；1:逾期
     */
    private int overtimeFlag;

    /**
     * 总计工作量
     */
    private float totalWorkHour;

    /**
     * Returns the stored int unchanged and nothing here clamps it to 0..100, so after
     * setTaskProgressPercent(150) this returns 150.
     */
    public int getTaskProgressPercent() {
        return taskProgressPercent;
    }

    public void setTaskProgressPercent(int taskProgressPercent) {
        this.taskProgressPercent = taskProgressPercent;
    }

    /**
     * A float, so it travels through the parcel with writeFloat and readFloat as the last value of
     * the stream.
     */
    public float getTotalWorkHour() {
        return totalWorkHour;
    }

    public void setTotalWorkHour(float totalWorkHour) {
        this.totalWorkHour = totalWorkHour;
    }

    public int getTaskOrder() {
        return taskOrder;
    }

    public void setTaskOrder(int taskOrder) {
        this.taskOrder = taskOrder;
    }

    public int getImportState() {
        return importState;
    }

    public void setImportState(int importState) {
        this.importState = importState;
    }


    public int getSubTaskCount() {
        return subTaskCount;
    }

    public void setSubTaskCount(int subTaskCount) {
        this.subTaskCount = subTaskCount;
    }

    public boolean isViewFlag() {
        return viewFlag;
    }

    public void setViewFlag(boolean viewFlag) {
        this.viewFlag = viewFlag;
    }

    public int getOvertimeFlag() {
        return overtimeFlag;
    }

    public void setOvertimeFlag(int overtimeFlag) {
        this.overtimeFlag = overtimeFlag;
    }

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

    public String getTaskPerformerUserName() {
        return taskPerformerUserName;
    }

    public void setTaskPerformerUserName(String taskPerformerUserName) {
        this.taskPerformerUserName = taskPerformerUserName;
    }

    public int getTaskStatusInt() {
        return taskStatusInt;
    }

    public void setTaskStatusInt(int taskStatusInt) {
        this.taskStatusInt = taskStatusInt;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getTaskCategoryId() {
        return taskCategoryId;
    }

    public void setTaskCategoryId(String taskCategoryId) {
        this.taskCategoryId = taskCategoryId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    public void setTaskStartTime(String taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public String getTaskCompleteTime() {
        return taskCompleteTime;
    }

    public void setTaskCompleteTime(String taskCompleteTime) {
        this.taskCompleteTime = taskCompleteTime;
    }

    public String getTaskAssignUser() {
        return taskAssignUser;
    }

    public void setTaskAssignUser(String taskAssignUser) {
        this.taskAssignUser = taskAssignUser;
    }

    public String getTaskAssignUserName() {
        return taskAssignUserName;
    }

    public void setTaskAssignUserName(String taskAssignUserName) {
        this.taskAssignUserName = taskAssignUserName;
    }

    public String getTaskListId() {
        return taskListId;
    }

    public void setTaskListId(String taskListId) {
        this.taskListId = taskListId;
    }

    public boolean isShowReceiveBtnFlg() {
        return showReceiveBtnFlg;
    }

    public void setShowReceiveBtnFlg(boolean showReceiveBtnFlg) {
        this.showReceiveBtnFlg = showReceiveBtnFlg;
    }

    public String getDuring() {
        return during;
    }

    public void setDuring(String during) {
        this.during = during;
    }

    public int getNeedAssessmentFlg() {
        return needAssessmentFlg;
    }

    public void setNeedAssessmentFlg(int needAssessmentFlg) {
        this.needAssessmentFlg = needAssessmentFlg;
    }

    /**
     * Leaves every String null, every int and the float at 0, and both booleans false until
     * setters run; this is the path for building an instance by hand, while rebuilt copies come
     * through the protected Parcel constructor.
     */
    public TaskListModel() {

    }

    /**
     * Rebuilds an instance by reading the stream in exactly the order writeToParcel wrote it. If a
     * field is added, removed or moved on one side, the other side must change the same way, or
     * every later value lands in the wrong field.
     */
    protected TaskListModel(Parcel in) {
        parentTaskId = in.readString();
        taskTitle = in.readString();
        taskPerformerUser = in.readString();
        taskPerformerUserName = in.readString();
        taskProgressPercent = in.readInt();
        taskStatusInt = in.readInt();
        taskStatus = in.readString();
        taskOrder = in.readInt();
        projectId = in.readString();
        taskCategoryId = in.readString();
        category = in.readString();
        taskStartTime = in.readString();
        taskEndTime = in.readString();
        taskCompleteTime = in.readString();
        taskAssignUser = in.readString();
        taskAssignUserName = in.readString();
        importState = in.readInt();
        subTaskCount = in.readInt();
        taskListId = in.readString();
        // A boolean is stored as one byte, and any nonzero byte reads as true, which matches the 1
        // or 0 that writeToParcel writes.
        showReceiveBtnFlg = in.readByte() != 0;
        during = in.readString();
        needAssessmentFlg = in.readInt();
        viewFlag = in.readByte() != 0;
        overtimeFlag = in.readInt();
        totalWorkHour = in.readFloat();
    }

    /**
     * The flags argument is not used and every field is written each time, including null strings,
     * which writeString accepts and readString returns as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parentTaskId);
        dest.writeString(taskTitle);
        dest.writeString(taskPerformerUser);
        dest.writeString(taskPerformerUserName);
        dest.writeInt(taskProgressPercent);
        dest.writeInt(taskStatusInt);
        dest.writeString(taskStatus);
        dest.writeInt(taskOrder);
        dest.writeString(projectId);
        dest.writeString(taskCategoryId);
        dest.writeString(category);
        dest.writeString(taskStartTime);
        dest.writeString(taskEndTime);
        dest.writeString(taskCompleteTime);
        dest.writeString(taskAssignUser);
        dest.writeString(taskAssignUserName);
        dest.writeInt(importState);
        dest.writeInt(subTaskCount);
        dest.writeString(taskListId);
        // true becomes 1 and false becomes 0, so the reader's != 0 test restores the same value.
        dest.writeByte((byte) (showReceiveBtnFlg ? 1 : 0));
        dest.writeString(during);
        dest.writeInt(needAssessmentFlg);
        dest.writeByte((byte) (viewFlag ? 1 : 0));
        dest.writeInt(overtimeFlag);
        // Written last, so it must stay the last value read in the parcel constructor.
        dest.writeFloat(totalWorkHour);
    }

    /**
     * Returns 0 because none of the fields is a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling, so it must
     * keep this name and type. createFromParcel delegates to the protected constructor, and
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<TaskListModel> CREATOR = new Creator<TaskListModel>() {
        @Override
        public TaskListModel createFromParcel(Parcel in) {
            return new TaskListModel(in);
        }

        @Override
        public TaskListModel[] newArray(int size) {
            return new TaskListModel[size];
        }
    };
}
