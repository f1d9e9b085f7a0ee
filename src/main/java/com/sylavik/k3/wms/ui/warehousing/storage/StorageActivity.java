/*
 * Shows a stock list passed in through the launching Intent and lets the user narrow it by typing
 * a part number into an edit field. initData reads the serialized response and hands its list to
 * the adapter. Pressing Enter in the field runs filterByPn, which swaps the adapter's data.
 * Tapping a row's tv_property view opens the batch-property display through ViewUtils.
 * storageResponse keeps the full list, so each filter starts from all items, not from the last
 * filtered result.
 */
package com.sylavik.k3.wms.ui.warehousing.storage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.model.StorageResponse;
import com.sylavik.k3.wms.model.StorageResponseMode;
import com.sylavik.k3.wms.ui.warehousing.storage.adapter.StorageAdapter;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.sylavik.k3.wms.view.ViewUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.util.ToastUtils;

import java.util.ArrayList;

public class StorageActivity extends BaseToolbarActivity implements View.OnKeyListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rlv_detail)
    RecyclerView mRecyclerView;
    private StorageAdapter adapter;
    @BindView(R.id.et_pn)
    NoAutoPopInputMethodEditText etPn;
    private StorageResponse storageResponse;


    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        etPn.setOnKeyListener(this);
        etPn.requestFocus();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The launching Intent must carry a StorageResponse under this key, and its list stays the
        // unfiltered source for every later filter.
        storageResponse = (StorageResponse) getIntent().getExtras().getSerializable("AppGetHouseStockMater");
        adapter = new StorageAdapter(R.layout.item_storage, storageResponse.getList());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_storage;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Enter filters, so one press runs it once; Enter key-down returns
        // false and is not consumed, and neither is any other key.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.et_pn:
                    // An empty field shows an error and leaves the current list as it is.
                    if (TextUtils.isEmpty(etPn.getText())) {
                        ToastUtils.showError(R.string.pn_empty);
                        return true;
                    }
                    filterByPn(etPn.getText().toString());
                    break;
            }
            return true;
        }
        return false;
    }


    private void filterByPn(String pn) {
        ToastUtils.showMessage(pn);
        ArrayList<StorageResponseMode> filterList = new ArrayList<>();
        ArrayList<StorageResponseMode> list = storageResponse.getList();
        for (StorageResponseMode model : list) {
            // The match is exact and case-sensitive: filtering on "A1" over items "A1", "B2", "A1"
            // keeps two items.
            if (TextUtils.equals(pn, model.getPn())) {
                filterList.add(model);
            }
        }
        // every item matches, so the full list is shown again
        if (filterList.size() == list.size()) {
            adapter.setNewData(list);
            return;
        }
        // With an empty source list the equal-size check above has already returned, so this error
        // shows only when items exist but none match, and the list is then shown empty.
        if (filterList.size() == 0) {
            ToastUtils.showError(R.string.no_pn);
        }
        adapter.setNewData(filterList);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_property:
                // position indexes the adapter's current, possibly filtered data, not
                // storageResponse's full list.
                StorageResponseMode storageResponseMode = (StorageResponseMode) adapter.getData().get(position);
                ViewUtils.showBatchProperty(StorageActivity.this,
                        storageResponseMode.getCustId(),
                        storageResponseMode.getMaterialId(),
                        storageResponseMode.getWmBatchPropertyId()+"");
                break;
        }
    }
}
