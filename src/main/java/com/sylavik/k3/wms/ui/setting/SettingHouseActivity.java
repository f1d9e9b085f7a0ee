/*
 * Starts with an empty adapter, then loads the warehouses with AppGetHouseList and shows them.
 * Tapping a row sends AppSettingHouse with that warehouse id. Only a successful response updates
 * the locally stored user's warehouse and closes the screen, so local data never changes ahead of
 * the server.
 */
package com.sylavik.k3.wms.ui.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.base.Void;
import com.sylavik.k3.wms.model.HouseList;
import com.sylavik.k3.wms.model.HouseModel;
import com.sylavik.k3.wms.model.SettingHouseRequsest;
import com.sylavik.k3.wms.model.SettingHouseResponse;
import com.sylavik.k3.wms.ui.setting.adapter.HouseAdapter;
import com.sylavik.k3.wms.util.UserUtils;
import com.zhou.framework.baseui.BaseActivity;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;

/**
 * 选择仓库: the user's warehouses, the current one marked; a choice becomes the current warehouse.
 */
public class SettingHouseActivity extends BaseActivity {
    private HouseAdapter houseAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_house;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView rvHouse = findViewById(R.id.rv_house);
        rvHouse.setLayoutManager(new LinearLayoutManager(this));
        // Null data until the list arrives; setNewData later swaps in the server's list.
        houseAdapter = new HouseAdapter(null);
        // The row is looked up in the adapter's current data at tap time, so it matches whatever
        // list is shown.
        houseAdapter.setOnItemClickListener((adapter, view, position) -> settingHouse(houseAdapter.getData().get(position)));
        rvHouse.setAdapter(houseAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ServiceManager.getApiService().getHouseList(new BaseRequest<Void>("AppGetHouseList"))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<HouseList>() {
                    @Override
                    protected void onSuccess(HouseList data) {
                        houseAdapter.setNewData(data.getHouses());
                    }
                }));
    }

    private void settingHouse(HouseModel house) {
        BaseRequest<SettingHouseRequsest> baseRequest =
                new BaseRequest<>("AppSettingHouse", new SettingHouseRequsest(house.getHouseId()));
        ServiceManager.getApiService().settingHouse(baseRequest)
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<SettingHouseResponse>() {
                    @Override
                    protected void onSuccess(SettingHouseResponse data) {
                        // The house captured by the lambda is the one tapped, so the local copy
                        // matches the id that was sent.
                        UserUtils.updateUserHouse(house);
                        finish();
                    }
                }));
    }
}
