/*
 * Resets a forgotten password in two stages on one screen. Tapping get-code opens
 * VSlideImageActivity, and an SMS is requested only when that screen returns RESULT_OK. The
 * returned authSMSUuid starts a countdown on the get-code button and is required by resetPassword.
 * A successful resetPassword hides the phone and code rows and shows two new-password rows; their
 * confirm button calls savePassWord and finishes with the phone number as the result. The
 * countdown runs in a main-looper Handler that reposts itself once a second while isForCodeTimer
 * stays true.
 */
package com.oa8000.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.bean.LoginBean;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.RegexUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.login.BR;
import com.oa8000.login.R;
import com.oa8000.login.databinding.ActivityHtForgotPasswordBinding;
import com.oa8000.login.vm.LoginVM;

public class HtForgotPasswordActivity extends BaseActivityMVVM<ActivityHtForgotPasswordBinding, LoginVM> {

    /**
     * Registered once in initData. Its callback reads phone as last set by getSmsCode, so the
     * number used for the SMS is the one validated before launch.
     */
    private ActivityResultLauncher<Intent> resultLauncherVerifyCode;

    //用户名
    private String phone;
    //短信唯一标识
    private String authSMSUuid;

    /**
     * Whether each password field currently shows plain text; both start false, matching masked
     * input.
     */
    private boolean showPass = false;
    private boolean showPassRe = false;

