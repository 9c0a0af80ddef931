/*
 * Creates or edits a document folder, personal or organization-level, together with its user
 * permission lists. initParam reads the mode flags and ids from the launching intent. initData
 * then shows or hides sections by those flags, loads the existing folder details when editing, and
 * wires the save button and the permission pickers. Each picker opens a user selector under its
 * own request code, and onActivityResult writes the returned ids and names into the matching field
 * pair. Save sends whatever those fields hold at click time through one of four HtDocumentApi
 * calls, chosen by folder type and create/edit mode.
 */
package com.oa8000.document.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.databinding.ActivityHtDocumentFolderCreateBinding;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.selectuser.service.SelectUserManager;

public class HtDocumentFolderCreateActivity extends BaseActivityMVVM<ActivityHtDocumentFolderCreateBinding, HtDocumentVM> {

    private int folderType = 0;//个人文档 0  机构文档1
    private int createType = 0;//新建为0 修改为1
    /**
     * Id of the folder being edited. The detail lookups and the two update calls use it; the
     * create calls never send it.
     */
    private String dirId;
    /**
     * These request codes tag each selector launch so onActivityResult can route the result to the
     * right field pair, so they must stay distinct from one another.
     */
    public static final int SELECT_USER_REQUEST_CODE_ALL = 1;//权限-全部公司人员
    public static final int SELECT_USER_REQUEST_CODE_ACCESS = 2;//权限-浏览人员
    public static final int SELECT_USER_REQUEST_CODE_UPDATE = 3;//权限-浏览人员新建
    public static final int SELECT_USER_REQUEST_CODE_ACCESS_DOWN = 4;//权限-浏览人员下载
    public static final int SELECT_USER_REQUEST_CODE_UPDATE_DOWN = 5;//权限-浏览人员下载新建
    public static final int SELECT_USER_REQUEST_CODE_AWOKE = 6;//机构员工唤醒指定员工
    /**
     * Read from the intent with a default of 0 and only forwarded to the organization detail
     * lookup.
     */
    private int moduleName;


    private String allRightIds = "";//文件夹权限id

    private String allRightNames = "";//文件夹权限names

    /**
     * Each permission list is kept as an ids string plus a names string. The ids go to the save
     * calls; the names are shown in the matching view and handed back to the selector as the
     * current choice.
     */
    String personnelRightIds = "";
    String personnelRightNames = "";
    String accessRightIds = "";
    String accessRightNames = "";
    String updateRightIds = "";
    String updateRightNames = "";
    String viewDownRightIds = "";
    String viewDownRightNames = "";
    String updateDownRightIds = "";
    String updateDownRightNames = "";
    String awokUserIds = "";
    String awokUserNames = "";
    /**
     * Starts from the intent; an organization edit overwrites it with the parent id from the
     * loaded details before save can use it.
     */
    String parentDirId = "";//父目录id
    String parentDirName = "";//父目录名字
    int awokType;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_folder_create;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Missing extras fall back to 0, so a bare intent opens the personal create mode.
        folderType = getIntent().getIntExtra("folderType", 0);//0个人 1机构
        createType = getIntent().getIntExtra("createType", 0);//0新建 1修改
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // defaults of these fields.
        parentDirId = getIntent().getStringExtra("parentDirId");
        parentDirName = getIntent().getStringExtra("parentDirName");

        dirId = getIntent().getStringExtra("dirId");
        moduleName = getIntent().getIntExtra("moduleName", 0);

    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setWhiteBg(true);
        binding.navBar.setNavigationTitle(getString(R.string.document_new_folder));
        binding.navBar.showNavigationRightText();
        binding.navBar.setNavigationRrghtPartTitle(getString(R.string.commonSave));

