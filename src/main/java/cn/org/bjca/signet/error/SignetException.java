/*
 * Checked exception carrying an error code; the message-only constructor keeps a default code.
 */
package cn.org.bjca.signet.error;

public class SignetException extends Exception {
    private String errorCode = "0x12200000";

    public SignetException(String message) {
        super(message);
    }

    public SignetException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
    public String getErrorCode() {
        return this.errorCode;
    }
}
