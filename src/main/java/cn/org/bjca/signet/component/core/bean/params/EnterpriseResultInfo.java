/*
 * Pairs a company name with its seal images; both are write-only here, and the list reference is
 * stored as given.
 */
package cn.org.bjca.signet.component.core.bean.params;

import java.util.List;

/**
 * Enterprise seal images collected for the result.
 */
public class EnterpriseResultInfo {
    private String gongsiname;

    private List<EnterPriseImage> value;

    public void setValue(List<EnterPriseImage> value) {
        this.value = value;
    }

    public void setGongsiname(String gongsiname) {
        this.gongsiname = gongsiname;
    }
}
