/*
 * Reading putAwayItem before it is assigned throws UninitializedPropertyAccessException; uuid and
 * items start out empty.
 */
package com.sylavik.k3.wms.model

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CreatePutAwayItem

/**
 * One scanned tag group (one received unit) and the line it was added to.
 */
class ScannedListTagItem {
    var uuid: String = ""
    lateinit var putAwayItem: CreatePutAwayItem
    var items: List<ScannedTagItem> = emptyList()
}
