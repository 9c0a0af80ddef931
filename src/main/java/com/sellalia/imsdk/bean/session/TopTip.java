/*
 * A BaseBean subclass whose extra object names a session by string id, security type and session
 * type, plus an isTop value. All four are kept as strings.
 */
package com.sellalia.imsdk.bean.session;

import com.sellalia.imsdk.bean.BaseBean;

public class TopTip extends BaseBean {

    public ExtBean getExtra() {
        return extra;
    }

    public void setExtra(ExtBean extra) {
        this.extra = extra;
    }

    public ExtBean extra;

    public static class ExtBean
    {
        public String sessionId;
        public String securityType;
        public String sessionType;
        /**
         * This is a String, while SIMSessionTopTip.isTop is a boolean, so building one from the
         * other takes a conversion.
         */
        public String isTop;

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

        public String getIsTop() {
            return isTop;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }
    }
}
