/*
 * Looks up a purchase order from a scanned number and opens the container-scanning screen for it.
 * The intent action sets the mode once, at startup. In truck mode, Enter on the number field first
 * asks the server (AppGetPoByMailNo) for the PO ids tied to that number. A single id is opened at
 * once; several are listed in the RecyclerView, where a tap opens the chosen one. In the other
 * mode, Enter sends the number straight to the PO lookup, whose success stores the result in the
 * shared AppDataHolder and starts ScanContainerActivity.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.model.CheckQtMailRequest;
import com.sylavik.k3.wms.model.PoByMailNoResponse;
import com.sylavik.k3.wms.ui.returns.receipt.adapter.PoListAdapter;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanInWareOrderRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanInWareOrderResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SubmitInParamDto;
import com.sylavik.k3.wms.util.AppDataHolder;
import com.sylavik.k3.wms.util.StringUtils;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiException;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

import java.util.List;

public class ScanInwareOrderActivity extends BaseToolbarActivity implements View.OnKeyListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.inware_order_num_et)
    NoAutoPopInputMethodEditText inwareOrderNumEt;
    @BindView(R.id.inware_out_id)
    NoAutoPopInputMethodEditText inwareOutId;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * Taken from the intent action and copied into the SubmitInParamDto stored after each
     * successful lookup; false unless the action ends with "RF_01_07".
     */
    private boolean isDirectSubmit;
    //是否是扫描车辆编号
    private boolean isTruckMode;

    /**
     * Stays null outside truck mode; only the truck-mode path (queryPoByMailNo and taps on its
     * list) reads it.
     */
    private PoListAdapter poListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_in_ware_order_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A null or empty action leaves both flags false, giving the plain PO-number mode; the two
        // suffixes differ, so at most one flag is set.
        String action = getIntent().getAction();
        if (!TextUtils.isEmpty(action)) {
            isTruckMode = action.endsWith("RF_04_03");
            isDirectSubmit = action.endsWith("RF_01_07");
        }
        if (isTruckMode) {
            tvDesc.setText(R.string.truck_id);
            inwareOrderNumEt.setHint(R.string.truck_hint);
            setTitle(R.string.scan_truck_number);
            poListAdapter = new PoListAdapter(null);
            poListAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(poListAdapter);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        inwareOrderNumEt.setOnKeyListener(this);
        inwareOutId.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only Enter's ACTION_UP is acted on, so one key press sends one request rather than one
        // for the down event and one for the up event.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    switch (view.getId()) {
                        case R.id.inware_order_num_et:
                            if (StringUtils.isBlank(inwareOrderNumEt.getText().toString())) {
                                // Blank input shows a hint and consumes the key by returning true;
                                // every other path returns false, so the field still gets its
                                // default key handling.
                                ToastUtils.showError(getResources().getString(R.string.inware_order_hint));
                                return true;
                            } else {
                                if (isTruckMode) {
                                    queryPoByMailNo(inwareOrderNumEt.getText().toString());
                                } else {
                                    loadPoInfo(inwareOrderNumEt.getText().toString());
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Called only in truck mode. The progress dialog shown here is dismissed first in both
     * callbacks, before any result is acted on.
     */
    private void queryPoByMailNo(String mailNo) {
        showProgressDialog(R.string.in_progress);
        BaseRequest<CheckQtMailRequest> request = new BaseRequest<>("AppGetPoByMailNo", new CheckQtMailRequest(mailNo));
        ServiceManager.getApiService().getPoByMailNo(request).subscribe(new SubscriberWrapper<>(new ResponseCallback<PoByMailNoResponse>(this) {

            @Override
            protected void onSuccess(PoByMailNoResponse response) {
                ScanInwareOrderActivity.this.dismissProgressDialog();
                List<String> poIdList = response.getPoList();
                // a single PO is opened directly, several are listed for selection
                if (poIdList.size() == 1) {
                    loadPoInfo(poIdList.get(0));
                } else {
                    // Zero ids also land here, which leaves the list showing nothing.
                    poListAdapter.setNewData(poIdList);
                }
            }

            @Override
            protected void onError(ApiException e) {
                ScanInwareOrderActivity.this.dismissProgressDialog();
                super.onError(e);
            }
        }));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        loadPoInfo(poListAdapter.getData().get(position));
    }

    /**
     * Shared by both modes and by list taps. Focus goes back to the number field on both success
     * and error so the next scan lands there.
     */
    private void loadPoInfo(String poId) {
        showProgressDialog(getResources().getString(R.string.in_progress));
        BaseRequest<ScanInWareOrderRequest> baseRequest = new BaseRequest<>("AppRkPutGetPoInfo");
        ScanInWareOrderRequest requestDto = new ScanInWareOrderRequest();
        requestDto.setPoId(poId);
        baseRequest.setData(requestDto);
        ServiceManager.getApiService().scanInWareOrder(baseRequest).subscribe(new SubscriberWrapper<ScanInWareOrderResponse>(new ResponseCallback<ScanInWareOrderResponse>(this) {
            @Override
            protected void onSuccess(ScanInWareOrderResponse response) {
                ScanInwareOrderActivity.this.dismissProgressDialog();
                ToastUtils.showMessage(ScanInwareOrderActivity.this.getResources().getString(R.string.success));
                // Both values go into the AppDataHolder singleton before the jump, so they are
                // already stored when ScanContainerActivity starts.
                AppDataHolder.getInstance().setScanInWareOrderResponse(response);
                AppDataHolder.getInstance().setSubmitInParam(new SubmitInParamDto(isDirectSubmit));
                inwareOrderNumEt.requestFocus();
                ScanInwareOrderActivity.this.jumpActivity(mContext, ScanContainerActivity.class);
            }

            @Override
            protected void onError(ApiException e) {
                ScanInwareOrderActivity.this.dismissProgressDialog();
                inwareOrderNumEt.requestFocus();
                super.onError(e);
            }
        }));
    }

    @Override
    protected void onRestart() {
        // Runs when the user comes back from the container screen, so the field is empty and ready
        // for the next order number.
        inwareOrderNumEt.setText(null);
        super.onRestart();
    }
}
