/*
 * Lets the user view and change three user lists for one document folder (full control, update and
 * view rights) and a download switch, then save them. The folder comes in as a parcelable intent
 * extra: initParam copies its ids and names into fields, and initData shows them right away.
 * initData then asks the server for the folder's current rights and overwrites those fields and
 * the switch. Tapping a row opens a user picker seeded with that row's current selection, and
 * onActivityResult writes the pick back into the matching id/name pair. Save sends only the ids
 * and the switch state, posts a list-refresh event and closes.
 */
package com.oa8000.document.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.bean.DirRankBean;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.databinding.ActivityHtDocumentFolderPermissionManagerBinding;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.vm.HtDocPermissionMgVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.selectuser.service.SelectUserManager;

/**
 * 文件夹权限管理
 */
public class HtDocumentFolderPermissionManagerActivity extends BaseActivityMVVM<ActivityHtDocumentFolderPermissionManagerBinding, HtDocPermissionMgVM> {
    /**
     * Request codes that let onActivityResult tell which of the three pickers returned. Each row
     * passes its own code when it opens the picker.
     */
    public static final int SELECT_USER_REQUEST_CODE_ALL = 1;
    public static final int SELECT_USER_REQUEST_CODE_ACCESS = 2;
    public static final int SELECT_USER_REQUEST_CODE_UPDATE = 3;
    private DocDirInfoBean dirInfoBean;
    /**
     * Each id string is what save sends, and the matching names string is only displayed. A pair
     * is always replaced together, from the intent bean, the server fetch or the picker.
     */
    private String accessRightIds = "", accessRightNames = "";
    private String updateRightIds = "", updateRightNames = "";
    private String allRightIds = "", allRightNames = "";
    private String dirId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_folder_permission_manager;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // If no bean is passed, every field keeps its default and dirId stays null. Save then does
        // nothing, and no row gets a click listener.
        dirInfoBean = getIntent().getExtras().getParcelable("dirInfo");
        if (dirInfoBean != null) {
            accessRightIds = dirInfoBean.getViewPermission();
            accessRightNames = dirInfoBean.getViewPermissionFlgName();
            allRightIds = dirInfoBean.getFullControlPermission();
            allRightNames = dirInfoBean.getFullControlPermissionName();
            updateRightIds = dirInfoBean.getUpdatePermission();
            updateRightNames = dirInfoBean.getUpdatePermissionName();
            dirId = dirInfoBean.getId();
        }
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setWhiteBg(true);
        binding.navBar.setNavigationTitle(getString(R.string.document_menu_rank_manager));
        binding.navBar.setOnBackClickInterface(this::finish);
        binding.navBar.showNavigationRightText();
        binding.navBar.setNavigationRrghtPartTitle(getString(R.string.commonSave));
        binding.navBar.setOnRightClickInterface(() -> {
            // Without a folder id, the save tap is ignored silently.
            if (StringUtils.isEmpty(dirId)) {
                return;
            }
            // The download switch is sent as 1 when checked and 0 otherwise.
            int isDocDown = binding.docDownSwitch.isChecked() ? 1 : 0;
            HtDocumentApi api = new HtDocumentApi(mContext);
            // The callback ignores the result. It posts an empty payload on this event key so the
            // folder list can refresh, then closes the screen.
            api.saveDirRank(dirId, allRightIds, updateRightIds, accessRightIds, isDocDown, result -> {
                LiveEventBus.get("doc_org_document_folder_list_update").post("");
                finish();
            });
        });