        // All inputs are read when save is tapped, so selections made or details loaded after
        // initData are included.
        binding.navBar.setOnRightClickInterface(() -> {
            //文件夹名称
            String dirName = binding.docName.getText().toString();
            //关键词
            String keyWord = binding.docKey.getText().toString();
            // Switch states become 1/0 flags; only the organization calls send them.
            int setFileNo = binding.docFileNumberSet.isChecked() ? 1 : 0;
            int sync = binding.docPermissionSync.isChecked() ? 1 : 0;
            // Fixed values sent only by the organization calls; the personal calls have no such
            // parameters.
            int appointFlag = 0;
            String awokFormType = "";
            String awokSwitchType = "";
            // Four save paths: personal create, personal update, organization create and
            // organization update. Only the update calls take dirId, and only the organization
            // calls take personnel rights, reminder users and the extra flags.
            if (folderType == 0) {
                //个人
                if (createType == 0) {
                    //新建
                    new HtDocumentApi(mContext).personalCreateDir(dirName,
                            keyWord,
                            allRightIds,
                            parentDirId,
                            accessRightIds,
                            updateRightIds,
                            viewDownRightIds,
                            updateDownRightIds);
                } else {
                    //修改
                    new HtDocumentApi(mContext).personalUpdateDir(dirId,
                            dirName,
                            keyWord,
                            allRightIds,
                            parentDirId,
                            accessRightIds,
                            updateRightIds,
                            viewDownRightIds,
                            updateDownRightIds);
                }
            } else {
                //机构
                if (createType == 0) {
                    //新建
                    new HtDocumentApi(mContext).organizeCreateDir(dirName,
                            keyWord,
                            allRightIds,
                            personnelRightIds,
                            parentDirId,
                            accessRightIds,
                            updateRightIds,
                            viewDownRightIds,
                            updateDownRightIds,
                            awokType,
                            awokUserIds,
                            setFileNo,
                            appointFlag,
                            0,
                            awokFormType,
                            awokSwitchType,
                            "",
                            "",
                            0,
                            0,
                            0,
                            sync,
                            0);
                } else {
                    //修改
                    new HtDocumentApi(mContext).organizeUpdateDir(dirId,
                            dirName,
                            keyWord,
                            allRightIds,
                            personnelRightIds,
                            parentDirId,
                            accessRightIds,
                            updateRightIds,
                            viewDownRightIds,
                            updateDownRightIds,
                            awokType,
                            awokUserIds,
                            setFileNo,
                            appointFlag,
                            0,
                            awokFormType,
                            awokSwitchType,
                            "",
                            "",
                            0,
                            0,
                            0,
                            sync,
                            0);
                }

            }
        });

        // Order matters here: this block may show the file-code section, and the personal branch
        // below hides it again. Example: personal create shows it, then hides it, so it ends
        // hidden; organization create keeps it shown; any edit hides it and shows the sync section
        // instead.
        if (createType == 0) {
            binding.clSyncLayout.setVisibility(View.GONE);
            binding.clFileCodeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.clFileCodeLayout.setVisibility(View.GONE);
            binding.clSyncLayout.setVisibility(View.VISIBLE);
        }

