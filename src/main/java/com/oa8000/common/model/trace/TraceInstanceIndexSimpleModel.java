/*
 * Holds one row of a flow-instance list: a wait flag, instance and handout ids, an external module
 * id typed as Object, plain and HTML titles, an HTML file name, category and module marks, a flow
 * state and a memo state. Each field has a plain getter and setter with no checks or derived
 * values.
 */
package com.oa8000.common.model.trace;

/**
 * 工作流实例索引Model类
 *
 *
 */
public class TraceInstanceIndexSimpleModel{

    /** 是否待办，返回false表示是已办 */
    private boolean isWaitFlg;

    /** 工作流实例索引ID */
    private String traceInstanceIndexId;

    /** 分发ID */
    private String traceHandoutViewListId;

    /** 相关联模块ID,返回对应行的外部模块ID，如果是发送公文外部模块的ID为发文装订的ID */
    private Object externalModulesId;

    /** 标题 */
    private String traceTitle;

    /** html标题，列表生成toolTip使用，包括图前、阅读人、驳回等 */
    private String traceTitleText;

    /** html文件名， 如果存在值表示需要使用Html显示 */
    private String htmlFileName;

    /** 公文分类，传真到倒传程序后显示为“传真”，收文登记公文时显示“收文” */
    private int traceMark = 0;
    /** COO模块标识 0：OA 1：COO */
    private int cooFlag = 0;

    /**流转状态*/
    private Integer currentTraceState;

    /**备忘录状态*/
    private int remark_state;


    /**
     * The field is named isWaitFlg, but with accessors isWaitFlg() and setWaitFlg() the JavaBeans
     * property is waitFlg; it defaults to false.
     */
    public boolean isWaitFlg() {
        return isWaitFlg;
    }

    public void setWaitFlg(boolean waitFlg) {
        isWaitFlg = waitFlg;
    }

    public String getTraceInstanceIndexId() {
        return traceInstanceIndexId;
    }

    public void setTraceInstanceIndexId(String traceInstanceIndexId) {
        this.traceInstanceIndexId = traceInstanceIndexId;
    }

    public String getTraceHandoutViewListId() {
        return traceHandoutViewListId;
    }

    public void setTraceHandoutViewListId(String traceHandoutViewListId) {
        this.traceHandoutViewListId = traceHandoutViewListId;
    }

    /**
     * Typed as Object, so any value is accepted and returned exactly as set, null by default;
     * callers must cast or convert it themselves.
     */
    public Object getExternalModulesId() {
        return externalModulesId;
    }

    public void setExternalModulesId(Object externalModulesId) {
        this.externalModulesId = externalModulesId;
    }

    public String getTraceTitle() {
        return traceTitle;
    }

    public void setTraceTitle(String traceTitle) {
        this.traceTitle = traceTitle;
    }

    public String getTraceTitleText() {
        return traceTitleText;
    }

    public void setTraceTitleText(String traceTitleText) {
        this.traceTitleText = traceTitleText;
    }

    public String getHtmlFileName() {
        return htmlFileName;
    }

    public void setHtmlFileName(String htmlFileName) {
        this.htmlFileName = htmlFileName;
    }

    /**
     * The explicit initializer of 0 matches the int default, so a new row reports traceMark 0
     * until set; cooFlag works the same way.
     */
    public int getTraceMark() {
        return traceMark;
    }

    public void setTraceMark(int traceMark) {
        this.traceMark = traceMark;
    }

    public int getCooFlag() {
        return cooFlag;
    }

    public void setCooFlag(int cooFlag) {
        this.cooFlag = cooFlag;
    }

    /**
     * Unlike the other numeric fields this is an Integer, so it is null until set, and unboxing
     * the result into an int without a null check throws NullPointerException.
     */
    public Integer getCurrentTraceState() {
        return currentTraceState;
    }

    public void setCurrentTraceState(Integer currentTraceState) {
        this.currentTraceState = currentTraceState;
    }

    /**
     * The accessor names keep the underscore, so the bean property is remark_state; the value
     * defaults to 0.
     */
    public int getRemark_state() {
        return remark_state;
    }

    public void setRemark_state(int remark_state) {
        this.remark_state = remark_state;
    }
}
