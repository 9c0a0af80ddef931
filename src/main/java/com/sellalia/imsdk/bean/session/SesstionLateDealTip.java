/*
 * A BaseBean subclass whose extra object names a session by string id, security type and session
 * type, plus an int isLaterDeal value. It has the same layout as DisturbTip and TopTip, except
 * that the extra flag is numeric.
 */
package com.sellalia.imsdk.bean.session;

import com.sellalia.imsdk.bean.BaseBean;

public class SesstionLateDealTip extends BaseBean {
    public ExtBean getExtra() {
        return extra;
    }

    public void setExtra(ExtBean extra) {
        this.extra = extra;
    }

    /**
     * Like the other tip beans, this starts null, and getExtra() returns it unchanged.
     */
    public ExtBean extra;

    public static class ExtBean
    {
        public String sessionId;
        public String securityType;
        public String sessionType;
        /**
         * An int, not a string as in DisturbTip and TopTip, so its value can pass straight into
         * SIMSessionLateDealTip's int field.
         */
        public int isLaterDeal;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getSecurityType() {
            return securityType;
        }

        public void setSecurityType(String securityType) {
            this.securityType = securityType;
        }

        public String getSessionType() {
            return sessionType;
        }

        public void setSessionType(String sessionType) {
            this.sessionType = sessionType;
        }

        public int getIsLaterDeal() {
            return isLaterDeal;
        }

        public void setIsLaterDeal(int isLaterDeal) {
            this.isLaterDeal = isLaterDeal;
        }
    }
}
