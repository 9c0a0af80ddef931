/*
 * Extends TraceData with settings used only by follow-up circulation: a flag to submit without
 * choosing a user, a send flag, the next handler's user id, the chosen action id, an or-sign type
 * and a detail id.
 */
package com.oa8000.common.model.trace;

/**
 * 当后续传阅流程需要设置新的参数，单独列出来就行，因为这些参数不适用到其他流程上
 * */
public class TraceFreeData extends TraceData {
    /**
     * Copies the 41 shared fields through the TraceData copy constructor; the fields declared here
     * start false or null and are not taken from the argument, even when that argument is itself a
     * TraceFreeData.
     */
    public TraceFreeData(TraceData traceData) {
        super(traceData);
    }

    /**
     * 是否可以不选人直接提交
     */
    private boolean finishFlag;

    /**
     * 后续传阅的安全目录
     */
    private boolean sendFlag;

    /**
     * 下一步处理人
     */
    private String nextUserId;

    /**
     * 按钮（写入安全目录）
     */
    private String selectedTraceActionDictId;

    public boolean isFinishFlag() {
        return finishFlag;
    }

    public void setFinishFlag(boolean finishFlag) {
        this.finishFlag = finishFlag;
    }

    public boolean isSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(boolean sendFlag) {
        this.sendFlag = sendFlag;
    }

    public String getNextUserId() {
        return nextUserId;
    }

    public void setNextUserId(String nextUserId) {
        this.nextUserId = nextUserId;
    }

    public String getSelectedTraceActionDictId() {
        return selectedTraceActionDictId;
    }

    public void setSelectedTraceActionDictId(String selectedTraceActionDictId) {
        this.selectedTraceActionDictId = selectedTraceActionDictId;
    }

    /**
     * andOrType is an Integer and reads null until set, so unboxing it into an int before it is
     * assigned throws NullPointerException.
     */
    public Integer getAndOrType() {
        return andOrType;
    }

    public void setAndOrType(Integer andOrType) {
        this.andOrType = andOrType;
    }

    /**
     * Returns null until set, since neither the constructor nor the copy paths fill it.
     */
    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    /**
     * 是否或签
     */
    private Integer andOrType;

    /**
     * 取消或签时需要这个燃魂明细,并且明细下面的人不可以重复选择
     */
    private String detailId;
}
