/*
 * Runs the office trace flow as an H5 page in a WebView and serves as the page's
 * BaseWebViewInterface. initData builds the page URL from the server base and the login id, then
 * sets up WebViewInit 200 ms later. The page calls doCallApp with a JSON "mark" that can close the
 * activity, open the image picker, or report whether the page is on its top level. That report
 * decides what back does. Picked images are uploaded, turned into FileToH5Model entries and sent
 * to the page as a JSON array.
 */
package com.oa8000.office.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.file.FileToH5Model;
import com.oa8000.common.model.file.FileToH5vm;
import com.oa8000.common.model.webview.BaseWebViewInterface;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.UploadUtils;
import com.oa8000.libcore.views.WebViewInit;
import com.oa8000.office.R;
import com.oa8000.office.databinding.ActivityHtWebviewH5Binding;
import com.oa8000.office.vm.HtOfficeListVM;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.lym.image.select.PictureSelector;

/**
 * 办公用品扩展流程(HTML5页面实现)
 *
 */
public class HtOfficeTraceActivity extends BaseActivityMVVM<ActivityHtWebviewH5Binding, HtOfficeListVM> implements BaseWebViewInterface {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_webview_h5;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private WebViewInit webViewInit;

    /**
     * files holds only the batch just uploaded and is cleared after each send. fileToH5 is never
     * cleared, so each send includes every earlier upload too.
     */
    private List<FileEntity> files = new ArrayList<>();
    private List<FileToH5Model> fileToH5 = new ArrayList<>();

    /**
     * Stays false until the page reports "isLastPage", so back goes to the page first.
     */
    private boolean isLastPage = false;

    @Override
    public void initData() {
        super.initData();
        // The URL carries loginType=debug, the current login id and type=officeTrace before the
        // trailing "#".
        String url = App.ServerUrl() + "/OAapp/htapp/www/module_mp/portal/view/h5main.jsp?loginType=debug&userLoginId=" + App.LoginBean().getLoginId() +
                "&type=officeTrace#";
        /**
         * 延迟初始化WebView
         */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler is built on the thread that runs initData and runs this 200 ms
                // later. Until then webViewInit is null, and onBackPressed checks for that.
                webViewInit = new WebViewInit(HtOfficeTraceActivity.this, binding.questionWebview, url, HtOfficeTraceActivity.this);
                webViewInit.initWebView();
            }
        }, 200);

    }

    @Override
    public void doCallApp(WebviewDataModel webviewDataModel) {
        // Repeated calls that arrive too quickly are dropped.
        if (SingleClickSync.isFastDoubleClick()) {
            return;
        }
        /**
         * js调用app时传值的mark，用于区分调用功能
         */
        JSONObject json = null;
        // A parse failure is swallowed, leaving json null.
        try {
            json = new JSONObject(webviewDataModel.getData());
        } catch (JSONException e) {
        }
        String mark = JsonUtil.getJasonValue(json, "mark");

        // A mark that matches none of these four values is ignored.
        if ("finishToLastPage".equals(mark)) {
            finish();
        } else if ("isChooseAttachment".equals(mark)) {
            //选择附件
            UploadUtils.maxChooseImgNum = 9;
            // maxChooseImgNum is a static field on UploadUtils, so setting it to 9 here changes
            // the shared value. The picker is opened with CHOOSE_REQUEST so onActivityResult can
            // match it.
            UploadUtils.pictureSelector(HtOfficeTraceActivity.this, UploadUtils.maxChooseImgNum, CHOOSE_REQUEST);
        } else if ("isLastPage".equals(mark)) {
            isLastPage = true;
        } else if ("isNotLastPage".equals(mark)) {
            isLastPage = false;
        }

    }

    /**
     * 关闭当前页面
     */
    @Override
    public void doFinishToLastPage() {
        finish();
    }

    /**
     * 重写点击系统“返回键”接口，判断是否是最后级页面，是则返回APP页面，不是则返回js新页面
     */
    @Override
    public void onBackPressed() {
        // On the H5 top page, or before the delayed web view set-up has run, back closes the
        // activity. Otherwise "backToLastPage" is sent so the H5 page navigates back itself.
        if (isLastPage || webViewInit == null) {
            finish();
        } else {
            String data = "backToLastPage";
            webViewInit.sendH5Component(data);
        }
    }

    @Override
    public void alert(String message) {

    }

    @Override
    public void webViewLoadFinish() {

    }

    /**
     * An instance field, so it is set before any method uses it even though it is declared below
     * doCallApp.
     */
    private final int CHOOSE_REQUEST = 188;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No data, as when the picker is cancelled, or no extras means no upload.
        if (data == null) {
            return;
        }
        if (requestCode == CHOOSE_REQUEST) {//选择附件回调
            if (data.getExtras() == null) {
                return;
            }
            // The picked paths are copied into an array because uploadMutiPhoto takes a String
            // array.
            List<String> pathList = PictureSelector.obtainPathResult(data);
            String[] path = new String[pathList.size()];
            for (int i = 0; i < path.length; i++) {
                path[i] = pathList.get(i);
            }
            UploadUtils.uploadMutiPhoto(HtOfficeTraceActivity.this, path, listInfoFile -> {

                // Because files was emptied after the last send, this loop turns only the new
                // batch into entries and appends them to fileToH5.
                files.addAll(listInfoFile);
                for (int j = 0; j < files.size(); j++) {
                    FileToH5Model t = new FileToH5Model();
                    FileEntity entity = new FileEntity();
                    entity = files.get(j);

                    t.fileName = entity.getFileName();
                    t.fileType = entity.getFileType();
                    // fileLength is the size text made by getFileSize and goes into the
                    // "name(size)" label. fileSize is the raw size narrowed to int.
                    t.fileLength = t.getFileSize(entity.getFileSize());
                    t.fileNameAndSize = t.fileName + "(" + t.fileLength + ")";
                    t.fileSize = (int) entity.getFileSize();
                    t.fileFullPath = entity.getDownloadPath();
                    t.tmpFileName = entity.getTempFileName();
                    t.tempFileId = entity.getTempFileId();
                    t.vm = new FileToH5vm();
                    t.canEditFlg = false;
                    t.canPreviewFlg =false;
                    t.canDeleteFlg = true;
                    t.canMoveToSaveFlg = false;
                    t.canNotDownLoadFlg = true;
                    t.justUploadFlg = false;
                    fileToH5.add(t);
                }
                // The whole fileToH5 list is sent, so the page receives the earlier attachments
                // again with each new batch.
                webViewInit.sendH5Component(new Gson().toJson(fileToH5));
                // Emptying files keeps the next upload from turning this batch into entries a
                // second time.
                files.clear();
            });
        }
    }
}
