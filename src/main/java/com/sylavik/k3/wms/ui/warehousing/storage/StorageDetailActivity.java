/*
 * Pages through the stock rows for one customer, material and place, fetching them from the API
 * and appending more as the user scrolls. initView builds the request parameters from a
 * PlaceStorage extra and titles the screen with its place id. initData wires the adapter's
 * load-more callback and fetches page 1. loadPage's callback replaces the rows on page 1 and
 * appends them on later pages, then updateLoadMoreState decides whether another page may exist.
 * The page field tracks the last page requested by scrolling and is stepped back when that page
 * fails.
 */
package com.sylavik.k3.wms.ui.warehousing.storage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.model.PlaceStorage;
import com.sylavik.k3.wms.model.PlaceStorageDetailRequset;
import com.sylavik.k3.wms.model.StorageResponse;
import com.sylavik.k3.wms.model.StorageResponseMode;
import com.sylavik.k3.wms.ui.warehousing.storage.adapter.StorageDetailAdapter2;
import com.sylavik.k3.wms.view.CustomLoadMoreView;
import com.sylavik.k3.wms.view.ViewUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiException;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;

import java.util.ArrayList;
import java.util.List;

public class StorageDetailActivity extends BaseToolbarActivity implements
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rlv_detail)
    RecyclerView mRecyclerView;
    private StorageDetailAdapter2 adapter;
    /**
     * loadPage's parameter shadows this field; inside its callbacks the field is reached through
     * StorageDetailActivity.this.
     */
    int page = 1;
    private PlaceStorageDetailRequset requestParams;

    @Override
    protected void initView(Bundle savedInstanceState) {
        PlaceStorage placeStorage = (PlaceStorage) getIntent().getExtras().getSerializable("AppWmCkGetContainerStorage");
        // updateLoadMoreState also uses 10 as its cutoff for a full page.
        requestParams = new PlaceStorageDetailRequset(placeStorage.getCustId(), placeStorage.getMaterialId(), placeStorage.getPlaceId(), 10);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        setTitle(getString(R.string.pacle_1) + placeStorage.getPlaceId());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new StorageDetailAdapter2(R.layout.item_storage_detail);
        mRecyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.disableLoadMoreIfNotFullPage();
        loadPage(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_storage_detail;
    }

    private void loadPage(int page) {
        // Only the first page shows a blocking progress dialog; later pages rely on the adapter's
        // load-more view.
        if (page == 1) {
            showProgressDialog(R.string.in_progress);
        }
        // One parameter object serves every page; only its page number is changed before each
        // request.
        requestParams.setPage(page);
        BaseRequest<PlaceStorageDetailRequset> request = new BaseRequest<>("AppWmCkGetContainerStorage");
        request.setData(requestParams);
        ServiceManager.getApiService().getPlaceStorageDetail(request).subscribe(new SubscriberWrapper(new ResponseCallback<StorageResponse>(this) {
            @Override
            protected void onSuccess(StorageResponse response) {
                ArrayList<StorageResponseMode> data = response.getList();
                // This page is the captured method parameter, not the field.
                if (page == 1) {
                    dismissProgressDialog();
                    adapter.setNewData(data);
                    updateLoadMoreState(data);
                } else {
                    adapter.addData(data);
                    updateLoadMoreState(data);
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                // A first-page failure dismisses the dialog and hands the adapter no data; a
                // later-page failure keeps the rows already shown.
                if (page == 1) {
                    dismissProgressDialog();
                    adapter.setNewData(null);
                } else {
                    // A retry asks for the failed page again.
                    StorageDetailActivity.this.page = page - 1;
                }
                adapter.loadMoreFail();
            }
        }));
    }

    private void updateLoadMoreState(List<StorageResponseMode> data) {
        // A page of 7 rows ends loading, while 10 rows leaves it open, so a total that is an exact
        // multiple of ten needs one more, shorter request before it ends.
        if (data.size() < 10) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * After page 1 loads, a scroll sets the field to 2 and loads page 2; if that fails the field
     * returns to 1, so the next scroll asks for page 2 again.
     */
    @Override
    public void onLoadMoreRequested() {
        // Increments the field before the call, so it holds the last requested page until that
        // page fails.
        loadPage(++page);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_property:
                StorageResponseMode storageResponseMode = (StorageResponseMode) adapter.getData().get(position);
                // The customer id comes from the request parameters, so every row uses the
                // customer this screen was opened for.
                ViewUtils.showBatchProperty(StorageDetailActivity.this,
                        requestParams.getCustId(),
                        storageResponseMode.getMaterialId(),
                        storageResponseMode.getWmBatchPropertyId()+"");
                break;
        }
    }
}
