/*
 * Carries the data of one workflow submission between screens: payload strings and JSON text, role
 * and next-user choices, button labels and many boolean switches that decide which options the
 * detail page offers. Apart from plain accessors, its only logic is two copy paths, the copy
 * constructor and setTraceData, which move the same 41 of its 53 fields. Lists pass by reference,
 * so an object and its copy share the lists they hold. TraceFreeData builds on the copy
 * constructor to start a follow-up circulation from an existing instance.
 */
package com.oa8000.common.model.trace;

import com.oa8000.common.entity.FileEntity;

import java.util.List;

/**
 * Every setter assigns its argument as is and every getter returns the field itself, with no
 * checks, so nulls and shared lists pass straight through.
 */
public class TraceData {
	/**
	 * 提交传递
	 *
	 */
	private String commitCode;
	/**
	 * 自定义表单中提交数据
	 */
	private String externalModulesDataJsonStr;
	/**
	 * 流程提交过程中可能存在的三个入口 1 从详细页面 2 从 open_file_view 页面 3 从 在线编辑系统
	 */
	private int tracePageMark;
	/**
	 * 提交时对文件的处理类型
	 */
	private String detailRemarkForSave;
	/**
	 * 要保存文件路径
	 */
	private String fileListJson;

	/**
	 * 要打开的文件名
	 */
	private String openFileName;

	/**
	 * 微信调用virtualhand 的edittrace 用到的字段
	 */
	private String otherData;

	/**
	 * 提交时的当前状态
	 */
	private Integer state;

	/**
	 * 需要登录
	 */
	private boolean checkedLoginFlag;
	/**
	 * 是否正在加签中
	 */
	private boolean isReadyForServiceFlag;
	/**
	 * 是否已签批意见
	 */
	private boolean writedMindFlag;

	/**
	 * 是否需要设定流程
	 */
	private boolean isSetPathFlag;

	/**
	 * 实例指定id 用于定位节点
	 */
	private String traceInstanceIndexId;

	/**
	 * 实例id 用于区分提交历史
	 */
	private String traceHandOutViewListId;

	/**
	 * 工作编号 通过usersettrace接口获取返回该数值
	 */
	private String linkType;

	/**
	 * 记录上个实例的更新时间
	 */
	private String olderUpdateTime;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 指定传阅
	 */
	private List<TraceUserRoleModel> traceUserRoleList;
	/**
	 * 该数据的场合默认选择的 role 值
	 */
	private String defaultRoleId;
	/**
	 * 选中的 role 值
	 */
	private String selectRoleId;
	/**
	 * 大工作明细标记
	 */
	private String detailMark;

	/**
	 * 是否显示传阅
	 */
	private boolean addTraceShowFlag;
	/**
	 * 是否显示调整流程
	 */
	private boolean addPathFlag;

	/**
	 * 是否在下方按钮上显示 退回 按钮
	 */
	private boolean backToLast;
	/**
	 * 返回值
	 */
	private List<TraceNextUserInfo> nextTraceUserInfo;

	/**
	 * 加签后返回值
	 */
	private boolean noFlag;
	/**
	 * 使用手写签名时候，传递的 手写图片
	 */
	private String signImg;
	/**
	 * 其他实例路径文字
	 */
	private String otherInstanceView;
	/**
	 * 是否退回标记： true--退回
	 */
	private boolean backflag;
	/**
	 * 默认的意见语音按钮的意见
	 */
	private String defaultMind;

	/**
	 * 是否强制写签批意见 ,在openviewbutton中叫，related_station,关联工作,0是可以跳过直接提交的
	 */
	private boolean writeMindFlag;
	/**
	 * 是否强制签批 ,在openviewbutton中叫，related_station,关联工作,0是可以跳过直接提交的
	 */
	private boolean mustWriteMindFlag;

