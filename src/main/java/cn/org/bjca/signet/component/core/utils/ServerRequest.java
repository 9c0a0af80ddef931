/*
 * Sends JSON POST requests to the Signet servers through NetworkClient, either blocking or with a
 * callback. Each call picks the QR-code server or the main server URL from SignetConfigStore based
 * on the sub-path. A String body is sent as given. Any other object gets the app version set when
 * it is an MsspRequestBase, then is serialised by JsonUtil2. The asynchronous path also checks
 * connectivity first and localises server error messages. It reports every transport failure under
 * the single code 0x14000001. setupTrustedKeystore changes the default HTTPS socket factory for
 * the whole process.
 */
package cn.org.bjca.signet.component.core.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import cn.org.bjca.baseutillib.networksdk.NetworkClient;
import cn.org.bjca.baseutillib.networksdk.callback.NetworkCallback;
import cn.org.bjca.baseutillib.networksdk.callback.SyncResult;
import cn.org.bjca.baseutillib.networksdk.utils.NetworkUtil;
import cn.org.bjca.signet.R;
import cn.org.bjca.signet.component.core.bean.protocols.MsspRequestBase;
import cn.org.bjca.signet.component.core.bean.protocols.MsspResponseBase;
import cn.org.bjca.signet.callback.ResultCallback;

/**
 * Http请求类
 */
public class ServerRequest {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Trusts the given Base64 root certificate (no PEM markers) for every HTTPS connection, as
     * signet_config.json's useSelfSignCert asks.
     */
    public static void setupTrustedKeystore(String rootCert) throws Exception {
        // The input must be bare Base64 of a DER X.509 certificate. An invalid value makes this
        // line throw, and the caller receives that exception.
        java.security.cert.Certificate ca = java.security.cert.CertificateFactory.getInstance("X.509")
                .generateCertificate(new java.io.ByteArrayInputStream(android.util.Base64.decode(rootCert, android.util.Base64.DEFAULT)));
        // A fresh, empty in-memory key store holding only this certificate is the trust source for
        // the trust manager.
        java.security.KeyStore keyStore = java.security.KeyStore.getInstance(java.security.KeyStore.getDefaultType());
        keyStore.load(null, null);
        keyStore.setCertificateEntry("signet_root", ca);
        javax.net.ssl.TrustManagerFactory tmf = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        javax.net.ssl.SSLContext sslContext = javax.net.ssl.SSLContext.getInstance("TLS");
        sslContext.init(null, tmf.getTrustManagers(), null);
        // This sets the default for HttpsURLConnection instances created after this call, in the
        // whole process, until something replaces it.
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
    }

    /**
     * 同步Http请求接口
     */
    public static <T> T sendSync(Context context, String subURL, Object params, Class<T> classOfT) {
        T ret = null;
        // The sub-path decides the server: any sub-path containing "WechatAppletServer" or
        // "getAppCert" goes to QR_CODE_SERV_URL. For example, "user/getAppCert" uses
        // QR_CODE_SERV_URL, while "user/login" uses SERV_URL.
        boolean useQrCodeServer = subURL.contains("WechatAppletServer") || subURL.contains("getAppCert");
        String serverUri = SignetConfigStore.getSignetConfig(context, useQrCodeServer ? "QR_CODE_SERV_URL" : "SERV_URL");
        String json = "";
        // A String is taken as ready-made JSON and gets no version. Other objects are versioned,
        // then serialised, and become "{}" if serialisation fails.
        if (params instanceof String) {
            json = (String) params;
        } else {
            applyVersion(context, params);
            json = JsonUtil2.toJson3(params);
        }
        SyncResult r = NetworkClient.getInstance().executeSyncPostRequest(context, serverUri, subURL, json, classOfT);
        // if isSuccess will return data
        if (r.isSuccess()) {
            ret = (T) r.getData();
        }
        return ret;
    }

    private static void applyVersion(Context context, Object params) {
        // Only MsspRequestBase subclasses get the package name plus version string from
        // DeviceUtil.getAppVersion. Other objects are left unchanged.
        if (params instanceof MsspRequestBase) {
            ((MsspRequestBase) params).setVersion(DeviceUtil.getAppVersion(context));
        }
    }

    /**
     * 异步Http请求接口
     */
    public static <T> void sendAsync(
            final Context context,
            String subURL,
            Object params,
            @NonNull Class<T> cls,
            @NonNull final ResultCallback<T> callback) {

        // With no connection, the request is never sent. The callback gets 0x14000001 and the
        // no-network message, synchronously on the calling thread.
        if (!NetworkUtil.isNetworkConnected(context)) {

            callback.onFailure(
                    "0x14000001",
                    context.getString(R.string.bjca_signet_err_net_unusable));
            return;
        }

        // 切换服务地址
        boolean useQrCodeServer = subURL.contains("WechatAppletServer") || subURL.contains("getAppCert");
        String serverUri = SignetConfigStore.getSignetConfig(context, useQrCodeServer ? "QR_CODE_SERV_URL" : "SERV_URL");

        String json = "";
        if (params instanceof String) {
            json = (String) params;
        } else {
            applyVersion(context, params);
            json = JsonUtil2.toJson3(params);
        }

        NetworkClient.getInstance().executePostRequest(
                context,
                serverUri,
                subURL,
                json,
                cls,
                new NetworkCallback<T>() {
                    @Override
                    public void onSuccess(final T data) {
                        // For MsspResponseBase replies, errMsg is replaced by
                        // ServerErrorMessages's text for the error code. The original message is
                        // passed in to it. The data is then handed on unchanged in type.
                        if (data instanceof MsspResponseBase) {
                            MsspResponseBase resp = (MsspResponseBase) data;

                            resp.setErrMsg(ServerErrorMessages.getLocalizedError(context, resp.getErrCode(), resp.getErrMsg()));
                        }

                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errCode, final String errorMsg) {
                        // The errCode from NetworkClient is dropped. The callback always gets
                        // 0x14000001 with a localized prefix followed by the original message.
                        callback.onFailure("0x14000001",
                                context.getString(R.string.bjca_signet_err_net_exception_prefix) + errorMsg);
                    }
                });
    }

}
