package com.oa8000.libcore.http.oa.param;

/**
 * JSON reply whose code is a String ("200000" is success), with msg and data.
 */
public class BaseJsonStrResponse {

    private String code;
    private String msg;
    private Object data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
