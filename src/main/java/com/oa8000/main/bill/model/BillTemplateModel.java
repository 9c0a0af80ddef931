/*
 * Describes one bill template that can be used to start a bill: the template and category ids,
 * title and notes, owner, image source and count, HTML, JS and H5 form content, starting form
 * data, offline and version state, and several selection flags. All members are plain fields
 * behind getters and setters, so nothing keeps related fields consistent with each other. A
 * template can carry one ViewCondition and is listed inside BillTemplateCategoryModel.
 */
package com.oa8000.main.bill.model;

public class BillTemplateModel {
    /**
     * Held apart from templateDictId; the two ids are set and read on their own.
     */
    private String traceTemplateDictId;
    /** 模板ID */
    private String templateDictId;
    private String firstTraceInstanceIndexId;
    /**
     * Stored only as an id; the template keeps no reference to the BillTemplateCategoryModel that
     * lists it.
     */
    private String traceCategoryId;
    /** 模板类别名 */
    private String traceCategoryName;
    /** 模板名称 */
    private String templateTitle;
    /** 模板说明 */
    private String templateComment;
    private String nickName;
    /** 用户标识：1为私人模板；0为公用模板 */
    private Integer traceMark;
    private String templateImgSrc;
    /** 图片数量*/
    private int num;
    private String docFileType;
    /**
     * Boxed like traceMark, so null is possible and must be checked before unboxing.
     */
    private Integer htmlMark;
    private String ownerId;
    private String ownerName;
    /**
     * One ViewCondition per template, null until it is set.
     */
    private ViewCondition viewCondition;
    /**
     * isChoosedFlg, isChecked and selected are three separate booleans that all start false;
     * setting one never changes the others.
     */
    private boolean isChoosedFlg = false;
    private String htmlContent;
    /** 新版js内容提供 */
    private String jsDefine;
    /** 新版h5内容*/
    private String h5Content;
    /**
     * formDataStr and formData are separate strings; nothing here converts one into the other.
     */
    private String formDataStr;
    /** 页面中初始化数据，用于修改数据 */
    private String formData;
    /** false为非离线，true为离线表单 */
    private boolean offlineFlag;
    /** -1为默认表单，其他表单都是控件表单 */
    private int formId = -1;
    /**
     * A plain int that defaults to 0; nothing here compares it with another version number.
     */
    private int versionNum;
    private boolean isChecked = false;
    /**
     * Kept as a string; no parsing or date handling happens here.
     */
    private String downloadSaveTime;
    /**
     * Has no explicit initializer, but as a primitive boolean it still starts false, the same as
     * isChoosedFlg and isChecked.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTraceTemplateDictId() {
        return traceTemplateDictId;
    }

    public void setTraceTemplateDictId(String traceTemplateDictId) {
        this.traceTemplateDictId = traceTemplateDictId;
    }

    public String getTemplateDictId() {
        return templateDictId;
    }

    public void setTemplateDictId(String templateDictId) {
        this.templateDictId = templateDictId;
    }

    public String getFirstTraceInstanceIndexId() {
        return firstTraceInstanceIndexId;
    }

    public void setFirstTraceInstanceIndexId(String firstTraceInstanceIndexId) {
        this.firstTraceInstanceIndexId = firstTraceInstanceIndexId;
    }

    public String getTraceCategoryId() {
        return traceCategoryId;
    }

    public void setTraceCategoryId(String traceCategoryId) {
        this.traceCategoryId = traceCategoryId;
    }

    public String getTraceCategoryName() {
        return traceCategoryName;
    }

    public void setTraceCategoryName(String traceCategoryName) {
        this.traceCategoryName = traceCategoryName;
    }

    public String getTemplateTitle() {
        return templateTitle;
    }

    public void setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
    }

    public String getTemplateComment() {
        return templateComment;
    }

    public void setTemplateComment(String templateComment) {
        this.templateComment = templateComment;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getTraceMark() {
        return traceMark;
    }

    public void setTraceMark(Integer traceMark) {
        this.traceMark = traceMark;
    }

    /**
     * A plain count that defaults to 0; it is not derived from templateImgSrc.
     */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTemplateImgSrc() {
        return templateImgSrc;
    }

    public void setTemplateImgSrc(String templateImgSrc) {
        this.templateImgSrc = templateImgSrc;
    }

    public String getDocFileType() {
        return docFileType;
    }

    public void setDocFileType(String docFileType) {
        this.docFileType = docFileType;
    }

    public Integer getHtmlMark() {
        return htmlMark;
    }

    public void setHtmlMark(Integer htmlMark) {
        this.htmlMark = htmlMark;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public ViewCondition getViewCondition() {
        return viewCondition;
    }

    public void setViewCondition(ViewCondition viewCondition) {
        this.viewCondition = viewCondition;
    }

    public boolean isChoosedFlg() {
        return isChoosedFlg;
    }

    public void setChoosedFlg(boolean choosedFlg) {
        isChoosedFlg = choosedFlg;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public String getJsDefine() {
        return jsDefine;
    }

    public void setJsDefine(String jsDefine) {
        this.jsDefine = jsDefine;
    }

    public String getH5Content() {
        return h5Content;
    }

    public void setH5Content(String h5Content) {
        this.h5Content = h5Content;
    }

    public String getFormDataStr() {
        return formDataStr;
    }

    public void setFormDataStr(String formDataStr) {
        this.formDataStr = formDataStr;
    }

    public String getFormData() {
        return formData;
    }

    public void setFormData(String formData) {
        this.formData = formData;
    }

    public boolean isOfflineFlag() {
        return offlineFlag;
    }

    public void setOfflineFlag(boolean offlineFlag) {
        this.offlineFlag = offlineFlag;
    }

    public int getFormId() {
        return formId;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public int getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDownloadSaveTime() {
        return downloadSaveTime;
    }

    public void setDownloadSaveTime(String downloadSaveTime) {
        this.downloadSaveTime = downloadSaveTime;
    }
}
