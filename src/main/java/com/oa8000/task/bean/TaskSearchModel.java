/*
 * Holds the conditions of one task search as strings that default to empty, plus the int taskMark,
 * and carries them across a Parcel. Five conditions each come as a group of three fields: a raw
 * value, a Name and a Double. The adapter's summary reads the Name fields, the title, the time
 * range and taskMark. writeToParcel and the Parcel constructor must stay in step, and
 * setReceiveTime fills startTime and endTime from a combined value through getCombinedCondition,
 * inherited from CommSearch.
 */
package com.oa8000.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.oa8000.common.model.CommSearch;

public class TaskSearchModel extends CommSearch implements Parcelable {
    private static final String TAG = "InformationSearch";
    public static final Creator<TaskSearchModel> CREATOR = new Creator<TaskSearchModel>() {
        @Override
        public TaskSearchModel createFromParcel(Parcel in) {
            return new TaskSearchModel(in);
        }

        @Override
        public TaskSearchModel[] newArray(int size) {
            return new TaskSearchModel[size];
        }
    };
    private String taskType = "";   //任务类型
    /**
     * -1 matches none of the marks the history adapter handles (0 to 4), so it gets no label or
     * icon of its own there.
     */
    private int taskMark = -1;
    private String keyword = "";    // 关键字
    private String keywordName = "";    // 关键字名称
    private String keywordDouble = ""; //关键字搜索
    private String assignerDouble = "";    //任务下达人
    private String assignerName = "";   //任务下达人名称
    private String assigner = "";   //任务下达人
    private String category = ""; //任务分类
    private String categoryName = "";   //任务分类名称
    private String categoryDouble = "";    //任务分类
    private String state = "";  //任务状态
    private String stateName = "";  //任务状态名称
    private String stateDouble = ""; //任务状态
    private String performerDouble = ""; //执行人
    private String performerName = "";  //执行人名称
    private String performer = ""; //执行人
    private String title = "";  //任务标题
    private String receiveTime = "";    //接收时间
    private String startTime = "";  //开始时间
    private String endTime = "";    //结束时间

    public TaskSearchModel() {
    }

    /**
     * Reads all 21 fields in exactly the order writeToParcel writes them, with taskMark as the
     * only int; adding, removing or reordering a field in one method without the other shifts
     * every later value.
     */
    protected TaskSearchModel(Parcel in) {
        taskType = in.readString();
        taskMark = in.readInt();
        keyword = in.readString();
        keywordName = in.readString();
        keywordDouble = in.readString();
        assignerDouble = in.readString();
        assignerName = in.readString();
        assigner = in.readString();
        category = in.readString();
        categoryName = in.readString();
        categoryDouble = in.readString();
        state = in.readString();
        stateName = in.readString();
        stateDouble = in.readString();
        performerDouble = in.readString();
        performerName = in.readString();
        performer = in.readString();
        title = in.readString();
        receiveTime = in.readString();
        startTime = in.readString();
        endTime = in.readString();
    }

    /**
     * Returns 9 when state is empty or null; otherwise it parses state as a decimal integer, so a
     * non-numeric state throws NumberFormatException. The empty test also passes null through
     * safely, since "".equals(null) is false and the null check then catches it.
     */
    public Integer StateToInteger() {
        if ("".equals(state) || state == null) {
            return 9;
        } else {
            return Integer.valueOf(state);
        }
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public int getTaskMark() {
        return taskMark;
    }

    public void setTaskMark(int taskMark) {
        this.taskMark = taskMark;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeywordName() {
        return keywordName;
    }

    public void setKeywordName(String keywordName) {
        this.keywordName = keywordName;
    }

    public String getKeywordDouble() {
        return keywordDouble;
    }

    public void setKeywordDouble(String keywordDouble) {
        this.keywordDouble = keywordDouble;
    }

    public String getAssignerDouble() {
        return assignerDouble;
    }

    public void setAssignerDouble(String assignerDouble) {
        this.assignerDouble = assignerDouble;
    }

    public String getAssignerName() {
        return assignerName;
    }

    public void setAssignerName(String assignerName) {
        this.assignerName = assignerName;
    }

    public String getAssigner() {
        return assigner;
    }

    public void setAssigner(String assigner) {
        this.assigner = assigner;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryDouble() {
        return categoryDouble;
    }

    public void setCategoryDouble(String categoryDouble) {
        this.categoryDouble = categoryDouble;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getStateDouble() {
        return stateDouble;
    }

    public void setStateDouble(String stateDouble) {
        this.stateDouble = stateDouble;
    }

    public String getPerformerDouble() {
        return performerDouble;
    }

    public void setPerformerDouble(String performerDouble) {
        this.performerDouble = performerDouble;
    }

    public String getPerformerName() {
        return performerName;
    }

    public void setPerformerName(String performerName) {
        this.performerName = performerName;
    }

    public String getPerformer() {
        return performer;
    }

    public void setPerformer(String performer) {
        this.performer = performer;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    /**
     * Splits the value with the inherited getCombinedCondition, taking index 0 as startTime and
     * index 1 as endTime, so the returned array needs at least two elements; a null element
     * becomes an empty string. Only startTime and endTime are set here; the receiveTime field
     * keeps its earlier value.
     */
    public void setReceiveTime(String receiveTime) {
        String[] receiveTimes = getCombinedCondition(receiveTime);
        if (receiveTimes[0] != null) {
            startTime = receiveTimes[0];
        } else {
            startTime = "";
        }
        if (receiveTimes[1] != null) {
            endTime = receiveTimes[1];
        } else {
            endTime = "";
        }
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * The history adapter cuts the first five characters off startTime and endTime, so values
     * shown there need at least that length.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing declared in CommSearch is written, so only these fields survive the Parcel round
        // trip; taskMark is the single writeInt and must be read with readInt at the same
        // position.
        dest.writeString(taskType);
        dest.writeInt(taskMark);
        dest.writeString(keyword);
        dest.writeString(keywordName);
        dest.writeString(keywordDouble);
        dest.writeString(assignerDouble);
        dest.writeString(assignerName);
        dest.writeString(assigner);
        dest.writeString(category);
        dest.writeString(categoryName);
        dest.writeString(categoryDouble);
        dest.writeString(state);
        dest.writeString(stateName);
        dest.writeString(stateDouble);
        dest.writeString(performerDouble);
        dest.writeString(performerName);
        dest.writeString(performer);
        dest.writeString(title);
        dest.writeString(receiveTime);
        dest.writeString(startTime);
        dest.writeString(endTime);
    }
}