        if (dirInfoBean != null) {
            //查阅权限
            if (!StringUtils.isEmpty(accessRightNames) && !accessRightNames.equals("null")) {
                binding.docPermissionAccess.setText(accessRightNames);
            } else {
                binding.docPermissionAccess.setText(getString(R.string.common_not_set));
            }
            //全控权限
            if (!StringUtils.isEmpty(allRightNames) && !allRightNames.equals("null")) {
                binding.docPermissionAll.setText(allRightNames);
            } else {
                binding.docPermissionAll.setText(getString(R.string.common_not_set));
            }
            //更新权限
            if (!StringUtils.isEmpty(updateRightNames) && !updateRightNames.equals("null")) {
                binding.docPermissionUpdate.setText(updateRightNames);
            } else {
                binding.docPermissionUpdate.setText(getString(R.string.common_not_set));
            }
            // This is only the initial state. It is replaced when the server response arrives.
            binding.docDownSwitch.setChecked(dirInfoBean.isDownloadPermissionFlg());

            HtDocumentApi api = new HtDocumentApi(mContext);
            // This request is asynchronous, so the values from the bean are shown until it
            // returns. A null response leaves everything as it was. A non-null one replaces all
            // six strings and the switch.
            api.getDirInfo(dirInfoBean.getId(), null, new ServiceCallback<DirRankBean>() {
                @Override
                public void setResult(DirRankBean bean) {
                    if (bean != null) {
                        accessRightIds = bean.getViewIds();
                        accessRightNames = bean.getViewNames();
                        allRightIds = bean.getCtrlIds();
                        allRightNames = bean.getCtrlNames();
                        updateRightIds = bean.getEditIds();
                        updateRightNames = bean.getEditNames();
                        if (!StringUtils.isEmpty(accessRightNames) && !accessRightNames.equals("null")) {
                            binding.docPermissionAccess.setText(accessRightNames);
                        } else {
                            binding.docPermissionAccess.setText(getString(R.string.common_not_set));
                        }
                        //全控权限
                        if (!StringUtils.isEmpty(allRightNames) && !allRightNames.equals("null")) {
                            binding.docPermissionAll.setText(allRightNames);
                        } else {
                            binding.docPermissionAll.setText(getString(R.string.common_not_set));
                        }
                        //更新权限
                        if (!StringUtils.isEmpty(updateRightNames) && !updateRightNames.equals("null")) {
                            binding.docPermissionUpdate.setText(updateRightNames);
                        } else {
                            binding.docPermissionUpdate.setText(getString(R.string.common_not_set));
                        }
                        // Only a value of exactly 1 turns the switch on. For example, 0 or 2 both
                        // leave it off.
                        binding.docDownSwitch.setChecked(bean.getDownRight() == 1);
                    }
                }
            });

            //全部权限选择
            binding.docPermissionAll.setOnClickListener(view -> {
                // Focus is cleared before the picker opens, so no focused view in this screen
                // keeps focus while the picker is in front.
                if (getCurrentFocus() != null) {
                    getCurrentFocus().clearFocus();
                }
                // The current ids and names are passed in, so the picker starts from the saved
                // selection. The request code routes the result back to the full-control pair.
                SelectUserManager selectUserManager = new SelectUserManager(HtDocumentFolderPermissionManagerActivity.this, null, null, allRightIds, allRightNames, allRightIds, allRightNames, SELECT_USER_REQUEST_CODE_ALL);
                selectUserManager.createSelectUser(1, true, true, true, true);
            });
            //查阅权限选择
            binding.docPermissionAccess.setOnClickListener(view -> {
                if (getCurrentFocus() != null) {
                    getCurrentFocus().clearFocus();
                }
                // Same as the full-control row, but seeded with the view-right pair and tagged
                // with the access request code.
                SelectUserManager selectUserManager = new SelectUserManager(HtDocumentFolderPermissionManagerActivity.this, null, null, accessRightIds, accessRightNames, accessRightIds, accessRightNames, SELECT_USER_REQUEST_CODE_ACCESS);
                selectUserManager.createSelectUser(2, true, true, true, true);
            });
            //更新权限选择
            binding.docPermissionUpdate.setOnClickListener(view -> {
                if (getCurrentFocus() != null) {
                    getCurrentFocus().clearFocus();
                }
                // Same pattern for the update-right pair and its request code.
                SelectUserManager selectUserManager = new SelectUserManager(HtDocumentFolderPermissionManagerActivity.this, null, null, updateRightIds, updateRightNames, updateRightIds, updateRightNames, SELECT_USER_REQUEST_CODE_UPDATE);
                selectUserManager.createSelectUser(3, true, true, true, true);
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the picker is cancelled or returns no data, all fields and labels stay unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == SELECT_USER_REQUEST_CODE_ALL) {
                // The picker returns ids under "selectShowId" and names under "selectShow". If an
                // extra is missing, the field becomes null and the row falls back to the "not set"
                // label.
                allRightIds = data.getStringExtra("selectShowId");
                allRightNames = data.getStringExtra("selectShow");
                if (!StringUtils.isEmpty(allRightNames) && !allRightNames.equals("null")) {
                    binding.docPermissionAll.setText(allRightNames);
                } else {
                    binding.docPermissionAll.setText(getString(R.string.common_not_set));
                }


            } else if (requestCode == SELECT_USER_REQUEST_CODE_ACCESS) {
                // The view-right pair is replaced as a whole. A later save sends these ids instead
                // of the ones from the bean or the server.
                accessRightIds = data.getStringExtra("selectShowId");
                accessRightNames = data.getStringExtra("selectShow");
                if (!StringUtils.isEmpty(accessRightNames) && !accessRightNames.equals("null")) {
                    binding.docPermissionAccess.setText(accessRightNames);
                } else {
                    binding.docPermissionAccess.setText(getString(R.string.common_not_set));
                }
            } else if (requestCode == SELECT_USER_REQUEST_CODE_UPDATE) {
                // The update-right pair is replaced the same way.
                updateRightIds = data.getStringExtra("selectShowId");
                updateRightNames = data.getStringExtra("selectShow");
                if (!StringUtils.isEmpty(updateRightNames) && !updateRightNames.equals("null")) {
                    binding.docPermissionUpdate.setText(updateRightNames);
                } else {
                    binding.docPermissionUpdate.setText(getString(R.string.common_not_set));
                }

            }
        }
    }
}
