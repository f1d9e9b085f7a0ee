package com.sylavik.k3.wms.ui.stockout.mixpicking.data;

import com.sylavik.k3.wms.model.GetPickTaskResponse;
import com.sylavik.k3.wms.model.PickItemDto;

import java.util.List;

/**
 * The mixed pick task being worked, its number and operator, and the row handed to the quantity
 * screen and back.
 */
public class MixPickingSingleton {
    private static final MixPickingSingleton INSTANCE = new MixPickingSingleton();

    private GetPickTaskResponse pickTask;
    private List<String> custIds;
    private String taskNum;
    private Long operatorId;
    private String custId;
    private String materialId;
    private PickItemDto pickItem;
    private String qty;
    private String pickQty;
    private String pickNum;

    public static MixPickingSingleton getInstance() {
        return INSTANCE;
    }

    public GetPickTaskResponse getPickTask() {
        return pickTask;
    }

    public void setPickTask(GetPickTaskResponse pickTask) {
        this.pickTask = pickTask;
    }

    public List<String> getCustIds() {
        return custIds;
    }

    public void setCustIds(List<String> custIds) {
        this.custIds = custIds;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public Long getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Long operatorId) {
        this.operatorId = operatorId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public PickItemDto getPickItem() {
        return pickItem;
    }

    public void setPickItem(PickItemDto pickItem) {
        this.pickItem = pickItem;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getPickQty() {
        return pickQty;
    }

    public void setPickQty(String pickQty) {
        this.pickQty = pickQty;
    }

    public String getPickNum() {
        return pickNum;
    }

    public void setPickNum(String pickNum) {
        this.pickNum = pickNum;
    }
}
