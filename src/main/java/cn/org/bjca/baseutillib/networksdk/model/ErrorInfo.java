/*
 * An error record that can be filled only through its Builder, since the constructor is private
 * and there are no setters. All five values are Strings, the HTTP status code included, so a
 * numeric code such as 404 must be passed as "404".
 */
package cn.org.bjca.baseutillib.networksdk.model;

/**
 * 错误信息对象
 */
public class ErrorInfo {
    private String errorCode;
    private String errorMessage;
    private String httpResponseMessage;
    private String httpStatusCode;
    private String stackTrace;

    /**
     * Being private, this forces every instance to come from builder().
     */
    private ErrorInfo() {}

    public static Builder builder() {
        return new Builder();
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getHttpResponseMessage() {
        return httpResponseMessage;
    }

    public String getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public static class Builder {
        /**
         * The Builder creates its ErrorInfo up front, and each method writes straight into that
         * one object and returns the Builder for chaining.
         */
        private ErrorInfo errorInfo = new ErrorInfo();

        public Builder errorCode(String errorCode) {
            errorInfo.errorCode = errorCode;
            return this;
        }

        public Builder errorMessage(String errorMessage) {
            errorInfo.errorMessage = errorMessage;
            return this;
        }

        public Builder httpResponseMessage(String httpResponseMessage) {
            errorInfo.httpResponseMessage = httpResponseMessage;
            return this;
        }

        public Builder httpStatusCode(String httpStatusCode) {
            errorInfo.httpStatusCode = httpStatusCode;
            return this;
        }

        public Builder stackTrace(String stackTrace) {
            errorInfo.stackTrace = stackTrace;
            return this;
        }

        /**
         * Returns that same instance rather than a fresh one, so one Builder yields one object,
         * and a setter called after build changes the object already handed out.
         */
        public ErrorInfo build() {
            return errorInfo;
        }
    }
}
