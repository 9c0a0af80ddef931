/*
 * Holds a keyword's id and name together with a project id and name. It implements Android's
 * Parcelable so it can be passed between components. writeToParcel writes the four strings in a
 * fixed order, and the Parcel constructor reads them back in that same order. CREATOR is the
 * static factory Android looks up to rebuild instances.
 */
package com.oa8000.common.model.task;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskKeywordModel implements Parcelable {
    private String id;
    private String name;
    private String projectId;
    private String projectName;

    public TaskKeywordModel() {
    }

    /**
     * The read order must match writeToParcel exactly. All four values are strings, so swapping
     * two reads swaps those values without any error.
     */
    protected TaskKeywordModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        projectId = in.readString();
        projectName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(projectId);
        dest.writeString(projectName);
    }

    @Override
    public int describeContents() {
        // A value of 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<TaskKeywordModel> CREATOR = new Creator<TaskKeywordModel>() {
        @Override
        public TaskKeywordModel createFromParcel(Parcel in) {
            return new TaskKeywordModel(in);
        }

        @Override
        public TaskKeywordModel[] newArray(int size) {
            return new TaskKeywordModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
