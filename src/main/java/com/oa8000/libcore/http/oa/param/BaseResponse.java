package com.oa8000.libcore.http.oa.param;

/**
 * Reply of the OA server: type 1 success, 0 error (info holds the message), -1 not signed in.
 */
public class BaseResponse {

    private int type;
    private Object info;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }
}
