/*
 * Runs the login screen in two modes: account and password (loginWay 0) or phone number and SMS
 * code (loginWay 1). initParam loads the saved LoginBean and reduces the language to "CN" or "EN".
 * initData registers result launchers for the server switch, sign-up, forgotten-password and
 * slide-verification screens, and each of them writes back into the shared loginBean. A successful
 * verification requests an SMS whose uuid doLogin needs, and it starts a 120-second countdown
 * driven by codeTimerHandler. doLogin checks the input, clears IM session state, attaches device
 * identifiers and passes the bean to the view model.
 */
package com.oa8000.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.bean.LoginBean;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.DialogUtils;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.login.R;
import com.oa8000.login.databinding.ActivityLoginBinding;
import com.oa8000.login.vm.LoginVM;
import com.oa8000.main.manager.HtImClientManager;

public class LoginActivity extends BaseActivityMVVM<ActivityLoginBinding, LoginVM> {
    /**
     * Launchers are registered in initData, so the Presenter methods that call launch() depend on
     * initData having run first.
     */
    private ActivityResultLauncher<Intent> resultLauncherSwitchServer;
    private ActivityResultLauncher<Intent> resultLauncherSingUp;
    private ActivityResultLauncher<Intent> resultLauncherForgotPwd;
    private ActivityResultLauncher<Intent> resultLauncherVerifyCode;
    /**
     * Shared, mutable request bean. initData and doLogin dereference it without a null check, so
     * initParam guarantees it is never null. The sign-up and forgotten-password results replace it
     * with a fresh instance, which drops any SMS uuid or phone set earlier.
     */
    private LoginBean loginBean;
    /**
     * Flipped by showOrHidePass; false means the password field is masked.
     */
    private Boolean showPass = false;
    /**
     * After initParam this holds only "CN" or "EN", which changeLanguage and initData compare
     * against.
     */
    private String defaultLanguage;
    /**
     * 0 is the account/password mode and 1 is the phone/SMS-code mode; doLogin branches on it to
     * decide which fields to read.
     */
    private int loginWay = 0;
    private int codeTimer = 120;// 验证码的倒计时计数器
    /**
     * The countdown reschedules itself only while this is true. Clearing it makes the next tick
     * reset the button instead of continuing.
     */
    private boolean isForCodeTimer = false;

    @Override
    public void initParam() {
        super.initParam();
        // Falls back to an empty bean when nothing is saved, so later setters and getters never
        // hit null.
        loginBean = App.LoginBean();
        if (loginBean == null) {
            loginBean = new LoginBean();
        }
        defaultLanguage = App.language();
        if (StringUtils.isEmpty(defaultLanguage)) {
            defaultLanguage = "CN";
        }
        // Any saved value containing "CN" maps to "CN" and everything else maps to "EN". For
        // example, "zh-CN" becomes "CN" and "en_US" becomes "EN".
        if (defaultLanguage.contains("CN")) {
            defaultLanguage = "CN";
        } else {
            defaultLanguage = "EN";
        }
    }

