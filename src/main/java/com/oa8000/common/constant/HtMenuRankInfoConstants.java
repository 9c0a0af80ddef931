/*
 * Holds the string codes for menus, tabs and buttons as public static final constants, and each
 * value is exactly its own identifier, so callers can use a code by name. The class has no methods
 * or state. Codes are grouped by a word after the FUNC or Ht prefix, and a longer digit suffix
 * extends a shorter code in the same group. Some codes differ only by letter case, such as
 * FUNCkpi01 and FUNCKpi01, or FUNCPlan01 and the FUNCplan0100101 codes, and String.equals keeps
 * them distinct. Because every field is a compile-time constant, Java copies its value into each
 * class that reads it, so changing a value means recompiling those classes.
 */
package com.oa8000.common.constant;

/**
 * <p>
 * 描述：[菜单组件常量表]
 * </p>
 * 
 */
public class HtMenuRankInfoConstants {
	/** 模块A */
	public static final String USERlistDict000001A123 = "USERlistDict000001A123";
	/** 模块B */
	public static final String USER000002F38E = "USER000002F38E";

	/** 图书管理系统 */
	public static final String FUNCBook01 = "FUNCBook01";
	/** 会议管理 */
	public static final String FUNCMeeting01 = "FUNCMeeting01";
	/** 会议管理_查看详细信息按钮 */
	public static final String FUNCMeeting01001 = "FUNCMeeting01001";
	/** 会议管理_重置按钮 */
	public static final String FUNCMeeting01002 = "FUNCMeeting01002";
	/** 会议管理_查看更多条件按钮 */
	public static final String FUNCMeeting01003 = "FUNCMeeting01003";
	/** 会议管理_显示更多按钮 */
	public static final String FUNCMeeting01004 = "FUNCMeeting01004";
	/** 会议管理_删除按钮 */
	public static final String FUNCMeeting01005 = "FUNCMeeting01005";
	/** 会议管理_关闭按钮 */
	public static final String FUNCMeeting01099 = "FUNCMeeting01099";
	/** 车辆管理 */
	public static final String FUNCCar01 = "FUNCCar01";
	/** 车辆管理_查看全部车辆信息按钮 */
	public static final String FUNCCar01001 = "FUNCCar01001";
	/** 车辆管理_创建公车申请按钮 */
	public static final String FUNCCar01002 = "FUNCCar01002";
	/** 车辆管理_查看当前申请按钮 */
	public static final String FUNCCar01003 = "FUNCCar01003";
	/** 车辆管理_显示更多按钮 */
	public static final String FUNCCar01004 = "FUNCCar01004";
	/** 车辆管理_创建维修申请按钮 */
	public static final String FUNCCar01005 = "FUNCCar01005";
	/** 车辆管理_关闭按钮 */
	public static final String FUNCCar01099 = "FUNCCar01099";
	/** 印章管理 */
	public static final String FUNCSeal01 = "FUNCSeal01";
	/** 印章管理_创建申请按钮 */
	public static final String FUNCSeal01001 = "FUNCSeal01001";
	/** 印章管理_创建归还申请按钮 */
	public static final String FUNCSeal01002 = "FUNCSeal01002";
	/** 印章管理_查看当前申请按钮 */
	public static final String FUNCSeal01003 = "FUNCSeal01003";
	/** 印章管理_查看当前申请归还按钮 */
	public static final String FUNCSeal01004 = "FUNCSeal01004";

	/** 资产管理 */
	public static final String FUNCAssets01 = "FUNCAssets01";
	/**
	 * Extends FUNCAssets01 by a three-digit suffix. In the meeting and car groups above, the same
	 * 001 to 005 and 099 suffixes carry comments as buttons, with 099 as the close button, but
	 * these six codes carry no comment of their own.
	 */
	public static final String FUNCAssets01001 = "FUNCAssets01001";
	/**
	 * Same form as the line above: the whole FUNCAssets01 string followed by 002, so
	 * startsWith("FUNCAssets01") is true for it.
	 */
	public static final String FUNCAssets01002 = "FUNCAssets01002";
	public static final String FUNCAssets01003 = "FUNCAssets01003";
	public static final String FUNCAssets01004 = "FUNCAssets01004";
	/**
	 * Last of the consecutive 001 to 005 run in this group. The next free suffix in the run is
	 * 006.
	 */
	public static final String FUNCAssets01005 = "FUNCAssets01005";
	/**
	 * The 099 suffix sits apart from 001 to 005, which leaves 006 to 098 free for new codes in
	 * this group without touching existing values.
	 */
	public static final String FUNCAssets01099 = "FUNCAssets01099";

	/** 标签 16.Online权限标签 中OnLine的URL权限 */
	public static final String FUNCOnline01004 = "FUNCOnline01004";

	/** 标签 6.KPI/绩效标签 */
	public static final String FUNCkpi01 = "FUNCkpi01";
	/** 标签 6.KPI/绩效标签->KPI/平均求和(绩效IO)组件 */
	public static final String FUNCkpi0201 = "FUNCkpi0201";
	/** 标签 6.KPI/绩效标签->KPI/可追踪等级组件 */
	public static final String FUNCkpi0202 = "FUNCkpi0202";
	/** 标签 6.KPI/绩效标签->KPI/计划单周期明细333 */
	public static final String FUNCkpi03 = "FUNCkpi03";
	/** 标签 6.KPI/绩效标签->KPI/我的计划/领导计划(绩效mini)组件 */
	public static final String FUNCkpi0401 = "FUNCkpi0401";
	/** 标签 6.KPI/绩效标签->KPI/我的计划/领导计划(绩效IO)组件 */
	public static final String FUNCkpi0402 = "FUNCkpi0402";
	/** 标签 6.KPI/绩效标签->KPI/我的计划/领导计划(绩效p5)组件 */
	public static final String FUNCkpi0403 = "FUNCkpi0403";
	/** 标签 6.KPI/绩效标签->KPI/锁定周期明细 */
	public static final String FUNCkpi05 = "FUNCkpi05";
	/** 标签 6.KPI/绩效标签->KPI/设置可追踪(绩效IO)组件 */
	public static final String FUNCkpi06 = "FUNCkpi06";
	/** 标签 6.KPI/绩效标签->KPI/考核周期(绩效IO)组件 */
	public static final String FUNCkpi07 = "FUNCkpi07";
	/** 标签 6.KPI/绩效标签->KPI/日历标签(分褚) */
	public static final String FUNCkpi0701 = "FUNCkpi0701";
	/** 标签 6.KPI/绩效标签->KPI/日历插件(绩效) */
	public static final String FUNCkpi0702 = "FUNCkpi0702";
	/** 标签 6.KPI/绩效标签->KPI/计划单周期明细重复 */
	public static final String FUNCkpi08 = "FUNCkpi08";
	/** 标签 6.KPI/绩效标签->KPI/计划单周期明细重复/审批通过 */
	public static final String FUNCkpi0801 = "FUNCkpi0801";
	/** 标签 6.KPI/绩效标签->KPI/计划单周期明细重复/不具备 */
	public static final String FUNCkpi0802 = "FUNCkpi0802";
	/** 标签 6.KPI/绩效标签->KPI/计划单周期明细重复/不是当前周期 */
	public static final String FUNCkpi0803 = "FUNCkpi0803";
	/** 标签 6.KPI/绩效标签->KPI/计划单周期明细重复/修改次数超过3次 */
	public static final String FUNCkpi0804 = "FUNCkpi0804";
	/** 标签 6.KPI/绩效标签->KPI/计划单周期明细重复/b61的b62 */
	public static final String FUNCkpi0805 = "FUNCkpi0805";
	/** 标签 6.KPI/绩效标签->KPI/计划单周期明细重复/计划完成率=100% */
	public static final String FUNCkpi0806 = "FUNCkpi0806";
	/** 标签 6.KPI/绩效标签->KPI/计划单周期明细重复/b 1=c2 2=d2 --------- */
	public static final String FUNCkpi0807 = "FUNCkpi0807";
	/** 标签 6.KPI/绩效标签->KPI/计划单周期明细重复/提交 */
	public static final String FUNCkpi0808 = "FUNCkpi0808";

