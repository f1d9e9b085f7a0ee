/*
 * Checks a scanned container id first locally and then with the server, before any materials are
 * scanned into it. The id typed into containerNumEt is sent when Enter is pressed. checkContainer
 * first cleans the receipt's container list in AppDataHolder, then sends an "AppRkScanContainer"
 * request with the order's customer id. On success the container is appended to that list, its id
 * is stored as the holder's extra text, and ScanMaterielActivity is opened.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ContainerDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanContainerRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanContainerResponse;
import com.sylavik.k3.wms.util.AppDataHolder;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.sylavik.k3.wms.view.ViewUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 收货步骤2: scan the container the goods are received into; it becomes the receipt's current
 * (last) container, and materials are scanned into it next.
 */
public class ScanContainerActivity extends BaseToolbarActivity implements View.OnKeyListener {
    private NoAutoPopInputMethodEditText containerNumEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_scan_container;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The order response must already be in AppDataHolder when this screen opens, because the
        // header line below reads the first PO's id from it.
        containerNumEt = findViewById(R.id.container_num_et);
        ((TextView) findViewById(R.id.tv_order_id)).setText(
                AppDataHolder.getInstance().getScanInWareOrderResponse().getPoInfoDtos().get(0).getPoId());
        containerNumEt.setOnKeyListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Enter triggers a check, so one press of Enter sends a single check.
        // Returning true on an empty field consumes the event.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            if (ViewUtils.checkEmpty(containerNumEt, R.string.scan_container_hint)) {
                return true;
            }
            checkContainer(containerNumEt.getText().toString().trim());
        }
        return false;
    }

    private void checkContainer(String containerId) {
        List<ContainerDto> containerDtos = AppDataHolder.getInstance().getSubmitInParam().getContainerDtos();
        // a container left without goods and place is dropped; one holding goods cannot be scanned again
        Iterator<ContainerDto> iterator = containerDtos.iterator();
        // Iterator.remove lets empty entries be dropped during the pass. The pass stops at a
        // duplicate, so later empty entries stay until the next scan. Example: with [C1 empty and
        // unplaced, C2 holding goods], scanning C2 removes C1 and then rejects C2, while scanning
        // C3 removes C1 and goes on to the server.
        while (iterator.hasNext()) {
            ContainerDto containerDto = iterator.next();
            if (containerDto.getContainerInfo().isEmpty() && containerDto.getPlaceId() == null) {
                iterator.remove();
            } else if (TextUtils.equals(containerDto.getContainerId(), containerId)) {
                ToastUtils.showError(R.string.container_in_receipt);
                return;
            }
        }
        ScanContainerRequest request = new ScanContainerRequest();
        request.setContainerId(containerId);
        request.setCustId(AppDataHolder.getInstance().getScanInWareOrderResponse().getCustId());
        showProgressDialog(R.string.in_progress);
        ServiceManager.getApiService().scanContainer(new BaseRequest<>("AppRkScanContainer", request))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<ScanContainerResponse>(this) {
                    @Override
                    protected void onSuccess(ScanContainerResponse data) {
                        // The container is added only after the server accepts the id, so a
                        // rejected scan leaves the list as it was cleaned above.
                        containerDtos.add(new ContainerDto(data.getContainerId()));
                        // ScanMaterielActivity shows this text as the current container.
                        AppDataHolder.getInstance().setExtraText(data.getContainerId());
                        jumpActivity(mContext, ScanMaterielActivity.class);
                    }
                }));
    }

    @Override
    protected void onRestart() {
        // Clears the scanned id when the user comes back to this screen, so the next container
        // starts from an empty field.
        containerNumEt.setText(null);
        super.onRestart();
    }
}
