/*
 * Carries the settings for one screen share while the system screen-capture permission dialog is
 * open. The host activity must forward its onActivityResult to this object. On a matching, granted
 * result, it passes the result Intent with the stored options, notification, codec, codec options
 * and encodings to UPRTCClient.shareScreen; no sharing starts before that. The optional state
 * listener is told of a denial or grant here and is also handed to the client.
 */
package com.sydezo.uprtc.android.sdk;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.sydezo.uprtc.android.sdk.model.URtpEncodingParameters;
import com.sydezo.uprtc.android.sdk.utils.ULog;

import java.util.ArrayList;

/**
 * 屏幕分享请求代理类，在不调用{@link #onActivityResult(int, int, Intent)}时将一直阻塞屏幕分享过程。
 */
public class UShareScreenRequest {
    /**
     * 屏幕分享初始状态
     */
    public static final int U_SHARE_SCREEN_INIT = 0;
    /**
     * 用户拒绝屏幕采集权限
     */
    public static final int U_SHARE_SCREEN_DENIED = 1;
    /**
     * 用户授予屏幕采集权限
     */
    public static final int U_SHARE_SCREEN_GRANTED = 2;
    /**
     * 前台服务正在启动
     */
    public static final int U_SHARE_SCREEN_SERVICE_STARTING = 3;
    /**
     * 前台服务启动成功
     */
    public static final int U_SHARE_SCREEN_SERVICE_SUCCESS = 4;
    /**
     * 正在开启屏幕分享
     */
    public static final int U_SHARE_SCREEN_STARTING = 5;
    /**
     * 屏幕分享开启成功
     */
    public static final int U_SHARE_SCREEN_SUCCESS = 6;
    /**
     * 屏幕分享发生异常
     */
    public static final int U_SHARE_SCREEN_ERROR = 7;
    /**
     * 屏幕分享结束
     */
    public static final int U_SHARE_SCREEN_END = 8;
    private static final String tag = UShareScreenRequest.class.toString();
    private UPRTCClient client;
    private Context context;
    private UShareScreenOptions options;
    private Notification notification;
    private String codec;
    private String codecOptions;
    private ArrayList<URtpEncodingParameters> encodings;
    private UShareScreenStateListener stateListener;

    /**
     * Package-private, so the client builds it. The listener starts unset, so setStateListener
     * must be called before the result arrives to receive the DENIED or GRANTED state.
     */
    UShareScreenRequest(Context context, UPRTCClient client, UShareScreenOptions options, Notification notification,
                        String codec, String codecOptions, ArrayList<URtpEncodingParameters> encodings) {
        this.client = client;
        this.context = context;
        this.codec = codec;
        this.codecOptions = codecOptions;
        this.encodings = encodings;
        this.notification = notification;
        this.options = options;
        this.stateListener = null;
    }

    /**
     * 设置屏幕分享状态监听
     */
    public void setStateListener(UShareScreenStateListener l) {
        this.stateListener = l;

    }

    /**
     * 用户授予权限回调, 详细信息参照{@link Activity#onActivityResult(int, int, Intent)}
     * Note：必须调用，不调用将使屏幕分享阻塞
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     * @return 1表示requestCode正确，-1表示用户拒绝授权，0表示requestCode错误
     */
    public int onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are left to the caller and return 0 without notifying
        // the listener, so an activity can forward every result here.
        if (requestCode != UPRTCClient.CAPTURE_PERMISSION_REQUEST_CODE)
            return 0;
        // Any result code other than RESULT_OK, such as a cancelled dialog, counts as a denial.
        if (resultCode != Activity.RESULT_OK) {
            ULog.e(tag, "User didn't give permission to capture the screen.");
            if (stateListener != null)
                stateListener.onSharingScreen(U_SHARE_SCREEN_DENIED);
            return -1;
        }

        // GRANTED is reported before sharing is started through the client.
        if (stateListener != null)
            stateListener.onSharingScreen(U_SHARE_SCREEN_GRANTED);
        client.shareScreen(context, data, options, stateListener, notification, codec, codecOptions, encodings);
        return 1;
    }

    /**
     * Status codes are the U_SHARE_SCREEN_* constants; this class itself only sends DENIED and
     * GRANTED, and the same listener goes on to the client.
     */
    public interface UShareScreenStateListener {
        /**
         * 屏幕分享
         *
         * @param status {@link #U_SHARE_SCREEN_INIT} ，{@link #U_SHARE_SCREEN_DENIED} ，{@link
         *               #U_SHARE_SCREEN_GRANTED}，{@link #U_SHARE_SCREEN_SERVICE_STARTING} ，{@link
         *               #U_SHARE_SCREEN_SERVICE_SUCCESS} ，{@link #U_SHARE_SCREEN_STARTING} ，{@link
         *               #U_SHARE_SCREEN_SUCCESS} ，{@link #U_SHARE_SCREEN_ERROR} ，{@link #U_SHARE_SCREEN_END}
         */
        void onSharingScreen(int status);
    }
}
