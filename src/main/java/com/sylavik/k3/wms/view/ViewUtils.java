package com.sylavik.k3.wms.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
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

    /**
     * Hands the field's text to the action; when the field is empty, the hint is shown instead.
     * True when the action ran.
     */
    public static boolean checkInput(Context context, EditText editText, int hintRes, Function1<String, Unit> action) {
        if (checkEmpty(editText, hintRes)) {
            return false;
        }
        action.invoke(editText.getText().toString().trim());
        return true;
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

    /** Lets the adapter's rows be swiped away (with an ItemDragAndSwipeCallback attached); onDeleted runs after each. */
    public static void setOnSwipeDeleteListener(BaseItemDraggableAdapter<?, ?> adapter, Runnable onDeleted) {
        adapter.enableSwipeItem();
        adapter.setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                onDeleted.run();
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
            }
        });
    }
}
