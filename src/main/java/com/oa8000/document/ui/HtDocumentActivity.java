/*
 * Shows a document list under a header view that holds a search entry, three shortcut entries and
 * three tabs. The selected tab is kept in tabType, which decides which view-model query fills the
 * list; the docLateListEvent observer then replaces the contents of documentBeanList and redraws
 * the adapter. A row's more button copies that row into currentClickBean, which the menu actions
 * and the later share result in onActivityResult both read. The create button opens a dialog whose
 * image, video and file choices start pickers. Their results come back in onActivityResult, are
 * resolved to local paths, uploaded to temporary storage and then registered one by one in the
 * personal space.
 */
package com.oa8000.document.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.adapter.HtDocumentLateAdapter;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocDispPath;
import com.oa8000.document.bean.DocTempFileBean;
import com.oa8000.document.bean.DocumentBean;
import com.oa8000.document.databinding.ActivityHtDocumentBinding;
import com.oa8000.document.dialog.HtDocumentCreateDialog;
import com.oa8000.document.dialog.HtDocumentMenuGroupDialog;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.utils.DocumentManager;
import com.oa8000.document.utils.DocumentUploadManager;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.pictureselector.PictureSelectorUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件中心-最近列表
 */
public class HtDocumentActivity extends BaseActivityMVVM<ActivityHtDocumentBinding, HtDocumentVM> {

    /**
     * Tab labels found in the inflated header view; they must be assigned before switchTable first
     * runs, because it restyles all three unconditionally.
     */
    private TextView tableLate, tableShare, tableNotice;

    /**
     * One underline per tab; after switchTable only the underline of the selected tab is visible.
     */
    private View tableLateLine, tableShareLine, tableNoticeLine;

    /**
     * Built around the same documentBeanList instance, so the list refreshes by clearing and
     * refilling that list and then notifying this adapter.
     */
    private HtDocumentLateAdapter htDocumentLateAdapter;


    //上传图片code
    private final int REQUEST_CODE_UPLOAD_IMAGE = 11;
    //上传视频code
    private final int REQUEST_CODE_UPLOAD_VIDEO = 12;
    //上传文件code
    private final int REQUEST_CODE_UPLOAD_FILE = 13;

    /**
     * Read again by onRefreshData and by the row click handler, so it must stay in step with the
     * highlighted tab; each tab handler compares it first so that tapping the active tab sends no
     * query.
     */
    private int tabType = 1;//默认1最近2共享3发出共享

    /**
     * Replaced on every row child click before the menu dialog opens, and kept in a field because
     * the share result for request 1009 arrives later in onActivityResult and is read from here;
     * it is null until a row has been clicked.
     */
    private DocDirInfoBean currentClickBean;

    /**
     * Never reassigned, which keeps the adapter and the observer working on one shared list.
     */
    private List<DocumentBean> documentBeanList = new ArrayList<DocumentBean>();//文件列表

