package com.sylavik.k3.wms.view;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.model.BatchPropertyInfoInParamDto;
import com.sylavik.k3.wms.model.BatchPropertyInfoOutParamDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.ShowBatchPropertyActivity;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * View helpers shared by the scan screens.
 */
public class ViewUtils {

    /** Fills a spinner with enum values, shown by name. */
    public static void setSpinnerData(Spinner spinner, List<EnumDto> enumDtos) {
        ArrayAdapter<EnumDto> adapter = new ArrayAdapter<>(spinner.getContext(), R.layout.spinner_view, enumDtos);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** True when the field is empty; then the hint is shown and the field takes the focus. */
    public static boolean checkEmpty(EditText editText, int hintRes) {
        if (editText.getText().toString().trim().isEmpty()) {
            ToastUtils.showError(hintRes);
            editText.requestFocus();
            return true;
        }
        return false;
    }

    /** Fetches the batch properties of an owner's material batch and shows them. */
    public static void showBatchProperty(BaseToolbarActivity activity, String custId, String materialId, String batchPropertyId) {
        BatchPropertyInfoInParamDto request = new BatchPropertyInfoInParamDto();
        request.setCustId(custId);
        request.setMaterialId(materialId);
        request.setWmBatchPropertyId(batchPropertyId);
        BaseRequest<BatchPropertyInfoInParamDto> baseRequest = new BaseRequest<>("AppBatchPropertyInfo", request);
        activity.showProgressDialog(R.string.loading);
        ServiceManager.getApiService().getBatchPropertyInfo(baseRequest)
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<BatchPropertyInfoOutParamDto>(activity) {
                    @Override
                    protected void onSuccess(BatchPropertyInfoOutParamDto data) {
                        Intent intent = new Intent(activity, ShowBatchPropertyActivity.class);
                        intent.putExtra("batchPropertyInfoOutParamDto", data);
                        activity.startActivity(intent);
                    }
                }));
    }

    /** Runs the action on Enter (its key-up when onKeyUp, else its key-down); its result tells whether the key is consumed. */
    public static void setOnEnterListener(EditText editText, boolean onKeyUp, Function0<Boolean> action) {
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == (onKeyUp ? KeyEvent.ACTION_UP : KeyEvent.ACTION_DOWN)) {
                return action.invoke();
            }
            return false;
        });
    }

    /** Hands the field's text to the action, or shows the hint when it is empty; true: the input was handled. */
    public static boolean checkInput(Activity activity, EditText editText, int hintRes, Function1<? super String, Unit> action) {
        if (!checkEmpty(editText, hintRes)) {
            action.invoke(editText.getText().toString().trim());
        }
        return true;
    }

    /** Fills the spinner with the scan types (enum "scan_pn_type"). */
    public static void initScanTypeSpinner(Activity activity, Spinner spinner) {
        EnumRequest request = new EnumRequest();
        request.setEnumType("scan_pn_type");
        ServiceManager.getApiService().getEnum(new BaseRequest<>("AppEnumGetValues", request))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<EnumResponse>() {
                    @Override
                    protected void onSuccess(EnumResponse data) {
                        setSpinnerData(spinner, data.getEnumDtoList());
                    }
                }));
    }

    /** Shows the scanned material's code of the selected scan type (id "0": material code, else PN), selected for the next scan. */
    public static void setScanMaterial(Activity activity, Spinner spinner, MaterialDto material, EditText editText) {
        EnumDto scanType = (EnumDto) spinner.getSelectedItem();
        editText.setText(scanType != null && "0".equals(scanType.getId()) ? material.getMaterialId() : material.getExtMaterialId());
        editText.selectAll();
    }
}
