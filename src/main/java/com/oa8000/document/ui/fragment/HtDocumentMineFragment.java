/*
 * Shows the user's personal document space as a paged list with folder navigation, a breadcrumb
 * bar, search filters, a per-item action menu and a draggable create/upload button. onRefreshData
 * and onLoadMoreData send list requests through the view model using the shared filter fields,
 * currentDirInfo and pageNum. The docDirInfoListEvent observer applies each result: page 1
 * rebuilds the list and syncs the breadcrumb to level, and later pages append rows. Folder taps,
 * breadcrumb taps and the "..." row change level and currentDirInfo before a refresh, so the
 * observer relies on both being set first. Files picked for upload come back in onActivityResult,
 * are uploaded to temporary storage, and each is then registered in the current folder.
 */
package com.oa8000.document.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.oa8000.common.model.CommSearch;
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
import com.oa8000.document.databinding.FragmentHtDocumentMineBinding;
import com.oa8000.document.dialog.HtDocumentCreateDialog;
import com.oa8000.document.dialog.HtDocumentMenuGroupDialog;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.ui.HtDocumentAttributeActivity;
import com.oa8000.document.ui.HtDocumentFileViewActivity;
import com.oa8000.document.ui.HtDocumentFolderOrgCreateActivity;
import com.oa8000.document.utils.DocumentManager;
import com.oa8000.document.utils.DocumentUploadManager;
import com.oa8000.document.vm.HtDocumentMineVM;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.pictureselector.PictureSelectorUtil;
import com.oa8000.libcore.views.dragtouch.DragTouchListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HtDocumentMineFragment extends BaseFragmentMVVM<FragmentHtDocumentMineBinding, HtDocumentMineVM> {

    /**
     * Breadcrumb adapter, backed by docDirInfoTitle.
     */
    private HtDocumentFolderTitleAdapter htDocumentFolderTitleAdapter;
    /**
     * Main list adapter, backed by docDirInfoBeanList.
     */
    private HtDocumentMineAdapter htDocumentMineAdapter;
    /**
     * Mutated in place rather than replaced, so the adapter created in initData keeps seeing the
     * current rows.
     */
    private List<DocDirInfoBean> docDirInfoBeanList = new ArrayList<>();
    /**
     * Breadcrumb path where the index equals folder depth: index 0 is the root "mine" entry, and
     * index level is the folder being shown once the observer has synced it.
     */
    private List<DocDirInfoBean> docDirInfoTitle = new ArrayList<>();
    /**
     * currentDirInfo is the folder whose contents are requested. currentClickBean is the row whose
     * menu was opened last, and the share result in onActivityResult also acts on it.
     */
    private DocDirInfoBean currentDirInfo, currentClickBean;
    /**
     * level is the current folder depth, with 0 at the root. pageNum is the last page requested
     * and is rolled back when a load-more returns nothing.
     */
    private int level = 0, pageNum = 1, pageSize = 20;
    /**
     * Request codes that onActivityResult uses to tell picker results apart; the share picker uses
     * the literal 1009 instead.
     */
    private final int REQUEST_CODE_UPLOAD_IMAGE = 11, REQUEST_CODE_UPLOAD_VIDEO = 12, REQUEST_CODE_UPLOAD_FILE = 13;

    /**
     * Search filters set by onSearchData and onFastSearchData and passed unchanged to every list
     * request; a null search object resets them all.
     */
    private String name = "", keyWord = "", createStartTime = "", createEndTime = "", updateStartTime = "", updateEndTime = "";
    private String createPersonIdStr = "", updatePersonIdStr = "", fileSortFlag = "", fileShowFlag = "";
    /**
     * Sort field and direction, parsed from the fileSort search value.
     */
    private SortBean sortBean = new SortBean("", "");//排序条件


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_ht_document_mine;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        // Pull-down and pull-up both funnel into the paging methods below, and the observer ends
        // both indicators.
        binding.documentRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });

        // Starts at the root: the breadcrumb is hidden and holds only the root entry, whose id is
        // sent as the folder id for root requests.
        binding.docRvTitle.setVisibility(View.GONE);
        currentDirInfo = new DocDirInfoBean();
        currentDirInfo.setIs_dir(1);
        currentDirInfo.setName(getString(R.string.documentMine));
        currentDirInfo.setId("");
        docDirInfoTitle.add(currentDirInfo);
        level = 0;

        htDocumentFolderTitleAdapter = new HtDocumentFolderTitleAdapter(docDirInfoTitle);
        binding.docRvTitle.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.docRvTitle.setAdapter(htDocumentFolderTitleAdapter);
        htDocumentFolderTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only crumbs above the current depth are handled. For example, at level 2 tapping
                // index 0 returns to the root, while tapping index 2 does nothing. The observer
                // then trims the breadcrumb to the new level.
                if (position >= level) return;
                level = position;
                currentDirInfo = docDirInfoTitle.get(level);
                onRefreshData();
            }
        });


        htDocumentMineAdapter = new HtDocumentMineAdapter(docDirInfoBeanList);
        binding.documentRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.documentRvList.setAdapter(htDocumentMineAdapter);

        htDocumentMineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Drops the click when SingleClickSync reports the view as locked, so repeated
                // taps do not open or load twice.
                if (SingleClickSync.clickLock(view)) {
                    return;
                }
                // Guards against stale positions if the list changed between layout and click.
                if (position < 0 || position >= docDirInfoBeanList.size())
                    return;
                DocDirInfoBean docDirInfoBean = docDirInfoBeanList.get(position);
                // Descends into the folder. The observer appends it to the breadcrumb, because
                // level is then past the last breadcrumb index.
                if (docDirInfoBean.getIs_dir() == 1) {//点击的文件夹
                    level++;
                    currentDirInfo = docDirInfoBean;
                    onRefreshData();
                } else if (docDirInfoBean.getIs_dir() == 2) {//回到上一级
                    level--;
                    currentDirInfo = docDirInfoTitle.get(level);
                    onRefreshData();
                } else {//点击文件,打开文件
                    DocumentManager documentManager = new DocumentManager();
                    documentManager.showFileCenterDocument(getContext(), docDirInfoBean.getId(), docDirInfoBean.getName(), docDirInfoBean.getFinalFileSize());
                }
            }
        });

        htDocumentMineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (SingleClickSync.clickLock(view)) {
                    return;
                }
                if (position < 0 || position >= docDirInfoBeanList.size())
                    return;
                // Only the "more" child view opens the menu; other child clicks are ignored.
                if (view.getId() == R.id.docMore) {//点击更多
                    currentClickBean = docDirInfoBeanList.get(position);
                    // Marks the row with link type "6", the same module value sent with list
                    // requests and folder intents. The file-info screen later reads it back as
                    // fileModelType.
                    currentClickBean.setModalLinkType("6");
                    HtDocumentMenuGroupDialog htDocumentMenuGroupDialog = new HtDocumentMenuGroupDialog(getContext(), currentClickBean, "0");
                    htDocumentMenuGroupDialog.setOnItemMenuLister(new HtDocumentMenuGroupDialog.OnItemMenuLister() {
                        @Override
                        public void onDownloadClick() {

                        }

                        @Override
                        public void onEditClick() {
                            // Editing opens the file viewer with operateType 1 and applies only to
                            // non-folders; for folders this does nothing.
                            if (currentClickBean.getIs_dir() != 1) {
                                Intent fileIntent = new Intent(getContext(), HtDocumentFileViewActivity.class);
                                fileIntent.putExtra("fileId", currentClickBean.getId());
                                fileIntent.putExtra("fileName", currentClickBean.getName());
                                fileIntent.putExtra("fileSize", currentClickBean.getFinalFileSize());
                                fileIntent.putExtra("operateType", 1);
                                startActivity(fileIntent);
                            }
                        }

                        @Override
                        public void onLogClick() {

                        }

                        @Override
                        public void onDeleteClick() {
                            // Exactly one of the two ids is filled, chosen by is_dir, and the
                            // parent id is passed along. The list is refreshed once the delete
                            // callback fires.
                            String deleteFileId = currentClickBean.getIs_dir() == 1 ? "" : currentClickBean.getId();
                            String deleteFolderId = currentClickBean.getIs_dir() == 1 ? currentClickBean.getId() : "";
                            HtDocumentApi htDocumentApi = new HtDocumentApi(getContext());
                            htDocumentApi.personalDelete(deleteFileId, deleteFolderId, currentClickBean.getParent_id(),
                                    docSystemBean -> onRefreshData());
                        }

                        @Override
                        public void onRenameClick() {

                        }

                        @Override
                        public void onShareClick() {
                            // Opens a contact picker with request code 1009, which
                            // onActivityResult handles by sharing currentClickBean. Nothing
                            // happens when no jump listener is registered.
                            if (AppCallListener.jumpModuleListener != null) {
                                Bundle options = new Bundle();
                                options.putInt("requestCode", 1009);
                                AppCallListener.jumpModuleListener.startActivity(getContext(), "ContactSelectActivity", options);
                            }
                        }

                        @Override
                        public void onMoveToClick() {

                        }

                        @Override
                        public void onSaveToClick() {

                        }

                        @Override
                        public void onInfoClick() {
                            // Folders open the folder create/edit screen in edit mode (createType
                            // 1) with the folder itself attached.
                            if (currentClickBean.getIs_dir() == 1) {//编辑文件夹
                                Intent intent = new Intent(getContext(), HtDocumentFolderOrgCreateActivity.class);
                                intent.putExtra("folderType", 0);
                                intent.putExtra("createType", 1);
                                //获取路径，既路径中不能带详情中的文件夹名称
                                String parentDirName = getString(R.string.documentMine) + "/";
                                String parentDirId = "";
                                // With a display path of [A, B], this yields "<mine>/A/B/" and B's
                                // id as parent. Without a path, the name is replaced, not
                                // appended, by the current folder's name plus "/", and the current
                                // folder's id is used.
                                if (currentClickBean.getDispPath() != null && currentClickBean.getDispPath().size() > 0) {
                                    for (DocDispPath docDispPath : currentClickBean.getDispPath()) {
                                        parentDirName += docDispPath.getDispPathName() + "/";
                                        parentDirId = docDispPath.getDispPathId();
                                    }
                                } else {
                                    parentDirName = currentDirInfo.getName() + "/";
                                    parentDirId = currentDirInfo.getId();
                                }
                                intent.putExtra("parentDirId", parentDirId);
                                intent.putExtra("parentDirName", parentDirName);
                                intent.putExtra("moduleName", 6);
                                Bundle bundle = new Bundle();
                                // The clicked bean travels as a Parcelable under "dirInfo" for the
                                // edit screen.
                                bundle.putParcelable("dirInfo", currentClickBean);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {//文件详情
                                // Files open the attribute screen, with a path built by the same
                                // rule as for folders above.
                                Intent fileAttributeIntent = new Intent(getContext(), HtDocumentAttributeActivity.class);
                                fileAttributeIntent.putExtra("fileId", currentClickBean.getId());
                                fileAttributeIntent.putExtra("fileName", currentClickBean.getName());
                                fileAttributeIntent.putExtra("fileKeyWord", currentClickBean.getTopic());
                                //获取路径
                                String fileDispPath = getString(R.string.documentMine) + "/";
                                String parentDirId = "";
                                if (currentClickBean.getDispPath() != null && currentClickBean.getDispPath().size() > 0) {
                                    for (DocDispPath docDispPath : currentClickBean.getDispPath()) {
                                        fileDispPath += docDispPath.getDispPathName() + "/";
                                        parentDirId = docDispPath.getDispPathId();
                                    }
                                } else {
                                    fileDispPath = currentDirInfo.getName() + "/";
                                    parentDirId = currentDirInfo.getId();
                                }
                                fileAttributeIntent.putExtra("fileDispPath", fileDispPath);
                                fileAttributeIntent.putExtra("fileParentId", parentDirId);
                                fileAttributeIntent.putExtra("fileModelType", currentClickBean.getModalLinkType());
                                startActivity(fileAttributeIntent);
                            }
                        }
                    });
                    htDocumentMenuGroupDialog.show();
                }
            }
        });

        // The create button can be dragged within the refresh layout; a single tap opens the
        // create dialog for the current folder.
        DragTouchListener dragTouchListener = new DragTouchListener(binding.documentRefresh, new DragTouchListener.DragListener() {
            @Override
            public void onSingleClick(View v) {
                if (SingleClickSync.clickLock(v)) {
                    return;
                }
                // Passes a fresh bean built from currentDirInfo, so setting the link type does not
                // alter the folder being browsed.
                DocDirInfoBean docDirInfoBean = new DocDirInfoBean();
                docDirInfoBean.setId(currentDirInfo.getId());
                docDirInfoBean.setName(currentDirInfo.getName());
                docDirInfoBean.setIs_dir(1);
                docDirInfoBean.setModalLinkType("6");
                HtDocumentCreateDialog htDocumentCreateDialog = new HtDocumentCreateDialog(getContext(), docDirInfoBean, new HtDocumentCreateDialog.OnNewCreateListener() {

                    @Override
                    public void createFolder() {//新建文件夹
                        String parentDirName = getString(R.string.documentMine) + "/";
                        // At the root the path is just "<mine>/". Deeper, it is the root plus the
                        // current folder's display path and its own name. For example, folder B
                        // with display path [A] gives "<mine>/A/B/".
                        if (level > 0) {//文件夹信息
                            if (currentDirInfo.getDispPath() != null && currentDirInfo.getDispPath().size() > 0) {
                                for (DocDispPath docDispPath : currentDirInfo.getDispPath()) {
                                    parentDirName += docDispPath.getDispPathName() + "/";
                                }
                            }
                            parentDirName += currentDirInfo.getName() + "/";
                        }
                        Intent intent = new Intent(getContext(), HtDocumentFolderOrgCreateActivity.class);
                        intent.putExtra("parentDirId", currentDirInfo.getId());
                        intent.putExtra("parentDirName", parentDirName);
                        intent.putExtra("moduleName", 6);
                        intent.putExtra("folderType", 0);
                        intent.putExtra("createType", 0);
                        startActivity(intent);
                    }

                    @Override
                    public void uploadImage() {//图片上传
                        // Up to 9 images, or a single video, may be picked; the selection is
                        // handled by request code in onActivityResult.
                        PictureSelectorUtil.pictureSelector(getActivity(), SelectMimeType.ofImage(), 9, REQUEST_CODE_UPLOAD_IMAGE);
                    }

                    @Override
                    public void uploadVideo() {//视频上传
                        PictureSelectorUtil.pictureSelector(getActivity(), SelectMimeType.ofVideo(), 1, REQUEST_CODE_UPLOAD_VIDEO);
                    }

                    @Override
                    public void uploadFile() {//文件上传
                        // The third argument is passed as true, and onActivityResult accepts
                        // either a multi-item ClipData or a single Uri from this picker.
                        FileUtils.chooseFile(getActivity(), REQUEST_CODE_UPLOAD_FILE, true);
                    }

                });
                htDocumentCreateDialog.show();
            }
        });

        // Turns off two-finger zoom on the drag listener, leaving dragging and single tap.
        dragTouchListener.setTouchTwoZoomEnable(false);
        binding.documentCreate.setOnTouchListener(dragTouchListener);

        // Initial load. It is skipped if the fragment is not yet visible, in which case a later
        // refresh event or search triggers it.
        onRefreshData();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.docDirInfoListEvent.observe(this, new Observer<List<DocDirInfoBean>>() {
            @Override
            public void onChanged(@Nullable List<DocDirInfoBean> docDirInfoBeans) {
                // Both indicators are finished whichever gesture started the request.
                binding.documentRefresh.finishRefresh();
                binding.documentRefresh.finishLoadMore();

                // A first-page result rebuilds everything: the "..." row when not at the root, and
                // the breadcrumb trimmed or extended to match level.
                if (pageNum == 1) {
                    docDirInfoBeanList.clear();
                    if (level > 0) {
                        DocDirInfoBean upLevelBean = new DocDirInfoBean();
                        upLevelBean.setIs_dir(2);
                        upLevelBean.setName("...");
                        upLevelBean.setId("");
                        docDirInfoBeanList.add(upLevelBean);


                        // When descending, level is one past the last index, so currentDirInfo is
                        // appended. When going up, extra crumbs are cut. For example, [root, A, B]
                        // at level 1 clears subList(2, 3), leaving [root, A].
                        if (level > docDirInfoTitle.size() - 1) {
                            docDirInfoTitle.add(currentDirInfo);
                        } else if (docDirInfoTitle.size() > level + 1) {
                            docDirInfoTitle.subList(level + 1, docDirInfoTitle.size()).clear();
                        }
                        binding.docRvTitle.setVisibility(View.VISIBLE);
                    } else {
                        // At the root the breadcrumb is rebuilt with a fresh root entry and
                        // hidden.
                        docDirInfoTitle.clear();
                        DocDirInfoBean docDirInfoBean = new DocDirInfoBean();
                        docDirInfoBean.setIs_dir(1);
                        docDirInfoBean.setName(getString(R.string.documentMine));
                        docDirInfoBean.setId("");
                        docDirInfoTitle.add(docDirInfoBean);
                        binding.docRvTitle.setVisibility(View.GONE);
                    }
                    htDocumentFolderTitleAdapter.notifyDataSetChanged();

                }

                // An empty or null page stops further load-more and steps pageNum back. For
                // example, if page 3 comes back empty, pageNum returns to 2, so the next pull asks
                // for page 3 again.
                if (docDirInfoBeans != null && docDirInfoBeans.size() > 0) {
                    docDirInfoBeanList.addAll(docDirInfoBeans);
                    binding.documentRefresh.setNoMoreData(false);
                } else {
                    binding.documentRefresh.setNoMoreData(true);
                    if (pageNum > 1) {
                        pageNum--;
                    }
                }

                htDocumentMineAdapter.notifyDataSetChanged();

                // Below the root the "..." row is always present, so the empty image can only
                // appear at the root.
                if (docDirInfoBeanList.size() == 0) {
                    binding.noneListImg.setVisibility(View.VISIBLE);
                } else {
                    binding.noneListImg.setVisibility(View.GONE);
                }
            }
        });

        // Events posted elsewhere under these keys, such as after creating, saving or moving,
        // reload the current folder.
        LiveEventBus.get("doc_mine_document_folder_list_update", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                onRefreshData();//刷新页面
            }
        });

        LiveEventBus.get("doc_save_move_document_success", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                onRefreshData();
            }
        });
    }


    /**
     * Copies the search panel's values into the filter fields and reloads page 1; a null object
     * clears every filter and the sort.
     */
    public void onSearchData(JSONObject searchObject) {
        if (searchObject != null) {
            name = JsonUtil.getJasonValue(searchObject, "fileName");
            keyWord = JsonUtil.getJasonValue(searchObject, "fileKey");
            createPersonIdStr = JsonUtil.getJasonValue(searchObject, "createUser");
            updatePersonIdStr = JsonUtil.getJasonValue(searchObject, "modifyUser");
            String createTimeStr = JsonUtil.getJasonValue(searchObject, "createTime");
            // getCombinedCondition splits one time condition into start at index 0 and end at
            // index 1, for creation time here and modification time below.
            String[] timeArr = new CommSearch().getCombinedCondition(createTimeStr);
            createStartTime = timeArr[0];
            createEndTime = timeArr[1];

            String modifyTimeStr = JsonUtil.getJasonValue(searchObject, "modifyTime");
            String[] timeArr2 = new CommSearch().getCombinedCondition(modifyTimeStr);
            updateStartTime = timeArr2[0];
            updateEndTime = timeArr2[1];

            //fileSortFlag是拼接的排序
            fileSortFlag = "";
            // Takes the part after the first ";". For example, "a;b_c" gives fileSortFlag "b_c",
            // which the next block splits at "_" into SortBean("b", "c"). Without a ";" the sort
            // is left cleared.
            String fileSort = JsonUtil.getJasonValue(searchObject, "fileSort");
            if (!StringUtils.isEmpty(fileSort)) {
                String[] fileSortArr = fileSort.split(";");
                if (fileSortArr.length > 1)
                    fileSortFlag = fileSortArr[1];
            }

            if (!StringUtils.isEmpty(fileSortFlag) && fileSortFlag.contains("_")) {
                String[] fileSortArr = fileSortFlag.split("_");
                sortBean = new SortBean(fileSortArr[0], fileSortArr[1]);
            } else {
                sortBean = new SortBean("", "");
            }

            // Defaults to "0" whenever a search object is given, and takes the part after ";" in
            // fileShow when there is one.
            fileShowFlag = "0";
            String fileShow = JsonUtil.getJasonValue(searchObject, "fileShow");
            if (!StringUtils.isEmpty(fileShow)) {
                String[] fileShowArr = fileShow.split(";");
                if (fileShowArr.length > 1)
                    fileShowFlag = fileShowArr[1];
            }

        } else {
            name = "";
            keyWord = "";
            createStartTime = "";
            createEndTime = "";
            updateStartTime = "";
            updateEndTime = "";
            createPersonIdStr = "";
            updatePersonIdStr = "";
            fileSortFlag = "";
            fileShowFlag = "";
            sortBean = new SortBean("", "");//清空排序条件
        }
        onRefreshData();
    }

    /**
     * 快速查询
     */
    public void onFastSearchData(String name, boolean isHideMenu) {
        // Only the name filter changes; the other filters stay as last set, and a reload happens
        // only when isHideMenu is true.
        this.name = name;
        if (isHideMenu) {
            onRefreshData();
        }

    }

    /**
     * 下拉刷新
     */
    public void onRefreshData() {
        // Does nothing, not even a page reset, when the fragment is hidden, the request check
        // fails, or the view model is not ready yet.
        if (!isVisible()) return;
        if (!AppUtils.assertValidRequest(getContext())) {
            return;
        }

        if (null == viewModel) {
            return;
        }

        // Resetting to page 1 is what tells the observer to clear the list and resync the
        // breadcrumb.
        pageNum = 1;
        viewModel.personalFileList(new PageBean(pageNum, pageSize), sortBean, currentDirInfo.getId(), 6,
                name, keyWord, createStartTime, createEndTime, updateStartTime, updateEndTime, createPersonIdStr, updatePersonIdStr, fileShowFlag);
    }

    /**
     * 上拉加载
     */
    private void onLoadMoreData() {
        // The page is advanced before the request and has none of the guards of onRefreshData. The
        // observer rolls it back if the page comes back empty.
        pageNum++;
        viewModel.personalFileList(new PageBean(pageNum, pageSize), sortBean, currentDirInfo.getId(), 6,
                name, keyWord, createStartTime, createEndTime, updateStartTime, updateEndTime, createPersonIdStr, updatePersonIdStr, fileShowFlag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Cancelled pickers and screens are ignored for every request code.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Shares the row whose menu opened the contact picker with the chosen users.
        if (requestCode == 1009) {//分享
            if (null != resultData) {
                String userIds = resultData.getStringExtra("userIds");
                String userNames = resultData.getStringExtra("userNames");

                DocumentManager documentManager = new DocumentManager();
                documentManager.shareFile(getContext(), currentClickBean, userIds, userNames, null);
            }
        } else {
            List<String> uploadPathList = new ArrayList<>();
            // Prefers each item's real path and otherwise resolves its Uri; items that still give
            // no path are dropped silently.
            if (requestCode == REQUEST_CODE_UPLOAD_IMAGE || requestCode == REQUEST_CODE_UPLOAD_VIDEO) {//添加图片，视频，直接上传，转临时文件
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(resultData);
                if (selectList.size() > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        if (!StringUtils.isEmpty(selectList.get(i).getRealPath())) {
                            uploadPathList.add(selectList.get(i).getRealPath());
                        } else {//没有真实路径时，从uri解析路径
                            String mediaPath = FileUtils.getFilePathByUri(getContext(), Uri.parse(selectList.get(i).getPath()));
                            if (mediaPath != null) {
                                uploadPathList.add(mediaPath);
                            }
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_UPLOAD_FILE) {//其他文档选择
                // A missing result means nothing was picked, so the user is asked to pick again.
                if (resultData == null) {
                    ToastUtils.showShort(getString(R.string.common_reselect_file));
                    return;
                }
                // Multi-select results arrive in ClipData and single picks in getData. When
                // FileUtils cannot resolve a Uri, the Uri's own path is used instead.
                if (resultData.getClipData() != null) {
                    ClipData clipData = resultData.getClipData();
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        String filePath = FileUtils.getFilePathByUri(getContext(), uri);
                        if (filePath == null) {
                            filePath = uri.getPath();
                        }
                        if (filePath != null) {
                            uploadPathList.add(filePath);
                        }
                    }
                } else if (resultData.getData() != null) {
                    Uri uri = resultData.getData();
                    String filePath = FileUtils.getFilePathByUri(getContext(), uri);
                    if (filePath == null) {
                        filePath = uri.getPath();
                    }
                    if (filePath != null) {
                        uploadPathList.add(filePath);
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.common_reselect_file));
                }
            } else {
                // Unknown request codes end here without a toast.
                return;
            }

           // Reached when every selected item failed to resolve to a path.
           if (uploadPathList.size() <= 0) {
               ToastUtils.showShort(getString(R.string.document_upload_fail));
               return;
           }
            // Upload happens in two steps: the files go to temporary storage first, and the
            // callback then registers each temp file in currentDirInfo as read when the callback
            // runs.
            DocumentUploadManager documentUploadManager = new DocumentUploadManager(getContext());
            /*
            先上传到临时文件，然后新建文件*/
            documentUploadManager.uploadFileToTemp(2, uploadPathList, tempFileBeanList -> {
                if (tempFileBeanList != null && tempFileBeanList.size() > 0) {
                    for (DocTempFileBean tempFileBean : tempFileBeanList) {
                        String fileSuffix = "", fileName = tempFileBean.getFileName();
                        // Splits at the last dot. For example, "report.v2.pdf" gives the name
                        // "report.v2" and the suffix "pdf". A name with no dot keeps the whole
                        // name and an empty suffix.
                        if (!StringUtils.isEmpty(tempFileBean.getFileName()) && tempFileBean.getFileName().contains(".")) {//后缀
                            fileSuffix = tempFileBean.getFileName().substring(tempFileBean.getFileName().lastIndexOf(".") + 1);
                            fileName = tempFileBean.getFileName().substring(0, tempFileBean.getFileName().lastIndexOf("."));
                        }
                        // Each temp file goes in its own one-item list, so every uploaded file is
                        // registered with a separate request.
                        List<DocTempFileBean> docTempFileBeanList = new ArrayList<>();
                        docTempFileBeanList.add(tempFileBean);
                        viewModel.personalUploadFile(fileName, "", currentDirInfo.getId(), fileSuffix, "", "", "", docTempFileBeanList,
                                "", 2, "", "", "", "", "");
                    }
                }
            });
        }
    }
}
