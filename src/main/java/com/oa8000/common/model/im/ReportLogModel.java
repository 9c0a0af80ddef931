/*
 * Each builder method writes one field and returns this same instance, so calls can run in any
 * order and a repeated call keeps only its last value.
 */
package com.oa8000.common.model.im;

/**
 * IM 客户端上报日志（链式设置，按 getter 序列化）
 */
public class ReportLogModel {
    private String simAccount;
    private String requestUrl;
    private String appVersion;
    private String methodName;
    private String requestParam;
    private String responseData;

    /**
     * There are no plain setters, and the class relies on the default constructor, so any field
     * never chained stays null.
     */
    public ReportLogModel simAccount(String simAccount) {
        this.simAccount = simAccount;
        return this;
    }

    public ReportLogModel requestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public ReportLogModel appVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public ReportLogModel methodName(String methodName) {
        this.methodName = methodName;
        return this;
    }

    public ReportLogModel requestParam(String requestParam) {
        this.requestParam = requestParam;
        return this;
    }

    public ReportLogModel responseData(String responseData) {
        this.responseData = responseData;
        return this;
    }

    /**
     * The getters only read, so reading before every field has been chained yields null for the
     * missing ones.
     */
    public String getSimAccount() {
        return simAccount;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getRequestParam() {
        return requestParam;
    }

    public String getResponseData() {
        return responseData;
    }
}
