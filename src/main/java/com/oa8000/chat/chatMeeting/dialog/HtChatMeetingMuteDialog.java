/*
 * Asks the host to confirm an all-member mute in a centred dialog with a checkbox. OK sends
 * meetingAllMuteSet with 1 when the box is checked and 3 when it is unchecked, matching the inline
 * comments for immediate and scheduled all-mute. The dialog closes only from the response
 * callback.
 */
package com.oa8000.chat.chatMeeting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;

public class HtChatMeetingMuteDialog extends Dialog {

    private CheckBox item_checkbox;
    private TextView textViewCancel;
    private TextView textViewOk;
    private String meetingId;

    public HtChatMeetingMuteDialog(Context context, String meetingId) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.meetingId = meetingId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ht_chat_meeting_mute_layout);

        Window window = getWindow();
        window.setWindowAnimations(R.style.picker_view_scale_anim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the screen width; for example, 1080 px gives 864 px.
        lp.width = (int) (0.8 * ScreenUtils.getScreenWidth(getContext()));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        // Touching outside does not close the dialog, but the back key still cancels it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        item_checkbox = findViewById(R.id.item_checkbox);
        textViewCancel = findViewById(R.id.item_cancel);
        textViewOk = findViewById(R.id.item_ok);

        // Starts checked, so tapping OK without changing anything sends 1.
        item_checkbox.setChecked(true);

        textViewCancel.setOnClickListener((v -> dismiss()));
        textViewOk.setOnClickListener(v -> {
            // A true result from SingleClickSync.clickLock drops the tap.
            if (SingleClickSync.clickLock(v)) {
                return;
            }
            // 全员禁音;
            if (item_checkbox.isChecked()) {
                // dismiss runs inside the response callback, so the dialog stays open until the
                // request answers.
                new ImChatMeetingApiNet().meetingAllMuteSet(meetingId, 1, response -> dismiss());
            } else {
                // 预约全员禁音;
                new ImChatMeetingApiNet().meetingAllMuteSet(meetingId, 3, response -> dismiss());
            }
        });
    }
}
