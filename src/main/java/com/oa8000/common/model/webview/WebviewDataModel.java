/*
 * Carries an operation request from the web view to the app, holding nine string fields plus one
 * boolean, and is Parcelable so it can pass between Android components. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order; any field that is added or reordered must change on both sides together, or
 * values shift into the wrong fields.
 */
package com.oa8000.common.model.webview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description：邮箱 调用APP操作 的实体类
 */
public class WebviewDataModel implements Parcelable {
    private String operateType; //操作类型
    private String data; //返回的参数
    private String value; //返回参数中的某个指定值(例如：id)
    private String model; //数据类型(消息、功能等)
    private String selectData; //人员信息
    private String id;
    private String mulChoiceFlag; //是否多选标识
    private String selectIdList; //已保存的人员ID
    private String selectDeptList; //已保存的部门ID
    private boolean showAllGroupFlag;   // 是否显示全公司
    /**
     * CREATOR is the static factory Android looks up to rebuild instances from a Parcel; it
     * delegates to the protected Parcel constructor and sizes arrays for bulk reads.
     */
    public static final Creator<WebviewDataModel> CREATOR = new Creator<WebviewDataModel>() {
        @Override
        public WebviewDataModel createFromParcel(Parcel in) {
            return new WebviewDataModel(in);
        }

        @Override
        public WebviewDataModel[] newArray(int size) {
            return new WebviewDataModel[size];
        }
    };

    /**
     * Reads the nine strings and then the flag in exactly the write order; strings written as null
     * come back as null.
     */
    protected WebviewDataModel(Parcel in) {
        operateType = in.readString();
        data = in.readString();
        value = in.readString();
        model = in.readString();
        selectData = in.readString();
        id = in.readString();
        mulChoiceFlag = in.readString();
        selectIdList = in.readString();
        selectDeptList = in.readString();
        // The boolean travels as a byte, 1 for true and 0 for false, so any nonzero byte reads as
        // true.
        showAllGroupFlag = in.readByte() != 0;
    }

    public boolean isShowAllGroupFlag() {
        return showAllGroupFlag;
    }

    public void setShowAllGroupFlag(boolean showAllGroupFlag) {
        this.showAllGroupFlag = showAllGroupFlag;
    }

    public String getSelectIdList() {
        return selectIdList;
    }

    public void setSelectIdList(String selectIdList) {
        this.selectIdList = selectIdList;
    }

    public String getSelectDeptList() {
        return selectDeptList;
    }

    public void setSelectDeptList(String selectDeptList) {
        this.selectDeptList = selectDeptList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMulChoiceFlag() {
        return mulChoiceFlag;
    }

    public void setMulChoiceFlag(String mulChoiceFlag) {
        this.mulChoiceFlag = mulChoiceFlag;
    }

    /**
     * Leaves every string null and the flag false, for callers that fill the model through
     * setters.
     */
    public WebviewDataModel() {
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getSelectData() {
        return selectData;
    }

    public void setSelectData(String selectData) {
        this.selectData = selectData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(operateType);
        dest.writeString(data);
        dest.writeString(value);
        dest.writeString(model);
        dest.writeString(selectData);
        dest.writeString(id);
        dest.writeString(mulChoiceFlag);
        dest.writeString(selectIdList);
        dest.writeString(selectDeptList);
        // Written last to match the constructor's final readByte.
        dest.writeByte((byte) (showAllGroupFlag ? 1 : 0));
    }
}
