/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.sylavik.k3.wms.base;

public class Void {
}
