/*
 * Demo Activity showing how the networking client is set up and called. onCreate initializes the
 * shared NetworkClient with a NetworkConfig, and each test method then fetches that instance
 * through getInstance and sends a request whose callback logs the outcome and shows a Toast. GET
 * takes one full URL, while POST takes a base URL and an action path as separate arguments. The
 * analysis test posts to a host that is expected to fail, so that only the failure path runs.
 */
package cn.org.bjca.baseutillib.networksdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.org.bjca.baseutillib.networksdk.NetworkClient;
import cn.org.bjca.baseutillib.networksdk.callback.NetworkCallback;
import cn.org.bjca.baseutillib.networksdk.config.NetworkConfig;
import cn.org.bjca.unifysdk.R;

/**
 * NetworkSdk使用示例
 * 
 * 演示如何使用NetworkSdk进行HTTP请求和网络异常分析
 */
public class NetworkSdkExample extends Activity {
    
    /**
     * One tag is shared by every log line here, so all of this demo's output can be filtered
     * together.
     */
    private static final String TAG = "NetworkSdkExample";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, as Android requires for Activities. Initialization
        // follows here so that it comes before any test method, all of which reach the client
        // through getInstance.
        super.onCreate(savedInstanceState);
        
        // 初始化NetworkSdk
        initNetworkSdk();
        
        // 创建测试按钮
        createTestButtons();
    }

    /**
     * 初始化NetworkSdk
     */
    private void initNetworkSdk() {
        // 创建网络配置
        NetworkConfig config = new NetworkConfig()
                .setConnectTimeout(10000)      // 10秒连接超时
                .setReadTimeout(10000)         // 10秒读取超时
                .setRetryCount(3)              // 异常时重试3次
                .setEnableNetworkAnalysis(true) // 启用网络异常分析
                .setAppId("example_app")       // 应用ID
                .setProductName("NetworkSdk Example") // 产品名称
                .setErrorReportUrl("https://api.report.example/errorReportService/errorReport/v1") // 错误报告URL
                .setHeartbeatUrl("https://api.report.example/errorReportService/heartbeat"); // 心跳接口URL
        
        // 初始化NetworkSdk
        NetworkClient.init(this, config);
        
        // Reached after NetworkClient.init returns; init was given this Activity as its Context.
        // The config above can be chained only because each of its setters returns the
        // NetworkConfig itself.
        Log.d(TAG, "NetworkSdk initialized");
    }

    /**
     * 创建测试按钮
     */
    private void createTestButtons() {
        // 这里可以创建动态按钮，或者在布局文件中添加按钮
    }

    /**
     * 测试GET请求
     */
    public void testGetRequest() {
        // Each test fetches the shared client again instead of keeping it in a field.
        NetworkClient networkClient = NetworkClient.getInstance();
        
        String baseUrl = "https://api.example.com";
        String action = "/user/info";
        
        // GET gets the base URL and action already joined into one argument. String.class matches
        // the callback's type parameter, so onSuccess receives a String.
        networkClient.executeGetRequest(this, baseUrl + action, String.class, new NetworkCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "GET request success: " + result);
                // Inside the anonymous callback, plain this would be the callback itself, so the
                // Activity is reached through NetworkSdkExample.this; getString reads the message
                // from string resources.
                Toast.makeText(NetworkSdkExample.this, getString(R.string.bjca_nw_request_success), Toast.LENGTH_SHORT).show();
            }
            
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Log.e(TAG, "GET request failed: " + errorCode + " - " + errorMessage);
                // The shown text is the resource prefix followed by errorMessage; errorCode
                // appears only in the log.
                Toast.makeText(NetworkSdkExample.this, getString(R.string.bjca_nw_request_failed_prefix) + errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 测试POST请求
     */
    public void testPostRequest() {
        NetworkClient networkClient = NetworkClient.getInstance();
        
        String baseUrl = "https://api.example.com";
        String action = "/user/login";
        // The body is a ready-made JSON string with escaped quotes; nothing here serializes
        // objects.
        String jsonBody = "{\"username\":\"test\",\"password\":\"123456\"}";
        
        // Unlike GET, POST takes the base URL and the action as separate arguments, followed by
        // the body and the response type.
        networkClient.executePostRequest(this, baseUrl, action, jsonBody, String.class, 
                new NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d(TAG, "POST request success: " + result);
                        Toast.makeText(NetworkSdkExample.this, getString(R.string.bjca_nw_request_success), Toast.LENGTH_SHORT).show();
                    }
                    
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        Log.e(TAG, "POST request failed: " + errorCode + " - " + errorMessage);
                        Toast.makeText(NetworkSdkExample.this, getString(R.string.bjca_nw_request_failed_prefix) + errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 测试网络异常分析功能
     * 
     * 当网络请求失败时，NetworkSdk会触发网络异常分析
     */
    public void testNetworkAnalysis() {
        NetworkClient networkClient = NetworkClient.getInstance();
        
        // 使用一个不存在的域名来模拟网络异常
        String invalidUrl = "https://invalid-url-that-will-fail.com";
        String action = "/test";
        
        // Posts an empty JSON object; for this test, only the failure callback is the expected
        // outcome.
        networkClient.executePostRequest(this, invalidUrl, action, "{}", String.class, 
                new NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // 不应该执行到这里
                        Log.d(TAG, "Unexpected success: " + result);
                    }
                    
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        Log.d(TAG, "Expected failure, network analysis should be triggered");
                        // The Toast only announces that analysis should start; this method does
                        // not observe the analysis itself.
                        Toast.makeText(NetworkSdkExample.this, getString(R.string.bjca_nw_network_analysis_triggered), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
