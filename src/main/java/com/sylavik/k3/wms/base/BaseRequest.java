/*
 * Describes a server call as a method name plus an optional generic payload; the method is fixed
 * at construction, while the data may be given then or set later.
 */
package com.sylavik.k3.wms.base;

/**
 * A call to the WMS server: the server method's name and its data.
 */
public class BaseRequest<T> {
    private String method;
    private T data;

    public BaseRequest(String method) {
        this.method = method;
    }

    public BaseRequest(String method, T data) {
        this.method = method;
        this.data = data;
    }

    public String getMethod() {
        return method;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
