/*
 * Carries one document entry, folder or file, with its identity, naming, modification, permission,
 * size, link and rank data, plus two UI flags, isChecked and isEnable, that the selector adapter
 * reads and writes. It implements Parcelable so it can travel in Intents and Bundles:
 * writeToParcel writes the fields in a fixed order, and the protected constructor reads them back
 * in that same order. CREATOR is the entry point Android uses to rebuild instances. Accessors are
 * plain field reads and writes with no checks.
 */
package com.oa8000.document.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.oa8000.common.entity.RecordTime;

import java.util.List;

public class DocDirInfoBean implements Parcelable {

    /**
     * Android looks this static CREATOR up by name when unparceling; createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<DocDirInfoBean> CREATOR = new Creator<DocDirInfoBean>() {
        @Override
        public DocDirInfoBean createFromParcel(Parcel in) {
            return new DocDirInfoBean(in);
        }

        @Override
        public DocDirInfoBean[] newArray(int size) {
            return new DocDirInfoBean[size];
        }
    };
    /**
     * 是否选中
     */
    private boolean isChecked;
    /**
     * 是否可选
     */
    private boolean isEnable;
    /**
     * id and parent_id are both strings and are the first two values in the parcel.
     */
    private String id;
    private String parent_id;
    /**
     * The adapter treats 1 and 2 as folders with different arrow and checkbox visibility, and any
     * other value, including the default 0, as a file.
     */
    private int is_dir;
    /**
     * Also picks the adapter's file icon, through the text after the last dot.
     */
    private String name;
    /**
     * The only field parceled as a nested Parcelable; it is read with RecordTime's class loader so
     * the type can be resolved when the bean is rebuilt.
     */
    private RecordTime modified_time;
    private String modified_user_id;
    private String modified_user;
    private int order;
    private String path;
    /**
     * Kept as an int, unlike versionControlFlg, which is a boolean parceled as one byte.
     */
    private int has_file_code_flg;
    private int modify_trig;
    private String personnel_dept_list;
    private String parentFolderName;
    private String key_words;
    private String topic;
    private String file_code;
    private boolean versionControlFlg;
    /**
     * The id and name lists are single strings, so any separator format comes from the source and
     * is kept unparsed.
     */
    private String allRightIdList;
    private String allRightNameList;
    private String updateDownLoadIdList;
    private String updateDownLoadNameList;
    private String updateIdList;
    private String updateNameList;
    private String viewDownLoadIdList;
    private String viewDownLoadNameList;
    private String viewIdList;
    private String viewNameList;
    /**
     * A list of DocDispPath id and name pairs.
     */
    private List<DocDispPath> dispPath;
    /**
     * A long, so values beyond int range fit; it is parceled with writeLong and readLong, which
     * must stay paired.
     */
    private long size;
    private int download_count;
    /**
     * Three link strings are kept side by side and parceled as strings, and nothing here relates
     * them.
     */
    private String linkType;
    private String modalLinkType;
    private String linkId;
    private String imgPath;
    /**
     * A string kept alongside the numeric size; the two are separate fields, and nothing here
     * keeps them in step.
     */
    private String finalFileSize;
    /**
     * 修改时间
     */
    private String updateTime;
    /**
     * 全控权限设置人员
     */
    private String fullControlPermission;
    /**
     * 更新权限设置人员
     */
    private String updatePermission;
    /**
     * 阅读权限设置人员
     */
    private String viewPermission;
    /**
     * 全控权限设置人员Name
     */
    private String fullControlPermissionName;
    /**
     * 更新权限设置人员Name
     */
    private String updatePermissionName;
    /**
     * 阅读权限设置人员Name
     */
    private String viewPermissionFlgName;
    /**
     * 下载权限标识
     */
    private boolean downloadPermissionFlg;
    /**
     * 全控权限标识
     */
    private boolean fullControlPermissionFlg;
    /**
     * 更新权限标识
     */
    private boolean updatePermissionFlg;
    /**
     * 浏览权限标识
     */
    private boolean viewPermissionFlg;
    /**
     * 密级
     */
    private int rankLevel;
    private String rankName;

