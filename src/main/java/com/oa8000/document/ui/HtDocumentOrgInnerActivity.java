/*
 * Browses an organization document folder tree one folder at a time, loading the current folder's
 * entries page by page through the view model and listing them with a breadcrumb row of the
 * folders opened so far. Click handlers change the shared state `level` and `currentDirInfo`, then
 * call `onRefreshData`. The view model's list event comes back to the observer in
 * `initViewObservable`, which rebuilds the entry list and trims or extends the breadcrumb to match
 * `level`. Each refresh also queries the folder's operation rights; the stored result decides
 * whether the create button is shown and whether batch save-as, move and delete may run. Uploads,
 * the per-entry menu, selection mode and event-bus notices from other screens all end by reloading
 * the current folder.
 */
package com.oa8000.document.ui;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.oa8000.document.bean.DocOperateRightBean;
import com.oa8000.document.bean.DocTempFileBean;
import com.oa8000.document.databinding.ActivityHtDocumentOrgInnerBinding;
import com.oa8000.document.dialog.HtDocumentCreateDialog;
import com.oa8000.document.dialog.HtDocumentMenuGroupDialog;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.net.HtDocumentModel;
import com.oa8000.document.utils.DocumentManager;
import com.oa8000.document.utils.DocumentUploadManager;
import com.oa8000.document.vm.HtDocumentOrgVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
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
 *
 * 组织文档
 */
