/*
 * Holds the full detail of one task and passes it between Android components as a Parcelable. The
 * detail covers its people lists, keywords, attachments, subtasks, times and progress, plus
 * boolean flags that tell the screen which action buttons to show. Four helper methods turn a list
 * of users or keywords into a semicolon-terminated string of names or ids. Serialization is
 * positional: the Parcel constructor reads every field in the exact order writeToParcel writes it,
 * so any added, removed or reordered field must change both methods together. Only
 * assessmentResult has an initializer, so a default-built instance holds null references, zero
 * ints and false flags.
 */
package com.oa8000.common.model.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.entity.RecordTime;

import java.util.List;

/**
 * @description:任务详情Model
 * @classname:TaskDetailModel
 */
public class TaskDetailModel  implements Parcelable{

    /**
     * The Android framework uses this to rebuild a TaskDetailModel from a Parcel; newArray returns
     * an array of the requested size with every slot null.
     */
    public static final Creator<TaskDetailModel> CREATOR = new Creator<TaskDetailModel>() {
        @Override
        public TaskDetailModel createFromParcel(Parcel in) {
            return new TaskDetailModel(in);
        }

        @Override
        public TaskDetailModel[] newArray(int size) {
            return new TaskDetailModel[size];
        }
    };
    /**
     * 任务ID
     */
    private String taskListId;
    /**
     * 任务标题
     */
    private String taskTitle;
    /**
     * 关键字
     */
    private List<TaskKeywordModel> keyWord;
    /**
     * 附件
     */
    private List<FileEntity> attachment;
    /**
     * 下达人
     */
    private List<TaskUserModel> taskAssignUser;
    /**
     * 执行人
     */
    private List<TaskUserModel> taskPerformerUser;
    /**
     * 监控人
     */
    private List<TaskUserModel> taskMonitorUserList;
    /**
     * 参考人
     */
    private List<TaskUserModel> taskReferenceUserList;
    /**
     * 发表人
     */
    private List<TaskUserModel>  taskPublishUser;
    /**
     * 任务状态
     */
    private String  status;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * 任务完成时间
     */
    private String taskCompleteTime;
    /**
     * 考核结果
     */
    private int assessmentResult = 0;
    /**
     * 任务进度
     */
    private int taskProgressPercent;
    /**
     * 任务类型
     */
    private String taskCategory;
    /**
     * 任务类型ID
     */
    private String taskCategoryId;
    /**
     * Carried as a plain string between taskCategoryId and taskContent in the parcel; this class
     * never parses it.
     */
    private String duringDate;
    /**
     * 任务内容
     */
    private String taskContent;
    /**
     * 子任务
     */
    private List<TaskListModel> subTaskAry;
    /**
     * 是否显示签收按钮
     */
    private boolean showCheckBtnFlg ;
    /**
     * 是否显示收取任务按钮
     */
    private boolean showReceiveBtnFlg;
    /**
     * 是否显示上报进度按钮
     */
    private boolean showProgressBtnFlg;
    /**
     * 是否显示完成任务按钮
     */
    private boolean showFinishTaskBtnFlg;
    /**
     * 是否显示任务是否完成
     */
    private boolean needFinishFlg;
    /**
     * 是否显示进度反馈按钮
     */
    private boolean showFeedbackBtnFlg;
    /**
     * 显示换执行人按钮
     */
    private boolean showChangeProgramerBtnFlg;
    /**
     * 显示换参考人按钮
     */
    private boolean showChangeReferenceBtnFlg;
    /**
     * 显示换监控人按钮
     */
    private boolean showChangeMonitorBtnFlg;
    /**
     * 显示创建子任务按钮
     */
    private boolean showAddSubTaskBtnFlg;
    /**
     * 是否显示任务结束按钮
     */
    private boolean showOverBtnFlg;
    /**
     * 是否显示任务延期申请按钮
     */
    private boolean showDelayBtnFlg;
    /**
     * 是否显示任务延期审核按钮
     */
    private boolean showDelayCheckBtnFlg;
    /**
     * 是否显示返回管控按钮
     */
    private boolean showBackControlBtnFlg;
    /**
     * 关联任务
     */
    private boolean relatedTaskFlag;
    /**
     * 任务状态码
     */
    private int  statusInt;
    /**
     * 任务创建时间
     */
    private RecordTime createTime;
    /**
     * 选择执行人范围
     */
    private String selectNewPerformerRange;
    /**
     * 选择监控人范围
     */
    private String selectMonitorRange;
    /**
     * 选择参考人范围
     */
    private String selectReferenceRange;

