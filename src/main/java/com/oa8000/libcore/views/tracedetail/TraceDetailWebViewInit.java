/*
 * Shows a trace form page in a WebView and connects it with native code both ways. Native code
 * reaches the page by loading javascript: URLs with string arguments escaped by jsString; the page
 * reaches native code by alerts whose text is a command word, caught in TraceWebChromeClient, and
 * by the @JavascriptInterface methods doTrace and doCallApp. Submitting goes through submitButton,
 * which stores the TraceData, optionally gets a signature from a signing SDK, writes the opinion
 * into the page and calls the page's submitButton; the page's later SUCCESSED alert leads to
 * doTrace, which reports the stored TraceData through TraceWebViewInterface.
 */
package com.oa8000.libcore.views.tracedetail;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;
import cn.org.bjca.signet.component.core.callback.SignDataCallBack;
import cn.org.bjca.unifysdk.api.BJCAUnityManager;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifySignDataBackInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifySignDataInfo;
import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifySignDataResult;

import com.oa8000.common.model.trace.ClickNoRepeatCallback;
import com.oa8000.common.model.trace.TraceAddData;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceWebViewInterface;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.SharedUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.CommonNetApi;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.manager.TraceFlowManager;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.WebViewInit;

import org.json.JSONException;
import org.json.JSONObject;

public class TraceDetailWebViewInit extends WebViewInit {
    private TraceWebViewInterface traceWebViewInterface;

    protected class TraceWebChromeClient extends OaWebChromeClient {
        protected TraceWebChromeClient() {
            super();
        }

        /**
         * Reads alert text as a command; every branch confirms the JsResult at some point, the
         * last one only when the user taps confirm.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // CALLAPP makes the page send the value of its callData element to doCallApp, and
            // re-enables clicks.
            if ("CALLAPP".equals(message)) {
                webView.loadUrl("javascript:window.android.doCallApp(document.getElementById('callData').value);");
                noRepeatCallback();
                result.confirm();
            } else if ("SUCCESSED".equals(message)) {
                // SUCCESSED asks the page for its commitCode element and passes it to doTrace;
                // clicks are not re-enabled on this path.
                webView.loadUrl("javascript:window.android.doTrace(document.getElementById('commitCode').value);");
                result.confirm();
            } else if ("LOADFINISH".equals(message)) {
                traceWebViewInterface.jsLoadFinish();
                noRepeatCallback();
                result.confirm();
            } else if ("LOADERROR".equals(message)) {
                traceWebViewInterface.jsLoadError();
                noRepeatCallback();
                result.confirm();
            } else {
                // Any other text is shown in a dialog with only a confirm button, and the alert
                // stays open until it is tapped.
                noRepeatCallback();
                final DeleteDialog dialog = new DeleteDialog(mContext);
                dialog.setMessage(message);
                dialog.setNoCancelBtn(false);
                dialog.setYesOnclickListener(mContext.getString(R.string.oa_confirm), new DeleteDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        result.confirm();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
            // Returning true tells the WebView the alert was handled, so it shows no dialog of its
            // own.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            KLog.e("progress:" + newProgress);
            // Reported at progress 100, apart from the page's own LOADFINISH alert.
            if (newProgress == 100) {
                traceWebViewInterface.webViewLoadFinish();
            }
        }
    }

    /**
     * Re-enables the caller's button through ClickNoRepeatCallback; the second constructor passes
     * no callback in, so the null check is needed.
     */
    protected void noRepeatCallback() {
        if (noRepeatCallback != null) {
            noRepeatCallback.canClick();
        }
    }

