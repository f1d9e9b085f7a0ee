/*
 * Loads one pick order's sort data from the server into the local pick distribute tables, then
 * opens DistributionMaterialActivity. The order id typed into etPickOrder is checked and sent as
 * an "AppCkPickDistributeGetInfo" request. On success the old local rows are replaced, the order's
 * customer ids go to CustomerIdHolder, and the id is stored under "PICK_ORDER_ID" in SpUtils for
 * the next screen.
 */
package com.sylavik.k3.wms.ui.stockout.twicesort;

import android.os.Bundle;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.dbentity.DaoSession;
import com.sylavik.k3.wms.model.PickDistributeInfo;
import com.sylavik.k3.wms.model.TwicePick;
import com.sylavik.k3.wms.model.TwicePickResponse;
import com.sylavik.k3.wms.ui.stockout.twicesort.data.CustomerIdHolder;
import com.sylavik.k3.wms.util.DaoManager;
import com.sylavik.k3.wms.util.SpUtils;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.sylavik.k3.wms.view.ViewUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;

import kotlin.Unit;

/**
 * 二次分拣: a pick order's sort data is loaded into the local tables, then its materials are
 * distributed to their grids.
 */
public class TwiceSortActivity extends BaseToolbarActivity {
    private NoAutoPopInputMethodEditText etPickOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_twice_sort;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etPickOrder = findViewById(R.id.et_pick_order);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The callback given to bindInputBehavior runs checkInput, which receives the hint string
        // and loadSortData as the action for the entered pick order id. Unit.INSTANCE is returned
        // because the callback is a Kotlin function type.
        ViewUtils.bindInputBehavior(etPickOrder, true, () -> {
            ViewUtils.checkInput(this, etPickOrder, R.string.pick_order_hint, this::loadSortData);
            return Unit.INSTANCE;
        });
    }

    private Unit loadSortData(String pickOrderId) {
        showProgressDialog(R.string.in_progress);
        BaseRequest<TwicePick> request = new BaseRequest<>("AppCkPickDistributeGetInfo", new TwicePick(pickOrderId));
        ServiceManager.getApiService().getTwicePick(request)
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<TwicePickResponse>(this) {
                    @Override
                    protected void onSuccess(TwicePickResponse data) {
                        // Both tables are emptied before any insert, so afterwards they hold only
                        // this order's rows. A failed request leaves the previous order's data in
                        // place, because nothing is deleted until onSuccess runs.
                        DaoSession daoSession = DaoManager.getInstance().renewSession();
                        daoSession.getPickDistributeInfoDao().deleteAll();
                        daoSession.getPickDistributeDetailDao().deleteAll();
                        for (PickDistributeInfo info : data.getPickDistributeInfos()) {
                            daoSession.getPickDistributeInfoDao().insert(info);
                            // Each info row is inserted first, then all of its material details
                            // are inserted in one transaction.
                            daoSession.getPickDistributeDetailDao().insertInTx(info.getMaterialDetailDtos());
                        }
                        CustomerIdHolder.getInstance().setCustIds(data.getCustIds());
                        SpUtils.getInstance().putString("PICK_ORDER_ID", pickOrderId);
                        jumpActivity(mContext, DistributionMaterialActivity.class);
                    }
                }));
        return Unit.INSTANCE;
    }
}
