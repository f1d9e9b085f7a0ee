/*
 * An empty Serializable type that declares no fields, so instances carry no data.
 */
package com.sylavik.k3.wms.model;

import java.io.Serializable;

public class BoxDto implements Serializable {
}