    /**
     * Leaves every field at its Java default, null, 0 or false, for callers that fill it through
     * setters.
     */
    public DocDirInfoBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or swapping one read without the matching write shifts every
     * later value into the wrong field; reading is_dir before parent_id, for example, would read
     * the parent id string's data as an int.
     */
    protected DocDirInfoBean(Parcel in) {
        id = in.readString();
        parent_id = in.readString();
        is_dir = in.readInt();
        name = in.readString();
        modified_time = in.readParcelable(RecordTime.class.getClassLoader());
        modified_user_id = in.readString();
        modified_user = in.readString();
        order = in.readInt();
        path = in.readString();
        has_file_code_flg = in.readInt();
        modify_trig = in.readInt();
        personnel_dept_list = in.readString();
        parentFolderName = in.readString();
        key_words = in.readString();
        // Booleans travel as a single byte, 1 or 0, and any nonzero byte reads back as true.
        versionControlFlg = in.readByte() != 0;
        allRightIdList = in.readString();
        allRightNameList = in.readString();
        updateDownLoadIdList = in.readString();
        updateDownLoadNameList = in.readString();
        updateIdList = in.readString();
        updateNameList = in.readString();
        viewDownLoadIdList = in.readString();
        viewDownLoadNameList = in.readString();
        viewIdList = in.readString();
        viewNameList = in.readString();
        // size is the only long in the stream, so this read must stay readLong to keep every later
        // value aligned.
        size = in.readLong();
        download_count = in.readInt();
        linkType = in.readString();
        modalLinkType = in.readString();
        linkId = in.readString();
        imgPath = in.readString();
        finalFileSize = in.readString();
        updateTime = in.readString();
        // The two UI flags come after updateTime, both here and in writeToParcel, rather than
        // where the fields are declared; the order follows the write method, not the declarations.
        isChecked = in.readByte() != 0;
        isEnable = in.readByte() != 0;
        fullControlPermission = in.readString();
        updatePermission = in.readString();
        viewPermission = in.readString();
        fullControlPermissionName = in.readString();
        updatePermissionName = in.readString();
        viewPermissionFlgName = in.readString();
        downloadPermissionFlg = in.readByte() != 0;
        fullControlPermissionFlg = in.readByte() != 0;
        updatePermissionFlg = in.readByte() != 0;
        viewPermissionFlg = in.readByte() != 0;
        // topic and file_code sit near the end of the stream although they are declared early;
        // keep them here to match the write order.
        topic = in.readString();
        file_code = in.readString();
        rankLevel = in.readInt();
        rankName = in.readString();
    }

    public boolean isEnable() {
        return isEnable;
    }

