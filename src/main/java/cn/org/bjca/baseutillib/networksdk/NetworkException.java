/*
 * Carries an error code string and an HTTP status along with the message. Constructors without an
 * explicit code default to NETWORK_ERROR, or to HTTP_ERROR when given an HTTP status.
 */
package cn.org.bjca.baseutillib.networksdk;

public class NetworkException extends Exception {
    
    private final String errorCode;
    
    private final int httpCode;
    
    public NetworkException(String message) {
        super(message);
        this.errorCode = "NETWORK_ERROR";
        // Zero marks a failure that is not from HTTP, and isHttpError relies on this.
        this.httpCode = 0;
    }
    
    public NetworkException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
        this.httpCode = 0;
    }
    
    public NetworkException(String message, int httpCode) {
        super(message);
        this.errorCode = "HTTP_ERROR";
        this.httpCode = httpCode;
    }
    
    public NetworkException(String message, int httpCode, String errorCode) {
        super(message);
        this.errorCode = errorCode;
        this.httpCode = httpCode;
    }
    
    public NetworkException(String message, Throwable cause) {
        super(message, cause);
        this.errorCode = "NETWORK_ERROR";
        this.httpCode = 0;
    }
    
    public NetworkException(String message, int httpCode, Throwable cause) {
        super(message, cause);
        this.errorCode = "HTTP_ERROR";
        this.httpCode = httpCode;
    }
    
    public String getErrorCode() {
        return errorCode;
    }
    
    public int getHttpCode() {
        return httpCode;
    }
    
    public boolean isHttpError() {
        // Only positive codes count. For example, new NetworkException(msg, 0) has code HTTP_ERROR
        // but isHttpError returns false.
        return httpCode > 0;
    }
}
