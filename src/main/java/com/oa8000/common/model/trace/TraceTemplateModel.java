/*
 * Carries one trace template's descriptive data (title, category, owner, image, file type), its
 * raw HTML, H5 and JS content, and per-use state such as selection flags, order, form data,
 * offline flag and download type. Every member is a plain field with getter and setter, and
 * nothing is validated or derived. Two accessor pairs, getTemplateDictId/setTemplateDictId and
 * getTraceTemplateDictId/setTraceTemplateDictId, read and write the same traceTemplateDictId
 * field, so callers may use either. The long constructor fills only the descriptive fields and the
 * download type. Every other field keeps its Java default or its initializer.
 */
package com.oa8000.common.model.trace;

import java.io.Serializable;

/**
 * Because it implements Serializable, every non-transient field type, including ViewCondition,
 * must itself be serializable. Otherwise Java serialization of an instance throws
 * NotSerializableException.
 */
public class TraceTemplateModel implements Serializable {

    /**
     * 模板选择标记
     */
    private boolean selected;

    /**
     * 所有者ID
     */
    private String ownerId;

    /**
     * 所有者名称
     */
    private String ownerName;

    /**
     * 模板ID
     */
    private String traceTemplateDictId;

    /**
     * 模板分类ID
     */
    private String traceCategoryId;

    /**
     * 模板分类名称
     */
    private String traceCategoryName;

    /**
     * 模板名称
     */
    private String templateTitle;

    /**
     * 模板说明
     */
    private String templateComment;
    /**
     * 模板附加名称(手机端下载使用)
     */
    private String nickName;
    /**
     * 启用标记 1：启用 2：禁用
     */
    private Integer traceMark;
    /**
     * 模板图像路径
     */
    private String templateImgSrc;
    /**
     * 模板原始文件所属类型：doc
     */
    private String docFileType;
    /**
     * Html原始Html内容
     */
    private String htmlContent;
    /**
     * Html 原始JS定义
     */
    private String jsDefine;
    /**
     * H5 原始Html内容
     */
    private String h5Content;
    /**
     * 原始Html 标志位 0：否 1：是
     */
    private Integer htmlMark;
    /**
     * 视图条件
     */
    private ViewCondition viewCondition;
    /**
     * 首个流程显示的字段ID
     */
    private String firstTraceInstanceIndexId;
    /**
     * 是否已选中模板
     */
    private boolean isChoosedFlg = false;
    /**
     * 顺序
     */
    private int num;
    /**
     * formId手机端使用
     */
    private int formId = -1;
    /**
     * formData
     */
    private String formData;
    /**
     * 离线记录标志位
     */
    private boolean offlineFlag;
    /**
     * form数据json格式字符串
     */
    private String formDataStr;
    /**
     * 是否被选中
     */
    private boolean isChecked = false;

    /**
     * 操作类型 0：默认 , 1：最近使用
     */
    private int templateDownloadType = 0;

    /**
     * 模板版本
     */
    private int versionNum;

    /**
     * 发起模板保存时间
     */
    private String downloadSaveTime;


    /**
     * Leaves formId at -1 and templateDownloadType at 0. All booleans start false and all object
     * fields start null.
     */
    public TraceTemplateModel() {
    }

    /**
     * downloadType is unboxed into the int field templateDownloadType, so passing null throws
     * NullPointerException. traceMark and htmlMark stay boxed and may be null. Owner, content,
     * form and flag fields are not set here.
     */
    public TraceTemplateModel(String traceTemplateDictId, String traceCategoryId, String traceCategoryName,
                              String templateTitle, String templateComment,
                              String nickName, Integer traceMark,
                              String templateImgSrc, String docFileType, Integer htmlMark, Integer downloadType) {
        this.traceTemplateDictId = traceTemplateDictId;
        this.traceCategoryId = traceCategoryId;
        this.traceCategoryName = traceCategoryName;
        this.templateTitle = templateTitle;
        this.templateComment = templateComment;
        this.nickName = nickName;
        this.traceMark = traceMark;
        this.templateImgSrc = templateImgSrc;
        this.docFileType = docFileType;
        this.htmlMark = htmlMark;
        this.templateDownloadType = downloadType;
    }

    public String getDownloadSaveTime() {
        return downloadSaveTime;
    }

    public void setDownloadSaveTime(String downloadSaveTime) {
        this.downloadSaveTime = downloadSaveTime;
    }