    /**
     * Only changes the flag; the adapter picks it up on its next bind, so callers must refresh the
     * list themselves.
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Called for every row by the adapter's selectAll, and for the clicked row with the checkbox
     * state; it changes only this flag, and the adapter does the redraw.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public int getIs_dir() {
        return is_dir;
    }

    public void setIs_dir(int is_dir) {
        this.is_dir = is_dir;
    }

    /**
     * May be null; the adapter checks for null or empty before looking for a dot.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RecordTime getModified_time() {
        return modified_time;
    }

    public void setModified_time(RecordTime modified_time) {
        this.modified_time = modified_time;
    }

    public String getModified_user_id() {
        return modified_user_id;
    }

    public void setModified_user_id(String modified_user_id) {
        this.modified_user_id = modified_user_id;
    }

    public String getModified_user() {
        return modified_user;
    }

    public void setModified_user(String modified_user) {
        this.modified_user = modified_user;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getHas_file_code_flg() {
        return has_file_code_flg;
    }

    public void setHas_file_code_flg(int has_file_code_flg) {
        this.has_file_code_flg = has_file_code_flg;
    }

    public int getModify_trig() {
        return modify_trig;
    }

    public void setModify_trig(int modify_trig) {
        this.modify_trig = modify_trig;
    }

    public String getPersonnel_dept_list() {
        return personnel_dept_list;
    }

    public void setPersonnel_dept_list(String personnel_dept_list) {
        this.personnel_dept_list = personnel_dept_list;
    }

    public String getParentFolderName() {
        return parentFolderName;
    }

    public void setParentFolderName(String parentFolderName) {
        this.parentFolderName = parentFolderName;
    }

    public String getKey_words() {
        return key_words;
    }

    public void setKey_words(String key_words) {
        this.key_words = key_words;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getFile_code() {
        return file_code;
    }

    public void setFile_code(String file_code) {
        this.file_code = file_code;
    }

    public boolean isVersionControlFlg() {
        return versionControlFlg;
    }

    public void setVersionControlFlg(boolean versionControlFlg) {
        this.versionControlFlg = versionControlFlg;
    }

    public String getAllRightIdList() {
        return allRightIdList;
    }

    public void setAllRightIdList(String allRightIdList) {
        this.allRightIdList = allRightIdList;
    }

    public String getAllRightNameList() {
        return allRightNameList;
    }

    public void setAllRightNameList(String allRightNameList) {
        this.allRightNameList = allRightNameList;
    }

    public String getUpdateDownLoadIdList() {
        return updateDownLoadIdList;
    }

    public void setUpdateDownLoadIdList(String updateDownLoadIdList) {
        this.updateDownLoadIdList = updateDownLoadIdList;
    }

    public String getUpdateDownLoadNameList() {
        return updateDownLoadNameList;
    }

    public void setUpdateDownLoadNameList(String updateDownLoadNameList) {
        this.updateDownLoadNameList = updateDownLoadNameList;
    }

    public String getUpdateIdList() {
        return updateIdList;
    }

    public void setUpdateIdList(String updateIdList) {
        this.updateIdList = updateIdList;
    }

    public String getUpdateNameList() {
        return updateNameList;
    }

    public void setUpdateNameList(String updateNameList) {
        this.updateNameList = updateNameList;
    }

    public String getViewDownLoadIdList() {
        return viewDownLoadIdList;
    }

    public void setViewDownLoadIdList(String viewDownLoadIdList) {
        this.viewDownLoadIdList = viewDownLoadIdList;
    }

    public String getViewDownLoadNameList() {
        return viewDownLoadNameList;
    }

    public void setViewDownLoadNameList(String viewDownLoadNameList) {
        this.viewDownLoadNameList = viewDownLoadNameList;
    }

    public String getViewIdList() {
        return viewIdList;
    }

    public void setViewIdList(String viewIdList) {
        this.viewIdList = viewIdList;
    }

    public String getViewNameList() {
        return viewNameList;
    }

    public void setViewNameList(String viewNameList) {
        this.viewNameList = viewNameList;
    }

    /**
     * Returns the stored list reference, which stays null until setDispPath is called.
     */
    public List<DocDispPath> getDispPath() {
        return dispPath;
    }

