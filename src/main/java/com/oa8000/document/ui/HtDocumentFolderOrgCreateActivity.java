/*
 * Shows a form to create a document folder, or to view and edit an existing one, for either a
 * personal or a public folder. initParam reads the mode flags and the parent folder from the
 * Intent; in update mode it also preloads rights and text from a passed folder bean. initData sets
 * up the form for the chosen mode and starts server lookups that fill the fields and decide
 * whether editing is allowed. Each picker row opens a user selection page, and onActivityResult
 * writes the chosen ids and names back into the shared field pairs by request code. The save
 * dialog calls onRightSave, which sends those same fields through one of four API calls chosen by
 * folder type and mode.
 */
package com.oa8000.document.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.bean.DirRankBean;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocOperateRightBean;
import com.oa8000.document.databinding.ActivityHtDocumentFolderOrgCreateBinding;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.net.HtDocumentModel;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.selectuser.service.SelectUserManager;

/**
 * Data-binding activity whose binding comes from the layout in initContentView; the view model is
 * bound through the variable id from initVariableId.
 */
public class HtDocumentFolderOrgCreateActivity  extends BaseActivityMVVM<ActivityHtDocumentFolderOrgCreateBinding, HtDocumentVM> {
    /**
     * Read from the "folderType" extra with a default of 0; initData and onRightSave test only for
     * 0, so any other value takes the public folder branches.
     */
    private int folderType = 0;//0是个人1是公共
    /**
     * initParam loads the folder bean only when this is exactly 1, while initData and onRightSave
     * test only for 0, so the two agree only for values 0 and 1.
     */
    private int createType = 0; //0是新建 1是更新信息
    /**
     * Starts as the "dirId" extra and is replaced by the bean id in update mode; used by the info
     * lookups, the rights query and the update save.
     */
    private String dirId;
    private String fileName;
    private String keyWords;
    private DocDirInfoBean dirInfoBean; //编辑更新是传进来的实体
    /**
     * Read from the "moduleName" extra, default 0, and passed unchanged to organizeDirInfo when a
     * public folder is opened for update.
     */
    private int moduleName;//模块名（公共）

    /**
     * Request codes that pair each user selection launch with the branch in onActivityResult that
     * stores its result.
     */
    public static final int SELECT_USER_REQUEST_CODE_ALL = 1;
    public static final int SELECT_USER_REQUEST_CODE_ACCESS = 2;
    public static final int SELECT_USER_REQUEST_CODE_UPDATE = 3;
    public static final int SELECT_USER_REQUEST_CODE_ACCESS_DOWN = 4;
    public static final int SELECT_USER_REQUEST_CODE_UPDATE_DOWN = 5;
    public static final int SELECT_USER_REQUEST_CODE_AWOKE = 6;

