/*
 * Shows the raw scan text from the result extra under a titled navigation bar, in a text view the
 * user can select and copy. QRcodeActivity opens it for decoded text that none of its other routes
 * handle.
 */
package com.oa8000.libcore.zxing;

import android.content.Intent;
import android.os.Bundle;

import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.databinding.ActivityQrcodeDetailLayoutBinding;

public class QRcodeDetailActivity extends BaseActivityMVVM<ActivityQrcodeDetailLayoutBinding, QRcodeVM> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_qrcode_detail_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.myCardTop.setNavigationTitle(getString(R.string.myQrcodeResult));
        binding.myCardTop.showNavigationLeftPart();
        Intent intent = getIntent();
        String resultText = intent.getStringExtra("result");
        binding.showContent.setText(resultText);
        binding.showContent.setTextIsSelectable(true);
    }
}
