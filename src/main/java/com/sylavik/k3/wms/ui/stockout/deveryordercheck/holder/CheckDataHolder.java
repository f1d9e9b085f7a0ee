/*
 * Single shared instance that carries the current review between screens instead of intent extras.
 * FScanMaterielActivity fills mergetag, boxId, reviewTaskId and checkConfig, and clears the tag
 * code list, each time it starts on a box. It also reads confirmResponse and waybillNum, which
 * must already be set. The fields are plain, unsynchronized references.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.holder;

import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CheckConfigDto;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ConfirmMergeOrderResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前发货复核的数据: 开始复核的结果, 运单号, 合单号, 复核任务, 当前箱号, 复核配置, 已扫描的唯一码
 */
public class CheckDataHolder {
    private static final CheckDataHolder INSTANCE = new CheckDataHolder();

    private ConfirmMergeOrderResponse confirmResponse;
    private String waybillNum;
    private String mergetag;
    private Long reviewTaskId;
    private String boxId;
    /**
     * Never null: it starts as an empty config and setCheckConfig swaps null for a new one, so
     * getCheckConfig().getTrafficnumReg() can be called without a check.
     */
    private CheckConfigDto checkConfig = new CheckConfigDto();
    /**
     * Final list handed out by reference; callers add to it and clear it directly rather than
     * replacing it.
     */
    private final List<String> uniqueTagCodes = new ArrayList<>();

    private CheckDataHolder() {
    }

    public static CheckDataHolder getInstance() {
        return INSTANCE;
    }

    public ConfirmMergeOrderResponse getConfirmResponse() {
        return confirmResponse;
    }

    public void setConfirmResponse(ConfirmMergeOrderResponse confirmResponse) {
        this.confirmResponse = confirmResponse;
    }

    public String getWaybillNum() {
        return waybillNum;
    }

    public void setWaybillNum(String waybillNum) {
        this.waybillNum = waybillNum;
    }

    public String getMergetag() {
        return mergetag;
    }

    public void setMergetag(String mergetag) {
        this.mergetag = mergetag;
    }

    public Long getReviewTaskId() {
        return reviewTaskId;
    }

    public void setReviewTaskId(Long reviewTaskId) {
        this.reviewTaskId = reviewTaskId;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public CheckConfigDto getCheckConfig() {
        return checkConfig;
    }

    public void setCheckConfig(CheckConfigDto checkConfig) {
        this.checkConfig = checkConfig == null ? new CheckConfigDto() : checkConfig;
    }

    public List<String> getUniqueTagCodes() {
        return uniqueTagCodes;
    }
}
