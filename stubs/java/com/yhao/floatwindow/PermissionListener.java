// Stand-in for FloatWindow (com.yhao.floatwindow): whether the app may draw over other apps.
package com.yhao.floatwindow;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}
