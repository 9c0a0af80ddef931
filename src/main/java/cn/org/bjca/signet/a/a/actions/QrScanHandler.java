/*
 * Turns scanned QR text into a register or sign action for QrCodeCallback. parse() accepts two
 * forms. One is an https URL whose text after "longSignData=" is a 32-character short code;
 * fetchSceneByShortCode resolves it on the server into Scene JSON. The other is Scene JSON itself.
 * Both forms map operType to QrGeneralType.REGISTER or SIGN_DATA and set forAuth when usage is
 * "AUTHORIZE". The payload they pass differs: short-code register scenes get a built ActiveUser
 * JSON, and job types get signJobId. Text that cannot be read gets "0x12200020" with the localized
 * unrecognized message.
 */
package cn.org.bjca.signet.a.a.actions;

import android.text.TextUtils;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.Scene;
import cn.org.bjca.signet.component.core.bean.protocols.GetDataByShortCodeRequest;
import cn.org.bjca.signet.component.core.bean.protocols.GetDataByShortCodeResponse;
import cn.org.bjca.signet.component.core.consts.ErrCodeConsts;
import cn.org.bjca.signet.component.core.enums.QrGeneralType;
import cn.org.bjca.signet.component.core.utils.JsonUtil2;
import cn.org.bjca.signet.component.core.utils.ServerRequest;
import cn.org.bjca.signet.callback.QrCodeCallback;
import cn.org.bjca.signet.callback.ResultCallback;

/**
 * 二维码扫描处理
 */
public class QrScanHandler implements ErrCodeConsts {
    final private SignetCoreApiActivity activity;
    final private String qrContent;
    /**
     * Receives every outcome of parse(), including the ones that arrive later from the short-code
     * request.
     */
    final private QrCodeCallback callback;

    /**
     * 构造函数
     *
     * @param activity  Signet的activity
     * @param qrContent 二维码内容
     */
    public QrScanHandler(SignetCoreApiActivity activity, String qrContent, QrCodeCallback callback) {
        this.activity = activity;
        this.qrContent = qrContent;
        this.callback = callback;
    }

