/*
 * Carries the state used to set up a document-flow page: page and read-only marks, instance,
 * template and step ids, role choices, opinion text, attachment and file lists, and many boolean
 * switches. Every field has a getter and setter that only read or store it, so no method
 * validates, converts or links one field to another. Before a setter runs, values are the Java
 * defaults: 0, false or null. toString prints most fields for logging.
 */
package com.oa8000.common.model.trace;

import com.oa8000.common.entity.FileEntity;

import java.util.List;

public class TraceInitData {

    /** 页面标记 */
    protected int tracePageMark;

    /** 正文内容只读标记 0：非只读， 1：只读 */
    protected int traceListPageMark;

    /**新建页面标记 ，判断是否是流程或自由传送  */
    private String tracePathIndexId;

    /**步骤设置是用到的，当前步骤id */
    private int currentStepId;

    /**普通公文*/
    private boolean normalFlg;

    /**自由路径标志*/
    private boolean freePathFlg;

    /** 公文自由路径标志  0 不是自由顺序文  1 自由顺序文*/
    private boolean freeOrderPathFlg;

    /** 公文的新增或编辑页面 标题内容*/
    private String traceTitle;

    /** 公文的新增或编辑页面 公文实例indexId*/
    private String traceInstanceIndexId;

    /** 公文的新增或编辑页面的  公文模板选择值 公文模板表的id*/
    private String traceTemplateDictId;

    /** 公文的新增或编辑页面的  优先级选择值 */
    private String selectedPriority;

    /** 公文的新增或编辑页面的  公文状态*/
    private int currentTraceState;

    /** 公文的新增或编辑页面   流程实例步骤 步骤的id，以逗号相隔*/
    private String instancePathStepIdList;

    /** 公文的新增或编辑页面   是否更新流程实例步骤表*/
    private boolean canUpdatePathFlg;

    /** 公文的新增或编辑页面   载入发文文件信息,发文上传文件使用 注意：对应与 导入发文信息*/
    private boolean uploadSendFileFlg;

    /** 公文的新增或编辑页面   是否显示 查看历史数据 按钮 并且是在标题行，与公文模板一起显示*/
    private boolean showViewHistoryFlg;

    /** 公文的新增或编辑页面   false:不载入该前排文区域，true：载入该前排文区域 发文使用 直接执行livecombo，获取已存在的文件*/
    private boolean existFileEditFlg;

    /**功能参数权限模块id */
    private int traceMark;

    /** 后台判断 当前上传文件下载名  是否是xls,发文使用*/
    private boolean xlsFileFlg;

    /** 混合提交使用， 发文使用*/
    private String officeJso;

    /** 绑定其他实例列表  混合提交传递 ，发文使用*/
    private List<TraceOtherViewModel> otherInstanceView;

    /** 绑定其他实例列表  混合提交传递 ，发文使用*/
    private String otherInstanceViewEncode;

    /** 是否存在附件 ，发文使用*/
    private boolean uploadAttachmentFlg;

    /** 是否单独选择公文附件 ，发文使用  true 单独选择*/
    private boolean uploadAloneFlg;

    /** 公文附件数量 ，发文使用*/
    private String attachmentCount;

    /** 收文上传文件列表 ， 发文使用*/
    private List<FileEntity> receiveFileListJson;

    /** exhbox文件列表 ，混合提交请求参数  ,发文使用*/
    private List<FileEntity> fileListJson;

    /** exhbox文件URL进行URLEncoder.encode进行编码 ，混合提交请求  ,发文使用*/
    private String fileListJsonEncode;

    /** 公文详细信息Id ，混合提交使用  ,发文使用*/
    private String detailId;

    /** 手机测试用 是否二维码 ，保留调试位*/
    private boolean qrcodeFlag;

    /** 是否证明关联公文需要 上传附件，发文使用*/
    private boolean uploadFeedbackAttachmentFlg;

    /** 证明关联公文上传的附件数量，发文使用*/
    private String feedbackAttachmentCount;

    /** 证明关联公文详细信息Id，发文使用*/
    private String feedbackDetailId;

    /** 证明关联公文上传的附件列表，发文使用*/
    private List<FileEntity> feedbackFileListJson;

    /** 公文角色列表*/
    private List<TraceUserRoleModel> traceUserRoleList;

    /** true:选择角色后，直接移动步骤到 条件步骤 ，false:选择角色后，弹出角色条件限定步骤列表*/
    private boolean moreTraceRoleFlg;