    /**
     * Leaves every field at its Java default, apart from assessmentResult at its explicit 0, so
     * lists, strings and createTime stay null until set.
     */
    public TaskDetailModel(){

    }

    /**
     * Joins the getName value of each user in list order and appends a semicolon after every
     * entry, including the last: two users named A and B give "A;B;". A null or empty list yields
     * an empty string. The method reads only its argument, not this model's fields, so it works on
     * any of the five user lists.
     */
    public String getName(List<TaskUserModel> list) {
        String name = "";
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                name = name + list.get(i).getName() + ";";
            }
        }
        return name;
    }

    /**
     * Joins getId values the same way getName joins names, so ids x and y give "x;y;". Calling
     * both on the same list gives two strings whose entries line up position by position.
     */
    public String getUserId(List<TaskUserModel> list) {
        String id = "";
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                id = id + list.get(i).getId() + ";";
            }
        }
        return id;
    }

    /**
     * Builds the keyword display string from the getProjectName of each entry, each followed by a
     * semicolon; null or empty input returns an empty string.
     */
    public String getKeywordName(List<TaskKeywordModel> list) {
        String keyword = "";
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                keyword = keyword + list.get(i).getProjectName() + ";";
            }
        }
        return keyword;
    }

    /**
     * Id counterpart of getKeywordName: it joins getProjectId values in the same order, so the two
     * strings line up entry by entry.
     */
    public String getKeywordId(List<TaskKeywordModel> list) {
        String keyword = "";
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                keyword = keyword + list.get(i).getProjectId() + ";";
            }
        }
        return keyword;
    }

    /**
     * Mirrors writeToParcel. Strings, typed lists, ints, fifteen flag bytes, the status code,
     * createTime and the three range strings are consumed in exactly the written order. A Parcel
     * carries no field names, so one misplaced read shifts every later value.
     */
    protected TaskDetailModel(Parcel in) {
        taskListId = in.readString();
        taskTitle = in.readString();
        // Each typed list is rebuilt with its element type's CREATOR; a list written as null comes
        // back as null, not empty.
        keyWord = in.createTypedArrayList(TaskKeywordModel.CREATOR);
        attachment = in.createTypedArrayList(FileEntity.CREATOR);
        taskAssignUser = in.createTypedArrayList(TaskUserModel.CREATOR);
        taskPerformerUser = in.createTypedArrayList(TaskUserModel.CREATOR);
        taskMonitorUserList = in.createTypedArrayList(TaskUserModel.CREATOR);
        taskReferenceUserList = in.createTypedArrayList(TaskUserModel.CREATOR);
        taskPublishUser = in.createTypedArrayList(TaskUserModel.CREATOR);
        status = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        taskCompleteTime = in.readString();
        assessmentResult = in.readInt();
        taskProgressPercent = in.readInt();
        taskCategory = in.readString();
        taskCategoryId = in.readString();
        duringDate = in.readString();
        taskContent = in.readString();
        subTaskAry = in.createTypedArrayList(TaskListModel.CREATOR);
        // Each flag was written as one byte of 1 or 0, and any non-zero byte reads back as true.
        showCheckBtnFlg = in.readByte() != 0;
        showReceiveBtnFlg = in.readByte() != 0;
        showProgressBtnFlg = in.readByte() != 0;
        showFinishTaskBtnFlg = in.readByte() != 0;
        needFinishFlg = in.readByte() != 0;
        showFeedbackBtnFlg = in.readByte() != 0;
        showChangeProgramerBtnFlg = in.readByte() != 0;
        showChangeReferenceBtnFlg = in.readByte() != 0;
        showChangeMonitorBtnFlg = in.readByte() != 0;
        showAddSubTaskBtnFlg = in.readByte() != 0;
        showOverBtnFlg = in.readByte() != 0;
        showDelayBtnFlg = in.readByte() != 0;
        showDelayCheckBtnFlg = in.readByte() != 0;
        showBackControlBtnFlg = in.readByte() != 0;
        relatedTaskFlag = in.readByte() != 0;
        statusInt = in.readInt();
        // The RecordTime class loader is passed so the class named in the parcel can be loaded; a
        // null createTime written by writeParcelable reads back as null.
        createTime = in.readParcelable(RecordTime.class.getClassLoader());
        selectNewPerformerRange = in.readString();
        selectMonitorRange = in.readString();
        selectReferenceRange = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor depends on; flags is passed on
     * only to the nested createTime write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskListId);
        dest.writeString(taskTitle);
        dest.writeTypedList(keyWord);
        dest.writeTypedList(attachment);
        dest.writeTypedList(taskAssignUser);
        dest.writeTypedList(taskPerformerUser);
        dest.writeTypedList(taskMonitorUserList);
        dest.writeTypedList(taskReferenceUserList);
        dest.writeTypedList(taskPublishUser);
        dest.writeString(status);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(taskCompleteTime);
        dest.writeInt(assessmentResult);
        dest.writeInt(taskProgressPercent);
        dest.writeString(taskCategory);
        dest.writeString(taskCategoryId);
        dest.writeString(duringDate);
        dest.writeString(taskContent);
        dest.writeTypedList(subTaskAry);
        // Each boolean is written as a byte, 1 for true and 0 for false, which the constructor
        // turns back with a non-zero test.
        dest.writeByte((byte) (showCheckBtnFlg ? 1 : 0));
        dest.writeByte((byte) (showReceiveBtnFlg ? 1 : 0));
        dest.writeByte((byte) (showProgressBtnFlg ? 1 : 0));
        dest.writeByte((byte) (showFinishTaskBtnFlg ? 1 : 0));
        dest.writeByte((byte) (needFinishFlg ? 1 : 0));
        dest.writeByte((byte) (showFeedbackBtnFlg ? 1 : 0));
        dest.writeByte((byte) (showChangeProgramerBtnFlg ? 1 : 0));
        dest.writeByte((byte) (showChangeReferenceBtnFlg ? 1 : 0));
        dest.writeByte((byte) (showChangeMonitorBtnFlg ? 1 : 0));
        dest.writeByte((byte) (showAddSubTaskBtnFlg ? 1 : 0));
        dest.writeByte((byte) (showOverBtnFlg ? 1 : 0));
        dest.writeByte((byte) (showDelayBtnFlg ? 1 : 0));
        dest.writeByte((byte) (showDelayCheckBtnFlg ? 1 : 0));
        dest.writeByte((byte) (showBackControlBtnFlg ? 1 : 0));
        dest.writeByte((byte) (relatedTaskFlag ? 1 : 0));
        dest.writeInt(statusInt);
        // Writes the class name before the RecordTime content so readParcelable can create the
        // right type.
        dest.writeParcelable(createTime, flags);
        dest.writeString(selectNewPerformerRange);
        dest.writeString(selectMonitorRange);
        dest.writeString(selectReferenceRange);
    }

    /**
     * Subtasks are TaskListModel items, parcelled through that type's CREATOR. The getter hands
     * out the stored list itself, so changes to it change this model.
     */
    public List<TaskListModel> getSubTaskAry() {
        return subTaskAry;
    }

    public void setSubTaskAry(List<TaskListModel> subTaskAry) {
        this.subTaskAry = subTaskAry;
    }

    /**
     * Numeric status code, kept and parcelled separately from the string status and set only by
     * its own setter.
     */
    public int getStatusInt() {
        return statusInt;
    }

    public void setStatusInt(int statusInt) {
        this.statusInt = statusInt;
    }

    public String getTaskListId() {
        return taskListId;
    }

    public void setTaskListId(String taskListId) {
        this.taskListId = taskListId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public List<TaskKeywordModel> getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(List<TaskKeywordModel> keyWord) {
        this.keyWord = keyWord;
    }

    public List<FileEntity> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<FileEntity> attachment) {
        this.attachment = attachment;
    }

    /**
     * Returns the assigning users; pass the result to getName or getUserId to get a
     * semicolon-joined string.
     */
    public List<TaskUserModel> getTaskAssignUser() {
        return taskAssignUser;
    }

    public void setTaskAssignUser(List<TaskUserModel> taskAssignUser) {
        this.taskAssignUser = taskAssignUser;
    }

    public List<TaskUserModel> getTaskPerformerUser() {
        return taskPerformerUser;
    }

    public void setTaskPerformerUser(List<TaskUserModel> taskPerformerUser) {
        this.taskPerformerUser = taskPerformerUser;
    }

    public List<TaskUserModel> getTaskMonitorUserList() {
        return taskMonitorUserList;
    }

    public void setTaskMonitorUserList(List<TaskUserModel> taskMonitorUserList) {
        this.taskMonitorUserList = taskMonitorUserList;
    }

    public List<TaskUserModel> getTaskReferenceUserList() {
        return taskReferenceUserList;
    }

    public void setTaskReferenceUserList(List<TaskUserModel> taskReferenceUserList) {
        this.taskReferenceUserList = taskReferenceUserList;
    }

    public List<TaskUserModel> getTaskPublishUser() {
        return taskPublishUser;
    }

    public void setTaskPublishUser(List<TaskUserModel> taskPublishUser) {
        this.taskPublishUser = taskPublishUser;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getTaskCompleteTime() {
        return taskCompleteTime;
    }

    public void setTaskCompleteTime(String taskCompleteTime) {
        this.taskCompleteTime = taskCompleteTime;
    }

    /**
     * Starts at 0 from its initializer and otherwise changes only through setAssessmentResult or
     * the Parcel constructor.
     */
    public int getAssessmentResult() {
        return assessmentResult;
    }

    public void setAssessmentResult(int assessmentResult) {
        this.assessmentResult = assessmentResult;
    }

    /**
     * Carried as a plain int and parcelled right after assessmentResult.
     */
    public int getTaskProgressPercent() {
        return taskProgressPercent;
    }

    public void setTaskProgressPercent(int taskProgressPercent) {
        this.taskProgressPercent = taskProgressPercent;
    }

    public String getTaskCategory() {
        return taskCategory;
    }

    public void setTaskCategory(String taskCategory) {
        this.taskCategory = taskCategory;
    }

    public String getTaskCategoryId() {
        return taskCategoryId;
    }

    public void setTaskCategoryId(String taskCategoryId) {
        this.taskCategoryId = taskCategoryId;
    }

    public String getDuringDate() {
        return duringDate;
    }

    public void setDuringDate(String duringDate) {
        this.duringDate = duringDate;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    /**
     * The button flags from here on are plain getters and setters, each false until set. Each flag
     * is written as its own byte, so adding a new flag needs a matching write and read at the same
     * position.
     */
    public boolean isShowCheckBtnFlg() {
        return showCheckBtnFlg;
    }

    public void setShowCheckBtnFlg(boolean showCheckBtnFlg) {
        this.showCheckBtnFlg = showCheckBtnFlg;
    }

    public boolean isShowReceiveBtnFlg() {
        return showReceiveBtnFlg;
    }

    public void setShowReceiveBtnFlg(boolean showReceiveBtnFlg) {
        this.showReceiveBtnFlg = showReceiveBtnFlg;
    }

    public boolean isShowProgressBtnFlg() {
        return showProgressBtnFlg;
    }

    public void setShowProgressBtnFlg(boolean showProgressBtnFlg) {
        this.showProgressBtnFlg = showProgressBtnFlg;
    }

    public boolean isShowFinishTaskBtnFlg() {
        return showFinishTaskBtnFlg;
    }

    public void setShowFinishTaskBtnFlg(boolean showFinishTaskBtnFlg) {
        this.showFinishTaskBtnFlg = showFinishTaskBtnFlg;
    }

    public boolean isNeedFinishFlg() {
        return needFinishFlg;
    }

    public void setNeedFinishFlg(boolean needFinishFlg) {
        this.needFinishFlg = needFinishFlg;
    }

    public boolean isShowFeedbackBtnFlg() {
        return showFeedbackBtnFlg;
    }

    public void setShowFeedbackBtnFlg(boolean showFeedbackBtnFlg) {
        this.showFeedbackBtnFlg = showFeedbackBtnFlg;
    }

    public boolean isShowChangeProgramerBtnFlg() {
        return showChangeProgramerBtnFlg;
    }

    public void setShowChangeProgramerBtnFlg(boolean showChangeProgramerBtnFlg) {
        this.showChangeProgramerBtnFlg = showChangeProgramerBtnFlg;
    }

    public boolean isShowChangeReferenceBtnFlg() {
        return showChangeReferenceBtnFlg;
    }

    public void setShowChangeReferenceBtnFlg(boolean showChangeReferenceBtnFlg) {
        this.showChangeReferenceBtnFlg = showChangeReferenceBtnFlg;
    }

    public boolean isShowChangeMonitorBtnFlg() {
        return showChangeMonitorBtnFlg;
    }

    public void setShowChangeMonitorBtnFlg(boolean showChangeMonitorBtnFlg) {
        this.showChangeMonitorBtnFlg = showChangeMonitorBtnFlg;
    }

    public boolean isShowAddSubTaskBtnFlg() {
        return showAddSubTaskBtnFlg;
    }

    public void setShowAddSubTaskBtnFlg(boolean showAddSubTaskBtnFlg) {
        this.showAddSubTaskBtnFlg = showAddSubTaskBtnFlg;
    }

    public boolean isShowOverBtnFlg() {
        return showOverBtnFlg;
    }

    public void setShowOverBtnFlg(boolean showOverBtnFlg) {
        this.showOverBtnFlg = showOverBtnFlg;
    }

    public boolean isShowDelayBtnFlg() {
        return showDelayBtnFlg;
    }

    public void setShowDelayBtnFlg(boolean showDelayBtnFlg) {
        this.showDelayBtnFlg = showDelayBtnFlg;
    }

    public boolean isShowDelayCheckBtnFlg() {
        return showDelayCheckBtnFlg;
    }

    public void setShowDelayCheckBtnFlg(boolean showDelayCheckBtnFlg) {
        this.showDelayCheckBtnFlg = showDelayCheckBtnFlg;
    }

    public boolean isShowBackControlBtnFlg() {
        return showBackControlBtnFlg;
    }

    public void setShowBackControlBtnFlg(boolean showBackControlBtnFlg) {
        this.showBackControlBtnFlg = showBackControlBtnFlg;
    }

    /**
     * Last of the byte-encoded flags in parcel order, read just before statusInt.
     */
    public boolean isRelatedTaskFlag() {
        return relatedTaskFlag;
    }

    public void setRelatedTaskFlag(boolean relatedTaskFlag) {
        this.relatedTaskFlag = relatedTaskFlag;
    }

    /**
     * Returns the stored RecordTime reference, which is null on a default-built model or when null
     * was parcelled.
     */
    public RecordTime getCreateTime() {
        return createTime;
    }

    public void setCreateTime(RecordTime createTime) {
        this.createTime = createTime;
    }

    /**
     * The three range strings close the parcel, written and read last in performer, monitor,
     * reference order.
     */
    public String getSelectNewPerformerRange() {
        return selectNewPerformerRange;
    }

    public void setSelectNewPerformerRange(String selectNewPerformerRange) {
        this.selectNewPerformerRange = selectNewPerformerRange;
    }

    public String getSelectMonitorRange() {
        return selectMonitorRange;
    }

    public void setSelectMonitorRange(String selectMonitorRange) {
        this.selectMonitorRange = selectMonitorRange;
    }

    public String getSelectReferenceRange() {
        return selectReferenceRange;
    }

    public void setSelectReferenceRange(String selectReferenceRange) {
        this.selectReferenceRange = selectReferenceRange;
    }
}