	/** 标签 1.表单说明标签 */
	public static final String FUNCMsg01 = "FUNCMsg01";
	/** 标签 1.表单说明标签->表单/审批通过 */
	public static final String FUNCMsg0101 = "FUNCMsg0101";
	/** 标签 1.表单说明标签->表单/不具备 */
	public static final String FUNCMsg0102 = "FUNCMsg0102";
	/** 标签 1.表单说明标签->表单/不是当前周期 */
	public static final String FUNCMsg0103 = "FUNCMsg0103";
	/** 标签 1.表单说明标签->表单/修改次数超过3次 */
	public static final String FUNCMsg0104 = "FUNCMsg0104";
	/** 标签 1.表单说明标签->表单/b61的b62 */
	public static final String FUNCMsg0105 = "FUNCMsg0105";
	/** 标签 1.表单说明标签->表单/计划完成率=100% */
	public static final String FUNCMsg0106 = "FUNCMsg0106";
	/** 标签 1.表单说明标签->表单/b 1=c2 2=d2 ---------- */
	public static final String FUNCMsg0107 = "FUNCMsg0107";
	/** 标签 1.表单说明标签->计划/计划单审批通过 */
	public static final String FUNCMsg0109 = "FUNCMsg0109";
	/** 标签 2.绩效标签 */
	public static final String FUNCMsg02 = "FUNCMsg02";
	/** 标签 2.绩效标签->绩效/审批通过 */
	public static final String FUNCMsg0201 = "FUNCMsg0201";
	/** 标签 2.绩效标签->绩效/不具备 */
	public static final String FUNCMsg0202 = "FUNCMsg0202";
	/** 标签 2.绩效标签->绩效/不是当前周期 */
	public static final String FUNCMsg0203 = "FUNCMsg0203";
	/** 标签 2.绩效标签->绩效/修改次数超过3次 */
	public static final String FUNCMsg0204 = "FUNCMsg0204";
	/** 标签 2.绩效标签->绩效/b61的b62 */
	public static final String FUNCMsg0205 = "FUNCMsg0205";
	/** 标签 2.绩效标签->绩效/计划完成率=100% */
	public static final String FUNCMsg0206 = "FUNCMsg0206";
	/** 标签 2.绩效标签->绩效/b 1=c2 2=d2 -------- */
	public static final String FUNCMsg0207 = "FUNCMsg0207";
	/** 标签 2.绩效标签->绩效/计划单审批通过 */
	public static final String FUNCMsg0209 = "FUNCMsg0209";
	/** 标签 3.考核说明标签 */
	public static final String FUNCMsg03 = "FUNCMsg03";
	/** 标签 3.考核说明标签->考核/审批通过 */
	public static final String FUNCMsg0301 = "FUNCMsg0301";
	/** 标签 3.考核说明标签->考核/不具备 */
	public static final String FUNCMsg0302 = "FUNCMsg0302";
	/** 标签 3.考核说明标签->考核/不是当前周期 */
	public static final String FUNCMsg0303 = "FUNCMsg0303";
	/** 标签 3.考核说明标签->考核/修改次数超过3次 */
	public static final String FUNCMsg0304 = "FUNCMsg0304";
	/** 标签 3.考核说明标签->考核/b61的b62 */
	public static final String FUNCMsg0305 = "FUNCMsg0305";
	/** 标签 3.考核说明标签->考核/计划完成率=100% */
	public static final String FUNCMsg0306 = "FUNCMsg0306";
	/** 标签 3.考核说明标签->考核/b 1=c2 2=d2 ------- */
	public static final String FUNCMsg0307 = "FUNCMsg0307";
	/** 标签 3.考核说明标签->考核/计划单审批通过 */
	public static final String FUNCMsg0309 = "FUNCMsg0309";
	/** Message说明标签 */
	public static final String FUNCMsg = "FUNCMsg";

	/** bookmark强制覆盖的字段id，不需要加入权限表的数据，其menucode */
	public static final String HtBooks01001 = "HtBooks01001";
	/**
	 * A Javadoc comment attaches only to the declaration right after it, so the note above
	 * documents HtBooks01001 alone. These four share its Ht prefix and its 01 part and differ from
	 * it only in the last digit, 2 to 5.
	 */
	public static final String HtBooks01002 = "HtBooks01002";
	public static final String HtBooks01003 = "HtBooks01003";
	public static final String HtBooks01004 = "HtBooks01004";
	/**
	 * Final code of the HtBooks run. Its value, like the others, does not begin with FUNC, so a
	 * check on the FUNC prefix would not match it.
	 */
	public static final String HtBooks01005 = "HtBooks01005";

	/** 任务管理 */
	public static final String FUNCTask01 = "FUNCTask01";
	/** 我的任务 */
	public static final String FUNCTask01001 = "FUNCTask01001";
	/** 发布任务 */
	public static final String FUNCTask01002 = "FUNCTask01002";
	/** 所有任务 */
	public static final String FUNCTask01003 = "FUNCTask01003";
	/** 显示更多 */
	public static final String FUNCTask01004 = "FUNCTask01004";
	/** 关闭 */
	public static final String FUNCTask01005 = "FUNCTask01005";

	/** 标签 1.会议管理标签 */
	public static final String FUNCPlan01 = "FUNCPlan01";
	/** 我的会议 */
	public static final String FUNCplan0100101 = "FUNCplan0100101";
	/** 发起会议 */
	public static final String FUNCplan0100102 = "FUNCplan0100102";
	/** 显示更多 */
	public static final String FUNCplan0100103 = "FUNCplan0100103";
	/** 考核详细界面显示平均值 */
	public static final String detailAvg = "detailAvg";
	/** 表单受理时间 */
	public static final String traceTimeBetween = "traceTimeBetween";