	/**
	 * 下一步名称
	 */
	private String yesBtnName;
	/**
	 * 下一步编号
	 */
	private String yesBtnLinkType;
	/**
	 * 当前环节编号
	 */
	private int currentStepId;
	/**
	 * 从文件转发带过来需要合并的附件
	 */
	private List<FileEntity> receiveFileListJson;
	/**
	 * 如果是翻页并签，判断是否显示传阅
	 */
	private boolean handerSelectFlg;
	/**
	 * 是否显示秘书接口
	 */
	private boolean secretaryFlg;
	/**
	 * 是否显示秘书接口
	 */
	private boolean secretaryGoonFlg;
	/**
	 * 是否显示秘书传阅
	 */
	private boolean secretaryReaderFlg;
	/**
	 * 是否显示秘书传阅
	 */
	private boolean secretaryGoonReaderFlg;

	/**
	 * 本步可以自由发起后续传阅
	 */
	private boolean freePathFlg;
	/**
	 * Both copy paths carry this flag, but neither carries freePathFlg just above it, so a new
	 * copy gets this value from its source while freePathFlg starts false.
	 */
	private boolean freeOrderPathFlg;

	/**
	 * 标记是确定下一步还是确定退回
	 */
	private String traceTemplateDictId;
	
	
	/**
	 * 添加说明文字用于显示下方详细页面的流程前面文字
	 */
	private String realUserRole;
	
	/**
	 * 整个流程到下个环节新增一个按钮 在内网中就是一个方法
	 * 这里定义成回调
	 */
	private ClickNoRepeatCallback callback;
	/**
	 * 导航用到的信息
	 */
	private Object navigationDetail;
	/**
	 *签名信息
	 */
	private String signData;
	
	/**
	 * 是否权限控制到签批意见
	 */
	private boolean signMindFlg;
	
	/**
	 * 是否开启评论功能
	 */
	private boolean allowCommentFlg;

	/**
	 * 正文保存方式
	 */
	private String attachmentSaveMode;
	
	/**
	 * Accessors for the field declared just below them; both copy paths carry this flag across.
	 */
	public boolean isAddBeforeShowMindFlg() {
		return addBeforeShowMindFlg;
	}

	public void setAddBeforeShowMindFlg(boolean addBeforeShowMindFlg) {
		this.addBeforeShowMindFlg = addBeforeShowMindFlg;
	}

	private boolean addBeforeShowMindFlg;
	
	/**
	 * Leaves each field at its Java default: null for strings, lists, state, callback and
	 * navigationDetail, false for every flag, and 0 for tracePageMark and currentStepId.
	 */
	public TraceData() {

	}

	/**
	 * Copies 41 fields from the source through its getters and this object's setters; given null,
	 * it builds the same all-default object as the no-argument constructor. Twelve fields are left
	 * at their defaults: openFileName, isReadyForServiceFlag, writedMindFlag,
	 * traceHandOutViewListId, signImg, handerSelectFlg, secretaryFlg, secretaryGoonFlg,
	 * freePathFlg, callback, navigationDetail and audioUrl. The field list here and in
	 * setTraceData is the same and should stay the same when fields are added.
	 */
	public TraceData(TraceData traceData) {
		if (traceData != null) {
			this.setCommitCode(traceData.getCommitCode());
			this.setDetailRemarkForSave(traceData.getDetailRemarkForSave());
			this.setExternalModulesDataJsonStr(traceData.getExternalModulesDataJsonStr());
			this.setFileListJson(traceData.getFileListJson());
			this.setOlderUpdateTime(traceData.getOlderUpdateTime());
			this.setOtherData(traceData.getOtherData());
			this.setLinkType(traceData.getLinkType());
			this.setOtherInstanceView(traceData.getOtherInstanceView());
			this.setRealUserRole(traceData.getRealUserRole());
			this.setRemark(traceData.getRemark());
			// state is an Integer and is copied as is, including null.
			this.setState(traceData.getState());
			this.setTraceInstanceIndexId(traceData.getTraceInstanceIndexId());
			this.setTracePageMark(traceData.getTracePageMark());
			this.setDetailMark(traceData.getDetailMark());
			// Only the list reference is copied, so adding or removing roles through either object
			// changes what both see; the same holds for nextTraceUserInfo and receiveFileListJson
			// below.
			this.setTraceUserRoleList(traceData.getTraceUserRoleList());
			this.setSelectRoleId(traceData.getSelectRoleId());
			this.setDefaultRoleId(traceData.getDefaultRoleId());
			this.setAddTraceShowFlag(traceData.isAddTraceShowFlag());
			this.setAddPathFlag(traceData.isAddPathFlag());
			this.setBackflag(traceData.isBackflag());
			this.setBackToLast(traceData.isBackToLast());
			this.setNoFlag(traceData.isNoFlag());
			this.setDefaultMind(traceData.getDefaultMind());
			this.setWriteMindFlag(traceData.isWriteMindFlag());
			this.setMustWriteMindFlag(traceData.isMustWriteMindFlag());
			// The value stored in the field isSetPathFlag is read through isSetPathFlag() and
			// written through setSetPathFlag().
			this.setSetPathFlag(traceData.isSetPathFlag());
			this.setFreeOrderPathFlg(traceData.isFreeOrderPathFlg());
			this.setNextTraceUserInfo(traceData.getNextTraceUserInfo());
			this.setYesBtnName(traceData.getYesBtnName());
			this.setCurrentStepId(traceData.getCurrentStepId());
			this.setYesBtnLinkType(traceData.getYesBtnLinkType());
			this.setCheckedLoginFlag(traceData.isCheckedLoginFlag());
			this.setReceiveFileListJson(traceData.getReceiveFileListJson());
			this.setTraceTemplateDictId(traceData.getTraceTemplateDictId());
			this.setAddBeforeShowMindFlg(traceData.isAddBeforeShowMindFlg());
			// Only the two reader flags of the secretary group are copied; secretaryFlg and
			// secretaryGoonFlg are not.
			this.setSecretaryReaderFlg(traceData.isSecretaryReaderFlg());
			this.setSecretaryGoonReaderFlg(traceData.isSecretaryGoonReaderFlg());
			this.setSignData(traceData.getSignData());
			this.setSignMindFlg(traceData.isSignMindFlg());
			this.setAllowCommentFlg(traceData.isAllowCommentFlg());
			this.setAttachmentSaveMode(traceData.getAttachmentSaveMode());
		}
	}

