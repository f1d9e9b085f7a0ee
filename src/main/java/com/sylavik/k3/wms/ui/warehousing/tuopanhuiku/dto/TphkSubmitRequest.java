/*
 * Has no fields or methods, so an instance carries no data.
 */
package com.sylavik.k3.wms.ui.warehousing.tuopanhuiku.dto;

public class TphkSubmitRequest {
}
