/*
 * Result that wraps one EnterpriseResultInfo alongside the inherited error code and message.
 */
package cn.org.bjca.signet.component.core.bean.results;

import cn.org.bjca.signet.component.core.bean.params.EnterpriseResultInfo;

public class EnterpriseSealTotalInfo extends SignetBaseResult {

    private EnterpriseResultInfo enterPriseResultInfo;

    public void setEnterPriseResultInfo(EnterpriseResultInfo enterPriseResultInfo) {
        this.enterPriseResultInfo = enterPriseResultInfo;
    }
}