    /**
     * Keyword passed to queryRecently; nothing in this class reassigns it, so recent queries
     * always send an empty string.
     */
    private String name = "";//搜索

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout that supplies navBar, documentRvList, documentRefresh and documentCreate through
        // the binding.
        return R.layout.activity_ht_document;
    }


    @Override
    public int initVariableId() {
        // Binding variable id of the layout's viewModel variable.
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Base setup runs first so that binding, viewModel and mContext are available to every
        // line below.
        super.initData();
        binding.navBar.setWhiteBg(true);
        binding.navBar.setNavigationTitle(getString(R.string.fileDocument));
        htDocumentLateAdapter = new HtDocumentLateAdapter(documentBeanList);
        // Inflated with no parent, so the header only appears once setHeaderView attaches it to
        // the adapter.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_document_head_view, null);
        view.findViewById(R.id.etSearch).setOnClickListener(v ->
                startActivity(new Intent(mContext, HtDocumentSearchActivity.class))
        );
        view.findViewById(R.id.documentMine).setOnClickListener(v ->
                startActivity(HtDocumentMineActivity.class));
        view.findViewById(R.id.documentOrg).setOnClickListener(v ->
                startActivity(HtDocumentOrgActivity.class));
        view.findViewById(R.id.documentShare).setOnClickListener(v ->
                startActivity(HtDocumentShareRecordActivity.class));
        // Tab views are looked up here, before the initial switchTable call further down uses
        // them.
        tableLate = view.findViewById(R.id.tableLate);
        tableShare = view.findViewById(R.id.tableShare);
        tableNotice = view.findViewById(R.id.tableNotice);
        tableLateLine = view.findViewById(R.id.tableLateLine);
        tableShareLine = view.findViewById(R.id.tableShareLine);
        tableNoticeLine = view.findViewById(R.id.tableNoticeLine);
        // Recent tab: sends "10" to queryRecently along with the current keyword.
        tableLate.setOnClickListener(v -> {
            if (tabType == 1) return;
            tabType = 1;
            switchTable(tableLate, tableLateLine);
            viewModel.queryRecently("10", name);
        });
        // Third tab: uses the same queryRecently call as the recent tab, but with "11".
        tableNotice.setOnClickListener(v -> {
            if (tabType == 3) return;
            tabType = 3;
            switchTable(tableNotice, tableNoticeLine);
            viewModel.queryRecently("11", name);
        });
        // Share tab: uses queryShareMeUser, which takes no keyword.
        tableShare.setOnClickListener(v -> {
            if (tabType == 2) return;
            tabType = 2;
            switchTable(tableShare, tableShareLine);
            viewModel.queryShareMeUser();
        });
        // Starts on tab 1 so the highlight matches the initial queryRecently("10") call made near
        // the end of this method.
        tabType = 1;
        switchTable(tableLate, tableLateLine);
        htDocumentLateAdapter.setHeaderView(view);
        binding.documentRvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.documentRvList.setAdapter(htDocumentLateAdapter);
        // Both the row body and its more button come through this child-click listener; each click
        // first converts the row into a file entry.
        htDocumentLateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                DocumentBean documentBean = documentBeanList.get(position);
                // A new DocDirInfoBean is built for each click, with is_dir 0 marking it as a
                // file, so menu actions always act on the row that was just tapped.
                currentClickBean = new DocDirInfoBean();
                currentClickBean.setIs_dir(0);
                currentClickBean.setName(documentBean.getName());
                currentClickBean.setId(documentBean.getFileStorageId());
                currentClickBean.setDispPath(documentBean.getDispPath());
                currentClickBean.setParentFolderName(documentBean.getModuleName());
                currentClickBean.setUpdateTime(documentBean.getOperateTime());
                // Module type is turned into a string because the delete action compares it with
                // "6".
                currentClickBean.setModalLinkType(documentBean.getModuleType() + "");
                currentClickBean.setParent_id(documentBean.getPatentDictId());
                currentClickBean.setTopic(documentBean.getKeyWords());
                // The version value is stored as file_code and is later sent to the attribute
                // screen as fileCode.
                currentClickBean.setFile_code(documentBean.getVer());

                // A row body click does something only on the share tab, where it opens the
                // sharing screen for that row's user id and name.
                if (view.getId() == R.id.itemLayout) {
                    if (tabType == 2) {//共享进去
                        Intent intent = new Intent(mContext, HtDocumentSharingActivity.class);
                        intent.putExtra("userId", documentBean.getUserId());
                        intent.putExtra("userName", documentBean.getUserName());
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.docMore) {//更多
                    HtDocumentMenuGroupDialog htDocumentMenuGroupDialog = new HtDocumentMenuGroupDialog(mContext, currentClickBean, "1");
                    htDocumentMenuGroupDialog.setOnItemMenuLister(new HtDocumentMenuGroupDialog.OnItemMenuLister() {
                        @Override
                        public void onInfoClick() {
                            Intent intent = new Intent(mContext, HtDocumentAttributeActivity.class);
                            intent.putExtra("fileId", currentClickBean.getId());
                            intent.putExtra("fileName", currentClickBean.getName());
                            intent.putExtra("fileKeyWord", currentClickBean.getTopic());
                            String dispPath = "";
                            String parentId = "";
                            // Joins every path segment name with a trailing slash and keeps the id
                            // of the last segment; for segments A (id a) and B (id b) this gives
                            // "A/B/" and parentId "b". Without segments it falls back to the
                            // parent folder name plus "/" and the stored parent id.
                            if (currentClickBean.getDispPath() != null && currentClickBean.getDispPath().size() > 0) {
                                for (DocDispPath docDispPath : currentClickBean.getDispPath()) {
                                    dispPath = dispPath + docDispPath.getDispPathName() + "/";
                                    parentId = docDispPath.getDispPathId();
                                }
                            } else {
                                dispPath = currentClickBean.getParentFolderName() + "/";
                                parentId = currentClickBean.getParent_id();
                            }
                            intent.putExtra("fileDispPath", dispPath);
                            intent.putExtra("fileParentId", parentId);
                            intent.putExtra("fileModelType", currentClickBean.getModalLinkType());
                            intent.putExtra("fileCode", currentClickBean.getFile_code());
                            startActivity(intent);
                        }

                        @Override
                        public void onRenameClick() {
                        }

                        @Override
                        public void onMoveToClick() {
                        }

                        @Override
                        public void onDeleteClick() {
                            String fileDirId = currentClickBean.getId();
                            // Module link type "6" deletes through personalDelete and any other
                            // value through organizeDelete; both callbacks re-query whichever tab
                            // is currently selected.
                            if ("6".equals(currentClickBean.getModalLinkType())) {
                                new HtDocumentApi(mContext).personalDelete(fileDirId, "", currentClickBean.getParent_id(), s -> onRefreshData());
                            } else {
                                new HtDocumentApi(mContext).organizeDelete(fileDirId, "", currentClickBean.getParent_id(), s -> onRefreshData());
                            }
                        }

                        @Override
                        public void onSaveToClick() {
                        }

                        @Override
                        public void onShareClick() {
                            // Share does nothing unless a jump listener has been registered. The
                            // contact selector is given request code 1009, which is the code the
                            // share branch of onActivityResult checks for before reading userIds
                            // and userNames.
                            if (AppCallListener.jumpModuleListener != null) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("requestCode", 1009);
                                AppCallListener.jumpModuleListener.startActivity(mContext, "ContactSelectActivity", bundle);
                            }
                        }

                        @Override
                        public void onDownloadClick() {

                        }

                        @Override
                        public void onLogClick() {

                        }

                        @Override
                        public void onEditClick() {

                        }
                    });
                    htDocumentMenuGroupDialog.show();
                }
            }
        });
        // Load-more is off, so pull-to-refresh re-fetches the whole list for the current tab.
        binding.documentRefresh.setEnableLoadMore(false);
        binding.documentCreate.setOnClickListener(v -> {
            // Target of the create dialog: the personal root, with empty id and parent id, a fixed
            // display name and is_dir 1.
            DocDirInfoBean docDirInfoBean = new DocDirInfoBean();
            docDirInfoBean.setId("");
            docDirInfoBean.setName("我的文档");
            docDirInfoBean.setParent_id("");
            docDirInfoBean.setIs_dir(1);
            HtDocumentCreateDialog createDialog = new HtDocumentCreateDialog(mContext, docDirInfoBean, new HtDocumentCreateDialog.OnNewCreateListener() {
                // The image request code sends the picked media into the image and video branch of
                // onActivityResult.
                @Override
                public void uploadImage() {
                    //上传图片
                    PictureSelectorUtil.pictureSelector(HtDocumentActivity.this, SelectMimeType.ofImage(), 1, REQUEST_CODE_UPLOAD_IMAGE);
                }

                @Override
                public void uploadVideo() {
                    //上传视频
                    PictureSelectorUtil.pictureSelector(HtDocumentActivity.this, SelectMimeType.ofVideo(), 1, REQUEST_CODE_UPLOAD_VIDEO);
                }

                // The file request code sends the result into the ClipData / getData branch of
                // onActivityResult.
                @Override
                public void uploadFile() {
                    //选择文件
                    FileUtils.chooseFile(HtDocumentActivity.this, REQUEST_CODE_UPLOAD_FILE, true);
                }

                @Override
                public void createFolder() {
                    //跳转至创建文件夹页面
                    Intent intent = new Intent(mContext, HtDocumentFolderOrgCreateActivity.class);
                    int folderType = 0;//个人
                    intent.putExtra("folderType", folderType);
                    intent.putExtra("createType", 0);//新建文件夹
                    // Passes the root's empty parent id, and its name followed by "/", as the
                    // display path for the new folder.
                    intent.putExtra("parentDirId", docDirInfoBean.getParent_id());
                    intent.putExtra("parentDirName", docDirInfoBean.getName() + "/");
                    startActivity(intent);
                }
            });
            createDialog.show();
        });
        // Initial load for the default recent tab.
        viewModel.queryRecently("10", name);//默认最近
        binding.documentRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-runs the query for the selected tab; each query ends when the list observer
                // calls finishRefresh.
                onRefreshData();
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initViewObservable() {
        // Both observers are tied to this activity's lifecycle. The list event serves all three
        // tabs, and any post on the "doc_late_document_list_update" bus key re-runs the current
        // tab's query.
        super.initViewObservable();
        //最近列表接口回调
        viewModel.docLateListEvent.observe(this, documentBeans -> {
            // Stops the refresh spinner on every result, including an empty or null one.
            binding.documentRefresh.finishRefresh();
            // The list is cleared first, so a null or empty result leaves it empty instead of
            // showing the previous tab's rows.
            documentBeanList.clear();
            if (documentBeans != null && documentBeans.size() > 0) {
                documentBeanList.addAll(documentBeans);
            }
            // Redraws the whole list after a full replacement, which is why the lint warning is
            // suppressed above.
            htDocumentLateAdapter.notifyDataSetChanged();
        });
        //更新数据
        LiveEventBus.get("doc_late_document_list_update", String.class).observe(this, arg -> this.onRefreshData());
    }

    /**
     * 切换 最近、共享、发出共享
     */
    private void switchTable(TextView tab, View view) {
        // Every tab is reset to grey, regular weight with its underline hidden before the chosen
        // tab is highlighted; doing the highlight first would let the reset undo it.
        tableLate.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_light));
        tableLate.setTypeface(Typeface.DEFAULT);
        tableLateLine.setVisibility(View.GONE);
        tableShare.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_light));
        tableShare.setTypeface(Typeface.DEFAULT);
        tableShareLine.setVisibility(View.GONE);
        tableNotice.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_light));
        tableNotice.setTypeface(Typeface.DEFAULT);
        tableNoticeLine.setVisibility(View.GONE);
        tab.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_dark));
        tab.setTypeface(Typeface.DEFAULT_BOLD);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新当前列表数据
     */
    private void onRefreshData() {
        // Chooses the same query as the tab click handlers, keyed on tabType.
        if (tabType == 1) {
            viewModel.queryRecently("10", name);//默认最近
        } else if (tabType == 2) {
            viewModel.queryShareMeUser();
        } else if (tabType == 3) {
            viewModel.queryRecently("11", name);
        } else {
            // For any tabType outside 1 to 3 no query is sent, so the spinner is stopped here.
            binding.documentRefresh.finishRefresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            // Share result from the contact selector; it shares currentClickBean, which is the row
            // whose menu was last opened.
            if (requestCode == 1009) {
                // Without a data intent there are no selected users, so nothing is shared.
                if (data != null) {
                    String userIds = data.getStringExtra("userIds");
                    String userNames = data.getStringExtra("userNames");

                    //调用共享文件
                    new DocumentManager().shareFile(mContext, currentClickBean, userIds, userNames, null);
                }
            } else {
                // Every other request code goes through path collection and upload; paths collects
                // the local file paths to send.
                List<String> paths = new ArrayList<>();
                if (requestCode == REQUEST_CODE_UPLOAD_IMAGE || requestCode == REQUEST_CODE_UPLOAD_VIDEO) {
                    //设置上传文件路径
                    List<LocalMedia> localMedia = PictureSelector.obtainSelectorList(data);
                    // Uses the media's real path when it is present, otherwise resolves its path
                    // string as a URI; entries that resolve to null are dropped.
                    if (localMedia.size() > 0) {
                        for (int i = 0; i < localMedia.size(); i++) {
                            if (!StringUtils.isEmpty(localMedia.get(i).getRealPath())) {
                                paths.add(localMedia.get(i).getRealPath());
                            } else {
                                String mediaPath = FileUtils.getFilePathByUri(mContext, Uri.parse(localMedia.get(i).getPath()));
                                if (mediaPath != null) {
                                    paths.add(mediaPath);
                                }
                            }
                        }
                    }
                } else if (requestCode == REQUEST_CODE_UPLOAD_FILE) {//添加文件
                    // A file pick without data shows a reselect toast and returns before any
                    // upload.
                    if (data == null) {
                        ToastUtils.showShort(getString(R.string.common_reselect_file));
                        return;
                    }
                    // Multiple picks arrive as ClipData and a single pick arrives through getData.
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            Uri uriPicture = clipData.getItemAt(i).getUri();
                            String path = FileUtils.getFilePathByUri(mContext, uriPicture);
                            // When the URI cannot be mapped to a file path, the raw URI path is
                            // used instead.
                            if (path == null) {
                                path = uriPicture.getPath();
                            }
                            if (path != null) {
                                paths.add(path);
                            }
                        }
                    } else {
                        if (data.getData() != null) {
                            Uri uriPicture = data.getData();
                            String path = FileUtils.getFilePathByUri(mContext, uriPicture);
                            if (path == null) {
                                path = uriPicture.getPath();
                            }
                            if (path != null) {
                                paths.add(path);
                            }
                        } else {
                            ToastUtils.showShort(getString(R.string.common_reselect_file));
                        }
                    }
                }
                // When nothing resolved, for any request code, a failure toast is shown and
                // nothing is uploaded.
                if (paths.size() <= 0) {
                    ToastUtils.showShort(getString(R.string.document_upload_fail));
                    return;
                }
                //文件上传
                DocumentUploadManager documentUploadManager = new DocumentUploadManager(mContext);
                // The callback receives one temp-file bean per uploaded path; a null or empty
                // result registers nothing.
                documentUploadManager.uploadFileToTemp(paths, docTempFiles -> {
                    if (docTempFiles != null && docTempFiles.size() > 0) {
                        for (DocTempFileBean docTempFileBean : docTempFiles) {
                            String fileName = docTempFileBean.getFileName();
                            String fileSuffix = "";
                            // Splits the name at its last dot, so "report.v2.pdf" gives name
                            // "report.v2" and suffix "pdf"; a name without a dot keeps the whole
                            // name and an empty suffix.
                            if (!StringUtils.isEmpty(docTempFileBean.getFileName()) && docTempFileBean.getFileName().contains(".")) {
                                fileSuffix = docTempFileBean.getFileName().substring(docTempFileBean.getFileName().lastIndexOf(".") + 1);
                                fileName = docTempFileBean.getFileName().substring(0, docTempFileBean.getFileName().lastIndexOf("."));
                            }
                            // Each request carries a single-element list, so every temp file is
                            // registered by a separate request.
                            List<DocTempFileBean> docTempFileBeans = new ArrayList<>();
                            docTempFileBeans.add(docTempFileBean);
                            // Registers the file in the personal space using the split name and
                            // suffix.
                            new HtDocumentApi(mContext).personalUploadFile(fileName, "",
                                    "", fileSuffix, "",
                                    "", "", docTempFileBeans,
                                    "", 2, "", "",
                                    "", "", "");
                        }
                    }
                });
            }
        }
    }
}
