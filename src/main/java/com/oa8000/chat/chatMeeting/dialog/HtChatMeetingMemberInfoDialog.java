/*
 * Shows a centred dialog with one meeting member's avatar and name, plus a close button and a
 * set-host row. The member comes in through the constructor and is read in onCreate. The set-host
 * callback is looked up only at click time, so setOnClickMemberListener may be called before or
 * after show().
 */
package com.oa8000.chat.chatMeeting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPeerBean;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.HeadImageView;

public class HtChatMeetingMemberInfoDialog extends Dialog {
    private ChatMeetingPeerBean peerBean;
    private OnClickMemberListener onClickMemberListener;

    public HtChatMeetingMemberInfoDialog(Context context, ChatMeetingPeerBean peerBean) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.peerBean = peerBean;
    }

    public void setOnClickMemberListener(OnClickMemberListener onClickMemberListener) {
        this.onClickMemberListener = onClickMemberListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ht_chat_meeting_member_info);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the screen width, so a 1080 px screen gives 864 px; the height follows
        // the content.
        lp.width = (int) (0.8 * ScreenUtils.getScreenWidth(getContext()));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        findViewById(R.id.closeBtn).setOnClickListener(v -> dismiss());

        // With no listener registered, this row only closes the dialog; otherwise the callback
        // runs first and then the dialog is dismissed.
        findViewById(R.id.member_set_host_layout).setOnClickListener(v -> {
            if (onClickMemberListener != null) {
                onClickMemberListener.onSetHost();
            }
            dismiss();
        });

        HeadImageView headImageView = findViewById(R.id.member_header);
        // peerBean must be non-null here; its uuid, name and avatar go to HeadImageView together,
        // and the name is also shown as text.
        headImageView.showHeadImage(peerBean.getUuid(), peerBean.getName(), peerBean.getAvatar());
        ((TextView) findViewById(R.id.member_name)).setText(peerBean.getName());
    }

    public interface OnClickMemberListener {
        void onSetHost();
    }
}
