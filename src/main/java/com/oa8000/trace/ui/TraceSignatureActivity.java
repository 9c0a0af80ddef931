/*
 * Opens a signature pad inside a pop-up frame with Save and Back buttons. initData creates the
 * SignatureManager and builds the view; Save takes the pad's cached bitmap, the manager stores it
 * and returns a file path, and returnData sends that path back to the caller and closes the
 * screen. Back closes without a result.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.oa8000.common.model.trace.TraceDetailPopButtonModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.manager.SignatureManager;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.PaintView;
import com.oa8000.libcore.views.tracedetail.TraceMoreButtonPopFrame;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;

/**
 * 签名activity
 *
 */
public class TraceSignatureActivity extends BaseActivityMVVM implements View.OnClickListener {
    /**
     * Created in initView and released in onDestroy, so onDestroy relies on initView having run.
     */
    private PaintView mView;
    private SignatureManager signatureManager;

    @Override
    public int initContentView(Bundle paramBundle) {
        return R.layout.signature_whole;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        signatureManager = new SignatureManager(this);
        initView();
    }

    protected void initView() {
        // Example: a 1080x1920 screen gives a 1080x540 pad; a 2400x1080 screen first gives height
        // 1200, which is over 1080, so the pad becomes 2160x1080.
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHight = ScreenUtils.getScreenHeight(this);
        // 画板宽高比为 2:1，超出屏幕高度时以屏幕高度为准
        int paintWidth = screenWidth;
        int paintHeight = screenWidth / 2;
        if (paintHeight > screenHight) {
            paintWidth = screenHight * 2;
            paintHeight = screenHight;
        }

        mView = new PaintView(this, paintWidth, paintHeight);
        mView.requestFocus();
        View inner = LayoutInflater.from(this).inflate(R.layout.signature_inner, null);
        FrameLayout tablet = inner.findViewById(R.id.tablet_view);
        // The frame fills the width but takes the pad's height, so it is never taller than the
        // pad.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, paintHeight);

        tablet.setLayoutParams(params);
        tablet.addView(mView);
        // The Save button runs saveBitMap; the Back button finishes with no result data.
        TraceMoreButtonPopFrame traceMoreButtonPopFrame = new TraceMoreButtonPopFrame(this,
                inner, mContext.getString(R.string.traceSignature),
                R.mipmap.trace_sign, new TraceDetailPopButtonModel(mContext.getString(R.string.traceSave),
                R.mipmap.trace_submit, () -> saveBitMap()), new TraceDetailPopButtonModel(mContext.getString(R.string.traceBack),
                R.mipmap.trace_go_back, () -> this.finish()));
        LinearLayout layout = findViewById(R.id.signature_whole_layout);

        layout.addView(traceMoreButtonPopFrame.getTracePopView());

    }

    /**
     * Left empty; this screen registers no click listener, so the pop-up buttons do all the work.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Turns off the exit animation for this screen.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mView.destoryCatche();
    }

    private void saveBitMap() {
        Bitmap bitMap = mView.getCachebBitmap();
        // The manager returns the saved file path through the callback, and only then does
        // returnData close the screen.
        signatureManager.saveBitMap(bitMap, (filePath) -> returnData(filePath));

    }

    private void returnData(String filePath) {
        Bundle bundle = new Bundle();
        // The path is stored under "traceSignImg", and the caller reads it from there.
        bundle.putSerializable("traceSignImg", filePath);
        // The launching intent is reused, so its original extras go back together with the path.
        Intent intent = getIntent();
        intent.putExtras(bundle);
        // The caller must check for result code 11004 to pick up the signature.
        setResult(11004, intent);
        finish();
    }
}