    public TraceDetailWebViewInit(Context context, TraceWebViewInterface traceWebViewInterface, ScrollWebView webView, String templateId, ProgressBar progressBar, int id, boolean html5Flag, ClickNoRepeatCallback clickNoRepeatCallback) {
        super(context, webView, progressBar);
        this.traceWebViewInterface = traceWebViewInterface;
        this.noRepeatCallback = clickNoRepeatCallback;
        // HTML5 mode needs both the caller's flag and the saved html5Flag preference, which
        // defaults to false; switchFormShow later flips and saves it.
        this.h5Flag = html5Flag && SharedUtil.getBoolean(mContext, "html5Flag", false);// html5版本开关状态
        // The URL and chrome client are assigned before initWebView is called.
        webViewUrl = TraceFlowManager.getInstance(context).getTraceUrlByPage(templateId, id, this.h5Flag);
        webChromeClient = new TraceWebChromeClient();
        KLog.e("webViewUrl=========" + webViewUrl);
        setTextZoom(100);
        initWebView();
    }

    /**
     * Same setup, but archiveId and model also go into the URL lookup and no ClickNoRepeatCallback
     * is taken.
     */
    public TraceDetailWebViewInit(Context context, TraceWebViewInterface traceWebViewInterface, ScrollWebView webView, String templateId, String archiveId, String model, ProgressBar progressBar, int id, boolean html5Flag) {
        super(context, webView, progressBar);
        this.traceWebViewInterface = traceWebViewInterface;
        this.h5Flag = html5Flag && SharedUtil.getBoolean(mContext, "html5Flag", false);// html5版本开关状态
        webViewUrl = TraceFlowManager.getInstance(context).getTraceUrlByPage(templateId, archiveId, model, id, this.h5Flag);
        webChromeClient = new TraceWebChromeClient();
        KLog.e("webViewUrl=========" + webViewUrl);
        setTextZoom(100);
        initWebView();
    }

    public void initTraceDataByInitDataStr(String initDataStr) {
        // Null or empty data sends nothing to the page.
        if (!TextUtils.isEmpty(initDataStr)) {
            webView.loadUrl("javascript:initTraceDataByInitDataStr('" + jsString(initDataStr) + "');");
        }
    }

    private static String jsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default:
                    if (c == 0x2028 || c == 0x2029) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }


    private boolean h5Flag;

    /**
     * Set by submitButton and read by doTrace, so a page commit has to follow a submitButton call.
     */
    private TraceData traceData;

    /**
     * Called from page JavaScript on the WebView's bridge thread, not the UI thread; adds the
     * commit code to the stored TraceData and passes it on.
     */
    @JavascriptInterface
    public void doTrace(String trace) {//点击按钮回调流程
        traceData.setCommitCode(trace);
        traceWebViewInterface.doTrace(traceData);
    }

    public void writeTraceForPhone(TraceData traceData) {

        // Writes at most once per TraceData: nothing happens unless an opinion is required and not
        // yet written, and the written flag is set before any later return.
        if (!traceData.isWriteMindFlag() || traceData.isWritedMindFlag()) {
            return;
        }
        // The opinion is the remark, else the detail remark for saving, else the default opinion,
        // else empty.
        String idea = "";
        if (!TextUtils.isEmpty(traceData.getRemark())) {
            idea = traceData.getRemark();
        } else {
            idea = traceData.getDetailRemarkForSave();
        }
        if (TextUtils.isEmpty(idea)) {
            idea = TextUtils.isEmpty(traceData.getDefaultMind()) ? "" : traceData.getDefaultMind();
        }
        String signImage = traceData.getSignImg() == null ? "" : traceData.getSignImg();
        String resourceInfo = traceData.getAudioUrl() == null ? "" : traceData.getAudioUrl();
        traceData.setWritedMindFlag(true);
        // 转义后放入js单引号字符串
        idea = idea.replace("\\", "\\\\").replace("'", "\\'");
        // Line breaks become the #@# marker in place of newlines, so a\nb is sent as a#@#b.
        idea = idea.replaceAll("\n", "#@#");

        boolean mind = true;

        // Only a TraceAddData with category before and its before-opinion display off skips
        // writing; for any other TraceData the cast throws, the exception is ignored and writing
        // goes on.
        try {
            TraceAddData traceAddData = (TraceAddData) traceData;
            if (traceAddData != null) {
                if (!traceAddData.isAddBeforeShowMindFlg()) {
                    if (traceAddData.getJqCategory() != null && "before".equals(traceAddData.getJqCategory())) {
                        mind = false;
                    }
                }
            }
        } catch (Exception e) {
        }

        if (!mind) {
            return;
        }
        // The page's deleteSignForTrace runs before each write.
        webView.loadUrl("javascript:deleteSignForTrace();");

        // A fifth argument, the signature data set by submitButton, is sent only when ISDLKQYY or
        // ISSHIJIANZX is set and IsCaOpen is true.
        if (App.ISDLKQYY || App.ISSHIJIANZX) {
            if (App.IsCaOpen) {
                webView.loadUrl("javascript:writeTraceForPhone('" + idea + "', '" + jsString(signImage) + "', '" + jsString(resourceInfo) + "', '" + jsString(traceData.getLinkType()) + "', '" + jsString(traceData.getSignData()) + "');");
            } else {
                webView.loadUrl("javascript:writeTraceForPhone('" + idea + "', '" + jsString(signImage) + "', '" + jsString(resourceInfo) + "', '" + jsString(traceData.getLinkType()) + "');");
            }
        } else {
            webView.loadUrl("javascript:writeTraceForPhone('" + idea + "', '" + jsString(signImage) + "', '" + jsString(resourceInfo) + "', '" + jsString(traceData.getLinkType()) + "');");
        }
    }


