package com.oa8000.common.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Held in AppCallListener.sendDocumentCallListener, which stays null until assigned. Callers check
 * it before viewing or choosing documents.
 */
public interface SendDocumentCallListener {
    /**
     * 查看公文调用方法
     * @param context
     * @param businessId
     * @param operationType
     * @param resultCall
     */
    void viewDocumentCall(Context context, String businessId, String operationType, AppResultCall resultCall);

    /**
     * 选择公文调用方法
     * @param intent
     * @param resultCall
     */
    void chooseDocumentCall(Intent intent, AppResultCall resultCall);

    /**
     * 跳转到选择公文界面
     * @param activity
     */
    void startActivityForChooseDocument(Activity activity);


}
