/*
 * Keeps the data in a LinkedHashMap, so iteration follows insertion order. Being Serializable, the
 * object can travel in an intent, as long as the map's values are serializable too.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * 箱贴打印数据 (box_id, sum_qty, service_name, service_linkman, send_time, creator)
 */
public class AskPrintDataResponse implements Serializable {
    private LinkedHashMap<String, Object> data;

    public LinkedHashMap<String, Object> getData() {
        return data;
    }

    public void setData(LinkedHashMap<String, Object> data) {
        this.data = data;
    }
}
