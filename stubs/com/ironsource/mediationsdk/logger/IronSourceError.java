/*
 * Stand-in for the ironSource ad SDK's error value: a code and a message.
 */
package com.ironsource.mediationsdk.logger;

/**
 * Holds an error code and message, set once at construction, and prints both.
 */
public class IronSourceError {
    public static final int ERROR_CODE_INIT_FAILED = 508;

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(final int errorCode, final String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public String toString() {
        return "errorCode:" + this.errorCode + ", errorMessage:" + this.errorMessage;
    }
}
