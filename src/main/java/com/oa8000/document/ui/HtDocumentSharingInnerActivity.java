/*
 * Browses the contents of one shared folder and its subfolders, with a breadcrumb row of the
 * folders opened so far. level is the index in docDirInfoTitle of the folder being shown. Each
 * navigation (tapping a subfolder, the "..." row or a breadcrumb) changes level and
 * currentDirInfo, resets pageNum to 1 and calls queryShareDirAndFile. The docDirInfoListEvent
 * observer then rebuilds the list and trims or extends the breadcrumb to match level. Files open
 * in HtDocumentFileViewActivity, and a row's menu dialog leads to sharing, info screens, editing
 * or deletion of currentClickBean.
 */
package com.oa8000.document.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.adapter.HtDocumentFolderTitleAdapter;
import com.oa8000.document.adapter.HtDocumentMineAdapter;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocDispPath;
import com.oa8000.document.databinding.ActivityHtDocumentShareBinding;
import com.oa8000.document.dialog.HtDocumentMenuGroupDialog;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.utils.DocumentManager;
import com.oa8000.document.vm.HtDocumentShareVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @description 共享文档-详情子目录
 */
public class HtDocumentSharingInnerActivity extends BaseActivityMVVM<ActivityHtDocumentShareBinding, HtDocumentShareVM> {
    //文件目录结构
    private HtDocumentMineAdapter htDocumentOrgAdapter;
    /**
     * Rows shown by htDocumentOrgAdapter; when level is above 0, the first entry is a synthetic
     * "..." row with is_dir 2 that the observer inserts.
     */
    private List<DocDirInfoBean> docDirInfoBeanList = new ArrayList<>();
    //当前文件目录层级（标题）
    private HtDocumentFolderTitleAdapter htDocumentFolderTitleAdapter;
    /**
     * Breadcrumb: index 0 is the folder passed in the intent and index i is the folder opened at
     * depth i; after each first-page response its last index equals level.
     */
    private List<DocDirInfoBean> docDirInfoTitle = new ArrayList<>();

    /**
     * Row whose more-menu was opened last; the dialog callbacks and onActivityResult all act on
     * it.
     */
    private DocDirInfoBean currentClickBean;

