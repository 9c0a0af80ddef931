/*
 * Collects the settings used to initialise the SDK: the channel id, the certificate and QR server
 * addresses, the project type, and network behaviour. Only the three network settings carry
 * defaults. The ids, addresses and type stay null until set, and no setter validates its input.
 */
package cn.org.bjca.unifysdk.bean.unify;

import cn.org.bjca.unifysdk.enums.BJCAProjectType;

/**
 * 初始化参数
 */
public class BJCAInitInfo {

    /**
     * 渠道号
     */
    private String appId;

    /**
     * 云证书服务器地址
     */
    private String serverUrl;

    /**
     * 二维码服务器地址
     */
    private String qrServerUrl;

    /**
     * 项目类型
     *
     */
    private BJCAProjectType type;

    /**
     * 连接超时时间
     */
    private int connectTimeout = 15;

    /**
     * 重试次数
     */
    private int retryCount = 0;
    /**
     *  是否开启网络诊断
     * */
    private boolean enableNetworkAnalysis = false;

    public String getAppId() {
        return appId;
    }

    /**
     * Defaults to 15 when never set. The unit is not fixed by this class, and zero or negative
     * values are stored as given.
     */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    public String getQrServerUrl() {
        return qrServerUrl;
    }

    /**
     * Defaults to 0. setRetryCount accepts negative values unchanged.
     */
    public int getRetryCount() {
        return retryCount;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public BJCAProjectType getType() {
        return type;
    }

    /**
     * Defaults to false, so network analysis stays off unless setEnableNetworkAnalysis(true) is
     * called.
     */
    public boolean isEnableNetworkAnalysis() {
        return enableNetworkAnalysis;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setEnableNetworkAnalysis(boolean enableNetworkAnalysis) {
        this.enableNetworkAnalysis = enableNetworkAnalysis;
    }

    public void setQrServerUrl(String qrServerUrl) {
        this.qrServerUrl = qrServerUrl;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setType(BJCAProjectType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints all seven fields. The String fields are quoted; the type and the numeric and
        // boolean settings are not.
        return "BJCAInitInfo{" +
                "appId='" + appId + '\'' +
                ", serverUrl='" + serverUrl + '\'' +
                ", qrServerUrl='" + qrServerUrl + '\'' +
                ", type=" + type +
                ", connectTimeout=" + connectTimeout +
                ", retryCount=" + retryCount +
                ", enableNetworkAnalysis=" + enableNetworkAnalysis +
                '}';
    }
}
