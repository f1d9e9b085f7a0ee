/*
 * Carries only a message string, which can be read but has no setter.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.dto;

/**
 * The server's answer to a confirmed put-away.
 */
public class SjConfirmResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
