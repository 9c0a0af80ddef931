package cn.org.bjca.baseutillib.exceptions;

/**
 * A failure of the PKI helpers, with the error code of the failing step.
 */
public class PkiException extends Exception {

    private final String errCode;

    public PkiException(String errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }
}
