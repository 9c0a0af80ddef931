/*
 * Serializable record of a user name, a time and a remark, all kept as strings exactly as set, so
 * no parsing or formatting of the time happens here.
 */
package com.oa8000.common.model.trace;

import java.io.Serializable;

public class TraceUndertakeAlreadyReadViewHistoryModel implements Serializable {
    /**
     * Underscored names match Gson's default field naming, so they double as JSON keys when parsed
     * that way.
     */
    private String user_name;
    private String undertake_time;
    private String undertake_remark;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUndertake_time() {
        return undertake_time;
    }

    public void setUndertake_time(String undertake_time) {
        this.undertake_time = undertake_time;
    }

    public String getUndertake_remark() {
        return undertake_remark;
    }

    public void setUndertake_remark(String undertake_remark) {
        this.undertake_remark = undertake_remark;
    }
}
