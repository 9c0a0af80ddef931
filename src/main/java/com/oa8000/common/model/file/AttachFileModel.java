/*
 * Describes one attachment: remote URL, file name, byte count with a readable size label, type
 * code, storage id, two JSON strings, local path, raw bytes and UI flags. Only setSize has logic,
 * since it builds the label and also stores the exact byte count. The object crosses Android
 * component boundaries as a Parcelable. Eight fields are written in a fixed order that CREATOR
 * reads back in the same order. canDeleteFlg, filePath, bytes and moreOperateShowFlg are not
 * parceled, so a parceled copy gets their defaults of true, null, null and false. equals and
 * hashCode look only at the URL.
 */
package com.oa8000.common.model.file;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Description: 附件对象。
 *
 */
public class AttachFileModel implements Serializable, Parcelable {

    /**
     * Fixed serial id for java.io.Serializable; changing it makes instances serialized earlier
     * unreadable.
     */
    private static final long serialVersionUID = -2752756786138962363L;
    /**
     * 可否删除标记
     */
    private boolean canDeleteFlg = true;
    /**
     * 文字描述。 根据情况拼成(8.2M)或(3KB)
     */
    private String mSize;
    /**
     * URL
     */
    private String mUrl;
    /**
     * 文件名。包含后缀名。
     */
    private String mFileName;
    /**
     * 文件大小。单位：字节
     */
    private long mExactSize;
    /**
     * 文件类型code值
     */
    private String mFileTypeDictId;
    /**
     * 文件存储id
     */
    private String mFileStorageId;
    /**
     * 文件存储json字串
     */
    private String mJStrForSend;
    /**
     * 文件存储json字串
     */
    private String mJStr;
    /**
     * 本地文件路径
     */
    private String filePath;
    /**
     * 文件内容，该项目主要满足附件在发送时，使用二进制
     */
    private byte[] bytes;
    /**
     * 是否显示文件更多操作标志
     */
    private boolean moreOperateShowFlg;

    /**
     * 获取URL
     *
     * @return URL
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * 设置URL
     *
     * @param mUrl URL
     */
    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    /**
     * 获取文件名。包含后缀名。
     *
     * @return 文件名。包含后缀名。
     */
    public String getFileName() {
        return mFileName;
    }

    /**
     * 设置文件名。包含后缀名。
     *
     * @param mFileName 文件名。包含后缀名。
     */
    public void setFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    /**
     * 获取文字描述。 根据情况拼成(8.2M)或(3KB)
     *
     * @return 文字描述
     */
    public String getSize() {
        return mSize;
    }

    /**
     * 设置文字描述。 根据情况拼成(8.2M)或(3KB)
     *
     * @param size 文字描述
     */
    public void setSize(long size) {
        // 如果size不小于1MB,用MB为单位记录，小于1MB用KB为单位记录，小于1KB用B为单位记录
        int M = 1024 * 1024;
        int KB = 1024;
        // Both thresholds are inclusive: 1048576 bytes gives "(1.0MB)", 1536 gives "(1.5KB)" and
        // 500 gives "(500.0B)". String.format uses the default locale, so the decimal mark can be
        // a comma.
        if (size >= M) {
            // One byte below the threshold, 1048575, falls to the KB branch and prints
            // "(1024.0KB)" after rounding to one decimal.
            mSize = "(" + String.format("%.1f", (double) size / M) + "MB)";
        } else if (size >= KB) {
            mSize = "(" + String.format("%.1f", (double) size / KB) + "KB)";
        } else {
            mSize = "(" + String.format("%.1f", (double) size) + "B)";
        }
        // Keeps the exact count beside the label, so setSize sets both; setExactSize alone leaves
        // mSize as it was.
        this.setExactSize(size);
    }

    /**
     * 获取文件类型code值
     *
     * @return 文件类型code值
     */
    public String getFileTypeDictId() {
        return mFileTypeDictId;
    }

    /**
     * 设置文件类型code值
     *
     * @param mFileTypeDictId 文件类型code值
     */
    public void setFileTypeDictId(String mFileTypeDictId) {
        this.mFileTypeDictId = mFileTypeDictId;
    }

    /**
     * 获取文件存储id
     *
     * @return 文件存储id
     */
    public String getFileStorageId() {
        return mFileStorageId;
    }

    /**
     * 设置文件存储id
     *
     * @param mFileStorageId 文件存储id
     */
    public void setFileStorageId(String mFileStorageId) {
        this.mFileStorageId = mFileStorageId;
    }

