/*
 * Holds one material line with its place, container and quantity. Items compare equal by material
 * id and container id only, so two lines for the same material in the same container are equal
 * whatever their place or quantity. Gson maps the JSON key materialId to the pn field.
 */
package com.sylavik.k3.wms.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class IoTaskCreItem {

    @SerializedName("materialId")
    private String pn;
    private String extMaterialId;
    private String materialName;
    private String placeId;
    private String containerId;
    /**
     * The constructor does not set this field; it stays null until setQty is called.
     */
    private BigDecimal qty;

    @Override
    public boolean equals(Object o) {
        // Null or any other type falls through to Object.equals, which compares identity and so
        // returns false.
        if (o != null && o instanceof IoTaskCreItem) {
            return isEquals((IoTaskCreItem) o);
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Built from the same two ids as equals, so equal items share a hash code.
        return 31 * (pn == null ? 0 : pn.hashCode()) + (containerId == null ? 0 : containerId.hashCode());
    }

    private boolean isEquals(IoTaskCreItem item) {
        // TextUtils.equals treats two nulls as equal, so two items that both lack a container
        // match when their pn values match.
        return TextUtils.equals(pn, item.pn) && TextUtils.equals(containerId, item.containerId);
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public String getExtMaterialId() {
        return extMaterialId;
    }

    public void setExtMaterialId(String extMaterialId) {
        this.extMaterialId = extMaterialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public IoTaskCreItem(String placeId, String containerId, String pn) {
        this.pn = pn;
        this.placeId = placeId;
        this.containerId = containerId;
    }
}
