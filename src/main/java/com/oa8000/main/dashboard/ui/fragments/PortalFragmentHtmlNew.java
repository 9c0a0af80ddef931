/*
 * Hosts the newer portal web page in this fragment and links it with native navigation, file
 * picking and scanning. initData packs layout options into a JSON object and URL-encodes it into
 * the otherParams query value after the login id, token and device id, then creates the
 * WebViewInit after a 200 ms delay. Page calls reach doCallApp, which forwards them to the jump
 * listener only while isCanClick is true and the click lock is free. onActivityResult returns
 * chooser and camera results to the upload callback and passes scan results into page JavaScript
 * functions.
 */
package com.oa8000.main.dashboard.ui.fragments;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.oa8000.common.entity.GrantMenuEntity;
import com.oa8000.common.model.webview.BaseWebViewInterface;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.WebViewInit;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.vm.PortalHtmlNewVM;
import com.oa8000.main.databinding.FragmentHtmlPortalNewBinding;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */

public class PortalFragmentHtmlNew extends BaseFragmentMVVM<FragmentHtmlPortalNewBinding, PortalHtmlNewVM> implements BaseWebViewInterface {
    private WebViewInit webViewInit;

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
        JSONObject paramJson = new JSONObject();
        JSONObject pageDataJson = new JSONObject();
        try {
            //留空
            paramJson.put("top",34);
            paramJson.put("footer",34);
            paramJson.put("type",2);
            //不显示顶部导航栏
            paramJson.put("hideNavigation",1);
            // The router value is empty; the following put stores pageDataJson as text, so the
            // outer JSON carries it as a quoted, escaped string rather than a nested object.
            pageDataJson.put("router","");
        //将pageDataJson转换成字符串再赋值给 paramJson.pageData
            paramJson.put("pageData",pageDataJson.toString());

        } catch (JSONException e) {
        }
        // otherParams ends with '=' and no value, and the encoded paramJson is appended to it
        // below. The log line cuts at indexOf('?'), which would return -1 and throw if the '?'
        // were removed.
        String url = App.ServerUrl() + "/OAapp/htapp/www/module_mp/portal/view/h5main.jsp?" +
                "loginType=htApp" +
                "&loginId=" + App.LoginAuthBean().getLoginId() +
                "&htAppToken=" + App.LoginAuthBean().getToken() +
                "&deviceUUID=" + App.LoginAuthBean().getDeviceUUID() +
                "&otherParams=";
        // 只记录不含参数的地址，避免令牌写入日志
        KLog.e("jctag 门户url===" + url.substring(0, url.indexOf('?')));
        //其他参数需URL编码
        String encodeStr = paramJson.toString();
        String finalUrl = "";
        try {
            // URLEncoder turns JSON punctuation into escapes, e.g. '{' becomes %7B, '"' becomes
            // %22 and ':' becomes %3A, so the whole object travels as one query value; a trailing
            // '#' is then added.
            encodeStr = URLEncoder.encode(encodeStr, "UTF-8");
        } catch(UnsupportedEncodingException e) {
        }
        finalUrl = url + encodeStr + "#";
        final String finalUrl1 = finalUrl;
        // finalUrl1 exists because the Runnable may only capture effectively final locals;
        // webViewInit stays null until this runs, which is why the lifecycle methods check it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                webViewInit = new WebViewInit(getActivity(), binding.portalWebview, finalUrl1, binding.navigationProgressBar, PortalFragmentHtmlNew.this);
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
            webViewInit.reLoadHrWorkRecord();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is not checked, so reLoadHrWorkRecord runs both when the fragment is hidden and
        // when it is shown again.
        if (null != webViewInit) {
            webViewInit.reLoadHrWorkRecord();
        }
    }

    @Override
    public void doCallApp(WebviewDataModel dataModel) {
        if (isCanClick) {
            // When the lock is held the method returns at once and this page event is dropped, not
            // queued.
            if (SingleClickSync.clickLock(this)) {
                //防止频繁点击
                return;
            }
            if (null != AppCallListener.jumpModuleListener) {
                GrantMenuEntity.QuickLinkItem item = JsonUtil.toBean(dataModel.getData(), GrantMenuEntity.QuickLinkItem.class);
                AppCallListener.jumpModuleListener.JumpToModule(getContext(), item);
            }
        }
    }


    @Override
    public void alert(String msg) {
        ToastUtils.showShortSafe(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 102 || requestCode == 101) {//拍照和选图
                // Without a pending upload callback the result is ignored. Each ClipData item
                // gives one Uri, so three picked images make a three-element array; a single pick
                // with only a data string makes a one-element array.
                if (webViewInit != null && webViewInit.mUploadCallBacAbovel != null) {
                    Uri[] results = null;
                    if (data != null) {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();

                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                        //通过返回的数据，就能拿到图片的地址
                        else if (dataString != null)
                            results = new Uri[]{Uri.parse(dataString)};
                    }
                    if (results == null && requestCode == 102) {//相机拍照
                        // A camera result with no Intent, or none naming the photo, reads it from
                        // the imageUri that WebViewInit prepared.
                        results = new Uri[]{webViewInit.imageUri};
                    }
                    // results can still be null here only for a gallery pick (101) with no usable
                    // data; the callback then gets an empty array, and it is cleared afterwards so
                    // the next chooser request starts fresh.
                    if (null == results) {
                        webViewInit.mUploadCallBacAbovel.onReceiveValue(new Uri[]{});
                    } else {
                        webViewInit.mUploadCallBacAbovel.onReceiveValue(results);
                    }
                    webViewInit.mUploadCallBacAbovel = null;
                }
            } else if (requestCode == 13001) {
                if (null != data) {
                    // JSONObject.quote wraps the value in double quotes and escapes it, so a
                    // result a"b reaches the page as "a\"b"; a missing extra becomes the string
                    // "null" through String.valueOf.
                    String result = data.getStringExtra("traceScanResult");
                    // 扫码结果作为转义后的JS字符串传入
                    webViewInit.getWebView().loadUrl("javascript:setAssetsScanData(" + JSONObject.quote(String.valueOf(result)) + ");");
                }
            } else if (requestCode == 14001) {//资产入库扫码
                if (null != data) {
                    String result = data.getStringExtra("traceScanResult");
                    webViewInit.getWebView().loadUrl("javascript:getScanIn(" + JSONObject.quote(String.valueOf(result)) + ");");
                }
            } else if (requestCode == 14002) {//资产出库扫码
                if (null != data) {
                    String result = data.getStringExtra("traceScanResult");

                    webViewInit.getWebView().loadUrl("javascript:getScanOut(" + JSONObject.quote(String.valueOf(result)) + ");");
                }
            }
        } else {
            // A cancelled or failed chooser or camera still answers the pending callback with an
            // empty array before clearing it.
            if (requestCode == 102 || requestCode == 101) {
                if (webViewInit != null && webViewInit.mUploadCallBacAbovel != null) {
                    webViewInit.mUploadCallBacAbovel.onReceiveValue(new Uri[]{});
                    webViewInit.mUploadCallBacAbovel = null;
                }
            } else {
                // Any other request code with a non-OK result is only logged.
                KLog.e("1");
            }

        }
    }

    @Override
    public void webViewLoadFinish() {

    }

    @Override
    public void doFinishToLastPage() {

    }

}