    /**
     * Ids and display names are kept in matching pairs, starting empty; they are filled from the
     * folder bean, the parent folder rights or a selection result, then sent back as preselection
     * and read at save time.
     */
    private String allRightIds = "";
    private String allRightNames = "";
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
     * Reminder mode code; it is set in update mode from the bean, then by the server response or
     * the reminder dialog, and sent by both public save calls.
     */
    int awokType;
    //提醒方式 0不提醒 1邮件 2短信 3手机
    String parentDirId = "";
    String parentDirName = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout resource the base activity inflates into the binding.
        return R.layout.activity_ht_document_folder_org_create;
    }

    @Override
    public int initVariableId() {
        // Binding variable id the view model is attached to.
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        // The base class runs first, so the extras below are read after its own setup.
        super.initParam();
        folderType = getIntent().getIntExtra("folderType",0);
        createType = getIntent().getIntExtra("createType",0);
        parentDirId = getIntent().getStringExtra("parentDirId");
        parentDirName = getIntent().getStringExtra("parentDirName");
        dirId = getIntent().getStringExtra("dirId");
        fileName = getIntent().getStringExtra("fileName");
        keyWords = getIntent().getStringExtra("fileKeyWord");
        moduleName = getIntent().getIntExtra("moduleName", 0);

        // Update mode needs a "dirInfo" Parcelable in the extras; without it dirInfoBean is null
        // and the next line throws.
        if(createType == 1){
            dirInfoBean = getIntent().getExtras().getParcelable("dirInfo");
            // Existing rights come from the bean, so the pickers open with the folder's current
            // users already filled in.
            accessRightIds = dirInfoBean.getViewPermission();
            accessRightNames = dirInfoBean.getViewPermissionFlgName();
            allRightIds = dirInfoBean.getFullControlPermission();
            allRightNames = dirInfoBean.getFullControlPermissionName();
            updateRightIds = dirInfoBean.getUpdatePermission();
            updateRightNames = dirInfoBean.getUpdatePermissionName();

            // Bean values override the dirId, fileName and fileKeyWord extras read above.
            dirId = dirInfoBean.getId();
            fileName = dirInfoBean.getName();
            keyWords = dirInfoBean.getKey_words();
            // The bean's modify_trig becomes the reminder mode, which initData turns into a label.
            awokType = dirInfoBean.getModify_trig();
        }
    }

    @Override
    public void initData() {
        super.initData();
        //导航栏白色背景
        binding.navBar.setWhiteBg(true);
        binding.navBar.setNavigationRrghtPartTitle(getString(R.string.commonSave));
        // Saving needs a second confirmation; onRightSave runs only on OK, and the dialog is
        // dismissed after the save call has been started.
        binding.navBar.setOnRightClickInterface(() -> {
            new CommonTipsDialog.Builder(mContext)
                    .setTitle(getString(R.string.document_are_you_sure_continue))
                    .setCancelText(getString(R.string.oa_cancel), R.color.color_main,(view, dialog) -> {
                        dialog.dismiss();
                    })
                    .setOkText(getString(R.string.oa_confirm), (view, dialog) -> {
                        onRightSave();
                        dialog.dismiss();
                    })
                    .setCancelable(true)
                    .setCancelOnTouchOutside(true)
                    .create()
                    .show();
        });
        // A new folder shows the save action at once. In update mode every field is locked and
        // save is hidden until queryOperateRight answers and possibly unlocks them.
        if(createType == 0){
            binding.navBar.showNavigationRightText();
            binding.navBar.setNavigationTitle(getString(R.string.document_new_folder));
        }else{
            binding.navBar.hiddenNavigationRightText();
            binding.navBar.setNavigationTitle(getString(R.string.document_folder_info));
            binding.docName.setEnabled(false);
            binding.docKey.setEnabled(false);
            binding.docName.setHint("");
            binding.docKey.setHint("");
            binding.docPermissionAll.setEnabled(false);
            binding.docPermissionAccess.setEnabled(false);
            binding.docPermissionUpdate.setEnabled(false);
            binding.docAwoke.setEnabled(false);
            binding.docAppoint.setEnabled(false);
            binding.docDownSwitch.setEnabled(false);
            binding.docPermissionSync.setEnabled(false);
            binding.docPermissionAllIcon.setVisibility(View.GONE);
            binding.docPermissionAccessIcon.setVisibility(View.GONE);
            binding.docPermissionUpdateIcon.setVisibility(View.GONE);
            binding.docAwokeIcon.setVisibility(View.GONE);
            binding.docAppointIcon.setVisibility(View.GONE);
            binding.docFileNumberSet.setEnabled(false);
            binding.docSharingShow.setEnabled(false);
            binding.docSharingUpdate.setEnabled(false);
            binding.docSharingShowIcon.setVisibility(View.GONE);
            binding.docSharingUpdateIcon.setVisibility(View.GONE);
            // Asynchronous; the locked state set above stays until its result comes back.
            queryOperateRight();
        }

        //上级目录名称
        binding.docPath.setText(parentDirName);

        // Personal folders hide every public-only section; only name, keyword and path stay in
        // use.
        if(folderType == 0){
            //个人文件夹：隐藏公共权限相关布局
            binding.llOrgPer.setVisibility(View.GONE);
            binding.clSharingShow.setVisibility(View.GONE);
            binding.clSharingUpdate.setVisibility(View.GONE);
            binding.clFileCodeLayout.setVisibility(View.GONE);
            // Fills name and keyword from local values first, then replaces the keyword with the
            // server's value if one arrives.
            if(createType == 1){
                //二次编辑，回显名称和关键字
                binding.docName.setText(fileName);
                binding.docKey.setText(keyWords);
                // Prefers keyWordName and falls back to keyWord; when both are empty, the keyword
                // set from local values is kept.
                new HtDocumentApi(mContext).personalDirInfo(dirId, bean1 -> {
                    if(!StringUtils.isEmpty(bean1.getKeyWordName())){
                        binding.docKey.setText(bean1.getKeyWordName());
                    }else if(!StringUtils.isEmpty(bean1.getKeyWord())){
                        binding.docKey.setText(bean1.getKeyWord());
                    }
                });
            }
        }else{
            // Public folders show the organisation rights block; the sharing rows and the
            // file-code row stay hidden in both create and update mode.
            binding.llOrgPer.setVisibility(View.VISIBLE);
            binding.clSharingShow.setVisibility(View.GONE);
            binding.clSharingUpdate.setVisibility(View.GONE);
            binding.clFileCodeLayout.setVisibility(View.GONE);
            // New public folder: reminder defaults to none, numbering off, and the advanced rights
            // rows are shown.
            if(createType == 0){
                binding.clSyncLayout.setVisibility(View.GONE);
                awokType = 0;
                binding.docAwoke.setText(getString(R.string.fileRemindTellNo));
                binding.docFileNumberSet.setChecked(false);
                //高级按钮显示出来
                binding.createRankTitle.setVisibility(View.VISIBLE);
                binding.createRankTitleLine.setVisibility(View.VISIBLE);
                binding.createRankAccessLayout.setVisibility(View.VISIBLE);
                binding.createRankCtrlLayout.setVisibility(View.VISIBLE);
                binding.createRankUpdateLayout.setVisibility(View.VISIBLE);
                binding.createRankDownLayout.setVisibility(View.VISIBLE);
                //初始权限取自上级目录
                new HtDocumentApi(mContext).getDirInfo(parentDirId, "1", new ServiceCallback<DirRankBean>() {
                    @Override
                    public void setResult(DirRankBean dirRankBean) {
                        // A null response leaves every rights pair empty and the labels unchanged.
                        if (dirRankBean != null) {
                            accessRightIds = dirRankBean.getViewIds();
                            accessRightNames = dirRankBean.getViewNames();
                            allRightIds = dirRankBean.getCtrlIds();
                            allRightNames = dirRankBean.getCtrlNames();
                            updateRightIds = dirRankBean.getEditIds();
                            updateRightNames = dirRankBean.getEditNames();
                            // The literal text "null" counts as unset, so a name of "null" shows
                            // the not-set label just as an empty name does.
                            if (!StringUtils.isEmpty(accessRightNames) && !accessRightNames.equals("null")) {
                                binding.docPermissionAccess.setText(accessRightNames);
                            } else {
                                binding.docPermissionAccess.setText(getString(R.string.common_not_set));
                            }

                            if (!StringUtils.isEmpty(allRightNames) && !allRightNames.equals("null")) {
                                binding.docPermissionAll.setText(allRightNames);
                            } else {
                                binding.docPermissionAll.setText(getString(R.string.common_not_set));
                            }

                            if (!StringUtils.isEmpty(updateRightNames) && !updateRightNames.equals("null")) {
                                binding.docPermissionUpdate.setText(updateRightNames);
                            } else {
                                binding.docPermissionUpdate.setText(getString(R.string.common_not_set));
                            }
                            // The download switch is on only when downRight equals 1; any other
                            // value turns it off.
                            binding.docDownSwitch.setChecked(dirRankBean.getDownRight() == 1);
                        }
                    }
                });
            }else{
                // Update of a public folder: fills name and keyword and hides the advanced rights
                // rows.
                binding.clSyncLayout.setVisibility(View.GONE);
                binding.docName.setText(fileName);
                binding.docKey.setText(keyWords);
                //高级按钮隐藏
                binding.createRankTitle.setVisibility(View.GONE);
                binding.createRankTitleLine.setVisibility(View.GONE);
                binding.createRankAccessLayout.setVisibility(View.GONE);
                binding.createRankCtrlLayout.setVisibility(View.GONE);
                binding.createRankUpdateLayout.setVisibility(View.GONE);
                binding.createRankDownLayout.setVisibility(View.GONE);
                // Shows the bean's reminder mode at once; values outside 0 to 3 leave the label as
                // it is. The server response below can overwrite it.
                switch (awokType) {
                    case 0:
                        binding.docAwoke.setText(getString(R.string.fileRemindTellNo));
                        break;
                    case 1:
                        binding.docAwoke.setText(getString(R.string.fileRemindByMail));
                        break;
                    case 2:
                        binding.docAwoke.setText(getString(R.string.fileRemindByMsg));
                        break;
                    case 3:
                        binding.docAwoke.setText(getString(R.string.fileRemindByPhone));
                        break;
                }

                // Any non-zero has_file_code_flg turns the numbering switch on; for example, 2
                // checks it and 0 clears it.
                if(dirInfoBean != null){
                    binding.docFileNumberSet.setChecked(dirInfoBean.getHas_file_code_flg()==0?false:true);
                }
                // Reloads keyword, appointed users and reminder mode from the server. Its ids
                // become awokUserIds, so a later save sends what the server returned unless the
                // user picks again.
                new HtDocumentApi(mContext).organizeDirInfo(dirId, moduleName, bean1 -> {
                    if(!StringUtils.isEmpty(bean1.getKeyWordName())){
                        binding.docKey.setText(bean1.getKeyWordName());
                    }else if(!StringUtils.isEmpty(bean1.getKeyWord())){
                        binding.docKey.setText(bean1.getKeyWord());
                    }
                    binding.docAppoint.setText(bean1.getPersonnel_dept_listName());
                    awokType = bean1.getModify_trig();
                    switch (awokType) {
                        case 0:
                            binding.docAwoke.setText(getString(R.string.fileRemindTellNo));
                            break;
                        case 1:
                            binding.docAwoke.setText(getString(R.string.fileRemindByMail));
                            break;
                        case 2:
                            binding.docAwoke.setText(getString(R.string.fileRemindByMsg));
                            break;
                        case 3:
                            binding.docAwoke.setText(getString(R.string.fileRemindByPhone));
                            break;
                    }
                    awokUserIds = bean1.getPersonnel_dept_list();
                    awokUserNames = bean1.getPersonnel_dept_listName();
                });
            }
        }

        //高级权限设置等
        //对文件夹全部权限
        binding.docPermissionAll.setOnClickListener(view -> {
            // Drops focus from any focused input before the selection page opens; every picker
            // below does the same.
            if (getCurrentFocus() != null) {
                getCurrentFocus().clearFocus();
            }
            // Passes the current ids and names, in two slots, together with the request code;
            // onActivityResult stores the result for this code into allRightIds and allRightNames.
            SelectUserManager selectUserManager = new SelectUserManager(this, null, null,
                    allRightIds, allRightNames, allRightIds, allRightNames, SELECT_USER_REQUEST_CODE_ALL);
            selectUserManager.createSelectUser(SELECT_USER_REQUEST_CODE_ALL, true, true, true, true);
        });

        //查看权限
        binding.docPermissionAccess.setOnClickListener(view -> {
            if (getCurrentFocus() != null) {
                getCurrentFocus().clearFocus();
            }
            SelectUserManager selectUserManager = new SelectUserManager(this, null, null,
                    accessRightIds, accessRightNames, accessRightIds, accessRightNames, SELECT_USER_REQUEST_CODE_ACCESS);
            selectUserManager.createSelectUser(SELECT_USER_REQUEST_CODE_ACCESS, true, true, true, true);
        });

        //编辑权限
        binding.docPermissionUpdate.setOnClickListener(view -> {
            if (getCurrentFocus() != null) {
                getCurrentFocus().clearFocus();
            }
            SelectUserManager selectUserManager = new SelectUserManager(this, null, null,
                    updateRightIds, updateRightNames, updateRightIds, updateRightNames, SELECT_USER_REQUEST_CODE_UPDATE);
            selectUserManager.createSelectUser(SELECT_USER_REQUEST_CODE_UPDATE, true, true, true, true);
        });

        //指定人员(部门)
        binding.docAppoint.setOnClickListener(view -> {
            if (getCurrentFocus() != null) {
                getCurrentFocus().clearFocus();
            }
            // The appointed users for reminders use their own request code, so their result goes
            // only into the awokUser pair.
            SelectUserManager selectUserManager = new SelectUserManager(this, null, null,
                    awokUserIds, awokUserNames, awokUserIds, awokUserNames, SELECT_USER_REQUEST_CODE_AWOKE);
            selectUserManager.createSelectUser(SELECT_USER_REQUEST_CODE_AWOKE, true, true, true, true);
        });

        // Reuses the access request code, so a choice made here also updates the main access row,
        // because both share accessRightIds.
        binding.docSharingShow.setOnClickListener(view -> {
            if (getCurrentFocus() != null) {
                getCurrentFocus().clearFocus();
            }
            SelectUserManager selectUserManager = new SelectUserManager(this, null, null,
                    accessRightIds, accessRightNames, accessRightIds, accessRightNames, SELECT_USER_REQUEST_CODE_ACCESS);
            selectUserManager.createSelectUser(SELECT_USER_REQUEST_CODE_ACCESS, true, true, true, true);
        });

        // Reuses the update request code and shares updateRightIds with the edit rights row.
        binding.docSharingUpdate.setOnClickListener(view -> {
            if (getCurrentFocus() != null) {
                getCurrentFocus().clearFocus();
            }
            SelectUserManager selectUserManager = new SelectUserManager(this, null, null,
                    updateRightIds, updateRightNames, updateRightIds, updateRightNames, SELECT_USER_REQUEST_CODE_UPDATE);
            selectUserManager.createSelectUser(SELECT_USER_REQUEST_CODE_UPDATE, true, true, true, true);
        });

        //请选择提醒方式
        binding.docAwoke.setOnClickListener(view -> {
            if (getCurrentFocus() != null) {
                getCurrentFocus().clearFocus();
            }
            // Offers only none (0) and SMS (2); picking one sets awokType and its label, and
            // cancelling leaves both unchanged.
            new BottomFillDialog.Builder(mContext)
                    .setTitle(getString(R.string.fileRemind))
                    .setTitleTextColor(R.color.oa_gray_hint)
                    .addMenu(getString(R.string.fileRemindTellNo), view1 -> {
                        awokType = 0;
                        binding.docAwoke.setText(getString(R.string.fileRemindTellNo));
                    })
                    .addMenu(getString(R.string.fileRemindByMsg), view1 -> {
                        awokType = 2;
                        binding.docAwoke.setText(getString(R.string.fileRemindByMsg));
                    })
                    .setMenuTextColor(R.color.oa_gray_dark)
                    .setCancelText(getString(R.string.oa_cancel))
                    .setCancelTextColor(R.color.oa_gray_light)
                    .setCanCancel(true)
                    .setIsClickDismiss(true)
                    .create()
                    .show();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or results without data are ignored, so the stored pairs keep their
        // earlier values. Ids come from "selectShowId" and names from "selectShow".
        if(resultCode == RESULT_OK && data != null){
            if(requestCode == SELECT_USER_REQUEST_CODE_ALL){
                allRightIds = data.getStringExtra("selectShowId");
                allRightNames = data.getStringExtra("selectShow");
                // The same empty-or-"null" rule as the parent lookup decides between the names and
                // the not-set label.
                if (!StringUtils.isEmpty(allRightNames) && !allRightNames.equals("null")) {
                    binding.docPermissionAll.setText(allRightNames);
                }else{
                    binding.docPermissionAll.setText(getString(R.string.common_not_set));
                }
            }else if(requestCode == SELECT_USER_REQUEST_CODE_ACCESS){
                // Access results update both the sharing row and the permission row, since both
                // edit the same pair.
                accessRightIds = data.getStringExtra("selectShowId");
                accessRightNames = data.getStringExtra("selectShow");
                if (!StringUtils.isEmpty(accessRightNames) && !accessRightNames.equals("null")) {
                    binding.docSharingShow.setText(accessRightNames);
                    binding.docPermissionAccess.setText(accessRightNames);
                }else{
                    binding.docSharingShow.setText(getString(R.string.common_not_set));
                    binding.docPermissionAccess.setText(getString(R.string.common_not_set));
                }
            }else if(requestCode == SELECT_USER_REQUEST_CODE_UPDATE){
                updateRightIds = data.getStringExtra("selectShowId");
                updateRightNames = data.getStringExtra("selectShow");
                if (!StringUtils.isEmpty(updateRightNames) && !updateRightNames.equals("null")) {
                    binding.docSharingUpdate.setText(updateRightNames);
                    binding.docPermissionUpdate.setText(updateRightNames);
                }else{
                    binding.docSharingUpdate.setText(getString(R.string.common_not_set));
                    binding.docPermissionUpdate.setText(getString(R.string.common_not_set));
                }
            } else if(requestCode == SELECT_USER_REQUEST_CODE_ACCESS_DOWN){
                // These two codes only store ids and names and update no label.
                viewDownRightIds = data.getStringExtra("selectShowId");
                viewDownRightNames = data.getStringExtra("selectShow");
            } else if(requestCode == SELECT_USER_REQUEST_CODE_UPDATE_DOWN){
                updateDownRightIds = data.getStringExtra("selectShowId");
                updateDownRightNames = data.getStringExtra("selectShow");
            } else if(requestCode == SELECT_USER_REQUEST_CODE_AWOKE){
                awokUserIds = data.getStringExtra("selectShowId");
                awokUserNames = data.getStringExtra("selectShow");
                // Names are shown as received, with no not-set fallback.
                binding.docAppoint.setText(awokUserNames);
            }
        }
    }

    //查询当前目录的操作权限
    private void queryOperateRight() {
        // Queries this folder's operate rights using dirId; the result decides whether the locked
        // update form is opened for editing.
        new HtDocumentModel().queryOperateRight(1, dirId, "-1").subscribe(new ApiDocDisposableObserver<DocOperateRightBean>() {
            @Override
            public void onResult(DocOperateRightBean bean) {
                // Editing stays locked only when the folder has none of full, control or rename
                // rights; any one of them unlocks the whole form.
                if(!bean.isAllRight() && !bean.isCtrlRight() && !bean.isRenameRight()){
                    binding.navBar.hiddenNavigationRightText();
                    binding.docName.setEnabled(false);
                    binding.docKey.setEnabled(false);
                    binding.docName.setHint("");
                    binding.docKey.setHint("");
                    binding.docPermissionAll.setEnabled(false);
                    binding.docPermissionAccess.setEnabled(false);
                    binding.docPermissionUpdate.setEnabled(false);
                    binding.docAwoke.setEnabled(false);
                    binding.docAppoint.setEnabled(false);
                    binding.docDownSwitch.setEnabled(false);
                    binding.docPermissionSync.setEnabled(false);
                    binding.docPermissionAllIcon.setVisibility(View.GONE);
                    binding.docPermissionAccessIcon.setVisibility(View.GONE);
                    binding.docPermissionUpdateIcon.setVisibility(View.GONE);
                    binding.docAwokeIcon.setVisibility(View.GONE);
                    binding.docAppointIcon.setVisibility(View.GONE);
                    binding.docFileNumberSet.setEnabled(false);
                }else{
                    // Unlocking restores the save action, the input hints and the picker icons,
                    // and also enables the sharing rows that initData had locked.
                    binding.navBar.showNavigationRightText();
                    binding.navBar.setNavigationRrghtPartTitle(getString(R.string.commonSave));
                    binding.docName.setEnabled(true);
                    binding.docKey.setEnabled(true);
                    binding.docName.setHint(getString(R.string.document_folder_name_input_hint));
                    binding.docKey.setHint(getString(R.string.document_input_keyword_hint));
                    binding.docPermissionAll.setEnabled(true);
                    binding.docPermissionAccess.setEnabled(true);
                    binding.docPermissionUpdate.setEnabled(true);
                    binding.docAwoke.setEnabled(true);
                    binding.docAppoint.setEnabled(true);
                    binding.docDownSwitch.setEnabled(true);
                    binding.docPermissionSync.setEnabled(true);
                    binding.docPermissionAllIcon.setVisibility(View.VISIBLE);
                    binding.docPermissionAccessIcon.setVisibility(View.VISIBLE);
                    binding.docPermissionUpdateIcon.setVisibility(View.VISIBLE);
                    binding.docAwokeIcon.setVisibility(View.VISIBLE);
                    binding.docAppointIcon.setVisibility(View.VISIBLE);
                    binding.docFileNumberSet.setEnabled(true);

                    binding.docSharingShow.setEnabled(true);
                    binding.docSharingUpdate.setEnabled(true);
                    binding.docSharingShowIcon.setVisibility(View.VISIBLE);
                    binding.docSharingUpdateIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //保存：按个人/公共、新建/更新分别调用接口
    private void onRightSave() {
        // Switch states are turned into 1 or 0 flags for the API calls below.
        String docName = binding.docName.getText().toString();
        String keyWord = binding.docKey.getText().toString();
        int isFileNumberSet = binding.docFileNumberSet.isChecked()? 1 : 0;
        int areaSync = binding.docPermissionSync.isChecked()? 1 : 0;
        int isDown = binding.docDownSwitch.isChecked()? 1 : 0;

        // Personal folders send only name, keyword, parent and the access and update ids; in
        // update mode dirId picks the folder.
        if(folderType == 0){
            if(createType == 0){
                new HtDocumentApi(mContext).personalCreateDirOld(docName, keyWord, parentDirId, accessRightIds, updateRightIds);
            }else{
                new HtDocumentApi(mContext).personalUpdateDirOld(dirId, docName, keyWord, parentDirId, accessRightIds, updateRightIds);
            }
        }else{
            if(createType == 0){
                // Creating a public folder sends every rights pair and the reminder settings; the
                // other arguments are passed as fixed zeros and empty strings.
                new HtDocumentApi(mContext).organizeCreateDir(docName, keyWord, allRightIds, personnelRightIds, parentDirId,
                        accessRightIds, updateRightIds, viewDownRightIds, updateDownRightIds,
                        awokType, awokUserIds, isFileNumberSet, 0, 0,"","","","",
                        0, 0,0,areaSync,isDown);
            }else{
                //文件夹更新信息
                new HtDocumentApi(mContext).saveDirInfo(dirId, keyWord, docName, isFileNumberSet, awokType, awokUserIds, result -> {
                    // Posts an empty message on this channel so that listeners for the folder list
                    // know it has changed, then finishes.
                    LiveEventBus.get("doc_org_document_folder_list_update").post("");
                    finish();
                });
            }
        }
    }
}
