/*
 * onCreate loads the settings, makes sure the network client exists, reads the request bundle and
 * picks a flow by REQ_CODE; some flows first gather input through a QR scan, a text dialog or the
 * secure keyboard. The flow helpers then call back into public methods such as onDeviceActivated,
 * requestPin, showAppConfig or showSealCreator to ask for the next step. The current
 * ActivationFlow, SealUpdater and registration presenter are kept in fields so those later steps
 * can reach them. The finished flag makes the first result or error the only one reported.
 */
package cn.org.bjca.signet.component.core.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.org.bjca.baseutillib.networksdk.NetworkClient;
import cn.org.bjca.signet.R;
import cn.org.bjca.signet.a.a.actions.ActivationFlow;
import cn.org.bjca.signet.a.a.actions.BatchSignFlow;
import cn.org.bjca.signet.a.a.actions.CertListFetcher;
import cn.org.bjca.signet.a.a.actions.QrScanHandler;
import cn.org.bjca.signet.a.a.actions.SealUpdater;
import cn.org.bjca.signet.a.a.actions.SignRequestHandler;
import cn.org.bjca.signet.a.a.actions.SignResultDispatcher;
import cn.org.bjca.signet.a.a.actions.SignetRegistrationPresenter;
import cn.org.bjca.signet.a.a.actions.SimpleAutoLogin;
import cn.org.bjca.signet.callback.ActivateCallback;
import cn.org.bjca.signet.callback.QrCodeCallback;
import cn.org.bjca.signet.callback.StringCallback;
import cn.org.bjca.signet.component.core.bean.results.BatchSignResult;
import cn.org.bjca.signet.component.core.bean.results.DeviceListResult;
import cn.org.bjca.signet.component.core.bean.results.DocuInfoResult;
import cn.org.bjca.signet.component.core.bean.results.EnterpriseSealBaseInfo;
import cn.org.bjca.signet.component.core.bean.results.EnterpriseSealImg;
import cn.org.bjca.signet.component.core.bean.results.EnterpriseSealTotalInfo;
import cn.org.bjca.signet.component.core.bean.results.GetCertResult;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;
import cn.org.bjca.signet.component.core.bean.results.SignImageResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.component.core.enums.ActivateType;
import cn.org.bjca.signet.component.core.enums.QrGeneralType;
import cn.org.bjca.signet.component.core.enums.SignetCertAlgType;
import cn.org.bjca.signet.component.core.enums.SignetCertLevelType;
import cn.org.bjca.signet.component.core.utils.CertAlgTypeUtils;
import cn.org.bjca.signet.component.core.utils.CertLevelTypeUtils;
import cn.org.bjca.signet.component.core.utils.KeyBoardUtil;
import cn.org.bjca.signet.component.qr.activity.QRScanActivity;
import cn.org.bjca.signet.component.qr.bean.QrResultBean;
import cn.org.bjca.signet.component.qr.callback.QrBaseCallBack;
import cn.org.bjca.signet.component.seal.bean.SealResult;
import cn.org.bjca.signet.component.seal.callback.SetSealCallBack;
import cn.org.bjca.signet.component.seal.enums.SetSignImgType;
import cn.org.bjca.signet.config.SignetConfigLoader;
import cn.org.bjca.signet.dialog.LoadingDialog2;
import cn.org.bjca.signet.error.SignetException;

import java.util.ArrayList;

/**
 * Hosts every Signet core flow that SignetCoreApi.useCoreFunc starts. The callback's bundle names
 * the flow (REQ_CODE) and its arguments; the flow reports back through deliverResult/onResult or
 * deliverError/onError, which hand the result to SignetBaseCallBack.baseCallBack and finish.
 */
public class SignetCoreApiActivity extends Activity {

    /**
     * Kept in a field because callbacks that arrive later, such as the QR handler, choose their
     * result type from it.
     */
    private int requestCode;
    private String msspId;
    private String pin;
    private SignetCertAlgType certAlgType;
    private SignetCertLevelType certLevelType;

