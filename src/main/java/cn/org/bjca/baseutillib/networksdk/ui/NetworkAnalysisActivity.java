/*
 * Shows a diagnostic screen for a failed network call and lets the user either send a report of it
 * or keep it for later. The caller passes the server address, interface name, error code and
 * message through start. onCreate reads these and fills three panels with device, service and test
 * information. It then starts background threads for a DNS lookup of the server host, a public IP
 * lookup and a GET to a test URL, and each thread posts its result to the main-thread handler.
 * generateErrorReportJson builds a request from the cached network fields and the text the views
 * show at that moment, then serializes it. Confirming an upload sends that JSON; leaving without a
 * successful upload stores it through the cache manager instead, then runs the one-shot static
 * back callback.
 */
package cn.org.bjca.baseutillib.networksdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.org.bjca.baseutillib.networksdk.cache.ErrorReportCacheManager;
import cn.org.bjca.baseutillib.networksdk.config.NetworkConfig;
import cn.org.bjca.baseutillib.networksdk.core.NetworkReporter;
import cn.org.bjca.baseutillib.networksdk.model.ErrorInfo;
import cn.org.bjca.baseutillib.networksdk.model.ErrorReportRequest;
import cn.org.bjca.baseutillib.networksdk.utils.DialogUtil;
import cn.org.bjca.baseutillib.networksdk.utils.JsonUtil;
import cn.org.bjca.baseutillib.networksdk.utils.NetworkUtil;
import cn.org.bjca.unifysdk.R;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 网络异常解析和日志上送界面
 */
public class NetworkAnalysisActivity extends Activity {

    /**
     * Intent extra keys written by start and read back by initData; the two must stay matched or
     * the screen shows placeholders.
     */
    private static final String EXTRA_SERVER_URL = "server_url";
    private static final String EXTRA_ACTION = "action";
    private static final String EXTRA_ERROR_CODE = "error_code";
    private static final String EXTRA_ERROR_MESSAGE = "error_message";

    /**
     * Bound in initViews; the back arrow and the upload text are the only clickable controls wired
     * in this class.
     */
    private ImageView ivBack;
    private TextView tvUpload;

    // 页面1：基础信息
    private TextView tvErrorTime;
    private TextView tvDeviceModel;
    private TextView tvSystemVersion;
    private TextView tvProductName;
    private TextView tvProductVersion;
    private TextView tvNetworkType;
    private TextView tvIpv4Address;
    private TextView tvIpv6Address;
    private TextView tvPublicIpAddress;

    // 页面2：服务信息
    private TextView tvServerUrl;
    private TextView tvServiceInterface;
    private TextView tvDnsResult;
    private TextView tvErrorCode;
    private TextView tvErrorMessage;

    // 页面3：网络测试
    private TextView tvTestUrl;
    private TextView tvResponseCode;
    private ProgressBar progressBar;

    /**
     * Bound to the main looper so the worker threads can post view updates; every background
     * result in this class reaches the UI through this handler.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // 服务信息相关变量
    private String action;
    private String errorCode;
    private String errorMessage;
    private String testUrl;

    // 网络监测相关变量
    private long testStartTime;
    
    // 网络测试相关变量
    private String actualRequestHeaders; // 实际使用的请求头
    /**
     * Fixed values set in initNetworkInfo and copied into the report's request body; the network
     * test itself sends GET, not these.
     */
    private String actualRequestMethod;  // 实际使用的请求方法
    /**
     * Read by performDNSResolution to find the host to resolve, and copied as-is into the report's
     * server info.
     */
    private String serverUrl; // 服务器地址，用于DNS解析
    
    // 缓存相关字段
    private boolean uploadSucceeded = false;
    /**
     * Filled once in initNetworkInfo, except the public address, which the lookup thread sets
     * later; generateErrorReportJson reads these instead of querying the system again and treats
     * null as empty.
     */
    private String cachedIpv4Address;
    private String cachedIpv6Address;
    private String cachedPublicIpAddress;
    private String cachedNetworkType;
    private String cachedWifiBSSID;
    private String cachedWifiSubnetMask;
    private String cachedWifiGateway;
    private String cachedDnsServers;

