/*
 * Shows one document's attributes (name, keywords, code number, path, permissions), lets the user
 * edit them or replace the file, and sends the result back through HtDocumentApi. Launch extras
 * fill the fields in initParam, and initData shows everything read-only, then fires three async
 * queries that unlock editing, show the code-number row and fill the directory permission labels.
 * onActivityResult collects a picked replacement file or a user-selector result into the fields.
 * The Save click then sends every field in one personal or organize upload call.
 */
package com.oa8000.document.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocOperateRightBean;
import com.oa8000.document.bean.DocTempFileBean;
import com.oa8000.document.databinding.ActivityHtDocumentAttributeBinding;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.net.HtDocumentModel;
import com.oa8000.document.utils.DocumentUploadManager;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.selectuser.service.SelectUserManager;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Every widget starts disabled and is only unlocked by the right-query callback, so a slow or
 * failed query leaves the screen read-only.
 */
public class HtDocumentAttributeActivity extends BaseActivityMVVM<ActivityHtDocumentAttributeBinding, HtDocumentVM> {
    /**
     * Passed to FileUtils.chooseFile and matched again in onActivityResult; it must differ from
     * the five selector codes below, since one method dispatches on all of them.
     */
    private final int REQUEST_CODE_UPLOAD_FILE = 13; // 重传
    /**
     * Each selector code picks which ids/names pair onActivityResult overwrites, so the values
     * must stay distinct.
     */
    public static final int SELECT_USER_REQUEST_CODE_ALL = 1;
    public static final int SELECT_USER_REQUEST_CODE_ACCESS = 2;
    public static final int SELECT_USER_REQUEST_CODE_UPDATE = 3;
    public static final int SELECT_USER_REQUEST_CODE_ACCESS_DOWN = 4;
    public static final int SELECT_USER_REQUEST_CODE_UPDATE_DOWN = 5;

    /**
     * Holds at most one entry, the temp-uploaded replacement file; it stays empty for a plain
     * rename.
     */
    private List<DocTempFileBean> attachFileList = new ArrayList<>();

    private String fileId;
    private String fileName;
    private String keyWords;
    private String fileDispPath;
    private String fileParentId;
    private String fileModelType;

    private String fileCode;

    /**
     * The ten permission id/name fields default to empty strings, so the save call sends "" for
     * any permission the user never picked.
     */
    private String allRightIds = "";
    private String allRightNames = "";
    String accessRightIds = "";
    String accessRightNames = "";
    String updateRightIds = "";
    String updateRightNames = "";

    String viewDownRightIds = "";
    String viewDownRightNames = "";
    String updateDownRightIds = "";
    String updateDownRightNames = "";