public class HtDocumentOrgInnerActivity extends BaseActivityMVVM<ActivityHtDocumentOrgInnerBinding, HtDocumentOrgVM> {
    /**
     * Header bar wrapper built in initData; its right-text button drives the selection-mode cycle
     * handled in onCreateClick.
     */
    private NavigationList navigationList;
    /**
     * Request codes 11 to 13 are dispatched in onActivityResult, which routes 1009 separately to
     * sharing and ignores any other code.
     */
    private final int REQUEST_CODE_UPLOAD_IMAGE = 11;//创建图片文档
    private final int REQUEST_CODE_UPLOAD_VIDEO = 12;//创建视频文档
    private final int REQUEST_CODE_UPLOAD_FILE = 13;//创建文件
    /**
     * Built over docDirInfoBeanList, which is only cleared and refilled in place and then redrawn
     * with notifyDataSetChanged.
     */
    private HtDocumentMineAdapter htDocumentOrgAdapter;
    /**
     * Entries of the current folder page by page; when level is above 0, the first element is a
     * synthetic "..." row with is_dir 2 that means go up.
     */
    private List<DocDirInfoBean> docDirInfoBeanList = new ArrayList<>();
    private HtDocumentFolderTitleAdapter htDocumentFolderTitleAdapter;
    /**
     * Breadcrumb where index i holds the folder opened at depth i; index 0 is the root built from
     * the intent, so docDirInfoTitle.get(level) is the current folder.
     */
    private List<DocDirInfoBean> docDirInfoTitle = new ArrayList<>();
    private String parentDirId, parentName;
    /**
     * Folder whose contents are shown; refresh, load-more, search, upload and batch delete all
     * target its id.
     */
    DocDirInfoBean currentDirInfo;
    /**
     * Depth of currentDirInfo below the root folder; the list observer uses it to decide whether
     * to add the "..." row and how to resize the breadcrumb.
     */
    int level = 0;// 当前文件层级
    /**
     * Reset to 1 by onRefreshData, raised by onLoadMoreData, and stepped back by the list observer
     * when a later page comes back empty.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * The filter fields below are sent with every list request until onFilterClick or
     * fastSearchCall replaces them.
     */
    private String name = "";
    private String keyWord = "";
    private String createStartTime = "";
    private String createEndTime = "";
    private String updateStartTime = "";
    private String updateEndTime = "";
    private String createPersonIdStr = "";
    private String updatePersonIdStr = "";
    /**
     * Entry whose more menu was opened last; the menu callbacks read it, and onActivityResult
     * later shares it when the contact selection returns.
     */
    private DocDirInfoBean currentClickBean;
    /**
     * Read from the intent with default 0; sent with list requests and to the save/move screen,
     * and stamped as a string onto the clicked entry.
     */
    private int moduleLink;
    /**
     * Result of the latest rights query; while it is still null, the batch buttons only show their
     * no-right toast.
     */
    private DocOperateRightBean docOperateRightBean;//权限
    private List<SearchModel> searchList = new ArrayList<>();
    /**
     * Selection mode: 0 is browsing, 1 is selecting, 2 is everything checked; item clicks and the
     * header right button branch on it.
     */
    private int checkType = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_org_inner;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // NavigationListImp receives the search, filter and right-button callbacks from this
        // header.
        navigationList = new NavigationList(mContext, binding.headNavParent, binding.headNavigationLayout, new NavigationListImp());
        navigationList.setWhiteBg(true);
        navigationList.setNavigationTitle(parentName);
        navigationList.showBack(() -> finish());
        navigationList.showNavigationRightText();
        // The screen starts in browsing mode with the right button offering select-all.
        checkType = 0;
        navigationList.setNavigationRrghtPartTitle(getString(R.string.common_select_all));
        // Both gestures read currentDirInfo when they fire, so they follow whatever folder is
        // open: refresh reloads page 1, load-more asks for the next page.
        binding.documentRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadMoreData(currentDirInfo.getId());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData(currentDirInfo.getId());
            }
        });
        binding.documentCreate.setOnClickListener(v -> {
            // A folder-only copy of the current folder (is_dir 1) is handed to the create dialog
            // as the parent of anything created.
            DocDirInfoBean docDirInfoBean = new DocDirInfoBean();
            docDirInfoBean.setId(currentDirInfo.getId());
            docDirInfoBean.setName(currentDirInfo.getName());
            docDirInfoBean.setIs_dir(1);
            HtDocumentCreateDialog htDocumentCreateDialog = new HtDocumentCreateDialog(mContext, docDirInfoBean, new HtDocumentCreateDialog.OnNewCreateListener() {
                @Override
                public void uploadImage() {
                    // Selects at most one image; the result returns with code 11 and is turned
                    // into a path in onActivityResult.
                    PictureSelectorUtil.pictureSelector(HtDocumentOrgInnerActivity.this, SelectMimeType.ofImage(), 1, REQUEST_CODE_UPLOAD_IMAGE);
                }

                @Override
                public void uploadVideo() {
                    PictureSelectorUtil.pictureSelector(HtDocumentOrgInnerActivity.this, SelectMimeType.ofVideo(), 1, REQUEST_CODE_UPLOAD_VIDEO);
                }

                @Override
                public void uploadFile() {
                    // The chosen files may come back as ClipData or as a single Uri, and
                    // onActivityResult handles both.
                    FileUtils.chooseFile(HtDocumentOrgInnerActivity.this, REQUEST_CODE_UPLOAD_FILE, true);
                }

                @Override
                public void createFolder() {
                    // Builds the display path of the parent. At the root it is just the root name,
                    // e.g. "Sales/"; at level 2 with dispPath [A, B] and current folder C it
                    // becomes "Sales/A/B/C/".
                    StringBuilder parentDirName = new StringBuilder(parentName + "/");
                    if (level > 0) {
                        if (currentDirInfo.getDispPath() != null && currentDirInfo.getDispPath().size() > 0) {
                            for (DocDispPath docDispPath : currentDirInfo.getDispPath()) {
                                parentDirName.append(docDispPath.getDispPathName()).append("/");
                            }
                        }
                        parentDirName.append(currentDirInfo.getName()).append("/");
                    }
                    Intent intent = new Intent(mContext, HtDocumentFolderOrgCreateActivity.class);
                    // The id comes from the copy, which equals currentDirInfo's id.
                    intent.putExtra("parentDirId", docDirInfoBean.getId());
                    intent.putExtra("parentDirName", parentDirName.toString());
                    intent.putExtra("folderType", 1);//组织文件夹
                    intent.putExtra("createType", 0);//新建
                    startActivity(intent);
                }
            });
            htDocumentCreateDialog.show();
        });
        // The breadcrumb stays hidden at the root; the list observer shows it once level is above
        // 0.
        binding.docRvTitle.setVisibility(View.GONE);
        // The root is seeded as breadcrumb index 0 so that breadcrumb positions line up with level
        // values.
        currentDirInfo = new DocDirInfoBean();
        currentDirInfo.setIs_dir(1);
        currentDirInfo.setName(parentName);
        currentDirInfo.setId(parentDirId);
        docDirInfoTitle.add(currentDirInfo);
        level = 0;
        htDocumentFolderTitleAdapter = new HtDocumentFolderTitleAdapter(docDirInfoTitle);
        binding.docRvTitle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        binding.docRvTitle.setAdapter(htDocumentFolderTitleAdapter);
        // Only breadcrumb entries before the current level navigate. With level 3, a tap at
        // position 1 sets level 1 and reloads title[1], and the observer then trims the breadcrumb
        // to two entries; tapping position 3 does nothing.
        htDocumentFolderTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < level) {
                    level = position;
                    currentDirInfo = docDirInfoTitle.get(position);
                    onRefreshData(currentDirInfo.getId());
                }
            }
        });
        htDocumentOrgAdapter = new HtDocumentMineAdapter(docDirInfoBeanList);
        binding.documentRvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.documentRvList.setAdapter(htDocumentOrgAdapter);
        htDocumentOrgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DocDirInfoBean docDirInfoBean = docDirInfoBeanList.get(position);
                if (checkType == 0) {
                    // currentDirInfo is set before the reload so that the observer can append it
                    // to the breadcrumb at the new level.
                    if (docDirInfoBean.getIs_dir() == 1) {
                        level += 1;
                        currentDirInfo = docDirInfoBean;
                        onRefreshData(docDirInfoBean.getId());
                    } else if (docDirInfoBean.getIs_dir() == 2) {
                        level -= 1;
                        currentDirInfo = docDirInfoTitle.get(level);
                        onRefreshData(currentDirInfo.getId());
                    } else {
                        // Any entry that is neither a folder nor the "..." row opens in the viewer
                        // with operateType 0.
                        Intent intent = new Intent(mContext, HtDocumentFileViewActivity.class);
                        intent.putExtra("fileId", docDirInfoBean.getId());
                        intent.putExtra("fileName", docDirInfoBean.getName());
                        intent.putExtra("operateType", 0);//非编辑
                        startActivity(intent);
                    }
                } else {
                    // In selection mode, the "..." row can never be checked; other entries toggle
                    // their checked flag and the list is redrawn.
                    if (docDirInfoBean.getIs_dir() != 2) {
                        docDirInfoBean.setChecked(!docDirInfoBean.isChecked());
                        htDocumentOrgAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        htDocumentOrgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Of the child views, only the more button is handled; it opens the action menu
                // for the entry at that position.
                if (view.getId() == R.id.docMore) {
                    currentClickBean = docDirInfoBeanList.get(position);
                    // The module link is stored as a string on the entry; the file attribute
                    // screen receives it back as fileModelType.
                    currentClickBean.setModalLinkType(moduleLink + "");
                    HtDocumentMenuGroupDialog htDocumentMenuGroupDialog = new HtDocumentMenuGroupDialog(mContext, currentClickBean, "0");
                    htDocumentMenuGroupDialog.setOnItemMenuLister(new HtDocumentMenuGroupDialog.OnItemMenuLister() {
                        @Override
                        public void onEditClick() {
                            // Editing opens only for files; for a folder this callback does
                            // nothing.
                            if (currentClickBean.getIs_dir() != 1) {
                                //文件编辑
                                Intent intent = new Intent(mContext, HtDocumentFileViewActivity.class);
                                intent.putExtra("fileId", currentClickBean.getId());
                                intent.putExtra("fileName", currentClickBean.getName());
                                intent.putExtra("operateType", 1);//编辑
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onRenameClick() {

                        }

                        @Override
                        public void onSaveToClick() {

                        }

                        @Override
                        public void onInfoClick() {
                            // Folders open the folder screen in attribute mode (createType 1);
                            // files open the attribute screen.
                            if (currentClickBean.getIs_dir() == 1) {
                                //文件夹属性
                                Intent intent = new Intent(mContext, HtDocumentFolderOrgCreateActivity.class);
                                intent.putExtra("folderType", 1);//组织文件夹
                                intent.putExtra("createType", 1);//属性
                                String dispPathName = "";
                                String dispPathId = "";
                                // The parent path joins every dispPath name with a trailing slash
                                // and takes its id from the last element: [A(a), B(b)] gives
                                // "A/B/" and "b". Without a dispPath, the current folder is used
                                // as the parent.
                                if (currentClickBean.getDispPath() != null && currentClickBean.getDispPath().size() > 0) {
                                    for (DocDispPath docDispPath : currentClickBean.getDispPath()) {
                                        dispPathName += docDispPath.getDispPathName() + "/";
                                        dispPathId = docDispPath.getDispPathId();
                                    }
                                } else {
                                    dispPathName = currentDirInfo.getName() + "/";
                                    dispPathId = currentDirInfo.getId();
                                }
                                intent.putExtra("parentDirId", dispPathId);
                                intent.putExtra("parentDirName", dispPathName);//上级文件夹名称显示全路径
                                Bundle bundle = new Bundle();
                                // The whole entry is passed as a Parcelable, so DocDirInfoBean
                                // must implement Parcelable for this to compile.
                                bundle.putParcelable("dirInfo", currentClickBean);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                //文件属性
                                Intent intent = new Intent(mContext, HtDocumentAttributeActivity.class);
                                intent.putExtra("fileId", currentClickBean.getId());
                                intent.putExtra("fileName", currentClickBean.getName());
                                intent.putExtra("fileKeyWord", currentClickBean.getTopic());
                                String dispPathName = "";
                                String dispPathId = "";
                                if (currentClickBean.getDispPath() != null && currentClickBean.getDispPath().size() > 0) {
                                    for (DocDispPath docDispPath : currentClickBean.getDispPath()) {
                                        dispPathName += docDispPath.getDispPathName() + "/";
                                        dispPathId = docDispPath.getDispPathId();
                                    }
                                } else {
                                    // Without a dispPath, a file falls back to its own parent name
                                    // and parent id instead of the current folder.
                                    dispPathName = currentClickBean.getParentFolderName() + "/";
                                    dispPathId = currentClickBean.getParent_id();
                                }
                                intent.putExtra("fileDispPath", dispPathName);
                                intent.putExtra("fileParentId", dispPathId);
                                intent.putExtra("fileModelType", currentClickBean.getModalLinkType());
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onDeleteClick() {
                            // A single delete sends the id as dirId for a folder or as fileId for
                            // anything else, leaves the other empty, and passes the entry's own
                            // parent id; the callback reloads the current folder.
                            String fileId = "";
                            String dirId = "";
                            if (currentClickBean.getIs_dir() == 1) {
                                dirId = currentClickBean.getId();
                            } else {
                                fileId = currentClickBean.getId();
                            }
                            new HtDocumentApi(mContext).organizeDelete(fileId, dirId, currentClickBean.getParent_id(),
                                    s -> onRefreshData(currentDirInfo.getId()));
                        }

                        @Override
                        public void onMoveToClick() {

                        }

                        @Override
                        public void onDownloadClick() {

                        }

                        @Override
                        public void onShareClick() {
                            // Sharing only happens when a module jump listener is registered; the
                            // contact picker gets requestCode 1009, and its result is handled in
                            // onActivityResult, which shares currentClickBean.
                            if (AppCallListener.jumpModuleListener != null) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("requestCode", 1009);
                                AppCallListener.jumpModuleListener.startActivity(mContext, "ContactSelectActivity", bundle);
                            }
                        }

                        @Override
                        public void onLogClick() {

                        }
                    });
                    htDocumentMenuGroupDialog.show();
                }
            }
        });
        // The first load runs after both adapters and their listeners exist, because the list
        // observer writes to both adapters.
        onRefreshData(parentDirId);
        // Leaves selection mode: back to mode 0, bottom bar hidden, checkboxes hidden and every
        // check cleared.
        binding.docCancel.setOnClickListener(v -> {
            checkType = 0;
            navigationList.setNavigationRrghtPartTitle(getString(R.string.common_select_all));
            binding.llBottomLayout.setVisibility(View.GONE);
            if (htDocumentOrgAdapter != null) {
                htDocumentOrgAdapter.setCheckState(false);
                htDocumentOrgAdapter.setUnCheckAll();
            }
        });
        binding.docSaveAs.setOnClickListener(v -> {
            // Needs the copy right. Checked entries are split by type into ';'-terminated id
            // strings; for folders d1, d2 and file f1 this gives dirId "d1;d2;" and fileId "f1;".
            // With nothing checked, it returns silently.
            if (docOperateRightBean != null && docOperateRightBean.isCopyRight()) {
                StringBuilder fileId = new StringBuilder();
                StringBuilder dirId = new StringBuilder();
                // This local list of checked entries hides the field of the same name inside the
                // lambda.
                List<DocDirInfoBean> docDirInfoBeanList = htDocumentOrgAdapter.getCheckList();
                if (docDirInfoBeanList.size() <= 0) {
                    return;
                }
                for (DocDirInfoBean docDirInfoBean : docDirInfoBeanList) {
                    if (docDirInfoBean.getIs_dir() == 1) {
                        dirId.append(docDirInfoBean.getId()).append(";");
                    } else {
                        fileId.append(docDirInfoBean.getId()).append(";");
                    }
                }
                Intent intent = new Intent(mContext, HtDocumentTranSaveActivity.class);
                intent.putExtra("isMoveFlag", 0);//0-另存为 1-移动至
                intent.putExtra("moduleLink", moduleLink);
                intent.putExtra("fileId", fileId.toString());
                intent.putExtra("dirId", dirId.toString());
                startActivity(intent);
            } else {
                ToastUtils.showShort("当前文件夹没有转存权限");
            }
        });
        binding.docMoveTo.setOnClickListener(v -> {
            // Same flow as save-as, but it needs the move right and sends isMoveFlag 1.
            if (docOperateRightBean != null && docOperateRightBean.isMoveRight()) {
                StringBuilder fileId = new StringBuilder();
                StringBuilder dirId = new StringBuilder();
                List<DocDirInfoBean> docDirInfoBeanList = htDocumentOrgAdapter.getCheckList();
                if (docDirInfoBeanList.size() <= 0) {
                    return;
                }
                for (DocDirInfoBean docDirInfoBean : docDirInfoBeanList) {
                    if (docDirInfoBean.getIs_dir() == 1) {
                        dirId.append(docDirInfoBean.getId()).append(";");
                    } else {
                        fileId.append(docDirInfoBean.getId()).append(";");
                    }
                }
                Intent intent = new Intent(mContext, HtDocumentTranSaveActivity.class);
                intent.putExtra("isMoveFlag", 1);//0-另存为 1-移动至
                intent.putExtra("moduleLink", moduleLink);
                intent.putExtra("fileId", fileId.toString());
                intent.putExtra("dirId", dirId.toString());
                startActivity(intent);
            } else {
                ToastUtils.showShort("当前文件夹没有移动权限");
            }
        });
        binding.docDelete.setOnClickListener(v -> {
            // Needs the delete right and a non-empty selection; it asks for confirmation first,
            // and the empty check happens before the dialog opens.
            if (docOperateRightBean != null && docOperateRightBean.isDeleteRight()) {
                StringBuilder fileId = new StringBuilder();
                StringBuilder dirId = new StringBuilder();
                List<DocDirInfoBean> docDirInfoBeanList = htDocumentOrgAdapter.getCheckList();
                if (docDirInfoBeanList.size() <= 0) {
                    return;
                }
                new CommonTipsDialog.Builder(mContext)
                        .setTitle(getString(R.string.deleteSure))
                        .setCancelText(getString(R.string.oa_cancel), (view, dialog) -> {
                            dialog.dismiss();
                        })
                        .setOkText(getString(R.string.oa_confirm), (view, dialog) -> {
                            dialog.dismiss();
                            // The id strings are built only after confirmation, so cancelling
                            // sends nothing.
                            for (DocDirInfoBean docDirInfoBean : docDirInfoBeanList) {
                                if (docDirInfoBean.getIs_dir() == 1) {
                                    dirId.append(docDirInfoBean.getId()).append(";");
                                } else {
                                    fileId.append(docDirInfoBean.getId()).append(";");
                                }
                            }
                            // The current folder is passed as the parent of every checked entry,
                            // and the callback reloads it.
                            new HtDocumentApi(mContext).organizeDelete(fileId.toString(), dirId.toString(), currentDirInfo.getId(),
                                    s -> onRefreshData(currentDirInfo.getId()));
                        })
                        .setCancelable(true)
                        .setCancelOnTouchOutside(true)
                        .create().show();
            } else {
                ToastUtils.showShort("当前文件夹没有删除权限");
            }
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        // initData reads parentDirId and parentName, so these extras must already be set;
        // moduleLink defaults to 0 when the extra is absent.
        parentDirId = getIntent().getStringExtra("parentDirId");
        moduleLink = getIntent().getIntExtra("moduleLink", 0);
        parentName = getIntent().getStringExtra("parentName");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Another screen posting to this key makes this screen reload its current folder from page
        // 1.
        LiveEventBus.get("doc_org_document_folder_list_update", String.class).observe(this, s -> {
            onRefreshData(currentDirInfo.getId());
        });
        // Merges each loaded page into the list, and on page 1 also brings the breadcrumb and the
        // "..." row in line with level.
        viewModel.docDirInfoListEvent.observe(this, docDirInfoBeanList1 -> {
            // Both indicators are stopped whichever gesture or call started the request.
            binding.documentRefresh.finishRefresh();
            binding.documentRefresh.finishLoadMore();
            if (pageNum == 1) {
                docDirInfoBeanList.clear();
                if (level > 0) {
                    // The synthetic up row leads the list: item clicks treat is_dir 2 as going up,
                    // and selection mode skips it.
                    DocDirInfoBean docDirInfoBean = new DocDirInfoBean();
                    docDirInfoBean.setIs_dir(2);
                    docDirInfoBean.setName("...");
                    docDirInfoBean.setId(parentDirId);
                    docDirInfoBeanList.add(docDirInfoBean);
                    // With title [root, A] and level 2 after opening B, size-1 is 1 < 2, so B is
                    // appended. Going back to level 1 from [root, A, B], size 3 > 2 clears index 2
                    // onward. A refresh at the same depth changes nothing. Only one entry is
                    // appended per load, which matches level rising by one per folder click.
                    if (level > (docDirInfoTitle.size() - 1)) {
                        docDirInfoTitle.add(currentDirInfo);
                    } else {
                        if (docDirInfoTitle.size() > level + 1) {
                            docDirInfoTitle.subList(level + 1, docDirInfoTitle.size()).clear();
                        }
                    }
                    binding.docRvTitle.setVisibility(View.VISIBLE);
                } else {
                    // At the root, the breadcrumb is reset to a single root entry rebuilt from the
                    // intent values and hidden.
                    docDirInfoTitle.clear();
                    DocDirInfoBean docDirInfoBean = new DocDirInfoBean();
                    docDirInfoBean.setIs_dir(1);
                    docDirInfoBean.setName(parentName);
                    docDirInfoBean.setId(parentDirId);
                    docDirInfoTitle.add(docDirInfoBean);
                    binding.docRvTitle.setVisibility(View.GONE);
                }
                htDocumentFolderTitleAdapter.notifyDataSetChanged();
            }
            // A non-empty page is appended and load-more stays enabled. An empty later page marks
            // no more data and steps pageNum back, so if page 3 is empty, pageNum returns to 2 and
            // the next load-more asks for page 3 again.
            if (docDirInfoBeanList1 != null && docDirInfoBeanList1.size() > 0) {
                docDirInfoBeanList.addAll(docDirInfoBeanList1);
                binding.documentRefresh.setNoMoreData(false);
            } else {
                binding.documentRefresh.setNoMoreData(true);
                if (pageNum > 1) {
                    pageNum = pageNum - 1;
                }
            }
            htDocumentOrgAdapter.notifyDataSetChanged();
        });
        // After a save-as or move reports success, the current folder is reloaded.
        LiveEventBus.get("doc_save_move_document_success", String.class).observe(this, s -> {
            onRefreshData(currentDirInfo.getId());
        });
    }

    /**
     * 刷新数据
     *
     * @param dirId 文件夹id
     */
    private void onRefreshData(String dirId) {
        // A refresh always restarts at page 1 with empty sort fields, sending the current filter
        // fields along with the folder id.
        pageNum = 1;
        viewModel.organizeFileList(new PageBean(pageNum, pageSize), new SortBean("", ""), dirId,
                moduleLink, name, keyWord, createStartTime, createEndTime,
                updateStartTime, updateEndTime, createPersonIdStr, updatePersonIdStr, "");

        HtDocumentModel htDocumentModel = new HtDocumentModel();
        // The rights query runs next to the list request for the same folder; its result replaces
        // docOperateRightBean, which the batch buttons read later.
        htDocumentModel.queryOperateRight(1, dirId, "-1").subscribe(new ApiDocDisposableObserver<DocOperateRightBean>() {
            @Override
            public void onResult(DocOperateRightBean docOperateRightBeanS) {
                docOperateRightBean = docOperateRightBeanS;
                // The create button is shown only when the folder has update right.
                if (docOperateRightBean.isUpdateRight()) {
                    binding.documentCreate.setVisibility(View.VISIBLE);
                } else {
                    binding.documentCreate.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 加载更多数据
     *
     * @param dirId 文件夹id
     */
    private void onLoadMoreData(String dirId) {
        // The page is raised before the request; if that page comes back empty, the list observer
        // steps it back.
        pageNum += 1;
        viewModel.organizeFileList(new PageBean(pageNum, pageSize), new SortBean("", ""), dirId,
                moduleLink, name, keyWord, createStartTime, createEndTime,
                updateStartTime, updateEndTime, createPersonIdStr, updatePersonIdStr, "");
    }

    /**
     * Connects header callbacks to the filter fields and to the selection-mode cycle; sort and
     * detail-search callbacks do nothing here.
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface {
        @Override
        public List<SortModel> setSortModelList() {
            return null;
        }

        @Override
        public void secondButtonClick() {

        }

        @Override
        public void onSortClick(int position, SortModel sortModel) {

        }

        @Override
        public void onHideDetailSearch() {

        }

        @Override
        public void onSortPartHidden() {

        }

        @Override
        public void onShowDetailSearch() {

        }

        @Override
        public List<SearchModel> setSearchModelList() {
            // Cleared first so repeated calls do not duplicate fields; the keys must match the
            // ones read in onFilterClick.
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
            // Reads the values under the same keys as the search fields, replaces the name and
            // person filters, then reloads the current folder from page 1.
            name = JsonUtil.getJasonValue(jsonObject, "fileName");
            createPersonIdStr = JsonUtil.getJasonValue(jsonObject, "createUser");
            updatePersonIdStr = JsonUtil.getJasonValue(jsonObject, "modifyUser");
            CommSearch commSearch = new CommSearch();
            // Elements 0 and 1 of the returned array are used as the start and end of the time
            // range.
            String[] times = commSearch.getCombinedCondition(JsonUtil.getJasonValue(jsonObject, "createTime"));
            createStartTime = times[0];
            createEndTime = times[1];
            String[] times2 = new CommSearch().getCombinedCondition(JsonUtil.getJasonValue(jsonObject, "modifyTime"));
            updateStartTime = times2[0];
            updateEndTime = times2[1];
            onRefreshData(currentDirInfo.getId());
        }

        @Override
        public void fastSearchCall(String s) {
            // Quick search replaces only the name filter; the person and time filters keep their
            // earlier values.
            name = s;
            onRefreshData(currentDirInfo.getId());
        }

        @Override
        public void navigationClick(int type, NavigationTitleModel navigationTitleModel) {

        }

        @Override
        public void onCreateClick() {
            // The right button cycles 0 to 1, then 1 to 2, then 2 back to 1. Entering 1 shows the
            // bottom bar and checkboxes, 2 checks everything, and the return to 1 unchecks
            // everything; only the cancel button goes back to mode 0.
            if (checkType == 0) {
                checkType = 1;
                navigationList.setNavigationRrghtPartTitle("全选");
                binding.llBottomLayout.setVisibility(View.VISIBLE);
                if (htDocumentOrgAdapter != null) {
                    htDocumentOrgAdapter.setCheckState(true);
                }
            } else if (checkType == 1) {
                checkType = 2;
                navigationList.setNavigationRrghtPartTitle("取消全选");
                if (htDocumentOrgAdapter != null) {
                    htDocumentOrgAdapter.setCheckAll();
                }
            } else {
                checkType = 1;
                navigationList.setNavigationRrghtPartTitle("全选");
                if (htDocumentOrgAdapter != null) {
                    htDocumentOrgAdapter.setUnCheckAll();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled pickers do nothing.
        if (resultCode == RESULT_OK) {
            // Matches the requestCode passed to the contact picker in onShareClick; the chosen
            // users are shared the entry in currentClickBean.
            if (requestCode == 1009) {
                if (data != null) {
                    String userIds = data.getStringExtra("userIds");
                    String userNames = data.getStringExtra("userNames");
                    DocumentManager documentManager = new DocumentManager();
                    documentManager.shareFile(mContext, currentClickBean, userIds, userNames, null);
                }
            } else {
                List<String> filePathList = new ArrayList<>();
                if (requestCode == REQUEST_CODE_UPLOAD_IMAGE || requestCode == REQUEST_CODE_UPLOAD_VIDEO) {
                    // For each selected item, the real path is used when it is not empty;
                    // otherwise the path is parsed as a Uri and resolved, and items that cannot be
                    // resolved are skipped.
                    List<LocalMedia> selectedImages = PictureSelector.obtainSelectorList(data);
                    if (selectedImages.size() > 0) {
                        for (int i = 0; i < selectedImages.size(); i++) {
                            if (!StringUtils.isEmpty(selectedImages.get(i).getRealPath())) {
                                filePathList.add(selectedImages.get(i).getRealPath());
                            } else {
                                String mediaPath = FileUtils.getFilePathByUri(mContext, Uri.parse(selectedImages.get(i).getPath()));
                                if (mediaPath != null) {
                                    filePathList.add(mediaPath);
                                }
                            }
                        }
                    }
                } else if (requestCode == REQUEST_CODE_UPLOAD_FILE) {
                    if (data == null) {
                        ToastUtils.showShort(getString(R.string.common_reselect_file));
                        return;
                    }
                    // A multi-file pick arrives as ClipData. Each Uri is resolved to a file path,
                    // falling back to the Uri's own path, and null results are skipped.
                    if (data.getClipData() != null) {
                        ClipData clipData = data.getClipData();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            Uri uri = item.getUri();
                            String realPath = FileUtils.getFilePathByUri(mContext, uri);
                            if (realPath == null) {
                                realPath = uri.getPath();
                            }
                            if (realPath != null) {
                                filePathList.add(realPath);
                            }
                        }
                    } else if (data.getData() != null) {
                        Uri uri = data.getData();
                        String realPath = FileUtils.getFilePathByUri(mContext, uri);
                        if (realPath == null) {
                            realPath = uri.getPath();
                        }
                        if (realPath != null) {
                            filePathList.add(realPath);
                        }
                    } else {
                        // Neither form was returned, so the list stays empty and the check below
                        // shows the upload-failure toast after this one.
                        ToastUtils.showShort(getString(R.string.common_reselect_file));
                    }
                } else {
                    // Any other request code is ignored here.
                    return;
                }

                // Stops when no selected item could be turned into a path.
                if (filePathList.size() <= 0) {
                    ToastUtils.showShort(getString(R.string.document_upload_fail));
                    return;
                }
                String targetDirId = currentDirInfo.getId();
                DocumentUploadManager documentUploadManager = new DocumentUploadManager(mContext);
                // Files are first uploaded to temporary storage; the callback receives one temp
                // record per stored file, and each record is then registered in the target folder.
                documentUploadManager.uploadFileToTemp(filePathList, docTempFileBeanList -> {
                    if (docTempFileBeanList != null && docTempFileBeanList.size() > 0) {
                        for (DocTempFileBean docTempFileBean : docTempFileBeanList) {
                            String fileName = docTempFileBean.getFileName();
                            String fileSuffix = "";
                            // Splits at the last dot: "report.final.pdf" becomes name
                            // "report.final" and suffix "pdf", and a name without a dot keeps
                            // suffix "".
                            if (!StringUtils.isEmpty(docTempFileBean.getFileName()) && docTempFileBean.getFileName().contains(".")) {
                                fileSuffix = docTempFileBean.getFileName().substring(docTempFileBean.getFileName().lastIndexOf(".") + 1);
                                fileName = docTempFileBean.getFileName().substring(0, docTempFileBean.getFileName().lastIndexOf("."));
                            }
                            // Each temp record goes in its own one-element list, so every file is
                            // registered by a separate request.
                            List<DocTempFileBean> docTempFileList = new ArrayList<>();
                            docTempFileList.add(docTempFileBean);
                            // The target folder is the one shown when the upload was started.
                            new HtDocumentApi(mContext).organizeUploadFile(fileName, "", targetDirId,
                                    fileSuffix, "", "", "", docTempFileList, "", 2, "", "", "", "", "");
                        }
                    }
                });
            }
        }
    }
}
