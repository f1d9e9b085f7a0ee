/*
 * A review item holding a nullable Long id and a pickOrderId String, persisted by
 * WmReviewItemDtoDao as the columns of WM_REVIEW_ITEM_DTO.
 */
package com.sylavik.k3.wms.dbentity;

public class WmReviewItemDto {
    private Long id;
    private String pickOrderId;

    public WmReviewItemDto(Long id, String pickOrderId) {
        this.id = id;
        this.pickOrderId = pickOrderId;
    }

    public WmReviewItemDto() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPickOrderId() {
        return pickOrderId;
    }

    public void setPickOrderId(String pickOrderId) {
        this.pickOrderId = pickOrderId;
    }
}
