package com.oa8000.task.bean;

/**
 * One category button of the task menu: its list mark, its name and its icon resource.
 */
public class TaskMenuButtonModel {
    private int mark;
    private String name;
    private int imgPath;

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgPath() {
        return imgPath;
    }

    public void setImgPath(int imgPath) {
        this.imgPath = imgPath;
    }
}
