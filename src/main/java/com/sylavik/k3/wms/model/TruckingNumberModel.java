/*
 * An empty class with no fields or methods, so instances carry nothing.
 */
package com.sylavik.k3.wms.model;

public class TruckingNumberModel {
}
