/*
 * Holds the mixed pick task being worked in one shared instance. It keeps everything the
 * single-piece holder keeps, plus the task number and operator id stored when the task loads, and
 * the pick number that the quantity screen returns.
 */
package com.sylavik.k3.wms.ui.stockout.mixpicking.data;

import com.sylavik.k3.wms.ui.stockout.singlepicking.data.SinglePickingSingleton;

/**
 * The mixed pick task being worked: what the single-piece one holds, with the task's number and
 * operator and the picked quantity handed back by the quantity screen.
 */
public class MixPickingSingleton extends SinglePickingSingleton {
    /**
     * Its own instance, separate from the parent's, so mixed and single-piece state live in
     * different objects.
     */
    private static final MixPickingSingleton INSTANCE = new MixPickingSingleton();

    private String taskNum;
    private Long operatorId;
    private String pickNum;

    public static MixPickingSingleton getInstance() {
        return INSTANCE;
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

    public String getPickNum() {
        return pickNum;
    }

    public void setPickNum(String pickNum) {
        this.pickNum = pickNum;
    }
}
