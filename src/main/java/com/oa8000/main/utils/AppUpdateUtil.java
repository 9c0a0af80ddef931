package com.oa8000.main.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.utils.ToastUtils;

public class AppUpdateUtil {
    /**
     * Asks the PackageManager for the package's info and returns false when it throws
     * NameNotFoundException, so the result means "installed".
     */
    public static boolean isExist(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * @description 应用市场跳转
     */
    public static void startAppStore(Context context, String app, String packagename) {
        try {
            // An empty app id gives no page to open, so the method returns without any toast.
            if (TextUtils.isEmpty(app)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + app);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(packagename)) {
                intent.setPackage(packagename);
            }
            // Needed because the given context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            KLog.e("zzc", "startAppStore failed: " + e);
            ToastUtils.showShort("请手动到应用市场下载更新");
        }
    }

    public static void goThirdApp(Context context, String app, String packagename) {
        if (isExist(context, packagename)) {
            startAppStore(context, app, packagename);
        } else {
            ToastUtils.showShort("请手动到应用市场下载更新");
        }
    }

    public static void jumpMarket(Context context, String app) {
        // This default is kept when the manufacturer matches none of the branches below; each
        // comparison ignores case.
        String packagename = "com.tencent.android.qqdownloader";//默认应用宝
        if ("HUAWEI".equalsIgnoreCase(android.os.Build.MANUFACTURER) || "PTAC".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {// 设置手机品牌为华为才走这里
            packagename = "com.huawei.appmarket";// 华为应用市场包名
        } else if ("OPPO".equalsIgnoreCase(Build.MANUFACTURER) || "OnePlus".equalsIgnoreCase(Build.MANUFACTURER) || "realme".equalsIgnoreCase(Build.MANUFACTURER)) {
            packagename = "com.heytap.market";
        } else if ("VIVO".equalsIgnoreCase(Build.MANUFACTURER) || "iQOO".equalsIgnoreCase(Build.MANUFACTURER)) { // 设置手机品牌为vivo才走这里
            packagename = "com.bbk.appstore";// Vivo应用市场包名
        } else if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            packagename = "com.xiaomi.market";
        }
        KLog.e("zzc", "jumpMarket " + " appPkg=" + app + " marketPkg=" + packagename);
        goThirdApp(context, app, packagename);
    }
}