	/** 标签 1.邮件标签 */
	public static final String FUNCEmail01 = "FUNCEmail01";
	/** 邮件标签_收邮件按钮 */
	public static final String FUNCEmail0101 = "FUNCEmail0101";
	/** 邮件标签_发邮件按钮 */
	public static final String FUNCEmail0102 = "FUNCEmail0102";
	/** 邮件标签_查看外邮按钮 */
	public static final String FUNCEmail0103 = "FUNCEmail0103";
	/** 邮件标签_更多条件S12按钮 */
	public static final String FUNCEmail0104 = "FUNCEmail0104";
	/** 邮件标签_重写邮件按钮 */
	public static final String FUNCEmail0105 = "FUNCEmail0105";
	/** 邮件标签_同步邮件通讯录按钮 */
	public static final String FUNCEmail0106 = "FUNCEmail0106";
	/** 邮件标签_邮箱设置按钮 */
	public static final String FUNCEmail0107 = "FUNCEmail0107";
	/** 邮件标签_关闭按钮 */
	public static final String FUNCEmail0199 = "FUNCEmail0199";

	/** 标签 1.问卷调查 */
	public static final String FUNCExam01 = "FUNCExam01";
	/** 问卷主页_新建问卷按钮 */
	public static final String FUNCExam0101 = "FUNCExam0101";
	/** 问卷主页_回收站按钮 */
	public static final String FUNCExam0102 = "FUNCExam0102";
	/** 问卷主页_重置按钮 */
	public static final String FUNCExam0103 = "FUNCExam0103";
	/** 问卷主页_显示更多 */
	public static final String FUNCExam0104 = "FUNCExam0104";
	/** 问卷主页_删除按钮(单选) */
	public static final String FUNCExam0105 = "FUNCExam0105";
	/** 问卷主页_批量删除按钮 */
	public static final String FUNCExam0106 = "FUNCExam0106";
	/** 问卷回收站_删除按钮(单选) */
	public static final String FUNCExam0107 = "FUNCExam0107";
	/** 问卷回收站_批量删除按钮 */
	public static final String FUNCExam0108 = "FUNCExam0108";
	/** 问卷回收站_关闭按钮 */
	public static final String FUNCExam0109 = "FUNCExam0109";
	/** 问卷录入_保存草稿按钮 */
	public static final String FUNCExam0110 = "FUNCExam0110";
	/** 问卷录入_保存提交按钮 */
	public static final String FUNCExam0111 = "FUNCExam0111";

	/** 标签 1.档案管理权限 */
	public static final String FUNCFile01 = "FUNCFile01";
	/** 档案管理权限_显示更多按钮 */
	public static final String FUNCFile0101 = "FUNCFile0101";
	/** 档案管理权限_删除按钮 */
	public static final String FUNCFile0102 = "FUNCFile0102";
	/** 档案管理权限_关闭按钮 */
	public static final String FUNCFile0103 = "FUNCFile0103";
	/** 档案管理权限_编辑按钮 */
	public static final String FUNCFile0104 = "FUNCFile0104";
	/** 档案管理权限_新增文件/新建文档/新建文件夹 */
	public static final String FUNCFile0106 = "FUNCFile0106";
	/** 档案管理_属性 */
	public static final String FUNCFile0107 = "FUNCFile0107";

	/** 标签 1.公文管理权限 */
	public static final String FUNCDiary01 = "FUNCDiary01";
	/** 权限权利权 */
	public static final String FUNCSystem0101 = "FUNCSystem0101";
	/** 角色设置页面 */
	public static final String FUNCSystem0102 = "FUNCSystem0102";
	/** 委派设置全局页面 */
	public static final String FUNCSystem0103 = "FUNCSystem0103";
	/** 短信参数设置界面 */
	public static final String FUNCSystem0111 = "FUNCSystem0111";

	/** 标签 1.公车标签 */
	public static final String FUNCContract01 = "FUNCContract01";
	/** 公车审批流程按钮 */
	public static final String FUNCContract0106 = "FUNCContract0106";
	/** 公车下属标签 */
	public static final String FUNCContract05 = "FUNCContract05";
	/** 公车审批标签新建按钮 */
	public static final String FUNCContract0201 = "FUNCContract0201";
	/** 公车审批标签pad发单按钮 */
	public static final String FUNCContract0202 = "FUNCContract0202";
	/** 公车审批标签文件夹按钮 */
	public static final String FUNCContract0203 = "FUNCContract0203";
	/** 公车审批标签重置按钮 */
	public static final String FUNCContract0204 = "FUNCContract0204";
	/** 公车审批标签显示更多按钮标签 */
	public static final String FUNCContract0205 = "FUNCContract0205";
	/** 公车使用申请标签新建按钮 */
	public static final String FUNCContract0401 = "FUNCContract0401";
	/** 公车使用申请标签显示更多按钮 */
	public static final String FUNCContract0402 = "FUNCContract0402";
	/** 公车使用申请标签关闭按钮 */
	public static final String FUNCContract0199 = "FUNCContract0199";
	/** 公车下属审批标签预览按钮 */
	public static final String FUNCContract1001 = "FUNCContract1001";
	/** 公车下属审批标签合拼打印按钮 */
	public static final String FUNCContract1003 = "FUNCContract1003";
	/** 公车下属打印选中项按钮 */
	public static final String FUNCContract1004 = "FUNCContract1004";
	/** 公车下属导出选中项按钮 */
	public static final String FUNCContract1005 = "FUNCContract1005";
	/** 公车下属 重置按钮 */
	public static final String FUNCContract1008 = "FUNCContract1008";
	/** 公车下属审批标签关闭按钮 */
	public static final String FUNCContract1007 = "FUNCContract1007";

	/** 标签 1.邮件标签权限 */
	public static final String FUNCMail01 = "FUNCMail01";
	/** 邮件收信按钮 */
	public static final String FUNCMail0101 = "FUNCMail0101";
	/** 邮件发信按钮 */
	public static final String FUNCMail0102 = "FUNCMail0102";
	/** 邮箱设置按钮 */
	public static final String FUNCMail0103 = "FUNCMail0103";
	/** 收邮件标签归档按钮 */
	public static final String FUNCMail0104 = "FUNCMail0104";
	/** 邮件标签重写邮件按钮 */
	public static final String FUNCMail0105 = "FUNCMail0105";
	/** 邮件标签同步邮件通讯录按钮 */
	public static final String FUNCMail0106 = "FUNCMail0106";
	/** 邮件标签关闭按钮 */
	public static final String FUNCMail0107 = "FUNCMail0107";
	/** 邮件标签关闭按钮 */
	public static final String FUNCMail0199 = "FUNCMail0199";

