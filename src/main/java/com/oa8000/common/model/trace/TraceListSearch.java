/*
 * Collects the filter values for a trace list query on top of the CommSearch base. Three combined
 * inputs, date1, date2 and templateSearch, each go through the inherited getCombinedCondition. The
 * first two parts of the result are kept as a start and end pair, or as a category and dict pair.
 * The time getters widen each stored day part to a whole-day bound, or return null when the part
 * is empty, so unset bounds can be left out of a query. The status and read filters start at -999,
 * and several string filters start as empty strings rather than null.
 */
package com.oa8000.common.model.trace;

import android.text.TextUtils;

import com.oa8000.common.model.CommSearch;
import com.oa8000.common.utils.KLog;

public class TraceListSearch extends CommSearch {

    private String traceTitle;
    private String startTime;
    private String endTime;
    private String handleStartTime;
    private String handleEndTime;
    private String templateCategoryId;

    private String templateDictId;
    private String date1;
    private String date2;
    private String createUserId;
    private String createUserName;
    private String docNum;
    private String templateSearch;



    /**
     * Log tag used by the KLog.e calls in the setters.
     */
    private static final String TAG = "TraceListSearch";

    public String getTraceTitle() {
        return traceTitle;
    }

    public void setTraceTitle(String traceTitle) {
        this.traceTitle = traceTitle;
    }


    public String getDate1() {
        return date1;
    }

    // Splits the combined range into start and end time
    public void setDate1(String date1) {
        KLog.e(TAG, "date1===>" + date1);
        this.date1 = date1;
        // Only elements 0 and 1 of the returned array are read, so getCombinedCondition must
        // return at least two entries, or this line throws ArrayIndexOutOfBoundsException.
        String[] date = getCombinedCondition(date1);
        startTime = date[0];
        endTime = date[1];
    }

    public String getDate2() {
        return date2;
    }

    /**
     * Same split as setDate1, but the parts fill the handling-time range instead of the start-time
     * range.
     */
    public void setDate2(String date2) {
        KLog.e(TAG, "date2===>" + date2);
        this.date2 = date2;
        String[] date = getCombinedCondition(date2);
        handleStartTime = date[0];
        handleEndTime = date[1];
    }

    /**
     * Returns null when startTime is null or empty. Otherwise it appends " 00:00", so a day value
     * D becomes "D 00:00", the first minute of that day.
     */
    public String getStartTime() {
        return TextUtils.isEmpty(startTime)?null:startTime + " 00:00";
    }

    public void setStartTime(String startTime) {

    }

    /**
     * Appends " 23:59", so a day value D becomes "D 23:59" and the range runs through the last
     * minute of the end day. An empty value gives null.
     */
    public String getEndTime() {
        return TextUtils.isEmpty(endTime)?null:endTime + " 23:59";
    }

    public void setEndTime(String endTime) {
    }

    /**
     * Same rule as getStartTime, applied to the first part of date2.
     */
    public String getHandleStartTime() {
        return TextUtils.isEmpty(handleStartTime)?null:handleStartTime + " 00:00";
    }

    public void setHandleStartTime(String handleStartTime) {
    }

    /**
     * Same rule as getEndTime, applied to the second part of date2.
     */
    public String getHandleEndTime() {
        return TextUtils.isEmpty(handleEndTime)?null:handleEndTime + " 23:59";
    }

    public void setHandleEndTime(String handleEndTime) {
    }

    public String getTemplateSearch() {
        return templateSearch;
    }

    /**
     * Part 0 goes to templateCategoryId and part 1 to templateDictId. If setTemplateDictId and
     * this method are both called, the later call decides templateDictId.
     */
    public void setTemplateSearch(String templateSearch) {
        KLog.e(TAG, "templateSearch===>" + templateSearch);
        String[] date = getCombinedCondition(templateSearch);
        templateCategoryId = date[0];
        templateDictId = date[1];
    }

    /**
     * templateCategoryId is filled only by setTemplateSearch.
     */
    public String getTemplateCategoryId() {
        return templateCategoryId;
    }

    public void setTemplateCategoryId(String templateCategoryId) {
    }

    public String getTemplateDictId() {
        return templateDictId;
    }

    public void setTemplateDictId(String templateDictId) {
        this.templateDictId = templateDictId;
    }

    //	trace状态
    private Integer currentStatus = -999;

    /**
     * currentStatus starts at -999 rather than null, and keeps that value until setCurrentStatus
     * is called.
     */
    public Integer getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(Integer currentStatus) {
        this.currentStatus = currentStatus;
    }

    /**
     * Starts as an empty string, not null, so string operations on it work before any value is
     * set.
     */
    private String generalSearchCondition = "";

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

    private String focusFlg = "";

    public String getFocusFlg() {
        return focusFlg;
    }

    public void setFocusFlg(String focusFlg) {
        this.focusFlg = focusFlg;
    }

    private String otherData = "";

    public String getOtherData() {
        return otherData;
    }

    public void setOtherData(String otherData) {
        this.otherData = otherData;
    }

    private String linkModuleFunctionId = "";

    public String getLinkModuleFunctionId() {
        return linkModuleFunctionId;
    }

    public void setLinkModuleFunctionId(String linkModuleFunctionId) {
        this.linkModuleFunctionId = linkModuleFunctionId;
    }


    /**
     * readFlg starts at -999, the same default as currentStatus, rather than null.
     */
    private Integer readFlg = -999;

    public TraceListSearch() {
        super();
    }

    public Integer getReadFlg() {
        return readFlg;
    }

    public void setReadFlg(Integer readFlg) {
        this.readFlg = readFlg;
    }

}