    /** 默认首先用户角色ID*/
    private String defaultUserRoleId;

    /** 选中用户角色ID*/
    private String selectUserRoleId;

    /** 用户名*/
    private String realUserName;

    /** 制单人在公文实例索引表中的ID */
    private String createUserId;

    /** 办理意见辅助信息 */
    private String detailMark;

    /** 意见文本 */
    private String traceMind;

    /** 意见补充 - 移动端拟文时使用 */
    private String remarkDetail;

    /** 默认意见 - 显示在意见框里，可以编辑，用于意见会签引导用户填写 */
    private String defaultMind;

    /**步骤设置是用到的，判断不是普通步骤，而是判断 知会或者挂起*/
    private boolean isHtmlFlg;

    /** true:选择角色后，显示查阅历史 */
    private boolean showViewPathFlg;

    /** 公文传阅标志 */
    private boolean handOutReadFlg;

    /**文件的正文输入模式*/
    private boolean onlyContentFlg;
    /** 步骤信息是否需要写意见  0：否；1：是  */
    private boolean writeMindFlag;
    /** 步骤信息是否需要 out区域话意见  0：否；1：是  */
    private boolean mustWriteMindFlag;
    /** html5交换使用标志位，true：html5，false：vue */
    private boolean html5Flag;

    /**
     * 下一节点的公文办理信息：包括（传阅/会办/挂起解挂意见/发送到各部门等）
     */

    private List<TraceNextUserInfo> nextTraceUserInfo;
    /**打开右键-正文编辑按钮。文件名*/
    private String openFileName;
    /**添加办理意见是否必须勾选 */
    private boolean addBeforeShowMindFlg;
    /**打开右键-正文编辑按钮。文件名,仅收文公文交换里单独保存*/
    private String fileName;
    /** 结束会办是否需要会办意见 开关变量 */
    private boolean signMindFlg;

    /** 是否允许领导人批注 **/
    private boolean allowCommentFlg;

    /** 正文和附件保存模式  new新版保存 old旧版保存**/
    private String attachmentSaveMode;

    /**
     * Like every boolean here, qrcodeFlag is a primitive, so it reads false until set and is never
     * null; a reader cannot tell "never set" from "set to false".
     */
    public boolean isQrcodeFlag() {
        return qrcodeFlag;
    }

    public void setQrcodeFlag(boolean qrcodeFlag) {
        this.qrcodeFlag = qrcodeFlag;
    }

    public boolean isAddBeforeShowMindFlg() {
        return addBeforeShowMindFlg;
    }

    public void setAddBeforeShowMindFlg(boolean addBeforeShowMindFlg) {
        this.addBeforeShowMindFlg = addBeforeShowMindFlg;
    }

    /**
     * The field is named isHtmlFlg but the accessors are isHtmlFlg() and setHtmlFlg(), so under
     * JavaBeans naming the property is htmlFlg; anything that binds by bean property uses that
     * name, not the field name.
     */
    public boolean isHtmlFlg() {
        return isHtmlFlg;
    }

    /**
     * The parameter is named htmlFlg, so it does not shadow the field and no this. prefix is
     * needed to reach isHtmlFlg.
     */
    public void setHtmlFlg(boolean htmlFlg) {
        isHtmlFlg = htmlFlg;
    }

    /**
     * tracePageMark and traceListPageMark are the only protected fields, so a subclass constructor
     * can assign them directly; this getter returns that value, or 0 if nothing set it.
     */
    public int getTracePageMark() {
        return tracePageMark;
    }

    public void setTracePageMark(int tracePageMark) {
        this.tracePageMark = tracePageMark;
    }

    /**
     * Stored as a plain int with no range check: a caller that sets 2 gets 2 back, even though
     * only 0 and 1 are described.
     */
    public int getTraceListPageMark() {
        return traceListPageMark;
    }

    public void setTraceListPageMark(int traceListPageMark) {
        this.traceListPageMark = traceListPageMark;
    }

    /**
     * Returns null until set; the id is stored as given and is never checked against the other
     * path flags.
     */
    public String getTracePathIndexId() {
        return tracePathIndexId;
    }

    public void setTracePathIndexId(String tracePathIndexId) {
        this.tracePathIndexId = tracePathIndexId;
    }

    /**
     * currentStepId is an int that defaults to 0, so a step id of 0 and "no step set" look the
     * same to a reader of this object.
     */
    public int getCurrentStepId() {
        return currentStepId;
    }

