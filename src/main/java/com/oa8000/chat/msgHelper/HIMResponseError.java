/*
 * Holds an error's int code, its message text and an untyped errorInfo object; getMsg is the only
 * getter.
 */
package com.oa8000.chat.msgHelper;

public class HIMResponseError {
    private int code;
    private String msg;
    private Object errorInfo;

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setErrorInfo(Object errorInfo) {
        this.errorInfo = errorInfo;
    }
}
