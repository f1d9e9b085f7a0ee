/*
 * Reads the holder in initView, so the caller must fill materialDto, canUseStock and moveNum
 * before starting this screen. On confirm it writes the result back into the same singleton and
 * returns RESULT_OK, and the caller then reads moveNum and batchCount.
 */
package com.sylavik.k3.wms.ui.warehousing.move.page;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.ui.warehousing.move.adapter.MoveBatchHolder;
import com.sylavik.k3.wms.view.ViewUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;

/**
 * Edits the quantity to move of the material held by MoveBatchHolder; the typed quantity replaces
 * the one shown on the move screen (batch count "0").
 */
public class BatchMoveActivity extends BaseToolbarActivity {
    private EditText etMoveNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_move;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getMaterialDto must be non-null here, or getMaterialName throws and the screen fails to
        // open.
        MoveBatchHolder holder = MoveBatchHolder.getInstance();
        ((TextView) findViewById(R.id.tv_materiel_name)).setText(holder.getMaterialDto().getMaterialName());
        ((TextView) findViewById(R.id.tv_can_use_stock)).setText(holder.getCanUseStock());
        etMoveNum = findViewById(R.id.et_move_num);
        etMoveNum.setText(holder.getMoveNum());
        // Selecting the pre-filled quantity means the first typed key replaces it instead of
        // appending to it.
        etMoveNum.selectAll();
        findViewById(R.id.bt_sure).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // When the check reports the field empty, the holder keeps its old values and the screen
        // stays open.
        if (ViewUtils.checkEmpty(etMoveNum, R.string.move_num)) {
            return;
        }
        // A count of "0" makes the move screen replace its quantity with moveNum; for example,
        // typing 7 over a shown 5 yields 7, not 12.
        MoveBatchHolder.getInstance().setBatchCount("0");
        // Only surrounding spaces are removed; the text is not parsed as a number here.
        MoveBatchHolder.getInstance().setMoveNum(etMoveNum.getText().toString().trim());
        setResult(RESULT_OK);
        finish();
    }
}