    public void setCurrentStepId(int currentStepId) {
        this.currentStepId = currentStepId;
    }

    /**
     * normalFlg, freePathFlg and freeOrderPathFlg are separate booleans set independently; this
     * class keeps them from nothing, so any combination, including all true or all false, can be
     * stored.
     */
    public boolean isNormalFlg() {
        return normalFlg;
    }

    public void setNormalFlg(boolean normalFlg) {
        this.normalFlg = normalFlg;
    }

    /**
     * freeOrderPathFlg is a boolean although its description uses 0 and 1; false corresponds to 0
     * and true to 1.
     */
    public boolean isFreeOrderPathFlg() {
        return freeOrderPathFlg;
    }

    public void setFreeOrderPathFlg(boolean freeOrderPathFlg) {
        this.freeOrderPathFlg = freeOrderPathFlg;
    }

    public String getTraceTitle() {
        return traceTitle;
    }

    public void setTraceTitle(String traceTitle) {
        this.traceTitle = traceTitle;
    }

    /**
     * Both traceInstanceIndexId and traceTemplateDictId are held as strings, not parsed, so an id
     * comes back exactly as stored, blanks and surrounding spaces included.
     */
    public String getTraceInstanceIndexId() {
        return traceInstanceIndexId;
    }

    public void setTraceInstanceIndexId(String traceInstanceIndexId) {
        this.traceInstanceIndexId = traceInstanceIndexId;
    }

    public String getTraceTemplateDictId() {
        return traceTemplateDictId;
    }

    public void setTraceTemplateDictId(String traceTemplateDictId) {
        this.traceTemplateDictId = traceTemplateDictId;
    }

    /**
     * The priority is a string, so no numeric ordering applies here; a caller comparing priorities
     * must convert the value itself.
     */
    public String getSelectedPriority() {
        return selectedPriority;
    }

    public void setSelectedPriority(String selectedPriority) {
        this.selectedPriority = selectedPriority;
    }

    /**
     * Defaults to 0 until set, so a new object reports state 0 whatever that state means to its
     * readers.
     */
    public int getCurrentTraceState() {
        return currentTraceState;
    }

    public void setCurrentTraceState(int currentTraceState) {
        this.currentTraceState = currentTraceState;
    }

    /**
     * The step ids are kept as one joined string and this class never splits them: with ids 12, 15
     * and 18 set as "12,15,18", the getter returns "12,15,18" unchanged, and any splitting into
     * ids happens outside this class.
     */
    public String getInstancePathStepIdList() {
        return instancePathStepIdList;
    }

    public void setInstancePathStepIdList(String instancePathStepIdList) {
        this.instancePathStepIdList = instancePathStepIdList;
    }

    /**
     * Defaults to false, so the path steps count as not updatable unless a caller sets this
     * explicitly.
     */
    public boolean isCanUpdatePathFlg() {
        return canUpdatePathFlg;
    }

    public void setCanUpdatePathFlg(boolean canUpdatePathFlg) {
        this.canUpdatePathFlg = canUpdatePathFlg;
    }

    public boolean isUploadSendFileFlg() {
        return uploadSendFileFlg;
    }

    public void setUploadSendFileFlg(boolean uploadSendFileFlg) {
        this.uploadSendFileFlg = uploadSendFileFlg;
    }

    public boolean isShowViewHistoryFlg() {
        return showViewHistoryFlg;
    }

    public void setShowViewHistoryFlg(boolean showViewHistoryFlg) {
        this.showViewHistoryFlg = showViewHistoryFlg;
    }

    public boolean isExistFileEditFlg() {
        return existFileEditFlg;
    }

    public void setExistFileEditFlg(boolean existFileEditFlg) {
        this.existFileEditFlg = existFileEditFlg;
    }

    /**
     * This per-instance traceMark is separate from the static TraceGlobalInfo.traceMark; setting
     * one leaves the other unchanged, and this one starts at 0.
     */
    public int getTraceMark() {
        return traceMark;
    }

    public void setTraceMark(int traceMark) {
        this.traceMark = traceMark;
    }

    public boolean isXlsFileFlg() {
        return xlsFileFlg;
    }

    public void setXlsFileFlg(boolean xlsFileFlg) {
        this.xlsFileFlg = xlsFileFlg;
    }

    /**
     * officeJso is stored as a raw string; no parsing or encoding happens here.
     */
    public String getOfficeJso() {
        return officeJso;
    }

