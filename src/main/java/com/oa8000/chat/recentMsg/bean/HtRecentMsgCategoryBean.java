package com.oa8000.chat.recentMsg.bean;

/**
 * A filter tab above the conversation list: its label, a count shown after it, and whether it is
 * the chosen one. type is what RecentMsgVM.sortListNewByCategory takes.
 */
public class HtRecentMsgCategoryBean {
    private final String type;
    private int number;
    private String text;
    private boolean check;

    public HtRecentMsgCategoryBean(String type, String text) {
        this.type = type;
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getText() {
        return text;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
