/*
 * Data model for one error report. It groups report metadata, device network state, details of the
 * failed server call, a network test and free-form extended text. Every part is plain getters and
 * setters over Strings or nested objects, with no validation or defaults, so each part stays null
 * until the caller builds and attaches it. The nested classes are static, so each can be created
 * on its own with new and then passed to the matching setter.
 */
package cn.org.bjca.baseutillib.networksdk.model;

/**
 * 错误上报请求模型
 * 用于封装完整的错误上报请求信息
 */
public class ErrorReportRequest {
    /**
     * All five parts start as null, and none is created on demand; a getter returns null until its
     * setter has been called.
     */
    private ReportInfo reportInfo;
    private DeviceInfo deviceInfo;
    private ServerRequestInfo serverRequestInfo;
    private NetworkTestInfo networkTestInfo;
    private String extendedInfo;
    
    /**
     * Leaves every part null; nothing is pre-filled, not even the empty nested objects.
     */
    public ErrorReportRequest() {
        // 默认构造函数
    }

    
    /**
     * 上报基础信息
     */
    public static class ReportInfo {
        /**
         * Every field in the report metadata is a String, including requestTime, so the choice of
         * time format rests with whoever fills it.
         */
        private String msspID;        // 服务商ID
        private String appID;         // 应用ID
        private String productName;   // 应用服务名称
        private String sdkVersion;    // SDK版本
        private String reportType;    // 上报类型
        private String requestTime;   // 请求时间
        
        // Getters and Setters
        public String getMsspID() { return msspID; }
        /**
         * Like every setter in this file, this stores the value exactly as given, with no
         * trimming, null checks or format checks.
         */
        public void setMsspID(String msspID) { this.msspID = msspID; }
        
        public String getAppID() { return appID; }
        public void setAppID(String appID) { this.appID = appID; }
        
        public String getProductName() { return productName; }
        public void setProductName(String productName) { this.productName = productName; }
        
        public String getSdkVersion() { return sdkVersion; }
        public void setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; }
        
        public String getReportType() { return reportType; }
        public void setReportType(String reportType) { this.reportType = reportType; }
        
