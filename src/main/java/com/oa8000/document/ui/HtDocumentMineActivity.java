/*
 * Shows the user's personal documents as a pageable folder list with a horizontal breadcrumb. From
 * that list it handles browsing, per-item menu actions, multi-select batch actions, folder
 * creation and uploads. Taps on folders, the "..." row or the breadcrumb change level and
 * currentDirInfo, then call onRefreshData. The first-page result seen in initViewObservable
 * rebuilds the rows, adds the "..." back row and trims or extends the breadcrumb to match level.
 * Picker results come back through onActivityResult, are staged by DocumentUploadManager and are
 * then posted one by one into the open folder.
 */
package com.oa8000.document.ui;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.oa8000.common.model.CommSearch;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.adapter.HtDocumentFolderTitleAdapter;
import com.oa8000.document.adapter.HtDocumentMineAdapter;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocDispPath;
import com.oa8000.document.bean.DocTempFileBean;
import com.oa8000.document.databinding.ActivityHtDocumentMineBinding;
import com.oa8000.document.dialog.HtDocumentCreateDialog;
import com.oa8000.document.dialog.HtDocumentMenuGroupDialog;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.utils.DocumentManager;
import com.oa8000.document.utils.DocumentUploadManager;
import com.oa8000.document.vm.HtDocumentMineVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.pictureselector.PictureSelectorUtil;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 个人文档
 */
public class HtDocumentMineActivity extends BaseActivityMVVM<ActivityHtDocumentMineBinding, HtDocumentMineVM> {

    /**
     * Header bar with the title, back button, right-hand select text and search; its callbacks
     * arrive through NavigationListImp.
     */
    private NavigationList navigationList;

    /**
     * Request codes handed to the media and file pickers; onActivityResult uses them to choose how
     * to collect file paths, and ignores any other non-share code.
     */
    private final int REQUEST_CODE_UPLOAD_IMAGE = 11;//图片上传选取
    private final int REQUEST_CODE_UPLOAD_VIDEO = 12;//视频上传选取
    private final int REQUEST_CODE_UPLOAD_FILE = 13;//文件上传选取

    private HtDocumentMineAdapter htDocumentMineAdapter;
    private HtDocumentFolderTitleAdapter htDocumentFolderTitleAdapter;
    /**
     * Row whose more-menu was opened last. The menu callbacks and the share result in
     * onActivityResult (code 1009) both act on it, so it must still hold that row when the contact
     * picker returns.
     */
    private DocDirInfoBean currentClickBean;

    /**
     * Rows of the main list, starting with a synthetic "..." row (is_dir 2) whenever level is
     * above 0; the adapter was built from this list, and every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<DocDirInfoBean> docDirInfoBeanList = new ArrayList<>();
    /**
     * Breadcrumb from the root entry down to the open folder; entry i is the folder at depth i, so
     * entry level equals currentDirInfo once that folder's first page has loaded.
     */
    private List<DocDirInfoBean> docDirInfoTitle = new ArrayList<>();
    /**
     * Folder whose contents are listed; refresh, load-more, create, delete and upload all read its
     * id, and "" is the root.
     */
    DocDirInfoBean currentDirInfo;
    /**
     * Depth of currentDirInfo below the root, with 0 meaning the root. It is changed before the
     * request is sent, and the breadcrumb catches up with it only when page 1 arrives.
     */
    int level = 0;

    /**
     * Page asked for last; load-more raises it and an empty page lowers it again, so the next
     * load-more asks for the same page.
     */
    private int pageNum = 1;
    private int pageSize = 20;


    /**
     * Filter values sent unchanged with every list request; fastSearchCall and onFilterClick
     * overwrite them and then reload the open folder from page 1.
     */
    private String name = "";//文件搜索
    private String keyWord = "";//关键词
    private String createStartTime = "";
    private String createEndTime = "";
    private String updateStartTime = "";
    private String updateEndTime = "";
    private String createPersonIdStr = "";
    private String updatePersonIdStr = "";

