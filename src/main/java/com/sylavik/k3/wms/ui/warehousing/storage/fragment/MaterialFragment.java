/*
 * Scans or types a material code and lists the storage places holding it, 20 rows to a page with
 * load-more. At start it loads two server enums into spinners: a factory list and a scan type
 * list. The scan type is then preselected from the mode stored on local user 1. A lookup needs
 * both spinners filled; their selected ids and the code go into each page request. The page field
 * tracks the last page requested across the key, load-more and error paths. Tapping a row copies
 * the current factory id onto that row and opens StorageDetailActivity with it.
 */
package com.sylavik.k3.wms.ui.warehousing.storage.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.model.PlaceStorage;
import com.sylavik.k3.wms.model.PlaceStorageRequset;
import com.sylavik.k3.wms.model.PlaceStorageResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse;
import com.sylavik.k3.wms.ui.warehousing.storage.StorageDetailActivity;
import com.sylavik.k3.wms.ui.warehousing.storage.adapter.PlaceStorageAdapter;
import com.sylavik.k3.wms.util.DaoManager;
import com.sylavik.k3.wms.view.CustomLoadMoreView;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.zhou.framework.baseui.BaseLoadFragment;
import com.zhou.framework.net.ApiException;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;
import com.zhou.framework.widget.DividerGridItemDecoration;

import java.util.List;

/**
 * 物料扫描
 */