    /**
     * Set by whichever branch starts an activation; onDeviceActivated, requestPin, onAppConfig and
     * openH5Page use it without a null check, so they only work once an activation has been
     * started.
     */
    private ActivationFlow activationFlow;
    /**
     * Only set for request 1402, and only showSealCreator reads it.
     */
    private SealUpdater sealUpdater;
    /**
     * Only set for request 1103; showAppConfig and showSelfRegisterPage read it.
     */
    private SignetRegistrationPresenter registrationPresenter;
    private LoadingDialog2 loadingDialog;
    /**
     * Set by the first onResult or onError; any report after it, such as a cancel following an
     * error, is dropped.
     */
    private boolean finished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The settings file in assets fills what the app has not set; requests need the network client,
        // which only BJCAInit sets up otherwise (with these defaults).
        try {
            // If the settings fail to load, the request ends with 0x12200000 before anything else
            // runs.
            SignetConfigLoader.loadConfig(this);
        } catch (SignetException e) {
            deliverError("0x12200000", e.getMessage());
            return;
        }
        if (!NetworkClient.isInitialized()) {
            SignetCoreApi.setNetworkConfig(this, 15, 0, false);
        }
        Bundle bundle = getIntent().getExtras();
        // A missing bundle ends with the same code, 0x12200001, as an unknown REQ_CODE.
        if (bundle == null) {
            deliverError("0x12200001", getString(R.string.bjca_signet_err_param_null));
            return;
        }
        // getInt gives 0 when the key is absent, and 0 reaches the default branch.
        requestCode = bundle.getInt("REQ_CODE");
        msspId = bundle.getString("MSSP_ID");
        pin = bundle.getString("PIN");
        certAlgType = CertAlgTypeUtils.parseCertAlgType(bundle.getString("CERT_ALG_TYPE"));
        certLevelType = CertLevelTypeUtils.parseCertLevelType(bundle.getString("CERT_LEVEL_TYPE"));
        // Only the QR branches read this, inside their callbacks, which is why it is final.
        final boolean backPin = bundle.getBoolean("IS_BACK_PIN");

        switch (requestCode) {
            case 1101:
                activationFlow = new ActivationFlow(this, requestCode, pin, certAlgType);
                activationFlow.regWithAuthCode(bundle.getString("AUTH_CODE"));
                break;
            case 1102:
                // The scanned code is used as the authorization code under request code 1101, so
                // the result looks like a direct 1101 activation.
                scanQr(qrCode -> {
                    activationFlow = new ActivationFlow(this, 1101, pin, certAlgType);
                    activationFlow.regWithAuthCode(qrCode);
                });
                break;
            case 1103:
                // Once the presenter reports success, the activation runs again under 1103 with
                // the algorithm the presenter returned, not the one from the bundle.
                registrationPresenter = new SignetRegistrationPresenter(this, certAlgType, certLevelType, new ActivateCallback() {
                    @Override
                    public void onActivateSuccess(ActivateType result, String authCode, String certCn, String certBase64, SignetCertAlgType algType) {
                        activationFlow = new ActivationFlow(SignetCoreApiActivity.this, 1103, pin, algType);
                        activationFlow.regWithAuthCode(authCode);
                    }

                    @Override
                    public void onFailure(String errcode, String message) {
                        onError(errcode, message);
                    }
                });
                registrationPresenter.fetchAppConfig();
                break;
            case 1104:
                activationFlow = new ActivationFlow(this, requestCode, pin, certAlgType);
                activationFlow.activeDevice(bundle.getString("USER_NAME"), bundle.getString("CARD_ID"), bundle.getString("CARD_TYPE"), "");
                break;
            case 1105:
                // Name and identity card number come from a dialog; the card type is fixed to
                // "SF", the same value showAppConfig passes.
                askUser(new String[]{getString(R.string.bjca_signet_hint_name), getString(R.string.bjca_signet_hint_id_card)}, values -> {
                    activationFlow = new ActivationFlow(this, requestCode, pin, certAlgType);
                    activationFlow.activeDevice(values[0], values[1], "SF", "");
                });
                break;
            case 1201:
            case 1203:
            case 1206:
                // The three codes share one dispatcher, and the request code passed to it tells
                // them apart.
                new SignResultDispatcher(this, requestCode, msspId, bundle.getString("SIGN_JOB_ID"), pin).start();
                break;
            case 1202: {
                ArrayList<String> jobs = bundle.getStringArrayList("SIGN_JOB_LIST");
                // The job list is passed on as read from the bundle, null included when the key is
                // absent.
                new BatchSignFlow(this, msspId, jobs, pin, backPin).start();
                break;
            }
            case 1207:
            case 1209:
                // The scanned code is parsed: a register code starts an activation, and any other
                // code starts a signing.
                scanQr(qrCode -> new QrScanHandler(this, qrCode, new QrCodeCallback() {
                    @Override
                    public void onQrGenerated(QrGeneralType type, String value, boolean isCrt) {
                        if (type == QrGeneralType.REGISTER) {
                            // 1207 keeps its own code, while 1209 activates as 1101.
                            activationFlow = new ActivationFlow(SignetCoreApiActivity.this, requestCode == 1207 ? 1207 : 1101, pin, certAlgType);
                            activationFlow.regWithAuthCode(value);
                        } else {
                            // For a sign code, 1207 stays 1207; for 1209, backPin gives 1206,
                            // otherwise an empty PIN gives 1201 and a set PIN gives 1203, so 1209
                            // with backPin false and pin "123456" gives 1203.
                            int resultType = requestCode == 1207 ? 1207 : (backPin ? 1206 : (TextUtils.isEmpty(pin) ? 1201 : 1203));
                            new SignResultDispatcher(SignetCoreApiActivity.this, resultType, msspId, value, pin).start();
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        deliverError(errCode, errMsg);
                    }
                }).parse());
                break;
            case 1208:
            case 1302:
                // 1208 and 1302 share one handler, which gets the request code.
                new SignRequestHandler(this, requestCode, msspId, pin).start();
                break;
            case 1312:
                new CertListFetcher(this, msspId, certAlgType, certLevelType).start();
                break;
            case 1402:
                sealUpdater = new SealUpdater(this, msspId);
                sealUpdater.authorize();
                break;
            case 1404:
                // The loading dialog stays up during the login; finishFlow dismisses it on either
                // outcome.
                showLoading();
                new SimpleAutoLogin(this, msspId, new StringCallback() {
                    @Override
                    public void onSuccess(String value) {
                        // The string the login returns is sent out as the signature image source.
                        SignImageResult result = new SignImageResult();
                        result.setSignImageSrc(value);
                        deliverResult(result);
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        deliverError(errCode, errMsg);
                    }
                }).login();
                break;
            default:
                deliverError("0x12200001", getString(R.string.bjca_signet_err_param_null));
                break;
        }
    }