    /**
     * Search field definitions handed to the header; setSearchModelList clears it before
     * refilling, so repeated calls do not stack duplicates.
     */
    private List<SearchModel> searchList = new ArrayList<>();

    /**
     * onCreateClick moves through these states, and the cancel button resets to 0 from any of
     * them.
     */
    private int checkType = 0;//0为正常模式，1为多选模式，2为全选

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_mine;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * 初始化
     */
    @Override
    public void initData() {
        // Wires the header, pull-to-refresh, both adapters, the create button and the bottom
        // multi-select bar, then loads the root. The refresh listeners are attached before
        // currentDirInfo is assigned, but they only read it when they fire.
        super.initData();
        navigationList = new NavigationList(mContext, binding.headNavParent, binding.headNavigationLayout, new NavigationListImp());
        navigationList.setWhiteBg(true);
        navigationList.setNavigationTitle("我的文档");
        navigationList.showBack(this::finish);
        navigationList.showNavigationRightText();
        // Start in normal mode, so taps open items and the right-hand text offers select-all.
        checkType = 0;
        navigationList.setNavigationRrghtPartTitle(getString(R.string.common_select_all));
        binding.documentRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Both callbacks read currentDirInfo when they run, so they always reload or extend
            // whichever folder is open now.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMoreData(currentDirInfo.getId());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData(currentDirInfo.getId());
            }
        });

        // The root has no breadcrumb to show; the observer makes it visible once level is above 0.
        binding.docRvTitle.setVisibility(View.GONE);
        // Synthetic root entry: a folder with the empty id that onRefreshData("") also uses for
        // the first load; it is the first breadcrumb entry.
        currentDirInfo = new DocDirInfoBean();
        currentDirInfo.setIs_dir(1);
        currentDirInfo.setName("我的文档");
        currentDirInfo.setId("");
        docDirInfoTitle.add(currentDirInfo);
        level = 0;
        htDocumentFolderTitleAdapter = new HtDocumentFolderTitleAdapter(docDirInfoTitle);
        binding.docRvTitle.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        binding.docRvTitle.setAdapter(htDocumentFolderTitleAdapter);
        htDocumentFolderTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the current entry or anything after it does nothing; only ancestors can
                // be reached. Example: with path [root, A, B] at level 2, tapping A (position 1)
                // sets level 1 and loads A, and the observer then trims B off.
                if (position >= level) {
                    return;
                }
                level = position;
                currentDirInfo = docDirInfoTitle.get(position);
                onRefreshData(currentDirInfo.getId());
            }
        });

        htDocumentMineAdapter = new HtDocumentMineAdapter(docDirInfoBeanList);
        binding.documentRvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.documentRvList.setAdapter(htDocumentMineAdapter);
        htDocumentMineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DocDirInfoBean docDirInfoBean = docDirInfoBeanList.get(position);
                // In normal mode the row type decides the action. Type 1 enters the folder, type 2
                // is the "..." row and goes up one level, and anything else opens the file
                // read-only (operateType 0).
                if (checkType == 0) {
                    if (docDirInfoBean.getIs_dir() == 1) {
                        // level grows first, so the observer sees it past the last breadcrumb
                        // index and appends this folder. Example: from [root, A] at level 1,
                        // opening B gives level 2 and the path [root, A, B].
                        level++;
                        currentDirInfo = docDirInfoBean;
                        onRefreshData(currentDirInfo.getId());
                    } else if (docDirInfoBean.getIs_dir() == 2) {
                        // Going up reuses the breadcrumb entry one level higher; the observer then
                        // removes the entries after it.
                        level--;
                        currentDirInfo = docDirInfoTitle.get(level);
                        onRefreshData(currentDirInfo.getId());
                    } else {
                        Intent intent = new Intent(mContext, HtDocumentFileViewActivity.class);
                        intent.putExtra("fileId", docDirInfoBean.getId());
                        intent.putExtra("fileName", docDirInfoBean.getName());
                        intent.putExtra("operateType", 0);
                        startActivity(intent);
                    }
                } else {
                    //多选状态
                    if (docDirInfoBean.getIs_dir() != 2) {
                        docDirInfoBean.setChecked(!docDirInfoBean.isChecked());
                        htDocumentMineAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        htDocumentMineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the more icon opens the per-item menu. The row is tagged with module link
                // type "6", the same value this screen sends as moduleLink for batch save and
                // move.
                if (view.getId() == R.id.docMore) {
                    currentClickBean = docDirInfoBeanList.get(position);
                    currentClickBean.setModalLinkType("6");
                    HtDocumentMenuGroupDialog htDocumentMenuGroupDialog = new HtDocumentMenuGroupDialog(mContext, currentClickBean, "0");
                    htDocumentMenuGroupDialog.setOnItemMenuLister(new HtDocumentMenuGroupDialog.OnItemMenuLister() {
                        @Override
                        public void onShareClick() {
                            // Opens the contact picker through the app-level jump listener with
                            // request code 1009, and does nothing if no listener is set. The
                            // picked users are handled in onActivityResult against
                            // currentClickBean.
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
                        public void onMoveToClick() {

                        }

                        @Override
                        public void onRenameClick() {

                        }

                        @Override
                        public void onSaveToClick() {

                        }

                        @Override
                        public void onEditClick() {
                            // Folders are never opened for editing; files open in the viewer with
                            // operateType 1, not the read-only 0 used for a plain tap.
                            if (currentClickBean.getIs_dir() != 1) {
                                Intent intent = new Intent(mContext, HtDocumentFileViewActivity.class);
                                intent.putExtra("fileId", currentClickBean.getId());
                                intent.putExtra("fileName", currentClickBean.getName());
                                intent.putExtra("operateType", 1);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onInfoClick() {
                            // A folder opens the folder form in edit mode, with createType 1 (new
                            // folders use 0) and the row passed as dirInfo. A file opens the
                            // attribute page.
                            if (currentClickBean.getIs_dir() == 1) {
                                //文件夹属性，进行修改
                                Intent intent = new Intent(mContext, HtDocumentFolderOrgCreateActivity.class);
                                intent.putExtra("folderType", 0);
                                intent.putExtra("createType", 1);
                                String dispPath = "";
                                String id = "";
                                // The parent path joins the dispPath names, each followed by "/",
                                // and keeps the id of the last entry. Example: dispPath [Work (id
                                // w), Reports (id r)] gives "Work/Reports/" and parent id r.
                                // Without dispPath, the open folder is used as the parent.
                                if (currentClickBean.getDispPath() != null && currentClickBean.getDispPath().size() > 0) {
                                    for (DocDispPath data : currentClickBean.getDispPath()) {
                                        dispPath = dispPath + data.getDispPathName() + "/";
                                        id = data.getDispPathId();
                                    }
                                } else {
                                    dispPath = currentDirInfo.getName() + "/";
                                    id = currentDirInfo.getId();
                                }
                                intent.putExtra("parentDirId", id);
                                intent.putExtra("parentDirName", dispPath);

                                Bundle bundle1 = new Bundle();
                                bundle1.putParcelable("dirInfo", currentClickBean);
                                intent.putExtras(bundle1);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, HtDocumentAttributeActivity.class);
                                intent.putExtra("fileId", currentClickBean.getId());
                                intent.putExtra("fileName", currentClickBean.getName());
                                intent.putExtra("fileKeyWord", currentClickBean.getTopic());
                                String dispPath = "";
                                String id = "";
                                if (currentClickBean.getDispPath() != null && currentClickBean.getDispPath().size() > 0) {
                                    for (DocDispPath data : currentClickBean.getDispPath()) {
                                        dispPath = dispPath + data.getDispPathName() + "/";
                                        id = data.getDispPathId();
                                    }
                                } else {
                                    // Without dispPath, a file falls back to its own parent folder
                                    // name and parent_id, not to the open folder.
                                    dispPath = currentClickBean.getParentFolderName() + "/";
                                    id = currentClickBean.getParent_id();
                                }
                                intent.putExtra("fileDispPath", dispPath);
                                intent.putExtra("fileParentId", id);
                                intent.putExtra("fileModelType", currentClickBean.getModalLinkType());
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onDeleteClick() {
                            String fileIds = "";
                            String dirIds = "";
                            // The delete call takes separate file and folder id strings; only the
                            // one matching this row's type is filled and the other stays empty.
                            // The list reloads in the callback.
                            if (currentClickBean.getIs_dir() == 1) {
                                dirIds = currentClickBean.getId();
                            } else {
                                fileIds = currentClickBean.getId();
                            }
                            new HtDocumentApi(mContext).personalDelete(fileIds, dirIds, currentClickBean.getParent_id(), result -> {
                                onRefreshData(currentDirInfo.getId());
                            });
                        }
                    });
                    htDocumentMenuGroupDialog.show();
                }
            }
        });

        //新增
        binding.documentCreate.setOnClickListener(view -> {
            // Target folder for the create dialog: only the open folder's id and name are copied,
            // and it is marked as a folder.
            DocDirInfoBean newDocDirInfoBean = new DocDirInfoBean();
            newDocDirInfoBean.setId(currentDirInfo.getId());
            newDocDirInfoBean.setName(currentDirInfo.getName());
            newDocDirInfoBean.setIs_dir(1);
            new HtDocumentCreateDialog(mContext, newDocDirInfoBean, new HtDocumentCreateDialog.OnNewCreateListener() {
                @Override
                public void uploadImage() {
                    // The pick comes back to onActivityResult under REQUEST_CODE_UPLOAD_IMAGE and
                    // is uploaded into whichever folder is open at that time.
                    PictureSelectorUtil.pictureSelector(HtDocumentMineActivity.this, SelectMimeType.ofImage(), 1, REQUEST_CODE_UPLOAD_IMAGE);
                }

                @Override
                public void uploadVideo() {
                    PictureSelectorUtil.pictureSelector(HtDocumentMineActivity.this, SelectMimeType.ofVideo(), 1, REQUEST_CODE_UPLOAD_VIDEO);
                }

                @Override
                public void uploadFile() {
                    FileUtils.chooseFile(HtDocumentMineActivity.this, REQUEST_CODE_UPLOAD_FILE, true);
                }

                @Override
                public void createFolder() {
                    //新建文件夹
                    String dirName = "我的文档/";
                    // At the root the display path is just "我的文档/"; deeper down it adds the open
                    // folder's dispPath names and then its own name. Example: open folder B with
                    // dispPath [A] gives "我的文档/A/B/".
                    if (level > 0) {
                        if (currentDirInfo.getDispPath() != null && currentDirInfo.getDispPath().size() > 0) {
                            for (DocDispPath docDispPath : currentDirInfo.getDispPath()) {
                                dirName = dirName + docDispPath.getDispPathName() + "/";
                            }
                        }
                        dirName = dirName + currentDirInfo.getName() + "/";
                    }
                    Intent intent = new Intent(mContext, HtDocumentFolderOrgCreateActivity.class);
                    intent.putExtra("parentDirId", newDocDirInfoBean.getId());
                    intent.putExtra("parentDirName", dirName);
                    intent.putExtra("folderType", 0);
                    intent.putExtra("createType", 0);
                    startActivity(intent);
                }
            }).show();
        });
        // First load, for the root: level is 0 and the folder id is empty.
        onRefreshData("");

        //退出多选状态
        binding.docCancel.setOnClickListener(view -> {
            // Leaves multi-select from any state: back to normal mode, bar hidden, all checks
            // cleared through the adapter.
            checkType = 0;
            navigationList.setNavigationRrghtPartTitle(getString(R.string.common_select_all));
            binding.llBottomLayout.setVisibility(View.GONE);
            if (htDocumentMineAdapter != null) {
                htDocumentMineAdapter.setCheckState(false);
                htDocumentMineAdapter.setUnCheckAll();
            }
        });

        //另存
        binding.docSaveAs.setOnClickListener(view -> {
            StringBuilder stringBuilderFileIds = new StringBuilder();
            StringBuilder stringBuilderDirsIds = new StringBuilder();

            // Does nothing when no row is checked. Otherwise ids are split by type, each followed
            // by ";". Example: folders d1 and d2 plus file f1 give dirId "d1;d2;" and fileId
            // "f1;".
            List<DocDirInfoBean> checkList = htDocumentMineAdapter.getCheckList();
            if (checkList.size() <= 0) {
                return;
            }
            for (DocDirInfoBean docDirInfoBean : checkList) {
                if (docDirInfoBean.getIs_dir() == 1) {
                    //文件夹
                    stringBuilderDirsIds.append(docDirInfoBean.getId()).append(";");
                } else {
                    stringBuilderFileIds.append(docDirInfoBean.getId()).append(";");
                }
            }

            Intent intent = new Intent(mContext, HtDocumentTranSaveActivity.class);
            intent.putExtra("isMoveFlag", 0);//另存
            intent.putExtra("moduleLink", 6);
            intent.putExtra("fileId", stringBuilderFileIds.toString());
            intent.putExtra("dirId", stringBuilderDirsIds.toString());
            startActivity(intent);
        });

        //移动至
        binding.docMoveTo.setOnClickListener(view -> {
            StringBuilder stringBuilderFileIds = new StringBuilder();
            StringBuilder stringBuilderDirsIds = new StringBuilder();

            // Same id collection as save-as; only isMoveFlag differs. This screen reloads when the
            // doc_save_move_document_success event arrives.
            List<DocDirInfoBean> checkList = htDocumentMineAdapter.getCheckList();
            if (checkList.size() <= 0) {
                return;
            }
            for (DocDirInfoBean docDirInfoBean : checkList) {
                if (docDirInfoBean.getIs_dir() == 1) {
                    //文件夹
                    stringBuilderDirsIds.append(docDirInfoBean.getId()).append(";");
                } else {
                    stringBuilderFileIds.append(docDirInfoBean.getId()).append(";");
                }
            }

            Intent intent = new Intent(mContext, HtDocumentTranSaveActivity.class);
            intent.putExtra("isMoveFlag", 1);//移动
            intent.putExtra("moduleLink", 6);
            intent.putExtra("fileId", stringBuilderFileIds.toString());
            intent.putExtra("dirId", stringBuilderDirsIds.toString());
            startActivity(intent);

        });

        //删除
        binding.docDelete.setOnClickListener(view -> {
            StringBuilder stringBuilderFileIds = new StringBuilder();
            StringBuilder stringBuilderDirsIds = new StringBuilder();

            List<DocDirInfoBean> checkList = htDocumentMineAdapter.getCheckList();
            if (checkList.size() <= 0) {
                return;
            }
            // Deletion needs confirmation. The id strings are built only after OK, from the
            // checked list taken when the button was pressed, and the open folder's id is sent as
            // the parent.
            new CommonTipsDialog.Builder(mContext)
                    .setTitle(getString(R.string.deleteSure))
                    .setCancelText(getString(R.string.oa_cancel), (v, dialog) -> dialog.dismiss())
                    .setOkText(getString(R.string.oa_confirm), (v, dialog) -> {
                        dialog.dismiss();
                        for (DocDirInfoBean docDirInfoBean : checkList) {
                            if (docDirInfoBean.getIs_dir() == 1) {
                                //文件夹
                                stringBuilderDirsIds.append(docDirInfoBean.getId()).append(";");
                            } else {
                                stringBuilderFileIds.append(docDirInfoBean.getId()).append(";");
                            }
                        }

                        new HtDocumentApi(mContext).personalDelete(stringBuilderFileIds.toString(), stringBuilderDirsIds.toString(), currentDirInfo.getId(), result -> {
                            onRefreshData(currentDirInfo.getId());
                        });
                    })
                    .setCancelable(true)
                    .setCancelOnTouchOutside(true)
                    .create().show();
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Handles each list result: page 1 replaces the rows and reconciles the breadcrumb, while
        // later pages append. Both the refresh and load-more indicators are stopped, since either
        // gesture may have started the request.
        viewModel.docDirInfoListEvent.observe(this, docDirInfoBeans -> {
            binding.documentRefresh.finishRefresh();
            binding.documentRefresh.finishLoadMore();
            if (pageNum == 1) {
                docDirInfoBeanList.clear();
                if (level > 0) {
                    //目录大于一级，添加返回上一级目录
                    DocDirInfoBean docDirInfoBean = new DocDirInfoBean();
                    docDirInfoBean.setIs_dir(2);
                    docDirInfoBean.setName("...");
                    docDirInfoBean.setId("");
                    docDirInfoBeanList.add(docDirInfoBean);

                    // Brings the breadcrumb in line with level. If level is past the last index,
                    // the open folder is appended; if entries exist after level, they are removed.
                    // Example: [root, A, B] at level 1 keeps [root, A].
                    if (level > docDirInfoTitle.size() - 1) {
                        docDirInfoTitle.add(currentDirInfo);
                    } else if (docDirInfoTitle.size() > level + 1) {
                        docDirInfoTitle.subList(level + 1, docDirInfoTitle.size()).clear();
                    }
                    //目录大于一级
                    binding.docRvTitle.setVisibility(View.VISIBLE);
                } else {
                    // At the root the path is rebuilt as a single new root entry, dropping every
                    // deeper folder.
                    docDirInfoTitle.clear();
                    DocDirInfoBean dirInfo = new DocDirInfoBean();
                    dirInfo.setIs_dir(1);
                    dirInfo.setName("我的文档");
                    dirInfo.setId("");
                    docDirInfoTitle.add(dirInfo);

                    binding.docRvTitle.setVisibility(View.GONE);
                }
                htDocumentFolderTitleAdapter.notifyDataSetChanged();
            }
            // A null or empty page sets the no-more-data state. On a later page it also steps
            // pageNum back. Example: pages 1 and 2 are loaded and page 3 is empty, so pageNum
            // returns to 2 and the next load-more asks for page 3 again. An empty page 1 leaves
            // only the "..." row, if any.
            if (docDirInfoBeans != null && docDirInfoBeans.size() > 0) {
                docDirInfoBeanList.addAll(docDirInfoBeans);
                binding.documentRefresh.setNoMoreData(false);
            } else {
                binding.documentRefresh.setNoMoreData(true);
                if (pageNum > 1) pageNum--;
            }
            htDocumentMineAdapter.notifyDataSetChanged();

        });

        //监听是否存在文件夹更新
        LiveEventBus.get("doc_mine_document_folder_list_update", String.class).observe(this, s -> {
            onRefreshData(currentDirInfo.getId());
        });

        //监听是否另存或移动文件成功
        LiveEventBus
                .get("doc_save_move_document_success", String.class)
                .observe(this, s -> onRefreshData(currentDirInfo.getId()));
    }

    /**
     * 刷新列表
     *
     * @param folderId 文件夹ID
     */
    private void onRefreshData(String folderId) {
        // Resets to page 1; the observer treats page 1 as a full replacement of the rows and the
        // point to rebuild the breadcrumb.
        pageNum = 1;
        // Every filter field is sent along, so search and filter stay in force while the user
        // moves between folders; the sort is always empty.
        viewModel.personalFileList(new PageBean(pageNum, pageSize),
                new SortBean("", ""), folderId, 6, name, keyWord,
                createStartTime, createEndTime, updateStartTime, updateEndTime,
                createPersonIdStr, updatePersonIdStr, "");
    }

    /**
     * 加载更多
     *
     * @param folderId 文件夹ID
     */
    private void onLoadMoreData(String folderId) {
        // Asks for the next page with the same filters; if it comes back empty, the observer
        // lowers pageNum again.
        pageNum++;
        viewModel.personalFileList(new PageBean(pageNum, pageSize),
                new SortBean("", ""), folderId, 6, name, keyWord,
                createStartTime, createEndTime, updateStartTime, updateEndTime,
                createPersonIdStr, updatePersonIdStr, "");
    }

    /**
     * <h3>内部类，头部导航回调</h3>
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface {

        @Override
        public void navigationClick(int position, NavigationTitleModel navigationTitleModel) {
        }

        @Override
        public void onCreateClick() {
            // The right-hand text moves 0 to 1 (show checkboxes and the bottom bar), 1 to 2 (check
            // all), then 2 back to 1 (uncheck all). Multi-select stays on until the cancel button
            // resets to 0.
            if (checkType == 0) {
                checkType = 1;
                navigationList.setNavigationRrghtPartTitle("全选");
                binding.llBottomLayout.setVisibility(View.VISIBLE);
                if (htDocumentMineAdapter != null) {
                    htDocumentMineAdapter.setCheckState(true);
                }
            } else if (checkType == 1) {
                checkType = 2;
                navigationList.setNavigationRrghtPartTitle("取消全选");
                if (htDocumentMineAdapter != null) {
                    htDocumentMineAdapter.setCheckAll();
                }
            } else {
                checkType = 1;
                navigationList.setNavigationRrghtPartTitle("全选");
                if (htDocumentMineAdapter != null) {
                    htDocumentMineAdapter.setUnCheckAll();
                }
            }
        }

        @Override
        public void secondButtonClick() {
        }

        @Override
        public void fastSearchCall(String content) {
            // Quick search changes only the name filter; the other filters keep their last values.
            name = content;
            onRefreshData(currentDirInfo.getId());
        }

        @Override
        public void onShowDetailSearch() {

        }

        @Override
        public void onHideDetailSearch() {

        }

        @Override
        public List<SearchModel> setSearchModelList() {
            // The keys used here are the ones onFilterClick reads back from the filter JSON.
            searchList.clear();
            searchList.add(new SearchModel("fileName", getString(R.string.fileName), "text", new ArrayList<>()));
            searchList.add(new SearchModel("createUser", getString(R.string.fileCreater), "person", new ArrayList<>()));
            searchList.add(new SearchModel("modifyUser", getString(R.string.fileModifyer), "person", new ArrayList<>()));
            searchList.add(new SearchModel("createTime", getString(R.string.fileCreateTime), "date", new ArrayList<>()));
            searchList.add(new SearchModel("modifyTime", getString(R.string.fileModifyTime), "date", new ArrayList<>()));
            return searchList;
        }

        @Override
        public void onFilterClick(JSONObject jsonObject) {
            // Each filter key fills one request field; CommSearch splits each time condition into
            // start (index 0) and end (index 1).
            name = JsonUtil.getJasonValue(jsonObject, "fileName");
            createPersonIdStr = JsonUtil.getJasonValue(jsonObject, "createUser");
            updatePersonIdStr = JsonUtil.getJasonValue(jsonObject, "modifyUser");

            String[] createTimeArr = new CommSearch().getCombinedCondition(JsonUtil.getJasonValue(jsonObject, "createTime"));
            createStartTime = createTimeArr[0];
            createEndTime = createTimeArr[1];
            String[] modifyTimeArr = new CommSearch().getCombinedCondition(JsonUtil.getJasonValue(jsonObject, "modifyTime"));
            updateStartTime = modifyTimeArr[0];
            updateEndTime = modifyTimeArr[1];
            onRefreshData(currentDirInfo.getId());
        }

        @Override
        public List<SortModel> setSortModelList() {
            // Returns null; no sort choices are built, and requests always send an empty SortBean.
            return null;
        }

        @Override
        public void onSortClick(int index, SortModel sortModel) {

        }

        @Override
        public void onSortPartHidden() {

        }
    }

    /**
     * activityResult 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored. Code 1009 is the contact picker started from the share
        // menu; other codes are upload picks.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1009) {
                //分享
                if (data != null) {
                    String userName = data.getStringExtra("userNames");
                    String userId = data.getStringExtra("userIds");
                    DocumentManager documentManager = new DocumentManager();
                    // Shares the row whose menu started the share, with the ids and names the
                    // picker returned.
                    documentManager.shareFile(mContext, currentClickBean, userId, userName, null);
                }
            } else {
                List<String> fileList = new ArrayList<>();
                if (requestCode == REQUEST_CODE_UPLOAD_IMAGE || requestCode == REQUEST_CODE_UPLOAD_VIDEO) {
                    //图片/视频上传
                    List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (!StringUtils.isEmpty(list.get(i).getRealPath())) {
                                fileList.add(list.get(i).getRealPath());
                            } else {
                                // 当media.getRealPath()为空时，自行获取真实路径
                                String filePath = FileUtils.getFilePathByUri(mContext, Uri.parse(list.get(i).getPath()));
                                if (filePath != null) fileList.add(filePath);
                            }
                        }
                    }
                } else if (requestCode == REQUEST_CODE_UPLOAD_FILE) {
                    //文件选择上传
                    if (data == null) {
                        ToastUtils.showShort(getString(R.string.common_reselect_file));
                        return;
                    }
                    // Several files arrive as ClipData and a single one as getData. Each Uri is
                    // resolved to a path, with the Uri's own path as the fallback.
                    if (data.getClipData() != null) {
                        // 处理多选文件
                        ClipData clipData = data.getClipData();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            Uri fileUri = clipData.getItemAt(i).getUri();
                            // 处理每个文件的URI
                            String filePath = FileUtils.getFilePathByUri(mContext, fileUri);
                            if (filePath == null) filePath = fileUri.getPath();
                            if (filePath != null) fileList.add(filePath);
                        }
                    } else if (data.getData() != null) {
                        // 处理单个文件
                        Uri fileUri = data.getData();
                        // 处理文件的URI
                        String filePath = FileUtils.getFilePathByUri(mContext, fileUri);
                        if (filePath == null) filePath = fileUri.getPath();
                        if (filePath != null) fileList.add(filePath);
                    } else {
                        ToastUtils.showShort(getString(R.string.common_reselect_file));
                    }
                } else {
                    // Any other request code does nothing.
                    return;
                }
                // Nothing is uploaded when no usable path was gathered.
                if (fileList.size() <= 0) {
                    ToastUtils.showShort(getString(R.string.document_upload_fail));
                    return;
                }
                DocumentUploadManager documentUploadManager = new DocumentUploadManager(mContext);
                // Files are staged as temp files first; each staged file is then posted into the
                // folder open when this callback runs.
                documentUploadManager.uploadFileToTemp(fileList, (List<DocTempFileBean> tempFileList) -> {
                    if (tempFileList != null && tempFileList.size() > 0) {

                        for (DocTempFileBean data2 : tempFileList) {
                            String fileType = "";
                            String fileName = data2.getFileName();

                            // The type is the text after the last dot, and the name is everything
                            // before it. Example: "plan.v2.docx" gives name "plan.v2" and type
                            // "docx"; a name with no dot keeps the full name and an empty type.
                            if (!StringUtils.isEmpty(data2.getFileName()) && data2.getFileName().contains(".")) {
                                //文件命名特殊处理，将文件类型从文件名中截取
                                fileType = data2.getFileName().substring(data2.getFileName().lastIndexOf(".") + 1);
                                fileName = data2.getFileName().substring(0, data2.getFileName().lastIndexOf("."));
                            }
                            // One upload call per staged file, each sent with a one-item list.
                            List<DocTempFileBean> postFileDataList = new ArrayList<>();
                            postFileDataList.add(data2);

                            // 调用接口上传文档到服务器个人文档中
                            viewModel.personalUploadFile(fileName, "", currentDirInfo.getId(), fileType, "",
                                    "", "", postFileDataList, "", 2, "","",
                                    "","","");
                        }
                    }
                });
            }
        }
    }
}
