/*
 * Holds an organisation's company name, number and exit flag. It is Serializable, so it can be
 * passed whole in an Intent extra.
 */
package com.oa8000.chat.friend.bean;

import java.io.Serializable;

public class MyOrganizeBean implements Serializable {
    /**
     * A boxed Boolean: when unset it reads null, so unboxing getCanExit() in a condition throws
     * NullPointerException.
     */
    private Boolean canExit;
    private String companyName;
    private String orgNum;

    public Boolean getCanExit() {
        return canExit;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getOrgNum() {
        return orgNum;
    }

    public void setCanExit(Boolean canExit) {
        this.canExit = canExit;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setOrgNum(String orgNum) {
        this.orgNum = orgNum;
    }
}
