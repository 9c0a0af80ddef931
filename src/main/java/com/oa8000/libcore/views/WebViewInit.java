/*
 * Sets up a ScrollWebView for hybrid pages and connects the page's callbacks to native Android
 * code. A caller builds the object with a context, the view, and some of: a URL or inline HTML, a
 * progress bar, and a BaseWebViewInterface. It may then set the scale and text zoom, and it must
 * call initWebView. That call applies the settings, installs the chrome and view clients, exposes
 * this object to script as "android", and loads the page. Pages reach native code through
 * doCallApp and doFinishToLastPage, or through special alert messages. Results go back to the page
 * by injecting javascript: calls. Camera, file and scan screens are started for result on the
 * context when it is an Activity, so their results arrive in that Activity rather than here.
 */
package com.oa8000.libcore.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.oa8000.common.entity.GrantMenuEntity;
import com.oa8000.common.model.portal.ComponentModel;
import com.oa8000.common.model.trace.ClickNoRepeatCallback;
import com.oa8000.common.model.webview.BaseWebViewInterface;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.WXApiUtil;
import com.oa8000.libcore.R;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.selectuser.ui.ProcessJobsActivity;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.zxing.QRcodeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewInit {

    /**
     * Alert messages that onJsAlert treats as signals rather than text. FORUMCALLAPP and CALLAPP
     * both make it read the page's callData value into doCallApp. LOADFINISH is simply confirmed.
     */
    public static final String FORUMCALLAPP = "ForumCallApp";
    public static final String CALLAPP = "CALLAPP";
    public static final String LOADFINISH = "LOADFINISH";
    /**
     * Values of the "mark" key in doCallApp's JSON that are handled natively and return early,
     * instead of being forwarded to webViewInterface.
     */
    public static final String openTheScan = "openTheScan";
    public static final String WXLaunchMiniProgram = "WXLaunchMiniProgram";
    public static final String openTheScanIn = "openTheScanIn";
    public static final String openTheScanOut = "openTheScanOut";

    protected Context mContext;

    /**
     * When empty, initWebView loads content as HTML instead of a URL. reLoadWebView overwrites it.
     */
    protected String webViewUrl = "";// 要加载的数据

    /**
     * Inline HTML that initWebView loads only when webViewUrl is empty. App.ServerUrl() is the
     * base URL, so relative links in it resolve against the server.
     */
    protected String content = "";// 要加载的数据

    public ScrollWebView webView;// 显示网页的webview

    /**
     * Optional. When null, onProgressChanged updates nothing and webViewLoadFinish is never
     * reported to webViewInterface.
     */
    private ProgressBar progressBar;

    // 上传文件相关
    public File mCameraFile;
    /**
     * Set by takePhoto and passed to the camera as EXTRA_OUTPUT, so the capture is written to this
     * location rather than returned inside the result Intent.
     */
    public Uri imageUri;
    /**
     * The callback WebView passed to onShowFileChooser. WebView expects one onReceiveValue per
     * chooser request. Here it is answered with null and cleared only on camera permission
     * refusal; the result for request codes 101 and 102 is handled outside this class.
     */
    public ValueCallback<Uri[]> mUploadCallBacAbovel;
    /**
     * If set, canClick() is called on it when the user cancels a JavaScript confirm dialog.
     */
    public ClickNoRepeatCallback noRepeatCallback;

    /**
     * Both clients are created in initWebView only if still null, so one assigned beforehand is
     * kept.
     */
    protected WebChromeClient webChromeClient;
    protected WebViewClient webViewClient;
    private BaseWebViewInterface webViewInterface;

    private boolean isFirstFlg = true;

    //webView 滑动置底，置顶
    private boolean isScrollBottomFlg = true;
    /**
     * Recomputed on every scroll by webViewScroolChangeListener. Bottom means within 2 pixels of
     * the scaled content end; top means scrollY is 0.
     */
    private boolean isScrollTopFlg = true;
    /**
     * Passed to setInitialScale in initWebView, so it must be changed through setInitialScale
     * before that call to have any effect.
     */
    private int changeScale = 1;
    /**
     * 0 leaves the WebView's own text zoom untouched. Any other value is applied as a percentage
     * in initWebView.
     */
    private int textZoom = 0;

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    /**
     * For inline HTML: webViewUrl stays empty, so initWebView loads content. No interface is
     * given, so doCallApp data that passes the mark and picker checks goes nowhere.
     */
    public WebViewInit(Context context, ScrollWebView webView, String content) {
        this.mContext = context;
        this.webView = webView;
        this.content = content;
    }

    /**
     * Leaves webViewUrl and content empty. Something must be loaded later through reLoadWebView.
     */
    public WebViewInit(Context context, ScrollWebView webView, ProgressBar progressBar) {
        this.mContext = context;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    public WebViewInit(Context context, ScrollWebView webView, String webViewUrl, ProgressBar progressBar) {
        this.mContext = context;
        this.webView = webView;
        this.progressBar = progressBar;
        this.webViewUrl = webViewUrl;
    }

    /**
     * 初始化
     */
    public WebViewInit(Context context, ScrollWebView webView, String webViewUrl, BaseWebViewInterface webViewInterface) {
        this.mContext = context;
        this.webView = webView;
        this.webViewUrl = webViewUrl;
        this.webViewInterface = webViewInterface;
    }

    /**
     * Fullest form. The other constructors leave omitted collaborators null, and the callbacks
     * check progressBar and webViewInterface for null before using them.
     */
    public WebViewInit(Context context, ScrollWebView webView, String webViewUrl, ProgressBar progressBar, BaseWebViewInterface webViewInterface) {
        this.mContext = context;
        this.webView = webView;
        this.progressBar = progressBar;
        this.webViewUrl = webViewUrl;
        this.webViewInterface = webViewInterface;
    }

    /**
     * 初始化WebVew
     */
    @JavascriptInterface
    public void initWebView() {

        // Maps screen density to a default zoom. At most 120 dpi gives CLOSE, 121 to 239 gives
        // MEDIUM, and 240 or more gives FAR. For example, 480 dpi takes the last branch.
        int densityDpi = mContext.getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        if (densityDpi <= 120) {
            zoomDensity = WebSettings.ZoomDensity.CLOSE;
        } else if (densityDpi > 120 && densityDpi < 240) {
            zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        } else {
            zoomDensity = WebSettings.ZoomDensity.FAR;
        }
        // 设置默认缩放程度
        webView.getSettings().setDefaultZoom(zoomDensity);
        webView.getSettings().setBuiltInZoomControls(true);// 允许放大缩小
        webView.getSettings().setSupportZoom(true);// 支持放大缩小
        webView.getSettings().setJavaScriptEnabled(true);
        // File URLs may be loaded, but the two flags below stop scripts in them from reading other
        // files or cross-origin content.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);

        // Downloads are not saved by the WebView itself; MyWebViewDownLoadListener hands their URL
        // to another app.
        webView.setDownloadListener(new MyWebViewDownLoadListener());//设置可以下载文件的监听器
        webView.requestFocus();

        // 设置编码格式
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // changeScale and textZoom are read only here, so their setters have no effect after this
        // method has run.
        webView.setInitialScale(changeScale);
        if (0 != textZoom) {
            webView.getSettings().setTextZoom(textZoom);
        }
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 缩放至屏幕大小
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许网页下载图片
        webView.getSettings().setBlockNetworkImage(false);
        // 设置DOM storage
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.zoomIn();
        webView.zoomOut();
        //允许放大缩小
        webView.getSettings().setBuiltInZoomControls(true);

        // A client is created only when none was supplied, so one set earlier, for example through
        // setWebViewClient, stays in place.
        if (null == webChromeClient) {
            webChromeClient = new OaWebChromeClient();
        }
        // After the chrome client is set, this object is exposed to page script as window.android.
        // Script can call only its @JavascriptInterface methods: initWebView, doCallApp and
        // doFinishToLastPage.
        webView.setWebChromeClient(webChromeClient);
        // h5通过js传参调用这个方法区js调用原生方法
        webView.addJavascriptInterface(this, "android");
        if (null == webViewClient) {
            webViewClient = new OaWebViewClient();
        }
        webView.setWebViewClient(webViewClient);

        // Keeps isScrollBottomFlg and isScrollTopFlg current as the user scrolls.
        webView.setOnCustomScroolChangeListener(new webViewScroolChangeListener());
        //去掉缩放按钮
        webView.getSettings().setDisplayZoomControls(false);

        KLog.e("zzc", "initWebView " + webViewUrl);
        // An empty URL selects inline content with the server base URL. Otherwise the URL is
        // loaded and content is ignored.
        if (TextUtils.isEmpty(webViewUrl)) {
            webView.loadDataWithBaseURL(App.ServerUrl(), content, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(webViewUrl);
        }
    }

    /**
     * Stores the URL before loading it, so a later initWebView would load this URL instead of
     * content.
     */
    public void reLoadWebView(String url) {
        webViewUrl = url;
        webView.loadUrl(url);
    }

    /**
     * 清除缓存
     * 设置页的退出账号
     */
    public void celarnWebCache() {
        // Removes all cookies, both persistent and session, and all Web Storage data. It flushes
        // the cookie store, then reloads the current page so it runs without the previous login
        // state.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.removeSessionCookies(null);
        cookieManager.flush();
        WebStorage instance = WebStorage.getInstance();
        instance.deleteAllData();
        KLog.e("jctag===", "重新加载");
        webView.reload();
    }

    /**
     * Only stores the value. It takes effect at the next initWebView.
     */
    public void setInitialScale(int value) {
        this.changeScale = value;
    }

    public void setTextZoom(int value) {
        this.textZoom = value;
    }

    /**
     * h5传过来调用原生方法
     *
     * @param formData
     */
    @JavascriptInterface
    public void doCallApp(String formData) {
        // Runs on a WebView background thread, not the UI thread, when called from script. A known
        // mark is handled natively and returns. Otherwise, a non-blank chooseContent inside
        // otherParamJson opens a native picker through getComponent. Anything else is wrapped in a
        // WebviewDataModel for webViewInterface. formData that is not a JSON object is dropped
        // silently.
        KLog.e("WebViewInit", "formData==>" + formData);
        try {
            JSONObject jsonObject = new JSONObject(formData);
            if (jsonObject.has("mark")) {
                String mark = jsonObject.getString("mark");
                if (openTheScan.equals(mark)) {
                    scan();
                    return;
                } else if (WXLaunchMiniProgram.equals(mark)) {
                    WXApiUtil.sendWXLaunchMini();
                    return;
                } else if (openTheScanIn.equals(mark) || openTheScanOut.equals(mark)) {
                    scanByType(mark);
                    return;
                }
            }
            String queryData = JsonUtil.getJasonValue(jsonObject, "otherParamJson");
            KLog.e("queryData===>" + queryData);
            //如果在跳转一次就传回前端
            try {
                // This separate try means otherParamJson that is not valid JSON only skips the
                // picker branch and still falls through to webViewInterface. For example,
                // {"otherParamJson":"{\"chooseContent\":\"dept\"}"} reaches getComponent. The
                // whole formData is then parsed as a QuickLinkItem, whose otherParamJson
                // getComponent reads again.
                JSONObject entry = new JSONObject(queryData);
                String chooseContent = JsonUtil.getJasonValue(entry, "chooseContent");
                if (!StringUtils.isTrimEmpty(chooseContent)) {
                    GrantMenuEntity.QuickLinkItem chooseUserModel = JsonUtil.toBean(formData, GrantMenuEntity.QuickLinkItem.class);
                    getComponent(chooseUserModel);
                    return;
                }
            } catch (JSONException e) {
            }
            // Raw formData is forwarded unchanged; nothing is forwarded when no interface was
            // given.
            if (null != webViewInterface) {
                WebviewDataModel dataModel = new WebviewDataModel();
                dataModel.setData(formData);
                webViewInterface.doCallApp(dataModel);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * h5传过来调用原生方法
     *
     */
    @JavascriptInterface
    public void doFinishToLastPage() {
        // Pass-through to webViewInterface. It does nothing when no interface was supplied.
        if (null != webViewInterface) {
            webViewInterface.doFinishToLastPage();
        }
    }


    public void reLoadNum() {
        // Posted because WebView methods must run on the UI thread, while callers may be on
        // another thread. It calls the page's global getWaitNum function.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:getWaitNum();");
            }
        });
    }

    public void reLoadHrWorkRecord() {
        // Same posting pattern, calling the page's global getHrWorkRecord function.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:getHrWorkRecord();");
            }
        });
    }

    /**
     * 传参数给H5，调用方法getResultFromApp()
     *
     * @param msg 传给H5的信息
     */
    public void sendComponent(final String msg) {
        // msg is placed between single quotes as the argument of the page's getResultFromApp.
        // getComponent passes Gson JSON here, and Gson's default escaping encodes single quotes.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:getResultFromApp('" + msg + "');");
            }
        });
    }

    public void sendH5Component(final String queryData) {
        // Same as sendComponent, but it targets the page function getResultFromAppToH5.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:getResultFromAppToH5('" + queryData + "');");
            }
        });
    }

    // 调用照相机
    private void openImageChooserActivity(String[] acceptTypes) {
        KLog.e("Jctag==", "" + acceptTypes);
        boolean supportImg = false;
        if (acceptTypes.length > 0) {
            for (int i = 0; i < acceptTypes.length; i++) {
                String type = acceptTypes[i];
                if (type.contains("image")) {
                    supportImg = true;
                    break;
                }
            }
        }
        if (supportImg) {
            XXPermissions.with(mContext)
                    .permission("android.permission.CAMERA")
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant counts as refusal. The pending upload callback is
                            // answered with null, which cancels the page's file input, and then
                            // cleared so it is not answered twice.
                            if (all) {
                                takePhoto();
                            } else {
                                if (mUploadCallBacAbovel != null) {
                                    mUploadCallBacAbovel.onReceiveValue(null);
                                    mUploadCallBacAbovel = null;
                                }
                                ToastUtils.showShort(mContext.getString(R.string.permission_description_camera_storage_manually_open_tips3));
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (mUploadCallBacAbovel != null) {
                                mUploadCallBacAbovel.onReceiveValue(null);
                                mUploadCallBacAbovel = null;
                            }
                            ToastUtils.showShort(mContext.getString(R.string.permission_description_camera_storage_manually_open_tips3));
                        }
                    });
        } else {
            chooseFile();
        }
    }

    /**
     * Builds a JPEG path in the app's camera cache, named IMG_ plus the current time formatted as
     * yyyyMMdd_hhmmss, and turns it into a Uri through FileUtils.
     */
    private void takePhoto() {
        String imageSaveSavePath = StorageUtils.getAppCameraCachePath(mContext) + File.separator;
        String imgFileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        imageUri = FileUtils.getUri(mContext, new File(imageSaveSavePath + imgFileName));

        final Intent nIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        nIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // The chooser's main choice is the gallery picker, with the camera intent added as an
        // extra initial option. Either choice returns under request code 102.
        Intent Photo = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(Photo, "选择上传方式");
        Intent[] intents = {nIntent};
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        // Only an Activity can receive a result, so with any other context nothing is started.
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(chooser, 102);
        }
    }

    // 固定上传
    private void chooseFile() {
        // Accepts any MIME type, one file only, limited to openable content. The result returns
        // under request code 101.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        i.putExtra(
                Intent.EXTRA_ALLOW_MULTIPLE, false);
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(i, 101);
        }
    }

    public ScrollWebView getWebView() {
        return webView;
    }

    /**
     * Asks for camera permission, showing an explanatory window through XXPermissionsUtil. When
     * every permission is granted, it opens QRcodeActivity with isReturnResult set, under request
     * code 13001. A partial grant or a denial only shows a toast.
     */
    public void scan() {
        XXPermissionsUtil.getInstance()
                .with(mContext)
                .permission("android.permission.CAMERA")
                .showWindowTips(mContext.getString(R.string.permission_description_camera),
                        mContext.getString(R.string.permission_description_camera_desc3))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent(mContext, QRcodeActivity.class);
                            if (mContext instanceof Activity) {
                                intent.putExtra("isReturnResult", true);
                                ((Activity) mContext).startActivityForResult(intent, 13001);
                            }
                        } else {
                            ToastUtils.showShort(mContext.getString(R.string.permission_description_camera_manually_open_tips2));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.showShort(mContext.getString(R.string.permission_description_camera_manually_open_tips2));
                    }
                });
    }

    /**
     * Same flow as scan, but the request code tells the Activity's result handler which mark
     * started it. openTheScanIn gives 14001 and any other mark gives 14002; from doCallApp, only
     * openTheScanOut reaches the second case.
     */
    public void scanByType(String mark) {
        XXPermissionsUtil.getInstance()
                .with(mContext)
                .permission("android.permission.CAMERA")
                .showWindowTips(mContext.getString(R.string.permission_description_camera),
                        mContext.getString(R.string.permission_description_camera_desc3))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent(mContext, QRcodeActivity.class);
                            if (mContext instanceof Activity) {
                                intent.putExtra("isReturnResult", true);
                                if (openTheScanIn.equals(mark)) {
                                    ((Activity) mContext).startActivityForResult(intent, 14001);
                                } else {
                                    ((Activity) mContext).startActivityForResult(intent, 14002);
                                }
                            }
                        } else {
                            ToastUtils.showShort(mContext.getString(R.string.permission_description_camera_manually_open_tips2));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.showShort(mContext.getString(R.string.permission_description_camera_manually_open_tips2));
                    }
                });
    }

    /**
     * 本地所需组件
     */
    private void getComponent(GrantMenuEntity.QuickLinkItem item) {
        // Reads the picker settings from the item's otherParamJson. processJobs opens
        // ProcessJobsActivity and any other chooseContent opens SelectUserActivity. The choice
        // comes back through a static callback assigned here, so each call replaces the callback
        // set by an earlier one.
        final ComponentModel componentModel = JsonUtil.toBean(item.getOtherParamJson(), ComponentModel.class);
        Intent intent;
        if ("processJobs".equals(componentModel.getChooseContent())) {
            intent = new Intent(mContext, ProcessJobsActivity.class);
            // Joins role names and role ids with ';'. The name loses its trailing separator but
            // the id keeps it: roles A(1) and B(2) give the name "A;B" and the id "1;2;".
            ProcessJobsActivity.selectUserCallInterface = selectList -> {
                String postName = "";
                String postId = "";
                for (int i = 0; i < selectList.size(); i++) {
                    postName = postName + selectList.get(i).getRoleName() + ";";
                    postId = postId + selectList.get(i).getRoleId() + ";";
                }
                // A leading ';' appears only when the first selected name is empty.
                if (postName.startsWith(";")) {
                    postName = postName.substring(1);
                }
                if (postName.endsWith(";")) {
                    postName = postName.substring(0, postName.length() - 1);
                }

                componentModel.setSelectedName(postName);
                componentModel.setSelectedId(postId);
                // The updated model goes to the page as Gson JSON through sendComponent.
                sendComponent(new Gson().toJson(componentModel));
            };
        } else {
            intent = new Intent(mContext, SelectUserActivity.class);
            SelectUserActivity.selectUserCallInterface = selectList -> {
                String userName = "";
                String userId = "";
                // chooseContent picks the fields to join: dept uses name and deptId, person uses
                // userName and userId, hrpost uses postName and hrPostId. Any other value leaves
                // both strings empty, so the page receives an empty selection.
                switch (componentModel.getChooseContent()) {
                    case "dept":
                        for (int i = 0; i < selectList.size(); i++) {
                            userName = userName + selectList.get(i).getName() + ";";
                            userId = userId + selectList.get(i).getDeptId() + ";";
                        }
                        break;
                    case "person":
                        for (int i = 0; i < selectList.size(); i++) {
                            userName = userName + selectList.get(i).getUserName() + ";";
                            userId = userId + selectList.get(i).getUserId() + ";";
                        }
                        break;
                    case "hrpost":
                        //岗位
                        for (int i = 0; i < selectList.size(); i++) {
                            userName = userName + selectList.get(i).getPostName() + ";";
                            userId = userId + selectList.get(i).getHrPostId() + ";";
                        }
                        break;
                }

                // The name separators are trimmed as in the processJobs branch, while userId keeps
                // its trailing ';'.
                if (userName.startsWith(";")) {
                    userName = userName.substring(1);
                }
                if (userName.endsWith(";")) {
                    userName = userName.substring(0, userName.length() - 1);
                }
                componentModel.setSelectedName(userName);
                componentModel.setSelectedId(userId);
                sendComponent(new Gson().toJson(componentModel));
            };
        }
        Bundle bundle = new Bundle();
        // selectFlg is 2 when isMoreSelect is true and 1 otherwise. The current selection and the
        // user and dept id lists are forwarded to the picker in the same bundle.
        if (componentModel.isMoreSelect()) {
            bundle.putInt("selectFlg", 2);
        } else {
            bundle.putInt("selectFlg", 1);
        }
        bundle.putString("selectedId", componentModel.getSelectedId());
        bundle.putString("selectedName", componentModel.getSelectedName());
        bundle.putString("selectUserIdList", componentModel.getSelectedUserIdList());
        bundle.putString("selectDeptIdList", componentModel.getSelectedDeptIdList());

        // companyFlg is 1 for dept, 0 for person and 2 for hrpost. processJobs and unknown values
        // add no companyFlg.
        switch (componentModel.getChooseContent()) {
            case "dept":
                bundle.putInt("companyFlg", 1);
                break;
            case "person":
                bundle.putInt("companyFlg", 0);
                break;
            case "hrpost":
                bundle.putInt("companyFlg", 2);
                break;
        }
        intent.putExtras(bundle);
        // Started with startActivity, not for result. The static callback assigned above is the
        // only path back to the page.
        mContext.startActivity(intent);
    }

    /**
     * Sends page dialogs, media permission requests, file choosers and load progress to native UI
     * and to this object's fields.
     */
    public class OaWebChromeClient extends WebChromeClient {
        protected OaWebChromeClient() {
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Page console output goes to the log before the default handling.
            KLog.e("Jctag=message", consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // Maps page media requests to Android permissions: audio capture to RECORD_AUDIO and
            // video capture to CAMERA. A request for both asks for both and grants the page only
            // when all are granted. A request with neither resource is granted at once without
            // asking.
            List<String> permissionList = new ArrayList<>();
            for (String permission : request.getResources()) {
                if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(permission)) {
                    permissionList.add("android.permission.RECORD_AUDIO");
                } else if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(permission)) {
                    permissionList.add("android.permission.CAMERA");
                }
            }
            if (permissionList.size() > 0) {
                XXPermissions.with(mContext)
                        .permission(permissionList)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    request.grant(request.getResources());
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                request.deny();
                            }
                        });
            } else {
                request.grant(request.getResources());
            }

        }

        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Stores the callback before any picker opens so the activity result can answer it.
            // Returning true claims the request, so WebView waits for that answer.
            mUploadCallBacAbovel = filePathCallback;
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null) {
                openImageChooserActivity(fileChooserParams.getAcceptTypes());
            }

            return true;
        }


        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            KLog.e("WebViewInit", "onJsAlert==>" + message);
            // CALLAPP and FORUMCALLAPP make native code read the element with id callData and pass
            // its value back into doCallApp through the window.android bridge. Each signal alert
            // is confirmed at once, so script resumes without a dialog.
            if (CALLAPP.equals(message)) {
                webView.loadUrl("javascript:window.android.doCallApp(document.getElementById('callData').value);");
                result.confirm();
                return true;
            } else if (LOADFINISH.equals(message)) {
                result.confirm();
                return true;
            } else if (FORUMCALLAPP.equals(message)) {
                webView.loadUrl("javascript:window.android.doCallApp(document.getElementById('callData').value);");
                result.confirm();
                return true;
            }
            // Other alerts show the message in a DeleteDialog whose only listener is confirm. If
            // building or showing it throws, the alert is confirmed so page script is not left
            // waiting.
            try {
                final DeleteDialog dialog = new DeleteDialog(mContext);
                dialog.setMessage(message);
                dialog.setNoCancelBtn(false);
                dialog.setYesOnclickListener(mContext.getString(R.string.oa_confirm), () -> {
                    result.confirm();
                    dialog.dismiss();
                });
                dialog.show();
            } catch (Exception ex) {
                result.confirm();
            }

            return true;
        }

        /**
         * 弹框处理（增加 获取js 内容）
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // Confirm calls result.confirm(); cancel first calls canClick() on noRepeatCallback,
            // then result.cancel(). The dialog is dismissed either way, and returning true makes
            // the page wait for one of them.
            final DeleteDialog dialog = new DeleteDialog(mContext);
            dialog.setMessage(message);
            dialog.setNoCancelBtn(true);
            dialog.setYesOnclickListener(mContext.getString(R.string.oa_confirm), () -> {
                result.confirm();
                dialog.dismiss();
            });
            dialog.setNoOnclickListener(mContext.getString(R.string.oa_cancel), () -> {
                if (noRepeatCallback != null) {
                    noRepeatCallback.canClick();
                }
                result.cancel();
                dialog.dismiss();
            });
            dialog.show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden and webViewLoadFinish is reported, for each load that
            // reaches 100. Without a progress bar neither happens.
            super.onProgressChanged(view, newProgress);
            if (null != progressBar) {
                progressBar.setProgress(newProgress);
                if (newProgress == 100) { // 隐藏进度条
                    progressBar.setVisibility(View.GONE);
                    if (null != webViewInterface) {
                        webViewInterface.webViewLoadFinish();
                    }
                }
            }
        }

    }

    /**
     * 下载
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            KLog.e("zzc", "onDownloadStart() url=" + url);
            KLog.e("zzc", "onDownloadStart() userAgent=" + userAgent);
            KLog.e("zzc", "onDownloadStart() contentDisposition=" + contentDisposition);
            KLog.e("zzc", "onDownloadStart() mimetype=" + mimetype);
            KLog.e("zzc", "onDownloadStart() contentLength=" + contentLength);
            //使用浏览器下载
            if (!StringUtils.isTrimEmpty(url)) {
                url = url.replaceFirst("blob:", "");
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * Both flags are cleared on every scroll event and then set again from the current position.
     */
    private class webViewScroolChangeListener implements ScrollWebView.ScrollInterface {

        @Override
        public void onSChanged(int l, int t, int oldl, int oldt) {
            isScrollBottomFlg = false;
            isScrollTopFlg = false;

            // Content height is in CSS pixels, so it is multiplied by getScale() before comparing
            // with the visible bottom, height plus scrollY. A gap of 2 or less counts as bottom.
            // For example, content 1000 at scale 2 gives 2000; with height 1800 and scrollY 199
            // the gap is 1, so the bottom flag is set.
            if (!(webView.getContentHeight() * webView.getScale() - (webView.getHeight() + webView.getScrollY()) <= 2)) {

            } else {
                isScrollBottomFlg = true;
            }
            if (webView.getScrollY() == 0) {
                isScrollTopFlg = true;
            }
        }
    }

    public void loadFinish() {
    }

    private void addDownLoadAttachmentClickListner() {
    }


    public class OaWebViewClient extends WebViewClient {

        /**
         * 过滤URL
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            KLog.e("Jctag==", request.getUrl());
            // tel: links never navigate. After AppUtils.assertValidRequest passes and CALL_PHONE
            // is granted, the dialer opens with the number. Otherwise the link is simply consumed.
            if (request.getUrl().toString().startsWith("tel:")) {
                if (AppUtils.assertValidRequest(mContext)) {
                    XXPermissionsUtil.getInstance().with(mContext)
                            .permission("android.permission.CALL_PHONE")
                            // 设置权限说明
                            .showWindowTips(mContext.getString(R.string.permission_description_calling), mContext.getString(R.string.permission_description_calling_desc))
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, request.getUrl());
                                        mContext.startActivity(intent);
                                    }
                                }
                            });
                }
                return true;
            }
            if (request.getUrl().toString().startsWith("weixin://")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    mContext.startActivity(intent);
                } catch (Exception ex) {
                }
                return true;
            }
            // All other URLs get the default behaviour and load inside this WebView.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Sets the document's lang attribute after every load. It uses Locale.ENGLISH ("en")
            // when App.language() is "EN", and otherwise Locale.SIMPLIFIED_CHINESE, whose string
            // form is zh_CN.
            String js = "EN".equals(App.language())
                    ? String.format("document.documentElement.lang='%s'", Locale.ENGLISH)
                    : String.format("document.documentElement.lang='%s'", Locale.SIMPLIFIED_CHINESE);
            view.evaluateJavascript(js, null);
            addDownLoadAttachmentClickListner();
            // Only ever cleared here, so it marks that at least one page has finished.
            if (isFirstFlg) {
                isFirstFlg = false;
            }
            KLog.e("zzc", "onPageFinished " + url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Logs the crash detail as fastjson. Returning true tells WebView the app handled the
            // render process loss, so the app process is not killed, and an error heading is
            // loaded into the view.
            KLog.e("zzc", "onRenderProcessGone=====" + com.alibaba.fastjson.JSONObject.toJSONString(detail));

            // 显示加载异常提示
            view.loadDataWithBaseURL(null, "<h1>加载异常</h1>", "text/html", "UTF-8", null);
            return true;
        }
    }
}
