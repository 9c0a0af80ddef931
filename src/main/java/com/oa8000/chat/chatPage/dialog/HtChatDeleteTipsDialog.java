/*
 * Shows a centered confirmation dialog, 80% of the screen wide, with a title and a checkbox whose
 * state is kept app-wide through App.saveDeleteMsgStatus. The checkbox starts checked only when
 * the stored status is 1. Each toggle writes 1 or 0 straight away, even if the user then cancels.
 * Confirm dismisses the dialog and then reports position 1 to the given OnItemClickListener when
 * the box is checked, or 0 when it is not. Cancel only dismisses.
 */
package com.oa8000.chat.chatPage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oa8000.chat.R;
import com.oa8000.common.service.OnItemClickListener;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;

public class HtChatDeleteTipsDialog extends Dialog {

    private String title;
    private TextView item_title;
    private String checkMsg;
    private OnItemClickListener onItemClickListener;
    private TextView item_ok;
    private CheckBox item_checkbox;
    private TextView item_cancel;

    public HtChatDeleteTipsDialog(Context context, String title, String checkMsg, OnItemClickListener onItemClickListener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.title = title;
        this.checkMsg = checkMsg;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ht_chat_meeting_mute_layout);
        Window window = getWindow();
        window.setWindowAnimations(R.style.picker_view_scale_anim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        item_checkbox = findViewById(R.id.item_checkbox);
        item_cancel = findViewById(R.id.item_cancel);
        item_ok = findViewById(R.id.item_ok);
        item_title = findViewById(R.id.item_title);

        item_title.setText(title);
        item_checkbox.setText(checkMsg);
        item_checkbox.setTextColor(getContext().getColor(R.color.importantLevel));
        item_cancel.setText(getContext().getString(R.string.oa_cancel));
        item_ok.setText(getContext().getString(R.string.oa_confirm));
        if (App.IsDeleteMsgStatus() == 1) {
            item_checkbox.setChecked(true);
        } else {
            item_checkbox.setChecked(false);
        }
        item_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            App.saveDeleteMsgStatus(isChecked ? 1 : 0);
        });
        item_cancel.setOnClickListener(view -> dismiss());
        item_ok.setOnClickListener(view -> {
            // Returns early when clickLock reports the click as locked, so rapid repeated taps do
            // not fire the listener again.
            if (SingleClickSync.clickLock(view)) {
                return;
            }
            if (item_checkbox.isChecked()) {
                dismiss();
                onItemClickListener.onItemClick(view, 1);
            } else {
                dismiss();
                onItemClickListener.onItemClick(view, 0);
            }
        });
    }
}
