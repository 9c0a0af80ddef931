package com.oa8000.chat.recentMsg.bean;


public class HtRecentMsgCategoryBean {
    private int number;
    private String text;
    private boolean check;

    public int getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }

    public boolean isCheck() {
        return check;
    }

}