    /**
     * 获取json字串。 用于管理页面
     *
     * @return json字串。
     */
    public String getJStrForSend() {
        return mJStrForSend;
    }

    /**
     * 设置json字串
     *
     * @param mJStr json字串，用于管理页面
     */
    public void setJStrForSend(String mJStr) {
        this.mJStrForSend = mJStr;
    }

    /**
     * 获取json字串。 用于记录页面
     *
     * @return json字串。
     */
    public String getJStr() {
        return mJStr;
    }

    /**
     * 设置json字串。用于记录页面
     *
     * @param mJStr json字串，用于记录页面
     */
    public void setJStr(String mJStr) {
        this.mJStr = mJStr;
    }

    /**
     * 获取文件大小。单位：字节
     *
     * @return 文件大小。单位：字节
     */
    public long getExactSize() {
        return mExactSize;
    }

    /**
     * 设置文件大小。单位：字节
     *
     * @param exactSize 文件大小
     */
    public void setExactSize(long exactSize) {
        this.mExactSize = exactSize;
    }

    /**
     * 获取文件路径
     *
     * @return 文件路径
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * 设置文件路径
     *
     * @param filePath 文件路径
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * 获取文件内容
     *
     * @return 文件内容
     */
    public byte[] getBytes() {
        return bytes;
    }

    /**
     * 设置文件内容
     *
     * @param bytes 文件内容
     */
    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * 获取可否删除标记
     *
     * @return 可否删除标记
     */
    public boolean isCanDeleteFlg() {
        return canDeleteFlg;
    }

    /**
     * 设置可否删除标记
     *
     * @param canDeleteFlg 可否删除标记
     */
    public void setCanDeleteFlg(boolean canDeleteFlg) {
        this.canDeleteFlg = canDeleteFlg;
    }

    /**
     * 获取是否显示文件更多操作标志
     *
     * @return 是否显示文件更多操作标志
     */
    public boolean isMoreOperateShowFlg() {
        return moreOperateShowFlg;
    }

    /**
     * 设置是否显示文件更多操作标志
     *
     * @param moreOperateShowFlg 是否显示文件更多操作标志
     */
    public void setMoreOperateShowFlg(boolean moreOperateShowFlg) {
        this.moreOperateShowFlg = moreOperateShowFlg;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so there are no content flags to
        // report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with createFromParcel below: a field added or moved here
        // must change there the same way, or values land in the wrong fields.
        dest.writeString(mUrl);
        dest.writeString(mFileName);
        dest.writeString(mSize);
        dest.writeString(mFileTypeDictId);
        dest.writeString(mFileStorageId);
        dest.writeString(mJStrForSend);
        dest.writeString(mJStr);
        dest.writeLong(mExactSize);
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests only on the URL. A model whose URL is null equals only itself.
        if (this == o) {
            return true;
        }
        // Uses instanceof, so a subclass instance with the same URL also counts as equal.
        if (o instanceof AttachFileModel) {
            AttachFileModel fileModel = (AttachFileModel) o;
            if (this.getUrl() != null && this.getUrl().equals(fileModel.getUrl())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals: models that are equal by URL share the URL's hash, and a null URL hashes
        // to 0.
        return mUrl == null ? 0 : mUrl.hashCode();
    }

    /**
     * 从Parcel中按写入顺序还原附件对象
     */
    public static final Creator<AttachFileModel> CREATOR = new Creator<AttachFileModel>() {

        @Override
        public AttachFileModel createFromParcel(Parcel source) {
            AttachFileModel attachFileModel = new AttachFileModel();
            attachFileModel.setUrl(source.readString());
            attachFileModel.setFileName(source.readString());
            // Assigns the field directly, because setSize takes a long and would rebuild the
            // label; the parceled label is kept as written.
            attachFileModel.mSize = source.readString();
            attachFileModel.setFileTypeDictId(source.readString());
            attachFileModel.setFileStorageId(source.readString());
            attachFileModel.setJStrForSend(source.readString());
            attachFileModel.setJStr(source.readString());
            // Read last because it was written last; setExactSize leaves mSize untouched.
            attachFileModel.setExactSize(source.readLong());
            return attachFileModel;
        }

        @Override
        public AttachFileModel[] newArray(int size) {
            // Parcelable.Creator requires this for arrays of the type, and every entry starts as
            // null.
            return new AttachFileModel[size];
        }
    };
}
