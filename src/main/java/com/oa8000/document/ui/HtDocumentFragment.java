/*
 * Shows the document home screen: a header with a search box, shortcuts to the personal,
 * organization and received-share screens, and tabs that decide which server list fills the
 * recycler below it. The tab number in tabType, the search text in name and the page counter in
 * pageNum are shared state. Tab clicks, pull-to-refresh, load-more and event-bus messages all read
 * that state to pick the view-model request. Results come back through docLateListEvent into
 * documentBeanList, the list the adapter renders. Item taps and the "more" menu act on a
 * DocDirInfoBean copied from the tapped row, and picker, file and contact results return through
 * onActivityResult.
 */
package com.oa8000.document.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.oa8000.document.bean.DocFileRankApplyBean;
import com.oa8000.document.bean.DocTempFileBean;
import com.oa8000.document.bean.DocumentBean;
import com.oa8000.document.databinding.FragmentHtDocumentBinding;
import com.oa8000.document.dialog.HtDocumentCreateDialog;
import com.oa8000.document.dialog.HtDocumentMenuGroupDialog;
import com.oa8000.document.dialog.HtDocumentSharePmDealDialog;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.utils.DocumentManager;
import com.oa8000.document.utils.DocumentUploadManager;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.pictureselector.PictureSelectorUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class calls the two overrides below to inflate the layout and bind the view model, then
 * calls initData and initViewObservable, which hold all the wiring.
 */
