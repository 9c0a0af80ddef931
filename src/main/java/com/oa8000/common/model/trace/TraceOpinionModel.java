/*
 * Pairs a quick opinion text with a flag marking it as the default choice. The constructor sets
 * both, and the setters can change them later.
 */
package com.oa8000.common.model.trace;

public class TraceOpinionModel {

    private String quicklyIdea;
    private boolean isDefault;

    public TraceOpinionModel (String idea,boolean flag) {
        quicklyIdea = idea;
        isDefault = flag;
    }

    public String getQuicklyIdea() {
        return quicklyIdea;
    }

    public void setQuicklyIdea(String quicklyIdea) {
        this.quicklyIdea = quicklyIdea;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
