/*
 * Holds the filters for an invoice list query on top of CommSearch. Plain setters store values
 * such as title, seller, purchaser, type and number exactly as given. setDate1, setReceiverTime,
 * setDate2 and setTemplateSearch instead pass their input through the inherited
 * getCombinedCondition and keep its first two elements in a pair of fields. The date pairs are
 * read back through getters that append a start or end time of day. The pairs' own setters ignore
 * their argument, so the combined setters are the only way to fill them.
 */
package com.oa8000.common.model.trace;

import android.text.TextUtils;

import com.oa8000.common.model.CommSearch;
import com.oa8000.common.utils.KLog;

/**
 * 功能说明：发票查询条件
 */
public class InvoiceListSearch extends CommSearch {

    private static final String TAG = "TraceListSearch";
    private String docNum; //流水号
    private String traceTitle; //标题
    /**
     * Starts at -999 instead of null, so getCurrentStatus has a value even when no status was
     * chosen; readFlg does the same.
     */
    private Integer currentStatus = -999; //当前状态
    private String generalSearchCondition = "";
    private String templateCategoryId; //模板分类id
    private String templateDictId; //模板分类明细dictId
    private String templateSearch; //模板
    private String createUserId;   //经办人id
    private String createUserName;   //经办人名称
    private String reimburseUser; //报销人
    /**
     * Like generalSearchCondition, these three start as the empty string, so their getters return
     * "" rather than null until they are set.
     */
    private String focusFlg ="";
    private String otherData="";
    private String linkModuleFunctionId="";
    private Integer readFlg = -999;

    private String invoiceSellers; //销售方
    private String invoicePurchaser; //采购方
    private String remark; //备注
    private String invoiceTypeId; //发票类型
    private String invoiceNumber; //发票号码


    private String date1; //开票时间
    private String date2; //经办人日期

    /**
     * Bare lower and upper values from getCombinedCondition; they are filled by setDate1 or
     * setReceiverTime and widened to times of day only in the getters.
     */
    private String billDateFrom;

    private String billDateTo;

    /**
     * Handling-date range, filled only by setDate2.
     */
    private String handleStartTime;

    private String handleEndTime;


    /**
     * 填充开票时间
     */
    public void setReceiverTime(String date1) {
        KLog.e(TAG, "date1===>" + date1);
        // Index 0 becomes the lower bound and index 1 the upper bound, so getCombinedCondition
        // must return an array of at least two elements or this line throws.
        String[] time = getCombinedCondition(date1);
        // Stores the bare days; the getters widen the range to whole days.
        billDateFrom = time[0];
        billDateTo = time[1];
    }


    public String getInvoiceSellers() {
        return invoiceSellers;
    }

    public void setInvoiceSellers(String invoiceSellers) {
        this.invoiceSellers = invoiceSellers;
    }

    public String getInvoicePurchaser() {
        return invoicePurchaser;
    }

