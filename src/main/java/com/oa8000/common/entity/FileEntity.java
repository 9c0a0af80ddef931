/*
 * Describes one attachment or stored file: ids, several name variants, its size both as text and
 * as a long, type, server and local paths, a delete flag, and who changed it last. It implements
 * Android's Parcelable, so writeToParcel packs an instance into a Parcel and CREATOR rebuilds it
 * through the Parcel constructor. Both sides handle the same 22 fields in the same order. That
 * order is the only thing that tells one value from the next, since a Parcel carries no field
 * names.
 */
package com.oa8000.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FileEntity implements Parcelable {

    private String fullPath;

    private String fileUrl;

    private String fileFullPath;

    private String fileId;

    /**
     * Kept as text beside the numeric fileSize; nothing here derives one from the other.
     */
    private String fileLength;

    private String fileName;

    /**
     * Set on its own; this class does not build it from fileName and fileSize.
     */
    private String fileNameAndSize;

    private long fileSize;

    private String fileType;

    /**
     * Separate from tempFileName; the two are stored, parcelled and returned independently.
     */
    private String tmpFileName;

    private String linkRecordId;

    private String fileImgLink;

    private String tempFileName;

    private String actualFileName;

    private String tempFileId;

    // 附件下载地址
    private String downloadPath;

    // 附件本地地址
    private String localPath;

    // 父文件夹编号
    private String parentFoledId;

    // 删除标志
    private boolean deleteFlg = true;

    // 更新时间
    protected String modifiedTime;

    // 更新人UserID
    protected String modifiedUserId;

    // 更新人显示名
    protected String modifiedUser;

    public String getParentFoledId() {
        return parentFoledId;
    }

    public void setParentFoledId(String parentFoledId) {
        this.parentFoledId = parentFoledId;
    }

    public String getFileFullPath() {
        return fileFullPath;
    }

    public void setFileFullPath(String fileFullPath) {
        this.fileFullPath = fileFullPath;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileLength() {
        return fileLength;
    }

    public void setFileLength(String fileLength) {
        this.fileLength = fileLength;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileNameAndSize() {
        return fileNameAndSize;
    }

    public void setFileNameAndSize(String fileNameAndSize) {
        this.fileNameAndSize = fileNameAndSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getTmpFileName() {
        return tmpFileName;
    }

    public void setTmpFileName(String tmpFileName) {
        this.tmpFileName = tmpFileName;
    }

    public String getLinkRecordId() {
        return linkRecordId;
    }

    public void setLinkRecordId(String linkRecordId) {
        this.linkRecordId = linkRecordId;
    }

    public String getFileImgLink() {
        return fileImgLink;
    }

    public void setFileImgLink(String fileImgLink) {
        this.fileImgLink = fileImgLink;
    }

    public String getTempFileName() {
        return tempFileName;
    }

    public void setTempFileName(String tempFileName) {
        this.tempFileName = tempFileName;
    }

    public String getActualFileName() {
        return actualFileName;
    }

    public void setActualFileName(String actualFileName) {
        this.actualFileName = actualFileName;
    }

    public String getTempFileId() {
        return tempFileId;
    }

    public void setTempFileId(String tempFileId) {
        this.tempFileId = tempFileId;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }


    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }


    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Adding, removing or
     * moving a read without the matching write shifts every later value into the wrong field.
     * Being protected, it is reached from outside the package and subclasses only through CREATOR.
     */
    protected FileEntity(Parcel in) {
        fileFullPath = in.readString();
        fileId = in.readString();
        fileLength = in.readString();
        fileName = in.readString();
        fileNameAndSize = in.readString();
        // Read with readLong to match the writeLong on the write side; any other read here would
        // misalign every field after it.
        fileSize = in.readLong();
        fileType = in.readString();
        tmpFileName = in.readString();
        linkRecordId = in.readString();
        fileImgLink = in.readString();
        tempFileName = in.readString();
        actualFileName = in.readString();
        tempFileId = in.readString();
        downloadPath = in.readString();
        localPath = in.readString();
        fullPath = in.readString();
        parentFoledId = in.readString();
        // The flag travels as one byte. true is written as 1 and read back as true because 1 != 0,
        // and any nonzero byte reads as true.
        deleteFlg = in.readByte() != 0;
        modifiedTime = in.readString();
        modifiedUserId = in.readString();
        modifiedUser = in.readString();
        // Read last because writeToParcel writes it last, even though fileUrl is declared near the
        // top.
        fileUrl = in.readString();
    }

    /**
     * Android finds this public static field by name to recreate FileEntity objects from a Parcel;
     * createFromParcel hands the work to the Parcel constructor.
     */
    public static final Creator<FileEntity> CREATOR = new Creator<FileEntity>() {
        @Override
        public FileEntity createFromParcel(Parcel in) {
            return new FileEntity(in);
        }

        @Override
        public FileEntity[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, used when an array of
            // FileEntity is unparcelled.
            return new FileEntity[size];
        }
    };

    /**
     * An instance made with the no-arg constructor starts with this true, while the other fields
     * start null or 0; a rebuilt instance takes the value that was written.
     */
    public boolean isDeleteFlg() {
        return deleteFlg;
    }

    public void setDeleteFlg(boolean deleteFlg) {
        this.deleteFlg = deleteFlg;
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

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor needing special Parcel handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor: fileFullPath comes first,
        // fullPath follows localPath, and fileUrl comes last.
        dest.writeString(fileFullPath);
        dest.writeString(fileId);
        dest.writeString(fileLength);
        dest.writeString(fileName);
        dest.writeString(fileNameAndSize);
        dest.writeLong(fileSize);
        dest.writeString(fileType);
        dest.writeString(tmpFileName);
        dest.writeString(linkRecordId);
        dest.writeString(fileImgLink);
        dest.writeString(tempFileName);
        dest.writeString(actualFileName);
        dest.writeString(tempFileId);
        dest.writeString(downloadPath);
        dest.writeString(localPath);
        dest.writeString(fullPath);
        dest.writeString(parentFoledId);
        // Written as a single byte because the Parcel constructor reads it back with readByte.
        dest.writeByte((byte) (deleteFlg ? 1 : 0));
        dest.writeString(modifiedTime);
        dest.writeString(modifiedUserId);
        dest.writeString(modifiedUser);
        dest.writeString(fileUrl);
    }

    /**
     * Without this, declaring the Parcel constructor would leave no no-argument constructor, and
     * code that creates an empty entity and fills it through setters would not compile.
     */
    public FileEntity() {
    }


}