    // 静态回调方法
    private static Runnable onBackCallback;

    /**
     * 设置返回事件回调
     */
    public static void setOnBackCallback(Runnable callback) {
        // Only one callback is held at a time, so a later call replaces an earlier one; handleBack
        // takes it and clears it, so each stored callback runs at most once.
        onBackCallback = callback;
    }

    /**
     * 启动网络解析页面
     *
     * @param context   上下文
     * @param serverUrl 服务地址
     * @param action    服务接口
     * @param errorCode 错误相关
     * @param errorMsg  错误描述
     */
    public static void start(Activity context, String serverUrl, String action,
                             String errorCode, String errorMsg) {
        // Extras are stored as given, nulls included; fillServerInfo and the report builder
        // substitute placeholders for null values.
        Intent intent = new Intent(context, NetworkAnalysisActivity.class);
        intent.putExtra(EXTRA_SERVER_URL, serverUrl);
        intent.putExtra(EXTRA_ACTION, action);
        intent.putExtra(EXTRA_ERROR_CODE, errorCode);
        intent.putExtra(EXTRA_ERROR_MESSAGE, errorMsg);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bjca_nw_network_analysis);

        // Order matters here. initData must set serverUrl and testUrl before initViews, because
        // fillServerInfo shows them and starts the DNS lookup. The views must also be bound before
        // initNetworkInfo and performNetworkTest write into them.
        initData();
        initViews();
        initNetworkInfo();
        performNetworkTest();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        serverUrl = intent.getStringExtra(EXTRA_SERVER_URL);
        action = intent.getStringExtra(EXTRA_ACTION);
        errorCode = intent.getStringExtra(EXTRA_ERROR_CODE);
        errorMessage = intent.getStringExtra(EXTRA_ERROR_MESSAGE);

        // 从配置中获取测试URL
        NetworkConfig config = NetworkConfig.getConfig();
        // Without a configuration the test target falls back to a fixed heartbeat address, so the
        // test panel has a URL even when no configuration has been set.
        testUrl = config != null ? config.getHeartbeatUrl() : "https://api.vendor.example/errorReportService/heartbeat";
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // 顶部操作栏
        ivBack = findViewById(R.id.iv_back);
        tvUpload = findViewById(R.id.tv_upload);

        // 页面1：基础信息
        tvErrorTime = findViewById(R.id.tv_error_time);
        tvDeviceModel = findViewById(R.id.tv_device_model);
        tvSystemVersion = findViewById(R.id.tv_system_version);
        tvProductName = findViewById(R.id.tv_product_name);
        tvProductVersion = findViewById(R.id.tv_product_version);
        tvNetworkType = findViewById(R.id.tv_network_type);
        tvIpv4Address = findViewById(R.id.tv_ipv4_address);
        tvIpv6Address = findViewById(R.id.tv_ipv6_address);
        tvPublicIpAddress = findViewById(R.id.tv_public_ip_address);

        // 页面2：服务信息
        tvServerUrl = findViewById(R.id.tv_server_url);
        tvServiceInterface = findViewById(R.id.tv_service_interface);
        tvDnsResult = findViewById(R.id.tv_dns_result);
        tvErrorCode = findViewById(R.id.tv_error_code);
        tvErrorMessage = findViewById(R.id.tv_error_message);

        // 页面3：网络测试
        tvTestUrl = findViewById(R.id.tv_test_url);
        tvResponseCode = findViewById(R.id.tv_response_code);
        progressBar = findViewById(R.id.progress_bar);

        // 设置点击事件
        ivBack.setOnClickListener(v -> handleBack());
        // The back arrow goes through handleBack just like the system back key, so both paths
        // cache the report and run the callback.
        tvUpload.setOnClickListener(v -> showUploadConfirmDialog());

        // 填充错误时间
        fillErrorTime();

