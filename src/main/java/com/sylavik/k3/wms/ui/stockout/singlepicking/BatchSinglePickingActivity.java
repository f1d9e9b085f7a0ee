/*
 * Shows one picking row's material, requested quantity and current picked quantity from
 * SinglePickingSingleton, and takes a new picked quantity. On confirm, a non-empty trimmed entry
 * goes to savePickNum and the screen closes with RESULT_OK. Subclasses switch to another holder by
 * overriding initData and savePickNum.
 */
package com.sylavik.k3.wms.ui.stockout.singlepicking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.ui.stockout.singlepicking.data.SinglePickingSingleton;
import com.sylavik.k3.wms.view.ViewUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;

/**
 * 修改数量: shows the row's material with its requested and picked quantity and takes the new
 * picked quantity, which goes back through the singleton.
 */
public class BatchSinglePickingActivity extends BaseToolbarActivity {
    private EditText etPickNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_picking;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etPickNum = findViewById(R.id.et_pick_num);
        // The activity itself is the listener, so onClick below receives the confirm tap.
        findViewById(R.id.bt_confirm).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        SinglePickingSingleton singleton = SinglePickingSingleton.getInstance();
        show(singleton.getMaterialId(), singleton.getQty(), singleton.getPickQty());
    }

    protected void show(String materialId, String qty, String pickQty) {
        ((TextView) findViewById(R.id.tv_material_id)).setText(materialId);
        ((TextView) findViewById(R.id.tv_qty)).setText(qty);
        etPickNum.setText(pickQty);
        // Selecting the prefilled number lets the first keystroke replace it instead of appending
        // to it.
        etPickNum.selectAll();
    }

    @Override
    public void onClick(View v) {
        // While the field is empty nothing is saved and the screen stays open.
        if (!ViewUtils.checkEmpty(etPickNum, R.string.pick_num_hint)) {
            savePickNum(etPickNum.getText().toString().trim());
            // The value is saved before finishing so the caller's onActivityResult can read it.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    protected void savePickNum(String pickNum) {
        SinglePickingSingleton.getInstance().setTempNum(pickNum);
    }
}
