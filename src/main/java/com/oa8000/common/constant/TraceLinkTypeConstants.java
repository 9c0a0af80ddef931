/*
 * String codes naming the action a workflow link performs, such as send, back, sign or forward.
 * Each value is its field name spelled out, except SELECTPATH, whose value is "GETINDEXID".
 * Matching is on exact text, so case counts.
 */
package com.oa8000.common.constant;

//流程触发操作对应的线用的常量
public class TraceLinkTypeConstants {

	/**
	 * NO and YES form a pair; the text after ___ in each trailing comment is a separate
	 * identifier, not part of the value.
	 */
	public static final String NO = "NO";//流向___conditionExpTrace1
	public static final String SAVE = "SAVE";//保存
	public static final String YES = "YES";//流向___conditionExpTrace2
	public static final String SEND = "SEND";//发送
	public static final String ADDTRACE = "ADDTRACE";//加签
	public static final String BACK = "BACK";//退回___conditionExpTrace5
	public static final String COMMENT = "COMMENT";//批注
	public static final String EDITTEXT = "EDITTEXT";//修改正文
	public static final String HANDOUT = "HANDOUT";//分发__确认阅读___networkDiscuss5
	public static final String ALLREAD = "ALLREAD";//全部已阅___networkDiscuss6
	public static final String CHECKOVER = "CHECKOVER";//审核结束___networkDiscuss18
	public static final String RELEVANCE = "RELEVANCE";//拟办网络相关状态
	public static final String UNDERTAKE = "UNDERTAKE";//承办
	public static final String UNDERTAKEFORNOTTRACE = "UNDERTAKEFORNOTTRACE";
	public static final String READ = "READ";//已阅
	public static final String SAVEPROCESS = "SAVEPROCESS";//保存过程
	/**
	 * The value "GETINDEXID" differs from the field name, so a lookup built from the name
	 * SELECTPATH would not find this action.
	 */
	public static final String SELECTPATH = "GETINDEXID";//选择路径
	public static final String SELECTROLE = "SELECTROLE";//选择角色，规则，人员
	public static final String SETPROCESS = "SETPROCESS";//设置过程
	public static final String BACKBEFORE = "BACKBEFORE";//退回拟办人___conditionExpTrace5
	public static final String CANCELAPPLY = "CANCELAPPLY";//退回编辑___conditionExpTrace20
	public static final String REJECT = "REJECT";//驳回
    /**
     * A single code for saving the process and sending in one step, distinct from SAVEPROCESS and
     * SEND used alone.
     */
    public static final String SAVEPROCESSANDSEND = "SAVEPROCESSANDSEND";// 保存过程并发送
    public static final String SAVEFORWAITREAD = "SAVEFORWAITREAD";
    public static final String FORWARD = "FORWARD";
    public static final String FORWARDRECORD = "FORWARDRECORD";// 转发记录
    public static final String MARKRECORD = "MARKRECORD";// 划阅流程
    public static final String HANDWRITESIGN = "HANDWRITESIGN";// 手写签字
    /**
     * UNDERTAKECORD and YESFORUNDERTAKE share the same description but are distinct strings and
     * never equal each other.
     */
    public static final String UNDERTAKECORD = "UNDERTAKECORD";// 承办流程
    public static final String YESFORUNDERTAKE = "YESFORUNDERTAKE";// 承办流程
    public static final String YESFORUNDERTAKENOTTRACE = "YESFORUNDERTAKENOTTRACE";//补加不改变主流程
    public static final String FREETRACESEND = "FREETRACESEND";// 自由流发送__conditionExpTrace2
    public static final String FREEORDERSAVE = "FREEORDERSAVE";// 自由流保存
    public static final String VOICE = "VOICE";// 语音
    public static final String SENDTO = "SENDTO";// 转发
    public static final String SENDTOBYREAD = "SENDTOBYREAD";// 转发给传阅人
    public static final String HANDOUTBYREAD = "HANDOUTBYREAD";// 分发给传阅人
    public static final String VOTE = "VOTE";// 投票
    public static final String ATTACHMENT = "ATTACHMENT";// 附件
    public static final String MASSATTENTION = "MASSATTENTION";
    //承办阅件
    public static final String YESFORFREE = "YESFORFREE";
    public static final String YESNOSIGNTRACE = "YESNOSIGNTRACE";

    //流程加签
    public static final String ADDPATHIDEA = "ADDPATHIDEA";
    public static final String ADDPATHIDEAAFTER = "ADDPATHIDEAAFTER";
    //聚合展现页面连接处理方式 
    public static final String MODIFYPROCESS = "MODIFYPROCESS";// 修改过程
    /**
     * Revoke sits among the actions for the combined display page; its value is distinct from BACK
     * and REJECT.
     */
    public static final String REVOKE = "REVOKE";// 撤回
    public static final String UNDERTAKEREADING = "UNDERTAKEREADING";// 承办阅件
    public static final String YESFORFREEFLG = "YESFORFREEFLG";// 阅件通过流程
    public static final String REMINDER = "REMINDER";// 提醒
    public static final String CHECKLOGIN = "CHECKLOGIN";// 登录
    public static final String MIND = "MIND";// 拟办
    public static final String FINISH = "FINISH";// 结束
    public static final String APPLYPROCESS = "APPLYPROCESS";// 申请流程
    public static final String READRECORD = "READRECORD";// 阅件记录
    public static final String CONCURRENT = "CONCURRENT";
    public static final String BATCHTRACE = "BATCHTRACE";// 批量提交
    public static final String PHOTOGRAPH = "PHOTOGRAPH";// 拍照
    public static final String ADD = "ADD";// 添加
    public static final String ALBUM = "ALBUM";// 相册
    /**
     * Mixed case unlike the rest: the value is "BackToLast", so a comparison against "BACKTOLAST"
     * fails unless it ignores case.
     */
    public static final String BackToLast = "BackToLast"; //退回(可以选择退回到那个人)
    public static final String FULLTEXTANNOTATE = "FULLTEXTANNOTATE"; // 全文批注
    public static final String SIGN = "SIGN";//会签

    /**
     * ADD_BEFORE and ADD_AFTER describe the same before and after signing as ADDPATHIDEA and
     * ADDPATHIDEAAFTER, but they are separate values, so code that checks one pair does not match
     * the other.
     */
    public static final String ADD_BEFORE = "ADD_BEFORE";//前加签
    public static final String ADD_AFTER = "ADD_AFTER";//后加签
    public static final String NEXTTRACEMAN = "NEXTTRACEMAN";//下一节点处理人

}
