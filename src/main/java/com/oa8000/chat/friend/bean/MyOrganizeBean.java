package com.oa8000.chat.friend.bean;

import java.io.Serializable;


public class MyOrganizeBean implements Serializable {
    private String result;
    private boolean canExit;
    private String companyName;
    private String orgNum;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean getCanExit() {
        return canExit;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getOrgNum() {
        return orgNum;
    }

}
