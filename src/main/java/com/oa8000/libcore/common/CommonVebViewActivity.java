/*
 * Shows an H5 page in a ScrollWebView with an optional native title bar, and lets the page call
 * back into the app. initData reads url, naviTitle, showNavi and hideNaviClose from the launching
 * Intent, then initView sets up the bar. About 200 ms later it builds the WebViewInit that loads
 * the page, so webViewInit is null until then. doCallApp routes page messages by their mark field
 * to finishing, login screens or a module jump. onActivityResult returns file-chooser picks and
 * scan results to the page.
 */
package com.oa8000.libcore.common;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.entity.GrantMenuEntity;
import com.oa8000.common.model.webview.BaseWebViewInterface;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.databinding.BaobiaoH5Binding;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.WebViewInit;
import com.oa8000.libcore.views.navigation.NavigationDetail;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonVebViewActivity extends BaseActivityMVVM<BaobiaoH5Binding, BaseViewModelMVVM>implements BaseWebViewInterface {

    protected WeakReference<View> mRootView;
    private ScrollWebView questionWebView;
    private String url = "";
    /**
     * showNavi and hideNaviClose turn on only when set to 1; any other value, including the
     * default 0, means off.
     */
    private int showNavi = 0;
    private int hideNaviClose = 0;
    private String naviTitle = "";


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.baobiao_h5;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
    /**
     * webView初始化
     */
    private WebViewInit webViewInit;
    @Override
    public void initData() {
        // 获取h5路径
        url = getIntent().getStringExtra("url");
        naviTitle = getIntent().getStringExtra("naviTitle");
        showNavi = getIntent().getIntExtra("showNavi", 0);
        hideNaviClose = getIntent().getIntExtra("hideNaviClose", 0);

        initView();
    }

    private NavigationDetail navigation;
    private NavigationDetail navigationDetail;
    protected void initView() {
        questionWebView = (ScrollWebView) findViewById(R.id.question_webview);
        // With the bar shown, back handling depends on hideNaviClose; without the bar, web_nav is
        // hidden and the back button is the only way out.
        if(showNavi == 1 ){
            findViewById(R.id.web_nav).setVisibility(View.VISIBLE);
            //如果只隐藏关闭，就只是隐藏flate层展示的关闭按钮，但是iv_back在flate层没有被隐藏，所以需要重新给iv_back的点击事件赋值
            if (hideNaviClose == 1){
                // With hideNaviClose set, iv_back closes the activity at once instead of stepping
                // back through web history, because no separate close button is shown.
                findViewById(R.id.iv_back).setOnClickListener((view) -> {
                    finish();
                });
                findViewById(R.id.iv_finish).setVisibility(View.GONE);
            }else{
                findViewById(R.id.iv_back).setOnClickListener((view) -> {
                    onBackPressed();
                });
                (findViewById(R.id.iv_finish)).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_finish).setOnClickListener((view) -> {
                    finish();
                });
            }

            ((TextView) findViewById(R.id.tv_title)).setText(naviTitle);
        }else {
            //隐藏自定义标题栏
            findViewById(R.id.web_nav).setVisibility(View.GONE);
        }
        // WebViewInit is built after a 200 ms delay on a Handler, so any code that reads
        // webViewInit before then sees null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                webViewInit = new WebViewInit(CommonVebViewActivity.this, questionWebView, url,binding.navigationProgressBar, CommonVebViewActivity.this);
                webViewInit.initWebView();
            }
        }, 200);

    }

    @Override
    public void onBackPressed() {
        // Only with the title bar shown does back step through the page's history. Without the
        // bar, back always leaves the activity, even when the page could go back.
        if (showNavi == 1){
            if(webViewInit != null && webViewInit.getWebView() != null){
                if(webViewInit.getWebView().canGoBack()){
                    webViewInit.getWebView().goBack();
                }else{
                    super.onBackPressed();
                }
            }else {
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void doFinishToLastPage() {
        finish();
    }

    @Override
    public void doCallApp(WebviewDataModel data) {
        // Calls that SingleClickSync reports as a fast repeat are dropped.
        if(SingleClickSync.isFastDoubleClick()){
            return;
        }
        JSONObject paramMap = null;
        try {
            // Malformed JSON is swallowed here and leaves paramMap null, which is then passed on
            // to JsonUtil.getJasonValue.
            paramMap = new JSONObject(data.getData());
        } catch (JSONException e) {

        }
        String mark = JsonUtil.getJasonValue(paramMap, "mark");

        // Marks are checked in order. Any other mark, including none, falls through to the module
        // jump, but only when a jumpModuleListener is registered; otherwise the message is
        // ignored.
        if("finishToLastPage".equals(mark)){
            finish();
            // finish() does not end this method, so the event is still posted to listeners on
            // to_do_list_finish_update.
            LiveEventBus.get("to_do_list_finish_update").post("finish");
        }else if("registerIMAccountSuccess".equals(mark)){
            String userShowId = JsonUtil.getJasonValue(paramMap, "userShowId");
            Intent intent =new Intent();
            // The login screen is reached by an implicit Intent whose action is the package name
            // plus a fixed suffix, so it resolves to the activity that declares that action.
            intent.setAction(mContext.getPackageName()+".com.oa8000.login.ui.login");
            intent.putExtra("loginId",userShowId);
            startActivity(intent);
            finish();
        }else if("verifySuccess".equals(mark)){
            Intent intent =new Intent();
            intent.setAction(mContext.getPackageName()+".com.oa8000.login.ui.login");
            intent.putExtra("verifySuccess","verifySuccess");
            startActivity(intent);
            finish();
        }else if(AppCallListener.jumpModuleListener != null){
            // Here the whole data string is read as a QuickLinkItem, not the parsed paramMap.
            GrantMenuEntity.QuickLinkItem bean = JsonUtil.toBean(data.getData(), GrantMenuEntity.QuickLinkItem.class);
            AppCallListener.jumpModuleListener.JumpToModule(mContext,bean);
        }

    }

    @Override
    public void webViewLoadFinish() {
    }

    // 转义后放入js单引号字符串中
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and newlines are not
        // doubled again; for example, a'b becomes a\'b. A null code comes back as null, and string
        // concatenation then puts the text null inside the quotes of the JS call.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 101:
            case 102:
                // Request codes 101 and 102 answer the page's file chooser. The chosen Uris come
                // from ClipData for several picks, or from the data string for one.
                if (resultCode == RESULT_OK) {
                    if (webViewInit.mUploadCallBacAbovel == null) {
                        return;
                    }
                    Uri[] result = null;
                    if (data != null) {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();

                        if (clipData != null) {
                            result = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                result[i] = item.getUri();
                            }
                        } else if (dataString != null)
                            result = new Uri[]{Uri.parse(dataString)};
                    }
                    // For 102, when no Uri came back, the imageUri held by webViewInit is sent
                    // instead.
                    if (result == null && requestCode == 102) {
                        result = new Uri[]{webViewInit.imageUri};
                    }

                    // The upload callback gets an empty array rather than null when nothing was
                    // chosen. It is then cleared, so a later chooser uses its own fresh callback.
                    if (result == null) {
                        webViewInit.mUploadCallBacAbovel.onReceiveValue(new Uri[]{});
                    } else {
                        webViewInit.mUploadCallBacAbovel.onReceiveValue(result);
                    }
                    webViewInit.mUploadCallBacAbovel = null;
                } else {
                    // On cancel, the pending callback is also answered with an empty array, so the
                    // WebView can open a file chooser again.
                    if (webViewInit.mUploadCallBacAbovel != null) {
                        webViewInit.mUploadCallBacAbovel.onReceiveValue(new Uri[]{});
                        webViewInit.mUploadCallBacAbovel = null;
                    }

                    if (webViewInit.mUploadCallBacAbovel != null) {
                        webViewInit.mUploadCallBacAbovel.onReceiveValue(new Uri[]{});
                        webViewInit.mUploadCallBacAbovel = null;

                    }
                }
                return;
            // Each scan result code passes the traceScanResult extra, escaped and single-quoted,
            // to a page function: 14001 to getScanIn, 14002 to getScanOut and 13001 to
            // setAssetsScanData.
            case 14001:
                if (resultCode == RESULT_OK && data != null) {
                    String code = data.getStringExtra("traceScanResult");

                    webViewInit.getWebView().loadUrl("javascript:getScanIn('" + escapeJs(code) + "');");

                }
                break;
            case 14002:
                if (resultCode == RESULT_OK && data != null) {
                    String code = data.getStringExtra("traceScanResult");

                    webViewInit.getWebView().loadUrl("javascript:getScanOut('" + escapeJs(code) + "');");
                }
                break;
            case 13001:
                if (resultCode == RESULT_OK && data != null) {
                    String code = data.getStringExtra("traceScanResult");

                    webViewInit.getWebView().loadUrl("javascript:setAssetsScanData('" + escapeJs(code) + "');");
                }
                break;
            default:
                break;
        }
    }

    /**
     * alert does nothing, so messages the page sends through it are not shown.
     */
    @Override
    public void alert(String message) {

    }

}
