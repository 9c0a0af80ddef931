/*
 * Integer and string codes used by workflow handling: module kinds, detail and overall states,
 * node action states, list-page selectors, detail-mark strings and operation names. Values repeat
 * across groups; for example, 0 is TRACE, TRACE_DETAIL_PASS and TRACE_ACTION_STATE_YES at once, so
 * a number only has meaning next to the field it is compared with.
 */
package com.oa8000.common.constant;

public class TraceConstant {
	public static final int DEFINESYSTEM=3;
	/**
	 * Module kinds take 0 to 5 in the order TRACE, SENDDOC, RECEIVEDOC, DEFINESYSTEM, TRACEOTHER,
	 * TRACE_RECORD; TraceMarkConstant holds the first five with the same numbers.
	 */
	public static final int TRACE=0;
	public static final int SENDDOC=1;
	public static final int RECEIVEDOC=2;
	public static final int TRACEOTHER=4;
	public static final int TRACE_RECORD=5;

	public static final int TRACE_SEND_INIT = 0;

	public static final int TRACE_DETAIL_PASS = 0;                //流程明细状态 -- 通过
	public static final int TRACE_DOING = 1;         			 //流程明细状态 -- 确认阅读
	public static final int TRACE_DONE_PASS = 2;                    //流程明细状态 -- 已审批通过
	public static final int TRACE_DONE_NO_PASS = 3;                 //流程明细状态 -- 已审批不通过
    public static final int TRACE_CANCEL = -2;     							//流程明细状态 -- 已取消
    public static final int TRACE_NOMIND = -3;     							//流程明细状态 -- 未阅
    /**
     * Has the same value, -3, as TRACE_NOMIND, so an equality test on -3 is true for both.
     */
    public static final int TRACE_BACKTOSTART = -3;     					//流程明细状态 -- 回退
    public static final int TRACE_NOSEND = -1;     							//流程明细状态 -- 未开始

    public static final int TRACE_INIT = -999;                               //流程状态 -- 无效

	public static final int TRACE_ACTION_STATE_YES= 0;             //节点状态 -- 通过
	public static final int TRACE_ACTION_STATE_NO= 1;      //冗余
	public static final int TRACE_ACTION_STATE_READ= 2;           //冗余
	public static final int TRACE_ACTION_STATE_CHECKOVER= 3;      //节点状态:结束
	/**
	 * Equal to TRACE_ACTION_STATE_YES, so a node left in the default state compares as passed.
	 */
	public static final int TRACE_ACTION_STATE_DEFAULT = 0;			 //节点状态:默认
	public static final int TRACE_ACTION_STATE_ADDPATHIDEA = 7;			 //节点状态:前加签
	public static final int TRACE_ACTION_STATE_ADDPATHIDEAAFTER = 8;			 //节点状态:后加签
    public static final int TRACE_AGENT = 5;//代理


    public static final int PAGE_MARK_DRAFT = 0; //草稿箱
    public static final int PAGE_MARK_MINE = 1;  //我审批的
    public static final int PAGE_MARK_WAITE = 2;  //待审批的
    public static final int PAGE_MARK_DONE = 3;  //已审批的
    public static final int PAGE_MARK_HANDLE = 4;  //经办的
    public static final int PAGE_MARK_MANAGER = 5;  //管理流程
    public static final int PAGE_MARK_READ = 6;  //已阅流程
    public static final int PAGE_MARK_ONNET = 7;  //网络中的流程
    public static final int PAGE_MARK_VIEW = 8;  //查看流程信息
    public static final int PAGE_MARK_MARK = 9; //划阅流程
    public static final int PAGE_MARK_SAME_MINE = 10; //同事提交
    public static final int PAGE_MARK_SAME_FINISH = 11; //同事已办

    public static final int PAGE_MARK_SD_EDIT = 88;//会议审核详情
    public static final int PAGE_MARK_SD_VIEW = 99;//会议纪要详情

    //流程明细状态冗余字段
    public static final String DETAIL_MARK_NORMAL = "0"; //正常流程明细
    /**
     * Detail marks are Strings, so compare them with equals; == on a string read at run time may
     * be false even when its text is "1".
     */
    public static final String DETAIL_MARK_HANDLE = "1"; //经办流程明细
    public static final String DETAIL_MARK_UNDERTAKE = "2"; //承办流程明细

    public static final String SD_OPERATION_NEW = "new";
    public static final String SD_OPERATION_UPDATE = "update";
    public static final String SD_OPERATION_VIEW = "view";

}
