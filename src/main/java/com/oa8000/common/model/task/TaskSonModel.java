/*
 * Groups a navigation title, a paged holder of TaskListModel rows and an int position into one
 * object. The accessors store and return values as given, and countModel stays null until it is
 * set.
 */
package com.oa8000.common.model.task;

import com.oa8000.common.model.OaBasePageModel;

public class TaskSonModel {
    //导航条标题
    private String navigationTitle;

    //数量
    private OaBasePageModel<TaskListModel> countModel;

    //位置
    private int position;

    public String getNavigationTitle() {
        return navigationTitle;
    }

    public void setNavigationTitle(String navigationTitle) {
        this.navigationTitle = navigationTitle;
    }

    public OaBasePageModel<TaskListModel> getCountModel() {
        return countModel;
    }

    public void setCountModel(OaBasePageModel<TaskListModel> countModel) {
        this.countModel = countModel;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
