package com.oa8000.chat.view.bean;


public class ChatMenuBean {
    private String onClickListener;
    private String text;
    private String iconRes;

    public String getOnClickListener() {
        return onClickListener;
    }

    public String getText() {
        return text;
    }

    public String getIconRes() {
        return iconRes;
    }

}
