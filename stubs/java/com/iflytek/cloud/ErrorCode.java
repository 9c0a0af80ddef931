// Stand-in for iFlytek's error codes (iFlytek speech SDK).
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_ENGINE_BUSY = 20003;
}
