/*
 * Result of one material scan. FScanMaterielActivity treats a non-empty tagConfigDtos list as the
 * signal to open the label scan screen. Otherwise it shows sumCheckQty plus scanQty as the checked
 * count and the first entry's lackqty as the remaining count, then starts finishing when
 * allFinished is TRUE.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

import com.sylavik.k3.wms.ui.warehousing.move.dto.TagConfigDto;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ScanPnDto implements Serializable {
    private List<TagConfigDto> tagConfigDtos;
    private BigDecimal sumQty;
    /**
     * Example: a sumCheckQty of 3 and a scanQty of 1 are shown as 4 already checked.
     */
    private BigDecimal sumCheckQty;
    private BigDecimal scanQty;
    private List<ScanMatInfoDto> scanMatInfoDtos;
    /**
     * Boxed flag compared with Boolean.TRUE.equals, so null is handled the same as false.
     */
    private Boolean allFinished;

    public List<TagConfigDto> getTagConfigDtos() {
        return tagConfigDtos;
    }

    public void setTagConfigDtos(List<TagConfigDto> tagConfigDtos) {
        this.tagConfigDtos = tagConfigDtos;
    }

    public BigDecimal getSumQty() {
        return sumQty;
    }

    public void setSumQty(BigDecimal sumQty) {
        this.sumQty = sumQty;
    }

    public BigDecimal getSumCheckQty() {
        return sumCheckQty;
    }

    public void setSumCheckQty(BigDecimal sumCheckQty) {
        this.sumCheckQty = sumCheckQty;
    }

    public BigDecimal getScanQty() {
        return scanQty;
    }

    public void setScanQty(BigDecimal scanQty) {
        this.scanQty = scanQty;
    }

    public List<ScanMatInfoDto> getScanMatInfoDtos() {
        return scanMatInfoDtos;
    }

    public void setScanMatInfoDtos(List<ScanMatInfoDto> scanMatInfoDtos) {
        this.scanMatInfoDtos = scanMatInfoDtos;
    }

    public Boolean getAllFinished() {
        return allFinished;
    }

    public void setAllFinished(Boolean allFinished) {
        this.allFinished = allFinished;
    }
}
