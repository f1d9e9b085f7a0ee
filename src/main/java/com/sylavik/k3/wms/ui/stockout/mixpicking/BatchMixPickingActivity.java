/*
 * Reuses the parent's quantity screen for mixed picking, reading the shown row from
 * MixPickingSingleton and writing the entered quantity back into it.
 */
package com.sylavik.k3.wms.ui.stockout.mixpicking;

import android.os.Bundle;

import com.sylavik.k3.wms.ui.stockout.mixpicking.data.MixPickingSingleton;
import com.sylavik.k3.wms.ui.stockout.singlepicking.BatchSinglePickingActivity;

/**
 * 修改数量 of mixed picking: the same screen, working on MixPickingSingleton.
 */
public class BatchMixPickingActivity extends BatchSinglePickingActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        MixPickingSingleton singleton = MixPickingSingleton.getInstance();
        show(singleton.getMaterialId(), singleton.getQty(), singleton.getPickQty());
    }

    @Override
    protected void savePickNum(String pickNum) {
        // Stored as pickNum, not tempNum, so the mixed flow reads it from the mixed holder.
        MixPickingSingleton.getInstance().setPickNum(pickNum);
    }
}
