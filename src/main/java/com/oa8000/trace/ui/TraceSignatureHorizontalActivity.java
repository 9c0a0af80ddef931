/*
 * Full-screen signature pad whose title comes from the "traceFormTitle" extra. The pad is sized to
 * a 2:1 ratio that fits the screen; the submit button saves the drawing through SignatureManager
 * and returns the file path under "traceSignImg" with result code 11004. The back button clears
 * the pad instead of leaving, so the user leaves through system back.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.manager.SignatureManager;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.PaintView;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;

/**
 * 横屏签名
 *
 */
public class TraceSignatureHorizontalActivity extends BaseActivityMVVM implements View.OnClickListener {
    /**
     * Created in initView and released in onDestroy.
     */
    private PaintView mView;
    private SignatureManager signatureManager;
    /**
     * The empty default is replaced by the extra, which is null when the caller does not send it.
     */
    private String traceFormTitle = "";

    @Override
    public int initContentView(Bundle paramBundle) {
        return R.layout.signature_horizontal;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        signatureManager = new SignatureManager(this);
        traceFormTitle = getIntent().getStringExtra("traceFormTitle");
        initView();
    }

    protected void initView() {
        NavigationDetail navigationDetailFragment = findViewById(R.id.signature_topPart);
        navigationDetailFragment.setNavigationTitle(traceFormTitle);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHight = ScreenUtils.getScreenHeight(this);
        // 画板宽高比为 2:1，超出屏幕高度时以屏幕高度为准
        int paintWidth = screenWidth;
        // Example: on a 2400x1080 screen the height would be 1200, which is over 1080, so the pad
        // becomes 2160x1080.
        int paintHeight = screenWidth / 2;
        if (paintHeight > screenHight) {
            paintWidth = screenHight * 2;
            paintHeight = screenHight;
        }
        mView = new PaintView(this, paintWidth, paintHeight);
        mView.requestFocus();

        // The pad is added to the frame at its computed size; here the frame's own size comes from
        // the layout.
        FrameLayout tablet = findViewById(R.id.tablet_view);
        tablet.addView(mView);

        ((LinearLayout) findViewById(R.id.trace_pop_submit_button_layout)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.trace_pop_back_button_layout)).setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pad's cached bitmap; mView must have been set by initView.
        mView.destoryCatche();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.trace_pop_submit_button_layout) {
            saveBitMap();
        } else if (id == R.id.trace_pop_back_button_layout) {
            // Clears the strokes and keeps the screen open, so the user can sign again.
            mView.clear();
        }
    }

    private void saveBitMap() {

        Bitmap bitMap = mView.getCachebBitmap();
        // The path reaches returnData only after the manager has saved the bitmap.
        signatureManager.saveBitMap(bitMap, (filePath) -> returnData(filePath));
    }

    private void returnData(String filePath) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("traceSignImg", filePath);
        // The launching intent is reused, so its original extras come back as well.
        Intent intent = getIntent();
        intent.putExtras(bundle);
        setResult(11004, intent);
        finish();
    }
}