	/** 标签 1.日志 */
	public static final String FUNCWork01 = "FUNCWork01";
	/** 日志显示更多 */
	public static final String FUNCWork0199 = "FUNCWork0199";

	/** 标签 1.通讯录 */
	public static final String FUNCBudget01001001 = "FUNCBudget01001001";
	/**
	 * Opens the FUNCHr group right after the constant under the 通讯录 heading. That constant,
	 * FUNCBudget01001001, extends FUNCBudget01001, which is declared further down with the other
	 * FUNCBudget codes.
	 */
	public static final String FUNCHr01 = "FUNCHr01";
	/**
	 * FUNCHr01003 and FUNCHr0101 both begin with "FUNCHr010", so startsWith("FUNCHr010") matches
	 * both. Only the length, five digits against four, tells these two codes apart by form.
	 */
	public static final String FUNCHr01003 = "FUNCHr01003";
	/**
	 * Prefix of the three commented codes FUNCHr0101001 to FUNCHr0101003 below. Each of them
	 * appends a three-digit suffix to this exact string.
	 */
	public static final String FUNCHr0101 = "FUNCHr0101";
	/** 查看详细信息按钮 */
	public static final String FUNCHr0101001 = "FUNCHr0101001";
	/** 发起短信 */
	public static final String FUNCHr0101002 = "FUNCHr0101002";
	/** 发起邮件 */
	public static final String FUNCHr0101003 = "FUNCHr0101003";
	/** 发起消息 */
	public static final String FUNCHr01013 = "FUNCHr01013";
	/**
	 * Continues the five-digit FUNCHr01 series after FUNCHr01013. No FUNCHr01014 is declared in
	 * this class.
	 */
	public static final String FUNCHr01015 = "FUNCHr01015";
	public static final String FUNCHr01016 = "FUNCHr01016";
	/**
	 * Opens a second subgroup whose codes append 002 to 006 and 099 to this value. Unlike
	 * FUNCHr0101, this subgroup has no 001 child declared.
	 */
	public static final String FUNCHr0102 = "FUNCHr0102";
	public static final String FUNCHr0102002 = "FUNCHr0102002";
	public static final String FUNCHr0102003 = "FUNCHr0102003";
	public static final String FUNCHr0102004 = "FUNCHr0102004";
	public static final String FUNCHr0102005 = "FUNCHr0102005";
	public static final String FUNCHr0102006 = "FUNCHr0102006";
	/**
	 * Uses the 099 ending that commented groups above, such as meeting and car management, give to
	 * their close button.
	 */
	public static final String FUNCHr0102099 = "FUNCHr0102099";
	/**
	 * A two-digit 99 at the FUNCHr01 level, beside FUNCHr0101 and FUNCHr0102 rather than inside
	 * either of them.
	 */
	public static final String FUNCHr0199 = "FUNCHr0199";

	/** 考勤 */
	public static final String FUNCHrDuty01 = "FUNCHrDuty01";
	/**
	 * FUNCHrDuty0101 to 0104 and FUNCHrDuty0199 each append two digits to FUNCHrDuty01.
	 */
	public static final String FUNCHrDuty0101 = "FUNCHrDuty0101";
	public static final String FUNCHrDuty0102 = "FUNCHrDuty0102";
	public static final String FUNCHrDuty0103 = "FUNCHrDuty0103";
	public static final String FUNCHrDuty0104 = "FUNCHrDuty0104";
	public static final String FUNCHrDuty0199 = "FUNCHrDuty0199";
	/**
	 * Children of FUNCHrDuty0199 use two-digit suffixes, 01 to 05. The FUNCHr and FUNCHrWork
	 * groups use three-digit ones, so code lengths under a parent depend on the group.
	 */
	public static final String FUNCHrDuty019901 = "FUNCHrDuty019901";
	public static final String FUNCHrDuty019902 = "FUNCHrDuty019902";
	public static final String FUNCHrDuty019903 = "FUNCHrDuty019903";
	public static final String FUNCHrDuty019904 = "FUNCHrDuty019904";
	/**
	 * Deepest HrDuty code here, with 14 characters of digits and letters after FUNC. It begins
	 * with the full strings of FUNCHrDuty0199 and FUNCHrDuty01.
	 */
	public static final String FUNCHrDuty019905 = "FUNCHrDuty019905";

	/** 人事工作 */
	public static final String FUNCHrWork01 = "FUNCHrWork01";
	/**
	 * FUNCHrWork is three levels deep: FUNCHrWork01, then 0101, 0102 and 0199, then three-digit
	 * suffixes such as 0101001. Every deeper value begins with the full string of its parent.
	 */
	public static final String FUNCHrWork0101 = "FUNCHrWork0101";
	public static final String FUNCHrWork0101001 = "FUNCHrWork0101001";
	public static final String FUNCHrWork0101002 = "FUNCHrWork0101002";
	public static final String FUNCHrWork0101003 = "FUNCHrWork0101003";
	public static final String FUNCHrWork0101004 = "FUNCHrWork0101004";
	public static final String FUNCHrWork0101005 = "FUNCHrWork0101005";
	/**
	 * Second child subgroup. Its three children, 001 to 003, are fewer than the five under
	 * FUNCHrWork0101.
	 */
	public static final String FUNCHrWork0102 = "FUNCHrWork0102";
	public static final String FUNCHrWork0102001 = "FUNCHrWork0102001";
	public static final String FUNCHrWork0102002 = "FUNCHrWork0102002";
	public static final String FUNCHrWork0102003 = "FUNCHrWork0102003";
	/**
	 * FUNCHrWork0199 has the largest child set in this group: 001 to 007 plus 099, declared in
	 * ascending order.
	 */
	public static final String FUNCHrWork0199 = "FUNCHrWork0199";
	public static final String FUNCHrWork0199001 = "FUNCHrWork0199001";
	public static final String FUNCHrWork0199002 = "FUNCHrWork0199002";
	public static final String FUNCHrWork0199003 = "FUNCHrWork0199003";
	public static final String FUNCHrWork0199004 = "FUNCHrWork0199004";
	public static final String FUNCHrWork0199005 = "FUNCHrWork0199005";
	public static final String FUNCHrWork0199006 = "FUNCHrWork0199006";
	public static final String FUNCHrWork0199007 = "FUNCHrWork0199007";
	/**
	 * Ends the 0199 subgroup with the 099 suffix, the same gap pattern as FUNCAssets01099, which
	 * leaves 008 to 098 unused.
	 */
	public static final String FUNCHrWork0199099 = "FUNCHrWork0199099";

