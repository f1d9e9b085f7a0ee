/*
 * Immutable pair of a string key and a typed value, set only through the public constructor.
 */
package com.sylavik.k3.wms.base;

public class KeyValue<T> {
    public KeyValue(String key, T value) {
        this.key = key;
        this.value = value;
    }

    private KeyValue() {
    }

    private String key;
    private T value;

    public String getKey() {
        return key;
    }


    public T getValue() {
        return value;
    }
}