    public void submitButton(final String linkType, TraceData traceData) {
        traceData.setLinkType(linkType);
        this.traceData = traceData;
        // With ISDLKQYY and CA on, signing runs only when isSignMindFlg is set: the user's CA must
        // be active, a sign group id is fetched, the signet core API signs, and the batch
        // signature becomes the sign data before the opinion is written and the page submits. A
        // loading dialog covers the chain and is dismissed on success, an empty group id or an
        // error code.
        if (App.ISDLKQYY && App.IsCaOpen) {
            if (traceData.isSignMindFlg()) {
                String msspId = App.getCaIsActivate(App.UserId());
                if (StringUtils.isEmpty(msspId)) {
                    ToastUtils.showShort("证书未激活");
                    return;
                }
                final LoadingDialog dialog = new LoadingDialog(mContext);
                dialog.show();
                new CommonNetApi().getSignGroupId(App.UserId(), result -> {
                    String signGroupId = result;
                    if (StringUtils.isEmpty(signGroupId)) {
                        dialog.dismiss();
                        return;
                    }

                    SignetCoreApi.useCoreFunc(new SignDataCallBack(mContext, msspId, signGroupId) {

                        @Override
                        public void onSignDataResult(SignDataResult signDataResult) {
                            // Any other result code shows the SDK's error message and stops
                            // without submitting.
                            if ("0x00000000".equals(signDataResult.getErrCode())) {
                                new CommonNetApi().getBatchSignData(signGroupId, ts -> {
                                    traceData.setSignData(ts);
                                    writeTraceForPhone(traceData);
                                    webView.loadUrl("javascript:submitButton('" + jsString(linkType) + "');");
                                    dialog.dismiss();
                                });
                            } else {
                                ToastUtils.showShort(signDataResult.getErrMsg());
                                dialog.dismiss();
                            }
                        }
                    });
                });
            } else {
                writeTraceForPhone(traceData);
                webView.loadUrl("javascript:submitButton('" + jsString(linkType) + "');");
            }

        } else if (App.ISSHIJIANZX && App.IsCaOpen) {
            // With ISSHIJIANZX and CA on, signing always runs, with the trace instance index id as
            // the job id; only the first signature in the result is used, and an empty list ends
            // with no submit and no message.
            String msspId = App.getCaIsActivate(App.UserId());
            if (StringUtils.isEmpty(msspId)) {
                ToastUtils.showShort("证书未激活");
                return;
            }
            BJCAUnifySignDataInfo bjcaUnifySignDataInfo = new BJCAUnifySignDataInfo();
            bjcaUnifySignDataInfo.setMsspID(msspId);
            bjcaUnifySignDataInfo.setSignJobId(traceData.getTraceInstanceIndexId());
            KLog.e("signLog", "msspId:" + msspId);
            KLog.e("signLog", "signJobId:" + traceData.getTraceInstanceIndexId());
            BJCAUnityManager.getInstance().signData(mContext, bjcaUnifySignDataInfo, (BJCAUnifySignDataResult signDataResult) -> {
                KLog.e("signLog", "signDataResult:" + signDataResult.getErrCode() + " " + signDataResult.getErrMsg());
                if ("0x00000000".equals(signDataResult.getErrCode())) {
                    if (signDataResult.getSignDataInfoList() != null && signDataResult.getSignDataInfoList().size() > 0) {
                        traceData.setSignData(signDataResult.getSignDataInfoList().get(0).getSignature());
                        writeTraceForPhone(traceData);
                        webView.loadUrl("javascript:submitButton('" + jsString(linkType) + "');");
                    }
                } else {
                    ToastUtils.showShort(signDataResult.getErrMsg());
                }
            });
        } else {
            // Without CA the opinion is written and the page submitted right away.
            writeTraceForPhone(traceData);
            webView.loadUrl("javascript:submitButton('" + jsString(linkType) + "');");
        }
    }


