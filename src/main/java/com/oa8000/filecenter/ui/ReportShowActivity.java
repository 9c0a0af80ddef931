/*
 * Displays one report in a web view. initParam reads the file id from the launching intent, and
 * initData prepares the view and asks the server for the report's address. The callback combines
 * the server base URL, the returned path and the login token, and only then builds and starts the
 * web view.
 */
package com.oa8000.filecenter.ui;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.oa8000.filecenter.BR;
import com.oa8000.filecenter.R;
import com.oa8000.filecenter.databinding.ActivityReportShowBinding;
import com.oa8000.filecenter.service.FileCenterNetApi;
import com.oa8000.filecenter.vm.FileCenterListVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.views.WebViewInit;

/**
 * 报表展示
 *
 */
public class ReportShowActivity extends BaseActivityMVVM<ActivityReportShowBinding, FileCenterListVM> {

    // 设置网页加载
    private WebViewInit webViewInit;
    // 加载进度条
    private ProgressBar progressBar;
    // 文件ID
    private String fileId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_report_show;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // 文件ID
        fileId = getIntent().getStringExtra("fileId");
    }

    @Override
    public void initData() {
        super.initData();
        binding.reportView.setWebViewCanScrollInScrollViewFlg(true);
        progressBar = findViewById(R.id.navigation_progress_bar);
        getReportUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取报表访问地址
     */
    private void getReportUrl() {
        // Without a file id no request is made and the page stays empty.
        if (fileId == null) {
            return;
        }
        FileCenterNetApi.getInstance().getReportUrl(fileId, "", url -> {
            // The returned path is relative to the server base, and the token is joined with "&",
            // so the path is expected to already carry a query string.
            String webUrl = App.ServerUrl() + url;
            webUrl = webUrl + "&token=" + App.LoginAuthBean().getFormatAuth();
            // The web view is created here because the URL is known only once the callback runs.
            webViewInit = new WebViewInit(this, binding.reportView, webUrl, progressBar,null);
            webViewInit .setInitialScale(95);
            webViewInit.initWebView();
        });


    }
}
