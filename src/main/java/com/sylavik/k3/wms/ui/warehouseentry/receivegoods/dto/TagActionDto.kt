/*
 * Kotlin class with nullable properties for one unit's tags, plus the order, material, owner,
 * stock, batch, place and container they belong to.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto

/**
 * The tags of one received unit; the tag columns (tagCode, tagCode02..05) are set by name.
 */
class TagActionDto {
    var uuid: String? = null
    var item: String? = null
    var orderId: String? = null
    var materialId: String? = null
    var custId: String? = null
    var stockId: String? = null
    var batchCode: String? = null
    var placeId: String? = null
    var containerId: String? = null
    /**
     * isUnique is a nullable Boolean, so null, true and false are three distinct states; test it
     * with == true.
     */
    var isUnique: Boolean? = null
    /** The codes of the UNIQUE tag columns; kept on the device for the duplicate check, not sent. */
    @Transient
    var uniqueCodes: List<String?>? = null
    var tagCode: String? = null
    var tagCode02: String? = null
    var tagCode03: String? = null
    var tagCode04: String? = null
    var tagCode05: String? = null
}
