/*
 * Callback that takes no arguments, so an implementer must read the new count from elsewhere.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.listener;

/**
 * Told when the count of a package level changes.
 */
public interface LevelInterface {
    void onNumChanged();
}