	/** 标签 1.权限 */
	public static final String FUNCSystem01 = "FUNCSystem01";
	/**
	 * FUNCSystem0101, 0102, 0103 and 0111 share this FUNCSystem01 prefix but are declared earlier,
	 * after FUNCDiary01. A search for free suffixes must include that block. Java accepts two
	 * constants with the same value, so a repeat would compile, and the two names could not be
	 * told apart wherever values are compared.
	 */
	public static final String FUNCSystem0105 = "FUNCSystem0105";
	/**
	 * Three-digit child of FUNCSystem0105. The 001 to 005 run under it is complete and has no 099
	 * ending.
	 */
	public static final String FUNCSystem0105001 = "FUNCSystem0105001";
	public static final String FUNCSystem0105002 = "FUNCSystem0105002";
	public static final String FUNCSystem0105003 = "FUNCSystem0105003";
	public static final String FUNCSystem0105004 = "FUNCSystem0105004";
	public static final String FUNCSystem0105005 = "FUNCSystem0105005";
	/**
	 * FUNCSystem0106 has no children declared, while its neighbours 0105 and 0107 do.
	 */
	public static final String FUNCSystem0106 = "FUNCSystem0106";
	public static final String FUNCSystem0107 = "FUNCSystem0107";
	public static final String FUNCSystem0107001 = "FUNCSystem0107001";
	public static final String FUNCSystem0107002 = "FUNCSystem0107002";
	public static final String FUNCSystem0107003 = "FUNCSystem0107003";
	public static final String FUNCSystem0107004 = "FUNCSystem0107004";
	/**
	 * FUNCSystem0108 and 0109 have no longer codes extending them in this class.
	 */
	public static final String FUNCSystem0108 = "FUNCSystem0108";
	public static final String FUNCSystem0109 = "FUNCSystem0109";
	public static final String FUNCSystem0110 = "FUNCSystem0110";
	/**
	 * Children of FUNCSystem0110 use two-digit suffixes, while those of 0105 and 0107 use three.
	 * Both forms begin with the parent string but differ in total length.
	 */
	public static final String FUNCSystem011001 = "FUNCSystem011001";
	public static final String FUNCSystem011002 = "FUNCSystem011002";
	public static final String FUNCSystem011003 = "FUNCSystem011003";
	public static final String FUNCSystem011004 = "FUNCSystem011004";
	/**
	 * FUNCSystem0112 is not declared anywhere in this class. Under 0113, suffix 04 is skipped and
	 * 05 follows 03.
	 */
	public static final String FUNCSystem0113 = "FUNCSystem0113";
	public static final String FUNCSystem011301 = "FUNCSystem011301";
	public static final String FUNCSystem011302 = "FUNCSystem011302";
	public static final String FUNCSystem011303 = "FUNCSystem011303";
	public static final String FUNCSystem011305 = "FUNCSystem011305";

	/** 公文 */
	public static final String FUNCTrace01 = "FUNCTrace01";

	/** 使用明细->人员组合信息 */
	public static final String FUNCTrace010404 = "FUNCTrace010404";

	/** 标签 1.公文起草标签 */
	public static final String FUNCTrace0101 = "FUNCTrace0101";

	/** 标签 1.我的表单标签 */
	public static final String FUNCTrace0103 = "FUNCTrace0103";

	/** 标签 1.表单中心 */
	public static final String FUNCTrace0104 = "FUNCTrace0104";
	/** 表单设计->参数设置 */
	public static final String FUNCTrace0105 = "FUNCTrace0105";
	/** 表单设计->PAD设置 */
	public static final String FUNCTrace0106 = "FUNCTrace0106";

	/** 标签 1.公文交换标签 */
	public static final String FUNCTrace0107 = "FUNCTrace0107";

	/** 标签 1.公文存档标签 */
	public static final String FUNCTrace0108 = "FUNCTrace0108";
	/**
	 * The Javadoc above attaches only to FUNCTrace0108. These two continue the four-digit
	 * FUNCTrace01 series without comments of their own.
	 */
	public static final String FUNCTrace0109 = "FUNCTrace0109";
	public static final String FUNCTrace0110 = "FUNCTrace0110";

	/** 权限设置->是否显示横向无限级菜单标签 */
	public static final String FUNCTrace0111 = "FUNCTrace0111";

	/**
	 * Prefix of the three commented codes below, which append 002, 001 and 007. Declaration order
	 * has no runtime effect here, because each constant is set from its own literal and none reads
	 * another.
	 */
	public static final String FUNCTrace0199 = "FUNCTrace0199";
	/** 标签 1.待办箱 */
	public static final String FUNCTrace0199002 = "FUNCTrace0199002";
	/** 收文箱 */
	public static final String FUNCTrace0199001 = "FUNCTrace0199001";
	/** 标签 1.草稿箱 */
	public static final String FUNCTrace0199007 = "FUNCTrace0199007";

	/**
	 * FUNCTrace03007 is declared before FUNCTrace0301 even though it is longer. Java does not care
	 * about declaration order for these fields, only that each name is unique.
	 */
	public static final String FUNCTrace03 = "FUNCTrace03";
	public static final String FUNCTrace03007 = "FUNCTrace03007";
	/**
	 * Four-digit children of FUNCTrace03 run from 0301 to 0308. Each appends two digits to
	 * "FUNCTrace03".
	 */
	public static final String FUNCTrace0301 = "FUNCTrace0301";
	public static final String FUNCTrace0302 = "FUNCTrace0302";
	public static final String FUNCTrace0303 = "FUNCTrace0303";
	public static final String FUNCTrace0304 = "FUNCTrace0304";
	public static final String FUNCTrace0305 = "FUNCTrace0305";
	public static final String FUNCTrace0306 = "FUNCTrace0306";
	public static final String FUNCTrace0307 = "FUNCTrace0307";
	public static final String FUNCTrace0308 = "FUNCTrace0308";
	/**
	 * Three-digit children of FUNCTrace0308, the only code in the FUNCTrace03 group that has
	 * children of its own here.
	 */
	public static final String FUNCTrace0308001 = "FUNCTrace0308001";
	public static final String FUNCTrace0308002 = "FUNCTrace0308002";
	public static final String FUNCTrace0308003 = "FUNCTrace0308003";

	/**
	 * FUNCTrace04 repeats the layout of FUNCTrace03: a 04007 code, 0401 to 0408, and children
	 * under 0408. The one difference is that 0408 gets a fourth child, 0408004.
	 */
	public static final String FUNCTrace04 = "FUNCTrace04";
	public static final String FUNCTrace04007 = "FUNCTrace04007";
	public static final String FUNCTrace0401 = "FUNCTrace0401";
	public static final String FUNCTrace0402 = "FUNCTrace0402";
	public static final String FUNCTrace0403 = "FUNCTrace0403";
	public static final String FUNCTrace0404 = "FUNCTrace0404";
	public static final String FUNCTrace0405 = "FUNCTrace0405";
	public static final String FUNCTrace0406 = "FUNCTrace0406";
	public static final String FUNCTrace0407 = "FUNCTrace0407";
	public static final String FUNCTrace0408 = "FUNCTrace0408";
	public static final String FUNCTrace0408001 = "FUNCTrace0408001";
	public static final String FUNCTrace0408002 = "FUNCTrace0408002";
	public static final String FUNCTrace0408003 = "FUNCTrace0408003";
	/**
	 * The only fourth child in the two parallel Trace groups. FUNCTrace0308 stops at 003.
	 */
	public static final String FUNCTrace0408004 = "FUNCTrace0408004";

