/*
 * Static entry points that check and save the SDK's settings in SignetConfigStore under fixed
 * string keys: app id, Signet service URL, QR service URL, a per-app privacy mode and network
 * settings. The id and URL setters return a SignetBaseResult. Its error code is one value on
 * success and another shared by empty and malformed input, and its message comes from string
 * resources. checkAppIdAndServUrl fills a missing app id or service URL from an assets JSON file,
 * and setShowPrivacyMode relies on it to have an APP_ID for its key. setNetworkConfig also calls
 * NetworkClient.init, and useCoreFunc is a one-shot gate on SignetConfigLoader's static flags.
 */
package cn.org.bjca.signet.component.core.activity;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import cn.org.bjca.baseutillib.networksdk.NetworkClient;
import cn.org.bjca.baseutillib.networksdk.config.NetworkConfig;
import cn.org.bjca.signet.R;
import cn.org.bjca.signet.component.core.bean.params.CoreApiConfigBean;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.component.core.utils.JsonUtil2;
import cn.org.bjca.signet.component.core.utils.SignetConfigStore;
import cn.org.bjca.signet.config.SignetConfigLoader;
import cn.org.bjca.signet.error.SignetException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public final class SignetCoreApi {

    /**
     * TextUtils.isEmpty treats both null and "" as empty; a whitespace-only id passes and is
     * stored exactly as given, untrimmed.
     */
    public static SignetBaseResult setAppId(Context context, String appId) {
        SignetBaseResult r = new SignetBaseResult();
        if (TextUtils.isEmpty(appId)) {
            r.setErrCode("0x12200001");
            r.setErrMsg(context.getString(R.string.bjca_signet_err_param_null));
        } else {
            SignetConfigStore.putSignetConfig(context, "APP_ID", appId);
            r.setErrCode("0x00000000");
            r.setErrMsg(context.getString(R.string.bjca_signet_err_success));
        }
        return r;
    }

    public static SignetBaseResult setSignetServUrl(Context context, String servUrl) {
        SignetBaseResult r = new SignetBaseResult();
        if (TextUtils.isEmpty(servUrl)) {
            r.setErrCode("0x12200001");
            r.setErrMsg(context.getString(R.string.bjca_signet_err_param_null));
        } else {
            try {
                URL url = new URL(servUrl);
                if (TextUtils.isEmpty(url.getHost())) {
                    r.setErrCode("0x12200001");
                    r.setErrMsg(context.getString(R.string.bjca_signet_err_param_url_format));
                    return r;
                }
            } catch (MalformedURLException e) {
                r.setErrCode("0x12200001");
                r.setErrMsg(context.getString(R.string.bjca_signet_err_param_url_format));
                return r;
            }

            servUrl = servUrl.trim();
            if (!servUrl.endsWith("/"))
                servUrl += "/";
            if (!servUrl.contains("MSSPServer/")) {
                servUrl = servUrl.trim() + "MSSPServer/";
            } else {
                servUrl = servUrl.trim();
            }
            SignetConfigStore.putSignetConfig(context, "SERV_URL", servUrl);

            r.setErrCode("0x00000000");
            r.setErrMsg(context.getString(R.string.bjca_signet_err_success));
        }
        return r;
    }

    /**
     * Uses the same empty and URL checks as setSignetServUrl, but the value is only trimmed before
     * storing; no slash or MSSPServer/ segment is appended.
     */
    public static SignetBaseResult setQrServerUrl(Context context, String qrServerUrl) {
        SignetBaseResult r = new SignetBaseResult();
        if (TextUtils.isEmpty(qrServerUrl)) {
            r.setErrCode("0x12200001");
            r.setErrMsg(context.getString(R.string.bjca_signet_err_param_null));
        } else {
            try {
                URL url = new URL(qrServerUrl);
                if (TextUtils.isEmpty(url.getHost())) {
                    r.setErrCode("0x12200001");
                    r.setErrMsg(context.getString(R.string.bjca_signet_err_param_url_format));
                    return r;
                }
            } catch (MalformedURLException e) {
                r.setErrCode("0x12200001");
                r.setErrMsg(context.getString(R.string.bjca_signet_err_param_url_format));
                return r;
            }

            SignetConfigStore.putSignetConfig(context, "QR_CODE_SERV_URL", qrServerUrl.trim());
            r.setErrCode("0x00000000");
            r.setErrMsg(context.getString(R.string.bjca_signet_err_success));
        }
        return r;
    }

    /**
     * checkAppIdAndServUrl runs first, so APP_ID may come from the assets file. With app id "abc"
     * and mode 1, the stored entry is SHOW_PRIVACY_MODE_abc = "1". If that check throws, the stack
     * trace is printed, nothing is stored and the method returns normally.
     */
    public static void setShowPrivacyMode(Context context, int nShowPrivacyMode) {
        try {
            SignetCoreApi.checkAppIdAndServUrl(context);
            SignetConfigStore.putSignetConfig(context, "SHOW_PRIVACY_MODE_" + SignetConfigStore.getSignetConfig(context, "APP_ID"), nShowPrivacyMode + "");
        } catch (SignetException e) {
            e.printStackTrace();
        }
    }

    /**
     * The timeout is clamped to 10..60: 5 is stored as 10 and 90 as 60. retryCount is stored
     * unchecked. The network client of the Signet requests is set up with these values.
     */
    public static void setNetworkConfig(Context context, int connectTimeout, int retryCount, boolean enableNetworkAnalysis) {
        connectTimeout = Math.max(10, connectTimeout);
        connectTimeout = Math.min(connectTimeout, 60);
        SignetConfigStore.putSignetConfig(context, "CONNECT_TIMEOUT", String.valueOf(connectTimeout));
        SignetConfigStore.putSignetConfig(context, "RETRY_COUNT", String.valueOf(retryCount));
        SignetConfigStore.putSignetConfig(context, "ENABLE_NETWORK_ANALYSIS", String
                .valueOf(enableNetworkAnalysis));
        // The settings are written to the store before the client is built, so the saved values
        // match what the client receives. The clamped value times 1000 goes into both of
        // NetworkConfig's first two arguments: 30 gives 30000 for each.
        NetworkClient.init(context, new NetworkConfig(connectTimeout * 1000, connectTimeout * 1000, retryCount, enableNetworkAnalysis));
    }

    /**
     * Does nothing when APP_ID and SERV_URL are both stored. Otherwise it reads
     * assets/signet_config.json, which must open and parse to a bean with non-null appId and
     * signetServUrl; any other outcome ends in SignetException.
     */
    private static void checkAppIdAndServUrl(Context context) throws SignetException {
        String appId = SignetConfigStore.getSignetConfig(context, "APP_ID");
        String servUrl = SignetConfigStore.getSignetConfig(context, "SERV_URL");
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(servUrl)) {
            //1.1 检查assets文件夹下是否有资源文件
            InputStream is = null;
            BufferedReader in = null;
            String str = "";
            CoreApiConfigBean bean;
            String configAppId;
            String configServUrl;
            AssetManager am = context.getAssets();
            try {
                is = am.open("signet_config.json");
                in = new BufferedReader(new InputStreamReader(is));
                String readTemp;
                while ((readTemp = in.readLine()) != null) {
                    // Lines are concatenated without newlines before the JSON is parsed.
                    str += readTemp;
                }

                in.close();
                //1.1解析签章配置信息
                bean = JsonUtil2.fromJson3(str, CoreApiConfigBean.class);
                if (bean == null || bean.getAppId() == null || bean.getSignetServUrl() == null) {
                    throw new SignetException("assets目录下配置文件格式错误");
                }
                configAppId = bean.getAppId().trim();
                configServUrl = bean.getSignetServUrl().trim();

                // 拼接地址
                if (!configServUrl.endsWith("/"))
                    configServUrl += "/";
                if (!configServUrl.contains("MSSPServer/")) {
                    configServUrl += "MSSPServer/";
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Every IOException from opening or reading the asset is rethrown as
                // SignetException. That guarantees configAppId and configServUrl are assigned
                // whenever execution reaches the stores below.
                throw new SignetException("assets\u76ee\u5f55\u4e0b\u914d\u7f6e\u6587\u4ef6\u7f3a\u5931");
            } finally {
                // This second close follows the one inside the try. Closing a BufferedReader again
                // has no effect, and this close covers exits where the first one was skipped.
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException a) {
                    System.out.println("BufferedReader\u5173\u95ed\u5f02\u5e38");
                }
            }
            // 只补齐本地尚未保存的配置项
            if (TextUtils.isEmpty(appId)) {
                SignetConfigStore.putSignetConfig(context, "APP_ID", configAppId);
            }
            if (TextUtils.isEmpty(servUrl)) {
                SignetConfigStore.putSignetConfig(context, "SERV_URL", configServUrl);
            }
        }
    }

    /**
     * Acts only when SignetConfigLoader has neither loaded nor ready set. It sets loaded before
     * calling jump, so later calls do nothing while loaded stays true.
     */
    public static void useCoreFunc(SignetBaseCallBack callBack) {
        if (!SignetConfigLoader.loaded && !SignetConfigLoader.ready) {
            SignetConfigLoader.loaded = true;
            callBack.jump();
        }
    }
}
