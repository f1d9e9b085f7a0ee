package com.zhou.framework.net;

/**
 * Answer of the WMS server to every call: a success flag, a message and the payload.
 */
public class ApiResponse<T> {
    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
