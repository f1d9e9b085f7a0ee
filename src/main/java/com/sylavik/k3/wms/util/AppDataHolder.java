/*
 * Holds data shared across the app in one process-wide object: a scanned inbound order response, a
 * bill number, submit payloads, batch property details per key, a task creation record, transfer
 * items with their configs, and tag configs. Callers reach it only through getInstance, store a
 * value with a setter and read it back with the getter. Nothing here clears a field, so each value
 * stays until a setter replaces it. Reads and writes take no lock.
 */
package com.sylavik.k3.wms.util;

import com.sylavik.k3.wms.model.InnertransItem;
import com.sylavik.k3.wms.model.InnertransItemConfigData;
import com.sylavik.k3.wms.model.IoReTaskCreDto;
import com.sylavik.k3.wms.model.NoOrderSubmit;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.BaStorageBatchPropertyDetailDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanInWareOrderResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SubmitInParamDto;
import com.sylavik.k3.wms.ui.warehousing.move.dto.TagConfigDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * app业务数据控制器
 */
public class AppDataHolder {

    /**
     * Created once and never replaced; the getter hands out this same mutable map, so entries put
     * by one caller are seen by every other caller.
     */
    private HashMap<String, String> extraParams = new HashMap<>();
    private ScanInWareOrderResponse scanInWareOrderResponse;
    private String billNo;
    /**
     * Starts as an empty string rather than null; the other fields stay null until their setter
     * runs.
     */
    private String extraText = "";
    /**
     * 无源单提交数据
     */
    private NoOrderSubmit noOrderSubmit;

    /**
     * Maps a string key to its list of batch property details; the setter swaps in a whole new map
     * rather than merging.
     */
    private HashMap<String, List<BaStorageBatchPropertyDetailDto>> batchPropertyDetails;
    /**
     * 收货
     */
    private SubmitInParamDto submitInParam;

    private IoReTaskCreDto ioReTaskCreDto;

    private ArrayList<InnertransItemConfigData> innertransItemConfigs;
    private ArrayList<InnertransItem> innertransItems;
    private String innertransNo;
    private List<TagConfigDto> tagConfigs;

    /**
     * Private so that the holder class below is the only place an instance is made.
     */
    private AppDataHolder() {
    }

    public static AppDataHolder getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Initialization-on-demand holder: the JVM builds the instance the first time getInstance
     * touches this class. Class initialization guarantees a single instance even when several
     * threads make that first call at once.
     */
    private static class SingletonHolder {
        private static final AppDataHolder instance = new AppDataHolder();
    }

    public HashMap<String, String> getExtraParams() {
        return extraParams;
    }

    public ScanInWareOrderResponse getScanInWareOrderResponse() {
        return scanInWareOrderResponse;
    }

    public void setScanInWareOrderResponse(ScanInWareOrderResponse scanInWareOrderResponse) {
        this.scanInWareOrderResponse = scanInWareOrderResponse;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public NoOrderSubmit getNoOrderSubmit() {
        return noOrderSubmit;
    }

    public void setNoOrderSubmit(NoOrderSubmit noOrderSubmit) {
        this.noOrderSubmit = noOrderSubmit;
    }

    public HashMap<String, List<BaStorageBatchPropertyDetailDto>> getBatchPropertyDetails() {
        return batchPropertyDetails;
    }

    public void setBatchPropertyDetails(HashMap<String, List<BaStorageBatchPropertyDetailDto>> batchPropertyDetails) {
        this.batchPropertyDetails = batchPropertyDetails;
    }

    public SubmitInParamDto getSubmitInParam() {
        return submitInParam;
    }

    public void setSubmitInParam(SubmitInParamDto submitInParam) {
        this.submitInParam = submitInParam;
    }

    public IoReTaskCreDto getIoReTaskCreDto() {
        return ioReTaskCreDto;
    }

    public void setIoReTaskCreDto(IoReTaskCreDto ioReTaskCreDto) {
        this.ioReTaskCreDto = ioReTaskCreDto;
    }

    public ArrayList<InnertransItemConfigData> getInnertransItemConfigs() {
        return innertransItemConfigs;
    }

    public void setInnertransItemConfigs(ArrayList<InnertransItemConfigData> innertransItemConfigs) {
        this.innertransItemConfigs = innertransItemConfigs;
    }

    public ArrayList<InnertransItem> getInnertransItems() {
        return innertransItems;
    }

    public void setInnertransItems(ArrayList<InnertransItem> innertransItems) {
        this.innertransItems = innertransItems;
    }

    public void setInnertransNo(String innertransNo) {
        this.innertransNo = innertransNo;
    }

    public List<TagConfigDto> getTagConfigs() {
        return tagConfigs;
    }

    public void setTagConfigs(List<TagConfigDto> tagConfigs) {
        this.tagConfigs = tagConfigs;
    }
}
