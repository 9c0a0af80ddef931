/*
 * Holds one forwarding record as plain strings: who forwarded, the detail id, the creation time,
 * the recipient and signed-recipient lists, the relay message, public and withdraw flags, and an
 * alert message. The underscore field names carry into the accessor names, so the getters read
 * getUser_name, getCreate_time and so on.
 */
package com.oa8000.common.model.trace;

public class TraceForwardingModel {

	private String user_name;

	private String trace_forward_detail_id;

	private String create_time;

	/**
	 * Both user lists are single strings; this class sets no format for how names are separated in
	 * them.
	 */
	private String receive_user_list;

	// 已签收列表
	private String received_user_list;

	private String relay_msg;

	/**
	 * Flags in this class are strings, not booleans, so callers compare text rather than test
	 * truth values.
	 */
	private String public_flg;

	/**
	 * canWithdrawFlg and alertMsg use camel case while the other fields keep underscores; code
	 * that looks fields up by name must use each spelling as written.
	 */
	private String canWithdrawFlg;

	private String alertMsg;

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getTrace_forward_detail_id() {
		return trace_forward_detail_id;
	}

	public void setTrace_forward_detail_id(String trace_forward_detail_id) {
		this.trace_forward_detail_id = trace_forward_detail_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getReceive_user_list() {
		return receive_user_list;
	}

	public void setReceive_user_list(String receive_user_list) {
		this.receive_user_list = receive_user_list;
	}

	public String getReceived_user_list() {
		return received_user_list;
	}

	public void setReceived_user_list(String received_user_list) {
		this.received_user_list = received_user_list;
	}

	public String getRelay_msg() {
		return relay_msg;
	}

	public void setRelay_msg(String relay_msg) {
		this.relay_msg = relay_msg;
	}

	public String getPublic_flg() {
		return public_flg;
	}

	public void setPublic_flg(String public_flg) {
		this.public_flg = public_flg;
	}

	public String getCanWithdrawFlg() {
		return canWithdrawFlg;
	}

	public void setCanWithdrawFlg(String canWithdrawFlg) {
		this.canWithdrawFlg = canWithdrawFlg;
	}

	public String getAlertMsg() {
		return alertMsg;
	}

	public void setAlertMsg(String alertMsg) {
		this.alertMsg = alertMsg;
	}
}