public class MaterialFragment extends BaseLoadFragment implements View.OnKeyListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_container_id)
    NoAutoPopInputMethodEditText materialId;

    @BindView(R.id.scan_type_sp)
    Spinner scanTypeSp;

    @BindView(R.id.sp_factory)
    Spinner spFactory;

    private PlaceStorageAdapter placeAdapter;

    /**
     * Enum type name sent to AppEnumGetValues to fetch the scan type options.
     */
    private String scanTypeEnumType = "scan_pn_type";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_storage_material_scan;
    }

    @Override
    protected void initView(View view, Bundle state) {
        // Enter on this field starts a new lookup from page 1 through onKey.
        materialId.setOnKeyListener(this);
        materialId.requestFocus();
        // The two enum loads run in parallel and fill their spinners whenever they return. A scan
        // made before both return stops in requestPlaceStorage with an error toast.
        loadFactoryOptions();
        loadScanTypes();
    }

    /**
     * Fetches the "BaCustByHouse" enum and shows its EnumDto values in spFactory. A null response,
     * null list or empty list leaves the spinner empty and shows cust_error.
     */
    private void loadFactoryOptions() {
        EnumRequest enumRequest = new EnumRequest();
        enumRequest.setEnumType("BaCustByHouse");
        BaseRequest<EnumRequest> request = new BaseRequest<>("AppEnumGetValues");
        request.setData(enumRequest);
        ServiceManager.getApiService().getEnum(request).subscribe(new SubscriberWrapper(new ResponseCallback<EnumResponse>(this) {
            @Override
            protected void onSuccess(EnumResponse data) {
                if (data == null || data.getEnumDtoList() == null || data.getEnumDtoList().size() == 0) {
                    ToastUtils.showMessage(R.string.cust_error);
                    return;
                }

                ArrayAdapter<EnumDto> adapter = new ArrayAdapter<EnumDto>(MaterialFragment.this.getActivity(), R.layout.spinner_view, data.getEnumDtoList());
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//设置样式
                spFactory.setAdapter(adapter);
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);

            }
        }));
    }

    @Override
    public void initData(Bundle state) {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no rows; each page 1 result replaces its data and later pages
        // are appended.
        placeAdapter = new PlaceStorageAdapter(R.layout.item_place_storage);
        placeAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Binding the load-more listener to the RecyclerView makes the adapter call
        // onLoadMoreRequested when the list is scrolled to its end.
        placeAdapter.setOnLoadMoreListener(this, mRecyclerView);
        placeAdapter.setOnItemClickListener(this);
        placeAdapter.disableLoadMoreIfNotFullPage();
        DividerGridItemDecoration itemDecoration = new DividerGridItemDecoration(getActivity(), 2, 0xFFDDDDDD);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(placeAdapter);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only the key-up of Enter acts, and it is always consumed; other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.et_container_id:
                    if (TextUtils.isEmpty(materialId.getText())) {
                        ToastUtils.showMessage(R.string.scan_pn_hint);
                        return true;
                    }
                    // A new scan resets the counter so that load-more continues from this search's
                    // first page.
                    page = 1;
                    requestPlaceStorage(materialId.getText().toString(), page);
                    break;
            }
            return true;
        }

        return false;
    }

    /**
     * Fetches the scan type enum into scanTypeSp and then applies the stored identity mode. An
     * empty list returns quietly, with no toast, unlike the factory load.
     */
    private void loadScanTypes() {
        EnumRequest enumRequest = new EnumRequest();
        enumRequest.setEnumType(scanTypeEnumType);
        BaseRequest<EnumRequest> request = new BaseRequest<>("AppEnumGetValues");
        request.setData(enumRequest);
        ServiceManager.getApiService().getEnum(request).subscribe(new SubscriberWrapper(new ResponseCallback<EnumResponse>(this) {
            @Override
            protected void onSuccess(EnumResponse data) {
                if (data == null || data.getEnumDtoList().size() == 0) {
                    return;
                }

                ArrayAdapter<EnumDto> adapter = new ArrayAdapter<EnumDto>(MaterialFragment.this.getActivity(), R.layout.spinner_view, data.getEnumDtoList());
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//设置样式
                scanTypeSp.setAdapter(adapter);

                // Loads the user row with key 1 from the local database to get its material
                // identity mode.
                String materIdentityMode = DaoManager.getInstance().getDaoSession().getUserDao().load(1L).getMaterIdentityMode();
                selectScanType(scanTypeSp, materIdentityMode);
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);

            }
        }));
    }

    /**
     * Maps the mode to a fixed index: "PN" to 0, "materCode" to 1 and "materialId" to 2. These
     * indices match only if the server returns the options in that order. Any other mode, or null,
     * leaves the spinner's current selection unchanged.
     */
    private void selectScanType(Spinner scanTypeSp, String materIdentityMode) {
        if ("PN".equals(materIdentityMode)) {
            scanTypeSp.setSelection(0);
        }
        if ("materCode".equals(materIdentityMode)) {
            scanTypeSp.setSelection(1);
        }
        if ("materialId".equals(materIdentityMode)) {
            scanTypeSp.setSelection(2);
        }
    }

    /**
     * Page counter for load-more. It is reset to 1 on each scan, pre-incremented before each
     * further request and taken back when that request fails.
     */
    int page = 1;

    /**
     * The final parameter shadows the field, so the callback keeps the page this request asked for
     * even if the field changes before the reply.
     */
    private void requestPlaceStorage(String pn, final int page) {
        // Only the first page shows a dialog; later pages rely on the adapter's load-more footer.
        if (page == 1) {
            showProgressDialog(R.string.in_progress);
        }
        EnumDto factoryType = (EnumDto) spFactory.getSelectedItem();
        EnumDto scanType = (EnumDto) scanTypeSp.getSelectedItem();
        // The request needs both spinner selections. The toast names the factory first: with both
        // missing it shows cust_error, and with only the scan type missing it shows
        // fs_scan_type_error.
        if (factoryType == null || scanType == null) {
            dismissProgressDialog();
            ToastUtils.showMessage(factoryType == null ? R.string.cust_error : R.string.fs_scan_type_error);
            return;
        }

        // updateLoadState uses the same 20 as its last-page threshold.
        PlaceStorageRequset request = new PlaceStorageRequset(factoryType.getId(), scanType.getId(), 20);
        request.setPage(page);
        request.setPn(pn);
        BaseRequest<PlaceStorageRequset> baseRequest = new BaseRequest<>("AppWmCkGetPlaceStorage");
        baseRequest.setData(request);
        ServiceManager.getApiService().getPlaceStorage(baseRequest).subscribe(new SubscriberWrapper(new ResponseCallback<PlaceStorageResponse>(this) {
            @Override
            protected void onSuccess(PlaceStorageResponse data) {
                List<PlaceStorage> lst = data.getList();
                // Page 1 replaces the list and closes the dialog; a later page is appended.
                // getList must not return null, because updateLoadState calls size on it.
                if (page == 1) {
                    MaterialFragment.this.dismissProgressDialog();
                    placeAdapter.setNewData(lst);
                    updateLoadState(lst);
                } else {
                    placeAdapter.addData(lst);
                    updateLoadState(lst);

                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                // A failed first page empties the list. A failed later page winds the field back
                // so that the next load-more's ++page asks again for the same page. For example,
                // page 3 fails, the field becomes 2, and the retry requests 3.
                if (page == 1) {
                    MaterialFragment.this.dismissProgressDialog();
                    placeAdapter.setNewData(null);
                } else {
                    // A retry asks for the failed page again.
                    MaterialFragment.this.page = page - 1;
                }
                // Both branches show the failure footer.
                placeAdapter.loadMoreFail();
            }
        }));
    }

    /**
     * A short page ends load-more, and a full page allows the next one. For example, 20 rows call
     * loadMoreComplete, so scrolling down asks for another page, while 7 rows call loadMoreEnd, so
     * no more requests are made.
     */
    private void updateLoadState(List<PlaceStorage> products) {
        if (products.size() < 20) {
            placeAdapter.loadMoreEnd();
        } else {
            placeAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increments the shared counter. The code is read from the field again, so text edited
        // since the last Enter is used for the next page.
        requestPlaceStorage(materialId.getText().toString(), ++page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PlaceStorage item = placeAdapter.getData().get(position);
        // Sets the currently selected factory id on the list's own row object before passing it
        // on. If the factory was changed after the search, the new id is sent.
        item.setCustId(((EnumDto) spFactory.getSelectedItem()).getId());
        Bundle bundle = new Bundle();
        // The key string is what the detail screen must use to read the row.
        bundle.putSerializable("AppWmCkGetContainerStorage", item);
        jumpActivity(StorageDetailActivity.class, bundle);
    }
}
