/*
 * Reply that FScanMaterielActivity reads in changeBox and finishCheck. A result of 0 stops both
 * flows, except in finishCheck when data equals "2". In finishCheck, a non-empty mailNo together
 * with waybillGetWay "03" finishes without the waybill dialog; otherwise mailNo, or the stored
 * waybill number, prefills that dialog.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

public class IfNeedTransOrderResponse {
    private Integer result;
    private String data;
    private String message;
    private String mailNo;
    private String waybillGetWay;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMailNo() {
        return mailNo;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public String getWaybillGetWay() {
        return waybillGetWay;
    }

    public void setWaybillGetWay(String waybillGetWay) {
        this.waybillGetWay = waybillGetWay;
    }
}
