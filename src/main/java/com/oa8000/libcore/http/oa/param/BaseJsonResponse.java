package com.oa8000.libcore.http.oa.param;

/**
 * JSON reply of the IM server: code (1 success, 200000 success of some services), msg and data.
 */
public class BaseJsonResponse {

    private int code;
    private String msg;
    private Object data;

    public BaseJsonResponse() {
    }

    public BaseJsonResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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
