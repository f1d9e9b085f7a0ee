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
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.PdScanPnDto;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

import java.util.List;

import kotlin.Unit;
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

    /** Runs the action when Enter (the scanner's end key) is released in the field; selectAll keeps the text selected for the next scan. */
    public static void setOnEnterListener(EditText editText, boolean selectAll, Runnable action) {
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_ENTER) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                action.run();
                if (selectAll) {
                    editText.selectAll();
                }
            }
            return true;
        });
    }

    /** Hands the field's text to the action, or shows the hint when the field is empty; true (the key is used). */
    public static boolean checkInput(Activity activity, EditText editText, int hintRes, Function1<? super String, Unit> action) {
        if (!checkEmpty(editText, hintRes)) {
            action.invoke(editText.getText().toString().trim());
        }
        return true;
    }

    /** Shows in the scan field the chosen material's code of the selected scan type (1: external code, else material code). */
    public static void setScanMaterial(Activity activity, Spinner scanType, PdScanPnDto material, EditText editText) {
        EnumDto type = (EnumDto) scanType.getSelectedItem();
        editText.setText(type != null && "1".equals(type.getId()) ? material.getExtMaterialId() : material.getMaterialId());
    }
}