    /**
     * Folder whose contents are being listed; the reload after a delete and the folder info path
     * fallback both read it.
     */
    private DocDirInfoBean currentDirInfo;
    private int level = 0;
    /**
     * A value of 1 means the next response replaces the list; each non-empty response adds one.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    private String parentDirId = "";
    private String parentDirName = "";

    private NavigationList navigationList;

    private String userId;
    private String userName;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_share;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        parentDirId = getIntent().getStringExtra("parentDirId");
        parentDirName = getIntent().getStringExtra("parentDirName");
    }

    @Override
    public void initData() {
        super.initData();
        navigationList = new NavigationList(mContext, binding.headNavParent,
                binding.headNavigationLayout, new NavigationListImp());
        navigationList.setWhiteBg(true);
        navigationList.setNavigationTitle(userName + "共享");
        navigationList.showBack(() -> finish());
        navigationList.hiddenSearch();

        // The breadcrumb stays hidden at the top level; the observer shows it once level is above
        // 0.
        binding.docRvTitle.setVisibility(View.GONE);
        // Seeds the breadcrumb with the starting folder so that docDirInfoTitle.get(0) exists
        // before any response arrives.
        currentDirInfo = new DocDirInfoBean();
        currentDirInfo.setIs_dir(1);
        currentDirInfo.setName(parentDirName);
        currentDirInfo.setId(parentDirId);
        docDirInfoTitle.add(currentDirInfo);
        level = 0;

        htDocumentFolderTitleAdapter = new HtDocumentFolderTitleAdapter(docDirInfoTitle);
        binding.docRvTitle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        binding.docRvTitle.setAdapter(htDocumentFolderTitleAdapter);
        htDocumentFolderTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击自己，不刷新
                if (position >= level) {
                    return;
                }
                // Tapping breadcrumb position p sets level to p, and the observer then drops every
                // entry after index p. Example: with [root, A, B] and level 2, tapping A (position
                // 1) gives level 1, and the response trims the breadcrumb to [root, A].
                level = position;
                currentDirInfo = docDirInfoTitle.get(position);

                pageNum = 1;
                viewModel.queryShareDirAndFile( currentDirInfo.getId());

            }
        });
        htDocumentOrgAdapter = new HtDocumentMineAdapter(docDirInfoBeanList);
        binding.documentRvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.documentRvList.setAdapter(htDocumentOrgAdapter);
        htDocumentOrgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //文件夹-进入子页面；文件夹-返回上级；文件-查看
                DocDirInfoBean dirInfoBean = docDirInfoBeanList.get(position);
                // is_dir 1 is a real folder, 2 is the synthetic "..." row, and any other value is
                // treated as a file.
                if (dirInfoBean.getIs_dir() == 1) {
                    // level is raised before the response arrives, and the observer appends
                    // currentDirInfo when level passes the breadcrumb's last index. Example: at
                    // [root, A] with level 1, opening C gives level 2 and then [root, A, C].
                    level += 1;
                    currentDirInfo = dirInfoBean;
                    pageNum = 1;
                    viewModel.queryShareDirAndFile(currentDirInfo.getId());

                } else if (dirInfoBean.getIs_dir() == 2) {
                    // Going up takes the parent from the breadcrumb at the new level, not from the
                    // "..." row's id, which the observer always sets to parentDirId.
                    level -= 1;
                    currentDirInfo = docDirInfoTitle.get(level);
                    pageNum = 1;
                    viewModel.queryShareDirAndFile( currentDirInfo.getId());

                } else {
                    // The viewer is opened with operateType 0 from a plain tap, whereas the menu's
                    // edit action passes 1.
                    Intent intent = new Intent(mContext, HtDocumentFileViewActivity.class);
                    intent.putExtra("fileId", dirInfoBean.getId());
                    intent.putExtra("fileName", dirInfoBean.getName());
                    intent.putExtra("operateType", 0);
                    startActivity(intent);
                }
            }
        });
        htDocumentOrgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.docMore) {
                    currentClickBean = docDirInfoBeanList.get(position);
                    // This "6" is stored on the row itself and is later handed to the attribute
                    // screen as fileModelType through getModalLinkType.
                    currentClickBean.setModalLinkType("6");
                    HtDocumentMenuGroupDialog htDocumentMenuGroupDialog = new HtDocumentMenuGroupDialog(mContext, currentClickBean, "0");
                    htDocumentMenuGroupDialog.setOnItemMenuLister(new HtDocumentMenuGroupDialog.OnItemMenuLister() {
                        @Override
                        public void onShareClick() {
                            //分享跳转联系人选择页面
                            if (AppCallListener.jumpModuleListener != null) {
                                Bundle bundle = new Bundle();
                                // The contact picker is reached by name through AppCallListener.
                                // When no jumpModuleListener is registered, sharing does nothing.
                                // 1009 must match the request code checked in onActivityResult.
                                bundle.putInt("requestCode", 1009);
                                AppCallListener.jumpModuleListener.startActivity(mContext, "ContactSelectActivity", bundle);
                            }
                        }

                        @Override
                        public void onLogClick() {

                        }

                        @Override
                        public void onInfoClick() {
                            if (currentClickBean.getIs_dir() == 1) {
                                Intent intent = new Intent(mContext, HtDocumentFolderOrgCreateActivity.class);
                                intent.putExtra("folderType",0);
                                intent.putExtra("createType",1);
                                // Each dispPath entry adds its name plus a slash, while the id
                                // ends up as that of the last entry. Example: entries Docs(d1) and
                                // Team(d2) give "Docs/Team/" and d2. Without dispPath, the open
                                // folder stands in as the parent.
                                String dispPathName = "";
                                String dispPathId = "";
                                if (currentClickBean.getDispPath()!=null&&currentClickBean.getDispPath().size()>0){
                                    for (DocDispPath docDispPath:currentClickBean.getDispPath()){
                                        dispPathName = dispPathName+docDispPath.getDispPathName()+"/";
                                        dispPathId = docDispPath.getDispPathId();
                                    }
                                }else {
                                    dispPathName =  currentDirInfo.getName()+"/";
                                    dispPathId = currentDirInfo.getId();
                                }
                                intent.putExtra("parentDirId", dispPathId);
                                intent.putExtra("parentDirName", dispPathName);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("dirInfo", currentClickBean);
                                intent.putExtras(bundle);
                                startActivity(intent);

                            } else {
                                Intent intent = new Intent(mContext, HtDocumentAttributeActivity.class);
                                intent.putExtra("fileId", currentClickBean.getId());
                                intent.putExtra("fileName", currentClickBean.getName());
                                intent.putExtra("fileKeyWord", currentClickBean.getTopic());
                                String dispPathName = "";
                                String dispPathId = "";
                                if (currentClickBean.getDispPath()!=null&&currentClickBean.getDispPath().size()>0){
                                    for (DocDispPath docDispPath:currentClickBean.getDispPath()){
                                        dispPathName = dispPathName+docDispPath.getDispPathName()+"/";
                                        dispPathId = docDispPath.getDispPathId();
                                    }
                                }else {
                                    // Files without dispPath fall back to their own parent name
                                    // and parent_id rather than to the open folder.
                                    dispPathName =  currentClickBean.getParentFolderName()+"/";
                                    dispPathId =  currentClickBean.getParent_id();
                                }
                                intent.putExtra("fileDispPath", dispPathName);
                                intent.putExtra("fileParentId", dispPathId);
                                intent.putExtra("fileModelType", currentClickBean.getModalLinkType());
                                startActivity(intent);

                            }
                        }

                        @Override
                        public void onRenameClick() {

                        }

                        @Override
                        public void onDownloadClick() {

                        }

                        @Override
                        public void onEditClick() {
                            //编辑-查看详情
                            if (currentClickBean.getIs_dir() != 1) {
                                Intent intent = new Intent(mContext, HtDocumentFileViewActivity.class);
                                intent.putExtra("fileId", currentClickBean.getId());
                                intent.putExtra("fileName", currentClickBean.getName());
                                intent.putExtra("operateType", 1);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onDeleteClick() {
                            // Exactly one of fileId and folderId is non-empty, chosen by whether
                            // is_dir equals 1.
                            String fileId = currentClickBean.getIs_dir() == 1 ? "" : currentClickBean.getId();
                            String folderId = currentClickBean.getIs_dir() == 1 ? currentClickBean.getId() : "";
                            HtDocumentApi htDocumentApi = new HtDocumentApi(mContext);
                            htDocumentApi.personalDelete(fileId, folderId, currentClickBean.getParent_id(), result -> {
                                // When the delete callback runs, the current folder is reloaded
                                // from page 1 so that the observer replaces the list instead of
                                // appending to it.
                                pageNum = 1;
                                viewModel.queryShareDirAndFile( currentDirInfo.getId());
                            });

                        }

                        @Override
                        public void onMoveToClick() {

                        }

                        @Override
                        public void onSaveToClick() {

                        }
                    });
                    htDocumentMenuGroupDialog.show();

                }
            }
        });


        // Initial load at level 0, so the first response keeps the breadcrumb at the starting
        // folder and leaves it hidden.
        viewModel.queryShareDirAndFile( parentDirId);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.docDirInfoListEvent.observe(this, docDirInfoBeans -> {
            // Both refresh states are ended on every response, whichever way the load began.
            binding.documentRefresh.finishRefresh();
            binding.documentRefresh.finishLoadMore();
            // Only a first-page response resets the list and syncs the breadcrumb; later pages
            // only append rows.
            if (pageNum == 1) {
                docDirInfoBeanList.clear();
                if (level > 0) {
                    DocDirInfoBean docDirInfoBean = new DocDirInfoBean();
                    docDirInfoBean.setIs_dir(2);
                    docDirInfoBean.setName("...");
                    docDirInfoBean.setId(parentDirId);
                    docDirInfoBeanList.add(docDirInfoBean);

                    // If level is past the last index, the folder just entered is appended; if
                    // entries remain beyond level, they are removed, so the breadcrumb ends at
                    // index level either way.
                    if (level > docDirInfoTitle.size() - 1) {
                        docDirInfoTitle.add(currentDirInfo);
                    } else if (docDirInfoTitle.size() > level + 1) {
                        docDirInfoTitle.subList(level + 1, docDirInfoTitle.size()).clear();
                    }
                    binding.docRvTitle.setVisibility(View.VISIBLE);
                } else {
                    // At level 0 the breadcrumb is rebuilt from the intent's folder rather than
                    // trimmed, and it is hidden again.
                    docDirInfoTitle.clear();
                    DocDirInfoBean docDirInfoBean = new DocDirInfoBean();
                    docDirInfoBean.setIs_dir(1);
                    docDirInfoBean.setName(parentDirName);
                    docDirInfoBean.setId(parentDirId);

                    docDirInfoTitle.add(docDirInfoBean);
                    binding.docRvTitle.setVisibility(View.GONE);
                }
                htDocumentFolderTitleAdapter.notifyDataSetChanged();

            }
            // A null or empty page marks the end of data. Otherwise pageNum moves past 1, so any
            // further response would append rather than replace.
            if (docDirInfoBeans != null && docDirInfoBeans.size() > 0) {
                pageNum += 1;
                docDirInfoBeanList.addAll(docDirInfoBeans);
                binding.documentRefresh.setNoMoreData(false);
            } else {
                binding.documentRefresh.setNoMoreData(true);
            }
            htDocumentOrgAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick from the contact picker (1009) shares the row whose menu was opened.
        if (resultCode == RESULT_OK && requestCode == 1009 && data != null) {
            String userIds = data.getStringExtra("userIds");
            String userNames = data.getStringExtra("userNames");
            // currentClickBean is the row of the most recently opened menu, which is the one that
            // started the picker unless another menu was opened since.
            new DocumentManager().shareFile(mContext, currentClickBean, userIds, userNames, null);
        }
    }

    /**
     * Same empty header callbacks as in the personal share list: setSearchModelList returns an
     * empty list and setSortModelList returns null.
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface {
        @Override
        public void navigationClick(int position, NavigationTitleModel model) {

        }

        @Override
        public void secondButtonClick() {

        }

        @Override
        public void onCreateClick() {

        }

        @Override
        public void fastSearchCall(String search) {

        }

        @Override
        public List<SearchModel> setSearchModelList() {
            return new ArrayList<>();
        }

        @Override
        public void onFilterClick(JSONObject jsonObject) {

        }

        @Override
        public List<SortModel> setSortModelList() {
            return null;
        }

        @Override
        public void onSortClick(int position, SortModel sortModel) {

        }

        @Override
        public void onSortPartHidden() {

        }

        @Override
        public void onHideDetailSearch() {

        }

        @Override
        public void onShowDetailSearch() {

        }
    }
}
