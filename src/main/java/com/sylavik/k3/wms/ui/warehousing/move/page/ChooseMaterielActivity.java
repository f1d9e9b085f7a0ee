/*
 * Everything is built in initView. It reads the serialized list from the starting Intent, turns
 * each row into one text line, and on a tap returns the matching object with RESULT_OK and closes.
 */
package com.sylavik.k3.wms.ui.warehousing.move.page;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.ui.warehousing.move.dto.WmStorageBatchPropertyDto;
import com.zhou.framework.baseui.BaseToolbarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the storage batches of the scanned material ("chooseMaterielList"); the tapped one is
 * returned as "chooseMateriel".
 */
public class ChooseMaterielActivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_materiel;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView(Bundle savedInstanceState) {
        // The caller must put this extra; if it is missing the list is null and the loop below
        // throws.
        List<WmStorageBatchPropertyDto> storages = (List<WmStorageBatchPropertyDto>) getIntent().getSerializableExtra("chooseMaterielList");
        List<String> rows = new ArrayList<>();
        for (WmStorageBatchPropertyDto dto : storages) {
            // Each line joins the name, the batch label with wmBatchPropertyId, and the stock
            // label with aqty, separated by two spaces. For example, name Bolt, batch B1 and aqty
            // 5 give "Bolt  " + batch label + "B1  " + stock label + "5".
            rows.add(dto.getMaterialName() + "  " + getString(R.string.batch) + dto.getWmBatchPropertyId()
                    + "  " + getString(R.string.can_use_stock) + dto.getAqty());
        }
        ListView listView = findViewById(R.id.lv_choose_materiel);
        // rows is built in the same order as storages, so a tapped position indexes both lists
        // directly.
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_view, rows));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // The tapped row goes back under "chooseMateriel", which the caller reads with the
            // matching key.
            intent.putExtra("chooseMateriel", storages.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
