/*
 * Holds one step that a trace can be sent back to, with its step id, order id and title, plus a
 * selection flag. Fields start at 0, null or false, and each setter only stores its value.
 */
package com.oa8000.common.model.trace;

public class TraceRetreatModel {

    public boolean getChoiceFlg() {
        return choiceFlg;
    }

    public void setChoiceFlg(boolean choiceFlg) {
        this.choiceFlg = choiceFlg;
    }

    /**
     * Selection state for this step. It starts false.
     */
    private boolean choiceFlg;

    public int getStepId() {
        return stepId;
    }

    public void setStepId(int stepId) {
        this.stepId = stepId;
    }

    private int stepId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    private int orderId;

    public String getStepTitle() {
        return stepTitle;
    }

    public void setStepTitle(String stepTitle) {
        this.stepTitle = stepTitle;
    }

    private String stepTitle;
}
