package cn.org.bjca.baseutillib.networksdk.config;

/**
 * 网络SDK配置类
 */
public class NetworkConfig {
    /**
     * Both timeouts are in milliseconds, so 10000 means 10 seconds.
     */
    private int connectTimeout = 10000;
    private int readTimeout = 10000;
    private int retryCount = 3;
    private boolean enableNetworkAnalysis = true;
    private String errorReportUrl = "https://api.sdkvendor.example/errorReportService/errorReport/v1";
    private String heartbeatUrl = "https://api.sdkvendor.example/errorReportService/heartbeat";
    /**
     * appId, msspId and sdkVersion start as empty strings rather than null.
     */
    private String appId = "";
    private String productName = "network-sdk";
    private String msspId = "";
    private String sdkVersion = "";

    /**
     * 全局配置实例，用于在整个应用中共享配置信息
     */
    private static NetworkConfig instance;

    /**
     * 获取全局配置实例
     * @return 返回当前的全局配置实例
     */
    public static NetworkConfig getConfig() {
        // Returns null until setConfig has been called, so callers must set a config before
        // reading from it.
        return instance;
    }

    /**
     * 设置全局配置实例
     * @param config 要设置的配置实例
     */
    public static void setConfig(NetworkConfig config) {
        // Stores the reference itself, so later setter calls on that same object are visible to
        // every getConfig caller. Passing null clears the shared instance.
        instance = config;
    }


    /**
     * 默认构造函数
     */
    public NetworkConfig() {
        // 默认配置
    }

    /**
     * 带参数的构造函数
     * 
     * @param connectTimeout 连接超时时间（毫秒）
     * @param readTimeout 读取超时时间（毫秒）
     * @param retryCount 重试次数
     * @param enableNetworkAnalysis 是否启用网络问题分析
     */
    public NetworkConfig(int connectTimeout, int readTimeout, int retryCount, boolean enableNetworkAnalysis) {
        // Only these four fields are set here. The URLs, IDs, product name and SDK version keep
        // their field defaults.
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.retryCount = retryCount;
        this.enableNetworkAnalysis = enableNetworkAnalysis;
    }

    /**
     * 获取连接超时时间
     * 
     * @return 连接超时时间（毫秒）
     */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * 获取读取超时时间
     * 
     * @return 读取超时时间（毫秒）
     */
    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * 获取重试次数
     * 
     * @return 重试次数
     */
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * 是否启用网络问题分析
     * 
     * @return true-启用，false-禁用
     */
    public boolean isEnableNetworkAnalysis() {
        return enableNetworkAnalysis;
    }
    
    /**
     * 获取错误上报URL
     * 
     * @return 错误上报URL
     */
    public String getErrorReportUrl() {
        return errorReportUrl;
    }
    
    /**
     * 设置错误上报URL
     * 
     * @param errorReportUrl 错误上报URL
     * @return 当前实例，用于链式调用
     */
    public NetworkConfig setErrorReportUrl(String errorReportUrl) {
        this.errorReportUrl = errorReportUrl;
        return this;
    }
    
    /**
     * 获取心跳检测URL
     * 
     * @return 心跳检测URL
     */
    public String getHeartbeatUrl() {
        return heartbeatUrl;
    }

    /**
     * 获取应用ID
     *
     * @return 应用ID
     */
    public String getAppId() {
        return appId;
    }

    /**
     * 获取产品名称
     *
     * @return 产品名称
     */
    public String getProductName() {
        return productName;
    }

    /**
     * 获取MSSP ID
     *
     * @return MSSP ID
     */
    public String getMsspId() {
        return msspId;
    }

    /**
     * 获取SDK版本
     */
    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * 设置SDK版本
     */
    public NetworkConfig setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    /**
     * 设置心跳检测URL
     *
     * @param heartbeatUrl 心跳检测URL
     * @return 当前实例，用于链式调用
     */
    public NetworkConfig setHeartbeatUrl(String heartbeatUrl) {
        this.heartbeatUrl = heartbeatUrl;
        return this;
    }

    /**
     * 设置应用ID
     *
     * @param appId 应用ID
     * @return 当前实例，用于链式调用
     */
    public NetworkConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * 设置产品名称
     *
     * @param productName 产品名称
     * @return 当前实例，用于链式调用
     */
    public NetworkConfig setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    /**
     * 设置MSSP ID
     *
     * @param msspId MSSP ID
     * @return 当前实例，用于链式调用
     */
    public NetworkConfig setMsspId(String msspId) {
        this.msspId = msspId;
        return this;
    }

    /**
     * 设置连接超时时间
     * 
     * @param connectTimeout 连接超时时间（毫秒）
     * @return 当前实例，用于链式调用
     */
    public NetworkConfig setConnectTimeout(int connectTimeout) {
        // The value is stored as given, with no range check on zero or negative numbers.
        this.connectTimeout = connectTimeout;
        return this;
    }

    /**
     * 设置读取超时时间
     * 
     * @param readTimeout 读取超时时间（毫秒）
     * @return 当前实例，用于链式调用
     */
    public NetworkConfig setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    /**
     * 设置重试次数
     * 
     * @param retryCount 重试次数
     * @return 当前实例，用于链式调用
     */
    public NetworkConfig setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * 设置是否启用网络问题分析
     * 
     * @param enableNetworkAnalysis true-启用，false-禁用
     * @return 当前实例，用于链式调用
     */
    public NetworkConfig setEnableNetworkAnalysis(boolean enableNetworkAnalysis) {
        this.enableNetworkAnalysis = enableNetworkAnalysis;
        return this;
    }

    @Override
    public String toString() {
        return "NetworkConfig{" +
                "connectTimeout=" + connectTimeout +
                ", readTimeout=" + readTimeout +
                ", retryCount=" + retryCount +
                ", enableNetworkAnalysis=" + enableNetworkAnalysis +
                ", errorReportUrl='" + errorReportUrl + '\'' +
                ", heartbeatUrl='" + heartbeatUrl + '\'' +
                ", appId='" + appId + '\'' +
                ", productName='" + productName + '\'' +
                ", msspId='" + msspId + '\'' +
                '}';
    }
}
