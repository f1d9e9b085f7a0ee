/*
 * ReceiveHelper calls getPropertyAdapter on every build and every comparison, so the adapter's
 * rows must already hold the entered values.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.helper;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter.MatePropertyAdapter;
import com.zhou.framework.net.ApiException;

/**
 * A receiving screen: holds the batch properties being entered.
 */
public interface PropertyAdapterProvider {
    MatePropertyAdapter getPropertyAdapter();

    void onFail(ApiException error);
}