    public void setInvoicePurchaser(String invoicePurchaser) {
        this.invoicePurchaser = invoicePurchaser;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTraceTitle() {
        return traceTitle;
    }

    public void setTraceTitle(String traceTitle) {
        this.traceTitle = traceTitle;
    }

    /**
     * 开票时间
     */
    public String getDate1() {
        return date1;
    }

    public String getInvoiceTypeId() {
        return invoiceTypeId;
    }

    public void setInvoiceTypeId(String invoiceTypeId) {
        this.invoiceTypeId = invoiceTypeId;
    }

    public String getReimburseUser() {
        return reimburseUser;
    }

    public void setReimburseUser(String reimburseUser) {
        this.reimburseUser = reimburseUser;
    }

    /**
     * 发票号码
     */
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    /**
     * Same split as setReceiverTime; the bare day values are stored and the getters add the
     * times. Both methods write billDateFrom and billDateTo, so the later call wins.
     */
    public void setDate1(String date1) {
        KLog.e(TAG, "date1===>" + date1);
        this.date1 = date1;
        // Unlike setReceiverTime, this also keeps the raw input in date1 for getDate1.
        String[] time = getCombinedCondition(date1);
        billDateFrom = time[0];
        billDateTo = time[1];
    }

    public String getDate2() {
        return date2;
    }

    public void setDate2(String date2) {
        KLog.e(TAG, "date2===>" + date2);
        this.date2 = date2;
        // Same split for the handling dates: index 0 goes to handleStartTime and index 1 to
        // handleEndTime, while date2 keeps the raw input.
        String[] time = getCombinedCondition(date2);
        handleStartTime = time[0];
        handleEndTime = time[1];
    }

    public String getBillDateFrom() {
        // Returns null for a null or empty value (TextUtils.isEmpty), otherwise the start of that
        // day: a stored value d becomes "d 00:00".
        return TextUtils.isEmpty(billDateFrom) ? null : billDateFrom + " 00:00";
    }

    /**
     * Ignores its argument, so only setDate1 or setReceiverTime change billDateFrom; the other
     * three range setters below behave the same way for their fields.
     */
    public void setBillDateFrom(String billDateFrom) {
    }

    public String getBillDateTo() {
        // Ends at "d 23:59", so a one-day range runs from 00:00 through 23:59 of day d.
        return TextUtils.isEmpty(billDateTo) ? null : billDateTo + " 23:59";
    }

    public void setBillDateTo(String billDateTo) {
    }

    public String getHandleStartTime() {
        // Same null and time-of-day rules as the bill date getters, applied to the handling range.
        return TextUtils.isEmpty(handleStartTime) ? null : handleStartTime + " 00:00";
    }

    public void setHandleStartTime(String handleStartTime) {
    }

    public String getHandleEndTime() {
        return TextUtils.isEmpty(handleEndTime) ? null : handleEndTime + " 23:59";
    }

    public void setHandleEndTime(String handleEndTime) {
    }

    public String getTemplateSearch() {
        return templateSearch;
    }

    public void setTemplateSearch(String templateSearch) {
        KLog.e(TAG, "templateSearch===>" + templateSearch);
        // Index 0 becomes templateCategoryId and index 1 templateDictId, with the same two-element
        // requirement as the date setters.
        String[] combinedCondition = getCombinedCondition(templateSearch);
        templateCategoryId = combinedCondition[0];
        templateDictId = combinedCondition[1];
    }

    public String getTemplateCategoryId() {
        return templateCategoryId;
    }

    /**
     * Empty, like setTemplateDictId: the two ids are filled only through setTemplateSearch.
     */
    public void setTemplateCategoryId(String templateCategoryId) {
    }

    public String getTemplateDictId() {
        return templateDictId;
    }

    public void setTemplateDictId(String templateDictId) {
    }

    public Integer getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(Integer currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getGeneralSearchCondition() {
        return generalSearchCondition;
    }

    public void setGeneralSearchCondition(String generalSearchCondition) {
        this.generalSearchCondition = generalSearchCondition;
    }

    public String getDocNum() {
        return docNum;
    }

    public void setDocNum(String docNum) {
        this.docNum = docNum;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        KLog.e(TAG, "createUserId===>" + createUserId);
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getFocusFlg() {
        return focusFlg;
    }

    public void setFocusFlg(String focusFlg) {
        this.focusFlg = focusFlg;
    }

    public String getOtherData() {
        return otherData;
    }

    public void setOtherData(String otherData) {
        this.otherData = otherData;
    }

    public String getLinkModuleFunctionId() {
        return linkModuleFunctionId;
    }

    public void setLinkModuleFunctionId(String linkModuleFunctionId) {
        this.linkModuleFunctionId = linkModuleFunctionId;
    }

    public Integer getReadFlg() {
        return readFlg;
    }

    /**
     * Accepts null, which replaces the -999 default.
     */
    public void setReadFlg(Integer isReadFlg) {
        this.readFlg = isReadFlg;
    }
}
