/*
 * Holds menu data as two lists, one of GrantLinkItem entries and one of QuickLinkItem entries.
 * Each item can nest child items of its own type in its data list, forming a tree. Both item types
 * are inner, non-static classes, so every item belongs to an enclosing GrantMenuEntity, and
 * constructGrantLinkItem and constructQuickLinkItem create items bound to this instance. Apart
 * from getters and setters, the only logic is in QuickLinkItem: getHideHead turns a missing value
 * into true, and toString prints an item together with its children.
 */
package com.oa8000.common.entity;

import java.util.List;
import java.util.Map;

public class GrantMenuEntity {

    /**
     * Top-level entries, null until setDataList runs and kept by reference.
     */
    private List<GrantLinkItem> dataList;

    /**
     * Top-level quick entries, null until setQuickMenuList runs and kept by reference.
     */
    private List<QuickLinkItem> quickMenuList;

    public List<GrantLinkItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<GrantLinkItem> dataList) {
        this.dataList = dataList;
    }

    public List<QuickLinkItem> getQuickMenuList() {
        return quickMenuList;
    }

    public void setQuickMenuList(List<QuickLinkItem> quickMenuList) {
        this.quickMenuList = quickMenuList;
    }

    /**
     * GrantLinkItem is an inner class, so creating one needs an enclosing instance; this helper
     * uses this object for that. The new item is not added to dataList, so the caller has to put
     * it where it belongs.
     */
    public GrantLinkItem constructGrantLinkItem() {
        return new GrantLinkItem();
    }

    /**
     * Same as constructGrantLinkItem, for QuickLinkItem; the result is not added to quickMenuList.
     */
    public QuickLinkItem constructQuickLinkItem() {
        return new QuickLinkItem();
    }

    /**
     * Entries nest through data, giving a tree of any depth; data starts null, so an item whose
     * children were never set has a null list rather than an empty one.
     */
    public class GrantLinkItem {
        private String functionName;

        private String functionId;

        private String img;

        /**
         * Boxed, so it is null when unset, unlike the primitive templateDictFlg in QuickLinkItem,
         * which defaults to false.
         */
        private Boolean templateDictFlg;

        private String module;

        private String type;

        private int traceMark;

        private List<GrantLinkItem> data;

        /**
         * Held as strings as given; nothing here parses them, so a caller doing arithmetic has to
         * convert them and deal with text that is not a number.
         */
        private String waitNum;

        private String readNum;

        public String getFunctionId() {
            return functionId;
        }

        public void setFunctionId(String functionId) {
            this.functionId = functionId;
        }

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * Returns the boxed value unchanged; unboxing a null result into a boolean throws
         * NullPointerException.
         */
        public Boolean getTemplateDictFlg() {
            return templateDictFlg;
        }

        public void setTemplateDictFlg(Boolean templateDictFlg) {
            this.templateDictFlg = templateDictFlg;
        }

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getTraceMark() {
            return traceMark;
        }

        public void setTraceMark(int traceMark) {
            this.traceMark = traceMark;
        }

        /**
         * Returns the child list itself, which may be null.
         */
        public List<GrantLinkItem> getData() {
            return data;
        }

        public void setData(List<GrantLinkItem> data) {
            this.data = data;
        }

        public String getWaitNum() {
            return waitNum;
        }

        public void setWaitNum(String waitNum) {
            this.waitNum = waitNum;
        }

        public String getReadNum() {
            return readNum;
        }

        public void setReadNum(String readNum) {
            this.readNum = readNum;
        }
    }

    /**
     * Quick-menu entry with the same id, name, image, module, type and traceMark fields as
     * GrantLinkItem. It adds trace, app, mail, file, meeting and url fields, two maps of free-form
     * values and its own nested data list.
     */
    public class QuickLinkItem {
        private String functionId;

        private String functionName;

        private String img;

        /**
         * Primitive, so an unset value reads as false rather than null.
         */
        private boolean templateDictFlg;

        private boolean traceMacroViewFlg;

        private boolean systemDefinedFlg;

        private String traceMacroViewId;

        private String tracePageDefineId;

        private String module;

        private String appId;

        private String moduleId;

        private String type;

        private List<QuickLinkItem> data;

        private int traceMark;

        /**
         * Kept as raw text; nothing in this class parses it.
         */
        private String otherParamJson;

        private String mark;

        private String detailId;

        private String mailType;

        private String modalLinkType;

        private String fileType;

        /**
         * Boxed so that an unset value is null, which getHideHead then treats as true.
         */
        private Boolean hideHead;

        /**
         * Both maps are kept by reference with Object values; nothing here copies them or checks
         * their contents.
         */
        private Map<String, Object> departActionClass;

        private String url;

        private Map<String, Object> params;

        private String meetingId;

        public String getFunctionId() {
            return functionId;
        }

        public void setFunctionId(String functionId) {
            this.functionId = functionId;
        }

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public boolean isTemplateDictFlg() {
            return templateDictFlg;
        }

        public void setTemplateDictFlg(boolean templateDictFlg) {
            this.templateDictFlg = templateDictFlg;
        }

        public boolean isTraceMacroViewFlg() {
            return traceMacroViewFlg;
        }

        public void setTraceMacroViewFlg(boolean traceMacroViewFlg) {
            this.traceMacroViewFlg = traceMacroViewFlg;
        }

        public boolean isSystemDefinedFlg() {
            return systemDefinedFlg;
        }

        public void setSystemDefinedFlg(boolean systemDefinedFlg) {
            this.systemDefinedFlg = systemDefinedFlg;
        }

        public String getTraceMacroViewId() {
            return traceMacroViewId;
        }

        public void setTraceMacroViewId(String traceMacroViewId) {
            this.traceMacroViewId = traceMacroViewId;
        }

        public String getTracePageDefineId() {
            return tracePageDefineId;
        }

        public void setTracePageDefineId(String tracePageDefineId) {
            this.tracePageDefineId = tracePageDefineId;
        }

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<QuickLinkItem> getData() {
            return data;
        }

        public void setData(List<QuickLinkItem> data) {
            this.data = data;
        }

        public int getTraceMark() {
            return traceMark;
        }

        public void setTraceMark(int traceMark) {
            this.traceMark = traceMark;
        }

        public String getOtherParamJson() {
            return otherParamJson;
        }

        public void setOtherParamJson(String otherParamJson) {
            this.otherParamJson = otherParamJson;
        }

        /**
         * Defaults a missing value to true and writes that back, so the first call changes the
         * field: before it toString shows hideHead=null, after it hideHead=true.
         */
        public Boolean getHideHead() {
            // Example: a new item returns true and keeps true; after setHideHead(false) it returns
            // false; after setHideHead(null) the next call returns true again.
            if(hideHead == null) {
                hideHead = true;
            }
            return hideHead;
        }

        public void setHideHead(Boolean hideHead) {
            this.hideHead = hideHead;
        }

        public Map<String, Object> getDepartActionClass() {
            return departActionClass;
        }

        public void setDepartActionClass(Map<String, Object> departActionClass) {
            this.departActionClass = departActionClass;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Map<String, Object> getParams() {
            return params;
        }

        public void setParams(Map<String, Object> params) {
            this.params = params;
        }

        /**
         * Prints all 25 fields in declaration order. data is printed through each child's
         * toString, so a deep tree gives a long nested string. hideHead is read from the field
         * directly, bypassing the default that getHideHead applies.
         */
        @Override
        public String toString() {
            return "QuickLinkItem{" +
                    "functionId='" + functionId + '\'' +
                    ", functionName='" + functionName + '\'' +
                    ", img='" + img + '\'' +
                    ", templateDictFlg=" + templateDictFlg +
                    ", traceMacroViewFlg=" + traceMacroViewFlg +
                    ", systemDefinedFlg=" + systemDefinedFlg +
                    ", traceMacroViewId='" + traceMacroViewId + '\'' +
                    ", tracePageDefineId='" + tracePageDefineId + '\'' +
                    ", module='" + module + '\'' +
                    ", appId='" + appId + '\'' +
                    ", moduleId='" + moduleId + '\'' +
                    ", type='" + type + '\'' +
                    ", data=" + data +
                    ", traceMark=" + traceMark +
                    ", otherParamJson='" + otherParamJson + '\'' +
                    ", mark='" + mark + '\'' +
                    ", detailId='" + detailId + '\'' +
                    ", mailType='" + mailType + '\'' +
                    ", modalLinkType='" + modalLinkType + '\'' +
                    ", fileType='" + fileType + '\'' +
                    ", hideHead=" + hideHead +
                    ", departActionClass=" + departActionClass +
                    ", url='" + url + '\'' +
                    ", params=" + params +
                    ", meetingId='" + meetingId + '\'' +
                    '}';
        }

        /**
         * mark, like detailId, mailType, modalLinkType, fileType and meetingId, is a plain string
         * with no default, returned as null until set.
         */
        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public String getMailType() {
            return mailType;
        }

        public void setMailType(String mailType) {
            this.mailType = mailType;
        }

        public String getModalLinkType() {
            return modalLinkType;
        }

        public void setModalLinkType(String modalLinkType) {
            this.modalLinkType = modalLinkType;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getMeetingId() {
            return meetingId;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }
    }
}