	/**
	 * Refreshes this object from another by overwriting the same 41 fields the copy constructor
	 * takes; a null source changes nothing. The twelve other fields keep what this object already
	 * held, which is where it differs from the constructor: if this object has secretaryFlg true
	 * and the source has it false, secretaryFlg stays true, while secretaryReaderFlg takes the
	 * source's value. A callback or navigationDetail set earlier likewise survives the call.
	 */
	public void setTraceData(TraceData traceData) {
		if (traceData != null) {
			this.setCommitCode(traceData.getCommitCode());
			this.setDetailRemarkForSave(traceData.getDetailRemarkForSave());
			this.setExternalModulesDataJsonStr(traceData.getExternalModulesDataJsonStr());
			this.setFileListJson(traceData.getFileListJson());
			this.setOlderUpdateTime(traceData.getOlderUpdateTime());
			this.setOtherData(traceData.getOtherData());
			this.setLinkType(traceData.getLinkType());
			this.setOtherInstanceView(traceData.getOtherInstanceView());
			this.setRealUserRole(traceData.getRealUserRole());
			this.setRemark(traceData.getRemark());
			this.setState(traceData.getState());
			this.setTraceInstanceIndexId(traceData.getTraceInstanceIndexId());
			this.setTracePageMark(traceData.getTracePageMark());
			this.setDetailMark(traceData.getDetailMark());
			// After this call both objects hold the same role list object.
			this.setTraceUserRoleList(traceData.getTraceUserRoleList());
			this.setSelectRoleId(traceData.getSelectRoleId());
			this.setDefaultRoleId(traceData.getDefaultRoleId());
			this.setAddTraceShowFlag(traceData.isAddTraceShowFlag());
			this.setAddPathFlag(traceData.isAddPathFlag());
			this.setBackflag(traceData.isBackflag());
			this.setBackToLast(traceData.isBackToLast());
			this.setNoFlag(traceData.isNoFlag());
			this.setDefaultMind(traceData.getDefaultMind());
			this.setWriteMindFlag(traceData.isWriteMindFlag());
			this.setMustWriteMindFlag(traceData.isMustWriteMindFlag());
			this.setSetPathFlag(traceData.isSetPathFlag());
			this.setFreeOrderPathFlg(traceData.isFreeOrderPathFlg());
			this.setNextTraceUserInfo(traceData.getNextTraceUserInfo());
			this.setYesBtnName(traceData.getYesBtnName());
			this.setCurrentStepId(traceData.getCurrentStepId());
			this.setYesBtnLinkType(traceData.getYesBtnLinkType());
			this.setCheckedLoginFlag(traceData.isCheckedLoginFlag());
			this.setReceiveFileListJson(traceData.getReceiveFileListJson());
			this.setTraceTemplateDictId(traceData.getTraceTemplateDictId());
			this.setAddBeforeShowMindFlg(traceData.isAddBeforeShowMindFlg());
			this.setSecretaryReaderFlg(traceData.isSecretaryReaderFlg());
			this.setSecretaryGoonReaderFlg(traceData.isSecretaryGoonReaderFlg());
			this.setSignData(traceData.getSignData());
			this.setSignMindFlg(traceData.isSignMindFlg());
			this.setAllowCommentFlg(traceData.isAllowCommentFlg());
			this.setAttachmentSaveMode(traceData.getAttachmentSaveMode());
		}
	}

