/*
 * Shows the organization document center as a browsable tree. At the top level it lists the
 * modules. Entering a module pages through its folders and files, with a breadcrumb trail above
 * the list. The shared state is level, currentDirInfo and docDirInfoTitle, kept so that the
 * trail's entry at index level is the folder on screen. onRefreshData sends requests through the
 * view model, and the two observers in initViewObservable rebuild the rows and the trail from the
 * results. The create dialog, the row menus and onActivityResult add uploads, folder creation,
 * editing, deleting and sharing on top of this navigation.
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
import com.oa8000.document.bean.DocOperateRightBean;
import com.oa8000.document.bean.DocOrgModuleBean;
import com.oa8000.document.bean.DocTempFileBean;
import com.oa8000.document.databinding.FragmentHtDocumentOrgBinding;
import com.oa8000.document.dialog.HtDocumentCreateDialog;
import com.oa8000.document.dialog.HtDocumentMenuGroupDialog;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.net.HtDocumentModel;
import com.oa8000.document.ui.HtDocumentAttributeActivity;
import com.oa8000.document.ui.HtDocumentFileViewActivity;
import com.oa8000.document.ui.HtDocumentFolderOrgCreateActivity;
import com.oa8000.document.utils.DocumentManager;
import com.oa8000.document.utils.DocumentUploadManager;
import com.oa8000.document.vm.HtDocumentOrgVM;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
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

public class HtDocumentOrgFragment extends BaseFragmentMVVM<FragmentHtDocumentOrgBinding, HtDocumentOrgVM> {
    /**
     * Latest operate-right result for the current folder, stored by the permission query in
     * onRefreshData.
     */
    private DocOperateRightBean docOperateRightBean;
    /**
     * currentDirInfo is the folder or module whose contents are listed. currentClickBean is the
     * row whose more-menu was opened last; it is kept so the share result in onActivityResult can
     * still reach it after the contact picker closes.
     */
    private DocDirInfoBean currentDirInfo,currentClickBean;
    private HtDocumentMineAdapter htDocumentOrgAdapter;
    /**
     * Request codes for the image picker, video picker and file chooser; onActivityResult routes
     * on them, while 1009 separately marks the contact selection used for sharing.
     */
    private final int REQUEST_CODE_UPLOAD_IMAGE = 0X0B;
    private final int REQUEST_CODE_UPLOAD_VIDEO = 0X0C;
    private final int REQUEST_CODE_UPLOAD_FILE = 0X0D;
    private HtDocumentFolderTitleAdapter htDocumentFolderTitleAdapter;
    /**
     * Rows of the main list; the adapter holds this same list, so it is cleared and refilled in
     * place and then notified.
     */
    private List<DocDirInfoBean> docDirInfoBeanList = new ArrayList<>();
    /**
     * Breadcrumb trail, where entry i is the folder shown at depth i; entry 0 is the document
     * center root, so once a page has loaded docDirInfoTitle.get(level) is the folder on screen.
     */
    private List<DocDirInfoBean> docDirInfoTitle = new ArrayList<>();
    /**
     * level is the depth: 0 for the module list, 1 inside a module root, 2 and more inside
     * folders. pageNum is the last requested page of pageSize rows, and moduleLink is the numeric
     * link type of the module entered.
     */
    private int level = 0, pageNum = 1, pageSize = 20, moduleLink;
    /**
     * Search filters sent with every folder-list request; parentDirId and parentName are the id
     * and name of the module entered from the top list.
     */
    private String name = "",keyWord="",createStartTime="",createEndTime="",
            updateStartTime="",updateEndTime="",createPersonIdStr="",updatePersonIdStr="",parentDirId,parentName;
    /**
     * fileSortFlag holds the part of the sort option after ";". fileShowFlag is sent as the last
     * argument of each folder-list request.
     */
    private String fileSortFlag = "",fileShowFlag = "";
    /**
     * Sort order sent with each page request; both fields stay empty until onSearchData parses a
     * sort option containing "_".
     */
    private SortBean sortBean = new SortBean("","");

    @Override
    public int initContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return R.layout.fragment_ht_document_org;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Start on the module list with the create button and breadcrumb hidden; they are only
        // shown once a folder is entered.
        level = 0;
        binding.documentCreate.setVisibility(View.GONE);
        binding.docRvTitle.setVisibility(View.GONE);
        // Seed the trail with a root entry typed is_dir 3 with an empty id, so a breadcrumb tap on
        // position 0 returns to level 0.
        currentDirInfo = new DocDirInfoBean();
        currentDirInfo.setIs_dir(3);
        currentDirInfo.setName(getString(R.string.documentCenter));
        currentDirInfo.setId("");
        docDirInfoTitle.add(currentDirInfo);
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
        // The create button can be dragged; DragTouchListener reports a tap separately from a
        // drag, and only the tap opens the create dialog.
        DragTouchListener dragTouchListener = new DragTouchListener(binding.documentRefresh,
                new DragTouchListener.DragListener() {
            @Override
            public void onSingleClick(View v) {
                // clickLock drops repeated taps on the same view so the dialog does not open
                // twice.
                if (SingleClickSync.clickLock(v)) return;
                // The dialog gets a copy of the current folder, typed as a plain folder (is_dir 1)
                // with link type "9", so currentDirInfo itself is not changed.
                DocDirInfoBean docDirInfoBean = new DocDirInfoBean();
                docDirInfoBean.setId(currentDirInfo.getId());
                docDirInfoBean.setName(currentDirInfo.getName());
                docDirInfoBean.setIs_dir(1);
                docDirInfoBean.setModalLinkType("9");
                HtDocumentCreateDialog htDocumentCreateDialog = new HtDocumentCreateDialog(getContext(),docDirInfoBean,new HtDocumentCreateDialog.OnNewCreateListener() {
                    @Override
                    public void uploadImage() {
                        // Up to 9 images, or exactly 1 video, can be picked; onActivityResult
                        // handles the matching request code.
                        PictureSelectorUtil.pictureSelector(getActivity()
                                , SelectMimeType.ofImage()
                                , 9
                                , REQUEST_CODE_UPLOAD_IMAGE);
                    }

                    @Override
                    public void uploadVideo() {
                        PictureSelectorUtil.pictureSelector(getActivity()
                                , SelectMimeType.ofVideo()
                                , 1
                                , REQUEST_CODE_UPLOAD_VIDEO);
                    }

                    @Override
                    public void uploadFile() {
                        // The chosen files come back under REQUEST_CODE_UPLOAD_FILE, as ClipData
                        // for several and as getData for a single one.
                        FileUtils.chooseFile(getActivity(), REQUEST_CODE_UPLOAD_FILE, true);
                    }

                    @Override
                    public void createFolder() {
                        // Builds the parent path shown on the create screen: the root name, then
                        // the module name; deeper levels add the folder's display path and its own
                        // name. For example, folder Contracts at level 2 in module HR, with no
                        // display path, gives "<root>/HR/Contracts/". At level 1 the current
                        // folder is the module itself, so it is not added twice.
                        String parentDirPath = getString(R.string.documentCenter)
                                + "/" + parentName + "/";
                        if(level>1){
                            if(currentDirInfo.getDispPath() != null && currentDirInfo.getDispPath().size()>0){
                                for (DocDispPath path : currentDirInfo.getDispPath()) {
                                    parentDirPath = parentDirPath + path.getDispPathName() + "/";
                                }
                            }
                            parentDirPath = parentDirPath + currentDirInfo.getName()+ "/";
                        }
                        // New-folder screen: the current folder is the parent, createType 0 means
                        // create, and moduleLink tells it which module.
                        Intent intent = new Intent(getContext(), HtDocumentFolderOrgCreateActivity.class);
                        intent.putExtra("parentDirId",currentDirInfo.getId());
                        intent.putExtra("parentDirName",parentDirPath);
                        intent.putExtra("moduleName",moduleLink);
                        intent.putExtra("folderType",1);
                        intent.putExtra("createType",0);
                        startActivity(intent);
                    }
                });
                htDocumentCreateDialog.show();
            }
        });
        // Two-finger zoom is turned off so the button only reacts to drags and taps.
        dragTouchListener.setTouchTwoZoomEnable(false);
        binding.documentCreate.setOnTouchListener(dragTouchListener);
        htDocumentFolderTitleAdapter = new HtDocumentFolderTitleAdapter(docDirInfoTitle);
        binding.docRvTitle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.docRvTitle.setAdapter(htDocumentFolderTitleAdapter);
        // Breadcrumb taps only move upward; positions at or past level are the current folder and
        // are ignored. Setting currentDirInfo from the trail and refreshing lets
        // docDirInfoListEvent cut the trail back to level+1 entries, while position 0 sets level 0
        // and reloads the module list.
        htDocumentFolderTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if(position < level){
                    level = position;
                    currentDirInfo = docDirInfoTitle.get(position);
                    onRefreshData();
                }
            }
        });
        htDocumentOrgAdapter = new HtDocumentMineAdapter(docDirInfoBeanList);
        binding.documentRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.documentRvList.setAdapter(htDocumentOrgAdapter);
        htDocumentOrgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (SingleClickSync.clickLock(view)) return;
                if(position >= 0 && position < docDirInfoBeanList.size()){
                    DocDirInfoBean docDirInfoBean = docDirInfoBeanList.get(position);
                    // is_dir 1 is a folder: go one level deeper; it is appended to the trail when
                    // its first page arrives.
                    if(docDirInfoBean.getIs_dir() == 1){
                        level++;
                        currentDirInfo = docDirInfoBean;
                        onRefreshData();
                    }else if(docDirInfoBean.getIs_dir() == 2){
                        level--;
                        currentDirInfo = docDirInfoTitle.get(level);
                        onRefreshData();
                    }else if(docDirInfoBean.getIs_dir() == 3){
                        level++;
                        currentDirInfo = docDirInfoBean;
                        parentDirId = docDirInfoBean.getId();
                        String moduleLinkType = docDirInfoBean.getModalLinkType();
                        moduleLink = Integer.parseInt(moduleLinkType);
                        parentName = docDirInfoBean.getName();
                        onRefreshData();
                    }else{
                        // Any other type is a file and opens in the document viewer with its size.
                        new DocumentManager().showFileCenterDocument(getContext(),docDirInfoBean.getId(),docDirInfoBean.getName(),docDirInfoBean.getFinalFileSize());
                    }
                }
            }
        });
        htDocumentOrgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (SingleClickSync.clickLock(view)) return;
                if(position >= 0 && position < docDirInfoBeanList.size()){
                    // Only the row's more button opens the menu; other child views are ignored.
                    if (view.getId() == R.id.docMore) {
                        currentClickBean = docDirInfoBeanList.get(position);
                        // Stamps the row with the current module's link type so the menu and the
                        // screens it opens know the module.
                        currentClickBean.setModalLinkType(""+moduleLink);
                        HtDocumentMenuGroupDialog htDocumentMenuDialog = new HtDocumentMenuGroupDialog(getContext(),currentClickBean,"0");
                        htDocumentMenuDialog.setOnItemMenuLister(new HtDocumentMenuGroupDialog.OnItemMenuLister() {
                            @Override
                            public void onLogClick() {

                            }

                            @Override
                            public void onInfoClick() {
                                // Folders open the folder screen in edit mode (createType 1), with
                                // the folder itself passed as the parcelable "dirInfo".
                                if(currentClickBean.getIs_dir() == 1){
                                    Intent intent = new Intent(getContext(), HtDocumentFolderOrgCreateActivity.class);
                                    intent.putExtra("folderType",1);
                                    intent.putExtra("createType",1);
                                    String dispPathName = "";
                                    String parentId = "";
                                    // Parent path and parent id come from the row's display path:
                                    // the names are appended after the module name and the last
                                    // entry's id wins, so path [A, B] in module HR gives "HR/A/B/"
                                    // with B's id. Without a display path, the current folder's
                                    // name and id are used instead.
                                    dispPathName = parentName + "/";
                                    if(currentClickBean.getDispPath() != null && currentClickBean.getDispPath().size()>0){
                                        for (DocDispPath path : currentClickBean.getDispPath()) {
                                            dispPathName = dispPathName + path.getDispPathName()+"/";
                                            parentId = path.getDispPathId();
                                        }
                                    }else{
                                        dispPathName = currentDirInfo.getName() + "/";
                                        parentId = currentDirInfo.getId();
                                    }
                                    intent.putExtra("parentDirId",parentId);
                                    intent.putExtra("parentDirName",getString(R.string.documentCenter)+"/" + dispPathName);
                                    intent.putExtra("moduleName",moduleLink);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("dirInfo",currentClickBean);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }else{
                                    // Files open the attribute screen with id, name, topic as
                                    // keyword, link type and file code, using the same path and
                                    // parent derivation as folders.
                                    Intent intent = new Intent(getContext(), HtDocumentAttributeActivity.class);
                                    intent.putExtra("fileId", currentClickBean.getId());
                                    intent.putExtra("fileName", currentClickBean.getName());
                                    intent.putExtra("fileKeyWord", currentClickBean.getTopic());
                                    String dispPathName = "";
                                    String parentId = "";
                                    dispPathName = parentName + "/";
                                    if(currentClickBean.getDispPath() != null && currentClickBean.getDispPath().size()>0){
                                        for (DocDispPath path : currentClickBean.getDispPath()) {
                                            dispPathName = dispPathName + path.getDispPathName()+"/";
                                            parentId = path.getDispPathId();
                                        }
                                    }else{
                                        dispPathName = currentDirInfo.getName() + "/";
                                        parentId = currentDirInfo.getId();
                                    }
                                    intent.putExtra("fileDispPath",dispPathName);
                                    intent.putExtra("fileParentId",parentId);
                                    intent.putExtra("fileModelType",currentClickBean.getModalLinkType());
                                    intent.putExtra("fileCode",currentClickBean.getFile_code());
                                    startActivity(intent);
                                }

                            }

                            @Override
                            public void onEditClick() {
                                // Edit applies only to files, which open in the viewer with
                                // operateType 1; for folders this does nothing.
                                if(currentClickBean.getIs_dir() != 1){
                                    Intent intent = new Intent(getContext(), HtDocumentFileViewActivity.class);
                                    intent.putExtra("fileId",currentClickBean.getId());
                                    intent.putExtra("fileName",currentClickBean.getName());
                                    intent.putExtra("fileSize",currentClickBean.getFinalFileSize());
                                    intent.putExtra("operateType",1);
                                    startActivity(intent);
                                }

                            }

                            @Override
                            public void onDownloadClick() {
                            }

                            @Override
                            public void onDeleteClick() {
                                // Delete sends exactly one of fileId or dirId, leaving the other
                                // empty, together with the row's parent id; the list reloads when
                                // the callback fires.
                                String fileId="";
                                String dirId="";
                                if(currentClickBean.getIs_dir() == 1){
                                    fileId="";
                                    dirId = currentClickBean.getId();
                                }else{
                                    fileId=currentClickBean.getId();
                                    dirId = "";
                                }
                                new HtDocumentApi(getContext()).organizeDelete(fileId, dirId,currentClickBean.getParent_id(), result -> onRefreshData());

                            }

                            @Override
                            public void onShareClick() {
                                // Sharing opens the contact selector through the cross-module jump
                                // listener, with requestCode 1009 in the bundle, and is skipped
                                // when no listener is registered. onActivityResult handles 1009 by
                                // sharing currentClickBean with the returned users.
                                if (AppCallListener.jumpModuleListener != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("requestCode", 1009);
                                    AppCallListener.jumpModuleListener.startActivity(getContext(), "ContactSelectActivity", bundle);
                                }
                            }

                            @Override
                            public void onSaveToClick() {

                            }

                            @Override
                            public void onMoveToClick() {

                            }

                            @Override
                            public void onRenameClick() {

                            }
                        });
                        htDocumentMenuDialog.show();
                    }
                }
            }
        });

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Change events from other screens reload the list only inside a folder; the module list
        // at level 0 is left alone.
        LiveEventBus.get("doc_org_document_folder_list_update", String.class).observe(this, s -> {
            if (level > 0)
                onRefreshData();
        });
        LiveEventBus.get("doc_save_move_document_success", String.class).observe(this, s -> {
            if (level > 0)
                onRefreshData();
        });
        // Module-list result resets everything to the top level: it clears the rows, replaces the
        // trail with a fresh root entry, and hides the breadcrumb and create button. Each module
        // then becomes an is_dir 3 row carrying its directory id, name and serial as link type; a
        // null or empty result shows the empty image.
        viewModel.docOrgModEvent.observe(this,docOrgModuleBeans -> {
            binding.documentRefresh.finishRefresh();
            binding.documentRefresh.finishLoadMore();
            docDirInfoBeanList.clear();
            docDirInfoTitle.clear();
            DocDirInfoBean dirInfoBean = new DocDirInfoBean();
            dirInfoBean.setIs_dir(3);
            dirInfoBean.setName(getString(R.string.documentCenter));
            dirInfoBean.setId("");
            docDirInfoTitle.add(dirInfoBean);
            htDocumentFolderTitleAdapter.notifyDataSetChanged();
            binding.docRvTitle.setVisibility(View.GONE);
            binding.documentCreate.setVisibility(View.GONE);
            if(docOrgModuleBeans != null && docOrgModuleBeans.size()>0){
                for (int i = 0; i < docOrgModuleBeans.size(); i++) {
                    DocOrgModuleBean moduleBean = docOrgModuleBeans.get(i);
                    DocDirInfoBean bean = new DocDirInfoBean();
                    bean.setIs_dir(3);
                    bean.setId(moduleBean.getDirId());
                    bean.setName(moduleBean.getModuleName());
                    bean.setModalLinkType(""+moduleBean.getModuleSerial());
                    docDirInfoBeanList.add(bean);
                }
                binding.noneListImg.setVisibility(View.GONE);
            }else{
                binding.noneListImg.setVisibility(View.VISIBLE);
            }
            htDocumentOrgAdapter.notifyDataSetChanged();
        });
        // Folder-page result. On page 1 the rows are rebuilt with a "..." row (is_dir 2, id
        // parentDirId) first, and the trail is synced to level.
        viewModel.docDirInfoListEvent.observe(this,docDirInfoBeans -> {
            binding.documentRefresh.finishRefresh();
            binding.documentRefresh.finishLoadMore();
            if (pageNum == 1) {
                docDirInfoBeanList.clear();
                if (level > 0) {
                    DocDirInfoBean docDirInfoBean = new DocDirInfoBean();
                    docDirInfoBean.setIs_dir(2);
                    docDirInfoBean.setName("...");
                    docDirInfoBean.setId(parentDirId);
                    docDirInfoBeanList.add(docDirInfoBean);
                    // After going deeper the trail is one entry short, so currentDirInfo is
                    // appended; after going back it is too long, so entries past level are
                    // dropped. For example, trail [root, HR, A, B] with level 1 becomes [root,
                    // HR].
                    if(level > docDirInfoTitle.size()-1){
                        docDirInfoTitle.add(currentDirInfo);
                    }else{
                        if(docDirInfoTitle.size() > level+1 ){
                            docDirInfoTitle.subList(level+1,docDirInfoTitle.size()).clear();
                        }
                    }
                    binding.docRvTitle.setVisibility(View.VISIBLE);
                }
                htDocumentFolderTitleAdapter.notifyDataSetChanged();
            }
            // A non-empty page is appended and load-more stays enabled. An empty page stops
            // load-more and undoes the increment from onLoadMoreData, so pageNum stays on the last
            // page that had rows.
            if (docDirInfoBeans != null && docDirInfoBeans.size() > 0) {
                docDirInfoBeanList.addAll(docDirInfoBeans);
                binding.documentRefresh.setNoMoreData(false);
            } else {
                binding.documentRefresh.setNoMoreData(true);
                if(pageNum>1){
                    pageNum = pageNum-1;
                }
            }
            htDocumentOrgAdapter.notifyDataSetChanged();

            // Because page 1 adds the "..." row whenever level > 0, the list has at least that row
            // even for an empty folder.
            if (docDirInfoBeanList.size() == 0) {
                binding.noneListImg.setVisibility(View.VISIBLE);
            } else {
                binding.noneListImg.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; 1009 carries the contact selection for sharing.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 1009){
                if(data == null) return;
                String userIds = data.getStringExtra("userIds");
                String userNames = data.getStringExtra("userNames");
                // currentClickBean is the row whose menu started the share.
                new DocumentManager().shareFile(getContext(),currentClickBean,userIds,userNames,null);
            }else{
                // Collects local file paths from whichever picker returned.
                List<String> path = new ArrayList<>();
                if (requestCode == REQUEST_CODE_UPLOAD_IMAGE || requestCode == REQUEST_CODE_UPLOAD_VIDEO) {
                    // Uses the real path when present, otherwise resolves the content URI; items
                    // that resolve to nothing are skipped.
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    if (selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            if(!StringUtils.isEmpty(selectList.get(i).getRealPath())){
                                path.add(selectList.get(i).getRealPath());
                            }else{
                                String mediaPath = FileUtils.getFilePathByUri(getContext(),Uri.parse(selectList.get(i).getPath()));
                                if(mediaPath != null){
                                    path.add(mediaPath);
                                }
                            }
                        }

                    }
                }else if(requestCode == REQUEST_CODE_UPLOAD_FILE){
                    if(data == null){
                        ToastUtils.showShort(getString(R.string.common_reselect_file));
                        return;
                    }
                    // Multi-select returns ClipData and single-select returns getData. Each URI is
                    // resolved to a file path, falling back to the URI's own path.
                    if(data.getClipData()!=null){
                        ClipData clipData = data.getClipData();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            Uri uri = clipData.getItemAt(i).getUri();
                            String attachmentPath = FileUtils.getFilePathByUri(getContext(),uri);
                            if (attachmentPath == null) {
                                attachmentPath = uri.getPath();
                            }
                            if (attachmentPath != null) {
                                path.add(attachmentPath);
                            }
                        }
                    }else if(data.getData() !=null){
                        Uri uri = data.getData();
                        String attachmentPath = FileUtils.getFilePathByUri(getContext(),uri);
                        if (attachmentPath == null) {
                            attachmentPath = uri.getPath();
                        }
                        if (attachmentPath != null) {
                            path.add(attachmentPath);
                        }
                    }else{
                        ToastUtils.showShort(getString(R.string.common_reselect_file));
                    }
                }else{
                    // Other request codes are not uploads, so return before the upload or the
                    // failure toast.
                    return;
                }
                // Uploading takes two steps: the files go to temporary storage first, then each
                // temp file is filed into currentDirInfo (the folder shown when the temp upload
                // finishes) by its own request.
                if(path.size()>0){
                    new DocumentUploadManager(getContext()).uploadFileToTemp(path, docTempFileBeans -> {
                        if(docTempFileBeans != null && docTempFileBeans.size()>0){
                            for (DocTempFileBean bean : docTempFileBeans) {
                                // The name is split at the last dot, so "report.v2.pdf" gives name
                                // "report.v2" and suffix "pdf"; with no dot the whole name is kept
                                // and the suffix stays empty.
                                String fileName = bean.getFileName(),fileSuffix = "";
                                if(!StringUtils.isEmpty(bean.getFileName()) && bean.getFileName().contains(".")){
                                    fileSuffix = bean.getFileName().substring(bean.getFileName().lastIndexOf(".")+1);
                                    fileName = bean.getFileName().substring(0,bean.getFileName().lastIndexOf("."));
                                }
                                List<DocTempFileBean> docTempFileArr = new ArrayList<>();
                                docTempFileArr.add(bean);
                                new HtDocumentApi(getContext()).organizeUploadFile(fileName,
                                        "", currentDirInfo.getId(), fileSuffix, "", "", "", docTempFileArr,
                                        "", 2, "","", "", "", "");
                            }
                        }
                    });
                }else{
                    ToastUtils.showShort(getString(R.string.document_upload_fail));
                }
            }

        }
    }

    /**
     * Applies the advanced search form: each JSON field becomes a filter for later requests, then
     * the list reloads from page 1. A null form clears the text, person, time and flag filters,
     * but sortBean keeps its last value.
     */
    public void onSearchData(JSONObject jsonObject){
        if(jsonObject !=null){
            name = JsonUtil.getJasonValue(jsonObject, "fileName");
            keyWord = JsonUtil.getJasonValue(jsonObject, "fileKey");
            createPersonIdStr = JsonUtil.getJasonValue(jsonObject, "createUser");
            updatePersonIdStr = JsonUtil.getJasonValue(jsonObject, "modifyUser");
            // getCombinedCondition yields the time range, with the start at index 0 and the end at
            // index 1.
            String[] createTimeArr = new CommSearch().getCombinedCondition(JsonUtil.getJasonValue(jsonObject, "createTime"));
            createStartTime = createTimeArr[0];
            createEndTime = createTimeArr[1];
            String[] modifyTimeArr = new CommSearch().getCombinedCondition(JsonUtil.getJasonValue(jsonObject, "modifyTime"));
            updateStartTime = modifyTimeArr[0];
            updateEndTime = modifyTimeArr[1];
            fileSortFlag = "";
            // Sort and show options are split on ";" and only the second part is kept. A sort
            // value such as "createTime_desc" becomes SortBean("createTime", "desc"); a missing
            // value, or one without "_", gives an empty sort.
            String fileSort = JsonUtil.getJasonValue(jsonObject, "fileSort");
            if(!StringUtils.isEmpty(fileSort)){
                String[] fileSortArr = fileSort.split(";");
                if(fileSortArr.length>1)
                    fileSortFlag = fileSortArr[1];
            }
            if(!StringUtils.isEmpty(fileSortFlag) && fileSortFlag.contains("_")){
                String[] sortArr = fileSortFlag.split("_");
                sortBean = new SortBean(sortArr[0],sortArr[1]);
            }else{
                sortBean = new SortBean("","");
            }
            String fileShow = JsonUtil.getJasonValue(jsonObject, "fileShow");
            // fileShowFlag defaults to "0" when a form is given without a show choice, while a
            // null form leaves it empty.
            fileShowFlag = "0";
            if(!StringUtils.isEmpty(fileShow)){
                String[] fileShowArr = fileShow.split(";");
                if(fileShowArr.length>1)
                    fileShowFlag = fileShowArr[1];
            }
        }else{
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
        }
        onRefreshData();
    }

    /**
     * Quick search only changes the name filter; the caller decides whether to reload now or wait
     * for the next refresh.
     */
    public void onFastSearchData(String fastName,boolean isRefresh){
        name = fastName;
        if(isRefresh){
            onRefreshData();
        }
    }

    /**
     * Reloads the shown level from page 1. It does nothing while the fragment is not visible, when
     * the request check fails, or before the view model exists.
     */
    public void onRefreshData() {
        if(!isVisible())return;
        if(!AppUtils.assertValidRequest(getContext())) return;
        if (viewModel== null)
            return;
        // Level 0 requests the module list, which docOrgModEvent handles.
        if (level == 0) {
            pageNum = 1;
            viewModel.queryOrganize();
        } else {
            pageNum = 1;
            // Only folders and module roots have listings. Their folder rights are fetched
            // alongside, and the create button is shown when any of rename, control or all rights
            // is granted.
            if (currentDirInfo.getIs_dir() == 1 || currentDirInfo.getIs_dir() == 3){
                viewModel.organizeFileList(new PageBean(pageNum,pageSize),sortBean,currentDirInfo.getId(), moduleLink, name,keyWord,createStartTime,createEndTime,updateStartTime,updateEndTime,createPersonIdStr,updatePersonIdStr,fileShowFlag);
                //请求新建权限
                new HtDocumentModel().queryOperateRight(1, currentDirInfo.getId(), "-1").subscribe(new ApiDocDisposableObserver<DocOperateRightBean>() {
                    @Override
                    public void onResult(DocOperateRightBean result) {
                        docOperateRightBean = result;
                        if(result.isRenameRight() || result.isCtrlRight() || result.isAllRight()){
                            binding.documentCreate.setVisibility(View.VISIBLE);
                        } else {
                            binding.documentCreate.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed rights query hides the create button.
                        super.onError(e);
                        binding.documentCreate.setVisibility(View.GONE);
                    }
                });
            } else {
                // Other types have no listing, so the refresh and load-more spinners are simply
                // stopped.
                binding.documentRefresh.finishLoadMore();
                binding.documentRefresh.finishRefresh();
            }
        }
    }

    /**
     * Load-more requests the next page of the current folder with the same filters and sort. The
     * module list is not paged, so at level 0 it only ends the spinner; an empty page is undone in
     * docDirInfoListEvent.
     */
    private void onLoadMoreData() {
        if(level == 0){
            binding.documentRefresh.finishLoadMore();
            return;
        }
        pageNum = pageNum + 1;
        viewModel.organizeFileList(new PageBean(pageNum,pageSize),sortBean, currentDirInfo.getId(), moduleLink, name,keyWord,createStartTime,createEndTime,updateStartTime,updateEndTime,createPersonIdStr,updatePersonIdStr,fileShowFlag);
    }
}
