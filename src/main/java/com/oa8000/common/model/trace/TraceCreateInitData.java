/*
 * Init data for creating a trace; adds a back-to-sender flag and an agent user id to
 * TraceInitData.
 */
package com.oa8000.common.model.trace;

public class TraceCreateInitData extends TraceInitData {

    public boolean isBackToSenderFlg() {
        return backToSenderFlg;
    }

    public void setBackToSenderFlg(boolean backToSenderFlg) {
        this.backToSenderFlg = backToSenderFlg;
    }

//    是否直接退回发送者

    private boolean backToSenderFlg;

//    代办人ID
    private String agentUserId;
    /**
     * Sets the inherited tracePageMark to 0 after TraceInitData's constructor has run, so this
     * value replaces any value that constructor assigned.
     */
    public TraceCreateInitData(){

        this.tracePageMark = 0;
    }

    public String getAgentUserId() {
        return agentUserId;
    }

    public void setAgentUserId(String agentUserId) {
        this.agentUserId = agentUserId;
    }
}
