package com.oa8000.libcore.http.interceptor.logging;

/**
 * An enumeration of the logging levels which an Interceptor can use.
 */
public enum Level {
    /**
     * Logging is disabled.
     */
    NONE,
    /**
     * Request/Response lines will be logged.
     */
    BASIC,
    /**
     * The {@link #BASIC} info plus the headers of request and response.
     */
    HEADERS,
    /**
     * The {@link #HEADERS} info plus body of request and body of response.
     */
    BODY
}
