/*
 * Holds one meeting type entry: detail ID, class name, sort number, parent class ID, remark and a
 * default-selection marker. All values are stored as given, with no checks.
 */
package com.oa8000.common.model.meeting;

/**
 * 会议类型
 */
public class MeetingTypeModel {

    //详细信息ID
    private String detailId;

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    //静态信息描述
    private String className;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    //排序序号
    private int classSortId;

    /**
     * A primitive int, so an unset sort number reads as 0 and sorts as 0.
     */
    public int getClassSortId() {
        return classSortId;
    }

    public void setClassSortId(int classSortId) {
        this.classSortId = classSortId;
    }

    //静态信息ID
    private String classParentId;

    public String getClassParentId() {
        return classParentId;
    }

    public void setClassParentId(String classParentId) {
        this.classParentId = classParentId;
    }

    //详细信息说明
    private String detailRemark;

    public String getDetailRemark() {
        return detailRemark;
    }

    public void setDetailRemark(String detailRemark) {
        this.detailRemark = detailRemark;
    }
    //是否默认选中。0：否；1：是
    private String defaultSelected;
	/**
	 * The comment above defines "0" and "1", but the field is a String and the setter accepts any
	 * value, including null.
	 */
	public String getDefaultSelected() {
		return defaultSelected;
	}

	public void setDefaultSelected(String defaultSelected) {
		this.defaultSelected = defaultSelected;
	}
    
}
