/*
 * Holds one read-history row: an int flag plus strings for a handout view-list id, reader name,
 * reader department, read time and opinion. Each field has a plain getter and setter. The accessor
 * names keep the underscores, so under JavaBeans naming the properties are user_name, read_time
 * and so on.
 */
package com.oa8000.common.model.trace;

public class TraceHandoutReadHistoryModel {

	/** 批示灯 */
	private int flag;

	/** 传阅信息id */
	private String trace_handout_view_list_id;

	/** 浏览人 */
	private String user_name;

	/** 浏览人部门 */
	private String user_dept;

	/** 浏览时间*/
	private String read_time;

	/** 意见*/
	private String read_mind;

	/**
	 * flag is a primitive int, so it reads 0 until set, while every string field here reads null
	 * until set.
	 */
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getTrace_handout_view_list_id() {
		return trace_handout_view_list_id;
	}

	public void setTrace_handout_view_list_id(String trace_handout_view_list_id) {
		this.trace_handout_view_list_id = trace_handout_view_list_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getRead_time() {
		return read_time;
	}

	/**
	 * read_time is kept as a string; no date parsing or format check happens here, so the value
	 * comes back exactly as stored.
	 */
	public void setRead_time(String read_time) {
		this.read_time = read_time;
	}

	public String getRead_mind() {
		return read_mind;
	}

	public void setRead_mind(String read_mind) {
		this.read_mind = read_mind;
	}

	public String getUser_dept() {
		return user_dept;
	}

	public void setUser_dept(String user_dept) {
		this.user_dept = user_dept;
	}

}
