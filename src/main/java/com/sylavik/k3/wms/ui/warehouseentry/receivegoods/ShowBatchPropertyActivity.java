/*
 * Shows the batch properties passed in the starting intent as a vertical list. initData reads a
 * BatchPropertyInfoOutParamDto stored in the extras under "batchPropertyInfoOutParamDto". It hands
 * that object's property list to a BatchPropertyAdapter. If the extras or that entry is missing,
 * the same error toast is shown in both cases, and the list is left without an adapter.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.model.BatchPropertyDto;
import com.sylavik.k3.wms.model.BatchPropertyInfoOutParamDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter.BatchPropertyAdapter;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.util.ToastUtils;

import java.util.List;

public class ShowBatchPropertyActivity extends BaseToolbarActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_batch_property;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the layout manager is set up here; the adapter is attached later, in initData, once
        // the extras have been read.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The cast expects this exact type under that key; a different Serializable stored
            // there would make the cast throw ClassCastException.
            BatchPropertyInfoOutParamDto batchPropertyInfoOutParamDto = (BatchPropertyInfoOutParamDto) bundle.getSerializable("batchPropertyInfoOutParamDto");
            if (null != batchPropertyInfoOutParamDto) {
                List<BatchPropertyDto> batchPropertyDtos = batchPropertyInfoOutParamDto.getBatchPropertyDtos();
                BatchPropertyAdapter adapter = new BatchPropertyAdapter(R.layout.item_batch_property, batchPropertyDtos);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(this);
            } else
                ToastUtils.showError("\u83b7\u53d6\u4fe1\u606f\u5f02\u5e38");
        } else
            ToastUtils.showError("\u83b7\u53d6\u4fe1\u606f\u5f02\u5e38");
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
