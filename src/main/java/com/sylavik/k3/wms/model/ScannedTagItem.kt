package com.sylavik.k3.wms.model

/**
 * One tag of a scanned group: its column, description and code.
 */
class ScannedTagItem(val tagName: String?, val tagDesc: String?, val tagCode: String?)