    // ---------------------------------------------------------------- results

    public void onResult(SignetBaseResult result) {
        if (finished) {
            return;
        }
        finished = true;
        // A result with no error code counts as a success and gets the success code and message.
        if (result.getErrCode() == null) {
            result.setErrCode("0x00000000");
            result.setErrMsg(getString(R.string.bjca_signet_err_success));
        }
        // The activity is finished and the loader flags are reset before the app's callback runs,
        // so that callback can start a new request.
        finishFlow();
        // baseCallBack is a static slot; when it is null nobody is listening and the result is
        // dropped.
        if (SignetBaseCallBack.baseCallBack != null) {
            SignetBaseCallBack.baseCallBack.onSuccessResult(result);
        }
    }

    public void onError(String errCode, String errMsg) {
        if (finished) {
            return;
        }
        finished = true;
        // The error is wrapped in a base result so the app receives both outcomes as
        // SignetBaseResult.
        SignetBaseResult result = new SignetBaseResult();
        result.setErrCode(errCode);
        result.setErrMsg(errMsg);
        finishFlow();
        if (SignetBaseCallBack.baseCallBack != null) {
            SignetBaseCallBack.baseCallBack.onFailureResult(result);
        }
    }

    /**
     * deliverError and showError both lead to onError, so they share the finished guard.
     */
    public void deliverError(String errCode, String errMsg) {
        onError(errCode, errMsg);
    }

    public void showError(String errCode, String errMsg) {
        onError(errCode, errMsg);
    }

    public void deliverResult(SignetBaseResult result) {
        onResult(result);
    }

    /**
     * The typed overloads all pass to onResult; they only let flows hand over their own result
     * classes.
     */
    public void deliverResult(SignDataResult result) {
        onResult(result);
    }

    public void deliverResult(BatchSignResult result) {
        onResult(result);
    }

    public void deliverResult(GetCertResult result) {
        onResult(result);
    }

    public void deliverResult(SignImageResult result) {
        onResult(result);
    }

    public void deliverResult(DeviceListResult result) {
        onResult(result);
    }

    public void deliverResult(DocuInfoResult result) {
        onResult(result);
    }

    public void deliverResult(EnterpriseSealBaseInfo result) {
        onResult(result);
    }

    public void deliverResult(EnterpriseSealImg result) {
        onResult(result);
    }

    public void deliverResult(EnterpriseSealTotalInfo result) {
        onResult(result);
    }

    /**
     * The flow is over: the next useCoreFunc may start this activity again.
     */
    private void finishFlow() {
        // Both flags are reset on every outcome, since onResult and onError both come through
        // here.
        SignetConfigLoader.ready = true;
        SignetConfigLoader.loaded = false;
        dismissLoading();
        // The dialog was dismissed just before, so it does not outlive the closing window.
        finish();
    }

    // ---------------------------------------------------------------- loading