	/**
	 * FUNCTrace08's children run from 0802 to 0810, and no FUNCTrace0801 is declared. Fixed
	 * two-digit suffixes keep text order equal to numeric order, so "FUNCTrace0810" sorts after
	 * "FUNCTrace0809".
	 */
	public static final String FUNCTrace08 = "FUNCTrace08";
	public static final String FUNCTrace0802 = "FUNCTrace0802";
	public static final String FUNCTrace0803 = "FUNCTrace0803";
	public static final String FUNCTrace0804 = "FUNCTrace0804";
	public static final String FUNCTrace0805 = "FUNCTrace0805";
	public static final String FUNCTrace0806 = "FUNCTrace0806";
	public static final String FUNCTrace0807 = "FUNCTrace0807";
	public static final String FUNCTrace0808 = "FUNCTrace0808";
	public static final String FUNCTrace0809 = "FUNCTrace0809";
	public static final String FUNCTrace0810 = "FUNCTrace0810";

	/**
	 * These four carry longer numeric tails after FUNCTrace: FUNCTrace10000101 has eight digits
	 * and the other three have six. None begins with FUNCTrace01, 03, 04 or 08, so prefix checks
	 * keep them apart from those groups.
	 */
	public static final String FUNCTrace10000101 = "FUNCTrace10000101";
	public static final String FUNCTrace100002 = "FUNCTrace100002";
	public static final String FUNCTrace100004 = "FUNCTrace100004";
	public static final String FUNCTrace100008 = "FUNCTrace100008";

	/** 标签 1.档案权限标签 */
	public static final String FUNCArchive01 = "FUNCArchive01";
	/** 权限重置按钮 */
	public static final String FUNCArchive01001 = "FUNCArchive01001";
	/** 权限导出选中项按钮 */
	public static final String FUNCArchive01002 = "FUNCArchive01002";
	/** 权限编辑按钮 */
	public static final String FUNCArchive01003 = "FUNCArchive01003";
	/** 查询按钮 */
	public static final String FUNCArchive01004 = "FUNCArchive01004";
	/** 删除(单选) */
	public static final String FUNCArchive01005 = "FUNCArchive01005";
	/** 显示更多 */
	public static final String FUNCArchive01006 = "FUNCArchive01006";
	/** 关闭 */
	public static final String FUNCArchive01099 = "FUNCArchive01099";

	/** 标签 1.表格录入权限标签 */
	public static final String FUNCKpi01 = "FUNCKpi01";

	/** 标签 1.知识库 */
	public static final String FUNCCrm01 = "FUNCCrm01";
	/**
	 * FUNCCrm0108 to 0111 extend FUNCCrm01. Codes 0101 to 0107 are not declared in this class, and
	 * the commented FUNCCrm0199 below ends the series.
	 */
	public static final String FUNCCrm0108 = "FUNCCrm0108";
	public static final String FUNCCrm0109 = "FUNCCrm0109";
	public static final String FUNCCrm0110 = "FUNCCrm0110";
	public static final String FUNCCrm0111 = "FUNCCrm0111";
	/** 知识库关闭按钮 */
	public static final String FUNCCrm0199 = "FUNCCrm0199";

	/** 客户管理 */
	public static final String FUNCCRM02001 = "FUNCCRM02001";
	/**
	 * These codes use upper-case CRM, while the group above uses Crm. String.equals and startsWith
	 * are case-sensitive, so "FUNCCrm01" never matches a FUNCCRM value. A comparison through
	 * equalsIgnoreCase or toUpperCase would treat the two prefixes as one.
	 */
	public static final String FUNCCRM02002 = "FUNCCRM02002";
	public static final String FUNCCRM02003 = "FUNCCRM02003";
	public static final String FUNCCRM02004 = "FUNCCRM02004";
	public static final String FUNCCRM02005 = "FUNCCRM02005";
	/**
	 * FUNCCRM0200501 appends two digits to FUNCCRM02005. The codes 0200601 to 0200605 and 0200701
	 * to 0200702 have the same seven-digit form, though no FUNCCRM02006 or FUNCCRM02007 is
	 * declared here.
	 */
	public static final String FUNCCRM0200501 = "FUNCCRM0200501";
	public static final String FUNCCRM0200601 = "FUNCCRM0200601";
	public static final String FUNCCRM0200602 = "FUNCCRM0200602";
	public static final String FUNCCRM0200603 = "FUNCCRM0200603";
	public static final String FUNCCRM0200604 = "FUNCCRM0200604";
	public static final String FUNCCRM0200605 = "FUNCCRM0200605";
	public static final String FUNCCRM0200701 = "FUNCCRM0200701";
	public static final String FUNCCRM0200702 = "FUNCCRM0200702";
	/**
	 * FUNCCRM02010 has twelve children, 0201001 to 0201012. The suffixes stay three digits wide,
	 * so 0201010 to 0201012 still sort after 0201009 as text.
	 */
	public static final String FUNCCRM02010 = "FUNCCRM02010";
	public static final String FUNCCRM0201001 = "FUNCCRM0201001";
	public static final String FUNCCRM0201002 = "FUNCCRM0201002";
	public static final String FUNCCRM0201003 = "FUNCCRM0201003";
	public static final String FUNCCRM0201004 = "FUNCCRM0201004";
	/**
	 * Appends 01 to FUNCCRM0201004, so startsWith("FUNCCRM0201004") is true for both this value
	 * and its parent. At nine digits it is the longest CRM code in the class.
	 */
	public static final String FUNCCRM020100401 = "FUNCCRM020100401";
	public static final String FUNCCRM0201005 = "FUNCCRM0201005";
	public static final String FUNCCRM0201006 = "FUNCCRM0201006";
	public static final String FUNCCRM0201007 = "FUNCCRM0201007";
	public static final String FUNCCRM0201008 = "FUNCCRM0201008";
	public static final String FUNCCRM0201009 = "FUNCCRM0201009";
	public static final String FUNCCRM0201010 = "FUNCCRM0201010";
	public static final String FUNCCRM0201011 = "FUNCCRM0201011";
	/**
	 * Last child of FUNCCRM02010. The next free suffix in this run is 013.
	 */
	public static final String FUNCCRM0201012 = "FUNCCRM0201012";

