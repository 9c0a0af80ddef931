package com.oa8000.spirit.android_910;

import android.app.Application;

import com.oa8000.common.utils.WXApiUtil;
import com.oa8000.main.manager.HtImClientManager;

/**
 * The app's Application: sets up what every screen expects before the first one opens (skin,
 * event bus, databases, the shared context, the settings store and the foreground listener, all in
 * {@link HtImClientManager#initHtImSdk(Application)}), and registers the WeChat SDK.
 */
public class OaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HtImClientManager.getInstance().initHtImSdk(this);
        WXApiUtil.regToWx(this);
    }
}
