/*
 * Carries the initialization data the backend returns when a node of a running flow is opened on
 * the transfer page, extending TraceInitData with this page's display and permission flags. It is
 * a passive bean: values arrive through the setters and are read back through the getters, and no
 * method checks or relates one flag to another. The constructor fixes the inherited tracePageMark
 * to 2 so every instance is marked as this page type before any data is copied in.
 */
package com.oa8000.common.model.trace;

/**
 * 与后场交互:点击流程节点信息，后场返回初始化数据成功后的实体类（流程进行中的转办页面）
 */
public class TraceWaitInitData extends TraceInitData {

    /**
     * 支线流程当前流程步骤（INIT接口返回数据）
     */
    private int currentPathStepNum;

    /**
     * 是否显示主办流程LOGO
     */
    private boolean checkLogIn;

    /**
     * 是否无需传阅签收
     */
    private boolean noSignTrace;

    /**
     * 转办页面是否弹出默认转办意见
     */
    private boolean showDefaultTraceMindFlg;

    /**
     * 是否显示“转换成pdf”按钮
     */
    private boolean showWordToPdfFlag;

    /**
     * 是否有编辑权限
     */
    private boolean modifyMark;

    /**
     * 显示按钮标识，是否可阅读
     */
    private boolean showViewWordFlag;

    /**
     * 显示按钮标识，是否可编辑
     */
    private boolean showEditWordFlag;

    private boolean addFlg;    // 转办增加转办用户标识

    private boolean addTraceShowFlg; //转办后补签会签点处显示后增人员来源标识（主办条线）

    private boolean handOutFlg;    // 首次转办to所有副办标识

    private boolean onlineEditFlg;    // 在线编辑标识

    private boolean addAfterFlg;   //后增意见主办条线标识

    /**
     * These first-send, check and back flags are independent booleans; the class enforces no
     * combination of them, so keeping them consistent rests with whoever sets them.
     */
    private boolean noFlg;            //首次收发转to传阅人员标识
    private boolean readFlg;        //首次收发不显示发送标识
    private boolean checkFlg;        //首次收发不显示核稿符号
    private boolean backFlg;        //核稿退回落款前面没有“核稿人”字样
    private boolean pathToRoleFlg;// 用来区分是否为支线转入的步骤
    private boolean addPathFlg;    // 支线转办情况(不带权限)
    private boolean overFlg;    // 传阅结束出现全部获取权限
    /**
     * Unlike its neighbours this flag is a String, so it starts as null and may hold any text the
     * backend sends; read it by its text value rather than as a boolean, and allow for null.
     */
    private String canForwardFlg;//是否可转发标识
    private boolean disAgreeFlg;//不同意标识

    /**
     * Like the other booleans it reads false until its setter is called, so a value the backend
     * never supplied looks the same as an explicit false.
     */
    private boolean backShowSignFlg;

    /**
     * Also false by default, so an unset value cannot be told apart from a false one.
     */
    private boolean backToLast;

    private boolean beforeAddShowSign; //落款前加签手写/盖章按钮显示
    private boolean attachmentCountFlag; //流程下拉列表获取附件个数标识
    /**
     * Stays 0 until set; the class only stores this cache time and never compares or expires it
     * itself.
     */
    private long olderUpdateTime; //缓存时间
    private boolean showMemoFlg; //是否显示备忘录按钮
    private boolean secretaryFlg; //秘书是否显示选择传阅人按钮
    private boolean secretaryReaderFlg;//秘书是否显示传阅人员
    private boolean secretaryGoonFlg;//秘书是否显示选择继续传阅人员
    private boolean secretaryGoonReaderFlg;//秘书继续传阅是否显示传阅人员
    private boolean handerSelectFlg;//换单人员选择按钮
    private boolean traceDiyMark;//是否流程自定义选择意见
    /**
     * Both language strings are null until set and are kept exactly as given, with no fallback
     * text.
     */
    private String yesLang;//传阅多语言
    private String noLang;//不同意多语言
    /**
     * The field keeps the is prefix, but its accessors are isStartVote and setStartVote, so
     * bean-style tooling sees the property as startVote; a rename must keep the field and
     * accessors in step with anything that maps them by name.
     */
    private boolean isStartVote;//是否已发起过投票
    /**
     * The back and disagree required flags are Strings, not booleans, so they are null until set
     * and must be read by their text value.
     */
    private String backTraceMustFlg;//退回是否必填
    private String noTraceMustFlg;//不同意是否必填

