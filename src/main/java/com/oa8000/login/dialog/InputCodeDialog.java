/*
 * Shows a centered, untitled dialog with a text field and two buttons, and reports the outcome to
 * an optional listener. Cancel calls onNoClick, and the login button passes the field's current
 * text to onYesClick; either button then dismisses the dialog.
 */
package com.oa8000.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.login.R;

public class InputCodeDialog extends Dialog {

    public InputCodeDialog(Context context) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_code);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is 80% of the screen width, truncated to int, so a 1080 px screen gives 864 px;
        // height follows the content.
        attributes.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        // Touches outside do not close the dialog, but the back key still cancels it, which
        // dismisses without calling either listener method.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (onInputClickListener != null) {
                onInputClickListener.onNoClick();
            }
            dismiss();
        });
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            // The text is read at click time and passed on even when empty; nothing is validated
            // here.
            String code = ((EditText) findViewById(R.id.et_input)).getText().toString();
            if (onInputClickListener != null) {
                onInputClickListener.onYesClick(code);
            }
            dismiss();
        });
    }

    public void setOnInputClickListener(onInputClickListener onInputClickListener) {
        this.onInputClickListener = onInputClickListener;
    }

    private onInputClickListener onInputClickListener;

    public interface onInputClickListener {

        void onYesClick(String code);

        void onNoClick();
    }
}
