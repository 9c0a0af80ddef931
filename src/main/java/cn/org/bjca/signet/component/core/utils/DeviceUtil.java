/*
 * Gathers device details for the server-side DeviceInfo: model, OS version, app version and a
 * device identifier. The identifier is a Base64 SHA-1 hash of the Android ID and process name. It
 * is built once and then kept in the Signet config store.
 */
package cn.org.bjca.signet.component.core.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cn.org.bjca.baseutillib.algutils.BaseCalculateUtil;
import cn.org.bjca.baseutillib.utils.StringUtil;
import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;
import cn.org.bjca.signet.error.SignetException;

/**
 * Collect some device info.
 */
public class DeviceUtil {
    public static String getModel(){
        Build build = new Build();
        // MODEL is a static field; reading it through a new instance gives the same value.
        return build.MODEL;
    }
    public static String getAndroidId(Context context){
        return  Settings.System.getString(
                context.getContentResolver(), Settings.System.ANDROID_ID);
    }
    public static String getOsVersion(){
        return "Android " + android.os.Build.VERSION.RELEASE;
    }
    /**
     * Looks for the running process whose pid matches this one and returns its name. It returns an
     * empty string if there is no match.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }
    public static String getAppVersion(Context context){
        // The fixed suffix is appended to the package name, so "com.example.app" gives
        // "com.example.app/2.6.0". ServerRequest also sends this value as the request version.
        String appId = context.getPackageName() + "/2.6.0";
        return appId;
    }
    // 设备标识: 首次生成后缓存于配置中
    public static String getImei(Context context) {
        String imeiSpKey = "IMEI_CONFIG";
        String imeiInSp = SignetConfigStore.getSignetConfig(context, imeiSpKey);
        // derived from androidId & process name
        if ("".equals(imeiInSp)) {
            String appId = StringUtil.base64Encode(BaseCalculateUtil.hash("sha1", (getAndroidId(context) + getProcessName(context)).getBytes()));
            imeiInSp = appId;
            SignetConfigStore.putSignetConfig(context, imeiSpKey, appId);
        }
        return imeiInSp;
    }
    public static DeviceInfo collectDeviceInfo(Context context) throws SignetException {
        DeviceInfo deviceInfo = new DeviceInfo();

        String keyRandom = SignetConfigStore.getDefaultPreference(context, "KEY_SEED_RANDOM");
        String imei = getImei(context);
        // If the KEY_SEED_RANDOM preference is non-empty, the reported IMEI gets the
        // "SIGNET_SDK2.1" suffix appended. Otherwise the plain identifier is used.
        if (TextUtils.isEmpty(keyRandom)) {
            deviceInfo.setImei(imei);
        } else {
            imei += "SIGNET_SDK2.1";
            deviceInfo.setImei(imei);
        }

        // The IMSI field always gets the identifier without the suffix, whatever the preference
        // holds.
        deviceInfo.setImsi(getImei(context));
        deviceInfo.setOsVersion(getOsVersion());
        deviceInfo.setDeviceName(getModel());
        //wifiSSID
        deviceInfo.setWifiSSID("");
        deviceInfo.setAppVersion(getAppVersion(context));
        return deviceInfo;
    }
}
