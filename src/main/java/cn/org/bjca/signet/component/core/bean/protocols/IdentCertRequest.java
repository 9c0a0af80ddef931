/*
 * Request of thirteen String fields: appId, userName, userType, userId, clientQ, p10,
 * signHashData, certPinCode, traceId, signJobId, operatorId, handleType and deviceInfo. Each has a
 * getter and setter with no checks or derived values.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * Unlike the other request classes shown, it extends no base class, so every value it sends,
 * including appId and traceId, is a field of this class.
 */
public class IdentCertRequest {

    private String appId;
    private String userName;
    private String userType;
    private String userId;
    private String clientQ;
    /**
     * p10, clientQ and signHashData are opaque strings to this class; it neither validates nor
     * encodes them.
     */
    private String p10;
    private String signHashData;
    private String certPinCode;
    private String traceId;
    private String signJobId;// 签名任务号
    private String operatorId; // 操作员编号
    private String handleType;//业务类型
    /**
     * Holds device details as one String, so any structure must already be flattened into that
     * text before it is set.
     */
    private String deviceInfo;


    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCertPinCode() {
        return certPinCode;
    }

    public void setCertPinCode(String certPinCode) {
        this.certPinCode = certPinCode;
    }

    public String getClientQ() {
        return clientQ;
    }

    public void setClientQ(String clientQ) {
        this.clientQ = clientQ;
    }

    public String getP10() {
        return p10;
    }

    public void setP10(String p10) {
        this.p10 = p10;
    }

    public String getSignHashData() {
        return signHashData;
    }

    public void setSignHashData(String signHashData) {
        this.signHashData = signHashData;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getSignJobId() {
        return signJobId;
    }

    public void setSignJobId(String signJobId) {
        this.signJobId = signJobId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getHandleType() {
        return handleType;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }
}