    /**
     * Returns the same field as getTraceTemplateDictId.
     */
    public String getTemplateDictId() {
        return this.traceTemplateDictId;
    }

    /**
     * Overwrites the same field that setTraceTemplateDictId writes, so the last call of either
     * pair wins.
     */
    public void setTemplateDictId(String templateDictId) {
        this.traceTemplateDictId = templateDictId;
    }

    public String getFormData() {
        return this.formData;
    }

    public void setFormData(String formData) {
        this.formData = formData;
    }

    public boolean isOfflineFlag() {
        return this.offlineFlag;
    }

    public void setOfflineFlag(boolean offlineFlag) {
        this.offlineFlag = offlineFlag;
    }

    /**
     * Returns -1 until setFormId is called, because the field is initialized to -1, not 0.
     */
    public int getFormId() {
        return this.formId;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public String getFormDataStr() {
        return this.formDataStr;
    }

    public void setFormDataStr(String formDataStr) {
        this.formDataStr = formDataStr;
    }

    /**
     * isChecked, isChoosedFlg and selected are three separate booleans. Setting one never changes
     * the others.
     */
    public boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    /**
     * Returns 0 for the no-arg constructor, or whatever int the long constructor unboxed from
     * downloadType.
     */
    public int getTemplateDownloadType() {
        return this.templateDownloadType;
    }

    public int getVersionNum() {
        return this.versionNum;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    public String getHtmlContent() {
        return this.htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public String getJsDefine() {
        return this.jsDefine;
    }

    public void setJsDefine(String jsDefine) {
        this.jsDefine = jsDefine;
    }

    public String getH5Content() {
        return this.h5Content;
    }

    public void setH5Content(String h5Content) {
        this.h5Content = h5Content;
    }

    public void setTemplateDownloadType(int templateDownloadType) {
        this.templateDownloadType = templateDownloadType;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this model.
     */
    public ViewCondition getViewCondition() {
        return this.viewCondition;
    }

    public void setViewCondition(ViewCondition viewCondition) {
        this.viewCondition = viewCondition;
    }

    public String getFirstTraceInstanceIndexId() {
        return this.firstTraceInstanceIndexId;
    }

    public void setFirstTraceInstanceIndexId(String firstTraceInstanceIndexId) {
        this.firstTraceInstanceIndexId = firstTraceInstanceIndexId;
    }

    public int getNum() {
        return this.num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Reads the isChoosedFlg field, which starts false.
     */
    public boolean isChoosedFlg() {
        return this.isChoosedFlg;
    }

    public void setChoosedFlg(boolean choosedFlg) {
        this.isChoosedFlg = choosedFlg;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * Reads the same field as getTemplateDictId.
     */
    public String getTraceTemplateDictId() {
        return this.traceTemplateDictId;
    }

    public void setTraceTemplateDictId(String traceTemplateDictId) {
        this.traceTemplateDictId = traceTemplateDictId;
    }

    public String getTraceCategoryId() {
        return this.traceCategoryId;
    }

    public void setTraceCategoryId(String traceCategoryId) {
        this.traceCategoryId = traceCategoryId;
    }

    public String getTraceCategoryName() {
        return this.traceCategoryName;
    }

    public void setTraceCategoryName(String traceCategoryName) {
        this.traceCategoryName = traceCategoryName;
    }

    public String getTemplateTitle() {
        return this.templateTitle;
    }

    public void setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
    }

    public String getTemplateComment() {
        return this.templateComment;
    }

    public void setTemplateComment(String templateComment) {
        this.templateComment = templateComment;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns an Integer that is null when never set, so unboxing it to int throws
     * NullPointerException. The field comment gives 1 as enabled and 2 as disabled.
     */
    public Integer getTraceMark() {
        return this.traceMark;
    }

    public void setTraceMark(Integer traceMark) {
        this.traceMark = traceMark;
    }

    public String getTemplateImgSrc() {
        return this.templateImgSrc;
    }

    public void setTemplateImgSrc(String templateImgSrc) {
        this.templateImgSrc = templateImgSrc;
    }

    public String getDocFileType() {
        return this.docFileType;
    }

    public void setDocFileType(String docFileType) {
        this.docFileType = docFileType;
    }

    /**
     * Also a nullable Integer. The field comment gives 0 as no and 1 as yes.
     */
    public Integer getHtmlMark() {
        return this.htmlMark;
    }

    public void setHtmlMark(Integer htmlMark) {
        this.htmlMark = htmlMark;
    }
}
