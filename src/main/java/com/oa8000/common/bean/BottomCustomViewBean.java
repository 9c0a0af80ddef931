/*
 * Holds a View together with the click listener meant for it and two optional identifiers, an int
 * id and a String tag. The two-argument constructor leaves the id at 0 and the tag null, so code
 * that tells entries apart by them needs the four-argument constructor or the setters.
 */
package com.oa8000.common.bean;

import android.view.View;

public class BottomCustomViewBean {

    /**
     * 自定义view id
     */
    private int mIntId;

    /**
     * 自定义view id标记
     */
    private String mStrId;

    /**
     * 自定义view
     */
    private View mView;

    /**
     * 自定义view点击监听
     */
    private View.OnClickListener onClickListener;

    /**
     * Leaves every field at its default of 0 or null; the view and listener must be filled through
     * the setters before use.
     */
    public BottomCustomViewBean (){

    }

    public BottomCustomViewBean(View view, View.OnClickListener onClickListener) {
        this.mView = view;
        this.onClickListener = onClickListener;
    }

    public BottomCustomViewBean(int intId, String strId, View view, View.OnClickListener onClickListener) {
        this.mIntId = intId;
        this.mStrId = strId;
        this.mView = view;
        this.onClickListener = onClickListener;
    }

    public int getmIntId() {
        return mIntId;
    }

    public void setmIntId(int mIntId) {
        this.mIntId = mIntId;
    }

    public String getmStrId() {
        return mStrId;
    }

    public void setmStrId(String mStrId) {
        this.mStrId = mStrId;
    }

    public View getmView() {
        return mView;
    }

    public void setmView(View mView) {
        this.mView = mView;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
