/*
 * Drives the first step of delivery-order review. The user picks a query type from a spinner
 * loaded from the server, then enters or scans a number. The screen resolves that number to one
 * merge tag, confirms review of that tag, and routes to box-number or item scanning. Each step is
 * a network call whose success callback starts the next: queryMergeOrder, then confirmDoCheck,
 * then navigateNext, which may go on through requestBoxNum and checkBoxNum. The query response is
 * held in a field, and each later step reads its first merge tag again, so those steps can only
 * run after a successful query; the saved print settings choose the route.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.dbentity.WmReviewItemDto;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.holder.CheckDataHolder;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.AskMergeOrderDataRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.AskMergeOrderDataResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ConfirmMergeOrderRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ConfirmMergeOrderResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.GetSeedInParamDto;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.GetSeedOutParamDto;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.QueryMergetagDto;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ScanBoxNumRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ScanMergeOrderResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse;
import com.sylavik.k3.wms.util.DaoManager;
import com.sylavik.k3.wms.util.SpUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiException;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

import java.util.List;

public class FScanOrderActivity extends BaseToolbarActivity implements View.OnKeyListener {
    @BindView(R.id.merge_order_num_et)
    AppCompatEditText mergeOrderNumEt;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.print_install_btn)
    Button printInstallBtn;
    @BindView(R.id.sp_scan_type)
    Spinner spScanType;

    /**
     * Set only when the query returned exactly one merge tag; confirmDoCheck, navigateNext and
     * checkBoxNum all read element 0 of its list.
     */
    private AskMergeOrderDataResponse askMergeOrderDataResponse;
    /**
     * Built in confirmDoCheck and completed in navigateNext with the DO id, review task id and
     * pick order id, then passed as a Serializable extra to the next screen.
     */
    private ScanMergeOrderResponse scanMergeOrderResponse;
    /**
     * True after opening print settings so that onRestart keeps the typed number; it is reset to
     * false only when a query succeeds, so restarts before that also keep the text.
     */
    private boolean fromPrintInstall = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fscan_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pressing Enter in this field, from a scanner or keyboard, runs the same query as the
        // confirm button through onKey.
        mergeOrderNumEt.setOnKeyListener(this);
        loadScanTypes();
    }

    @Override
    public void initData(Bundle bundle) {
        // Deletes every locally stored review item each time initData runs, so a new review does
        // not begin with rows left from an earlier one.
        clearReviewItems();
    }

    /**
     * 清空数据库复核商品数据
     */
    public void clearReviewItems() {
        DaoManager.getInstance().renewSession().deleteAll(WmReviewItemDto.class);
    }

    /**
     * 获取发货复核单据的扫描类型 下拉框
     */
    private void loadScanTypes() {
        EnumRequest enumRequest = new EnumRequest();
        // The server returns the scan types for the enum type docheck_query_type; if the list is
        // null or empty the spinner gets no adapter, and queryMergeOrder then finds no selection
        // and closes the screen.
        enumRequest.setEnumType("docheck_query_type");
        BaseRequest<EnumRequest> request = new BaseRequest<>("AppEnumGetValues");
        request.setData(enumRequest);
        ServiceManager.getApiService().getEnum(request)
                .subscribe(new SubscriberWrapper(new ResponseCallback<EnumResponse>(this) {
                    @Override
                    protected void onSuccess(EnumResponse data) {
                        if (data == null || data.getEnumDtoList() == null || data.getEnumDtoList().isEmpty()) {
                            return;
                        }
                        // The adapter shows each EnumDto through its toString; later its id is
                        // sent as the query type and its name is compared for the waybill case.
                        ArrayAdapter<EnumDto> dataAdapter = new ArrayAdapter<EnumDto>(mContext, R.layout.spinner_view, data.getEnumDtoList());
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spScanType.setAdapter(dataAdapter);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                }));
    }

    @OnClick({R.id.sure_btn, R.id.print_install_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.print_install_btn:
                // Marks the trip to print settings so onRestart does not clear the number when the
                // user returns.
                fromPrintInstall = true;
                jumpActivity(mContext, PrintInstallActivity.class);
                break;
            case R.id.sure_btn:
                // An empty field only shows a prompt; no request is sent.
                if (TextUtils.isEmpty(mergeOrderNumEt.getText().toString())) {
                    ToastUtils.showMessage(R.string.please_input);
                    return;
                }
                queryMergeOrder();

                break;
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-up of Enter is handled, so one press does not query twice; any other key
        // returns false and normal editing goes on.
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            switch (view.getId()) {
                case R.id.merge_order_num_et:
                    if (TextUtils.isEmpty(mergeOrderNumEt.getText().toString())) {
                        ToastUtils.showMessage(getResources().getString(R.string.please_input));
                        mergeOrderNumEt.setError(getResources().getString(R.string.please_input));
                        // An empty Enter flags the field with an error and is left unconsumed.
                        return false;
                    }
                    queryMergeOrder();
                    break;
            }
            // A non-empty Enter on this field is consumed here.
            return true;
        }
        return false;
    }

    /**
     * 发货复核查询运单号
     */
    public void queryMergeOrder() {
        // The selection is null when the spinner has no adapter, for example when the type list
        // failed to load or came back empty; the screen is then closed with an error toast.
        EnumDto scanTypeDto = (EnumDto) spScanType.getSelectedItem();
        if (scanTypeDto == null) {
            finish();
            ToastUtils.showError(R.string.fs_scan_type_error);
            return;
        }
        showProgressDialog(getResources().getString(R.string.in_progress));
        AskMergeOrderDataRequest request = new AskMergeOrderDataRequest();
        // The selected type's id tells the server what kind of number the typed text is.
        request.setQueryType(scanTypeDto.getId());
        request.setQueryParameter(mergeOrderNumEt.getText().toString());
        BaseRequest<AskMergeOrderDataRequest> baseRequest = new BaseRequest<>("AppCkCheckQueryMergetags");
        baseRequest.setData(request);

        ServiceManager.getApiService().askMergeOrderData(baseRequest)
                .subscribe(new SubscriberWrapper(new ResponseCallback<AskMergeOrderDataResponse>() {
                    @Override
                    protected void onSuccess(AskMergeOrderDataResponse data) {
                        dismissProgressDialog();
                        if (data == null) {
                            ToastUtils.showMessage(getResources().getString(R.string.ask_no_data));
                            return;
                        }
                        List<QueryMergetagDto> queryMergetagDtoList = data.getQueryMergetagDtos();
                        if (queryMergetagDtoList == null || queryMergetagDtoList.isEmpty()) {
                            ToastUtils.showMessage(getResources().getString(R.string.ask_no_data));
                            return;
                        }
                        // The number must resolve to exactly one merge tag; with two or more the
                        // user is told the order is not right and nothing is stored.
                        if (queryMergetagDtoList.size() > 1) {
                            ToastUtils.showMessage(R.string.check_order_not_right);
                            return;
                        }
                        // Stored before confirmDoCheck runs, because confirmDoCheck reads its
                        // first merge tag.
                        askMergeOrderDataResponse = data;
                        fromPrintInstall = false;
                        confirmDoCheck();


                    }

                    @Override
                    protected void onError(ApiException e) {
                        dismissProgressDialog();
                        super.onError(e);
                    }
                }));
    }

    /**
     * 开始复核
     */
    private void confirmDoCheck() {
        showProgressDialog(getResources().getString(R.string.in_progress));

        ConfirmMergeOrderRequest request = new ConfirmMergeOrderRequest();
        // Confirms review for the single merge tag found by the query.
        request.setMergetag(askMergeOrderDataResponse.getQueryMergetagDtos().get(0).getMergetag());
        BaseRequest<ConfirmMergeOrderRequest> baseRequest = new BaseRequest<>("AppCkConfirmDoCheck");
        baseRequest.setData(request);

        ServiceManager.getApiService().confirmMergeOrder(baseRequest)
                .subscribe(new SubscriberWrapper(new ResponseCallback<ConfirmMergeOrderResponse>() {
                    @Override
                    protected void onSuccess(ConfirmMergeOrderResponse data) {
                        dismissProgressDialog();
                        ToastUtils.showMessage(getResources().getString(R.string.fhdfh_motify_mergetag_success));
                        ScanMergeOrderResponse response = new ScanMergeOrderResponse();
                        // The scan response first takes the pick order id as the server returned
                        // it; the next step may replace the id on data with that of the first
                        // review item, and navigateNext later copies the replaced value over this
                        // one.
                        response.setPickOrderId(data.getPickOrderId());
                        try {
                            data.setPickOrderId(data.getWmReviewItemDtos().get(0).getPickOrderId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Later review screens read the confirm response and the waybill number
                        // from the shared CheckDataHolder instance.
                        CheckDataHolder.getInstance().setConfirmResponse(data);
                        // The waybill number is the typed text only when the selected scan type's
                        // name is exactly 运单号; any other type stores an empty string.
                        CheckDataHolder.getInstance().setWaybillNum(TextUtils.equals("运单号", ((EnumDto) spScanType.getSelectedItem()).getName()) ?
                                mergeOrderNumEt.getText().toString() : "");
                        scanMergeOrderResponse = response;

                        // The merge tag from the query is passed on, not the typed text, which was
                        // only the query parameter.
                        navigateNext(data, askMergeOrderDataResponse.getQueryMergetagDtos().get(0).getMergetag());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        dismissProgressDialog();
                        ToastUtils.showError(e.getErrorMessage());
                        super.onError(e);
                    }
                }));
    }

    /**
     * 跳转下一页面
     */
    public void navigateNext(ConfirmMergeOrderResponse confirmMergeOrderResponse, String mergetag) {
        // Both flags come from the printInstall preferences written by PrintInstallActivity; when
        // neither is set, routing falls to the manual box-entry branch.
        boolean rbOriginalPackCasecodeChecked = SpUtils.getInstance("printInstall").getBoolean("rbOriginalCasecode", false);
        boolean rbAutoCreateCasecodeChecked = SpUtils.getInstance("printInstall").getBoolean("rbAutoCreateCasecode", false);
        String doId = askMergeOrderDataResponse.getQueryMergetagDtos().get(0).getDoId();
        Long reviewTaskId = confirmMergeOrderResponse.getReviewTaskId();
        scanMergeOrderResponse.setDoId(doId);
        scanMergeOrderResponse.setReviewTaskId(reviewTaskId);
        scanMergeOrderResponse.setPickOrderId(confirmMergeOrderResponse.getPickOrderId());

        // Original-pack case codes go straight to item scanning without a box number. Otherwise a
        // non-empty boxId from the confirm response is passed on as boxNum. When boxId is empty,
        // auto-create fetches a box number and manual mode opens FScanBoxNumActivity. Example:
        // auto-create set and boxId empty leads to requestBoxNum, then checkBoxNum, then
        // FScanMaterielActivity with the new seed as boxNum.
        if (rbOriginalPackCasecodeChecked) {
            Bundle bundle = new Bundle();
            bundle.putString("mergeOrderNum", mergetag);
            bundle.putSerializable("scanMergeOrderResponse", scanMergeOrderResponse);
            jumpActivity(mContext, FScanMaterielActivity.class, bundle);
        } else {
            if (rbAutoCreateCasecodeChecked) {
                //是否有箱号 有直接前往 否则请求箱号
                if (TextUtils.isEmpty(confirmMergeOrderResponse.getBoxId())) {
                    requestBoxNum();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("mergeOrderNum", mergetag);
                    bundle.putSerializable("scanMergeOrderResponse", scanMergeOrderResponse);
                    bundle.putString("boxNum", confirmMergeOrderResponse.getBoxId());

                    jumpActivity(mContext, FScanMaterielActivity.class, bundle);
                }
            } else {
                if (TextUtils.isEmpty(confirmMergeOrderResponse.getBoxId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mergeOrderNum", mergetag);
                    bundle.putSerializable("scanMergeOrderResponse", scanMergeOrderResponse);
                    jumpActivity(mContext, FScanBoxNumActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("mergeOrderNum", mergetag);
                    bundle.putSerializable("scanMergeOrderResponse", scanMergeOrderResponse);
                    bundle.putString("boxNum", confirmMergeOrderResponse.getBoxId());

                    jumpActivity(mContext, FScanMaterielActivity.class, bundle);
                }
            }
        }
    }

    /**
     * 请求箱号
     */
    private void requestBoxNum() {
        showProgressDialog(getResources().getString(R.string.in_progress));

        GetSeedInParamDto request = new GetSeedInParamDto();
        // Asks the server for the next seed of type MixedStuffing, which becomes the new box
        // number.
        request.setSeedType("MixedStuffing");
        BaseRequest<GetSeedInParamDto> baseRequest = new BaseRequest<>("AppSeedGet");
        baseRequest.setData(request);

        ServiceManager.getApiService().getSeed(baseRequest)
                .subscribe(new SubscriberWrapper(new ResponseCallback<GetSeedOutParamDto>() {
                    @Override
                    protected void onSuccess(GetSeedOutParamDto data) {
                        dismissProgressDialog();
                        // With no result, an error is shown and the screen stays here.
                        if (data == null) {
                            ToastUtils.showError(R.string.fhdfh_cannot_get_box_num);
                            return;
                        }
                        // A fetched box number is checked against the merge tag before it is used.
                        checkBoxNum(data.getSeed());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        dismissProgressDialog();
                        ToastUtils.showError(e.getErrorMessage());
                        super.onError(e);
                    }
                }));
    }

    /**
     * 检查箱号 是否存在并且可用
     */
    private void checkBoxNum(String seed) {
        showProgressDialog(getResources().getString(R.string.in_progress));
        ScanBoxNumRequest request = new ScanBoxNumRequest();
        request.setMergetag(askMergeOrderDataResponse.getQueryMergetagDtos().get(0).getMergetag());
        request.setBoxId(seed);
        // Checks the box id as a CustBox review box for the current merge tag; item scanning opens
        // with this seed as boxNum only if the check succeeds.
        request.setWmReviewBoxType("CustBox");
        BaseRequest<ScanBoxNumRequest> baseRequest = new BaseRequest<>("AppCkWmBoxScanCheck");
        baseRequest.setData(request);

        ServiceManager.getApiService().scanBoxNum(baseRequest)
                .subscribe(new SubscriberWrapper(new ResponseCallback<com.sylavik.k3.wms.base.Void>() {
                    @Override
                    protected void onSuccess(com.sylavik.k3.wms.base.Void data) {
                        // The result carries no data; reaching this callback means the box passed
                        // the check.
                        dismissProgressDialog();
                        ToastUtils.showMessage(getResources().getString(R.string.fhdfh_box_num_can_use));
                        Bundle bundle = new Bundle();
                        bundle.putString("mergeOrderNum", askMergeOrderDataResponse.getQueryMergetagDtos().get(0).getMergetag());
                        bundle.putSerializable("scanMergeOrderResponse", scanMergeOrderResponse);
                        bundle.putString("boxNum", seed);
                        jumpActivity(mContext, FScanMaterielActivity.class, bundle);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        dismissProgressDialog();
                        ToastUtils.showError(e.getErrorMessage());
                        super.onError(e);
                    }
                }));
    }

    @Override
    protected void onRestart() {
        // Returning from print settings keeps the typed number; any other restart clears it for
        // the next order.
        if (fromPrintInstall) {
            super.onRestart();
        } else {
            mergeOrderNumEt.setText(null);
            super.onRestart();
        }
    }
}
