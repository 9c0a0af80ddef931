/*
 * Declares what a file list asks of each entry, whether local or remote: identity, name, path,
 * size, suffix, modification data, directory status, selection state and whether it is local.
 * Subclasses such as LocalFileModel supply each answer.
 */
package com.oa8000.common.model.file;

import java.util.Date;

public abstract class ParentFileModel {
    // 主键
    public abstract String getKey();

    //文件名
    public abstract String getFileName();

    //文件路径
    public abstract String getFilePath();

    //文件大小
    public abstract long getFileSize();

    //文件后缀名
    public abstract String getSuffix();

    //修改时间
    public abstract Date getModifiedTime();

    //是否是文件夹
    public abstract boolean isDir();

    //文件Id
    public abstract String getFileId();

    //修改人
    public abstract String getModifiedUser();

    //修改人Id
    public abstract String getModifiedUserId();

    //是否被选中
    public abstract boolean isSelected();

    //设置是否被选中
    public abstract void setSelected(boolean selected);

    //是否是本地文件
    public abstract boolean isLocal();
}
