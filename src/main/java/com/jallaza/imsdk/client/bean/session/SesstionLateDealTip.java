/*
 * JSON bean extending BaseBean whose ext object names a session and carries an int isLaterDeal;
 * Gson maps the ext key onto extra. It uses hand-written accessors and declares no equals,
 * hashCode or toString of its own.
 */
package com.jallaza.imsdk.client.bean.session;

import com.jallaza.imsdk.client.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class SesstionLateDealTip extends BaseBean{

        /**
         * Gson leaves this null when the JSON has no ext key, so callers must check it before
         * reading.
         */
        @SerializedName("ext")
        public ExtBean extra;



    public static class ExtBean {
        public String getSecurityType() {
            return securityType;
        }

        public void setSecurityType(String securityType) {
            this.securityType = securityType;
        }

        public String securityType;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getSessionType() {
            return sessionType;
        }

        public void setSessionType(String sessionType) {
            this.sessionType = sessionType;
        }

        public String sessionId;
        public String sessionType;

        public int getIsLaterDeal() {
            return isLaterDeal;
        }

        public void setIsLaterDeal(int isLaterDeal) {
            this.isLaterDeal = isLaterDeal;
        }

        /**
         * An int, unlike the string fields beside it, so Gson rejects a non-numeric value here.
         */
        public int isLaterDeal;
    }
    public ExtBean getExtra() {
        return extra;
    }

    public void setExtra(ExtBean extra) {
        this.extra = extra;
    }
}
