/*
 * Fetches assignment places from the server and lets the user pick one. initView sets up the
 * RecyclerView and its click handler first. initData then sends the request object taken from the
 * intent as "AppRkConsultPlace" and replaces the adapter data with the response's place list. A
 * tap ends the screen and hands the tapped item back to the caller.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter.ConsultWareAdapter;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ConsultWareRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ConsultWareResponse;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;

/**
 * 咨询库位: lists the places and storage containers where the material ("consultWareRequest")
 * already stands; a tapped one goes back as result code 2 with "AssignPlace".
 */
public class ConsultWareActivity extends BaseToolbarActivity {
    /**
     * This is a custom result code, not RESULT_OK, so the caller must compare the result against
     * this value before it reads "AssignPlace".
     */
    public static final int RESULT_ASSIGN_PLACE = 2;
    /**
     * Created with no data, so the list stays empty until the response arrives.
     */
    private final ConsultWareAdapter adapter = new ConsultWareAdapter(null);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consult_ware;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            Intent data = new Intent();
            // The extra holds the clicked item itself, read from the adapter at the clicked
            // position.
            data.putExtra("AssignPlace", adapter.getItem(position));
            setResult(RESULT_ASSIGN_PLACE, data);
            finish();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ConsultWareRequest request = (ConsultWareRequest) getIntent().getSerializableExtra("consultWareRequest");
        showProgressDialog(R.string.in_progress);
        ServiceManager.getApiService().consultWare(new BaseRequest<>("AppRkConsultPlace", request))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<ConsultWareResponse>(this) {
                    @Override
                    protected void onSuccess(ConsultWareResponse data) {
                        adapter.setNewData(data.getAssignPlaceDtos());
                    }
                }));
    }
}
