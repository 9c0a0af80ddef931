/*
 * Shows a trace's flow chart as a server web page. initData reads the id and flg from the intent,
 * and initView finds the title bar and web view. initWebView configures the view before
 * setWebViewUrl loads the page, so the settings are in place before the first load. flg picks the
 * page: 1 opens the path view keyed by tracePathIndexId, and any other value opens the instance
 * view with the login auth string attached.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.databinding.ActivityTraceFlowChartBinding;
import com.oa8000.trace.vm.TraceFlowChartVM;

public class TraceFlowChartActivity extends BaseActivityMVVM<ActivityTraceFlowChartBinding, TraceFlowChartVM> {
    private String traceInstanceIndexId;
    private WebView webView;
    private NavigationDetail navigation;
    private int flg;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_trace_flow_chart;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        traceInstanceIndexId = intent.getStringExtra("traceInstanceIndexId");
        // A missing flg reads as 0 and so selects the instance page.
        flg = intent.getIntExtra("flg",0);
        initView();
    }

    private void initView() {
        navigation = findViewById(R.id.trace_flow_chart_top);
        navigation.setNavigationTitle(getString(R.string.traceFlowChart));
        navigation.showNavigationLeftPart();
        webView = findViewById(R.id.more_procedure_webview);
        initWebView();
    }

    private void initWebView() {
        //声明WebSettings子类
        WebSettings webSettings = webView.getSettings();
//支持javascript
        webSettings.setJavaScriptEnabled(true);
// 设置可以支持缩放
        webSettings.setSupportZoom(true);
// 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
//扩大比例的缩放
        webSettings.setUseWideViewPort(true);
//自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // With the wide viewport on, this starts the page zoomed out to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);

        //设置默认的WebViewClient，链接在WebView内打开
        webView.setWebViewClient(new WebViewClient());
        setWebViewUrl();
    }
    public void setWebViewUrl() {
        String url;
        // For example, flg 1 with id X gives
        // ServerUrl()/OAapp/jsp/trace/httracepathviewforphone.jsp?tracePathIndexId=X, with no
        // login data in the query.
        if(flg == 1){

            url=  App.ServerUrl() + "/OAapp/jsp/trace/httracepathviewforphone.jsp?tracePathIndexId=" + traceInstanceIndexId;

        }else{

            // Both URLs contain '?', which the substring in the log line below relies on.
            url = App.ServerUrl() + "/OAapp/jsp/trace/httrace0202.jsp?traceInstanceIndexId="
                    + traceInstanceIndexId
                    + "&userInfo=" + App.LoginAuthBean().getFormatAuth()+"&traceFlg=true&viewFlg=false";

        }
        // 参数中含登录信息，只记录地址部分
        KLog.e("Jctag==traceflowchartac url==="+url.substring(0, url.indexOf('?')));
        webView.loadUrl(url);
    }
}
