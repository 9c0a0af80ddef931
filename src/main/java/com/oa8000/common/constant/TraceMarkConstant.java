/*
 * Integer marks telling which business module a workflow or message belongs to, together with
 * request codes for picker screens. Marks 0 to 4 repeat TraceConstant's module kinds, -1 and -3
 * lie below them, and the business modules sit in the hundreds. ATTENDANCE is 4, the same number
 * as TRACEOTHER, so the two cannot be told apart by value.
 */
package com.oa8000.common.constant;

public class TraceMarkConstant {
	public static final int DEFINESYSTEM=3;
	public static final int TRACE=0;
	public static final int SENDDOC=1;
	public static final int RECEIVEDOC=2;
	public static final int TRACEOTHER=4;
	public static final int TRACERELEVANCE=-3;
	public static final int TRACEALL=-1;
	public static final int INFORMATION = 100;
	public static final int OTHER_EXPECT_SYSTEM_MSG = 200;

	//信息
	public static final int TRACE_SELECT_LOCATION = 13002;//位置选择
	public static final int TRACE_SCAN_SQURE = 13001;//扫描二维码
	public static final int TRACE_SCAN_ZHONGKE_SCAN_IN = 14001;//进出门扫描
	public static final int TRACE_SCAN_ZHONGKE_SCAN_OUT = 14002;//进出门扫描
	public static final int TRACE_REQUESTCODE_SUBJECT = 11001;//受理
	public static final int DATE_AND_TIME = 11002;//日期选择
	public static final int TRACE_REQUESTCODE_SELECTUSER = 11003;//人员选择
	public static final int TRACE_REQUESTCODE_SIGN = 11004;//会签
	public static final int MORE_SELECT = 11005;//多选
	public static final int TRACE_REQUESTCODE_VIEWSELECTION = 11006;	      //流程提交时的选择
	public static final int TRACE_SELECT_PATH = 11007;	            //发送时选择流程路径
	public static final int TRACE_REQUESTCODE_UPLOADATTACHMENT = 11008;	   //访问手机附件目录
	public static final int TRACE_REQUESTCODE_UPLOADIMG = 11009;
	public static final int TRACE_VIEW_SELECTION_STRIP = 11011;
	public static final int TRACE_VIEW_SELECTION_ROLL = 11012;	   //滚动视图
	public static final int TRACE_VIEW_SELECTION_SQURE = 11013;	    //方格视图
	public static final int TRACE_MUTIIMAGES_SELECTION_SQURE = 11014;	    //多图片选择
	public static final int TRACE_REQUESTCODE_INVOICE = 11015;    //访问系统图片
	public static final int TRACE_REQUESTCODE_INVOICE_CHOOSE = 11016;	   //选择发票

	/**
	 * 900 and 999 lie above the module marks 201 to 777, which keeps them apart from every
	 * business code here.
	 */
	public static final int DEFINETRACE = 900; //自定义流程
	public static final int DEFINESYSTEM_OTHER = 999;

	public static final int TRACE_MARK_SALARY = 201;//薪资管理
	/**
	 * 777 stands outside the 201 to 207 block of management modules.
	 */
	public static final int TRACE_MARK_SALARY_FD = 777;//工资
	public static final int TRACE_MARK_CAR = 202;//车辆管理
	public static final int TRACE_MARK_MEETING = 203;//会议管理
	public static final int TRACE_MARK_TRAIN = 204;//培训管理
	public static final int TRACE_MARK_KPI = 205;//绩效管理
	public static final int TRACE_MARK_RECRUITMENT = 206;//招聘管理
	public static final int TRACE_MARK_WAREHOUSE = 207;//仓库管理
	public static final int TRACE_MARK_OFFICE = 351;//办公用品
	public static final int TRACE_MARK_OFFICE_APPLY = 352;//办公用品申请表
	public static final int TRACE_MARK_BUGET_EXPENSE = 381;//请款
	public static final int TRACE_MARK_BUGET = 411;//预算
	public static final int ATTENDANCE = 4;//考勤
	public static final int TRACE_MARK_NORMAL_CONTRACT = 415;//合同
	public static final int TRACE_MARK_NORMAL_CGCONTRACT = 417;//采购合同
	public static final int TRACE_MARK_PROJECT = 450;//项目
	/**
	 * Asset marks use the contiguous block 300 to 305, clear of the office-supply marks 351 and
	 * 352.
	 */
	public static final int ASSETSRECEIVING = 300;   //资产领用
	public static final int ASSETSRETURN = 301;      //资产退还
	public static final int ASSETSREPAIR = 302;      //资产维修
	public static final int ASSETSRETIRE = 303;      //资产报废
	public static final int ASSETSRETURNPERSONAL = 304; //个人资产退还
	public static final int ASSETSRECEIVINGPERSONAL = 305; //个人资产领用
}
