/*
 * Runs a phone-number sign-up screen. It wires click handlers on the bound layout, asks the view
 * model for an account id and a nickname, and submits a registration once the local checks pass.
 * Getting an SMS code takes two steps: getSmsCode checks the phone and opens an image-verification
 * screen, and only a RESULT_OK return makes the launcher callback request the SMS, store the
 * returned id in authSMSUuid and start the countdown. The countdown is a main-looper Handler that
 * re-posts message 1 every second while isForCodeTimer is true, and onDestroy clears that flag and
 * drops the handler. signUp refuses to submit while authSMSUuid is empty.
 */
package com.oa8000.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.RegexUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.login.BR;
import com.oa8000.login.R;
import com.oa8000.login.databinding.ActivityHtSignUpBinding;
import com.oa8000.login.vm.HtSignUpVM;
import com.oa8000.main.webview.ui.CommonWebViewActivity;

/**
 * 注册页面
 */
public class HtSignUpActivity extends BaseActivityMVVM<ActivityHtSignUpBinding, HtSignUpVM> {
    /**
     * Visibility flag for the password field; false means the text is masked. showPassRe tracks
     * the confirmation field on its own.
     */
    private boolean showPass = false;
    private boolean showPassRe = false;
    //用户账号id
    private String userShowId;
    //用户昵称
    private String userNickname;
    //短信发送ID
    private String authSMSUuid;
    //倒计时秒数
    private int codeTimer = 120;
    //计时器是否继续执行
    private boolean isForCodeTimer = false;
    //判断是否是外部会议
    private String externalType = "0";

    /**
     * Registered in initData. getSmsCode launches it, and its result callback is where the SMS
     * request is actually sent.
     */
    private ActivityResultLauncher<Intent> resultLauncherVerifyCode;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_sign_up;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        binding.navBar.setNavigationTitle(getString(R.string.login_account_registration));

        binding.btnSignUp.setOnClickListener(view -> signUp());
        binding.tvGetCode.setOnClickListener(view -> getSmsCode());
        binding.ivSeePassword.setOnClickListener(view -> showOrHidePwd());
        binding.ivSeePasswordRe.setOnClickListener(view -> showOrHidePwdRe());
        binding.tvFwxy.setOnClickListener(view -> serviceAgreement());

        // Both callbacks fill their fields asynchronously. Until they run, userShowId and
        // userNickname stay null, and doGetSMS and outPersonRegister use whatever the fields hold
        // when they are called.
        viewModel.doGetUserShowId(str -> userShowId = str);
        viewModel.doGetNickname(str -> userNickname = str);