    /**
     * The implicit superclass constructor runs first and this line then overwrites tracePageMark,
     * so the 2 wins over any value the parent sets; every field declared here keeps its Java
     * default (false, 0 or null).
     */
    public TraceWaitInitData() {
        tracePageMark = 2;
    }

    /**
     * Returns 0 when no step number was set, which cannot be told apart from a real step 0.
     */
    public int getCurrentPathStepNum() {
        return currentPathStepNum;
    }

    public void setCurrentPathStepNum(int currentPathStepNum) {
        this.currentPathStepNum = currentPathStepNum;
    }

    public boolean isCheckLogIn() {
        return checkLogIn;
    }

    public void setCheckLogIn(boolean checkLogIn) {
        this.checkLogIn = checkLogIn;
    }

    public boolean isNoSignTrace() {
        return noSignTrace;
    }

    public void setNoSignTrace(boolean noSignTrace) {
        this.noSignTrace = noSignTrace;
    }

    public boolean isShowDefaultTraceMindFlg() {
        return showDefaultTraceMindFlg;
    }

    public void setShowDefaultTraceMindFlg(boolean showDefaultTraceMindFlg) {
        this.showDefaultTraceMindFlg = showDefaultTraceMindFlg;
    }

    public boolean isShowWordToPdfFlag() {
        return showWordToPdfFlag;
    }

    public void setShowWordToPdfFlag(boolean showWordToPdfFlag) {
        this.showWordToPdfFlag = showWordToPdfFlag;
    }

    public boolean isModifyMark() {
        return modifyMark;
    }

    public void setModifyMark(boolean modifyMark) {
        this.modifyMark = modifyMark;
    }

    public boolean isShowViewWordFlag() {
        return showViewWordFlag;
    }

    public void setShowViewWordFlag(boolean showViewWordFlag) {
        this.showViewWordFlag = showViewWordFlag;
    }

    public boolean isShowEditWordFlag() {
        return showEditWordFlag;
    }

    public void setShowEditWordFlag(boolean showEditWordFlag) {
        this.showEditWordFlag = showEditWordFlag;
    }

    public boolean isAddFlg() {
        return addFlg;
    }

    public void setAddFlg(boolean addFlg) {
        this.addFlg = addFlg;
    }

    public boolean isAddTraceShowFlg() {
        return addTraceShowFlg;
    }

    public void setAddTraceShowFlg(boolean addTraceShowFlg) {
        this.addTraceShowFlg = addTraceShowFlg;
    }

    public boolean isHandOutFlg() {
        return handOutFlg;
    }

    public void setHandOutFlg(boolean handOutFlg) {
        this.handOutFlg = handOutFlg;
    }

    public boolean isOnlineEditFlg() {
        return onlineEditFlg;
    }

    public void setOnlineEditFlg(boolean onlineEditFlg) {
        this.onlineEditFlg = onlineEditFlg;
    }

    public boolean isAddAfterFlg() {
        return addAfterFlg;
    }

    public void setAddAfterFlg(boolean addAfterFlg) {
        this.addAfterFlg = addAfterFlg;
    }

    public boolean isNoFlg() {
        return noFlg;
    }

    public void setNoFlg(boolean noFlg) {
        this.noFlg = noFlg;
    }

    public boolean isReadFlg() {
        return readFlg;
    }

    public void setReadFlg(boolean readFlg) {
        this.readFlg = readFlg;
    }

    public boolean isCheckFlg() {
        return checkFlg;
    }

    public void setCheckFlg(boolean checkFlg) {
        this.checkFlg = checkFlg;
    }

    public boolean isBackFlg() {
        return backFlg;
    }

    public void setBackFlg(boolean backFlg) {
        this.backFlg = backFlg;
    }

    public boolean isPathToRoleFlg() {
        return pathToRoleFlg;
    }

    public void setPathToRoleFlg(boolean pathToRoleFlg) {
        this.pathToRoleFlg = pathToRoleFlg;
    }

    public boolean isAddPathFlg() {
        return addPathFlg;
    }

    public void setAddPathFlg(boolean addPathFlg) {
        this.addPathFlg = addPathFlg;
    }

