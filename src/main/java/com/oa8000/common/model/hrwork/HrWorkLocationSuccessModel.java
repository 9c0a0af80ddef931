package com.oa8000.common.model.hrwork;

import java.io.Serializable;

public class HrWorkLocationSuccessModel implements Serializable {
    private String alertMsg;

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }
}
