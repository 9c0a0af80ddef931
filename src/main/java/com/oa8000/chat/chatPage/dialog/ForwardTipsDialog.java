/*
 * Shows a centered confirmation dialog with optional tip text, a cancel button and a continue
 * button. Continue runs the registered OnTipsClickListener, if there is one, and then dismisses.
 * Cancel only dismisses. The listener is read when the button is clicked, so it can be set any
 * time before the user taps continue.
 */
package com.oa8000.chat.chatPage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.oa8000.chat.R;
import com.oa8000.libcore.utils.ScreenUtils;

public class ForwardTipsDialog extends Dialog {

    private OnTipsClickListener onTipsClickListener;
    private String tips;

    public ForwardTipsDialog(Context context) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
    }

    public ForwardTipsDialog(Context context, String tips) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.tips = tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_forward_tips);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 70% of the screen width, truncated to an int; for example, a 1080 px wide
        // screen gives 756 px.
        params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.7);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);
        initView();
    }

    private void initView() {
        // When tips is null, as with the one-argument constructor, tipsText keeps whatever text
        // the layout gives it.
        if (null != tips) {
            TextView tipsText = findViewById(R.id.tipsText);
            tipsText.setText(tips);
        }
        findViewById(R.id.btnCancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.btnContinue).setOnClickListener(view -> {
            // The listener is optional; without one, continue behaves exactly like cancel.
            if (null != onTipsClickListener) {
                onTipsClickListener.onContinue();
            }
            dismiss();
        });
    }


    public void setOnTipsClickListener(OnTipsClickListener onTipsClickListener) {
        this.onTipsClickListener = onTipsClickListener;
    }

    /**
     * This callback fires only from the continue button, before the dialog dismisses.
     */
    public interface OnTipsClickListener {
        void onContinue();
    }
}
