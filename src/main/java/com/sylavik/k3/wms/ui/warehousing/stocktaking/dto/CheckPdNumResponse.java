/*
 * Read-only result of the count-number check. It is Serializable, and so are its nested WmIoTask
 * and WmIoSubtaskPlace, so CheckPdNumActivity can pass the whole response in a Bundle.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A count task: its header and the places still to count.
 */
public class CheckPdNumResponse implements Serializable {
    private ArrayList<WmIoSubtaskPlace> wmIoSubtaskPlaces;
    private WmIoTask wmIoTask;
    private List<String> custIds;

    public ArrayList<WmIoSubtaskPlace> getWmIoSubtaskPlaces() {
        return wmIoSubtaskPlaces;
    }

    public WmIoTask getWmIoTask() {
        return wmIoTask;
    }

    public List<String> getCustIds() {
        return custIds;
    }
}
