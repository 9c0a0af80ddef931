/*
 * Manages the desktop-client login session: it shows whether desktop notifications are muted,
 * toggles that setting, logs the desktop out, or opens a chat with one's own computer.
 * nowPcLoginType is the shared state. It starts from the "isNotice" intent extra, defaulting to 0,
 * and the toggle flips it before the view model sends it. Icons are redrawn only when
 * changePcLoginTypeLiveEvent fires, and that handler also broadcasts the value on
 * "im_message_notice_type". Logout goes through a confirm dialog. When the view model reports
 * back, false is posted on "im_pc_login_status_change" and the screen closes.
 */
package com.oa8000.chat.recentMsg.ui;

import android.content.Intent;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.databinding.ActivityHtPcLoginNoticeBinding;
import com.oa8000.chat.recentMsg.vm.HtPcLoginNoticeVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.DeleteDialog;

public class HtPcLoginNoticeActivity extends BaseActivityMVVM<ActivityHtPcLoginNoticeBinding, HtPcLoginNoticeVM> {

    //通知类型
    public static int DEFAULT = 0;
    public static int NO_DISTURB = 1;
    public static int NO_MESSAGE = 2;
    public static int ONLY_NOTIFY = 3;

    /**
     * This holds one of the type codes above. It is changed locally before the server confirms,
     * and the redraw and broadcast read it afterwards.
     */
    private int nowPcLoginType = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_pc_login_notice;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        nowPcLoginType = intent.getIntExtra("isNotice", 0);
    }

    @Override
    public void initData() {
        super.initData();
        binding.esc.setOnClickListener(v -> finish());
        binding.logOutPc.setOnClickListener(v -> {
            closePcLoginDialog();
        });
        binding.doChangeNotice.setOnClickListener(v -> {
            // DEFAULT becomes NO_DISTURB, and any other value becomes DEFAULT. For example, 0 goes
            // to 1, while 1 or 3 goes to 0.
            if(nowPcLoginType == DEFAULT) {
                nowPcLoginType = NO_DISTURB;
            }else {
                nowPcLoginType = DEFAULT;
            }
            viewModel.changePcLoginType(nowPcLoginType);
        });
        binding.doJumpPc.setOnClickListener(v -> {
            // Opens a single chat using the user's own uuid, titled with the my_computer string.
            Intent intent = new Intent(HtPcLoginNoticeActivity.this, SingleChatActivity.class);
            intent.putExtra("uuid", App.Uuid());
            intent.putExtra("userName", getString(R.string.my_computer));
            startActivity(intent);
        });
        initView();
    }

    @Override
    public Boolean statusBarFontColorDark() {
        return true;
    }

    private void initView() {
        // DEFAULT and NO_DISTURB each set a matching pair of images. NO_MESSAGE and ONLY_NOTIFY
        // leave both images as they are.
        if (nowPcLoginType == DEFAULT) {
            binding.pcNoticeType.setImageResource(R.mipmap.pc_is_login);
            binding.doChangeNoticeImg.setImageResource(R.mipmap.nosie);
        }else if (nowPcLoginType == NO_DISTURB) {
            binding.pcNoticeType.setImageResource(R.mipmap.pc_isnt_login);
            binding.doChangeNoticeImg.setImageResource(R.mipmap.selience);
        }else if (nowPcLoginType == NO_MESSAGE) {

        } else if (nowPcLoginType == ONLY_NOTIFY) {

        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.loginOffInPhoneLiveEvent.observe(this,
                responseResult -> {
                //将退出电脑登录事件告知pc，更改为不在线
                LiveEventBus.get("im_pc_login_status_change").post(false);
                // The screen closes only after the view model reports the logout, not when confirm
                // is tapped.
                finish();
        });

        viewModel.changePcLoginTypeLiveEvent.observe(this, responseResult ->{
            // Redraws from the already-flipped field and then broadcasts that same int, so
            // listeners get the value the icons show.
            initView();

            LiveEventBus.get("im_message_notice_type").post(nowPcLoginType);
        });


    }

    private void closePcLoginDialog() {
        //电脑登录退出
        DeleteDialog mTypeDialog = new DeleteDialog(HtPcLoginNoticeActivity.this);
        mTypeDialog.setYesOnclickListener(getString(R.string.oa_confirm), new DeleteDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The request is sent and the dialog is dismissed at once, and the
                // loginOffInPhoneLiveEvent observer handles what follows.
                viewModel.loginOffInPhone();
                mTypeDialog.dismiss();
            }
        });
        mTypeDialog.setNoOnclickListener(getString(R.string.oa_cancel), new DeleteDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                mTypeDialog.dismiss();
            }
        });
        mTypeDialog.setMessage(getString(R.string.chat_msg_logout_pc_dialog_title));
        mTypeDialog.show();
    }
}
