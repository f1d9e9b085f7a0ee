/*
 * Mutable, Serializable record of one tag together with its order, material, customer, stock,
 * item, relation item and container references. Every field except columnNum starts null, and
 * columnNum starts at 0. Being Serializable, a whole TagDto can be put into an Intent or a Bundle.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto

import java.io.Serializable

/**
 * A tag to check before receiving; the tag columns (tagCode, tagCode02..05) are set by name.
 */
class TagDto : Serializable {
    var columnNum: Int = 0
    var item: String? = null
    var itemId: Long? = null
    var orderId: String? = null
    var materialId: String? = null
    var custId: String? = null
    var stockId: String? = null
    var tagCode: String? = null
    var tagCode02: String? = null
    var tagCode03: String? = null
    var tagCode04: String? = null
    var tagCode05: String? = null
    var relationItemId: Long? = null
    var containerId: String? = null
}
