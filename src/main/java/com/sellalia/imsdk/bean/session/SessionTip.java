/*
 * A BaseBean subclass whose extra object names a session by id, security type and session type,
 * all held as strings. Unlike its sibling tip beans, it carries no event-specific value.
 */
package com.sellalia.imsdk.bean.session;

import com.sellalia.imsdk.bean.BaseBean;

public class SessionTip extends BaseBean {

    public ExtBean getExtra() {
        return extra;
    }

    public void setExtra(ExtBean extra) {
        this.extra = extra;
    }

    /**
     * Null until it is set or filled in, so readers of getExtra() must handle a missing extra
     * object.
     */
    public ExtBean extra;

    public static class ExtBean
    {
        public String sessionId;
        public String securityType;
        public String sessionType;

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
    }
}
