/*
 * Pairs a saved search's display title with the TaskSearchModel that holds its conditions, and
 * carries both across a Parcel; the adapter shows the title when it is non-empty and otherwise a
 * summary built from the conditions.
 */
package com.oa8000.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskMenuSearchHistoryModel implements Parcelable {
    public static final Creator<TaskMenuSearchHistoryModel> CREATOR = new Creator<TaskMenuSearchHistoryModel>() {
        @Override
        public TaskMenuSearchHistoryModel createFromParcel(Parcel in) {
            return new TaskMenuSearchHistoryModel(in);
        }

        @Override
        public TaskMenuSearchHistoryModel[] newArray(int size) {
            return new TaskMenuSearchHistoryModel[size];
        }
    };
    private String tasksearchTitle;              //标题
    private TaskSearchModel taskSearchModel;

    public TaskMenuSearchHistoryModel() {
    }

    /**
     * Reads back exactly what writeToParcel writes, the title and then the search conditions, in the same order.
     */
    protected TaskMenuSearchHistoryModel(Parcel in) {
        tasksearchTitle = in.readString();
        taskSearchModel = (TaskSearchModel) in.readValue(TaskSearchModel.class.getClassLoader());
    }

    public String getTasksearchTitle() {
        return tasksearchTitle;
    }

    public void setTasksearchTitle(String tasksearchTitle) {
        this.tasksearchTitle = tasksearchTitle;
    }

    public TaskSearchModel getTaskSearchModel() {
        return taskSearchModel;
    }

    public void setTaskSearchModel(TaskSearchModel taskSearchModel) {
        this.taskSearchModel = taskSearchModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The title is written first, matching the first read in the Parcel constructor.
        dest.writeString(tasksearchTitle);
        // writeValue records the value's type along with it, so readValue can rebuild either a
        // TaskSearchModel or a null field, using TaskSearchModel's class loader.
        dest.writeValue(taskSearchModel);
    }
}