    private int actionType = 1; // 1 重命名 3 重传

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_attribute;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Reads every launch extra; a missing extra leaves its field null.
     */
    @Override
    public void initParam() {
        super.initParam();
        fileId = getIntent().getStringExtra("fileId");
        fileName = getIntent().getStringExtra("fileName");
        keyWords = getIntent().getStringExtra("fileKeyWord");
        fileDispPath = getIntent().getStringExtra("fileDispPath");
        fileParentId = getIntent().getStringExtra("fileParentId");
        fileModelType = getIntent().getStringExtra("fileModelType");
        fileCode = getIntent().getStringExtra("fileCode");
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setWhiteBg(true);
        binding.navBar.setNavigationTitle(getString(R.string.document_file_attribute));
        // On Save, the current text of the three inputs replaces the launch values before the
        // upload call is built.
        binding.navBar.setOnRightClickInterface(() -> {
            fileName = binding.docName.getText().toString();
            keyWords = binding.docKey.getText().toString();
            fileCode = binding.docNumber.getText().toString();
            // fileModelType "6" sends through personalUploadFile; any other value, null included,
            // goes through organizeUploadFile with the same arguments.
            if (Objects.equals(fileModelType, "6")) {
                new HtDocumentApi(mContext).personalUploadFile(fileName, fileId, fileParentId, "", keyWords, fileCode, "",
                        attachFileList, "", actionType, accessRightIds, viewDownRightIds, updateRightIds,
                        updateDownRightIds, allRightIds);
            } else {
                new HtDocumentApi(mContext).organizeUploadFile(fileName, fileId, fileParentId, "", keyWords, fileCode, "",
                        attachFileList, "", actionType, accessRightIds, viewDownRightIds, updateRightIds,
                        updateDownRightIds, allRightIds);
            }
            // The activity closes right after the call is issued, without waiting for its outcome.
            finish();
        });

        // Until the right query answers, inputs are locked and the re-upload row is hidden; the
        // callback below flips these same widgets.
        binding.docName.setEnabled(false);
        binding.docReload.setEnabled(false);
        binding.docKey.setEnabled(false);
        binding.docNumber.setEnabled(false);
        binding.docName.setHint("");
        binding.docKey.setHint("");
        binding.docReloadIcon.setVisibility(View.GONE);
        binding.docReloadLayout.setVisibility(View.GONE);

        binding.docName.setText(fileName);
        binding.docKey.setText(keyWords);
        binding.docNumber.setText(fileCode);
        binding.docPath.setText(fileDispPath);
        binding.docReload.setText(fileName);
        // Resets to 1 (rename) each time initData runs; only a successful temp upload in
        // onActivityResult switches it to 3.
        actionType = 1;

        binding.docReload.setOnClickListener(view -> FileUtils.chooseFile(HtDocumentAttributeActivity.this,
                REQUEST_CODE_UPLOAD_FILE, false));

        // Each selector opens pre-filled with the current ids and names of its own permission. The
        // chosen values come back to onActivityResult under the same request code.
        binding.docPermissionAll.setOnClickListener(view -> {
            new SelectUserManager(HtDocumentAttributeActivity.this, null, null, allRightIds, allRightNames,
                    allRightIds, allRightNames, SELECT_USER_REQUEST_CODE_ALL).createSelectUser(SELECT_USER_REQUEST_CODE_ALL, true, true, true, true);
        });

        binding.docPermissionUD.setOnClickListener(view -> {
            new SelectUserManager(HtDocumentAttributeActivity.this, null, null, updateDownRightIds, updateDownRightNames,
                    updateDownRightIds, updateDownRightNames, SELECT_USER_REQUEST_CODE_UPDATE_DOWN).createSelectUser(SELECT_USER_REQUEST_CODE_UPDATE_DOWN, true, true, true, true);
        });

        binding.docPermissionUpdate.setOnClickListener(view -> {
            new SelectUserManager(HtDocumentAttributeActivity.this, null, null, updateRightIds, updateRightNames,
                    updateRightIds, updateRightNames, SELECT_USER_REQUEST_CODE_UPDATE).createSelectUser(SELECT_USER_REQUEST_CODE_UPDATE, true, true, true, true);
        });

        binding.docPermissionShowDown.setOnClickListener(view -> {
            new SelectUserManager(HtDocumentAttributeActivity.this, null, null, viewDownRightIds, viewDownRightNames,
                    viewDownRightIds, viewDownRightNames, SELECT_USER_REQUEST_CODE_ACCESS_DOWN).createSelectUser(SELECT_USER_REQUEST_CODE_ACCESS_DOWN, true, true, true, true);
        });

        binding.docPermissionShow.setOnClickListener(view -> {
            new SelectUserManager(HtDocumentAttributeActivity.this, null, null, accessRightIds, accessRightNames,
                    accessRightIds, accessRightNames, SELECT_USER_REQUEST_CODE_ACCESS).createSelectUser(SELECT_USER_REQUEST_CODE_ACCESS, true, true, true, true);
        });

        // 获取文档权限，可修改可保存
        new HtDocumentModel().queryOperateRight(2, fileId, "-1").subscribe(new ApiDocDisposableObserver<DocOperateRightBean>() {
            @Override
            public void onResult(DocOperateRightBean data) {
                // Editing the text fields and showing Save need the all, ctrl or rename right; an
                // uploaded replacement file shows Save as well.
                if (data.isAllRight() || data.isCtrlRight() || data.isRenameRight()) {
                    binding.navBar.showNavigationRightText();
                    binding.navBar.setNavigationRrghtPartTitle(getString(R.string.commonSave));
                    binding.docName.setEnabled(true);
                    binding.docKey.setEnabled(true);
                    binding.docNumber.setEnabled(true);
                    binding.docName.setHint(getString(R.string.document_input_file_name_hint));
                    binding.docKey.setHint(getString(R.string.document_input_keyword_hint));
                } else {
                    binding.navBar.hiddenNavigationRightText();
                    binding.docName.setEnabled(false);
                    binding.docKey.setEnabled(false);
                    binding.docNumber.setEnabled(false);
                    binding.docName.setHint("");
                    binding.docKey.setHint("");
                }

                // The re-upload row accepts one more right than the text fields: reupload alone
                // shows it even though the inputs stay locked.
                if (data.isAllRight() || data.isCtrlRight() || data.isRenameRight() || data.isReuploadRight()) {
                    binding.docReload.setEnabled(true);
                    binding.docReloadIcon.setVisibility(View.VISIBLE);
                    binding.docReloadLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.docReload.setEnabled(false);
                    binding.docReloadIcon.setVisibility(View.GONE);
                    binding.docReloadLayout.setVisibility(View.GONE);
                }
            }
        });

        // 判断是否是档号文件
        new HtDocumentApi(mContext).getDirInfoByFileId(fileId, dirType -> {
            if (dirType == 1) {
                binding.docNumberLayout.setVisibility(View.VISIBLE);
            } else {
                binding.docNumberLayout.setVisibility(View.GONE);
            }
        });

        // 查询当前目录权限, 如果是个人文件则隐藏权限设置
        new HtDocumentApi(mContext).getDirRankByFileId(fileId, map -> {
            if (map != null && !map.isEmpty()) {
                String ctrlRank = (String) map.get("ctrl");
                String editRank = (String) map.get("edit");
                String viewRank = (String) map.get("view");

                // 查询当前文件是个人文件时 隐藏全部权限设置模块
                Boolean personalFile = (Boolean) map.get("personalFile");
                if (personalFile != null && personalFile) {
                    binding.llPermissionShowLayout.setVisibility(View.GONE);
                } else {
                    binding.llPermissionShowLayout.setVisibility(View.VISIBLE);
                    // The literal text "null" counts as unset along with an empty value, so
                    // "common_not_set" is shown in either case.
                    if (!StringUtils.isEmpty(ctrlRank) && !ctrlRank.equals("null")) {
                        binding.docPermissionAllShow.setText(ctrlRank);
                    } else {
                        binding.docPermissionAllShow.setText(getString(R.string.common_not_set));
                    }
                    if (!StringUtils.isEmpty(editRank) && !editRank.equals("null")) {
                        binding.docPermissionUpdateShow.setText(editRank);
                    } else {
                        binding.docPermissionUpdateShow.setText(getString(R.string.common_not_set));
                    }
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_UPLOAD_FILE) {
            //上传文件
            List<DocTempFileBean> uploadBeans = new ArrayList<>();
            // A missing result intent or Uri shows the reselect toast and leaves the earlier file
            // choice untouched.
            if (data == null || data.getData() == null) {
                ToastUtils.showShort(getString(R.string.common_reselect_file));
                return;
            }
            Uri uri = data.getData();
            // Tries the resolved file path first, then falls back to the raw Uri path; if both are
            // null, nothing is uploaded.
            String filePath = FileUtils.getFilePathByUri(mContext, uri);
            if (filePath == null) {
                filePath = uri.getPath();
            }
            if (filePath == null) {
                ToastUtils.showShort(getString(R.string.common_reselect_file));
                return;
            }

            List<String> fileList = new ArrayList<>();
            fileList.add(filePath);
            int uploadType = 2;
            // The temp upload type follows the same split as Save: 2 for model type "6", 1 for any
            // other type.
            if (Objects.equals(fileModelType, "6")) {
                uploadType = 2;
            } else {
                uploadType = 1;
            }
            // When the upload succeeds, only the first returned bean is used; it replaces any
            // earlier attachment, so a second pick overrides the first. Its name also overwrites
            // the name field, which Save then reads back.
            new DocumentUploadManager(mContext).uploadFileToTemp(uploadType, fileList, fileBeans -> {
                if (fileBeans != null && fileBeans.size() > 0) {
                    DocTempFileBean fileBean = fileBeans.get(0);
                    binding.docName.setText(fileBean.getFileName());
                    binding.docReload.setText(fileBean.getFileName());
                    attachFileList.clear();
                    attachFileList.add(fileBean);
                    // Switching to 3 marks the save as a re-upload. Save is shown here even when
                    // the rights query hid it, because the user could only reach this path if the
                    // re-upload row was visible.
                    actionType = 3;
                    binding.navBar.showNavigationRightText();
                    binding.navBar.setNavigationRrghtPartTitle(getString(R.string.commonSave));
                }
            });
        } else if (requestCode == SELECT_USER_REQUEST_CODE_ALL) {
            if (data == null) {
                return;
            }
            // getStringExtra returns null when the selector omits the extra, so these fields can
            // become null and reach the save call as null.
            allRightIds = data.getStringExtra("selectShowId");
            allRightNames = data.getStringExtra("selectShow");
            binding.docPermissionAll.setText(allRightNames);
        } else if (requestCode == SELECT_USER_REQUEST_CODE_ACCESS) {
            if (data == null) {
                return;
            }
            // Same pattern for the access permission: ids go to the save call, names only to the
            // label.
            accessRightIds = data.getStringExtra("selectShowId");
            accessRightNames = data.getStringExtra("selectShow");
            binding.docPermissionShow.setText(accessRightNames);
        } else if (requestCode == SELECT_USER_REQUEST_CODE_UPDATE) {
            if (data == null) {
                return;
            }
            // Update-permission result; updateRightIds is sent as its own argument on Save.
            updateRightIds = data.getStringExtra("selectShowId");
            updateRightNames = data.getStringExtra("selectShow");
            binding.docPermissionUpdate.setText(updateRightNames);
        } else if (requestCode == SELECT_USER_REQUEST_CODE_ACCESS_DOWN) {
            if (data == null) {
                return;
            }
            // View-and-download result, stored separately from plain access so both lists travel
            // in the save call.
            viewDownRightIds = data.getStringExtra("selectShowId");
            viewDownRightNames = data.getStringExtra("selectShow");
            binding.docPermissionShowDown.setText(viewDownRightNames);
        } else if (requestCode == SELECT_USER_REQUEST_CODE_UPDATE_DOWN) {
            if (data == null) {
                return;
            }
            // Update-and-download result; the code ends here, and any other request code falls
            // through with no change.
            updateDownRightIds = data.getStringExtra("selectShowId");
            updateDownRightNames = data.getStringExtra("selectShow");
            binding.docPermissionUD.setText(updateDownRightNames);
        }
    }
}
