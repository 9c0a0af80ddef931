/*
 * Holds a batch signing request: a list of job numbers, the user id, the PIN ciphertext and the
 * return-PIN flag. The list is stored by reference, so any change the caller makes to it after
 * setting it is visible here.
 */
package cn.org.bjca.unifysdk.bean.unify;

import java.util.ArrayList;

/**
 * 云ocx批量签名参数
 */

public class BJCAUnifyBatchSignDataInfo {

    /**
     * 多个任务号
     */
    private ArrayList<String> signJobArray;

    /**
     * 用户id
     */
    private String msspID;

    /**
     * 密码控件输入的密码
     */
    private String pin;

    /**
     * 是否返回密码
     */
    private boolean isBackPin;

    public String getMsspID() {
        return msspID;
    }

    public String getPin() {
        return pin;
    }

    public ArrayList<String> getSignJobArray() {
        return signJobArray;
    }

    public boolean isBackPin() {
        return isBackPin;
    }

    public void setBackPin(boolean backPin) {
        isBackPin = backPin;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * Accepts any ArrayList as is, including an empty one or one with duplicate job numbers.
     */
    public void setSignJobArray(ArrayList<String> signJobArray) {
        this.signJobArray = signJobArray;
    }

    @Override
    public String toString() {
        return "BJCAUnifyBatchSignDataInfo{" +
                "msspID='" + msspID + '\'' +
                ", signJobArray=" + signJobArray +
                ", pin='" + pin + '\'' +
                ", isBackPin=" + isBackPin +
                '}';
    }
}
