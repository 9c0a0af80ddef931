/*
 * A centered picker for the meeting bitrate. It offers four presets and stores the choice in the
 * shared static HtChatMeetingManager.myMeetingBitrate, so the value outlives the dialog. Each tap
 * writes that field, reports the new value to the optional listener, then runs selectItem.
 * selectItem redraws the check marks from the stored value, so the marks always follow the field
 * rather than the button last tapped.
 */
package com.oa8000.chat.chatMeeting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.libcore.utils.ScreenUtils;

public class HtChatMeetingBitrateDialog extends Dialog {

    public HtChatMeetingBitrateDialog(@NonNull Context context) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
    }

    /**
     * Optional; each tap checks for null, so the dialog works without a listener.
     */
    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ht_chat_meeting_bitrate);
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the screen, so on a 1080-pixel-wide screen the dialog is 864 pixels
        // wide.
        lp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        findViewById(R.id.closeBtn).setOnClickListener(v -> {
            dismiss();
        });

        // Marks the current stored value when the dialog opens, before any tap.
        selectItem();

        // Each preset handler has three steps in the same order: store the value, notify the
        // listener, refresh the marks. The listener can therefore read the field and already see
        // the new value.
        findViewById(R.id.bit_LD).setOnClickListener(v -> {
            HtChatMeetingManager.myMeetingBitrate = 300000;
            if(onClickItemListener != null){
                onClickItemListener.onBitrate(HtChatMeetingManager.myMeetingBitrate);
            }
            selectItem();
        });

        findViewById(R.id.bit_SD).setOnClickListener(v -> {
            HtChatMeetingManager.myMeetingBitrate = 600000;
            if(onClickItemListener != null){
                onClickItemListener.onBitrate(HtChatMeetingManager.myMeetingBitrate);
            }
            selectItem();
        });

        findViewById(R.id.bit_HD).setOnClickListener(v -> {
            HtChatMeetingManager.myMeetingBitrate = 1000000;
            if(onClickItemListener != null){
                onClickItemListener.onBitrate(HtChatMeetingManager.myMeetingBitrate);
            }
            selectItem();
        });

        findViewById(R.id.bit_UHD).setOnClickListener(v -> {
            HtChatMeetingManager.myMeetingBitrate = 1500000;
            if(onClickItemListener != null){
                onClickItemListener.onBitrate(HtChatMeetingManager.myMeetingBitrate);
            }
            selectItem();
        });
    }

    /**
     * Hides all four marks first so that only one can be visible. A stored value matching none of
     * the four presets leaves every mark hidden.
     */
    private void selectItem(){
        findViewById(R.id.bit_LD_iv).setVisibility(View.INVISIBLE);
        findViewById(R.id.bit_SD_iv).setVisibility(View.INVISIBLE);
        findViewById(R.id.bit_HD_iv).setVisibility(View.INVISIBLE);
        findViewById(R.id.bit_UHD_iv).setVisibility(View.INVISIBLE);
        switch (HtChatMeetingManager.myMeetingBitrate){
            case 300000:
                findViewById(R.id.bit_LD_iv).setVisibility(View.VISIBLE);
                break;
            case 600000:
                findViewById(R.id.bit_SD_iv).setVisibility(View.VISIBLE);
                break;
            case 1000000:
                findViewById(R.id.bit_HD_iv).setVisibility(View.VISIBLE);
                break;
            case 1500000:
                findViewById(R.id.bit_UHD_iv).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Receives the bitrate value that was just stored.
     */
    public interface OnClickItemListener{
        void onBitrate(int bitrate);
    }
}