        public String getRequestTime() { return requestTime; }
        public void setRequestTime(String requestTime) { this.requestTime = requestTime; }
    }
    
    /**
     * 设备信息
     */
    public static class DeviceInfo {
        /**
         * Each network detail is a single String, so several DNS servers, or an address list, must
         * be combined into one text value before it is set.
         */
        private String wifiSubnetMask;  // WiFi子网掩码
        private String wifiGateway;     // 网关
        private String wifiBSSID;       // WiFi BSSID
        private String dnsServers;      // DNS服务器
        private String ipv4Address;     // IPv4地址
        private String ipv6Address;     // IPv6地址
        private String networkType;     // 网络状态类型
        private String deviceModel;     // 设备型号
        /**
         * Device model and OS version sit in the same flat object as the network fields; nothing
         * groups them apart.
         */
        private String systemVersion;   // 操作系统版本
        
        // Getters and Setters
        public String getWifiSubnetMask() { return wifiSubnetMask; }
        public void setWifiSubnetMask(String wifiSubnetMask) { this.wifiSubnetMask = wifiSubnetMask; }
        
        public String getWifiGateway() { return wifiGateway; }
        public void setWifiGateway(String wifiGateway) { this.wifiGateway = wifiGateway; }
        
        public String getWifiBSSID() { return wifiBSSID; }
        public void setWifiBSSID(String wifiBSSID) { this.wifiBSSID = wifiBSSID; }
        
        public String getDnsServers() { return dnsServers; }
        public void setDnsServers(String dnsServers) { this.dnsServers = dnsServers; }
        
        public String getIpv4Address() { return ipv4Address; }
        public void setIpv4Address(String ipv4Address) { this.ipv4Address = ipv4Address; }
        
        public String getIpv6Address() { return ipv6Address; }
        public void setIpv6Address(String ipv6Address) { this.ipv6Address = ipv6Address; }
        
        public String getNetworkType() { return networkType; }
        public void setNetworkType(String networkType) { this.networkType = networkType; }
        
        public String getDeviceModel() { return deviceModel; }
        public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
        
        public String getSystemVersion() { return systemVersion; }
        public void setSystemVersion(String systemVersion) { this.systemVersion = systemVersion; }
    }
    
    /**
     * 服务请求信息
     */
    public static class ServerRequestInfo {
        /**
         * Holds an ErrorInfo that must come from ErrorInfo.builder(), because that class has no
         * public constructor.
         */
        private ErrorInfo errorInfo;
        /**
         * This RequestBody is the nested class declared below, not an HTTP body type; it carries
         * the method and headers but no payload.
         */
        private RequestBody requestBody;
        private ServerInfo serverInfo;
        
        // Getters and Setters
        public ErrorInfo getErrorInfo() { return errorInfo; }
        public void setErrorInfo(ErrorInfo errorInfo) { this.errorInfo = errorInfo; }
        
        public RequestBody getRequestBody() { return requestBody; }
        public void setRequestBody(RequestBody requestBody) { this.requestBody = requestBody; }
        
        public ServerInfo getServerInfo() { return serverInfo; }
        public void setServerInfo(ServerInfo serverInfo) { this.serverInfo = serverInfo; }
    }
    
    /**
     * 请求信息
     */
    public static class RequestBody {
        private String requestMethod;    // 请求方法
        /**
         * Headers are one String here, unlike the Map in RequestInfo, so a header map has to be
         * flattened into text before it is set.
         */
        private String requestHeaders;  // 请求头
        
        // Getters and Setters
        public String getRequestMethod() { return requestMethod; }
        public void setRequestMethod(String requestMethod) { this.requestMethod = requestMethod; }
        
        public String getRequestHeaders() { return requestHeaders; }
        public void setRequestHeaders(String requestHeaders) { this.requestHeaders = requestHeaders; }
    }
    
    /**
     * 服务器信息
     */
    public static class ServerInfo {
        /**
         * The server address and the interface name are stored separately; nothing here joins
         * them, unlike RequestInfo.getFullUrl.
         */
        private String serverUrl;                    // 服务接口地址
        private String requestInterface;     // 请求接口名称
        private String dnsResolution;                // DNS地址解析情况
        /**
         * timeout and retryNumber are Strings, so numeric settings must be converted first, for
         * example a retry count of 3 stored as "3"; this class fixes no unit for timeout.
         */
        private String timeout;                    // 超时时间
        private String retryNumber;                      // 重试次数
        
        // Getters and Setters
        public String getServerUrl() { return serverUrl; }
        public void setServerUrl(String serverUrl) { this.serverUrl = serverUrl; }
        
        public String getRequestInterface() { return requestInterface; }
        public void setRequestInterface(String requestInterface) { this.requestInterface = requestInterface; }
        
        public String getDnsResolution() { return dnsResolution; }
        public void setDnsResolution(String dnsResolution) { this.dnsResolution = dnsResolution; }
        
        public String getTimeout() { return timeout; }
        public void setTimeout(String timeout) { this.timeout = timeout; }
        
        public String getRetryNumber() { return retryNumber; }
        public void setRetryNumber(String retryNumber) { this.retryNumber = retryNumber; }
    }
    
    /**
     * 网络测试信息
     */
    public static class NetworkTestInfo {
        /**
         * The test fields are all text as well; testDuration carries no unit of its own, so its
         * meaning depends on whoever writes it.
         */
        private String testUrl;
        private String testResponse;
        private String testDuration;
        private String testMethod;
        
        // Getters and Setters
        public String getTestUrl() { return testUrl; }
        public void setTestUrl(String testUrl) { this.testUrl = testUrl; }
        
        public String getTestResponse() { return testResponse; }
        public void setTestResponse(String testResponse) { this.testResponse = testResponse; }
        
        public String getTestDuration() { return testDuration; }
        public void setTestDuration(String testDuration) { this.testDuration = testDuration; }
        
        public String getTestMethod() { return testMethod; }
        public void setTestMethod(String testMethod) { this.testMethod = testMethod; }
    }
    
    // Getters and Setters
    public ReportInfo getReportInfo() { return reportInfo; }
    /**
     * Each top-level setter replaces that whole part. References are stored, not copied, so one
     * nested object attached to two requests is shared, and editing it later changes both.
     */
    public void setReportInfo(ReportInfo reportInfo) { this.reportInfo = reportInfo; }
    
    public DeviceInfo getDeviceInfo() { return deviceInfo; }
    public void setDeviceInfo(DeviceInfo deviceInfo) { this.deviceInfo = deviceInfo; }
    
    public ServerRequestInfo getServerRequestInfo() { return serverRequestInfo; }
    public void setServerRequestInfo(ServerRequestInfo serverRequestInfo) { this.serverRequestInfo = serverRequestInfo; }
    
    public NetworkTestInfo getNetworkTestInfo() { return networkTestInfo; }
    public void setNetworkTestInfo(NetworkTestInfo networkTestInfo) { this.networkTestInfo = networkTestInfo; }
    
    /**
     * Free-form text; this class imposes no structure on it.
     */
    public String getExtendedInfo() { return extendedInfo; }
    public void setExtendedInfo(String extendedInfo) { this.extendedInfo = extendedInfo; }
}
