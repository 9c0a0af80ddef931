/*
 * Lists recently accessed documents from HtDocumentVM's docLateListEvent in a refresh-only
 * RecyclerView and drives file actions from each row. A child click first copies the row's
 * DocumentBean into currentClickBean, which the menu callbacks and the share branch of
 * onActivityResult read later. Tapping the row opens the file through DocumentManager, and the
 * more button opens HtDocumentMenuGroupDialog. Filters from onFastSearchData and onSearchData are
 * kept in fields and sent on each queryRecently call from onRefreshData, which also runs after
 * pull-to-refresh, after deletes and on three LiveEventBus update events. onActivityResult either
 * shares a file with chosen contacts, or uploads picked media and files in two steps: a temp
 * upload, then one personalUploadFile call per temp file.
 */
package com.oa8000.document.ui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.oa8000.common.model.CommSearch;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.BR;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.document.R;
import com.oa8000.document.adapter.HtDocumentLateAdapter;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocDispPath;
import com.oa8000.document.bean.DocTempFileBean;
import com.oa8000.document.bean.DocumentBean;
import com.oa8000.document.databinding.FragmentHtDocumentRecentBinding;
import com.oa8000.document.dialog.HtDocumentMenuGroupDialog;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.ui.HtDocumentAttributeActivity;
import com.oa8000.document.ui.HtDocumentFileViewActivity;
import com.oa8000.document.utils.DocumentManager;
import com.oa8000.document.utils.DocumentUploadManager;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * description ：最近访问
 */
public class HtDocumentRecentFragment extends BaseFragmentMVVM<FragmentHtDocumentRecentBinding, HtDocumentVM> {

    /**
     * Request codes that onActivityResult checks to decide how to read the returned Intent: images
     * and video through PictureSelector, files through ClipData or getData.
     */
    private final int REQUEST_CODE_UPLOAD_IMAGE = 11;
    private final int REQUEST_CODE_UPLOAD_VIDEO = 12;
    private final int REQUEST_CODE_UPLOAD_FILE = 13;

    private HtDocumentLateAdapter htDocumentLateAdapter;
    private List<DocumentBean> documentBeanList = new ArrayList<>();
    /**
     * A snapshot of the last clicked row, in the form the menu dialog, attribute screen, delete
     * calls and share need. It is replaced on every child click, so results that arrive later
     * refer to the most recent row.
     */
    private DocDirInfoBean currentClickBean;

    private String name = "";//搜索用的数据输入
    private String createPersonIdStr = "";//创建人
    private String createTimeStart = "";
    private String createTimeEnd = "";
    private String accessTimeStart = "";//访问时间
    private String accessTimeEnd = "";
    /**
     * An empty field and order mean no explicit sort; onSearchData sets operate_time with the
     * chosen order.
     */
    private SortBean sortBean = new SortBean("", "");

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_ht_document_recent;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        htDocumentLateAdapter = new HtDocumentLateAdapter(documentBeanList);
        binding.documentRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.documentRvList.setAdapter(htDocumentLateAdapter);
        htDocumentLateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // clickLock returning true means a recent click on this view is still locked, so
                // the tap is dropped.
                if (SingleClickSync.clickLock(view)) {
                    return;
                }
                // Positions outside the current list are ignored, since a refresh may have
                // replaced it.
                if (position < 0 || position >= documentBeanList.size()) {
                    return;
                }
                final DocumentBean documentBean = documentBeanList.get(position);
                // The snapshot is built before the view id is checked, so it is current for both
                // the row tap and the more menu. It is always marked as a file (is_dir 0), uses
                // the file storage id as its id and takes the row's module name as its parent
                // folder name.
                currentClickBean = new DocDirInfoBean();
                currentClickBean.setIs_dir(0);
                currentClickBean.setName(documentBean.getName());
                currentClickBean.setId(documentBean.getFileStorageId());
                currentClickBean.setDispPath(documentBean.getDispPath());
                currentClickBean.setParentFolderName(documentBean.getModuleName());
                currentClickBean.setUpdateTime(documentBean.getOperateTime());
                // The module type is stored as a string; onDeleteClick compares it with "6" to
                // choose the personal or the organize delete.
                currentClickBean.setModalLinkType("" + documentBean.getModuleType());
                currentClickBean.setParent_id(documentBean.getPatentDictId());
                currentClickBean.setTopic(documentBean.getKeyWords());
                currentClickBean.setFile_code(documentBean.getVer());
                currentClickBean.setFinalFileSize(documentBean.getFinalFileSize());

