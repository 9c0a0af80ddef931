// Stand-in for iFlytek's speech error (iFlytek speech SDK).
package com.iflytek.cloud;

/**
 * Lacks the SDK's getErrorDescription and getPlainDescription.
 */
public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return getMessage() + ".(错误码:" + errorCode + ")";
    }
}
