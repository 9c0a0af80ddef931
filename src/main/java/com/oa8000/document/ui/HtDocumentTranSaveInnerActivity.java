/*
 * Lets the user pick a target folder in the personal library or an organization library, then
 * saves, moves or transmits a document into it. Two lists share the browsing state:
 * docDirInfoBeanList holds the entries of the folder shown, and docDirInfoTitle holds the
 * breadcrumb from the root down to it, with `level` as the index of the current folder in that
 * breadcrumb. Clicking a folder, a breadcrumb entry or the "..." entry first changes `level` and
 * currentDirInfo, then calls onRefreshData. The request's callback, reloadData or reloadDataOrg,
 * reads `level` to rebuild the list and trim or extend the breadcrumb. Paging relies on pageNum
 * being reset on refresh and advanced only when a page comes back non-empty.
 */
package com.oa8000.document.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.adapter.HtDocumentFolderTitleAdapter;
import com.oa8000.document.adapter.HtDocumentTranSaveInnerAdapter;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocDispPath;
import com.oa8000.document.bean.DocOperateRightBean;
import com.oa8000.document.databinding.ActivityHtDocumentTranSaveBinding;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.net.HtDocumentModel;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HtDocumentTranSaveInnerActivity extends BaseActivityMVVM<ActivityHtDocumentTranSaveBinding, HtDocumentVM> {

    /**
     * Lists the entries of the current folder; its getSelectItem() result, when not null, is the
     * explicit target folder for the confirm button.
     */
    private HtDocumentTranSaveInnerAdapter htDocumentTranSaveAdapter;
    /**
     * Breadcrumb adapter; entry i of docDirInfoTitle is the folder at level i, so entry 0 is
     * always the library root.
     */
    private HtDocumentFolderTitleAdapter htDocumentFolderTitleAdapter;
    //当前选择文件夹对象
    private DocDirInfoBean currentDirInfo;
    //当前路径列表
    private List<DocDirInfoBean> docDirInfoBeanList = new ArrayList<>();
    //当前文库模块
    private int docModeType = 0;
    //标题路径
    private List<DocDirInfoBean> docDirInfoTitle = new ArrayList<>();
    //当前处于的层级 0为组织文库/我的文库第一层的文件下，即根节点
    private int level = 0;
    //页码
    private int pageNum = 1;
    //页大小
    private int pageSize = 20;
    //查询参数
    private String name = "";
    /**
     * These query filters are only ever assigned their empty initial values here, so every listing
     * request is unfiltered.
     */
    private String keyWord = "";
    private String createStartTime = "";
    private String createEndTime = "";
    private String updateStartTime = "";
    private String updateEndTime = "";
    private String createPersonIdStr = "";
    private String updatePersonIdStr = "";
    //移入移出
    private int isMoveFlag;
    //移入移出目标模块
    private int moduleLink;
    /**
     * Taken from the organization root folder opened at level 0 and sent with every
     * organizeFileList call below it; it stays 0 in the personal library.
     */
    private int moduleLinkType = 0;
    //文档ID
    private String fileId;
    //文件夹ID
    private String dirId;
    /**
     * When non-empty, the confirm button transmits this key to the file center instead of saving
     * or moving fileId.
     */
    private String fileKey;
    /**
     * Name of the organization root folder that was entered; used as the first path segment shown
     * on the folder-creation screen.
     */
    private String parentName = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_tran_save;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        docModeType = bundle.getInt("docModeType", 0);
        // 0 means "save to" and any other value means "move to"; the value is passed unchanged to
        // the save-as calls.
        isMoveFlag = bundle.getInt("isMoveFlag", 0);
        // The value 6 routes the confirm button to personalSaveAs; any other value goes to
        // organizeSaveAs.
        moduleLink = bundle.getInt("moduleLink", 0);
        fileId = bundle.getString("fileId", "");
        dirId = bundle.getString("dirId", "");
        fileKey = bundle.getString("fileKey", "");
    }

    @Override
    public void initData() {
        super.initData();
        //导航栏白色背景
        binding.navBar.setWhiteBg(true);
        //页面标题
        if (isMoveFlag == 0) {
            binding.navBar.setNavigationTitle(getString(R.string.document_menu_save_to));
            binding.docMoveBtn.setText(getString(R.string.document_save));
        } else {
            binding.navBar.setNavigationTitle(getString(R.string.document_menu_move_to));
            binding.docMoveBtn.setText(getString(R.string.document_move));
        }
        docDirInfoBeanList.clear();
        docDirInfoTitle.clear();
        //文件层级头部路径列表Adapter
        htDocumentFolderTitleAdapter = new HtDocumentFolderTitleAdapter(docDirInfoTitle);
        binding.docRvTitle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        binding.docRvTitle.setAdapter(htDocumentFolderTitleAdapter);
        htDocumentFolderTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only ancestors of the current folder can be jumped to. For example, with
                // breadcrumb [root, A, B] and level 2, clicking B (position 2) does nothing, while
                // clicking A sets level 1.
                if (position >= level) {
                    return;
                }
                // After the refresh, the callback sees that the breadcrumb has more than level + 1
                // entries and trims it. In the example above, B is dropped, leaving [root, A].
                level = position;
                currentDirInfo = docDirInfoTitle.get(position);
                onRefreshData(currentDirInfo.getId());
            }
        });
        //当前文件路径Adapter
        htDocumentTranSaveAdapter = new HtDocumentTranSaveInnerAdapter(docDirInfoBeanList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(htDocumentTranSaveAdapter);
        htDocumentTranSaveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DocDirInfoBean bean = docDirInfoBeanList.get(position);
                //目录类文件点击 层级+1 显示之下路径
                if (bean.getIs_dir() == 1) {
                    // Entering a top-level organization folder fixes the module type and path
                    // prefix for everything below it; parseInt requires getModalLinkType() to be
                    // numeric text.
                    if (level == 0 && docModeType == 1) {
                        moduleLinkType = Integer.parseInt(bean.getModalLinkType());
                        parentName = bean.getName();
                    }
                    // Level is raised before the request, so the callback finds level past the
                    // breadcrumb's last index and appends currentDirInfo to it.
                    level ++;
                    currentDirInfo = bean;
                    onRefreshData(bean.getId());
                } else if (bean.getIs_dir() == 2) {
                    // The "..." back entry: stepping up one level reuses the breadcrumb entry at
                    // the new level, and the callback then trims the deeper entries.
                    level --;
                    currentDirInfo = docDirInfoTitle.get(level);
                    onRefreshData(currentDirInfo.getId());
                }
            }
        });

        binding.docMoveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Transmit mode needs an explicitly selected folder; falling back to the current
                // folder happens only in save/move mode.
                if (!StringUtils.isEmpty(fileKey)) {
                    if (htDocumentTranSaveAdapter.getSelectItem() != null) {
                        HtDocumentApi api = new HtDocumentApi(mContext);
                        api.transmitToFileCenter(fileKey, htDocumentTranSaveAdapter.getSelectItem().getId(), new ServiceCallback<Object>() {
                            @Override
                            public void setResult(Object bean) {
                                // The screen closes only when the callback delivers a non-null
                                // result.
                                if (bean != null) {
                                    ToastUtils.showShort(getString(R.string.common_transmit_success));
                                    finish();
                                }
                            }
                        });
                    } else {
                        ToastUtils.showShort(getString(R.string.document_select_folder_tips));
                    }
                } else {
                    //保存到/移动到点击事件
                    if (htDocumentTranSaveAdapter.getSelectItem() != null) {
                        //已选中目录时，以选中目录ID为目标
                        if (moduleLink == 6) {
                            HtDocumentApi api = new HtDocumentApi(mContext);
                            api.personalSaveAs(htDocumentTranSaveAdapter.getSelectItem().getId(), fileId, dirId, isMoveFlag);
                        } else {
                            HtDocumentApi api = new HtDocumentApi(mContext);
                            api.organizeSaveAs(htDocumentTranSaveAdapter.getSelectItem().getId(), fileId, dirId, moduleLink, isMoveFlag);
                        }
                    } else {
                        //未选中目录时，以当前所在目录为目标
                        if (currentDirInfo == null || currentDirInfo.getId() == null) {
                            ToastUtils.showShort(getString(R.string.document_select_folder_tips));
                            return;
                        }

                        //根据模块code确定调用的接口
                        if (moduleLink == 6) {
                            HtDocumentApi api = new HtDocumentApi(mContext);
                            api.personalSaveAs(currentDirInfo.getId(), fileId, dirId, isMoveFlag);
                        } else {
                            HtDocumentApi api = new HtDocumentApi(mContext);
                            api.organizeSaveAs(currentDirInfo.getId(), fileId, dirId, moduleLink, isMoveFlag);
                        }
                    }
                }
            }
        });

        binding.docCreateBtn.setOnClickListener(view -> {
            //新建文件夹
            Intent intent = new Intent(mContext, HtDocumentFolderOrgCreateActivity.class);
            // Builds a display path ending in "/". For example, in the personal library at level
            // 2, with current folder B whose dispPath holds A, the path is "<Mine>/A/B/".
            String pathName = "";
            //文库类型0:个人文库 1:组织文库
            if (docModeType == 0) {
                //0:个人文库;1:组织文库
               intent.putExtra("folderType", 0);
               pathName = getString(R.string.documentMine) + "/";
               if (level > 0) {
                   if (currentDirInfo.getDispPath() != null && currentDirInfo.getDispPath().size() > 0) {
                       for (DocDispPath d : currentDirInfo.getDispPath()) {
                           pathName += d.getDispPathName()+"/";
                       }
                   }
                   pathName += currentDirInfo.getName()+"/";
               }
            } else {
                //0:个人文库;1:组织文库
               intent.putExtra("folderType", 1);
               intent.putExtra("moduleName", moduleLink);
               pathName = parentName + "/";
               // In the organization library, level 1 is the module root folder, whose name is
               // already parentName, so folder names are appended only from level 2 down.
               if (level > 1) {
                   if (currentDirInfo.getDispPath() != null && currentDirInfo.getDispPath().size() > 0) {
                       for (DocDispPath d : currentDirInfo.getDispPath()) {
                           pathName += d.getDispPathName()+"/";
                       }
                   }
                   pathName += currentDirInfo.getName()+"/";
               }
            }
            // The new folder is created under the folder being viewed, not under the selected list
            // entry.
            intent.putExtra("parentDirId", currentDirInfo.getId());
            //创建文件夹类型 0:新增
           intent.putExtra("createType", 0);
            //父目录路径名称
           intent.putExtra("parentDirName", pathName);
           startActivity(intent);
        });

        // Pull-to-refresh is off; refreshes are started only by code, while load-more continues
        // the current folder using the pageNum advanced by the last non-empty page.
        binding.documentRefresh.setEnableRefresh(false);
        binding.documentRefresh.setEnableLoadMore(true);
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
        //刷新顶层文件夹列表
        onRefreshData("");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 创建文件夹成功页面更新
        LiveEventBus.get("doc_org_document_folder_list_update", String.class).observe(this, s -> {
            // Reload the current folder after a folder is created, so that the new folder appears.
            onRefreshData(currentDirInfo.getId());
        });
        LiveEventBus.get("doc_mine_document_folder_list_update", String.class).observe(this, s -> {
            onRefreshData(currentDirInfo.getId());
        });
    }

    /**
     * Resets paging to page 1 and requests the first page of folder pdid; the callback treats
     * pageNum == 1 as a fresh listing and rebuilds the breadcrumb from `level`.
     */
    private void onRefreshData(String pdid) {
        pageNum = 1;
        //个人文库
        if (docModeType == 0) {
            HtDocumentApi api = new HtDocumentApi(mContext);
            // The personal library is always listed with module 6, and results go to reloadData.
            api.personalFileList(new PageBean(pageNum, pageSize), new SortBean("",""), pdid, 6, name, keyWord, createStartTime, createEndTime, updateStartTime, updateEndTime, createPersonIdStr, updatePersonIdStr, "", 0, this::reloadData);
        } else {
            // Level 0 of the organization library lists the organization roots; that list is not
            // paged, and new folders cannot be created there.
            if (level == 0) {
                //如果是第一层，查询根目录列表
                HtDocumentApi api = new HtDocumentApi(mContext);
                api.queryOrganize(this::reloadDataOrg);
                binding.documentRefresh.setEnableLoadMore(false);
                binding.docCreateBtn.setEnabled(false);
                binding.docCreateBtn.setBackgroundResource(R.drawable.corners_2_grey);
            } else {
                //请求组织路径列表
                binding.documentRefresh.setEnableLoadMore(true);
                HtDocumentApi api = new HtDocumentApi(mContext);
                // The listing and the permission query below run independently; the create button
                // is enabled only when the permission result arrives.
                api.organizeFileList(new PageBean(pageNum, pageSize), new SortBean("",""), pdid, moduleLinkType, name, keyWord, createStartTime, createEndTime, updateStartTime, updateEndTime, createPersonIdStr, updatePersonIdStr, this::reloadDataOrg);

                HtDocumentModel model = new HtDocumentModel();
                //查询操作权限
                model.queryOperateRight(1, pdid,"-1")
                        .subscribe(new ApiDocDisposableObserver<DocOperateRightBean>() {
                            @Override
                            public void onResult(DocOperateRightBean bean) {
                                // Any one of the update, control or full rights is enough to allow
                                // creating a folder inside pdid.
                                if (bean.isUpdateRight() || bean.isCtrlRight() || bean.isAllRight()) {
                                    binding.docCreateBtn.setEnabled(true);
                                    binding.docCreateBtn.setBackgroundResource(R.drawable.corners_2_white_border);
                                } else {
                                    binding.docCreateBtn.setEnabled(false);
                                    binding.docCreateBtn.setBackgroundResource(R.drawable.corners_2_grey);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Unlike onRefreshData, this keeps pageNum, so it fetches the page after the last non-empty
     * one. For example, after page 1 returns entries, pageNum is 2 and this call requests page 2.
     */
    private void onLoadMoreData(String pdid) {
        //个人文库
        if (docModeType == 0) {
            HtDocumentApi api = new HtDocumentApi(mContext);
            api.personalFileList(new PageBean(pageNum, pageSize), new SortBean("",""), pdid, 6, name, keyWord, createStartTime, createEndTime, updateStartTime, updateEndTime, createPersonIdStr, updatePersonIdStr, "", 0, this::reloadData);
        } else {
            //组织路径列表
            HtDocumentApi api = new HtDocumentApi(mContext);
            api.organizeFileList(new PageBean(pageNum, pageSize), new SortBean("",""), pdid, moduleLinkType, name, keyWord, createStartTime, createEndTime, updateStartTime, updateEndTime, createPersonIdStr, updatePersonIdStr, this::reloadDataOrg);
        }
    }

    /**
     * Callback for personal-library listings. It stops the refresh and load indicators, rebuilds
     * the list and breadcrumb on page 1, then appends the returned entries.
     */
    private void reloadData(List<DocDirInfoBean> list) {

        binding.documentRefresh.finishRefresh();
        binding.documentRefresh.finishLoadMore();
        if (pageNum == 1) {
            docDirInfoBeanList.clear();
            // Below the root, the list starts with a "..." entry (is_dir 2) that the list click
            // handler treats as "go up one level".
            if (level > 0) {
                DocDirInfoBean dirTitleBean = new DocDirInfoBean();
                dirTitleBean.setIs_dir(2);
                dirTitleBean.setName("...");
                dirTitleBean.setId("");
                //不可切换
                dirTitleBean.setEnable(false);
                //不可选择
                dirTitleBean.setChecked(false);
                docDirInfoBeanList.add(dirTitleBean);
                // Syncs the breadcrumb with `level`. With level 1 and breadcrumb [root], 1 > 0, so
                // the folder just entered is appended. With level 1 and breadcrumb [root, A, B], 3
                // > 2, so B is removed.
                if (level > docDirInfoTitle.size() - 1) {
                    docDirInfoTitle.add(currentDirInfo);
                } else if (docDirInfoTitle.size() > level + 1) {
                    docDirInfoTitle.subList(level + 1, docDirInfoTitle.size()).clear();
                }
                binding.docRvTitle.setVisibility(View.VISIBLE);
            } else {
                //个人文库
                docDirInfoTitle.clear();
                // At the root, the breadcrumb is rebuilt as a single root entry with id "", and it
                // becomes currentDirInfo so that saving and refreshing target the library root.
                DocDirInfoBean dirTitleBean = new DocDirInfoBean();
                //1：文件夹
                dirTitleBean.setIs_dir(1);
                dirTitleBean.setName(getString(R.string.documentMine));
                dirTitleBean.setId("");
                docDirInfoTitle.add(dirTitleBean);
                //0层级收起
                binding.docRvTitle.setVisibility(View.GONE);
                currentDirInfo = dirTitleBean;
            }
            htDocumentFolderTitleAdapter.notifyDataSetChanged();
        }
        // pageNum advances only when entries arrive; an empty page, including an empty first page,
        // marks the list as having no more data.
        if (list != null && list.size() > 0) {
            pageNum++;
            for (DocDirInfoBean docDirInfoBean : list) {
                //可切换
                docDirInfoBean.setEnable(docDirInfoBean.getIs_dir() == 1);
                //不可选择
                docDirInfoBean.setChecked(false);
                // Each returned entry is added unchecked, and only entries with is_dir 1 are
                // enabled for opening.
                docDirInfoBeanList.add(docDirInfoBean);
            }
            //可以上拉加载
            binding.documentRefresh.setNoMoreData(false);
        } else {
            //没有更多不可上拉加载
            binding.documentRefresh.setNoMoreData(true);
        }
        htDocumentTranSaveAdapter.notifyDataSetChanged();
    }

    /**
     * Same flow as reloadData for organization listings and the root list, except that the root
     * entry is named after the organization library and, at level 0, currentDirInfo is left
     * unchanged.
     */
    private void reloadDataOrg(List<DocDirInfoBean> list) {
        binding.documentRefresh.finishRefresh();
        binding.documentRefresh.finishLoadMore();
        if (pageNum == 1) {
            docDirInfoBeanList.clear();
            if (level > 0) {
                DocDirInfoBean dirTitleBean = new DocDirInfoBean();
                dirTitleBean.setIs_dir(2);
                dirTitleBean.setName("...");
                dirTitleBean.setId("");
                //不可切换
                dirTitleBean.setEnable(false);
                //不可选择
                dirTitleBean.setChecked(false);
                docDirInfoBeanList.add(dirTitleBean);
                if (level > docDirInfoTitle.size() - 1) {
                    docDirInfoTitle.add(currentDirInfo);
                } else if (docDirInfoTitle.size() > level + 1) {
                    docDirInfoTitle.subList(level + 1, docDirInfoTitle.size()).clear();
                }
                binding.docRvTitle.setVisibility(View.VISIBLE);
            } else {
                //组织文库
                    docDirInfoTitle.clear();
                    // Breadcrumb root for the organization library; its id "" is what a breadcrumb
                    // jump or "..." back to level 0 passes to onRefreshData, which at level 0
                    // ignores the id and lists the organization roots.
                    DocDirInfoBean dirTitleBean = new DocDirInfoBean();
                    //1：文件夹
                    dirTitleBean.setIs_dir(1);
                    dirTitleBean.setName(getString(R.string.documentOrg));
                    dirTitleBean.setId("");
                    docDirInfoTitle.add(dirTitleBean);
                    //0层级收起
                binding.docRvTitle.setVisibility(View.GONE);
            }
            htDocumentFolderTitleAdapter.notifyDataSetChanged();
        }
        if (list != null && list.size() > 0) {
            pageNum++;
            for (DocDirInfoBean docDirInfoBean : list) {
                //可切换
                docDirInfoBean.setEnable(docDirInfoBean.getIs_dir() == 1);
                //不可选择
                docDirInfoBean.setChecked(false);
                docDirInfoBeanList.add(docDirInfoBean);
            }
            //可以上拉加载
            binding.documentRefresh.setNoMoreData(false);
        } else {
            //没有更多不可上拉加载
            binding.documentRefresh.setNoMoreData(true);
        }
        htDocumentTranSaveAdapter.notifyDataSetChanged();
    }
}
