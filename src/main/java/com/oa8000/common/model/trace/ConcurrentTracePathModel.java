/*
 * Holds the data for one node of a concurrent path: ids, a node title, a message about the node's
 * users, a flag that shows a user-picking button and a single-or-multiple choice flag, plus name
 * and id strings. The only declared constructor is the protected Parcel constructor, so code
 * outside the package and its subclasses gets instances through CREATOR and then changes fields in
 * place with the setters.
 */
package com.oa8000.common.model.trace;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 并发操作model
 */

public class ConcurrentTracePathModel implements Parcelable {
    /**
     * 添加类型--指定角色ID
     */
    private String waitSelectUserStr;

    /**
     * 路径详细ID
     */
    private String tracePathDetailId;

    /**
     * 路径的节点名
     */
    private String pathTitle;

    /**
     * 当前节点的收发人消息
     */
    private String currentTracePathDetailUserMsg;

    /**
     * 是否显示选择用户的按钮
     */
    private boolean showSelectUserFlg;

    //姓名
    private String nameStr;
    //ID
    private String iDStr;

    //false-多选  true--单选
    private boolean choiceFlg;

    /**
     * Reads the same field as getShowSelectUserFlg; both accessor styles exist side by side for
     * one value.
     */
    public boolean isShowSelectUserFlg() {
        return showSelectUserFlg;
    }

    /**
     * Reads the same field as getChoiceFlg.
     */
    public boolean isChoiceFlg() {
        return choiceFlg;
    }

    public String getNameStr() {
        return nameStr;
    }

    public void setNameStr(String nameStr) {
        this.nameStr = nameStr;
    }

    public String getiDStr() {
        return iDStr;
    }

    public void setiDStr(String iDStr) {
        this.iDStr = iDStr;
    }

    public boolean getChoiceFlg() {
        return choiceFlg;
    }

    public void setChoiceFlg(boolean choiceFlg) {
        this.choiceFlg = choiceFlg;
    }

    public String getWaitSelectUserStr() {
        return waitSelectUserStr;
    }

    public void setWaitSelectUserStr(String waitSelectUserStr) {
        this.waitSelectUserStr = waitSelectUserStr;
    }

    public String getTracePathDetailId() {
        return tracePathDetailId;
    }

    public void setTracePathDetailId(String tracePathDetailId) {
        this.tracePathDetailId = tracePathDetailId;
    }

    public String getPathTitle() {
        return pathTitle;
    }

    public void setPathTitle(String pathTitle) {
        this.pathTitle = pathTitle;
    }

    public String getCurrentTracePathDetailUserMsg() {
        return currentTracePathDetailUserMsg;
    }

    public void setCurrentTracePathDetailUserMsg(String currentTracePathDetailUserMsg) {
        this.currentTracePathDetailUserMsg = currentTracePathDetailUserMsg;
    }

    public boolean getShowSelectUserFlg() {
        return showSelectUserFlg;
    }

    public void setShowSelectUserFlg(boolean showSelectUserFlg) {
        this.showSelectUserFlg = showSelectUserFlg;
    }

    /**
     * Android finds this field under the name CREATOR. Outside this package and its subclasses,
     * createFromParcel is the only route to a new instance.
     */
    public static final Creator<ConcurrentTracePathModel> CREATOR = new Creator<ConcurrentTracePathModel>() {
        @Override
        public ConcurrentTracePathModel createFromParcel(Parcel in) {
            return new ConcurrentTracePathModel(in);
        }

        @Override
        public ConcurrentTracePathModel[] newArray(int size) {
            return new ConcurrentTracePathModel[size];
        }
    };

    /**
     * Reads four strings and then two flags, each flag true for any nonzero byte. nameStr and
     * iDStr are not read, so an instance built here has both null until their setters run.
     */
    protected ConcurrentTracePathModel(Parcel in) {
        waitSelectUserStr = in.readString();
        tracePathDetailId = in.readString();
        pathTitle = in.readString();
        currentTracePathDetailUserMsg = in.readString();
        showSelectUserFlg = in.readByte() != 0;
        choiceFlg = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings in the order the constructor reads them, then the two flags as 1 for
     * true and 0 for false; nameStr and iDStr are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(waitSelectUserStr);
        dest.writeString(tracePathDetailId);
        dest.writeString(pathTitle);
        dest.writeString(currentTracePathDetailUserMsg);
        dest.writeInt(showSelectUserFlg?1:0);
        dest.writeByte((byte) (choiceFlg ? 1 : 0));
    }
}
