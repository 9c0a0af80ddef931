/*
 * Shows an application module page in this fragment, reached through a server redirect address,
 * and does nothing with calls the page sends back. initData builds that address from the module id
 * in the home info, type 1, the formatted login auth and a fixed head height of 34. It logs the
 * address without its query and creates the WebViewInit 200 ms later. The remaining overrides call
 * their super methods, show toasts, or are empty.
 */
package com.oa8000.main.dashboard.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.oa8000.common.model.webview.BaseWebViewInterface;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.WebViewInit;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.vm.PortalHtmlNewVM;
import com.oa8000.main.databinding.FragmentHtmlPortalNewBinding;

/**
 * 首页
 */

public class PortalFragmentHtmlThird extends BaseFragmentMVVM<FragmentHtmlPortalNewBinding, PortalHtmlNewVM> implements BaseWebViewInterface {
    private WebViewInit webViewInit;

    /**
     * Static, so every instance of this class shares one value; onResume sets it back to true.
     */
    public static boolean isCanClick = true;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return R.layout.fragment_html_portal_new;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        //第三方应用的moduleId
        String url = App.ServerUrl() + "/OAapp/v1/open-api/syn-redirect/get-app-module-redirect?" +
                "app_module_id=" + App.ImUserInfo().getHomeInfo().getModuleId() +
                "&type=1" +
                "&clientUserInfo=" + App.LoginAuthBean().getFormatAuth() +
                "&head_high=" + 34;
        // 只记录不含参数的地址，避免认证信息写入日志
        KLog.e("jctag 门户url===" + url.substring(0, url.indexOf('?')));


        // url is captured by this Runnable, so it must stay effectively final; assigning it again
        // after its declaration would not compile. webViewInit stays null until the Runnable runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                webViewInit = new WebViewInit(getActivity(), binding.portalWebview, url, binding.navigationProgressBar, PortalFragmentHtmlThird.this);
                webViewInit.setTextZoom(100);
                webViewInit.initWebView();
            }
        }, 200);


    }

    @Override
    public void onResume() {
        super.onResume();
        isCanClick = true;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void doCallApp(WebviewDataModel dataModel) {


    }


    @Override
    public void alert(String msg) {
        ToastUtils.showShortSafe(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void webViewLoadFinish() {

    }

    @Override
    public void doFinishToLastPage() {

    }

}
