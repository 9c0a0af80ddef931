package com.sellalia.imsdk.result;

/**
 * Error code and message that the SDK reports with a failed connect or login.
 */
public class SIMResult {

    private final int code;
    private final String message;

    public SIMResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
