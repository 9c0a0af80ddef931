/*
 * Holds one chosen file, local or on the server, and passes it between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the ten fields in the same
 * order and with the same types, and CREATOR rebuilds instances through that constructor. Only the
 * three modified-by fields can change after construction, because key and the file fields have no
 * setters. compareTo orders models by key so that lists of selections can be sorted.
 */
package com.oa8000.common.model.file;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件选择返回值实体类
 */
public class FileSelectModel implements Parcelable, Comparable<FileSelectModel> {
    /**
     * Android looks up this static field by name to rebuild FileSelectModel objects and arrays
     * from a Parcel. newArray returns an array of nulls of the requested size.
     */
    public static final Creator<FileSelectModel> CREATOR = new Creator<FileSelectModel>() {
        @Override
        public FileSelectModel createFromParcel(Parcel in) {
            return new FileSelectModel(in);
        }

        @Override
        public FileSelectModel[] newArray(int size) {
            return new FileSelectModel[size];
        }
    };
    //key 唯一值
    private final String key;
    //文件Id
    private String fileId;
    //文件名
    private String fileName;
    //扩展名
    private String ext;
    //文件存放路径
    private String filePath;
    //是否是本地文件 ture:本地文件,false服务器端文件
    private boolean localFlag;
    //文件大小
    private long fileSize;
    //修改时间
    protected String modifiedTime;
    //修改人Id
    protected String modifiedUserId;
    //修改人
    protected String modifiedUser;

    /**
     * The arguments come in a different order from the parcel. Here size comes before localFlag
     * and ext, while the parcel stores ext right after fileName.
     */
    public FileSelectModel(String key, String id, String name, String filePath, long size, boolean localFlag, String ext,
                           String modifiedTime, String modifiedUserId, String modifiedUser) {
        this.key = key;
        this.fileId = id;
        this.fileName = name;
        this.filePath = filePath;
        this.fileSize = size;
        this.localFlag = localFlag;
        this.ext = ext;
        this.modifiedTime = modifiedTime;
        this.modifiedUserId = modifiedUserId;
        this.modifiedUser = modifiedUser;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If either side is
     * reordered, every later value shifts; for example, ext would be read as filePath.
     */
    protected FileSelectModel(Parcel in) {
        key = in.readString();
        fileId = in.readString();
        fileName = in.readString();
        ext = in.readString();
        filePath = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        localFlag = in.readByte() != 0;
        fileSize = in.readLong();
        modifiedTime = in.readString();
        modifiedUserId = in.readString();
        modifiedUser = in.readString();
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getKey() {
        return key;
    }

    public boolean isLocalFlag() {
        return localFlag;
    }

    public String getExt() {
        return ext;
    }


    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getModifiedUserId() {
        return modifiedUserId;
    }

    public void setModifiedUserId(String modifiedUserId) {
        this.modifiedUserId = modifiedUserId;
    }

    public String getModifiedUser() {
        return modifiedUser;
    }

    public void setModifiedUser(String modifiedUser) {
        this.modifiedUser = modifiedUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(fileId);
        dest.writeString(fileName);
        dest.writeString(ext);
        dest.writeString(filePath);
        dest.writeByte((byte) (localFlag ? 1 : 0));
        dest.writeLong(fileSize);
        dest.writeString(modifiedTime);
        dest.writeString(modifiedUserId);
        dest.writeString(modifiedUser);
    }

    /**
     * 按key排序，key为null的排在前面
     */
    @Override
    public int compareTo(FileSelectModel model) {
        // Null keys sort first. Two null keys are equal, a null key sorts before any non-null one,
        // and otherwise String.compareTo decides, so the keys "b", null, "a" sort as null, "a",
        // "b".
        if (this.key == null && model.getKey() == null) {
            return 0;
        } else {
            if (this.key == null) {
                return -1;
            } else if (model.getKey() == null) {
                return 1;
            } else {
                return this.key.compareTo(model.getKey());
            }
        }
    }
}
