/*
 * Has no fields or methods; instances carry no values of their own.
 */
package com.sylavik.k3.wms.ui.stockout.sowing.dto;

public class BzChangeContainerSubmitRequest {
}