        // 填充服务信息
        fillServerInfo();
    }

    /**
     * 填充错误时间
     */
    private void fillErrorTime() {
        // The time shown is when this screen opened, to the second; the report later stamps its
        // own time, to the minute only.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String currentTime = sdf.format(new Date());
        tvErrorTime.setText(currentTime);
    }

    /**
     * 填充服务信息
     */
    private void fillServerInfo() {
        // 服务地址
        tvServerUrl.setText(serverUrl != null ? serverUrl : getString(R.string.bjca_nw_unknown));

        // 接口服务
        tvServiceInterface.setText(action != null ? action : "-");

        // 错误相关
        if (tvErrorCode != null) {
            tvErrorCode.setText(errorCode != null ? errorCode : "-");
        }

        // 错误描述
        if (tvErrorMessage != null) {
            // A missing message shows as empty text, while a missing code above shows a dash.
            tvErrorMessage.setText(errorMessage != null ? errorMessage : "");
        }

        // 测试地址
        tvTestUrl.setText(testUrl);
        
        // 解析服务器地址，获取DNS
        performDNSResolution();
    }

    /**
     * 初始化网络信息
     */
    private void initNetworkInfo() {
        // 网络类型
        cachedNetworkType = NetworkUtil.getCurrentNetworkType(NetworkAnalysisActivity.this);
        // IPv4地址
        cachedIpv4Address = getIPv4Address();
        // IPv6地址
        cachedIpv6Address = getIPv6Address();
        // WIFI BSSID
        cachedWifiBSSID = getWifiBSSID();
        // WIFI子网掩码
        cachedWifiSubnetMask = getSubnetMask();
        // WIFI网关
        cachedWifiGateway = getGatewayAddress();
        // DNS服务器
        cachedDnsServers = getDNSServers();

        // 请求头和请求方法使用默认格式
        NetworkConfig config = NetworkConfig.getConfig();
        // These are fixed strings recorded only for the report's request body; nothing here
        // inspects the request that actually failed.
        actualRequestHeaders = "Content-Type: application/json; charset=UTF-8";
        actualRequestMethod = "POST";

        // 设备型号和系统版本可以直接在UI线程设置（轻量级操作）
        tvDeviceModel.setText(Build.MODEL);
        // Shows the numeric API level, for example 33, not the release name.
        tvSystemVersion.setText(String.valueOf(Build.VERSION.SDK_INT));

        // SDK信息
        String sdkName = getString(R.string.bjca_nw_unknown);
        String sdkVersion = getString(R.string.bjca_nw_unknown);
        // Either config getter may return null; each one falls back to the unknown string on its
        // own.
        if (config != null) {
            if (config.getProductName() != null) {
                sdkName = config.getProductName();
            }
            if (config.getSdkVersion() != null) {
                sdkVersion = config.getSdkVersion();
            }
        }
        tvProductName.setText(sdkName);
        tvProductVersion.setText(sdkVersion);

        // 立即显示在UI上
        tvNetworkType.setText(cachedNetworkType);
        // The local addresses are gathered synchronously above, so they appear at once, while the
        // public address arrives later from its thread.
        tvIpv4Address.setText(cachedIpv4Address);
        tvIpv6Address.setText(cachedIpv6Address);

        // 获取公网IP地址
        fetchPublicIpAddress();
    }
    
    /**
     * 获取公网IP地址
     */
    private void fetchPublicIpAddress() {
        // Runs off the main thread because network I/O is not allowed there. Each outcome
        // (success, non-200 status or exception) writes cachedPublicIpAddress and posts the same
        // text to the view, so the cached value matches what the user sees.
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                URL url = new URL("https://ipinfo.io/json");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // Ten-second connect and read limits bound how long the lookup can hang; a timeout
                // lands in the catch branch and its message is shown.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestProperty("Accept", "application/json");

                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    StringBuilder response = new StringBuilder();
                    try (java.io.BufferedReader reader = new java.io.BufferedReader(
                        new java.io.InputStreamReader(connection.getInputStream())
                    )) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                    }

                    // 简单解析JSON，提取IP地址
                    String responseStr = response.toString();
                    // A null result covers both a body without an ip key and any parse exception;
                    // either way the parse-failed text is shown and cached instead.
                    String ip = parseIpFromJson(responseStr);
                    if (ip == null) {
                        ip = getString(R.string.bjca_nw_parse_failed);
                    }
                    cachedPublicIpAddress = ip;
                    // A separate final copy is needed because ip is reassigned above, and lambdas
                    // may only capture effectively final locals.
                    String finalIp = ip;
                    handler.post(() -> tvPublicIpAddress.setText(finalIp));
                } else {
                    // The format resource receives the numeric status, for example 503, so the
                    // cause stays visible in both the view and the report.
                    String failedText = getString(R.string.bjca_nw_request_failed_format, responseCode);
                    cachedPublicIpAddress = failedText;
                    handler.post(() -> tvPublicIpAddress.setText(failedText));
                }
            } catch (Exception e) {
                // Some exceptions carry no message; the unknown-error string keeps the view and
                // the cache from getting null.
                String errorText = e.getMessage() != null ? 
                    e.getMessage() : getString(R.string.bjca_nw_unknown_error);
                cachedPublicIpAddress = errorText;
                handler.post(() -> tvPublicIpAddress.setText(errorText));
            } finally {
                if (connection != null) {
                    // Runs on every path, including exceptions, so the connection is released
                    // whatever the outcome.
                    connection.disconnect();
                }
            }
        }).start();
    }
    
    /**
     * 从JSON响应中解析IP地址
     */
    private String parseIpFromJson(String json) {
        try {
            // 简单的JSON解析，查找"ip"字段
            int ipIndex = json.indexOf("\"ip\"");
            if (ipIndex == -1) return null;
            
            int startIndex = json.indexOf(":", ipIndex);
            if (startIndex == -1) return null;
            
            int quoteStart = json.indexOf("\"", startIndex);
            if (quoteStart == -1) return null;
            
            int quoteEnd = json.indexOf("\"", quoteStart + 1);
            if (quoteEnd == -1) return null;
            
            // Example: for the body {"ip":"x","city":"y"}, the first quote after the colon opens x
            // and the next quote closes it, so x is returned.
            return json.substring(quoteStart + 1, quoteEnd);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 执行服务器地址DNS解析
     */
    private void performDNSResolution() {
        // Runs on its own thread because InetAddress.getByName blocks on the network and cannot be
        // called on the main thread.
        new Thread(() -> {
            try {
                // 从serverUrl中提取主机名（去掉http://或https://前缀）
                String host = serverUrl != null ? serverUrl.replaceAll("https?://", "") : "";
                // 去掉路径部分，只保留主机名
                host = host.split("/")[0];
                // 去掉端口号
                if (host.indexOf(':') == host.lastIndexOf(':')) {
                    host = host.split(":")[0];
                }
                // An absent or malformed serverUrl stops here with the parse-failed text rather
                // than looking up an empty name.
                if (host.isEmpty()) {
                    handler.post(() -> tvDnsResult.setText(getString(R.string.bjca_nw_parse_failed)));
                    return;
                }

                // Shows only the first address the resolver returns; an unknown host throws, and
                // its exception message is shown in the view instead.
                InetAddress address = InetAddress.getByName(host);
                String ip = address.getHostAddress();
                handler.post(() -> {
                    tvDnsResult.setText(ip != null ? ip : getString(R.string.bjca_nw_parse_failed));
                });
            } catch (Exception e) {
                String error = e.getMessage();
                handler.post(() -> tvDnsResult.setText(error));
            }
        }).start();
    }

    /**
     * 执行网络测试
     */
    private void performNetworkTest() {
        // The spinner and the testing text are set on the main thread before the worker starts,
        // and both branches of the worker hide the spinner again.
        progressBar.setVisibility(View.VISIBLE);
        tvResponseCode.setText(getString(R.string.bjca_nw_testing));

        // 记录开始时间
        testStartTime = System.currentTimeMillis();

        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(testUrl).openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestProperty("Accept", "application/json");

                // Any HTTP status, including 4xx or 5xx, counts as a result here and is shown with
                // its reason phrase; only connection or I/O failures reach the catch.
                int responseCode = connection.getResponseCode();
                String responseMessage = connection.getResponseMessage();

                handler.post(() -> {
                    progressBar.setVisibility(View.GONE);
                    // This exact text is read back from the view later and becomes the test
                    // response in the report.
                    tvResponseCode.setText("httpStatusCode: " + responseCode + ",httpResponseMessage:" + responseMessage);
                });
            } catch (Exception e) {
                String error = e.getMessage();
                handler.post(() -> {
                    progressBar.setVisibility(View.GONE);
                    tvResponseCode.setText(error);
                });
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }

    /**
     * 显示上送确认弹窗
     */
    private void showUploadConfirmDialog() {
        // Cancel does nothing; only confirm starts an upload, so each confirmation starts one
        // upload thread.
        DialogUtil.showDialog(this,
            getString(R.string.bjca_nw_upload_confirm_title),
            getString(R.string.bjca_nw_upload_confirm_message),
            getString(R.string.bjca_nw_cancel),
            v -> {
                // 取消，不执行任何操作
            },
            getString(R.string.bjca_nw_confirm),
            v -> uploadErrorReport()
        );
    }

    /**
     * 上送故障日志
     */
    private void uploadErrorReport() {
        // 获取字符串资源（在UI线程中）
        String uploadingMsg = getString(R.string.bjca_nw_uploading);
        // Strings are resolved on the main thread before the worker starts, so the thread and its
        // posted callbacks use only these captured values.
        String successMsg = getString(R.string.bjca_nw_upload_success);
        String failedMsg = getString(R.string.bjca_nw_upload_failed);
        
        // Shown immediately, before the report is built, so the user gets feedback while the
        // worker runs.
        Toast.makeText(this, uploadingMsg, Toast.LENGTH_SHORT).show();

        new Thread(() -> {
            try {
                // 构建错误上报JSON（在子线程中生成，避免阻塞UI）
                String errorReportJson = generateErrorReportJson();
                
                // 使用NetworkReporter上送，返回boolean表示是否成功
                boolean uploadSuccess = NetworkReporter.upload(errorReportJson);
                
                // Results return to the main thread. On success, uploadSucceeded is set so
                // handleBack skips caching, and any stored report is cleared. A false result
                // changes neither, so leaving the screen still caches the report.
                handler.post(() -> {
                    if (uploadSuccess) {
                        // 标记上传成功
                        uploadSucceeded = true;
                        // 上传成功后清除缓存
                        ErrorReportCacheManager.getInstance(this).clearCache();
                        Toast.makeText(this, successMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        // 显示上传失败的提示
                        Toast.makeText(this, failedMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // 显示异常提示
                handler.post(() -> Toast.makeText(this, failedMsg + ": " + e.getMessage(), Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

    /**
     * 生成错误报告JSON
     */
    private String generateErrorReportJson() {
        // Any exception while building the report yields a small fixed error JSON, so upload and
        // cacheErrorReport get a string back instead of an exception.
        try {
            NetworkConfig config = NetworkConfig.getConfig();
            // Measures from the start of the network test to the moment the report is built, not
            // the test's round trip; a report built 8000 ms after the test began records 8000.
            long responseTime = System.currentTimeMillis() - testStartTime;
            String formattedResponseTime = String.valueOf(responseTime);

            // 构建新的 ErrorReportRequest
            ErrorReportRequest request = new ErrorReportRequest();
            
            // ReportInfo - 从 config 读取
            ErrorReportRequest.ReportInfo reportInfo = new ErrorReportRequest.ReportInfo();
            // The request time is cut to the minute, unlike the seconds shown for the error time
            // on screen.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            String requestTime = sdf.format(new Date());
            reportInfo.setRequestTime(requestTime);
            
            String sdkVersion = "";
            if (config != null && config.getSdkVersion() != null) {
                sdkVersion = config.getSdkVersion();
            }
            reportInfo.setSdkVersion(sdkVersion);
            
            reportInfo.setReportType("NETWORK_ERROR");
            // With no config, the app id, product name and the id after them become empty strings;
            // with a config, each getter's value is passed through as returned.
            reportInfo.setAppID(config != null ? config.getAppId() : "");
            reportInfo.setProductName(config != null ? config.getProductName() : "");
            reportInfo.setMsspID(config != null ? config.getMsspId() : "");
            request.setReportInfo(reportInfo);

            // DeviceInfo - 使用页面1显示的数据
            ErrorReportRequest.DeviceInfo deviceInfo = new ErrorReportRequest.DeviceInfo();
            deviceInfo.setDeviceModel(Build.MODEL);
            deviceInfo.setSystemVersion(String.valueOf(Build.VERSION.SDK_INT));
            // 使用缓存的网络信息
            deviceInfo.setNetworkType(cachedNetworkType != null ? cachedNetworkType : "");
            
            // IP地址格式：ipv4地址-公网ip地址
            String ipv4Address = cachedIpv4Address != null ? cachedIpv4Address : "";
            // If the public lookup has not finished, the fetching text stands in for the public
            // address; the local IPv4 value and the public value are passed to the format resource
            // in that order.
            String publicIp = cachedPublicIpAddress != null ? cachedPublicIpAddress : getString(R.string.bjca_nw_fetching);
            deviceInfo.setIpv4Address(String.format(getString(R.string.bjca_nw_public_ip_format), ipv4Address, publicIp));
            
            deviceInfo.setIpv6Address(cachedIpv6Address != null ? cachedIpv6Address : "");
            deviceInfo.setWifiBSSID(cachedWifiBSSID != null ? cachedWifiBSSID : "");
            deviceInfo.setWifiSubnetMask(cachedWifiSubnetMask != null ? cachedWifiSubnetMask : "");
            deviceInfo.setWifiGateway(cachedWifiGateway != null ? cachedWifiGateway : "");
            deviceInfo.setDnsServers(cachedDnsServers != null ? cachedDnsServers : "");
            request.setDeviceInfo(deviceInfo);

            // ServerRequestInfo - httpStatusCode和httpResponseMessage为空
            ErrorReportRequest.ServerRequestInfo serverRequestInfo = new ErrorReportRequest.ServerRequestInfo();
            
            // ServerInfo - 使用页面2显示的数据 - 正确显示dnsResolution和retryNumber
            ErrorReportRequest.ServerInfo serverInfo = new ErrorReportRequest.ServerInfo();
            serverInfo.setServerUrl(serverUrl != null ? serverUrl : "");
            serverInfo.setRequestInterface(action != null ? action : "-");
            // DNS解析结果 - 从UI中获取
            String dnsResolution = tvDnsResult != null ? tvDnsResult.getText().toString() : "";
            serverInfo.setDnsResolution(dnsResolution);
            // Retry count and connect timeout default to 3 and 10000 when there is no config;
            // otherwise they come from the config as numbers turned into strings.
            String retryNumber = config != null ? String.valueOf(config.getRetryCount()) : "3";
            serverInfo.setRetryNumber(retryNumber);
            String timeout = config != null ? String.valueOf(config.getConnectTimeout()) : "10000";
            serverInfo.setTimeout(timeout);
            serverRequestInfo.setServerInfo(serverInfo);

            // RequestBody - 使用实际的请求头信息 - 正确显示requestHeaders和requestMethod
            ErrorReportRequest.RequestBody requestBody = new ErrorReportRequest.RequestBody();
            // 使用实际发送的请求头
            String requestHeaders = actualRequestHeaders != null ? actualRequestHeaders :
                "Content-Type: application/json; charset=UTF-8";
            // The fallbacks here and below repeat the values initNetworkInfo assigns, and apply
            // only if the fields are still null.
            requestBody.setRequestHeaders(requestHeaders);
            // 使用实际发送的请求方法
            String requestMethod = actualRequestMethod != null ? actualRequestMethod : "POST";
            requestBody.setRequestMethod(requestMethod);
            serverRequestInfo.setRequestBody(requestBody);

            // ErrorInfo - 使用页面2显示的数据
            ErrorInfo errorInfo = new ErrorInfo.Builder()
                    .errorCode(errorCode != null ? errorCode : "-")
                    .errorMessage(errorMessage != null ? errorMessage : "")
                    .httpStatusCode("")  // 留空
                    .httpResponseMessage("")  // 留空
                    .build();
            // The HTTP status and message fields are left blank; the test's status lives in the
            // network test section instead.
            serverRequestInfo.setErrorInfo(errorInfo);
            request.setServerRequestInfo(serverRequestInfo);

            // NetworkTestInfo - 使用页面3显示的数据
            ErrorReportRequest.NetworkTestInfo networkTestInfo = new ErrorReportRequest.NetworkTestInfo();
            networkTestInfo.setTestUrl(testUrl);
            // Matches the GET that performNetworkTest sends to testUrl.
            networkTestInfo.setTestMethod("GET");
            // 使用页面3显示的测试结果
            String testResponse = tvResponseCode != null ? tvResponseCode.getText().toString() : "";
            networkTestInfo.setTestResponse(testResponse);
            // 使用自测试开始以来的耗时
            networkTestInfo.setTestDuration(formattedResponseTime);
            request.setNetworkTestInfo(networkTestInfo);

            // ExtendedInfo (空JSON对象)
            request.setExtendedInfo("{}");

            // 转换为JSON
            return JsonUtil.object2Json(request);
        } catch (Exception e) {
            return "{\"error\":\"build report fail\"}";
        }
    }

    /**
     * 获取WIFI的BSSID
     */
    private String getWifiBSSID() {
        try {
            // Uses the application context for the Wi-Fi service; a missing service, a null
            // connection info, a null BSSID or any exception all yield an empty string.
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null && wifiInfo.getBSSID() != null) {
                    return wifiInfo.getBSSID();
                }
            }
        } catch (Exception e) {
            // 忽略异常
        }
        return "";
    }

    /**
     * 获取子网掩码
     */
    private String getSubnetMask() {
        try {
            java.util.Enumeration<java.net.NetworkInterface> interfaces = java.net.NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                java.net.NetworkInterface networkInterface = interfaces.nextElement();
                java.util.List<java.net.InterfaceAddress> addresses = networkInterface.getInterfaceAddresses();
                for (java.net.InterfaceAddress address : addresses) {
                    // Only addresses with a prefix length from 1 to 32 that are also IPv4 qualify;
                    // the first match across all interfaces is used, so interface order decides
                    // which one.
                    if (address.getNetworkPrefixLength() > 0 && address.getNetworkPrefixLength() <= 32) {
                        // 检查是否是IPv4地址
                        if (address.getAddress() instanceof java.net.Inet4Address) {
                            // 计算子网掩码
                            int prefixLength = address.getNetworkPrefixLength();
                            int mask = 0xffffffff << (32 - prefixLength);
                            byte[] bytes = new byte[4];
                            // The byte cast keeps only the low eight bits of each shifted value,
                            // so the top byte comes out correctly whichever shift is used.
                            bytes[0] = (byte) (mask >>> 24);
                            bytes[1] = (byte) ((mask >> 16) & 0xff);
                            bytes[2] = (byte) ((mask >> 8) & 0xff);
                            bytes[3] = (byte) (mask & 0xff);
                            try {
                                // Four raw bytes become an IPv4 address without any name lookup;
                                // if this fails, the loop moves on to the next candidate address.
                                java.net.InetAddress maskAddress = java.net.InetAddress.getByAddress(bytes);
                                return maskAddress.getHostAddress();
                            } catch (Exception e) {
                                // 失败则继续查找下一个地址
                                continue;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // 忽略异常
        }
        return "";
    }

    /**
     * 获取网关地址
     */
    private String getGatewayAddress() {
        try {
            android.net.wifi.WifiManager wifiManager = (android.net.wifi.WifiManager) getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);
            if (wifiManager != null) {
                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                if (dhcpInfo != null) {
                    // DhcpInfo stores the first octet in the lowest byte, so the bytes are read
                    // from low to high and the lowest byte becomes the first number; a zero
                    // gateway formats as four zeros.
                    int gateway = dhcpInfo.gateway;
                    return ((gateway & 0xFF) + "." +
                            ((gateway >> 8) & 0xFF) + "." +
                            ((gateway >> 16) & 0xFF) + "." +
                            ((gateway >> 24) & 0xFF));
                }
            }
        } catch (Exception e) {
            // 忽略异常
        }
        return "";
    }

    /**
     * 获取DNS服务器
     */
    private String getDNSServers() {
        try {
            java.util.List<String> dnsList = new java.util.ArrayList<>();
            android.net.wifi.WifiManager wifiManager = (android.net.wifi.WifiManager) getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);
            if (wifiManager != null) {
                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                if (dhcpInfo != null) {
                    int dns1 = dhcpInfo.dns1;
                    int dns2 = dhcpInfo.dns2;
                    // Zero means no server and is skipped. dns2 is also skipped when it equals
                    // dns1, so the list holds at most two distinct entries.
                    if (dns1 != 0) {
                        dnsList.add((dns1 & 0xFF) + "." + ((dns1 >> 8) & 0xFF) + "." + ((dns1 >> 16) & 0xFF) + "." + ((dns1 >> 24) & 0xFF));
                    }
                    if (dns2 != 0 && dns2 != dns1) {
                        dnsList.add((dns2 & 0xFF) + "." + ((dns2 >> 8) & 0xFF) + "." + ((dns2 >> 16) & 0xFF) + "." + ((dns2 >> 24) & 0xFF));
                    }
                }
            }
            // Entries are joined with a comma and no spaces; an empty list returns an empty
            // string, the same result as an exception.
            return dnsList.isEmpty() ? "" : android.text.TextUtils.join(",", dnsList);
        } catch (Exception e) {
            // 忽略异常
        }
        return "";
    }

    /**
     * 获取IPv4地址
     */
    private String getIPv4Address() {
        try {
            java.util.Enumeration<java.net.NetworkInterface> interfaces = java.net.NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                java.net.NetworkInterface networkInterface = interfaces.nextElement();
                java.util.Enumeration<java.net.InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    java.net.InetAddress address = addresses.nextElement();
                    // 寻找IPv4地址且不是loopback地址
                    if (!address.isLoopbackAddress() && !address.isLinkLocalAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getString(R.string.bjca_nw_not_obtained);
    }

    /**
     * 获取IPv6地址
     */
    private String getIPv6Address() {
        try {
            java.util.Enumeration<java.net.NetworkInterface> interfaces = java.net.NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                java.net.NetworkInterface networkInterface = interfaces.nextElement();
                java.util.Enumeration<java.net.InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    java.net.InetAddress address = addresses.nextElement();
                    // 寻找IPv6地址且不是本地地址或loopback地址
                    if (!address.isLoopbackAddress() && !address.isLinkLocalAddress() && address.getAddress().length == 16) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getString(R.string.bjca_nw_not_obtained);
    }


    /**
     * 处理返回事件
     */
    @Override
    public void onBackPressed() {
        // Sends the system back key through the same path as the back arrow, so caching and the
        // callback happen either way.
        handleBack();
    }

    private void handleBack() {
        // 只有在用户没有成功上传时才缓存信息
        if (!uploadSucceeded) {
            // Skipped after a successful upload so a report that was already sent is not stored
            // again; otherwise the report is built and cached before finish.
            cacheErrorReport();
        }

        // 获取回调并立即清空，避免内存泄漏
        Runnable callback = onBackCallback;
        // Cleared before running so the static field no longer holds the caller's callback and a
        // second back press cannot run it again.
        onBackCallback = null;

        // 先关闭当前Activity
        finish();

        // 再执行回调
        if (callback != null) {
            // Runs after finish has been requested; finish does not destroy the activity at once,
            // so the callback runs while this instance still exists.
            callback.run();
        }
    }
    
    /**
     * 缓存错误报告
     */
    private void cacheErrorReport() {
        try {
            // 在调用线程中生成错误报告JSON
            String errorReportJson = generateErrorReportJson();
            
            // Called from handleBack on the main thread, so the JSON is built synchronously before
            // the screen closes; any failure is printed and swallowed so leaving the screen still
            // works.
            ErrorReportCacheManager.getInstance(this).cacheErrorReport(errorReportJson);
        } catch (Exception e) {
            // 缓存失败不影响用户操作，记录日志即可
            e.printStackTrace();
        }
    }
}
