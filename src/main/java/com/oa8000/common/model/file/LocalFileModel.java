/*
 * Wraps one java.io.File on the device as a ParentFileModel for file lists, with a selection flag.
 * setFile fills in the cached size text, extension, formatted modified time and icon id once. The
 * name, path, size in bytes and directory status are read from the File on each call. The
 * no-argument constructor leaves the File unset, so setFile must run before any getter that uses
 * it.
 */
package com.oa8000.common.model.file;

import com.oa8000.common.utils.FileUtil;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LocalFileModel extends ParentFileModel implements Comparable<LocalFileModel> {

    private String mSize;

    // 记录文件是否被选中的状态
    private boolean mIsSelected;

    private File mFile;

    private int resId;

    private String lastModifyDate;
    //文件后缀名
    private String fileType;

    public LocalFileModel() {
    }

    public LocalFileModel(File file) {
        setFile(file);
    }

    public String getSize() {
        return mSize;
    }

    public File getFile() {
        return mFile;
    }

    public void setFile(File file) {
        mFile = file;
        // 设置文件文件大小
        mSize = FileUtil.fileSizeToString(file.length());
        // Takes the text after the last dot of the file name, so "/sdcard/a.pdf" gives "pdf".
        // With no dot, fileType keeps its earlier value, which is null on the first call.
        if (file.getName() != null && file.getName().indexOf(".") > -1) {
            fileType = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        }
        //时间
        Long modifiedDateLong = file.lastModified();
        // Formats in the device's default time zone to second precision. DateFormat.format(Object)
        // accepts the boxed millisecond count as a Number.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        lastModifyDate = simpleDateFormat.format(modifiedDateLong);
        // 设置图标id
        resId = FileUtil.getFileIcon(fileType);
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    public int getResId() {
        return resId;
    }

    public String getFileType() {
        return fileType;
    }

    /**
     * 目录排在文件前面，其余按文件名排序
     */
    @Override
    public int compareTo(LocalFileModel another) {
        // Directories sort before files. Two directories, two files, or entries that are neither
        // (such as missing paths) are ordered by case-sensitive name, so "B.txt" comes before
        // "a.txt".
        if (this.getFile().isDirectory() && another.getFile().isFile())
            return -1;
        else if (this.getFile().isFile() && another.getFile().isDirectory())
            return 1;
        else
            return this.getFile().getName().compareTo(another.getFile().getName());
    }

    /**
     * The absolute path serves as the key, so two models for the same path share a key.
     */
    public String getKey() {
        return getFilePath();
    }

    public String getFileName() {
        return mFile.getName();
    }

    public String getFilePath() {
        return mFile.getAbsolutePath();
    }

    public long getFileSize() {
        return mFile.length();
    }


    public String getSuffix() {
        return fileType;
    }

    @Override
    public Date getModifiedTime() {
        // Rebuilds the Date by parsing the stored text, so the milliseconds of the file's real
        // modification time are dropped.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        return simpleDateFormat.parse(lastModifyDate, pos);
    }

    public String getFileDate() {
        return lastModifyDate;
    }

    @Override
    public boolean isDir() {
        return this.mFile.isDirectory();
    }

    @Override
    public String getFileId() {
        return null;
    }

    @Override
    public String getModifiedUser() {
        return "";
    }

    @Override
    public String getModifiedUserId() {
        return "";
    }

    @Override
    public boolean isLocal() {
        return true;
    }
}
