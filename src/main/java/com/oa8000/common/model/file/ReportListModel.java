/*
 * Describes one entry of a server-side report tree, file or folder, and passes it between Android
 * components as a Parcelable. Each model can point to its parent folder's model. Both
 * writeToParcel and toString follow that link, so a parcel or a string holds the whole chain of
 * ancestors. getSuffix derives the extension from name alone, independent of linkType.
 */
package com.oa8000.common.model.file;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportListModel implements Parcelable {

    private String parent_Id;
    private String name;
    private String modified_user;

    private int is_dir;
    private int order;
    private String path;
    private String id;
    private boolean downloadPermissionFlg;
    private String linkType;
    private int size;
    /**
     * Link to the enclosing folder's model. It is null at the root, and the chain is walked
     * recursively when parcelling and printing.
     */
    private ReportListModel parentDirModel;

    public ReportListModel() {
    }

    /**
     * Must read in the same order and types as writeToParcel: three strings, two ints, two
     * strings, a byte flag, a string, an int, then the nested parent.
     */
    protected ReportListModel(Parcel in) {
        parent_Id = in.readString();
        name = in.readString();
        modified_user = in.readString();
        is_dir = in.readInt();
        order = in.readInt();
        path = in.readString();
        id = in.readString();
        downloadPermissionFlg = in.readByte() != 0;
        linkType = in.readString();
        size = in.readInt();
        // Reads the nested parent with this class's loader. This recurses through this constructor
        // for every ancestor and yields null where a null parent was written.
        parentDirModel = (ReportListModel) in.readParcelable(ReportListModel.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parent_Id);
        dest.writeString(name);
        dest.writeString(modified_user);
        dest.writeInt(is_dir);
        dest.writeInt(order);
        dest.writeString(path);
        dest.writeString(id);
        // Booleans are stored as one byte, 1 or 0, matching the != 0 check in the reading
        // constructor.
        dest.writeByte((byte) (downloadPermissionFlg ? 1 : 0));
        dest.writeString(linkType);
        dest.writeInt(size);
        // writeParcelable records the parent's class name and calls its writeToParcel, so the
        // whole ancestor chain is written. For three levels, the parcel holds three full entries.
        dest.writeParcelable(parentDirModel, flags);
    }

    public String getParent_Id() {
        return parent_Id;
    }

    public void setParent_Id(String parent_Id) {
        this.parent_Id = parent_Id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModified_user() {
        return modified_user;
    }

    public void setModified_user(String modified_user) {
        this.modified_user = modified_user;
    }

    public int getIs_dir() {
        return is_dir;
    }

    public void setIs_dir(int is_dir) {
        this.is_dir = is_dir;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isDownloadPermissionFlg() {
        return downloadPermissionFlg;
    }

    public void setDownloadPermissionFlg(boolean downloadPermissionFlg) {
        this.downloadPermissionFlg = downloadPermissionFlg;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public ReportListModel getParentDirModel() {
        return parentDirModel;
    }

    public void setParentDirModel(ReportListModel parentDirModel) {
        this.parentDirModel = parentDirModel;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * 获取文件的后缀名
     */
    public String getSuffix() {
        // Text after the last dot in name, or null when name is null or has no dot.
        // "plan.xlsx" gives "xlsx", and "report.tar.gz" gives "gz".
        String result = null;
        if (name != null && name.indexOf(".") > -1) {
            result = name.substring(name.lastIndexOf(".") + 1);
        }
        return result;
    }

    @Override
    public String toString() {
        // Prints parentDirModel through its own toString, so the output nests every ancestor's
        // fields inside this one's.
        return "ReportListModel{" +
                "parent_Id='" + parent_Id + '\'' +
                ", name='" + name + '\'' +
                ", modified_user='" + modified_user + '\'' +
                ", is_dir=" + is_dir +
                ", order=" + order +
                ", path='" + path + '\'' +
                ", id='" + id + '\'' +
                ", downloadPermissionFlg=" + downloadPermissionFlg +
                ", linkType='" + linkType + '\'' +
                ", size=" + size +
                ", parentDirModel=" + parentDirModel +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild instances, including the nested parents read in
     * the Parcel constructor.
     */
    public static final Creator<ReportListModel> CREATOR = new Creator<ReportListModel>() {
        @Override
        public ReportListModel createFromParcel(Parcel in) {
            return new ReportListModel(in);
        }

        @Override
        public ReportListModel[] newArray(int size) {
            return new ReportListModel[size];
        }
    };
}