    //--------倒计时
    private int codeTimer = 120;
    /**
     * Keeps the countdown going; it is cleared on SMS failure and in onDestroy so the next tick
     * stops reposting.
     */
    private boolean isForCodeTimer = false;
    /**
     * Each what==1 message is one tick: while codeTimer is above zero, it shows the remaining
     * seconds, decrements the counter and reposts after 1000 ms. Starting from 120, the ticks
     * display 120 down to 1. The tick after that, about 120 seconds in, restores the button and
     * resets the counter.
     */
    private Handler codeTimerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 1) {
                    if (codeTimer > 0) {
                        binding.tvGetCode.setEnabled(false);
                        binding.tvGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_hint));
                        binding.tvGetCode.setText(String.format(getString(R.string.login_get_code_retry), codeTimer));
                        codeTimer--;
                        // The null check is needed because onDestroy nulls the handler. If the
                        // flag has been cleared, control falls through to the reset below even
                        // with time left.
                        if (codeTimerHandler != null && isForCodeTimer) {
                            codeTimerHandler.sendEmptyMessageDelayed(1, 1000);
                            return;
                        }
                    }
                    codeTimer = 120;
                    isForCodeTimer = false;
                    binding.tvGetCode.setText(getString(R.string.login_get_code));
                    binding.tvGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                    binding.tvGetCode.setEnabled(true);
                }
            } catch (Exception e) {

            }
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_forgot_password;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setNavigationTitle(getString(R.string.login_forgot_password));
        binding.btnResetPwd.setOnClickListener(view -> resetPassword());
        binding.tvGetCode.setOnClickListener(view -> getSmsCode());
        binding.btnConfirmPwd.setOnClickListener(view -> resetPassword2());
        binding.ivSeePassword.setOnClickListener(view -> showOrHidePwd());
        binding.ivSeePasswordRe.setOnClickListener(view -> showOrHidePwdRe());
        resultLauncherVerifyCode = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        LoginBean loginBean = new LoginBean();
                        loginBean.setLoginId(phone);
                        loginBean.setTelPhone(phone);
                        loginBean.setLanguageType(App.language());
                        // Disabled while the SMS request is pending, so repeated taps cannot fire
                        // a second request.
                        binding.tvGetCode.setEnabled(false);
                        viewModel.doGetSMS(loginBean, authSMSUuid -> {
                            // A null or empty id counts as failure: the button is re-enabled and
                            // the stored id is blanked, which makes resetPassword refuse to
                            // continue.
                            if (authSMSUuid == null || authSMSUuid.length() == 0) {
                                isForCodeTimer = false;
                                binding.tvGetCode.setEnabled(true);
                                this.authSMSUuid = "";
                            } else {
                                isForCodeTimer = true;
                                // The first tick is queued without delay, so the button shows 120
                                // at once.
                                codeTimerHandler.sendEmptyMessage(1);
                                this.authSMSUuid = authSMSUuid;
                            }
                        });
                    }
                }
        );
    }

    /**
     * The flag is cleared and queued ticks are removed before the handler is nulled, so no tick
     * touches the binding after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isForCodeTimer = false;
        if (codeTimerHandler != null) {
            codeTimerHandler.removeMessages(1);
            codeTimerHandler = null;
        }
    }

    /**
     * Validates the phone before leaving for the slide-image check, and stores it so the result
     * callback can build the SMS request.
     */
    private void getSmsCode() {
        phone = binding.etPhone.getText().toString();
        if (StringUtils.isTrimEmpty(phone)) {
            ToastUtils.showShort(getString(R.string.login_phone_hint));
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort(getString(R.string.login_input_correct_phone_tips));
            return;
        }

        Intent intent = new Intent(mContext, VSlideImageActivity.class);
        resultLauncherVerifyCode.launch(intent);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: phone present, code present,
     * phone format, then an SMS id from an earlier request. The code check does not trim, so a
     * code of only spaces passes.
     */
    private void resetPassword() {
        phone = binding.etPhone.getText().toString();
        String code = binding.etCode.getText().toString();
        if (StringUtils.isTrimEmpty(phone)) {
            ToastUtils.showShort(getString(R.string.login_phone_hint));
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort(getString(R.string.login_phone_code_hint));
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort(getString(R.string.login_input_correct_phone_tips));
            return;
        }
        if (StringUtils.isEmpty(authSMSUuid)) {
            ToastUtils.showShort(getString(R.string.login_get_phone_code_tips));
            return;
        }

        LoginBean loginBean = new LoginBean();
        loginBean.setLoginId(phone);
        loginBean.setTelPhone(phone);
        loginBean.setLanguageType(App.language());
        loginBean.setSmsCode(code);
        loginBean.setAuthSMSUuid(authSMSUuid);
        String uniqueID = AppUtils.getUniqueID(mContext);
        String androidId = AppUtils.getAndroidId(mContext);
        // The device id is the MD5 of the literal prefix 21 joined with the unique id, the
        // hardware serial and the Android id.
        loginBean.setDeviceUUID(AppUtils.makeMD5("21" + uniqueID + AppUtils.getAndroidSerial() + androidId));
        loginBean.setDeviceToken(App.deviceToken);
        loginBean.setClientUserInfo("");
        loginBean.setPassword("");

        // Success only switches the layout to the new-password stage; the phone value stays in the
        // phone field for the final result.
        viewModel.resetPassword(loginBean, new ServiceCallback<Object>() {
            @Override
            public void setResult(Object o) {
                binding.clPhone.setVisibility(View.GONE);
                binding.clCode.setVisibility(View.GONE);
                binding.btnResetPwd.setVisibility(View.GONE);
                binding.clNewPwd.setVisibility(View.VISIBLE);
                binding.clRePwd.setVisibility(View.VISIBLE);
                binding.btnConfirmPwd.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Requires both entries to be non-empty and equal before calling savePassWord; no length or
     * strength rule is checked here.
     */
    private void resetPassword2() {
        String password = binding.etPassword.getText().toString();
        String passwordRe = binding.etPasswordRe.getText().toString();
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showShort(getString(R.string.login_password_hint));
            return;
        }
        if (StringUtils.isEmpty(passwordRe)) {
            ToastUtils.showShort(getString(R.string.login_password_confirm_tips));
            return;
        }
        if (!password.equals(passwordRe)) {
            ToastUtils.showShort(getString(R.string.login_password_inconsistent_tips));
            return;
        }
        viewModel.savePassWord(password, passwordRe, new ServiceCallback<Object>() {
            @Override
            public void setResult(Object o) {
                ToastUtils.showShort(getString(R.string.change_success));
                Intent intent = new Intent();
                intent.putExtra("phone", phone);
                // Qualified with the activity because the anonymous callback declares its own
                // setResult. A bare call would be looked up there, and the activity's two-argument
                // version would not be found.
                HtForgotPasswordActivity.this.setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Flips showPass and swaps the transformation: HideReturnsTransformationMethod shows the text
     * plainly, and PasswordTransformationMethod masks it. The eye icon changes to match.
     */
    private void showOrHidePwd() {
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
     * Same toggle for the confirmation field, tracked separately by showPassRe.
     */
    private void showOrHidePwdRe() {
        showPassRe = !showPassRe;
        if (showPassRe) {
            binding.etPasswordRe.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.ivSeePasswordRe.setImageResource(R.mipmap.see_password);
        } else {
            binding.etPasswordRe.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.ivSeePasswordRe.setImageResource(R.mipmap.no_see_password);
        }
    }
}