	/** 标签 1.目标责任 */
	public static final String FUNCBudget01 = "FUNCBudget01";
	/**
	 * Opens the FUNCBudget01001 subgroup. FUNCBudget01001001, declared earlier under the 通讯录
	 * heading, also begins with this string, so the subgroup's children, 001 to 006 and 097 to
	 * 099, are split across two places in the file.
	 */
	public static final String FUNCBudget01001 = "FUNCBudget01001";
	public static final String FUNCBudget01001002 = "FUNCBudget01001002";
	public static final String FUNCBudget01001003 = "FUNCBudget01001003";
	public static final String FUNCBudget01001004 = "FUNCBudget01001004";
	public static final String FUNCBudget01001005 = "FUNCBudget01001005";
	public static final String FUNCBudget01001006 = "FUNCBudget01001006";
	/**
	 * Codes 097, 098 and 099 sit at the top of the three-digit range, apart from 001 to 006.
	 */
	public static final String FUNCBudget01001097 = "FUNCBudget01001097";
	public static final String FUNCBudget01001098 = "FUNCBudget01001098";
	public static final String FUNCBudget01001099 = "FUNCBudget01001099";
	/**
	 * FUNCBudget01002 repeats the 001 to 006 children of FUNCBudget01001 and also has 098 and 099,
	 * but it has no 097.
	 */
	public static final String FUNCBudget01002 = "FUNCBudget01002";
	public static final String FUNCBudget01002001 = "FUNCBudget01002001";
	public static final String FUNCBudget01002002 = "FUNCBudget01002002";
	public static final String FUNCBudget01002003 = "FUNCBudget01002003";
	public static final String FUNCBudget01002004 = "FUNCBudget01002004";
	public static final String FUNCBudget01002005 = "FUNCBudget01002005";
	public static final String FUNCBudget01002006 = "FUNCBudget01002006";
	public static final String FUNCBudget01002098 = "FUNCBudget01002098";
	public static final String FUNCBudget01002099 = "FUNCBudget01002099";

	/**
	 * FUNCTrain01 has no comment. Its commented children 0101 to 0104 below each append two digits
	 * to it.
	 */
	public static final String FUNCTrain01 = "FUNCTrain01";
	/** 会议列表查看按钮 */
	public static final String FUNCTrain0101 = "FUNCTrain0101";
	/** 会议列表删除按钮 */
	public static final String FUNCTrain0102 = "FUNCTrain0102";
	/** 会议列表编辑按钮 */
	public static final String FUNCTrain0103 = "FUNCTrain0103";
	/** 会议列表新建按钮 */
	public static final String FUNCTrain0104 = "FUNCTrain0104";
	/**
	 * Same two-digit form as FUNCTrain0101 to 0104, continuing the series to 0106.
	 */
	public static final String FUNCTrain0105 = "FUNCTrain0105";
	public static final String FUNCTrain0106 = "FUNCTrain0106";

	/** 标签 1.问卷调查->重置 */
	public static final String HtQuestionnaire0101 = "HtQuestionnaire0101";
	/** 标签 1.问卷调查->显示更多 */
	public static final String HtQuestionnaire0102 = "HtQuestionnaire0102";
	/** 标签 1.问卷调查->新建 */
	public static final String HtQuestionnaire0103 = "HtQuestionnaire0103";
	/** 标签 1.问卷调查->删除 */
	public static final String HtQuestionnaire0104 = "HtQuestionnaire0104";

	/** 标签 1.在线辅助权限 */
	public static final String FUNCOnline01 = "FUNCOnline01";

	/**
	 * Five module-level codes that each end in 01. No longer code in this class extends any of
	 * them.
	 */
	public static final String FUNCCalendar01 = "FUNCCalendar01";
	public static final String FUNCChat01 = "FUNCChat01";
	public static final String FUNCForum01 = "FUNCForum01";
	public static final String FUNCPhoto01 = "FUNCPhoto01";
	public static final String FUNCRss01 = "FUNCRss01";

	/**
	 * FUNCCertificate01 with three three-digit children, 001 to 003. Each child begins with the
	 * parent string.
	 */
	public static final String FUNCCertificate01 = "FUNCCertificate01";
	public static final String FUNCCertificate01001 = "FUNCCertificate01001";
	public static final String FUNCCertificate01002 = "FUNCCertificate01002";
	public static final String FUNCCertificate01003 = "FUNCCertificate01003";

	/**
	 * Both values begin with "FUNCLeadership01", but no constant with exactly that value is
	 * declared. Most other groups here declare their 01 code.
	 */
	public static final String FUNCLeadership0101 = "FUNCLeadership0101";
	public static final String FUNCLeadership0102 = "FUNCLeadership0102";

	/**
	 * FUNCOffice01 has children 001 to 007 plus the 099 ending, the same layout as the asset and
	 * meeting groups.
	 */
	public static final String FUNCOffice01 = "FUNCOffice01";
	public static final String FUNCOffice01001 = "FUNCOffice01001";
	public static final String FUNCOffice01002 = "FUNCOffice01002";
	public static final String FUNCOffice01003 = "FUNCOffice01003";
	public static final String FUNCOffice01004 = "FUNCOffice01004";
	public static final String FUNCOffice01005 = "FUNCOffice01005";
	public static final String FUNCOffice01006 = "FUNCOffice01006";
	public static final String FUNCOffice01007 = "FUNCOffice01007";
	/**
	 * Uses the 099 suffix that the commented groups above give to a close button.
	 */
	public static final String FUNCOffice01099 = "FUNCOffice01099";

	/**
	 * FUNCPicNews children use two-digit suffixes, 01 and 02, rather than three.
	 */
	public static final String FUNCPicNews01 = "FUNCPicNews01";
	public static final String FUNCPicNews0101 = "FUNCPicNews0101";
	public static final String FUNCPicNews0102 = "FUNCPicNews0102";

	/**
	 * Project children run from 001 to 010, and 003 is not declared. The fixed three-digit width
	 * keeps text order equal to numeric order, so 010 sorts after 009.
	 */
	public static final String FUNCProject01 = "FUNCProject01";
	public static final String FUNCProject01001 = "FUNCProject01001";
	public static final String FUNCProject01002 = "FUNCProject01002";
	public static final String FUNCProject01004 = "FUNCProject01004";
	public static final String FUNCProject01005 = "FUNCProject01005";
	public static final String FUNCProject01006 = "FUNCProject01006";
	public static final String FUNCProject01007 = "FUNCProject01007";
	public static final String FUNCProject01008 = "FUNCProject01008";
	public static final String FUNCProject01009 = "FUNCProject01009";
	public static final String FUNCProject01010 = "FUNCProject01010";

