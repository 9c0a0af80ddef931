/*
 * Carries a picture for the picture screen, made of a caption, a file id and a full path, and
 * implements Parcelable so it can travel between Android components. writeToParcel writes fileId,
 * fullPath, then pictureContent, and the Parcel constructor reads them in that same order, which
 * differs from the order the fields are declared; a new field must be added at the same position
 * in both.
 */
package com.oa8000.common.model.information;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能: 信息图片界面model
 */

public class InformationPictureModel implements Parcelable {
    /**
     * 图片说明
     */
    private String pictureContent;
    /**
     * 文件id
     */
    private String fileId;

    /**
     * 图片路径
     */
    private String fullPath;

    public InformationPictureModel() {
    }

    /**
     * Reads in write order, not declaration order; since all three values are strings, swapping
     * two readString calls would silently exchange values instead of failing.
     */
    protected InformationPictureModel(Parcel in) {
        fileId = in.readString();
        fullPath = in.readString();
        pictureContent = in.readString();
    }

    /**
     * Found by name during unmarshalling; createFromParcel delegates to the Parcel constructor and
     * newArray returns a typed array of the requested size with null entries.
     */
    public static final Creator<InformationPictureModel> CREATOR = new Creator<InformationPictureModel>() {
        @Override
        public InformationPictureModel createFromParcel(Parcel in) {
            return new InformationPictureModel(in);
        }

        @Override
        public InformationPictureModel[] newArray(int size) {
            return new InformationPictureModel[size];
        }
    };

    public String getPictureContent() {
        return pictureContent;
    }

    public void setPictureContent(String pictureContent) {
        this.pictureContent = pictureContent;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    /**
     * Returns 0 because the model holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted; a null string is written as null and comes back as null from
     * readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileId);
        dest.writeString(fullPath);
        dest.writeString(pictureContent);
    }
}
