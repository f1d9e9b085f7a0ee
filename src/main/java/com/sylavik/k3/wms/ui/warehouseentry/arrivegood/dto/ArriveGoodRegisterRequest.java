/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.sylavik.k3.wms.ui.warehouseentry.arrivegood.dto;

public class ArriveGoodRegisterRequest {
}
