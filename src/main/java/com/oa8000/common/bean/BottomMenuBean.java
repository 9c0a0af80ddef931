/*
 * Holds a menu entry's name, an int id and a click listener as public fields; textColor starts as
 * opaque white in ARGB form, 0xFFFFFFFF.
 */
package com.oa8000.common.bean;

import android.view.View;

public class BottomMenuBean {

    public String mName;
    public int mResId;
    public int textColor = 0XffFFFFFF;
    public View.OnClickListener onClickListener;

    public BottomMenuBean(String name, int resId) {
        mName = name;
        mResId = resId;
    }

    public BottomMenuBean(String name, int resId, View.OnClickListener onClickListener){
        this.mName = name;
        this.mResId = resId;
        this.onClickListener = onClickListener;
    }

    /**
     * Leaves mResId at 0, for an entry given no id.
     */
    public BottomMenuBean(String name, View.OnClickListener onClickListener){
        this.mName = name;
        this.onClickListener = onClickListener;
    }
}
