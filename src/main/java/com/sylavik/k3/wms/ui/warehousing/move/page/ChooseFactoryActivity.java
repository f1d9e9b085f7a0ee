/*
 * initData sends the owner enum request under the name "AppEnumGetValues" and fills the spinner on
 * success. Confirm reads the selected EnumDto and opens MoveWareConfirmActivity with that owner's
 * id and name in a Bundle.
 */
package com.sylavik.k3.wms.ui.warehousing.move.page;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse;
import com.sylavik.k3.wms.view.ViewUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;

/**
 * Move stock, first step: choose the owner (enum "BaCustByHouse"), whose stock the move screen
 * then moves ("factoryId", "factoryName").
 */
public class ChooseFactoryActivity extends BaseToolbarActivity {
    private Spinner spFactory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_factory;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        spFactory = findViewById(R.id.sp_factory);
        findViewById(R.id.bt_sure).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EnumRequest enumRequest = new EnumRequest();
        enumRequest.setEnumType("BaCustByHouse");
        // The indicator is shown before the request is sent; this class does not hide it itself.
        showLoadIndicator();
        ServiceManager.getApiService().getEnum(new BaseRequest<>("AppEnumGetValues", enumRequest))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<EnumResponse>(this) {
                    @Override
                    protected void onSuccess(EnumResponse data) {
                        // Only onSuccess is overridden, so the spinner is filled only on a
                        // successful reply and stays empty on first load otherwise.
                        ViewUtils.setSpinnerData(spFactory, data.getEnumDtoList());
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        // Spinner.getSelectedItem returns null while the spinner has no items, for example before
        // the enum reply arrives.
        EnumDto factory = (EnumDto) spFactory.getSelectedItem();
        if (factory == null) {
            // A press before the list loads does nothing.
            return;
        }
        Bundle bundle = new Bundle();
        // The receiving screen has to read these exact keys.
        bundle.putString("factoryId", factory.getId());
        bundle.putString("factoryName", factory.getName());
        jumpActivity(this, MoveWareConfirmActivity.class, bundle);
    }
}
