/*
 * Shows one module's file-center folder as a paged, pull-to-refresh list. From it the user can
 * enter folders, open, download and rename files, upload, create folders, and batch delete or dump
 * selected items. Start-up fires three network requests: the manager list sets
 * isFileCenterManager, the root lookup sets the module root id and its permission flags, and the
 * module catalog builds the navigation tabs and triggers the first load of the module root. Every
 * reload goes through fill, which pages through the folder in mCurrentDir and writes into
 * mLocalDatas, the list the adapter displays. Permissions follow one order throughout: a
 * file-center manager may do everything; otherwise the current folder's flags apply, or the
 * fetched root flags when at the module root.
 */
package com.oa8000.filecenter.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.CommSearch;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.model.file.FileDirModel;
import com.oa8000.common.model.file.FileModuleModel;
import com.oa8000.common.model.file.FileParentModel;
import com.oa8000.common.model.file.FileSelectModel;
import com.oa8000.common.model.file.FileStorageModel;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.filecenter.R;
import com.oa8000.filecenter.adapter.FileCenterListAdapter;
import com.oa8000.filecenter.databinding.ActivityFileCenterListBinding;
import com.oa8000.filecenter.service.FileCenterNetApi;
import com.oa8000.filecenter.vm.FileCenterListVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.dump.FileDump;
import com.oa8000.libcore.fileupload.service.FileUploadApi;
import com.oa8000.libcore.fileupload.ui.UploadMainActivity;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.navigation.NavigationBatchOperationLayout;
import com.oa8000.libcore.views.navigation.NavigationBottomButtonModel;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class FileCenterListActivity extends BaseActivityMVVM<ActivityFileCenterListBinding, FileCenterListVM> {
    /**
     * Used as the request code when folder creation is started, and as the result code that
     * onActivityResult matches to recognise a created folder.
     */
    public final static int FOLDER_CREATE = 10006;//新建文件夹
    private NavigationList navigationList;
    private List<NavigationTitleModel> navigation_list_model = new ArrayList<>();//导航模块及权限
    private List<NavigationBottomButtonModel> bottomList = new ArrayList<>();
    /**
     * True while batch selection mode is on. In that mode item taps toggle selection and the path
     * back button does nothing.
     */
    private boolean batchOperation = false; //批量删除转移
    /**
     * Title of the current module, taken from the catalog entry whose mark equals moduleLink. It
     * heads every path built by setDirPath.
     */
    private String moduleName = "";
    private FileCenterListAdapter adapter;
    /**
     * The item last tapped in the list. renameFileToDataBase reads its id and kind when a rename
     * is confirmed.
     */
    private FileParentModel operationModel;
    /**
     * Number of the next page fill will request. It is reset to 1 before any full reload and
     * advanced by one after each page that returns a list.
     */
    private int pageNum;
    /**
     * File-name filter sent with each page request, set by fast search or the detail filter.
     */
    private String name;
    private String keyWords;
    private String createPersonIdStr;
    private String createEndTime;
    private String createStartTime;
    private String updatePersonIdStr;
    private String updateEndTime;
    private String updateStartTime;
    private List<SearchModel> searchList = new ArrayList<>();
    private boolean isFileCenterManager; //文件中心管理员
    /**
     * Module id from the "moduleId" intent extra, or 1 when it is absent. It is replaced when
     * another navigation tab is chosen, and it is the module id sent when listing a root.
     */
    private int moduleLink;//文件中心所属模块默认是文件中心
    /**
     * Null at the module root. Folders link upward through getParentDirModel, so the chain of
     * parents ends in null at the root.
     */
    private FileDirModel mCurrentDir;//所在文件夹
    /**
     * The same list instance handed to the adapter, so it is changed in place and each change is
     * followed by a notify call.
     */
    private List<FileParentModel> mLocalDatas = new LinkedList<>();//当前文件夹下文件
    private String moduleRootId;//模块根目录id
    private boolean moduleRootDownLoadFlg;//模块根目录下载权限
    private boolean moduleRootUpdateFlg;//模块根目录上传权限
    private boolean moduleRootViewFlg;//模块根目录查看权限
    /**
     * Path text last built by setDirPath, passed to the new-folder screen.
     */
    private String fileRoute;//保存文件夹的路径
    /**
     * fill marks each loaded item as selected when its key is present in this map.
     */
    protected Map<String, FileSelectModel> selectedFilesMap = new HashMap<>();//存放已选择的文件夹或文件列表
    private AlertDialog.Builder renameDialog;//重命名对话框
    private EditText createNameEditText;//重命名输入框
    /**
     * Extension split off the name when the rename dialog opens and appended back on confirm. It
     * is empty when the name had none.
     */
    private String renameFileType = "";//重命名文件类型

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_file_center_list;
    }

    @Override
    public int initVariableId() {
        return com.oa8000.filecenter.BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Read before initData, which relies on moduleLink for the catalog match and the root
        // lookup.
        moduleLink = getIntent().getIntExtra("moduleId", 1);
    }

    @Override
    public void initData() {
        super.initData();

        // The navigation bar must exist before initNavigationListButton adds the batch buttons to
        // it. checkCenterPower also returns early until it exists.
        navigationList = new NavigationList(mContext, binding.fileMainOuter, binding.headNavigationLayout, new NavigationListImp());
        navigationList.setFilterInitText(R.string.filePleaseInputName);
        navigationList.showBack(() -> FileCenterListActivity.this.finish());

        initNavigationListButton();

        // The path field only displays the breadcrumb built by setDirPath.
        binding.currentPathEdt.setEnabled(false);
        // Going back moves to the parent folder and reloads from page one. From a top-level folder
        // the parent is null, so the module root is listed; at the root itself the button is
        // hidden.
        binding.currentPathBack.setOnClickListener(v -> {
            if (!batchOperation) {
                mCurrentDir = mCurrentDir.getParentDirModel();
                pageNum = 1;
                fill(mCurrentDir);
            }
        });

        // Load-more leaves pageNum as fill left it, so the next page is appended. Refresh resets
        // it to 1, so fill clears the list first.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                fill(mCurrentDir);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                fill(mCurrentDir);
            }
        });

        // Edit mode 1 is the normal list; the batch callbacks switch it to 2 and back.
        adapter = new FileCenterListAdapter(R.layout.item_file_center_layout, mLocalDatas);
        adapter.setEditMode(1);
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvList.setAdapter(adapter);
        //列表项点击
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Repeated taps are dropped while clickLock reports the view as locked.
            if (SingleClickSync.clickLock(view)) {
                return;
            }
            FileParentModel fileModel = mLocalDatas.get(position);
            // Remembered for the rename dialog, whose confirm handler runs later.
            operationModel = fileModel;
            if (view.getId() == R.id.fileItemBody) {
                if (!batchOperation) {
                    // A folder is entered by making it current and loading its first page. A file
                    // is opened according to its link type.
                    if (fileModel.isDir()) {
                        mCurrentDir = (FileDirModel) fileModel;
                        pageNum = 1;
                        fill(mCurrentDir);
                    } else {
                        FileStorageModel fileStorageModel = (FileStorageModel) fileModel;
                        // Lower-cased so the "rar"/"zip" comparison and the contains checks in
                        // jumpToOtherModule ignore case.
                        String linkType = fileStorageModel.getLinkType().toLowerCase();
                        String linkId = fileStorageModel.getLinkId();
                        String fileId = fileModel.getFileId();
                        // Archives open in the archive viewer, which receives the item id. Every
                        // other file goes through jumpToOtherModule.
                        if ("rar".equals(linkType) || "zip".equals(linkType)) {
                            Intent intent = new Intent(mContext, FileZipViewActivity.class);
                            intent.putExtra("fileId", fileModel.getId());
                            startActivity(intent);
                        } else {
                            jumpToOtherModule(linkId, linkType, fileStorageModel);
                        }
                    }
                } else {
                    // In batch mode a body tap only flips the selection that batchDeleteAction and
                    // batchDumpAction read later.
                    fileModel.setSelected(!fileModel.isSelected());
                }
                adapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.fileRename) {
                adapter.notifyItemChanged(position);
                // The dialog opens with the current name. Confirming runs fileRenameSureAction,
                // which reads the edit text.
                fileRenameDialogBox(getString(R.string.fileNewName), new fileRenameSureAction(), fileModel.getName());
            }else if(view.getId()==R.id.fileLog){
                Intent intent = new Intent(mContext, FileLogActivity.class);
                intent.putExtra("fileId", fileModel.getId());
                startActivity(intent);
            }else if(view.getId()==R.id.fileDownload){
                downloadFile(fileModel);
            }
        });
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (batchOperation) {
                    return false;
                }
                return false;
            }
        });

        //获取文件中心管理员
        getFileCenterManagerStr();
        //获取模块根目录下权限数据
        getRootFolderId();
        //获取各个模块
        getCatalogOfFileCenter();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    protected void onDestroy() {
        //清空 temp 文件 在附件上传时保存拍照或录像产生的临时文件
        FileUploadApi fileUploadApi = new FileUploadApi();
        // Download and view requests in this screen also set "temp" as their download path.
        fileUploadApi.clearTempFile(mContext, "temp");
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Folder creation is matched on the result code alone, whatever the request code.
        if(resultCode==FOLDER_CREATE){//文件夹新建
            pageNum = 1;
            fill(mCurrentDir);
            ToastUtils.showShort(getString(R.string.fileFolderSuccess));
        }else if (requestCode == 2) {//选择上传文件
            if (null != data && null != data.getExtras()) {
                Bundle bundle = data.getExtras();
                ArrayList diskFiles = bundle.getParcelableArrayList("upload_attachments");
                String attachStr = JsonUtil.instance().getGson().toJson(diskFiles);
                uploadFileToCenter(attachStr, 2);
            }
        }else if(resultCode==10007){//批量转储成功
            pageNum = 1;
            fill(mCurrentDir);
            ToastUtils.showShort(getString(R.string.fileDumpSuccess));
        }
    }

    public void initNavigationListButton() {
        // Cleared first so a repeated call does not add the delete button twice.
        bottomList.clear();
        NavigationBottomButtonModel model;
        // Only the delete button is added. Its mark "file_delete" is the value
        // batchOperationCallback switches on.
        model = new NavigationBottomButtonModel(getString(R.string.fileDelete), "file_delete", R.mipmap.file_delete);
        bottomList.add(model);
        //为批量操作布局添加按钮
        navigationList.setBatchOperationButtonList(bottomList, binding.listOuter, new NavigationBatchOperationLayout.OnBatchOperationInterface() {
            @Override
            public void batchOperationClick() { //批量操作开始
                // Selections are cleared on entry, so items picked in an earlier batch are not
                // carried over.
                for (int i = 0; i < mLocalDatas.size(); i++) {
                    mLocalDatas.get(i).setSelected(false);
                }
                batchOperation = true;
                adapter.setEditMode(2);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void batchOperationCancel() { //批量操作取消
                // Leaving batch mode keeps the items' selected flags; they are cleared on the next
                // entry.
                batchOperation = false;
                adapter.setEditMode(1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void batchOperationCallback(NavigationBottomButtonModel model) { //批量操作具体按钮功能
                // Each mark opens the confirm dialog with that same mark, and the dialog uses it
                // to pick delete or dump once confirmed.
                String modelMark = model.getModelMark();//获取点击的按钮标记，区分不同按钮功能
                switch (modelMark) {
                    case "file_delete":
                        deleteDialog(getString(R.string.fileDeleteConfirm), "file_delete");
                        break;
                    case "file_transfer":
                        deleteDialog(getString(R.string.fileTransferConfirm), "file_transfer");
                        break;
                }
            }

            @Override
            public void batchOperationSelected(boolean selectedAll) {
                // Select-all covers only the items loaded so far, not pages that load later.
                for (int i = 0; i < mLocalDatas.size(); i++) {
                    mLocalDatas.get(i).setSelected(selectedAll);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    //获取文件管理员
    private void getFileCenterManagerStr() {
        // The user counts as file-center manager when the returned string contains the current
        // user id as a whole entry, not as part of a longer id.
        FileCenterNetApi.getInstance().getFileManager(str -> {
            // The callback runs only after the request returns. Until then, checkCenterPower and
            // the permission checks treat the user as not a manager.
            isFileCenterManager = namesCurrentUser(str);
        });
    }

    /** True when the file-manager string holds the current user id as a whole entry. */
    static boolean namesCurrentUser(String managers) {
        // The lookarounds reject a match that touches a letter, digit or underscore, and
        // Pattern.quote makes any regex characters in the id literal. Example: for id "u1",
        // managers "u12;u7" gives false because "u1" is followed by "2". "u7;u1" gives true
        // because "u1" is preceded by ";" and ends the string.
        return Pattern.compile("(?<![A-Za-z0-9_])" + Pattern.quote(App.UserId()) + "(?![A-Za-z0-9_])").matcher(managers).find();
    }

    //当前模块获取根目录ID
    private void getRootFolderId() {
        // Asks for the module's directory tree with only moduleLink set. The reply carries the
        // root id and the root download, upload and view flags at positions 0 to 3, each parsed
        // from its string form.
        FileCenterNetApi.getInstance().fetchDirTreeList(moduleLink,
                null,
                0,
                null,
                list -> {
                    //根目录id
                    moduleRootId = list.get(0).toString();
                    //根目录下载权限是否开启
                    moduleRootDownLoadFlg = Boolean.parseBoolean(list.get(1).toString());
                    //根目录上传权限是否开启
                    moduleRootUpdateFlg = Boolean.parseBoolean(list.get(2).toString());
                    //根目录查看权限是否开启
                    moduleRootViewFlg = Boolean.parseBoolean(list.get(3).toString());
                    //开启权限导航右侧有两个按钮
                    checkCenterPower();

                    // The adapter receives a bare folder that carries only the root flags.
                    if (adapter != null) {
                        FileDirModel rootDir = new FileDirModel();
                        rootDir.setDownloadPermissionFlg(moduleRootDownLoadFlg);
                        rootDir.setUpdatePermissionFlg(moduleRootUpdateFlg);
                        rootDir.setViewPermissionFlg(moduleRootViewFlg);
                        adapter.setRootPermissionFlag(rootDir);
                    }
                });
    }

    /**
     * 获取导航数据
     */
    public void getCatalogOfFileCenter() {
        FileCenterNetApi.getInstance().fetchDirListForOtherSave(
                t -> {
                    // Rebuilt from scratch on each reply so tabs are not duplicated.
                    navigation_list_model.clear();
                    for (int i = 0, len = t.size(); i < len; i++) {
                        FileModuleModel tModel = t.get(i);
                        boolean navigation_default_flg = false;
                        // The entry whose module mark equals moduleLink becomes the default tab
                        // and supplies moduleName. If none matches, moduleName keeps its previous
                        // value.
                        if (moduleLink == tModel.getModuleName()) {
                            moduleName = tModel.getName();
                            navigation_default_flg = true;
                        }
                        NavigationTitleModel model = new NavigationTitleModel(tModel.getName(), tModel.getModuleName(), navigation_default_flg, tModel.getRootId());
                        navigation_list_model.add(model);
                    }
                    // A report center tab with mark 8 is added only when the rank check passes.
                    // Choosing it leaves this screen in navigationClick.
                    if (OaBaseManager.checkRank("FUNCFile0106")) {
                        NavigationTitleModel model = new NavigationTitleModel(getString(R.string.reportCenter), 8, false);
                        navigation_list_model.add(model);
                    }
                    navigationList.setNavigationTitle(moduleName);//导航标题
                    navigationList.setNavigationList(navigation_list_model);//导航列表

                    // The module root is loaded only after moduleName is known, so the first
                    // breadcrumb already shows it.
                    pageNum = 1;
                    fill(null);
                }
        );
    }

    /**
     * Requests page pageNum of a folder's children. When fileModel is null it lists the module
     * root instead, sending the module id rather than a parent id. The name, person and time
     * filter fields go with every request. Callers set pageNum to 1 for a fresh list, while
     * load-more calls it unchanged to append.
     */
    private void fill(FileDirModel fileModel) {
        String parentId = null;
        Integer currentModuleId = null;
        if (fileModel != null) {
            parentId = fileModel.getId();
        }else{
            currentModuleId = moduleLink;
        }
        // Captured so the reply can be matched to the page that was asked for.
        final int requestPage = pageNum;
        FileUploadApi fileUploadApi = new FileUploadApi();
        fileUploadApi.fetchDirAndFileListForPage(
                pageNum,
                parentId,
                currentModuleId,
                name,
                keyWords,
                createPersonIdStr,
                createStartTime,
                createEndTime,
                updatePersonIdStr,
                updateStartTime,
                updateEndTime,
                null,
                contentPageBackModel -> {
                    // Replies for a folder that is no longer current, or for a page the list has
                    // moved past, are dropped. Example: open folder A, then press back before A's
                    // page arrives. mCurrentDir is now null, so A's reply fails the reference
                    // check and does not overwrite the root list.
                    if (fileModel != mCurrentDir || requestPage != pageNum) {
                        return;
                    }
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    if (contentPageBackModel != null) {
                        // Checked before pageNum advances: with pageNum 3 and a page count of 3,
                        // the page just loaded is the last one.
                        binding.refreshLayout.setNoMoreData(pageNum >= contentPageBackModel.getPageCount());
                        // Page 1 replaces the list; later pages append to it.
                        if (pageNum == 1) {
                            mLocalDatas.clear();
                        }
                        if (contentPageBackModel.getPageList() != null) {
                            for (int i = 0; i < contentPageBackModel.getPageList().size(); i++) {
                                FileParentModel model = contentPageBackModel.getPageList().get(i);
                                // Each item is linked to the current folder, so after entering it
                                // the back button and breadcrumb can walk up the chain.
                                model.setSelected(selectedFilesMap.containsKey(model.getKey()));
                                model.setParentDirModel(mCurrentDir);
                            }
                            mLocalDatas.addAll(contentPageBackModel.getPageList());
                            // pageNum advances only when a list came back, so a failed load-more
                            // asks for the same page again.
                            pageNum++;
                        }
                    }
                    // The path and buttons are refreshed even when the reply was null.
                    setDirPath();
                    adapter.notifyDataSetChanged();
                    //根据权限显示或隐藏新建和上传按钮
                    checkCenterPower();
                }
        );
    }

    //设置文件夹路径显示
    private void setDirPath() {
        // Walks parent links from the current folder, putting each name followed by ">" in front,
        // then the module name. Example: module "Docs" with folders A then B gives "B>", then
        // "A>B>", then "Docs>A>B>". At the root only "Docs>" is shown and the back button is
        // hidden.
        StringBuilder sb = new StringBuilder();
        fileRoute = "";
        if (mCurrentDir != null) {//不在根目录
            binding.currentPathBack.setVisibility(View.VISIBLE);
            FileDirModel folder = mCurrentDir;
            while (folder != null) {
                sb.insert(0, ">").insert(0, folder.getName());
                folder = folder.getParentDirModel();
            }
            sb.insert(0, ">").insert(0, moduleName);
            //保存显示的文件路径
            fileRoute = sb.toString();
            binding.currentPathEdt.setText(sb.toString());
        } else {//功能根目录
            binding.currentPathBack.setVisibility(View.GONE);
            fileRoute = moduleName +">";
            binding.currentPathEdt.setText(moduleName + ">");
        }
    }

    //弹出新建 文件夹或文件的选择框
    private void showFilePop() {
        PopupMenu popupMenu = new PopupMenu(mContext, binding.filePopPosition);//上下文，依附控件
        //加载menu布局
        getMenuInflater().inflate(R.menu.file_remind_menu, popupMenu.getMenu());
        //按钮的点击事件监听
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            // Permission is checked when an entry is tapped, with the same precedence as
            // checkCenterPower.
            boolean update = false;
            if (isFileCenterManager) {
                update = true;
            } else if (mCurrentDir != null) {
                update = mCurrentDir.isUpdatePermissionFlg();
            } else {
                update = moduleRootUpdateFlg;
            }
            if (update) {
                int i = menuItem.getItemId();
                if (i == R.id.new_folder) {//新建文件夹
                    Intent intent = new Intent(mContext, FileNewFolderActivity.class);
                    intent.putExtra("fileRoute", fileRoute);
                    // A new folder's parent is the current folder, or the module root id at the
                    // root. The current folder is also sent as JSON, and the breadcrumb is sent as
                    // its path.
                    String id = moduleRootId;
                    if(mCurrentDir!=null){
                        id = mCurrentDir.getId();
                    }
                    intent.putExtra("parentId", id);
                    intent.putExtra("moduleLink", moduleLink);
                    intent.putExtra("mCurrentDir", JSON.toJSONString(mCurrentDir));
                    // onActivityResult reloads the list when FOLDER_CREATE comes back as the
                    // result code.
                    startActivityForResult(intent, FOLDER_CREATE);
                } else if (i == R.id.new_file) {//本地上传文件
                    Intent intent = new Intent(mContext, UploadMainActivity.class);
                    // Request code 2 is the value onActivityResult matches to upload the picked
                    // attachments.
                    startActivityForResult(intent, 2);
                }
            } else {
                ToastUtils.showShort(R.string.fileNotCreate);
            }
            // Returns false for every entry; the tap is handled above either way.
            return false;
        });
        //显示（这一行代码不要忘记了）
        popupMenu.show();
    }

    //检测当前权限和显示新建文件夹和上传文件的显示
    private void checkCenterPower() {
        // Called from network callbacks too, so it does nothing while the navigation bar is not
        // yet created.
        if (navigationList == null) return;
        boolean update = false;
        if (isFileCenterManager) {
            update = true;
        } else if (mCurrentDir != null) {
            update = mCurrentDir.isUpdatePermissionFlg();
        } else {
            update = moduleRootUpdateFlg;
        }
        // With upload rights, the edit layout and the add button (which opens showFilePop through
        // onCreateClick) are shown. Without them, both are hidden.
        if (update) {
            navigationList.showNavigationEditLayout();
            navigationList.setNavigationRightImg(R.mipmap.icon_add_black);
            navigationList.showNavigationRightPart();
        } else {
            navigationList.hiddenNavigationEditLayout();
            navigationList.hiddenNavigationRightPart();
        }
    }

    //跳转其它模块业务数据
    private void jumpToOtherModule(String linkId, String linkType, FileStorageModel fileStorageModel) {
        KLog.e("FileCenter", "linkId=" + linkId + "  linkType=" + linkType);
        // Checked first and exactly, because the broader contains("meeting") test below would
        // otherwise catch it. equalsIgnoreCase still matches the lower-cased type the caller
        // passes.
        if ("meetingSummary".equalsIgnoreCase(linkType)) {//跳转到会议纪要
            if (AppCallListener.jumpModuleListener != null) {
                AppCallListener.jumpModuleListener.jump(FileCenterListActivity.this, null, linkType, linkId, 1, "");
            }
        } else {
            // Other meeting-linked items cannot be opened from here.
            if (linkType.contains("meeting")) {//会议，会议助手
                ToastUtils.showShort(getString(R.string.fileNotOpen));
            } else if (linkType.contains("trace")||linkType.contains("traceOnlyFile")||linkType.contains("trace_1")||linkType.contains("traceOnlyFile_1")||linkType.contains("trace_2")||linkType.contains("traceOnlyFile_2")) { //任务
                //跳转任务查看
                if (AppCallListener.jumpModuleListener != null) {
                    // Any task-linked type opens the task view for the link id. Each jump in this
                    // method does nothing when no listener is registered.
                    AppCallListener.jumpModuleListener.jump(FileCenterListActivity.this, null, "traceView", linkId, 1, "");
                }
            } else if (linkType.contains("msg")) { //公文
                if (AppCallListener.jumpModuleListener != null) {
                    // Document-linked items pass their own link type to the jump listener.
                    AppCallListener.jumpModuleListener.jump(FileCenterListActivity.this, null, linkType, linkId, 1, "");
                }
            } else {
                // For plain files, open means full viewing and view means view-only. A manager
                // gets both; otherwise the current folder's flags decide, or the root flags at the
                // root. When App.ISTONGQIAO is set, the view flag also grants open.
                boolean open = false;
                boolean view = false;
                if (isFileCenterManager) {//文件管理员
                    open = true;
                    view = true;
                } else if (mCurrentDir != null) {
                    if(App.ISTONGQIAO){
                        open = mCurrentDir.isDownloadPermissionFlg()||mCurrentDir.isUpdatePermissionFlg()||mCurrentDir.isViewPermissionFlg();
                    }else{
                        open = mCurrentDir.isDownloadPermissionFlg() || mCurrentDir.isUpdatePermissionFlg();
                    }
                    view = mCurrentDir.isViewPermissionFlg();
                } else {
                    if(App.ISTONGQIAO){
                        open = moduleRootDownLoadFlg||moduleRootUpdateFlg||moduleRootViewFlg;
                    }else{
                        open = moduleRootDownLoadFlg || moduleRootUpdateFlg;
                    }
                    view = moduleRootViewFlg;
                }
                //查看附件
                if (fileStorageModel == null) return;
                FileEntity fileEntity = new FileEntity();
                fileEntity.setFileSize(fileStorageModel.getFileSize());
                fileEntity.setFileName(fileStorageModel.getFileName());
                fileEntity.setFileId(fileStorageModel.getFileId());
                fileEntity.setFileType(fileStorageModel.getSuffix());
                // The parent folder id is the current folder's file id, or the module root id at
                // the root.
                if (mCurrentDir != null) {
                    fileEntity.setParentFoledId(mCurrentDir.getFileId());
                } else {
                    fileEntity.setParentFoledId(moduleRootId);
                }
                fileEntity.setDownloadPath("temp");
                // Full access opens through viewFileAction. View-only calls viewFileOnly and shows
                // a toast if it reports failure. With neither right, a not-viewable toast is
                // shown.
                if (open) {
                    FileUploadApi fileUploadApi = new FileUploadApi();
                    fileUploadApi.viewFileAction(mContext, fileEntity);
                } else if(view){
                    FileUploadApi fileUploadApi = new FileUploadApi();
                    fileUploadApi.viewFileOnly(mContext, fileEntity, isSuccess -> {
                        if (!isSuccess) {
                            ToastUtils.showShort(getString(R.string.fileNotOpen));
                        }
                    });
                }else{
                    ToastUtils.showShort(getString(R.string.fileNotView));
                }
            }
        }
    }

    //下载文件
    private void downloadFile(FileParentModel fileModel){
        FileStorageModel fileStorageModel = (FileStorageModel) fileModel;
        String linkType = fileStorageModel.getLinkType().toLowerCase();
        String linkId = fileStorageModel.getLinkId();
        String fileId = fileModel.getFileId();
        // Archives are downloaded straight away. Meeting, task and document links do nothing.
        // Other files need manager rights or the download or upload flag of the current folder or
        // module root; unlike jumpToOtherModule, the view flag never counts here.
        if ("rar".equals(linkType) || "zip".equals(linkType)) {
            FileEntity fileEntity = new FileEntity();
            fileEntity.setFileSize(fileModel.getFileSize());
            fileEntity.setFileName(fileModel.getFileName());
            fileEntity.setFileId(fileModel.getFileId());
            fileEntity.setFileType(fileModel.getSuffix());
            if (mCurrentDir != null) {
                fileEntity.setParentFoledId(mCurrentDir.getFileId());
            } else {
                fileEntity.setParentFoledId(moduleRootId);
            }
            fileEntity.setDownloadPath("temp");
            FileUploadApi api = new FileUploadApi();
            api.downloadFile(mContext, fileEntity,0);
        }else if (linkType.contains("meeting")||linkType.contains("trace")||linkType.contains("traceOnlyFile")||linkType.contains("trace_1")||linkType.contains("traceOnlyFile_1")||linkType.contains("trace_2")||linkType.contains("traceOnlyFile_2")||linkType.contains("msg")) {
            //不支持下载的格式
        }else{
            boolean open = false;
            if (isFileCenterManager) {//文件管理员
                open = true;
            } else if (mCurrentDir != null) {
                open = mCurrentDir.isDownloadPermissionFlg() || mCurrentDir.isUpdatePermissionFlg();
            } else {
                open = moduleRootDownLoadFlg || moduleRootUpdateFlg;
            }
            if(open){
                FileEntity fileEntity = new FileEntity();
                fileEntity.setFileSize(fileModel.getFileSize());
                fileEntity.setFileName(fileModel.getFileName());
                fileEntity.setFileId(fileModel.getFileId());
                fileEntity.setFileType(fileModel.getSuffix());
                if (mCurrentDir != null) {
                    fileEntity.setParentFoledId(mCurrentDir.getFileId());
                } else {
                    fileEntity.setParentFoledId(moduleRootId);
                }
                fileEntity.setDownloadPath("temp");
                FileUploadApi api = new FileUploadApi();
                api.downloadFile(mContext, fileEntity,0);
            }else{
                ToastUtils.showShort(R.string.fileNotDownload);
            }
        }
    }

    //重命名对话框
    private void fileRenameDialogBox(String title, DialogInterface.OnClickListener sureAction, String text) {
        // Reset first, so a type left from an earlier dialog is not appended to a name that has
        // none.
        renameFileType = "";
        if (!StringUtils.isTrimEmpty(text)) {
            // The extension is split at the last dot, and only when that dot is not the first
            // character. Example: "report.final.docx" shows "report.final" and keeps "docx", while
            // ".profile" is shown whole with no type.
            int point = text.lastIndexOf(".");
            if (point > 0) {
                String name = text.substring(0, point);
                String type = text.substring(point + 1);
                renameFileType = type;
                text = name;
            }
        }
        RelativeLayout rename_layout = (RelativeLayout) View.inflate(this, R.layout.dialog_rename, null);
        //对话框编辑输入框
        createNameEditText = rename_layout.findViewById(R.id.rename_dialog_text);
        createNameEditText.setText(text);
        //删除整行
        View deleteRow = rename_layout.findViewById(R.id.deleteText);
        deleteRow.setOnClickListener(new FileCenterListActivity.DeleteRenameTitle());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        renameDialog = builder;
        AlertDialog ad = builder.setTitle(title)
                .setView(
                        //自定义布局
                        rename_layout
                )
                .setPositiveButton(getString(R.string.oa_confirm), sureAction)
                .setNegativeButton(getString(R.string.oa_cancel), new FileCenterListActivity.fileRenameCancelAction()).show();
        //输入框获取焦点，弹出软件盘
        createNameEditText.setFocusable(true);
        createNameEditText.setFocusableInTouchMode(true);
        createNameEditText.requestFocus();
        // The keyboard is requested 100 ms later from a Timer task rather than straight after
        // requestFocus.
        Timer timer = new Timer();
        timer.schedule(new FileCenterListActivity.DelayTime(), 100);
    }

    //为输入框删除整行
    private class DeleteRenameTitle implements View.OnClickListener {
        @Override
        public void onClick(@NonNull View v) {
            createNameEditText.setText("");
        }
    }

    //重命名对话框确定按钮函数
    private class fileRenameSureAction implements DialogInterface.OnClickListener {
        @Override
        public void onClick(@NonNull DialogInterface dialog, int which) {
            // Only the base name is edited. An empty entry shows a toast and renames nothing.
            // Otherwise the stored extension is appended back, so "report" with type "docx" is
            // sent as "report.docx".
            String renameText = createNameEditText.getText().toString();
            if (StringUtils.isEmpty(renameText)) {
                //接受到的文件名字为空
                Toast.makeText(mContext, getString(R.string.fileNameNotNull), Toast.LENGTH_SHORT).show();
            } else {
                if(!StringUtils.isEmpty(renameFileType)){
                    renameText = renameText+"."+renameFileType;
                }
                renameFileToDataBase(renameText);
            }
        }
    }

    /**
     * 修改数据库表名称字段
     * @param text 新名称
     */
    private void renameFileToDataBase(String text){
        // The kind is sent as 0 for a folder and 1 for a file, with an empty remark. The list
        // reloads from page one once the server replies.
        String id = operationModel.getId();
        Integer type = operationModel.isDir()?0:1;
        String remark = "";
        FileCenterNetApi.getInstance().rename(
                id,
                type,
                text,
                remark,
                t->{
                    pageNum = 1;
                    fill(mCurrentDir);

                });
    }

    //重命名对话框取消按钮函数
    private class fileRenameCancelAction implements DialogInterface.OnClickListener {
        @Override
        public void onClick(@NonNull DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    //点击重命名，显示软件盘
    private class DelayTime extends TimerTask {
        @Override
        public void run() {
            // Shows the keyboard for the rename field that the dialog just focused.
            InputMethodManager inputManager = (InputMethodManager) createNameEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(createNameEditText, 0);
        }
    }

    //上传新文件到所选文件夹
    private void uploadFileToCenter(String updateFiles, int uploadType) {
        // Files go to the current folder, or to the module root id at the root.
        String parentId = moduleRootId;
        if(mCurrentDir!=null){
            parentId = mCurrentDir.getId();
        }
        FileCenterNetApi.getInstance().saveFile(
                null,
                null,
                parentId,
                null,
                null,
                null,
                null,
                updateFiles,
                uploadType,
                null,
                null,
                value -> {
                    // Any reply other than "success" is reported as a duplicate name. The list
                    // reloads from page one in both cases.
                    if ("success".equals(value)) {
                        ToastUtils.showShort(getString(R.string.fileUploadSuccess));
                    } else {
                        //文件重名不能上传
                        ToastUtils.showShort(getString(R.string.fileExist));
                    }
                    pageNum = 1;
                    fill(mCurrentDir);
                }
        );
    }

    //批量删除或文件转储dialog提示
    private void deleteDialog(final String hintText, final String operationModel) {
        final DeleteDialog deleteDialog = new DeleteDialog(FileCenterListActivity.this);
        deleteDialog.setMessage(hintText);
        deleteDialog.setCancelable(true);
        deleteDialog.setNoOnclickListener(getString(R.string.oa_cancel), () -> {
            // Both buttons ignore a tap while clickLock reports the dialog as locked, so a double
            // tap cannot run the action twice.
            if (SingleClickSync.clickLock(deleteDialog)) {
                return;
            }
            deleteDialog.dismiss();
        });
        deleteDialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
            if (SingleClickSync.clickLock(deleteDialog)) {
                return;
            }
            if ("file_delete".equals(operationModel)) {
                batchDeleteAction();
            } else if ("file_transfer".equals(operationModel)) {
                batchDumpAction();
            }
            deleteDialog.dismiss();
        });
        deleteDialog.show();
    }

    //批量删除文件或文件夹
    private void batchDeleteAction() {
        // Deleting needs the same rights as creating: manager, or the upload flag of the current
        // folder or module root.
        boolean update=false;
        if(isFileCenterManager){
            update = true;
        }else if(mCurrentDir!=null){
            update = mCurrentDir.isUpdatePermissionFlg();
        }else{
            update = moduleRootUpdateFlg;
        }
        if (!update) {//个人没有删除权限
            ToastUtils.showShort(R.string.fileNotDelete);
        } else {
            String parentId = moduleRootId;
            if(mCurrentDir!=null){
                parentId = mCurrentDir.getId();
            }
            String fileIds = "";
            String folders = "";
            // Selected ids are collected as ";"-terminated lists, with folders and files kept
            // apart. Example: selecting folder d1 and files f1 and f2 gives folders "d1;" and
            // fileIds "f1;f2;".
            for (int i = 0; i < mLocalDatas.size(); i++) {
                FileParentModel parentModel = mLocalDatas.get(i);
                if (parentModel.isSelected()) {
                    if(parentModel.isDir()){
                        folders+=parentModel.getId()+";";
                    }else{
                        fileIds+=parentModel.getId()+";";
                    }
                }
            }
            // With nothing selected, a toast asks for a selection and no request is sent.
            if (StringUtils.isEmpty(folders) && StringUtils.isEmpty(fileIds)) {
                ToastUtils.showShort(getString(R.string.filePleaseSelect));
            } else {
                FileCenterNetApi.getInstance().deleteFileAndDir(
                        fileIds,
                        folders,
                        parentId,
                        null,
                        result->{
                            // Batch mode itself stays on after this reload.
                            pageNum = 1;
                            fill(mCurrentDir);
                            ToastUtils.showShort(getString(R.string.fileSuccess));
                        }
                );
            }
        }
    }

    /**
     * 文件转储
     */
    private void batchDumpAction() {
        // Builds the same ";"-terminated id lists as batchDeleteAction and hands them to FileDump,
        // which performs the transfer.
        String fileIds = "";
        String folders = "";
        for (int i = 0; i < mLocalDatas.size(); i++) {
            FileParentModel parentModel = mLocalDatas.get(i);
            if (parentModel.isSelected()) {
                if(parentModel.isDir()){
                    folders+=parentModel.getId()+";";
                }else{
                    fileIds+=parentModel.getId()+";";
                }
            }
        }
        if (StringUtils.isEmpty(fileIds) && StringUtils.isEmpty(folders)) {
            ToastUtils.showShort(getString(R.string.filePleaseSelect));
        } else {
            //转储到工作文件夹
            FileDump fileDump = new FileDump(this,fileIds,folders);
            fileDump.execute();
        }
    }

    /**
     * Receives navigation-bar events: tab switches, the add button, detail filters and fast
     * search.
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface {
        @Override
        public void navigationClick(int position, NavigationTitleModel model) {
            // Switching tab moves back to the module root before anything loads.
            moduleLink = model.getModelMark();
            moduleName = model.getTitleName();
            mCurrentDir = null;
            // Mark 8 is the report center tab added in getCatalogOfFileCenter. This screen
            // finishes after starting it, with no transition animation.
            if (moduleLink == 8) {
                //跳转图谱【跳转到图谱，不再返回】
                Intent intent = new Intent(FileCenterListActivity.this, ReportCenterActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            } else {
                // Root permissions are fetched again for the new module while its root list loads.
                // The name filter and search text are cleared, while the person and time filters
                // keep their values.
                getRootFolderId();
                navigationList.setFilterText("");
                name = "";
                pageNum = 1;
                fill(null);
            }
        }

        @Override
        public void onCreateClick() {
            showFilePop();
        }

        @Override
        public void onFilterClick(JSONObject filterMap) {
            // Each field is read from the filter JSON by its key. getCombinedCondition turns each
            // time condition into a start and an end value, used in that order.
            name = JsonUtil.getJasonValue(filterMap, "fileName");
            createPersonIdStr = JsonUtil.getJasonValue(filterMap, "createUser");
            updatePersonIdStr = JsonUtil.getJasonValue(filterMap, "modifyUser");
            CommSearch commSearch = new CommSearch();
            String[] values = commSearch.getCombinedCondition(JsonUtil.getJasonValue(filterMap, "createTime"));
            createStartTime = values[0];
            createEndTime = values[1];
            commSearch = new CommSearch();
            values = commSearch.getCombinedCondition(JsonUtil.getJasonValue(filterMap, "modifyTime"));
            updateStartTime = values[0];
            updateEndTime = values[1];

            // A filter reload stays in the current folder.
            pageNum = 1;
            fill(mCurrentDir);
        }

        @Override
        public List<SortModel> setSortModelList() {
            return null;
        }

        @Override
        public void onSortClick(int position, SortModel model) {

        }

        @Override
        public void secondButtonClick() {

        }

        @Override
        public List<SearchModel> setSearchModelList() {
            // Rebuilt on each call. The keys here are the ones onFilterClick reads back, and the
            // third argument picks the input kind.
            searchList.clear();
            searchList.add(new SearchModel("fileName", getString(R.string.fileName), "text", new ArrayList<>()));
            searchList.add(new SearchModel("createUser", getString(R.string.fileCreater), "person", new ArrayList<>()));
            searchList.add(new SearchModel("modifyUser", getString(R.string.fileModifyer), "person", new ArrayList<>()));
            searchList.add(new SearchModel("createTime", getString(R.string.fileCreateTime), "date", new ArrayList<>()));
            searchList.add(new SearchModel("modifyTime", getString(R.string.fileModifyTime), "date", new ArrayList<>()));
            return searchList;
        }

        @Override
        public void fastSearchCall(String key) {
            // Fast search sets only the name filter; the other filters stay as they were.
            name = key;
            pageNum = 1;
            fill(mCurrentDir);
        }

        @Override
        public void onShowDetailSearch() {

        }

        @Override
        public void onHideDetailSearch() {

        }

        @Override
        public void onSortPartHidden() {

        }
    }
}
