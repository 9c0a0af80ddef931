/*
 * A centered dialog that collects a nickname, a password and start-up switches before joining a
 * password-protected meeting. It cannot be dismissed by touching outside or by the back key, so
 * the user leaves through its buttons. Join stays disabled until the password field has text. A
 * valid join passes the values to the listener without dismissing the dialog. Cancel notifies the
 * listener and then dismisses.
 */
package com.oa8000.chat.chatMeeting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.oa8000.chat.R;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.ToastUtils;

public class HtChatMeetingJoinConfigDialog extends Dialog {

    /**
     * Optional; both buttons check for null before calling it.
     */
    private OnJoinClickListener onJoinClickListener;

    /**
     * Kept as a field so the password watcher can enable the button and change its color.
     */
    private TextView btnJoin;

    public void setOnJoinClickListener(OnJoinClickListener onJoinClickListener) {
        this.onJoinClickListener = onJoinClickListener;
    }

    public HtChatMeetingJoinConfigDialog(@NonNull Context context) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ht_chat_meeting_join_config);
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        // With both set to false, back presses and outside touches leave the dialog open.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if(onJoinClickListener != null){
                onJoinClickListener.onCancel();
            }
            dismiss();
        });


        EditText nick = findViewById(R.id.name);
        // Prefilled with the logged-in user's name, which the user may edit.
        nick.setText(App.ImUserInfo().getUser().getName());

        btnJoin = findViewById(R.id.btn_join);

        // Starts disabled with the faded color because the password field starts empty.
        btnJoin.setEnabled(false);
        btnJoin.setTextColor(ContextCompat.getColor(getContext(), R.color.color_332A71F6));
        btnJoin.setOnClickListener(v -> {
            String userNick = ((EditText)findViewById(R.id.name)).getText().toString();
            String password = ((EditText)findViewById(R.id.password)).getText().toString();
            // Both checks show a toast and stop. A cleared nickname is caught here, since only the
            // password controls whether the button is enabled.
            if(StringUtils.isEmpty(userNick)){
                ToastUtils.showShort(getContext().getString(R.string.chat_meeting_input_name));
                return;
            }
            if(StringUtils.isEmpty(password)){
                ToastUtils.showShort(getContext().getString(R.string.chat_meeting_input_password));
                return;
            }
            // Mic and video are passed as 0 or 1, and the loudspeaker as a boolean.
            int micEnabled = 0;
            if(((SwitchCompat)findViewById(R.id.chat_start_mic)).isChecked()){
                micEnabled = 1;
            }
            int videoEnabled = 0;
            if(((SwitchCompat)findViewById(R.id.chat_start_video)).isChecked()){
                videoEnabled = 1;
            }
            boolean loudspeakerEnabled = false;
            if(((SwitchCompat)findViewById(R.id.chat_start_loud)).isChecked()){
                loudspeakerEnabled = true;
            }
            // The dialog stays open after this call.
            if(onJoinClickListener != null){
                onJoinClickListener.onJoin(userNick,password,micEnabled,videoEnabled,loudspeakerEnabled);
            }
        });

        EditText password = findViewById(R.id.password);
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field disables the button with the faded color; any text enables it
                // with the main color.
                if(s.length() == 0){
                    btnJoin.setEnabled(false);
                    btnJoin.setTextColor(ContextCompat.getColor(getContext(), R.color.color_332A71F6));
                }else{
                    btnJoin.setEnabled(true);
                    btnJoin.setTextColor(ContextCompat.getColor(getContext(), R.color.color_main));
                }
            }
        });
    }

    /**
     * onCancel runs before the dialog dismisses itself. onJoin receives the values that passed
     * validation.
     */
    public interface OnJoinClickListener{
       void onCancel();
       void onJoin(String name,String password,int micEnabled,int videoEnabled,boolean loudspeakerEnabled);
    }
}
