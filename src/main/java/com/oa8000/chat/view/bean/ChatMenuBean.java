package com.oa8000.chat.view.bean;

import android.view.View;

/**
 * An entry of the chat input's "more" panel: its label, icon and action.
 */
public class ChatMenuBean {
    private String text;
    private int iconRes;
    private View.OnClickListener onClickListener;

    public ChatMenuBean(String text, int iconRes, View.OnClickListener onClickListener) {
        this.text = text;
        this.iconRes = iconRes;
        this.onClickListener = onClickListener;
    }

    public String getText() {
        return text;
    }

    public int getIconRes() {
        return iconRes;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
