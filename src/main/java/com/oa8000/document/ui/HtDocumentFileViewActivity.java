/*
 * Shows one document file in an embedded web view, or a placeholder with an icon, a tip and an
 * optional download button when the file cannot be shown. initParam copies intent extras into the
 * file fields, and initData, the menu callbacks and loadFile then use those fields, so initParam
 * must run first. initData may first run a network check, then queries the user's rights for the
 * file. checkRightShowUI uses the access right and the file suffix to choose between loadFile and
 * the placeholder. onActivityResult takes the contact picker result to share the file, and passes
 * chosen files to the web page's pending upload callback.
 */
package com.oa8000.document.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.oa8000.common.model.webview.BaseWebViewInterface;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocDispPath;
import com.oa8000.document.bean.DocOperateRightBean;
import com.oa8000.document.databinding.ActivityHtDocumentFileViewBinding;
import com.oa8000.document.dialog.HtDocumentMenuDialog;
import com.oa8000.document.net.HtDocumentModel;
import com.oa8000.document.utils.DocumentDownloadManager;
import com.oa8000.document.utils.DocumentManager;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.http.ResponseThrowable;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.Keyboard1Utils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.views.WebViewInit;

import java.io.File;
import java.util.Date;

/**
 * @description: 文档-查看文档
 */
public class HtDocumentFileViewActivity extends BaseActivityMVVM<ActivityHtDocumentFileViewBinding, HtDocumentVM> {

    /**
     * Describes the file being shown. fileName also supplies the suffix that picks the view and
     * the name used for the download.
     */
    private String fileId;
    private String fileName;
    private String fileSize;
    /**
     * Sent to the server as openType and defaults to 0 when the extra is missing; 0 also adds
     * localShow=1 to the URL, and the menu's edit entry relaunches this screen with 1.
     */
    private int operateType;
    private boolean isShare;

    /**
     * Semicolon-separated lowercase suffixes that checkRightShowUI lets the web view open.
     */
    private String supportType = "doc;docx;xls;xlsx;pdf;txt;jpg;gif;png;jpeg;ppt;pptx;mp4";

