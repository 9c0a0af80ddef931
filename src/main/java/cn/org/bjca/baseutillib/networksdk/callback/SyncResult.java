/*
 * Immutable outcome built only through the two factories: a success holds data with null error
 * fields, and a failure holds a code and message with null data. Check isSuccess first, because
 * null data can also be a success.
 */
package cn.org.bjca.baseutillib.networksdk.callback;

/**
 * Outcome of a blocking request: the parsed data, or an error code and message.
 */
public class SyncResult<T> {

    private final boolean success;
    private final T data;
    private final String errorCode;
    private final String errorMessage;

    /**
     * Private, so a caller cannot build an object that mixes success and error fields.
     */
    private SyncResult(boolean success, T data, String errorCode, String errorMessage) {
        this.success = success;
        this.data = data;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static <T> SyncResult<T> success(T data) {
        return new SyncResult<T>(true, data, null, null);
    }

    public static <T> SyncResult<T> failure(String errorCode, String errorMessage) {
        return new SyncResult<T>(false, null, errorCode, errorMessage);
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
