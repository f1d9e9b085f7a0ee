/*
 * Plain entity holding one row of the INNERTRANS_ITEM_CONFIG_DATA table, read and written column
 * by column by InnertransItemConfigDataDao through the five-argument constructor and the setters.
 * The list of GreenTagConfigDto values is kept in memory only: that DAO never binds it and never
 * reads it back.
 */
package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.ui.warehousing.move.dto.GreenTagConfigDto;

import java.util.List;

/**
 * 移库明细标签配置
 */
public class InnertransItemConfigData {
    /**
     * Null until the row is inserted; the DAO then copies the generated row id here.
     */
    private Long id;
    private Integer item;
    private String ioFlag;
    private String itoId;
    private Long itoItemId;

    /** Not stored in the table. */
    private List<GreenTagConfigDto> tagZcDatas;

    /**
     * Argument order matches the cursor columns 0 to 4 that the DAO reads, so a new column has to
     * be added here and in readEntity together; tagZcDatas is left null.
     */
    public InnertransItemConfigData(Long id, Integer item, String ioFlag, String itoId, Long itoItemId) {
        this.id = id;
        this.item = item;
        this.ioFlag = ioFlag;
        this.itoId = itoId;
        this.itoItemId = itoItemId;
    }

    public InnertransItemConfigData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getItem() {
        return item;
    }

    public void setItem(Integer item) {
        this.item = item;
    }

    public String getIoFlag() {
        return ioFlag;
    }

    public void setIoFlag(String ioFlag) {
        this.ioFlag = ioFlag;
    }

    public String getItoId() {
        return itoId;
    }

    public void setItoId(String itoId) {
        this.itoId = itoId;
    }

    public Long getItoItemId() {
        return itoItemId;
    }

    public void setItoItemId(Long itoItemId) {
        this.itoItemId = itoItemId;
    }

    public List<GreenTagConfigDto> getTagZcDatas() {
        return tagZcDatas;
    }

    public void setTagZcDatas(List<GreenTagConfigDto> tagZcDatas) {
        this.tagZcDatas = tagZcDatas;
    }
}