    /**
     * Shows the loading indicator here, and both server callbacks dismiss it before reporting.
     */
    private void fetchSceneByShortCode(String code) {
        activity.showLoading();
        GetDataByShortCodeRequest request = new GetDataByShortCodeRequest();
        // The server name is a fixed value and transId is sent as an empty string.
        request.setServerName("MSSP");
        request.setShortCode(code);
        request.setTransId("");

        String uri = "/WechatAppletServer/applet/v1/getDataByShortCode";
        ResultCallback<GetDataByShortCodeResponse> callback2 = new ResultCallback<GetDataByShortCodeResponse>() {
            @Override
            public void onSuccess(GetDataByShortCodeResponse response) {
                activity.dismissLoading();
                // This response is judged by its HTTP-style status 200, not by the errCode "0" the
                // other requests in this package use.
                if (200 == response.getStatus()) {
                    // The scene comes back as a JSON string inside data and is parsed a second
                    // time into a Scene; null or an empty operType counts as unrecognized.
                    Scene scene = JsonUtil2.fromJson3(response.getData().getScene(),
                            Scene.class);
                    if (scene != null && !TextUtils.isEmpty(scene.getOperType())) {
                        boolean forAuth = "AUTHORIZE".equals(scene.getUsage());
                        switch (scene.getOperType()) {
                            // Job scenes pass signJobId. The inline JSON path in parse() passes
                            // getData() for these same three types instead.
                            case "ASA_SIGN_JOB":
                            case "AUTH_SIGN_JOB":
                            case "SIGN_JOB":
                                callback.onQrGenerated(QrGeneralType.SIGN_DATA, scene.getSignJobId(), forAuth);
                                break;
                            case "ActiveEnterpriseOperator":
                            case "MSSP_AUTH_CODE":
                            case "ActiveUser":
                                // 构造激活的qrmsg
                                String qrmsg = "{\"version\":\"2.0\",\"operType\":\"ActiveUser\",\"data\":\"%s\"}";
                                // Inserts scene data unescaped into the template. For example,
                                // data "abc" gives
                                // {"version":"2.0","operType":"ActiveUser","data":"abc"}. operType
                                // is ActiveUser even when the scene was MSSP_AUTH_CODE or
                                // ActiveEnterpriseOperator.
                                qrmsg = String.format(qrmsg, scene.getData());
                                callback.onQrGenerated(QrGeneralType.REGISTER, qrmsg, forAuth);
                                break;
                            case "SignBatchData":
                            case "SignAuthData":
                            case "SignData":
                            case "SignDocu":
                            case "SignSeal":
                            case "MSSP_SIGN_JOB":
                            case "PERSONAL_AUTH_SIGN_JOB":
                                // 直接使用data字段
                                callback.onQrGenerated(QrGeneralType.SIGN_DATA, scene.getData(), forAuth);
                                break;
                            default:
                                callback.onFailure("0x12200020",
                                        activity.getString(R.string.bjca_signet_err_qr_unrecognized));
                                return;
                        }
                    } else {
                        callback.onFailure("0x12200020",
                                activity.getString(R.string.bjca_signet_err_qr_unrecognized));
                    }

                } else {
                    // A status other than 200 is reported with the generic code "0x12200000" and
                    // the server's message.
                    callback.onFailure("0x12200000", response.getMessage());
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                activity.dismissLoading();
                callback.onFailure(errCode, errMsg);
            }
        };
        ServerRequest.sendAsync(activity, uri, request, GetDataByShortCodeResponse.class, callback2);
    }

    /**
     * Used only by the inline JSON path in parse(); the short-code path lists the same three names
     * in its own switch.
     */
    private final String[] registerOperTypes = new String[]{
            "ActiveUser",
            "MSSP_AUTH_CODE",
            "ActiveEnterpriseOperator",
    };

    /**
     * Used only by the inline JSON path; the short-code switch lists the same ten names but sends
     * signJobId for the three *_JOB types.
     */
    private final String[] signOperTypes = new String[]{
            "SignData",
            "SignAuthData",
            "SignBatchData",
            "SignSeal",
            "SignDocu",
            "PERSONAL_AUTH_SIGN_JOB",
            "MSSP_SIGN_JOB",
            "ASA_SIGN_JOB",
            "AUTH_SIGN_JOB",
            "SIGN_JOB"
    };

    /**
     * Exact, case-sensitive match by linear scan; a null test gives false because s.equals(null)
     * is false.
     */
    private boolean containsString(String test, String[] t) {
        for (String s : t) {
            if (s.equals(test)) {
                return true;
            }
        }
        return false;
    }

    public void parse() {
        // 短码二维码单独处理
        boolean b = qrContent.contains("https://") && qrContent.contains("longSignData=");
        if (b) {
            int i = qrContent.indexOf("longSignData=");
            // 13 is the length of "longSignData=", so code is everything after the first "=" of
            // that key. Any trailing parameter counts toward its length, so the length is no
            // longer 32.
            int dataIndex = i + 13;
            String code = qrContent.substring(dataIndex);
            // A code that is not exactly 32 characters skips the server request and falls through
            // to the unrecognized failure at the end.
            if (code.length() == 32) {
                fetchSceneByShortCode(code);
                return;
            }
        } else {
            Scene scene = JsonUtil2.fromJson3(qrContent,
                    Scene.class);
            if (scene == null) {
                callback.onFailure("0x12200020",
                        activity.getString(R.string.bjca_signet_err_qr_unrecognized));
                return;
            } else {
                if (TextUtils.isEmpty(scene.getOperType())) {
                    callback.onFailure("0x12200020",
                            activity.getString(R.string.bjca_signet_err_qr_unrecognized));
                    return;
                }
                final boolean forAuth = "AUTHORIZE".equals(scene.getUsage());
                if (containsString(scene.getOperType(), registerOperTypes)) {
                    // Register scenes hand over the whole scanned text, not just its data field.
                    callback.onQrGenerated(QrGeneralType.REGISTER, qrContent, forAuth);
                    return;
                } else if (containsString(scene.getOperType(), signOperTypes)) {
                    callback.onQrGenerated(QrGeneralType.SIGN_DATA, scene.getData(), forAuth);
                    return;
                } else {
                    callback.onFailure("0x12200020",
                            activity.getString(R.string.bjca_signet_err_qr_unrecognized));
                    return;
                }
            }
        }
        // Reached only by the URL form when the code after "longSignData=" is not 32 characters
        // long.
        callback.onFailure("0x12200020",
                activity.getString(R.string.bjca_signet_err_qr_unrecognized));
    }
}
