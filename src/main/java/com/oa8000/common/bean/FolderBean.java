/*
 * Groups ImageBean entries under a folder name and carries a selected flag that starts false.
 */
package com.oa8000.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FolderBean implements Serializable {

    private String name;

    private List<ImageBean> mImageList;

    private boolean isSelected = false;

    /**
     * Leaves the list null, so getImageList returns null until addImage or setImageList runs.
     */
    public FolderBean (String name) {

        this.name = name;
    }

    public FolderBean(String name, List<ImageBean> imageList) {

        this.name = name;
        mImageList = imageList;
    }

    /**
     * Creates the ArrayList on first use, so a folder built by name alone still accepts images. A
     * list passed in through the constructor or setImageList is added to directly, so it must
     * allow adding.
     */
    public void addImage(ImageBean imageBean) {
        if (mImageList == null) {
            mImageList = new ArrayList<>();
        }
        mImageList.add(imageBean);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ImageBean> getImageList() {
        return mImageList;
    }

    public void setImageList(List<ImageBean> imageList) {
        mImageList = imageList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
