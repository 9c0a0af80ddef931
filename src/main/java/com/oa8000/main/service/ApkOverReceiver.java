/*
 * BroadcastReceiver subclass whose onReceive body is empty, so a delivered intent causes no work
 * in this class.
 */
package com.oa8000.main.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * apk下载接收类
 */
public class ApkOverReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