    private String supportTypeM2 = "doc;docx;pdf;txt;jpg;gif;png;jpeg";
    private WebViewInit webViewInit;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_file_view;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // getStringExtra returns null for a missing extra, and fileName must be present because
        // initData and checkRightShowUI call methods on it.
        fileId = getIntent().getStringExtra("fileId");
        fileName = getIntent().getStringExtra("fileName");
        fileSize = getIntent().getStringExtra("fileSize");
        operateType = getIntent().getIntExtra("operateType", 0);
        isShare = getIntent().getBooleanExtra("isShare", false);
    }

    @Override
    public void initData() {
        super.initData();

        initKeyboardListener();
        binding.stateBar.showWhiteBar();
        binding.navTitle.setText(fileName);
        binding.navBackIcon.setOnClickListener(view -> finish());
        // The menu works on a bean built only from the intent fields, so values such as key words,
        // display path and parent are not set here when onInfoClick reads them.
        binding.navRightIconFirst.setOnClickListener(view -> {
            DocDirInfoBean bean = new DocDirInfoBean();
            bean.setIs_dir(0);
            bean.setName(fileName);
            bean.setId(fileId);
            bean.setFinalFileSize(fileSize);
            // The last argument is true only in edit mode (operateType 1).
            HtDocumentMenuDialog htDocumentMenuDialog = new HtDocumentMenuDialog(mContext, bean, "-1", true, operateType == 1);
            htDocumentMenuDialog.setOnItemMenuLister(new HtDocumentMenuDialog.OnItemMenuLister() {
                @Override
                public void onDownloadClick() {

                }

                @Override
                public void onShareClick() {
                    if (AppCallListener.jumpModuleListener != null) {
                        Bundle bundle = new Bundle();
                        // 1009 is the request code that onActivityResult matches to share this
                        // file with the chosen users.
                        bundle.putInt("requestCode", 1009);
                        AppCallListener.jumpModuleListener.startActivity(mContext, "ContactSelectActivity", bundle);
                    }
                }

                @Override
                public void onSaveToClick() {

                }

                @Override
                public void onRenameClick() {

                }

                @Override
                public void onMoveToClick() {

                }

                @Override
                public void onDeleteClick() {

                }

                @Override
                public void onEditClick() {
                    // is_dir was set to 0 above, so this always opens another instance of this
                    // screen in edit mode on top of the current one.
                    if (bean.getIs_dir() != 1) {
                        Intent intent = new Intent(mContext, HtDocumentFileViewActivity.class);
                        intent.putExtra("fileId", bean.getId());
                        intent.putExtra("fileName", bean.getName());
                        intent.putExtra("fileSize", bean.getFinalFileSize());
                        intent.putExtra("operateType", 1);
                        startActivity(intent);
                    }

                }

                @Override
                public void onLogClick() {

                }

                @Override
                public void onInfoClick() {
                    Intent intent = new Intent(mContext, HtDocumentAttributeActivity.class);
                    intent.putExtra("fileId", bean.getId());
                    intent.putExtra("fileName", bean.getName());
                    intent.putExtra("fileKeyWord", bean.getKey_words());
                    String fileDispPath = "";
                    String parentId = "";
                    // With a display path, the text joins every segment name with a trailing slash
                    // and the parent id is the last segment's id; segments A and B give "A/B/" and
                    // B's id. Without one, the parent folder name plus "/" is used.
                    if (bean.getDispPath() != null && bean.getDispPath().size() > 0) {
                        for (DocDispPath path : bean.getDispPath()) {
                            fileDispPath = fileDispPath + path.getDispPathName() + "/";
                            parentId = path.getDispPathId();
                        }
                    } else {
                        fileDispPath = bean.getParentFolderName() + "/";
                        parentId = bean.getParent_id();
                    }
                    intent.putExtra("fileDispPath", fileDispPath);
                    intent.putExtra("fileParentId", parentId);

                    intent.putExtra("fileModelType", bean.getModalLinkType());
                    intent.putExtra("fileCode", bean.getFile_code());
                    startActivity(intent);

                }
            });
            htDocumentMenuDialog.show();
        });

        // With this flag, the network check must succeed before the rights query runs; if the
        // check fails, the placeholder shows the error text and no download button.
        if (ChatVersionManager.isHasV520Flag()) {
            new HtDocumentModel().checkInnerExternalNet(1).subscribe(new ApiDocDisposableObserver<Object>() {
                @Override
                public void onResult(Object respData) {
                    new HtDocumentModel().queryOperateRight(2, fileId, "-1").subscribe(new ApiDocDisposableObserver<DocOperateRightBean>() {
                        @Override
                        public void onResult(DocOperateRightBean docOperateRightBean) {
                            checkRightShowUI(docOperateRightBean);
                        }

                    });
                }

                @Override
                public void onError(Throwable e) {
                    // Same suffix extraction as in checkRightShowUI: "report.PDF" gives "pdf",
                    // while "report." or "report" gives "NON".
                    int index = fileName.lastIndexOf(".");
                    String fileShuffix = "NON";
                    if (index >= 0 && fileName.length() > index + 1) {
                        fileShuffix = fileName.substring(index + 1).toLowerCase();
                    }
                    binding.webView.setVisibility(View.GONE);
                    binding.notSupportLayout.setVisibility(View.VISIBLE);
                    binding.fileIcon.setImageResource(FileUtil.getNewFileIcon(fileShuffix));
                    binding.fileName.setText(fileName);
                    binding.fileDownloadBtn.setVisibility(View.GONE);


                    // ResponseThrowable carries its own message field, which is used for the tip
                    // instead of getMessage.
                    if (e instanceof ResponseThrowable) {
                        ResponseThrowable responseThrowable = (ResponseThrowable) e;
                        binding.fileTips.setText(responseThrowable.message);
                    } else {
                        binding.fileTips.setText(e.getMessage());
                    }

                }
            });
        } else {
            new HtDocumentModel().queryOperateRight(2, fileId, "-1").subscribe(new ApiDocDisposableObserver<DocOperateRightBean>() {
                @Override
                public void onResult(DocOperateRightBean docOperateRightBean) {
                    checkRightShowUI(docOperateRightBean);
                }

            });
        }
        // The button only becomes visible through checkRightShowUI when the download right is
        // granted.
        binding.fileDownloadBtn.setOnClickListener(view -> {
            downloadFile();
        });
    }

    /**
     * 加载文档
     */
    private void loadFile() {
        binding.webView.setVisibility(View.VISIBLE);
        binding.notSupportLayout.setVisibility(View.GONE);
        // The query carries fileId, operateType as openType, and the login auth string.
        String url = App.ServerUrl() + "/OAapp/v1/open-api/fileCenter/open/openFile?fileId=" + fileId + "&openType=" + operateType + "&clientUserInfo=" + App.LoginAuthBean().getFormatAuth();
        if (operateType == 0) {
            url = url + "&localShow=1";
        }

        // The page's request to close finishes this activity; the other bridge callbacks do
        // nothing.
        webViewInit = new WebViewInit(mContext, binding.webView, url, new BaseWebViewInterface() {
            @Override
            public void doCallApp(WebviewDataModel webviewData) {

            }

            @Override
            public void doFinishToLastPage() {
                finish();
            }

            @Override
            public void webViewLoadFinish() {

            }

            @Override
            public void alert(String message) {

            }

        });
        // Starts the page at 100 percent scale before loading.
        webViewInit.setInitialScale(100);
        webViewInit.initWebView();
    }

    private void checkRightShowUI(DocOperateRightBean bean) {
        // The access right decides whether the file may be viewed and which tip appears; the
        // download right separately controls the download button.
        boolean hasAccessRight = bean.isAccessRight();
        boolean hasDownLoadRight = bean.isDownLoadRight();
        bean.isUpdateRight();
        int index = fileName.lastIndexOf(".");
        String fileShuffix = "NON";
        if (index >= 0 && fileName.length() > index + 1) {
            fileShuffix = fileName.substring(index + 1).toLowerCase();
        }
        // The suffix must be a whole entry of the semicolon list. "NON", used when there is no
        // suffix, is not in the list, so such files always get the not-supported layout.
        if (hasAccessRight && (";" + supportType + ";").contains(";" + fileShuffix + ";")) {
            // loadFile shows the web view and hides the placeholder, which reverses any
            // placeholder state set earlier.
            loadFile();
        } else {
            binding.webView.setVisibility(View.GONE);
            binding.notSupportLayout.setVisibility(View.VISIBLE);
            binding.fileIcon.setImageResource(FileUtil.getNewFileIcon(fileShuffix));
            binding.fileName.setText(fileName);
            // The tip is chosen in this order: access and download rights, access only, then no
            // access.
            if (hasAccessRight && hasDownLoadRight) {
                binding.fileTips.setText(getString(R.string.document_view_cannot_open_need_download_tips));
            } else if (hasAccessRight) {
                binding.fileTips.setText(getString(R.string.document_view_cannot_open_and_download_tips));
            } else {
                binding.fileTips.setText(getString(R.string.document_view_cannot_access_tips));
            }

            // The button follows the download right alone, so a user without access but with the
            // download right still gets it.
            if (hasDownLoadRight) {
                binding.fileDownloadBtn.setVisibility(View.VISIBLE);
            } else {
                binding.fileDownloadBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 下载文档
     */
    private void downloadFile() {
        //拼接按年月划分的保存目录
        Date nowDate = new Date();
        // Downloads are saved in year and month subfolders of the app cache path, based on the
        // current date.
        String parentPath = StorageUtils.getAppFileCachePath(mContext) + File.separator + DateUtils.getYear(nowDate) + File.separator + DateUtils.getMonth(nowDate);
        String newPath = FileUtils.getFileNamePlus(parentPath, fileName);
        DocumentDownloadManager downloadManager = new DocumentDownloadManager(mContext);
        // The progress dialog opens at 0 before the download starts.
        downloadManager.showDialog(0L);
        downloadManager.downloadFile(fileId, parentPath, newPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are shared or passed on as chosen files; for codes 101 and 102,
        // any other result answers the page with an empty array.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1009) {
                if (data != null) {
                    String userIds = data.getStringExtra("userIds");
                    String userNames = data.getStringExtra("userNames");
                    DocDirInfoBean bean = new DocDirInfoBean();
                    bean.setName(fileName);
                    bean.setId(fileId);
                    bean.setIs_dir(0);
                    DocumentManager manager = new DocumentManager();
                    // Shares a bean that holds only name, id and the file flag, along with the ids
                    // and names exactly as the picker returned them.
                    manager.shareFile(mContext, bean, userIds, userNames, null);
                }
            } else if (requestCode == 101 || requestCode == 102) {
                // Results for 101 and 102 go to the web view's pending upload callback; if no
                // callback is pending, the result is ignored.
                if (webViewInit != null && webViewInit.mUploadCallBacAbovel != null) {

                    Uri[] results = null;

                    if (data != null) {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();
                        // A multi-selection arrives as ClipData and takes precedence over the
                        // single data URI; three picked files give a three-element array.
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < results.length; i++) {
                                results[i] = clipData.getItemAt(i).getUri();
                            }
                        } else if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                    // For 102, when the intent carries no URIs, the result falls back to the URI
                    // the web view keeps in imageUri.
                    if (results == null && requestCode == 102) {
                        results = new Uri[]{this.webViewInit.imageUri};
                    }

                    if (null == results) {
                        // 返回值为null的时候， 防止 java.lang.NullPointerException nativeOnFilterValueCallback
                        webViewInit.mUploadCallBacAbovel.onReceiveValue(new Uri[0]);
                    } else {
                        webViewInit.mUploadCallBacAbovel.onReceiveValue(results);
                    }
                    // Each callback is answered once and then cleared, so a later choice from the
                    // page gets a fresh callback.
                    webViewInit.mUploadCallBacAbovel = null;
                }
            }
        } else {
            // A cancelled choice must still answer the callback with an empty array, otherwise the
            // web view's file chooser stays blocked.
            if (requestCode == 101 || requestCode == 102) {
                if (webViewInit != null && webViewInit.mUploadCallBacAbovel != null) {
                    webViewInit.mUploadCallBacAbovel.onReceiveValue(new Uri[0]);
                    webViewInit.mUploadCallBacAbovel = null;
                }
            } else {
                KLog.e("1");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //处理软键盘的隐藏与显示
    private void initKeyboardListener() {
        // Sizes the spacer view to the reported keyboard height so content above it stays visible;
        // a height of 0 collapses the spacer.
        Keyboard1Utils.registerKeyboardHeightListener(this, keyboardHeight -> {
            LinearLayout.LayoutParams LP = (LinearLayout.LayoutParams) binding.viewKeyboard.getLayoutParams();
            if (keyboardHeight == 0) {
                LP.height = ConvertUtils.dp2px(0);
            } else {
                LP.height = keyboardHeight;
            }
            binding.viewKeyboard.setLayoutParams(LP);
        });
    }
}
