package com.oa8000.common.model;

/**
 * 弹出菜单项：名称与图标（或类别）id
 */
public class DialogMenuItem {
    /**
     * Public and not final, so both fields can still be changed after construction.
     */
    public String mOperName;
    public int mResId;

    public DialogMenuItem(String operName, int resId) {
        mOperName = operName;
        mResId = resId;
    }
}
