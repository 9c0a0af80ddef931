/*
 * Declares the navigation contract a listener implements: opening a module from a quick-link item
 * or a class name, jumping with a process instance and request code, and looking up a fragment by
 * trace mark. It also shows a dialog whose outcome comes back through AppResultCall.
 */
package com.oa8000.common.service;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.oa8000.common.entity.GrantMenuEntity;

import java.util.Map;

public interface JumpModuleListener {
    void JumpToModule(Context context,GrantMenuEntity.QuickLinkItem item);
    void startActivity(Context context, String className,Bundle bundle);
    void jump(Context context, Fragment fragment, String processInstanceId, String flag, int requestCode, String assginedUser);
    Fragment getFragmentByTraceMark(int requestCode, String traceMark, int traceMarkType);

    /**
     * 显示对话框
     * @param context
     * @param dialogMesTitle
     * @param dialogMesMap
     * @param resultCall
     */
    void showDialog(Context context, String dialogMesTitle, Map<String, Object> dialogMesMap, AppResultCall resultCall);
}