    public void showLoading() {
        // Showing a dialog on a finishing activity can fail with a bad window token, so it is
        // skipped.
        if (isFinishing()) {
            return;
        }
        // Created once and reused, so repeated calls never stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * hideLoading and stopLoading are other names for dismissLoading, and startLoading for
     * showLoading.
     */
    public void hideLoading() {
        dismissLoading();
    }

    public void startLoading() {
        showLoading();
    }

    public void stopLoading() {
        dismissLoading();
    }

    // ---------------------------------------------------------------- steps asked by the flows

    /**
     * Device activation is done; the user is activated next, with a PIN typed on the secure
     * keyboard when the policy asks for one.
     */
    public void onDeviceActivated(boolean needPin, String mobile) {
        // When needPin is false the secure keyboard is shown and its key code goes to activeUser;
        // when it is true, activeUser gets two nulls.
        if (!needPin) {
            KeyBoardUtil.showKeyBoard(this, new KeyBoardUtil.KeyBoardCallback() {
                @Override
                public void onKeyCode(String keyCode) {
                    activationFlow.activeUser(null, keyCode);
                }

                @Override
                public void onCancel() {
                    // Closing the keyboard ends the request with the user-cancel code 0x11000001,
                    // the same code the dialogs use.
                    deliverError("0x11000001", getString(R.string.bjca_signet_err_user_cancel));
                }
            });
        } else {
            activationFlow.activeUser(null, null);
        }
    }

    public void requestPin() {
        KeyBoardUtil.showKeyBoard(this, new KeyBoardUtil.KeyBoardCallback() {
            @Override
            public void onKeyCode(String keyCode) {
                // The typed PIN goes to the current activation flow, which creates the key with
                // it.
                activationFlow.setPinAndCreate(keyCode);
            }

            @Override
            public void onCancel() {
                deliverError("0x11000001", getString(R.string.bjca_signet_err_user_cancel));
            }
        });
    }

    public void onAppConfig(String appConfig) {
        activationFlow.submitSignJob(null);
    }

    /**
     * The app's configuration arrived: the user's name and identity card are asked for the
     * registration precheck.
     */
    public void showAppConfig(String appConfig) {
        // Card type is fixed to "SF", as in request 1105.
        askUser(new String[]{getString(R.string.bjca_signet_hint_name), getString(R.string.bjca_signet_hint_id_card)},
                values -> registrationPresenter.precheckUser(values[0], values[1], "SF"));
    }

    public void showSelfRegisterPage() {
        // A single field asks for the mobile number used for self registration.
        askUser(new String[]{getString(R.string.bjca_signet_hint_mobile)}, values -> registrationPresenter.selfRegister(values[0]));
    }

    public void openH5Page(String url) {
        // The page opens in an outside viewer; startActivity returns at once, so the flow moves on
        // to submitSignJob without waiting for the page.
        dismissLoading();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        activationFlow.submitSignJob(null);
    }

    /**
     * The user is logged in: the seal screen draws the new signature image, which is then
     * uploaded.
     */
    public void showSealCreator() {
        new SetSealCallBack(this, SetSignImgType.SET_HANDWRITING) {
            @Override
            public void onSetSignImageResult(SealResult sealResult) {
                // Only the exact code "0x00000000" counts as success, and the new image source
                // then goes to the seal upload.
                if ("0x00000000".equals(sealResult.getErrCode())) {
                    sealUpdater.updateSeal(sealResult.getSignImageSrc());
                } else {
                    deliverError(sealResult.getErrCode(), sealResult.getErrMsg());
                }
            }
        }.jump();
    }

    // ---------------------------------------------------------------- helpers

    private interface QrListener {
        void onQr(String qrCode);
    }

    private interface InputListener {
        void onInput(String[] values);
    }

    private void scanQr(final QrListener listener) {
        // A static slot that the scan screen reports through; a second scan replaces the first
        // listener.
        QRScanActivity.resultCallback = new QrBaseCallBack() {
            @Override
            public void onQrResult(QrResultBean resultBean) {
                // Any code other than success ends the request with the scan's own error code and
                // message.
                if ("0x00000000".equals(resultBean.getErrCode())) {
                    listener.onQr(resultBean.getQrCode());
                } else {
                    deliverError(resultBean.getErrCode(), resultBean.getErrMsg());
                }
            }
        };
        startActivity(new Intent(this, QRScanActivity.class));
    }

    private void askUser(String[] hints, final InputListener listener) {
        // The loading dialog is hidden so it does not cover the input dialog; the confirm button
        // shows it again.
        dismissLoading();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText[] fields = new EditText[hints.length];
        for (int i = 0; i < hints.length; i++) {
            fields[i] = new EditText(this);
            fields[i].setHint(hints[i]);
            layout.addView(fields[i]);
        }
        // The dialog cannot be closed with back or an outside touch, so the two buttons are the
        // only way out; values are trimmed and passed on even when empty.
        new AlertDialog.Builder(this)
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton(R.string.bjca_signet_confirm, (dialog, which) -> {
                    String[] values = new String[fields.length];
                    for (int i = 0; i < fields.length; i++) {
                        values[i] = fields[i].getText().toString().trim();
                    }
                    showLoading();
                    // Loading is shown before the listener runs, so it stays up while the request
                    // that the listener starts is working.
                    listener.onInput(values);
                })
                .setNegativeButton(R.string.bjca_signet_cancel, (dialog, which) ->
                        deliverError("0x11000001", getString(R.string.bjca_signet_err_user_cancel)))
                .show();
    }
}