    public void setDispPath(List<DocDispPath> dispPath) {
        this.dispPath = dispPath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getDownload_count() {
        return download_count;
    }

    public void setDownload_count(int download_count) {
        this.download_count = download_count;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getModalLinkType() {
        return modalLinkType;
    }

    public void setModalLinkType(String modalLinkType) {
        this.modalLinkType = modalLinkType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getFinalFileSize() {
        return finalFileSize;
    }

    public void setFinalFileSize(String finalFileSize) {
        this.finalFileSize = finalFileSize;
    }

    public String getFullControlPermission() {
        return fullControlPermission;
    }

    public void setFullControlPermission(String fullControlPermission) {
        this.fullControlPermission = fullControlPermission;
    }

    public String getUpdatePermission() {
        return updatePermission;
    }

    public void setUpdatePermission(String updatePermission) {
        this.updatePermission = updatePermission;
    }

    public String getViewPermission() {
        return viewPermission;
    }

    public void setViewPermission(String viewPermission) {
        this.viewPermission = viewPermission;
    }

    public String getFullControlPermissionName() {
        return fullControlPermissionName;
    }

    public void setFullControlPermissionName(String fullControlPermissionName) {
        this.fullControlPermissionName = fullControlPermissionName;
    }

    public String getUpdatePermissionName() {
        return updatePermissionName;
    }

    public void setUpdatePermissionName(String updatePermissionName) {
        this.updatePermissionName = updatePermissionName;
    }

    public String getViewPermissionFlgName() {
        return viewPermissionFlgName;
    }

    public void setViewPermissionFlgName(String viewPermissionFlgName) {
        this.viewPermissionFlgName = viewPermissionFlgName;
    }

    public boolean isDownloadPermissionFlg() {
        return downloadPermissionFlg;
    }

    public void setDownloadPermissionFlg(boolean downloadPermissionFlg) {
        this.downloadPermissionFlg = downloadPermissionFlg;
    }

    public boolean isFullControlPermissionFlg() {
        return fullControlPermissionFlg;
    }

    public void setFullControlPermissionFlg(boolean fullControlPermissionFlg) {
        this.fullControlPermissionFlg = fullControlPermissionFlg;
    }

    public boolean isUpdatePermissionFlg() {
        return updatePermissionFlg;
    }

    public void setUpdatePermissionFlg(boolean updatePermissionFlg) {
        this.updatePermissionFlg = updatePermissionFlg;
    }

    public boolean isViewPermissionFlg() {
        return viewPermissionFlg;
    }

    public void setViewPermissionFlg(boolean viewPermissionFlg) {
        this.viewPermissionFlg = viewPermissionFlg;
    }

    public int getRankLevel() {
        return rankLevel;
    }

    public void setRankLevel(int rankLevel) {
        this.rankLevel = rankLevel;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the parcel layout that the protected constructor reads back, so any new field must
     * be written here and read there at the same position. flags are passed on to modified_time so
     * that the nested write follows the same rules.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(parent_id);
        dest.writeInt(is_dir);
        dest.writeString(name);
        // writeParcelable also records the class name, and a null modified_time is written as a
        // null marker that reads back as null.
        dest.writeParcelable(modified_time, flags);
        dest.writeString(modified_user_id);
        dest.writeString(modified_user);
        dest.writeInt(order);
        dest.writeString(path);
        dest.writeInt(has_file_code_flg);
        dest.writeInt(modify_trig);
        dest.writeString(personnel_dept_list);
        dest.writeString(parentFolderName);
        dest.writeString(key_words);
        dest.writeByte((byte) (versionControlFlg ? 1 : 0));
        dest.writeString(allRightIdList);
        dest.writeString(allRightNameList);
        dest.writeString(updateDownLoadIdList);
        dest.writeString(updateDownLoadNameList);
        dest.writeString(updateIdList);
        dest.writeString(updateNameList);
        dest.writeString(viewDownLoadIdList);
        dest.writeString(viewDownLoadNameList);
        dest.writeString(viewIdList);
        dest.writeString(viewNameList);
        dest.writeLong(size);
        dest.writeInt(download_count);
        dest.writeString(linkType);
        dest.writeString(modalLinkType);
        dest.writeString(linkId);
        dest.writeString(imgPath);
        dest.writeString(finalFileSize);
        dest.writeString(updateTime);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isEnable ? 1 : 0));
        dest.writeString(fullControlPermission);
        dest.writeString(updatePermission);
        dest.writeString(viewPermission);
        dest.writeString(fullControlPermissionName);
        dest.writeString(updatePermissionName);
        dest.writeString(viewPermissionFlgName);
        dest.writeByte((byte) (downloadPermissionFlg ? 1 : 0));
        dest.writeByte((byte) (fullControlPermissionFlg ? 1 : 0));
        dest.writeByte((byte) (updatePermissionFlg ? 1 : 0));
        dest.writeByte((byte) (viewPermissionFlg ? 1 : 0));
        dest.writeString(topic);
        dest.writeString(file_code);
        // rankLevel and rankName close the stream, so any field appended after them must also be
        // read after rankName in the constructor.
        dest.writeInt(rankLevel);
        dest.writeString(rankName);
    }
}
