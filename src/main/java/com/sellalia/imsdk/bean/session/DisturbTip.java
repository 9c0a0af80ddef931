/*
 * Models an incoming tip whose extra object names a session and carries a do-not-disturb value.
 * The session id, security type, session type and notDisturb are all kept as strings. The outer
 * class adds only the extra object to whatever BaseBean provides.
 */
package com.sellalia.imsdk.bean.session;

import com.sellalia.imsdk.bean.BaseBean;

public class DisturbTip extends BaseBean {

    public ExtBean getExtra() {
        return extra;
    }

    public void setExtra(ExtBean extra) {
        this.extra = extra;
    }

    /**
     * Java leaves this null until it is set or filled in, so getExtra() can return null.
     */
    public ExtBean extra;

    public static class ExtBean
    {
        public String sessionId;
        public String securityType;
        public String sessionType;
        /**
         * This field holds text, not a boolean, so filling SIMSessionDisturbTip's boolean
         * notDisturb from it needs a conversion step.
         */
        public String notDisturb;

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

        public String getNotDisturb() {
            return notDisturb;
        }

        public void setNotDisturb(String notDisturb) {
            this.notDisturb = notDisturb;
        }
    }
}