    /**
     * 设置要选择的下拉框的值
     *
     * @param webviewData
     */
    public void setElementValue(final WebviewDataModel webviewData) {
        // Posted to the WebView so loadUrl runs on its UI thread even when called from another
        // thread, such as a bridge callback.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:setElementValue('" + jsString(webviewData.getModel()) + "','" + jsString(webviewData.getOperateType()) + "','" + jsString(webviewData.getSelectData()) + "');");
            }
        });
    }

    /**
     * Parses the page's JSON request; model arrives as a JSON string and is parsed again for
     * mulChoiceFlag, selectIdList and showAllGroupFlag. Invalid JSON at either level shows the
     * exception message as a toast and nothing is forwarded.
     */
    @Override
    @JavascriptInterface
    public void doCallApp(String trace) {
        KLog.e("------------doFormEdit commit msg start--------------");
        KLog.e("data:" + trace);
        KLog.e("------------doFormEdit commit msg start--------------");
        try {
            JSONObject jsonObject = new JSONObject(trace);
            WebviewDataModel webviewDataModel = new WebviewDataModel();
            webviewDataModel.setOperateType(JsonUtil.getJasonValue(jsonObject, "operateType"));
            webviewDataModel.setData(JsonUtil.getJasonValue(jsonObject, "data"));
            if (jsonObject.has("model")) {
                webviewDataModel.setModel(JsonUtil.getJasonValue(jsonObject, "model"));

                JSONObject modelObj = new JSONObject(webviewDataModel.getModel());
                webviewDataModel.setMulChoiceFlag(JsonUtil.getJasonValue(modelObj, "mulChoiceFlag"));
                webviewDataModel.setSelectIdList(JsonUtil.getJasonValue(modelObj, "selectIdList"));

                webviewDataModel.setShowAllGroupFlag(JsonUtil.getJasonBooleanValue(modelObj, "showAllGroupFlag"));

            }
            traceWebViewInterface.doCallApp(webviewDataModel);
        } catch (JSONException e) {
            ToastUtils.showShort(e.getMessage());
        }
    }

    /**
     * 切换表单显示方式并保存html5开关状态
     */
    public void switchFormShow() {
        // Flips the mode, saves it for later pages and asks the page to switch its layout.
        h5Flag = !h5Flag;
        SharedUtil.putBoolean(mContext, "html5Flag", h5Flag);
        webView.loadUrl("javascript:switchFormShow();");
    }

    /**
     * 滚到顶部
     */
    public void scrollToTop() {
        if (webView != null) {
            // Native scrolling is only done in HTML5 mode.
            if (h5Flag) {
                webView.scrollTo(0, 0);
            }
        }
    }
}
