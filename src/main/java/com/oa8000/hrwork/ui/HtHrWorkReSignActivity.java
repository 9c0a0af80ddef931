/*
 * Re-sign screen. It takes the date that the caller passes as the "selectDate" extra, shows it,
 * and makes the navigation bar's confirm text open a confirmation dialog. Confirming sends that
 * date and the typed remark through HtHrworkNetApi.sendWorkRawdata. When the callback delivers a
 * result, a success toast appears and the activity closes.
 */
package com.oa8000.hrwork.ui;

import android.os.Bundle;

import com.oa8000.common.service.ServiceCallback;
import com.oa8000.hrwork.BR;
import com.oa8000.hrwork.R;
import com.oa8000.hrwork.databinding.ActivityHtHrWorkReSignBinding;
import com.oa8000.hrwork.service.HtHrworkNetApi;
import com.oa8000.hrwork.vm.HtHrworkListVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.utils.ToastUtils;

/**
 * 重新签到
 */
public class HtHrWorkReSignActivity extends BaseActivityMVVM<ActivityHtHrWorkReSignBinding, HtHrworkListVM> {

    /**
     * The date string to re-sign. It is kept in a field so that the on-screen label and the submit
     * request use the same value.
     */
    String selectDate;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_hr_work_re_sign;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // getStringExtra returns null when the intent has no "selectDate" entry, so launching
        // without it leaves this field null.
        selectDate = getIntent().getStringExtra("selectDate");
    }

    @Override
    public void initData() {
        super.initData();

        binding.tvReSignDate.setText(selectDate);

        // 设置标题
        binding.navBar.setNavigationTitle(getString(R.string.hrworkReSign));
        binding.navBar.setNavigationRrghtPartTitle(getString(R.string.oa_confirm));
        binding.navBar.showNavigationRightText();
        binding.navBar.setOnRightClickInterface(() -> {
            DeleteDialog dialog = new DeleteDialog(HtHrWorkReSignActivity.this);
            dialog.setMessage(getString(R.string.traceSubmitConfirm));
            dialog.setCancelable(true);
            dialog.setNoOnclickListener(getString(R.string.oa_cancel), new DeleteDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    dialog.dismiss();
                }
            });
            dialog.setYesOnclickListener(getString(R.string.oa_confirm), new DeleteDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    // The remark is read when confirm is clicked, so edits made up to that click
                    // are sent. All success handling lives in this callback.
                    HtHrworkNetApi.getInstance().sendWorkRawdata(selectDate, binding.etReSignRemark.getText().toString(), new ServiceCallback<String>() {
                        @Override
                        public void setResult(String s) {
                            ToastUtils.showShort(getString(R.string.hrworkReSignSuccessTips));
                            finish();
                        }
                    });

                    // The dialog closes as soon as the request starts, without waiting for the
                    // callback.
                    dialog.dismiss();
                }
            });
            dialog.show();

        });

    }
}
