package com.zhou.framework.net;

/**
 * A call that failed: the server refused it, or the network did not carry it.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