	public boolean isSecretaryGoonReaderFlg() {
		return secretaryGoonReaderFlg;
	}

	public void setSecretaryGoonReaderFlg(boolean secretaryGoonReaderFlg) {
		this.secretaryGoonReaderFlg = secretaryGoonReaderFlg;
	}

	public boolean isSecretaryReaderFlg() {
		return secretaryReaderFlg;
	}

	public void setSecretaryReaderFlg(boolean secretaryReaderFlg) {
		this.secretaryReaderFlg = secretaryReaderFlg;
	}

	/**
	 * openFileName is set only through this setter; neither copy path carries it.
	 */
	public String getOpenFileName() {
		return openFileName;
	}

	public void setOpenFileName(String openFileName) {
		this.openFileName = openFileName;
	}

	public String getLinkType() {
		return linkType;
	}

	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}

	public String getYesBtnLinkType() {
		return yesBtnLinkType;
	}

	public void setYesBtnLinkType(String yesBtnLinkType) {
		this.yesBtnLinkType = yesBtnLinkType;
	}

	public String getTraceInstanceIndexId() {
		return traceInstanceIndexId;
	}

	public void setTraceInstanceIndexId(String traceInstanceIndexId) {
		this.traceInstanceIndexId = traceInstanceIndexId;
	}

	public String getCommitCode() {
		return commitCode;
	}

	public void setCommitCode(String commitCode) {
		this.commitCode = commitCode;
	}

	public String getExternalModulesDataJsonStr() {
		return externalModulesDataJsonStr;
	}

	/**
	 * Stored as raw text; nothing in this class parses it or checks that it is JSON.
	 */
	public void setExternalModulesDataJsonStr(String externalModulesDataJsonStr) {
		this.externalModulesDataJsonStr = externalModulesDataJsonStr;
	}

	public String getRealUserRole() {
		return realUserRole;
	}

	public void setRealUserRole(String realUserRole) {
		this.realUserRole = realUserRole;
	}

	public String getFileListJson() {
		return fileListJson;
	}

	/**
	 * Like externalModulesDataJsonStr, the file list is held as unparsed text.
	 */
	public void setFileListJson(String fileListJson) {
		this.fileListJson = fileListJson;
	}

	public String getOtherInstanceView() {
		return otherInstanceView;
	}

	public void setOtherInstanceView(String otherInstanceView) {
		this.otherInstanceView = otherInstanceView;
	}

	public String getOlderUpdateTime() {
		return olderUpdateTime;
	}

	public void setOlderUpdateTime(String olderUpdateTime) {
		this.olderUpdateTime = olderUpdateTime;
	}

	public String getDetailRemarkForSave() {
		return detailRemarkForSave;
	}

	public void setDetailRemarkForSave(String detailRemarkForSave) {
		this.detailRemarkForSave = detailRemarkForSave;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns null until a state is set; unboxing that result straight into an int throws
	 * NullPointerException.
	 */
	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getOtherData() {
		return otherData;
	}

	public void setOtherData(String otherData) {
		this.otherData = otherData;
	}

	/**
	 * Reads 0 until set, which is none of the three entry values 1, 2 and 3 described on the
	 * field.
	 */
	public int getTracePageMark() {
		return tracePageMark;
	}

	public void setTracePageMark(int tracePageMark) {
		this.tracePageMark = tracePageMark;
	}

	/**
	 * The getter keeps the field's is prefix while the setter drops it; neither copy path carries
	 * this flag, so a new copy reports false.
	 */
	public boolean isReadyForServiceFlag() {
		return isReadyForServiceFlag;
	}

	public void setReadyForServiceFlag(boolean isReadyForServiceFlag) {
		this.isReadyForServiceFlag = isReadyForServiceFlag;
	}

	public boolean isNoFlag() {
		return noFlag;
	}

	public void setNoFlag(boolean noFlag) {
		this.noFlag = noFlag;
	}

	public boolean isBackflag() {
		return backflag;
	}

	public void setBackflag(boolean backflag) {
		this.backflag = backflag;
	}

	public String getDetailMark() {
		return detailMark;
	}

	public void setDetailMark(String detailMark) {
		this.detailMark = detailMark;
	}

	/**
	 * Returns the stored list, not a copy, so changes a caller makes to it change this object too;
	 * may be null.
	 */
	public List<TraceUserRoleModel> getTraceUserRoleList() {
		return traceUserRoleList;
	}

	public void setTraceUserRoleList(List<TraceUserRoleModel> traceUserRoleList) {
		this.traceUserRoleList = traceUserRoleList;
	}

	public String getDefaultRoleId() {
		return defaultRoleId;
	}

	public void setDefaultRoleId(String defaultRoleId) {
		this.defaultRoleId = defaultRoleId;
	}

	public String getSelectRoleId() {
		return selectRoleId;
	}

	public void setSelectRoleId(String selectRoleId) {
		this.selectRoleId = selectRoleId;
	}

	public boolean isAddTraceShowFlag() {
		return addTraceShowFlag;
	}

	public void setAddTraceShowFlag(boolean addTraceShowFlag) {
		this.addTraceShowFlag = addTraceShowFlag;
	}

	public boolean isAddPathFlag() {
		return addPathFlag;
	}

	public void setAddPathFlag(boolean addPathFlag) {
		this.addPathFlag = addPathFlag;
	}

	public boolean isBackToLast() {
		return backToLast;
	}

	public void setBackToLast(boolean backToLast) {
		this.backToLast = backToLast;
	}

	/**
	 * Not carried by either copy path, so a new copy reads null here until it is set again.
	 */
	public String getTraceHandOutViewListId() {
		return traceHandOutViewListId;
	}

	public void setTraceHandOutViewListId(String traceHandOutViewListId) {
		this.traceHandOutViewListId = traceHandOutViewListId;
	}

	/**
	 * The signature image is not copied, unlike signData, so a new copy reads null here.
	 */
	public String getSignImg() {
		return signImg;
	}

	public void setSignImg(String signImg) {
		this.signImg = signImg;
	}

	public String getDefaultMind() {
		return defaultMind;
	}

	public void setDefaultMind(String defaultMind) {
		this.defaultMind = defaultMind;
	}

	public boolean isWriteMindFlag() {
		return writeMindFlag;
	}

	public void setWriteMindFlag(boolean writeMindFlag) {
		this.writeMindFlag = writeMindFlag;
	}

	public boolean isMustWriteMindFlag() {
		return mustWriteMindFlag;
	}

	public void setMustWriteMindFlag(boolean mustWriteMindFlag) {
		this.mustWriteMindFlag = mustWriteMindFlag;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	/**
	 * Declared among the accessors; neither copy path carries it, so it stays null on a new copy
	 * until setAudioUrl is called.
	 */
	private String audioUrl;

	/**
	 * writedMindFlag is not copied, while the similarly named writeMindFlag is; a new copy reads
	 * false here.
	 */
	public boolean isWritedMindFlag() {
		return writedMindFlag;
	}

	public void setWritedMindFlag(boolean writedMindFlag) {
		this.writedMindFlag = writedMindFlag;
	}

	public boolean isSetPathFlag() {
		return isSetPathFlag;
	}

	public void setSetPathFlag(boolean isSetPathFlag) {
		this.isSetPathFlag = isSetPathFlag;
	}

	/**
	 * Reads 0 until set; both copy paths carry it.
	 */
	public int getCurrentStepId() {
		return currentStepId;
	}

	public void setCurrentStepId(int currentStepId) {
		this.currentStepId = currentStepId;
	}

	public boolean isFreeOrderPathFlg() {
		return freeOrderPathFlg;
	}

	public void setFreeOrderPathFlg(boolean freeOrderPathFlg) {
		this.freeOrderPathFlg = freeOrderPathFlg;
	}

	/**
	 * Returns the stored list, which a copy made from this object shares.
	 */
	public List<TraceNextUserInfo> getNextTraceUserInfo() {
		return nextTraceUserInfo;
	}

	public void setNextTraceUserInfo(List<TraceNextUserInfo> nextTraceUserInfo) {
		this.nextTraceUserInfo = nextTraceUserInfo;
	}

	public String getYesBtnName() {
		return yesBtnName;
	}

	public void setYesBtnName(String yesBtnName) {
		this.yesBtnName = yesBtnName;
	}

	public boolean isCheckedLoginFlag() {
		return checkedLoginFlag;
	}

	public void setCheckedLoginFlag(boolean checkedLoginFlag) {
		this.checkedLoginFlag = checkedLoginFlag;
	}

	/**
	 * Returns the stored list of FileEntity objects; the copy paths share it rather than duplicate
	 * it.
	 */
	public List<FileEntity> getReceiveFileListJson() {
		return receiveFileListJson;
	}

	public void setReceiveFileListJson(List<FileEntity> receiveFileListJson) {
		this.receiveFileListJson = receiveFileListJson;
	}

	/**
	 * Not carried by either copy path; a new copy reads false.
	 */
	public boolean isHanderSelectFlg() {
		return handerSelectFlg;
	}

	public void setHanderSelectFlg(boolean handerSelectFlg) {
		this.handerSelectFlg = handerSelectFlg;
	}

	/**
	 * secretaryFlg and secretaryGoonFlg below are not copied, so a new copy reads false for both.
	 */
	public boolean isSecretaryFlg() {
		return secretaryFlg;
	}

	public void setSecretaryFlg(boolean secretaryFlg) {
		this.secretaryFlg = secretaryFlg;
	}

	public boolean isSecretaryGoonFlg() {
		return secretaryGoonFlg;
	}

	public void setSecretaryGoonFlg(boolean secretaryGoonFlg) {
		this.secretaryGoonFlg = secretaryGoonFlg;
	}

	/**
	 * Not copied, so a new copy reads false here even when its source read true.
	 */
	public boolean isFreePathFlg() {
		return freePathFlg;
	}

	public void setFreePathFlg(boolean freePathFlg) {
		this.freePathFlg = freePathFlg;
	}

	public String getTraceTemplateDictId() {
		return traceTemplateDictId;
	}

	public void setTraceTemplateDictId(String traceTemplateDictId) {
		this.traceTemplateDictId = traceTemplateDictId;
	}

	/**
	 * Returns null unless setCallback was called on this very object, since neither copy path
	 * carries the callback; check before invoking it.
	 */
	public ClickNoRepeatCallback getCallback() {
		return callback;
	}

	public void setCallback(ClickNoRepeatCallback callback) {
		this.callback = callback;
	}

	/**
	 * Held as a plain Object and not copied; callers must know its runtime type to cast it.
	 */
	public Object getNavigationDetail() {
		return navigationDetail;
	}

	public void setNavigationDetail(Object navigationDetail) {
		this.navigationDetail = navigationDetail;
	}

	public String getSignData() {
		return signData;
	}

	public void setSignData(String signData) {
		this.signData = signData;
	}

	public boolean isSignMindFlg() {
		return signMindFlg;
	}

	public void setSignMindFlg(boolean signMindFlg) {
		this.signMindFlg = signMindFlg;
	}

	public boolean isAllowCommentFlg() {
		return allowCommentFlg;
	}

	public void setAllowCommentFlg(boolean allowCommentFlg) {
		this.allowCommentFlg = allowCommentFlg;
	}

	public String getAttachmentSaveMode() {
		return attachmentSaveMode;
	}

	public void setAttachmentSaveMode(String attachmentSaveMode) {
		this.attachmentSaveMode = attachmentSaveMode;
	}
}
