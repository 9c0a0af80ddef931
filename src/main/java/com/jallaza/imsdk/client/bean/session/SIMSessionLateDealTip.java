/*
 * Adds an int isLaterDeal with hand-written accessors to the base session tip; equals and hashCode
 * are inherited from SIMSessionTip.
 */
package com.jallaza.imsdk.client.bean.session;

public class SIMSessionLateDealTip extends SIMSessionTip {

    public int getIsLaterDeal() {
        return isLaterDeal;
    }

    public void setIsLaterDeal(int isLaterDeal) {
        this.isLaterDeal = isLaterDeal;
    }

    public int isLaterDeal;
}