                if (view.getId() == R.id.itemLayout) {
                    DocumentManager documentManager = new DocumentManager();
                    // A row tap opens the file by storage id, name and size and does not use the
                    // snapshot.
                    documentManager.showFileCenterDocument(getContext(), documentBean.getFileStorageId(), documentBean.getName(), documentBean.getFinalFileSize());
                } else if (view.getId() == R.id.docMore) {
                    HtDocumentMenuGroupDialog menuGroupDialog = new HtDocumentMenuGroupDialog(getContext(), currentClickBean, "1");
                    menuGroupDialog.setOnItemMenuLister(new HtDocumentMenuGroupDialog.OnItemMenuLister() {
                        @Override
                        public void onInfoClick() {
                            Intent intent = new Intent(getContext(), HtDocumentAttributeActivity.class);
                            intent.putExtra("fileId", currentClickBean.getId());
                            intent.putExtra("fileName", currentClickBean.getName());
                            intent.putExtra("fileKeyWord", currentClickBean.getTopic());
                            // The display path starts with the module name, and each dispPath
                            // entry appends its name and a slash; fileParentId ends up as the id
                            // of the last entry. Example: module Docs with entries A (id a1) and B
                            // (id b2) gives "Docs/A/B/" and parent id b2. With no entries the path
                            // is "Docs/" and the stored parent id is used.
                            String fileDispPath=currentClickBean.getParentFolderName()+"/";
                            String fileParentId="";
                            if (currentClickBean.getDispPath()!=null&&currentClickBean.getDispPath().size()>0){
                                for (DocDispPath docDispPath:currentClickBean.getDispPath()){
                                    fileDispPath=fileDispPath+docDispPath.getDispPathName()+"/";
                                    fileParentId=docDispPath.getDispPathId();
                                }
                            }else {
                                fileParentId=currentClickBean.getParent_id();
                            }
                            intent.putExtra("fileDispPath", fileDispPath);
                            intent.putExtra("fileParentId", fileParentId);

                            intent.putExtra("fileModelType", currentClickBean.getModalLinkType());
                            intent.putExtra("fileCode", currentClickBean.getFile_code());
                            startActivity(intent);
                        }

                        @Override
                        public void onEditClick() {
                            // The edit screen reads its values directly from documentBean,
                            // captured when the menu was opened, and passes operateType 1 and
                            // isShare false.
                            Intent intent = new Intent(getContext(), HtDocumentFileViewActivity.class);
                            intent.putExtra("fileId", documentBean.getFileStorageId());
                            intent.putExtra("fileName", documentBean.getName());
                            intent.putExtra("fileSize", documentBean.getFinalFileSize());
                            intent.putExtra("operateType", 1);
                            intent.putExtra("isShare", false);
                            startActivity(intent);
                        }

                        @Override
                        public void onDeleteClick() {
                            // Only the clicked file's id is passed, with its parent id. Both
                            // delete APIs get a callback that reloads the list and ignores the
                            // value it receives.
                            String deleteFileIds = currentClickBean.getId();
                            if ("6".equals(currentClickBean.getModalLinkType())) {//个人文档
                                HtDocumentApi htDocumentApi = new HtDocumentApi(getContext());
                                htDocumentApi.personalDelete(deleteFileIds, "", currentClickBean.getParent_id(), o -> onRefreshData());
                            } else {//组织文档
                                HtDocumentApi htDocumentApi = new HtDocumentApi(getContext());
                                htDocumentApi.organizeDelete(deleteFileIds, "", currentClickBean.getParent_id(), o -> onRefreshData());
                            }
                        }

                        @Override
                        public void onShareClick() {
                            // Contact selection opens only when a jump listener is registered;
                            // otherwise nothing happens. The bundle carries 1009, the same code
                            // onActivityResult treats as a share result.
                            if (AppCallListener.jumpModuleListener != null) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("requestCode", 1009);
                                AppCallListener.jumpModuleListener.startActivity(getContext(), "ContactSelectActivity", bundle);
                            }
                        }

                        @Override
                        public void onDownloadClick() {

                        }

                        @Override
                        public void onRenameClick() {

                        }

                        @Override
                        public void onSaveToClick() {

                        }

                        @Override
                        public void onLogClick() {

                        }

                        @Override
                        public void onMoveToClick() {

                        }
                    });
                    menuGroupDialog.show();
                }
            }
        });
        // There is no paging state in this fragment, so load-more is off and each result replaces
        // all rows.
        binding.documentRefresh.setEnableLoadMore(false);
        binding.documentRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.docLateListEvent.observe(this, tempList -> {
            binding.documentRefresh.finishRefresh();
            binding.documentRefresh.finishLoadMore();
            // The list is cleared on every result, so the empty image shows whenever the result is
            // null or empty.
            documentBeanList.clear();
            if (tempList != null && tempList.size() > 0) {
                documentBeanList.addAll(tempList);
                binding.noneListImg.setVisibility(View.GONE);

            } else {
                binding.noneListImg.setVisibility(View.VISIBLE);
            }
            htDocumentLateAdapter.notifyDataSetChanged();
        });

        //最近文档列表刷新
        LiveEventBus.get("doc_late_document_list_update", String.class).observe(this, type -> {
            onRefreshData();
        });
        //我的文档列表刷新
        LiveEventBus.get("doc_mine_document_folder_list_update", String.class).observe(this, type -> {
            onRefreshData();
        });
        //保存到移动到列表刷新
        LiveEventBus.get("doc_save_move_document_success", String.class).observe(this, type -> {
            onRefreshData();
        });
    }

    /**
     * Saves the quick-search text; only isStart true reloads at once.
     */
    public void onFastSearchData(String name, boolean isStart) {
        this.name = name;
        if (isStart) {
            this.onRefreshData();
        }
    }

    public void onSearchData(JSONObject jsonObject) {
        if (jsonObject != null) {

            name = JsonUtil.getJasonValue(jsonObject, "fileName");
            createPersonIdStr = JsonUtil.getJasonValue(jsonObject, "createUser");

            String createTime = JsonUtil.getJasonValue(jsonObject, "createTime");
            CommSearch commSearch = new CommSearch();
            // Create time and access time are each split by getCombinedCondition into a start at
            // index 0 and an end at index 1.
            String[] createTimeArray = commSearch.getCombinedCondition(createTime);
            createTimeStart = createTimeArray[0];
            createTimeEnd = createTimeArray[1];

            String accessTime = JsonUtil.getJasonValue(jsonObject, "accessTime");
            CommSearch commSearch1 = new CommSearch();
            String[] accessTimeArray = commSearch1.getCombinedCondition(accessTime);
            accessTimeStart = accessTimeArray[0];
            accessTimeEnd = accessTimeArray[1];

            // The sort order is the part of fileSort after its first ';'. Example: "label;desc"
            // gives SortBean("operate_time", "desc"). An empty value, or one without ';', falls
            // back to the unsorted SortBean.
            String sort = "";
            String fileSort = JsonUtil.getJasonValue(jsonObject, "fileSort");
            if (!StringUtils.isEmpty(fileSort)) {
                String[] fileSortArray = fileSort.split(";");
                if (fileSortArray.length > 1) {
                    sort = fileSortArray[1];
                }
            }

            if (StringUtils.isEmpty(sort)) {
                sortBean = new SortBean("", "");
            } else {
                sortBean = new SortBean("operate_time", sort);
            }
        } else {
            // A null object resets every filter and the sort before the reload.
            name = "";
            createPersonIdStr = "";
            createTimeStart = "";
            createTimeEnd = "";
            accessTimeStart = "";
            accessTimeEnd = "";
            sortBean = new SortBean("", "");
        }

        this.onRefreshData();
    }

    public void onRefreshData() {
        // No query is sent while the fragment is hidden, when AppUtils.assertValidRequest rejects
        // the context, or before the view model exists.
        if (!isVisible()) {
            return;
        }
        if (!AppUtils.assertValidRequest(getContext())) {
            return;
        }
        if (viewModel == null) {
            return;
        }
        viewModel.queryRecently("10", name, createPersonIdStr, createTimeStart, createTimeEnd, accessTimeStart, accessTimeEnd, sortBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled picks do nothing.
        if (resultCode == Activity.RESULT_OK) {
            //我的文档转发
            if (requestCode == 1009) {
                // The share result is handled first and returns, so it never reaches the upload
                // path. It shares currentClickBean, the row from the last child click.
                if (data == null) {
                    return;
                }
                String userId = data.getStringExtra("userIds");
                String userName = data.getStringExtra("userNames");

                DocumentManager documentManager = new DocumentManager();
                documentManager.shareFile(getContext(), currentClickBean, userId, userName, null);
                return;
            }
            //其他文档上传到个人网盘
            List<String> filePaths = new ArrayList<>();
            if (requestCode == REQUEST_CODE_UPLOAD_IMAGE || requestCode == REQUEST_CODE_UPLOAD_VIDEO) {
                List<LocalMedia> mList = PictureSelector.obtainSelectorList(data);
                if (mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        // When a picked media item has no real path, its path string is parsed as
                        // a Uri and resolved through FileUtils. Items that still resolve to null
                        // are skipped.
                        if (StringUtils.isEmpty(mList.get(i).getRealPath())) {
                            String mediaPath = FileUtils.getFilePathByUri(getContext(), Uri.parse(mList.get(i).getPath()));
                            if (mediaPath != null) {
                                filePaths.add(mediaPath);
                            }
                        } else {
                            filePaths.add(mList.get(i).getRealPath());
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_UPLOAD_FILE) {
                if (data == null) {
                    ToastUtils.showShort(getString(R.string.common_reselect_file));
                    return;
                }

                // A multi-selection arrives as ClipData and takes priority over the single getData
                // Uri. For each Uri, FileUtils is tried first and the raw Uri path is the
                // fallback.
                if (data.getClipData() != null) {
                    ClipData mClipData = data.getClipData();
                    for (int i = 0; i < mClipData.getItemCount(); i++) {
                        ClipData.Item item = mClipData.getItemAt(i);
                        Uri uri = item.getUri();
                        String newPath = FileUtils.getFilePathByUri(getContext(), uri);
                        if (newPath == null) {
                            newPath = uri.getPath();
                        }
                        if (newPath != null) {
                            filePaths.add(newPath);
                        }
                    }
                } else if (data.getData() != null) {
                    Uri uri = data.getData();
                    String newPath = FileUtils.getFilePathByUri(getContext(), uri);
                    if (newPath == null) {
                        newPath = uri.getPath();
                    }
                    if (newPath != null) {
                        filePaths.add(newPath);
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.common_reselect_file));
                }
            } else {
                return;
            }
            // If no path could be resolved, the upload is abandoned with a failure toast.
            if (filePaths.size() <= 0) {
                ToastUtils.showShort(getString(R.string.document_upload_fail));
                return;
            }

            DocumentUploadManager documentUploadManager = new DocumentUploadManager(getContext());
            // Files go to temporary storage first. Each returned temp file is then registered with
            // its own personalUploadFile call that carries a one-element list.
            documentUploadManager.uploadFileToTemp(2, filePaths, new ServiceCallback<List<DocTempFileBean>>() {
                @Override
                public void setResult(List<DocTempFileBean> tempFiles) {
                    if (tempFiles != null && tempFiles.size() > 0) {
                        for (DocTempFileBean tempFileBean : tempFiles) {

                            // 文件扩展名
                            String fileCode = "";
                            String fileName = tempFileBean.getFileName();
                            // The name is split at its last dot. Example: "report.v2.pdf" gives
                            // fileCode "pdf" and fileName "report.v2". A name without a dot keeps
                            // its full name and an empty fileCode.
                            if (!StringUtils.isEmpty(tempFileBean.getFileName()) && tempFileBean.getFileName().contains(".")) {
                                fileCode = tempFileBean.getFileName().substring(tempFileBean.getFileName().lastIndexOf(".") + 1);
                                fileName = tempFileBean.getFileName().substring(0, tempFileBean.getFileName().lastIndexOf("."));
                            }

                            List<DocTempFileBean> docTempFiles = new ArrayList<>();
                            docTempFiles.add(tempFileBean);

                            HtDocumentApi htDocumentApi = new HtDocumentApi(getContext());
                            htDocumentApi.personalUploadFile(fileName, "", "", fileCode, "", "", "", docTempFiles, "", 2, "", "", "", "", "");
                        }
                    }
                }
            });
        }
    }
}