        // Personal folders never show the file-code or reminder sections, whatever the mode.
        if (folderType == 0) {
            binding.clFileCodeLayout.setVisibility(View.GONE);
            binding.clAwokeLayout.setVisibility(View.GONE);
            binding.clAwokeAppointLayout.setVisibility(View.GONE);
            // The detail fetch finishes in a callback, so the fields stay at their defaults until
            // it returns; a save tapped earlier sends those defaults.
            if (createType == 1) {
                //获取个人文件夹详情
                new HtDocumentApi(mContext).personalDirInfo(dirId, docCreateModelEntity -> {
                    binding.docName.setText(docCreateModelEntity.getDispName());
                    binding.docKey.setText(docCreateModelEntity.getKeyWord());
                    binding.docPath.setText(docCreateModelEntity.getDirName());
                    binding.docPermissionAll.setText(docCreateModelEntity.getAllRightNameList());
                    binding.docPermissionUD.setText(docCreateModelEntity.getUpdateDownLoadNameList());
                    binding.docPermissionUpdate.setText(docCreateModelEntity.getUpdateNameList());
                    binding.docPermissionShowDown.setText(docCreateModelEntity.getViewDownLoadNameList());
                    binding.docPermissionShow.setText(docCreateModelEntity.getViewNameList());

                    // Copying the ids and names lets save resend the existing permissions
                    // unchanged, and lets each picker open with the current choice preselected.
                    // The personal branch leaves parentDirId as it came from the intent.
                    allRightIds = docCreateModelEntity.getAllRightIdList();
                    allRightNames = docCreateModelEntity.getAllRightNameList();
                    updateDownRightIds = docCreateModelEntity.getUpdateDownLoadIdList();
                    updateDownRightNames = docCreateModelEntity.getUpdateDownLoadNameList();
                    updateRightIds = docCreateModelEntity.getUpdateIdList();
                    updateRightNames = docCreateModelEntity.getUpdateNameList();
                    viewDownRightIds = docCreateModelEntity.getViewDownLoadIdList();
                    viewDownRightNames = docCreateModelEntity.getViewDownLoadNameList();
                    accessRightIds = docCreateModelEntity.getViewIdList();
                    accessRightNames = docCreateModelEntity.getViewNameList();
                });
            }
        } else {
            binding.clAwokeLayout.setVisibility(View.VISIBLE);
            binding.clAwokeAppointLayout.setVisibility(View.VISIBLE);

            // Same fill as the personal branch, but this lookup also takes moduleName and restores
            // the file-number switch and the parent id.
            if (createType == 1) {
                //机构文件夹详情
                new HtDocumentApi(mContext).organizeDirInfo(dirId, moduleName, docCreateModelEntity -> {
                    binding.docName.setText(docCreateModelEntity.getDispName());
                    binding.docKey.setText(docCreateModelEntity.getKeyWord());
                    binding.docPath.setText(docCreateModelEntity.getDirName());
                    binding.docPermissionAll.setText(docCreateModelEntity.getAllRightNameList());
                    binding.docPermissionUD.setText(docCreateModelEntity.getUpdateDownLoadNameList());
                    binding.docPermissionUpdate.setText(docCreateModelEntity.getUpdateNameList());
                    binding.docPermissionShowDown.setText(docCreateModelEntity.getViewDownLoadNameList());
                    binding.docPermissionShow.setText(docCreateModelEntity.getViewNameList());
                    // Comparing the literal first keeps this check from throwing when the flag is
                    // null; any value other than "1" leaves the switch off.
                    binding.docFileNumberSet.setChecked("1".equals(docCreateModelEntity.getHasFileCodeFlg()));
                    parentDirId =docCreateModelEntity.getParentId();
                    allRightIds = docCreateModelEntity.getAllRightIdList();
                    allRightNames = docCreateModelEntity.getAllRightNameList();
                    updateDownRightIds = docCreateModelEntity.getUpdateDownLoadIdList();
                    updateDownRightNames = docCreateModelEntity.getUpdateDownLoadNameList();
                    updateRightIds = docCreateModelEntity.getUpdateIdList();
                    updateRightNames = docCreateModelEntity.getUpdateNameList();
                    viewDownRightIds = docCreateModelEntity.getViewDownLoadIdList();
                    viewDownRightNames = docCreateModelEntity.getViewDownLoadNameList();
                    accessRightIds = docCreateModelEntity.getViewIdList();
                    accessRightNames = docCreateModelEntity.getViewNameList();
                });
            }
        }