public class HtDocumentFragment extends BaseFragmentMVVM<FragmentHtDocumentBinding, HtDocumentVM> {


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_ht_document;
    }

    @Override
    public int initVariableId() {
        // The view model is bound to the layout under the viewModel binding variable.
        return BR.viewModel;
    }

    /**
     * Built over documentBeanList, so the observer changes that list in place and then notifies
     * the adapter instead of replacing the data.
     */
    private HtDocumentLateAdapter htDocumentLateAdapter;
    /**
     * The three upload request codes are matched in onActivityResult to tell image, video and file
     * results apart. The contact picker result uses the separate literal code 1009.
     */
    private final int REQUEST_CODE_UPLOAD_IMAGE = 11;
    private final int REQUEST_CODE_UPLOAD_VIDEO = 12;
    private final int REQUEST_CODE_UPLOAD_FILE = 13;
    /**
     * Rebuilt on every item-child click. The menu callbacks read it later, and so does the 1009
     * share result in onActivityResult, so it always refers to the last row tapped.
     */
    private DocDirInfoBean currentClickBean;

    @Override
    public void initData() {
        super.initData();

        binding.navBar.setWhiteBg(true);
        binding.navBar.setNavigationTitle(getString(R.string.fileDocument));
        binding.navBar.hiddenNavigationLeftPart();

        //列表界面
        htDocumentLateAdapter = new HtDocumentLateAdapter(documentBeanList);
        //顶部头视图
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_document_head_view, null);
        // The search box and tab strip live in this adapter header, so their views are found
        // through headView and not through the fragment binding.
        htDocumentLateAdapter.setHeaderView(headView);
        //title部分
        EditText editText = headView.findViewById(R.id.etSearchInput);
        // Only the keyboard search action triggers a query. Other editor actions return false and
        // keep their default handling.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is stored in name so that later refreshes and the recent-tab switch
                    // reuse the same filter, not just this one request.
                    name = editText.getText().toString();
                    onRefreshData();
                    return true;
                }
                return false;
            }
        });

        //文档
        headView.findViewById(R.id.documentMine).setOnClickListener(v -> {
            startActivity(HtDocumentMineActivity.class);
        });

        //公共文档
        headView.findViewById(R.id.documentOrg).setOnClickListener(v -> {
            startActivity(HtDocumentOrgActivity.class);
        });

        //接受分享
        headView.findViewById(R.id.documentShare).setOnClickListener(v -> {
            startActivity(HtDocumentShareRecordActivity.class);
        });

        // These fields must be assigned before the first switchTable call further down, because
        // switchTable styles all eight of them.
        tableLate = headView.findViewById(R.id.tableLate);
        tableShare = headView.findViewById(R.id.tableShare);
        tableNotice = headView.findViewById(R.id.tableNotice);
        tableShareType = headView.findViewById(R.id.tableShareType);

        tableLateLine = headView.findViewById(R.id.tableLateLine);
        tableShareLine = headView.findViewById(R.id.tableShareLine);
        tableNoticeLine = headView.findViewById(R.id.tableNoticeLine);
        tableShareTypeLine = headView.findViewById(R.id.tableShareTypeLine);

        //隐藏 分享我的， 公告

        tableShare.setVisibility(View.GONE);
        // The share and notice tabs stay hidden, so in this code only the recent tab (1) and the
        // share-permission tab (4) can be chosen.
        tableShareLine.setVisibility(View.GONE);

        tableNotice.setVisibility(View.GONE);
        tableNoticeLine.setVisibility(View.GONE);

        //tableShareType 分享权限
        tableLate.setOnClickListener(v -> {
            // Tapping the tab that is already active does nothing, so the list is not reloaded for
            // no reason.
            if (tabType == 1) {
                return;
            }
            tabType = 1;
            switchTable(tableLate, tableLateLine);
            // The recent list is fetched in one request, so load-more is turned off. The
            // onLoadMore handler only pages when tabType is 4.
            binding.documentRefresh.setEnableLoadMore(false);
            pageNum = 1;
            // pageNum is reset before the request because the list observer clears the old rows
            // only when pageNum is 1.
            viewModel.queryRecently("10", name);
        });

        tableShareType.setOnClickListener(v -> {
            if (tabType == 4) {
                return;
            }
            tabType = 4;
            switchTable(tableShareType, tableShareTypeLine);
            // Permission applications are paged, so load-more is enabled for this tab.
            binding.documentRefresh.setEnableLoadMore(true);
            pageNum = 1;
            // Starts again from page 1 with the shared pageSize and all five filter arguments left
            // empty.
            viewModel.fetchFileRankApply(pageNum, pageSize, "", "", "", "", "");
        });


        //最近更新
        tabType = 1;
        // Sets the default selection to match the tabType initial value of 1 and the first
        // queryRecently call below.
        switchTable(tableLate, tableLateLine);

        //全部文档列表
        binding.documentRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.documentRvList.setAdapter(htDocumentLateAdapter);

        htDocumentLateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The position is used directly as an index into documentBeanList, the same list
                // the adapter was built on.
                DocumentBean documentBean = documentBeanList.get(position);


                // The row is copied into a DocDirInfoBean with is_dir 0, because the menu dialog
                // and the share and attribute actions work on that type and not on DocumentBean.
                currentClickBean = new DocDirInfoBean();
                currentClickBean.setIs_dir(0);
                currentClickBean.setName(documentBean.getName());
                currentClickBean.setId(documentBean.getFileStorageId());
                currentClickBean.setDispPath(documentBean.getDispPath());
                currentClickBean.setParentFolderName(documentBean.getModuleName());
                currentClickBean.setUpdateTime(documentBean.getOperateTime());
                currentClickBean.setModalLinkType("" + documentBean.getModuleType());
                currentClickBean.setParent_id(documentBean.getPatentDictId());
                currentClickBean.setTopic(documentBean.getKeyWords());
                currentClickBean.setFile_code(documentBean.getVer());

                // The tapped child view picks the action: the row body opens content for the
                // current tab, and docMore opens the action menu.
                if (view.getId() == R.id.itemLayout) {
                    if (tabType == 4) {
                        //权限申请
                        DocFileRankApplyBean docFileRankApplyBean = documentBean.getDocFileRankApplyBean();
                        // The permission dialog gets the application carried by the row, and its
                        // callback reloads the current tab so handled applications are refreshed.
                        new HtDocumentSharePmDealDialog(getContext(), docFileRankApplyBean, event -> {
                            onRefreshData();
                        }).show();
                    } else if (tabType == 2) {
                        //分享我的
                        Intent intent = new Intent(getContext(), HtDocumentSharingActivity.class);
                        intent.putExtra("userId", documentBean.getUserId());
                        intent.putExtra("userName", documentBean.getUserName());
                        startActivity(intent);
                    } else {
                        //文档查看界面
                        Intent intent1 = new Intent(getContext(), HtDocumentFileViewActivity.class);
                        // operateType 0 opens the file for viewing. The edit menu entry below
                        // opens the same screen with 1.
                        intent1.putExtra("fileId", documentBean.getFileStorageId());
                        intent1.putExtra("fileName", documentBean.getName());
                        intent1.putExtra("operateType", 0);
                        intent1.putExtra("isShare", false);
                        startActivity(intent1);
                    }


                }// 更多
                else if (view.getId() == R.id.docMore) {
                    // The menu receives the copied bean, so each callback below reads
                    // currentClickBean or the captured documentBean.
                    HtDocumentMenuGroupDialog dialog = new HtDocumentMenuGroupDialog(getContext(), currentClickBean, "1");
                    dialog.setOnItemMenuLister(new HtDocumentMenuGroupDialog.OnItemMenuLister() {
                        @Override
                        public void onEditClick() {
                            //编辑
                            Intent intent1 = new Intent(getContext(), HtDocumentFileViewActivity.class);
                            intent1.putExtra("fileId", documentBean.getFileStorageId());
                            intent1.putExtra("fileName", documentBean.getName());
                            intent1.putExtra("operateType", 1);
                            intent1.putExtra("isShare", false);
                            startActivity(intent1);
                        }

                        @Override
                        public void onInfoClick() {
                            //属性
                            Intent intent = new Intent(getContext(), HtDocumentAttributeActivity.class);
                            intent.putExtra("fileId", currentClickBean.getId());
                            intent.putExtra("fileName", currentClickBean.getName());
                            intent.putExtra("fileKeyWord", currentClickBean.getTopic());
                            // When a display path exists, the names are joined, each followed by a
                            // slash. For entries A and B the result is "A/B/".
                            if (currentClickBean.getDispPath() != null && currentClickBean.getDispPath().size() > 0) {
                                String pathName = "";
                                String pathId = "";
                                for (DocDispPath bean : currentClickBean.getDispPath()) {
                                    pathName = pathName + bean.getDispPathName() + "/";
                                    // pathId is overwritten on each pass, so it ends as the id of
                                    // the last path entry, in the example that of B.
                                    pathId = bean.getDispPathId();
                                }
                                intent.putExtra("fileDispPath", pathName);
                                intent.putExtra("fileParentId", pathId);
                            } else {
                                // With no display path, the module name plus "/" and the row's
                                // parent id are used instead.
                                intent.putExtra("fileDispPath", currentClickBean.getParentFolderName() + "/");
                                intent.putExtra("fileParentId", currentClickBean.getParent_id());
                            }

                            intent.putExtra("fileModelType", currentClickBean.getModalLinkType());
                            intent.putExtra("fileCode",currentClickBean.getFile_code());
                            startActivity(intent);
                        }

                        @Override
                        public void onMoveToClick() {
                        }

                        @Override
                        public void onDownloadClick() {


                        }

                        @Override
                        public void onSaveToClick() {


                        }

                        @Override
                        public void onDeleteClick() {
                            String fileId = currentClickBean.getId();
                            // A module link type of "6" is sent to the personal delete call and
                            // any other value to the organization delete call. Both refresh the
                            // list when they finish.
                            if ("6".equals(currentClickBean.getModalLinkType())) {
                                //删除个人文档
                                new HtDocumentApi(getContext()).personalDelete(
                                        fileId,
                                        "",
                                        currentClickBean.getParent_id(),
                                        str -> onRefreshData()
                                );
                            } else {
                                //删除组织
                                new HtDocumentApi(getContext()).organizeDelete(
                                        fileId,
                                        "",
                                        currentClickBean.getParent_id(),
                                        str -> onRefreshData()
                                );
                            }
                        }

                        @Override
                        public void onShareClick() {
                            //分享
                            if (AppCallListener.jumpModuleListener != null) {
                                Bundle bundle = new Bundle();
                                // The contact selector is opened with request code 1009, and
                                // onActivityResult shares currentClickBean with the chosen users.
                                // Nothing happens if no jump listener is registered.
                                bundle.putInt("requestCode", 1009);
                                AppCallListener.jumpModuleListener.startActivity(getContext(), "ContactSelectActivity", bundle);
                            }
                        }


                        @Override
                        public void onRenameClick() {


                        }

                        @Override
                        public void onLogClick() {


                        }
                    });
                    dialog.show();
                }

            }
        });

        // Matches the default recent tab, which has load-more turned off.
        binding.documentRefresh.setEnableLoadMore(false);
        //创建
        binding.documentCreate.setOnClickListener(v -> {
            //创建 文件夹和上传文档
            //个人文档默认在我的文档下创建文件夹和上传文档
            DocDirInfoBean bean = new DocDirInfoBean();
            // Creation from this screen always targets the personal root: empty id and parent id,
            // named "我的文档", marked as a folder.
            bean.setId("");
            bean.setName("我的文档");
            bean.setParent_id("");
            bean.setIs_dir(1);
            new HtDocumentCreateDialog(getContext(), bean, new HtDocumentCreateDialog.OnNewCreateListener() {
                @Override
                public void uploadImage() {
                    // Allows one image. The choice comes back to onActivityResult under
                    // REQUEST_CODE_UPLOAD_IMAGE.
                    PictureSelectorUtil.pictureSelector(getActivity(), SelectMimeType.ofImage(), 1, REQUEST_CODE_UPLOAD_IMAGE);
                }

                @Override
                public void uploadVideo() {
                    PictureSelectorUtil.pictureSelector(getActivity(), SelectMimeType.ofVideo(), 1, REQUEST_CODE_UPLOAD_VIDEO);
                }

                @Override
                public void uploadFile() {
                    // The chooser result is read in onActivityResult, either as ClipData for
                    // several files or as a single data Uri.
                    FileUtils.chooseFile(getActivity(), REQUEST_CODE_UPLOAD_FILE, true);
                }

                @Override
                public void createFolder() {
                    Intent intent = new Intent(getContext(), HtDocumentFolderOrgCreateActivity.class);
                    intent.putExtra("folderType", 0);
                    intent.putExtra("createType", 0);
                    // The folder screen gets the root's empty parent id and the display name
                    // "我的文档/".
                    intent.putExtra("parentDirId", bean.getParent_id());
                    intent.putExtra("parentDirName", bean.getName() + "/");
                    startActivity(intent);
                }
            }).show();


        });

        //请求数据
        pageNum = 1;
        // First load for the default tab, using the still-empty search name.
        viewModel.queryRecently("10", name);

        binding.documentRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only tab 4 pages. pageNum is increased before the request, so the observer
                // appends rows instead of clearing them.
                if (tabType == 4) {
                    pageNum++;
                    viewModel.fetchFileRankApply(pageNum, pageSize, "", "", "", "", "");
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh goes through onRefreshData, which resets pageNum to 1 and repeats
                // the current tab's request.
                onRefreshData();
            }
        });

    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.docLateListEvent.observe(this, list -> {
            // Both indicators are stopped on every delivery, because the same observer serves
            // refresh and load-more results.
            binding.documentRefresh.finishRefresh();
            binding.documentRefresh.finishLoadMore();
            // On page 1 the old rows are dropped and the no-more flag is cleared, so a new tab or
            // search starts from an empty list.
            if (pageNum == 1) {
                binding.documentRefresh.setNoMoreData(false);
                documentBeanList.clear();
            }
            if (list != null && list.size() > 0) {
                documentBeanList.addAll(list);
                binding.noneListImg.setVisibility(View.GONE);
                // A short page ends paging. With pageSize 200, a page of 150 rows sets no-more
                // data, while a page of exactly 200 leaves load-more active.
                if (list.size() < pageSize) {
                    binding.documentRefresh.setNoMoreData(true);
                }
            } else {
                // The empty image is shown only when the first page is empty. An empty later page
                // just stops further loading.
                if (pageNum == 1) {
                    binding.noneListImg.setVisibility(View.VISIBLE);
                }
                binding.documentRefresh.setNoMoreData(true);
            }
            htDocumentLateAdapter.notifyDataSetChanged();
        });

        //刷新列表对象
        LiveEventBus.get("doc_late_document_list_update", String.class).observe(this, event -> {
            //列表刷新
            onRefreshData();
        });

        // Changes to personal folders and successful save or move actions also reload the current
        // tab, so this screen stays current after work done on other screens.
        LiveEventBus.get("doc_mine_document_folder_list_update", String.class).observe(this, event -> {
            //列表刷新
            onRefreshData();
        });

        LiveEventBus.get("doc_save_move_document_success", String.class).observe(this, event -> {
            //列表刷新
            onRefreshData();
        });
    }


    private TextView tableLate;
    private TextView tableShare;
    private TextView tableNotice;
    private View tableLateLine;
    private View tableShareLine;
    private View tableNoticeLine;


    private TextView tableShareType;
    private View tableShareTypeLine;

    /**
     * 1 recent, 2 shared with me, 3 recent with type "11", 4 permission applications.
     * onRefreshData maps each value to its request.
     */
    private int tabType = 1;
    private List<DocumentBean> documentBeanList = new ArrayList<>();

    /**
     * The search text from the header box. It is sent with the recent queries only.
     */
    private String name = "";
    /**
     * Set to 1 for every fresh load and increased only by load-more on tab 4.
     */
    private int pageNum = 1;
    private int pageSize = 200;

    //切换栏位列表
    private void switchTable(TextView selectTab, View selectLine) {
        // Every tab is reset to gray, normal text with its underline hidden, and then only the
        // chosen pair is highlighted, so exactly one tab looks active.
        tableLate.setTextColor(ContextCompat.getColor(getContext(), R.color.oa_gray_light));
        tableLate.setTypeface(Typeface.DEFAULT);
        tableLateLine.setVisibility(View.GONE);

        tableShare.setTextColor(ContextCompat.getColor(getContext(), R.color.oa_gray_light));
        tableShare.setTypeface(Typeface.DEFAULT);
        tableShareLine.setVisibility(View.GONE);

        tableNotice.setTextColor(ContextCompat.getColor(getContext(), R.color.oa_gray_light));
        tableNotice.setTypeface(Typeface.DEFAULT);
        tableNoticeLine.setVisibility(View.GONE);

        tableShareType.setTextColor(ContextCompat.getColor(getContext(), R.color.oa_gray_light));
        tableShareType.setTypeface(Typeface.DEFAULT);
        tableShareTypeLine.setVisibility(View.GONE);

        selectTab.setTextColor(ContextCompat.getColor(getContext(), R.color.oa_gray_dark));
        selectTab.setTypeface(Typeface.DEFAULT_BOLD);
        selectLine.setVisibility(View.VISIBLE);
    }


    /**
     * The else branch stops the refresh spinner for any unknown tabType, because no request would
     * otherwise finish it.
     */
    private void onRefreshData() {
        pageNum = 1;
        if (tabType == 1) {
            viewModel.queryRecently("10", name);
        } else if (tabType == 2) {
            viewModel.queryShareMeUser();
        } else if (tabType == 3) {
            viewModel.queryRecently("11", name);
        } else if (tabType == 4) {
            viewModel.fetchFileRankApply(pageNum, pageSize, "", "", "", "", "");
        } else {
            binding.documentRefresh.finishRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and choosers are ignored before any request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The contact picker result carries the chosen user ids and names. They are passed with
        // the last tapped item to the share call.
        if (requestCode == 1009) {
            if (data != null) {
                //分享
                String userId = data.getStringExtra("userIds");
                String userName = data.getStringExtra("userNames");
                DocumentManager documentManager = new DocumentManager();
                documentManager.shareFile(getContext(), currentClickBean, userId, userName, null);
            }
        } else {
            //创建/上传
            List<String> realPathList = new ArrayList<>();
            DocumentUploadManager documentUploadManager;
            // Image and video results both come from the picture selector, so they are read the
            // same way.
            if (requestCode == REQUEST_CODE_UPLOAD_IMAGE || requestCode == REQUEST_CODE_UPLOAD_VIDEO) {
                //相册回调
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                if (selectList.size() > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        // The selector's real path is preferred. If it is empty, the path string
                        // is parsed as a Uri and resolved, and entries that still have no path are
                        // skipped.
                        if (!StringUtils.isEmpty(selectList.get(i).getRealPath())) {
                            realPathList.add(selectList.get(i).getRealPath());
                        } else {
                            String mediaPath = FileUtils.getFilePathByUri(getContext(), Uri.parse(selectList.get(i).getPath()));
                            if (mediaPath != null) {
                                realPathList.add(mediaPath);
                            }
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_UPLOAD_FILE) {
                //文件回调
                if (data == null) {
                    // A file result without data cannot be read, so the user is asked to choose
                    // again.
                    ToastUtils.showShort(getString(R.string.common_reselect_file));
                    return;
                }
                // A multi-file choice arrives as ClipData and is read before getData, which holds
                // only a single Uri.
                if (data.getClipData() != null) {
                    ClipData clipData = data.getClipData();
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        Uri fileUri = clipData.getItemAt(i).getUri();
                        String path = FileUtils.getFilePathByUri(getContext(), fileUri);
                        // If the Uri cannot be mapped to a file path, the Uri's own path is used,
                        // and the entry is dropped only when that is null too.
                        if (path == null) {
                            path = fileUri.getPath();
                        }
                        if (path != null) {
                            realPathList.add(path);
                        }
                    }
                } else if (data.getData() != null) {
                    Uri fileUri = data.getData();
                    String path = FileUtils.getFilePathByUri(getContext(), fileUri);
                    if (path == null) {
                        path = fileUri.getPath();
                    }
                    if (path != null) {
                        realPathList.add(path);
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.common_reselect_file));
                }
            } else {
                // Any other request code is not one this fragment started, so nothing is uploaded.
                return;
            }
            // If no usable path was found, for example every Uri failed to resolve, an
            // upload-failure toast is shown and nothing is sent.
            if (realPathList.size() <= 0) {
                ToastUtils.showShort(getString(R.string.document_upload_fail));
                return;
            }
            //上传
            documentUploadManager = new DocumentUploadManager(getContext());
            // The files first go to temporary storage. The callback gets one DocTempFileBean per
            // stored file, or null or empty, in which case nothing follows.
            documentUploadManager.uploadFileToTemp(realPathList, it -> {
                if (it != null && it.size() > 0) {
                    for (DocTempFileBean bean : it) {
                        //上传文档
                        String fileName = bean.getFileName();
                        String fileType = "";
                        // The name is split at the last dot. "report.final.pdf" gives fileType
                        // "pdf" and fileName "report.final". A name without a dot keeps an empty
                        // type.
                        if (!StringUtils.isEmpty(bean.getFileName()) && bean.getFileName().contains(".")) {
                            fileType = bean.getFileName().substring(bean.getFileName().lastIndexOf(".") + 1);
                            fileName = bean.getFileName().substring(0, bean.getFileName().lastIndexOf("."));
                        }

                        // Each temporary file is wrapped in its own one-element list, so every
                        // file is registered in a separate personalUploadFile request.
                        List<DocTempFileBean> fileList = new ArrayList<>();
                        fileList.add(bean);
                        new HtDocumentApi(getContext()).personalUploadFile(
                                fileName,
                                "",
                                "",
                                fileType,
                                "",
                                "",
                                "",
                                fileList,
                                "",
                                2,
                                "",
                                "",
                                "",
                                "",
                                ""
                        );
                    }
                }
            });
        }
    }

}
