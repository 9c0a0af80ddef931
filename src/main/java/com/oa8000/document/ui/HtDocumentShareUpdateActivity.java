/*
 * Edits an existing share. Its details come from intent extras: the expiry time and the permission
 * level can be changed, but the user list cannot. rankLevel keeps the level the share was opened
 * with and limits the choices, while rankTemp holds the chosen level. Saving checks that the
 * expiry is still in the future, then sends everything through HtDocumentApi.shareFile and closes
 * in the callback.
 */
package com.oa8000.document.ui;

import android.os.Bundle;
import android.view.View;

import com.oa8000.common.utils.DateUtils;
import com.oa8000.document.R;
import com.oa8000.document.databinding.ActivityHtDocumentShareUpdateBinding;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.vm.HtDocumentShareVM;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.dialog.DateTimePickerDialog;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.Date;

public class HtDocumentShareUpdateActivity extends BaseActivityMVVM<ActivityHtDocumentShareUpdateBinding, HtDocumentShareVM> {
    private String shareLogId;
    private String fileDirId;
    private String usIdList;
    private String usNameList;
    private String userName;
    /**
     * rankLevel defaults to 0 when the extra is missing. The shown label and the permission menu
     * are based on it, and it never changes; rankTemp is the level that gets saved.
     */
    private int rankLevel;
    private int rankTemp;
    private String createTime;
    private String endTime;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_share_update;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        shareLogId = getIntent().getStringExtra("shareLogId");
        fileDirId = getIntent().getStringExtra("fileDirId");
        usIdList = getIntent().getStringExtra("usIdList");
        usNameList = getIntent().getStringExtra("usNameList");
        userName = getIntent().getStringExtra("userName");
        rankLevel = getIntent().getIntExtra("rankLevel", 0);
        createTime = getIntent().getStringExtra("createTime");
        endTime = getIntent().getStringExtra("endTime");
        // rankTemp starts at the original level, so saving without picking a permission keeps that
        // level.
        rankTemp = rankLevel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.shareNav.setNavigationTitle(getString(R.string.document_share_update));
        binding.shareNav.setWhiteBg(true);
        binding.shareNav.setOnBackClickInterface(this::finish);
        binding.shareNav.setNavigationRrghtPartTitle(getString(R.string.commonSave));
        binding.shareNav.showNavigationRightText();
        binding.shareNav.setOnRightClickInterface(() -> {
            // endTime is parsed as "yyyy-MM-dd HH:mm". An expiry equal to or earlier than now
            // stops the save with a toast saying the expiry cannot be earlier than the current
            // time.
            Date currentTime = new Date();
            Date currentEndTime = DateUtils.stringToDate(endTime, "yyyy-MM-dd HH:mm");
            if (currentEndTime.compareTo(currentTime) <= 0) {
                ToastUtils.showShort("失效时间不能早于当前时间");
                return;
            }
            HtDocumentApi htDocumentApi = new HtDocumentApi(mContext);
            // Sends the share log id, file id, the unchanged user id list, the chosen rankTemp and
            // endTime, and closes the screen in the callback.
            htDocumentApi.shareFile(shareLogId, fileDirId, usIdList, rankTemp, endTime, result -> {
                finish();
            });
        });
        binding.shareFrom.setText(userName);
        binding.shareCreateDate.setText(createTime);
        binding.shareExpirationDate.setText(endTime);
        binding.shareTo.setText(usNameList);
        //分享权限
        String tempRank;
        // Levels 1 to 4 map to view-only, view-and-download, edit and manage labels. Any other
        // value, including 0 when the extra is missing, shows no permission.
        switch (rankLevel) {
            case 1:
                tempRank = mContext.getString(R.string.document_rank_only_show);
                break;
            case 2:
                tempRank = mContext.getString(R.string.document_rank_view_download);
                break;
            case 3:
                tempRank = mContext.getString(R.string.document_rank_edit);
                break;
            case 4:
                tempRank = mContext.getString(R.string.document_rank_manage);
                break;
            default:
                tempRank = mContext.getString(R.string.document_rank_no_permission);
        }
        binding.sharePermission.setText(tempRank);
        //失效时间选择
        binding.shareExpirationDateLayout.setOnClickListener(view -> {
            // The picker opens at the current endTime. A submitted value replaces both the field
            // and its label, and is only checked against the current time on save.
            DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(mContext, endTime, 1);
            dateTimePickerDialog.setOnSubmitListener(date -> {
                endTime = date;
                binding.shareExpirationDate.setText(endTime);
            });
            dateTimePickerDialog.show();
        });
        //分享权限
        binding.sharePermissionLayout.setOnClickListener(view -> {
            //分享的权限
            BottomFillDialog.Builder builder = new BottomFillDialog.Builder(mContext)
                    .setTitle("分享权限")
                    .setTitleTextColor(R.color.oa_gray_hint);
            // Options add up to the original level: rankLevel 3 offers levels 1, 2 and 3, and
            // rankLevel 0 leaves only cancel. A pick changes only rankTemp and the label, so the
            // limit stays the same each time the menu opens.
            if (rankLevel >= 1) {
                builder.addMenu(getString(R.string.document_rank_only_show), view1 -> {
                    rankTemp = 1;
                    binding.sharePermission.setText(getString(R.string.document_rank_only_show));
                });
            }
            if (rankLevel >= 2) {
                builder.addMenu(getString(R.string.document_rank_view_download), view1 -> {
                    rankTemp = 2;
                    binding.sharePermission.setText(getString(R.string.document_rank_view_download));
                });
            }
            if (rankLevel >= 3) {
                builder.addMenu(getString(R.string.document_rank_edit), view1 -> {
                    rankTemp = 3;
                    binding.sharePermission.setText(getString(R.string.document_rank_edit));
                });
            }
            if (rankLevel >= 4) {
                builder.addMenu(getString(R.string.document_rank_manage), view1 -> {
                    rankTemp = 4;
                    binding.sharePermission.setText(getString(R.string.document_rank_manage));
                });
            }
            builder.setMenuTextColor(R.color.oa_gray_dark)
                    .setCancelText(getString(R.string.oa_cancel))
                    .setCancelTextColor(R.color.oa_gray_light)
                    .setCanCancel(true)
                    .setIsClickDismiss(true)
                    .create()
                    .show();
        });


    }
}
