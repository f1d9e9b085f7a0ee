/*
 * Holds one string, trafficnumReg, with a getter and setter; nothing here compiles or applies it.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

/**
 * 复核配置: 运单号格式
 */
public class CheckConfigDto {
    private String trafficnumReg;

    public String getTrafficnumReg() {
        return trafficnumReg;
    }

    public void setTrafficnumReg(String trafficnumReg) {
        this.trafficnumReg = trafficnumReg;
    }
}
