package com.sylavik.k3.wms.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.model.BatchPropertyInfoInParamDto;
import com.sylavik.k3.wms.model.BatchPropertyInfoOutParamDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.ShowBatchPropertyActivity;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

import java.util.List;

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

    /** What a field's text is handed to. */
    public interface TextAction {
        void run(String text);
    }

    /** Something to do on a key. */
    public interface Action {
        void run();
    }

    /** True when the field is empty (nothing shown). */
    public static boolean checkEmpty(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    /** Hands the trimmed text on unless it is empty (then the hint is shown); true when empty. */
    public static boolean checkInputText(Context context, EditText editText, int hintRes, TextAction action) {
        if (checkEmpty(editText, hintRes)) {
            return true;
        }
        action.run(editText.getText().toString().trim());
        return false;
    }

    /** Runs the action when Enter is released in the field (a scan); consume: the Enter goes no further. */
    public static void setOnEnterAction(EditText editText, boolean consume, Action action) {
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_ENTER) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                action.run();
            }
            return consume;
        });
    }

    /** The field's one text listener: gets the text after each change (replaces the one set before). */
    public static void afterTextChanged(EditText editText, TextAction action) {
        TextWatcher old = (TextWatcher) editText.getTag(R.id.text_watcher);
        if (old != null) {
            editText.removeTextChangedListener(old);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                action.run(s.toString());
            }
        };
        editText.setTag(R.id.text_watcher, watcher);
        editText.addTextChangedListener(watcher);
    }

    public static boolean isEmpty(BaseQuickAdapter adapter) {
        return adapter.getData().isEmpty();
    }

    /** Shows or clears the input error of the layout. */
    public static void setErrorVisible(TextInputLayout layout, boolean visible) {
        layout.setError(visible ? layout.getContext().getString(R.string.input_error) : null);
    }
}
