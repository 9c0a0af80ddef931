/*
 * Extends SIMSessionTip with a later-deal flag that is kept as an int rather than a boolean.
 */
package com.sellalia.imsdk.bean.session;

public class SIMSessionLateDealTip extends SIMSessionTip{
    public int isLaterDeal;

    public int getIsLaterDeal() {
        return isLaterDeal;
    }

    public void setIsLaterDeal(int isLaterDeal) {
        this.isLaterDeal = isLaterDeal;
    }
}
