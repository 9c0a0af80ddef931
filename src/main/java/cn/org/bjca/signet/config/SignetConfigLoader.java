/*
 * Reads a JSON config from the app's assets and seeds the persistent Signet config store from it.
 * loadConfig reads the file named by configFileName into one string and parses it into a
 * CoreApiConfigBean. It rejects the config when the app id or the server URL is neither in the
 * file nor already stored. Stored values take precedence: app id, server URL, QR-code URL, random
 * seed and the per-app privacy flag are written only when absent, while the self-signed-cert
 * setting is overwritten on every load. When that setting is true, a trusted keystore is built
 * from the root cert before the method returns.
 */
package cn.org.bjca.signet.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import cn.org.bjca.signet.component.core.bean.params.CoreApiConfigBean;
import cn.org.bjca.signet.component.core.utils.JsonUtil2;
import cn.org.bjca.signet.component.core.utils.RootCertUtil;
import cn.org.bjca.signet.component.core.utils.ServerRequest;
import cn.org.bjca.signet.component.core.utils.SignetConfigStore;
import cn.org.bjca.signet.component.core.utils.SignetCryptoUtil;
import cn.org.bjca.signet.error.SignetException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 配置信息加载工具类
 */
public class SignetConfigLoader {


// ------------------------------ FIELDS ------------------------------

    public static volatile ArrayList<String> warnings = new ArrayList<String>();

    public static volatile ArrayList<String> notices = new ArrayList<String>();

    public static volatile ArrayList<String> pendingKeys = new ArrayList<String>();

    public static volatile Map<String, String> settings = new HashMap<String, String>();

    /**
     * Asset name opened by loadConfig; assigning another name before the call selects a different
     * file.
     */
    public static String configFileName = "signet_config.json";

    public static boolean loaded = false;

    public static boolean ready = false;

    public static boolean isRunning = false;

    public static Set<Integer> retryErrorCodes = new HashSet<Integer>();
    public static Set<Integer> fatalErrorCodes = new HashSet<Integer>();

    // 错误码分组
    static {
        retryErrorCodes.add(1101);
        retryErrorCodes.add(1102);
        retryErrorCodes.add(1103);
        retryErrorCodes.add(1104);
        retryErrorCodes.add(1105);
        retryErrorCodes.add(1207);
        fatalErrorCodes.add(1204);
        fatalErrorCodes.add(1205);
        fatalErrorCodes.add(1201);
        fatalErrorCodes.add(1203);
        fatalErrorCodes.add(1303);
        fatalErrorCodes.add(1304);
        fatalErrorCodes.add(1207);
    }

// -------------------------- STATIC METHODS --------------------------

    /**
     * 加载配置
     *
     * @param context the context
     * @throws SignetException the signet exception
     */
    public static void loadConfig(Context context) throws SignetException {
        StringBuilder builder = new StringBuilder();
        // 通过管理器
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {

            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(configFileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // Line breaks are dropped; JSON allows no raw newline inside a string, so only
                // whitespace between tokens is lost.
                builder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            // A missing file or a read error becomes a SignetException with a fixed message, and
            // the IOException is not attached.
            throw new SignetException("assets目录下配置文件缺失");
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    System.out.println("BufferedReader关闭异常");
                }
            }
        }
        //把json转化为实体类
        CoreApiConfigBean bean = JsonUtil2.fromJson3(builder.toString(), CoreApiConfigBean.class);
        // The file may omit the app id or the server URL only if a value is already stored, for
        // example APP_ID written by an earlier load; a null result from parsing also fails here.
        if (bean == null || (bean.getAppId() == null && TextUtils.isEmpty(SignetConfigStore.getSignetConfig(context, "APP_ID")))
                || (bean.getSignetServUrl() == null && TextUtils.isEmpty(SignetConfigStore.getSignetConfig(context, "SERV_URL")))) {
            throw new SignetException("assets目录下配置文件格式错误");
        }
        if (TextUtils.isEmpty(SignetConfigStore.getSignetConfig(context, "APP_ID"))) {
            // Reached only when no app id is stored, and in that case the check above guarantees
            // that the file's app id is non-null.
            SignetConfigStore.putSignetConfig(context, "APP_ID", bean.getAppId().trim());
        }
        if (TextUtils.isEmpty(SignetConfigStore.getSignetConfig(context, "SERV_URL"))) {
            String mssp_servers = bean.getSignetServUrl().trim();
            // Normalizes the URL to end in MSSPServer/: a value x becomes x/MSSPServer/, while
            // x/MSSPServer gains only the slash and no second suffix.
            if (!mssp_servers.endsWith("/")) {
                mssp_servers += "/";
            }
            if (!mssp_servers.contains("MSSPServer/")) {
                mssp_servers = mssp_servers + "MSSPServer/";
            }
            SignetConfigStore.putSignetConfig(context, "SERV_URL", mssp_servers);
        }
        if (TextUtils.isEmpty(SignetConfigStore.getSignetConfig(context, "QR_CODE_SERV_URL")) && !TextUtils.isEmpty(bean.getQrCodeServUrl())) {
            SignetConfigStore.putSignetConfig(context, "QR_CODE_SERV_URL", bean.getQrCodeServUrl().trim());
        }
        // Written on every load, as an empty string when the file has no value, so this setting
        // always follows the current file.
        SignetConfigStore.putSignetConfig(context, "USE_SELF_SIGN_CERT", bean.getUseSelfSignCert() == null ? "" : bean.getUseSelfSignCert().trim());
        // Only the literal true, ignoring case, enables the custom root of trust; any failure
        // reading the cert or building the keystore aborts loading.
        if (!TextUtils.isEmpty(bean.getUseSelfSignCert()) && bean.getUseSelfSignCert().equalsIgnoreCase("true")) {
            try {
                ServerRequest.setupTrustedKeystore(RootCertUtil.readRootCert(context));
            } catch (Exception e) {
                throw new SignetException("assets目录下未设置可信证书" + e.getMessage());
            }
        }
        if (TextUtils.isEmpty(SignetConfigStore.getSignetConfig(context, "SEED_RANDOM"))) {
            // Generated once and then kept across later loads, because it is written only when
            // absent.
            SignetConfigStore.putSignetConfig(context, "SEED_RANDOM", SignetCryptoUtil.generateRandomBase64(32));
        }
        //隐私模式显示标记，按APP_ID区分
        String SHOW_PRIVACY_MODE = "SHOW_PRIVACY_MODE_" + SignetConfigStore.getSignetConfig(context, "APP_ID");
        // The key embeds the stored app id, so each app id gets its own privacy flag, set to "0"
        // the first time.
        if (TextUtils.isEmpty(SignetConfigStore.getSignetConfig(context, SHOW_PRIVACY_MODE))) {
            SignetConfigStore.putSignetConfig(context, SHOW_PRIVACY_MODE, String.valueOf(0));
        }
    }
}
