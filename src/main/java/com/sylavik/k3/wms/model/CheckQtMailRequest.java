/*
 * Wraps a mailNo string fixed at construction; there is no setter and no no-argument constructor.
 */
package com.sylavik.k3.wms.model;

public class CheckQtMailRequest {
    private String mailNo;

    public CheckQtMailRequest(String mailNo) {
        this.mailNo = mailNo;
    }

    public String getMailNo() {
        return mailNo;
    }
}
