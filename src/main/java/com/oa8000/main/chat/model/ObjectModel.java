package com.oa8000.main.chat.model;

import java.io.Serializable;

/**
 * Base of the list models of the legacy chat and contacts: a check mark, a follow mark and the
 * pinyin used to sort and index by letter.
 */
public class ObjectModel implements Serializable {

    protected boolean checkFlg;

    private boolean concernFlg;

    private String mPy;

    public boolean isCheckFlg() {
        return checkFlg;
    }

    public void setCheckFlg(boolean checkFlg) {
        this.checkFlg = checkFlg;
    }

    public boolean isConcernFlg() {
        return concernFlg;
    }

    public void setConcernFlg(boolean concernFlg) {
        this.concernFlg = concernFlg;
    }

    public String getmPy() {
        return mPy;
    }

    public void setmPy(String mPy) {
        this.mPy = mPy;
    }
}
