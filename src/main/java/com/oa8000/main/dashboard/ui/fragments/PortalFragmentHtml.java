/*
 * Shows the portal home page as a web page inside this fragment and turns calls from that page
 * into native module jumps. initData builds the page address from the server root, the formatted
 * login auth, the status bar height and the style type, then creates the WebViewInit after a short
 * delay. Page calls arrive in doCallApp, which acts only while the static isCanClick flag is true.
 * onResume sets that flag back to true and, once the web view exists, calls reLoadNum on it.
 */
package com.oa8000.main.dashboard.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.oa8000.common.entity.GrantMenuEntity;
import com.oa8000.common.model.webview.BaseWebViewInterface;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.WebViewInit;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.vm.PortalHtmlVM;
import com.oa8000.main.databinding.FragmentHtmlPortalBinding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */

public class PortalFragmentHtml extends BaseFragmentMVVM<FragmentHtmlPortalBinding, PortalHtmlVM> implements BaseWebViewInterface {
    /**
     * Stays null until the delayed Runnable in initData has run, so each use checks it for null
     * first.
     */
    private WebViewInit webViewInit;

    /**
     * Static, so one value is shared by every instance of this fragment; doCallApp ignores page
     * calls while it is false.
     */
    public static boolean isCanClick = true;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return R.layout.fragment_html_portal;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        final int statusBarHeight = ScreenUtils.getStatusHeight(getContext());
        final String url = App.ServerUrl() + "/OAapp/htapp/www/module/portal/view/h5main.jsp?" +
                "userInfo=" + App.LoginAuthBean().getFormatAuth() +
                "&stateBarHeight=" + statusBarHeight +
                "&styleType=" + App.STYLE_TYPE;
        // The Handler uses the looper of the thread running initData, and the WebViewInit is built
        // 200 ms later; any onResume that runs before then finds webViewInit null and skips
        // reLoadNum.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                webViewInit = new WebViewInit(getActivity(), binding.portalWebview, url, binding.navigationProgressBar, PortalFragmentHtml.this);
                webViewInit.setTextZoom(100);
                webViewInit.initWebView();
            }
        }, 200);


    }

    @Override
    public void onResume() {
        super.onResume();
        isCanClick = true;
        if (null != webViewInit) {
            webViewInit.reLoadNum();
        }
    }

    @Override
    public void doCallApp(WebviewDataModel dataModel) {
        if (isCanClick) {
            JSONObject objectData = null;
            try {
                objectData = new JSONObject(dataModel.getData());
            } catch (JSONException e) {
            }
            //解析其他信息
            String otherParamJson = JsonUtil.getJasonValue(objectData, "otherParamJson");

            if (null != otherParamJson && !"".equals(otherParamJson)) {
                JSONObject otherParamJsonObject = objectData;
                try {
                    otherParamJsonObject = new JSONObject(otherParamJson);
                } catch (JSONException e) {
                }
                String chooseContent = JsonUtil.getJasonValue(otherParamJsonObject, "chooseContent");

            }
            // With no listener registered the call is dropped; otherwise the raw data string is
            // mapped straight onto a QuickLinkItem, independently of the JSON parsed above.
            if (null != AppCallListener.jumpModuleListener) {
                GrantMenuEntity.QuickLinkItem item = JsonUtil.toBean(dataModel.getData(), GrantMenuEntity.QuickLinkItem.class);
                AppCallListener.jumpModuleListener.JumpToModule(getContext(), item);
            }
        }
    }

    @Override
    public void webViewLoadFinish() {

    }

    @Override
    public void alert(String msg) {
        ToastUtils.showShortSafe(msg);
    }

    @Override
    public void doFinishToLastPage() {

    }

}
