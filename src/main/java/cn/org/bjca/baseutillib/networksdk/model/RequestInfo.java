/*
 * Describes one outgoing request (method, server URL, action path, body, headers and app
 * identifiers), filled once through its Builder and then read through getters. getFullUrl is the
 * only derived value: it joins the server URL and the action.
 */
package cn.org.bjca.baseutillib.networksdk.model;

import java.util.Map;

/**
 * 请求信息对象
 */
public class RequestInfo {
    private String method;
    private String action;
    private String serverUrl;
    private String requestBody;
    private Map<String, String> headers;
    private String appId;
    private String msspId;
    private String productName;

    /**
     * Private, so instances come only from builder(), and nothing can change their fields except
     * the Builder that made them.
     */
    private RequestInfo() {}

    public static Builder builder() {
        return new Builder();
    }

    public String getMethod() {
        return method;
    }

    public String getAction() {
        return action;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Concatenates with no separator or slash handling: serverUrl "base" with action "/path" gives
     * "base/path", but action "path" would give "basepath". A null or empty action returns
     * serverUrl alone.
     */
    public String getFullUrl() {
        if (action == null || action.isEmpty()) {
            return serverUrl;
        }
        return serverUrl + action;
    }

    /**
     * Returns the very map handed to the Builder, not a copy, so changes the caller makes to that
     * map later show up here.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getMsspId() {
        return msspId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public static class Builder {
        /**
         * As in ErrorInfo, the Builder creates its instance up front, and each method writes into
         * it and returns the Builder for chaining.
         */
        private RequestInfo requestInfo = new RequestInfo();

        public Builder method(String method) {
            requestInfo.method = method;
            return this;
        }

        public Builder action(String action) {
            requestInfo.action = action;
            return this;
        }

        public Builder serverUrl(String serverUrl) {
            requestInfo.serverUrl = serverUrl;
            return this;
        }

        public Builder requestBody(String requestBody) {
            requestInfo.requestBody = requestBody;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            requestInfo.headers = headers;
            return this;
        }

        public Builder appId(String appId) {
            requestInfo.appId = appId;
            return this;
        }

        public Builder msspId(String msspId) {
            requestInfo.msspId = msspId;
            return this;
        }

        public Builder productName(String productName) {
            requestInfo.productName = productName;
            return this;
        }

        /**
         * Returns that same instance each time, so setters called after build change the object
         * already handed out.
         */
        public RequestInfo build() {
            return requestInfo;
        }
    }
}
