package com.oa8000.libcore.views.dropdown;

import java.io.Serializable;

/**
 * One choice of a drop-down list: the text shown, the value it stands for, and a message to show
 * when it is picked.
 */
public class DropDownModel implements Serializable {
    private String showValue;
    private String realValue;
    private String alertMsg;

    public DropDownModel() {
    }

    public DropDownModel(String showValue, String realValue) {
        this.showValue = showValue;
        this.realValue = realValue;
    }

    public String getShowValue() {
        return showValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    public String getRealValue() {
        return realValue;
    }

    public void setRealValue(String realValue) {
        this.realValue = realValue;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }
}
