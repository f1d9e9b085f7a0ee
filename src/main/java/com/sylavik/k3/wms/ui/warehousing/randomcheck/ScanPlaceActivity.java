/*
 * The owner spinner is filled by the same "BaCustByHouse" enum request the move flow uses, here
 * without a load indicator. Confirming the place input runs startCheck. startCheck checks both
 * inputs, stores a fresh IoReTaskCreDto in the AppDataHolder singleton and also passes the place
 * and owner ids in a Bundle.
 */
package com.sylavik.k3.wms.ui.warehousing.randomcheck;

import android.os.Bundle;
import android.widget.Spinner;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.model.IoReTaskCreDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse;
import com.sylavik.k3.wms.util.AppDataHolder;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.sylavik.k3.wms.view.ViewUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

import java.util.ArrayList;

/**
 * Start of a spot check: the place (scanned) and the owner. A new task with no items is put into
 * AppDataHolder and RandomCheckActivity is started for them.
 */
public class ScanPlaceActivity extends BaseToolbarActivity {
    private NoAutoPopInputMethodEditText etPlace;
    private Spinner spCust;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_random_check_place;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etPlace = findViewById(R.id.place_et);
        spCust = findViewById(R.id.cust_sp);
        // startCheck can fire before the owner list loads, in which case it stops at the null
        // owner check.
        ViewUtils.bindInputBehavior(etPlace, () -> {
            startCheck();
            return true;
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EnumRequest request = new EnumRequest();
        request.setEnumType("BaCustByHouse");
        ServiceManager.getApiService().getEnum(new BaseRequest<>("AppEnumGetValues", request))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<EnumResponse>(this) {
                    @Override
                    protected void onSuccess(EnumResponse data) {
                        ViewUtils.setSpinnerData(spCust, data.getEnumDtoList());
                    }
                }));
    }

    private void startCheck() {
        // An empty place stops here, and the task is neither built nor stored.
        if (ViewUtils.checkEmpty(etPlace, R.string.place_hint)) {
            return;
        }
        EnumDto cust = (EnumDto) spCust.getSelectedItem();
        // There is no selection while the spinner is empty, for example before the enum reply
        // arrives or after a failed one.
        if (cust == null) {
            ToastUtils.showError(R.string.cust_hint);
            return;
        }
        IoReTaskCreDto task = new IoReTaskCreDto();
        task.setPlaceId(ViewUtils.getInputText(etPlace));
        task.setCustId(cust.getId());
        // The task starts with an empty, non-null item list.
        task.setList(new ArrayList<>());
        // Stored before the jump, so the task is already in the singleton when RandomCheckActivity
        // starts; it replaces any earlier task.
        AppDataHolder.getInstance().setIoReTaskCreDto(task);
        Bundle bundle = new Bundle();
        // The key is spelled "palce_id", and the reading screen must use that exact spelling to
        // get the place.
        bundle.putString("palce_id", task.getPlaceId());
        bundle.putString("cust_id", task.getCustId());
        // The same place and owner ids travel both in this Bundle and inside the stored task.
        jumpActivity(mContext, RandomCheckActivity.class, bundle);
    }
}
