package com.oa8000.common.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 *<pre>
 * 功    能：发文相应监听
 *</pre>
 */
public interface SendBillsCallListener {
    /**
     * 选择文单调用方法
     * @param intent
     * @param resultCall
     */
    void chooseBillsCall(Intent intent,AppResultCall resultCall);

    /**
     * 跳转到选择文单界面
     * @param activity
     */
    void startActivityForChooseBills(Activity activity);

    /**
     * 查看文单详细信息
     * @param billsId
     * @param context
     */
    void viewBillsCall(String billsId,Context context);
}
