package com.oa8000.common.service;

import android.app.Activity;

/**
 *<pre>
 * 功    能：查看系统消息代办回调事件
 *</pre>
 */
public interface SystemMsgCallListener {
    /**
     * 跳转到指定的系统消息界面
     * @param activity
     * @param moudleName
     */
    void startActivityForSystemMsg(Activity activity, String moudleName);
}
