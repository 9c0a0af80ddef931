/*
 * Screen for checking one scanned asset during inventory. It reads the scanned asset number from
 * the "result" extra, has the view model fetch the matching register record, and fills the form
 * from it. The Presenter's three handlers and the load callback share assetType and keep exactly
 * one status button highlighted to match it. Save sends the record id, that status and the typed
 * message back through the view model. Save does nothing until a fetch has returned a record,
 * because assetModel stays null until then.
 */
package com.oa8000.main.otherfunction.assets.ui;

import android.os.Bundle;

import cn.forward.androids.utils.LogUtil;

import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.databinding.AssetActivityBinding;
import com.oa8000.main.otherfunction.assets.entity.AssetDetailModel;
import com.oa8000.main.otherfunction.assets.vm.AssetActivityVM;

import java.text.DecimalFormat;

public class AssetActivity extends BaseActivityMVVM<AssetActivityBinding, AssetActivityVM> {
    /**
     * Overwritten in initData from the intent extra. It becomes null if the extra is absent.
     */
    private String scanResult = "";
    private AssetDetailModel assetModel;
    /**
     * Stays 0 until a successful load sets it to 1.
     */
    private int assetType;//1正常 2报废 3丢失

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.asset_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The layout's onClick bindings call the handlers on this Presenter, so the status buttons
        // only react once it is set.
        binding.setPresenter(new Presenter()); // 注入dataBinding点击Presenter

        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvSave.setOnClickListener(v -> {
            // Nothing is sent until the fetch has delivered a record.
            if (assetModel == null) {
                return;
            }
            String message = binding.contentMessage.getText().toString();
            // On success this shows the save toast and closes the screen. Nothing here handles a
            // failure.
            viewModel.assetsInventoryForPhone(assetModel.assetsRegisterId, assetType, message, "", new ServiceCallback() {
                @Override
                public void setResult(Object o) {
                    ToastUtils.showShort(getString(R.string.commonSaveSuccess));
                    finish();
                }
            });
        });
        // The extra "result" holds the text read by the scanner, used as the asset number.
        scanResult = getIntent().getStringExtra("result");
        LogUtil.e("jcTag === scanResult====", scanResult);
        viewModel.fetchAssetsResgisterByAssetsNum(scanResult, new ServiceCallback<AssetDetailModel>() {
            @Override
            public void setResult(AssetDetailModel o) {
                // A null record leaves every field blank and assetModel null, so save stays inert.
                if (o != null){
                    assetModel = o;
                    binding.assetNum.setText(o.assetsNum);
                    binding.assetName.setText(o.assetsName);
                    binding.assetSource.setText(o.assetsSource);
                    binding.manufacturer.setText(o.productionFactory);
                    binding.manufacturerDate.setText(o.getTime(AssetActivity.this, o.productionStart));
                    binding.validUntil.setText(o.getTime(AssetActivity.this, o.productionEnd));
                    binding.annualInspectionPeriod.setText(o.getTime(AssetActivity.this, o.yearInspectDate));
                    binding.bigCategory.setText(o.assetsParentClassId);
                    binding.smallCategory.setText(o.assetsClassId);
                    // The user label is built as follows. When the department and the keeper are
                    // both present, it becomes "department-keeper", for example "A" and "B" give
                    // "A-B". With no department it is the keeper alone, or "" when that is empty
                    // too. With only a department it stays the department.
                    String fileName = o.deptName ;
                    String assetsKeeperName = o.assetsKeeperName ;
                    if (!StringUtils.isEmpty(fileName) && !StringUtils.isEmpty(assetsKeeperName)) {
                        fileName = fileName + "-" + assetsKeeperName;
                    }else if (StringUtils.isEmpty(fileName)){
                        if (!StringUtils.isEmpty(assetsKeeperName)){
                            fileName = assetsKeeperName;
                        }else {
                            fileName = "";
                        }
                    }
                    binding.userName.setText(fileName);
                    binding.assetState.setText(o.assetsUseState);
                    binding.assetSite.setText(o.assetSite);
                    binding.specification.setText(o.assetsSpec);
                    binding.credentialNumber.setText(o.voucherNumber);
                    binding.project.setText(o.projectName);
                    binding.invoiceAmount.setText(o.invoiceAmount);
                    // The second amount field shows the raw invoice amount as currency with two
                    // decimals. For example, "1234.5" becomes "￥1234.50". Blank or unparsable text
                    // shows empty instead of crashing.
                    if (StringUtils.isTrimEmpty(o.invoiceAmount)) {
                        binding.invoiceAmount2.setText("");
                    } else {
                        try {
                            double tempAmount = Double.parseDouble(o.invoiceAmount);
                            DecimalFormat df = new DecimalFormat("0.00");
                            String tempStr = "￥" + df.format(tempAmount);
                            binding.invoiceAmount2.setText(tempStr);
                        } catch (Exception e) {
                            binding.invoiceAmount2.setText("");
                        }
                    }
                    binding.invoiceAmountDate.setText(o.getTime(mContext, o.invoiceDate));
                    // Each successful load resets the status to normal and paints the normal
                    // button as selected and the other two as unselected.
                    assetType = 1;
                    binding.normal.setBackground(getResources().getDrawable(R.drawable.corners_20_blue_border));
                    binding.normal.setTextColor(getResources().getColor(R.color.white_color));

                    binding.lose.setBackground(getResources().getDrawable(R.drawable.corners_20_white_border));
                    binding.lose.setTextColor(getResources().getColor(R.color.black_color));

                    binding.destory.setBackground(getResources().getDrawable(R.drawable.corners_20_white_border));
                    binding.destory.setTextColor(getResources().getColor(R.color.black_color));
                }
            }
        });
    }

    // 事件处理方法定义在Presenter中
    public class Presenter {
        // 标签布局的OnClick方法
        public void onClickedNormal() {
            // Clicking the status that is already selected changes nothing. Otherwise the selected
            // button gets a blue border and white text, and the other two get a white border and
            // black text.
            LogUtil.e("jcTag == ", "点击正常");
            if (assetType != 1) {
                assetType = 1;
                binding.normal.setBackground(getResources().getDrawable(R.drawable.corners_20_blue_border));
                binding.normal.setTextColor(getResources().getColor(R.color.white_color));

                binding.lose.setBackground(getResources().getDrawable(R.drawable.corners_20_white_border));
                binding.lose.setTextColor(getResources().getColor(R.color.black_color));

                binding.destory.setBackground(getResources().getDrawable(R.drawable.corners_20_white_border));
                binding.destory.setTextColor(getResources().getColor(R.color.black_color));
            }
        }

        /**
         * Selects the scrapped status (2) and repaints the three buttons in the same way.
         */
        public void onClickedDestory() {
            if (assetType != 2) {
                assetType = 2;
                binding.destory.setBackground(getResources().getDrawable(R.drawable.corners_20_blue_border));
                binding.destory.setTextColor(getResources().getColor(R.color.white_color));

                binding.lose.setBackground(getResources().getDrawable(R.drawable.corners_20_white_border));
                binding.lose.setTextColor(getResources().getColor(R.color.black_color));

                binding.normal.setBackground(getResources().getDrawable(R.drawable.corners_20_white_border));
                binding.normal.setTextColor(getResources().getColor(R.color.black_color));
            }

        }

        /**
         * Selects the lost status (3) and repaints the three buttons in the same way.
         */
        public void onClickedLose() {
            if (assetType != 3) {
                assetType = 3;
                binding.lose.setBackground(getResources().getDrawable(R.drawable.corners_20_blue_border));
                binding.lose.setTextColor(getResources().getColor(R.color.white_color));

                binding.normal.setBackground(getResources().getDrawable(R.drawable.corners_20_white_border));
                binding.normal.setTextColor(getResources().getColor(R.color.black_color));

                binding.destory.setBackground(getResources().getDrawable(R.drawable.corners_20_white_border));
                binding.destory.setTextColor(getResources().getColor(R.color.black_color));
            }

        }
    }
}
