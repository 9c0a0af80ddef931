/*
 * Exception that pairs a wrapped cause with an ExceptionHandle category code and display message.
 */
package com.oa8000.libcore.http;

public class ResponseThrowable extends Exception {

    /**
     * 错误码
     */
    public int code;
    /**
     * 错误信息
     */
    public String message;

    public ResponseThrowable(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }
}
