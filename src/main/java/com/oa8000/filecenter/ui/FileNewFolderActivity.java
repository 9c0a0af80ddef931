/*
 * Collects the settings for a new folder and submits them with a single FileCenterNetApi.saveDir
 * call. initParam reads the parent id, route, module and an optional JSON parent folder from the
 * intent. initData then loads the keyword choices, wires the rows, builds the reminder popup and
 * seeds the permission fields through initRightAction. Permission and reminder pickers open
 * through SelectUserManager with one of four request codes, and onActivityResult writes the chosen
 * ids and labels back into the matching pair of fields. When the save callback runs, the screen
 * returns result code 10006 and finishes.
 */
package com.oa8000.filecenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.oa8000.common.model.MoreSelectModel;
import com.oa8000.common.model.file.FileDirModel;
import com.oa8000.common.model.file.VariableClassModel;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.filecenter.BR;
import com.oa8000.filecenter.R;
import com.oa8000.filecenter.databinding.ActivityFileNewFolderBinding;
import com.oa8000.filecenter.service.FileCenterNetApi;
import com.oa8000.filecenter.vm.FileCenterListVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.SelectKeyDialog;
import com.oa8000.libcore.selectuser.service.SelectUserManager;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.navigation.NavigationDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建文件夹
 */

public class FileNewFolderActivity extends BaseActivityMVVM<ActivityFileNewFolderBinding, FileCenterListVM>
        implements View.OnClickListener {

    /**
     * These are four distinct request codes. selectPersonAction passes one to the picker, and
     * onActivityResult uses the same value to decide which permission or reminder pair receives
     * the selection.
     */
    private static final int SELECT_FULL = 10001;
    private static final int SELECT_MODIFY = 10002;
    private static final int SELECT_VISIT = 10003;
    private static final int SELECT_APPOINT = 10004;

    // 当前文件夹id
    private String dirId;
    /**
     * Taken from the intent and sent to saveDir as the parent of the new folder.
     */
    private String parentId;
    // 当前路径
    private String fileRoute;
    // 父级文件夹
    private FileDirModel parentDir;

    // 文件夹名称
    private String dirName;
    // 关键字
    private String keyWord;
    // 全部控制权限
    private String allRight;
    // 全部控制权限(显示)
    private String allRightShow;
    // 人事档案管理权限(预留)
    private String personnelRight;
    // 修改权限
    private String updateRight;
    // 修改权限(显示)
    private String updateRightShow;
    // 访问权限
    private String accessRight;
    // 访问权限(显示)
    private String accessRightShow;

    // 是否允许下载
    private boolean downRightFlg = false;
    // 开启文件编号
    private boolean fileCodeCheckedFlg = false;
    // 提醒方式
    private int awokType = 0;
    // 提醒用户列表
    private String awokUserlist;
    // 提醒用户列表(显示)
    private String awokShow;
    // 开启文件夹版本管理
    private int verFlagFlg = 0;
    // 允许打印文件
    private int printRightFlg = 0;
    // 模块，6 共享文件
    private int moduleLink;
    // 共享文件时为1
    private int personnelFileFlg = 0;

    // 部门文件类别有权限查看的文件夹
    private int deptFileFlag = 0;
    // 共享文件标识
    private int fileShareFlg = 0;
    // 当前文件夹修改子文件夹浏览权限
    private int updateChildFoldersFlg = 0;
    // 附件覆盖规则
    private String fileRuleId;
    // 文件夹名称规则
    private String foldersRuleId;
    // 文件分类关键字
    private String checkBoxIdList;
    // 版本前缀
    private String verPreShowValue;
    // 其他参数(预留 移动端)
    private String otherData;

    // 文件夹提醒模式
    private PopupWindow remindMode;
    // 弹框
    private View popView;


    /**
     * Becomes true after any edit of the folder name field.
     */
    private boolean isTipsFlg;

    // 文件关键字选择列表
    private List<MoreSelectModel> selectList = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_file_new_folder;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        parentId = intent.getStringExtra("parentId");
        fileRoute = intent.getStringExtra("fileRoute");
        // Defaults to 1 when the extra is absent, which selects the non-6 branch of every
        // moduleLink check below.
        moduleLink = intent.getIntExtra("moduleLink", 1);
        String parentDirModel = intent.getStringExtra("mCurrentDir");
        // The parent folder is optional. Without it parentDir stays null, and initRightAction
        // falls back to its built-in defaults.
        if (!StringUtils.isEmpty(parentDirModel)) {
            parentDir = JSON.parseObject(parentDirModel, FileDirModel.class);
        }
    }

    @Override
    public void initData() {
        super.initData();


        // The request is asynchronous. selectList stays empty until the response arrives, and the
        // keyword dialog is built from whatever it holds at the time of the tap.
        getVariableClass();

        binding.fileFolderTop.setNavigationTitle(getString(R.string.fileNewFolder));
        binding.fileFolderTop.setNavigationRrghtPartTitle(getString(R.string.fileSave));
        binding.fileFolderTop.showNavigationRightPart();
        // The navigation bar's save button is the only caller of saveFileFolder.
        binding.fileFolderTop.setOnRightClickInterface(new NavigationDetail.OnRightPartClickInterface() {
            @Override
            public void onRightClick() {
                saveFileFolder();
            }
        });

        binding.folderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isTipsFlg = true;
            }
        });

        // The route is only displayed; the parent is identified to the server by parentId alone.
        binding.folderRouter.setText(fileRoute);

        binding.keyWordLay.setOnClickListener(this);

        // Each row below checks moduleLink == 6 on its own. A value of 6 hides the keyword,
        // full-control and person-use rows and swaps the section, modify and visit titles for the
        // share wording.
        if (moduleLink == 6) {
            binding.keyWordLay.setVisibility(View.GONE);
        } else {
            binding.keyWordLay.setVisibility(View.VISIBLE);
        }

        if (moduleLink == 6) {
            binding.folderPowerTitle.setText(getString(R.string.fileShareSet));
        } else {
            binding.folderPowerTitle.setText(getString(R.string.fileFolderPower));
        }

        binding.folderFullControl.setOnClickListener(this);
        if (moduleLink == 6) {
            binding.folderFullControl.setVisibility(View.GONE);
        } else {
            binding.folderFullControl.setVisibility(View.VISIBLE);
        }

        binding.folderModify.setOnClickListener(this);
        if (moduleLink == 6) {
            binding.fileModifyTitle.setText(getString(R.string.fileAllowModify));
        } else {
            binding.fileModifyTitle.setText(getString(R.string.fileModifyPower));
        }

        binding.folderVisit.setOnClickListener(this);
        if (moduleLink == 6) {
            binding.fileVisitTitle.setText(getString(R.string.fileAllowView));
        } else {
            binding.fileVisitTitle.setText(getString(R.string.fileVisitPower));
        }


        if (moduleLink == 6) {
            binding.filePersonUse.setVisibility(View.GONE);
        } else {
            binding.filePersonUse.setVisibility(View.VISIBLE);
        }

        binding.folderDownload.setOnClickListener(this);
        // The switch only mirrors downRightFlg and is disabled and not clickable. Toggling happens
        // in onClick for the folder_download row, which flips the flag and repaints the switch.
        binding.fileIsDownload.setState(downRightFlg);
        binding.fileIsDownload.setClickable(false);
        binding.fileIsDownload.setPressed(false);
        binding.fileIsDownload.setEnabled(false);

        binding.folderNum.setOnClickListener(this);
        // This follows the same pattern as the download switch, with fileCodeCheckedFlg toggled by
        // the folder_num row.
        binding.fileIsCode.setState(fileCodeCheckedFlg);
        binding.fileIsCode.setClickable(false);
        binding.fileIsCode.setPressed(false);
        binding.fileIsCode.setEnabled(false);
        binding.folderRemind.setOnClickListener(this);
        // 不提醒
        binding.remindShow.setText(getString(R.string.fileRemindTellNo));
        // showRemindPop relies on remindMode, which is created here.
        initRemindTypePop();

        binding.folderAppoint.setOnClickListener(this);
        // The recipient row stays hidden until the popup selects a reminder type other than none.
        binding.folderAppoint.setVisibility(View.GONE);

        // This runs last, so its permission values and download state replace the defaults set
        // above.
        initRightAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Each clickable row routes here by view id. Permission rows open the user picker, switch
        // rows toggle their flag, and the remind row opens the popup.
        int id = view.getId();
        if (id == R.id.key_word_lay) {
            // 关键字
            toSelectModule();
        } else if (id == R.id.folder_full_control) {
            // 全部控制
            selectPersonAction(SELECT_FULL);
        } else if (id == R.id.folder_modify) {
            // 修改
            selectPersonAction(SELECT_MODIFY);
        } else if (id == R.id.folder_visit) {
            // 访问
            selectPersonAction(SELECT_VISIT);
        } else if (id == R.id.folder_download) {
            // 允许下载
            downRightFlg = !downRightFlg;
            // The flag is what saveFileFolder sends; the switch just reflects it.
            binding.fileIsDownload.setState(downRightFlg);
        } else if (id == R.id.folder_num) {
            // 开启文件编号
            fileCodeCheckedFlg = !fileCodeCheckedFlg;
            binding.fileIsCode.setState(fileCodeCheckedFlg);
        } else if (id == R.id.folder_remind) {
            // 文件提醒
            showRemindPop();
        } else if (id == R.id.folder_appoint) {
            // 提醒人员
            selectPersonAction(SELECT_APPOINT);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no data Intent comes back, every current selection is kept.
        if (data != null) {
            // 全部控制
            if (requestCode == SELECT_FULL) {
                // Each branch stores the id string under selectShowId for the server and the label
                // under selectShow for display. These go into the same pair that
                // selectPersonAction read when it opened the picker.
                allRight = data.getStringExtra("selectShowId");
                allRightShow = data.getStringExtra("selectShow");
                binding.fullControlName.setText(allRightShow);
            } else if (requestCode == SELECT_MODIFY) {
                // 修改
                updateRight = data.getStringExtra("selectShowId");
                updateRightShow = data.getStringExtra("selectShow");
                binding.folderModifyName.setText(updateRightShow);
            } else if (requestCode == SELECT_VISIT) {
                // 访问
                accessRight = data.getStringExtra("selectShowId");
                accessRightShow = data.getStringExtra("selectShow");
                binding.folderVisitName.setText(accessRightShow);
            } else if (requestCode == SELECT_APPOINT) {
                // 提醒
                awokUserlist = data.getStringExtra("selectShowId");
                awokShow = data.getStringExtra("selectShow");
                binding.folderAppointShow.setText(awokShow);
            }
        }
    }

    /**
     * Sets the initial full-control, modify and visit pairs, clears the reminder recipients, and
     * repaints the labels and download switch from those values.
     */
    private void initRightAction() {
        // Defaults used when there is no parent folder. Full control and modify both start with
        // the same id string under the fileDefaultUser label, and visit starts with ";;" under the
        // fileALL label.
        String fullData = "admi;adms;";
        String fullShow = getString(R.string.fileDefaultUser);
        String modifyData = "admi;adms;";
        String modifyShow = getString(R.string.fileDefaultUser);
        String visitData = ";;";
        String visitShow = getString(R.string.fileALL);
        // When moduleLink is 6, every permission pair starts empty and any parent folder is
        // ignored.
        if (moduleLink == 6) {
            fullData = "";
            fullShow = "";
            modifyData = "";
            modifyShow = "";
            visitData = "";
            visitShow = "";
        } else {
            // With a parent folder, its full-control, modify and visit pairs and its download flag
            // are copied, so the new folder starts with the parent's permissions.
            if (parentDir != null) {
                fullData = parentDir.getFullControlPermission();
                fullShow = parentDir.getFullControlPermissionName();
                modifyData = parentDir.getUpdatePermission();
                modifyShow = parentDir.getUpdatePermissionName();
                visitData = parentDir.getViewPermission();
                visitShow = parentDir.getViewPermissionFlgName();
                downRightFlg = parentDir.isDownloadPermissionFlg();
            }
        }

        allRight = fullData;
        allRightShow = fullShow;
        binding.fullControlName.setText(allRightShow);

        updateRight = modifyData;
        updateRightShow = modifyShow;
        binding.folderModifyName.setText(updateRightShow);

        accessRight = visitData;
        accessRightShow = visitShow;
        binding.folderVisitName.setText(accessRightShow);

        // Reminder recipients always start empty, matching the no-reminder text that initData puts
        // in remindShow.
        awokUserlist = "";
        awokShow = "";
        binding.folderAppointShow.setText(awokShow);

        // The switch is repainted because downRightFlg may have been replaced from the parent
        // after initData first set the switch.
        binding.fileIsDownload.setState(downRightFlg);
    }

    /**
     * 获取文件关键字列表
     */
    private void getVariableClass() {
        FileCenterNetApi.getInstance().fetchVariableClassDataByKey("file", "",
                null, variableClassModelList -> {
                    // The list is cleared first so a repeated fetch does not duplicate entries. A
                    // null or empty response leaves it empty.
                    selectList.clear();
                    if (variableClassModelList != null && !variableClassModelList.isEmpty()) {
                        for (int i = 0; i < variableClassModelList.size(); i++) {
                            VariableClassModel clsModel = variableClassModelList.get(i);
                            // Each entry is created unselected from a detail id and name; the
                            // dialog receives the current keyWord separately.
                            MoreSelectModel moreSelectModel = new MoreSelectModel(clsModel.getDetailId(),
                                    clsModel.getName(), false);
                            selectList.add(moreSelectModel);
                        }
                    }
                });
    }

    /**
     * 提醒方式
     */
    private void initRemindTypePop() {
        popView = LayoutInflater.from(this).inflate(R.layout.pop_file_remind, null, false);
        // The popup uses MATCH_PARENT in both directions and is focusable. Its translucent
        // background together with outside-touchable, and a tap on remind_outer, both let it close
        // without a choice.
        remindMode = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        remindMode.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.color_bigger_transparent));
        remindMode.setOutsideTouchable(true);
        TextView tellNo = popView.findViewById(R.id.remind_tell_no);
        tellNo.setOnClickListener(v -> {
            // awokType is the value sent to saveDir. Choosing no reminder also clears any picked
            // recipients and hides the recipient row, so none are sent.
            awokType = 0;
            remindMode.dismiss();
            awokUserlist = "";
            awokShow = "";
            binding.folderAppointShow.setText(awokShow);
            binding.folderAppoint.setVisibility(View.GONE);
            binding.remindShow.setText(getString(R.string.fileRemindTellNo));
        });
        TextView byMail = popView.findViewById(R.id.remind_by_mail);
        byMail.setOnClickListener(v -> {
            // The mail, message and phone options only set awokType and show the recipient row.
            // Recipients picked earlier are kept.
            awokType = 1;
            remindMode.dismiss();
            binding.folderAppoint.setVisibility(View.VISIBLE);
            binding.remindShow.setText(getString(R.string.fileRemindByMail));
        });
        TextView byMsg = popView.findViewById(R.id.remind_by_msg);
        byMsg.setOnClickListener(v -> {
            awokType = 2;
            remindMode.dismiss();
            binding.folderAppoint.setVisibility(View.VISIBLE);
            binding.remindShow.setText(getString(R.string.fileRemindByMsg));
        });
        TextView byPhone = popView.findViewById(R.id.remind_by_phone);
        byPhone.setOnClickListener(v -> {
            awokType = 3;
            remindMode.dismiss();
            binding.folderAppoint.setVisibility(View.VISIBLE);
            binding.remindShow.setText(getString(R.string.fileRemindByPhone));
        });
        LinearLayout outSide = popView.findViewById(R.id.remind_outer);
        outSide.setOnClickListener(v -> remindMode.dismiss());
    }

    /**
     * 显示提醒弹框
     */
    private void showRemindPop() {
        // Anchored at the bottom of the decor view; being full size, the popup covers the whole
        // window.
        remindMode.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * 保存文件夹
     */
    private void saveFileFolder() {
        dirName = binding.folderName.getText().toString();
        // An empty name stops the save with a toast, and nothing is sent.
        if (StringUtils.isEmpty(dirName)) {
            ToastUtils.showShort(getString(R.string.fileNameNotNull));
            return;
        }

        // saveDir takes these switches as ints, 1 for on and 0 for off.
        int downRightFlgInt = downRightFlg ? 1 : 0;
        int fileCodeCheckedFlgInt = fileCodeCheckedFlg ? 1 : 0;

        // personnelFileFlg is raised only here, just before sending, so it is sent as 1 exactly
        // when moduleLink is 6.
        if (moduleLink == 6) {
            personnelFileFlg = 1;
        }

        FileCenterNetApi.getInstance().saveDir(dirName, dirId, parentId, keyWord,
                allRight, personnelRight, accessRight, updateRight, downRightFlgInt, awokType,
                awokUserlist, fileCodeCheckedFlgInt, verFlagFlg, printRightFlg, fileRuleId,
                foldersRuleId, checkBoxIdList, verPreShowValue, personnelFileFlg, deptFileFlag,
                fileShareFlg, updateChildFoldersFlg, otherData, result -> {
                    // After the save callback, the caller receives result code 10006 and this
                    // screen closes.
                    setResult(10006);
                    finish();
                });


    }

    private void toSelectModule() {
        String title = getString(R.string.fileSelectKeyWord);
        // A new dialog is built on each tap from selectList, the title and the current keyWord.
        SelectKeyDialog selectKeyDialog = new SelectKeyDialog(mContext, selectList, title, keyWord);
        selectKeyDialog.setOnSelectKeyListener(new SelectKeyDialog.OnSelectKeyListener() {

            @Override
            public void onResult(WebviewDataModel webviewDataModels, List<MoreSelectModel> mList, String detailIds, String names) {
                // A null list leaves the label unchanged. An empty pick resets the label to the
                // prompt and clears the keyWord stored earlier.
                if (mList != null) {
                    if (!StringUtils.isTrimEmpty(detailIds) && !StringUtils.isTrimEmpty(names)) {
                        // keyWord keeps the detail ids that saveDir sends, while the label shows
                        // the matching names.
                        keyWord = detailIds;
                        binding.folderKey.setText(names);
                    } else {
                        keyWord = null;
                        binding.folderKey.setText(getString(R.string.fileSelectKeyWord));
                    }
                }
            }
        });
        selectKeyDialog.show();
    }

    /**
     * Opens the user picker pre-filled with the current ids and labels of the field that matches
     * requestCode.
     */
    public void selectPersonAction(int requestCode) {
        // Empty strings remain only for a code other than the four SELECT_ constants.
        String selectPersonCode = "";
        String selectPersonName = "";
        if (requestCode == SELECT_FULL) {
            selectPersonCode = allRight;
            selectPersonName = allRightShow;
        } else if (requestCode == SELECT_MODIFY) {
            selectPersonCode = updateRight;
            selectPersonName = updateRightShow;
        } else if (requestCode == SELECT_VISIT) {
            selectPersonCode = accessRight;
            selectPersonName = accessRightShow;
        } else if (requestCode == SELECT_APPOINT) {
            selectPersonCode = awokUserlist;
            selectPersonName = awokShow;
        }

        // The code and the name pair are each passed twice, in the two positions the manager
        // takes. onActivityResult expects the result to come back under this same requestCode.
        SelectUserManager selectUser = new SelectUserManager(this, null,
                null, selectPersonCode, selectPersonName, selectPersonCode, selectPersonName, requestCode);

        selectUser.createSelectUser(requestCode, true, true, false, true);
    }
}
