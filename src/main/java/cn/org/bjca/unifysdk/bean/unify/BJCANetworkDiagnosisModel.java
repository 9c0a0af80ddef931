/*
 * Describes one network diagnosis outcome: an error code and message, the service interface and
 * address concerned, and the app and user ids involved. All six fields are Strings with no
 * defaults, and each is set and read independently of the others. A partial result leaves the
 * remaining fields null, and nothing here checks that the error code and message agree.
 */
package cn.org.bjca.unifysdk.bean.unify;

/**
 * @description: 网络诊断结果
 */
public class BJCANetworkDiagnosisModel {

    private String errCode; //错误码
    private String errorMessage;//错误信息
    private String serviceInterface; //服务接口
    private String serviceAddress; //服务地址
    private String appID; //服务appId
    private String msspID; //用户id

    public String getAppID() {
        return appID;
    }

    /**
     * The error code is kept as a String, so codes with leading zeros or letters come back exactly
     * as they were set.
     */
    public String getErrCode() {
        return errCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMsspID() {
        return msspID;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public String getServiceInterface() {
        return serviceInterface;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public void setServiceInterface(String serviceInterface) {
        this.serviceInterface = serviceInterface;
    }

    @Override
    public String toString() {
        // Prints all six fields quoted, with the error details first.
        return "BJCANetworkDiagnosisModel{" +
                "errCode='" + errCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", serviceInterface='" + serviceInterface + '\'' +
                ", serviceAddress='" + serviceAddress + '\'' +
                ", appID='" + appID + '\'' +
                ", msspID='" + msspID + '\'' +
                '}';
    }
}