    /**
     * Bound to the main looper because it changes views. Each message with what == 1 is one tick
     * of the "get code" countdown.
     */
    private Handler codeTimerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                try {
                    // Trace: with codeTimer at 120, the tick shows 120, drops the value to 119 and
                    // posts again after 1000 ms. At 1 it shows 1, drops to 0 and posts once more.
                    // At 0 it falls through to the reset below, so the button stays disabled for
                    // about 120 seconds.
                    if (codeTimer > 0) {
                        binding.loginGetCode.setEnabled(false);
                        binding.loginGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_hint));
                        binding.loginGetCode.setText(String.format(getString(R.string.login_get_code_retry), codeTimer));
                        codeTimer--;
                        // codeTimerHandler is nulled in onDestroy, so this check stops the
                        // self-rescheduling once the activity is gone.
                        if (codeTimerHandler != null && isForCodeTimer) {
                            codeTimerHandler.sendEmptyMessageDelayed(1, 1000);
                            return;
                        }
                    }
                    // Reached when the count hits 0 or when isForCodeTimer has been cleared. It
                    // restores the counter and re-enables the button so a new code can be
                    // requested.
                    codeTimer = 120;
                    isForCodeTimer = false;
                    binding.loginGetCode.setText(getString(R.string.login_get_code));
                    binding.loginGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                    binding.loginGetCode.setEnabled(true);
                } catch (Exception ex) {

                }
            }
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return com.oa8000.login.BR.loginVM;
    }

    @Override
    public Boolean statusBarFontColorDark() {
        return true;
    }

    @Override
    public void initData() {
        // The layout's click bindings call methods on this Presenter instance.
        binding.setPresenter(new Presenter());
        // Highlights the currently active language label in blue and greys out the other.
        if ("CN".equals(defaultLanguage)) {
            binding.languageZh.setTextColor(getResources().getColor(R.color.oa_blue_normal));
            binding.languageEn.setTextColor(getResources().getColor(R.color.oa_gray_A));
        } else {
            binding.languageZh.setTextColor(getResources().getColor(R.color.oa_gray_A));
            binding.languageEn.setTextColor(getResources().getColor(R.color.oa_blue_normal));
        }

        // After a server switch succeeds, returns to password mode and refills the fields from the
        // bean the switch saved. It also clears the phone inputs and this screen's SMS state, so a
        // uuid obtained from the old server is not reused.
        resultLauncherSwitchServer = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                switchLoginWay(0);
                LoginBean beanTmp = App.LoginBean();
                if (beanTmp != null) {
                    binding.loginAccount.setText(beanTmp.getLoginId());
                    binding.loginPassword.setText(beanTmp.getPassword());
                    binding.loginAccountPhone.setText("");
                    binding.loginPasswordPhone.setText("");
                    loginBean.setAuthSMSUuid("");
                    loginBean.setSmsCode("");
                    loginBean.setClientUserInfo("");
                    loginBean.setCode("");
                }
            }
        });

        // A successful sign-up returns the phone number as the "phone" extra. It becomes the
        // account id of a fresh bean, with an empty password for the user to type.
        resultLauncherSingUp = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        switchLoginWay(0);
                        String phone = result.getData().getStringExtra("phone");
                        if (!StringUtils.isEmpty(phone)) {
                            loginBean = new LoginBean();
                            loginBean.setLoginId(phone);
                            loginBean.setPassword("");
                            binding.loginAccount.setText(phone);
                            binding.loginPassword.setText("");
                        }
                    }
                }
        );

        // Same handling as the sign-up result: the returned phone is prefilled as the account and
        // the password is cleared.
        resultLauncherForgotPwd = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        switchLoginWay(0);
                        String phone = result.getData().getStringExtra("phone");
                        if (!StringUtils.isEmpty(phone)) {
                            loginBean = new LoginBean();
                            loginBean.setLoginId(phone);
                            loginBean.setPassword("");
                            binding.loginAccount.setText(phone);
                            binding.loginPassword.setText("");
                        }
                    }
                }
        );
        // Runs only after the slide verification succeeds. The phone field supplies both the login
        // id and the tel phone sent with the SMS request.
        resultLauncherVerifyCode = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                loginBean.setLoginId(binding.loginAccountPhone.getText().toString().trim());
                loginBean.setTelPhone(binding.loginAccountPhone.getText().toString().trim());
                String language = App.language();
                loginBean.setLanguageType(language);
                // Disabled before the request so a second tap cannot send a duplicate while the
                // callback is pending.
                binding.loginGetCode.setEnabled(false);
                viewModel.doGetSMS(loginBean, authSmsUuid -> {
                    // A non-empty uuid starts the countdown and is stored for doLogin, which
                    // refuses phone login without it. A null or empty uuid re-enables the button
                    // and clears the stored value.
                    if (authSmsUuid != null && authSmsUuid.length() != 0) {
                        isForCodeTimer = true;
                        codeTimerHandler.sendEmptyMessage(1);
                        loginBean.setAuthSMSUuid(authSmsUuid);
                    } else {
                        isForCodeTimer = false;
                        binding.loginGetCode.setEnabled(true);
                        loginBean.setAuthSMSUuid("");
                    }
                });
            }
        });
        binding.loginTypePassword.setOnClickListener(view -> {
            switchLoginWay(0);
        });
        binding.loginTypePhone.setOnClickListener(view -> {
            switchLoginWay(1);
        });
        // The screen always opens in password mode. The transient SMS fields are cleared so a code
        // or uuid left over from an earlier session cannot be submitted.
        switchLoginWay(0);
        loginBean.setAuthSMSUuid("");
        loginBean.setSmsCode("");
        loginBean.setClientUserInfo("");
        loginBean.setCode("");
        // A saved tel phone means the last login was by phone, so the saved login id goes into the
        // phone field instead of the account field.
        if (TextUtils.isEmpty(loginBean.getTelPhone())) {
            binding.loginAccount.setText(loginBean.getLoginId());
            binding.loginPassword.setText(loginBean.getPassword());
            binding.loginAccountPhone.setText("");
        } else {
            binding.loginAccount.setText("");
            binding.loginAccountPhone.setText(loginBean.getLoginId());
            binding.loginPasswordPhone.setText("");
        }
        // Tapping empty background hides the soft keyboard from whichever view holds focus.
        binding.rootConstraintLayout.setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These entries are hidden by default on every resume. They are shown only when the IM
        // config contains registerFlag equal to "1"; a null config, a missing key or any other
        // value keeps them hidden.
        binding.signUp.setVisibility(View.GONE);
        binding.forgetPassword.setVisibility(View.GONE);
        binding.loginWayType.setVisibility(View.GONE);
        binding.loginTypePassword.setVisibility(View.GONE);
        binding.loginTypePhone.setVisibility(View.GONE);
        if (App.OaInitBean() != null && App.OaInitBean().getIMConfig() != null && App.OaInitBean().getIMConfig().containsKey("registerFlag")) {
            if ("1".equals(App.OaInitBean().getIMConfig().get("registerFlag"))) {
                binding.signUp.setVisibility(View.VISIBLE);
                binding.forgetPassword.setVisibility(View.VISIBLE);
                binding.loginTypePassword.setVisibility(View.VISIBLE);
                binding.loginTypePhone.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The IM server's UPRTC app id and secret start the RTC SDK that calls and meetings use.
        viewModel.imServerLiveData.observe(this, bean -> HtImClientManager.getInstance()
                .initHtImSdk(getApplication(), bean.getUprtcAppId(), bean.getUprtcAndroidSecret()));
    }

    /**
     * Holds the handlers invoked from the layout through data binding.
     */
    public class Presenter {

        public void doLogin() {
            // Returns early when SingleClickSync reports this Presenter as locked, which ignores
            // rapid repeated taps.
            if (SingleClickSync.clickLock(this)) {
                return;
            }
            // Without a server URL, login cannot proceed. The dialog offers to open the server
            // switch screen, and Cancel only closes it.
            if (StringUtils.isTrimEmpty(App.ServerUrl())) {
                DialogUtils dialogUtils = new DialogUtils(mContext);
                dialogUtils.withTitle(getString(R.string.oa_tips))
                        .withContent(getString(R.string.login_server_address_not_configured))
                        .withConfirm(getString(R.string.oa_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, SwitchServerActivity.class);
                                resultLauncherSwitchServer.launch(intent);
                            }
                        })
                        .withCancel(getString(R.string.oa_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .show();
                return;
            } else {
                //清空IM Token
                App.saveIMToken("");
                // Clears the stored IM server URLs, user info, shared file path, push notice and
                // external meeting number and host, so the new login starts without the previous
                // session's state.
                App.saveIMServerURL("");
                App.saveIMServerFileURL("");
                App.saveImUserInfo(null);
                App.shareFilePath = "";
                App.imPushNoticeBean = null;
                HtChatMeetingManager.externalMeetingNo = "";
                HtChatMeetingManager.externalMeetingHost = "";
                // Phone mode checks the phone number, then the uuid from a successful SMS request,
                // then the code. The first one missing produces its own toast and stops the login.
                if (loginWay == 1) {
                    loginBean.setLoginId(binding.loginAccountPhone.getText().toString().trim());
                    loginBean.setSmsCode(binding.loginPasswordPhone.getText().toString().trim());
                    loginBean.setPassword("");
                    loginBean.setClientUserInfo("");
                    if (StringUtils.isTrimEmpty(loginBean.getLoginId())) {
                        ToastUtils.showLong(getString(R.string.login_phone_hint));
                        return;
                    }
                    if (StringUtils.isTrimEmpty(loginBean.getAuthSMSUuid())) {
                        ToastUtils.showLong(getString(R.string.login_get_phone_code_tips));
                        return;
                    }
                    if (StringUtils.isTrimEmpty(loginBean.getSmsCode())) {
                        ToastUtils.showLong(getString(R.string.login_phone_code_hint));
                        return;
                    }
                } else {
                    // Password mode blanks every SMS-related field so the request carries only the
                    // account and password. Both values are trimmed, so surrounding spaces never
                    // reach the server.
                    loginBean.setSmsCode("");
                    loginBean.setClientUserInfo("");
                    loginBean.setAuthSMSUuid("");
                    loginBean.setTelPhone("");
                    loginBean.setLoginId(binding.loginAccount.getText().toString().trim());
                    loginBean.setPassword(binding.loginPassword.getText().toString().trim());
                    if (StringUtils.isTrimEmpty(loginBean.getLoginId()) || StringUtils.isTrimEmpty(loginBean.getPassword())) {
                        ToastUtils.showLong(getString(R.string.login_account_password_cannot_empty));
                        return;
                    }
                }

                // Resets the sub-account and SDK key fields before each attempt.
                loginBean.setSonFlag(null);
                loginBean.setOldLoginId(null);
                loginBean.setUserSdkKey("");
                // Stored on the view model so the request flow there can dismiss it.
                viewModel.progressDialog = new LoadingDialog(mContext, getString(R.string.login_loading_tips));
                viewModel.progressDialog.show();
                String language = App.language();
                loginBean.setLanguageType(language);
                String uniqueID = AppUtils.getUniqueID(mContext);
                String androidId = AppUtils.getAndroidId(mContext);
                // The int 21 is joined as text, giving "21" followed by uniqueID, serial and
                // androidId; for example, "u", "s" and "a" give "21usa". The MD5 of that string is
                // sent as the device UUID.
                String oldDeviceId = 21 + uniqueID + AppUtils.getAndroidSerial() + androidId;
                String deviceUUID;
                deviceUUID = AppUtils.makeMD5(oldDeviceId);
                // Push tokens are cached in App statics and looked up only while empty. They are
                // joined as "vendor;cid", so "v1" and "c1" give "v1;c1", and an empty vendor token
                // gives ";c1".
                if (StringUtils.isTrimEmpty(App.vendorDeviceToken)) {
                    App.vendorDeviceToken = App.getVendorDeviceToken();
                }
                if (StringUtils.isTrimEmpty(App.cidDeviceToken)) {
                    App.cidDeviceToken = App.getCidDeviceToken();
                }
                App.deviceToken = App.vendorDeviceToken + ";" + App.cidDeviceToken;
                // An empty manufacturer is fetched; one already cached is saved again through
                // setManufacturer.
                if (StringUtils.isTrimEmpty(App.manufacturer)) {
                    App.manufacturer = App.getManufacturer();
                } else {
                    App.setManufacturer(App.manufacturer);
                }
                loginBean.setDeviceUUID(deviceUUID);
                loginBean.setDeviceToken(App.deviceToken);
                loginBean.setMobielFirm(App.manufacturer);
                // Hands the completed bean and the current mode to the view model, which continues
                // the server initialisation and login.
                viewModel.requestServerInit(loginBean, loginWay);
            }
        }

        public void changeServer() {
            Intent intent = new Intent(mContext, SwitchServerActivity.class);
            resultLauncherSwitchServer.launch(intent);
        }

        public void showOrHidePass() {
            showPass = !showPass;
            if (showPass) {
                binding.loginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.loginSeePass.setImageResource(R.mipmap.see_password);
            } else {
                binding.loginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.loginSeePass.setImageResource(R.mipmap.no_see_password);
            }
        }

        /**
         * Type 1 selects "CN" and type 2 selects "EN"; any other value does nothing. Choosing the
         * language already active is a no-op. Otherwise the choice is saved and the screen is
         * restarted so its resources reload in the new language.
         */
        public void changeLanguage(int type) {
            switch (type) {
                case 1:
                    if (!"CN".equals(defaultLanguage)) {
                        App.saveLanguage("CN");
                        defaultLanguage = "CN";
                        finish();
                        refreshSelf();
                    }
                    break;
                case 2:
                    if (!"EN".equals(defaultLanguage)) {
                        App.saveLanguage("EN");
                        defaultLanguage = "EN";
                        finish();
                        refreshSelf();
                    }
                    break;
            }
        }

        public void doSignUp() {
            Intent intent = new Intent(mContext, HtSignUpActivity.class);
            resultLauncherSingUp.launch(intent);
        }


        public void loginGetCode() {
            // The phone number is checked before the click lock, so an empty field shows its hint
            // on every tap. Slide verification must succeed before any SMS is requested.
            if (StringUtils.isTrimEmpty(binding.loginAccountPhone.getText().toString())) {
                ToastUtils.showShort(getString(R.string.login_phone_hint));
                return;
            }
            if (SingleClickSync.clickLock(this)) {
                return;
            }
            Intent intent = new Intent(mContext, VSlideImageActivity.class);
            resultLauncherVerifyCode.launch(intent);
        }

        public void doForgetPassword() {
            Intent intent = new Intent(mContext, HtForgotPasswordActivity.class);
            resultLauncherForgotPwd.launch(intent);
        }

        public void doOtherLoginType() {
            // Bottom sheet whose two entries map to switchLoginWay(0) and switchLoginWay(1).
            new BottomFillDialog.Builder(mContext)
                    .setTitle(getString(R.string.login_select_login_type))
                    .setTitleTextColor(com.oa8000.chat.R.color.oa_gray_hint)
                    .addMenu(getString(R.string.login_account_type_tips), view -> switchLoginWay(0))
                    .addMenu(getString(R.string.login_phone_type_tips), view -> switchLoginWay(1))
                    .setMenuTextColor(R.color.color_main)
                    .setCancelText(getString(R.string.oa_cancel))
                    .setCancelTextColor(R.color.text_black)
                    .setCanCancel(true)
                    .setIsClickDismiss(true)
                    .create()
                    .show();
        }
    }

    /**
     * Starts a new instance of this activity with CLEAR_TOP; changeLanguage calls finish() on the
     * current one just before this.
     */
    private void refreshSelf() {
        // 重启自己
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Both input sets stay in the layout, and only one pair is visible at a time. INVISIBLE rather
     * than GONE keeps the layout's spacing fixed between modes. A value other than 0 or 1 is
     * stored but changes no view.
     */
    private void switchLoginWay(int wayState) {
        loginWay = wayState;
        if (loginWay == 0) {
            binding.loginAccountTitle.setText(getString(R.string.login_account));
            binding.loginPasswordTitle.setText(getString(R.string.login_password));

            binding.loginAccount.setVisibility(View.VISIBLE);
            binding.loginPassword.setVisibility(View.VISIBLE);
            binding.loginAccountPhone.setVisibility(View.INVISIBLE);
            binding.loginPasswordPhone.setVisibility(View.INVISIBLE);
            binding.loginGetCode.setVisibility(View.INVISIBLE);
            binding.loginSeePass.setVisibility(View.VISIBLE);

            binding.loginTypePassword.setTypeface(Typeface.DEFAULT_BOLD);
            binding.loginTypePhone.setTypeface(Typeface.DEFAULT);
            binding.loginTypePassword.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
            binding.loginTypePhone.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_light));
        } else if (loginWay == 1) {
            binding.loginAccountTitle.setText(getString(R.string.login_phone));
            binding.loginPasswordTitle.setText(getString(R.string.login_phone_code));

            binding.loginAccount.setVisibility(View.INVISIBLE);
            binding.loginPassword.setVisibility(View.INVISIBLE);
            binding.loginAccountPhone.setVisibility(View.VISIBLE);
            binding.loginPasswordPhone.setVisibility(View.VISIBLE);
            binding.loginGetCode.setVisibility(View.VISIBLE);
            binding.loginSeePass.setVisibility(View.INVISIBLE);
            binding.loginTypePassword.setTypeface(Typeface.DEFAULT);
            binding.loginTypePhone.setTypeface(Typeface.DEFAULT_BOLD);

            binding.loginTypePassword.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_light));
            binding.loginTypePhone.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before teardown: the flag blocks rescheduling, pending ticks are
        // removed, and nulling the handler makes any late tick stop without posting again.
        isForCodeTimer = false;
        if (codeTimerHandler != null) {
            codeTimerHandler.removeMessages(1);
            codeTimerHandler = null;
        }
        super.onDestroy();
    }
}
