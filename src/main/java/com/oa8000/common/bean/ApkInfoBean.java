/*
 * Mutable record of one installed application: its ApplicationInfo, version code, icon, display
 * name, package name, size, and two boolean flags, with getters and setters only.
 */
package com.oa8000.common.bean;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

public class ApkInfoBean {
    /**
     * Kept by reference as given; no fields are read out of it here.
     */
    private ApplicationInfo applicationInfo;
    private int versionCode;
    private Drawable icon;
    private String apkName;
    private String apkPackageName;
    /**
     * A long, so large sizes do not overflow; it is 0 until set.
     */
    private long apkSize;
    private boolean isUserApp;
    private boolean isRom;

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getApkPackageName() {
        return apkPackageName;
    }

    public void setApkPackageName(String apkPackageName) {
        this.apkPackageName = apkPackageName;
    }

    public long getApkSize() {
        return apkSize;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    /**
     * The boolean field isUserApp gives the doubled prefix isIsUserApp, and callers must use that
     * name.
     */
    public boolean isIsUserApp() {
        return isUserApp;
    }

    public void setIsUserApp(boolean isUserApp) {
        this.isUserApp = isUserApp;
    }

    /**
     * Same naming as isIsUserApp, for the isRom field.
     */
    public boolean isIsRom() {
        return isRom;
    }

    public void setIsRom(boolean isRom) {
        this.isRom = isRom;
    }
}