        resultLauncherVerifyCode = registerForActivityResult(new ActivityResultContracts
                .StartActivityForResult(), result -> {
            // Only a successful image verification sends the SMS; any other result code leaves the
            // button and the timer untouched.
            if (result.getResultCode() == RESULT_OK) {
                String phone = binding.etPhone.getText().toString();
                // The button is disabled before the request so a second tap cannot send another
                // SMS while one is pending. It is re-enabled only if the request yields no id.
                binding.tvGetCode.setEnabled(false);
                viewModel.doGetSMS(userShowId, phone, "", str -> {
                    // A null or empty id means the send failed. authSMSUuid is reset to "" so
                    // signUp keeps blocking until a later request succeeds.
                    if (str == null || str.length() == 0) {
                        isForCodeTimer = false;
                        binding.tvGetCode.setEnabled(true);
                        authSMSUuid = "";
                    } else {
                        //120s倒计时
                        isForCodeTimer = true;
                        // The first tick runs at once with no delay; each later tick is posted
                        // with a one-second delay from handleMessage.
                        codeTimerHandler.sendEmptyMessage(1);
                        authSMSUuid = str;
                    }
                });
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭计时器
        isForCodeTimer = false;
        if (codeTimerHandler != null) {
            // Removing pending ticks stops handleMessage from touching the binding after destroy.
            // Nulling the field also makes the re-post check in the handler fail if a tick is
            // already running.
            codeTimerHandler.removeMessages(1);
            codeTimerHandler = null;
        }
    }

    /**
     * 获取短信验证码
     */
    private void getSmsCode() {
        String phone = binding.etPhone.getText().toString();
        // The blank-phone check comes first so an empty field gets the input hint rather than the
        // invalid-number message.
        if (StringUtils.isTrimEmpty(phone)) {
            ToastUtils.showShort(getString(R.string.login_phone_hint));
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort(getString(R.string.login_input_correct_phone_tips));
            return;
        }

        //跳转至验证图片验证码
        Intent intent = new Intent(mContext, VSlideImageActivity.class);
        // The flow continues in the resultLauncherVerifyCode callback once this screen returns.
        resultLauncherVerifyCode.launch(intent);

    }

    private Handler codeTimerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace: with codeTimer at 120 the tick shows 120, drops to 119 and re-posts. At 1 it
            // shows 1, drops to 0 and re-posts. The next tick sees 0 and takes the reset branch,
            // so the button returns after about 120 seconds.
            if (msg.what == 1) {
                try {
                    if (codeTimer > 0) {
                        binding.tvGetCode.setEnabled(false);
                        binding.tvGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_hint));
                        binding.tvGetCode.setText(String.format(getString(R.string.login_get_code_retry), codeTimer));
                        codeTimer--;
                        // If onDestroy cleared the flag or nulled the handler mid-countdown, the
                        // chain stops and the button is reset at once instead of waiting out the
                        // seconds.
                        if (codeTimerHandler != null && isForCodeTimer) {
                            codeTimerHandler.sendEmptyMessageDelayed(1, 1000);
                        } else {
                            codeTimer = 120;
                            isForCodeTimer = false;
                            binding.tvGetCode.setText(getString(R.string.login_get_code));
                            binding.tvGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                            binding.tvGetCode.setEnabled(true);
                        }
                    } else {
                        codeTimer = 120;
                        isForCodeTimer = false;
                        binding.tvGetCode.setText(getString(R.string.login_get_code));
                        binding.tvGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                        binding.tvGetCode.setEnabled(true);
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * 点击事件，控制密码的可见与不可见
     */
    private void showOrHidePwd() {
        // HideReturnsTransformationMethod shows the password as plain text and
        // PasswordTransformationMethod masks it. The eye icon is swapped to match.
        showPass = !showPass;
        if (showPass) {
            binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.ivSeePassword.setImageResource(R.mipmap.see_password);
        } else {
            binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.ivSeePassword.setImageResource(R.mipmap.no_see_password);
        }
    }

    /**
     * 点击事件，控制密码的可见与不可见
     */
    private void showOrHidePwdRe() {
        // Same toggle for the confirmation field, driven by its own flag so the two fields switch
        // independently.
        showPassRe = !showPassRe;
        if (showPassRe) {
            binding.etPasswordRe.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.ivSeePasswordRe.setImageResource(R.mipmap.see_password);
        } else {
            binding.etPasswordRe.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.ivSeePasswordRe.setImageResource(R.mipmap.no_see_password);
        }
    }

    /**
     * 注册
     */
    private void signUp() {
        // The agreement checkbox is checked before any field is read, so an unticked box always
        // wins over other errors.
        if (!binding.checkboxXy.isChecked()) {
            ToastUtils.showShort(getString(R.string.login_agree_privacy_toast_tips));
            return;
        }
        //电话号码
        String phone = binding.etPhone.getText().toString();
        //验证码
        String code = binding.etCode.getText().toString();
        //密码
        String password = binding.etPassword.getText().toString();
        //密码确认
        String passwordRe = binding.etPasswordRe.getText().toString();
        if (StringUtils.isTrimEmpty(phone)) {
            ToastUtils.showShort(getString(R.string.login_phone_hint));
            return;
        }
        // The code and both password fields use isEmpty rather than isTrimEmpty, so input made
        // only of spaces passes these checks.
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort(getString(R.string.login_phone_code_hint));
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showShort(getString(R.string.login_password_hint));
            return;
        }
        if (StringUtils.isEmpty(passwordRe)) {
            ToastUtils.showShort(getString(R.string.login_password_confirm_tips));
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort(getString(R.string.login_input_correct_phone_tips));
            return;
        }
        // authSMSUuid holds a non-empty value only after a successful doGetSMS. It is null if no
        // code was ever requested and "" after a failed request.
        if (StringUtils.isEmpty(authSMSUuid)) {
            ToastUtils.showShort(getString(R.string.login_get_phone_code_tips));
            return;
        }
        // Exact, case-sensitive comparison of the two password entries.
        if (!password.equals(passwordRe)) {
            ToastUtils.showShort(getString(R.string.login_password_inconsistent_tips));
            return;
        }
        // externalType becomes "1" only while a non-empty external meeting number is pending in
        // HtChatMeetingManager.
        if (StringUtils.isEmpty(HtChatMeetingManager.externalMeetingNo)) {
            externalType = "0";
        } else {
            externalType = "1";
        }
        viewModel.outPersonRegister(userShowId, userNickname, phone, authSMSUuid, code, password, userNickname, externalType,
                new ServiceCallback<Object>() {
                    @Override
                    public void setResult(Object str) {
                        // Only setResult is handled, so the screen closes only on success.
                        // Clearing the meeting number makes the next registration send
                        // externalType "0" unless a new number is set.
                        HtChatMeetingManager.externalMeetingNo = "";
                        //注册成功
                        ToastUtils.showShort(HtSignUpActivity.this.getString(R.string.login_register_successfully));
                        HtSignUpActivity.this.finish();
                    }
                });

    }

    /**
     * 服务协议
     */
    private void serviceAgreement() {
        // App.language() returning "EN" selects the English policy page; any other value gets the
        // default page. Both open in CommonWebViewActivity under the privacy-policy title.
        if ("EN".equals(App.language())){
            CommonWebViewActivity.startWebViewActivity(mContext, "https://www.privacy-host.example/privacy/policy_en.html", getString(R.string.privacy_policy), true);
        }else {
            CommonWebViewActivity.startWebViewActivity(mContext, "https://www.privacy-host.example/privacy/policy.html", getString(R.string.privacy_policy), true);
        }
    }
}