	/**
	 * Recruitment children 0101 to 0107 each append two digits to FUNCRecruitment01, with no gaps.
	 */
	public static final String FUNCRecruitment01 = "FUNCRecruitment01";
	public static final String FUNCRecruitment0101 = "FUNCRecruitment0101";
	public static final String FUNCRecruitment0102 = "FUNCRecruitment0102";
	public static final String FUNCRecruitment0103 = "FUNCRecruitment0103";
	public static final String FUNCRecruitment0104 = "FUNCRecruitment0104";
	public static final String FUNCRecruitment0105 = "FUNCRecruitment0105";
	public static final String FUNCRecruitment0106 = "FUNCRecruitment0106";
	public static final String FUNCRecruitment0107 = "FUNCRecruitment0107";

	/**
	 * Salary children are 001, 002, 003, 005 and 006. No FUNCSalary01004 is declared in this
	 * class.
	 */
	public static final String FUNCSalary01 = "FUNCSalary01";
	public static final String FUNCSalary01001 = "FUNCSalary01001";
	public static final String FUNCSalary01002 = "FUNCSalary01002";
	public static final String FUNCSalary01003 = "FUNCSalary01003";
	public static final String FUNCSalary01005 = "FUNCSalary01005";
	public static final String FUNCSalary01006 = "FUNCSalary01006";

	/**
	 * FUNCSupervise01 with two-digit children 0101 to 0104.
	 */
	public static final String FUNCSupervise01 = "FUNCSupervise01";
	public static final String FUNCSupervise0101 = "FUNCSupervise0101";
	public static final String FUNCSupervise0102 = "FUNCSupervise0102";
	public static final String FUNCSupervise0103 = "FUNCSupervise0103";
	public static final String FUNCSupervise0104 = "FUNCSupervise0104";

	/**
	 * HtWarehouse0101 to 0109 use the Ht prefix and do not begin with "FUNCWarehouse01". A
	 * startsWith check on FUNCWarehouse01 does not relate them to it; only their place in the file
	 * groups them.
	 */
	public static final String FUNCWarehouse01 = "FUNCWarehouse01";
	public static final String HtWarehouse0101 = "HtWarehouse0101";
	public static final String HtWarehouse0102 = "HtWarehouse0102";
	public static final String HtWarehouse0103 = "HtWarehouse0103";
	public static final String HtWarehouse0104 = "HtWarehouse0104";
	public static final String HtWarehouse0105 = "HtWarehouse0105";
	public static final String HtWarehouse0106 = "HtWarehouse0106";
	public static final String HtWarehouse0107 = "HtWarehouse0107";
	public static final String HtWarehouse0108 = "HtWarehouse0108";
	/**
	 * Last of the nine HtWarehouse codes. A tenth code would need the suffix 10, which keeps the
	 * two-digit width.
	 */
	public static final String HtWarehouse0109 = "HtWarehouse0109";

	/** 标签 1.工作计划 */
	public static final String FUNC20001 = "FUNC20001";
	/** 标签 1.工作计划->计划/计划 */
	public static final String FUNC2000101 = "FUNC2000101";
	/** 标签 1.工作计划->实际/实际 */
	public static final String FUNC2000102 = "FUNC2000102";
	/** 标签 1.工作计划->考核/考核 */
	public static final String FUNC2000103 = "FUNC2000103";
	/** 标签 1.工作计划->考核/考核->重置 */
	public static final String FUNC2000103001 = "FUNC2000103001";
	/** 标签 1.工作计划->考核/考核->显示更多 */
	public static final String FUNC2000103002 = "FUNC2000103002";
	/** 标签 1.工作计划->考核/考核->显示更多->详细信息 */
	public static final String FUNC2000103003 = "FUNC2000103003";
	/** 标签 1.工作计划->考核/考核->显示更多->延时办理 	 */
	public static final String FUNC2000103004 = "FUNC2000103004";
	/** 标签 1.工作计划->考核/考核->显示更多->导出选中项 */
	public static final String FUNC2000103005 = "FUNC2000103005";
	/** 标签 1.工作计划->考核/考核->创建计划 */
	public static final String FUNC2000103006 = "FUNC2000103006";
	/** 标签 1.工作计划->考核/考核->提交计划 */
	public static final String FUNC2000103007 = "FUNC2000103007";
	/**
	 * Eighth child of FUNC2000103, after the commented 007. These codes put digits straight after
	 * FUNC with no word between, so "FUNC2000103008" begins with both "FUNC2000103" and
	 * "FUNC20001".
	 */
	public static final String FUNC2000103008 = "FUNC2000103008";

	/** 标签 1.工作计划->计划/计划 */
	public static final String FUNC2000104 = "FUNC2000104";
	/** 标签 1.工作计划->计划/计划->重置 */
	public static final String FUNC2000104001 = "FUNC2000104001";
	/** 标签 1.工作计划->计划/计划->显示更多->详细信息 */
	public static final String FUNC2000104003 = "FUNC2000104003";
	/** 标签 1.工作计划->计划/计划->显示更多->延期办理 */
	public static final String FUNC2000104004 = "FUNC2000104004";
	/** 标签 1.工作计划->计划/计划->显示更多->考核 */
	public static final String FUNC2000104005 = "FUNC2000104005";
	/** 标签 1.工作计划->计划/计划->显示更多->计划提醒 */
	public static final String FUNC2000104006 = "FUNC2000104006";
	/** 标签 1.工作计划->计划/计划->显示更多->导出选中项/Excel导入 */
	public static final String FUNC2000104007 = "FUNC2000104007";
	/** 标签 1.工作计划->计划/计划->新建季度计划 */
	public static final String FUNC2000104008 = "FUNC2000104008";
	/** 标签 1.工作计划->计划/计划->新建月度计划 */
	public static final String FUNC2000104009 = "FUNC2000104009";
	/** 标签 1.工作计划->计划/计划->新建周计划 */
	public static final String FUNC2000104010 = "FUNC2000104010";

	/** 标签 1.工作计划->实际/实际 */
	public static final String FUNC2000105 = "FUNC2000105";
	/** 标签 1.工作计划->实际/实际->重置 */
	public static final String FUNC2000106 = "FUNC2000106";
	/** 标签 1.工作计划->实际/实际->显示更多->详细信息 */
	public static final String FUNC2000107 = "FUNC2000107";
	/** 标签 1.工作计划->实际/实际->显示更多->导出选中项 */
	public static final String FUNC2000108 = "FUNC2000108";

	/** 标签 1.工作计划->考核/考核
	 * 标签 1.工作计划->实际/实际->多次考核->详细信息 */
	public static final String FUNC2000108001 = "FUNC2000108001";
	/** 标签 1.工作计划->实际/实际->多次考核->详细信息 */
	public static final String FUNC2000108002 = "FUNC2000108002";

	/** 标签 1.工作计划->设置 */
	public static final String FUNC20009 = "FUNC20009";
	/** 标签 1.工作计划->设置/关闭 */
	public static final String FUNC2000999 = "FUNC2000999";
}
