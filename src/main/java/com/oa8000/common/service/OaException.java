/*
 * Keeps its text in its own field, so message() returns it while the inherited getMessage() stays
 * null.
 */
package com.oa8000.common.service;

/**
 * oa异常类
 */
public class OaException extends Exception {

    private String message;

    public OaException(String message) {
        this.message = message;
    }

    public String message() {
        return this.message;
    }
}