    public void setOfficeJso(String officeJso) {
        this.officeJso = officeJso;
    }

    /**
     * The encoded string and the otherInstanceView list are stored separately and never derived
     * from each other, so after setting one the other keeps its old value until it is set too.
     */
    public String getOtherInstanceViewEncode() {
        return otherInstanceViewEncode;
    }

    public void setOtherInstanceViewEncode(String otherInstanceViewEncode) {
        this.otherInstanceViewEncode = otherInstanceViewEncode;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the returned list
     * changes this object's state.
     */
    public List<TraceOtherViewModel> getOtherInstanceView() {
        return otherInstanceView;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through the getter.
     */
    public void setOtherInstanceView(List<TraceOtherViewModel> otherInstanceView) {
        this.otherInstanceView = otherInstanceView;
    }

    public boolean isUploadAttachmentFlg() {
        return uploadAttachmentFlg;
    }

    public void setUploadAttachmentFlg(boolean uploadAttachmentFlg) {
        this.uploadAttachmentFlg = uploadAttachmentFlg;
    }

    public boolean isUploadAloneFlg() {
        return uploadAloneFlg;
    }

    public void setUploadAloneFlg(boolean uploadAloneFlg) {
        this.uploadAloneFlg = uploadAloneFlg;
    }

    /**
     * The count is a String, not a number, so it comes back unparsed; null means it was never set,
     * and numeric use needs a conversion.
     */
    public String getAttachmentCount() {
        return attachmentCount;
    }

    public void setAttachmentCount(String attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    /**
     * Returns the stored list reference or null; an empty list and a missing list stay distinct.
     */
    public List<FileEntity> getFileListJson() {
        return fileListJson;
    }

    public void setFileListJson(List<FileEntity> fileListJson) {
        this.fileListJson = fileListJson;
    }

    /**
     * fileListJson and fileListJsonEncode are independent fields: setting the list does not
     * recompute the encoded string, so both must be set when they need to match.
     */
    public String getFileListJsonEncode() {
        return fileListJsonEncode;
    }

    public void setFileListJsonEncode(String fileListJsonEncode) {
        this.fileListJsonEncode = fileListJsonEncode;
    }

    /**
     * Holds an id string as given; it is not tied to traceInstanceIndexId in this class.
     */
    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    /**
     * Returns the role list reference itself, null until set, so callers iterating it must allow
     * for null.
     */
    public List<TraceUserRoleModel> getTraceUserRoleList() {
        return traceUserRoleList;
    }

    public void setTraceUserRoleList(List<TraceUserRoleModel> traceUserRoleList) {
        this.traceUserRoleList = traceUserRoleList;
    }

    public boolean isMoreTraceRoleFlg() {
        return moreTraceRoleFlg;
    }

    public void setMoreTraceRoleFlg(boolean moreTraceRoleFlg) {
        this.moreTraceRoleFlg = moreTraceRoleFlg;
    }

    /**
     * defaultUserRoleId and selectUserRoleId are separate fields; nothing copies the default into
     * the selection, so selectUserRoleId stays null until set even when a default exists.
     */
    public String getDefaultUserRoleId() {
        return defaultUserRoleId;
    }

    public void setDefaultUserRoleId(String defaultUserRoleId) {
        this.defaultUserRoleId = defaultUserRoleId;
    }

    public String getSelectUserRoleId() {
        return selectUserRoleId;
    }

    public void setSelectUserRoleId(String selectUserRoleId) {
        this.selectUserRoleId = selectUserRoleId;
    }

    public String getRealUserName() {
        return realUserName;
    }

    public void setRealUserName(String realUserName) {
        this.realUserName = realUserName;
    }

    /**
     * createUserId and realUserName are stored separately; this class does no lookup between an id
     * and a name.
     */
    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public boolean isShowViewPathFlg() {
        return showViewPathFlg;
    }

    public void setShowViewPathFlg(boolean showViewPathFlg) {
        this.showViewPathFlg = showViewPathFlg;
    }

    /**
     * Set independently of normalFlg and freeOrderPathFlg; see the note on those flags.
     */
    public boolean isFreePathFlg() {
        return freePathFlg;
    }

    public void setFreePathFlg(boolean freePathFlg) {
        this.freePathFlg = freePathFlg;
    }

    public boolean isHandOutReadFlg() {
        return handOutReadFlg;
    }

    public void setHandOutReadFlg(boolean handOutReadFlg) {
        this.handOutReadFlg = handOutReadFlg;
    }

    public boolean isOnlyContentFlg() {
        return onlyContentFlg;
    }

    public void setOnlyContentFlg(boolean onlyContentFlg) {
        this.onlyContentFlg = onlyContentFlg;
    }

    public String getDetailMark() {
        return detailMark;
    }

    public void setDetailMark(String detailMark) {
        this.detailMark = detailMark;
    }

    /**
     * writeMindFlag and mustWriteMindFlag are set separately and nothing ties them, so
     * mustWriteMindFlag can be true while writeMindFlag is false.
     */
    public boolean isWriteMindFlag() {
        return writeMindFlag;
    }

    public void setWriteMindFlag(boolean writeMindFlag) {
        this.writeMindFlag = writeMindFlag;
    }

    /**
     * defaultMind and traceMind are separate fields; the default text is not copied into traceMind
     * here.
     */
    public String getDefaultMind() {
        return defaultMind;
    }

    public void setDefaultMind(String defaultMind) {
        this.defaultMind = defaultMind;
    }

    public boolean isMustWriteMindFlag() {
        return mustWriteMindFlag;
    }

    public void setMustWriteMindFlag(boolean mustWriteMindFlag) {
        this.mustWriteMindFlag = mustWriteMindFlag;
    }

    /**
     * Returns the stored list of next-node entries as is, null until set, with no copy made.
     */
    public List<TraceNextUserInfo> getNextTraceUserInfo() {
        return nextTraceUserInfo;
    }

    public void setNextTraceUserInfo(List<TraceNextUserInfo> nextTraceUserInfo) {
        this.nextTraceUserInfo = nextTraceUserInfo;
    }

    public boolean isHtml5Flag() {
        return html5Flag;
    }

    public void setHtml5Flag(boolean html5Flag) {
        this.html5Flag = html5Flag;
    }

    /**
     * openFileName and fileName are two separate names and neither is filled from the other.
     */
    public String getOpenFileName() {
        return openFileName;
    }

    public void setOpenFileName(String openFileName) {
        this.openFileName = openFileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * traceMind and remarkDetail are held separately; setting one leaves the other unchanged.
     */
    public String getTraceMind() {
        return traceMind;
    }

    public void setTraceMind(String traceMind) {
        this.traceMind = traceMind;
    }

    public String getRemarkDetail() {
        return remarkDetail;
    }

    public void setRemarkDetail(String remarkDetail) {
        this.remarkDetail = remarkDetail;
    }

    /**
     * Returns the stored reference for the received-file list; it is independent of fileListJson.
     */
    public List<FileEntity> getReceiveFileListJson() {
        return receiveFileListJson;
    }

    public void setReceiveFileListJson(List<FileEntity> receiveFileListJson) {
        this.receiveFileListJson = receiveFileListJson;
    }

    /**
     * The feedback fields mirror uploadAttachmentFlg, attachmentCount, detailId and fileListJson
     * but are stored separately, so setting one group leaves the other group as it was.
     */
    public boolean isUploadFeedbackAttachmentFlg() {
        return uploadFeedbackAttachmentFlg;
    }

    public void setUploadFeedbackAttachmentFlg(boolean uploadFeedbackAttachmentFlg) {
        this.uploadFeedbackAttachmentFlg = uploadFeedbackAttachmentFlg;
    }

    /**
     * Like attachmentCount, this count is a String returned unparsed, null when never set.
     */
    public String getFeedbackAttachmentCount() {
        return feedbackAttachmentCount;
    }

    public void setFeedbackAttachmentCount(String feedbackAttachmentCount) {
        this.feedbackAttachmentCount = feedbackAttachmentCount;
    }

    public String getFeedbackDetailId() {
        return feedbackDetailId;
    }

    public void setFeedbackDetailId(String feedbackDetailId) {
        this.feedbackDetailId = feedbackDetailId;
    }

    /**
     * Returns the feedback file list reference itself, so changes through it alter this object.
     */
    public List<FileEntity> getFeedbackFileListJson() {
        return feedbackFileListJson;
    }

    public void setFeedbackFileListJson(List<FileEntity> feedbackFileListJson) {
        this.feedbackFileListJson = feedbackFileListJson;
    }

    /**
     * Defaults to false until set; no other field here is updated when it changes.
     */
    public boolean isSignMindFlg() {
        return signMindFlg;
    }

    public void setSignMindFlg(boolean signMindFlg) {
        this.signMindFlg = signMindFlg;
    }

    /**
     * allowCommentFlg is stored but not printed by toString.
     */
    public boolean isAllowCommentFlg() {
        return allowCommentFlg;
    }

    public void setAllowCommentFlg(boolean allowCommentFlg) {
        this.allowCommentFlg = allowCommentFlg;
    }

    /**
     * attachmentSaveMode is a free string with no check against the two described modes; null is
     * returned if it was never set.
     */
    public String getAttachmentSaveMode() {
        return attachmentSaveMode;
    }

    public void setAttachmentSaveMode(String attachmentSaveMode) {
        this.attachmentSaveMode = attachmentSaveMode;
    }

    /**
     * Prints the fields in declaration order from tracePageMark through signMindFlg;
     * allowCommentFlg and attachmentSaveMode are not in the output.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so an unset title prints as
        // traceTitle='null', while lists print through their own toString, or as null when unset.
        return "TraceInitData{" +
                "tracePageMark=" + tracePageMark +
                ", traceListPageMark=" + traceListPageMark +
                ", tracePathIndexId='" + tracePathIndexId + '\'' +
                ", currentStepId=" + currentStepId +
                ", normalFlg=" + normalFlg +
                ", freePathFlg=" + freePathFlg +
                ", freeOrderPathFlg=" + freeOrderPathFlg +
                ", traceTitle='" + traceTitle + '\'' +
                ", traceInstanceIndexId='" + traceInstanceIndexId + '\'' +
                ", traceTemplateDictId='" + traceTemplateDictId + '\'' +
                ", selectedPriority='" + selectedPriority + '\'' +
                ", currentTraceState=" + currentTraceState +
                ", instancePathStepIdList='" + instancePathStepIdList + '\'' +
                ", canUpdatePathFlg=" + canUpdatePathFlg +
                ", uploadSendFileFlg=" + uploadSendFileFlg +
                ", showViewHistoryFlg=" + showViewHistoryFlg +
                ", existFileEditFlg=" + existFileEditFlg +
                ", traceMark=" + traceMark +
                ", xlsFileFlg=" + xlsFileFlg +
                ", officeJso='" + officeJso + '\'' +
                ", otherInstanceView=" + otherInstanceView +
                ", otherInstanceViewEncode='" + otherInstanceViewEncode + '\'' +
                ", uploadAttachmentFlg=" + uploadAttachmentFlg +
                ", uploadAloneFlg=" + uploadAloneFlg +
                ", attachmentCount='" + attachmentCount + '\'' +
                ", receiveFileListJson=" + receiveFileListJson +
                ", fileListJson=" + fileListJson +
                ", fileListJsonEncode='" + fileListJsonEncode + '\'' +
                ", detailId='" + detailId + '\'' +
                ", qrcodeFlag=" + qrcodeFlag +
                ", uploadFeedbackAttachmentFlg=" + uploadFeedbackAttachmentFlg +
                ", feedbackAttachmentCount='" + feedbackAttachmentCount + '\'' +
                ", feedbackDetailId='" + feedbackDetailId + '\'' +
                ", feedbackFileListJson=" + feedbackFileListJson +
                ", traceUserRoleList=" + traceUserRoleList +
                ", moreTraceRoleFlg=" + moreTraceRoleFlg +
                ", defaultUserRoleId='" + defaultUserRoleId + '\'' +
                ", selectUserRoleId='" + selectUserRoleId + '\'' +
                ", realUserName='" + realUserName + '\'' +
                ", createUserId='" + createUserId + '\'' +
                ", detailMark='" + detailMark + '\'' +
                ", traceMind='" + traceMind + '\'' +
                ", remarkDetail='" + remarkDetail + '\'' +
                ", defaultMind='" + defaultMind + '\'' +
                ", isHtmlFlg=" + isHtmlFlg +
                ", showViewPathFlg=" + showViewPathFlg +
                ", handOutReadFlg=" + handOutReadFlg +
                ", onlyContentFlg=" + onlyContentFlg +
                ", writeMindFlag=" + writeMindFlag +
                ", mustWriteMindFlag=" + mustWriteMindFlag +
                ", html5Flag=" + html5Flag +
                ", nextTraceUserInfo=" + nextTraceUserInfo +
                ", openFileName='" + openFileName + '\'' +
                ", addBeforeShowMindFlg=" + addBeforeShowMindFlg +
                ", fileName='" + fileName + '\'' +
                ", signMindFlg=" + signMindFlg +
                '}';
    }


}
