/*
 * Extends TraceData with five string fields for the handling remark, detail mark, undertaker
 * remark, detail user list and view user list, each with a plain getter and setter. The
 * constructor passes an existing TraceData to the superclass, and all five fields are null until
 * set.
 */
package com.oa8000.common.model.trace;

public class TraceHandleData extends TraceData {

	/** 办理意见备注信息 */
	private String handleRemark;
	/** 办理意见辅助信息 */
	private String detailMark;
	/** 承办人份信息 */
	private String undertakeRemark;
	/** 办理信息人员列表 */
	private String detailUserList;
	/** 浏览人员列表 */
	private String viewUserList;

	public TraceHandleData(TraceData traceData) {
		super(traceData);
	}

	/**
	 * Overrides the TraceData accessor to return this subclass's own detailMark field, so the
	 * superclass getter is not consulted for this value.
	 */
	@Override
	public String getDetailMark() {
		return detailMark;
	}

	@Override
	public void setDetailMark(String detailMark) {
		this.detailMark = detailMark;
	}

	public String getUndertakeRemark() {
		return undertakeRemark;
	}

	public void setUndertakeRemark(String undertakeRemark) {
		this.undertakeRemark = undertakeRemark;
	}

	public String getDetailUserList() {
		return detailUserList;
	}

	public void setDetailUserList(String detailUserList) {
		this.detailUserList = detailUserList;
	}

	public String getViewUserList() {
		return viewUserList;
	}

	public void setViewUserList(String viewUserList) {
		this.viewUserList = viewUserList;
	}

	public String getHandleRemark() {
		return handleRemark;
	}

	public void setHandleRemark(String handleRemark) {
		this.handleRemark = handleRemark;
	}

}
