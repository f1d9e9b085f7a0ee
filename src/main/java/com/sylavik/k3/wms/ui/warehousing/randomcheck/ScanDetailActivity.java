/*
 * Shows the items of the current check task in a vertical list and lets the user submit the task
 * from this screen. The listed items and the submitted payload are both read from the task DTO
 * held by AppDataHolder, so this screen shows and sends what RandomCheckActivity has collected. A
 * successful submit reports the server-assigned task id and moves on to ScanPlaceActivity.
 */
package com.sylavik.k3.wms.ui.warehousing.randomcheck;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.model.IoReCreateTaskOutDto;
import com.sylavik.k3.wms.model.IoReTaskCreDto;
import com.sylavik.k3.wms.model.IoTaskCreItem;
import com.sylavik.k3.wms.ui.warehousing.randomcheck.adapter.ScanDetailAdapter;
import com.sylavik.k3.wms.util.AppDataHolder;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiException;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

import java.util.List;

public class ScanDetailActivity extends BaseToolbarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanned_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list is handed to the adapter as it is, with no filtering or sorting, and each item
        // gets one row of the given layout.
        List<IoTaskCreItem> items = AppDataHolder.getInstance().getIoReTaskCreDto().getList();
        ScanDetailAdapter adapter = new ScanDetailAdapter(R.layout.item_scanned_detail, items);
        recyclerView.setAdapter(adapter);

    }

    @OnClick(R.id.submit_btn)
    public void onClick() {
        showProgressDialog(R.string.in_progress);
        // Same request name and payload as RandomCheckActivity's own submit, so both screens
        // create the task the same way.
        BaseRequest<IoReTaskCreDto> requestData = new BaseRequest("AppIoReCreateTask");
        requestData.setData(AppDataHolder.getInstance().getIoReTaskCreDto());
        ServiceManager.getApiService().createIoReTask(requestData).subscribe(new SubscriberWrapper<IoReCreateTaskOutDto>(new ResponseCallback<IoReCreateTaskOutDto>(ScanDetailActivity.this) {
            @Override
            protected void onSuccess(IoReCreateTaskOutDto data) {
                dismissProgressDialog();
                ToastUtils.showMessage(getString(R.string.hint_task_id) + data.getIotaskid());
                jumpActivity(mContext, ScanPlaceActivity.class);
            }
            @Override
            protected void onError(ApiException e) {
                // The progress dialog is dismissed before the base error handling, so a failed
                // submit does not leave the screen blocked.
                dismissProgressDialog();
                super.onError(e);
            }
        }));
    }
}