        //权限
        binding.docPermissionAll.setOnClickListener(v -> {
            //全部公司人员
            SelectUserManager selectUserManager = new SelectUserManager(HtDocumentFolderCreateActivity.this, null, null, allRightIds, allRightNames, allRightIds, allRightNames, SELECT_USER_REQUEST_CODE_ALL);
            selectUserManager.createSelectUser(SELECT_USER_REQUEST_CODE_ALL, true, true, true, true);
        });
        binding.docPermissionUD.setOnClickListener(v -> {
            // Each picker below follows the same pattern with its own field pair and request code.
            SelectUserManager selectUserManager = new SelectUserManager(HtDocumentFolderCreateActivity.this, null, null, updateDownRightIds, updateDownRightNames, updateDownRightIds, updateDownRightNames, SELECT_USER_REQUEST_CODE_UPDATE_DOWN);
            selectUserManager.createSelectUser(SELECT_USER_REQUEST_CODE_UPDATE_DOWN, true, true, true, true);
        });
        binding.docPermissionUpdate.setOnClickListener(v -> {
            SelectUserManager selectUserManager = new SelectUserManager(HtDocumentFolderCreateActivity.this, null, null, updateRightIds, updateRightNames, updateRightIds, updateRightNames, SELECT_USER_REQUEST_CODE_UPDATE);
            selectUserManager.createSelectUser(SELECT_USER_REQUEST_CODE_UPDATE, true, true, true, true);
        });
        binding.docPermissionShowDown.setOnClickListener(v -> {
            SelectUserManager selectUserManager = new SelectUserManager(HtDocumentFolderCreateActivity.this, null, null, viewDownRightIds, viewDownRightNames, viewDownRightIds, viewDownRightNames, SELECT_USER_REQUEST_CODE_ACCESS_DOWN);
            selectUserManager.createSelectUser(SELECT_USER_REQUEST_CODE_ACCESS_DOWN, true, true, true, true);
        });
        binding.docPermissionShow.setOnClickListener(v -> {
            SelectUserManager selectUserManager = new SelectUserManager(HtDocumentFolderCreateActivity.this, null, null, accessRightIds, accessRightNames, accessRightIds, accessRightNames, SELECT_USER_REQUEST_CODE_ACCESS);
            selectUserManager.createSelectUser(SELECT_USER_REQUEST_CODE_ACCESS, true, true, true, true);
        });
        binding.docAppoint.setOnClickListener(v -> {
            // Reminder users are picked here and sent by the organization save calls.
            SelectUserManager selectUserManager = new SelectUserManager(HtDocumentFolderCreateActivity.this, null, null, awokUserIds, awokUserNames, awokUserIds, awokUserNames, SELECT_USER_REQUEST_CODE_AWOKE);
            selectUserManager.createSelectUser(SELECT_USER_REQUEST_CODE_AWOKE, true, true, true, true);
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector or a missing intent leaves the previous selection untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Each branch replaces both the ids and the names of one pair and refreshes its
                // view, so the text shown and what save sends stay in step. Codes that match no
                // branch are ignored here after the call to super.
                if (requestCode == SELECT_USER_REQUEST_CODE_ALL) {
                    allRightIds = data.getStringExtra("selectShowId");
                    allRightNames = data.getStringExtra("selectShow");
                    binding.docPermissionAll.setText(allRightNames);

                } else if (requestCode == SELECT_USER_REQUEST_CODE_ACCESS) {
                    accessRightIds = data.getStringExtra("selectShowId");
                    accessRightNames = data.getStringExtra("selectShow");
                    binding.docPermissionShow.setText(accessRightNames);
                } else if (requestCode == SELECT_USER_REQUEST_CODE_UPDATE) {
                    updateRightIds = data.getStringExtra("selectShowId");
                    updateRightNames = data.getStringExtra("selectShow");
                    binding.docPermissionUpdate.setText(updateRightNames);
                } else if (requestCode == SELECT_USER_REQUEST_CODE_ACCESS_DOWN) {
                    viewDownRightIds = data.getStringExtra("selectShowId");
                    viewDownRightNames = data.getStringExtra("selectShow");
                    binding.docPermissionShowDown.setText(viewDownRightNames);
                } else if (requestCode == SELECT_USER_REQUEST_CODE_UPDATE_DOWN) {
                    updateDownRightIds = data.getStringExtra("selectShowId");
                    updateDownRightNames = data.getStringExtra("selectShow");
                    binding.docPermissionUD.setText(updateDownRightNames);
                }else if(requestCode == SELECT_USER_REQUEST_CODE_AWOKE){
                    // The chosen ids are what the organization save sends as the reminded users.
                    // The names are shown and handed back to the selector with this choice.
                    awokUserIds = data.getStringExtra("selectShowId");
                    awokUserNames = data.getStringExtra("selectShow");
                    binding.docAppoint.setText(awokUserNames);
                }
            }
        }
    }


}