    public boolean isOverFlg() {
        return overFlg;
    }

    public void setOverFlg(boolean overFlg) {
        this.overFlg = overFlg;
    }

    public boolean isDisAgreeFlg() {
        return disAgreeFlg;
    }

    public void setDisAgreeFlg(boolean disAgreeFlg) {
        this.disAgreeFlg = disAgreeFlg;
    }

    public boolean isBackShowSignFlg() {
        return backShowSignFlg;
    }

    public void setBackShowSignFlg(boolean backShowSignFlg) {
        this.backShowSignFlg = backShowSignFlg;
    }

    public boolean isBackToLast() {
        return backToLast;
    }

    public void setBackToLast(boolean backToLast) {
        this.backToLast = backToLast;
    }

    public boolean isBeforeAddShowSign() {
        return beforeAddShowSign;
    }

    public void setBeforeAddShowSign(boolean beforeAddShowSign) {
        this.beforeAddShowSign = beforeAddShowSign;
    }

    public boolean isAttachmentCountFlag() {
        return attachmentCountFlag;
    }

    public void setAttachmentCountFlag(boolean attachmentCountFlag) {
        this.attachmentCountFlag = attachmentCountFlag;
    }

    /**
     * Returns 0 if the setter was never called.
     */
    public long getOlderUpdateTime() {
        return olderUpdateTime;
    }

    public void setOlderUpdateTime(long olderUpdateTime) {
        this.olderUpdateTime = olderUpdateTime;
    }

    public boolean isShowMemoFlg() {
        return showMemoFlg;
    }

    public void setShowMemoFlg(boolean showMemoFlg) {
        this.showMemoFlg = showMemoFlg;
    }

    public boolean isSecretaryFlg() {
        return secretaryFlg;
    }

    public void setSecretaryFlg(boolean secretaryFlg) {
        this.secretaryFlg = secretaryFlg;
    }

    public boolean isSecretaryReaderFlg() {
        return secretaryReaderFlg;
    }

    public void setSecretaryReaderFlg(boolean secretaryReaderFlg) {
        this.secretaryReaderFlg = secretaryReaderFlg;
    }

    public boolean isSecretaryGoonFlg() {
        return secretaryGoonFlg;
    }

    public void setSecretaryGoonFlg(boolean secretaryGoonFlg) {
        this.secretaryGoonFlg = secretaryGoonFlg;
    }

    public boolean isSecretaryGoonReaderFlg() {
        return secretaryGoonReaderFlg;
    }

    public void setSecretaryGoonReaderFlg(boolean secretaryGoonReaderFlg) {
        this.secretaryGoonReaderFlg = secretaryGoonReaderFlg;
    }

    public boolean isHanderSelectFlg() {
        return handerSelectFlg;
    }

    public void setHanderSelectFlg(boolean handerSelectFlg) {
        this.handerSelectFlg = handerSelectFlg;
    }

    public boolean isTraceDiyMark() {
        return traceDiyMark;
    }

    public void setTraceDiyMark(boolean traceDiyMark) {
        this.traceDiyMark = traceDiyMark;
    }

    public String getYesLang() {
        return yesLang;
    }

    public void setYesLang(String yesLang) {
        this.yesLang = yesLang;
    }

    public String getNoLang() {
        return noLang;
    }

    public void setNoLang(String noLang) {
        this.noLang = noLang;
    }

    public boolean isStartVote() {
        return isStartVote;
    }

    /**
     * Assigns to the is-prefixed field without this., which works because the parameter is named
     * startVote and does not shadow it.
     */
    public void setStartVote(boolean startVote) {
        isStartVote = startVote;
    }

    public String getCanForwardFlg() {
        return canForwardFlg;
    }

    public void setCanForwardFlg(String canForwardFlg) {
        this.canForwardFlg = canForwardFlg;
    }

    public String getBackTraceMustFlg() {
        return backTraceMustFlg;
    }

    public void setBackTraceMustFlg(String backTraceMustFlg) {
        this.backTraceMustFlg = backTraceMustFlg;
    }

    public String getNoTraceMustFlg() {
        return noTraceMustFlg;
    }

    public void setNoTraceMustFlg(String noTraceMustFlg) {
        this.noTraceMustFlg = noTraceMustFlg;
    }
}
