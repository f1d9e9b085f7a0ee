/*
 * Static helpers the scan screens share for spinners, input fields and lists. The input helpers
 * form a chain: bindInputBehavior routes Enter to an action, checkInput rejects blank text through
 * checkEmpty and passes trimmed text on, and bindScanMaterial writes a chosen material's code back
 * into a field. Two helpers call the server and act in the success callback, one opening a screen
 * and one filling a spinner.
 */
package com.sylavik.k3.wms.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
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
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.PdScanPnDto;
import com.sylavik.k3.wms.util.UserUtils;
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
        // ArrayAdapter shows each EnumDto through its toString. spinner_view styles the closed
        // spinner, and the platform layout styles the open list.
        ArrayAdapter<EnumDto> adapter = new ArrayAdapter<>(spinner.getContext(), R.layout.spinner_view, enumDtos);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    public static void setVisible(View view, boolean visible) {
        // The view is set to GONE rather than INVISIBLE, so a hidden view also gives up its space
        // in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** True when the field is empty; then the hint is shown and the field takes the focus. */
    public static boolean checkEmpty(EditText editText, int hintRes) {
        // Trimming makes whitespace-only text count as empty: a field holding only spaces returns
        // true, while " a " returns false.
        if (editText.getText().toString().trim().isEmpty()) {
            ToastUtils.showError(hintRes);
            // Focus moves to the field so the user can type the missing value straight away.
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
        // The request is sent under the command name AppBatchPropertyInfo, and the batch property
        // id goes as the String given.
        BaseRequest<BatchPropertyInfoInParamDto> baseRequest = new BaseRequest<>("AppBatchPropertyInfo", request);
        activity.showProgressDialog(R.string.loading);
        ServiceManager.getApiService().getBatchPropertyInfo(baseRequest)
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<BatchPropertyInfoOutParamDto>(activity) {
                    @Override
                    protected void onSuccess(BatchPropertyInfoOutParamDto data) {
                        Intent intent = new Intent(activity, ShowBatchPropertyActivity.class);
                        // The whole response goes to ShowBatchPropertyActivity under this key,
                        // which that screen must read.
                        intent.putExtra("batchPropertyInfoOutParamDto", data);
                        activity.startActivity(intent);
                    }
                }));
    }

    /** Lets the adapter's rows be swiped away (with an ItemDragAndSwipeCallback attached); onDeleted runs after each. */
    public static void setOnSwipeDeleteListener(BaseItemDraggableAdapter<?, ?> adapter, Runnable onDeleted) {
        adapter.enableSwipeItem();
        adapter.setOnItemSwipeListener(new OnItemSwipeListener() {
            // The other three callbacks are left empty, which leaves the library's own swipe
            // handling in place.
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // The swiped position is not passed on, so onDeleted has to read the adapter's
                // data itself.
                onDeleted.run();
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
            }
        });
    }
    /** The field's text, trimmed. */
    public static String getInputText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** True when the adapter holds no rows. */
    public static boolean isDataEmpty(BaseQuickAdapter adapter) {
        return adapter.getData().isEmpty();
    }

    /** On Enter (key up) runs the action; Enter is consumed when consume is true. */
    public static void bindInputBehavior(EditText editText, boolean consume, Function0<Unit> action) {
        editText.setOnKeyListener((v, keyCode, event) -> {
            // Other keys return false so that ordinary typing reaches the field.
            if (keyCode != KeyEvent.KEYCODE_ENTER) {
                return false;
            }
            // Enter arrives as a down event and an up event; acting only on the up event runs the
            // action once per press.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                action.invoke();
            }
            // The same value is returned for both down and up, so with consume true the field
            // never handles Enter itself.
            return consume;
        });
    }

    /** On Enter (key up) runs the action, whose answer says whether Enter is consumed. */
    public static void bindInputBehavior(EditText editText, Function0<Boolean> action) {
        // Short-circuit evaluation means the action runs only on Enter key up. Enter key down
        // returns false, so the field still does its own key-down handling. Only the up event can
        // be consumed, and only when the action returns true.
        editText.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_UP && action.invoke());
    }

    /** True when the field is empty (hint shown, see checkEmpty); else hands its text to the action. */
    public static boolean checkInput(Activity activity, EditText editText, int hintRes, Function1<String, Unit> action) {
        // Returns true on blank input, the reverse of a pass flag. The action gets the trimmed
        // text, so "  A1 " arrives as "A1".
        if (checkEmpty(editText, hintRes)) {
            return true;
        }
        action.invoke(getInputText(editText));
        return false;
    }

    /** Fills the spinner with the scan types and selects the user's material identity mode. */
    public static void initScanTypeSpinner(BaseToolbarActivity activity, Spinner spinner) {
        EnumRequest request = new EnumRequest();
        // scan_pn_type names the enum list to fetch, and AppEnumGetValues is the command the
        // request is sent under.
        request.setEnumType("scan_pn_type");
        ServiceManager.getApiService().getEnum(new BaseRequest<>("AppEnumGetValues", request))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<EnumResponse>(activity) {
                    @Override
                    protected void onSuccess(EnumResponse data) {
                        setSpinnerData(spinner, data.getEnumDtoList());
                        // This runs after setSpinnerData because a default can only be selected
                        // once the adapter holds the entries. No progress dialog is shown for this
                        // request.
                        activity.setDefaultMaterielType(spinner, UserUtils.getUser().getMaterIdentityMode());
                    }
                }));
    }

    /** Writes the scanned material's code back into the field: its PN for scan type "0" (PN), else its id. */
    public static void bindScanMaterial(Activity activity, Spinner scanType, MaterialDto material, EditText editText) {
        EnumDto type = (EnumDto) scanType.getSelectedItem();
        // With no item selected the type is null, which does not equal "0", so the material id is
        // used.
        bindScanMaterial(activity, type != null ? type.getId() : null, material, editText);
    }

    /** Writes the scanned material's code back into the field: its PN for scan type "0" (PN), else its id. */
    public static void bindScanMaterial(Context context, String scanType, MaterialDto material, EditText editText) {
        // Example: scan type "0" writes getExtMaterialId(), while "1" or null writes
        // getMaterialId().
        editText.setText("0".equals(scanType) ? material.getExtMaterialId() : material.getMaterialId());
        // Selecting all the text lets the next scan or typed input replace the code instead of
        // being appended to it.
        editText.selectAll();
    }

    /** What a field's text is handed to. */
    public interface TextAction {
        /**
         * Receives the field's full, untrimmed text after each change.
         */
        void run(String text);
    }

    /** True when the field is empty (nothing shown). */
    public static boolean checkEmpty(EditText editText) {
        // Applies the same whitespace rule as the other checkEmpty, but shows no toast and does
        // not move the focus.
        return editText.getText().toString().trim().isEmpty();
    }

    /** The field's one text listener: gets the text after each change (replaces the one set before). */
    public static void afterTextChanged(EditText editText, TextAction action) {
        // The current watcher is kept in the view's tag under R.id.text_watcher. Calling this
        // again on the same field therefore swaps the action instead of stacking a second
        // listener.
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
                // This also runs for programmatic changes, so setText calls such as
                // bindScanMaterial's reach the action too.
                action.run(s.toString());
            }
        };
        editText.setTag(R.id.text_watcher, watcher);
        editText.addTextChangedListener(watcher);
    }

    /** Shows or clears the input error of the layout. */
    public static void setErrorVisible(TextInputLayout layout, boolean visible) {
        // Passing null clears the message. The text always comes from R.string.input_error, so
        // that is the only message this can show.
        layout.setError(visible ? layout.getContext().getString(R.string.input_error) : null);
    }

    /** Shows in the scan field the chosen material's code of the selected scan type: its PN for scan type "0" (PN), else its id. */
    public static void bindScanMaterial(Activity activity, Spinner scanType, PdScanPnDto material, EditText editText) {
        EnumDto type = (EnumDto) scanType.getSelectedItem();
        // Makes the same choice as the MaterialDto overload, but the text is not selected
        // afterwards, so the next input is added after it.
        editText.setText(type != null && "0".equals(type.getId()) ? material.getExtMaterialId() : material.getMaterialId());
    }
}
